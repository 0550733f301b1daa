/*
 * Shows the box score of one game as two lineups, one per team, each split into a pitcher section
 * and a batter section with a TOTAL row closing each section. onCreate takes the game from the
 * fragment arguments. onCreateView inflates two sticky-header lists and a radio group that shows
 * one list and hides the other, then cargarAlineaciones queues a Volley request for the game's
 * boxscore. The response handler walks the away team and then the home team, turns each player's
 * JSON stats into Alineacion rows while summing the counting stats, sorts each list so batters
 * precede pitchers, and binds the lists to the adapters. cargarJugadasCasa builds the home list
 * from a response rooted at data.boxscore instead.
 */
package com.raldalia.beisboldominicana.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.ShareActionProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;
import com.raldalia.beisboldominicana.AppController;
import com.raldalia.beisboldominicana.R;
import com.raldalia.beisboldominicana.adapter.AlineacionAdapter;
import com.raldalia.beisboldominicana.model.Alineacion;
import com.raldalia.beisboldominicana.model.Partido;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * Holds the two row lists and their adapters as fields, so the network callback, which fires after
 * onCreateView has returned, can fill the lists and reach the views that were inflated earlier.
 */
public class AlineacionesFragment extends Fragment {

    /**
     * Used as the Volley log tag in both error listeners.
     */
    public static final String TAG = "AlineacionesFragment" ;
    View rootView;
    /**
     * Base of the request address; cargarAlineaciones appends the game id and then fields, while
     * cargarJugadasCasa requests this base on its own.
     */
    private String URL = "https://statsapi.mlb.com/api/v1/game/";
    /**
     * Path and field list appended after the game id; the parser below reads keys that appear in
     * this list, such as teams, batters, pitchers, players, position and battingOrder.
     */
    private String fields="/boxscore?fields=teams,away,home,team,id,code,name,type,runs,strikeouts,baseOnBalls,stats,batting,pitching,hits,atBats,stolenBases,rbi,strikeOuts,fullName,seasonStats,avg,outs,earnedRuns,abbreviation,era,batters,pitchers,players,person,position,battingOrder";
    /**
     * Game to show, read from the "partido" argument; onCreateView and cargarAlineaciones both
     * dereference it, so it must be set before the view is created.
     */
    private Partido partido;
    /**
     * Receives the away rows (alineacion_vis) through adapter and is the list shown while
     * tab_equipo_1 is checked.
     */
    StickyListHeadersListView stickyList;
    /**
     * Receives the home rows (alineacion_cas) through adapter2 and is shown for any other checked
     * tab.
     */
    StickyListHeadersListView stickyList2;
    AlineacionAdapter adapter;
    AlineacionAdapter adapter2;
    /**
     * Away rows, replaced by a new list on each response; after the sort, batters (id 1) come
     * before pitchers (id 0).
     */
    List<Alineacion> alineacion_vis;
    /**
     * Home rows, also replaced on each response, just before adapter2 is created over the new
     * list.
     */
    List<Alineacion> alineacion_cas;
    RadioGroup rGroup;
    private ShareActionProvider mShareActionProvider;

    /**
     * The framework recreates fragments through this no-argument constructor, so the game must
     * travel in the arguments bundle rather than in constructor parameters.
     */
    public AlineacionesFragment() {
    }

