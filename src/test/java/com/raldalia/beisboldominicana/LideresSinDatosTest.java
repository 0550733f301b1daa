/*
 * Runs the leaders screen against a data file with almost no leaders and checks the empty-state
 * notice on each of the three tabs. One test lets LIDOM show its single batter and then picks ERA,
 * so that tab has nothing to list either. The other test takes the network away before opening the
 * screen and expects the no-connection text instead.
 */
package com.raldalia.beisboldominicana;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.raldalia.beisboldominicana.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Data: one LIDOM batter, no pitchers, no MLB or Serie del Caribe players. */
public class LideresSinDatosTest extends Prueba {

    @Override
    protected String datos() {
        return "lideres-vacio.json";
    }

    /**
     * True once the tab's no-data panel is shown; it is polled through esperar because the answer
     * arrives later.
     */
    static boolean avisoVisible(View tab) {
        return tab.findViewById(R.id.no_data).getVisibility() == View.VISIBLE;
    }

    static String aviso(View tab) {
        return ((TextView) tab.findViewById(R.id.tvMensaje)).getText().toString();
    }

    @Test
    public void sinLideresCadaTabMuestraElAviso() throws Exception {
        MainActivity activity = LideresTest.abrirLideres();
        View lidom = LideresTest.mostrarTab(activity, 0);
        esperar(() -> LideresTest.lista(lidom).getChildCount() > 0);
        assertEquals(Arrays.asList("Yunior De los Santos", "LIC, CF", "22"), textos(LideresTest.lista(lidom)));
        // No pitcher qualifies for ERA
        ((Spinner) lidom.findViewById(R.id.toolbar_spinner)).setSelection(LideresTest.ERA);
        // ERA was picked only on the LIDOM tab. MLB and Serie del Caribe have no players in this
        // data, so every tab should end on the same notice with no rows.
        for (int i = 0; i < 3; i++) {
            View tab = LideresTest.mostrarTab(activity, i);
            esperar(() -> avisoVisible(tab));
            assertEquals(activity.getString(R.string.lideres_no_data), aviso(tab));
            assertEquals(0, LideresTest.lista(tab).getChildCount());
        }
    }

    @Test
    public void sinConexionCadaTabLoDice() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Clearing the active network before the menu click means the leaders fragments find no
        // connection on their first load.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        shadowOf(activity).clickMenuItem(R.id.menu_lideres);
        for (int i = 0; i < 3; i++) {
            View tab = LideresTest.mostrarTab(activity, i);
            assertEquals(View.VISIBLE, tab.findViewById(R.id.no_data).getVisibility());
            assertEquals(activity.getString(R.string.no_conexion), aviso(tab));
        }
    }
}
