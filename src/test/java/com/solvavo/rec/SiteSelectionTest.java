/*
 * Exercises SiteSelectionActivity, the place chooser. It covers the hot-shop list with paging and
 * refresh, city changes through CitySelectActivity, the four region tabs (district, landmarks,
 * metro line and dx) with their cached lists, keyword search, and picks that travel back through
 * ShowRegionsActivity and MallQueryActivity. start can store a city id in preferences before
 * opening, so the screen reads it at creation. pickCity opens the city picker, taps a row and
 * hands its answer back. region reads the region id from the intent started for MallQueryActivity.
 */
package com.solvavo.rec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.solvavo.rec.model.s2c.S2cHotShops;
import com.solvavo.rec.model.s2c.S2cSiteRegionInfo;
import com.solvavo.rec.ui.CitySelectActivity;
import com.solvavo.rec.ui.MallQueryActivity;
import com.solvavo.rec.ui.ShopDetailActivity;
import com.solvavo.rec.ui.ShowRegionsActivity;
import com.solvavo.rec.ui.SiteSelectionActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.dm.networktool.util.PreferenceHelper;

public class SiteSelectionTest extends AppTestBase {
    private static PreferenceHelper prefs() {
        return PreferenceHelper.getInstance(RuntimeEnvironment.getApplication());
    }

    private SiteSelectionActivity start(String city) {
        if (city != null) {
            // Null leaves any stored city id in place, so a value saved earlier in the test still
            // applies.
            prefs().saveString("CITYID", city);
        }
        return open(SiteSelectionActivity.class, null);
    }

    private void pickCity(Activity a, int pos) throws Exception {
        // Waits until one getCity request is recorded before the city name is tapped.
        awaitRequests("getCity", 1);
        a.findViewById(R.id.siteselection_tv_cityName).performClick();
        CitySelectActivity c = next(a, CitySelectActivity.class);
        tap(c, R.id.lv_sel_province, pos);
        answer(a, c);
    }

    private static long region(Activity a) {
        return ((S2cSiteRegionInfo) started(a, MallQueryActivity.class).getSerializableExtra("S2cSiteRegionInfo")).getFldId();
    }

    @Test
    public void hotShopsPageRefreshOpenAndCityChange() throws Exception {
        SiteSelectionActivity a = start(null);
        String page1 = "三里屯太古里, 国贸商城, 中关村购物中心, 王府井百货, 朝阳大悦城";
        waitFor(a, R.id.hotshop_list, "[" + page1 + "]");
        tap(a, R.id.hotshop_list, -1);
        // The second page adds a single shop, 颐和园美食街.
        waitFor(a, R.id.hotshop_list, "[" + page1 + ", 颐和园美食街]");
        tap(a, R.id.hotshop_list, -1);
        awaitRequests("v2/mall", 3);
        tap(a, R.id.hotshop_list, -1);
        tap(a, R.id.hotshop_list, 0);
        waitFor(a, R.id.hotshop_list, "[" + page1 + "]");
        // Only four mall requests are counted after the first page, two load-more taps, a third
        // load-more tap and the refresh, so one of the last two taps sent no request.
        assertEquals(4, count("v2/mall"));
        tap(a, R.id.hotshop_list, 2);
        Intent i = started(a, ShopDetailActivity.class);
        // The tapped shop goes to the detail screen as a serializable extra under the key shopid.
        assertEquals(2, ((S2cHotShops) i.getSerializableExtra("shopid")).getId());
        pickCity(a, 1);
        // City row 1 has a single mall, so the list is replaced rather than extended.
        waitFor(a, R.id.hotshop_list, "[正大广场]");
        pickCity(a, 2);
        // City row 2 has no malls, so the no-data hint replaces the list while the city name
        // changes to 广州.
        await(() -> a.findViewById(R.id.ll_nodatapoint).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.findViewById(R.id.hotshop_list).getVisibility());
        assertEquals("广州", text(a, R.id.siteselection_tv_cityName));
    }

