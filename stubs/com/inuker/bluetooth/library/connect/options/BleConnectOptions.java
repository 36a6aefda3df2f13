// Stand-in for BluetoothKit 1.4.0 (com.inuker.bluetooth:library, not served): how long and how
// often a connect is tried.
package com.inuker.bluetooth.library.connect.options;

public class BleConnectOptions {
    private final int mConnectRetry, mConnectTimeout;

    private BleConnectOptions(Builder builder) {
        mConnectRetry = builder.mConnectRetry;
        mConnectTimeout = builder.mConnectTimeout;
    }

    /** Time after which a connect that finds no device reports failure: every try timed out. */
    public long getFailAfterMillis() {
        return (long) mConnectTimeout * (mConnectRetry + 1);
    }

    public static class Builder {
        private int mConnectRetry, mConnectTimeout = 30000;

        public Builder setConnectRetry(int retry) {
            mConnectRetry = retry;
            return this;
        }

        public Builder setConnectTimeout(int millis) {
            mConnectTimeout = millis;
            return this;
        }

        /** Service discovery on the simulated oximeter never fails, so there is nothing to retry. */
        public Builder setServiceDiscoverRetry(int retry) {
            return this;
        }

        public Builder setServiceDiscoverTimeout(int millis) {
            return this;
        }

        public BleConnectOptions build() {
            return new BleConnectOptions(this);
        }
    }
}
