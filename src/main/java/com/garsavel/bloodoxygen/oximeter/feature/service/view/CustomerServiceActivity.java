/*
 * Shows a paged list of customer chat threads, one per customer user id, and keeps it current from
 * live event-bus messages. The presenter fetches pages and reports back through
 * loadChatListSuccess or loadChatListError; onRefresh restarts at page 1, and onLoadMoreRequested
 * moves to the next page. chatBeans holds the threads in display order, and uids holds the
 * customer ids already present. Each new thread added by a page load or an incoming message
 * records its id, so later pages drop duplicates. Sent and received messages move the matching
 * thread to the top, and each change refills the adapter from chatBeans through replaceData.
 */
package com.garsavel.bloodoxygen.oximeter.feature.service.view;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.anke.common.core.util.AnkeLog;

import com.garsavel.bloodoxygen.oximeter.R;
import com.garsavel.bloodoxygen.oximeter.base.BloodBaseActivity;
import com.garsavel.bloodoxygen.oximeter.component.UserManager;
import com.garsavel.bloodoxygen.oximeter.customview.loadmore.CustomLoadMoreView;
import com.garsavel.bloodoxygen.oximeter.databinding.BloodActivityCustomerServiceBinding;
import com.garsavel.bloodoxygen.oximeter.feature.service.adapter.UserAdapter;
import com.garsavel.bloodoxygen.oximeter.feature.service.presenter.CustomerServicePresenter;
import com.garsavel.bloodoxygen.oximeter.module.database.DbHelper;
import com.garsavel.bloodoxygen.oximeter.module.database.ServiceMessageDao;
import com.garsavel.bloodoxygen.oximeter.module.database.entity.ServiceMessage;
import com.garsavel.bloodoxygen.oximeter.module.network.entity.response.ChatInfo;
import com.garsavel.bloodoxygen.oximeter.module.network.entity.response.ServiceChatInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class CustomerServiceActivity extends BloodBaseActivity implements ICustomerServiceView, BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener{
    BloodActivityCustomerServiceBinding mBinding;
    CustomerServicePresenter mPresenter;

    private UserAdapter mAdapter;

    /**
     * Page number for the next request, starting at 1; a result for page 1 is a full reload that
     * clears chatBeans and uids.
     */
    private int mPage = 1;
    private int mPageSize = 10;

    /**
     * Threads in display order; after each change the adapter is refilled from this list by
     * replaceData.
     */
    private List<ServiceChatInfo> chatBeans = new ArrayList<>();
    /**
     * Customer user ids already in chatBeans; used to drop duplicate threads across pages and live
     * messages. A loaded page 1 clears it with chatBeans so that page is not filtered out against
     * stale ids.
     */
    private List<String> uids = new ArrayList<>();

    @Override
    protected void initData() {
        chatBeans = new ArrayList<>();
    }

    @Override
    protected void initView() {
        mBinding = DataBindingUtil.setContentView(this,R.layout.blood_activity_customer_service);
        setTitleCenter(Gravity.CENTER);
        setToolBarTitle("Oximeter");
        regesterPresenter(mPresenter = new CustomerServicePresenter(this));
        mBinding.swipeRefresh.setOnRefreshListener(this);
        mBinding.swipeRefresh.setColorSchemeResources(R.color.blood_text_55acf1);

        mAdapter = new UserAdapter(R.layout.blood_chat_list_item,new ArrayList<>());
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mBinding.rvChatList.setLayoutManager(manager);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(this,mBinding.rvChatList);
        mAdapter.setEmptyView(R.layout.blood_empty_view);
        // Load-more starts off; loadChatListSuccess turns it on only once a page comes back full.
        mAdapter.setEnableLoadMore(false);
        mBinding.rvChatList.setAdapter(mAdapter);

    }



    @Override
    protected void initEvent() {

        // Opens ChatActivity with the tapped thread passed as a Serializable under the key
        // "chatinfo".
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            ServiceChatInfo chatInfo = (ServiceChatInfo)adapter.getItem(position);
            Bundle bundle = new Bundle();
            bundle.putSerializable("chatinfo",chatInfo);
            openActivity(ChatActivity.class,bundle);
        });
    }

    @Override
    protected void loadData() {
        // The first fetch uses page 1, so its result takes the clearing branch in
        // loadChatListSuccess.
        mPresenter.getChatList(mPage,mPageSize);
    }

    @Override
    public void loadChatListSuccess(List<ServiceChatInfo> chatList) {

        AnkeLog.e("loadChatListSuccess");
        // A full page means more may follow: with mPageSize 10, a 10-item page enables load-more,
        // while a 7-item page or a null list disables it.
        if (chatList !=null && chatList.size()>= mPageSize)
            mAdapter.setEnableLoadMore(true);
        else mAdapter.setEnableLoadMore(false);

        synchronized (chatBeans) {
            // Page 1 comes from the first load or from onRefresh; both lists are cleared so the
            // fresh page is neither appended to old rows nor filtered against old ids, and the
            // refresh spinner stops.
            if (mPage == 1) {
                chatBeans.clear();
                uids.clear();
                addNewData(chatList);
                mBinding.swipeRefresh.setRefreshing(false);
            } else {
                addNewData(chatList);
                mAdapter.replaceData(chatBeans);
            }
        }
        // Ends the adapter's loading footer for the first page as well as for later pages.
        mAdapter.loadMoreComplete();
    }

    /**
     * Matches on the customer's user id only, by a linear search through uids.
     */
    private boolean inList(ServiceChatInfo chat){
        if (uids.contains(chat.getCustomerUid().getUserid())){
            return true;
        }
        return false;
    }

    /**
     * Appends only threads whose customer id is not yet in uids and records each id as it goes, so
     * duplicates within one page are dropped too: ids a, b, a add two threads. The adapter is
     * refilled even when chatList is null or empty.
     */
    private void addNewData(List<ServiceChatInfo> chatList){
        if (chatList != null && chatList.size() > 0) {
            List<ServiceChatInfo> newList = new ArrayList<>();
            for (ServiceChatInfo chat : chatList) {
                if (!inList(chat)) {
                    newList.add(chat);
                    uids.add(chat.getCustomerUid().getUserid());
                }
            }
            chatBeans.addAll(newList);
        }
        mAdapter.replaceData(chatBeans);
    }

    /**
     * Finds the thread for the customer the message was sent to, copies the sent message's fields
     * onto it and moves it to the top; if no thread matches, the order is kept and the list is
     * only redrawn.
     */
    @Subscriber(mode = ThreadMode.MAIN,tag = "send_message_success")
    public void send_message_success(ChatInfo chatInfo) {
        ServiceChatInfo chat = null;
        for (int i=0;i<chatBeans.size();i++){
            ServiceChatInfo item = chatBeans.get(i);
            if (chatInfo.getSend_to().equals(item.getCustomerUid().getUserid())){
                item.setSend_to(chatInfo.getSend_to());
                item.setSend_from(chatInfo.getSend_from());
                item.setCtime(chatInfo.getCtime());
                item.setMsg_type(chatInfo.getMsg_type());
                item.setMsg_body(chatInfo.getMsg_body());
                chat = item;
                break;
            }
        }

        if(chat != null) {
            chatBeans.remove(chat);
            chatBeans.add(0, chat);
        }
        mAdapter.replaceData(chatBeans);

    }

    /**
     * Redraws the existing rows without touching chatBeans, and only when the event reports
     * success.
     */
    @Subscriber(mode = ThreadMode.MAIN,tag = "update_message")
    public void onMessageChange(boolean isSuccess){
        if (isSuccess){
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * An incoming message moves its sender's thread to the top. If the sender has no thread yet, a
     * new one is built from the message and its uid is recorded so that a later page won't add it
     * again.
     */
    @Subscriber(mode = ThreadMode.MAIN,tag = "service_message")
    public void onNewMessage(ServiceMessage message){

        runOnUiThread(() -> {

            ServiceMessageDao messageDao = DbHelper.getInstance().getDaoSession().getServiceMessageDao();
            messageDao.queryBuilder()
                    .where(ServiceMessageDao.Properties.IsRead.eq(false),
                            ServiceMessageDao.Properties.Blong.eq(UserManager.getInstance().getUserId()))
                    .count();

            ServiceChatInfo chat = null;
            synchronized (chatBeans){
                for(int i=0;i<chatBeans.size();i++){
                    if (message.getSendFrom().equals(chatBeans.get(i).getCustomerUid().getUserid())){
                        chat = chatBeans.get(i);
                        break;
                    }
                }
                // For a new thread, the current user is the recipient and the message's sendFrom
                // is the sender; rid is the message id narrowed to int.
                if (chat == null){
                    chat = new ServiceChatInfo();
                    chat.setCustomerUid(new ServiceChatInfo.CustomerInfo(
                            message.getAvatar(),
                            message.getT_email(),
                            message.getUsername(),
                            message.getSendFrom()
                    ));
                    chat.setMsg_body(message.getMsg_body());
                    chat.setSend_to(UserManager.getInstance().getUserId());
                    chat.setSend_from(message.getSendFrom());
                    chat.setCtime(message.getSendTime());
                    chat.setMsg_type(message.getMsg_type());
                    chat.setRid(message.getMessage_id().intValue());
                    uids.add(chat.getCustomerUid().getUserid());
                    chatBeans.add(0,chat);
                }else{
                    chat.setCtime(message.getSendTime());
                    chat.setMsg_type(message.getMsg_type());
                    chat.setMsg_body(message.getMsg_body());
                    chatBeans.remove(chat);
                    chatBeans.add(0,chat);
                }

            }


            mAdapter.replaceData(chatBeans);

        });
    }

    @Override
    public void loadChatListError() {

        // Stops the spinner in case the failure came from a pull-to-refresh.
        mBinding.swipeRefresh.setRefreshing(false);

        // A failed later page marks the load-more footer as failed; a failed first page only shows
        // the empty view.
        if (mPage > 1) {
            // The page goes back, so the retry asks for the failed page again.
            mPage--;
            mAdapter.loadMoreFail();
        } else
            mAdapter.setEmptyView(R.layout.blood_empty_view);
    }

    @Override
    public void onLoadMoreRequested() {
        // Advances before requesting; loadChatListError steps back if this page fails.
        mPage ++;
        mPresenter.getChatList(mPage,mPageSize);
    }

    @Override
    public void onRefresh() {
        // Resets to page 1 so that the result replaces the list instead of being appended to it.
        mPage = 1;
        mPresenter.getChatList(mPage,mPageSize);
    }
}
