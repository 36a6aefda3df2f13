package com.garsavel.bloodoxygen.oximeter.module.network.entity.response;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

public class RspQuestion implements MultiItemEntity {
    private String _id;
    private String userid;
    private String title;
    private String content;
    private String ctime;
    private String time_des;
    private int views;
    private int thumbs;
    private int is_thumb;
    private int chat_num;
    private int status;
    private boolean review_failed;
    private List<String> image_list;
    private UserInfo userinfo;

    public String get_id() {
        return _id;
    }

    public String getUserid() {
        return userid;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public void setTime_des(String time_des) {
        this.time_des = time_des;
    }

    public int getViews() {
        return views;
    }

    public void setViews(int views) {
        this.views = views;
    }

    public int getThumbs() {
        return thumbs;
    }

    public void setThumbs(int thumbs) {
        this.thumbs = thumbs;
    }

    public int getIs_thumb() {
        return is_thumb;
    }

    public void setIs_thumb(int is_thumb) {
        this.is_thumb = is_thumb;
    }

    public int getChat_num() {
        return chat_num;
    }

    public int getStatus() {
        return status;
    }

    public boolean isReview_failed() {
        return review_failed;
    }

    public List<String> getImage_list() {
        return image_list;
    }

    public void setImage_list(List<String> image_list) {
        this.image_list = image_list;
    }

    public UserInfo getUserinfo() {
        return userinfo;
    }

    /**
     * 1: text only, 2: with images (QuestionAdapter's item types).
     */
    @Override
    public int getItemType() {
        return image_list == null || image_list.isEmpty() ? 1 : 2;
    }
}
