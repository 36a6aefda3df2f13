/*
 * Drives one BLE session through the GATT callbacks in sequence: connectGatt,
 * onConnectionStateChange (which starts service discovery), onServicesDiscovered,
 * onDescriptorWrite. Once the notification descriptor write succeeds, the session broadcasts that
 * it is ready. sGatt and mBleHelper are static, so every BLEManager instance shares them.
 * closeService or startBluetoothLeService on any instance therefore tears down the link another
 * instance opened. Notifications pass only to the helper bound to the current gatt. Receivers
 * learn the link state from the two package-local broadcasts matched by
 * makeGattUpdateIntentFilter.
 */
package com.garsavel.bloodoxygen.oximeter.module.ble.service;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import java.io.IOException;
import java.util.Arrays;
import java.util.UUID;

/**
 * GATT link to a PC-60F type oximeter: connects to the address, discovers the UART service,
 * enables notifications on its TX characteristic and broadcasts ACTION_NOTIFICATION_SUCCESS. The
 * link, held in mBleHelper, buffers what the oximeter notifies and writes to its RX characteristic.
 */
public class BLEManager {

    private static final String TAG = "BLEManager";
    public static final String ACTION_GATT_DISCONNECTED = "com.example.bluetooth.le.ACTION_GATT_DISCONNECTED";
    public static final String ACTION_NOTIFICATION_SUCCESS = "com.example.bluetooth.le.notification.success";
    private static final UUID SERVICE = UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e");
    private static final UUID RX = UUID.fromString("6e400002-b5a3-f393-e0a9-e50e24dcca9e");
    private static final UUID TX = UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca9e");
    /**
     * This is the standard client characteristic configuration descriptor.
     * setCharacteristicNotification only routes notifications inside Android; writing
     * ENABLE_NOTIFICATION_VALUE to this descriptor is what makes the oximeter start sending them.
     */
    private static final UUID CCC = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /** The current link; null until notifications are set up and after closeService. */
    public static BleHelper mBleHelper;
    /** There is one oximeter link per app, whichever BLEManager opened it. */
    private static BluetoothGatt sGatt;

    private final Activity mActivity;
    private final BluetoothAdapter mAdapter;

    public BLEManager(Activity activity, BluetoothAdapter adapter) {
        mActivity = activity;
        // Even the default adapter is null on a device without Bluetooth, which is why
        // startBluetoothLeService checks it.
        mAdapter = adapter != null ? adapter : BluetoothAdapter.getDefaultAdapter();
    }

