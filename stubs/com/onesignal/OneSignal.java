// Stand-in for com.onesignal.OneSignal (OneSignal push service, SDK 3 API): each call only writes a log line.
package com.onesignal;

import android.util.Log;

public class OneSignal {

    public static void sendTag(String key, String value) {
        Log.d("OneSignal", "sendTag " + key + "=" + value);
    }

    public static void deleteTag(String key) {
        Log.d("OneSignal", "deleteTag " + key);
    }

    public static void setSubscription(boolean enable) {
        Log.d("OneSignal", "setSubscription " + enable);
    }
}
