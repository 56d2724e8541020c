/*
 * Lets a customer fill in a start time, reward amount, duration and place for an order, and sends
 * it to the server as a new demand. A launcher puts a serialized BundleParams into the intent.
 * onCreate binds the views, and fillData reads those params and picks the mode: a non-empty mall
 * id turns on the stroll mode, which may ask the server for an online seller. initViews copies
 * usable param values over the activity's defaults and shows them. Picker screens return edits
 * through onActivityResult. Submitting runs creadCustomerOrder, and every server reply is routed
 * through flowHandler by its request id.
 */
package com.solvavo.rec.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.dm.networktool.bean.s2c.S2cCommonList;
import cn.dm.networktool.business.Req;
import cn.dm.networktool.business.Resp;
import cn.dm.networktool.util.PreferenceHelper;

import com.solvavo.rec.SolvavoApplication;
import com.solvavo.rec.R;
import com.solvavo.rec.chat.ui.ChatActivity;
import com.solvavo.rec.helper.UserHelper;
import com.solvavo.rec.model.c2s.C2sGetOnlineSeller;
import com.solvavo.rec.model.c2s.C2sPublisheOrderInfo;
import com.solvavo.rec.model.s2c.S2cErrorInfo;
import com.solvavo.rec.model.s2c.S2cOlineSeller;
import com.solvavo.rec.tools.TimeUtil;
import com.solvavo.rec.tools.Utils;
import com.solvavo.rec.views.HowTimesDialog;
import com.solvavo.rec.views.RewardNumPickerDialog;
import com.solvavo.rec.views.TimePickerDialog;

import java.io.Serializable;

/**
 * 再次发生订单
 */
public class CustomerRePublishOrderActivity extends BaseActivity{
	/**
	 * Extras key for the BundleParams object; fillData reads this same key, so any bundle given to
	 * startActivityForResult must hold a BundleParams under it.
	 */
	public static final String BUNDLE_PARAMS = "bundle_params";
	
	/**
	 * Request ids handed to Resp; flowHandler reads them back from the reply's "requestid" to tell
	 * which call answered.
	 */
	private static final int HTTP_REQCODE_GET_OLSELLER = 1000;//获取是否在线
	private static final int FINDSERVICE = 1001;
	private static final int PUBLISHEDORDERS = 1002;
	
	/**
	 * Request codes for the picker screens; onActivityResult switches on them to choose which
	 * field the returned extras update.
	 */
	private static final int GOTIMECUSTOMERRESULT = 10011;
	private static final int REWARDNUMCUSTOMERRESULT = 10012;// 奖励
	private static final int HOWTIMECUSTOMERRESULT = 10013;
	private static final int GETSITERESULT = 20014;
	
	private LinearLayout customer_ll_gotime;
	private LinearLayout customer_ll_rewarkNum;
	private LinearLayout customer_ll_howtime;
	private LinearLayout customer_ll_location;
	
	private TextView customer_tv_gotime;
	private TextView customer_tv_rewarkNum;
	private TextView customer_tv_howtime;
	private TextView customer_tv_gosite;
	private TextView customer_tv_gostroll;

	private Button bt_customer;
	
	private S2cCommonList commonList;
	/**
	 * Start time string, set by initViews or the time picker and sent unchanged on submit unless
	 * empty.
	 */
	private String m_strTimeBegin;
		
	/**
	 * Working order values shown on screen; the defaults hold until initViews copies positive or
	 * non-empty values from BundleParams, or until a picker returns.
	 */
	private short fldAmount = 10;
	private short fldMinutes=60;
	private String fldCityid;
	/**
	 * Filled lazily from preferences in creadCustomerOrder and kept apart from fldCityid; once it
	 * is non-empty, later submits reuse it.
	 */
	private String cityId = "";
	private String fldPlaceid = "-1";
	/**
	 * Held as a String; the value "5" is compared in several places to pick the generic place text
	 * and the submit branch.
	 */
	private String fldPlacetype = "5";
	private String fldPlacename = "随意";
	
