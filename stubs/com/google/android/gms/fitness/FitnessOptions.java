// Stand-in for Google Fit (not served): compile-only, see Fitness.
package com.google.android.gms.fitness;

import com.google.android.gms.fitness.data.DataType;

/**
 * addDataType ignores its arguments, so the built options hold no data types.
 */
public class FitnessOptions {

    public static final int ACCESS_READ = 0;
    public static final int ACCESS_WRITE = 1;

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {

        public Builder addDataType(DataType type, int access) {
            return this;
        }

        public FitnessOptions build() {
            return new FitnessOptions();
        }
    }
}
