package com.raldalia.beisboldominicana;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import statsapi.ServidorEstadisticas;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests: starts the stats stand-in on the test's data file (src/test/resources/datos/),
 * points the app at it with "beisbol.servidor", and waits for Volley while running the main looper.
 * The screen is tall so that every row of a list is laid out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public abstract class Prueba {

    protected ServidorEstadisticas servidor;

    /** The data file in src/test/resources/datos/ that the server answers from. */
    protected String datos() {
        return "datos.json";
    }

    @Before
    public void iniciarServidor() throws Exception {
        File archivo = File.createTempFile("datos", ".json");
        archivo.deleteOnExit();
        Files.write(archivo.toPath(), leer("/datos/" + datos()).getBytes(StandardCharsets.UTF_8));
        servidor = ServidorEstadisticas.iniciar(archivo.getPath(), 0);
        System.setProperty("beisbol.servidor", servidor.getUrl());
    }

    @After
    public void detenerServidor() {
        System.clearProperty("beisbol.servidor");
        servidor.detener();
    }

    static String leer(String recurso) throws Exception {
        return new String(Files.readAllBytes(new File(Prueba.class.getResource(recurso).toURI()).toPath()), StandardCharsets.UTF_8);
    }

    /** Runs the main looper until the condition holds (answers arrive on other threads). */
    public static void esperar(Callable<Boolean> condicion) throws Exception {
        long fin = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condicion.call()) {
                return;
            }
            if (System.currentTimeMillis() > fin) {
                fail("timed out waiting");
            }
            Thread.sleep(20);
        }
    }

    /** Lets pending answers arrive and be handled for a while. */
    public static void dejarCorrer(long ms) throws Exception {
        long fin = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < fin) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    /** The view of the activity's page fragment of that class whose int argument has that value. */
    public static View pagina(FragmentActivity activity, Class<?> clase, String argumento, int valor) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (clase.isInstance(f) && f.getArguments().getInt(argumento) == valor) {
                return f.getView();
            }
        }
        return null;
    }

    /** The texts of the visible TextViews under a view, in layout order. */
    public static List<String> textos(View v) {
        List<String> lista = new ArrayList<>();
        juntar(v, lista);
        return lista;
    }

    private static void juntar(View v, List<String> lista) {
        if (v == null || v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            lista.add(((TextView) v).getText().toString());
        } else if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                juntar(g.getChildAt(i), lista);
            }
        }
    }
}
