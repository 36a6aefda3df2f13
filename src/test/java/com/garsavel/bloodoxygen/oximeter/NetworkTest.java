/*
 * Tests the app's network layer against the test server: Retrofit services built by the app,
 * BloodAPIObserver's handling of result codes, and the session rules that log the user out. call
 * sends a request through the same RxSchedulers composition the screens use, collects either the
 * data or the error, and fails the test on an error. The session tests end a session on the server
 * or log the same account in from another device. They then check the local user, SPUtils values,
 * dialogs and the LoginSelectActivity that gets opened.
 */
package com.garsavel.bloodoxygen.oximeter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import cn.anke.common.core.module.network.RxSchedulers;
import cn.anke.common.core.ui.base.BaseActivity;
import cn.anke.common.core.util.SPUtils;

import com.garsavel.bloodoxygen.oximeter.component.UserManager;
import com.garsavel.bloodoxygen.oximeter.component.login.LoginSelectActivity;
import com.garsavel.bloodoxygen.oximeter.feature.mainpage.MainActivity;
import com.garsavel.bloodoxygen.oximeter.module.network.APIResult;
import com.garsavel.bloodoxygen.oximeter.module.network.BloodAPICallback;
import com.garsavel.bloodoxygen.oximeter.module.network.BloodAPIObserver;
import com.garsavel.bloodoxygen.oximeter.module.network.RetrofitFactory;
import com.garsavel.bloodoxygen.oximeter.module.network.entity.request.ReqUpdateInfo;
import com.garsavel.bloodoxygen.oximeter.module.network.entity.response.UserInfo;
import com.garsavel.bloodoxygen.oximeter.module.network.service.BloodApiService;
import com.garsavel.bloodoxygen.oximeter.module.network.service.BloodMessageApiService;
import com.garsavel.bloodoxygen.oximeter.utils.DialogUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicReference;

public class NetworkTest extends AppTest {

