/*
 * Builds and caches Retrofit service proxies that share one request pipeline. Each OkHttpClient
 * gets 10-second timeouts and two interceptors, run in order. The first replaces a POST, PUT or
 * PATCH body with a DES-encrypted, Base64-encoded sign wrapper. The second adds version, language,
 * OS and token headers before the call goes out. create caches each proxy under its service class
 * name plus base URL, and getInstance returns one shared factory through a lazily loaded holder
 * class.
 */
package com.garsavel.bloodoxygen.oximeter.module.network;

import android.text.TextUtils;

import cn.anke.common.core.util.AnkeLog;
import cn.anke.common.core.util.DESUtil;
import cn.anke.common.core.util.SPUtils;

import com.garsavel.bloodoxygen.oximeter.component.UserManager;
import com.garsavel.bloodoxygen.oximeter.module.network.converter.AnkeConverterFactory;
import com.garsavel.bloodoxygen.oximeter.module.network.entity.request.ReqSign;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Authenticator;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.Route;

import okio.Buffer;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class RetrofitFactory {

    /**
     * Header that carries the user token. VERSION and LAN also serve as SPUtils keys for their
     * stored values.
     */
    private static final String COOKIE = "x-token";
    private static final String LAN = "lan";
    private static final String OS = "os";
    private static final String UID = "uid";
    private static final String VERSION = "version";


    /**
     * Keyed by service name, then @, then base URL. The concurrent map lets create read without
     * taking the lock.
     */
    private final ConcurrentHashMap<String, Object> services = new ConcurrentHashMap<>();

    private RetrofitFactory() {
    }

    private final Interceptor sLoggingInterceptor = chain -> {
        Request request = chain.request();
        Buffer requestBuffer = new Buffer();
        if (request.body() != null) {
            request.body().writeTo(requestBuffer);
        } else {
            AnkeLog.d("LogTAG", "request.body() == null");
        }

        // 打印url信息
        AnkeLog.e("打印url信息:" + request.url());
        return chain.proceed(request);
    };

    /**
     * 请求头拦截器: 添加版本、语言、系统和token
     */
    private final Interceptor mSessionInterceptor = new Interceptor() {


        private Response saveSession(Response response) {
            String session = "";
            String body = "";
            try {
                body = response.body().string();
                session = response.headers().get("session_id");
            } catch (IOException e) {
                e.printStackTrace();
            }
            SPUtils.getInstance().put("session", session, true);
            return response.newBuilder()
                    .body(ResponseBody.create(response.body().contentType(), body))
                    .build();
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request.Builder builder = chain.request().newBuilder();
            // Removed first so a token header set elsewhere is never duplicated. It is added back
            // only when the current user has a non-empty token.
            builder.removeHeader(COOKIE);
            // Sends an empty version when none is stored; the language falls back to en.
            builder.addHeader(VERSION, SPUtils.getInstance().getString(VERSION, ""));
            builder.addHeader(LAN, SPUtils.getInstance().getString(LAN, "en"));
            builder.addHeader(OS, "2");
            // Without user info, or with an empty token, the request goes out with no x-token
            // header.
            if (UserManager.getInstance().getUserInfo() != null) {
                String token = UserManager.getInstance().getUserInfo().getToken();
                if (!TextUtils.isEmpty(token)) {
                    builder.addHeader(COOKIE, token);
                }
            }
            Request request = builder.build();
            Response response = chain.proceed(request);
            request.url().url().toString();
            return response;
        }
    };


    /**
     * Each call creates a fresh client. create calls it once per uncached key, so different
     * services do not share a client.
     */
    public OkHttpClient getOkHttpsClient(boolean isHttps) {
        OkHttpClient.Builder build = new OkHttpClient().newBuilder();
        try {
            build.connectTimeout(10, TimeUnit.SECONDS)  //配置连接超时时间
                    .writeTimeout(10, TimeUnit.SECONDS) //设置写的超时时
                    .readTimeout(10, TimeUnit.SECONDS);//设置读取超时时间
            // Order matters: the encrypt interceptor runs first and sees the original body, then
            // the session interceptor adds headers to the already rewritten request.
            build.addInterceptor(new RequestEncryptInterceptor());   // RequestEncryptInterceptor  配置请求sign加密
            build.addInterceptor(mSessionInterceptor);   // 配置拦截器  目的是为了在请求头里配置版本号

            // Returning null tells OkHttp not to retry on an authentication challenge, so a 401
            // response reaches the caller unchanged.
            build.authenticator(new Authenticator() {

                @Override
                public Request authenticate(Route route, Response response) throws IOException {
                    return null;
                }
            });
            return build.build();
        } catch (Exception e) {
            // Any builder failure is rethrown unchecked, so callers need no checked handling.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Holder idiom: the JVM creates the instance the first time SingletonHolder is accessed, with
     * no explicit locking.
     */
    public static RetrofitFactory getInstance() {
        return SingletonHolder.instance;
    }

    public <T> T create(Class<T> service, String baseUrl, boolean isHttps) {
        // 缓存服务实例是为了避免重复创建服务实例而带来的开销。
        String key = service.getName() + "@" + baseUrl;
        Object tService = services.get(key);
        if (tService == null) {
            // Double-checked: the second get inside the lock stops two threads that both missed
            // from building two proxies for one key.
            synchronized (services) {
                tService = services.get(key);
                if (tService == null) {
                    Retrofit retrofit = new Retrofit.Builder().baseUrl(baseUrl).client(getOkHttpsClient(isHttps))
                            .addConverterFactory(AnkeConverterFactory.create())
                            .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();
                    tService = retrofit.create(service);
                    services.put(key, tService);
                }
            }
        }
        // The unchecked cast holds because the value stored under this key was created from the
        // same Class.
        return (T) tService;
    }

    /**
     * 请求体进行DES加密, 然后进行Base64转码
     */
    public class RequestEncryptInterceptor implements Interceptor {


        @Override
        public Response intercept(Chain chain) throws IOException {
            //获取请求request
            Request request = chain.request();
            // Requests without a body, such as a GET, skip encryption and proceed unchanged.
            RequestBody requestBody = request.body();

            HttpUrl originalHttpUrl = request.url();
            AnkeLog.e("OkHttp", request.method() + "  " + originalHttpUrl.toString());

            if (requestBody != null) {
                Buffer buffer = new Buffer();
                requestBody.writeTo(buffer);

                // The body is read as UTF-8 unless its content type names another charset.
                Charset charset = Charset.forName("UTF-8");
                MediaType contentType = requestBody.contentType();
                if (contentType != null) {
                    charset = contentType.charset(charset);
                }

                String body = buffer.readString(charset);

                AnkeLog.e("OkHttp", body);

                ReqSign sign = new ReqSign();

                try {
                    // The body is DES-encrypted with a fixed key, Base64-encoded and stored as the
                    // sign field of a ReqSign.
                    String encryStr = DESUtil.jdkBase64String(DESUtil.desEncrypt(body.getBytes(), "CHANGEME", "utf-8"));
                    sign.setSign(encryStr);
                    AnkeLog.e("OkHttp", encryStr);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The original body is discarded, and the server receives only the serialized
                // ReqSign.
                requestBody = sign.toRequestBody();
                AnkeLog.e("OkHttp", sign.toJson());

                // Only POST, PUT and PATCH are rebuilt with the new body. Any other method with a
                // body, such as DELETE, proceeds with its original body.
                if ("POST".equalsIgnoreCase(request.method())) {
                    request = request.newBuilder().post(requestBody).build();
                } else if ("PUT".equalsIgnoreCase(request.method())) {
                    request = request.newBuilder().put(requestBody).build();
                } else if ("patch".equalsIgnoreCase(request.method())) {
                    request = request.newBuilder().patch(requestBody).build();
                }

            }

            return chain.proceed(request);

        }
    }


    private static class SingletonHolder {

        private static RetrofitFactory instance = new RetrofitFactory();
    }

}