	/**
	 * Set only by fillData; isGoStroll, initViews, getSellerOlineStatus and the click listener all
	 * read it.
	 */
	private BundleParams customerOrderInfo;
	
	/**
	 * 封装需要传递的bundle类
	 */
	public static class BundleParams implements Serializable{
		private static final long serialVersionUID = 1L;
		private long orderid;
		private String imUserName;
		private String fldBegintime;
		private short fldMinutes = 60;
		private short fldAmount = 10;
		private int fldPlacetype = 5;
		private String fldPlaceid = "-1";
		private String fldPlacename = "随意";
		private String fldCityid;
		private String mallId;
		
		public void setMallId(String mallId) {
			this.mallId = mallId;
		}
		public String getMallId() {
			return mallId;
		}
		public long getOrderid() {
			return orderid;
		}
		public void setOrderid(long orderid) {
			this.orderid = orderid;
		}
		public String getImUserName() {
			return imUserName;
		}
		public void setImUserName(String imUserName) {
			this.imUserName = imUserName;
		}
		public String getFldBegintime() {
			return fldBegintime;
		}
		public void setFldBegintime(String fldBegintime) {
			this.fldBegintime = fldBegintime;
		}
		public short getFldMinutes() {
			return fldMinutes;
		}
		public void setFldMinutes(short fldMinutes) {
			this.fldMinutes = fldMinutes;
		}
		public int getFldPlacetype() {
			return fldPlacetype;
		}
		public void setFldPlacetype(int fldPlacetype) {
			this.fldPlacetype = fldPlacetype;
		}
		public String getFldPlaceid() {
			return fldPlaceid;
		}
		public void setFldPlaceid(String fldPlaceid) {
			this.fldPlaceid = fldPlaceid;
		}
		public String getFldPlacename() {
			return fldPlacename;
		}
		public void setFldPlacename(String fldPlacename) {
			this.fldPlacename = fldPlacename;
		}
		public short getFldAmount() {
			return fldAmount;
		}
		public void setFldAmount(short fldAmount) {
			this.fldAmount = fldAmount;
		}
		public String getFldCityid() {
			return fldCityid;
		}
		public void setFldCityid(String fldCityid) {
			this.fldCityid = fldCityid;
		}
		
	}
	
	/**
	 * Passes the caller's bundle through as is; the request code lets the caller receive the
	 * result 200 that is set after a successful publish.
	 */
	public static void startActivityForResult(Activity context,Bundle bundle,int requestCode){
		Intent intent = new Intent(context,CustomerRePublishOrderActivity.class);
		intent.putExtras(bundle);
		context.startActivityForResult(intent, requestCode);
	}
	
	/**
	 * Mall launcher: only the place name and mall id are set, so isGoStroll is true and the other
	 * fields keep the BundleParams defaults.
	 */
	public static void startActivity(Context context,String fldPlacename,String mallId){
		BundleParams bundle = new BundleParams();
		bundle.setFldPlacename(fldPlacename);
		bundle.setMallId(mallId);
		Intent intent = new Intent(context,CustomerRePublishOrderActivity.class);
		Bundle bl = new Bundle();
		bl.putSerializable(BUNDLE_PARAMS, bundle);
		intent.putExtras(bl);
		context.startActivity(intent);
	}
	
