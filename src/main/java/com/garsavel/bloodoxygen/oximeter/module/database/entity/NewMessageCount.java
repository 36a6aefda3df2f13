package com.garsavel.bloodoxygen.oximeter.module.database.entity;

/**
 * One unread notification for a question (oid), stored by NewMessageCountDao.
 */
public class NewMessageCount {
    private String oid;
    private int redDotNumber;
    private boolean isRead;
    private String userid;
    private String mid;

    public NewMessageCount(String oid, int redDotNumber, boolean isRead, String userid, String mid) {
        this.oid = oid;
        this.redDotNumber = redDotNumber;
        this.isRead = isRead;
        this.userid = userid;
        this.mid = mid;
    }

    public NewMessageCount() {
    }

    public String getOid() {
        return oid;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public int getRedDotNumber() {
        return redDotNumber;
    }

    public void setRedDotNumber(int redDotNumber) {
        this.redDotNumber = redDotNumber;
    }

    public boolean getIsRead() {
        return isRead;
    }

    public void setIsRead(boolean isRead) {
        this.isRead = isRead;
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
