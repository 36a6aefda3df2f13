/*
 * Shows previews of two generated report files and lets the user share the PDF and the CSV.
 * initData reads the date range, name, birth date, gender and the two report objects from the
 * launching extras, opens the loading dialog and starts CreatePdfReportTask. That task writes both
 * files into the "report" folder under the app's files directory, named by a millisecond
 * timestamp. Its callbacks put the rendered bitmaps into the two pager pages built in initView and
 * enable the save buttons. Those buttons rebuild the file path from filePath and file_name and
 * pass it to shareFile. The tab strip and the view pager keep each other in step through two
 * listeners.
 */
package com.garsavel.bloodoxygen.oximeter.feature.report;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import com.garsavel.bloodoxygen.oximeter.R;
import com.garsavel.bloodoxygen.oximeter.base.BloodBaseActivity;
import com.garsavel.bloodoxygen.oximeter.customview.gender_view.Gender;
import com.garsavel.bloodoxygen.oximeter.databinding.BloodActivityReportBinding;
import com.garsavel.bloodoxygen.oximeter.module.network.entity.response.BloodOxygen;
import com.garsavel.bloodoxygen.oximeter.module.network.entity.response.HeartRateReport;
import com.garsavel.bloodoxygen.oximeter.module.pdf.CreatePdfReportTask;
import com.garsavel.bloodoxygen.oximeter.utils.BloodUtil;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.io.File;
import java.util.ArrayList;

public class CreateReportActivity extends BloodBaseActivity {

    private static final String TAG = "ReportActivity";
    BloodActivityReportBinding mBinding;
    private ArrayList<View> viewpages;
    /**
     * The four strings come from the extras and go to the task unchanged; from_date and end_date
     * also fill the time-span label.
     */
    private String from_date, end_date, name, birth;
    /**
     * Holds the localized label rather than the gender code, because the task takes this text
     * directly.
     */
    private String sex;
    private BloodOxygen bloodOxygen;
    private HeartRateReport heartRateReport;
    /**
     * Ends with a slash so that file_name and an extension can be appended directly, as the share
     * buttons do.
     */
    private String filePath;
    /**
     * Set just before the task starts, so both share buttons point at the files of the latest
     * generation.
     */
    private String file_name;

