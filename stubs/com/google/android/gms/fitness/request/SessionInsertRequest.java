// Stand-in for Google Fit (not served): compile-only, see Fitness.
package com.google.android.gms.fitness.request;

import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.Session;

/**
 * The session and data sets are dropped, and build() returns an empty request.
 */
public class SessionInsertRequest {

    public static class Builder {

        public Builder setSession(Session session) {
            return this;
        }

        public Builder addDataSet(DataSet dataSet) {
            return this;
        }

        public SessionInsertRequest build() {
            return new SessionInsertRequest();
        }
    }
}
