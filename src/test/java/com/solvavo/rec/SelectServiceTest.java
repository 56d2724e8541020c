/*
 * Tests SelectCourierListActivity in three modes chosen by extras: a service list passed in
 * directly, a search for an order (FLAG 1), and services for a published order (FLAG 5). row
 * renders one adapter row and checks its button label before returning the row's info text. hire
 * taps that button and returns the FlowerGrilHireActivity it started; that screen's submit sends
 * createOrder to the fake backend. forOrder builds an order in a given city and waits for the
 * backend's answer, so callers vary only the city.
 */
package com.solvavo.rec;

import static com.solvavo.rec.PublishOrderTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.solvavo.rec.model.s2c.S2cCustomerOrders;
import com.solvavo.rec.model.s2c.S2cFindServices;
import com.solvavo.rec.ui.CustomerRePublishOrderActivity;
import com.solvavo.rec.ui.FlowerGrilHireActivity;
import com.solvavo.rec.ui.SelectCourierListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import cn.dm.networktool.bean.s2c.S2cCommonList;

public class SelectServiceTest extends AppTestBase {
    private SelectCourierListActivity s;

    /** Row i's info text, after checking its button reads bt. */
    private String row(int i, String bt) {
        ListView lv = (ListView) s.findViewById(R.id.flowergril_lv_list);
        // A null convertView makes the adapter build a fresh row for each call.
        View v = lv.getAdapter().getView(i, null, lv);
        assertEquals(bt, ((TextView) v.findViewById(R.id.findservices_bt_select)).getText().toString());
        return ((TextView) v.findViewById(R.id.findservices_tv_info)).getText().toString();
    }

    /** Taps row i's button and opens the hire screen it starts. */
    private FlowerGrilHireActivity hire(int i) {
        ListView lv = (ListView) s.findViewById(R.id.flowergril_lv_list);
        // The button is clicked on a freshly built row, which must carry the adapter's click
        // listener for the hire screen to start.
        lv.getAdapter().getView(i, null, lv).findViewById(R.id.findservices_bt_select).performClick();
        return next(s, FlowerGrilHireActivity.class);
    }

    private int noData() {
        return s.findViewById(R.id.ll_nodatapoint).getVisibility();
    }

    private void forOrder(String city) throws Exception {
        // Order 7 at place type 1 for 60 minutes is fixed, and only the city changes; city "3"
        // gives no matches below.
        S2cCustomerOrders o = new Gson().fromJson("{fldOrderid:7,fldCityid:'" + city
                + "',fldPlacetype:1,fldPlaceid:'1',fldMinutes:60}", S2cCustomerOrders.class);
        s = open(SelectCourierListActivity.class, new Intent().putExtra("FLAG", 1).putExtra("S2cCustomerOrders", o));
        answered();
    }

    @Test
    public void listsServicesFromExtras() {
        S2cCommonList l = new S2cCommonList();
        l.getParamInfList().add(new Gson().fromJson("{fldOrderid:1001,fldNickname:'小美',fldBegintime:'2025-06-01 10:00:00',"
                + "fldPlacename:'随意',fldMinutes:120,fldAmount:50}", S2cFindServices.class));
        s = open(SelectCourierListActivity.class, new Intent().putExtra("SerivceList", l).putExtra("TYPE", 1));
        // TYPE 1 selects the grab-order title and the 抢单 button label.
        assertEquals("找客户-抢单", text(s, R.id.include_titlebar_tv_text));
        assertEquals(View.GONE, noData());
        // Nickname and place come first, then the begin time cut to month, day and clock, then
        // minutes and amount.
        assertEquals("小美  随意\n06月01日 10:00  120分钟  50元", row(0, "抢单"));
        // Without TYPE and with an empty list, the default title appears and the no-data hint is
        // visible.
        s = open(SelectCourierListActivity.class, new Intent().putExtra("SerivceList", new S2cCommonList()));
        assertEquals("选择替身", text(s, R.id.include_titlebar_tv_text));
        assertEquals(View.VISIBLE, noData());
    }

    @Test
    public void findsServicesMatchingAnOrder() throws Exception {
        forOrder("1");
        assertEquals(2, ((ListView) s.findViewById(R.id.flowergril_lv_list)).getAdapter().getCount());
        assertTrue(row(0, "选TA").startsWith("小美"));
        assertTrue(row(1, "选TA").startsWith("阿花  三里屯太古里"));
        FlowerGrilHireActivity h = hire(1);
        assertEquals("阿花  三里屯太古里", text(h, R.id.dialog2_tv_nofind1));
        h.findViewById(R.id.nofinddialog_bt_submit).performClick();
        answered();
        // The backend refuses this hire with 订单不存在, and the hire screen stays open.
        assertEquals("订单不存在", ShadowToast.getTextOfLatestToast());
        assertFalse(h.isFinishing());
        forOrder("3");
        assertEquals(View.VISIBLE, noData());
    }

    @Test
    public void hiresForAPublishedOrder() throws Exception {
        Activity o = host();
        CustomerRePublishOrderActivity.startActivity(o, "x", null);
        next(o, CustomerRePublishOrderActivity.class).findViewById(R.id.bt_customer).performClick();
        answered();
        s = open(SelectCourierListActivity.class, new Intent().putExtra("FLAG", 5).putExtra("fldOrderid", "1006"));
        answered();
        assertEquals(3, ((ListView) s.findViewById(R.id.flowergril_lv_list)).getAdapter().getCount());
        assertTrue(row(2, "选TA").startsWith("小雪  国贸商城"));
        FlowerGrilHireActivity h = hire(2);
        h.findViewById(R.id.nofinddialog_bt_submit).performClick();
        answered();
        // The request pairs the order given in the extras, 1006, with the chosen row's order 1003.
        assertTrue(backend.requests.contains("/restful/createOrder {\"fldOrderid1\":\"1006\",\"fldOrderid2\":\"1003\"}"));
        // A successful hire finishes with code 20002 instead of 200, and the list screen passes
        // the same code on once it receives the answer.
        assertEquals(20002, shadowOf(h).getResultCode());
        assertTrue(h.isFinishing());
        answer(s, h);
        assertEquals(20002, shadowOf(s).getResultCode());
        assertTrue(s.isFinishing());
    }
}
