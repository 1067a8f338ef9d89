/*
 * Defines the requestcache table, whose url_key is unique and also serves as the key column, so
 * single-row URIs and the URI returned by insert are built from it.
 */
package com.meltetec.daybyday.lib.store.bean;

public class RequestCacheTable extends TableInfo {

    @Override
    public final String getTableName() {
        return "requestcache";
    }

    @Override
    public final String getCreateSql() {
        // Produces CREATE TABLE IF NOT EXISTS requestcache(_id INTEGER PRIMARY KEY
        // AUTOINCREMENT,url_key TEXT,source_type TEXT,timestamp LONG DEFAULT 0, UNIQUE (url_key)).
        StringBuffer buf = new StringBuffer();

        buf.append("CREATE TABLE IF NOT EXISTS ");
        buf.append(getTableName());
        buf.append("(");
        buf.append(_ID);
        buf.append(" INTEGER PRIMARY KEY AUTOINCREMENT,");
        buf.append(URL_KEY);
        buf.append(" TEXT,");
        buf.append(SOURCE_TYPE);
        buf.append(" TEXT,");
        buf.append(TIMESTAMP);
        buf.append(" LONG DEFAULT 0, UNIQUE (");
        buf.append(URL_KEY);
        buf.append("))");

        return buf.toString();

    }

    @Override
    public final void upgrade() {
    }

    @Override
    public final String getKeyColumn() {
        return URL_KEY;
    }

    public static final String URL_KEY = "url_key";
    public static final String SOURCE_TYPE = "source_type";
    public static final String TIMESTAMP = "timestamp";


}
