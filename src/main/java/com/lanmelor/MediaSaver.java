/*
 * Saves images and videos into the DCIM area under a folder named after the app's package,
 * choosing the route by API level. From API 29 on, it inserts a MediaStore entry built by
 * buildImageValues or buildMediaValues, writes the data through the returned Uri, then updates the
 * entry with a single value of 0. Below API 29, it writes a file under the public DCIM directory
 * and asks MediaScannerConnection to index it. Results are reported as booleans, and caught
 * failures are printed with printStackTrace.
 */
package com.lanmelor;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import androidx.annotation.RequiresApi;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;

public class MediaSaver {

    /**
     * Log tag shared by the entry points and the scan callbacks.
     */
    private static final String TAG = StringPool.decode("");

    // On scoped storage, copies the file into the MediaStore entry and removes the original.
    private static void moveFileToUri(Context context, ContentResolver resolver, File file, Uri uri) throws IOException {
        // Both the running platform and the app's targetSdkVersion must be at least 29; otherwise
        // nothing is copied and the source file stays where it is.
        if (Build.VERSION.SDK_INT >= 29 && context.getApplicationInfo().targetSdkVersion >= 29) {
            OutputStream stream = resolver.openOutputStream(uri);
            // The whole file is streamed into the entry before the original is deleted.
            Files.copy(file.toPath(), stream);
            stream.close();
            file.delete();
        }

    }

    @RequiresApi(
            api = 29
    )
    public static ContentValues buildImageValues(Context context) {
        ContentValues values = new ContentValues();
        // The name is the current time in milliseconds plus a fixed suffix, so two saves in the
        // same millisecond get the same name.
        values.put(StringPool.decode(""), System.currentTimeMillis() + StringPool.decode(""));
        values.put(StringPool.decode(""), StringPool.decode(""));
        // The value is DCIM, a separator and the package name, the same folder that
        // saveBitmapToFile uses below API 29.
        values.put(StringPool.decode(""), Environment.DIRECTORY_DCIM + File.separator + context.getPackageName());
        values.put(StringPool.decode(""), 1);
        // currentTimeMillis is read separately for each of these three values, so they can differ
        // by a millisecond.
        values.put(StringPool.decode(""), System.currentTimeMillis());
        values.put(StringPool.decode(""), System.currentTimeMillis());
        values.put(StringPool.decode(""), System.currentTimeMillis());
        return values;
    }

    /**
     * The path value is added only on API 29 and later; the name, size and caller-supplied time
     * are added on every level. It must be called while the file exists, because file.length()
     * gives 0 for a missing file; saveVideoToMediaStore calls it before moveFileToUri deletes the
     * source.
     */
    public static ContentValues buildMediaValues(Context context, File file, long time) {
        ContentValues values = new ContentValues();
        if (Build.VERSION.SDK_INT >= 29) {
            values.put(StringPool.decode(""), Environment.DIRECTORY_DCIM + File.separator + context.getPackageName());
        }

        // The file name is stored under two keys.
        values.put(StringPool.decode(""), file.getName());
        values.put(StringPool.decode(""), file.getName());
        values.put(StringPool.decode(""), StringPool.decode(""));
        values.put(StringPool.decode(""), time);
        values.put(StringPool.decode(""), time);
        values.put(StringPool.decode(""), time);
        values.put(StringPool.decode(""), file.length());
        return values;
    }

    public static boolean saveBitmap(Context context, Bitmap bitmap) {
        // A null bitmap, which BitmapFactory.decodeFile returns for an unreadable path, gives
        // false without touching storage. Below API 29 the bitmap is recycled after saving, so
        // callers must not reuse it on those versions.
        if (bitmap == null) {
            return false;
        } else {
            return Build.VERSION.SDK_INT >= 29 ? saveBitmapToMediaStore(context, bitmap) : saveBitmapToFile(context, bitmap);
        }
    }