    @Test
    public void answersAfterLeavingAndAFailedLoadMore() throws Exception {
        prefs().saveString("CITYID", "1");
        synchronized (backend.requests) { // the answers come after the screen is gone
            Robolectric.buildActivity(SiteSelectionActivity.class).setup().pause().stop().destroy();
        }
        // The late answers reach a destroyed screen; the fresh start below must still load
        // normally.
        answered();
        SiteSelectionActivity a = start(null);
        await(() -> names(a, R.id.hotshop_list).startsWith("[三里屯太古里"));
        backend.stop();
        // With the backend stopped, the failed load-more must bring back the idle footer text.
        tap(a, R.id.hotshop_list, -1);
        answered();
        assertEquals("点击或者上拉加载更多", footer(a, R.id.hotshop_list));
    }

    @Test
    public void regionTabsListTapAndComeFromCache() throws Exception {
        SiteSelectionActivity a = start("1");
        String districts = "[朝阳区, 海淀区, 东城区]";
        waitFor(a, R.id.siteselection_lv_sitelist1, districts);
        waitFor(a, R.id.siteselection_lv_hotlist1, "[三里屯, 国贸, 中关村, 王府井]");
        answered();
        // Only one getDistrict request is counted once the district and hot lists have loaded and
        // pending answers have been handled.
        assertEquals(1, count("getDistrict"));
        tap(a, R.id.siteselection_lv_sitelist1, 1);
        Intent i = started(a, ShowRegionsActivity.class);
        // Row 1, 海淀区 with id 12, goes to ShowRegionsActivity as parent id and name, with region
        // type 1 for the district tab and city id 1.
        assertEquals("1 1 12 海淀区", i.getStringExtra("CITYID") + " " + i.getIntExtra("RegionType", 0) + " "
                + i.getStringExtra("ParentId") + " " + i.getStringExtra("ParentName"));
        tap(a, R.id.siteselection_lv_hotlist1, 2);
        // Hot row 2 sends region id 103 to the mall search.
        assertEquals(103, region(a));
        a.findViewById(R.id.siteselection_tv_landmarks).performClick();
        waitFor(a, R.id.siteselection_lv_hotlist2, "[鸟巢, 颐和园]");
        // The landmark tab shows the same district list as the first tab.
        assertEquals(districts, names(a, R.id.siteselection_lv_sitelist2));
        tap(a, R.id.siteselection_lv_sitelist2, 0);
        // The landmark tab uses region type 2, and the metro tab below uses type 3.
        assertEquals(2, started(a, ShowRegionsActivity.class).getIntExtra("RegionType", 0));
        a.findViewById(R.id.siteselection_tv_metroline).performClick();
        waitFor(a, R.id.siteselection_lv_sitelist3, "[1号线, 10号线]");
        waitFor(a, R.id.siteselection_lv_hotlist3, "[国贸站, 知春路站]");
        tap(a, R.id.siteselection_lv_sitelist3, 1);
        i = started(a, ShowRegionsActivity.class);
        // Metro row 1, 10号线, carries parent id 32.
        assertEquals("3 32", i.getIntExtra("RegionType", 0) + " " + i.getStringExtra("ParentId"));
        a.findViewById(R.id.siteselection_tv_dx).performClick();
        waitFor(a, R.id.siteselection_gv_dxlist, "[朝阳大悦城商圈, 西直门商圈]");
        assertEquals("[朝阳大悦城商圈]", names(a, R.id.siteselection_gv_dxhotlist));
        tap(a, R.id.siteselection_gv_dxlist, 1);
        // Row 1 of the dx grid sends region id 402.
        assertEquals(402, region(a));
        // a new start lists every tab from the SQLite cache without asking again
        int sent = backend.requests.size() + 1;
        SiteSelectionActivity b = start(null);
        // Waits for the new screen's hot-shop request, the one extra request that sent allows for.
        awaitRequests("v2/mall", 2);
        assertEquals(districts, names(b, R.id.siteselection_lv_sitelist1));
        b.findViewById(R.id.siteselection_tv_landmarks).performClick();
        assertEquals("[鸟巢, 颐和园]", names(b, R.id.siteselection_lv_hotlist2));
        b.findViewById(R.id.siteselection_tv_metroline).performClick();
        assertEquals("[1号线, 10号线]", names(b, R.id.siteselection_lv_sitelist3));
        b.findViewById(R.id.siteselection_tv_dx).performClick();
        assertEquals("[朝阳大悦城商圈, 西直门商圈]", names(b, R.id.siteselection_gv_dxlist));
        // Equality shows that every tab was filled without asking the backend.
        assertEquals(sent, backend.requests.size());
        // cached rows older than four days are asked for again
        prefs().saveLong("SITEINFOSAVETIME", System.currentTimeMillis() - 5L * 24 * 3600 * 1000);
        start(null);
        awaitRequests("getRegion", 5);
    }

