/*
 * Robolectric tests that build two of the app's custom views inside a bare Activity and drive them
 * with clicks. The first checks how many lines the collapsible text view shows and what its toggle
 * says; the second checks that each of the two buttons reaches its own listener. The main looper
 * is idled before views are read, so that work posted to it has run.
 */
package com.solvavo.rec;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.solvavo.rec.views.CollapsibleTextView;
import com.solvavo.rec.views.Stroll2BtnView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ViewsTest extends AppTestBase {
    /**
     * JUnit makes a new test instance for each test method, so each test gets a fresh Activity.
     */
    private final Activity act = Robolectric.setupActivity(Activity.class);

    private CollapsibleTextView show(String text) {
        CollapsibleTextView v = new CollapsibleTextView(act, Robolectric.buildAttributeSet().build());
        v.setContent(text);
        act.setContentView(v);
        // Idling runs the layout queued by setContentView, so that line counts can be read
        // afterwards.
        shadowOf(Looper.getMainLooper()).idle();
        return v;
    }

    /** The toggle's text, or null when it is hidden; checks the content shows lines lines. */
    private static String toggle(CollapsibleTextView v, int lines) {
        // Clicks and setContent can post updates to the main thread, so those are run before
        // anything is read.
        shadowOf(Looper.getMainLooper()).idle();
        TextView c = (TextView) v.findViewById(R.id.tv_content), m = (TextView) v.findViewById(R.id.tv_more);
        // This is the number of lines actually shown. For example, five lines of content with
        // maxLines 3 count as 3, and once expanded they count as 5.
        assertEquals(lines, Math.min(c.getLineCount(), c.getMaxLines()));
        return m.getVisibility() == View.VISIBLE ? m.getText().toString() : null;
    }

    @Test
    public void collapsibleTextTogglesOnlyBeyondThreeLines() {
        CollapsibleTextView v = show("1\n2\n3\n4\n5");
        assertEquals("全文", toggle(v, 3));
        // Expanding shows all five lines and flips the toggle text; the second click collapses
        // back to three.
        v.findViewById(R.id.tv_more).performClick();
        assertEquals("收起", toggle(v, 5));
        v.findViewById(R.id.tv_more).performClick();
        assertEquals("全文", toggle(v, 3));
        v.setContent("1\n2");
        assertEquals(null, toggle(v, 2));
        // Content of exactly three lines gets no toggle, so the toggle appears only when the
        // content needs more than three lines.
        assertEquals(null, toggle(show("1\n2\n3"), 3));
    }

    @Test
    public void strollButtonsReachTheirListeners() {
        Stroll2BtnView v = new Stroll2BtnView(act, Robolectric.buildAttributeSet().build());
        // The listeners append to this in click order, so the result also shows which button fired
        // which listener.
        final StringBuilder hits = new StringBuilder();
        v.setLeftBtnOnClick(new View.OnClickListener() {
            public void onClick(View b) {
                hits.append("L");
            }
        });
        v.setRightBtnOnClick(new View.OnClickListener() {
            public void onClick(View b) {
                hits.append("R");
            }
        });
        v.findViewById(R.id.btn_left).performClick();
        v.findViewById(R.id.btn_right).performClick();
        assertEquals("LR", hits.toString());
    }
}
