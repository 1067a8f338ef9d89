/*
 * Exposes the app's SQLite tables through one content provider authority, with every table
 * registered by the database helper reachable by URI. On first use, initialize fetches the helper
 * from the application and registers two URI patterns per table: the bare table path and the table
 * path plus one segment. Each operation maps its URI to a table, either through buildSelection or
 * by direct lookup, runs against the helper's database, and write operations then notify observers
 * of the URI. A match code that is a multiple of 100 addresses a whole table, and a remainder of 1
 * addresses one row by the table's key column.
 */
package com.meltetec.daybyday.lib.store;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.util.SparseArray;

import com.meltetec.daybyday.lib.app.AbsApplication;
import com.meltetec.daybyday.lib.store.query.SelectionBuilder;
import com.meltetec.daybyday.lib.store.bean.TableInfo;

public abstract class ADBProvider extends ContentProvider {

    /**
     * TableInfo builds each table's URI from CONTENT_URI, so table URIs always carry this
     * authority.
     */
    public static final String AUTHORITY = "com.meltetec.daybyday.db";
    /**
     * The content:// style URL for the top-level database authority
     */
    public static final Uri CONTENT_URI =
            Uri.parse("content://" + AUTHORITY);

    /**
     * Database helper, obtained lazily from the application.
     */
    protected DatabaseHelper dbHelper;

    /**
     * Maps URI match codes to the registered table infos.
     */
    protected final SparseArray tableInfos = new SparseArray();

    /**
     * Filled by initialize; an unregistered URI matches NO_MATCH (-1), no table info is stored
     * under -1, so the lookup yields null and the operation throws.
     */
    protected final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    private SelectionBuilder buildSelection(Uri uri) {
        SelectionBuilder builder = new SelectionBuilder();
        final int match = uriMatcher.match(uri);
        TableInfo tableInfo = (TableInfo) tableInfos.get(match);
        if (tableInfo == null) {
            throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
        builder.table(tableInfo.getTableName());
        if ((match % 100) > 0) {
            String key = uri.getPathSegments().get(1);
            builder.where(tableInfo.getKeyColumn() + "=?", key);
        }
        return builder;
    }

    /**
     * Synchronized with a null check on dbHelper so concurrent calls register the URI patterns
     * only once.
     */
    private synchronized void initialize() {
        if (dbHelper == null) {
            AbsApplication application = AbsApplication.getInstance();
            dbHelper = application.getDataStore();
            // Uri Matching
            Object[] ti = dbHelper.getTableInfos();
            for (int i = 0; i < ti.length; i++) {
                // i = 0 gives 100 and 101, i = 1 gives 200 and 201, so remainders are only ever 0
                // or 1.
                int baseCode = ((i + 1) * 100);

                TableInfo tableInfo = (TableInfo) ti[i];

                uriMatcher.addURI(AUTHORITY, tableInfo.getTableName(), baseCode);
                tableInfos.put(baseCode, tableInfo);

                // Single row, addressed by its key column.
                int refCode = baseCode + 1;
                uriMatcher
                        .addURI(AUTHORITY, tableInfo.getTableName() + "/*", refCode);
                tableInfos.put(refCode, tableInfo);
            }
        }
    }

    @Override
    public final int delete(Uri uri, String selection, String[] selectionArgs) {
        // Every entry point calls this because onCreate does no setup.
        initialize();
        final SQLiteDatabase db = dbHelper.getWritableDatabase();
        int affected = buildSelection(uri).where(selection, selectionArgs)
                .delete(db);

        getContext().getContentResolver().notifyChange(uri, null);
        return affected;
    }

    @Override
    public String getType(Uri uri) {
        initialize();
        int match = uriMatcher.match(uri);
        TableInfo tableInfo = (TableInfo) tableInfos.get(match);
        if (tableInfo == null) {
            throw new UnsupportedOperationException("Unknown uri: " + uri);
        }

        // Remainder 0 means the whole table, so the directory type; a single row gets the item
        // type.
        return ((match % 100) == 0) ? tableInfo.dirMimeType
                : tableInfo.itemMimeType;
    }

    @Override
    public final Uri insert(Uri uri, ContentValues initialValues) {
        initialize();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Validate the requested uri
        int match = uriMatcher.match(uri);
        TableInfo tableInfo = (TableInfo) tableInfos.get(match);
        if (tableInfo == null) {
            throw new UnsupportedOperationException("Unknown uri:" + uri);
        }
        // insertOrThrow throws on a constraint failure, such as a duplicate url_key in
        // requestcache, so no notification is sent and no URI is returned.
        db.insertOrThrow(tableInfo.getTableName(), null, initialValues);

        getContext().getContentResolver().notifyChange(uri, null);
        // Built from the key column's value in the inserted values, not from the new row id.
        return tableInfo.getUriForValues(initialValues);
    }

    @Override
    public boolean onCreate() {
        // Returns success without opening the database; setup waits for the first call.
        return true;
    }

    @Override
    public final Cursor query(Uri uri, String[] projection, String selection,
                              String[] selectionArgs, String sortOrder) {
        initialize();
        // Reads need no change notification, so none is sent here.
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        return buildSelection(uri).where(selection, selectionArgs).query(db,
                projection, sortOrder);

    }

    @Override
    public final int update(Uri uri, ContentValues values, String selection,
                            String[] selectionArgs) {
        initialize();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int affected = buildSelection(uri)
                .where(selection, selectionArgs).update(db, values);
        getContext().getContentResolver().notifyChange(uri, null);
        return affected;
    }

}
