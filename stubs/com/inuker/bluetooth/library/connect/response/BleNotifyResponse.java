// Stand-in for BluetoothKit 1.4.0 (com.inuker.bluetooth:library, not served): onResponse tells
// whether the subscription took; onNotify brings each notified value.
package com.inuker.bluetooth.library.connect.response;

import java.util.UUID;

public interface BleNotifyResponse {
    void onNotify(UUID service, UUID character, byte[] value);

    void onResponse(int code);
}
