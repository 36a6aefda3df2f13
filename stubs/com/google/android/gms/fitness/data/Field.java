// Stand-in for Google Fit (not served): compile-only, see Fitness.
package com.google.android.gms.fitness.data;

public class Field {

    public static final Field FIELD_BPM = new Field();
    public static final Field FIELD_HEIGHT = new Field();

    Field() {
    }
}
