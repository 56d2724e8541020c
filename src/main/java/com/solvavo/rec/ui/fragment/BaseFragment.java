/*
 * Base for fragments that send network requests through Business and share one progress dialog.
 * doBusiness opens the dialog and passes the request/response pair to a Business bound to the host
 * activity; the caller's response handling is then expected to close it with
 * dismissLoadingDialog2. The empty lifecycle hooks at the end are no-op defaults that subclasses
 * can override.
 */
package com.solvavo.rec.ui.fragment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import cn.dm.networktool.business.Business;
import cn.dm.networktool.business.Req;
import cn.dm.networktool.business.Resp;

public abstract class BaseFragment extends Fragment{
	protected AlertDialog loadingDialog;
	protected ProgressDialog loadingDialog2;
	
	/** 网络请求 数据处理 */
	public void doBusiness(Req req,Resp resp) {
		// The dialog is shown before the request starts, so it stays up until the response handler
		// dismisses it.
		creatDialog();
		Business business = new Business(getActivity());
		business.doBusiness(req, resp,getActivity());
	}
	
	/**
	 * Same request path, but nothing opens loadingDialog2 here, so there is nothing for the
	 * handler to close.
	 */
	public void doBusinessNoProgress(Req req,Resp resp) {
		Business business = new Business(getActivity());
		business.doBusinessNoProgress(req, resp,getActivity());
	}

	/** 实例化Dialog，用于网络加载显示提示时使用 */
	protected void creatDialog() {
		// Only one dialog instance is kept: an existing one is dismissed and shown again rather
		// than stacked with a second.
		if(loadingDialog2 == null){
			loadingDialog2 = new ProgressDialog(getActivity());
			loadingDialog2.show();
		}else{
			loadingDialog2.dismiss();
			loadingDialog2.show();
		}
	}
	/** 实例化Dialog，用于网络加载显示提示时使用 */
	protected void creatDialog(String title) {
		if(loadingDialog2 == null){
			loadingDialog2 = new ProgressDialog(getActivity());
			loadingDialog2.setTitle(title);
			loadingDialog2.show();
		}else{
			loadingDialog2.dismiss();
			loadingDialog2.show();
		}
	}
	
	/** 隐藏Dialog */
	public void dismissLoadingDialog2() {
		if (loadingDialog2 != null) {
			loadingDialog2.dismiss();
			// Clearing the field makes the next creatDialog build a fresh dialog.
			loadingDialog2 = null;
		}
	}

	/**提Toast */
	protected void showToast(String str){
		Toast.makeText(getActivity(), str, Toast.LENGTH_SHORT).show();
	}
	protected void refreshViews(){}
	protected void loadData(){}
	protected void onWindowFocusChanged(boolean hasFocus){}
	protected void onActivityRestart(){}
	protected void onActivityResume(){}
	protected void onActivityStop(){}
	protected void onActivityPause(){}
	protected void onActivityDestroy(){}
}
