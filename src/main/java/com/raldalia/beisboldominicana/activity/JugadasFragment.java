/*
 * Fetches the game's live feed, trimmed by the fields parameter to the play list. Each finished
 * play becomes a Jugada with a half-inning header and a numeric header id for the sticky list. The
 * load runs when the view is created and on every pull-to-refresh, and each success replaces the
 * whole list. On failure the previous plays stay on screen, and the no-data panel appears only
 * when there is nothing to show.
 */
package com.raldalia.beisboldominicana.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.raldalia.beisboldominicana.AppController;
import com.raldalia.beisboldominicana.R;
import com.raldalia.beisboldominicana.adapter.JugadasAdapter;
import com.raldalia.beisboldominicana.model.Jugada;
import com.raldalia.beisboldominicana.model.Partido;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * The plays of the game in "partido", from its live feed, under one sticky header per half
 * inning ("Alta 3", "Baja 3").
 */
public class JugadasFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    private Partido partido;
    private List<Jugada> jugadas = new ArrayList<>();
    private JugadasAdapter adapter;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RelativeLayout mLoading, mNoData;

    public JugadasFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Requires a Serializable "partido" argument; only its id is used here.
        partido = (Partido) getArguments().getSerializable("partido");
        View view = inflater.inflate(R.layout.fragment_jugadas, container, false);
        adapter = new JugadasAdapter(getContext(), jugadas);
        ((StickyListHeadersListView) view.findViewById(R.id.lista_jugadas)).setAdapter(adapter);
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.blue, R.color.blue, R.color.blue);
        mLoading = (RelativeLayout) view.findViewById(R.id.loadingPanel);
        mNoData = (RelativeLayout) view.findViewById(R.id.no_data);

        cargarJugadas();
        return view;
    }

    @Override
    public void onRefresh() {
        cargarJugadas();
    }

    private void cargarJugadas() {
        // The fields filter keeps only the parts read below.
        String url = "https://statsapi.mlb.com/api/v1.1/game/" + partido.getId()
                + "/feed/live?fields=liveData,plays,allPlays,result,description,about,isTopInning,inning";
        JsonObjectRequest req = new JsonObjectRequest(url, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Ignores answers that arrive after the fragment has left its activity.
                if (!isAdded()) {
                    return;
                }
                hideLoading();
                jugadas.clear();
                // A malformed play stops the loop, but the plays read before it are still shown.
                try {
                    JSONArray allPlays = response.getJSONObject("liveData").getJSONObject("plays").getJSONArray("allPlays");
                    for (int i = 0; i < allPlays.length(); i++) {
                        JSONObject play = allPlays.getJSONObject(i);
                        // optString yields an empty string when "description" is absent.
                        String descripcion = play.getJSONObject("result").optString("description");
                        // The at-bat in progress has no description yet
                        if (descripcion.isEmpty()) {
                            continue;
                        }
                        JSONObject about = play.getJSONObject("about");
                        int inning = about.getInt("inning");
                        boolean alta = about.getBoolean("isTopInning");
                        Jugada jugada = new Jugada();
                        jugada.setDes_es(descripcion);
                        jugada.setHeader((alta ? "Alta " : "Baja ") + inning);
                        // Gives two ids per inning in playing order: inning 3 gives 6 for its top
                        // and 7 for its bottom, and inning 4 gives 8. Each half inning therefore
                        // gets its own header.
                        jugada.setHeaderId(inning * 2 + (alta ? 0 : 1));
                        jugadas.add(jugada);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                TextView mensajeTV = (TextView) mNoData.findViewById(R.id.tvMensaje);
                // The message text is set here because this load does no connectivity check first.
                mensajeTV.setText(getString(R.string.jugadas_no_data));
                mNoData.setVisibility(jugadas.isEmpty() ? View.VISIBLE : View.GONE);
                adapter.notifyDataSetChanged();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (!isAdded()) {
                    return;
                }
                hideLoading();
                // A failed refresh leaves any plays already shown in place.
                if (jugadas.isEmpty()) {
                    TextView mensajeTV = (TextView) mNoData.findViewById(R.id.tvMensaje);
                    // No network response at all means the server was not reached, which shows as
                    // no connection; an HTTP error reply shows the no-plays message.
                    mensajeTV.setText(getString(error.networkResponse == null ? R.string.no_conexion : R.string.jugadas_no_data));
                    mNoData.setVisibility(View.VISIBLE);
                }
            }
        });
        AppController.getInstance().addToRequestQueue(req);
    }

    private void hideLoading() {
        mLoading.setVisibility(View.GONE);
        // Only a pull-to-refresh starts the spinner.
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }
}
