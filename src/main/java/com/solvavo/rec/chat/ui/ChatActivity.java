/*
 * Chat screen for one order. It is started with the peer's IM user name and an order id, shows the
 * messages it has sent in a list, and posts each new message through BaseActivity.doBusiness. The
 * text being sent waits in a field until the reply comes. Only on success does flowHandler add it
 * to the list and clear the input. onResume registers the screen as the application's current
 * activity.
 */
package com.solvavo.rec.chat.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import cn.dm.networktool.business.Req;
import cn.dm.networktool.business.Resp;

import com.solvavo.rec.SolvavoApplication;
import com.solvavo.rec.R;
import com.solvavo.rec.model.c2s.C2sCreadMessageInfo;
import com.solvavo.rec.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天
 */
public class ChatActivity extends BaseActivity {
	private static final int SENDMESSAGE = 1005;
	private String imUserName;
	private String fldOrderid;
	private EditText et_content;
	/**
	 * Backing list for adapter. Texts are added only in flowHandler, after the server has accepted
	 * them.
	 */
	private List<String> messages = new ArrayList<String>();
	private ArrayAdapter<String> adapter;
	/**
	 * Text of the latest send, kept for flowHandler to append when the reply arrives.
	 */
	private String sending;

	/**
	 * FLAG_ACTIVITY_NEW_TASK lets callers start the screen from a context that is not an activity,
	 * such as the application.
	 */
	public static void startActivity(Context context, String imUserName, String fldOrderid) {
		Intent intent = new Intent(context, ChatActivity.class);
		intent.putExtra("imUserName", imUserName);
		intent.putExtra("fldOrderid", fldOrderid);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chat);
		imUserName = getIntent().getStringExtra("imUserName");
		fldOrderid = getIntent().getStringExtra("fldOrderid");
		// Must come after setContentView, because BaseActivity.initPane looks up the title bar
		// views in that layout.
		initPane();
	}

	@Override
	protected void initPane() {
		super.initPane();
		tv_title_text.setText(imUserName);
		et_content = (EditText) findViewById(R.id.chat_et_content);
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, messages);
		((ListView) findViewById(R.id.chat_lv_messages)).setAdapter(adapter);
		findViewById(R.id.chat_bt_send).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendMessage();
			}
		});
	}

	private void sendMessage() {
		sending = et_content.getText().toString();
		C2sCreadMessageInfo messageInfo = new C2sCreadMessageInfo();
		messageInfo.setFldOrderid(fldOrderid);
		// The receiver id is the peer's IM user name.
		messageInfo.setFldRecvid(imUserName);
		messageInfo.setFldContent(sending);
		Req req = new Req("http://api.example/restful/createMessage", "2", messageInfo, 1);
		// flowHandler is handed over so the reply is handled by handleMessage below.
		Resp resp = new Resp(SENDMESSAGE, "", "", flowHandler);
		doBusiness(req, resp);
	}

	Handler flowHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// isSuccess also closes the loading dialog and shows a toast on failure, so the
			// failure path needs nothing more here.
			if (isSuccess(msg)) {
				messages.add(sending);
				adapter.notifyDataSetChanged();
				et_content.setText("");
			}
		}
	};

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so the application's current activity follows this screen back to
		// the foreground. Nothing in this class clears it.
		SolvavoApplication.getInstance().setCurrentActivity(this);
	}
}
