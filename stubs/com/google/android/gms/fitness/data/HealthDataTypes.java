// Stand-in for Google Fit (not served): compile-only, see Fitness.
package com.google.android.gms.fitness.data;

public final class HealthDataTypes {

    public static final DataType TYPE_BLOOD_PRESSURE = new DataType();
    public static final DataType AGGREGATE_BLOOD_PRESSURE_SUMMARY = new DataType();

    private HealthDataTypes() {
    }
}
