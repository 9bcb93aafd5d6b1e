package com.evrera.views;

import android.content.Context;
import android.net.Uri;

/**
 * The file path behind a picked document's Uri, as GetFilePathFromDevice finds it; null when
 * the provider gives none.
 */
public class FilePath {

    public static String getPath(Context context, Uri uri) {
        return GetFilePathFromDevice.getPath(context, uri);
    }
}