    /**
     * Factory method that creates a new instance of this fragment
     * with an empty arguments bundle. The parameters are not used.
     * @return A new instance of fragment AlineacionesFragment.
     */
    public static AlineacionesFragment newInstance(String param1, String param2) {
        // The bundle is empty, so partido stays null unless the caller puts a Serializable under
        // "partido" before onCreate runs.
        AlineacionesFragment fragment = new AlineacionesFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must hold the game: partido is left null otherwise, and onCreateView reads it
        // without a check.
        if (getArguments() != null) {
            partido = (Partido) getArguments().getSerializable("partido");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.base_lineup, container, false);
        // stickyList gets the away rows and stickyList2 the home rows once the response arrives in
        // cargarAlineaciones.
        stickyList = (StickyListHeadersListView) rootView.findViewById(R.id.list_home);
        stickyList2 = (StickyListHeadersListView) rootView.findViewById(R.id.list_away);

        rGroup=(RadioGroup) rootView.findViewById(R.id.tab_equipos);
        // tab_equipo_2 is labelled with the home team and tab_equipo_1 with the away team, both in
        // upper case.
        RadioButton home=(RadioButton) rootView.findViewById(R.id.tab_equipo_2);
        RadioButton away=(RadioButton) rootView.findViewById(R.id.tab_equipo_1);
        home.setText(partido.getEquipo_casa().toUpperCase());
        away.setText(partido.getEquipo_visitante().toUpperCase());
        // Exactly one list is visible after any change, because both visibilities are set on every
        // call.
        rGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final RadioGroup radioGroup, final int checkedId) {

                RadioButton checkedRadioButton = (RadioButton)radioGroup.findViewById(checkedId);
                boolean isChecked = checkedRadioButton.isChecked();
                // tab_equipo_1, the away label, shows the away list; any other id, here
                // tab_equipo_2, shows the home list.
                if(checkedId==R.id.tab_equipo_1){
                    stickyList2.setVisibility(View.GONE);
                    stickyList.setVisibility(View.VISIBLE);

                }else{
                    stickyList2.setVisibility(View.VISIBLE);
                    stickyList.setVisibility(View.GONE);
                }

            }
        });
        // The request is queued only after both lists have been looked up, since the response
        // handler sets adapters on them.
        this.cargarAlineaciones();
        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Requests URL plus game id plus fields, and in the response builds the away rows first and
     * then the home rows. Each team's batter and pitcher id arrays are copied into integer lists.
     * Each id is then looked up in that team's players object under "ID" followed by the id, so
     * 123 becomes "ID123". A failed request is only logged.
     */
    private void cargarAlineaciones(){
        JsonObjectRequest jsonReq = new JsonObjectRequest(URL+partido.getId()+fields,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Fresh lists on every response, so a repeated call never appends to rows
                        // from an earlier one.
                        alineacion_vis = new ArrayList<>();
                        alineacion_cas = new ArrayList<>();
                        // getContext() is null when the fragment is not attached, and the adapters
                        // need a context, so the code then queues the request again instead of
                        // building rows.
                        if(getContext()!=null){
                            // adapter2 is bound to the still-empty home list here and refreshed
                            // after the home rows are added further down.
                            adapter2 = new AlineacionAdapter(getContext(),alineacion_cas);
                            stickyList2.setAdapter(adapter2);
                            try{


                                JSONArray localEquipoPitcher;
                                JSONArray localEquipoBatter;
                                JSONArray visitanteEquipoPitcher;
                                JSONArray visitanteEquipoBatter;
                                ArrayList<Integer> localPitcher = new ArrayList<Integer>();
                                ArrayList<Integer> localBatter = new ArrayList<Integer>();
                                ArrayList<Integer> visitantePitcher = new ArrayList<Integer>();
                                ArrayList<Integer> visitanteBatter = new ArrayList<Integer>();
                                // getJSONObject and getJSONArray throw JSONException for a missing
                                // key, so a response without teams, either side, or their batters
                                // and pitchers arrays goes straight to the catch with no rows
                                // built.
                                JSONObject teams=response.getJSONObject("teams");
                                JSONObject visitante=teams.getJSONObject("away");
                                JSONObject local=teams.getJSONObject("home");
                                visitanteEquipoBatter=visitante.getJSONArray("batters");
                                localEquipoBatter=local.getJSONArray("batters");
                                visitanteEquipoPitcher=visitante.getJSONArray("pitchers");
                                localEquipoPitcher=local.getJSONArray("pitchers");
                                //BATEADORES
                                for(int i=0;visitanteEquipoBatter.length()>i;i++)
                                {
                                    // Ids are kept in array order, and that order becomes the row
                                    // order within each section, which the stable sort later
                                    // preserves.
                                    visitanteBatter.add(visitanteEquipoBatter.getInt(i));
                                }

                                for(int i=0;localEquipoBatter.length()>i;i++)
                                {
                                    localBatter.add(localEquipoBatter.getInt(i));
                                }

                                //PITCHER

                                for(int i=0;visitanteEquipoPitcher.length()>i;i++)
                                {
                                    visitantePitcher.add(visitanteEquipoPitcher.getInt(i));
                                }

                                for(int i=0;localEquipoPitcher.length()>i;i++)
                                {
                                    localPitcher.add(localEquipoPitcher.getInt(i));
                                }
                                // These counters total the away pitchers first. They are reset
                                // before the home pass reuses them.
                                int contadorPitcherStrike=0;
                                int contadorPitcherH=0;
                                int contadorPitcherR=0;
                                int contadorPitcherER=0;
                                int contadorPitcherBB=0;
                                int contadorPitcherOuts=0;
                                //PLAYERS
                                JSONObject visitantePlayers=visitante.getJSONObject("players");
                                JSONObject localPlayers=local.getJSONObject("players");
                                // One row per away pitcher, in pitchers-array order, each under id
                                // 0 and header "Pitchers".
                                for (int i = 0; visitantePitcher.size() > i; i++) {
                                    JSONObject jugador = visitantePlayers.getJSONObject("ID" + visitantePitcher.get(i));

                                    JSONObject jugadorStat = jugador.getJSONObject("stats").getJSONObject("pitching");
                                    JSONObject jugadorPerson = jugador.getJSONObject("person");
                                    JSONObject jugadorSeason = jugador.getJSONObject("seasonStats").getJSONObject("pitching");
                                    // outs is kept as a whole number so totals can be summed
                                    // exactly, and it is shown as innings-dot-outs: 17 outs give 5
                                    // and 2, so "5.2".
                                    int outs=jugadorStat.getInt("outs");
                                    int entero=outs/3;
                                    int decimal=outs%3;
                                    Alineacion a = new Alineacion();
                                    a.setNombre(jugadorPerson.getString("fullName"));
                                    a.setAtr1(entero+"."+decimal);
                                    // optString returns "" for a missing key. Integer.parseInt
                                    // then throws NumberFormatException, which the catch below
                                    // handles like a JSONException.
                                    a.setAtr2(jugadorStat.optString("hits"));
                                    a.setAtr3(jugadorStat.optString("runs"));
                                    a.setAtr4(jugadorStat.optString("earnedRuns"));
                                    a.setAtr5(jugadorStat.optString("strikeOuts"));
                                    a.setAtr6(jugadorStat.optString("baseOnBalls"));
                                    // ERA comes from seasonStats.pitching, not from this game's
                                    // stats, and is kept as text without parsing.
                                    a.setAtr7(jugadorSeason.optString("era"));
                                    a.setId(0);
                                    a.setHeader_id(0);
                                    a.setHeader("Pitchers");

                                    alineacion_vis.add(a);
                                    // Counting happens after the row is added, so if a value fails
                                    // to parse, that row is already in the list when the catch
                                    // runs.
                                    contadorPitcherStrike+=Integer.parseInt(a.getAtr5());
                                    contadorPitcherBB+=Integer.parseInt(a.getAtr6());
                                    contadorPitcherER+=Integer.parseInt(a.getAtr4());
                                    contadorPitcherR+=Integer.parseInt(a.getAtr3());
                                    contadorPitcherH+=Integer.parseInt(a.getAtr2());
                                    // Outs are added raw, because a per-pitcher value such as
                                    // "5.2" is not a decimal and cannot be summed as one.
                                    contadorPitcherOuts+=outs;
                                }
                                Alineacion totalPitchersVis = new Alineacion();
                                totalPitchersVis.setNombre("TOTAL");
                                // Total innings come from the summed outs: 17 and 7 outs make 24,
                                // shown as "8.0", whereas adding 5.2 and 2.1 as decimals would
                                // give 7.3.
                                totalPitchersVis.setAtr1((contadorPitcherOuts/3)+"."+contadorPitcherOuts%3);
                                totalPitchersVis.setAtr2(contadorPitcherH+"");
                                totalPitchersVis.setAtr3(contadorPitcherR+"");
                                totalPitchersVis.setAtr4(contadorPitcherER+"");
                                totalPitchersVis.setAtr5(contadorPitcherStrike+"");
                                totalPitchersVis.setAtr6(contadorPitcherBB+"");
                                // ERA is not totalled, so this cell shows "-", as does the last
                                // cell of every TOTAL row.
                                totalPitchersVis.setAtr7("-");
                                totalPitchersVis.setId(0);
                                totalPitchersVis.setHeader_id(0);
                                totalPitchersVis.setHeader("Pitchers");

                                // The TOTAL row is appended after the last pitcher, and the stable
                                // sort keeps it last within the pitcher section.
                                alineacion_vis.add(totalPitchersVis);
                                // Batting counters are declared here and reset before the home
                                // batters reuse them.
                                int contadorBatAB=0;
                                int contadorBatR=0;
                                int contadorBatH=0;
                                int contadorBatRBI=0;
                                int contadorBatBB=0;
                                int contadorBatStrike=0;

                                // Away batters, in batters-array order, each under id 1 and header
                                // "Bateadores".
                                for (int i = 0; visitanteBatter.size() > i; i++) {
                                    JSONObject jugador = visitantePlayers.getJSONObject("ID" + visitanteBatter.get(i));

                                    Alineacion a = new Alineacion();


                                    JSONObject jugadorStat = jugador.getJSONObject("stats").getJSONObject("batting");
                                    JSONObject jugadorPerson = jugador.getJSONObject("person");
                                    JSONObject jugadorSeason = jugador.getJSONObject("seasonStats");
                                    JSONObject jugadorPosition = jugador.getJSONObject("position");
                                    // Pitchers are left out of the batter section and out of the
                                    // batting totals, because they are skipped before any
                                    // counting, and before seasonStats.batting, which a pitcher
                                    // may lack, is read.
                                    if(jugadorPosition.getString("abbreviation").equals("P")){
                                        continue;
                                    }
                                    // getJSONObject throws if a non-pitcher has no
                                    // seasonStats.batting, which ends parsing of the rest of the
                                    // response.
                                    JSONObject jugadorSeasonBat=jugadorSeason.getJSONObject("batting");
                                    // A battingOrder that is not a multiple of 100 gets a
                                    // two-space indent: 101 leaves 1 and is indented, 200 leaves 0
                                    // and is not, and a missing value defaults to 0, which is also
                                    // unindented.
                                    if (jugador.optInt("battingOrder", 0) % 100 != 0)
                                        a.setNombre("  " + jugadorPerson.getString("fullName"));
                                    else
                                        a.setNombre(jugadorPerson.getString("fullName"));
                                    a.setAtr1(jugadorStat.optString("atBats"));
                                    a.setAtr2(jugadorStat.optString("runs"));
                                    a.setAtr3(jugadorStat.optString("hits"));
                                    a.setAtr4(jugadorStat.optString("rbi"));
                                    a.setAtr5(jugadorStat.optString("baseOnBalls"));
                                    // strikeOuts alone uses getString, so a missing key raises
                                    // JSONException rather than yielding an empty string; both
                                    // paths end in the same catch.
                                    a.setAtr6(jugadorStat.getString("strikeOuts"));
                                    // Season average falls back to "--" when absent; it is display
                                    // text and is never summed.
                                    a.setAtr7(jugadorSeasonBat.optString("avg","--"));
                                    // The position abbreviation is stored on the row as well as
                                    // being used for the pitcher check above.
                                    a.setPosicion(jugadorPosition.getString("abbreviation"));
                                    // Every non-pitcher in the away batters array gets a row and
                                    // is counted, whatever its battingOrder.
                                    contadorBatBB+=Integer.parseInt(a.getAtr5());
                                    contadorBatAB+=Integer.parseInt(a.getAtr1());
                                    contadorBatH+=Integer.parseInt(a.getAtr3());
                                    contadorBatR+=Integer.parseInt(a.getAtr2());
                                    contadorBatRBI+=Integer.parseInt(a.getAtr4());
                                    contadorBatStrike+=Integer.parseInt(a.getAtr6());

                                    // id drives the sort below; header_id and header are set to
                                    // match it on each row.
                                    a.setId(1);
                                    a.setHeader_id(1);
                                    a.setHeader("Bateadores");

                                    alineacion_vis.add(a);
                                }

                                // The batting TOTAL goes after the last batter, and its average
                                // cell is "-".
                                Alineacion totalBateadoresVis = new Alineacion();
                                totalBateadoresVis.setNombre("TOTAL");
                                totalBateadoresVis.setAtr1(""+contadorBatAB);
                                totalBateadoresVis.setAtr2(""+contadorBatR);
                                totalBateadoresVis.setAtr3(""+contadorBatH);
                                totalBateadoresVis.setAtr4(""+contadorBatRBI);
                                totalBateadoresVis.setAtr5(""+contadorBatBB);
                                totalBateadoresVis.setAtr6(""+contadorBatStrike);
                                totalBateadoresVis.setAtr7("-");
                                totalBateadoresVis.setId(1);
                                totalBateadoresVis.setHeader_id(1);
                                totalBateadoresVis.setHeader("Bateadores");
                                alineacion_vis.add(totalBateadoresVis);
                                // Sorts by id in descending order, so batters (1) come before
                                // pitchers (0). Collections.sort is stable, so rows keep their
                                // insertion order inside each group and each TOTAL row stays last
                                // in its section. For example, [P1, P2, TOTAL-P, B1, TOTAL-B]
                                // becomes [B1, TOTAL-B, P1, P2, TOTAL-P].
                                Collections.sort(alineacion_vis, new Comparator<Alineacion>() {

                                    @Override
                                    public int compare(Alineacion listData1, Alineacion listData2) {
                                        if (listData1.getId() < listData2.getId())
                                            return 1;
                                        else
                                        if (listData1.getId() > listData2.getId())
                                            return -1;
                                        else
                                            return 0;

                                    }
                                });
                                // Refreshes adapter2 while the home list is still empty; the home
                                // rows are only added after this call.
                                adapter2.notifyDataSetChanged();

                                // The away adapter is created only now, after all away rows and
                                // the sort, so a failure earlier in this response leaves
                                // stickyList without it.
                                adapter = new AlineacionAdapter(getContext(), alineacion_vis);
                                stickyList.setAdapter(adapter);

                                contadorPitcherStrike=0;
                                contadorPitcherH=0;
                                contadorPitcherR=0;
                                contadorPitcherER=0;
                                contadorPitcherBB=0;
                                contadorPitcherOuts=0;
                                // Home pitchers are built the same way as away ones; the sums run
                                // in a different field order, which does not change the totals.
                                for (int i = 0; localPitcher.size() > i; i++) {


                                    JSONObject jugador = localPlayers.getJSONObject("ID" + localPitcher.get(i));
                                    JSONObject jugadorStat = jugador.getJSONObject("stats").getJSONObject("pitching");
                                    JSONObject jugadorPerson = jugador.getJSONObject("person");
                                    JSONObject jugadorSeason = jugador.getJSONObject("seasonStats").getJSONObject("pitching");

                                    // Same innings format as the away side: 9 outs give "3.0".
                                    int outs=jugadorStat.getInt("outs");
                                    int entero=outs/3;
                                    int decimal=outs%3;
                                    Alineacion a = new Alineacion();
                                    a.setNombre(jugadorPerson.getString("fullName"));
                                    a.setAtr1(entero+"."+decimal);
                                    a.setAtr2(jugadorStat.optString("hits"));
                                    a.setAtr3(jugadorStat.optString("runs"));
                                    a.setAtr4(jugadorStat.optString("earnedRuns"));
                                    a.setAtr5(jugadorStat.optString("strikeOuts"));
                                    a.setAtr6(jugadorStat.optString("baseOnBalls"));
                                    a.setAtr7(jugadorSeason.optString("era"));
                                    a.setId(0);
                                    a.setHeader_id(0);
                                    a.setHeader("Pitchers");


                                    // The row is added before its values are parsed, as on the
                                    // away side.
                                    alineacion_cas.add(a);
                                    contadorPitcherH+=Integer.parseInt(a.getAtr2());
                                    contadorPitcherR+=Integer.parseInt(a.getAtr3());
                                    contadorPitcherER+=Integer.parseInt(a.getAtr4());
                                    contadorPitcherStrike+=Integer.parseInt(a.getAtr5());
                                    contadorPitcherBB+=Integer.parseInt(a.getAtr6());
                                    contadorPitcherOuts+=outs;

                                }
                                Alineacion totalPitchersCas = new Alineacion();
                                totalPitchersCas.setNombre("TOTAL");
                                totalPitchersCas.setAtr1((contadorPitcherOuts/3)+"."+contadorPitcherOuts%3);
                                totalPitchersCas.setAtr2(contadorPitcherH+"");
                                totalPitchersCas.setAtr3(contadorPitcherR+"");
                                totalPitchersCas.setAtr4(contadorPitcherER+"");
                                totalPitchersCas.setAtr5(contadorPitcherStrike+"");
                                totalPitchersCas.setAtr6(contadorPitcherBB+"");
                                totalPitchersCas.setAtr7("-");
                                totalPitchersCas.setId(0);
                                totalPitchersCas.setHeader_id(0);
                                totalPitchersCas.setHeader("Pitchers");
                                // After the sort, the home pitcher TOTAL sits last in the pitcher
                                // group.
                                alineacion_cas.add(totalPitchersCas);
                                // Batting counters restart from zero for the home side.
                                contadorBatAB=0;
                                contadorBatR=0;
                                contadorBatH=0;
                                contadorBatRBI=0;
                                contadorBatBB=0;
                                contadorBatStrike=0;
                                // Home batters go through the same player lookup and pitcher skip
                                // as away batters.
                                for (int i = 0; localBatter.size() > i; i++) {
                                    JSONObject jugador = localPlayers.getJSONObject("ID" + localBatter.get(i));

                                    Alineacion a = new Alineacion();


                                    JSONObject jugadorStat = jugador.getJSONObject("stats").getJSONObject("batting");
                                    JSONObject jugadorPerson = jugador.getJSONObject("person");
                                    JSONObject jugadorSeason = jugador.getJSONObject("seasonStats");
                                    JSONObject jugadorPosition = jugador.getJSONObject("position");

                                    if(jugadorPosition.getString("abbreviation").equals("P")){
                                        continue;
                                    }
                                    // As on the away side, seasonStats.batting is read after the
                                    // pitcher check.
                                    JSONObject jugadorSeasonBat=jugadorSeason.getJSONObject("batting");
                                    if (jugador.optInt("battingOrder", 0) % 100 != 0) {
                                        a.setNombre("  " + jugadorPerson.getString("fullName"));
                                    } else {
                                        a.setNombre(jugadorPerson.getString("fullName"));
                                    }
                                    a.setAtr1(jugadorStat.optString("atBats"));
                                    a.setAtr2(jugadorStat.optString("runs"));
                                    a.setAtr3(jugadorStat.optString("hits"));
                                    a.setAtr4(jugadorStat.optString("rbi"));
                                    a.setAtr5(jugadorStat.optString("baseOnBalls"));
                                    a.setAtr6(jugadorStat.getString("strikeOuts"));
                                    a.setAtr7(jugadorSeasonBat.optString("avg","--"));
                                    a.setPosicion(jugadorPosition.getString("abbreviation"));
                                    // Counters are updated before the battingOrder check below, so
                                    // a home batter whose battingOrder is 0 or absent adds to the
                                    // totals but gets no row of its own.
                                    contadorBatBB+=Integer.parseInt(a.getAtr5());
                                    contadorBatAB+=Integer.parseInt(a.getAtr1());
                                    contadorBatH+=Integer.parseInt(a.getAtr3());
                                    contadorBatR+=Integer.parseInt(a.getAtr2());
                                    contadorBatRBI+=Integer.parseInt(a.getAtr4());
                                    contadorBatStrike+=Integer.parseInt(a.getAtr6());
                                    a.setId(1);
                                    a.setHeader_id(1);
                                    a.setHeader("Bateadores");
                                    // Only home batters with a positive battingOrder get a row:
                                    // 100 is added, while 0 or a missing key is not.
                                    int battingOrder=jugador.optInt("battingOrder",0);
                                    if (battingOrder>0) {
                                        alineacion_cas.add(a);

                                    }
                                }
                                Alineacion totalBateadoresCas = new Alineacion();
                                totalBateadoresCas.setNombre("TOTAL");
                                totalBateadoresCas.setAtr1(""+contadorBatAB);
                                totalBateadoresCas.setAtr2(""+contadorBatR);
                                totalBateadoresCas.setAtr3(""+contadorBatH);
                                totalBateadoresCas.setAtr4(""+contadorBatRBI);
                                totalBateadoresCas.setAtr5(""+contadorBatBB);
                                totalBateadoresCas.setAtr6(""+contadorBatStrike);
                                totalBateadoresCas.setAtr7("-");
                                totalBateadoresCas.setId(1);
                                totalBateadoresCas.setHeader_id(1);
                                totalBateadoresCas.setHeader("Bateadores");
                                alineacion_cas.add(totalBateadoresCas);
                                // Same descending-id stable sort as the away list, so batters come
                                // first and each TOTAL row closes its group.
                                Collections.sort(alineacion_cas, new Comparator<Alineacion>() {

                                    @Override
                                    public int compare(Alineacion listData1, Alineacion listData2) {
                                        if (listData1.getId() < listData2.getId())
                                            return 1;
                                        else
                                        if (listData1.getId() > listData2.getId())
                                            return -1;
                                        else
                                            return 0;

                                    }
                                });
                                // Second refresh of adapter2, now that the home rows, the TOTAL
                                // rows and the sort are in place.
                                adapter2.notifyDataSetChanged();


                            } catch (JSONException | NumberFormatException e) {
                                // A JSON or number-format failure is only printed. Rows added
                                // before it stay in their lists, and adapter2 is not notified
                                // again after it.
                                e.printStackTrace();
                            }

                        }else{
                            // Re-queues the whole request, as long as the fragment has no context
                            // when a response arrives; each new response creates fresh lists, so
                            // no rows repeat.
                            cargarAlineaciones();
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Volley errors are only logged, and the lists and adapters are left as they were.
                VolleyLog.d(TAG, "Error: " + error.getMessage());
            }
        });

        // Adding request to volley request queue
        AppController.getInstance().addToRequestQueue(jsonReq);
    }

    /**
     * Builds home rows from a response holding data.boxscore with pitching and batting arrays of
     * team objects, requesting the base URL alone. It binds the result through adapter to
     * stickyList. It reads pitching entry idEquipo, which is 0, and batting entry 1.
     */
    private void cargarJugadasCasa(){
        JsonObjectRequest jsonReq = new JsonObjectRequest(URL,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        alineacion_cas = new ArrayList<>();
                        if(getContext()!=null){
                            // adapter is rebound to the new home list before any rows exist;
                            // notifyDataSetChanged at the end shows them.
                            adapter = new AlineacionAdapter(getContext(),alineacion_cas);
                            stickyList.setAdapter(adapter);
                            try{
                                int idEquipo=0;
                                JSONObject boxscore=response.getJSONObject("data").getJSONObject("boxscore");
                                // optJSONArray yields null when the key is absent or is not an
                                // array, instead of throwing.
                                JSONArray pitcher=boxscore.optJSONArray("pitching");
                                JSONArray batter=boxscore.optJSONArray("batting");

                                JSONObject pitchingEquipo = pitcher.getJSONObject(idEquipo); // 0- visitante 1-local
                                JSONObject battingEquipo = batter.getJSONObject(1);

                                JSONArray lanzadores=null;
                                int contadorlocalPitcherStrike=0;
                                int contadorlocalPitcherH=0;
                                int contadorlocalPitcherR=0;
                                int contadorlocalPitcherER=0;
                                int contadorlocalPitcherBB=0;
                                int contadorlocalPitcherOuts=0;
                                // The pitcher key may hold an array of pitchers or a single
                                // object, so the array read is tried first and the single-object
                                // read below is the fallback.
                                lanzadores=pitchingEquipo.optJSONArray("pitcher");
                                JSONArray bateadores=battingEquipo.getJSONArray("batter");
                                if(lanzadores!=null){
                                    for(int x=0;lanzadores.length()>x;x++){
                                        JSONObject lanzador=lanzadores.getJSONObject(x);
                                        Alineacion a=new Alineacion();
                                        // out is read as an int and shown as innings-dot-outs: 10
                                        // gives "3.1".
                                        int outs=lanzador.getInt("out");
                                        a.setAtr1(lanzador.getInt("out")/3+"."+lanzador.getInt("out")%3);
                                        a.setAtr2(lanzador.optString("h"));
                                        a.setAtr3(lanzador.optString("r"));
                                        a.setAtr4(lanzador.optString("er"));
                                        a.setAtr5(lanzador.optString("so"));
                                        a.setAtr6(lanzador.optString("bb"));
                                        a.setAtr7(lanzador.optString("era"));
                                        a.setNombre(lanzador.getString("name"));
                                        contadorlocalPitcherH+=Integer.parseInt(a.getAtr2());
                                        contadorlocalPitcherR+=Integer.parseInt(a.getAtr3());
                                        contadorlocalPitcherER+=Integer.parseInt(a.getAtr4());
                                        contadorlocalPitcherStrike+=Integer.parseInt(a.getAtr5());
                                        contadorlocalPitcherBB+=Integer.parseInt(a.getAtr6());
                                        contadorlocalPitcherOuts+=outs;
                                        a.setId(0);
                                        a.setHeader_id(0);
                                        a.setHeader("Pitchers");
                                        alineacion_cas.add(a);
                                    }
                                }else{
                                    // Single-pitcher form gives the same row and sums as the loop,
                                    // or no pitcher row at all when pitcher is absent.
                                    JSONObject lanzador=pitchingEquipo.optJSONObject("pitcher");
                                    if(lanzador!=null){
                                        int outs=lanzador.getInt("out");
                                        Alineacion a=new Alineacion();
                                        a.setNombre(lanzador.getString("name"));
                                        a.setAtr1(lanzador.getInt("out")/3+"."+lanzador.getInt("out")%3);
                                        a.setAtr2(lanzador.optString("h"));
                                        a.setAtr3(lanzador.optString("r"));
                                        a.setAtr4(lanzador.optString("er"));
                                        a.setAtr5(lanzador.optString("so"));
                                        a.setAtr6(lanzador.optString("bb"));
                                        a.setAtr7(lanzador.optString("era"));
                                        contadorlocalPitcherH+=Integer.parseInt(a.getAtr2());
                                        contadorlocalPitcherR+=Integer.parseInt(a.getAtr3());
                                        contadorlocalPitcherER+=Integer.parseInt(a.getAtr4());
                                        contadorlocalPitcherStrike+=Integer.parseInt(a.getAtr5());
                                        contadorlocalPitcherBB+=Integer.parseInt(a.getAtr6());
                                        contadorlocalPitcherOuts+=outs;
                                        a.setId(0);
                                        a.setHeader_id(0);
                                        a.setHeader("Pitchers");
                                        alineacion_cas.add(a);
                                    }
                                }
                                Alineacion totalPitchers = new Alineacion();
                                totalPitchers.setNombre("TOTAL");
                                // Total innings come from the summed outs, as in
                                // cargarAlineaciones; with no pitchers the row shows "0.0".
                                totalPitchers.setAtr1((contadorlocalPitcherOuts/3)+"."+contadorlocalPitcherOuts%3);
                                totalPitchers.setAtr2(contadorlocalPitcherH+"");
                                totalPitchers.setAtr3(contadorlocalPitcherR+"");
                                totalPitchers.setAtr4(contadorlocalPitcherER+"");
                                totalPitchers.setAtr5(contadorlocalPitcherStrike+"");
                                totalPitchers.setAtr6(contadorlocalPitcherBB+"");
                                totalPitchers.setAtr7("-");
                                totalPitchers.setId(0);
                                totalPitchers.setHeader_id(0);
                                totalPitchers.setHeader("Pitchers");
                                alineacion_cas.add(totalPitchers);

                                int contadorlocalBatAB=0;
                                int contadorlocalBatR=0;
                                int contadorlocalBatH=0;
                                int contadorlocalBatRBI=0;
                                int contadorlocalBatBB=0;
                                int contadorlocalBatStrike=0;
                                // Each batter is counted before the position test below, so a
                                // batter whose trimmed pos is P adds to the totals but gets no
                                // row.
                                for(int e=0;bateadores.length()>e;e++){
                                    JSONObject bateador = bateadores.getJSONObject(e);
                                    Alineacion a=new Alineacion();

                                    // The indent rule on bo matches the battingOrder rule above:
                                    // 102 is indented, while 300 or a missing value is not.
                                    if(bateador.optInt("bo",0)%100!=0)
                                        a.setNombre("  "+bateador.getString("name"));
                                    else
                                        a.setNombre(bateador.getString("name"));
                                    a.setAtr1(bateador.optString("ab"));
                                    a.setAtr2(bateador.optString("r"));
                                    a.setAtr3(bateador.optString("h"));
                                    a.setAtr4(bateador.optString("rbi"));
                                    a.setAtr5(bateador.optString("bb"));
                                    a.setAtr6(bateador.getString("so"));
                                    // avg and so use getString here, so a missing value for either
                                    // ends parsing through the JSONException catch.
                                    a.setAtr7(bateador.getString("avg"));
                                    a.setPosicion(bateador.getString("pos"));
                                    contadorlocalBatBB+=Integer.parseInt(a.getAtr5());
                                    contadorlocalBatAB+=Integer.parseInt(a.getAtr1());
                                    contadorlocalBatH+=Integer.parseInt(a.getAtr3());
                                    contadorlocalBatR+=Integer.parseInt(a.getAtr2());
                                    contadorlocalBatRBI+=Integer.parseInt(a.getAtr4());
                                    contadorlocalBatStrike+=Integer.parseInt(a.getAtr6());
                                    a.setId(1);
                                    a.setHeader_id(1);
                                    a.setHeader("Bateadores");
                                    // pos is trimmed only for this test; setPosicion stored the
                                    // untrimmed value.
                                    if(!bateador.getString("pos").trim().equals("P"))
                                        alineacion_cas.add(a);
                                }


                                Alineacion totalBateadores = new Alineacion();
                                totalBateadores.setNombre("TOTAL");
                                totalBateadores.setAtr1(""+contadorlocalBatAB);
                                totalBateadores.setAtr2(""+contadorlocalBatR);
                                totalBateadores.setAtr3(""+contadorlocalBatH);
                                totalBateadores.setAtr4(""+contadorlocalBatRBI);
                                totalBateadores.setAtr5(""+contadorlocalBatBB);
                                totalBateadores.setAtr6(""+contadorlocalBatStrike);
                                totalBateadores.setAtr7("-");
                                totalBateadores.setId(1);
                                totalBateadores.setHeader_id(1);
                                totalBateadores.setHeader("Bateadores");
                                // The batting TOTAL is appended last, so the stable sort keeps it
                                // at the end of the batter group.
                                alineacion_cas.add(totalBateadores);
                            } catch (JSONException e) {
                                // On JSONException the rows built so far stay in the list.
                                e.printStackTrace();
                            }
                            // Sorting and the refresh sit outside the try, so they still run after
                            // a caught JSONException and show any partial list with batters first.
                            Collections.sort(alineacion_cas, new Comparator<Alineacion>() {

                                @Override
                                public int compare(Alineacion listData1, Alineacion listData2) {
                                    if (listData1.getId() < listData2.getId())
                                        return 1;
                                    else
                                    if (listData1.getId() > listData2.getId())
                                        return -1;
                                    else
                                        return 0;

                                }
                            });
                            adapter.notifyDataSetChanged();
                        }else{
                            // Queues a new request when no context is available, as
                            // cargarAlineaciones does, and the new response rebuilds the list from
                            // scratch.
                            cargarJugadasCasa();
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d(TAG, "Error: " + error.getMessage());
            }
        });

        // Adding request to volley request queue
        AppController.getInstance().addToRequestQueue(jsonReq);
    }
}
