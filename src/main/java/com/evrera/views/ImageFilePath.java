package com.evrera.views;

import android.content.Context;
import android.net.Uri;

/**
 * The file path behind a picked or captured image's Uri, as GetFilePathFromDevice finds it.
 */
public class ImageFilePath {

    public static String getPath(Context context, Uri uri) {
        return GetFilePathFromDevice.getPath(context, uri);
    }
}
