/*
 * Loads an image from a content URI in two passes: the first reads only its size, the second
 * decodes it with a power-of-two sample size chosen so the sampled area fits maxArea. A final
 * rescale covers a decoded bitmap that still exceeds the limit.
 */
package com.chinamobile.ysx.widget.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

public class ImageUtil {

    /**
     * Decodes the image scaled down to at most maxArea pixels; null when it can't be read.
     *
     * @param preferRgb565 decode to RGB_565 rather than ARGB_8888
     */
    public static Bitmap translateImageAsSmallBitmapInArea(Context context, Uri uri, int maxArea, boolean preferRgb565) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            decode(context, uri, options);
            if (options.outWidth <= 0 || options.outHeight <= 0) {
                return null;
            }
            int sampleSize = 1;
            // Halves both sides until the area fits, e.g. 4000x3000 with maxArea 1000000 tries
            // 12M, then 3M, then 750000 at sampleSize 4; the long cast keeps large products from
            // overflowing int.
            while ((long) (options.outWidth / sampleSize) * (options.outHeight / sampleSize) > maxArea) {
                sampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sampleSize;
            if (preferRgb565) {
                options.inPreferredConfig = Bitmap.Config.RGB_565;
            }
            Bitmap bitmap = decode(context, uri, options);
            if (bitmap != null && (long) bitmap.getWidth() * bitmap.getHeight() > maxArea) {
                // The square root scales both sides alike: 1000x800 with maxArea 200000 gives
                // scale 0.5 and a 500x400 bitmap.
                double scale = Math.sqrt((double) maxArea / ((long) bitmap.getWidth() * bitmap.getHeight()));
                bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scale)),
                        Math.max(1, (int) (bitmap.getHeight() * scale)), true);
            }
            return bitmap;
        } catch (IOException e) {
            return null;
        }
    }

    private static Bitmap decode(Context context, Uri uri, BitmapFactory.Options options) throws IOException {
        // A fresh stream is opened for each pass, since the bounds pass has consumed the first
        // one; try-with-resources closes each.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }
}
