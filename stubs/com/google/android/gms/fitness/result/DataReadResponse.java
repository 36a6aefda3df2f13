// Stand-in for Google Fit (not served): compile-only, see Fitness.
package com.google.android.gms.fitness.result;

public class DataReadResponse {
}
