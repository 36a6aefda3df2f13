// Stand-in for Google Fit (not served): compile-only, see Fitness.
package com.google.android.gms.fitness.data;

/**
 * The Builder ignores every setting, and build() returns an empty source.
 */
public class DataSource {

    public static final int TYPE_RAW = 0;

    public static class Builder {

        public Builder setAppPackageName(String packageName) {
            return this;
        }

        public Builder setDataType(DataType type) {
            return this;
        }

        public Builder setType(int type) {
            return this;
        }

        public DataSource build() {
            return new DataSource();
        }
    }
}
