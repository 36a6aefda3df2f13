// Stand-in for Google Fit (not served): compile-only, see Fitness.
package com.google.android.gms.fitness.data;

public final class HealthFields {

    public static final Field FIELD_BLOOD_PRESSURE_SYSTOLIC = new Field();
    public static final Field FIELD_BLOOD_PRESSURE_DIASTOLIC = new Field();

    private HealthFields() {
    }
}
