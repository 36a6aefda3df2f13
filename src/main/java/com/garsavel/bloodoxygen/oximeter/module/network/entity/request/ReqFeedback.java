package com.garsavel.bloodoxygen.oximeter.module.network.entity.request;

import cn.anke.common.core.module.network.Request;
import java.util.List;

public class ReqFeedback extends Request {
    private String userid;
    private String content;
    private String email;
    private List<String> image_url;
    private String order_id;

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setImage_url(List<String> image_url) {
        this.image_url = image_url;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }
}
