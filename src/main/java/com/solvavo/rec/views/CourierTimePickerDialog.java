/*
 * Dialog-styled activity for picking a delivery window: a day among today, tomorrow and the day
 * after, a start hour and an end hour. onCreate pins the window to the bottom at full width and
 * presets the pickers. The submit listener checks the window, turns the choices into "yyyy-MM-dd
 * HH:00:00" strings and returns them with result code 200; reset just closes.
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

public class CourierTimePickerDialog extends Activity{
	private SimpleDateFormat dataFormat;
	private NumberPicker day, beginTime,endTime,dao;
	/**
	 * Picker index 0, 1 or 2 selects one of these labels and is also the number of days added to
	 * today on submit.
	 */
	String dataStrs[] = {"今天","明天","后天"};
	/**
	 * A single fixed entry, so this picker only shows the word between the two hours.
	 */
	String daoStrs[] = {"到"};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.couriertimepickerdialog);
		Window window = getWindow();
		WindowManager.LayoutParams layoutParams = window.getAttributes();
        //设置窗口的大小
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity=Gravity.BOTTOM;
        layoutParams.alpha =1.0f;
        window.setAttributes(layoutParams);
        
        day = (NumberPicker)findViewById(R.id.day);
        beginTime = (NumberPicker)findViewById(R.id.beginTime);
        endTime = (NumberPicker)findViewById(R.id.endTime);
        dao = (NumberPicker)findViewById(R.id.dao);
        
        day.setMaxValue(2);
        day.setMinValue(0);
        day.setFocusable(true);
        day.setFocusableInTouchMode(true);
        day.setDisplayedValues(dataStrs);
        
        dao.setMaxValue(0);
        dao.setMinValue(0);
        dao.setFocusable(true);
        dao.setFocusableInTouchMode(true);
        dao.setDisplayedValues(daoStrs);
        
        beginTime.setMaxValue(23);
        beginTime.setMinValue(0);
        beginTime.setFocusable(true);
        beginTime.setFocusableInTouchMode(true);
        beginTime.setLabel("点");
        
        // End hours run from 1 to 24 so a window can end at midnight; 24 is only written into the
        // result string and is never parsed.
        endTime.setMaxValue(24);
        endTime.setMinValue(1);
        endTime.setFocusable(true);
        endTime.setFocusableInTouchMode(true);
        endTime.setLabel("点");
        
        Date dt = new Date();
        // The default start is the next hour; at 23:xx h becomes 24, wraps to 0, and the day moves
        // to tomorrow.
        int h = dt.getHours()+1;
        //如果时间比23点大了，day 增加到明天，时间减 24
        if(h>23){
        	h = h-24;
        	day.setValue(1);
        }
        beginTime.setValue(h);
        
        endTime.setValue(24);
        
		findViewById(R.id.timepicker_bt_reset).setOnClickListener(timepickerClick);
		findViewById(R.id.timepicker_bt_submit).setOnClickListener(timepickerClick);
	}
	
	View.OnClickListener timepickerClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.timepicker_bt_submit) {
				dataFormat = new SimpleDateFormat("yyyy-MM-dd");
				Calendar cal = Calendar.getInstance();
				int dataIndex = day.getValue(); //得到当前数据的索引
				int beginTimes = beginTime.getValue();
				int endTimes = endTime.getValue();
				// Example: a start of 10 and an end of 10 give 0 and are rejected, because the end
				// must be later on the same day.
				if((endTimes-beginTimes)<=0){
					Toast.makeText(CourierTimePickerDialog.this,"结束时间必须大于开始时间，请调整您的时间!!", Toast.LENGTH_SHORT).show();
					return ;
				}
				cal.add(Calendar.DATE, dataIndex);
				String formatData = dataFormat.format(cal.getTime());
				
				// Hours under 10 get a leading zero, so 9 becomes "09:00:00".
				formatData +=" "+(beginTimes>9?beginTimes:("0"+beginTimes))+":"+"00"+":"+"00";
				//判断输入的时间是否小于当前时间
				try {
					// Only the start is checked against now: at 14:30, choosing today at 14 gives
					// 14:00:00, which is earlier and is refused. A parse failure is only logged,
					// and the result is still returned.
					if(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(formatData).getTime()<(new Date().getTime())){
						Toast.makeText(CourierTimePickerDialog.this, "选择时间不能小于当前时间！", Toast.LENGTH_SHORT).show();
						return ;
					}
				} catch (ParseException e) {
					e.printStackTrace();
				}
				// The end uses the same day as the start, taken from the same shifted calendar.
				String strEndTime = dataFormat.format(cal.getTime());
				strEndTime +=" "+(endTimes>9?endTimes:("0"+endTimes))+":"+"00"+":"+"00";
				
				Intent intent = new Intent();
				intent.putExtra("fldBegintime", formatData);        //开始时间
				intent.putExtra("fldEndtime", strEndTime);          //结束时间
				setResult(200, intent);
				finish();
			}else if (v.getId() == R.id.timepicker_bt_reset) {
				finish();
			}
		}
	};
}
