package com.garsavel.bloodoxygen.oximeter.module.network.entity.request;

import cn.anke.common.core.module.network.Request;

public class ReqLogout extends Request {
    private String userid;

    public ReqLogout(String userid) {
        this.userid = userid;
    }
}
