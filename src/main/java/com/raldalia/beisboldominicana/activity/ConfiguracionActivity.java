/*
 * Shows the settings screen, which has three parts: a notification switch saved in the
 * "BeisbolConfig" preferences and passed to OneSignal, a fixed list of four link entries, and a
 * premium subscription section run by IabHelper. onCreate starts the helper. When setup finishes,
 * it registers a broadcast receiver and queries the inventory. mGotInventoryListener then writes
 * the "premium_user_575" flag and swaps the premium texts and button. The button logs an analytics
 * event and starts the purchase through eliminarAds. The result goes from onActivityResult to the
 * helper, then to mPurchaseFinishedListener, which stores the flag and restarts the activity.
 * onDestroy unregisters the receiver and disposes of the helper.
 */
package com.raldalia.beisboldominicana.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.raldalia.beisboldominicana.AppController;
import com.raldalia.beisboldominicana.R;
import com.raldalia.beisboldominicana.adapter.ConfiguracionAdapter;
import com.raldalia.beisboldominicana.model.Configuracion;
import com.raldalia.beisboldominicana.util.IabBroadcastReceiver;
import com.raldalia.beisboldominicana.util.IabHelper;
import com.raldalia.beisboldominicana.util.IabResult;
import com.raldalia.beisboldominicana.util.Inventory;
import com.raldalia.beisboldominicana.util.Purchase;
import com.onesignal.OneSignal;

import java.util.ArrayList;
import java.util.List;

public class ConfiguracionActivity extends AppCompatActivity implements IabBroadcastReceiver.IabBroadcastListener {

    /**
     * Item clicks index straight into this list by position, so the order entries are added in is
     * the order shown and clicked.
     */
    List<Configuracion> configuraciones = new ArrayList<>();
    ListView list_configuracion;
    Button button_remove_ads;
    ConfiguracionAdapter adapter;
    TextView premium_titulo, premium_subtitulo, premium_texto;
    private Toolbar mToolbar;
    public static final String TAG = "ConfiguracionFragment";
    /**
     * Opened in onCreate before any listener can fire; all three billing callbacks write the
     * premium flag through this object.
     */
    SharedPreferences prefs;

    //ID productos
    static final String SKU_REMOVE_ADS = "suscripcion_mes";

    // The helper object
    IabHelper mHelper;
    /**
     * Created only inside the billing setup callback, so it stays null if that callback never
     * runs; onDestroy checks for null before unregistering.
     */
    IabBroadcastReceiver mBroadcastReceiver;
    /**
     * Key string handed to the IabHelper constructor in onCreate.
     */
    String base_64 = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEApMB0nl66uur+05gG6/8BMMIumy2BVkHrpLn0o3qlh9d9DdPU1fNB0Wi8WRCmcrwCzmg+qJ2mAmxAJSwOkGMLv8CPy94Kc1FaQwvhG0rTpKL7sB3eHdQyrV0THQKyBOy7sjm1k0DjTjazDYv+6RhnfCG3dzRqIQ5/igN1AxAwekv8XJjOxya/A+7/7YzuY0dTpi0RFrxT0R0tDYaCwtsF0PYY7PF9bTSmCnPqP6f4xM2B2RAP16UIYPdigrSRH/xTIFEWGV+2Ngi5EVHoj8Rje/JXHahCLscKc0ZSt9DsYvtWBYW+QvBrvz+CnkVyGW8OiYArx1fu1f4z8UTFLGF+QwIDAQAB";

    // Listener that's called when we finish querying the items and subscriptions we own
    IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        // A failed query returns early and leaves both the stored flag and the screen unchanged.
        // Otherwise the flag becomes true only when the subscription id is owned and its purchase
        // state equals 0. Every other case, including no purchase at all, stores false and shows
        // the buy button and offer text again.
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
            if (result.isFailure()) {
                return;
            }

