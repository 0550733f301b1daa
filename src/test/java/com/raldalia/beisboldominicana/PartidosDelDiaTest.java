/*
 * Loads a day's games page from the local stats server and reads back each row's texts and images.
 * It covers live games with inning, count, outs and base drawings, as well as finished, scheduled
 * and postponed games, a day without MLB and a day with no games. Two tests break the server, one
 * with 404 answers and one by stopping it, and check that the loading panel and pull to refresh
 * still end. Every test runs in the zone set by zonaDelTelefono, which restaurarZona puts back.
 */
package com.raldalia.beisboldominicana;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.raldalia.beisboldominicana.activity.HomeFragment;
import com.raldalia.beisboldominicana.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

import statsapi.ServidorEstadisticas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The games page of a day (issues 12 and 13). The phone is set to Santo Domingo's zone (UTC-4, no
 * summer time), so a game the data starts at 20:00 local is served at 00:00Z and must show "08:00 PM".
 */
public class PartidosDelDiaTest extends Prueba {

    private TimeZone zona;

    @Before
    public void zonaDelTelefono() {
        zona = TimeZone.getDefault();
        // TimeZone.setDefault changes the zone for the whole JVM, so the saved zone must be
        // restored after each test or later tests would format times in this one.
        TimeZone.setDefault(TimeZone.getTimeZone("America/Santo_Domingo"));
    }

    @After
    public void restaurarZona() {
        TimeZone.setDefault(zona);
    }

    /** The texts of row i of the list. */
    static List<String> fila(RecyclerView lista, int i) {
        return textos(lista.getChildAt(i));
    }

    /** The drawable resource an ImageView of a row was given. */
    static int dibujo(View fila, int id) {
        // Robolectric's drawable shadow records the resource id the drawable was loaded from, so
        // the result compares directly with R.drawable values.
        return shadowOf(((ImageView) fila.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void hoyListaCadaLigaConSuJuegoEnVivoPrimeroYTirarRecarga() throws Exception {
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final RecyclerView lista = MainActivityTest.lista(activity, 4);
        esperar(() -> textos(lista).contains("Serie del Caribe"));
        // Live: inning, balls-strikes, outs; top of the 5th, runners on 1st and 3rd
        assertEquals(Arrays.asList("LIDOM", "Escogido", "3", "Licey", "1", "5 ", "2-", "1", "1 OUT"), fila(lista, 0));
        // alto goes with the top of the 5th in this game.
        assertEquals(R.drawable.alto, dibujo(lista.getChildAt(0), R.id.bajalta));
        assertEquals(R.drawable.base5, dibujo(lista.getChildAt(0), R.id.diamante));
        assertEquals(Arrays.asList("Estrellas", "4", "Águilas", "3", "Finalizado"), fila(lista, 1));
        assertEquals(Arrays.asList("Gigantes", "Toros", "08:00 PM"), fila(lista, 2));
        assertEquals(Arrays.asList("MLB", "Phillies", "2", "Mets", "3", "7 ", "1-", "2", "1 OUT"), fila(lista, 3));
        assertEquals(Arrays.asList("Red Sox", "4", "Yankees", "3", "Finalizado"), fila(lista, 4));
        assertTrue(fila(lista, 5).toString(), fila(lista, 5).containsAll(Arrays.asList("Giants", "Dodgers", "Pospuesto")));
        assertEquals(Arrays.asList("Serie del Caribe", "México", "2", "Puerto Rico", "6", "Finalizado"), fila(lista, 6));
        assertEquals(Arrays.asList("Venezuela", "Rep. Dominicana", "08:00 PM"), fila(lista, 7));
        // Eight items for eight games, because league names sit inside the first row of each
        // league rather than in rows of their own.
        assertEquals(8, lista.getAdapter().getItemCount());

        // A pull ends by calling the layout's listener (its end animation does not run here)
        final List<String> antes = textos(lista);
        final SwipeRefreshLayout swipe = (SwipeRefreshLayout) lista.getParent();
        // The listener is read from the layout's private field and called directly, since no real
        // drag is simulated.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
        // The list is emptied as soon as the reload starts, before the server answers.
        assertEquals(0, lista.getAdapter().getItemCount());
        esperar(() -> !swipe.isRefreshing() && textos(lista).equals(antes));
    }

    @Test
    public void unDiaSinMLBListaLIDOMYSerieDelCaribeYTirarEnUnDiaSinJuegosTermina() throws Exception {
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        SlidingTabLayout tabs = (SlidingTabLayout) activity.findViewById(R.id.tabs);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(6).performClick();
        esperar(() -> MainActivityTest.lista(activity, 6) != null && textos(MainActivityTest.lista(activity, 6)).contains("Serie del Caribe"));
        assertEquals(Arrays.asList("LIDOM", "Toros", "Licey", "Demorado",
                "Serie del Caribe", "Puerto Rico", "Venezuela", "02:00 PM", "Panamá", "México", "08:00 PM"),
                textos(MainActivityTest.lista(activity, 6)));

        // The next day has no games in any league
        final View vacia = pagina(activity, HomeFragment.class, "date", 7);
        // With no games in any league, the only sign that the load ended is the loading panel
        // going away.
        esperar(() -> vacia.findViewById(R.id.loadingPanel).getVisibility() == View.GONE);
        final SwipeRefreshLayout swipe = (SwipeRefreshLayout) vacia.findViewById(R.id.recyclerView).getParent();
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
        esperar(() -> !swipe.isRefreshing());
    }

    @Test
    public void unaRespuesta404TerminaLaCarga() throws Exception {
        // The stand-in answers 404 to any path it does not serve
        System.setProperty("beisbol.servidor", servidor.getUrl() + "/nada");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final View pagina = pagina(activity, HomeFragment.class, "date", 4);
        esperar(() -> pagina.findViewById(R.id.loadingPanel).getVisibility() == View.GONE);
        assertEquals(0, MainActivityTest.lista(activity, 4).getAdapter().getItemCount());
    }

    @Test
    public void sinConexionTerminanLaCargaYElTirarYReconectarMuestraLosJuegos() throws Exception {
        // The server is stopped before the activity starts, so every request of the first load
        // fails to connect.
        servidor.detener();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final View pagina = pagina(activity, HomeFragment.class, "date", 4);
        final RecyclerView lista = MainActivityTest.lista(activity, 4);
        esperar(() -> pagina.findViewById(R.id.loadingPanel).getVisibility() == View.GONE);
        assertEquals(0, lista.getAdapter().getItemCount());
        // A pull while offline ends its spinner too
        final SwipeRefreshLayout swipe = (SwipeRefreshLayout) lista.getParent();
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
        esperar(() -> !swipe.isRefreshing());

        File archivo = File.createTempFile("datos", ".json");
        archivo.deleteOnExit();
        Files.write(archivo.toPath(), leer("/datos/datos.json").getBytes(StandardCharsets.UTF_8));
        // Port 0 lets the server pick any free port, so the URL may differ from before and the
        // property must be set again before reconnecting.
        servidor = ServidorEstadisticas.iniciar(archivo.getPath(), 0);
        System.setProperty("beisbol.servidor", servidor.getUrl());
        // The reconnect button makes the page ask again, and this time it reaches the new server.
        pagina.findViewById(R.id.btnReconectar).performClick();
        esperar(() -> textos(lista).contains("Serie del Caribe"));
        assertEquals(8, lista.getAdapter().getItemCount());
        assertEquals(View.GONE, pagina.findViewById(R.id.no_data).getVisibility());
    }
}
