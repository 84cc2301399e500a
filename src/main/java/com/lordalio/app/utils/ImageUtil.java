/*
 * Writes bitmaps to internal, cache or public picture storage and turns them into bytes. A single
 * private writer compresses to JPEG at a given quality and reports success as a boolean. So the
 * public save methods return false, or fall back to another file or directory, instead of throwing
 * on I/O errors.
 */
package com.lordalio.app.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Bitmap/file helpers for sharing and saving. */
public class ImageUtil {
    /**
     * Creates filesDir/images when absent; the mkdirs result is ignored because the directory may
     * already exist.
     */
    private static File imageDir(Context context) {
        File dir = new File(context.getFilesDir(), "images");
        dir.mkdirs();
        return dir;
    }

    /**
     * A null bitmap or any I/O failure gives false; try-with-resources closes the stream either
     * way.
     */
    private static boolean write(Bitmap bitmap, File file, int quality) {
        if (bitmap == null) return false;
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * PNG is lossless, so the quality argument has no effect for it; the bitmap must not be null.
     */
    public static byte[] bitmap2Bytes(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** Saves into the app's image directory; getImage(context, fileName) returns the file. */
    public static boolean saveImage(Context context, Bitmap bitmap, String fileName) {
        return write(bitmap, new File(imageDir(context), fileName), 100);
    }

    /**
     * Does not check that the file exists; it will not exist if saveImage never ran or failed.
     */
    public static File getImage(Context context, String fileName) {
        return new File(imageDir(context), fileName);
    }

    /** A smaller JPEG copy of the file (in the cache directory) for sharing. */
    public static File compressFile(Context context, File file, String fileName) {
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        File out = new File(context.getCacheDir(), fileName);
        // Writes the copy at quality 60; if decoding fails (null bitmap) or writing fails, returns
        // the original file instead.
        return write(bitmap, out, 60) ? out : file;
    }

    /** Saves to the public pictures directory and tells the media scanner. */
    public static boolean saveImageToGallery(Context context, Bitmap bitmap) {
        // Tries the public pictures directory first; if that write fails, uses the app's external
        // pictures directory, then internal images.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        // A millisecond timestamp as the name keeps successive saves from overwriting each other.
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        if (!write(bitmap, file, 100)) {
            dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            if (dir == null) dir = imageDir(context);
            dir.mkdirs();
            // Keeps the same name in the fallback directory.
            file = new File(dir, file.getName());
            if (!write(bitmap, file, 100)) return false;
        }
        // The scan request lets gallery apps list the file, and it covers whichever directory the
        // write finally succeeded in.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        return true;
    }
}
