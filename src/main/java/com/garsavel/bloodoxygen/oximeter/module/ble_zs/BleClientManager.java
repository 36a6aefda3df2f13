/*
 * Lazily builds one shared BluetoothClient on the application context, using double-checked
 * locking, so every caller in the process scans and connects through the same instance.
 */
package com.garsavel.bloodoxygen.oximeter.module.ble_zs;

import cn.anke.common.core.util.Utils;

import com.inuker.bluetooth.library.BluetoothClient;

public class BleClientManager {

    private static volatile BluetoothClient mClient;

    public static BluetoothClient getClient() {
        if (mClient == null) {
            synchronized (BleClientManager.class) {
                if (mClient == null) {
                    mClient = new BluetoothClient(Utils.getApp());
                }
            }
        }
        return mClient;
    }

}
