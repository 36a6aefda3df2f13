/*
 * Result of sending a message, made of a push_res string, an int result and a c_cid string. Unlike
 * the Rsp classes, it does not extend Response, so it carries none of the shared Response fields.
 */
package com.garsavel.bloodoxygen.oximeter.module.network.entity.response;

import java.io.Serializable;

public class SendMsgResponse implements Serializable{

    /**
     * push_res : string
     * result : 0
     * c_cid : string
     */

    private String push_res;
    private int result;
    private String c_cid;

    public String getPush_res() {
        return push_res;
    }

    public void setPush_res(String push_res) {
        this.push_res = push_res;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getC_cid() {
        return c_cid;
    }

    public void setC_cid(String c_cid) {
        this.c_cid = c_cid;
    }
}
