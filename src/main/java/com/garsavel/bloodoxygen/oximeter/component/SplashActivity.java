/*
 * Shows the startup screen full screen and records startup settings in shared preferences. It
 * stores the "privacy" flag (default true), the app version name, and a language code. After a
 * fixed delay it hands off to the privacy screen or the main screen.
 */
package com.garsavel.bloodoxygen.oximeter.component;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import cn.anke.common.core.ui.base.BaseActivity;
import cn.anke.common.core.util.AnkeLog;
import cn.anke.common.core.util.HandlerUtils;
import cn.anke.common.core.util.SPUtils;

import com.garsavel.bloodoxygen.oximeter.databinding.BloodActivitySplashBinding;
import com.garsavel.bloodoxygen.oximeter.feature.mainpage.MainActivity;
import com.garsavel.bloodoxygen.oximeter.feature.mine.PrivacyActivity;

/**
 * 启动页
 */
public class SplashActivity extends BaseActivity {

    private static final String TAG = "SplashActivity";

    private BloodActivitySplashBinding mBinding;
    private boolean isShowPrivacy;
    private String versionName;

    private static final int DELAY_MILLIS = 1500;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Draws behind the status and navigation bars and hides the status bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    @Override
    protected void initData() {
        isShowPrivacy = SPUtils.getInstance().getBoolean("privacy", true);
        try {
            // If the package lookup fails, the version is stored as null.
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            versionName = null;
            AnkeLog.e(e.toString());
        }
        SPUtils.getInstance().put("version", versionName);
        saveLan();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initEvent() {
        jump();
    }

    private void saveLan() {
        // Matches the locale's language code by substring against five languages, and anything
        // else falls back to "en". For example, "fr" stores "fr" and "ja" stores "en".
        String lan = getResources().getConfiguration().locale.getLanguage();
        String language = "en";
        if(lan.contains("en")){
            language="en";
        }else if(lan.contains("fr")){
            language="fr";
        }else if(lan.contains("de")){
            language="de";
        }else if(lan.contains("it")){
            language="it";
        }else if(lan.contains("es")){
            language="es";
        }
        SPUtils.getInstance().put("lan", language);
    }


    private void jump() {
        // After the 1500 ms delay the splash opens either the privacy screen or the main screen,
        // then finishes so Back never returns to it; a splash already closed opens nothing.
        HandlerUtils.runOnUiThreadDelay(() -> {
            if (isFinishing()) {
                return;
            }
            if (isShowPrivacy) {
                openActivity(PrivacyActivity.class);
                finish();
            } else {
                openActivity(MainActivity.class);
                finish();
            }
        }, DELAY_MILLIS);
    }

}
