/*
 * Checks the LIDOM page of the calendar section. Picking yesterday replaces the listed games with
 * that day's finished ones, and tapping a row starts the detail screen with the game's id. Picking
 * tomorrow empties the list and shows the no-data text. elegirDia drives the CalendarView by
 * touch, so each pick goes through the same path as a user's tap.
 */
package com.raldalia.beisboldominicana;

import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CalendarView;

import com.raldalia.beisboldominicana.activity.CalendarioFragment;
import com.raldalia.beisboldominicana.activity.DetalleActivity;
import com.raldalia.beisboldominicana.activity.MainActivity;
import com.raldalia.beisboldominicana.model.Partido;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The calendar section on datos.json: day -1 has finished games of the three leagues, day +1 none. */
public class CalendarioTest extends Prueba {

    /** Taps the day that is dias from today in the calendar, as a user's pick. */
    static void elegirDia(final CalendarView calendario, int dias) throws Exception {
        // Counted from the current clock, so the picked day moves with the date the run happens
        // on.
        Calendar dia = Calendar.getInstance();
        dia.add(Calendar.DAY_OF_MONTH, dias);
        final long fecha = dia.getTimeInMillis();
        final Rect celda = new Rect();
        // False when the day lies outside the shown month; on the 1st, for example, dias = -1
        // falls on the last day of the previous month.
        if (!calendario.getBoundsForDate(fecha, celda)) {
            // The day is in the next or previous month: show that month first, as the arrows would
            calendario.setDate(fecha, false, true);
            // The cell's bounds exist only after the new month is laid out, so an empty rect is
            // not accepted.
            esperar(() -> calendario.getBoundsForDate(fecha, celda) && !celda.isEmpty());
        }
        long t = SystemClock.uptimeMillis();
        // A down and an up at the cell's centre, 50 ms apart and sharing down time t, make up one
        // tap.
        calendario.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, celda.centerX(), celda.centerY(), 0));
        calendario.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, celda.centerX(), celda.centerY(), 0));
    }

    @Test
    public void elegirUnDiaMuestraLosJuegosDeEsaLigaEseDiaYAbreSuDetalle() throws Exception {
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(activity).clickMenuItem(R.id.menu_calendario);
        View pagina = null;
        // Keeps the LIDOM page (id_copa 131), the last match if there are several; with no match
        // pagina stays null and the lookups below throw.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof CalendarioFragment && f.getArguments().getInt("id_copa") == 131) {
                pagina = f.getView();
            }
        }
        final RecyclerView lista = (RecyclerView) pagina.findViewById(R.id.recyclerView);
        final CalendarView calendario = (CalendarView) pagina.findViewById(R.id.calendario);
        // The Toros text from today's games marks the first load as done; its absence afterwards,
        // with a non-empty list, shows the picked day has replaced it.
        esperar(() -> textos(lista).contains("Toros"));

        elegirDia(calendario, -1);
        esperar(() -> !textos(lista).isEmpty() && !textos(lista).contains("Toros"));
        // The league label comes first, then three games of five texts each: team, runs, team,
        // runs, state.
        assertEquals(Arrays.asList("LIDOM", "Gigantes", "8", "Licey", "5", "Finalizado",
                "Escogido", "11", "Águilas", "5", "Finalizado",
                "Estrellas", "14", "Águilas", "5", "Finalizado"), textos(lista));

        lista.getChildAt(0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetalleActivity.class.getName(), intent.getComponent().getClassName());
        // The intent's "detalle" extra carries the tapped Partido; 701016 is the id of the first
        // row's game in the sample data.
        assertEquals(701016, ((Partido) intent.getSerializableExtra("detalle")).getId());

        // A day without games empties the list and says so
        elegirDia(calendario, 1);
        final View sinDatos = pagina.findViewById(R.id.no_data);
        // The no-data view becomes visible only once the empty answer is handled, so its
        // visibility is what the wait watches.
        esperar(() -> sinDatos.getVisibility() == View.VISIBLE);
        assertEquals(Arrays.asList(activity.getString(R.string.calendario_no_data)), textos(sinDatos));
        assertTrue(textos(lista).isEmpty());
    }
}
