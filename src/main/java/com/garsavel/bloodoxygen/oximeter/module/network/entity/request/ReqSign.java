package com.garsavel.bloodoxygen.oximeter.module.network.entity.request;

import cn.anke.common.core.module.network.Request;

public class ReqSign extends Request {
    private String sign;

    public void setSign(String sign) {
        this.sign = sign;
    }
}
