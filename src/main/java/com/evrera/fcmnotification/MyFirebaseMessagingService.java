/*
 * Receives Firebase Cloud Messaging data messages, turns each into a system notification and keeps
 * unread counters for the app. onMessageReceived reads "message" and "type" into the Title and
 * type fields and raises the overall badge count in the "Evidentnotifi" preferences. It then calls
 * sendNotification, which reads Title and that badge count back. After the notification is posted,
 * the type selects a per-screen counter key in the same preferences and a value sent to the
 * observer held by AppController. Recent message texts are kept in the static arrMsg list so each
 * new notification can show them stacked.
 */
package com.evrera.fcmnotification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.evrera.R;
import com.evrera.activity.AppSplashScreenActivity;
import com.evrera.common.ObserverID;
import com.evrera.common.Utils;
import com.evrera.connection.AppController;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.ArrayList;

import me.leolin.shortcutbadger.ShortcutBadger;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";
    /**
     * Holds message texts, newest first; being static, it is shared by every instance of this
     * service within the process.
     */
    public static ArrayList<String> arrMsg = new ArrayList<String>();
    /**
     * Only this class can change it and it never does, so the "Push" extra in sendNotification is
     * always "0".
     */
    private static int NOTIFICATION_ID = 0;
    Intent intent;
    /**
     * Title and type hold the current message, and sendNotification reads Title directly from this
     * field.
     */
    String Title;
    Integer type;
    SharedPreferences sharedPreferences;
    /**
     * chatStId and chatUsertype are set only for type 17 and are passed on as the "uid" and
     * "utype" extras.
     */
    String chatStId;
    String chatTeId;
    String chatUsertype;
    NotificationPreferences notiprefernce;
    NotificationCompat.InboxStyle notificationStyle;

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    // [START receive_message]
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        Utils.Log("data :,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,, " + remoteMessage.getData());

        // Only a payload with both "message" and "type" assigns Title and type; any other payload
        // has nothing to show or count and is dropped.
        if (remoteMessage.getData().containsKey("message") && remoteMessage.getData().containsKey("type"))
        {
            Title = remoteMessage.getData().get("message").toString();
            // A "type" that is not a decimal integer makes Integer.valueOf throw
            // NumberFormatException before anything is counted or shown.
            type= Integer.valueOf(remoteMessage.getData().get("type").toString());
            if(type==17){
                chatStId=remoteMessage.getData().get("uid").toString();
                chatUsertype=remoteMessage.getData().get("utype").toString();

            }
        } else {
            return;
        }

        notiprefernce = new NotificationPreferences();
        sharedPreferences = getSharedPreferences("Evidentnotifi", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // An empty message text still produces a notification but does not raise the badge count.
        if (!Title.equals("")) {
            int setbadge = sharedPreferences.getInt("bageCount", 0);
            Utils.Log("onMessageReceived :,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,, " + setbadge);
            // Example: a stored bageCount of 4 becomes 5, and sendNotification then shows 5 on the
            // launcher badge.
            int setCount = setbadge + 1;
            editor.putInt("bageCount", setCount);
        }
        // This apply saves the badge count before sendNotification reads it back from the same
        // preferences.
        editor.apply();


        // Posted for every accepted message; the branches below only update counters and notify
        // observers afterwards.
        sendNotification(Title, type,chatStId,chatUsertype);
        // Each branch raises one counter key by one and sends matching ObserverID values. Types 2
        // and 3 share "home" and send two values, and 18 and 22 share "stfees". Any unlisted type,
        // such as 7, gets no counter and no observer signal.
        if (type == 1) {
            int setHome = sharedPreferences.getInt("cir", 0);
            Utils.Log("onMessageReceived : " + setHome);
            int setCount = setHome + 1;
            editor.putInt("cir", setCount);
            ((AppController) MyFirebaseMessagingService.this.getApplication()).getObserver().setValue(ObserverID.nNotificationCir);
        } else if (type == 2 || type == 3) {
            int setHome = sharedPreferences.getInt("home", 0);
            int setCount = setHome + 1;
            editor.putInt("home", setCount);
            ((AppController) MyFirebaseMessagingService.this.getApplication()).getObserver().setValue(ObserverID.nNotificationHome);
            ((AppController) MyFirebaseMessagingService.this.getApplication()).getObserver().setValue(ObserverID.nNotificationPericularResult);

        } else if (type == 4) {
            int setLeav = sharedPreferences.getInt("stleave", 0);
            int setCount = setLeav + 1;
            editor.putInt("stleave", setCount);
            ((AppController) MyFirebaseMessagingService.this.getApplication()).getObserver().setValue(ObserverID.nNotificationLeave);

        } else if (type == 5) {
            int setLeav = sharedPreferences.getInt("teleave", 0);
            int setCount = setLeav + 1;
            editor.putInt("teleave", setCount);
            ((AppController) MyFirebaseMessagingService.this.getApplication()).getObserver().setValue(ObserverID.getnNotificationTeLeave);

        } else if (type == 8) {
            int setRemarks = sharedPreferences.getInt("reamrks", 0);
            int setCount = setRemarks + 1;
            editor.putInt("reamrks", setCount);
            ((AppController) MyFirebaseMessagingService.this.getApplication()).getObserver().setValue(ObserverID.nNotificationRemark);
        } else if (type == 6) {
            int setResult = sharedPreferences.getInt("stresult", 0);
            int setCount = setResult + 1;
            editor.putInt("stresult", setCount);
            ((AppController) MyFirebaseMessagingService.this.getApplication()).getObserver().setValue(ObserverID.nNotificationResult);

        } else if (type == 9) {
            int setAttendence = sharedPreferences.getInt("attendence", 0);
            int setCount = setAttendence + 1;
            editor.putInt("attendence", setCount);
            ((AppController) MyFirebaseMessagingService.this.getApplication()).getObserver().setValue(ObserverID.nNotificationAttendence);
        } else if (type == 16) {
            int setResource = sharedPreferences.getInt("resource", 0);
            int setCount = setResource + 1;
            editor.putInt("resource", setCount);
            ((AppController) MyFirebaseMessagingService.this.getApplication()).getObserver().setValue(ObserverID.nNotificationResource);
        } else if (type == 17) {
            int setChat = sharedPreferences.getInt("chat", 0);
            int setCount = setChat + 1;
            editor.putInt("chat", setCount);
            ((AppController) MyFirebaseMessagingService.this.getApplication()).getObserver().setValue(ObserverID.nNotificationChat);
        } else if (type == 18 || type == 22) {
            int setStFees = sharedPreferences.getInt("stfees", 0);
            int setCount = setStFees + 1;
            editor.putInt("stfees", setCount);
            ((AppController) MyFirebaseMessagingService.this.getApplication()).getObserver().setValue(ObserverID.nNotificationStFees);
        } else if (type == 23) {
            int setCalander = sharedPreferences.getInt("calander", 0);
            int setCount = setCalander + 1;
            editor.putInt("calander", setCount);
            ((AppController) MyFirebaseMessagingService.this.getApplication()).getObserver().setValue(ObserverID.nNotificationCalander);
        } else if (type == 24) {
            int setPoll = sharedPreferences.getInt("poll", 0);
            int setCount = setPoll + 1;
            editor.putInt("poll", setCount);
            ((AppController) MyFirebaseMessagingService.this.getApplication()).getObserver().setValue(ObserverID.nNotificationPoll);
        }
        // The editor from above is reused, and this second apply saves whichever counter the
        // branch changed.
        editor.apply();
    }
    // [END receive_message]


    private void sendNotification(String MessageBody, Integer type,String UID,String Utype) {
        // Tapping opens AppSplashScreenActivity; FLAG_ACTIVITY_CLEAR_TOP clears activities above
        // an existing instance of it instead of stacking another.
        intent = new Intent(this, AppSplashScreenActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        //add key value in intent ...
        Bundle bundle = new Bundle();
        // The extras carry the type, text and ids of this message into the activity that the tap
        // opens.
        bundle.putBoolean("isFromNotification",true);
        bundle.putString("Push", String.valueOf(NOTIFICATION_ID));
        bundle.putInt("type", type);
        bundle.putString("message", MessageBody);
        bundle.putString("uid", UID);
        bundle.putString("utype", Utype);
        intent.putExtras(bundle);
        // FLAG_ONE_SHOT lets the intent fire once; FLAG_IMMUTABLE is required from Android 12.
        // Request code 0 is the same for every notification, so FLAG_UPDATE_CURRENT puts this
        // message's extras into the one not yet tapped.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // Channel id "01" matches the channel created below for Android 8 and later, and
        // setPriority only takes effect on older versions, where no channel applies. The content
        // text comes from the Title field, which holds the same string passed in as MessageBody.
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, "01")
                        .setSmallIcon(getNotificationIcon())
                        .setColor(getResources().getColor(R.color.appbg))
                        .setContentTitle("Evident")
                        .setContentText(Title)
                        .setWhen(System.currentTimeMillis())
                        .setDefaults(Notification.DEFAULT_ALL)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setPriority(NotificationCompat.PRIORITY_MAX)
                        .setContentIntent(pendingIntent);
        // A fresh InboxStyle is built each time from the whole of arrMsg.
        notificationStyle = new NotificationCompat.InboxStyle();
        // always add new item to index 0
        arrMsg.add(0, MessageBody);
        // At most ten texts are listed, and at the eleventh entry a summary line replaces the
        // rest. Example: with 13 stored texts, indexes 0 to 9 are added, then i is 10 and the line
        // reads "3 more notifications".
        for (int i = 0; i < arrMsg.size(); i++) {
            if (i >= 10) {
                notificationStyle.addLine(arrMsg.size() - i + " more notifications");
                break;
            }
            notificationStyle.addLine(arrMsg.get(i));
        }
        notificationBuilder.setStyle(notificationStyle);

        notiprefernce = new NotificationPreferences();
        sharedPreferences = getSharedPreferences("Evidentnotifi", MODE_PRIVATE);
        notificationBuilder.getNotification().flags |= Notification.FLAG_AUTO_CANCEL;

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android 8 (API 26). Creating a channel whose id already exists
        // does not change its importance, lights or vibration, so edits here reach only devices
        // that have not yet created it.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String id = "01";
            CharSequence name = "Evident";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel mChannel = new NotificationChannel(id, name, importance);
            mChannel.enableLights(true);
            mChannel.setLightColor(getColor(R.color.appbg));
            mChannel.enableVibration(true);
            // Durations are in milliseconds: the first is the delay before vibrating, then on and
            // off times alternate.
            long arrdffault[] = new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400};
            mChannel.setVibrationPattern(arrdffault);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(mChannel);
            }
        }
        // The badge count is read at call time, after onMessageReceived has added this message.
        ShortcutBadger.applyNotification(this, notificationBuilder.build(), sharedPreferences.getInt("bageCount", 0));
        // Sets the launcher badge number directly, alongside the notification-based call above.
        ShortcutBadger.applyCount(this, sharedPreferences.getInt("bageCount", 0));
        if (notificationManager != null) {
            // Every notification uses id 0, so each one replaces the previous; the inbox lines
            // from arrMsg are what keep earlier texts visible.
            notificationManager.notify(0, notificationBuilder.build());
        }
    }

    private int getNotificationIcon() {
        // From Android 5.0 the small icon is drawn from its alpha channel only, so a white
        // silhouette drawable is used there, and the launcher icon on older versions.
        boolean useWhiteIcon = (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP);
        return useWhiteIcon ? R.drawable.ic_notofication : R.mipmap.ic_launcher;
    }
}
