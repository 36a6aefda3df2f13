package com.garsavel.bloodoxygen.oximeter.module.network.entity.request;

import cn.anke.common.core.module.network.Request;

public class ReqBluetoothCheck extends Request {
    private String userid;
    private String rid;
    private String error_code;
    private String mobile_model;
    private String os_version;

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public void setMobile_model(String mobile_model) {
        this.mobile_model = mobile_model;
    }

    public void setOs_version(String os_version) {
        this.os_version = os_version;
    }
}
