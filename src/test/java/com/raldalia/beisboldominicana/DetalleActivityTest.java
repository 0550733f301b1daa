/*
 * Opens game detail screens from the main activity's games pages and checks what they show: the
 * box score, venue, state, pitcher and batter cards, both lineups, the plays by half inning and
 * the text the share menu builds. Two listeners on the app's Volley queue record the answered URLs
 * and count the people requests still open. esperarCifras uses both records to know when the
 * detail has its season figures. abrir clears the answered list just before building each detail,
 * so only that screen's requests count.
 */
package com.raldalia.beisboldominicana;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.raldalia.beisboldominicana.activity.AboutActivity;
import com.raldalia.beisboldominicana.activity.DetalleActivity;
import com.raldalia.beisboldominicana.activity.DetalleFragment;
import com.raldalia.beisboldominicana.activity.MainActivity;

import com.android.volley.RequestQueue;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;
import se.emilsjolander.stickylistheaders.WrapperView;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class DetalleActivityTest extends Prueba {

    /**
     * Built by the first abrir of a test and reused by the later calls, so pages already loaded
     * and tabs already tapped persist across calls.
     */
    private MainActivity main;
    /** URLs of the requests whose answers Volley has delivered. */
    private final List<String> atendidas = new CopyOnWriteArrayList<>();
    /** People requests queued and not yet finished (a game before its start asks twice). */
    private final AtomicInteger pendientes = new AtomicInteger();

    @Before
    public void oirPeticiones() {
        // Listeners are added before any activity exists, so the first requests of each screen are
        // seen too.
        RequestQueue cola = AppController.getInstance().getRequestQueue();
        // Copy-on-write lets esperarCifras stream over the list while new URLs are appended.
        cola.addRequestFinishedListener(r -> atendidas.add(r.getUrl()));
        cola.addRequestEventListener((r, evento) -> {
            // Only URLs containing /people? are counted. Queuing adds one and finishing subtracts
            // one, so a game that asks twice goes 1, 2, 1, 0, and zero means none is still open.
            if (r.getUrl().contains("/people?") && evento == RequestQueue.RequestEvent.REQUEST_QUEUED) {
                pendientes.incrementAndGet();
            } else if (r.getUrl().contains("/people?") && evento == RequestQueue.RequestEvent.REQUEST_FINISHED) {
                pendientes.decrementAndGet();
            }
        });
    }

    /** Taps the game of that games page (4 = today) that shows the team, and opens the detail it starts. */
    private DetalleActivity abrir(int dia, String equipo) throws Exception {
        if (main == null) {
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
        }
        RecyclerView lista = MainActivityTest.lista(main, dia);
        // That text appearing on the page is taken as the sign that the day's games have loaded.
        esperar(() -> textos(lista).contains("Serie del Caribe"));
        // Only the first row showing the team is tapped. With no match nothing is started,
        // getNextStartedActivity gives null, and the assertion below throws.
        for (int i = 0; i < lista.getChildCount(); i++) {
            if (textos(lista.getChildAt(i)).contains(equipo)) {
                lista.getChildAt(i).performClick();
                break;
            }
        }
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(DetalleActivity.class.getName(), intent.getComponent().getClassName());
        // Cleared after the main page's requests, so esperarCifras waits for the detail's own
        // people answers rather than earlier ones.
        atendidas.clear();
        return Robolectric.buildActivity(DetalleActivity.class, intent).setup().get();
    }

    /** Waits until the answers with the players' season figures (the people requests) have been handled. */
    private void esperarCifras() throws Exception {
        // Both parts are needed. Right after opening, the counter is already 0, and one answered
        // people request is not enough while a second is still pending.
        esperar(() -> atendidas.stream().anyMatch(u -> u.contains("/people?")) && pendientes.get() == 0);
    }

    /** The texts under a view as one line. */
    private static String linea(View v) {
        // The texts of separate views are joined with a space, and runs of whitespace, including
        // newlines, collapse to one; ["EFE", "4.30"] reads "EFE 4.30".
        return String.join(" ", textos(v)).replaceAll("\\s+", " ").trim();
    }

    /** The rows a sticky-header list shows, one line each, a header on its own line above its first row. */
    private static List<String> filas(StickyListHeadersListView lista) {
        List<String> filas = new ArrayList<>();
        // Only the children the wrapped list has laid out are read, so rows off screen are
        // missing.
        for (int i = 0; i < lista.getWrappedList().getChildCount(); i++) {
            WrapperView fila = (WrapperView) lista.getWrappedList().getChildAt(i);
            if (fila.hasHeader()) {
                filas.add(linea(fila.getHeader()));
            }
            filas.add(linea(fila.getItem()));
        }
        return filas;
    }

    private static String compartir(DetalleActivity detalle) {
        shadowOf(detalle).clickMenuItem(R.id.menu_item_share);
        Intent selector = shadowOf(detalle).getNextStartedActivity();
        // Sharing goes through a chooser whose EXTRA_INTENT holds the actual send intent and its
        // text.
        assertEquals(Intent.ACTION_CHOOSER, selector.getAction());
        return ((Intent) selector.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void unPartidoFinalMuestraSuPizarraElEstadioYLasDecisiones() throws Exception {
        DetalleActivity d = abrir(4, "Estrellas");
        assertEquals(Arrays.asList("Resumen", "Alineaciones", "Jugadas"), textos(d.findViewById(R.id.tabs)));
        esperarCifras();
        // The row reads team abbreviation, nine innings, then runs, hits and errors: 1 + 2 + 1 = 4
        // runs for EST, and 2 + 1 = 3 for AGU below.
        assertEquals("EST 0 1 0 0 2 0 1 0 0 4 7 1", linea(d.findViewById(R.id.row_boxscore_away)));
        assertEquals("AGU 0 0 2 0 0 0 0 1 0 3 5 0", linea(d.findViewById(R.id.row_boxscore_home)));
        assertEquals("Finalizado", linea(d.findViewById(R.id.finalizado)));
        assertEquals("Estadio Cibao Santiago", linea(d.findViewById(R.id.venue)) + " " + linea(d.findViewById(R.id.lugar)));
        assertEquals("Ganador Odalis Peña EFE 4.30 G-P 6- 1", linea(d.findViewById(R.id.card_pitcher_relativo_ga)));
        assertEquals("Perdedor Yunior Castillo EFE 3.32 G-P 1- 5", linea(d.findViewById(R.id.card_pitcher_relativo_pe)));
        assertEquals("Salvado Starlin De los Santos EFE 1.80 SV 13", linea(d.findViewById(R.id.card_pitcher_relativo_sa)));
        // A finished game shows an empty batter card.
        assertEquals("", linea(d.findViewById(R.id.card_relativeLayoutbate)));
    }

    @Test
    public void enVivoMuestraBateadorYLanzadorAntesLosProbablesYCompletadoTempranoSusDecisiones() throws Exception {
        DetalleActivity d = abrir(4, "Escogido");
        esperarCifras();
        // Only five innings are listed while the game is live; 2 + 1 = 3 runs, matching the
        // "Inning 5" of the live share text.
        assertEquals("ESC 0 2 0 1 0 3 7 0", linea(d.findViewById(R.id.row_boxscore_away)));
        assertEquals("Bateador Héctor Rosario AVG .267", linea(d.findViewById(R.id.card_relativeLayoutbate)));
        assertEquals("Lanzador Alexis Familia EFE 2.01 G-P 5- 1", linea(d.findViewById(R.id.card_pitcher_relativo)));
        assertEquals("", linea(d.findViewById(R.id.card_pitcher_relativo_ga)));

        // Before the first pitch, the winner and loser cards show each side's probable pitcher
        // instead.
        d = abrir(4, "Gigantes");
        esperarCifras();
        assertEquals("Probable visitante Moisés Vizcaíno EFE 1.84 G-P 6- 2", linea(d.findViewById(R.id.card_pitcher_relativo_ga)));
        assertEquals("Probable local Starlin Guzmán EFE 3.24 G-P 5- 3", linea(d.findViewById(R.id.card_pitcher_relativo_pe)));

        d = abrir(3, "Escogido");
        esperarCifras();
        assertEquals("Finalizado", linea(d.findViewById(R.id.finalizado)));
        assertEquals("Ganador Alexis Frías EFE 3.21 G-P 6- 2", linea(d.findViewById(R.id.card_pitcher_relativo_ga)));
        assertEquals("Perdedor Yeison Vizcaíno EFE 5.12 G-P 4- 3", linea(d.findViewById(R.id.card_pitcher_relativo_pe)));
        assertEquals("", linea(d.findViewById(R.id.card_pitcher_relativo_sa)));

        // Delayed before its first pitch, the feed has no current play yet
        ((ViewGroup) ((SlidingTabLayout) main.findViewById(R.id.tabs)).getChildAt(0)).getChildAt(6).performClick();
        // lista gives null until that page's fragment is created.
        esperar(() -> MainActivityTest.lista(main, 6) != null);
        d = abrir(6, "Toros");
        esperarCifras();
        assertEquals("Demorado", linea(d.findViewById(R.id.finalizado)));
        assertEquals("Estadio Quisqueya Santo Domingo", linea(d.findViewById(R.id.venue)) + " " + linea(d.findViewById(R.id.lugar)));
        assertEquals("Probable visitante Starlin Guzmán EFE 3.24 G-P 5- 3", linea(d.findViewById(R.id.card_pitcher_relativo_ga)));
    }

    @Test
    public void juegoTerminadoEnExtrainningsMuestraSusDecisionesYRecargarNoRepiteEntradas() throws Exception {
        DetalleActivity d = abrir(3, "Venezuela");
        esperarCifras();
        assertEquals("Ganador Emilio Ureña EFE 4.97 G-P 1- 3", linea(d.findViewById(R.id.card_pitcher_relativo_ga)));
        // Eleven innings here: 1 + 1 = 2 runs, then 4 hits and 0 errors.
        final String visita = "VEN 0 1 0 0 0 0 0 0 0 0 1 2 4 0";
        assertEquals(visita, linea(d.findViewById(R.id.row_boxscore_away)));

        atendidas.clear();
        // Every DetalleFragment of the screen reloads, and the row must come back identical, with
        // eleven innings rather than twice as many.
        for (Fragment f : d.getSupportFragmentManager().getFragments()) {
            if (f instanceof DetalleFragment) {
                ((DetalleFragment) f).onRefresh();
            }
        }
        esperarCifras();
        assertEquals(visita, linea(d.findViewById(R.id.row_boxscore_away)));
    }

    @Test
    public void lasAlineacionesMuestranAmbosEquiposConSusTotales() throws Exception {
        DetalleActivity d = abrir(4, "Estrellas");
        ((ViewPager) d.findViewById(R.id.pager)).setCurrentItem(1);
        // list_home shows the away team (the first radio button), list_away the home team
        StickyListHeadersListView visita = d.findViewById(R.id.list_home);
        StickyListHeadersListView casa = d.findViewById(R.id.list_away);
        // The pitchers' total is the last row, so its presence means the whole away list is bound.
        esperar(() -> filas(visita).contains("TOTAL 9.0 5 3 3 6 1 -"));
        assertEquals(Arrays.asList("ESTRELLAS", "ÁGUILAS"), textos(d.findViewById(R.id.tab_equipos)));
        // The totals are sums of the rows above: 3 + 4 + 4 = 11 at-bats, and for pitchers 6.0 +
        // 3.0 = 9.0 innings, 3 + 2 = 5 hits and 4 + 2 = 6 strikeouts.
        assertEquals(Arrays.asList("Bateadores VB C H CE BB K AVG",
                "Ronny Abreu, CF 3 0 1 1 1 1 .296", "Wander Lantigua, SS 4 0 0 0 0 2 .232", "Elvin Frías, 2B 4 0 0 0 0 1 .309",
                "TOTAL 11 0 1 1 1 4 -",
                "Pitchers IP H C CL K BB EFE",
                "Odalis Peña 6.0 3 2 2 4 1 4.30", "Starlin De los Santos 3.0 2 1 1 2 0 1.80",
                "TOTAL 9.0 5 3 3 6 1 -"), filas(visita));

        // The second team tab swaps the lists: the home list becomes visible and the away list
        // goes.
        d.findViewById(R.id.tab_equipo_2).performClick();
        esperar(() -> casa.getVisibility() == View.VISIBLE && !filas(casa).isEmpty());
        assertEquals(View.GONE, visita.getVisibility());
        assertEquals(Arrays.asList("Bateadores VB C H CE BB K AVG",
                "Rafael Tejeda, CF 4 0 0 0 0 3 .297", "Wilmer Jiménez, SS 4 0 0 0 0 0 .274", "Julio Peña, 2B 4 0 0 0 0 1 .238",
                "TOTAL 12 0 0 0 0 4 -",
                "Pitchers IP H C CL K BB EFE",
                "Yunior Castillo 6.0 5 3 3 10 2 3.32", "Yeison Vizcaíno 3.0 2 1 1 1 0 5.12",
                "TOTAL 9.0 7 4 4 11 2 -"), filas(casa));

        // A pitcher in the batting order, without season batting figures, is skipped; a home
        // batter lacking a figure ends the home list without closing the screen
        d = abrir(3, "Venezuela");
        ((ViewPager) d.findViewById(R.id.pager)).setCurrentItem(1);
        StickyListHeadersListView venezuela = d.findViewById(R.id.list_home);
        // The single pitcher's 11.0 innings match the extra-inning box score; only two batters are
        // listed, so 5 + 5 = 10 at-bats.
        esperar(() -> filas(venezuela).contains("TOTAL 11.0 5 1 1 7 2 -"));
        assertEquals(Arrays.asList("Bateadores VB C H CE BB K AVG",
                "Wilfredo Salas, LF 5 1 2 1 0 1 .267", "Alexander Mora, 3B 5 1 2 1 1 0 .250",
                "TOTAL 10 2 4 2 1 1 -",
                "Pitchers IP H C CL K BB EFE",
                "Emilio Ureña 11.0 5 1 1 7 2 4.97",
                "TOTAL 11.0 5 1 1 7 2 -"), filas(venezuela));
    }

    @Test
    public void lasJugadasDeUnPartidoEnVivoVanEnOrdenBajoSuMediaEntrada() throws Exception {
        DetalleActivity d = abrir(4, "Escogido");
        ((ViewPager) d.findViewById(R.id.pager)).setCurrentItem(2);
        // The plays list exists only once page 2's fragment is created, hence the null check
        // before reading its rows.
        esperar(() -> d.findViewById(R.id.lista_jugadas) != null && !filas(d.findViewById(R.id.lista_jugadas)).isEmpty());
        assertEquals(Arrays.asList("Alta 1",
                "Ronny Familia grounds out, shortstop to first baseman.",
                "Leody Marte strikes out swinging.",
                "Baja 1",
                "Yunior De los Santos singles on a line drive to center fielder.",
                "Jeison Tejeda doubles on a line drive to left fielder. Yunior De los Santos scores.",
                "Alta 2",
                "Dauri De los Santos singles on a line drive to right fielder.",
                "Starlin Ureña singles on a line drive to left fielder. Dauri De los Santos scores.",
                "Baja 2",
                "Aneury Lugo lines out to second baseman.",
                "Héctor Abreu lines out to second baseman."), filas(d.findViewById(R.id.lista_jugadas)));
    }

    @Test
    public void elMenuComparteUnTextoSegunElEstadoYAbreAcercaDe() throws Exception {
        // Three texts by game state: a final result, a live score with its inning, and a game not
        // yet started that names both teams.
        assertEquals("El partido quedo así: Estrellas 4 - Águilas 3. En esta app puedes ver todos los detalles: http://bit.ly/31GwROk",
                compartir(abrir(4, "Estrellas")));
        assertEquals("El partido está así: Escogido 3 - Licey 1. Inning 5, puedes seguirlo en tiempo real con esta App: http://bit.ly/31GwROk",
                compartir(abrir(4, "Escogido")));
        DetalleActivity d = abrir(4, "Gigantes");
        assertEquals("El partido de Gigantes - Toros lo podrás seguir en tiempo real con esta App: http://bit.ly/31GwROk", compartir(d));

        // The about_title menu item starts AboutActivity.
        shadowOf(d).clickMenuItem(R.id.about_title);
        assertEquals(AboutActivity.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());
    }
}
