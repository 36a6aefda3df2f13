package com.garsavel.bloodoxygen.oximeter.module.network.entity.request;

import cn.anke.common.core.module.network.Request;

public class SendMsgData extends Request {
    private String send_from;
    private String userid;
    private String send_to;
    private String msg_body;
    private int msg_type;
    private long timestamp = System.currentTimeMillis();

    public void setSend_from(String send_from) {
        this.send_from = send_from;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setSend_to(String send_to) {
        this.send_to = send_to;
    }

    public String getMsg_body() {
        return msg_body;
    }

    public void setMsg_body(String msg_body) {
        this.msg_body = msg_body;
    }

    public int getMsg_type() {
        return msg_type;
    }

    public void setMsg_type(int msg_type) {
        this.msg_type = msg_type;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
