/*
 * Shows a list of services for an order and lets the user act on them through FindServicesAdapter.
 * onCreate reads TYPE, FLAG and the order from the intent; TYPE picks the title. The list then
 * comes from one of three sources: a list passed in the intent, a findServices query built from
 * the order's fields, or a lookup by order id. Server replies reach flowHandler and, like the
 * intent path, end in fillData, which shows either the list or the empty placeholder. When a
 * screen started with request code 20001 returns 20002, this screen passes 20002 on and closes.
 */
package com.solvavo.rec.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.dm.networktool.bean.s2c.S2cCommonList;
import cn.dm.networktool.business.Req;
import cn.dm.networktool.business.Resp;

import com.solvavo.rec.SolvavoApplication;
import com.solvavo.rec.R;
import com.solvavo.rec.adapter.FindServicesAdapter;
import com.solvavo.rec.model.c2s.C2sFindServices;
import com.solvavo.rec.model.c2s.C2sOrderIDHandler;
import com.solvavo.rec.model.s2c.S2cCustomerOrders;
import com.solvavo.rec.model.s2c.S2cErrorInfo;

/**
 * 选择花镜勾列表
 */
public class SelectCourierListActivity extends BaseActivity {
	/**
	 * Holds the last list shown, whether it came from the intent or from a server reply.
	 */
	private S2cCommonList commonList;
	/**
	 * A value of 1 selects the grab-order title and any other value selects the other title. It is
	 * also passed to each adapter.
	 */
	private int type;
	private LinearLayout ll_nodatapoint;
	private ListView ls_selectCourierList;
	private String titleStr;
	private TextView tv_nodatapoint;
	/**
	 * The order from the intent, handed to every adapter that fillData builds.
	 */
	private S2cCustomerOrders customerOrders;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.selectflowergrillist);
		// A missing FLAG gives -1, which falls through to the intent-list path.
		int flag = getIntent().getIntExtra("FLAG", -1);
		type = getIntent().getExtras().getInt("TYPE");
		customerOrders = (S2cCustomerOrders) getIntent().getExtras().getSerializable("S2cCustomerOrders");
		if (type == 1) {
			titleStr = "找客户-抢单";
		} else {
			titleStr = "选择替身";
		}
		initPane();
		// For example, FLAG 1 queries by the order's fields and FLAG 5 looks up by the fldOrderid
		// extra. Anything else, such as -1, uses the SerivceList extra with no network call.
		if (flag==1) {
			loadData2();
		}else if (flag==5) {
			//改单
			loadingData();
			
		}else {
			loadData();
		}
	}

	@Override
	protected void initPane() {
		super.initPane();
		tv_title_text.setText(titleStr);
		tv_nodatapoint= (TextView) findViewById(R.id.tv_nodatapoint);
		tv_nodatapoint.setOnClickListener(selectCourierListener);
		ls_selectCourierList = (ListView) findViewById(R.id.flowergril_lv_list);
		ll_nodatapoint = (LinearLayout) findViewById(R.id.ll_nodatapoint);
	}

	/**
	 * Set only in loadingData, so in the other two paths the adapter receives null.
	 */
	private String orderId;

	private void loadData() {
		// A null or empty extra leads fillData to show the placeholder.
		commonList = (S2cCommonList) getIntent().getExtras().getSerializable("SerivceList");
		// 加载数据
		fillData(commonList,type);
	}
	private void loadingData() {
		creatDialog();
		orderId = getIntent().getStringExtra("fldOrderid");
		C2sOrderIDHandler c2sOrderIDHandler = new C2sOrderIDHandler();
		c2sOrderIDHandler.setFldOrderid(orderId);
		Req req = new Req("http://api.example/restful/getGetOrderList", "2", c2sOrderIDHandler, 1);
		Resp resp = new Resp(RESEND_REQUEST, "",
				"com.solvavo.rec.model.s2c.S2cFindServices", flowHandler);
		doBusiness(req, resp);
	}
	/**从服务器获取订单列表
	 * 
	 */
	private void loadData2() {
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// This local has the same name as the field and is read from the same extra. The path
			// requires that extra to be present.
			S2cCustomerOrders customerOrders = (S2cCustomerOrders) extras.getSerializable("S2cCustomerOrders");
			C2sFindServices services = new C2sFindServices();
			services.setFldBegintime(customerOrders.getFldBegintime());
			services.setFldCityid(customerOrders.getFldCityid());
			services.setFldPlaceid(customerOrders.getFldPlaceid());
			// Numeric order fields are turned into strings with +"" before going into the request.
			services.setFldPlacetype(customerOrders.getFldPlacetype()+"");
			services.setFldPlacename(customerOrders.getFldPlacename());
			services.setFldAmount(customerOrders.getFldAmount()+"");
			services.setFldMinutes(customerOrders.getFldMinutes()+"");
			services.setFldOrderidReq(customerOrders.getFldOrderid()+"");
			Req req = new Req("http://api.example/restful/findServices", "2", services, 1);
			Resp resp = new Resp(GET_SERIVCELIST_REQUEST, "",
					"com.solvavo.rec.model.s2c.S2cFindServices", flowHandler);
			doBusiness(req, resp);
		}
	}

	/**
	 * Both ids end in the same fillData call; they only label which of the two request paths
	 * produced the reply.
	 */
	private static final int GET_SERIVCELIST_REQUEST = 10001;
	private static final int RESEND_REQUEST = 10002;
	Handler flowHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			Bundle b = msg.getData();
			int requestid = b.getInt("requestid");

			switch (msg.what) {
			case 1:
				dismissLoadingDialog2();
				// State 1 means success. Otherwise data carries an error object, whose message is
				// toasted if the object is present.
				if (1 == b.getInt("state")) {
					if (GET_SERIVCELIST_REQUEST == requestid) {
						commonList = (S2cCommonList) b.getSerializable("data");
						fillData(commonList,type);
					}else if (RESEND_REQUEST == requestid) {
						commonList = (S2cCommonList) b.getSerializable("data");
						fillData(commonList,type);
					}
				} else {
					S2cErrorInfo errorInfo = (S2cErrorInfo) b.getSerializable("data");
					if (errorInfo != null) {
						Toast.makeText(mContext, errorInfo.getMessage(), Toast.LENGTH_SHORT).show();
					}
				}
				break;
			case 2:
				Toast.makeText(SelectCourierListActivity.this, "提交异常！！", Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};

	AdapterView.OnItemClickListener flowerGrilListItemClick = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

			Intent selectFlowergrilintent = new Intent(SelectCourierListActivity.this, FlowerGrilHireActivity.class);
			startActivity(selectFlowergrilintent);
		}
	};

	

	private void fillData(S2cCommonList commonlist,int type) {
		// The list is shown only when it is non-null and has at least one item. A null list, a
		// null inner list or zero items all show the placeholder. A new adapter is built on every
		// call.
		if (commonlist != null && commonlist.getParamInfList()!=null && commonlist.getParamInfList().size() >0) {
			ll_nodatapoint.setVisibility(View.GONE);
			ls_selectCourierList.setVisibility(View.VISIBLE);
			ls_selectCourierList.setAdapter(new FindServicesAdapter(this, commonlist, orderId,type,customerOrders));
		}else{
			ll_nodatapoint.setVisibility(View.VISIBLE);
		}
	}

	View.OnClickListener selectCourierListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			int id=v.getId();
			switch (id) {
			case R.id.tv_nodatapoint:
				
				break;

			default:
				break;
			}
		}
	};
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Passes the child's 20002 result to this screen's own caller and closes, so the screens
		// unwind together. Any other request or result code is ignored.
		if (requestCode == 20001 && resultCode == 20002) {
			setResult(20002);
			finish();
		}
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
