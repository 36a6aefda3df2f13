// Stand-in for BluetoothKit 1.4.0 (com.inuker.bluetooth:library, not served): the BLE client. It
// switches the phone's own Bluetooth adapter; the one device it can find, connect and hear from
// is standin.oximeter.SimulatedOximeter (nothing is found unless a run or test sets it). As in
// the library, every response arrives on the main thread.
package com.inuker.bluetooth.library;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;

import com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener;
import com.inuker.bluetooth.library.connect.options.BleConnectOptions;
import com.inuker.bluetooth.library.connect.response.BleConnectResponse;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.response.SearchResponse;

import java.util.UUID;

import standin.oximeter.SimulatedOximeter;

public class BluetoothClient {

    /** An advertising device shows up this long after a scan starts. */
    private static final long FOUND_MS = 500;
    private final Object mSearchToken = new Object();
    private SearchResponse mSearch;

    public BluetoothClient(Context context) {
    }

    public boolean isBluetoothOpened() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    public boolean openBluetooth() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.enable();
    }

    /** A new scan ends the one running. */
    public synchronized void search(SearchRequest request, SearchResponse response) {
        stopSearch();
        mSearch = response;
        Handler main = SimulatedOximeter.main();
        long now = SystemClock.uptimeMillis();
        main.post(response::onSearchStarted);
        SearchResult found = isBluetoothOpened() ? SimulatedOximeter.advertisement() : null;
        if (found != null) {
            main.postAtTime(() -> response.onDeviceFounded(found), mSearchToken, now + FOUND_MS);
        }
        main.postAtTime(() -> {
            synchronized (this) {
                if (mSearch == response) {
                    mSearch = null;
                }
            }
            response.onSearchStopped();
        }, mSearchToken, now + request.getDuration());
    }

    public synchronized void stopSearch() {
        if (mSearch != null) {
            SearchResponse response = mSearch;
            mSearch = null;
            Handler main = SimulatedOximeter.main();
            main.removeCallbacksAndMessages(mSearchToken);
            main.post(response::onSearchCanceled);
        }
    }

    public void connect(String mac, BleConnectOptions options, BleConnectResponse response) {
        if (!isBluetoothOpened()) {
            SimulatedOximeter.main().post(() -> response.onResponse(Constants.REQUEST_FAILED, null));
            return;
        }
        SimulatedOximeter.connect(mac, options.getFailAfterMillis(), response);
    }

    public void notify(String mac, UUID service, UUID character, BleNotifyResponse response) {
        SimulatedOximeter.notify(mac, service, character, response);
    }

    public void registerConnectStatusListener(String mac, BleConnectStatusListener listener) {
        SimulatedOximeter.listen(mac, listener, true);
    }

    public void unregisterConnectStatusListener(String mac, BleConnectStatusListener listener) {
        SimulatedOximeter.listen(mac, listener, false);
    }
}
