// Stand-in for Google Fit (not served): compile-only, see Fitness.
package com.google.android.gms.fitness.data;

import java.util.concurrent.TimeUnit;

/**
 * The Builder ignores every timestamp and field, and build() returns an empty point.
 */
public class DataPoint {

    public static Builder builder(DataSource source) {
        return new Builder();
    }

    public static class Builder {

        public Builder setTimestamp(long time, TimeUnit unit) {
            return this;
        }

        public Builder setField(Field field, float value) {
            return this;
        }

        public DataPoint build() {
            return new DataPoint();
        }
    }
}