	/**
	 * Re-publish launcher: copies every field of an earlier order, so initViews shows that order's
	 * values instead of the defaults.
	 */
	public static void startActivity(Context context,long orderid,String imUserName,String fldBegintime,short fldMinutes,
			short fldAmount, int fldPlacetype, String fldPlaceid,String fldPlacename,String fldCityid,String mallId){
		BundleParams bundle = new BundleParams();
		bundle.setOrderid(orderid);
		bundle.setFldAmount(fldAmount);
		bundle.setFldBegintime(fldBegintime);
		bundle.setFldCityid(fldCityid);
		bundle.setFldMinutes(fldMinutes);
		bundle.setFldPlaceid(fldPlaceid);
		bundle.setFldPlacename(fldPlacename);
		bundle.setFldPlacetype(fldPlacetype);
		bundle.setImUserName(imUserName);
		bundle.setMallId(mallId);
		Intent intent = new Intent(context,CustomerRePublishOrderActivity.class);
		Bundle bl = new Bundle();
		bl.putSerializable(BUNDLE_PARAMS, bundle);
		intent.putExtras(bl);
		context.startActivity(intent);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// initPane must run before fillData, because fillData and initViews write into the views
		// that initPane binds.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.customerrepublishorder);
		initPane();
		fillData();
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		
		// Only a returned intent is read and resultCode is ignored; a picker that closes without
		// data leaves every field untouched.
		if(intent != null){
			switch(requestCode){
				case GOTIMECUSTOMERRESULT:
					m_strTimeBegin = intent.getStringExtra("fldBegintime");
					customer_tv_gotime.setText("开始时间："+TimeUtil.getMonthDayHourMini(m_strTimeBegin));
				break;
				case REWARDNUMCUSTOMERRESULT:
					// A missing extra gives -1, which the cast keeps as the short -1;
					// creadCustomerOrder rejects that value on submit.
					fldAmount = (short) intent.getIntExtra("fldAmount",-1);
					customer_tv_rewarkNum.setText("提供奖励/交通费/门票等 "+fldAmount + "元");
				break;
				case HOWTIMECUSTOMERRESULT:
					// A missing extra gives -1 here too; creadCustomerOrder rejects any value of
					// zero or less.
					int minutes = intent.getIntExtra("fldMinutes", -1);
					fldMinutes = (short)minutes;
					String showTime = "预计逛 " + TimeUtil.getMiniShow(minutes);
					customer_tv_howtime.setText(showTime);
				break;
				case GETSITERESULT:
					fldPlacename= intent.getStringExtra("fldPlacename");
					fldCityid = intent.getStringExtra("fldCityid");
					fldPlaceid = intent.getStringExtra("fldPlaceid");
					// The place type arrives as a String here, while BundleParams holds it as an
					// int.
					fldPlacetype = intent.getStringExtra("fldPlacetype");
					// For type "5" a generic text is shown in place of the place name, the same
					// rule initViews uses.
					if("5".equals(fldPlacetype))
						customer_tv_gosite.setText("随意去哪儿逛");
					else
						customer_tv_gosite.setText(fldPlacename);
				break;
			}
		
		}
	}
	@Override
	protected void initPane(){
		// Every clickable row, the submit button and the stroll link share the single listener
		// customerClick, which dispatches on view id.
		super.initPane();
		tv_title_text.setText("找替身");
		customer_ll_gotime = (LinearLayout) findViewById(R.id.customer_ll_gotime);
		customer_ll_gotime.setOnClickListener(customerClick);
		customer_ll_rewarkNum = (LinearLayout) findViewById(R.id.customer_ll_rewardNum);
		customer_ll_rewarkNum.setOnClickListener(customerClick);
		customer_ll_howtime = (LinearLayout) findViewById(R.id.customer_ll_howtime);
		customer_ll_howtime.setOnClickListener(customerClick);
		customer_ll_location = (LinearLayout) findViewById(R.id.customer_ll_location);
		customer_ll_location.setOnClickListener(customerClick);
		
		customer_tv_gotime = (TextView)findViewById(R.id.customer_tv_gotime);
		customer_tv_rewarkNum = (TextView)findViewById(R.id.customer_tv_rewarkNum);
		customer_tv_howtime = (TextView)findViewById(R.id.customer_tv_howtime);
		customer_tv_gosite = (TextView)findViewById(R.id.customer_tv_gosite);
		bt_customer = (Button) findViewById(R.id.bt_customer);
		bt_customer.setOnClickListener(customerClick);
		
		// Registered as clickable here; fillData later turns off its clicks when not in mall mode.
		customer_tv_gostroll = (TextView) findViewById(R.id.custompuborder_gostroll);
		customer_tv_gostroll.setOnClickListener(customerClick);
	}
	
