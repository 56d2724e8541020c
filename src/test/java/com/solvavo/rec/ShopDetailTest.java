/*
 * Follows the path from the hot-shop list of SiteSelectionActivity to ShopDetailActivity and on to
 * a publishing screen. launcher waits until the list has loaded rows, so later taps and getItem
 * calls find entries. The detail screen shows the fake backend's mall fields and prepares a dial
 * intent for the mall's phone. Its stroll button opens the customer or the courier publishing
 * screen, depending on the USERTYPE preference.
 */
package com.solvavo.rec;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.solvavo.rec.model.s2c.S2cHotShops;
import com.solvavo.rec.ui.CourierRepublishOrderActivity;
import com.solvavo.rec.ui.CustomerRePublishOrderActivity;
import com.solvavo.rec.ui.ShopDetailActivity;
import com.solvavo.rec.ui.SiteSelectionActivity;

import cn.dm.networktool.util.PreferenceHelper;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class ShopDetailTest extends AppTestBase {
    private static final String ADDR = "北京市朝阳区三里屯路19号";

    private SiteSelectionActivity launcher() throws Exception {
        SiteSelectionActivity a = Robolectric.setupActivity(SiteSelectionActivity.class);
        ListView lv = (ListView) a.findViewById(R.id.hotshop_list);
        // The adapter is null until data arrives, so it is checked before its count is read.
        await(() -> lv.getAdapter() != null && lv.getAdapter().getCount() > 2);
        return a;
    }

    @Test
    public void tappedHotShopShowsDetailDialsAndGoesStrolling() throws Exception {
        SiteSelectionActivity a = launcher();
        ((ListView) a.findViewById(R.id.hotshop_list)).performItemClick(null, 1, 0);
        ShopDetailActivity d = next(a, ShopDetailActivity.class);
        assertEquals("三里屯太古里", text(d, R.id.shopdetail_shopname));
        assertEquals(ADDR, text(d, R.id.shopdetail_shopadress));
        assertEquals("开放式街区购物中心，潮流品牌云集。", text(d, R.id.shopdetail_huodongdesc));
        assertEquals(true, text(d, R.id.shopdetail_shopdesc).startsWith("三里屯太古里由南区和北区组成"));
        d.findViewById(R.id.shopdetail_tel).performClick();
        Intent dial = shadowOf(d).getNextStartedActivity();
        // The phone button only starts ACTION_DIAL with a tel: URI, which shows the number without
        // placing a call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:010-64176110", dial.getDataString());
        d.findViewById(R.id.shopdetail_gostroll).performClick();
        CustomerRePublishOrderActivity c = next(d, CustomerRePublishOrderActivity.class);
        assertEquals("去逛逛", text(c, R.id.include_titlebar_tv_text));
        // The publishing screen asks for the mall's clerk with mallId=1 and fldCityid=1 in the
        // background, so the test waits for that request.
        awaitRequests("v2/clerk", 1);
        assertEquals(true, backend.requests.contains("/restful/v2/clerk mallId=1&fldCityid=1"));
    }

    @Test
    public void startActivityWithShopSendsCourierToPublishService() throws Exception {
        SiteSelectionActivity a = launcher();
        ListView lv = (ListView) a.findViewById(R.id.hotshop_list);
        ShopDetailActivity.startActivity(a, (S2cHotShops) lv.getAdapter().getItem(1));
        ShopDetailActivity d = next(a, ShopDetailActivity.class);
        assertEquals("三里屯太古里", text(d, R.id.shopdetail_shopname));
        // USERTYPE "1" makes the stroll button open the courier screen instead of the customer
        // screen of the previous test.
        PreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).saveString("USERTYPE", "1");
        d.findViewById(R.id.shopdetail_gostroll).performClick();
        CourierRepublishOrderActivity c = next(d, CourierRepublishOrderActivity.class);
        assertEquals(ADDR, text(c, R.id.customer_tv_gosite));
        // The courier screen gets the mall id as the string "1" and shows the mall address as its
        // place.
        assertEquals("1", c.getIntent().getStringExtra("mallId"));
    }
}
