/*
 * Drives the settings screen opened from the main menu: the unpaid premium offer, the
 * notifications switch, the four link rows and the remove-ads button. Effects that leave the app
 * are checked in three ways: the log lines recorded under the OneSignal and FirebaseAnalytics
 * tags, the saved preferences, and the intents the activity starts.
 */
package com.raldalia.beisboldominicana;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.Switch;

import com.raldalia.beisboldominicana.activity.ConfiguracionActivity;
import com.raldalia.beisboldominicana.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ConfiguracionTest extends Prueba {

    /**
     * True when any message logged under the tag equals mensaje exactly. Order and count are not
     * checked, so a match from earlier in the run also counts.
     */
    static boolean registrado(String tag, String mensaje) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.equals(mensaje)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void notificacionesEnlacesYOfertaPremium() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.menu_configuracion);
        Intent abrir = shadowOf(main).getNextStartedActivity();
        // Built from the intent the menu tap started, so the screen receives whatever extras
        // MainActivity put on it.
        ConfiguracionActivity activity = Robolectric.buildActivity(ConfiguracionActivity.class, abrir).setup().get();

        // Unpaid: the premium offer
        assertEquals(activity.getString(R.string.premium_titulo), LideresTest.texto(activity, R.id.premium_titulo));
        assertEquals(activity.getString(R.string.premium_subtitulo), LideresTest.texto(activity, R.id.premium_subtitulo));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.button_remove_ads).getVisibility());

        // The switch saves the choice and tells OneSignal
        Switch sw = (Switch) activity.findViewById(R.id.switch1);
        // Checked on a fresh start, before any choice has been saved.
        assertTrue(sw.isChecked());
        sw.performClick();
        // The default passed is the opposite of the expected value, so a missing key fails: false
        // is expected here, and a missing key would read true.
        assertFalse(activity.getSharedPreferences("BeisbolConfig", Context.MODE_PRIVATE).getBoolean("NotificacionConfig", true));
        assertTrue(registrado("OneSignal", "setSubscription false"));
        sw.performClick();
        assertTrue(activity.getSharedPreferences("BeisbolConfig", Context.MODE_PRIVATE).getBoolean("NotificacionConfig", false));
        assertTrue(registrado("OneSignal", "setSubscription true"));

        // Each link row opens its page; the contact row writes a mail
        ListView enlaces = (ListView) activity.findViewById(R.id.list_configuracion);
        String[] destinos = {"mailto:contacto@developer.example?subject=Contacto",
                "https://play.google.com/store/apps/details?id=com.raldalia.beisboldominicana",
                "http://developer.example", "https://developer.example/privacidad/beisboldo"};
        // Each row must be a laid-out child for performItemClick to get its view: four rows for
        // four destinations.
        assertEquals(destinos.length, enlaces.getChildCount());
        for (int i = 0; i < destinos.length; i++) {
            // Position and id are both passed as i.
            enlaces.performItemClick(enlaces.getChildAt(i), i, i);
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(destinos[i], intent.getDataString());
        }

        // Remove ads: the analytics event, then the failed purchase restarts the screen
        activity.findViewById(R.id.button_remove_ads).performClick();
        assertTrue(registrado("FirebaseAnalytics", "logEvent button_premium_configuration"));
        // The purchase fails in this environment, and the activity finishing is the first sign of
        // the restart.
        esperar(activity::isFinishing);
        assertEquals(ConfiguracionActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
