/*
 * Covers the order publishing screen, CustomerRePublishOrderActivity, entered from a host
 * activity, from a bundle of preset params, or from a mall's detail screen. The screen starts
 * pickers for reward, start time, duration and place, and fills its labels from their answers.
 * pick fakes a picker's answer by handing the next started intent back with code 200, while the
 * duration in the first test goes through the real HowTimesDialog. Publishing sends one
 * createDemand request whose JSON is checked in full, and invalid values stop it with a toast and
 * no request.
 */
package com.solvavo.rec;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;
import com.solvavo.rec.chat.ui.ChatActivity;
import com.solvavo.rec.model.s2c.S2cHotShops;
import com.solvavo.rec.numberpicker.NumberPicker;
import com.solvavo.rec.ui.CustomerRePublishOrderActivity;
import com.solvavo.rec.ui.ShopDetailActivity;
import com.solvavo.rec.views.HowTimesDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class PublishOrderTest extends AppTestBase {
    private CustomerRePublishOrderActivity a;

    /** The shop detail screen of a mall, as the hot-shop list opens it. */
    static ShopDetailActivity shop() {
        Activity h = host();
        // The Gson literal gives mall id 1 and an address, and next returns the ShopDetailActivity
        // that startActivity launched.
        ShopDetailActivity.startActivity(h, new Gson().fromJson(
                "{id:1,mallName:'m',address:'北京市朝阳区三里屯路19号'}", S2cHotShops.class));
        return next(h, ShopDetailActivity.class);
    }

    /** Taps a row and answers the picker it started (200) with extras given as name, value pairs. */
    private void pick(int row, Object... kv) {
        a.findViewById(row).performClick();
        Intent r = new Intent();
        for (int i = 0; i < kv.length; i += 2) {
            // Integer values go in as int extras and every other value is cast to String, so any
            // other type throws ClassCastException.
            if (kv[i + 1] instanceof Integer) r.putExtra((String) kv[i], (Integer) kv[i + 1]);
            else r.putExtra((String) kv[i], (String) kv[i + 1]);
        }
        // Delivers the answer as if the started picker had returned 200; with no pairs the answer
        // intent carries no extras.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), 200, r);
    }

    @Test
    public void publishesOrderWithPickedValues() throws Exception {
        Activity o = host();
        // With these arguments the screen shows its defaults, as the label checks below confirm:
        // 10元, 60 minutes and no fixed place.
        CustomerRePublishOrderActivity.startActivity(o, "x", null);
        a = next(o, CustomerRePublishOrderActivity.class);
        assertEquals("找替身", text(a, R.id.bt_customer));
        assertEquals("提供奖励/交通费/门票等 10元", text(a, R.id.customer_tv_rewarkNum));
        assertEquals("预计逛 60分钟", text(a, R.id.customer_tv_howtime));
        assertEquals("随意去哪儿逛", text(a, R.id.customer_tv_gosite));
        assertTrue(text(a, R.id.customer_tv_gotime).startsWith("开始时间："));
        a.findViewById(R.id.customer_ll_howtime).performClick();
        HowTimesDialog h = next(a, HowTimesDialog.class);
        ((NumberPicker) h.findViewById(R.id.numpicker)).setValue(2);
        h.findViewById(R.id.timepicker_bt_submit).performClick();
        // The dialog's 120-minute result is fed back into the order screen, which the later label
        // check confirms.
        answer(a, h);
        pick(R.id.customer_ll_rewardNum, "fldAmount", 30);
        pick(R.id.customer_ll_gotime, "fldBegintime", "2030-01-02 10:30:00");
        pick(R.id.customer_ll_location, "fldCityid", "1", "fldPlacetype", "1", "fldPlaceid", "101", "fldPlacename", "三里屯");
        assertEquals("预计逛 120分钟", text(a, R.id.customer_tv_howtime));
        assertEquals("提供奖励/交通费/门票等 30元", text(a, R.id.customer_tv_rewarkNum));
        // The full begin time 2030-01-02 10:30:00 is shown as month, day and clock only.
        assertEquals("开始时间：01月02日 10:30", text(a, R.id.customer_tv_gotime));
        assertEquals("三里屯", text(a, R.id.customer_tv_gosite));
        a.findViewById(R.id.bt_customer).performClick();
        answered();
        // Every value is sent as a JSON string, including the amount and the minutes.
        assertEquals("/restful/createDemand {\"fldBegintime\":\"2030-01-02 10:30:00\",\"fldCityid\":\"1\",\"fldPlacetype\":\"1\","
                + "\"fldPlaceid\":\"101\",\"fldPlacename\":\"三里屯\",\"fldAmount\":\"30\",\"fldMinutes\":\"120\"}", backend.requests.get(0));
        assertEquals(200, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
    }

    @Test
    public void invalidValuesToastAndSendNothing() throws Exception {
        CustomerRePublishOrderActivity.BundleParams p = new CustomerRePublishOrderActivity.BundleParams();
        // fldMinutes is preset to 0, yet the label below still reads 60 minutes.
        p.setFldMinutes((short) 0);
        p.setFldPlacetype(1);
        p.setFldPlacename("国贸");
        Bundle b = new Bundle();
        b.putSerializable(CustomerRePublishOrderActivity.BUNDLE_PARAMS, p);
        a = open(CustomerRePublishOrderActivity.class, new Intent().putExtras(b));
        assertEquals("国贸", text(a, R.id.customer_tv_gosite));
        assertEquals("预计逛 60分钟", text(a, R.id.customer_tv_howtime));
        // An answer with no extras leaves the reward unset, so publishing stops at the reward
        // toast.
        pick(R.id.customer_ll_rewardNum);
        a.findViewById(R.id.bt_customer).performClick();
        assertEquals("请选择报销费用!", ShadowToast.getTextOfLatestToast());
        // A zero duration answer produces the duration toast.
        pick(R.id.customer_ll_howtime, "fldMinutes", 0);
        a.findViewById(R.id.bt_customer).performClick();
        assertEquals("请选择送达花费时间!", ShadowToast.getTextOfLatestToast());
        // An empty place name counts as no place chosen.
        pick(R.id.customer_ll_location, "fldPlacetype", "1", "fldPlacename", "");
        a.findViewById(R.id.bt_customer).performClick();
        assertEquals("请选择送达地点!", ShadowToast.getTextOfLatestToast());
        // The pause gives any request time to reach the backend before the zero count is checked.
        Thread.sleep(300);
        await(() -> true);
        assertEquals(0, backend.requests.size());
    }

    @Test
    public void strollChatsWithTheMallsOnlineSeller() throws Exception {
        ShopDetailActivity d = shop();
        d.findViewById(R.id.shopdetail_gostroll).performClick();
        a = next(d, CustomerRePublishOrderActivity.class);
        // Pending backend answers are let through first, so the chat button reflects the screen's
        // state after loading.
        answered();
        assertEquals("发布订单", text(a, R.id.bt_customer));
        View chat = a.findViewById(R.id.custompuborder_gostroll);
        assertTrue(chat.isEnabled());
        chat.performClick();
        // The chat screen opens titled with the seller name the backend gave for mall 1.
        assertEquals("seller_sanlitun", text(next(a, ChatActivity.class), R.id.include_titlebar_tv_text));
        // Opened with mall id 2 instead, the chat button is disabled, and clicking it starts
        // nothing.
        CustomerRePublishOrderActivity.startActivity(d, "国贸商城", "2");
        a = next(d, CustomerRePublishOrderActivity.class);
        answered();
        chat = a.findViewById(R.id.custompuborder_gostroll);
        assertFalse(chat.isEnabled());
        chat.performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
