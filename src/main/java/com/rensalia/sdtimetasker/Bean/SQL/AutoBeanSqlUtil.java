/*
 * Stores commands in the auto_bean table of auto.db, one row per command keyed by the unique
 * auto_id. Writes serialize the whole AutoBean to JSON, and reads parse only that column back, so
 * the other columns serve only for matching, deleting and ordering. The instance is created lazily
 * from MyApp's context, which must already be set.
 */
package com.rensalia.sdtimetasker.Bean.SQL;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.rensalia.sdtimetasker.AD.MyApp;
import com.rensalia.sdtimetasker.Util.DataUtil;

import java.util.ArrayList;
import java.util.List;

//指令表：整条指令存为JSON，查找和排序用的字段单独成列
public class AutoBeanSqlUtil {
    private static final String TABLE = "auto_bean";
    //按DataUtil.getAutoSortNum的序号排列
    private static final String[] ORDERS = {"sort_num ASC", "sort_num DESC", "auto_name ASC", "auto_name DESC"};
    private static AutoBeanSqlUtil ourInstance;
    private final SQLiteOpenHelper mHelper;
    private final Gson mGson = new Gson();

    public static AutoBeanSqlUtil getInstance() {
        if (ourInstance == null) {
            ourInstance = new AutoBeanSqlUtil(MyApp.getContext());
        }
        return ourInstance;
    }

    private AutoBeanSqlUtil(Context context) {
        mHelper = new SQLiteOpenHelper(context, "auto.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // The UNIQUE constraint on auto_id is what lets add replace an existing command.
                db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, auto_id TEXT UNIQUE, "
                        + "auto_name TEXT, sort_num INTEGER, json TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    //新增，或替换autoID相同的一条
    public void add(AutoBean autoBean) {
        ContentValues values = new ContentValues();
        values.put("auto_id", autoBean.getAutoID());
        values.put("auto_name", autoBean.getAutoName());
        values.put("sort_num", autoBean.getSortNum());
        values.put("json", mGson.toJson(autoBean));
        // On a clashing auto_id, REPLACE deletes the old row and inserts a new one with a new _id,
        // so a re-saved command moves after others that have the same sort key.
        mHelper.getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void addList(List<AutoBean> autoBeanList) {
        SQLiteDatabase db = mHelper.getWritableDatabase();
        // getWritableDatabase returns the helper's same open database, so every add joins this
        // transaction; an exception in any of them rolls back the whole list.
        db.beginTransaction();
        try {
            for (AutoBean autoBean : autoBeanList) {
                add(autoBean);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public List<AutoBean> searchAll() {
        String order = ORDERS[DataUtil.getAutoSortNum(MyApp.getContext())];
        // _id breaks ties, so rows with equal sort keys come back in insertion order.
        return query(null, null, order + ", _id ASC");
    }

    public AutoBean searchByID(String autoID) {
        List<AutoBean> list = query("auto_id = ?", new String[]{autoID}, null);
        // At most one row, because auto_id is unique; null when none matches.
        return list.isEmpty() ? null : list.get(0);
    }

    public void delByID(String autoID) {
        mHelper.getWritableDatabase().delete(TABLE, "auto_id = ?", new String[]{autoID});
    }

    public void delByName(String autoName) {
        // auto_name is not unique, so this removes every command with that name.
        mHelper.getWritableDatabase().delete(TABLE, "auto_name = ?", new String[]{autoName});
    }

    private List<AutoBean> query(String selection, String[] args, String order) {
        List<AutoBean> list = new ArrayList<>();
        Cursor cursor = mHelper.getReadableDatabase().query(TABLE, new String[]{"json"}, selection, args, null, null, order);
        try {
            while (cursor.moveToNext()) {
                list.add(mGson.fromJson(cursor.getString(0), AutoBean.class));
            }
        } finally {
            cursor.close();
        }
        return list;
    }
}
