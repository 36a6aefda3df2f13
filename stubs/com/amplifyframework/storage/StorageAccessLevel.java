// Stand-in for AWS Amplify Android (not served): PUBLIC files go under "public/", as in S3.
package com.amplifyframework.storage;

public enum StorageAccessLevel {
    PUBLIC("public");

    final String folder;

    StorageAccessLevel(String folder) {
        this.folder = folder;
    }
}
