/*
 * Compound view that inflates a two-button layout into itself and lets its owner attach separate
 * click listeners to the left and right buttons.
 */
package com.solvavo.rec.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.solvavo.rec.R;

public class Stroll2BtnView extends LinearLayout{
	
	private Button btn_left;
    private Button btn_right;
   
	
	 public Stroll2BtnView(Context context, AttributeSet attrs) {
	        super(context, attrs);
	        // Inflating into this view makes it the parent, so both buttons exist by the time init
	        // looks them up.
	        LayoutInflater.from(context).inflate(R.layout.view_2_btn, this);
	        init();
	}

	private void init() {
	        btn_left = (Button) findViewById(R.id.btn_left);
	        btn_right = (Button) findViewById(R.id.btn_right);
	    }
	
	 public void setLeftBtnOnClick(View.OnClickListener l) {
	        btn_left.setOnClickListener(l);
	    }

    public void setRightBtnOnClick(View.OnClickListener l) {
        btn_right.setOnClickListener(l);
    }

	
}
