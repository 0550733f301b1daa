/*
 * Checks the LIDOM page of the favourites section. Tapping a team's star saves the team under its
 * own name in the BeisbolConfig preferences and logs a OneSignal tag change, and a reopened page
 * shows the saved stars. Without a connection, the stars are hidden, or the list stays empty with
 * the no-connection text. The helpers find the page, a team's star by its shown name, and the last
 * OneSignal log line.
 */
package com.raldalia.beisboldominicana;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.like.LikeButton;
import com.raldalia.beisboldominicana.activity.FavoritoFragment;
import com.raldalia.beisboldominicana.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The favourites section on datos.json: the six LIDOM teams in the first tab. */
public class FavoritoTest extends Prueba {

    /** Opens the favourites section and returns its LIDOM page once the teams are listed. */
    static View abrirLidom(MainActivity activity) throws Exception {
        // pagina looks up the section's FavoritoFragment whose id_copa argument is 131.
        shadowOf(activity).clickMenuItem(R.id.menu_favoritos);
        return pagina(activity, FavoritoFragment.class, "id_copa", 131);
    }

    /** The star of the team's row. */
    static LikeButton estrella(View pagina, String equipo) {
        // Matches the shown name exactly and returns null when no laid-out row has it, which is
        // why callers wait for a non-null star before using it.
        ListView lista = (ListView) pagina.findViewById(R.id.lista_favoritos);
        for (int i = 0; i < lista.getChildCount(); i++) {
            View fila = lista.getChildAt(i);
            if (((TextView) fila.findViewById(R.id.nombre_equipo)).getText().toString().equals(equipo)) {
                return (LikeButton) fila.findViewById(R.id.star_button);
            }
        }
        return null;
    }

    static String ultimoOneSignal() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("OneSignal");
        // Null when nothing is logged under the tag; otherwise only the latest message.
        return logs.isEmpty() ? null : logs.get(logs.size() - 1).msg;
    }

    @Test
    public void laEstrellaSuscribeAlEquipoYSeRecuerda() throws Exception {
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final View pagina = abrirLidom(activity);
        esperar(() -> estrella(pagina, "Tigres del Licey") != null);
        assertEquals(Arrays.asList("Águilas Cibaeñas", "Estrellas Orientales", "Gigantes del Cibao",
                "Leones del Escogido", "Tigres del Licey", "Toros del Este"), textos(pagina.findViewById(R.id.lista_favoritos)));
        assertFalse(estrella(pagina, "Tigres del Licey").isLiked());

        estrella(pagina, "Tigres del Licey").performClick();
        // The default is false, so a missing key fails the check.
        assertTrue(activity.getSharedPreferences("BeisbolConfig", Context.MODE_PRIVATE).getBoolean("Tigres del Licey", false));
        assertEquals("sendTag Tigres del Licey=true", ultimoOneSignal());

        // Reopening builds a fresh page whose stars are bound from the saved preferences.
        final View otra = abrirLidom(activity);
        esperar(() -> estrella(otra, "Tigres del Licey") != null);
        assertTrue(estrella(otra, "Tigres del Licey").isLiked());
        assertFalse(estrella(otra, "Toros del Este").isLiked());

        estrella(otra, "Tigres del Licey").performClick();
        // The default is true here, so only a stored false passes.
        assertFalse(activity.getSharedPreferences("BeisbolConfig", Context.MODE_PRIVATE).getBoolean("Tigres del Licey", true));
        assertEquals("deleteTag Tigres del Licey", ultimoOneSignal());
    }

    @Test
    public void sinConexionNoHayEstrellas() throws Exception {
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the same network can be restored later.
        NetworkInfo red = cm.getActiveNetworkInfo();
        // The connection drops while the teams are on their way: they show without their stars
        final View pagina = abrirLidom(activity);
        // The connection is dropped after the page is opened, so the teams' request is already out
        // but the rows are bound offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        esperar(() -> estrella(pagina, "Tigres del Licey") != null);
        assertEquals(View.INVISIBLE, estrella(pagina, "Tigres del Licey").getVisibility());

        // Back online, the rows bound again show their stars
        shadowOf(cm).setActiveNetworkInfo(red);
        ((BaseAdapter) ((ListView) pagina.findViewById(R.id.lista_favoritos)).getAdapter()).notifyDataSetChanged();
        dejarCorrer(100);
        assertEquals(View.VISIBLE, estrella(pagina, "Tigres del Licey").getVisibility());
        // Offline again before the next open.
        shadowOf(cm).setActiveNetworkInfo(null);

        // Opened offline, the page lists no team and says why
        View offline = abrirLidom(activity);
        // Opened with no network, the page shows no_data and its list has no children.
        assertEquals(View.VISIBLE, offline.findViewById(R.id.no_data).getVisibility());
        assertEquals(Arrays.asList(activity.getString(R.string.no_conexion)), textos(offline.findViewById(R.id.no_data)));
        assertEquals(0, ((ListView) offline.findViewById(R.id.lista_favoritos)).getChildCount());
    }
}
