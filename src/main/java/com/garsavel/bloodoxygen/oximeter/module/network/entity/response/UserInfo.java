package com.garsavel.bloodoxygen.oximeter.module.network.entity.response;

import com.garsavel.bloodoxygen.oximeter.module.database.entity.RspMeasure;
import java.io.Serializable;

public class UserInfo implements Serializable {
    private String userid;
    private String mid;
    private String nick_name;
    private String t_email;
    private String email;
    private int gender;
    private String avatar;
    private String birthday;
    private RspMeasure member_record;
    private int is_customer_care;
    private int login_type;
    private boolean register;
    private String token;
    private String c_cid;
    private String rid;

    public String getUserid() {
        return userid;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getT_email() {
        return t_email;
    }

    public void setT_email(String t_email) {
        this.t_email = t_email;
    }

    public String getEmail() {
        return email;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public RspMeasure getMember_record() {
        return member_record;
    }

    public void setMember_record(RspMeasure member_record) {
        this.member_record = member_record;
    }

    public int getIs_customer_care() {
        return is_customer_care;
    }

    public int getLogin_type() {
        return login_type;
    }

    public void setLogin_type(int login_type) {
        this.login_type = login_type;
    }

    public boolean isRegister() {
        return register;
    }

    public void setRegister(boolean register) {
        this.register = register;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getC_cid() {
        return c_cid;
    }

    public void setC_cid(String c_cid) {
        this.c_cid = c_cid;
    }

    public String getRid() {
        return rid;
    }
}
