package com.garsavel.bloodoxygen.oximeter.module.network.entity.request;

import cn.anke.common.core.module.network.Request;

public class ReqUploadTipsoff extends Request {
    private int err_type;
    private String author;
    private String oid;
    private String userid;
    private String mid;

    public void setErr_type(int err_type) {
        this.err_type = err_type;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }
}
