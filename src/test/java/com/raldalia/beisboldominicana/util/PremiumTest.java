/*
 * Drives the app through Robolectric to check that paying removes ads. With the billing helper's
 * static compras map empty, the game detail shows its banner. With a monthly subscription placed
 * in that map, the detail, settings and leaders screens hide their ads or show the premium title
 * instead. The class sits in the util package so it can reach the package-private compras map and
 * Purchase constructor, and the @After method empties the map so a purchase never carries into the
 * next test.
 */
package com.raldalia.beisboldominicana.util;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.raldalia.beisboldominicana.LideresTest;
import com.raldalia.beisboldominicana.MainActivityTest;
import com.raldalia.beisboldominicana.Prueba;
import com.raldalia.beisboldominicana.R;
import com.raldalia.beisboldominicana.activity.ConfiguracionActivity;
import com.raldalia.beisboldominicana.activity.DetalleActivity;
import com.raldalia.beisboldominicana.activity.LideresFragment;
import com.raldalia.beisboldominicana.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The billing stand-in answers unpaid; here it is made to answer paid. */
public class PremiumTest extends Prueba {

    @After
    public void sinCompras() {
        IabHelper.compras.clear();
    }

    /** Opens the game detail the way a user does: tapping today's first game. */
    static DetalleActivity abrirPartido(MainActivity main) throws Exception {
        RecyclerView lista = MainActivityTest.lista(main, 4);
        // The list fills only after setup, so the click is held back by esperar until the list has
        // more than one child; the tap then goes to the child at index 1.
        esperar(() -> lista.getChildCount() > 1);
        lista.getChildAt(1).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(DetalleActivity.class, intent).setup().get();
    }

    @Test
    public void sinPagarElDetalleMuestraSuAnuncio() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.VISIBLE, abrirPartido(main).findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void pagadoNoHayAnunciosYAjustesLoDice() throws Exception {
        IabHelper.compras.put("suscripcion_mes", new Purchase("suscripcion_mes", 0));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View anuncio = abrirPartido(main).findViewById(R.id.adView);
        // IabHelper posts its setup and inventory answers to the main looper to run later, so the
        // banner is hidden only after those queued callbacks run; an immediate assertion could
        // still see it visible.
        esperar(() -> anuncio.getVisibility() == View.GONE);

        shadowOf(main).clickMenuItem(R.id.menu_configuracion);
        ConfiguracionActivity ajustes = Robolectric.buildActivity(ConfiguracionActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        esperar(() -> LideresTest.texto(ajustes, R.id.premium_titulo).equals(ajustes.getString(R.string.ya_premium_titulo)));
        assertEquals(View.GONE, ajustes.findViewById(R.id.button_remove_ads).getVisibility());

        // The leaders screens read the premium flag that the billing answer saved
        shadowOf(main).clickMenuItem(R.id.menu_lideres);
        assertEquals(View.GONE, LideresTest.fragmento(main, LideresFragment.class).getView().findViewById(R.id.adView).getVisibility());
    }
}
