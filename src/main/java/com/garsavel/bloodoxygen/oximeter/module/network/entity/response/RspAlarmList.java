/*
 * Response wrapper that adds a list of RspAlarm items to the shared Response fields; the list is
 * null until set.
 */
package com.garsavel.bloodoxygen.oximeter.module.network.entity.response;

import cn.anke.common.core.module.network.Response;

import java.util.List;

public class RspAlarmList extends Response {

    private List<RspAlarm> list;

    public List<RspAlarm> getList()
    {
        return list;
    }

    public void setList(List<RspAlarm> list)
    {
        this.list = list;
    }

}
