// Stand-in for BluetoothKit 1.4.0 (com.inuker.bluetooth:library, not served): link changes of one
// address, status Constants.STATUS_CONNECTED (16) or STATUS_DISCONNECTED (32).
package com.inuker.bluetooth.library.connect.listener;

public abstract class BleConnectStatusListener {
    public abstract void onConnectStatusChanged(String mac, int status);
}
