/*
 * Static helpers that write to a registered table through the content resolver, so each change
 * passes through ADBProvider and its observer notifications. Both look up the table info by class,
 * send its whole-table URI, and return true only when no exception is thrown; any failure is
 * printed and reported as false.
 */
package com.meltetec.daybyday.lib.store;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;

import com.meltetec.daybyday.lib.app.AbsApplication;
import com.meltetec.daybyday.lib.store.bean.TableInfo;

public abstract class TableOperations {

    public static TableInfo getTableInfo(Class clazz) {
        // Make sure the database helper has been created.
        AbsApplication.getInstance().getDataStore();
        return DatabaseHelper.getTableInfo(clazz);
    }

    public static boolean insert(Context context, Class tableClazz,
                                 ContentValues values) {

        ContentResolver resolver = context.getContentResolver();
        boolean succeeded = false;
        try {
            TableInfo ti = TableOperations.getTableInfo(tableClazz);
            // The whole-table URI matches a base code; the returned row URI is ignored.
            resolver.insert(ti.uri, values);
            succeeded = true;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return succeeded;
    }

    public static boolean update(Context context, Class tableClazz,
                                 ContentValues values, String whereClause, String[] whereArgs) {

        ContentResolver resolver = context.getContentResolver();

        boolean succeeded = false;
        try {
            TableInfo ti = TableOperations.getTableInfo(tableClazz);
            // True means no exception; an update that matches no rows still returns true.
            resolver.update(ti.uri, values, whereClause, whereArgs);
            succeeded = true;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return succeeded;
    }

}
