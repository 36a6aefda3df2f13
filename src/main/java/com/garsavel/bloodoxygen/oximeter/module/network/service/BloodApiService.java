/*
 * Declares the Retrofit contract for the app's main REST backend: user login and profile, device
 * binding and reminders, oxygen measurement records and reports, chat posts and likes, and family
 * members. Callers get an implementation through the nested Factory, which passes the interface to
 * the shared RetrofitFactory with a base URL read from the blood.api.url system property, or a
 * built-in default when the property is unset. Every endpoint returns an RxJava Observable
 * wrapping an APIResult. POST endpoints take a JSON RequestBody that the caller has already built,
 * and GET endpoints send their arguments as query parameters.
 */
package com.garsavel.bloodoxygen.oximeter.module.network.service;

import com.garsavel.bloodoxygen.oximeter.module.database.entity.RspMeasure;
import com.garsavel.bloodoxygen.oximeter.module.network.APIResult;
import com.garsavel.bloodoxygen.oximeter.module.network.RetrofitFactory;
import com.garsavel.bloodoxygen.oximeter.module.network.entity.response.AreaBean;
import com.garsavel.bloodoxygen.oximeter.module.network.entity.response.BloodOxygen;
import com.garsavel.bloodoxygen.oximeter.module.network.entity.response.HeartRateReport;
import com.garsavel.bloodoxygen.oximeter.module.network.entity.response.RspAddMember;
import com.garsavel.bloodoxygen.oximeter.module.network.entity.response.RspAlarm;
import com.garsavel.bloodoxygen.oximeter.module.network.entity.response.RspAlarmList;
import com.garsavel.bloodoxygen.oximeter.module.network.entity.response.RspBindDevice;
import com.garsavel.bloodoxygen.oximeter.module.network.entity.response.RspChatList;
import com.garsavel.bloodoxygen.oximeter.module.network.entity.response.RspConfig;
import com.garsavel.bloodoxygen.oximeter.module.network.entity.response.RspMeasureList;
import com.garsavel.bloodoxygen.oximeter.module.network.entity.response.RspMonth;
import com.garsavel.bloodoxygen.oximeter.module.network.entity.response.RspNews;
import com.garsavel.bloodoxygen.oximeter.module.network.entity.response.RspQuestion;
import com.garsavel.bloodoxygen.oximeter.module.network.entity.response.UserInfo;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Paths are relative, so each one resolves against the factory's base URL. Paths with and without
 * the v2/ prefix land under the same base: for example base + v2/user/login and base + user/token.
 */
public interface BloodApiService {
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("v2/user/login")
    Observable<APIResult<UserInfo>> login(@Body RequestBody body);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("v2/user/connect")
    Observable<APIResult<Object>> bluetoothCheck(@Body RequestBody body);

    /**
     * user/token has no v2/ prefix, so it sits directly under the base URL and not beside the v2
     * user calls.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("user/token")
    Observable<APIResult<Object>> updateToken(@Body RequestBody body);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("v2/user/update")
    Observable<APIResult<Object>> updateInfo(@Body RequestBody body);

    /**
     * The query key is userId with a capital I, while other GETs here use lowercase userid.
     * Retrofit sends each key exactly as written, so the two spellings are not interchangeable.
     */
    @GET("user/info")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<APIResult<UserInfo>> getUserInfo(@Query("userId") String userId);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("user/logout")
    Observable<APIResult<Object>> loginOut(@Body RequestBody body);

    /**
     * Takes no arguments; the payload decodes into a single RspConfig.
     */
    @GET("user/jp")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<APIResult<RspConfig>> getConfig();

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("v2/chat/create")
    Observable<APIResult<RspQuestion>> createQuestion(@Body RequestBody body);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("chat/views")
    Observable<APIResult<Object>> views(@Body RequestBody body);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("chat/remove")
    Observable<APIResult<Object>> removeChat(@Body RequestBody body);

    /**
     * Fetches one chat entry by its oid and decodes it with the same RspQuestion type that
     * createQuestion returns.
     */
    @GET("chat/info")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<APIResult<RspQuestion>> getQuestionDetail(@Query("oid") String oid);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("user/comment")
    Observable<APIResult<Object>> saveComment(@Body RequestBody body);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("v2/chat/like")
    Observable<APIResult<Object>> praise(@Body RequestBody body);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("user/feedback")
    Observable<APIResult<Object>> feedback(@Body RequestBody body);

    /**
     * The payload is the country list itself, an ArrayList of AreaBean, with no paging parameters.
     */
    @GET("user/country")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<APIResult<ArrayList<AreaBean>>> getCountry();

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("device/create")
    Observable<APIResult<RspBindDevice>> bindDevice(@Body RequestBody body);