    public static IntentFilter makeGattUpdateIntentFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_GATT_DISCONNECTED);
        filter.addAction(ACTION_NOTIFICATION_SUCCESS);
        return filter;
    }

    public void startBluetoothLeService(String mac) {
        // checkBluetoothAddress accepts only the upper-case, colon-separated form such as
        // 00:11:22:AA:BB:CC. A null, lower-case or malformed address is rejected before any
        // connection attempt.
        if (mAdapter == null || !BluetoothAdapter.checkBluetoothAddress(mac)) {
            Log.e(TAG, "cannot connect to " + mac);
            return;
        }
        // Any earlier link is released first, so only one GATT client stays open and the old
        // helper stops buffering.
        closeService();
        BluetoothDevice device = mAdapter.getRemoteDevice(mac);
        // autoConnect false makes a single direct attempt, and TRANSPORT_LE forces the LE
        // transport on dual-mode devices.
        sGatt = device.connectGatt(mActivity, false, mCallback, BluetoothDevice.TRANSPORT_LE);
    }

    /** Asks the oximeter to drop the link; ACTION_GATT_DISCONNECTED follows. */
    public void disconnect() {
        if (sGatt != null) {
            sGatt.disconnect();
        }
    }

    public void closeService() {
        // Once closed, the helper drops new notifications and refuses writes, but bytes already
        // buffered can still be read. Readers and senders holding the helper keep their own
        // reference.
        if (mBleHelper != null) {
            mBleHelper.close();
            mBleHelper = null;
        }
        if (sGatt != null) {
            sGatt.close();
            sGatt = null;
        }
    }

    private void broadcast(String action) {
        // setPackage restricts delivery to receivers in this app.
        mActivity.sendBroadcast(new Intent(action).setPackage(mActivity.getPackageName()));
    }

    private final BluetoothGattCallback mCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            // Callbacks from a gatt that has since been replaced are ignored, so a late disconnect
            // from an old link does not announce that the new one dropped.
            if (gatt != sGatt) {
                return;
            }
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                // status is not checked; any report of a connection starts service discovery.
                gatt.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // The helper is closed here but left in place, and sGatt stays open; releasing
                // both is left to closeService.
                if (mBleHelper != null) {
                    mBleHelper.close();
                }
                broadcast(ACTION_GATT_DISCONNECTED);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            // Each lookup depends on the one before, so a single null check covers failed
            // discovery, a missing service, either missing characteristic and a missing
            // descriptor.
            BluetoothGattService service = status == BluetoothGatt.GATT_SUCCESS ? gatt.getService(SERVICE) : null;
            BluetoothGattCharacteristic tx = service == null ? null : service.getCharacteristic(TX);
            BluetoothGattCharacteristic rx = service == null ? null : service.getCharacteristic(RX);
            BluetoothGattDescriptor ccc = tx == null ? null : tx.getDescriptor(CCC);
            // Short-circuiting means notification is enabled only after rx and ccc are found, and
            // ccc is non-null only when tx is.
            if (rx == null || ccc == null || !gatt.setCharacteristicNotification(tx, true)) {
                Log.e(TAG, "no oximeter service on " + gatt.getDevice().getAddress());
                // Disconnecting here leads to STATE_DISCONNECTED and then the
                // ACTION_GATT_DISCONNECTED broadcast.
                gatt.disconnect();
                return;
            }
            // The helper is published before the descriptor write, so notifications that arrive as
            // soon as the oximeter enables them are already buffered.
            mBleHelper = new BleHelper(gatt, rx);
            ccc.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            gatt.writeDescriptor(ccc);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            // Writes to any other descriptor do not affect setup.
            if (!CCC.equals(descriptor.getUuid())) {
                return;
            }
            if (status == BluetoothGatt.GATT_SUCCESS) {
                broadcast(ACTION_NOTIFICATION_SUCCESS);
            } else {
                gatt.disconnect();
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value) {
            // A local copy keeps the check and the call on the same helper even if closeService
            // clears the field on another thread.
            BleHelper helper = mBleHelper;
            // Checking the helper's own gatt drops notifications that belong to an older link.
            if (helper != null && helper.mGatt == gatt && TX.equals(characteristic.getUuid())) {
                helper.receive(value);
            }
        }

        /** Before Android 13 the value comes only through this form. */
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            onCharacteristicChanged(gatt, characteristic, characteristic.getValue());
        }
    };

    /**
     * Reads and writes over one GATT link: notified bytes wait in a buffer until read.
     */
    public static class BleHelper {
        private final BluetoothGatt mGatt;
        private final BluetoothGattCharacteristic mRx;
        /**
         * Unread bytes in arrival order. Each notification grows this by allocating a fresh,
         * larger array.
         */
        private byte[] mData = new byte[0];
        /**
         * Once set, incoming bytes are dropped and writes fail, but reads go on until the buffer
         * is empty.
         */
        private boolean mClosed;

        BleHelper(BluetoothGatt gatt, BluetoothGattCharacteristic rx) {
            mGatt = gatt;
            mRx = rx;
        }

        synchronized void receive(byte[] value) {
            if (mClosed || value == null) {
                return;
            }
            // With 3 bytes waiting and 5 arriving, the new 8-byte array holds the new bytes at
            // indices 3 to 7.
            byte[] data = Arrays.copyOf(mData, mData.length + value.length);
            System.arraycopy(value, 0, data, mData.length, value.length);
            mData = data;
        }

        public synchronized int available() throws IOException {
            // Throws only when the link is closed and nothing is left, so bytes that arrived
            // before the close can still be drained.
            if (mClosed && mData.length == 0) {
                throw new IOException("link closed");
            }
            return mData.length;
        }

        /** Moves up to buffer.length waiting bytes into buffer; returns how many. */
        public synchronized int read(byte[] buffer) throws IOException {
            // Reads never block: with nothing waiting they return 0. With 8 bytes waiting and a
            // 5-byte buffer, 5 are returned and 3 stay for the next read.
            int n = Math.min(available(), buffer.length);
            System.arraycopy(mData, 0, buffer, 0, n);
            mData = Arrays.copyOfRange(mData, n, mData.length);
            return n;
        }

        /**
         * Discards waiting bytes without closing; later notifications are still buffered.
         */
        public synchronized void clean() {
            mData = new byte[0];
        }

        public void write(byte[] data) throws IOException {
            // Only the closed check holds the lock; the GATT call runs outside it, so receive and
            // read are not kept waiting by a write.
            synchronized (this) {
                if (mClosed) {
                    throw new IOException("link closed");
                }
            }
            mRx.setValue(data);
            // A refused write becomes an IOException and the data is not retried.
            if (!mGatt.writeCharacteristic(mRx)) {
                throw new IOException("write refused");
            }
        }

        synchronized void close() {
            // Closing leaves the buffer intact so read can still drain it.
            mClosed = true;
        }
    }
}
