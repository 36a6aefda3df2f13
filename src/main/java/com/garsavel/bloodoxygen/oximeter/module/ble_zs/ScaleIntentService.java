/*
 * Runs a background service that scans for BLE oximeters over and over and connects to the first
 * one whose advertised name matches a rule, then reports the outcome over EventBus. startTimer
 * schedules a task every 8 seconds. The task checks a shared-preference stop flag, turns Bluetooth
 * on if needed, and starts a scan whose results go to mSearchResponse. A successful connect stops
 * the timer, stores the device name and a connected flag in shared preferences, and posts the
 * result on a tag chosen by the matching rule. The stop flag, a connect success, the disconnect
 * event, the broadcast receiver and onDestroy all stop scanning through shutDownTimer.
 */
package com.garsavel.bloodoxygen.oximeter.module.ble_zs;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import cn.anke.common.core.util.HandlerUtils;
import cn.anke.common.core.util.SPUtils;

import com.garsavel.bloodoxygen.oximeter.R;
import com.garsavel.bloodoxygen.oximeter.utils.HexUtil;
import com.inuker.bluetooth.library.connect.options.BleConnectOptions;
import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.response.SearchResponse;

import java.util.Timer;
import java.util.TimerTask;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class ScaleIntentService extends Service {

    private static final String TAG = "ScaleIntentService";
    /**
     * startTimer creates mSearchTimer and mSearchTargetTask, and shutDownTimer nulls them. Both
     * methods are synchronized on the service, so the Timer thread, the EventBus async thread and
     * the main thread do not interleave changes to them.
     */
    private Timer mSearchTimer;
    private TimerTask mSearchTargetTask;
    private boolean isStopScan;
    /**
     * startTimer sets isTimerStart to true, and only onCreate clears it. So after the first start,
     * every onStartCommand calls shutDownTimer before rescheduling, and that method null-checks
     * both fields.
     */
    private boolean isTimerStart;
    private BleConnectOptions mOptions;
    private String mBleMac;
    private boolean isSearch = true;
    private Notification notification;

    @Override
    public void onCreate() {
        super.onCreate();
        // On Android O and later, the service posts a minimal notification on channel "120" and
        // enters the foreground with id 110. One second later, stopForeground(true) on the UI
        // thread removes it. The notification is kept so onStartCommand can repeat this step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel channel = new NotificationChannel("120", getString(R.string.app_name), NotificationManager.IMPORTANCE_MIN);
            manager.createNotificationChannel(channel);
            Notification.Builder builder = new Notification.Builder(getApplicationContext(), "120");
            notification = builder.build();
            startForeground(110, notification);
            HandlerUtils.runOnUiThreadDelay(() -> stopForeground(true), 1000);
        }
        EventBus.getDefault().register(this);
        // Each connect attempt retries up to 3 times with a 10-second timeout, and service
        // discovery likewise gets 3 retries of 10 seconds.
        mOptions = new BleConnectOptions.Builder()
                .setConnectRetry(3)
                .setConnectTimeout(10000)
                .setServiceDiscoverRetry(3)
                .setServiceDiscoverTimeout(10000)
                .build();

        isTimerStart = false;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Any running schedule is torn down first, so repeated start commands leave one 8-second
        // schedule rather than adding another.
        if (isTimerStart)
            shutDownTimer();
        startTimer();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notification != null) {
            startForeground(110, notification);
            HandlerUtils.runOnUiThreadDelay(() -> stopForeground(true), 1000);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Runs on an EventBus async thread for events posted with the "ble disconnect" tag. It ignores
     * the int payload and only stops the scan timer.
     */
    @Subscriber(mode = ThreadMode.ASYNC, tag = "ble disconnect")
    private void bleDisconnect(int obj) {
        Log.e(TAG, "蓝牙服务取消蓝牙搜索事件");
        shutDownTimer();
    }

    //开始定时
    public synchronized void startTimer() {

        // shutDownTimer leaves both fields null, so a start after a shutdown builds a fresh Timer
        // and TimerTask.
        isTimerStart = true;
        if (mSearchTimer == null)
            mSearchTimer = new Timer();
        if (mSearchTargetTask == null) {
            mSearchTargetTask = new TimerTask() {
                @Override
                public void run() {
                    // The stop flag is read again on every tick, so another component can halt
                    // scanning by writing true. The task then calls shutDownTimer from the Timer
                    // thread itself.
                    isStopScan = SPUtils.getInstance().getBoolean("stop scale ble scan tag", false);
                    Log.e(TAG, "isStopScan--" + isStopScan);
                    if (!isStopScan) {
                        Log.e(TAG, "启动搜索任务~~");
                        // Each scan lasts 8000 ms and runs once, which equals the timer period, so
                        // a new scan begins roughly as the previous one ends.
                        SearchRequest request = new SearchRequest.Builder().searchBluetoothLeDevice(8000, 1).build();
                        if (BleClientManager.getClient().isBluetoothOpened()) {
                            BleClientManager.getClient().search(request, mSearchResponse);
                        } else {
                            // When Bluetooth is off, the task asks for it to be turned on and
                            // waits 200 ms. It then searches whether or not the adapter has
                            // finished turning on.
                            BleClientManager.getClient().openBluetooth();
                            try {
                                Thread.sleep(200);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            BleClientManager.getClient().search(request, mSearchResponse);
                        }
                    } else {
                        shutDownTimer();
                    }
                }
            };
        }
        // A delay of 0 runs the first scan at once; later scans follow every 8000 ms until the
        // task is cancelled.
        mSearchTimer.schedule(mSearchTargetTask, 0, 8000);
    }

    //关闭定时
    public synchronized void shutDownTimer() {

        Log.e(TAG, "关闭蓝牙搜索定时器");
        if (mSearchTimer != null) {
            mSearchTimer.cancel();
            mSearchTimer = null;
        }
        if (mSearchTargetTask != null) {
            mSearchTargetTask.cancel();
            mSearchTargetTask = null;
        }
        // Cancelling the Timer does not end a scan already in progress, so the client's current
        // search is stopped too.
        BleClientManager.getClient().stopSearch();
    }

    private final SearchResponse mSearchResponse = new SearchResponse() {
        @Override
        public void onSearchStarted() {
        }

        @Override
        public void onDeviceFounded(SearchResult result) {
            // Two name rules pick the device family. The first is an exact match on one name. The
            // second is a name containing either of two substrings, or equal to a third ignoring
            // case. Each branch connects to the advertised address and answers on its own pair of
            // EventBus tags.
            if (result != null) {
                byte[] scanRecord = result.scanRecord;
                if (result.getName().equals("FSRK-sample-001")) {
                    Log.e(TAG, "蓝牙搜索到设备~~name--" + result.getName() + "\n" + result.getAddress() + "\n" + HexUtil.bytesToHexLowerCaseString(scanRecord));
                    mBleMac = result.getAddress();
                    // Code 0 is treated as success. Any other code posts the result on the failure
                    // tag, and the timer keeps scanning.
                    BleClientManager.getClient().connect(mBleMac, mOptions, (code, data) -> {
                        Log.e(TAG, "BLE连接返回结果--code--  " + code + "--连接的蓝牙--" + mBleMac);
                        if (code == 0) {
                            shutDownTimer();//连接成功关闭定时任务
                            BleClientManager.getClient().stopSearch();
                            SPUtils.getInstance().put("connected_device_name", result.getName());
                            SPUtils.getInstance().put("device is connected", true);
                            Log.e(TAG, "正生血氧BLE连接成功");
                            EventBus.getDefault().post(result, "register ble connect listener");
                        } else {

                            EventBus.getDefault().post(result, "ble_connect_fail");
                        }

                    });
                }
                else if (result.getName().contains("PC-60F") || "BabyMonitor".equalsIgnoreCase(result.getName()) || result.getName().contains("OxySmart")) {
                    Log.e(TAG, "蓝牙搜索到设备~~name--" + result.getName() + "\n" + result.getAddress() + "\n" + HexUtil.bytesToHexLowerCaseString(scanRecord));
                    mBleMac = result.getAddress();
                    BleClientManager.getClient().connect(mBleMac, mOptions, (code, data) -> {
                        Log.e(TAG, "BLE连接返回结果--code--  " + code + "--连接的蓝牙--" + mBleMac);
                        if (code == 0) {
                            shutDownTimer();//连接成功关闭定时任务
                            BleClientManager.getClient().stopSearch();
                            SPUtils.getInstance().put("connected_device_name", result.getName());
                            SPUtils.getInstance().put("device is connected", true);
                            Log.e(TAG, "乐普血氧BLE连接成功");
                            // Success handling matches the first branch, but the result goes to
                            // the tags ending in "lp", so a different listener handles this
                            // family.
                            EventBus.getDefault().post(result, "register ble connect listener lp");
                        } else {
                            EventBus.getDefault().post(result, "ble_connect_fail_lp");
                        }

                    });
                }

            }

        }

        @Override
        public void onSearchStopped() {
        }

        @Override
        public void onSearchCanceled() {
        }
    };


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e(TAG, "蓝牙服务关闭");
        // Matches the register call in onCreate, so EventBus stops delivering events to a
        // destroyed service. The scan timer stops with the service.
        EventBus.getDefault().unregister(this);
        shutDownTimer();
    }

    /**
     * A non-static inner receiver bound to one service instance. On the "stopBleReceiver" action
     * it stops that instance's scan timer.
     */
    public class StopScanReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("stopBleReceiver")) {// 拼配接收器需要接受到的信息
                Log.e(TAG, "接收到广播");
                shutDownTimer();
            }
        }
    }
}
