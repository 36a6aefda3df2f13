package com.garsavel.bloodoxygen.oximeter.module.network.entity.request;

import cn.anke.common.core.module.network.Request;

public class ReqChatDelete extends Request {
    private String userid;
    private String oid;
    private String mid;

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }
}
