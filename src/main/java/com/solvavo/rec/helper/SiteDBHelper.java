/*
 * Owns the site database. onCreate makes one table per kind of data, each keyed by fldId and
 * holding a JSON copy of the whole record plus the few columns the queries filter on. The table
 * adapters share one instance through getInstants. They build rows with values, write a batch in a
 * transaction with replace, count matching rows with count, and read beans back through Gson with
 * find.
 */
package com.solvavo.rec.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 站点数据库 rec.db：每类一张表，查询用的列加上整条数据的 json
 */
public class SiteDBHelper extends SQLiteOpenHelper {
	/**
	 * Shared instance, rebuilt only when the application context differs from the one it was made
	 * with.
	 */
	private static SiteDBHelper instance;
	private final Context context;
	private final Gson gson = new Gson();

	private SiteDBHelper(Context context) {
		super(context, "rec.db", null, 1);
		this.context = context;
	}

	public static synchronized SiteDBHelper getInstants(Context ctx) {
		// Comparing application contexts lets calls from different activities reuse one helper.
		if (instance == null || instance.context != ctx.getApplicationContext()) {
			instance = new SiteDBHelper(ctx.getApplicationContext());
		}
		return instance;
	}

	/**
	 * SQLiteOpenHelper calls this only when rec.db is first created, so changes here do not reach
	 * a database that already exists at version 1.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE province (fldId INTEGER PRIMARY KEY, json TEXT)");
		db.execSQL("CREATE TABLE city (fldId INTEGER PRIMARY KEY, json TEXT)");
		db.execSQL("CREATE TABLE district (fldId INTEGER PRIMARY KEY, fldCityid INTEGER, json TEXT)");
		db.execSQL("CREATE TABLE metroline (fldId INTEGER PRIMARY KEY, fldCityid INTEGER, json TEXT)");
		db.execSQL("CREATE TABLE region (fldId INTEGER PRIMARY KEY, fldCityid INTEGER, type INTEGER,"
				+ " parent INTEGER, hot INTEGER, json TEXT)");
		db.execSQL("CREATE TABLE catalog (fldId INTEGER PRIMARY KEY, json TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/** 一行的 fldId 和 json 列 */
	ContentValues values(long fldId, Object bean) {
		// Gson writes out the bean's fields, so find can rebuild the object from this column
		// alone.
		ContentValues cv = new ContentValues();
		cv.put("fldId", fldId);
		cv.put("json", gson.toJson(bean));
		return cv;
	}

	/** 按 fldId 替换保存 */
	void replace(String table, List<ContentValues> rows) {
		SQLiteDatabase db = getWritableDatabase();
		db.beginTransaction();
		try {
			for (ContentValues cv : rows) {
				// On a fldId conflict the old row is deleted and the new one inserted. Rows absent
				// from the batch are kept.
				db.replace(table, null, cv);
			}
			// Without this mark, endTransaction rolls back the whole batch, so a failure partway
			// through leaves the table unchanged.
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	int count(String table, String selection, String... args) {
		// The arguments are bound rather than pasted into the SQL. The long count is narrowed to
		// int.
		return (int) DatabaseUtils.queryNumEntries(getReadableDatabase(), table, selection, args);
	}

	<T> List<T> find(Class<T> cls, String table, String selection, String... args) {
		List<T> list = new ArrayList<T>();
		// Only the JSON column is read, sorted by fldId. A null selection returns all rows.
		Cursor c = getReadableDatabase().query(table, new String[] { "json" }, selection, args,
				null, null, "fldId");
		try {
			while (c.moveToNext()) {
				// Each row is decoded into cls, so cls must match the bean type saved in that
				// table.
				list.add(gson.fromJson(c.getString(0), cls));
			}
		} finally {
			c.close();
		}
		return list;
	}
}