    @RequiresApi(
            api = 29
    )
    private static boolean saveBitmapToMediaStore(Context context, Bitmap bitmap) {
        Uri collection;
        // The external collection is used only when the storage state equals a fixed string; any
        // other state selects the internal collection.
        if (Environment.getExternalStorageState().equals(StringPool.decode(""))) {
            collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        } else {
            collection = MediaStore.Images.Media.INTERNAL_CONTENT_URI;
        }

        ContentValues values = buildImageValues(context);
        Uri uri = context.getContentResolver().insert(collection, values);
        // A null Uri means no entry was created, so there is nothing to write to or delete.
        if (uri == null) {
            return false;
        }

        OutputStream stream = null;
        try {
            stream = context.getContentResolver().openOutputStream(uri);
            // Encoded as JPEG at quality 100 straight into the entry's stream.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            // Cleared so that the update changes only this one value to 0 and leaves the inserted
            // fields untouched.
            values.clear();
            values.put(StringPool.decode(""), 0);
            context.getContentResolver().update(uri, values, null, null);
            return true;
        } catch (Exception e) {
            // Drop the half-written entry
            context.getContentResolver().delete(uri, null, null);
            e.printStackTrace();
            return false;
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private static boolean saveBitmapToFile(Context context, Bitmap bitmap) {
        File dcimDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        // Example: for package p at time t, the file is DCIM/p/t followed by a fixed suffix.
        File file = new File(dcimDirectory, context.getPackageName() + File.separator + System.currentTimeMillis() + StringPool.decode(""));
        OutputStream stream = null;
        boolean compressed;
        try {
            // mkdirs creates the package folder on first use; createNewFile makes an empty file
            // that the stream then fills.
            if (!file.exists()) {
                file.getParentFile().mkdirs();
                file.createNewFile();
            }

            stream = new BufferedOutputStream(new FileOutputStream(file));
            compressed = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            // The caller's bitmap is recycled here, whereas the MediaStore route leaves it intact.
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
        } catch (IOException e) {
            // Only IOException is caught here; the finally block still closes the stream.
            compressed = false;
            e.printStackTrace();
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // The scan is requested for the file's path whatever the compression result, and the
        // callback only logs the scanned path and Uri.
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, new String[]{StringPool.decode("")}, (scannedPath, uri) -> Log.d(TAG, StringPool.decode("") + scannedPath + " " + String.valueOf(uri)));
        return compressed;
    }

    public static boolean saveImageFile(Context context, String path) {
        Log.d(TAG, StringPool.decode("") + path + StringPool.decode(""));

        try {
            // decodeFile returns null for a missing or undecodable file, which saveBitmap turns
            // into false; the catch turns exceptions from decoding or saving into false.
            return saveBitmap(context, BitmapFactory.decodeFile(path));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean saveVideoFile(Context context, String path) {
        Log.d(TAG, StringPool.decode("") + path + StringPool.decode(""));
        // From API 29 the file is moved into MediaStore and the source is deleted; older versions
        // copy it and keep the source.
        return Build.VERSION.SDK_INT >= 29 ? saveVideoToMediaStore(context, path) : copyVideoToFile(context, path);
    }

    private static boolean saveVideoToMediaStore(Context context, String path) {
        try {
            ContentResolver resolver = context.getContentResolver();
            File file = new File(path);
            Uri collection;
            // Same rule as for images: the external collection is used only for the matching
            // storage state.
            if (Environment.getExternalStorageState().equals(StringPool.decode(""))) {
                collection = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            } else {
                collection = MediaStore.Video.Media.INTERNAL_CONTENT_URI;
            }

            // The time is read once, so all three time values in the entry match.
            ContentValues values = buildMediaValues(context, file, System.currentTimeMillis());
            Uri uri = resolver.insert(collection, values);
            // Writes the file's bytes into the new entry and deletes the source.
            moveFileToUri(context, resolver, file, uri);
            values.clear();
            values.put(StringPool.decode(""), 0);
            // As for images, the cleared values leave just one value of 0 for the update.
            context.getContentResolver().update(uri, values, null, null);
            // The Intent's data is the new entry's Uri.
            context.sendBroadcast(new Intent(StringPool.decode(""), uri));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private static boolean copyVideoToFile(Context context, String path) {
        File dcimDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        File source = new File(path);
        // The target keeps the source's file name, so a later copy with the same name overwrites
        // it, because FileOutputStream truncates an existing file.
        File target = new File(dcimDirectory, context.getPackageName() + File.separator + source.getName());
        FileInputStream input = null;
        BufferedOutputStream output = null;
        try {
            target.getParentFile().mkdirs();
            input = new FileInputStream(source);
            output = new BufferedOutputStream(new FileOutputStream(target));
            // Copies in 1024-byte chunks; read returns -1 at end of file, which ends the loop, and
            // only the bytes actually read are written.
            byte[] buffer = new byte[1024];

            while (true) {
                int read = input.read(buffer);
                if (read <= 0) {
                    break;
                }

                output.write(buffer, 0, read);
            }

            // Asks MediaScannerConnection to index the copied file; the callback only logs.
            MediaScannerConnection.scanFile(context, new String[]{target.getAbsolutePath()}, new String[]{StringPool.decode("")}, (scannedPath, uri) -> Log.d(TAG, StringPool.decode("") + scannedPath + " " + String.valueOf(uri)));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                // Both streams are closed here, and BufferedOutputStream flushes its remaining
                // bytes when closed.
                if (input != null) {
                    input.close();
                }

                if (output != null) {
                    output.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
