/*
 * Shows one game (Partido), received as the "detalle" extra, across swipeable tabs. A share item
 * builds its message from the game's state, and banner and interstitial ads depend on the stored
 * premium flag. onCreate reads the flag from "BeisbolConfig" to decide whether the banner loads.
 * An IabHelper inventory query started in onCreate later rewrites the flag and the banner's
 * visibility. For non-premium users, each opening has a 35 percent chance of loading an
 * interstitial, which back navigation shows if it is ready. The lifecycle methods pause, resume
 * and destroy the banner through adViewAdmob.
 */
package com.raldalia.beisboldominicana.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.ShareActionProvider;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.raldalia.beisboldominicana.AppController;
import com.raldalia.beisboldominicana.R;
import com.raldalia.beisboldominicana.SlidingTabLayout;
import com.raldalia.beisboldominicana.adapter.DetallePagerAdapter;
import com.raldalia.beisboldominicana.model.Partido;
import com.raldalia.beisboldominicana.util.IabHelper;
import com.raldalia.beisboldominicana.util.IabResult;
import com.raldalia.beisboldominicana.util.Inventory;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.GoogleAnalytics;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

public class DetalleActivity extends AppCompatActivity {

    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    private Toolbar mToolbar;
    private Partido partido;
    private ProgressDialog pDialog;
    private ShareActionProvider mShareActionProvider;

    private static String TAG = MainActivity.class.getSimpleName();

    private AdView mAdView;
    SharedPreferences prefs;

    //ID productos
    static final String SKU_REMOVE_ADS = "suscripcion_mes";

    // Does the user have the premium upgrade?
    static boolean premium = true;

    // The helper object
    IabHelper mHelper;
    /**
     * Key string handed to the IabHelper constructor in onCreate.
     */
    String base_64 = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEApMB0nl66uur+05gG6/8BMMIumy2BVkHrpLn0o3qlh9d9DdPU1fNB0Wi8WRCmcrwCzmg+qJ2mAmxAJSwOkGMLv8CPy94Kc1FaQwvhG0rTpKL7sB3eHdQyrV0THQKyBOy7sjm1k0DjTjazDYv+6RhnfCG3dzRqIQ5/igN1AxAwekv8XJjOxya/A+7/7YzuY0dTpi0RFrxT0R0tDYaCwtsF0PYY7PF9bTSmCnPqP6f4xM2B2RAP16UIYPdigrSRH/xTIFEWGV+2Ngi5EVHoj8Rje/JXHahCLscKc0ZSt9DsYvtWBYW+QvBrvz+CnkVyGW8OiYArx1fu1f4z8UTFLGF+QwIDAQAB";
    DateFormat format_header = new SimpleDateFormat("EEE, MMM dd");



    // Listener that's called when we finish querying the items and subscriptions we own
    IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        // A failed query returns without touching the flag or the banner. Because premium is
        // static, the value set here is shared by every instance of this activity.
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
            if (result.isFailure()) {
                return;
            }

                // First set from ownership alone; the condition below also requires a purchase
                // state of 0 before the stored flag becomes true.
                premium = inventory.hasPurchase(SKU_REMOVE_ADS);
                // does the user have the premium upgrade?

