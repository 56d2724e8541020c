/*
 * Robolectric tests, run against the test backend from AppTestBase, of two flows: a courier
 * publishing a service from a shop's detail screen, and sending chat messages. The publish test
 * drives the real time picker and feeds in a reward result by hand. It then checks both the screen
 * labels and the JSON fields of the last request the backend logged. The chat test checks the
 * createMessage request and the message list. It also checks that a second send with the now empty
 * box only toasts and adds no row.
 */
package com.solvavo.rec;

import static com.solvavo.rec.PublishOrderTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.solvavo.rec.chat.ui.ChatActivity;
import com.solvavo.rec.numberpicker.NumberPicker;
import com.solvavo.rec.ui.CourierRepublishOrderActivity;
import com.solvavo.rec.ui.ShopDetailActivity;
import com.solvavo.rec.views.CourierTimePickerDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.dm.networktool.util.PreferenceHelper;

public class CourierChatTest extends AppTestBase {
    @Test
    public void courierPublishesAService() throws Exception {
        // Set before shop() so the shop screen is built with this user type already in
        // preferences.
        PreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).saveString("USERTYPE", "1");
        ShopDetailActivity d = shop();
        d.findViewById(R.id.shopdetail_gostroll).performClick();
        CourierRepublishOrderActivity c = next(d, CourierRepublishOrderActivity.class);
        assertEquals("北京市朝阳区三里屯路19号", text(c, R.id.customer_tv_gosite));
        c.findViewById(R.id.customer_ll_gotime).performClick();
        CourierTimePickerDialog p = next(c, CourierTimePickerDialog.class);
        // The expected duration assumes the picker's end hour is 24, matching the activity's (end
        // - begin) * 60; a begin value of 20 gives 240 minutes.
        int m = (24 - ((NumberPicker) p.findViewById(R.id.beginTime)).getValue()) * 60;
        p.findViewById(R.id.timepicker_bt_submit).performClick();
        // Passes the picker's result code and intent to c's onActivityResult, as the system would
        // after the picker finishes.
        answer(c, p);
        assertEquals("预计逛 " + m + "分钟", text(c, R.id.customer_tv_howtime));
        c.findViewById(R.id.customer_ll_rewardNum).performClick();
        // Skips the reward picker screen and gives c a result of 30 in the form that picker
        // returns.
        shadowOf(c).receiveResult(shadowOf(c).getNextStartedActivity(), 200, new Intent().putExtra("fldAmount", 30));
        assertEquals("提供奖励/交通费/门票等 30元", text(c, R.id.customer_tv_rewarkNum));
        c.findViewById(R.id.bt_customer).performClick();
        answered();
        // The publish request is the last line the backend logged.
        String sent = backend.requests.get(backend.requests.size() - 1);
        for (String v : new String[] {"\"fldCityid\":\"1\"", "\"fldPlaceid\":\"1\"", "\"fldPlacename\":\"北京市朝阳区三里屯路19号\"",
                "\"fldAmount\":\"30\"", "\"fldMinutes\":\"" + m + "\""}) {
            assertTrue(sent, sent.contains(v));
        }
        assertEquals("服务发布成功!!!", ShadowToast.getTextOfLatestToast());
        assertTrue(c.isFinishing());
    }

    @Test
    public void chatSendsMessagesAndToastsServerErrors() throws Exception {
        Activity o = host();
        ChatActivity.startActivity(o, "seller_zgc", "1001");
        ChatActivity c = next(o, ChatActivity.class);
        assertEquals("seller_zgc", text(c, R.id.include_titlebar_tv_text));
        EditText et = (EditText) c.findViewById(R.id.chat_et_content);
        et.setText("你好");
        c.findViewById(R.id.chat_bt_send).performClick();
        answered();
        // Each logged line is the path, a space and the JSON body, the same shape count in
        // AppTestBase matches on.
        assertTrue(backend.requests.get(0).matches("/restful/createMessage \\{.*\"fldContent\":\"你好\".*"));
        assertTrue(backend.requests.get(0).contains("\"fldRecvid\":\"seller_zgc\""));
        assertTrue(backend.requests.get(0).contains("\"fldOrderid\":\"1001\""));
        ListView lv = (ListView) c.findViewById(R.id.chat_lv_messages);
        assertEquals("你好", lv.getAdapter().getItem(0));
        // A successful send clears the box, so the next tap sends empty text.
        assertEquals("", et.getText().toString());
        c.findViewById(R.id.chat_bt_send).performClick();
        answered();
        assertEquals("消息内容不能为空", ShadowToast.getTextOfLatestToast());
        // The refused send must not add a row.
        assertEquals(1, lv.getAdapter().getCount());
    }
}
