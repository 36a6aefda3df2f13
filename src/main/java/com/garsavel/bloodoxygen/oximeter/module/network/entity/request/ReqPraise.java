package com.garsavel.bloodoxygen.oximeter.module.network.entity.request;

import cn.anke.common.core.module.network.Request;

public class ReqPraise extends Request {
    private String userid;
    private String oid;
    private String author;
    private String mtime;
    private String mid;
    private boolean add;

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setMtime(String mtime) {
        this.mtime = mtime;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public void setAdd(boolean add) {
        this.add = add;
    }
}
