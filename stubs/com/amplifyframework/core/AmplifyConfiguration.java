// Stand-in for AWS Amplify Android (not served): needs no config file; it carries the app's files
// folder, under which Storage keeps the uploads.
package com.amplifyframework.core;

import android.content.Context;

import java.io.File;

public class AmplifyConfiguration {

    final File filesDir;

    private AmplifyConfiguration(File filesDir) {
        this.filesDir = filesDir;
    }

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;

        Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        /** There is no developer menu in this stand-in. */
        public Builder devMenuEnabled(boolean enabled) {
            return this;
        }

        public AmplifyConfiguration build() {
            return new AmplifyConfiguration(context.getFilesDir());
        }
    }
}
