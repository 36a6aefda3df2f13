/*
 * Handles Firebase Cloud Messaging callbacks: incoming pushes are routed by their data fields, and
 * token refreshes are sent to the app's backend. A push with any data entries enqueues a one-off
 * MyWorker job, and only pushes that also carry a notification payload are routed further. Pushes
 * addressed to the logged-in user (receive_userid equals the current user id) are dispatched on
 * status_code into local storage (an SPUtils counter and greenDAO tables) and into EventBus posts
 * under fixed tags. Unaddressed pushes with code 20002 become a system notification. A new token
 * flows through sendRegistrationToServer to updateToken, which uploads it with the device's
 * ANDROID_ID.
 */
package com.garsavel.bloodoxygen.oximeter.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import cn.anke.common.core.util.AnkeLog;
import cn.anke.common.core.util.SPUtils;

import com.garsavel.bloodoxygen.oximeter.R;
import com.garsavel.bloodoxygen.oximeter.component.UserManager;
import com.garsavel.bloodoxygen.oximeter.feature.mainpage.MainActivity;
import com.garsavel.bloodoxygen.oximeter.module.database.DbHelper;
import com.garsavel.bloodoxygen.oximeter.module.database.NewMessageCountDao;
import com.garsavel.bloodoxygen.oximeter.module.database.entity.NewMessageCount;
import com.garsavel.bloodoxygen.oximeter.module.database.entity.ServiceMessage;
import com.garsavel.bloodoxygen.oximeter.module.network.BloodAPICallback;
import com.garsavel.bloodoxygen.oximeter.module.network.BloodAPIObserver;
import com.garsavel.bloodoxygen.oximeter.module.network.entity.request.ReqToken;
import com.garsavel.bloodoxygen.oximeter.module.network.service.BloodApiService;
import com.garsavel.bloodoxygen.oximeter.utils.BloodUtil;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import org.simple.eventbus.EventBus;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";
    NewMessageCountDao newMessageCountDao;

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "From: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());
            // Enqueued for every message that has data entries, regardless of the notification
            // branch below, so both can run for the same message.
            scheduleJob();
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            // status_code and receive_userid may each be null; TextUtils.isEmpty treats null as
            // empty.
            Map<String, String> data = remoteMessage.getData();
            String actionId = data.get("status_code"), receiveId = data.get("receive_userid");
            // A message with a receiver id is handled only when a user is logged in, status_code
            // is set and the ids match; otherwise it is dropped without notice.
            if (!TextUtils.isEmpty(receiveId)) {
                if (UserManager.getInstance().getUserInfo() != null) {
                    if (!TextUtils.isEmpty(actionId)) {
                        if (UserManager.getInstance().getUserInfo().getUserid().equals(receiveId)) {
                            if ("20000".equals(actionId)) {
                                //聊天消息
                                int redNumber = SPUtils.getInstance().getInt("redDotNumber", 0);

                                String oid = data.get("oid"), userid = UserManager.getInstance().getUserId();
                                // Pre-increment means the stored and posted values are both the
                                // new total, e.g. a stored 3 becomes 4 in SPUtils and in the event
                                // below.
                                SPUtils.getInstance().put("redDotNumber", ++redNumber);

                                // Each message gives its question's row (keyed by oid) a count of
                                // 1 and an empty mid; a later like on the same question replaces it.
                                NewMessageCount messageCount = new NewMessageCount();
                                messageCount.setOid(oid);
                                messageCount.setUserid(userid);
                                messageCount.setMid("");
                                messageCount.setIsRead(false);
                                messageCount.setRedDotNumber(1);
                                DbHelper.getInstance().getDaoSession().getNewMessageCountDao().insertOrReplace(messageCount);

                                // Subscribers registered for the "message" tag receive the updated
                                // red-dot total.
                                EventBus.getDefault().post(redNumber, "message");

                            } else if ("20001".equals(actionId)) {
                                //下线
                                EventBus.getDefault().post(true, "Offline");
                            } else if ("20004".equals(actionId)) {
                                //接受service——email 信息
                                AnkeLog.e(TAG, "rid: " + data.get("rid"));
                                ServiceMessage serviceMessage = new ServiceMessage();
                                // rid, ctime and msg_type are parsed as numbers; a missing or
                                // non-numeric value throws NumberFormatException, so nothing is
                                // stored or posted for that message.
                                serviceMessage.setMessage_id(Long.parseLong(data.get("rid")));
                                serviceMessage.setAvatar(data.get("avatar"));
                                serviceMessage.setSendFrom(data.get("userid"));
                                serviceMessage.setUsername(data.get("nickName"));
                                serviceMessage.setT_email(data.get("contact_info"));
                                // setBlong receives the current user's id, and setIsAdmin records
                                // whether that user is an admin when the message arrives.
                                serviceMessage.setBlong(UserManager.getInstance().getUserId());
                                serviceMessage.setSendTime(Long.parseLong(data.get("ctime")));
                                serviceMessage.setMsg_type(Integer.parseInt(data.get("msg_type")));
                                serviceMessage.setMsg_body(data.get("msg_body"));
                                serviceMessage.setIsAdmin(UserManager.getInstance().isAdmin());
                                DbHelper.getInstance().getDaoSession().getServiceMessageDao().insert(serviceMessage);

                                // Subscribers on "service_message" receive the same ServiceMessage
                                // instance that was just inserted, unlike the chat branch, which
                                // uses insertOrReplace.
                                EventBus.getDefault().post(serviceMessage, "service_message");
                            }
                        }
                    }
                }

            } else {
                // Pushes without a receiver id are shown to the user only for code 20002; any
                // other code in this branch is ignored.
                if (!TextUtils.isEmpty(actionId) && "20002".equals(actionId)) {
                    // 其他消息
                    sendNotification(remoteMessage.getNotification().getTitle(), remoteMessage.getNotification().getBody());
                    Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
                }
            }
        }
    }

    /**
     * Called if InstanceID token is updated. This may occur if the security of
     * the previous token had been compromised. Note that this is called when the InstanceID token
     * is initially generated so this is where you would retrieve the token.
     */
    @Override
    public void onNewToken(String token) {
        Log.d(TAG, "Refreshed token");

        // Also runs when the token is first issued, so this is the path that registers the
        // device's token with the server.
        sendRegistrationToServer(token);
    }

    /**
     * Schedule a job using WorkManager.
     */
    private void scheduleJob() {
        // The request has no constraints or input data and is enqueued without a unique name, so
        // each data message adds a separate job.
        OneTimeWorkRequest work = new OneTimeWorkRequest.Builder(MyWorker.class)
                .build();
        WorkManager.getInstance().beginWith(work).enqueue();
    }

    private void handleNow() {
        Log.d(TAG, "Short lived task is done.");
    }

    /**
     * Sends the new FCM token to the app server.
     *
     * @param token The new token.
     */
    private void sendRegistrationToServer(String token) {
        // A null or empty token is not sent.
        if (!TextUtils.isEmpty(token)) {
            updateToken(token);
        }
    }

    private void updateToken(String token) {
        ReqToken reqToken = new ReqToken();
        reqToken.setRegistration_token(token);
        // The token is paired with the device's ANDROID_ID so the server can tie it to this
        // device.
        reqToken.setDevice_id(BloodUtil.getAndroidId(getApplicationContext()));

        // Subscription and observation both run on the io scheduler, so the callbacks run off the
        // main thread; failures are only logged and the success value is ignored.
        BloodApiService.Factory.create().updateToken(reqToken.toRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new BloodAPIObserver(null, new BloodAPICallback<Object>() {
                    @Override
                    public void onError(Throwable e) {
                        AnkeLog.e(e.toString());
                    }

                    @Override
                    public void onNext(Object o) {
                    }
                }));
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param title       FCM message title received.
     * @param messageBody FCM message body received.
     */
    private void sendNotification(String title, String messageBody) {
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TOP reuses a MainActivity already in the task and removes the activities stacked
        // above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // With FLAG_ONE_SHOT, this PendingIntent can be fired only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT);

        // The builder and the channel created below use the same id; on API 26 and later a
        // notification whose channel does not exist is not shown.
        String channelId = getString(R.string.default_notification_channel_id);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.drawable.blood_ic_mine_logo)
                        .setContentTitle(title)
                        .setContentText(messageBody)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel is created on every call; creating an existing channel id again does not
            // add a second channel.
            NotificationChannel channel = new NotificationChannel(channelId,
                    "Channel human readable title",
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        // The fixed ID 0 makes each new notification replace the previous one instead of stacking.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
    }
}
