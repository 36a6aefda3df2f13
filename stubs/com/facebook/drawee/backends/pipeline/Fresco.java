// Stand-in for Fresco's initialize call: the served Fresco 2.0.0 can't initialise under Robolectric
// (SoLoader finds no native library folder), and nothing in the app draws through Fresco.
package com.facebook.drawee.backends.pipeline;

import android.content.Context;

public class Fresco {

    public static void initialize(Context context) {
    }
}