                if (premium && inventory.getPurchase(SKU_REMOVE_ADS).getPurchaseState()==0) {
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putBoolean("premium_user_575", true);
                        editor.commit();

                        // The banner is hidden, then destroyed only when isActivated reports true.
                        mAdView.setVisibility(View.GONE);
                        if (mAdView.isActivated())
                            mAdView.destroy();

                        Log.d("Susc", "Premium");
                }else{
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("premium_user_575",false);
                editor.commit();
                // This only makes the banner visible and does not load an ad; an ad is requested
                // only in onCreate, when the flag read there was false.
                mAdView.setVisibility(View.VISIBLE);

                Log.d("Susc", "No Premium");
            }
        }
    };
    /**
     * Stays null unless the random draw in onCreate loads an ad, which onBackPressed checks for.
     */
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        prefs = getSharedPreferences("BeisbolConfig", Context.MODE_PRIVATE);
        // The stored flag replaces the static field's initial value and defaults to false when
        // nothing is stored yet.
        premium = prefs.getBoolean("premium_user_575",false);
        setContentView(R.layout.activity_detalle);
        mToolbar = findViewById(R.id.toolbar);
        mHelper = new IabHelper(this, base_64);

        String[] tabLabels = getResources().getStringArray(R.array.detalle_tabs);
        int tabNumbers = tabLabels.length;
        // The game passed by the caller; it feeds the pager adapter and the share text.
        partido = (Partido) getIntent().getSerializableExtra("detalle");
        mToolbar.setTitle("Partido");
        // Loads and initializes the AsyncTask class on this thread; any failure is ignored.
        try {
            Class.forName("android.os.AsyncTask");
        } catch (Throwable ignore) {
            // ignored
        }


        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The tracker returned below is not kept; the call only obtains it from the application.
        AppController application = (AppController) getApplication();

        // Get the app's shared tracker instance here.
        application.getDefaultTracker();

        //Get Adapter
        DetallePagerAdapter adapter = new DetallePagerAdapter(getSupportFragmentManager(), tabLabels, tabNumbers, partido);

        //Get the tabs
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        // The adapter gets the tab labels, their count and the game, so the number of tabs follows
        // the detalle_tabs array.
        pager.setAdapter(adapter);

        // Give the SlidingTabLayout the ViewPager
        //Assign the pager to the tab
        SlidingTabLayout tabs = (SlidingTabLayout) findViewById(R.id.tabs);

        //Enable equal size for the tab
        tabs.setDistributeEvenly(true);
        tabs.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {

            //Change the color of the tabs
            @Override
            public int getIndicatorColor(int position) {

                // Every tab's indicator is white, whatever its position.
                return Color.WHITE;
            }
        });
        tabs.setViewPager(pager);
        pager.setCurrentItem(0);


        try {
            mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
                public void onIabSetupFinished(IabResult result) {

                    if (!result.isSuccess()) {
                        Log.d(TAG, "Problem setting up In-app Billing: " + result);
                    } else {
                        Log.d(TAG, "Congrats!!!! fine " + result);
                    }

                    try {
                        // Same guard as in the settings screen: the query runs only after setup is
                        // done and no other async call is in progress.
                        if (mHelper.isSetupDone() && !mHelper.isAsyncInProgress())
                            mHelper.queryInventoryAsync(mGotInventoryListener);


                    } catch (IabHelper.IabAsyncInProgressException e) {
                        Log.d("Inventario", "Error querying inventory. Another async operation in progress.");
                    }

                }
            });
        }catch(Exception e){
            Log.d("Error Compra","Error por comprar");
        }




        // Create the adView.
        mAdView = findViewById(R.id.adView);
        // Copied to adViewAdmob, which the pause, resume and destroy handlers use.
        adViewAdmob = mAdView;


        // Decided by the flag read from preferences earlier in onCreate; the inventory query
        // started above finishes later and can change visibility only.
        if(!premium) {
            mAdView.setVisibility(View.VISIBLE);

            AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice("C07028BC0719A7567CC58E66F692800C")
                            .build();
            mAdView.loadAd(adRequest);
        }else{
            mAdView.setVisibility(View.GONE);
        }

        //Se vuelve a leer el estado premium de las SharedPreference
        premium = prefs.getBoolean("premium_user_575",false);
        if(!premium) {
            // Math.random() gives a value in [0, 1), so random lies in [0, 100); for example 20.3
            // is below 35 and loads an interstitial, while 71.8 does not.
            double random = Math.random() * 100;
            if (random < 35) {
                loadInterstitialAd();
            }
        }


    }

    /**
     * Carga Interstitial Ad de Admob
     */
    private void loadInterstitialAd() {
        // A new ad object is created on each call, with its unit id taken from the inter_admob_id
        // string resource.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.inter_admob_id));
        mInterstitialAd.loadAd(
                new AdRequest.Builder()
                        .addTestDevice("C07028BC0719A7567CC58E66F692800C")
                        .build());
    }


    @Override
    public void onBackPressed() {
        // The interstitial shows only if it has finished loading; either way the activity then
        // goes back as usual.
        if (mInterstitialAd != null) {
            if (mInterstitialAd.isLoaded()) {

                mInterstitialAd.show();
            }
        }
        super.onBackPressed();
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_detalle, menu);

        return true;
    }

    /**
     * Picks the message by the trimmed state string, matched by exact text for some states and by
     * substring for others. For example, " Final " trims to "Final" and gets the final-score text.
     * A state matching no branch sets no text, but the chooser still opens.
     */
    private void compartirPartido() {

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");


        if(partido.getEstado().trim().equals("In Progress") || partido.getEstado().trim().contains("Challenge")) {

            shareIntent.putExtra(Intent.EXTRA_TEXT, "El partido está así: " + partido.getEquipo_visitante() + " " + partido.getRun_visitante() + " - " + partido.getEquipo_casa() + " " + partido.getRun_casa() + ". Inning " + partido.getInning() + ", puedes seguirlo en tiempo real con esta App: http://bit.ly/31GwROk");
        } else if(partido.getEstado().trim().equals("Final")  || partido.getEstado().trim().contains("Game Over") || partido.getEstado().trim().contains("Completed")) {
            shareIntent.putExtra(Intent.EXTRA_TEXT, "El partido quedo así: " +partido.getEquipo_visitante() + " " + partido.getRun_visitante() + " - " + partido.getEquipo_casa() + " " + partido.getRun_casa() + ". En esta app puedes ver todos los detalles: http://bit.ly/31GwROk");
        }else if(partido.getEstado().trim().equals("Pre-Game") || partido.getEstado().trim().equals("Scheduled") || partido.getEstado().trim().equals("Preview") || partido.getEstado().trim().equals("Warmup")){
            shareIntent.putExtra(Intent.EXTRA_TEXT, "El partido de "+partido.getEquipo_visitante() + " - " + partido.getEquipo_casa()+" lo podrás seguir en tiempo real con esta App: http://bit.ly/31GwROk");
        }else if(partido.getEstado().trim().contains("Postponed")){
            shareIntent.putExtra(Intent.EXTRA_TEXT, partido.getEquipo_visitante() + " - " +  partido.getEquipo_casa()+". Pospuesto. Descarga gratis la App: http://bit.ly/31GwROk");
        }
        else if(partido.getEstado().trim().contains("Delayed")){
            shareIntent.putExtra(Intent.EXTRA_TEXT, partido.getEquipo_visitante() + " " + partido.getRun_visitante()+ " - " + partido.getEquipo_casa()+" "+ partido.getRun_casa()+  ". Inning "+partido.getInning()+" Demorado. Descarga gratis la app: http://bit.ly/31GwROk");
        }

        // The chooser lets the user pick the target app for the text built above.
        startActivity(Intent.createChooser(shareIntent, "Compartir via"));


    }

    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        // The Up button goes through onBackPressed, so a loaded interstitial is shown here too.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }else if(id == R.id.about_title){
            startActivity(new Intent(this, AboutActivity.class));
            return true;
        }else if (id == R.id.menu_item_share) {

            compartirPartido();
            return true;
        }


        return super.onOptionsItemSelected(item);
    }





    /**
     * Dismisses and clears the dialog only if one exists, so repeated calls do nothing.
     */
    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // Reports the start and stop of this activity to Google Analytics, paired with onStop.
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
    }

    private AdView adViewAdmob;

    @Override
    protected void onPause() {
        // Null-checked because the banner reference is assigned partway through onCreate.
        if (adViewAdmob != null) {
            adViewAdmob.pause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adViewAdmob != null) {
            adViewAdmob.resume();
        }
    }

    @Override
    protected void onDestroy() {
        // The banner is destroyed before the superclass tears down the activity.
        if (adViewAdmob != null) {
            adViewAdmob.destroy();
        }
        super.onDestroy();
    }

}
