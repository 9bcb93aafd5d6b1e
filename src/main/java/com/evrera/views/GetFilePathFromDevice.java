package com.evrera.views;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * The file path behind a picked Uri: a content Uri through the provider's _data column, a file
 * Uri through its path. Null when the Uri gives no path.
 */
public class GetFilePathFromDevice {

    public static String getPath(Context context, Uri uri) {
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if (!"content".equalsIgnoreCase(uri.getScheme())) {
            return null;
        }
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
        if (cursor == null) {
            return null;
        }
        String path = null;
        int column = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
        if (column >= 0 && cursor.moveToFirst()) {
            path = cursor.getString(column);
        }
        cursor.close();
        return path;
    }
}