	private void fillData(){
		// With no extras at all nothing is set up, and the form keeps the text from the layout.
		Bundle bundle = getIntent().getExtras();
		if(bundle != null){
			customerOrderInfo = (BundleParams) bundle.getSerializable(BUNDLE_PARAMS);
			// A known chat user name from the launcher enables the link to chat at once, without
			// waiting for the seller lookup.
			if(!TextUtils.isEmpty(customerOrderInfo.getImUserName())){
				customer_tv_gostroll.setEnabled(true);
			}
			// Mall mode relabels the screen, locks the location row so the mall stays the place,
			// and asks for an online seller only when the user is a customer.
			if(isGoStroll()){
				bt_customer.setText("发布订单");
				tv_title_text.setText("去逛逛");
				customer_ll_location.setClickable(false);
				if(UserHelper.isCustomer()){
					getSellerOlineStatus();
				}
			}else{
				bt_customer.setText("找替身");
				customer_tv_gostroll.setClickable(false);
			}
			initViews();
		}
	}
	
	private boolean isGoStroll(){
		// Mode switch: a non-empty mall id means stroll mode; an empty or null one means the
		// find-substitute mode.
		return !TextUtils.isEmpty(customerOrderInfo.getMallId());
	}
	
	/**
	 * 初始化基本控件和参数
	 */
	private void initViews(){
		// With no start time given, the default is now plus 300000 ms (five minutes), formatted by
		// TimeUtil with ":00" appended for the seconds.
		if(TextUtils.isEmpty(customerOrderInfo.getFldBegintime())){
			m_strTimeBegin = TimeUtil.getFullDateHourMini(System.currentTimeMillis() + 300000) + ":00";
		}else{
			m_strTimeBegin = customerOrderInfo.getFldBegintime();
		}
		
		// Only positive amounts and minutes are copied. For example, the mall launcher leaves the
		// amount at 10 and the minutes at 60, so those are shown.
		if(customerOrderInfo.getFldAmount() > 0){
			fldAmount = customerOrderInfo.getFldAmount();
		}
		
		if(customerOrderInfo.getFldMinutes() > 0){
			fldMinutes = customerOrderInfo.getFldMinutes();
		}
		
		if(!TextUtils.isEmpty(customerOrderInfo.getFldCityid())){
			fldCityid = customerOrderInfo.getFldCityid();
		}
		
		if(!TextUtils.isEmpty(customerOrderInfo.getFldPlaceid())){
			fldPlaceid = customerOrderInfo.getFldPlaceid();
		}
		
		// The int type becomes a String so it can be compared with "5" here and on submit; a type
		// of 0 or less keeps the activity default.
		if(customerOrderInfo.getFldPlacetype() > 0){
			fldPlacetype = String.valueOf(customerOrderInfo.getFldPlacetype());
		}
		
		if(!TextUtils.isEmpty(customerOrderInfo.getFldPlacename())){
			fldPlacename = customerOrderInfo.getFldPlacename();
		}
		
		customer_tv_gotime.setText("开始时间："+TimeUtil.getMonthDayHourMini(m_strTimeBegin));
		customer_tv_rewarkNum.setText("提供奖励/交通费/门票等 "+ fldAmount + "元");
		// Shows the raw minute count, while a value picked later is shown through
		// TimeUtil.getMiniShow.
		customer_tv_howtime.setText("预计逛 "+fldMinutes + "分钟");
		if("5".equals(fldPlacetype)){
			customer_tv_gosite.setText("随意去哪儿逛");
		}else{
			customer_tv_gosite.setText(fldPlacename);
		}
	}
	
