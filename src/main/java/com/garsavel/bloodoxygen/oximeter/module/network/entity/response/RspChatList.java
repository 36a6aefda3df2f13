/*
 * Chat list response. data starts as an empty ArrayList and chat_num as 0, so a fresh instance has
 * a non-null list, though setData(null) would replace it.
 */
package com.garsavel.bloodoxygen.oximeter.module.network.entity.response;

import cn.anke.common.core.module.network.Response;

import java.util.ArrayList;

public class RspChatList extends Response {
    private ArrayList<RspQuestion> data=new ArrayList<>();
    private int chat_num=0;

    public ArrayList<RspQuestion> getData() {
        return data;
    }

    public void setData(ArrayList<RspQuestion> data) {
        this.data = data;
    }

    public int getChat_num()
    {
        return chat_num;
    }

    public void setChat_num(int chat_num)
    {
        this.chat_num = chat_num;
    }
}
