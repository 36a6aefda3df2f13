// Stand-in for AWS Amplify Android (not served): result callback.
package com.amplifyframework.core;

public interface Consumer<T> {
    void accept(T value);
}
