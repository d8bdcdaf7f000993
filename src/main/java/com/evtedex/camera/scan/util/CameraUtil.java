/*
 * Lists the file paths of the images in MediaStore's external image table, newest modified first,
 * wrapping each one in a CameraImageBean.
 */
package com.evtedex.camera.scan.util;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.evtedex.camera.scan.bean.CameraImageBean;

import java.util.ArrayList;
import java.util.List;

public class CameraUtil {

    /** Paths of the device's images from MediaStore, newest first. */
    public static List<CameraImageBean> getAllLocalPhotos(Context context) {
        List<CameraImageBean> list = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        // The query may return null; that case yields an empty list rather than an exception.
        if (cursor == null) {
            return list;
        }
        try {
            int column = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            while (cursor.moveToNext()) {
                String path = cursor.getString(column);
                // Rows without a stored path are skipped, so the list can be shorter than the row
                // count.
                if (path != null) {
                    list.add(new CameraImageBean(path));
                }
            }
        } finally {
            // Closed even when getColumnIndexOrThrow throws because the column is missing.
            cursor.close();
        }
        return list;
    }
}
