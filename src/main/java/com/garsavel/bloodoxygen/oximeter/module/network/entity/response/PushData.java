/*
 * Payload of a pushed chat message: msg_type, rid, msg_body, a ctime stored as a double, and the
 * sender's profile in send_from_info. It holds no logic, and each field stays at its default until
 * set.
 */
package com.garsavel.bloodoxygen.oximeter.module.network.entity.response;

public class PushData {
    private int msg_type;
    /**
     * rid is lower case here, while ChatInfo and ServiceChatInfo use the field name Rid.
     */
    private int rid;
    private String msg_body;
    /**
     * ctime is a double, whereas ChatInfo and ServiceChatInfo use long. Storing a value such as
     * 1.5E9 there needs a cast, which drops any fraction.
     */
    private double ctime;
    private UserInfo send_from_info;

    public UserInfo getSend_from_info() {
        return send_from_info;
    }

    public void setSend_from_info(UserInfo send_from_info) {
        this.send_from_info = send_from_info;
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

    public double getCtime() {
        return ctime;
    }

    public void setCtime(double ctime) {
        this.ctime = ctime;
    }

    public int getRid() {
        return rid;
    }

    public void setRid(int rid) {
        this.rid = rid;
    }

    /**
     * UserInfo is an inner, non-static class, so building it directly needs an enclosing PushData
     * instance, written as pushData.new UserInfo().
     */
    public class UserInfo
    {
        private String uid;
        private String avatar;
        private String username;
        /**
         * t_email is kept under that name, and nothing here checks its format.
         */
        private String t_email;

        public void setT_email(String t_email) {
            this.t_email = t_email;
        }
        public String getT_email() {
            return t_email;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
        public String getUid() {
            return uid;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
        public String getAvatar() {
            return avatar;
        }

        public void setUsername(String username) {
            this.username = username;
        }
        public String getUsername() {
            return username;
        }

    }
}
