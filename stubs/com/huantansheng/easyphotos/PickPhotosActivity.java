// Stand-in for EasyPhotos' album screen (not served): a transparent activity that opens the
// system picker, copies each picked image into <cacheDir>/easyphotos (so callers get a file path)
// and answers the selection, the one it was started with plus the new picks up to the count,
// as Photo list under EasyPhotos.RESULT_PHOTOS. Declare it with a translucent theme.
package com.huantansheng.easyphotos;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PickPhotosActivity extends Activity {

    public static final String EXTRA_COUNT = "count";
    public static final String EXTRA_GIF = "gif";
    private static final int PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                    .addCategory(Intent.CATEGORY_OPENABLE)
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getIntExtra(EXTRA_COUNT, 1) > 1);
            try {
                startActivityForResult(pick, PICK);
            } catch (RuntimeException e) {
                Log.e("EasyPhotos", "No picker", e);
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != PICK || resultCode != RESULT_OK || data == null) {
            finish();
            return;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        int count = getIntent().getIntExtra(EXTRA_COUNT, 1);
        ArrayList<Photo> result = getIntent().getParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS);
        // An earlier selection that already fills the count is dropped whole, since the system
        // picker cannot show or unselect it; the library's album shows earlier picks as checked
        // and lets the user remove them.
        if (result == null || result.size() >= count) {
            result = new ArrayList<>();
        }
        ArrayList<Photo> photos = result;
        new Thread(() -> {
            for (Uri uri : uris) {
                if (photos.size() >= count) {
                    break;
                }
                try {
                    Photo photo = copy(uri);
                    if (photo != null) {
                        photos.add(photo);
                    }
                } catch (IOException | RuntimeException e) {
                    Log.e("EasyPhotos", "Cannot read " + uri, e);
                }
            }
            runOnUiThread(() -> {
                // The original-image flag is always false here, whereas the library's album
                // reports whether the user ticked its original option.
                setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS, photos)
                        .putExtra(EasyPhotos.RESULT_SELECTED_ORIGINAL, false));
                finish();
            });
        }).start();
    }

    private Photo copy(Uri uri) throws IOException {
        String type = getContentResolver().getType(uri);
        if ("image/gif".equals(type) && !getIntent().getBooleanExtra(EXTRA_GIF, false)) {
            return null;
        }
        String name = null;
        try (Cursor c = getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (c != null && c.moveToFirst()) {
                name = c.getString(0);
            }
        }
        if (name == null) {
            name = String.valueOf(uri.getLastPathSegment());
        }
        if (name.lastIndexOf('.') < 0) {
            String ext = type == null ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
            name += "." + (ext == null ? "jpg" : ext);
        }
        File dir = new File(getCacheDir(), "easyphotos");
        dir.mkdirs();
        File file = new File(dir, System.currentTimeMillis() + "_" + name.replace('/', '_'));
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                throw new IOException("No stream");
            }
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
        }
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), o);
        return new Photo(name, Uri.fromFile(file), file.getAbsolutePath(), type, o.outWidth, o.outHeight, file.length());
    }
}
