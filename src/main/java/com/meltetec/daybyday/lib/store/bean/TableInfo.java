/*
 * Base for a table definition: subclasses give the name, create SQL, upgrade step and key column,
 * and the URI and MIME types are derived from the name when an instance is built.
 */
package com.meltetec.daybyday.lib.store.bean;

import android.content.ContentValues;
import android.net.Uri;
import android.provider.BaseColumns;

import com.meltetec.daybyday.lib.store.ADBProvider;

public abstract class TableInfo implements BaseColumns {

	public TableInfo() {
	}

	public abstract String getTableName();

	public abstract String getCreateSql();

	public abstract void upgrade();

	public abstract String getKeyColumn();

	public final Uri uri = ADBProvider.CONTENT_URI.buildUpon()
			.appendPath(getTableName()).build();

	public final String dirMimeType = "vnd.android.cursor.dir/vnd.fortone."
			+ getTableName();

	public final String itemMimeType = "vnd.android.cursor.item/vnd.fortone."
			+ getTableName();

	public final Uri getUriForValues(ContentValues values) {
		return uri.buildUpon().appendPath(values.getAsString(getKeyColumn())).build();
	}
}
