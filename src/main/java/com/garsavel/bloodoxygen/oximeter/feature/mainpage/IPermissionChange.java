package com.garsavel.bloodoxygen.oximeter.feature.mainpage;

/**
 * MainActivity forwards the location permission result to each pager fragment that implements
 * this.
 */
public interface IPermissionChange {
    /**
     * Unified authorization is obtained.
     */
    void onPermissionGranted();
    /**
     * Unified authorization is not obtained.
     */
    void onPermissionDenied();
}
