/*
 * Lets a signed-in user write a question with a title, a body and up to nine photos, and then
 * publish it. Draft state is read from SPUtils in initData and shown by initView. It is saved or
 * cleared through the dialog in onBackPressed. When the user publishes, sensitive words are masked
 * first, and only unchanged text goes on. If photos are selected, the path runs through
 * compressPicture and uploadPic to createQuestion. createQuestion sends the request and, on
 * success, posts the response on EventBus under "createQuestion", clears the draft and finishes.
 * mSelectedPhotos and mSelectedPath are kept in step, and the path list also holds an "add" entry
 * while fewer than nine photos are chosen.
 */
package com.garsavel.bloodoxygen.oximeter.feature.mine.question;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import cc.shinichi.library.ImagePreview;

import cn.anke.common.core.module.network.RxSchedulers;
import cn.anke.common.core.util.AnkeLog;
import cn.anke.common.core.util.SPUtils;
import cn.anke.common.core.util.TimeUtils;

import com.amplifyframework.storage.StorageItem;
import com.garsavel.bloodoxygen.oximeter.R;
import com.garsavel.bloodoxygen.oximeter.base.BloodBaseActivity;
import com.garsavel.bloodoxygen.oximeter.component.UserManager;
import com.garsavel.bloodoxygen.oximeter.customview.GlideEngine;
import com.garsavel.bloodoxygen.oximeter.customview.TextWatcherListener;
import com.garsavel.bloodoxygen.oximeter.customview.dialog.SaveDraftDialog;
import com.garsavel.bloodoxygen.oximeter.databinding.BloodActivityQuestionReportBinding;
import com.garsavel.bloodoxygen.oximeter.module.network.BloodAPICallback;
import com.garsavel.bloodoxygen.oximeter.module.network.BloodAPIObserver;
import com.garsavel.bloodoxygen.oximeter.module.network.entity.request.ReqQuestion;
import com.garsavel.bloodoxygen.oximeter.module.network.entity.response.RspQuestion;
import com.garsavel.bloodoxygen.oximeter.module.network.service.BloodApiService;
import com.garsavel.bloodoxygen.oximeter.utils.AWSUtils;
import com.garsavel.bloodoxygen.oximeter.utils.BloodUtil;
import com.garsavel.bloodoxygen.oximeter.utils.DateUtil;
import com.garsavel.bloodoxygen.oximeter.utils.ParcelableUtil;
import com.garsavel.bloodoxygen.oximeter.utils.SensitiveWordsUtils;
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
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

/** 问题上报页 */
public class ReportActivity extends BloodBaseActivity {

    private BloodActivityQuestionReportBinding mBinding;
    private ImageGridAdapter mImageGridAdapter;
    /**
     * Photos now chosen, in grid order. Their positions match mSelectedPath, apart from the add
     * entry at the end.
     */
    private ArrayList<Photo> mSelectedPhotos = new ArrayList<Photo>();
    /**
     * Grid data given to ImageGridAdapter. It holds one path per photo, plus the literal "add"
     * placeholder last while fewer than nine photos are chosen. The delete handler edits this list
     * directly and then notifies the adapter.
     */
    private ArrayList<String> mSelectedPath = new ArrayList<String>();
    /**
     * Draft text read in initData and written into the fields by initView.
     */
    private String mQuestionTitle;
    private String mQuestionContent;

    /**
     * Uploaded image URLs in photo order, which createQuestion sends as img_list. It is cleared
     * before each publish attempt.
     */
    private List<String> uploadList = new ArrayList<>();

    /**
     * Set once the user has published, saved or discarded, so onBackPressed stops offering the
     * draft dialog.
     */
    private boolean draftHandled = false;

    /**
     * Upload results keyed by photo index, so uploads that finish out of order still land in the
     * right slot of uploadList.
     */
    Map<Integer, String> photo_map = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Returns true only when the path names an existing file. Any exception while building or
     * checking the File, such as one from a null path, counts as missing.
     */
    public boolean fileIsExists(String strFile) {
        try {
            File f = new File(strFile);
            if (!f.exists()) {
                return false;
            }

        } catch (Exception e) {
            return false;
        }

        return true;
    }

