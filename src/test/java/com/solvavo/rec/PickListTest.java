/*
 * Tests the province and district picker screens, which share the list id lv_sel_province. pick
 * waits for the fake backend's rows and checks each rendered row's text in order. It then clicks
 * position 1 and returns the serializable extra the screen finished with, so each test only checks
 * the chosen model's fields.
 */
package com.solvavo.rec;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.solvavo.rec.model.s2c.S2cSiteDistrictInfo;
import com.solvavo.rec.model.s2c.S2cSiteProvinceInfo;
import com.solvavo.rec.ui.SelDistrictActivity;
import com.solvavo.rec.ui.SelProvinceActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class PickListTest extends AppTestBase {
    /** Checks the rows shown, taps the second, and returns the extra it answers 200 with. */
    private Object pick(Activity a, String key, String... rows) throws Exception {
        ListView lv = (ListView) a.findViewById(R.id.lv_sel_province);
        // The adapter is filled asynchronously, so counting rows before any arrive would see zero.
        await(() -> lv.getAdapter().getCount() > 0);
        assertEquals(rows.length, lv.getAdapter().getCount());
        for (int i = 0; i < rows.length; i++) {
            // getView with a null convertView builds a fresh row, whose root is expected to be a
            // TextView.
            assertEquals(rows[i], ((TextView) lv.getAdapter().getView(i, null, lv)).getText().toString());
        }
        // Position 1 on the ListView itself is the second row, here 上海 or 海淀区.
        lv.performItemClick(null, 1, 0);
        assertEquals(200, shadowOf(a).getResultCode());
        return shadowOf(a).getResultIntent().getSerializableExtra(key);
    }

    @Test
    public void pickProvince() throws Exception {
        Activity a = open(SelProvinceActivity.class, null);
        S2cSiteProvinceInfo p = (S2cSiteProvinceInfo) pick(a, "S2cSiteProvinceInfo", "北京", "上海", "广东");
        assertEquals("上海", p.getFldProvincename());
        assertEquals(2, p.getFldId());
    }

    @Test
    public void pickDistrictOfCity() throws Exception {
        // The parentID extra is a long and reaches the backend as fldCityID=1, as the last
        // assertion shows.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), SelDistrictActivity.class).putExtra("parentID", 1L);
        Activity a = open(SelDistrictActivity.class, i);
        S2cSiteDistrictInfo d = (S2cSiteDistrictInfo) pick(a, "S2cSiteDistrictInfo", "朝阳区", "海淀区", "东城区");
        assertEquals("海淀区", d.getFldDisname());
        assertEquals(12, d.getFldId());
        assertEquals("/restful/getDistrict fldCityID=1", backend.requests.get(0));
    }
}
