/*
 * Lists the games of one competition for the day chosen in a CalendarView, and reloads on every
 * date change and every pull-to-refresh. cargarPartidos cancels the previous request under this
 * fragment's tag, clears the list and checks connectivity through the hosting MainActivity. It
 * then asks the schedule API for the date the CalendarView holds. leerPartido turns each game into
 * a Partido, with hora converting its start time, and the list goes to CustomAdapter. hideLoading
 * and the response handlers switch the loading panel, the swipe spinner and the no-data panel.
 */
package com.raldalia.beisboldominicana.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.raldalia.beisboldominicana.AppController;
import com.raldalia.beisboldominicana.R;
import com.raldalia.beisboldominicana.adapter.CustomAdapter;
import com.raldalia.beisboldominicana.model.Partido;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The games of one competition ("id_copa") on the day picked in the CalendarView (today at
 * first), in CustomAdapter rows as on the games page.
 */
public class CalendarioFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Read from the fragment arguments; it picks the API query, the request tag and each game's
     * orden_partido.
     */
    private int id_copa;
    private List<Partido> partidos = new ArrayList<>();
    private CustomAdapter adapter;
    private CalendarView calendarView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RelativeLayout mLoading, mNoData;
    /**
     * A per-competition tag, so a new load cancels only this fragment's own pending request.
     */
    private String tag;

    public CalendarioFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Requires arguments carrying "id_copa".
        id_copa = getArguments().getInt("id_copa");
        tag = "CalendarioFragment" + id_copa;
        View view = inflater.inflate(R.layout.fragment_calendario, container, false);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        adapter = new CustomAdapter(getContext(), partidos);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.blue, R.color.blue, R.color.blue);
        mLoading = (RelativeLayout) view.findViewById(R.id.loadingPanel);
        mNoData = (RelativeLayout) view.findViewById(R.id.no_data);

        calendarView = (CalendarView) view.findViewById(R.id.calendario);
        // Starts on the current day, so the first load fetches today's games.
        calendarView.setDate(Calendar.getInstance().getTimeInMillis());
        calendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
                // So that getDate(), which cargarPartidos reads, holds the picked day
                view.setDate(new GregorianCalendar(year, month, dayOfMonth).getTimeInMillis(), false, true);
                // A date change shows the loading panel, while pull-to-refresh shows the swipe
                // spinner instead; hideLoading clears both.
                mLoading.setVisibility(View.VISIBLE);
                cargarPartidos();
            }
        });

        cargarPartidos();
        return view;
    }

    @Override
    public void onRefresh() {
        cargarPartidos();
    }

    /**
     * Loads the games of the day calendarView shows, with the schedule request and the fields
     * HomeFragment uses for the same competition.
     */
    private void cargarPartidos() {
        // Cancelling first means the answer for a previously selected date cannot arrive after the
        // new request and overwrite it.
        AppController.getInstance().cancelPendingRequests(tag);
        partidos.clear();
        // The list empties at once, so the old day's games are not shown while the new day loads.
        adapter.notifyDataSetChanged();
        TextView mensajeTV = (TextView) mNoData.findViewById(R.id.tvMensaje);
        mNoData.setVisibility(View.GONE);
        // The host must be MainActivity. When offline, nothing is requested and the no-connection
        // text is shown.
        if (!((MainActivity) getActivity()).isOnline()) {
            mensajeTV.setText(getString(R.string.no_conexion));
            mNoData.setVisibility(View.VISIBLE);
            hideLoading();
            return;
        }
        mensajeTV.setText(getString(R.string.calendario_no_data));

        // Calendar.MONTH counts from 0, hence the +1 below; the fifth day of month index 0 is sent
        // as 01/05 followed by the year.
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(calendarView.getDate());
        // When id_copa is 160 the query uses sportId=1 alone; any other value is sent as a
        // leagueId with sportId=17.
        String url = "https://statsapi.mlb.com/api/v1/schedule/?" + (id_copa == 160 ? "sportId=1" : "leagueId=" + id_copa + "&sportId=17")
                + "&date=" + String.format(Locale.US, "%02d/%02d/%d", cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH), cal.get(Calendar.YEAR))
                + "&sortBy=gameDate&hydrate=game(content(summary,media(epg))),linescore(runners),flags,team,review";
        JsonObjectRequest req = new JsonObjectRequest(url, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // The answer can arrive after the fragment has left its activity, when getString
                // and getResources would fail.
                if (!isAdded()) {
                    return;
                }
                hideLoading();
                partidos.clear();
                // A day without games answers an empty "dates"
                JSONArray dates = response.optJSONArray("dates");
                // A one-day query is read from its first date entry only. A missing "dates", entry
                // or "games" leaves the list empty.
                JSONObject fecha = dates != null ? dates.optJSONObject(0) : null;
                JSONArray games = fecha != null ? fecha.optJSONArray("games") : null;
                for (int i = 0; games != null && i < games.length(); i++) {
                    // As on the games page, a game that does not parse is left out
                    try {
                        partidos.add(leerPartido(games.getJSONObject(i)));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                adapter.updateList(partidos);
                // updateList sorted the list; its first game carries the competition's header row
                for (int i = 0; i < partidos.size(); i++) {
                    // Only the first game is flagged; every later one is set false.
                    partidos.get(i).setHeader_principal(i == 0);
                }
                // The message was set to calendario_no_data before the request, so an empty day
                // shows that text, and so does a failed request.
                mNoData.setVisibility(partidos.isEmpty() ? View.VISIBLE : View.GONE);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (!isAdded()) {
                    return;
                }
                hideLoading();
                mNoData.setVisibility(View.VISIBLE);
            }
        });
        AppController.getInstance().addToRequestQueue(req, tag);
    }

    /**
     * One game of the schedule answer, filled as HomeFragment fills it.
     */
    private Partido leerPartido(JSONObject game) throws JSONException {
        JSONObject home = game.getJSONObject("teams").getJSONObject("home");
        JSONObject away = game.getJSONObject("teams").getJSONObject("away");
        String id_home = home.getJSONObject("team").getString("id");
        String id_away = away.getJSONObject("team").getString("id");
        String estado = game.getJSONObject("status").getString("detailedState").trim();
        String paquete = getContext().getPackageName();

        Partido p = new Partido();
        // orden_partido is 1 for competition 131 and 3 for 162. Otherwise it is 4 or 2 by the
        // remote "spring" flag, which defaults to false and so gives 2.
        if (id_copa == 131) {
            p.setOrden_partido(1);
        } else if (id_copa == 162) {
            p.setOrden_partido(3);
        } else {
            p.setOrden_partido(AppController.firebaseRemoteConfig.getBoolean("spring") ? 4 : 2);
        }
        p.setTipo_juego(game.getString("gameType"));
        p.setId(game.getInt("gamePk"));
        p.setUrl(game.getInt("gamePk") + "");
        p.setEquipo_casa(home.getJSONObject("team").getString("teamName"));
        p.setEquipo_visitante(away.getJSONObject("team").getString("teamName"));
        // getIdentifier returns 0 when no drawable is named "equipo" plus the team id.
        p.setLogo_casa(getResources().getIdentifier("equipo" + id_home, "drawable", paquete));
        p.setLogo_visita(getResources().getIdentifier("equipo" + id_away, "drawable", paquete));
        p.setCasa_id(id_home);
        p.setVisitante_id(id_away);
        p.setHora(hora(game.getString("gameDate")));
        p.setEstado(estado);
        String tipo = p.getTipo_juego();
        // Season wins are read only for competition 160 and for game types D, W or L.
        if (id_copa == 160 && (tipo.equals("D") || tipo.equals("W") || tipo.equals("L"))) {
            p.setGanados_casa(home.getJSONObject("leagueRecord").getInt("wins"));
            p.setGanados_visita(away.getJSONObject("leagueRecord").getInt("wins"));
        }
        boolean enVivo = estado.equals("In Progress") || estado.toLowerCase().contains("challenge") || estado.contains("Umpire review");
        // Scores are set only for live, delayed, completed or final states, and only when the home
        // side carries a score; optInt's -1 marks an absent score.
        if ((enVivo || estado.contains("Delayed") || estado.contains("Completed") || estado.equals("Final") || estado.equals("Game Over"))
                && home.optInt("score", -1) != -1) {
            p.setRun_casa(home.getInt("score"));
            p.setRun_visitante(away.getInt("score"));
        }
        if (enVivo) {
            JSONObject linescore = game.getJSONObject("linescore");
            p.setInning(linescore.getInt("currentInning"));
            // Uses drawable "alto" for the top half of the inning and "bajo" for the bottom.
            p.setTop_inning(getResources().getIdentifier(linescore.getBoolean("isTopInning") ? "alto" : "bajo", "drawable", paquete));
            p.setOuts(linescore.getInt("outs"));
            p.setStrikes(linescore.getInt("strikes"));
            p.setBalls(linescore.getInt("balls"));
            // base0..base7 as HomeFragment numbers them: 1, 2 and 3 per runner, plus 1 for two or more
            JSONObject offense = linescore.getJSONObject("offense");
            int base = 0, corredores = 0;
            String[] bases = {"first", "second", "third"};
            // Worked values: runners on first and third give 1+3 = 4, plus 1 for two runners,
            // which selects base5. Third alone stays 3, while first and second give 3+1 = 4. The
            // extra 1 keeps each runner combination on its own number from 0 to 7.
            for (int b = 0; b < 3; b++) {
                if (offense.optJSONObject(bases[b]) != null) {
                    base += b + 1;
                    corredores++;
                }
            }
            if (corredores > 1) {
                base++;
            }
            p.setBases(getResources().getIdentifier("base" + base, "drawable", paquete));
        }
        return p;
    }

    /**
     * The UTC start time ("2024-05-01T23:05:00Z") as "hh:mm aa" in the device's zone.
     */
    private String hora(String gameDate) {
        // The pattern needs a literal Z right after the seconds, so a time with fractional seconds
        // or an offset fails to parse and gives an empty string.
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            Date fecha = utc.parse(gameDate);
            // This formatter has no zone set, so it uses the device's default zone; 23:05 UTC
            // shows as 07:05 PM on a device four hours behind UTC.
            return new SimpleDateFormat("hh:mm aa", Locale.US).format(fecha);
        } catch (Exception e) {
            // Any failure, including a null gameDate, yields an empty time instead of dropping the
            // game.
            return "";
        }
    }

    private void hideLoading() {
        mLoading.setVisibility(View.GONE);
        // Only pull-to-refresh turns the spinner on, so it is stopped only while it is running.
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }
}
