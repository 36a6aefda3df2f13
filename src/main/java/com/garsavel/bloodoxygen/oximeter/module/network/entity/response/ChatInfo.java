/*
 * One chat message as a list item. It carries the message record (index, sender, receiver, body,
 * type, info, time) and two nested participant profiles, plus a locally held sendStatus.
 * getItemType maps each message to one of four view types for a multi-type list adapter. The
 * choice depends on msg_type and on whether UserManager reports send_from as the current user. The
 * nested profile classes are plain holders with no behaviour.
 */
package com.garsavel.bloodoxygen.oximeter.module.network.entity.response;

import com.garsavel.bloodoxygen.oximeter.component.UserManager;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * MultiItemEntity makes each element report its own layout type through getItemType, which the
 * list adapter uses to choose a row layout.
 */
public class ChatInfo implements MultiItemEntity {
    public int getSendStatus() {
        return sendStatus;
    }

    public void setSendStatus(int sendStatus) {
        this.sendStatus = sendStatus;
    }

    /**
     * sendStatus has no counterpart in ServiceChatInfo or PushData. Its values are set by callers
     * and never read inside this class.
     */
    private int sendStatus;

    /**
     * The field is named Rid while the setter parameter is rid. The setter assigns without this.,
     * which works only because Java names are case-sensitive.
     */
    private int Rid;
    private String msg_index;
    private String send_from;
    private String send_to;
    private String msg_body;
    private int msg_type;
    private int msg_info;
    /**
     * ctime is a long here but a double in PushData, so moving a pushed message into a ChatInfo
     * needs an explicit conversion.
     */
    private long ctime;
    /**
     * CustomerUid and CustomerCareUid hold two different nested types that have the same six
     * fields, so code filling one cannot reuse the other's instance.
     */
    private CustomerInfo CustomerUid;
    private CustomerCareInfo CustomerCareUid;

    public int getRid() {
        return Rid;
    }

    public void setRid(int rid) {
        Rid = rid;
    }

    public String getMsg_index() {
        return msg_index;
    }

    public void setMsg_index(String msg_index) {
        this.msg_index = msg_index;
    }

    public String getSend_from() {
        return send_from;
    }

    public void setSend_from(String send_from) {
        this.send_from = send_from;
    }

    public String getSend_to() {
        return send_to;
    }

    public void setSend_to(String send_to) {
        this.send_to = send_to;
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

    public int getMsg_info() {
        return msg_info;
    }

    public void setMsg_info(int msg_info) {
        this.msg_info = msg_info;
    }

    public long getCtime() {
        return ctime;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }

    public CustomerInfo getCustomerUid() {
        return CustomerUid;
    }

    public void setCustomerUid(CustomerInfo CustomerUid) {
        this.CustomerUid = CustomerUid;
    }

    public CustomerCareInfo getCustomerCareUid() {
        return CustomerCareUid;
    }

    public void setCustomerCareUid(CustomerCareInfo CustomerCareUid) {
        this.CustomerCareUid = CustomerCareUid;
    }

    /**
     * Returns 1 or 3 for the current user's own messages and 2 or 4 for others. msg_type 2 picks
     * the 3/4 pair. Type 1 and every other value, such as 0 or 5, pick the 1/2 pair. For example,
     * msg_type 2 sent by someone else gives 4, and msg_type 7 sent by the current user gives 1.
     */
    @Override
    public int getItemType() {
        if (getMsg_type() == 1) {
            //自己的消息
            if (UserManager.getInstance().isSelf(send_from)) {
                return 1;
            } else {
                return 2;
            }
        } else if (getMsg_type() == 2) {
            // Same sender test as the first branch, but mapped to the second pair of view types.
            if (UserManager.getInstance().isSelf(send_from)) {
                return 3;
            } else {
                return 4;
            }
        } else {
            //自己的消息
            if (UserManager.getInstance().isSelf(send_from)) {
                // Any msg_type other than 1 or 2 reuses the type-1 view types, so unknown types
                // still get a layout.
                return 1;
            } else {
                return 2;
            }
        }
    }

    /**
     * Profile of the care-side participant. It has the same fields as CustomerInfo, but the two
     * are separate classes, so a change to one does not carry over to the other.
     */
    public static class CustomerCareInfo {

        private String gender;
        private String avatar;
        private String contact_info;
        private String nickName;
        private String m_mid;
        private String userid;

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
        public String getAvatar() {
            return avatar;
        }

        public void setContact_info(String contact_info) {
            this.contact_info = contact_info;
        }
        public String getContact_info() {
            return contact_info;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }
        public String getGender() {
            return gender;
        }

        public void setM_mid(String m_mid) {
            this.m_mid = m_mid;
        }
        public String getM_mid() {
            return m_mid;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }
        public String getNickName() {
            return nickName;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }
        public String getUserid() {
            return userid;
        }

    }

    /**
     * Profile of the customer participant. Unlike ServiceChatInfo.CustomerInfo, it is not
     * Serializable, has an m_mid field and offers only the default constructor.
     */
    public static class CustomerInfo {

        private String gender;
        private String avatar;
        private String contact_info;
        private String nickName;
        private String m_mid;
        private String userid;

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
        public String getAvatar() {
            return avatar;
        }

        public void setContact_info(String contact_info) {
            this.contact_info = contact_info;
        }
        public String getContact_info() {
            return contact_info;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }
        public String getGender() {
            return gender;
        }

        public void setM_mid(String m_mid) {
            this.m_mid = m_mid;
        }
        public String getM_mid() {
            return m_mid;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }
        public String getNickName() {
            return nickName;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }
        public String getUserid() {
            return userid;
        }

    }
}
