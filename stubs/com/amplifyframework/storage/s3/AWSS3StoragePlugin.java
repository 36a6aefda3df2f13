// Stand-in for AWS Amplify Android (not served): adding it enables Amplify.Storage.
package com.amplifyframework.storage.s3;

public class AWSS3StoragePlugin {
}
