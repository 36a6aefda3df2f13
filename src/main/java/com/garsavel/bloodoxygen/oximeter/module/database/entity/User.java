package com.garsavel.bloodoxygen.oximeter.module.database.entity;

/**
 * The account's main member: the mid that belongs to a userid, stored by UserDao.
 */
public class User {
    private Long id;
    private String userid;
    private String mid;

    public User(Long id, String userid, String mid) {
        this.id = id;
        this.userid = userid;
        this.mid = mid;
    }

    public User() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }
}
