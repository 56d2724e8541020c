/*
 * Dialog-styled activity for choosing one time, to the minute, within today and the next two days.
 * onCreate docks the window at the bottom and presets the pickers to five minutes from now. Submit
 * builds a "yyyy-MM-dd HH:mm:00" string, refuses times already past, and returns it under
 * fldBegintime with result code 200; reset just closes.
 */
package com.solvavo.rec.views;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.solvavo.rec.R;
import com.solvavo.rec.numberpicker.NumberPicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimePickerDialog extends Activity {
	private SimpleDateFormat dataFormat;
	private NumberPicker np_data, np_hours, np_minutes;
	String dataStrs[] = { "今天", "明天", "后天" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.customertimepickerdialog);
		Window window = getWindow();
		WindowManager.LayoutParams layoutParams = window.getAttributes();
		// 设置窗口的大小
		layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
		layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		layoutParams.gravity = Gravity.BOTTOM;
		layoutParams.alpha = 1.0f;
		window.setAttributes(layoutParams);

		np_data = (NumberPicker) findViewById(R.id.year);
		np_hours = (NumberPicker) findViewById(R.id.month);
		np_minutes = (NumberPicker) findViewById(R.id.day);
		// np_data holds the day index 0 to 2, np_hours 0 to 23 and np_minutes 0 to 59.
		np_data.setMaxValue(2);
		np_data.setMinValue(0);
		np_data.setFocusable(true);
		np_data.setFocusableInTouchMode(true);
		np_data.setDisplayedValues(dataStrs);
		np_hours.setMaxValue(23);
		np_hours.setMinValue(0);
		np_hours.setFocusable(true);
		np_hours.setFocusableInTouchMode(true);
		np_hours.setLabel("点");
		np_minutes.setMaxValue(59);
		np_minutes.setMinValue(0);
		np_minutes.setFocusable(true);
		np_minutes.setFocusableInTouchMode(true);
		np_minutes.setLabel("分");
		Date dt = new Date();
		int h = dt.getHours();
		// Five minutes ahead, with carries: at 23:57 m becomes 62 and wraps to 2, h becomes 24 and
		// wraps to 0, and the day picker moves to tomorrow.
		int m = dt.getMinutes() + 5;
		// 分钟比59分大，时间增加1，且分钟减 60
		if (m > 59) {
			m = m - 60;
			h += 1;
			// 如果时间比23点大，day 增加到明天，时间减 24
			if (h > 23) {
				h = h - 24;
				np_data.setValue(1);
			}
		}
		np_hours.setValue(h);
		np_minutes.setValue(m);

		findViewById(R.id.timepicker_bt_reset).setOnClickListener(
				timepickerClick);
		findViewById(R.id.timepicker_bt_submit).setOnClickListener(
				timepickerClick);

	}

	View.OnClickListener timepickerClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.timepicker_bt_submit) {
				dataFormat = new SimpleDateFormat("yyyy-MM-dd");
				Calendar cal = Calendar.getInstance();
				int dataIndex = np_data.getValue(); // 得到当前数据的索引
				int hourValue = np_hours.getValue();
				int minutesValue = np_minutes.getValue();
				// The day index is added as whole days to the current date before formatting.
				cal.add(Calendar.DATE, dataIndex);
				String formatData = dataFormat.format(cal.getTime());
				// Each field below 10 gets a leading zero, so 8 and 5 become "08:05:00".
				formatData += " "
						+ (hourValue > 9 ? hourValue : ("0" + hourValue));
				formatData += ":"
						+ (minutesValue > 9 ? minutesValue
								: ("0" + minutesValue));
				formatData += ":" + "00";
				// 判断输入的时间是否小于当前时间
				try {
					// A time even one second before now is refused, so the five-minute default
					// gives the user room to submit. A parse failure is only logged, and the value
					// is still returned.
					if (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(
							formatData).getTime() < (new Date().getTime())) {
						Toast.makeText(TimePickerDialog.this, "选择时间不能小于当前时间！",
								Toast.LENGTH_SHORT).show();
						return;
					}
				} catch (ParseException e) {
					e.printStackTrace();
				}
				Intent intent = new Intent();
				intent.putExtra("fldBegintime", formatData); // 开始时间
				setResult(200, intent);
				finish();
			} else if (v.getId() == R.id.timepicker_bt_reset) {
				finish();
			}
		}
	};
}
