/*
 * Request body for binding a device to a user: the user id, the device's MAC address, its name and
 * a ctime string, all plain strings set through setters.
 */
package com.garsavel.bloodoxygen.oximeter.module.network.entity.request;

import cn.anke.common.core.module.network.Request;

public class ReqBindDevice extends Request {

    /**
     * userid : string
     * mac_addr : string
     */

    private String userid;
    private String mac_addr;
    /**
     * Nothing here formats or checks ctime; it goes out as whatever string the caller supplies, or
     * null if never set.
     */
    private String ctime;
    private String device_name;


    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getMac_addr() {
        return mac_addr;
    }

    public void setMac_addr(String mac_addr) {
        this.mac_addr = mac_addr;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public String getDevice_name() {
        return device_name;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }
}
