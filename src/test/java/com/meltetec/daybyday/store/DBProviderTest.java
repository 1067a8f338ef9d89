package com.meltetec.daybyday.store;

import static org.junit.Assert.assertEquals;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The request cache table through the manifest's provider, and SelectionBuilder's where branches. */
@RunWith(RobolectricTestRunner.class)
public class DBProviderTest {

    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
    private final Uri table = Uri.parse("content://com.meltetec.daybyday.db/requestcache");

    private int count(Uri uri, String selection, String... args) {
        try (Cursor cursor = resolver.query(uri, null, selection, args, null)) {
            return cursor.getCount();
        }
    }

    private void insert(String key, String type) {
        ContentValues values = new ContentValues();
        values.put("url_key", key);
        values.put("source_type", type);
        resolver.insert(table, values);
    }

    @Test
    public void insertQueryUpdateDelete() {
        // getType may be the provider's first call
        assertEquals("vnd.android.cursor.dir/vnd.fortone.requestcache", resolver.getType(table));
        insert("a", "json");
        insert("b", "json");
        insert("c", "html");
        assertEquals(3, count(table, null));
        assertEquals(2, count(table, "source_type=?", "json"));
        assertEquals(1, count(Uri.withAppendedPath(table, "a"), ""));
        assertEquals(0, count(Uri.withAppendedPath(table, "a"), "source_type=?", "html"));

        ContentValues values = new ContentValues();
        values.put("timestamp", 5L);
        assertEquals(1, resolver.update(Uri.withAppendedPath(table, "b"), values, null, null));
        assertEquals(1, count(table, "timestamp=?", "5"));

        assertEquals(1, resolver.delete(table, "source_type=?", new String[] {"html"}));
        assertEquals(2, resolver.delete(table, null, null));
        assertEquals(0, count(table, null));
    }
}
