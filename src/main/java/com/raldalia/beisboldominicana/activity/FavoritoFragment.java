/*
 * Loads the team list of one competition once, when the view is created, and shows it through
 * FavoritoAdapter with each team's saved favourite flag. The flag is read from the "BeisbolConfig"
 * preferences under the team's name and defaults to off. Being offline, a failed request and an
 * empty answer each end with the no-data panel. The message text is chosen before the request is
 * made.
 */
package com.raldalia.beisboldominicana.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.raldalia.beisboldominicana.AppController;
import com.raldalia.beisboldominicana.R;
import com.raldalia.beisboldominicana.adapter.FavoritoAdapter;
import com.raldalia.beisboldominicana.model.Favorito;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The teams of one competition ("id_copa"), each with the star FavoritoAdapter saves under the
 * team's name in "BeisbolConfig".
 */
public class FavoritoFragment extends Fragment {

    private int id_copa;
    private List<Favorito> favoritos = new ArrayList<>();
    private FavoritoAdapter adapter;
    private RelativeLayout mLoading, mNoData;

    public FavoritoFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Requires arguments carrying "id_copa".
        id_copa = getArguments().getInt("id_copa");
        View view = inflater.inflate(R.layout.fragment_favorito, container, false);
        adapter = new FavoritoAdapter(getActivity(), favoritos);
        ((ListView) view.findViewById(R.id.lista_favoritos)).setAdapter(adapter);
        mLoading = (RelativeLayout) view.findViewById(R.id.loadingPanel);
        mNoData = (RelativeLayout) view.findViewById(R.id.no_data);

        cargarEquipos();
        return view;
    }

    private void cargarEquipos() {
        TextView mensajeTV = (TextView) mNoData.findViewById(R.id.tvMensaje);
        // The host must be MainActivity.
        if (!((MainActivity) getActivity()).isOnline()) {
            mensajeTV.setText(getString(R.string.no_conexion));
            mNoData.setVisibility(View.VISIBLE);
            mLoading.setVisibility(View.GONE);
            return;
        }
        mensajeTV.setText(getString(R.string.favorito_no_data));

        // Competition 160 is queried by sportId=1; every other id is sent as a leagueId under
        // sportId=17, as in the calendar's schedule query.
        String url = "https://statsapi.mlb.com/api/v1/teams" + (id_copa == 160 ? "?sportId=1" : "?leagueId=" + id_copa + "&sportId=17");
        JsonObjectRequest req = new JsonObjectRequest(url, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Skips the answer once the fragment has left its activity, since getContext and
                // getResources are then unavailable.
                if (!isAdded()) {
                    return;
                }
                mLoading.setVisibility(View.GONE);
                SharedPreferences prefs = getContext().getSharedPreferences("BeisbolConfig", Context.MODE_PRIVATE);
                favoritos.clear();
                try {
                    JSONArray teams = response.getJSONArray("teams");
                    for (int i = 0; i < teams.length(); i++) {
                        JSONObject team = teams.getJSONObject(i);
                        Favorito f = new Favorito();
                        f.setId(team.getInt("id"));
                        f.setNombre(team.getString("name"));
                        // Gives 0 when no drawable is named "equipo" plus the team id.
                        f.setLogo(getResources().getIdentifier("equipo" + team.getInt("id"), "drawable", getContext().getPackageName()));
                        // The preference key is the team name, not its id.
                        f.setActiva(prefs.getBoolean(f.getNombre(), false));
                        favoritos.add(f);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mNoData.setVisibility(favoritos.isEmpty() ? View.VISIBLE : View.GONE);
                adapter.notifyDataSetChanged();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (!isAdded()) {
                    return;
                }
                mLoading.setVisibility(View.GONE);
                mNoData.setVisibility(View.VISIBLE);
            }
        });
        // Sent with the default tag, so the calendar's per-competition cancel does not touch it.
        AppController.getInstance().addToRequestQueue(req);
    }
}
