/*
 * Collects the server endpoint roots as constants, each built by appending a path prefix to
 * BASE_URL, plus a separate WebSocket address. BLOOD_URL and RECORD_URL resolve to the same
 * string. The private constructor throws, so the class serves only as a constant holder.
 */
package com.garsavel.bloodoxygen.oximeter.module.network;

public class API {


public static final String BASE_URL = "https://app.service.example";
    public static final String USER_BASE_URL = BASE_URL + "/platform-auth/api/jc/users/";
    public static final String BASICS_URL = BASE_URL + "/base/api/xl/";
    public static final String BLOOD_URL = BASE_URL + "/api/";

    public static final String RECORD_URL = BASE_URL + "/api/";
    public static final String DEVICE_URL = BASE_URL + "/api/device/";
    public static final String USER_URL = BASE_URL + "/api/user/";
    public static final String MEMBER_URL = BASE_URL + "/api/member/";
    public static final String HEALTH_URL = BASE_URL + "/api/health/";
    public static final String MESSAGE_URL = BASE_URL + "/api/message/";


    public static final String WEB_SOCKET_URL = "wss://socket.service.example/ws";


    private API() {
        throw new IllegalStateException("API class");
    }
}
