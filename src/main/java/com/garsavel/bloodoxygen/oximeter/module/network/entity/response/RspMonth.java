/*
 * Response whose list is a map from string keys to lists of RspMeasure, grouping measurements per
 * key. Nothing here fixes the key format, and the map is null until set.
 */
package com.garsavel.bloodoxygen.oximeter.module.network.entity.response;

import cn.anke.common.core.module.network.Response;

import com.garsavel.bloodoxygen.oximeter.module.database.entity.RspMeasure;

import java.util.List;
import java.util.Map;

public class RspMonth extends Response {

    private Map<String,List<RspMeasure>> list;

    public Map<String,List<RspMeasure>> getList() {
        return list;
    }

    public void setList(Map<String,List<RspMeasure>> list) {
        this.list = list;
    }
}
