// Stand-in for AWS Amplify Android (not served): the key a file was stored under.
package com.amplifyframework.storage.result;

public class StorageUploadFileResult {

    private final String key;

    public StorageUploadFileResult(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
