/*
 * Checks that the app opens on today's games, with leagues in the order LIDOM, MLB, Serie del
 * Caribe, and that the drawer menu switches sections. The games section has nine day tabs, the
 * other sections three league tabs, and two entries start other activities. The games tests use
 * its lista helper to find a day's list.
 */
package com.raldalia.beisboldominicana;

import android.view.View;
import android.support.v7.widget.RecyclerView;

import com.raldalia.beisboldominicana.activity.AboutActivity;
import com.raldalia.beisboldominicana.activity.ConfiguracionActivity;
import com.raldalia.beisboldominicana.activity.HomeFragment;
import com.raldalia.beisboldominicana.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends Prueba {

    /** The list of the games page of the given day (4 = today). */
    public static RecyclerView lista(MainActivity activity, int dia) {
        // Gives null while that day's fragment or its view does not exist yet, which lets callers
        // poll for it.
        View pagina = pagina(activity, HomeFragment.class, "date", dia);
        return pagina == null ? null : (RecyclerView) pagina.findViewById(R.id.recyclerView);
    }

    @Test
    public void abreEnLosPartidosDeHoyYElMenuCambiaDeSeccion() throws Exception {
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        esperar(() -> textos(lista(activity, 4)).contains("Serie del Caribe"));
        List<String> filas = textos(lista(activity, 4));
        assertTrue(filas.toString(), filas.indexOf("LIDOM") < filas.indexOf("MLB"));
        assertTrue(filas.toString(), filas.indexOf("MLB") < filas.indexOf("Serie del Caribe"));
        // Accepts the Licey team under either its short or its full name.
        assertTrue(filas.toString(), filas.contains("Licey") || filas.contains("Tigres del Licey"));

        SlidingTabLayout tabs = (SlidingTabLayout) activity.findViewById(R.id.tabs);
        assertEquals(9, textos(tabs).size());
        int[] menus = {R.id.menu_posiciones, R.id.menu_lideres, R.id.menu_calendario, R.id.menu_favoritos};
        for (int menu : menus) {
            shadowOf(activity).clickMenuItem(menu);
            // Gives the new section's fragments time to be created before the tab titles are read.
            dejarCorrer(200);
            assertEquals(Arrays.asList("LIDOM", "MLB", "Serie del Caribe"), textos(tabs));
        }
        shadowOf(activity).clickMenuItem(R.id.menu_partidos);
        assertEquals(9, textos(tabs).size());
        shadowOf(activity).clickMenuItem(R.id.menu_configuracion);
        // getNextStartedActivity takes the intent off the shadow's queue, so each check sees only
        // the activity its own click started.
        assertEquals(ConfiguracionActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        shadowOf(activity).clickMenuItem(R.id.menu_about);
        assertEquals(AboutActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
