package com.garsavel.bloodoxygen.oximeter.module.network.entity.request;

import cn.anke.common.core.module.network.Request;

public class ReqDeleteMember extends Request {
    private String mid;

    public void setMid(String mid) {
        this.mid = mid;
    }
}
