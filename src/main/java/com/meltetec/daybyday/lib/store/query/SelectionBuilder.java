/*
 * Collects one table name and a where clause with its positional arguments, then passes both to
 * SQLiteDatabase query, update or delete. Each where call appends its clause and its args
 * together, so every ? placeholder lines up with the argument added beside it. State only grows
 * and is never cleared, so reusing a builder keeps all earlier clauses. The table is passed as it
 * stands, which is null if table was never called.
 */
package com.meltetec.daybyday.lib.store.query;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * SelectionBuilder<br>
 * builds the table and where clause of a query, update or delete; each clause is wrapped in brackets
 * and joined with AND, its args appended in order. A null or empty selection is ignored.
 */
public class SelectionBuilder {

    private String table = null;
    private final StringBuilder selection = new StringBuilder();
    private final List<String> selectionArgs = new ArrayList<String>();

    public SelectionBuilder table(String table) {
        this.table = table;
        return this;
    }

    /**
     * Calling where("a=?", "1") and then where("b=?", "2") gives "(a=?) AND (b=?)" with args [1,
     * 2]; the brackets keep an OR inside one clause from binding across the AND.
     */
    public SelectionBuilder where(String selection, String... selectionArgs) {
        if (TextUtils.isEmpty(selection)) {
            return this;
        }
        if (this.selection.length() > 0) {
            this.selection.append(" AND ");
        }
        this.selection.append("(").append(selection).append(")");
        // A null varargs array still adds the clause but no args, so any ? in that clause is left
        // without a value.
        if (selectionArgs != null) {
            this.selectionArgs.addAll(Arrays.asList(selectionArgs));
        }
        return this;
    }

    /**
     * Rebuilt on every call, so the string reflects all where calls made so far.
     */
    private String getSelection() {
        return selection.toString();
    }

    private String[] getSelectionArgs() {
        return selectionArgs.toArray(new String[selectionArgs.size()]);
    }

    public Cursor query(SQLiteDatabase db, String[] columns, String orderBy) {
        return db.query(table, columns, getSelection(), getSelectionArgs(), null, null, orderBy);
    }

    public int update(SQLiteDatabase db, ContentValues values) {
        return db.update(table, values, getSelection(), getSelectionArgs());
    }

    public int delete(SQLiteDatabase db) {
        return db.delete(table, getSelection(), getSelectionArgs());
    }
}
