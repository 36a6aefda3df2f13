/*
 * Configuration response that adds to the shared Response fields. It carries the four booleans
 * customer_service, smash, super_user and super_admin, and string fields for links, platform
 * videos, messages, content and a cash code. It holds no logic: every boolean reads false and
 * every string reads null until set.
 */
package com.garsavel.bloodoxygen.oximeter.module.network.entity.response;

import cn.anke.common.core.module.network.Response;

public class RspConfig extends Response {

    /**
     * customer_service : true
     * message2 : fdfs
     * zhekoulv : 0
     * message_url : ssdf
     * smash : true
     */

    private boolean customer_service;
    private String message2;
    private String ahy_link;
    /**
     * zhekoulv, zhekoujia and yuanjia are Strings, so any numeric use needs parsing first. For
     * example, Double.parseDouble turns "0.8" into 0.8 and throws NumberFormatException on
     * non-numeric text.
     */
    private String zhekoulv;
    private String zhekoujia;
    /**
     * android_video and ios_video are separate fields, and this class does not choose between
     * them; the caller picks the one for its platform.
     */
    private String android_video;
    private String feedback_link;

    private String yuanjia;

    /**
     * message_url and message2 are independent strings, and no accessor here combines them.
     */
    private String message_url;
    private boolean smash;
    private String content;

    private String ios_video;

    /**
     * super_user and super_admin are independent booleans. Nothing here derives one from the
     * other, so any combination of the two can occur.
     */
    private boolean super_user;
    private boolean super_admin;

    /**
     * cash_code is stored as given; no check on its form is made here.
     */
    private String cash_code;

    public String getFeedback_link() {
        return feedback_link;
    }

    public void setFeedback_link(String feedback_link) {
        this.feedback_link = feedback_link;
    }

    /**
     * The boolean fields use is-prefixed getters, so customer_service is read through
     * isCustomer_service and the same pattern holds for smash, super_user and super_admin.
     */
    public boolean isCustomer_service() {
        return customer_service;
    }

    public void setCustomer_service(boolean customer_service) {
        this.customer_service = customer_service;
    }

    public boolean isSmash() {
        return smash;
    }

    public void setSmash(boolean smash) {
        this.smash = smash;
    }

    public String getAndroid_video() {
        return android_video;
    }

    public void setAndroid_video(String android_video) {
        this.android_video = android_video;
    }

    public String getIos_video() {
        return ios_video;
    }

    public void setIos_video(String ios_video) {
        this.ios_video = ios_video;
    }

    public String getAhy_link() {
        return ahy_link;
    }

    public void setAhy_link(String ahy_link) {
        this.ahy_link = ahy_link;
    }

    public String getYuanjia() {
        return yuanjia;
    }

    public void setYuanjia(String yuanjia) {
        this.yuanjia = yuanjia;
    }

    public String getZhekoujia() {
        return zhekoujia;
    }

    public void setZhekoujia(String zhekoujia) {
        this.zhekoujia = zhekoujia;
    }

    public String getZhekoulv() {
        return zhekoulv;
    }

    public void setZhekoulv(String zhekoulv) {
        this.zhekoulv = zhekoulv;
    }

    public boolean isSuper_user() {
        return super_user;
    }

    public void setSuper_user(boolean super_user) {
        this.super_user = super_user;
    }

    public boolean isSuper_admin() {
        return super_admin;
    }

    public void setSuper_admin(boolean super_admin) {
        this.super_admin = super_admin;
    }

    public String getMessage_url() {
        return message_url;
    }

    public void setMessage_url(String message_url) {
        this.message_url = message_url;
    }

    public String getCash_code() {
        return cash_code;
    }

    public void setCash_code(String cash_code) {
        this.cash_code = cash_code;
    }

    public String getMessage2() {
        return message2;
    }

    public void setMessage2(String message2) {
        this.message2 = message2;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
