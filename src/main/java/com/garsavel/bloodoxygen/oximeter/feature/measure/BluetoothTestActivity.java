/*
 * Runs a Bluetooth connection test and hands its outcome to BluetoothResultActivity as an error
 * code. initView starts the chain: Bluetooth off gives 0001, a missing coarse location permission
 * 0003 and location turned off 0006; otherwise ScaleIntentService is started along with a
 * 20-second timer. Event-bus subscribers end the test with 1000 on a connect success or 0005 on a
 * failure. The timer ends it with 0002, and a broadcast receiver gives 0001 if Bluetooth is
 * switched off. Every outcome goes through goToResultActivity, which also finishes this screen,
 * and onDestroy unregisters the receiver and disposes the timer.
 */
package com.garsavel.bloodoxygen.oximeter.feature.measure;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import cn.anke.common.core.util.SPUtils;

import com.garsavel.bloodoxygen.oximeter.R;
import com.garsavel.bloodoxygen.oximeter.base.BloodBaseActivity;
import com.garsavel.bloodoxygen.oximeter.databinding.BloodActivityBluetoothTestBinding;
import com.garsavel.bloodoxygen.oximeter.module.ble_zs.BleClientManager;
import com.garsavel.bloodoxygen.oximeter.module.ble_zs.ScaleIntentService;
import com.garsavel.bloodoxygen.oximeter.utils.BloodUtil;
import com.inuker.bluetooth.library.search.SearchResult;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class BluetoothTestActivity extends BloodBaseActivity {
    private final String TAG = BluetoothTestActivity.class.getSimpleName();

    private BloodActivityBluetoothTestBinding mBinding;

    private BluetoothMonitorReceiver mBluetoothMonitorReceiver;
    private Disposable mDisposable;
    /**
     * Number of one-second ticks before the scan is treated as timed out.
     */
    private static final int SCAN_TIME = 20;

    @Override
    protected void initView() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.blood_activity_bluetooth_test);
        setTitleCenter(Gravity.CENTER);
        setToolBarTitle(getString(R.string.blood_text_bluetooth_diagnosis));
        mBinding.lottieFinger.setImageAssetsFolder("images");
        mBinding.lottieFinger.setAnimation("finger.json");
        mBinding.lottieFinger.playAnimation();

        // The test starts as soon as the view is set. The receiver is registered after it and is
        // still unregistered in onDestroy if startTest has already finished the screen.
        startTest();
        registerBluetooth();
    }

    private void startTest(){
        if (BleClientManager.getClient().isBluetoothOpened()) {
            checkLocation();
        } else {
            goToResultActivity("0001");
        }
    }

    /**
     * Only a false value acts, ending the test with 0006; true is ignored.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "update_location_service")
    public void updateLocationService(boolean isOpen) {
        if (!isOpen) {
            goToResultActivity("0006");
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void loadData() {

    }

    private void registerBluetooth() {
        mBluetoothMonitorReceiver = new BluetoothMonitorReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        registerReceiver(mBluetoothMonitorReceiver, filter);

    }

    class BluetoothMonitorReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action != null) {
                switch (action) {
                    case BluetoothAdapter.ACTION_STATE_CHANGED:
                        // States other than TURNING_OFF and OFF are ignored, and the default 0
                        // matches no case.
                        int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                        switch (blueState) {
                            case BluetoothAdapter.STATE_TURNING_ON:
                                break;
                            case BluetoothAdapter.STATE_ON:
                                break;
                            // Sets the stop flag in SPUtils to true; setupService clears it before
                            // a scan, and this file only writes it.
                            case BluetoothAdapter.STATE_TURNING_OFF:
                                //蓝牙正在关闭，停止扫描
                                SPUtils.getInstance().put("stop scale ble scan tag", true);
                                break;
                            case BluetoothAdapter.STATE_OFF:
                                //蓝牙开关关闭
                                goToResultActivity("0001");
                                break;
                        }
                        break;
                }
            }
        }
    }

    /**
     * A failed connection ends the test with 0005 and cancels the timeout so it cannot post 0002
     * later.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "ble_connect_fail")
    private void bleConnectFailListener(SearchResult data) {
        goToResultActivity("0005");
        stopTimer();
    }

    /**
     * A successful connection ends the test with 1000, and stopping the timer keeps the timeout
     * from firing afterwards.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "register ble connect listener")
    private void bleConnectSuccessListener(SearchResult data) {
        goToResultActivity("1000");
        stopTimer();
    }

    /**
     * The Lepu devices' connect results, posted on the "lp" tags, end the test the same way.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "ble_connect_fail_lp")
    private void bleConnectFailListenerLp(SearchResult data) {
        bleConnectFailListener(data);
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "register ble connect listener lp")
    private void bleConnectSuccessListenerLp(SearchResult data) {
        bleConnectSuccessListener(data);
    }


    private void checkLocation() {
        // The permission is checked before the system location switch, so a device missing both
        // reports 0003.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            //定位权限拒绝
            goToResultActivity("0003");
        } else {
            //定位权限允许
            if (!BloodUtil.isLocationEnable(this)) {
                goToResultActivity("0006");
            } else {
                setupService();
            }
        }
    }

    private void setupService() {
        // Resets the flag that the timeout and the Bluetooth receiver set to true, so each run
        // starts with it false.
        SPUtils.getInstance().put("stop scale ble scan tag", false);
        Intent scaleService = new Intent(BluetoothTestActivity.this, ScaleIntentService.class);
        // From Android 8.0 background service starts are restricted, so the service is started as
        // a foreground service there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // android 8.0以上系统使用 startForegroundService(intent)来启动前台服务
            startForegroundService(scaleService);
        } else {
            // 普通方式启动服务
            startService(scaleService);
        }
        // The timeout starts only once the service is running, so failures found earlier never
        // start it.
        startTimer();
    }

    /**
     * Passes the code as the "error_code" extra that BluetoothResultActivity reads, then finishes
     * this screen so back does not return to a test in progress.
     */
    private void goToResultActivity(String errorCode){
        Bundle bundle = new Bundle();
        bundle.putString("error_code", errorCode);
        openActivity(BluetoothResultActivity.class, bundle);
        finish();
    }
    
    private void startTimer(){
        // interval(0, 1 s).take(20) emits 0 to 19, one value per second starting at once. The
        // check fires on 19, about 19 seconds after start, then sets the stop flag and reports
        // 0002. Ticks run on io and are observed on the main thread because the handler opens an
        // activity.
        mDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(SCAN_TIME)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong ->{
                    if (aLong >= SCAN_TIME - 1){
                        SPUtils.getInstance().put("stop scale ble scan tag",true);
                        goToResultActivity("0002");
                        stopTimer();
                    }
                    
                });
    }
    
    /**
     * Disposes only a live subscription and then nulls the field, so repeated calls from the
     * listeners and onDestroy do nothing further.
     */
    private void stopTimer(){
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
            mDisposable = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mBluetoothMonitorReceiver != null) {
            unregisterReceiver(mBluetoothMonitorReceiver);
        }

        // Disposing here keeps a pending tick from opening the result screen after this one is
        // gone.
        stopTimer();
    }
}