    @Test
    public void choosingACityChangesNameAndLists() throws Exception {
        SiteSelectionActivity a = start("1");
        waitFor(a, R.id.siteselection_lv_hotlist1, "[三里屯, 国贸, 中关村, 王府井]");
        // The district tab is selected before the city change, so its lists are the ones checked
        // afterwards.
        a.findViewById(R.id.siteselection_tv_district).performClick();
        pickCity(a, 1);
        waitFor(a, R.id.siteselection_lv_sitelist1, "[浦东新区, 黄浦区, 徐汇区]");
        waitFor(a, R.id.siteselection_lv_hotlist1, "[陆家嘴]");
        assertEquals("上海", text(a, R.id.siteselection_tv_cityName));
    }

    @Test
    public void searchSuiyiAndAMallChosenFurtherIn() throws Exception {
        SiteSelectionActivity a = start("1");
        waitFor(a, R.id.siteselection_lv_sitelist1, "[朝阳区, 海淀区, 东城区]");
        a.findViewById(R.id.siteselection_ib_searchBtn).performClick();
        // An empty keyword is refused with a toast.
        assertEquals("请输入您要搜索的商家!!", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.siteselection_et_searchKey)).setText("大悦城");
        a.findViewById(R.id.siteselection_ib_searchBtn).performClick();
        Intent i = started(a, MallQueryActivity.class);
        // Search opens MallQueryActivity with TYPE 0 and the keyword as SEARCHKEY.
        assertEquals("0 大悦城", i.getIntExtra("TYPE", -1) + " " + i.getStringExtra("SEARCHKEY"));
        tap(a, R.id.siteselection_lv_sitelist1, 1);
        ShowRegionsActivity s = next(a, ShowRegionsActivity.class);
        // ShowRegionsActivity lists the sub-areas of 海淀区.
        assertEquals("[中关村, 五道口]", names(s, R.id.lv_sel_province));
        tap(s, R.id.lv_sel_province, 1);
        MallQueryActivity m = next(s, MallQueryActivity.class);
        waitFor(m, R.id.merchants_lv_merchantsList, "[五道口购物中心]");
        tap(m, R.id.merchants_lv_merchantsList, 1);
        // The mall pick goes back to ShowRegionsActivity, which finishes and passes it on to this
        // screen.
        answer(s, m);
        assertTrue(s.isFinishing());
        answer(a, s);
        assertTrue(a.isFinishing());
        i = shadowOf(a).getResultIntent();
        // The final answer carries the mall name, its id 7 and place type 1.
        assertEquals("200 五道口购物中心 7 1", shadowOf(a).getResultCode() + " " + i.getStringExtra("fldPlacename")
                + " " + i.getStringExtra("fldPlaceid") + " " + i.getStringExtra("fldPlacetype"));
        SiteSelectionActivity b = start(null);
        // The goSuiyi entry finishes at once with code 200 and place type 5, without starting any
        // other screen.
        b.findViewById(R.id.siteselection_et_goSuiyi).performClick();
        assertTrue(b.isFinishing());
        assertEquals(200, shadowOf(b).getResultCode());
        assertEquals("5", shadowOf(b).getResultIntent().getStringExtra("fldPlacetype"));
    }
}
