/*
 * Plays a tutorial video whose address comes from the "config" JSON cached in shared preferences.
 * initView sets up the layout and attaches a MediaController for the playback controls. loadData
 * parses the config and, only when it holds an Android video address, sets that address as the
 * source and starts playback. loadData uses mBinding, so initView must have run first.
 */
package com.garsavel.bloodoxygen.oximeter.feature.measure;

import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.MediaController;

import androidx.databinding.DataBindingUtil;

import cn.anke.common.core.util.GsonUtils;
import cn.anke.common.core.util.SPUtils;

import com.garsavel.bloodoxygen.oximeter.R;
import com.garsavel.bloodoxygen.oximeter.base.BloodBaseActivity;
import com.garsavel.bloodoxygen.oximeter.databinding.BloodActivityWatchVideoBinding;
import com.garsavel.bloodoxygen.oximeter.module.network.entity.response.RspConfig;

/**
 * Plays the measuring tutorial whose address the app config holds.
 */
public class WatchVideoActivity extends BloodBaseActivity {

    private BloodActivityWatchVideoBinding mBinding;

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.blood_activity_watch_video);
        setTitleCenter(Gravity.CENTER);
        setToolBarTitle(getString(R.string.blood_label_watch_video_title));
        // Attaches play, pause and seek controls to the VideoView.
        mBinding.videoView.setMediaController(new MediaController(this));
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void loadData() {
        // The config is parsed again on each call. A null result, or an empty android_video,
        // leaves the view with no source and nothing plays.
        RspConfig config = GsonUtils.fromJson(SPUtils.getInstance().getString("config"), RspConfig.class);
        if (config != null && !TextUtils.isEmpty(config.getAndroid_video())) {
            mBinding.videoView.setVideoURI(Uri.parse(config.getAndroid_video()));
            // When called before the source is prepared, start() marks playback to begin once the
            // video is ready.
            mBinding.videoView.start();
        }
    }
}
