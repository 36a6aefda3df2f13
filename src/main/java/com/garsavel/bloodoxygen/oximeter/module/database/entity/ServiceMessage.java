/*
 * Holds one message record: a Long message_id, sender details (sendFrom, t_email, avatar,
 * username), a long sendTime, the msg_body text and an int msg_type, plus isAdmin and isRead flags
 * and a blong string. Unlike the other entities in this package, it does not extend the network
 * response type. Both flags start false unless the full constructor or a setter changes them. No
 * field is checked or derived.
 */
package com.garsavel.bloodoxygen.oximeter.module.database.entity;

public class ServiceMessage {
    /**
     * A boxed Long, so it can hold null, while sendTime is a primitive long that defaults to 0.
     */
    private Long message_id;
    private String sendFrom;
    private String t_email;
    private String avatar;
    private String username;
    private long sendTime;
    private String msg_body;

    private int msg_type;
    /**
     * The no-argument constructor keeps this false initial value, and the full constructor
     * overwrites it.
     */
    private boolean isAdmin = false;

    /**
     * Like isAdmin, this is false unless set. The no-argument constructor therefore yields an
     * unread, non-admin message.
     */
    private boolean isRead = false;
    private String blong;
    public ServiceMessage() {
    }

    /**
     * Sets all eleven fields in declaration order. message_id may be passed as null because it is
     * boxed.
     */
    public ServiceMessage(Long message_id, String sendFrom, String t_email, String avatar, String username, long sendTime, String msg_body, int msg_type, boolean isAdmin, boolean isRead, String blong) {
        this.message_id = message_id;
        this.sendFrom = sendFrom;
        this.t_email = t_email;
        this.avatar = avatar;
        this.username = username;
        this.sendTime = sendTime;
        this.msg_body = msg_body;
        this.msg_type = msg_type;
        this.isAdmin = isAdmin;
        this.isRead = isRead;
        this.blong = blong;
    }



    public Long getMessage_id() {
        return message_id;
    }

    public void setMessage_id(Long message_id) {
        this.message_id = message_id;
    }

    public String getSendFrom() {
        return sendFrom;
    }

    public void setSendFrom(String sendFrom) {
        this.sendFrom = sendFrom;
    }

    public String getT_email() {
        return t_email;
    }

    public void setT_email(String t_email) {
        this.t_email = t_email;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public long getSendTime() {
        return sendTime;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public String getMsg_body() {
        return msg_body;
    }

    public void setMsg_body(String msg_body) {
        this.msg_body = msg_body;
    }

    public int getMsg_type() {
        return msg_type;
    }

    public void setMsg_type(int msg_type) {
        this.msg_type = msg_type;
    }

    /**
     * The boolean accessors are named getIsAdmin/setIsAdmin and getIsRead/setIsRead, keeping the
     * Is prefix instead of the usual isAdmin() form.
     */
    public boolean getIsAdmin() {
        return isAdmin;
    }

    public void setIsAdmin(boolean admin) {
        isAdmin = admin;
    }

    public boolean getIsRead() {
        return isRead;
    }

    public void setIsRead(boolean read) {
        isRead = read;
    }

    public String getBlong() {
        return blong;
    }

    public void setBlong(String blong) {
        this.blong = blong;
    }

}