    /**
     * Generation starts only when both report objects arrived in the extras. If the report folder
     * cannot be created, nothing is generated and the loading dialog stays open, because only the
     * task's onFinish and onError dismiss it.
     */
    private synchronized void CreateReport() {
        // Posting through runOnUiThread keeps the field reads, the task start and the callback
        // wiring on the main thread whichever thread calls this.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (heartRateReport != null && bloodOxygen != null) {

                    // Uses the same path as filePath, so the task always writes into a folder that
                    // exists or was just created.
                    if (!isFolderExists(getFilesDir() + "/report/")) {
                        return;
                    }
                    // The current time in milliseconds gives each run a new base name, e.g.
                    // 1234567890123, which becomes 1234567890123.pdf and 1234567890123.csv.
                    file_name = String.valueOf(System.currentTimeMillis());
                    // Arguments are positional and must stay in the order the task constructor
                    // expects; several are plain Strings, so a swap would still compile.
                    CreatePdfReportTask task = new CreatePdfReportTask(CreateReportActivity.this,
                            filePath,
                            file_name,
                            heartRateReport,
                            bloodOxygen,
                            from_date,
                            end_date,
                            name,
                            sex,
                            birth);
                    task.setCallBack(new CreatePdfReportTask.CallBack() {
                        @Override
                        public void onCreatePdfSuccess(Bitmap bloodOxygenBitmap, Bitmap heartRateBitmap) {
                            // The PDF button becomes usable only once the PDF exists, so a share
                            // tap cannot reach a missing file through this path.
                            mBinding.btnSavePdf.setSelected(true);
                            mBinding.btnSavePdf.setEnabled(true);
                            // Index 0 is the blood oxygen page and index 1 the heart rate page,
                            // matching the order of viewpages.add in initView; reordering that
                            // list would swap the images.
                            ImageView bloodOxygenImage = viewpages.get(0).findViewById(R.id.iv_image);
                            bloodOxygenImage.setImageBitmap(bloodOxygenBitmap);
                            ImageView heartRateImage = viewpages.get(1).findViewById(R.id.iv_image);
                            heartRateImage.setImageBitmap(heartRateBitmap);
                            BloodUtil.setFirebaseAnalytics(CreateReportActivity.this, "F_Chart_Report_GR_PDF");
                        }

                        @Override
                        public void onCreateCsvSuccess() {
                            // Enabled independently of the PDF button, so one file can be shared
                            // even if only that one was produced.
                            mBinding.btnSaveCsv.setSelected(true);
                            mBinding.btnSaveCsv.setEnabled(true);
                            BloodUtil.setFirebaseAnalytics(CreateReportActivity.this, "F_Chart_Report_GR_CSV");
                        }

                        @Override
                        public void onFinish() {
                            dismissLoadingDialog();
                        }

                        @Override
                        public void onError() {
                            // Both files failed, so onFinish won't come: the dialog closes here.
                            dismissLoadingDialog();
                            showToast("Create Report Failed");
                        }
                    });
                    task.execute();

                }
            }
        });

    }

    /**
     * Returns true when the path already exists (only exists() is checked, not whether it is a
     * directory) or when mkdir creates it. mkdir creates only the last level, which is enough here
     * because the files directory is the parent.
     */
    boolean isFolderExists(String strFolder) {
        File file = new File(strFolder);
        if (!file.exists()) {
            if (file.mkdir()) {
                return true;
            } else
                return false;
        }
        return true;
    }

    /**
     * Keeps the tab strip on the page reached by swiping; the tab listener in initEvent drives the
     * other direction.
     */
    class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            mBinding.tabReport.setCurrentTab(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    @Override
    protected void initData() {
        filePath = getFilesDir() + "/report/";
        // The keys read below must match the ones ReportSettingActivity.toCreateReportActivity
        // puts; note that the heart rate report travels under "heartRate".
        Bundle bundle = getIntent().getExtras();
        from_date = bundle.getString("from_date");
        end_date = bundle.getString("end_date");
        name = bundle.getString("name");
        birth = bundle.getString("birth");
        int gender = bundle.getInt("gender");
        bloodOxygen = (BloodOxygen) bundle.getSerializable("bloodOxygen");
        heartRateReport = (HeartRateReport) bundle.getSerializable("heartRate");
        // Any gender code other than Gender.MALE yields the female label.
        if (gender == Gender.MALE)
            sex = getResources().getString(R.string.blood_text_gender_male);
        else
            sex = getResources().getString(R.string.blood_text_gender_female);

        // The dialog opened here is closed by the task's onFinish or onError callback.
        showLoadingDialog();
        CreateReport();
    }

    /**
     * Tab positions map one to one onto pager items, so this array should list the same two report
     * types in the same order as viewpages.
     */
    protected String[] getTabNameArray() {
        return getResources().getStringArray(R.array.blood_report_type);
    }

    @Override
    protected void initView() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.blood_activity_report);
        setTitleCenter(Gravity.CENTER);
        setToolBarTitle(getString(R.string.blood_text_report_setting));
        // Runs after setContentView because initTabView writes to the bound tab view.
        initTabView(getTabNameArray());

        viewpages = new ArrayList<>();
        // These drawables are placeholders that onCreatePdfSuccess replaces with the rendered
        // report bitmaps.
        viewpages.add(getImageViewByResId(R.drawable.blood_ic_blood_oxygen_preview));
        viewpages.add(getImageViewByResId(R.drawable.blood_ic_heart_rate_preview));
        ImagePagerAdapter pagerAdapter = new ImagePagerAdapter(this, viewpages);
        mBinding.vpReport.setScroll(true);
        mBinding.vpReport.setAdapter(pagerAdapter);
        mBinding.tvReportTimeSpace.setText(String.format(getString(R.string.blood_text_report_time_space),from_date,end_date));
    }

    /**
     * Inflated without a parent, so the view can be attached later by
     * ImagePagerAdapter.instantiateItem; the iv_image inside it is what the task callback fills.
     */
    public View getImageViewByResId(int resId) {
        View view = LayoutInflater.from(this).inflate(R.layout.blood_report_preview_imageview, null);
        ((ImageView) view.findViewById(R.id.iv_image)).setImageResource(resId);
        return view;
    }


    @Override
    protected void loadData() {
    }


    /**
     * A text-only tab: both icon ids are 0.
     */
    private CustomTabEntity createTabView(final String text) {
        return new CustomTabEntity() {
            @Override
            public String getTabTitle() {
                return text;
            }

            @Override
            public int getTabSelectedIcon() {
                return 0;
            }

            @Override
            public int getTabUnselectedIcon() {
                return 0;
            }

        };
    }

    private void initTabView(@NonNull String[] tabNameArray) {
        ArrayList<CustomTabEntity> arrayList = new ArrayList<>();
        for (String name : tabNameArray) {
            CustomTabEntity tabEntity = createTabView(name);
            arrayList.add(tabEntity);
        }
        mBinding.tabReport.setTabData(arrayList);
    }


    /**
     * Shares an existing file through the system chooser, or shows a toast if the path does not
     * exist. From API 24 a content URI from FileProvider is sent with a read grant; the authority
     * string must match the provider declared for the app. Older versions send a plain file URI.
     * fileType becomes the MIME subtype, e.g. "pdf" gives "application/pdf".
     */
    public void shareFile(Context context, String filePath, String fileType) {
        File file = new File(filePath);
        if (file.exists()) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            if (Build.VERSION.SDK_INT >= 24) {
                Uri apkUri = FileProvider.getUriForFile(
                        context, "com.garsavel.bloodoxygen.oximeter" + ".fileProvider"
                        , file);

                intent.putExtra(Intent.EXTRA_STREAM, apkUri);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
            }
            intent.setType("application/" + fileType);
            // setFlags replaces every flag set earlier, including the read grant added for API 24
            // and up, so the grant is added again on the next line.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(Intent.createChooser(intent, getString(R.string.blood_text_share_file)));
        } else {
            Toast.makeText(context, getString(R.string.blood_text_file_note_exist), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void initEvent() {
        mBinding.vpReport.setOnPageChangeListener(new PageChangeListener());
        mBinding.btnSavePdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!"".equals(filePath)) {
                    BloodUtil.setFirebaseAnalytics(CreateReportActivity.this, "F_Chart_Report_GR_PDF_S");
                    // With filePath ".../files/report/" and file_name "1234567890123", this shares
                    // ".../files/report/1234567890123.pdf".
                    shareFile(CreateReportActivity.this, filePath + file_name + ".pdf", "pdf");
                }
            }
        });

        mBinding.btnSaveCsv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!"".equals(filePath)) {
                    BloodUtil.setFirebaseAnalytics(CreateReportActivity.this, "F_Chart_Report_GR_CSV_S");
                    shareFile(CreateReportActivity.this, filePath + file_name + ".csv", "csv");
                }
            }
        });
        // Moves the pager when a tab is tapped; PageChangeListener updates the tab after a swipe.
        mBinding.tabReport.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mBinding.vpReport.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }
}
