package com.garsavel.bloodoxygen.oximeter.module.network.entity.response;

import cn.anke.common.core.module.network.Response;

public class RspAlarm extends Response {
    private String rid;
    private int status;
    private int hour;
    private int minute;

    public String getRid() {
        return rid;
    }

    public int getStatus() {
        return status;
    }

    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }
}