	private void getSellerOlineStatus(){
		// Long.valueOf throws NumberFormatException if the current city or the mall id is not a
		// numeric string; isGoStroll has already checked that the mall id is non-empty.
		Long cityId = Long.valueOf(SolvavoApplication.getInstance().getCurCity());
		Long mallId = Long.valueOf(customerOrderInfo.getMallId());
		C2sGetOnlineSeller param = new C2sGetOnlineSeller(cityId, mallId);
		Req req = new Req("http://api.example/restful/v2/clerk", "1",param,1);
		// The class name tells the network layer which type to deserialize into the reply's
		// "data", which flowHandler later casts to S2cOlineSeller.
		Resp resp = new Resp(HTTP_REQCODE_GET_OLSELLER, "", "com.solvavo.rec.model.s2c.S2cOlineSeller", flowHandler);
		doBusiness(req, resp);
	}
	
	 private void creadCustomerOrder(){
		
		C2sPublisheOrderInfo sendFlowerOrder = new C2sPublisheOrderInfo();
		
		// Falls back to now plus five minutes, formatted by Utils.dateFormat2, if the start time
		// is still empty.
		sendFlowerOrder.setFldBegintime(TextUtils.isEmpty(m_strTimeBegin) ? Utils.dateFormat2(System.currentTimeMillis() + 300000) : m_strTimeBegin);
		
		if(TextUtils.isEmpty(cityId))
			cityId = PreferenceHelper.getInstance(mContext).getString("CITYID","");
		// For type "5" the name is forced to the generic value, cityId falls back to "1" when the
		// preference is empty, and fldCityid is overwritten with it. Other types need a place name
		// and keep the fldCityid set by the site picker or the launcher.
		if ("5".equals(fldPlacetype)) {
			sendFlowerOrder .setFldPlacetype(fldPlacetype);
			fldPlacename="随意";
			sendFlowerOrder.setFldPlacename(fldPlacename);
			sendFlowerOrder.setFldPlaceid(fldPlaceid);
			if(TextUtils.isEmpty(cityId))
				cityId = "1";
			fldCityid = cityId;
		}else{
			sendFlowerOrder.setFldPlacetype(fldPlacetype);
			if(TextUtils.isEmpty(fldPlacename)){
				showToast("请选择送达地点!");
				return;
			}
			sendFlowerOrder.setFldPlacename(fldPlacename);
			sendFlowerOrder.setFldPlaceid(fldPlaceid);
		}
		Log.e("MAX", "create: "+fldCityid);
		sendFlowerOrder.setFldCityid(fldCityid);
		// These checks run after the place fields are filled, and each failure returns before any
		// request is sent.
		if (fldMinutes <= 0) {
			showToast("请选择送达花费时间!");
			return;
		}else{
			sendFlowerOrder.setFldMinutes(String.valueOf(fldMinutes));
		}
	
		// Only the -1 a picker gives for a missing extra is rejected; any other amount, zero
		// included, is sent.
		if(fldAmount==-1){
			showToast("请选择报销费用!");
			return;
		}
		sendFlowerOrder.setFldAmount(String.valueOf(fldAmount));
		
		Log.e("MAX",sendFlowerOrder.toString());
		Req req = new Req("http://api.example/restful/createDemand", "2",sendFlowerOrder,1);
		// The empty reply class means no body type is named; success is judged from the state flag
		// alone.
		Resp resp = new Resp(PUBLISHEDORDERS, "","",flowHandler);
		doBusiness(req, resp);
	}


