/*
 * Lists provinces fetched from the server and returns the tapped one to the caller. onCreate
 * builds the list and adapter, then sends one request. The reply arrives in flowHandler, which
 * refills the datas list shared with the adapter and notifies it. Unlike the district picker, this
 * screen loads only in onCreate, so coming back to it does not refetch. A tap returns the province
 * with result code 200 and finishes.
 */
package com.solvavo.rec.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import cn.dm.networktool.bean.s2c.S2cCommonList;
import cn.dm.networktool.bean.s2c.S2cParamInf;
import cn.dm.networktool.business.Req;
import cn.dm.networktool.business.Resp;

import com.solvavo.rec.SolvavoApplication;
import com.solvavo.rec.R;
import com.solvavo.rec.adapter.SelProvinceAdapter;
import com.solvavo.rec.model.s2c.S2cErrorInfo;
import com.solvavo.rec.model.s2c.S2cSiteProvinceInfo;

import java.util.ArrayList;
import java.util.List;

public class SelProvinceActivity extends BaseActivity {

    private ListView lv_province;
    SelProvinceAdapter adapter;
    /**
     * The adapter receives this same list in initPane, so it must be refilled in place and never
     * reassigned.
     */
    List<S2cSiteProvinceInfo> datas = new ArrayList<S2cSiteProvinceInfo>();
  

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sel_province);
        // initPane runs first so that the adapter and list exist before any reply reaches
        // flowHandler and calls notifyDataSetChanged.
        initPane();

        loadData();
    }

    @Override
    protected void initPane() {
        super.initPane();
        tv_title_text.setText("选择省份");

        lv_province = (ListView) findViewById(R.id.lv_sel_province);
        
        adapter = new SelProvinceAdapter(this, datas);
        lv_province.setAdapter(adapter);
       
        lv_province.setOnItemClickListener(selProvinceClickListener);
    }

    AdapterView.OnItemClickListener selProvinceClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            S2cSiteProvinceInfo info = adapter.getItem(position);
            
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // The caller reads the chosen province back under this key after checking for result
            // code 200.
            bundle.putSerializable("S2cSiteProvinceInfo", info);
            intent.putExtras(bundle);
            setResult(200, intent);
            finish();
        }

    };
    
    private void loadData() {
        // This request carries no body object. The Resp names the expected item class and routes
        // the reply to flowHandler under GET_PROVINCE_REQUEST.
        Req req = new Req("http://api.example/restful/getProvince", "1", 1);
        Resp resp = new Resp(GET_PROVINCE_REQUEST, "", "com.solvavo.rec.model.s2c.S2cSiteProvinceInfo", flowHandler);
        doBusiness(req, resp);
    }
    
    /**
     * This id only needs to be unique among the requests handled by this activity's flowHandler.
     */
    private static final int GET_PROVINCE_REQUEST = 10001;
    Handler flowHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Bundle b = msg.getData();
            int requestid = b.getInt("requestid");

            // A what of 1 means a reply arrived, with state 1 for success. A what of 2 shows a
            // fixed error toast.
            switch (msg.what) {
                case 1:
                    dismissLoadingDialog2();
                    if (1 == b.getInt("state")) {
                        Log.d("LEO", b.toString());
                        if (GET_PROVINCE_REQUEST == requestid) {
                            S2cCommonList commonList = (S2cCommonList) b.getSerializable("data");
                            // The list is cleared first so it shows exactly the latest reply. A
                            // null list leaves it empty.
                            datas.clear();
                            if (commonList != null) {

                                // 处理获取数据
                                for (S2cParamInf tmp : commonList.getParamInfList()) {
                                    // This cast holds only when the items are of the class named
                                    // in the Resp.
                                    datas.add((S2cSiteProvinceInfo) tmp);
                                }
                            }
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        // On failure, the data extra holds an error object instead of a list. When
                        // there is no error object, no message is shown.
                        S2cErrorInfo errorInfo = (S2cErrorInfo) b.getSerializable("data");
                        if (errorInfo != null) {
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
    
    /**
     * This uses startActivity, so the result set on a tap is not delivered back to ctx. A caller
     * that needs the chosen province must start this screen with startActivityForResult.
     */
    public static void startThis(Context ctx) {
        Intent intent = new Intent(ctx, SelProvinceActivity.class);
        ctx.startActivity(intent);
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
