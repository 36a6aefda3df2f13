/*
 * Callback contract that delivers either a result of type T through onSuccess or a BaseException
 * through onError.
 */
package com.garsavel.bloodoxygen.oximeter.base;

import cn.anke.common.core.exception.BaseException;

public interface IBaseListener <T> {
    void onSuccess(T data);

    void onError(BaseException e);
}
