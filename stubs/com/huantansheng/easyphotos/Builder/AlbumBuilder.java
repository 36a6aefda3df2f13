// Stand-in for EasyPhotos (not served): settings of one pick. Camera, menu and video settings have
// no effect here (the system picker offers images only).
package com.huantansheng.easyphotos.Builder;

import android.app.Activity;
import android.content.Intent;

import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.PickPhotosActivity;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;

public class AlbumBuilder {

    private final Activity activity;
    private int count = 1;
    private boolean gif;
    private ArrayList<Photo> selected = new ArrayList<>();

    public AlbumBuilder(Activity activity) {
        this.activity = activity;
    }

    /**
     * The authority is ignored here; the library needs it for the FileProvider its camera writes
     * through, and no camera is offered in this stub.
     */
    public AlbumBuilder setFileProviderAuthority(String authority) {
        return this;
    }

    public AlbumBuilder setVideo(boolean video) {
        return this;
    }

    public AlbumBuilder setGif(boolean gif) {
        this.gif = gif;
        return this;
    }

    public AlbumBuilder setCleanMenu(boolean cleanMenu) {
        return this;
    }

    public AlbumBuilder setPuzzleMenu(boolean puzzleMenu) {
        return this;
    }

    public AlbumBuilder setCameraLocation(int location) {
        return this;
    }

    public AlbumBuilder setCount(int count) {
        this.count = count;
        return this;
    }

    public AlbumBuilder setSelectedPhotos(ArrayList<Photo> photos) {
        selected = new ArrayList<>(photos);
        return this;
    }

    public void start(int requestCode) {
        activity.startActivityForResult(new Intent(activity, PickPhotosActivity.class)
                .putExtra(PickPhotosActivity.EXTRA_COUNT, count)
                .putExtra(PickPhotosActivity.EXTRA_GIF, gif)
                .putParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS, selected), requestCode);
    }
}
