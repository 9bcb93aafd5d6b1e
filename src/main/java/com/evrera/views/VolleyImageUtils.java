package com.evrera.views;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.evrera.common.Utils;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shrinks a picture before it is uploaded.
 */
public class VolleyImageUtils {

    /**
     * Decodes src scaled down (never up) to fit maxWidth x maxHeight, keeping its aspect ratio,
     * and writes it to dest as a JPEG of the given quality. False when src is no picture or dest
     * cannot be written.
     */
    public static boolean compress(String src, String dest, int maxWidth, int maxHeight, int quality) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(src, options);
        int width = options.outWidth;
        int height = options.outHeight;
        if (width <= 0 || height <= 0) {
            return false;
        }
        float scale = Math.min(1f, Math.min((float) maxWidth / width, (float) maxHeight / height));
        // Decode at the largest power-of-two reduction that still leaves the picture at least the
        // target size, then scale the rest of the way.
        options.inSampleSize = 1;
        while (options.inSampleSize * 2 * scale <= 1f) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap decoded = BitmapFactory.decodeFile(src, options);
        if (decoded == null) {
            return false;
        }
        Bitmap bitmap = Bitmap.createScaledBitmap(decoded, Math.max(1, Math.round(width * scale)), Math.max(1, Math.round(height * scale)), true);
        try (FileOutputStream out = new FileOutputStream(dest)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            Utils.Log("compress failed: " + e.getMessage());
            return false;
        }
    }
}
