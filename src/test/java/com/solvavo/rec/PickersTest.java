/*
 * Exercises four picker dialogs that are Activities and answer through their result. submit sets
 * NumberPicker values given as id and value pairs and taps the shared submit button. It returns
 * the result intent only if the dialog is finishing, so a refused choice yields null and leaves
 * its reason in the latest toast. tomorrow formats the next calendar date with a trailing space,
 * matching the date prefix the time pickers put before the clock part.
 */
package com.solvavo.rec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

import android.app.Activity;
import android.content.Intent;
import android.widget.NumberPicker;

import com.solvavo.rec.views.CourierTimePickerDialog;
import com.solvavo.rec.views.HowTimesDialog;
import com.solvavo.rec.views.RewardNumPickerDialog;
import com.solvavo.rec.views.TimePickerDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import org.junit.Test;
import org.robolectric.Robolectric;

public class PickersTest extends AppTestBase {
    /** Sets the pickers (id, value pairs), taps submit, returns the result intent if it answered 200. */
    private static Intent submit(Activity a, int... v) {
        // Arguments alternate view id and value, so an odd count would read past the end of the
        // array.
        for (int i = 0; i < v.length; i += 2) {
            ((NumberPicker) a.findViewById(v[i])).setValue(v[i + 1]);
        }
        a.findViewById(R.id.timepicker_bt_submit).performClick();
        // A dialog that rejects the choice stays open, so null means it refused.
        return a.isFinishing() ? shadowOf(a).getResultIntent() : null;
    }

    private static String tomorrow() {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, 1);
        // The trailing space is part of the pattern, so tomorrow() + "09:05:00" forms a full
        // date-time string.
        return new SimpleDateFormat("yyyy-MM-dd ").format(c.getTime());
    }

    @Test
    public void pickersAnswerTheirValues() {
        Activity a = Robolectric.setupActivity(TimePickerDialog.class);
        // As the expected string shows, year value 1 picks tomorrow, while the month and day
        // pickers carry the hour 9 and the minute 5.
        Intent r = submit(a, R.id.year, 1, R.id.month, 9, R.id.day, 5);
        assertEquals(200, shadowOf(a).getResultCode());
        assertEquals(tomorrow() + "09:05:00", r.getStringExtra("fldBegintime"));
        a = Robolectric.setupActivity(CourierTimePickerDialog.class);
        r = submit(a, R.id.day, 1, R.id.beginTime, 9, R.id.endTime, 12);
        assertEquals(200, shadowOf(a).getResultCode());
        assertEquals(tomorrow() + "09:00:00", r.getStringExtra("fldBegintime"));
        assertEquals(tomorrow() + "12:00:00", r.getStringExtra("fldEndtime"));
        a = Robolectric.setupActivity(HowTimesDialog.class);
        // Picker value 2 comes back as 120 minutes, that is, 2 × 60.
        assertEquals(120, submit(a, R.id.numpicker, 2).getIntExtra("fldMinutes", -1));
        assertEquals(200, shadowOf(a).getResultCode());
        a = Robolectric.setupActivity(RewardNumPickerDialog.class);
        assertEquals(30, submit(a, R.id.numpicker, 30).getIntExtra("fldAmount", -1));
        assertEquals(200, shadowOf(a).getResultCode());
    }

    @Test
    public void pastTimesAndEmptySpansAreRefused() {
        Activity a = Robolectric.setupActivity(TimePickerDialog.class);
        // Value 0 on every picker means today at 00:00, which lies before the current time and is
        // refused.
        assertEquals(null, submit(a, R.id.year, 0, R.id.month, 0, R.id.day, 0));
        assertEquals("选择时间不能小于当前时间！", getTextOfLatestToast());
        a = Robolectric.setupActivity(CourierTimePickerDialog.class);
        assertEquals(null, submit(a, R.id.day, 0, R.id.beginTime, 0, R.id.endTime, 1));
        assertEquals("选择时间不能小于当前时间！", getTextOfLatestToast());
        // An end equal to the begin is an empty span and is refused with its own message.
        assertEquals(null, submit(a, R.id.day, 1, R.id.beginTime, 5, R.id.endTime, 5));
        assertEquals("结束时间必须大于开始时间，请调整您的时间!!", getTextOfLatestToast());
        // Reset closes the dialog with RESULT_CANCELED instead of an answer.
        a.findViewById(R.id.timepicker_bt_reset).performClick();
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(a).getResultCode());
    }
}
