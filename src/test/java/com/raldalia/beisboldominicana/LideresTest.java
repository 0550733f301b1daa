/*
 * Drives the leaders screen through its three tabs, each backed by its own fragment class, through
 * helpers the other tests reuse. abrirLideres opens the activity on that section, and mostrarTab
 * moves the pager and waits until the matching fragment has a view. lista, textos and cifras then
 * read the rows back. The tests check sort order per stat, pull to refresh, opening a player from
 * a row, a load left pending while the app is paused, and a load that outlives the tab that
 * started it.
 */
package com.raldalia.beisboldominicana;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.raldalia.beisboldominicana.activity.DetalleJugadorActivity;
import com.raldalia.beisboldominicana.activity.LideresFragment;
import com.raldalia.beisboldominicana.activity.LideresLVBPFragment;
import com.raldalia.beisboldominicana.activity.LideresSCFragment;
import com.raldalia.beisboldominicana.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LideresTest extends Prueba {

    /**
     * Positions in each tab's stat spinner: ERA is checked lowest first and PERDIDOS highest
     * first.
     */
    static final int ERA = 6;
    static final int PERDIDOS = 9;
    /**
     * Indexed by tab, so CLASES[i] is the fragment class mostrarTab looks for after showing tab i.
     */
    static final Class<?>[] CLASES = {LideresLVBPFragment.class, LideresFragment.class, LideresSCFragment.class};

    static MainActivity abrirLideres() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(activity).clickMenuItem(R.id.menu_lideres);
        return activity;
    }

    /**
     * Matches the exact class, not a subclass, and gives null while the pager has not yet created
     * that fragment.
     */
    public static Fragment fragmento(MainActivity activity, Class<?> clase) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getClass() == clase) {
                return f;
            }
        }
        return null;
    }

    /** Shows tab i (0 LIDOM, 1 MLB, 2 Serie del Caribe) and gives its fragment's view. */
    static View mostrarTab(MainActivity activity, int i) throws Exception {
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(i);
        // The pager creates tab fragments later, so both the fragment and its view may still be
        // missing right after setCurrentItem.
        esperar(() -> fragmento(activity, CLASES[i]) != null && fragmento(activity, CLASES[i]).getView() != null);
        return fragmento(activity, CLASES[i]).getView();
    }

    static RecyclerView lista(View vista) {
        return (RecyclerView) vista.findViewById(R.id.recyclerView);
    }

    /** Picks ERA in the tab's spinner and waits for the pitchers' list. */
    static void elegirEfectividad(View vista) throws Exception {
        ((Spinner) vista.findViewById(R.id.toolbar_spinner)).setSelection(ERA);
        // Row texts repeat name, "TEAM, POS", figure, so index 1 is the first row's team and
        // position; it ends in ", P" once pitchers have replaced the batters.
        esperar(() -> textos(lista(vista)).get(1).endsWith(", P"));
    }

    /** Each row shows name, "TEAM, POS" and the figure; this gives the figures as numbers. */
    static List<Double> cifras(View vista) {
        List<String> t = textos(lista(vista));
        List<Double> r = new ArrayList<>();
        // Starting at 2 and stepping by 3 keeps only each row's figure: from "Rafael Tejeda",
        // "AGU, CF", "35", "Ronny Abreu", ... it takes 35 and then the next row's figure.
        for (int i = 2; i < t.size(); i += 3) {
            r.add(Double.valueOf(t.get(i)));
        }
        return r;
    }

    public static String texto(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void cadaTabListaSusLideresOrdenadosYElToqueAbreAlJugador() throws Exception {
        List<String> pedidas = new CopyOnWriteArrayList<>();
        // Records the URL of every finished Volley request; the copy-on-write list lets the test
        // read it while the listener may still add to it from another thread.
        AppController.getInstance().getRequestQueue().addRequestFinishedListener(r -> pedidas.add(r.getUrl()));
        MainActivity activity = abrirLideres();
        String[][] primeros = {{"Rafael Tejeda", "AGU, CF", "35", "Ronny Abreu"}, {"Tomás Valdez", "BOS, SS", "176", "Erick Encarnación"},
                {"Leody Reyes", "PUR, SS", "34", "Jeison Batista"}};
        for (int i = 0; i < 3; i++) {
            View tab = mostrarTab(activity, i);
            esperar(() -> lista(tab).getChildCount() > 0);
            assertEquals(Arrays.asList(primeros[i]), textos(lista(tab)).subList(0, 4));
            assertEquals(View.VISIBLE, tab.findViewById(R.id.adView).getVisibility());
            // Hits highest first, ERA lowest first
            List<Double> hits = cifras(tab);
            // Needs more than five rows, a first figure at least the second, and a second figure
            // above the last. A list in another order, or with equal values all through, fails.
            assertTrue(hits.toString(), hits.size() > 5 && hits.get(0) >= hits.get(1) && hits.get(1) > hits.get(hits.size() - 1));
            elegirEfectividad(tab);
            List<Double> era = cifras(tab);
            List<Double> ordenadas = new ArrayList<>(era);
            // A null comparator sorts by natural order, so era must already be ascending to match.
            ordenadas.sort(null);
            assertEquals(ordenadas, era);
            assertTrue(era.toString(), era.size() > 5 && era.get(0) < era.get(era.size() - 1));
        }
        // The MLB tab, next to the shown one, keeps its view
        View mlb = fragmento(activity, LideresFragment.class).getView();
        assertEquals(Arrays.asList("Tyler Palmer", "LAD, P", "3.08"), textos(lista(mlb)).subList(0, 3));

        // Pull to refresh reloads the chosen stat and stops the indicator
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) mlb.findViewById(R.id.swipe_refresh_layout);
        RecyclerView.Adapter antes = lista(mlb).getAdapter();
        // Sets the indicator as a real pull would, since onRefresh is called directly and the
        // fragment is expected to turn it off.
        swipe.setRefreshing(true);
        ((LideresFragment) fragmento(activity, LideresFragment.class)).onRefresh();
        // A new adapter object shows that the reload finished; identity is compared because the
        // reloaded data is the same as before.
        esperar(() -> lista(mlb).getAdapter() != antes && !swipe.isRefreshing());
        assertEquals(Arrays.asList("Tyler Palmer", "LAD, P", "3.08"), textos(lista(mlb)).subList(0, 3));

        // Tapping a leader opens the player with the figures of that row
        lista(mlb).getChildAt(0).performClick();
        // Takes the intent the row click started, and the detail activity is built from that same
        // intent so it reads the extras the row passed.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetalleJugadorActivity.class.getName(), intent.getComponent().getClassName());
        DetalleJugadorActivity jugador = Robolectric.buildActivity(DetalleJugadorActivity.class, intent).setup().get();
        assertEquals("Tyler Palmer", texto(jugador, R.id.nombre_jugador));
        assertEquals("Dodgers, P", texto(jugador, R.id.equipo_jugador));
        // G, GS, W, L, SV, IP, H, R, ER, BB, SO, ERA, WHIP, AVG
        assertEquals("32\n32\n10\n8\n0\n178.0\n157\n62\n61\n59\n208\n3.08\n1.21\n-", texto(jugador, R.id.cifras_jugador));

        // Every load had an address, and MLB's losses come most first
        assertFalse(pedidas.contains(null));
        RecyclerView.Adapter era = lista(mlb).getAdapter();
        ((Spinner) mlb.findViewById(R.id.toolbar_spinner)).setSelection(PERDIDOS);
        esperar(() -> lista(mlb).getAdapter() != era && lista(mlb).getChildCount() > 0);
        List<Double> perdidos = cifras(mlb);
        List<Double> ordenados = new ArrayList<>(perdidos);
        // Losses must come most first. The strict check after it rules out a list that is sorted
        // only because every value is equal.
        ordenados.sort(Collections.reverseOrder());
        assertEquals(ordenados, perdidos);
        assertTrue(perdidos.toString(), perdidos.get(0) > perdidos.get(perdidos.size() - 1));
    }

    @Test
    public void unaCargaPendienteAlSalirDeLaAppTerminaAlVolver() throws Exception {
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(app.get()).clickMenuItem(R.id.menu_lideres);
        for (int i = 0; i < 3; i++) {
            View tab = mostrarTab(app.get(), i);
            esperar(() -> lista(tab).getChildCount() > 0);
            // A pull starts a load, and the app leaves before its answer
            SwipeRefreshLayout swipe = (SwipeRefreshLayout) tab.findViewById(R.id.swipe_refresh_layout);
            swipe.setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) fragmento(app.get(), CLASES[i])).onRefresh();
            app.pause();
            // While the app is paused, 300 ms lets the pending answer arrive; after resume the
            // indicator must still stop, so the answer was not lost.
            dejarCorrer(300);
            app.resume();
            esperar(() -> !swipe.isRefreshing());
        }
    }

    @Test
    public void dejarUnTabNoCancelaLaCargaDeOtro() throws Exception {
        MainActivity activity = abrirLideres();
        View lidom = mostrarTab(activity, 0);
        esperar(() -> lista(lidom).getChildCount() > 0);
        // On MLB, Serie del Caribe starts loading; going on to it removes LIDOM before that answer
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        // Passing false skips the scroll animation so the page changes at once.
        pager.setCurrentItem(1, false);
        // 100 ms lets the Serie del Caribe fragment, created next to MLB, send its request before
        // the pager moves again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        pager.setCurrentItem(2, false);
        View caribe = fragmento(activity, LideresSCFragment.class).getView();
        // Passes only if that earlier load still fills the list after LIDOM's fragment is gone.
        esperar(() -> lista(caribe).getChildCount() > 0);
    }
}
