/*
 * Loads and shows the standings of one competition from the MLB Stats API through Volley.
 * onCreateView reads "id_copa", picks the layout and adapter, wires swipe-to-refresh and starts
 * the first load; onRefresh runs the same load again. cargarPosiciones checks connectivity through
 * the host MainActivity, builds the URL and queues the request on AppController. The callbacks
 * hide the loading views, refill the list that backs the adapter, show the no-data panel when
 * nothing is left to show and notify whichever adapter is in use. The fragment has to live inside
 * MainActivity, because of that cast.
 */
package com.raldalia.beisboldominicana.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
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
import com.raldalia.beisboldominicana.adapter.PosicionesAdapter;
import com.raldalia.beisboldominicana.adapter.PosicionesWBCAdapter;
import com.raldalia.beisboldominicana.model.Posicion;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * Standings of one competition ("id_copa"): MLB (160) by division under sticky headers, LIDOM (131)
 * and Serie del Caribe (162) as one table.
 */
public class PosicionesFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Set from the arguments in onCreateView; 160 selects the MLB layout, the sticky-header
     * adapter and the two-league URL.
     */
    private int id_copa;
    /**
     * The same list object is handed to the adapter, so it is cleared and refilled in place and
     * never replaced; a new list would leave the adapter showing the old one.
     */
    private List<Posicion> posiciones = new ArrayList<>();
    private PosicionesAdapter adapter;
    /**
     * onCreateView creates only one of the two adapters; onResponse tests adapterMlb for null to
     * choose which one to notify.
     */
    private PosicionesWBCAdapter adapterMlb;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RelativeLayout mLoading, mNoData;

    public PosicionesFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // If the Bundle lacks "id_copa", getInt gives 0 and the single-table branch is taken.
        id_copa = getArguments().getInt("id_copa");
        View view;
        if (id_copa == 160) {
            view = inflater.inflate(R.layout.fragment_posiciones_mlb, container, false);
            adapterMlb = new PosicionesWBCAdapter(getContext(), posiciones);
            ((StickyListHeadersListView) view.findViewById(R.id.lista_posiciones)).setAdapter(adapterMlb);
        } else {
            view = inflater.inflate(R.layout.fragment_posiciones, container, false);
            adapter = new PosicionesAdapter(getActivity(), posiciones);
            ((ListView) view.findViewById(R.id.lista_posiciones)).setAdapter(adapter);
        }
        // Both layouts have to provide these ids, since the code after the branch looks them up
        // without knowing which layout was inflated.
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.blue, R.color.blue, R.color.blue);
        mLoading = (RelativeLayout) view.findViewById(R.id.loadingPanel);
        mNoData = (RelativeLayout) view.findViewById(R.id.no_data);

        // Loads whenever the view is created, including when the pager recreates a page it had
        // dropped.
        cargarPosiciones();
        return view;
    }

    @Override
    public void onRefresh() {
        cargarPosiciones();
    }

    private void cargarPosiciones() {
        // One TextView carries both messages, so its text is set on each path before the panel can
        // be shown.
        TextView mensajeTV = (TextView) mNoData.findViewById(R.id.tvMensaje);
        // Hidden at the start of every load, so a message from an earlier attempt does not stay
        // over fresh rows.
        mNoData.setVisibility(View.GONE);
        // Offline, no request is sent and the list keeps whatever rows it already had; only the
        // message and the stopped indicators change.
        if (!((MainActivity) getActivity()).isOnline()) {
            mensajeTV.setText(getString(R.string.no_conexion));
            mNoData.setVisibility(View.VISIBLE);
            hideLoading();
            return;
        }
        // Set in advance so the panel reads correctly if the response turns out empty.
        mensajeTV.setText(getString(R.string.posiciones_no_data));

        // MLB's two leagues (AL 103, NL 104) come as one record per division
        String url = "https://statsapi.mlb.com/api/v1/standings?leagueId=" + (id_copa == 160 ? "103,104" : id_copa);
        // Example: id_copa 131 gives "…standings?leagueId=131" and 160 gives "…leagueId=103,104".
        JsonObjectRequest req = new JsonObjectRequest(url, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // The response can arrive after the fragment is detached; getResources and
                // getContext, used below, would then fail, so the callback drops it.
                if (!isAdded()) {
                    return;
                }
                hideLoading();
                // Cleared before parsing so a refresh replaces the rows instead of adding them a
                // second time.
                posiciones.clear();
                try {
                    JSONArray records = response.getJSONArray("records");
                    for (int i = 0; i < records.length(); i++) {
                        JSONObject record = records.getJSONObject(i);
                        // optJSONObject returns null when the record has no division; those rows
                        // then get no header fields.
                        JSONObject division = record.optJSONObject("division");
                        JSONArray teamRecords = record.getJSONArray("teamRecords");
                        for (int j = 0; j < teamRecords.length(); j++) {
                            JSONObject tr = teamRecords.getJSONObject(j);
                            JSONObject team = tr.getJSONObject("team");
                            Posicion p = new Posicion();
                            p.setId_equipo(team.getInt("id"));
                            p.setTeam(team.getString("name"));
                            // Wins and losses are read as ints and stored as text, e.g. 92 becomes
                            // "92".
                            p.setWins(tr.getInt("wins") + "");
                            p.setLoses(tr.getInt("losses") + "");
                            p.setPct(tr.getString("winningPercentage"));
                            p.setGb(tr.getString("gamesBack"));
                            JSONObject streak = tr.optJSONObject("streak");
                            // A missing streak object, or one without streakCode, shows as "-".
                            p.setStreak(streak != null ? streak.optString("streakCode", "-") : "-");
                            // Stays "-" unless a split of type "lastTen" appears; with 7 wins and
                            // 3 losses it becomes "7-3".
                            p.setL10("-");
                            JSONObject splits = tr.optJSONObject("records");
                            JSONArray splitRecords = splits != null ? splits.optJSONArray("splitRecords") : null;
                            // The null test is part of the loop condition, so a record without
                            // splitRecords skips the loop.
                            for (int k = 0; splitRecords != null && k < splitRecords.length(); k++) {
                                JSONObject split = splitRecords.getJSONObject(k);
                                if (split.optString("type").equals("lastTen")) {
                                    p.setL10(split.getInt("wins") + "-" + split.getInt("losses"));
                                }
                            }
                            // Looks up a bundled drawable named "equipo" plus the team id, e.g.
                            // "equipo147"; getIdentifier returns 0 when no such drawable exists.
                            p.setLogo(getResources().getIdentifier("equipo" + team.getInt("id"), "drawable", getContext().getPackageName()));
                            if (division != null) {
                                p.setHeader(division.getString("name"));
                                p.setHeader_id(division.getInt("id"));
                            }
                            posiciones.add(p);
                        }
                    }
                } catch (JSONException e) {
                    // A bad field ends parsing at that point; rows added before it stay in the
                    // list and are shown.
                    e.printStackTrace();
                }
                // Shows the panel with the posiciones_no_data text set before the request.
                if (posiciones.isEmpty()) {
                    mNoData.setVisibility(View.VISIBLE);
                }
                // Only the adapter created in onCreateView is non-null, and it shares the
                // posiciones list.
                if (adapterMlb != null) {
                    adapterMlb.notifyDataSetChanged();
                } else {
                    adapter.notifyDataSetChanged();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (!isAdded()) {
                    return;
                }
                hideLoading();
                // On a failed request the earlier rows stay on screen; the panel appears only when
                // there is nothing to show.
                if (posiciones.isEmpty()) {
                    mNoData.setVisibility(View.VISIBLE);
                }
            }
        });
        // Volley delivers both callbacks on the main thread, where they update the views directly.
        AppController.getInstance().addToRequestQueue(req);
    }

    /**
     * Called on every outcome of a load (offline, response, error), so the first-load panel and
     * the pull-to-refresh spinner never stay up.
     */
    private void hideLoading() {
        mLoading.setVisibility(View.GONE);
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }
}
