/*
 * Pins down rules the games rows depend on. One test loads eight live games and maps each inning
 * to its diamond drawable. The others build Partido objects by hand, sort them with
 * PartidoComparator, and bind a single one through CustomAdapter to read the state label it shows.
 */
package com.raldalia.beisboldominicana;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.raldalia.beisboldominicana.activity.MainActivity;
import com.raldalia.beisboldominicana.adapter.CustomAdapter;
import com.raldalia.beisboldominicana.model.Partido;
import com.raldalia.beisboldominicana.model.PartidoComparator;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The rules the games rows rest on: the bases numbering of the three loaders, PartidoComparator's
 * order (the calendar relies on it alone) and CustomAdapter's state labels.
 */
public class ReglasPartidosTest extends Prueba {

    /** Today: eight live games, one per runner layout, told apart by their inning. */
    @Override
    protected String datos() {
        return "bases.json";
    }

    @Test
    public void cadaCombinacionDeCorredoresTieneSuDiamante() throws Exception {
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final RecyclerView lista = MainActivityTest.lista(activity, 4);
        esperar(() -> textos(lista).contains("Serie del Caribe"));
        Map<String, String> diamantes = new TreeMap<>();
        for (int i = 0; i < lista.getChildCount(); i++) {
            View fila = lista.getChildAt(i);
            // Keying by the trimmed inning text lets the TreeMap compare with the expected map
            // whatever order the rows come in.
            diamantes.put(((TextView) fila.findViewById(R.id.inning)).getText().toString().trim(),
                    activity.getResources().getResourceEntryName(PartidosDelDiaTest.dibujo(fila, R.id.diamante)));
        }
        // LIDOM: none, 1st, 1st-2nd, loaded; MLB: 2nd, 1st-3rd; Serie del Caribe: 3rd, 2nd-3rd
        Map<String, String> esperado = new TreeMap<>();
        // Inning i + 1 expects bases[i], so the game in the 3rd, LIDOM with runners on 1st and
        // 2nd, must show base4.
        String[] bases = {"base0", "base1", "base4", "base7", "base2", "base5", "base3", "base6"};
        for (int i = 0; i < bases.length; i++) {
            esperado.put(String.valueOf(i + 1), bases[i]);
        }
        assertEquals(esperado, diamantes);
    }

    /**
     * Gives every game the same teams, score and start time, so only the league order value and
     * the state differ.
     */
    private static Partido partido(int orden, String estado) {
        Partido p = new Partido();
        p.setOrden_partido(orden);
        p.setEstado(estado);
        p.setHora("07:00 PM");
        p.setEquipo_visitante("Escogido");
        p.setEquipo_casa("Licey");
        p.setRun_visitante(2);
        p.setRun_casa(1);
        return p;
    }

    @Test
    public void ordenPorLigaYEnVivoPrimero() {
        Partido mlb = partido(2, "Final"), fin = partido(1, "Final"), previo = partido(1, "Scheduled"),
                vivo = partido(1, "In Progress"), mlbVivo = partido(2, "In Progress");
        List<Partido> lista = new ArrayList<>(Arrays.asList(mlb, fin, previo, vivo, mlbVivo));
        // The input order mlb, fin, previo, vivo, mlbVivo must come out with all order-1 games
        // first and, within each league, the live game ahead. fin stays ahead of previo, as it was
        // in the input.
        Collections.sort(lista, new PartidoComparator());
        assertEquals(Arrays.asList(vivo, fin, previo, mlbVivo, mlb), lista);
        // Two live games of one league are equal either way round
        Partido otroVivo = partido(1, "In Progress");
        assertEquals(0, new PartidoComparator().compare(vivo, otroVivo));
        assertEquals(0, new PartidoComparator().compare(otroVivo, vivo));
    }

    /** The texts of a LIDOM row bound from a game in that state (score 2-1, start 07:00 PM unless given). */
    private static List<String> fila(Partido p) {
        // A single-game adapter: the holder is created with a bare FrameLayout parent and the
        // NORMAL view type, then bound at position 0 without any RecyclerView.
        CustomAdapter adapter = new CustomAdapter(RuntimeEnvironment.getApplication(), Collections.singletonList(p));
        CustomAdapter.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), CustomAdapter.NORMAL);
        adapter.onBindViewHolder(holder, 0);
        return textos(holder.itemView);
    }

    @Test
    public void etiquetasDeEstado() {
        Partido sinHora = partido(1, "Scheduled");
        // With this start time, the row is expected to read "Por definir" instead of a time.
        sinHora.setHora("03:33 AM");
        assertEquals(Arrays.asList("Escogido", "Licey", "Por definir"), fila(sinHora));
        // The two delayed states differ: "Delayed Start" shows no score, while "Delayed: Rain"
        // keeps the 2-1.
        assertEquals(Arrays.asList("Escogido", "Licey", "Demorado"), fila(partido(1, "Delayed Start")));
        assertEquals(Arrays.asList("Escogido", "2", "Licey", "1", "Demorado"), fila(partido(1, "Delayed: Rain")));
        assertEquals(Arrays.asList("Escogido", "2", "Licey", "1", "Finalizado"), fila(partido(1, "Completed Early")));
        assertEquals(Arrays.asList("Escogido", "2", "Licey", "1", "Finalizado"), fila(partido(1, "Game Over")));
        // For suspended and cancelled games only the label is checked, not the rest of the row.
        assertTrue(fila(partido(1, "Suspended: Rain")).contains("Suspendido"));
        assertTrue(fila(partido(1, "Cancelled")).contains("Cancelado"));
    }
}