    /**
     * Paged chat query where page and page_size select the slice. The sinceId argument goes out
     * under the key date, so the server sees date=<value>. Retrofit drops a query parameter whose
     * value is null, so a null uid or mid removes that key from the request.
     */
    @GET("chat/query")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<APIResult<RspChatList>> queryChat(@Query("userid") String uid, @Query("mid") String mid, @Query("page") int page, @Query("page_size") int page_size, @Query("date") long sinceId);

    //用户主动新增次数
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("v2/oxygen/create")
    Observable<APIResult<RspMeasure>> createMeasure(@Body RequestBody body);

    //数据列表
    @GET("v2/oxygen/list")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<APIResult<RspMeasureList>> getMeasureList(@Query("userid") String uid, @Query("mid") String mid, @Query("page") int page, @Query("page_size") int page_size);

    //用户主动删除
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("v2/oxygen/delete")
    Observable<APIResult<Object>> deleteRecord(@Body RequestBody body);

    //报告
    @GET("v2/oxygen/sao")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<APIResult<BloodOxygen>> getBloodOxygenReport(@Query("from_date") String beginDate, @Query("to_date") String endDate, @Query("userid") String userid, @Query("mid") String mid);

    //报告
    @GET("v2/oxygen/bpm")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<APIResult<HeartRateReport>> getHreatRateReport(@Query("from_date") String beginDate, @Query("to_date") String endDate, @Query("userid") String userid, @Query("mid") String mid);


    /**
     * The like list uses the same userid/mid/page/page_size keys as queryChat, but its payload is
     * a bare List of RspNews and not a list response type.
     */
    @GET("chat/thumbs")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<APIResult<List<RspNews>>> getPraiseList(@Query("userid") String uid, @Query("mid") String mid, @Query("page") int page, @Query("page_size") int page_size);

    //chat/thumbs/remove
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("chat/thumbs/remove")
    Observable<APIResult<Object>> removeNews(@Body RequestBody body);

    //时段数据
    @GET("v2/oxygen/period")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<APIResult<RspMeasureList>> getMonthData(@Query("userid") String uid, @Query("mid") String mid, @Query("num") int num);

    //周数据
    @GET("v2/oxygen/week")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<APIResult<RspMeasureList>> getWeekData(@Query("userid") String uid, @Query("mid") String mid);

    //月数据
    @GET("v2/oxygen/record")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<APIResult<RspMonth>> getMonthDateData(@Query("userid") String uid, @Query("mid") String mid, @Query("begin_time") String startDate, @Query("end_time") String endDate);


    /**
     * Reminders are keyed by device_id, not by user id. updateAlarm below posts a change and gets
     * an RspAlarm in its response.
     */
    @GET("remind/list")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<APIResult<RspAlarmList>> getAlarm(@Query("device_id") String device_id);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("remind/update")
    Observable<APIResult<RspAlarm>> updateAlarm(@Body RequestBody body);

    /**
     * The payload type is Object, as for the other delete and update calls here, so callers have
     * no typed data beyond the APIResult wrapper.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("v2/user/delete")
    Observable<APIResult<Object>> deleteUser(@Body RequestBody body);


    //新增成员信息
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("v2/member/create")
    Observable<APIResult<RspAddMember>> addMemberInfo(@Body RequestBody body);

    //成员信息
    @GET("v2/member/list")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<APIResult<List<UserInfo>>> getMemberList(@Query("userid") String userid);


    //编辑成员信息
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("v2/member/update")
    Observable<APIResult<Object>> updateMemberInfo(@Body RequestBody body);


    //删除成员信息
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("v2/member/delete")
    Observable<APIResult<Object>> deleteMember(@Body RequestBody body);

    //上传举报信息
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("v2/chat/audits")
    Observable<APIResult<Object>> uploadTipsoff(@Body RequestBody body);

    /**
     * Static holder for building the service; it is never meant to be instantiated.
     */
    class Factory { // 工厂类
        private Factory() {
            // The constructor is private and also throws, so even reflective instantiation fails.
            throw new IllegalStateException("Factory class");
        }
        /**
         * Reads the property on every call, so setting blood.api.url before a call changes only
         * the services created afterwards.
         */
        public static BloodApiService create() {
            // An override should end with a slash. Otherwise standard URL resolution replaces the
            // last path segment, and v2/user/login would not be appended after it.
            return RetrofitFactory.getInstance().create(BloodApiService.class, System.getProperty("blood.api.url", "https://api.example/api/"), false);
        }
    }
}
