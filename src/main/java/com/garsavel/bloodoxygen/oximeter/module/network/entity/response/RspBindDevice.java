/*
 * Bind-device response that adds one flag, first_bind, to the shared Response fields; the flag
 * reads false until set.
 */
package com.garsavel.bloodoxygen.oximeter.module.network.entity.response;

import cn.anke.common.core.module.network.Response;

public class RspBindDevice extends Response {

    public boolean isFirst_bind() {
        return first_bind;
    }

    public void setFirst_bind(boolean first_bind) {
        this.first_bind = first_bind;
    }

    private boolean first_bind;
}
