// Stand-in for the Creative PC-60F oximeter SDK (com.creative vendor jar, on no repository): its data holders.
package com.creative.base;

public class BaseDate {
    /** One SpO2 wave sample. */
    public static class Wave {
        public final int data;

        public Wave(int data) {
            this.data = data;
        }
    }
}