	View.OnClickListener customerClick = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
			// Each picker is opened for a result, and its request code decides which branch of
			// onActivityResult handles the reply.
			if (v.getId() == R.id.customer_ll_gotime) {//选择时间
				startActivityForResult(new Intent(mContext,
						TimePickerDialog.class), GOTIMECUSTOMERRESULT);
			} else if(v.getId() == R.id.customer_ll_rewardNum){//提供奖励
				startActivityForResult(new Intent(mContext,
						RewardNumPickerDialog.class), REWARDNUMCUSTOMERRESULT);
			}else if(v.getId() == R.id.customer_ll_howtime){//时长
				startActivityForResult(new Intent(mContext,
						HowTimesDialog.class), HOWTIMECUSTOMERRESULT);
			} else if(v.getId() == R.id.bt_customer){//提交
				creadCustomerOrder();
			}else if(v.getId() == R.id.customer_ll_location){
				startActivityForResult(new Intent(mContext, 
						SiteSelectionActivity.class), GETSITERESULT);
			}else if (v.getId() == R.id.custompuborder_gostroll) {
				// Checks the name again, since the link can be enabled by fillData or later by the
				// seller lookup.
				if(!TextUtils.isEmpty(customerOrderInfo.getImUserName())){
					ChatActivity.startActivity(getBaseContext(), customerOrderInfo.getImUserName(), "");
				}
			}
		}
	};
	
	/**
	 * 通知 处理
	 */
	Handler flowHandler = new Handler() {
		// what 1 carries a server reply and what 2 reports a failed submission; the loading dialog
		// is dismissed first for both.
		public void handleMessage(Message msg) {
			Bundle data = msg.getData();
			int request = data.getInt("requestid");
			dismissLoadingDialog2();

			switch (msg.what) {
			case 1:
				int state = data.getInt("state");
				// State 1 is success; any other state carries an S2cErrorInfo whose message is
				// shown, when present.
				if (1 == state) {
					if (10001 == request) {
						commonList = (S2cCommonList) data.getSerializable("data");
						if (commonList != null && commonList.getParamInfList().size() > 0) {
							Bundle bundle = new Bundle();
							bundle.putSerializable("SerivceList",commonList);
							Intent intent = new Intent(mContext,SelectCourierListActivity.class);
							intent.putExtras(bundle);
							mContext.startActivity(intent);
						} else {
							showNoFindFlowerGridDialog(FINDSERVICE);	
						}
					}else if(PUBLISHEDORDERS == request){
						Intent intent = new Intent();
						// Result 200 tells a caller that used startActivityForResult that the
						// order was published; the activity then closes.
						setResult(200, intent);
						finish();
						Toast.makeText(mContext, "订单发布成功!!!", Toast.LENGTH_SHORT).show();
					}else if(HTTP_REQCODE_GET_OLSELLER == request){
						S2cOlineSeller sellerInfo = (S2cOlineSeller)data.getSerializable("data");
						// Stores the seller's chat name so the stroll link's click handler can
						// open a chat with that seller.
						if(sellerInfo != null && !TextUtils.isEmpty(sellerInfo.getImUserName())){
							customer_tv_gostroll.setEnabled(true);
							customerOrderInfo.setImUserName(sellerInfo.getImUserName());
						}
					}
				}else {
					S2cErrorInfo errorInfo = (S2cErrorInfo) data.getSerializable("data");
					if (null != errorInfo) {
						Toast.makeText(mContext, errorInfo.getMessage(), Toast.LENGTH_SHORT).show();
					}
				}
				break;
			case 2:
				Toast.makeText(mContext, "提交异常！！", Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};
	
	private void showNoFindFlowerGridDialog(final int flag){
		AlertDialog dlg = new AlertDialog.Builder(this).create();
		dlg.show();
		Window window = dlg.getWindow();
		window.setContentView(R.layout.dialog2_style_nofindflowergril);
		TextView tv1 = (TextView) window.findViewById(R.id.dialog2_tv_nofind1);
		TextView tv2 = (TextView) window.findViewById(R.id.dialog2_tv_nofind2);
		// The flag picks the text set; only FINDSERVICE makes the confirm button try to create the
		// order again.
		if(FINDSERVICE == flag){
			tv1.setText(R.string.notfindservices1);
			tv2.setText(R.string.notfindservices2);
		}else{
			tv1.setText(R.string.notfindorders1);
			tv2.setText(R.string.notfindorders2);
		}
		Button bt_submit = (Button) window.findViewById(R.id.nofinddialog_bt_submit);
		Button bt_reset = (Button) window.findViewById(R.id.nofinddialog_bt_reset);
		bt_submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dlg.cancel();
				if(FINDSERVICE == flag)
					creadCustomerOrder();
			}
		});

		bt_reset.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				dlg.cancel();

			}
		});
	}


	/**
	 * 系统状态变更 处理
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// Registers this screen with the application as the current activity each time it comes to
		// the front.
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
