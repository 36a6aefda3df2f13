/*
 * Collects a feedback message, a contact email, an optional order number and up to three photos,
 * then posts them to the feedback service. The photo grid is driven by mSelectedPath, which holds
 * chosen photo paths followed by an "add" placeholder while fewer than three are chosen.
 * mSelectedPhotos keeps the matching Photo objects from the album picker in the same order. On
 * commit the order number is checked first; without photos the request goes out at once, otherwise
 * each photo is compressed and uploaded, and feedback() runs after the last URL arrives.
 */
package com.garsavel.bloodoxygen.oximeter.feature.mine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import cc.shinichi.library.ImagePreview;

import cn.anke.common.core.module.network.RxSchedulers;
import cn.anke.common.core.util.AnkeLog;
import cn.anke.common.core.util.RegexUtils;

import com.garsavel.bloodoxygen.oximeter.R;
import com.garsavel.bloodoxygen.oximeter.base.BloodBaseActivity;
import com.garsavel.bloodoxygen.oximeter.component.UserManager;
import com.garsavel.bloodoxygen.oximeter.customview.GlideEngine;
import com.garsavel.bloodoxygen.oximeter.customview.MyInputFilter;
import com.garsavel.bloodoxygen.oximeter.customview.OrderInputFilter;
import com.garsavel.bloodoxygen.oximeter.customview.TextWatcherListener;
import com.garsavel.bloodoxygen.oximeter.databinding.BloodActivityFeedbackBinding;
import com.garsavel.bloodoxygen.oximeter.feature.mine.question.ImageGridAdapter;
import com.garsavel.bloodoxygen.oximeter.module.network.BloodAPICallback;
import com.garsavel.bloodoxygen.oximeter.module.network.BloodAPIObserver;
import com.garsavel.bloodoxygen.oximeter.module.network.entity.request.ReqFeedback;
import com.garsavel.bloodoxygen.oximeter.module.network.service.BloodApiService;
import com.garsavel.bloodoxygen.oximeter.utils.AWSUtils;
import com.garsavel.bloodoxygen.oximeter.utils.BloodUtil;
import com.huantansheng.easyphotos.Builder.AlbumBuilder;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.wgd.gdcp.gdcplibrary.GDCompressImageS;
import com.wgd.gdcp.gdcplibrary.GDCompressImageSListener;
import com.wgd.gdcp.gdcplibrary.GDConfig;
import com.wgd.gdcp.gdcplibrary.GDImageBean;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeedbackActivity extends BloodBaseActivity {

    private static final String TAG = "FeedbackActivity";
    private int type;
    private BloodActivityFeedbackBinding mBinding;
    /**
     * Picker result in selection order; it is replaced wholesale in onActivityResult and may
     * become null if the result carries no photo list.
     */
    private ArrayList<Photo> mSelectedPhotos = new ArrayList<>();
    /**
     * Backs the grid: photo paths in the same order as mSelectedPhotos, plus a trailing "add" tile
     * while fewer than three photos are chosen.
     */
    private ArrayList<String> mSelectedPath = new ArrayList<>();
    private ImageGridAdapter mImageGridAdapter;
    /**
     * Uploaded image URLs in photo order, sent with the request; it is filled only after every
     * upload has succeeded.
     */
    private List<String> uploadList = new ArrayList<>();
    /**
     * Maps a photo's index to its uploaded URL, since uploads can finish in any order.
     */
    private Map<Integer, String> photoMap = new HashMap<>();

    @Override
    protected void loadData() {
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            type = bundle.getInt("type");
        }
        // On an empty list this seeds the grid with a lone "add" tile, so the first tap opens the
        // picker.
        if (mSelectedPath.size() < 3) {
            mSelectedPath.add("add");
        }
    }

    @Override
    protected void initView() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.blood_activity_feedback);
        // The email field runs the custom filter and then caps input at 60 characters.
        InputFilter[] filters = {new MyInputFilter(),new InputFilter.LengthFilter(60)};
        mBinding.edtEmail.setFilters(filters);
        setTitleCenter(Gravity.CENTER);
        setToolBarTitle(getString(R.string.blood_text_feedback));

        // The order field runs its own filter and caps input at 19 characters.
        InputFilter[] inputFilter = {new OrderInputFilter(),new InputFilter.LengthFilter(19)};
        mBinding.edtOrder.setFilters(inputFilter);

        mBinding.rvImg.setLayoutManager(new GridLayoutManager(this, 3));
        mImageGridAdapter = new ImageGridAdapter(R.layout.blood_item_image_grid, mSelectedPath);
        mBinding.rvImg.setAdapter(mImageGridAdapter);
        // Prefill: a logged-in user whose getT_email() is empty gets getEmail(); every other case
        // with user info uses getT_email(), which may itself be empty.
        if (UserManager.getInstance().getUserInfo() != null) {
            if (UserManager.getInstance().isLogin() &&
                    TextUtils.isEmpty(UserManager.getInstance().getUserInfo().getT_email())) {
                mBinding.edtEmail.setText(UserManager.getInstance().getUserInfo().getEmail());
            } else {
                mBinding.edtEmail.setText(UserManager.getInstance().getUserInfo().getT_email());
            }
        }
        // The analytics event differs for tourist and regular logins; neither is sent when no one
        // is logged in.
        if (UserManager.getInstance().isTouristLogin()) {
            BloodUtil.setFirebaseAnalytics(this, "T_Mine_Feedback");
        } else if (UserManager.getInstance().isLogin()) {
            BloodUtil.setFirebaseAnalytics(this, "F_Mine_Feedback");
        }
    }

    @Override
    protected void initEvent() {
        // Each text the listener delivers goes straight into the counter view, and the button
        // state is recomputed because it needs non-blank feedback.
        mBinding.edtFeedback.addTextChangedListener(new TextWatcherListener(300, s -> {
            mBinding.tvNumber.setText(s);
            checkButtonEnabled();
        }));
        mBinding.edtOrder.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The order number is validated only on commit, so any edit clears the error icon
                // and message left by the last failed check.
                mBinding.edtOrder.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                mBinding.tvOrderError.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mBinding.edtEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The email is checked after every edit, swapping the right-hand icon and the
                // error text, then the button state is recomputed since it also needs a valid
                // email.
                if (!RegexUtils.isEmail(mBinding.edtEmail.getText().toString().trim())) {
                    Drawable img = ContextCompat.getDrawable(FeedbackActivity.this,R.drawable.blood_ic_email_error);
                    mBinding.edtEmail.setCompoundDrawablesWithIntrinsicBounds(null,null,img,null);
                    mBinding.tvEmailError.setVisibility(View.VISIBLE);
                } else {
                    Drawable img = ContextCompat.getDrawable(FeedbackActivity.this,R.drawable.blood_ic_email_right);
                    mBinding.edtEmail.setCompoundDrawablesWithIntrinsicBounds(null,null,img,null);
                    mBinding.tvEmailError.setVisibility(View.GONE);
                }
                checkButtonEnabled();
            }
        });
        mImageGridAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Grid items are either photo paths or the "add" placeholder; the placeholder opens
            // the picker, and a path opens a full-screen preview with dragging to close and no
            // download button.
            String selectedPhoto = (String) adapter.getData().get(position);
            if ("add".equals(selectedPhoto)) {
                selectPhoto();
            } else {
                ImagePreview.getInstance()
                        .setContext(this)
                        .setImage(selectedPhoto)
                        .setShowDownButton(false)
                        .setEnableDragClose(true)
                        .start();
            }
        });
        mImageGridAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.iv_delete:
                    // Paths and photos share indexes, so one position removes from both. Example:
                    // photos [a,b,c], deleting b at 1 leaves paths [a,c]; the photo list still has
                    // three items, so "add" is appended giving [a,c,add], then photos become
                    // [a,c].
                    mSelectedPath.remove(position);
                    if (mSelectedPhotos != null && !mSelectedPhotos.isEmpty()) {
                        // A full grid has no "add" item, so it comes back once a photo is removed
                        if (mSelectedPhotos.size() == 3) {
                            mSelectedPath.add("add");
                        }
                        mSelectedPhotos.remove(position);
                    }
                    // The removal is announced before the possible insertion, matching the order
                    // in which the list changed.
                    mImageGridAdapter.notifyItemRemoved(position);
                    // Three items after a removal means the "add" tile came back at the end
                    if (mSelectedPath.size() == 3) {
                        mImageGridAdapter.notifyItemInserted(2);
                    }
                    break;
                default:
                    break;
            }
        });
        mBinding.btnCommit.setOnClickListener(v -> {
            // The order number is optional; only a non-empty value is checked, and a failing one
            // shows the error and stops the commit before anything is sent.
            String order = mBinding.edtOrder.getText().toString().trim();
            if (!TextUtils.isEmpty(order)) {
                if (!RegexUtils.isAmazonOrder(order)) {
                    Drawable img = ContextCompat.getDrawable(FeedbackActivity.this, R.drawable.blood_ic_email_error);
                    mBinding.edtOrder.setCompoundDrawablesWithIntrinsicBounds(null, null, img, null);
                    mBinding.tvOrderError.setVisibility(View.VISIBLE);
                    return;
                } else {
                    Drawable img = ContextCompat.getDrawable(FeedbackActivity.this, R.drawable.blood_ic_email_right);
                    mBinding.edtOrder.setCompoundDrawablesWithIntrinsicBounds(null, null, img, null);
                    mBinding.tvOrderError.setVisibility(View.GONE);
                }
            }
            // Leftovers from an earlier attempt are cleared before compressing, so URLs from a
            // previous commit cannot mix into this one.
            if (mSelectedPhotos == null || mSelectedPhotos.isEmpty()) {
                feedback();
            } else {
                uploadList.clear();
                photoMap.clear();
                compressPicture();
            }
        });
    }

    private void compressPicture() {
        // The loading dialog stays up through compression and every upload; it is dismissed on
        // compression error, on an upload failure or after the last upload.
        showLoadingDialog();
        List<GDImageBean> imageBeanList = new ArrayList<>();
        for (int i = 0; i < mSelectedPhotos.size(); i++) {
            String path = mSelectedPhotos.get(i).path;
            // The compressed copy is written beside the source with "(1)" before the extension,
            // e.g. "/pics/p.jpg" becomes "/pics/p(1).jpg".
            String savePath = path.substring(0, path.lastIndexOf(".")) + "(1)" + path.substring(path.lastIndexOf("."));
            GDConfig config = new GDConfig()
                    .setWidth(2160)
                    .setHeight(4096)
                    .setChangeWH(true)
                    .setSavePath(savePath)
                    .setmPath(path);
            GDImageBean bean = new GDImageBean(config);
            imageBeanList.add(bean);
        }

        new GDCompressImageS(this, imageBeanList, new GDCompressImageSListener() {
            @Override
            public void OnSuccess(List<GDImageBean> list) {
                // The loop index is passed as the photo's slot, which later sets its place in
                // uploadList.
                for (int i = 0; i < list.size(); i++) {
                    GDImageBean bean = list.get(i);
                    File file = new File(bean.getmGDConfig().getSavePath());
                    uploadPic(file, i);
                }
            }

            @Override
            public void OnError(List<GDImageBean> list) {
                // When compression fails, nothing is uploaded and no feedback is sent.
                showToast(getString(R.string.blood_text_sorry_upload_failed_please_try_again));
                dismissLoadingDialog();
            }
        });
    }

    private void selectPhoto() {
        // The picker offers still images only, up to three, and returns its result under request
        // code 102, which onActivityResult matches.
        AlbumBuilder albumBuilder = EasyPhotos.createAlbum(this, true, GlideEngine.getInstance())
                .setFileProviderAuthority("com.garsavel.bloodoxygen.oximeter.fileProvider")
                .setVideo(false)
                .setGif(false)
                .setCleanMenu(true)
                .setCount(3)
                .setCleanMenu(false)
                .setPuzzleMenu(false)
                .setCameraLocation(0);
        // The current selection is passed in so the picker opens with it already ticked; its
        // result then replaces the whole selection.
        if (mSelectedPhotos != null && !mSelectedPhotos.isEmpty()) {
            albumBuilder.setSelectedPhotos(mSelectedPhotos);
        }
        albumBuilder.start(102);
    }

    private void uploadPic(File file, int position) {
        // The storage key is derived from the file, and the public URL is built from the key the
        // upload result reports.
        String key = AWSUtils.getChatImageKey(file);

        AWSUtils.uploadFile(file, key, result -> {
            String url = "https://storage.example/public/" + result.getKey();
            photoMap.put(position, url);
            // Submit only once every photo has been uploaded, keeping the original order
            if (photoMap.size() == mSelectedPhotos.size()) {
                dismissLoadingDialog();
                for (int i = 0; i < mSelectedPhotos.size(); i++) {
                    // Reading by index restores photo order: uploads finishing as 2, 0, 1 still
                    // yield [url0, url1, url2].
                    uploadList.add(photoMap.get(i));
                }
                // Cleared so that a later commit starts from an empty map.
                photoMap.clear();
                feedback();
            }
        }, storageException -> {
            // After a failed upload, feedback is not sent and the partial photoMap stays until
            // the next commit clears it.
            dismissLoadingDialog();
            showToast(getString(R.string.blood_text_sorry_upload_failed_please_try_again));
        });
    }

    private void feedback() {
        // The user id is set only when user info exists, and image URLs and order id only when
        // non-empty; otherwise those fields stay unset on the request.
        ReqFeedback reqFeedback = new ReqFeedback();
        if (UserManager.getInstance().getUserInfo() != null) {
            reqFeedback.setUserid(UserManager.getInstance().getUserId());
        }
        reqFeedback.setContent(mBinding.edtFeedback.getText().toString().trim());
        reqFeedback.setEmail(mBinding.edtEmail.getText().toString().trim());
        if (uploadList != null && !uploadList.isEmpty()) {
            reqFeedback.setImage_url(uploadList);
        }
        if (!TextUtils.isEmpty(mBinding.edtOrder.getText().toString().trim())) {
            reqFeedback.setOrder_id(mBinding.edtOrder.getText().toString().trim());
        }
        // The call is bound to the activity until DESTROY. An error logs and shows the no-network
        // toast, leaving the screen open for a retry; success shows a toast, sends the success
        // analytics event and closes the screen.
        BloodApiService.Factory.create()
                .feedback(reqFeedback.toRequestBody())
                .compose(RxSchedulers.compose(this, bindUntilEvent(ActivityEvent.DESTROY)))
                .subscribe(new BloodAPIObserver(this, new BloodAPICallback<Object>() {
                    @Override
                    public void onError(Throwable t) {
                        AnkeLog.e(TAG, t.toString());
                        showToast(R.string.anke_label_no_net);
                    }

                    @Override
                    public void onNext(Object o) {
                        showToast(R.string.blood_text_feedback_success);
                        if (UserManager.getInstance().isTouristLogin()) {
                            BloodUtil.setFirebaseAnalytics(FeedbackActivity.this, "T_Mine_Feedback_S");
                        } else if (UserManager.getInstance().isLogin()) {
                            BloodUtil.setFirebaseAnalytics(FeedbackActivity.this, "F_Mine_Feedback_S");
                        }
                        finish();
                    }
                }));
    }

    /**
     * 检测按钮是否置灰或者是可点击状态
     */
    private boolean checkButtonEnabled() {
        // The button is enabled only when the feedback text is non-blank and the trimmed email
        // passes the regex; photos and order number play no part. The return value mirrors the
        // state that was set.
        if (TextUtils.isEmpty(mBinding.edtFeedback.getText().toString().trim())) {
            mBinding.btnCommit.setEnabled(false);
            return false;
        } else if (!RegexUtils.isEmail(mBinding.edtEmail.getText().toString().trim())) {
            mBinding.btnCommit.setEnabled(false);
            return false;
        }
        mBinding.btnCommit.setEnabled(true);
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful picker result with request code 102 is handled here.
        if (Activity.RESULT_OK == resultCode && requestCode == 102) {
            BloodUtil.setFirebaseAnalytics(this, "T_Mine_Commun_Publish_Del");
            mSelectedPhotos = data.getParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS);
            // An empty or missing result leaves the previous selection and grid untouched.
            if (mSelectedPhotos != null && !mSelectedPhotos.isEmpty()) {
                mSelectedPath.clear();
                for (Photo photo : mSelectedPhotos) {
                    mSelectedPath.add(photo.path);
                }
                // Three photos fill the grid, so the "add" tile is appended only below that, and
                // replaceData then redraws the grid from the rebuilt list.
                if (mSelectedPath.size() < 3) {
                    mSelectedPath.add("add");
                }
                mImageGridAdapter.replaceData(mSelectedPath);
            }
            data.getBooleanExtra(EasyPhotos.RESULT_SELECTED_ORIGINAL, false);
        }
    }
}