    private <T extends android.app.Activity> T start(Class<T> cls) {
        // Builds the activity with an explicit intent for cls and returns the started instance.
        return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls)).get();
    }

    /** Sends a request as the screens do and waits for the answer's data. */
    @SuppressWarnings("unchecked")
    private static <T> T call(BaseActivity host, Observable<APIResult<T>> request) {
        // Holds the data or the Throwable from whichever callback runs first. It stays null until
        // then, so the wait ends only on non-null data or an error.
        AtomicReference<Object> out = new AtomicReference<>();
        // The request is bound to the host's DESTROY event, so the host must stay alive until the
        // answer arrives.
        request.compose(RxSchedulers.compose(host, host.bindUntilEvent(ActivityEvent.DESTROY)))
                .subscribe(new BloodAPIObserver<>(host, new BloodAPICallback<T>() {
                    @Override
                    public void onNext(T t) {
                        out.set(t);
                    }

                    @Override
                    public void onError(Throwable e) {
                        out.set(e);
                    }
                }));
        waitFor(() -> out.get() != null);
        // Fails with the error's text when onError delivered a Throwable.
        assertFalse(String.valueOf(out.get()), out.get() instanceof Throwable);
        return (T) out.get();
    }

    /** Opens the main screen with the stored user; its first calls meet the server's answer. */
    private MainActivity openMain() {
        SPUtils.getInstance().put("privacy", false);
        return start(MainActivity.class);
    }

    private static LoginSelectActivity loginSelectOpened() {
        // Drains the application's queued started intents and skips those with no component. The
        // first explicit one must be LoginSelectActivity; if the queue empties first, the test
        // fails.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null) {
                assertEquals(LoginSelectActivity.class.getName(), i.getComponent().getClassName());
                return Robolectric.buildActivity(LoginSelectActivity.class, i).setup().get();
            }
        }
        throw new AssertionError("LoginSelectActivity was not opened");
    }

    @Test
    public void aValueStoredThroughTheAppsClientIsReadBack() {
        UserInfo user = loginByEmail("net@example.com");
        BaseActivity host = start(LoginSelectActivity.class);
        ReqUpdateInfo update = new ReqUpdateInfo();
        update.setUserid(user.getUserid());
        update.setNick_name("Ada");
        update.setBirthday("1990-05-06");
        // The update goes through the app's own service and body conversion. The server's members
        // row, matched by mid, must then hold the new nick name.
        call(host, BloodApiService.Factory.create().updateInfo(update.toRequestBody()));

        JsonObject member = server.rows("members").stream()
                .filter(m -> m.get("mid").getAsString().equals(user.getMid())).findFirst().get();
        assertEquals("Ada", member.get("nick_name").getAsString());
        // Reading the user back through getUserInfo must return both the nick name and the
        // birthday.
        UserInfo read = call(host, BloodApiService.Factory.create().getUserInfo(user.getUserid()));
        assertEquals("Ada", read.getNick_name());
        assertEquals("1990-05-06", read.getBirthday());
    }

    @Test
    public void anExpiredSessionLogsOutAndOpensLoginSelect() {
        UserInfo user = loginByEmail("old@example.com");
        // Logging out on the server ends the stored token, so the main screen's first calls meet
        // an expired session. The app must then clear the user, empty user_info, open
        // LoginSelectActivity and finish.
        server.call("user/logout", user.getToken(), new JsonObject());
        MainActivity main = openMain();
        waitFor(() -> UserManager.getInstance().getUserInfo() == null);
        assertFalse(UserManager.getInstance().isLogin());
        assertEquals("", SPUtils.getInstance().getString("user_info"));
        assertNotNull(loginSelectOpened());
        assertTrue(main.isFinishing());
    }

    @Test
    public void aLoginOnAnotherDeviceShowsTheOfflineDialogWhoseConfirmLogsOut() {
        UserInfo user = loginByEmail("two@example.com");
        JsonObject other = new JsonObject();
        other.addProperty("login_type", 5);
        other.addProperty("token", "email:two@example.com");
        other.addProperty("device_id", "another-device");
        // A second login of the same account from another device id must make the app show the
        // offline dialog while the local user is still kept.
        server.call("v2/user/login", null, other);
        MainActivity main = openMain();
        waitFor(DialogUtil::isShow);
        assertEquals(user.getUserid(), UserManager.getInstance().getUserId());

        // Picks the shown dialog that has a confirm button, since other dialogs may also be open.
        ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && d.findViewById(R.id.tv_confirm) != null)
                .findFirst().get().findViewById(R.id.tv_confirm).performClick();
        assertNull(UserManager.getInstance().getUserInfo());
        // Confirming clears the user, stores login_enter 6 and opens LoginSelectActivity.
        assertEquals(6, SPUtils.getInstance().getInt("login_enter", 0));
        assertNotNull(loginSelectOpened());
        assertTrue(main.isFinishing());
    }

    @Test
    public void anExpiredSessionOrALoginElsewhereWithNoDataStillActs() {
        loginByEmail("bare@example.com");
        BaseActivity host = start(LoginSelectActivity.class);
        BloodAPICallback<Object> ignored = new BloodAPICallback<Object>() {
            @Override
            public void onNext(Object o) {
            }

            @Override
            public void onError(Throwable e) {
            }
        };
        // Both results carry only a code and a msg, with no data. Observable.just delivers on the
        // calling thread, so the asserts need no waiting. Code 13 must show the dialog, and code
        // 11 must clear the user and open LoginSelectActivity.
        APIResult<Object> elsewhere = new Gson().fromJson("{\"code\":13,\"msg\":\"elsewhere\"}", APIResult.class);
        APIResult<Object> expired = new Gson().fromJson("{\"code\":11,\"msg\":\"expired\"}", APIResult.class);
        Observable.just(elsewhere).subscribe(new BloodAPIObserver<>(host, ignored));
        assertTrue(DialogUtil.isShow());
        Observable.just(expired).subscribe(new BloodAPIObserver<>(host, ignored));
        assertNull(UserManager.getInstance().getUserInfo());
        assertNotNull(loginSelectOpened());
    }

    @Test
    public void twoServicesOnOneBaseUrlAreEachTheirOwn() {
        // Creates two different service interfaces on the same base URL; the second must still be
        // returned.
        RetrofitFactory.getInstance().create(BloodApiService.class, server.baseUrl() + "shared/", false);
        BloodMessageApiService messages = RetrofitFactory.getInstance().create(BloodMessageApiService.class, server.baseUrl() + "shared/", false);
        assertNotNull(messages);
    }
}
