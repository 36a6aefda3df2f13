package com.garsavel.bloodoxygen.oximeter.module.network.entity.request;

import cn.anke.common.core.module.network.Request;

public class ReqDeleteData extends Request {
    private String userid;
    private String mid;
    private String obj_id;

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public void setObj_id(String obj_id) {
        this.obj_id = obj_id;
    }
}
