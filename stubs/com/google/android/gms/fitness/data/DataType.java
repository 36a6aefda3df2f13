// Stand-in for Google Fit (not served): compile-only, see Fitness.
package com.google.android.gms.fitness.data;

/**
 * Each constant is a separate empty object with no name or fields.
 */
public class DataType {

    public static final DataType TYPE_HEART_RATE_BPM = new DataType();
    public static final DataType TYPE_HEIGHT = new DataType();
    public static final DataType TYPE_STEP_COUNT_DELTA = new DataType();
    public static final DataType AGGREGATE_STEP_COUNT_DELTA = new DataType();
    public static final DataType AGGREGATE_ACTIVITY_SUMMARY = new DataType();

    DataType() {
    }
}
