// Stand-in for Google Fit (not served): compile-only, see Fitness.
package com.google.android.gms.fitness.request;

import com.google.android.gms.fitness.data.DataType;

import java.util.concurrent.TimeUnit;

/**
 * The Builder ignores aggregation, time range and bucketing, and build() returns an empty request.
 */
public class DataReadRequest {

    public static class Builder {

        public Builder aggregate(DataType input, DataType output) {
            return this;
        }

        public Builder setTimeRange(long start, long end, TimeUnit unit) {
            return this;
        }

        public Builder bucketByTime(int duration, TimeUnit unit) {
            return this;
        }

        public DataReadRequest build() {
            return new DataReadRequest();
        }
    }
}
