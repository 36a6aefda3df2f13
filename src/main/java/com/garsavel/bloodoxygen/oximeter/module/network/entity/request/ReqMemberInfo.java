package com.garsavel.bloodoxygen.oximeter.module.network.entity.request;

import cn.anke.common.core.module.network.Request;

public class ReqMemberInfo extends Request {
    private String userid;
    private String mid;
    private String nick_name;
    private int gender;
    private String birthday;

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }
}
