/*
 * Empty marker interface used as the bound for BasePresenter's model type.
 */
package com.garsavel.bloodoxygen.oximeter.base;

public interface IBaseModel {
}
