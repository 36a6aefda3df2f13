// Stand-in for BluetoothKit 1.4.0 (com.inuker.bluetooth:library, not served): one advertising
// device a scan found.
package com.inuker.bluetooth.library.search;

public class SearchResult {
    public final byte[] scanRecord;
    private final String mName, mAddress;

    public SearchResult(String name, String address, byte[] scanRecord) {
        mName = name;
        mAddress = address;
        this.scanRecord = scanRecord;
    }

    public String getName() {
        return mName;
    }

    public String getAddress() {
        return mAddress;
    }
}
