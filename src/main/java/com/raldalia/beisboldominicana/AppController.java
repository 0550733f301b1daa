/*
 * Holds the app-wide singletons. onCreate stores the instance that getInstance hands out and sets
 * up the remote config defaults and Firebase Analytics. The Volley queue, image loader and tracker
 * are built lazily on first use. Screens reach the network through addToRequestQueue, tagging each
 * request so that cancelPendingRequests can drop a screen's outstanding calls. getImageLoader
 * reuses the same queue, so image fetches go through the same URL rewriting. The static remote
 * config field is null until onCreate has run.
 */
package com.raldalia.beisboldominicana;

import android.app.Application;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.LruCache;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * The Application: one Volley queue and image loader for the whole app, the analytics tracker and
 * the remote config. The queue's URLs go to the server named by the system property
 * "beisbol.servidor" (e.g. "http://127.0.0.1:8089") when it is set.
 */
public class AppController extends Application {

    public static final String TAG = AppController.class.getSimpleName();

    public static FirebaseRemoteConfig firebaseRemoteConfig;
    public static FirebaseAnalytics mFirebaseAnalytics;

    private static AppController mInstance;

    private RequestQueue mRequestQueue;
    private ImageLoader mImageLoader;
    private Tracker mTracker;

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance returns null until this line has run.
        mInstance = this;
        firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        Map<String, Object> defaults = new HashMap<>();
        defaults.put("mlb", true);
        defaults.put("sc", true);
        defaults.put("spring", false);
        // These defaults apply until fetched values are activated; with them, getBoolean("spring")
        // gives false.
        firebaseRemoteConfig.setDefaults(defaults);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
    }

    public static synchronized AppController getInstance() {
        return mInstance;
    }

    public RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            // Created once on first use; the rewriter runs on every request URL, images included.
            mRequestQueue = Volley.newRequestQueue(getApplicationContext(), new HurlStack(new HurlStack.UrlRewriter() {
                @Override
                public String rewriteUrl(String url) {
                    // "http://statsapi.mlb.com/api/v1/..." becomes servidor + "/api/v1/...".
                    String servidor = System.getProperty("beisbol.servidor");
                    if (servidor == null) {
                        return url;
                    }
                    int inicio = url.indexOf("://") + 3;
                    int ruta = url.indexOf('/', inicio);
                    return servidor + (ruta < 0 ? "" : url.substring(ruta));
                }
            }));
        }
        return mRequestQueue;
    }

    public ImageLoader getImageLoader() {
        // Makes sure mRequestQueue exists before the loader wraps it.
        getRequestQueue();
        if (mImageLoader == null) {
            mImageLoader = new ImageLoader(mRequestQueue, new LruBitmapCache());
        }
        return mImageLoader;
    }

    public <T> void addToRequestQueue(Request<T> req, String tag) {
        // A null or empty tag falls back to TAG, so such requests join the same group as those
        // from the one-argument overload.
        req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
        getRequestQueue().add(req);
    }

    public <T> void addToRequestQueue(Request<T> req) {
        req.setTag(TAG);
        getRequestQueue().add(req);
    }

    public void cancelPendingRequests(Object tag) {
        // Before any request has been added the queue does not exist, so there is nothing to
        // cancel.
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(tag);
        }
    }

    public synchronized Tracker getDefaultTracker() {
        if (mTracker == null) {
            mTracker = GoogleAnalytics.getInstance(this).newTracker("UA-00000000-0");
        }
        return mTracker;
    }

    /**
     * Keeps the last 20 loaded images (team logos, player photos) in memory.
     */
    static class LruBitmapCache extends LruCache<String, Bitmap> implements ImageLoader.ImageCache {

        LruBitmapCache() {
            super(20);
        }

        @Override
        public Bitmap getBitmap(String url) {
            return get(url);
        }

        @Override
        public void putBitmap(String url, Bitmap bitmap) {
            put(url, bitmap);
        }
    }
}
