/*
 * Holds the current user and their member list in one process-wide instance, restoring the session
 * at construction from the preference keys "isLogin" and "user_info". login writes both keys and
 * logout removes them, so a restart sees the last saved state. The member list lives only in
 * memory and is rebuilt by callers through addMember or setMemberList. isLogin and isTouristLogin
 * split a logged-in session by login type 4, and most member lookups match on mid.
 */
package com.garsavel.bloodoxygen.oximeter.component;

import cn.anke.common.core.util.GsonUtils;
import cn.anke.common.core.util.SPUtils;

import com.garsavel.bloodoxygen.oximeter.module.database.entity.RspMeasure;
import com.garsavel.bloodoxygen.oximeter.module.network.entity.response.UserInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.simple.eventbus.EventBus;

/**
 * @Description: 用户管理类
 */
public class UserManager {
    /**
     * Replaced, not cleared, by clearMember and logout, so a list obtained earlier from
     * getMemberList keeps its old contents.
     */
    private List<UserInfo> mMemberList;
    private UserInfo mUserInfo;// 当前用户信息
    /**
     * Raw flag only; isLogin() and isTouristLogin() also require a user object before reporting a
     * session.
     */
    private boolean isLogin;

    private UserManager() {
        mMemberList = new ArrayList<>();
        // Reads back the values login() stores under the same keys, so a saved session survives a
        // process restart.
        isLogin = SPUtils.getInstance().getBoolean("isLogin");
        mUserInfo = GsonUtils.fromJson(SPUtils.getInstance().getString("user_info"), UserInfo.class);
    }

    public void setUserInfo(UserInfo info) {
        this.mUserInfo = info;
    }

    public void clearMember() {
        this.mMemberList = new ArrayList<>();
        // Posts true under the tag "get_member_list" so subscribers can refill the now empty list.
        EventBus.getDefault().post(true, "get_member_list");
    }

    public void addMember(UserInfo info) {
        this.mMemberList.add(info);
    }

    /**
     * Removes every entry whose mid matches, not only the first; removing through the iterator
     * avoids a ConcurrentModificationException during the loop. A null mid throws here.
     */
    public void deleteMember(String mid) {
        for (Iterator<UserInfo> iterator = mMemberList.iterator(); iterator.hasNext(); ) {
            UserInfo member = iterator.next();
            if (mid.equals(member.getMid())) {
                iterator.remove();
            }
        }
    }

    /**
     * Returns the first match or null; every member must carry a non-null mid because it is the
     * receiver of equals.
     */
    public UserInfo getMember(String mid) {
        for (UserInfo info : mMemberList) {
            if (info.getMid().equals(mid)) {
                return info;
            }
        }
        return null;
    }

    public void setLogin(boolean isLogin) {
        this.isLogin = isLogin;
    }

    public List<UserInfo> getMemberList() {
        return mMemberList;
    }

    /**
     * Keeps the caller's list by reference, so later addMember calls also change that list.
     */
    public void setMemberList(List<UserInfo> memberList) {
        this.mMemberList = memberList;
    }

    /**
     * Matches on mid against the current user; false when nobody is logged in.
     */
    public boolean isSameMember(UserInfo info) {
        if (this.mUserInfo == null) {
            return false;
        }
        if (info.getMid().equals(this.mUserInfo.getMid())) {
            return true;
        }
        return false;
    }

    /**
     * Copies six profile fields into the current user object in place, then login() persists it so
     * the switch survives a restart; a current user must exist.
     */
    public void switchMember(UserInfo info) {
        this.mUserInfo.setMid(info.getMid());
        this.mUserInfo.setNick_name(info.getNick_name());
        this.mUserInfo.setT_email(info.getT_email());
        this.mUserInfo.setGender(info.getGender());
        this.mUserInfo.setAvatar(info.getAvatar());
        this.mUserInfo.setBirthday(info.getBirthday());
        login(this.mUserInfo);
    }

    /**
     * Attaches the measurement to each member whose mid equals the current user's mid.
     */
    public void setMemberRecord(RspMeasure measure) {
        for (UserInfo info : mMemberList) {
            if (info.getMid().equals(this.mUserInfo.getMid())) {
                info.setMember_record(measure);
            }
        }
    }

    /**
     * 获取单一例
     */
    public static UserManager getInstance() {
        // The holder class is initialised on the first call, so the single instance is created
        // lazily and only once.
        return SingletonHolder.instance;
    }

    /**
     * 判断是否是管理员身份
     */
    public boolean isAdmin() {
        // Admin means the current user's Is_customer_care value is exactly 1.
        if (mUserInfo != null && mUserInfo.getIs_customer_care() == 1) {
            return true;
        }
        return false;
    }

    /**
     * 更新成员信息
     */
    public void updateMemberInfo(UserInfo info) {
        // Copies five profile fields onto every member with the same mid; mid and member record
        // are left as they were.
        for (UserInfo member : mMemberList) {
            if (member.getMid().equals(info.getMid())) {
                member.setNick_name(info.getNick_name());
                member.setGender(info.getGender());
                member.setAvatar(info.getAvatar());
                member.setT_email(info.getT_email());
                member.setBirthday(info.getBirthday());
            }
        }
    }

    /**
     * 登录保存用户信息
     */
    public void login(UserInfo info) {
        // A null user leaves the existing session untouched.
        if (info == null) return;
        isLogin = true;
        mUserInfo = info;
        SPUtils.getInstance().put("user_info", GsonUtils.toJson(info));
        SPUtils.getInstance().put("isLogin", true, true);
    }

    /**
     * 判断是否子成员还是用户
     */
    public boolean isSelf(String mid) {
        if (mUserInfo == null) return false;
        // Compares the current user's userid, not its mid, with the given id.
        return mUserInfo.getUserid().equals(mid);
    }

    /**
     * 是否登录
     */
    public boolean isLogin() {
        // Login type 4 is excluded here and accepted by isTouristLogin, so at most one of the two
        // returns true.
        if (isLogin && mUserInfo != null && mUserInfo.getLogin_type() != 4) {
            return true;
        }
        return false;
    }

    /**
     * 判断用户是否游客登陆
     */
    public boolean isTouristLogin() {
        if (isLogin && mUserInfo != null && mUserInfo.getLogin_type() == 4) {
            return true;
        }
        return false;
    }

    public UserInfo getUserInfo() {
        return mUserInfo;
    }

    /**
     * 获取userId
     */
    public String getUserId() {
        // Throws NullPointerException with the message below when no user is set, instead of
        // failing later.
        checkNull();
        return mUserInfo.getUserid();
    }

    private void checkNull() {
        Objects.requireNonNull(mUserInfo, "mUserInfo is null,you need login() Or CacheUtils.getInstance().setSerializable(Constant.CacheKey.USER_INFO)");

    }

    /**
     * 退出登录
     */
    public void logout() {
        // Also drops the saved "email", so the email verification screen sees an empty address
        // after logout.
        SPUtils.getInstance().remove("isLogin", true);
        SPUtils.getInstance().remove("user_info", true);
        SPUtils.getInstance().remove("redDotNumber", true);
        SPUtils.getInstance().remove("email", true);
        mMemberList = new ArrayList<>();
        mUserInfo = null;
        isLogin = false;
    }

    private static class SingletonHolder {
        private static UserManager instance = new UserManager();
    }

}