    @Override
    protected void initData() {
        // Loaded here so the word list is ready before any publish press calls
        // replaceSensitiveWord.
        SensitiveWordsUtils.init(getApplicationContext());

        //缓存提问信息
        mQuestionTitle = SPUtils.getInstance().getString("question_title", "");
        mQuestionContent = SPUtils.getInstance().getString("question_content", "");
        // Each draft photo is stored under question_select_photo_<i> as a Base64 string of its
        // marshalled Parcel. The count key says how many to read.
        int count = SPUtils.getInstance().getInt("question_photo_count", 0);
        for (int i = 0; i < count; i++) {
            String encoded = SPUtils.getInstance().getString("question_select_photo_" + i, "");
            if (!TextUtils.isEmpty(encoded)) {
                // Reverses the save in onBackPressed: it decodes the Base64, unmarshalls the bytes
                // into a Parcel, then rebuilds the Photo through its CREATOR.
                Parcel parcel = ParcelableUtil.unmarshall(Base64.decode(encoded, Base64.DEFAULT));
                Photo photo = Photo.CREATOR.createFromParcel(parcel);
                // Photos whose files no longer exist are skipped. For example, a draft saved with
                // 3 photos, one of which was deleted since, restores 2.
                if (fileIsExists(photo.path)) {
                    mSelectedPhotos.add(photo);
                    mSelectedPath.add(photo.path);
                }
            }
        }

        // The picker placeholder is added only below the nine-photo limit, which matches the
        // picker's count.
        if (mSelectedPath.size() < 9) {
            mSelectedPath.add("add");
        }
    }

    /**
     * Reads the photo count before removing its key, because the loop needs it to find every
     * question_select_photo_<i> entry.
     */
    private void clearSP() {
        int count = SPUtils.getInstance().getInt("question_photo_count", 0);
        SPUtils.getInstance().remove("question_title");
        SPUtils.getInstance().remove("question_content");
        SPUtils.getInstance().remove("question_photo_count");
        for (int i = 0; i < count; i++) {
            SPUtils.getInstance().remove("question_select_photo_" + i);
        }
    }

