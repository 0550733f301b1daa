/*
 * Opens the standings section and checks each league's table built from the results in
 * posiciones.json, plus the no-data and no-connection panels. The LIDOM page is a plain list read
 * straight through. The MLB page uses sticky headers, so filasMlb walks its wrapped rows and puts
 * each division name before its teams.
 */
package com.raldalia.beisboldominicana;

import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.raldalia.beisboldominicana.activity.MainActivity;
import com.raldalia.beisboldominicana.activity.PosicionesFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;
import se.emilsjolander.stickylistheaders.WrapperView;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Standings computed by the stand-in from posiciones.json (games 1 to 6); no Serie del Caribe teams. */
public class PosicionesTest extends Prueba {

    @Override
    protected String datos() {
        return "posiciones.json";
    }

    /** The MLB rows as they read from top to bottom: each division's name above its first team. */
    static List<String> filasMlb(View pagina) {
        // getWrappedList gives the inner ListView, whose children are WrapperViews holding an
        // optional header and the row itself.
        ListView lista = ((StickyListHeadersListView) pagina.findViewById(R.id.lista_posiciones)).getWrappedList();
        List<String> filas = new ArrayList<>();
        for (int i = 0; i < lista.getChildCount(); i++) {
            WrapperView fila = (WrapperView) lista.getChildAt(i);
            // Only the first row of a division has a header, so each division name appears once,
            // just before its first team.
            if (fila.hasHeader()) {
                filas.add(((TextView) fila.getHeader().findViewById(R.id.grupo)).getText().toString());
            }
            filas.addAll(textos(fila.getItem()));
        }
        return filas;
    }

    @Test
    public void cadaLigaMuestraSusPosicionesCalculadasDeLosJuegosTerminados() throws Exception {
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(activity).clickMenuItem(R.id.menu_posiciones);
        final ListView lidom = (ListView) pagina(activity, PosicionesFragment.class, "id_copa", 131).findViewById(R.id.lista_posiciones);
        // Waits for four LIDOM rows and 30 MLB texts: two division headers plus four teams of
        // seven texts each, 2 + 4 × 7 = 30. In the expected LIDOM table, games behind come from
        // the leader's record: Águilas at 1-1 against Licey's 2-0 gives ((2 − 1) + (1 − 0)) / 2 =
        // 1.0, Escogido at 0-2 gives 2.0, and Toros with no games also 1.0.
        esperar(() -> lidom.getChildCount() == 4 && filasMlb(pagina(activity, PosicionesFragment.class, "id_copa", 160)).size() == 30);
        // Licey won games 1 and 2, Águilas lost 2 and won 3 (Completed Early); game 4 is still in progress
        assertEquals(Arrays.asList(
                "Tigres del Licey", "2", "0", "1.000", "-", "2-0", "W2",
                "Águilas Cibaeñas", "1", "1", ".500", "1.0", "1-1", "W1",
                "Toros del Este", "0", "0", ".000", "1.0", "0-0", "-",
                "Leones del Escogido", "0", "2", ".000", "2.0", "0-2", "L2"), textos(lidom));
        assertEquals(Arrays.asList(
                "American League East", "New York Yankees", "1", "0", "1.000", "-", "1-0", "W1",
                "Boston Red Sox", "0", "1", ".000", "1.0", "0-1", "L1",
                "National League West", "Los Angeles Dodgers", "1", "0", "1.000", "-", "1-0", "W1",
                "San Francisco Giants", "0", "1", ".000", "1.0", "0-1", "L1"), filasMlb(pagina(activity, PosicionesFragment.class, "id_copa", 160)));

        // An empty answer shows the no-data panel
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(2);
        // pagina returns null until that page exists, hence the null check before its panel is
        // read.
        esperar(() -> pagina(activity, PosicionesFragment.class, "id_copa", 162) != null && pagina(activity, PosicionesFragment.class, "id_copa", 162).findViewById(R.id.no_data).getVisibility() == View.VISIBLE);
        assertEquals(Arrays.asList(activity.getString(R.string.posiciones_no_data)), textos(pagina(activity, PosicionesFragment.class, "id_copa", 162).findViewById(R.id.no_data)));
    }

    @Test
    public void sinConexionMuestraElAviso() throws Exception {
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The network is removed before the section opens, so each page's first load finds no
        // connection; the loading panel must then be hidden as well.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        shadowOf(activity).clickMenuItem(R.id.menu_posiciones);
        for (int copa : new int[]{131, 160}) {
            View pagina = pagina(activity, PosicionesFragment.class, "id_copa", copa);
            assertEquals(View.VISIBLE, pagina.findViewById(R.id.no_data).getVisibility());
            assertEquals(Arrays.asList(activity.getString(R.string.no_conexion)), textos(pagina.findViewById(R.id.no_data)));
            assertEquals(View.GONE, pagina.findViewById(R.id.loadingPanel).getVisibility());
        }
    }
}
