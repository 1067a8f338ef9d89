/*
 * Registers table definitions in a static map and creates and upgrades their SQLite tables. The
 * map is keyed by class simple name and shared by every instance and by the static lookups, so
 * ADBProvider and TableOperations read the same registry. The constructor clears it and registers
 * RequestCacheTable; other tables join the first time getTableInfo is called with their class.
 * onCreate runs the create SQL of the tables registered at that moment, so a table registered
 * later is not created there.
 */
package com.meltetec.daybyday.lib.store;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.meltetec.daybyday.lib.network.Logger;
import com.meltetec.daybyday.lib.store.bean.RequestCacheTable;
import com.meltetec.daybyday.lib.store.bean.TableInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 需要缓存的表结构信息
 */
public abstract class DatabaseHelper extends SQLiteOpenHelper {
    private static final String TAG = "DBHelper";
    public static Map tableInfos = new HashMap();

    public DatabaseHelper(Context context, String name) {
        super(context, name, null, 1);
        // Clearing drops tables registered before this helper was built; they are registered again
        // on their next lookup.
        tableInfos.clear();

        /* framework table start */
        registerTable(RequestCacheTable.class);
        /* framework table end */
    }

    /*
     * Returns the table info for the class, registering it first if needed.
     */
    public static TableInfo getTableInfo(Class clazz) {
        // One instance is kept per simple name, so two classes sharing a simple name in different
        // packages share the first one's entry.
        return registerTable(clazz);
    }

    public static Object[] getTableInfos() {
        return tableInfos.values().toArray();
    }

    /**
     * The first lookup creates the table info through its no-argument constructor; later lookups
     * return the same stored instance.
     */
    private static TableInfo registerTable(Class clazz) {
        String key = clazz.getSimpleName();
        TableInfo ti;
        if (tableInfos.containsKey(key))
            ti = (TableInfo) tableInfos.get(key);
        else {
            try {
                ti = (TableInfo) clazz.newInstance();
            } catch (InstantiationException e) {
                ti = null;
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                ti = null;
                e.printStackTrace();
            }
            tableInfos.put(key, ti);
        }
        Logger.e(TAG, "tableInfo--------" + ti.itemMimeType + "," + ti.getTableName());
        return ti;
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        // All tables are created in one transaction, and tables whose create SQL is null are
        // skipped. An exception is caught and the transaction is not marked successful, so
        // nothing is kept, the version stays unset and the next open creates the tables again.
        db.beginTransaction();
        try {
            Logger.e(TAG, "start createAllTables------------------");
            // Tables are created in HashMap iteration order, not in registration order.
            for (Object obj : tableInfos.values()) {
                TableInfo ti = (TableInfo) obj;
                String createSql = ti.getCreateSql();
                // A null create SQL lets a table info be registered without a table of its own.
                if (createSql != null)
                    db.execSQL(ti.getCreateSql());
                Logger.e(TAG, "create tableInfo "+ti.getTableName()+"\n{"+createSql+"}");
            }
            Logger.e(TAG, "end createAllTables------------------");
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion,
                                int newVersion) {
        if (oldVersion != newVersion) {
            Logger.e(TAG, "onUpgrade[oldVersion：" + oldVersion
                    + "--->newVersion:" + newVersion + "]");
            db.beginTransaction();
            try {
                for (Object obj : tableInfos.values()) {
                    TableInfo ti = (TableInfo) obj;
                    // upgrade runs once per version step for each table, so going from 1 to 3
                    // calls it twice per table.
                    for (int i = oldVersion + 1; i <= newVersion; i++)// 根据版本逐级update
                        ti.upgrade();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                db.setTransactionSuccessful();
            }
            db.endTransaction();
        }
    }

}
