/*
 * Stand-in for the app's network library (cn.dm.networktool), which no registry serves:
 * the app's settings, over SharedPreferences.
 */
package cn.dm.networktool.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceHelper {
    private final SharedPreferences sp;

    private PreferenceHelper(Context context) {
        sp = context.getSharedPreferences("networktool", Context.MODE_PRIVATE);
    }

    public static PreferenceHelper getInstance(Context context) {
        return new PreferenceHelper(context);
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return sp.getLong(key, defValue);
    }

    public void saveString(String key, String value) {
        sp.edit().putString(key, value).commit();
    }

    public void saveLong(String key, long value) {
        sp.edit().putLong(key, value).commit();
    }
}
