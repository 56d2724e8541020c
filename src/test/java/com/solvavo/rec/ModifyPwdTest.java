/*
 * Checks the password change screen. submit fills the old password and both new password fields
 * and taps submit. The screen then either shows a local validation toast or sends one request to
 * the fake backend, and the tests tell the cases apart by the latest toast and the backend's
 * recorded requests.
 */
package com.solvavo.rec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

import android.widget.EditText;

import com.solvavo.rec.ui.ModifyPwdActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ModifyPwdTest extends AppTestBase {
    private ModifyPwdActivity a;

    private void submit(String old, String n1, String n2) {
        ((EditText) a.findViewById(R.id.userinfoupdata_et_oldpw)).setText(old);
        ((EditText) a.findViewById(R.id.userinfoupdata_et_newpw1)).setText(n1);
        ((EditText) a.findViewById(R.id.userinfoupdata_et_newpw2)).setText(n2);
        a.findViewById(R.id.modifypwd_bt_submit).performClick();
    }

    @Test
    public void rightOldPasswordChangesIt() throws Exception {
        a = Robolectric.setupActivity(ModifyPwdActivity.class);
        submit("123456", "abc", "abc");
        // The success toast appears only after the backend answers, so the test polls for it
        // instead of asserting at once.
        await(() -> "密码修改成功!!".equals(getTextOfLatestToast()));
        assertTrue(backend.requests.get(0).contains("\"fldPwdNew\":\"abc\""));
    }

    @Test
    public void badInputSendsNothingAndWrongOldShowsServerMessage() throws Exception {
        a = Robolectric.setupActivity(ModifyPwdActivity.class);
        String[][] bad = {{"", "a", "a", "请输入您现在的密码!!"}, {"1", "", "a", "请输入新的密码!!"},
                {"1", "a", "", "请再次输入新的密码!!"}, {"1", "a", "b", "两次输入的密码不一致!!"}};
        // Each row holds the old password, the new one, its repeat and the expected toast, checked
        // straight after the click because these checks run before any request.
        for (String[] b : bad) {
            submit(b[0], b[1], b[2]);
            assertEquals(b[3], getTextOfLatestToast());
        }
        submit("654321", "abc", "abc");
        await(() -> "原密码错误".equals(getTextOfLatestToast()));
        // Only the wrong-old-password attempt reached the backend; none of the four invalid forms
        // sent anything.
        assertEquals(1, backend.requests.size());
    }
}
