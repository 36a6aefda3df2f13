package com.garsavel.bloodoxygen.oximeter.module.network.entity.request;

import cn.anke.common.core.module.network.Request;

public class ReqCommentRecord extends Request {
    private int level;
    private int is_anonymous;
    private String userid;

    public void setLevel(int level) {
        this.level = level;
    }

    public void setIs_anonymous(int is_anonymous) {
        this.is_anonymous = is_anonymous;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
