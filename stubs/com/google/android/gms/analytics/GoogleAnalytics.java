// Stand-in for com.google.android.gms.analytics.GoogleAnalytics (Google Analytics for Android): records nothing.
package com.google.android.gms.analytics;

import android.app.Activity;
import android.content.Context;

public class GoogleAnalytics {

    private static GoogleAnalytics instancia;

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instancia == null) {
            instancia = new GoogleAnalytics();
        }
        return instancia;
    }

    public void reportActivityStart(Activity activity) {
    }

    public void reportActivityStop(Activity activity) {
    }

    /**
     * The tracking id is ignored here and the Tracker sends nothing, unlike Google Analytics,
     * whose trackers send hits.
     */
    public Tracker newTracker(String trackingId) {
        return new Tracker();
    }
}
