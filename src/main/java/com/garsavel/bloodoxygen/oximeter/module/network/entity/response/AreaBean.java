/*
 * Record for one area entry: two language names, a full name, two short names, a code and a
 * phone_code, all strings with no validation. Implementing Serializable lets the whole entry go
 * through Java serialization, which Android Intent extras and Bundles accept.
 */
package com.garsavel.bloodoxygen.oximeter.module.network.entity.response;

import java.io.Serializable;

public class AreaBean implements Serializable
{
    private String cn_name;
    /**
     * code and phone_code are separate strings; nothing here ties one to the other or checks their
     * format.
     */
    private String code;
    private String en_name;
    private String full_name;
    /**
     * short_name1 and short_name2 are independent fields, and either may stay null if never set.
     */
    private String short_name1;
    private String short_name2;
    private String phone_code;

    public String getPhone_code()
    {
        return phone_code;
    }

    public void setPhone_code(String phone_code)
    {
        this.phone_code = phone_code;
    }

    public void setCn_name(String cn_name) {
        this.cn_name = cn_name;
    }
    public String getCn_name() {
        return cn_name;
    }

    public void setCode(String code) {
        this.code = code;
    }
    public String getCode() {
        return code;
    }

    public void setEn_name(String en_name) {
        this.en_name = en_name;
    }
    public String getEn_name() {
        return en_name;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }
    public String getFull_name() {
        return full_name;
    }

    public void setShort_name1(String short_name1) {
        this.short_name1 = short_name1;
    }
    public String getShort_name1() {
        return short_name1;
    }

    public void setShort_name2(String short_name2) {
        this.short_name2 = short_name2;
    }
    public String getShort_name2() {
        return short_name2;
    }

}
