/*
 * Callback that receives whether GPS is switched on, as a boolean.
 */
package com.garsavel.bloodoxygen.oximeter.location;

public interface GPS_Interface {
    void gpsSwitchState(boolean gpsState);
}
