/*
 * Shows one section of the app at a time by swapping the adapter of a single ViewPager and
 * re-binding the SlidingTabLayout to it; the options menu picks the section. onCreate sets up the
 * toolbar and the tab strip, then calls mostrarSeccion with section 0 or the one saved in
 * onSaveInstanceState. mostrarSeccion is the one place that changes the section: it records it in
 * seccion, installs the matching adapter, configures the tabs and retitles the action bar.
 * isOnline is public because fragments call it through their host, as PosicionesFragment does by
 * casting getActivity() to MainActivity.
 */
package com.raldalia.beisboldominicana.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.raldalia.beisboldominicana.R;
import com.raldalia.beisboldominicana.SlidingTabLayout;
import com.raldalia.beisboldominicana.adapter.PagerAdapter;
import com.raldalia.beisboldominicana.adapter.PagerAdapterCalendario;
import com.raldalia.beisboldominicana.adapter.PagerAdapterFavorito;
import com.raldalia.beisboldominicana.adapter.PagerAdapterLideres;
import com.raldalia.beisboldominicana.adapter.PagerAdapterPosiciones;

import java.util.Calendar;

public class MainActivity extends AppCompatActivity {

    /**
     * Indexed by section number 0..4, so its order has to follow the branches of mostrarSeccion
     * and the menu ids in onOptionsItemSelected.
     */
    private static final String[] SECCIONES = {"Partidos", "Posiciones", "Líderes", "Calendario", "Favoritos"};
    // Tabs of the three competitions, in the adapters' order: 131, 160, 162
    private static final CharSequence[] COPAS = {"LIDOM", "MLB", "Serie del Caribe"};
    /**
     * Indexed by Calendar.DAY_OF_WEEK - 1: SUNDAY is 1, which gives "Dom" at 0, and SATURDAY is 7,
     * which gives "Sáb" at 6.
     */
    private static final String[] DIAS = {"Dom", "Lun", "Mar", "Mié", "Jue", "Vie", "Sáb"};
    /**
     * Indexed directly by Calendar.MONTH, which is zero-based, so JANUARY (0) gives "Ene".
     */
    private static final String[] MESES = {"Ene", "Feb", "Mar", "Abr", "May", "Jun", "Jul", "Ago", "Sep", "Oct", "Nov", "Dic"};

    private ViewPager pager;
    private SlidingTabLayout tabs;
    /**
     * The only copy of the current section; onSaveInstanceState writes it out so a recreated
     * activity comes back to it.
     */
    private int seccion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);

        pager = (ViewPager) findViewById(R.id.pager);
        tabs = (SlidingTabLayout) findViewById(R.id.tabs);
        // Gives every tab's indicator the same white, whatever its position.
        tabs.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {
            @Override
            public int getIndicatorColor(int position) {
                return Color.WHITE;
            }
        });
        // The pager's saved pages belong to the section that was showing
        mostrarSeccion(savedInstanceState == null ? 0 : savedInstanceState.getInt("seccion"));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one onCreate reads; Bundle.getInt returns 0 for an absent key,
        // which selects Partidos.
        outState.putInt("seccion", seccion);
    }

    /**
     * 0 partidos (9 days, today at page 4, HomeFragment's anchor), 1 posiciones, 2 lideres,
     * 3 calendario, 4 favoritos.
     */
    private void mostrarSeccion(int s) {
        // Stored before anything else so a state save that happens later in this call records the
        // new section.
        seccion = s;
        FragmentManager fm = getSupportFragmentManager();
        if (s == 0) {
            // The count of 9 has to equal the length of the array titulosDias returns.
            pager.setAdapter(new PagerAdapter(fm, titulosDias(), 9));
        } else if (s == 1) {
            pager.setAdapter(new PagerAdapterPosiciones(fm, COPAS, 3));
        } else if (s == 2) {
            pager.setAdapter(new PagerAdapterLideres(fm, COPAS, 3));
        } else if (s == 3) {
            pager.setAdapter(new PagerAdapterCalendario(fm, COPAS, 3));
        } else {
            pager.setAdapter(new PagerAdapterFavorito(fm, COPAS, 3));
        }
        // The day tabs scroll; the three competition tabs share the width
        tabs.setDistributeEvenly(s != 0);
        // Runs after setAdapter and setDistributeEvenly, so the strip attaches to the pager that
        // already holds the new adapter.
        tabs.setViewPager(pager);
        if (s == 0) {
            // The other sections keep the adapter's first page, LIDOM, because COPAS lists it
            // first.
            pager.setCurrentItem(4);
        }
        // getSupportActionBar is non-null because onCreate called setSupportActionBar; s has to be
        // 0..4 here because it indexes SECCIONES.
        getSupportActionBar().setTitle(SECCIONES[s]);
    }

    /**
     * Titles like "Jue 17 Dic", from 4 days back to 4 days ahead of today.
     */
    private CharSequence[] titulosDias() {
        CharSequence[] titulos = new CharSequence[9];
        // Moving by DAY_OF_YEAR also rolls month and year. With today Mon 3 Jan, the start is Thu
        // 30 Dec and the titles run "Jue 30 Dic", "Vie 31 Dic", "Sáb 1 Ene" … "Vie 7 Ene".
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_YEAR, -4);
        for (int i = 0; i < titulos.length; i++) {
            titulos[i] = DIAS[cal.get(Calendar.DAY_OF_WEEK) - 1] + " " + cal.get(Calendar.DAY_OF_MONTH) + " " + MESES[cal.get(Calendar.MONTH)];
            // The step comes after the title is built, so index 0 is four days back and index 4 is
            // today.
            cal.add(Calendar.DAY_OF_YEAR, 1);
        }
        return titulos;
    }

    /**
     * A connection that is still being set up counts as online.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, so the null check makes
        // that case count as offline.
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Menu ids map to the same section numbers that SECCIONES and mostrarSeccion use; settings
        // and about open other activities and leave the section unchanged.
        if (id == R.id.menu_partidos) {
            mostrarSeccion(0);
        } else if (id == R.id.menu_posiciones) {
            mostrarSeccion(1);
        } else if (id == R.id.menu_lideres) {
            mostrarSeccion(2);
        } else if (id == R.id.menu_calendario) {
            mostrarSeccion(3);
        } else if (id == R.id.menu_favoritos) {
            mostrarSeccion(4);
        } else if (id == R.id.menu_configuracion) {
            startActivity(new Intent(this, ConfiguracionActivity.class));
        } else if (id == R.id.menu_about) {
            startActivity(new Intent(this, AboutActivity.class));
        } else {
            return super.onOptionsItemSelected(item);
        }
        // Returning true marks the item as handled, so the superclass does not see it.
        return true;
    }
}
