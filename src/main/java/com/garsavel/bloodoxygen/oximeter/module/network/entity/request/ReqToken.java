/*
 * Request body pairing a registration token with a device id; both are plain strings with no
 * checks, and an unset field stays null.
 */
package com.garsavel.bloodoxygen.oximeter.module.network.entity.request;

import cn.anke.common.core.module.network.Request;

public class ReqToken extends Request
{

    /**
     * registration_token : xxxxx
     * device_id : xxxxxxxxx
     */
    private String registration_token;
    private String device_id;

    public String getRegistration_token()
    {
        return registration_token;
    }

    public void setRegistration_token(String registration_token)
    {
        this.registration_token = registration_token;
    }

    public String getDevice_id()
    {
        return device_id;
    }

    public void setDevice_id(String device_id)
    {
        this.device_id = device_id;
    }
}