    @Override
    protected void initView() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.blood_activity_question_report);
        setTitleCenter(Gravity.CENTER);
        setToolBarTitle(getString(R.string.blood_text_ask_question));

        // Shows the draft text loaded in initData.
        mBinding.edtContent.setText(mQuestionContent);
        mBinding.edtTitle.setText(mQuestionTitle);

        mBinding.rvImg.setLayoutManager(new GridLayoutManager(this, 3));
        mImageGridAdapter = new ImageGridAdapter(R.layout.blood_item_image_grid, mSelectedPath);
        mBinding.rvImg.setAdapter(mImageGridAdapter);
        // Sets the publish button for the restored text straight away, rather than waiting for an
        // edit.
        checkButtonEnabled();
    }

    @Override
    protected void initEvent() {
        // Title edits re-check the button at once. Content edits go through TextWatcherListener,
        // whose callback value is shown in tvNumber before the same check runs.
        mBinding.edtTitle.addTextChangedListener(new MyTextWatch());
        mBinding.edtContent.addTextChangedListener(
                new TextWatcherListener(500, content -> {
                    mBinding.tvNumber.setText(content);
                    checkButtonEnabled();
                }));

        mImageGridAdapter.setOnItemClickListener(
                (adapter, view, position) ->
                {
                    // A grid item is either a path or the add placeholder. Tapping the placeholder
                    // opens the picker; tapping any other item opens a full-screen preview of that
                    // path.
                    String item = (String) adapter.getData().get(position);
                    if ("add".equals(item)) {
                        selectPhoto();
                    } else {
                        ImagePreview.getInstance()
                                .setContext(this)
                                .setImage(item)
                                .setShowDownButton(false)
                                .setEnableDragClose(true)
                                .start();
                    }
                });

        mImageGridAdapter.setOnItemChildClickListener(
                (adapter, view, position) ->
                {
                    // Removes the tapped cell from both lists at the same position. Example with
                    // nine photos: deleting position 3 leaves eight paths, then add is appended to
                    // make nine, then the photo is dropped, giving eight photos plus the
                    // placeholder.
                    if (view.getId() == R.id.iv_delete) {
                        mSelectedPath.remove(position);
                        if (mSelectedPhotos != null && !mSelectedPhotos.isEmpty()) {
                            // 当图片列表已满，而要对其中一项进行删除时
                            // 先要在图片列表的最后添加一个添加按钮项
                            if (mSelectedPhotos.size() == 9) {
                                mSelectedPath.add("add");
                            }
                            mSelectedPhotos.remove(position);
                        }
                        // Notifies the grid of the removal at the tapped position. In the example
                        // above, the check below then announces the placeholder at index 8.
                        mImageGridAdapter.notifyItemRemoved(position);
                        // Nine items after a delete means the add item was appended above.
                        if (mSelectedPath.size() == 9) {
                            mImageGridAdapter.notifyItemInserted(mSelectedPath.size() - 1);
                        }
                    }
                });

        mBinding.tvPublish.setOnClickListener(
                v -> {
                    // Publishing needs a logged-in user; without one the press does nothing.
                    if (UserManager.getInstance().getUserInfo() == null) {
                        return;
                    }

                    String title = mBinding.edtTitle.getText().toString().trim();
                    String question = mBinding.edtContent.getText().toString().trim();

                    String maskedTitle =
                            SensitiveWordsUtils.replaceSensitiveWord(title, "*");
                    String maskedContent =
                            SensitiveWordsUtils.replaceSensitiveWord(question, "*");

                    // Goes on only when masking changed nothing. With photos, uploads run first
                    // and createQuestion is reached from the last upload callback. Without photos,
                    // the question is created directly.
                    if (maskedContent.equals(question) && maskedTitle.equals(title)) {
                        if (mSelectedPhotos != null && !mSelectedPhotos.isEmpty()) {
                            // Clears leftovers from an earlier failed attempt, so indices and URLs
                            // start fresh.
                            uploadList.clear();
                            photo_map.clear();
                            compressPicture();
                        } else {
                            createQuestion();
                        }

                    } else {
                        // Otherwise shows the tip and puts the starred text back in the fields, so
                        // the user sees what was masked. Nothing is sent.
                        mBinding.tvTips.setVisibility(View.VISIBLE);
                        mBinding.edtTitle.setText(maskedTitle);
                        mBinding.edtContent.setText(maskedContent);
                    }
                });
    }

    private void compressPicture() {
        showLoadingDialog();
        // Builds one compression job per photo, in selection order, each writing to a sibling
        // file. For example, /pics/a.jpg is saved as /pics/a(1).jpg, which leaves the source file
        // unchanged.
        List<GDImageBean> list = new ArrayList<>();
        for (int i = 0; i < mSelectedPhotos.size(); i++) {
            String path = mSelectedPhotos.get(i).path;
            String newPath =
                    path.substring(0, path.lastIndexOf("."))
                            + "(1)"
                            + path.substring(path.lastIndexOf("."));
            list.add(
                    new GDImageBean(
                            new GDConfig()
                                    .setWidth(2160)
                                    .setHeight(4096)
                                    .setChangeWH(true)
                                    .setSavePath(newPath)
                                    .setmPath(path)));
        }

        // The loading dialog stays up through compression and uploads. It is dismissed on a
        // compression error, on any upload error, or once every upload has finished.
        new GDCompressImageS(
                ReportActivity.this,
                list,
                new GDCompressImageSListener() {
                    @Override
                    public void OnSuccess(List<GDImageBean> list) {
                        // Each compressed file is uploaded with its position in the returned list
                        // as its index, and uploadPic uses that index to order the URLs.
                        for (int i = 0; i < list.size(); i++) {
                            uploadPic(new File(list.get(i).getmGDConfig().getSavePath()), i);
                        }
                    }

                    @Override
                    public void OnError(List<GDImageBean> list) {
                        showToast(getString(R.string.blood_text_sorry_upload_failed_please_try_again));
                        dismissLoadingDialog();
                    }
                });
    }

    /**
     * Opens the album with the camera option, images only, capped at nine. Passing the current
     * selection preselects it, so onActivityResult receives the whole new selection rather than
     * only additions. Request code 102 ties the two methods together.
     */
    private void selectPhoto() {
        BloodUtil.setFirebaseAnalytics(this, "F_Mine_Commun_Publish_Add");
        AlbumBuilder builder =
                //            选择（拍照+相册）
                EasyPhotos.createAlbum(this, true, GlideEngine.getInstance())
                        .setFileProviderAuthority("com.garsavel.bloodoxygen.oximeter.fileProvider")
                        .setVideo(false)
                        .setGif(false)
                        .setCleanMenu(true)
                        .setCount(9)
                        .setCleanMenu(false)
                        .setPuzzleMenu(false)
                        .setCameraLocation(0);

        if (mSelectedPhotos != null && !mSelectedPhotos.isEmpty()) {
            builder.setSelectedPhotos(mSelectedPhotos);
        }
        builder.start(102);
    }

    private void uploadPic(File file, int index) {
        AWSUtils.uploadFile(
                file,
                AWSUtils.getChatImageKey(file),
                result -> {
                    // Builds the URL from the storage key returned for this upload.
                    String url = "https://storage.example/public/" + result.getKey();
                    photo_map.put(index, url);
                    // Proceeds only when every photo has a URL. Example: three uploads completing
                    // in the order 2, 0, 1 fill the map in that order, but the loop copies indices
                    // 0, 1, 2, so uploadList keeps selection order.
                    if (photo_map.size() == mSelectedPhotos.size()) {
                        dismissLoadingDialog();
                        for (int i = 0; i < mSelectedPhotos.size(); i++) {
                            uploadList.add(photo_map.get(i));
                        }
                        // Emptied after copying, so a later attempt starts counting from zero.
                        photo_map.clear();

                        createQuestion();
                    }
                },
                error -> {
                    // A failed upload never adds its index to photo_map, so the map cannot fill
                    // and createQuestion is not reached on this attempt.
                    dismissLoadingDialog();
                    showToast(getString(R.string.blood_text_sorry_upload_failed_please_try_again));
                });
    }

    /**
     * Uploads several files in one call and shows a toast with the key of each stored item.
     */
    private void batchUploadFile(List<String> uploadFiles) {
        showLoadingDialog();
        AWSUtils.batchUploadFile(
                uploadFiles,
                result -> {
                    for (StorageItem item : result.getItems()) {
                        showToast("Item: " + item.getKey());
                    }
                    dismissLoadingDialog();
                },
                error -> {
                    dismissLoadingDialog();
                    showToast(getString(R.string.blood_text_sorry_upload_failed_please_try_again));
                });
    }

    /**
     * 输入监听
     */
    class MyTextWatch implements TextWatcher {

        /**
         * Runs after every title edit, so the button always follows the current title.
         */
        @Override
        public void afterTextChanged(Editable s) {
            checkButtonEnabled();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }

    /**
     * Enables publishing only when both the trimmed title and the trimmed content are non-empty,
     * so input made only of spaces keeps the button disabled. Returns the same state.
     */
    private boolean checkButtonEnabled() {
        if (TextUtils.isEmpty(mBinding.edtTitle.getText().toString().trim())) {
            mBinding.tvPublish.setEnabled(false);
            return false;
        }
        if (TextUtils.isEmpty(mBinding.edtContent.getText().toString().trim())) {
            mBinding.tvPublish.setEnabled(false);
            return false;
        }
        mBinding.tvPublish.setEnabled(true);
        return true;
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A missing result leaves the current grid and selection as they were; an empty one
        // empties both.
        if (RESULT_OK == resultCode && requestCode == 102) {
            BloodUtil.setFirebaseAnalytics(this, "F_Mine_Commun_Publish_Del");
            //返回对象集合：
            ArrayList<Photo> photos = data.getParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS);
            if (photos != null) {
                mSelectedPhotos = photos;
                mSelectedPath.clear();
                for (Photo item : mSelectedPhotos) {
                    mSelectedPath.add(item.path);
                }

                if (mSelectedPath.size() < 9) {
                    mSelectedPath.add("add");
                }
                mImageGridAdapter.replaceData(mSelectedPath);
            }
            data.getBooleanExtra(EasyPhotos.RESULT_SELECTED_ORIGINAL, false);
        }
    }

    /**
     * Re-runs the sensitive word check on the current fields, because this method is also reached
     * from the upload callback, well after the first check.
     */
    private void createQuestion() {
        if (UserManager.getInstance().getUserInfo() == null) {
            return;
        }

        String title = mBinding.edtTitle.getText().toString().trim();
        String question = mBinding.edtContent.getText().toString().trim();

        String maskedTitle =
                SensitiveWordsUtils.replaceSensitiveWord(title, "*");
        String maskedContent =
                SensitiveWordsUtils.replaceSensitiveWord(question, "*");

        if (maskedContent.equals(question) && maskedTitle.equals(title)) {
            ReqQuestion reqQuestion = new ReqQuestion();
            reqQuestion.setMid(UserManager.getInstance().getUserInfo().getMid());
            reqQuestion.setUserid(UserManager.getInstance().getUserId());
            reqQuestion.setTitle(title);
            reqQuestion.setContent(question);
            reqQuestion.setCtime(TimeUtils.getNowString());
            // img_list is set only when photos were uploaded; a text-only question leaves it
            // unset.
            if (uploadList != null && !uploadList.isEmpty()) {
                reqQuestion.setImg_list(uploadList);
            }
            // The request is bound to ActivityEvent.DESTROY, so its subscription ends if the
            // activity is destroyed while the request is running.
            BloodApiService.Factory.create()
                    .createQuestion(reqQuestion.toRequestBody())
                    .compose(RxSchedulers.compose(this, this.<RspQuestion>bindUntilEvent(ActivityEvent.DESTROY)))
                    .subscribe(
                            new BloodAPIObserver(
                                    this,
                                    new BloodAPICallback<RspQuestion>() {
                                        @Override
                                        public void onError(Throwable e) {
                                            // On failure the page stays open with the text intact,
                                            // so the user can press publish again.
                                            AnkeLog.e(e.toString());
                                            showToast(R.string.anke_label_no_net);
                                            BloodUtil.setFirebaseAnalytics(ReportActivity.this, "F_Mine_Commun_Publish_F");
                                        }

                                        @Override
                                        public void onNext(RspQuestion response) {
                                            // On success the response gets a display time of now
                                            // and is posted under the createQuestion tag for
                                            // listeners. Then the draft is marked handled, stored
                                            // draft keys are removed and the page closes.
                                            if (response != null) {
                                                response.setTime_des("just");
                                                response.setCtime(DateUtil.DateTimeToString("yyyy-MM-dd HH:mm:ss", new Date()));
                                                EventBus.getDefault().post(response, "createQuestion");
                                                draftHandled = true;
                                                BloodUtil.setFirebaseAnalytics(ReportActivity.this, "F_Mine_Commun_Publish_S");
                                                clearSP();
                                                finish();
                                            }
                                        }
                                    }));
        } else {
            mBinding.tvTips.setVisibility(View.VISIBLE);
            mBinding.edtTitle.setText(maskedTitle);
            mBinding.edtContent.setText(maskedContent);
        }
    }

    @Override
    public void onBackPressed() {
        String title = mBinding.edtTitle.getText().toString().trim();
        String question = mBinding.edtContent.getText().toString().trim();
        // Offers the draft dialog only if nothing has been decided yet and there is some title,
        // content or photo. Otherwise back works as usual.
        if (!draftHandled && (!TextUtils.isEmpty(title) || !TextUtils.isEmpty(question) || !mSelectedPhotos.isEmpty())) {
            SaveDraftDialog dialog = new SaveDraftDialog(this);
            dialog.setBtnText(getString(R.string.blood_text_save));
            dialog.setCallback(new SaveDraftDialog.SaveCallback() {
                @Override
                public void onOkClick() {
                    // Saving writes the same keys that initData reads: title, content, photo
                    // count, then each photo as a Base64 string of its marshalled Parcel.
                    SPUtils.getInstance().put("question_title", title);
                    SPUtils.getInstance().put("question_content", question);
                    SPUtils.getInstance().put("question_photo_count", mSelectedPhotos.size());

                    for (int i = 0; i < mSelectedPhotos.size(); i++) {
                        byte[] marshalled = ParcelableUtil.marshall(mSelectedPhotos.get(i));
                        SPUtils.getInstance().put("question_select_photo_" + i, Base64.encodeToString(marshalled, Base64.DEFAULT));
                    }
                    draftHandled = true;
                    dialog.dismiss();
                    BloodUtil.setFirebaseAnalytics(ReportActivity.this,"F_Mine_Commun_Publish_Save");
                    finish();
                }

                @Override
                public void onCancelClick() {
                    // Discarding clears any stored draft, so the next visit starts empty.
                    draftHandled = true;
                    clearSP();
                    BloodUtil.setFirebaseAnalytics(ReportActivity.this,"F_Mine_Commun_Publish_No_Save");
                    finish();
                }
            });
            dialog.showDialog();
        } else {
            super.onBackPressed();
        }
    }
}
