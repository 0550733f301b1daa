/*
 * Starts the sample-data statistics server, points the app at it through a system property, and
 * launches the main activity under Robolectric. After letting it run, it builds and binds a view
 * holder for every item of page 4's list and prints each item's texts. It then opens four menu
 * sections in turn and draws the window into a PNG after each one. The server is stopped in a
 * finally block, whichever step fails.
 */
package com.raldalia.beisboldominicana;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.raldalia.beisboldominicana.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import statsapi.ServidorEstadisticas;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start, not a test: runs the app as its host would, against the stats stand-in serving the
 * sample data (stubs/statsapi/datos-ejemplo.json). It prints what today's games page lists and saves
 * a PNG of each section under target/. README: mvn -q test -Dtest=Arranque
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Arranque {

    @Test
    public void arrancar() throws Exception {
        ServidorEstadisticas servidor = ServidorEstadisticas.iniciar("stubs/statsapi/datos-ejemplo.json", 0);
        // Set before the activity is built, so anything that reads the property during setup
        // already sees the server's URL.
        System.setProperty("beisbol.servidor", servidor.getUrl());
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            Prueba.dejarCorrer(4000);
            ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
            RecyclerView lista = (RecyclerView) MainActivityTest.lista(activity, 4);
            RecyclerView.Adapter adapter = lista.getAdapter();
            System.out.println("Partidos de hoy:");
            for (int i = 0; i < adapter.getItemCount(); i++) {
                // Holders are created and bound by hand, so items the screen has not laid out are
                // printed too, not only the visible children.
                RecyclerView.ViewHolder fila = adapter.createViewHolder(lista, adapter.getItemViewType(i));
                adapter.bindViewHolder(fila, i);
                System.out.println("  " + String.join(" | ", Prueba.textos(fila.itemView)));
            }
            guardar(activity, "partidos");
            // Parallel arrays: entry i of nombres names the PNG saved after tapping menus[i], so
            // both must keep the same length and order.
            int[] menus = {R.id.menu_posiciones, R.id.menu_lideres, R.id.menu_calendario, R.id.menu_favoritos};
            String[] nombres = {"posiciones", "lideres", "calendario", "favoritos"};
            for (int i = 0; i < menus.length; i++) {
                shadowOf(activity).clickMenuItem(menus[i]);
                Prueba.dejarCorrer(3000);
                guardar(activity, nombres[i]);
            }
        } finally {
            servidor.detener();
        }
    }

    private static void guardar(MainActivity activity, String nombre) throws Exception {
        View pantalla = activity.getWindow().getDecorView();
        // The qualifiers give a 360×640 dp screen at xhdpi, 2 px per dp, which is 720×1280 px; the
        // bitmap takes whatever size the decor view was laid out at.
        Bitmap imagen = Bitmap.createBitmap(pantalla.getWidth(), pantalla.getHeight(), Bitmap.Config.ARGB_8888);
        pantalla.draw(new Canvas(imagen));
        // The path is relative to the working directory, so target/ must already exist or the
        // stream fails to open.
        File archivo = new File("target/" + nombre + ".png");
        try (FileOutputStream salida = new FileOutputStream(archivo)) {
            imagen.compress(Bitmap.CompressFormat.PNG, 100, salida);
        }
        System.out.println("Guardada " + archivo.getPath());
    }
}
