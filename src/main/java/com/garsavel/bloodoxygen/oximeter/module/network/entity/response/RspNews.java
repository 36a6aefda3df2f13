package com.garsavel.bloodoxygen.oximeter.module.network.entity.response;

import cn.anke.common.core.module.network.Response;

public class RspNews extends Response {
    private String _id;
    private String oid;
    private String userid;
    private String nick_name;
    private String avatar;
    private int gender;
    private String title;
    private String ctime;

    public String get_id() {
        return _id;
    }

    public String getOid() {
        return oid;
    }

    public String getUserid() {
        return userid;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getGender() {
        return gender;
    }

    public String getTitle() {
        return title;
    }

    public String getCtime() {
        return ctime;
    }
}
