// Stand-in for BluetoothKit 1.4.0 (com.inuker.bluetooth:library, not served): a BLE scan of a
// given length, repeated a given number of times.
package com.inuker.bluetooth.library.search;

public class SearchRequest {
    private final long mDuration;

    private SearchRequest(long duration) {
        mDuration = duration;
    }

    public long getDuration() {
        return mDuration;
    }

    public static class Builder {
        private long mDuration;

        public Builder searchBluetoothLeDevice(int millis, int times) {
            mDuration += (long) millis * times;
            return this;
        }

        public SearchRequest build() {
            return new SearchRequest(mDuration);
        }
    }
}
