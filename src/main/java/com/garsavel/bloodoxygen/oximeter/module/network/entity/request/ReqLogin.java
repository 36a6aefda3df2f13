package com.garsavel.bloodoxygen.oximeter.module.network.entity.request;

import cn.anke.common.core.module.network.Request;

public class ReqLogin extends Request {
    private int login_type;
    private String device_id;
    private String token;
    private String nick_name;
    private String email;
    private String reg_token;

    public int getLogin_type() {
        return login_type;
    }

    public void setLogin_type(int login_type) {
        this.login_type = login_type;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setReg_token(String reg_token) {
        this.reg_token = reg_token;
    }
}
