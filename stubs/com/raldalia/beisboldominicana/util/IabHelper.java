// Stand-in for IabHelper, the Play in-app billing helper (Google's TrivialDrive sample util): setup succeeds, the inventory holds no purchase and a purchase ends in failure.
package com.raldalia.beisboldominicana.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class IabHelper {

    // The purchases every Inventory is built from. No app or stub code fills it, so the app runs
    // unpaid; only a test in this package may put a Purchase here.
    static final Map<String, Purchase> compras = new HashMap<>();

    // Listeners run later on the main thread, as with the real service: callers keep setting up
    // their views after startSetup returns.
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean debug;
    private boolean setupDone;
    private boolean asyncInProgress;
    private boolean disposed;

    public IabHelper(Context ctx, String base64PublicKey) {
    }

    public void enableDebugLogging(boolean enable) {
        debug = enable;
    }

    public void startSetup(final OnIabSetupFinishedListener listener) {
        log("startSetup");
        entregar(new Runnable() {
            @Override
            public void run() {
                setupDone = true;
                listener.onIabSetupFinished(new IabResult(0, "Setup successful."));
            }
        });
    }

    public boolean isSetupDone() {
        return setupDone;
    }

    public boolean isAsyncInProgress() {
        return asyncInProgress;
    }

    public void queryInventoryAsync(final QueryInventoryFinishedListener listener) throws IabAsyncInProgressException {
        if (asyncInProgress) {
            throw new IabAsyncInProgressException("Another async operation is in progress.");
        }
        log("queryInventoryAsync");
        asyncInProgress = true;
        entregar(new Runnable() {
            @Override
            public void run() {
                asyncInProgress = false;
                listener.onQueryInventoryFinished(new IabResult(0, "Inventory refresh successful."), new Inventory(compras));
            }
        });
    }

    public void launchPurchaseFlow(Activity act, String sku, int requestCode, final OnIabPurchaseFinishedListener listener, String extraData) {
        log("launchPurchaseFlow " + sku);
        entregar(new Runnable() {
            @Override
            public void run() {
                listener.onIabPurchaseFinished(new IabResult(3, "Billing unavailable: no purchase can be made here."), null);
            }
        });
    }

    // No purchase activity is ever started, so there is no result to handle.
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void disposeWhenFinished() {
        log("disposeWhenFinished");
        disposed = true;
        setupDone = false;
    }

    private void entregar(final Runnable r) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!disposed) {
                    r.run();
                }
            }
        });
    }

    private void log(String msg) {
        if (debug) {
            Log.d("IabHelper", msg);
        }
    }

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inventory);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase purchase);
    }

    public static class IabAsyncInProgressException extends Exception {
        public IabAsyncInProgressException(String message) {
            super(message);
        }
    }
}
