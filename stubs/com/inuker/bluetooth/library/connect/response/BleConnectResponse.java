// Stand-in for BluetoothKit 1.4.0 (com.inuker.bluetooth:library, not served): the connect result,
// 0 on success.
package com.inuker.bluetooth.library.connect.response;

import com.inuker.bluetooth.library.model.BleGattProfile;

public interface BleConnectResponse {
    void onResponse(int code, BleGattProfile data);
}
