/*
 * Integer codes for the two genders: 1 and 2.
 */
package com.garsavel.bloodoxygen.oximeter.customview.gender_view;

public interface Gender {
    int MALE = 1;
    int FEMALE = 2;
}
