// Stand-in for Google Fit (not served): compile-only, see Fitness.
package com.google.android.gms.fitness.data;

public class DataSet {

    public static Builder builder(DataSource source) {
        return new Builder();
    }

    public static class Builder {

        public Builder add(DataPoint point) {
            return this;
        }

        public DataSet build() {
            return new DataSet();
        }
    }
}
