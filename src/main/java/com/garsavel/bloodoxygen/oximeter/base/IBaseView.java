/*
 * View contract whose refresh-finished and load-failed hooks default to doing nothing.
 */
package com.garsavel.bloodoxygen.oximeter.base;

public interface IBaseView  {
    default void refreshFinish() {
    }

    default void loadDataFail() {        
    }
}
