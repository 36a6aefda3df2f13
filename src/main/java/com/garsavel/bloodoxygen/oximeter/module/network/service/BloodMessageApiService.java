/*
 * Declares the Retrofit contract for the messaging endpoints: sending and replying, paging through
 * one conversation from either side, and listing conversations. The Factory reuses the main
 * blood.api.url base and appends message/, so every path here resolves one segment deeper; for
 * example, c_send_message becomes base + message/c_send_message.
 */
package com.garsavel.bloodoxygen.oximeter.module.network.service;

import com.garsavel.bloodoxygen.oximeter.module.network.APIResult;
import com.garsavel.bloodoxygen.oximeter.module.network.RetrofitFactory;
import com.garsavel.bloodoxygen.oximeter.module.network.entity.response.ChatInfo;
import com.garsavel.bloodoxygen.oximeter.module.network.entity.response.SendMsgResponse;
import com.garsavel.bloodoxygen.oximeter.module.network.entity.response.ServiceChatInfo;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface BloodMessageApiService {
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("c_send_message")
    Observable<APIResult<SendMsgResponse>> sendMsg(@Body RequestBody body);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("cc_send_message")
    Observable<APIResult<SendMsgResponse>> replyMsg(@Body RequestBody body);


    /**
     * Pages a conversation by rid plus page_size, not by page number. The other party goes in
     * customer_care_uid, while the cc_ variant below takes customer_uid.
     */
    @GET("c_get_message")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<APIResult<List<ChatInfo>>> getCustomer(@Query("userid") String uid, @Query("customer_care_uid") String customer_care_uid, @Query("rid") int rid, @Query("page_size") int page_size);

    @GET("cc_get_message")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<APIResult<List<ChatInfo>>> getCustomerCare(@Query("userid") String uid, @Query("customer_uid") String customer_uid, @Query("rid") int rid, @Query("page_size") int page_size);


    /**
     * Unlike the two conversation fetches, this list pages by page number and page_size.
     */
    @GET("cc_get_messageList")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<APIResult<List<ServiceChatInfo>>> getMessageList(@Query("userid") String uid, @Query("page") int page, @Query("page_size") int page_size);


    class Factory { // 工厂类
        private Factory() {
            throw new IllegalStateException("Factory class");
        }

        public static BloodMessageApiService create() {
            // Appending message/ assumes the base ends in a slash. A base of .../api would become
            // .../apimessage/.
            return RetrofitFactory.getInstance().create(BloodMessageApiService.class, System.getProperty("blood.api.url", "https://api.example/api/") + "message/", false);
        }
    }

}
