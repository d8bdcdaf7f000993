/** Stand-in for EasyPhotos' album screen (not served here): grid of MediaStore images (+camera), returns the chosen Photos. */
package com.huantansheng.easyphotos.ui;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.huantansheng.easyphotos.setting.Setting;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class EasyPhotosActivity extends Activity {

    private static final int REQUEST_CAMERA = 11;

    private final List<Photo> photos = new ArrayList<>();
    private final ArrayList<Photo> selected = new ArrayList<>();
    private TextView tvDone;
    private BaseAdapter adapter;
    private File cameraFile;
    private Uri cameraUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadPhotos();
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        tvDone = new TextView(this);
        tvDone.setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        tvDone.setPadding(pad, pad, pad, pad);
        tvDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithResult();
            }
        });
        root.addView(tvDone, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        adapter = new GridAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onCellClick(position);
            }
        });
        root.addView(grid, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
        updateDone();
    }

    /**
     * All images are read into one flat list, newest first. EasyPhotos' album screen also sorts
     * them into folders, and this stub has no view for those.
     */
    private void loadPhotos() {
        String[] columns = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.SIZE, MediaStore.Images.Media.MIME_TYPE};
        try (Cursor c = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null,
                MediaStore.Images.Media.DATE_MODIFIED + " DESC")) {
            while (c != null && c.moveToNext()) {
                Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, c.getLong(0));
                photos.add(new Photo(c.getString(2), uri, c.getString(1), c.getLong(3), c.getString(4)));
            }
        } catch (SecurityException e) {
            // No storage permission is requested here, so without it the grid stays empty.
            // EasyPhotos' album screen asks for the permission itself.
            e.printStackTrace();
        }
    }

    private int offset() {
        return Setting.isShowCamera ? 1 : 0;
    }

    /**
     * A tap on a photo toggles its selection at once. In EasyPhotos, a tap on the photo opens a
     * preview, and only its check mark selects it.
     */
    private void onCellClick(int position) {
        if (position < offset()) {
            openCamera();
            return;
        }
        Photo photo = photos.get(position - offset());
        if (selected.remove(photo)) {
            updateDone();
        } else if (selected.size() < Setting.count) {
            selected.add(photo);
            updateDone();
        }
    }

    private void updateDone() {
        tvDone.setText("✓ " + selected.size() + "/" + Setting.count);
        adapter.notifyDataSetChanged();
    }

    private void openCamera() {
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        cameraFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        cameraUri = FileProvider.getUriForFile(this, Setting.fileProviderAuthority, cameraFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK && cameraFile.exists()) {
            Photo photo = new Photo(cameraFile.getName(), cameraUri, cameraFile.getAbsolutePath(), cameraFile.length(), "image/jpeg");
            if (selected.size() >= Setting.count) {
                selected.remove(0);
            }
            selected.add(photo);
            finishWithResult();
        }
    }

    private void finishWithResult() {
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS, selected);
        setResult(selected.isEmpty() ? RESULT_CANCELED : RESULT_OK, intent);
        finish();
    }

    private class GridAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return photos.size() + offset();
        }

        @Override
        public Object getItem(int position) {
            return position < offset() ? null : photos.get(position - offset());
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int size = parent.getWidth() / 3;
            if (position < offset()) {
                TextView camera = new TextView(EasyPhotosActivity.this);
                camera.setText("\uD83D\uDCF7");
                camera.setGravity(Gravity.CENTER);
                camera.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
                return camera;
            }
            ImageView iv = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(EasyPhotosActivity.this);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iv.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
            Photo photo = photos.get(position - offset());
            Setting.imageEngine.loadPhoto(EasyPhotosActivity.this, photo.uri, iv);
            iv.setColorFilter(selected.contains(photo) ? Color.argb(120, 0, 0, 0) : Color.TRANSPARENT);
            return iv;
        }
    }
}
