// Stand-in for BluetoothKit 1.4.0 (com.inuker.bluetooth:library, not served): the services a
// connect found, handed to the connect response (the app reads nothing from it).
package com.inuker.bluetooth.library.model;

import java.util.List;
import java.util.UUID;

public class BleGattProfile {
    public final List<UUID> services;

    public BleGattProfile(List<UUID> services) {
        this.services = services;
    }
}