            // hasPurchase is tested first, so getPurchase is only reached when a purchase for the
            // id exists.
            if (inventory.hasPurchase(SKU_REMOVE_ADS) && inventory.getPurchase(SKU_REMOVE_ADS).getPurchaseState() == 0) {
                Log.d("Susc", "Premium");
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("premium_user_575",true);
                // commit writes synchronously, so the flag is stored before DetalleActivity next
                // reads it in its onCreate.
                editor.commit();
                premium_texto.setVisibility(View.GONE);
                button_remove_ads.setVisibility(View.GONE);
                premium_titulo.setText(getString(R.string.ya_premium_titulo));
                premium_subtitulo.setText(getString(R.string.ya_premium_subtitulo));
            }else{


                button_remove_ads.setVisibility(View.VISIBLE);
                SharedPreferences.Editor editor = prefs.edit();
                premium_texto.setVisibility(View.VISIBLE);
                premium_titulo.setText(getString(R.string.premium_titulo));
                premium_subtitulo.setText(getString(R.string.premium_subtitulo));
                editor.putBoolean("premium_user_575",false);
                editor.commit();
                Log.d("Susc", "No Premium");
            }
        }
    };

    // Callback for when a purchase is finished
    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        // Called by the helper after the purchase flow, reached through onActivityResult; mHelper
        // is null only after onDestroy has disposed of it.
        public void onIabPurchaseFinished(IabResult result, Purchase purchase)
        {
            // if we were disposed of in the meantime, quit.
            if (mHelper == null) return;

            // On failure the activity finishes and restarts with its own intent, which reruns
            // onCreate and a fresh inventory query to redraw the premium section.
            if (result.isFailure()) {
                Log.d("Purchase", "Error purchasing: " + result);
                Intent intent = getIntent();
                finish();
                startActivity(intent);
                return;
            }
            // Only the subscription id is acted on; another id or a purchase state other than 0
            // leaves the screen as is, with no restart.
            if (purchase.getSku().equals(SKU_REMOVE_ADS)) {
                // bought the premium upgrade!
                if(purchase.getPurchaseState()==0) {
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putBoolean("premium_user_575",true);
                    editor.commit();

                    // Restarting makes the new inventory query redraw the texts and hide the
                    // button for the now-premium user.
                    Intent intent = getIntent();
                    finish();
                    startActivity(intent);
                }
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The same file and keys are read by DetalleActivity, so the flags written here control
        // ads there.
        prefs = getSharedPreferences("BeisbolConfig", Context.MODE_PRIVATE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_configuracion);
        mToolbar = findViewById(R.id.toolbar);
        mToolbar.setTitle("Configuración");
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Must exist before the button can be tapped, because eliminarAds and onActivityResult use
        // mHelper without a null check.
        mHelper = new IabHelper(this, base_64);
        mHelper.enableDebugLogging(true);

        list_configuracion = (ListView) findViewById(R.id.list_configuracion);
        premium_titulo = (TextView) findViewById(R.id.premium_titulo);
        premium_subtitulo = (TextView) findViewById(R.id.premium_subtitulo);
        premium_texto = (TextView) findViewById(R.id.premium_texto);
        Switch sw = (Switch) findViewById(R.id.switch1);
        button_remove_ads = (Button) findViewById(R.id.button_remove_ads);
        // With nothing stored yet, the switch starts on.
        sw.setChecked(prefs.getBoolean("NotificacionConfig", true));
        sw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferences prefs_notifications = getSharedPreferences("BeisbolConfig", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs_notifications.edit();
                if (isChecked) {
                    sw.setChecked(true);
                    editor.putBoolean("NotificacionConfig", true);
                    // Each toggle both saves the choice and changes the OneSignal subscription, so
                    // the stored switch state and push delivery stay in step.
                    OneSignal.setSubscription(true);
                }else{
                    sw.setChecked(false);
                    editor.putBoolean("NotificacionConfig", false);
                    OneSignal.setSubscription(false);

                }
                // apply saves in the background, unlike the billing listeners, which use commit.
                editor.apply();
            }
        });

        button_remove_ads.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Bundle params = new Bundle();
                AppController.mFirebaseAnalytics.logEvent("button_premium_configuration", params);

                eliminarAds(v);
            }
        });

        list_configuracion.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView parent, View view, int position, long id) {
                // Entries of type "url" open their stored address in a viewer; any other type,
                // here only the contact entry, opens a mail composer with a fixed recipient and
                // subject.
                Configuracion configuracion = configuraciones.get(position);
                if (configuracion.getTipo().equals("url") ) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(configuracion.getUrl()));
                    startActivity(intent);
                }else{
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("mailto:contacto@developer.example?subject=Contacto"));
                    startActivity(intent);
                }
            }
        });
        // Fills the list before billing setup starts, so the links work even if billing fails.
        cargarConfiguracion();




        try {
            mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
                public void onIabSetupFinished(IabResult result) {

                    // Setup failure is only logged; the receiver is still registered, and the
                    // query below runs only if isSetupDone reports true and no other async call is
                    // running.
                    if (!result.isSuccess()) {
                        Log.d(TAG, "Problem setting up In-app Billing: " + result);
                    } else {
                        Log.d(TAG, "Congrats!!!! fine " + result);
                    }

                    // The receiver calls receivedBroadcast when the purchases-updated broadcast
                    // arrives, which re-runs the inventory query.
                    mBroadcastReceiver = new IabBroadcastReceiver(ConfiguracionActivity.this);
                    IntentFilter broadcastFilter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
                    registerReceiver(mBroadcastReceiver, broadcastFilter);



                    try {
                        if (mHelper.isSetupDone() && !mHelper.isAsyncInProgress())
                            mHelper.queryInventoryAsync(mGotInventoryListener);


                    } catch (IabHelper.IabAsyncInProgressException e) {
                        Log.d("Inventario", "Error querying inventory. Another async operation in progress.");
                    }

                }
            });
        }catch(Exception e){
            // Catches exceptions thrown by startSetup itself, not by work done later in its
            // callback.
            Log.d("Error Compra","Error por comprar");
        }

    }

    /**
     * Starts the subscription purchase with request code 10001 and a fixed payload string. Any
     * exception while starting is logged and the tap otherwise has no effect.
     */
    public void eliminarAds(View v) {
        try {
            mHelper.launchPurchaseFlow(this, SKU_REMOVE_ADS, 10001,
                    mPurchaseFinishedListener, "bGoa+V7g/yqDXvKRqq+JTFn4uQZbPiQJo4pf9RzJ");
        } catch (Exception e) {
            Log.d("Purchase", e.toString());
            Log.d("Purchase", "Error iniciando la compra");
        }
    }




    /**
     * Each entry holds a title, subtitle, URL, type and a drawable id looked up by name;
     * getIdentifier returns 0 when no drawable has that name. The list is never cleared, so a
     * second call would add four duplicate entries.
     */
    public void cargarConfiguracion() {

        String PACKAGE_NAME = getPackageName();

        configuraciones.add(new Configuracion("Contacto", "Escribenos a nuestro correo para cualquier duda o publicidad", "","contacto",getResources().getIdentifier("contacto", "drawable", PACKAGE_NAME)));
        configuraciones.add(new Configuracion("Califícanos", "Te gusta la App Apoyanos calificándonos", "https://play.google.com/store/apps/details?id=com.raldalia.beisboldominicana","url",getResources().getIdentifier("calificanos", "drawable", PACKAGE_NAME)));
        configuraciones.add(new Configuracion("Nosotros", "App Desarrollada por Developer.example", "http://developer.example","url",getResources().getIdentifier("nosotros", "drawable", PACKAGE_NAME)));
        configuraciones.add(new Configuracion("Privacidad", "Acerca de la privacidad", "https://developer.example/privacidad/beisboldo","url",getResources().getIdentifier("padlock", "drawable", PACKAGE_NAME)));

        adapter = new ConfiguracionAdapter(this, configuraciones);
        list_configuracion.setAdapter(adapter);


    }






    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mBroadcastReceiver != null) {
            unregisterReceiver(mBroadcastReceiver);
        }

        if (mHelper != null) {
            // Setting the field to null makes mPurchaseFinishedListener return early if it fires
            // after destruction.
            mHelper.disposeWhenFinished();
            mHelper = null;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        Log.i("Purchase", "onActivityResult(" + requestCode + "," + resultCode + "," + data);
        // The helper gets the first chance to handle each result; results it does not claim go to
        // the superclass.
        if (!mHelper.handleActivityResult(requestCode, resultCode, data))
        {
            super.onActivityResult(requestCode, resultCode, data);
        }
        else
        {
            Log.i("Purchase", "onActivityResult handled by IABUtil.");
        }
    }

    @Override
    public void receivedBroadcast() {
        // Received a broadcast notification that the inventory of items has changed
        Log.d("Configuracion Activity", "Received broadcast notification. Querying inventory.");
        try {
            // A broadcast that arrives while another query is running is dropped, because the
            // exception is swallowed.
            mHelper.queryInventoryAsync(mGotInventoryListener);
        } catch (IabHelper.IabAsyncInProgressException e) {
        }
    }

}
