// Stand-in for AWS Amplify Android (not served): a stored file.
package com.amplifyframework.storage;

public class StorageItem {

    private final String key;

    StorageItem(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
