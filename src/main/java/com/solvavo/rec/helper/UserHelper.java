/*
 * Separates customers from other users by the "USERTYPE" preference. Any value other than "1",
 * including a missing one, counts as a customer.
 */
package com.solvavo.rec.helper;

import cn.dm.networktool.util.PreferenceHelper;

import com.solvavo.rec.SolvavoApplication;

public class UserHelper {
	/** 用户类型 "USERTYPE"：登录时保存，"1" 为花镜勾（服务者），其余为客户 */
	public static boolean isCustomer() {
		return !"1".equals(PreferenceHelper.getInstance(SolvavoApplication.getInstance())
				.getString("USERTYPE", ""));
	}
}
