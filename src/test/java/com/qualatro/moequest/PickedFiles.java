/*
 * Answers every query with a one-row cursor whose only column is the data column, holding the
 * static path, whatever URI, projection or selection is asked for. Tests set path and register the
 * provider under an authority of their choosing. The write methods change nothing and return null
 * or 0.
 */
package com.qualatro.moequest;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * The host's part for pickers: a provider of one file, the path it names in its data column.
 */
public class PickedFiles extends ContentProvider {

    /**
     * The field is static, so a value a test sets is what every later query returns until it is
     * set again.
     */
    public static String path = "/sdcard/Music/picked.mp3";

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA});
        cursor.addRow(new Object[]{path});
        return cursor;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
