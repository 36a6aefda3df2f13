package com.garsavel.bloodoxygen.oximeter.module.network.entity.request;

import cn.anke.common.core.module.network.Request;
import java.util.List;

public class ReqQuestion extends Request {
    private String mid;
    private String userid;
    private String title;
    private String content;
    private String ctime;
    private List<String> img_list;

    public void setMid(String mid) {
        this.mid = mid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public void setImg_list(List<String> img_list) {
        this.img_list = img_list;
    }
}
