// Stand-in for AWS Amplify Android (not served): list options.
package com.amplifyframework.storage.options;

import com.amplifyframework.storage.StorageAccessLevel;

/**
 * Holds only an access level, PUBLIC unless set; Amplify's real list options also carry a target
 * identity id.
 */
public class StorageListOptions {

    private final StorageAccessLevel accessLevel;

    private StorageListOptions(StorageAccessLevel accessLevel) {
        this.accessLevel = accessLevel;
    }

    public StorageAccessLevel getAccessLevel() {
        return accessLevel;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private StorageAccessLevel accessLevel = StorageAccessLevel.PUBLIC;

        public Builder accessLevel(StorageAccessLevel accessLevel) {
            this.accessLevel = accessLevel;
            return this;
        }

        public StorageListOptions build() {
            return new StorageListOptions(accessLevel);
        }
    }
}
