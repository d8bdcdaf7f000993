/*
 * Lazily created singleton that makes an asset available as a file in the app's internal files
 * directory and returns the file's absolute path. The asset is copied only when the file's length
 * differs from the asset stream's available() count.
 */
package com.almenia.android.ui.function.yunphone;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class MyFileUtils {

    private static volatile MyFileUtils instance;

    private MyFileUtils() {
    }

    public static MyFileUtils getInstance() {
        // Double-checked locking: the volatile field lets the unsynchronized first read see a
        // fully built instance, and the second check stops two threads from both creating one.
        if (null == instance) {
            synchronized (MyFileUtils.class) {
                if (null == instance)
                    instance = new MyFileUtils();
            }
        }
        return instance;
    }

    public String getModelFilePath(Context context, String modelName) {

        // The path is returned even if the copy failed, because copy errors are only logged.
        copyFileIfNeed(context, modelName);
        String modelFilePath = context.getFilesDir().getAbsolutePath()
                + File.separator + modelName;
        return modelFilePath;
    }

    // Copies the asset into the files dir unless a file of the same size is already there
    private void copyFileIfNeed(Context context, String modelName) {

        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            File file = new File(context.getFilesDir(), modelName);
            inputStream = context.getAssets().open(modelName);
            // A missing file has length 0, so a 4096-byte asset, for example, is copied on first
            // use. An empty asset with no file is not copied, since both sides are 0.
            if (file.length() != inputStream.available()) {
                outputStream = new FileOutputStream(file);
                byte[] buffer = new byte[1024];
                int length;
                while ((length = inputStream.read(buffer)) > 0) {
                    outputStream.write(buffer, 0, length);
                }
                outputStream.flush();
            }

        } catch (IOException e) {
            e.printStackTrace();
        } finally {

            // Each close has its own try, so a failure when closing the output still lets the
            // input close.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
