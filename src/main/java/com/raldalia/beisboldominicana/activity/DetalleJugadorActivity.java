/*
 * Shows one leader-list player, passed in the intent as a Lider: the photo, name, team and
 * position, then two side-by-side text columns of labels and figures. Whether the figures are
 * pitching or batting ones depends on the list type the Lider carries. cifra turns any missing
 * value into "-".
 */
package com.raldalia.beisboldominicana.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.raldalia.beisboldominicana.AppController;
import com.raldalia.beisboldominicana.R;
import com.raldalia.beisboldominicana.model.Lider;

import java.util.Arrays;

public class DetalleJugadorActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detalle_jugador);
        Toolbar mToolbar = findViewById(R.id.toolbar);
        mToolbar.setTitle("Jugador");
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Requires an intent extra "lider"; every field below is read from it.
        Lider lider = (Lider) getIntent().getSerializableExtra("lider");

        NetworkImageView foto = (NetworkImageView) findViewById(R.id.foto_jugador);
        // The placeholder shows while the photo loads and when it cannot be fetched.
        foto.setDefaultImageResId(R.drawable.sinfoto);
        foto.setErrorImageResId(R.drawable.sinfoto);
        // Loaded through the shared ImageLoader, so the photo also goes through its 20-entry
        // memory cache and the queue's URL rewriting.
        foto.setImageUrl("http://mlb.mlb.com/images/players/assets/74_" + lider.getPlayerId() + ".png", AppController.getInstance().getImageLoader());

        // Falls back to the upper-cased team abbreviation when the name is null or empty, and to
        // "-" when both are missing.
        String equipo = lider.getTeamName() != null && !lider.getTeamName().isEmpty() ? lider.getTeamName() : cifra(lider.getTeamAbbrev()).toUpperCase();
        ((TextView) findViewById(R.id.nombre_jugador)).setText(lider.getNameDisplayFirstLast());
        ((TextView) findViewById(R.id.equipo_jugador)).setText(equipo + ", " + cifra(lider.getPos()));

        // The pitching leader lists (ERA, SV, W, L, SO) carry pitching figures; the rest batting ones
        String[] nombres;
        String[] valores;
        // There are fourteen pitching figures and thirteen batting ones. Each names array must
        // keep the same length and order as its values array.
        if (Arrays.asList("ERA", "SV", "W", "L", "SO").contains(lider.getTipo())) {
            nombres = new String[]{"Juegos (G)", "Aperturas (GS)", "Ganados (W)", "Perdidos (L)", "Salvados (SV)",
                    "Innings (IP)", "Hits (H)", "Carreras (R)", "Limpias (ER)", "Bases por bolas (BB)",
                    "Ponches (SO)", "Efectividad (ERA)", "WHIP", "Promedio en contra (AVG)"};
            valores = new String[]{lider.getG(), lider.getGs(), lider.getW(), lider.getL(), lider.getSv(),
                    lider.getIp(), lider.getH(), lider.getR(), lider.getEr(), lider.getBb(),
                    lider.getSo(), lider.getEra(), lider.getWhip(), lider.getAvg()};
        } else {
            nombres = new String[]{"Juegos (G)", "Turnos (AB)", "Carreras (R)", "Hits (H)", "Dobles (2B)",
                    "Triples (3B)", "Jonrones (HR)", "Impulsadas (RBI)", "Bases por bolas (BB)", "Ponches (SO)",
                    "Bases robadas (SB)", "Promedio (AVG)", "Slugging (SLG)"};
            valores = new String[]{lider.getG(), lider.getAb(), lider.getR(), lider.getH(), lider.getDoble(),
                    lider.getTriple(), lider.getHr(), lider.getRbi(), lider.getBb(), lider.getSo(),
                    lider.getSb(), lider.getAvg(), lider.getSlg()};
        }
        // One line per figure in each column
        StringBuilder etiquetas = new StringBuilder();
        StringBuilder cifras = new StringBuilder();
        // Both columns get the same number of lines, so each label sits level with its figure; no
        // newline comes before the first entry.
        for (int i = 0; i < nombres.length; i++) {
            if (i > 0) {
                etiquetas.append('\n');
                cifras.append('\n');
            }
            etiquetas.append(nombres[i]);
            cifras.append(cifra(valores[i]));
        }
        ((TextView) findViewById(R.id.etiquetas_jugador)).setText(etiquetas);
        ((TextView) findViewById(R.id.cifras_jugador)).setText(cifras);
    }

    private String cifra(String valor) {
        // Null and empty both show as "-".
        return valor == null || valor.isEmpty() ? "-" : valor;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow behaves as back.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
