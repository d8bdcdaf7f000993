/*
 * Static helpers that turn Base64 text into a Bitmap, produce rotated images pivoted on the image
 * centre, and encode bitmaps as JPEG into memory or into a file.
 */
package com.evtedex.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Bitmap decoding, rotation and saving. */
public class BitmapUtil {

    public static Bitmap base64ToPicture(String base64) {
        // Malformed Base64 throws IllegalArgumentException; bytes that are not an image make
        // decodeByteArray return null.
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /** A rotated copy (degrees clockwise). */
    public static Bitmap adjustPhotoRotation(Bitmap bm, int degree) {
        Matrix m = new Matrix();
        m.setRotate(degree, bm.getWidth() / 2f, bm.getHeight() / 2f);
        // With a matrix, createBitmap sizes the result to the bounds of the rotated image, so
        // angles off multiples of 90 give a larger output than the source.
        return Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), m, true);
    }

    /** A rotated copy drawn onto a new canvas sized for the result (width and height swap for 90/270). */
    public static Bitmap adjustPhotoRotation2(Bitmap bm, int degree) {
        // The canvas fits multiples of 90; other angles also swap the sides and are clipped at the
        // canvas edges.
        boolean swap = degree % 180 != 0;
        int w = swap ? bm.getHeight() : bm.getWidth();
        int h = swap ? bm.getWidth() : bm.getHeight();
        Matrix m = new Matrix();
        m.setRotate(degree, bm.getWidth() / 2f, bm.getHeight() / 2f);
        // Moves the rotated image onto the new canvas. For 400x300 at 90°, rotating about
        // (200,150) spans x 50..350 and y -50..350, and the shift (-50, 50) lands it on 0..300,
        // 0..400.
        m.postTranslate((w - bm.getWidth()) / 2f, (h - bm.getHeight()) / 2f);
        // getConfig() can return null, so ARGB_8888 is the fallback.
        Bitmap out = Bitmap.createBitmap(w, h, bm.getConfig() != null ? bm.getConfig() : Bitmap.Config.ARGB_8888);
        new Canvas(out).drawBitmap(bm, m, null);
        return out;
    }

    /** JPEG bytes at the given quality (0..100). */
    public static byte[] getBitmapByte(Bitmap bm, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG keeps no alpha channel.
        bm.compress(Bitmap.CompressFormat.JPEG, quality, out);
        return out.toByteArray();
    }

    /** Writes the bitmap as JPEG to path, creating parent folders. */
    public static void saveBitmap2file(Bitmap bm, String path) {
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        // try-with-resources closes the stream before the catch runs, so the partial file can be
        // deleted there. Failures are only logged and are not reported to the caller.
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (!bm.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                throw new IOException("Could not write bitmap to " + path);
            }
            out.flush();
        } catch (Exception e) {
            e.printStackTrace();
            file.delete();
        }
    }
}
