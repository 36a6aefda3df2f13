package com.garsavel.bloodoxygen.oximeter.module.network.entity.response;

import cn.anke.common.core.module.network.Response;

public class RspAddMember extends Response {
    private String mid;

    public String getMid() {
        return mid;
    }
}
