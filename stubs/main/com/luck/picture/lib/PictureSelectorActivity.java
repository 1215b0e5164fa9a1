/*
 * Stand-in for PictureSelector 2.x (see PictureSelector): the pick itself, handed on to the
 * platform. It opens the system picker (images, videos or both; several when more than one may be
 * chosen) or the camera, copies what comes back into the app's storage, compresses pictures when
 * asked, and returns them as LocalMedia. Nothing picked, or no app to pick with: RESULT_CANCELED.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PictureSelectorActivity extends Activity {

    static final String EXTRA_THEME = "theme";
    static final String EXTRA_MIME_TYPE = "mimeType";
    static final String EXTRA_CAMERA = "camera";
    static final String EXTRA_MAX = "maxSelectNum";
    static final String EXTRA_COMPRESS = "compress";
    static final String EXTRA_QUALITY = "quality";
    static final String EXTRA_MIN_COMPRESS_KB = "minimumCompressSize";
    private static final int PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        int theme = getIntent().getIntExtra(EXTRA_THEME, 0);
        if (theme != 0) {
            setTheme(theme);
        }
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        int kind = getIntent().getIntExtra(EXTRA_MIME_TYPE, PictureMimeType.ofAll());
        Intent pick;
        if (getIntent().getBooleanExtra(EXTRA_CAMERA, false)) {
            // No output file is passed, so the platform camera returns at most a small thumbnail
            // in the data extra. The library instead has the camera write a full-size file.
            pick = new Intent(kind == PictureMimeType.ofVideo() ? MediaStore.ACTION_VIDEO_CAPTURE : MediaStore.ACTION_IMAGE_CAPTURE);
        } else {
            pick = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE);
            if (kind == PictureMimeType.ofImage()) {
                pick.setType("image/*");
            } else if (kind == PictureMimeType.ofVideo()) {
                pick.setType("video/*");
            } else {
                pick.setType("*/*").putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
            }
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getIntExtra(EXTRA_MAX, 1) > 1);
        }
        if (pick.resolveActivity(getPackageManager()) == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        startActivityForResult(pick, PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ArrayList<LocalMedia> picked = resultCode == RESULT_OK && data != null ? keep(data) : new ArrayList<>();
        if (picked.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra(PictureSelector.EXTRA_RESULT, picked));
        }
        finish();
    }

    private ArrayList<LocalMedia> keep(Intent data) {
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        ArrayList<LocalMedia> medias = new ArrayList<>();
        int max = getIntent().getIntExtra(EXTRA_MAX, 1);
        try {
            // The system picker cannot be capped, so picks beyond the maximum are dropped in the
            // order the picker gave them. The library's gallery stops the user at the maximum
            // instead.
            for (Uri uri : uris.subList(0, Math.min(max, uris.size()))) {
                medias.add(media(copy(uri)));
            }
            // a camera picture without a file comes back as the picture itself
            Object photo = data.getExtras() == null ? null : data.getExtras().get("data");
            if (medias.isEmpty() && photo instanceof Bitmap) {
                File file = new File(folder(), "IMG_" + System.currentTimeMillis() + ".jpg");
                try (OutputStream out = new FileOutputStream(file)) {
                    ((Bitmap) photo).compress(Bitmap.CompressFormat.JPEG, 95, out);
                }
                medias.add(media(file));
            }
        } catch (IOException e) {
            return new ArrayList<>();
        }
        return medias;
    }

    private File folder() {
        File dir = getExternalFilesDir("PictureSelector");
        if (dir == null) {
            dir = new File(getFilesDir(), "PictureSelector");
        }
        dir.mkdirs();
        return dir;
    }

    private File copy(Uri uri) throws IOException {
        String name = null;
        try (Cursor cursor = getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
        }
        name = name == null ? uri.getLastPathSegment() : new File(name).getName();
        File file = new File(folder(), System.currentTimeMillis() + "_" + new File(String.valueOf(name)).getName());
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                throw new IOException("no content at " + uri);
            }
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
        }
        return file;
    }

    /** The file as LocalMedia; a picture over the minimum size gets a compressed JPEG copy when asked. */
    private LocalMedia media(File file) throws IOException {
        // Only the path, and the compressed path when one is made, are set. The library also fills
        // in the mime type, size and duration.
        LocalMedia media = new LocalMedia();
        media.setPath(file.getAbsolutePath());
        boolean compress = getIntent().getBooleanExtra(EXTRA_COMPRESS, false);
        // This compression re-encodes the whole bitmap at full size. The library's Luban
        // compression also scales the picture down.
        if (compress && file.length() > getIntent().getIntExtra(EXTRA_MIN_COMPRESS_KB, 100) * 1024L) {
            Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
            if (bitmap != null) {
                File compressed = new File(folder(), "compressed_" + file.getName() + ".jpg");
                try (OutputStream out = new FileOutputStream(compressed)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, getIntent().getIntExtra(EXTRA_QUALITY, 90), out);
                }
                media.setCompressPath(compressed.getAbsolutePath());
            }
        }
        return media;
    }
}
