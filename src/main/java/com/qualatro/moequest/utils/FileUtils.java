package com.qualatro.moequest.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Turns what a picker returns into a file path.
 */
public class FileUtils {

    /**
     * A file uri gives its path; a content uri the file that its provider names in the data
     * column, or the uri itself when the provider names none.
     */
    public static String getFilePathByUri(Uri uri, Context context) {
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            Cursor cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            if (cursor != null) {
                try {
                    int column = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                    if (column >= 0 && cursor.moveToFirst() && cursor.getString(column) != null) {
                        return cursor.getString(column);
                    }
                } finally {
                    cursor.close();
                }
            }
            return uri.toString();
        }
        return uri.getPath();
    }
}
