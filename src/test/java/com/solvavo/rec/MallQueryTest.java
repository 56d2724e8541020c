/*
 * Drives the mall search screen by opening MallQueryActivity with either a keyword or a region
 * extra. Each test waits for the merchant list the fake backend returns, taps rows, and reads back
 * the result the screen finishes with. result folds the result code and two extras into one
 * string, so each pick is checked with a single assertion. lastRequest reads the newest entry of
 * the backend's recorded request list, so it only means something after the request in question
 * has been recorded.
 */
package com.solvavo.rec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.solvavo.rec.model.s2c.S2cSiteRegionInfo;
import com.solvavo.rec.ui.CatalogActivity;
import com.solvavo.rec.ui.MallQueryActivity;

import org.junit.Test;

public class MallQueryTest extends AppTestBase {
    private static final int LIST = R.id.merchants_lv_merchantsList;

    /** The result: code, place name and type. */
    private static String result(MallQueryActivity m) {
        Intent i = shadowOf(m).getResultIntent();
        // The extras are read only once the screen is finishing, so a tap that did not close it
        // fails here instead of reporting an old result.
        assertTrue(m.isFinishing());
        return shadowOf(m).getResultCode() + " " + i.getStringExtra("fldPlacename") + " "
                + i.getStringExtra("fldPlacetype");
    }

    private String lastRequest() {
        // With no recorded request the index is -1 and the call throws.
        return backend.requests.get(backend.requests.size() - 1);
    }

    @Test
    public void keywordResults() throws Exception {
        MallQueryActivity m = open(MallQueryActivity.class,
                new Intent().putExtra("TYPE", 0).putExtra("SEARCHKEY", "大悦城"));
        waitFor(m, LIST, "[朝阳大悦城, 西单大悦城]");
        assertTrue(lastRequest().contains("mallName=大悦城"));
        assertEquals(View.GONE, m.findViewById(R.id.include_titlebar_iv_more).getVisibility());
        // Position 2 yields 西单大悦城, the second of the two names listed, so list positions passed to
        // tap count from 1 here.
        tap(m, LIST, 2);
        assertEquals("200 西单大悦城 -1", result(m));
        assertEquals("大悦城", text(m, R.id.merchants_bt_keyworld));
        // The keyword button answers with the typed keyword itself, again with place type -1,
        // rather than a listed merchant.
        m.findViewById(R.id.merchants_bt_keyworld).performClick();
        assertEquals("200 大悦城 -1", result(m));
        // With the backend stopped, a load-more tap gets no data, and the footer must show its
        // idle prompt again.
        backend.stop();
        tap(m, LIST, -1);
        answered();
        assertEquals("点击或者上拉加载更多", footer(m, LIST));
    }

    @Test
    public void regionResultsLoadMoreCatalogAndPick() throws Exception {
        S2cSiteRegionInfo all = new Gson().fromJson("{fldId:0,fldRegionname:'全城',fldRegiontype:0,fldCityid:1}",
                S2cSiteRegionInfo.class);
        MallQueryActivity m = open(MallQueryActivity.class, new Intent().putExtra("S2cSiteRegionInfo", all));
        String page1 = "三里屯太古里, 国贸商城, 中关村购物中心, 王府井百货, 朝阳大悦城";
        waitFor(m, LIST, "[" + page1 + "]");
        tap(m, LIST, -1);
        waitFor(m, LIST, "[" + page1 + ", 颐和园美食街, 五道口购物中心, 西单大悦城]");
        // The second page is asked for with pageNum=2, and its three rows are appended after the
        // first five.
        assertTrue(lastRequest().contains("pageNum=2"));
        m.findViewById(R.id.include_titlebar_iv_more).performClick();
        CatalogActivity c = next(m, CatalogActivity.class);
        waitFor(c, R.id.lv_sel_province, "[美食, 服饰, 电影]");
        tap(c, R.id.lv_sel_province, 1);
        answer(m, c);
        waitFor(m, LIST, "[三里屯太古里, 国贸商城, 王府井百货, 西单大悦城]");
        // The catalog answer makes the screen query again, filtered by catalogID=2.
        assertTrue(lastRequest().contains("catalogID=2"));
        tap(m, LIST, 4);
        assertEquals("200 西单大悦城 0", result(m));
        // The shop id travels as a string extra.
        assertEquals("8", shadowOf(m).getResultIntent().getStringExtra("fldPlaceid"));
        m.findViewById(R.id.merchants_bt_keyworld).performClick();
        // With a region open, the keyword button answers with the region name and place type 1
        // instead of the keyword and -1.
        assertEquals("200 全城 1", result(m));
    }
}
