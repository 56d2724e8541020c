/*
 * Lets the user change their password. modifyPwd reads three fields and checks them in order. The
 * first check that fails shows a toast and nothing is sent. When all checks pass it posts the old
 * and new password with request id 10001, and flowHandler reports the outcome for that id.
 */
package com.solvavo.rec.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import cn.dm.networktool.business.Req;
import cn.dm.networktool.business.Resp;

import com.solvavo.rec.SolvavoApplication;
import com.solvavo.rec.R;
import com.solvavo.rec.model.c2s.C2sModityPwdInfo;
import com.solvavo.rec.model.s2c.S2cErrorInfo;

/**
 * 修改密码
 */
public class ModifyPwdActivity extends BaseActivity {
	private EditText et_oldpw;

	private EditText et_newpw1;

	private EditText et_newpw2;

	private Button bt_submit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.changepwd);
		initPane();
	}

	@Override
	protected void initPane() {
		super.initPane();
		tv_title_text.setText("修改密码");
		et_oldpw = (EditText) findViewById(R.id.userinfoupdata_et_oldpw);
		et_newpw1 = (EditText) findViewById(R.id.userinfoupdata_et_newpw1);
		et_newpw2 = (EditText) findViewById(R.id.userinfoupdata_et_newpw2);
		bt_submit = (Button) findViewById(R.id.modifypwd_bt_submit);
		bt_submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				modifyPwd();
			}
		});

	}

	private void modifyPwd() {
		String oldPw = et_oldpw.getText().toString();
		String newPw1 = et_newpw1.getText().toString();
		String newPw2 = et_newpw2.getText().toString();
		// Checks run in this order, so the empty old password is reported before any problem with
		// the new fields.
		if (TextUtils.isEmpty(oldPw)) {
			Toast.makeText(mContext, "请输入您现在的密码!!", Toast.LENGTH_SHORT).show();
		}
		else if (TextUtils.isEmpty(newPw1)) {
			Toast.makeText(mContext, "请输入新的密码!!", Toast.LENGTH_SHORT).show();
		}else if (TextUtils.isEmpty(newPw2)) {
			Toast.makeText(mContext, "请再次输入新的密码!!", Toast.LENGTH_SHORT).show();
		}
		else if (!newPw1.equals(newPw2)) {
			Toast.makeText(mContext, "两次输入的密码不一致!!", Toast.LENGTH_SHORT).show();
		}
		else {
			C2sModityPwdInfo modityPwdInfo = new C2sModityPwdInfo();
			modityPwdInfo.setFldPwdOld(oldPw);
			// newPw2 equals newPw1 at this point, so either could be sent.
			modityPwdInfo.setFldPwdNew(newPw2);
			Req req = new Req("http://recservices.example/restful/modifyPwd", "2", modityPwdInfo, 1);
			// Request id 10001 is the id flowHandler checks; no reply class name is given.
			Resp resp = new Resp(
					10001, "", "", flowHandler);
			doBusiness(req, resp);
		}

	}

	/**
	 * 修改密码ui逻辑handler
	 */
	Handler flowHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			Bundle bundle = msg.getData();
			int requestid = bundle.getInt("requestid");
			switch (msg.what) {
			case 1: { // 成功
				dismissLoadingDialog2();
				// Only replies for request 10001 show a message; a state other than 1 shows the
				// server's error message when one is present.
				if (10001 == requestid) { // 修改密码
					if (1 == bundle.getInt("state")) {
						Toast.makeText(mContext, "密码修改成功!!", Toast.LENGTH_SHORT).show();
					}
					else {
						S2cErrorInfo info = (S2cErrorInfo) bundle.getSerializable("data");
						if (info != null) {
							Toast.makeText(mContext, info.getMessage(), Toast.LENGTH_SHORT).show();
						}
					}
				}
				break;
			}
			case 2: // 失敗
				Toast.makeText(mContext, "提交异常！！", Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};

	/**
	 * Starts this screen from any Context without expecting a result.
	 */
	public static void startThis(Context mContext) {
		Intent intent = new Intent(mContext, ModifyPwdActivity.class);
		mContext.startActivity(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		SolvavoApplication.getInstance().setCurrentActivity(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
