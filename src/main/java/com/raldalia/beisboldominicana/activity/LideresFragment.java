/*
 * Shows a ranked list of league leaders for one statistic, picked from a toolbar spinner, in a
 * RecyclerView with pull-to-refresh, a loading panel, a no-data panel and a banner ad that premium
 * users do not see. onCreateView fills the URL fields according to id_copa, wires the views, and
 * starts the first load. Later spinner picks and swipe refreshes call the same loaders with a
 * spinner position that matches the TIPO_ constants. Each loader sets the no-data message from a
 * connectivity check, then queues a Volley JSON request tagged with TAG. On a response it replaces
 * mLiderList and the adapter with Lider rows parsed from one of two JSON shapes, and onDestroy
 * cancels whatever is still queued under that tag.
 */
package com.raldalia.beisboldominicana.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.ShareActionProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;
import com.raldalia.beisboldominicana.AppController;
import com.raldalia.beisboldominicana.R;
import com.raldalia.beisboldominicana.adapter.LideresAdapter;
import com.raldalia.beisboldominicana.adapter.SpinnerAdapter;
import com.raldalia.beisboldominicana.model.Lider;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementing OnRefreshListener lets onCreateView register the fragment itself with the swipe
 * layout, so a pull gesture lands in onRefresh and reloads the statistic stored in actualPosition.
 */
public class LideresFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Every request is queued under this tag, and onDestroy passes the same constant to
     * cancelPendingRequests; both uses must keep referring to this one field for cancellation to
     * reach the queued requests.
     */
    public static final String TAG = "LideresFragment";
    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    /**
     * newInstance writes its two strings under these keys and onCreate reads them back, so a key
     * renamed in one place but not the other leaves the parameter null after onCreate.
     */
    private static final String ARG_PARAM2 = "param2";

    /**
     * Receives a brand-new adapter on each successful response, so whatever it shows always
     * belongs to the most recent reply.
     */
    private RecyclerView recyclerView;
    /**
     * Backing list handed to the adapter. Responses assign a fresh list and adapter instead of
     * clearing this one, so an old list reference held anywhere keeps the previous statistic's
     * rows.
     */
    private List<Lider> mLiderList = new ArrayList<>();
    /**
     * Replaced together with mLiderList in every response callback, so this field and the adapter
     * set on recyclerView stay the same object after each reply.
     */
    private LideresAdapter adapter;

    /**
     * Spinner position of the statistic on screen, equal to one of the TIPO_ values; onRefresh
     * reloads exactly this statistic.
     */
    private int actualPosition;
    /**
     * Full-panel progress indicator, shown by showLoading before a request and hidden by
     * hideLoading in every response and error callback.
     */
    private RelativeLayout mLoading;

    //Cambiar parametros abajo
    private static final int TEMPORADA = 2019;
    /**
     * Decides which loader runs and which URL fields get values. With 160 only URL_BATTING and
     * URL_PITCHING are filled and cargarEstadisticas builds the address; any other value fills the
     * per-statistic fields read by cargarEstadisticasWBC.
     */
    private int id_copa;
    /**
     * Per-statistic addresses from URL_H to URL_SO are filled only in the non-160 branch of
     * onCreateView; each is a complete query with its sort column and sort order already in place.
     */
    private String URL_H;
    private String URL_RBI;
    private String URL_AVG;
    private String URL_HR;
    private String URL_SB;
    private String URL_ERA;
    private String URL_SV;
    private String URL_W;
    private String URL_L;
    private String URL_R;
    private String URL_SO;
    /**
     * Prefixes ending in "sortStat=", so cargarEstadisticas finishes the address by appending the
     * statistic name and, for pitching, the order parameter.
     */
    private String URL_BATTING;
    private String URL_PITCHING;

    /**
     * Spinner positions of the statistics. Loaders compare the raw spinner position against these,
     * so the entries of R.array.spinner_elements must appear in this same order for each pick to
     * load the matching list.
     */
    public static final int TIPO_H = 0;
    public static final int TIPO_R = 1;
    public static final int TIPO_RBI = 2;
    public static final int TIPO_AVG = 3;
    public static final int TIPO_HR = 4;
    public static final int TIPO_SB = 5;

    /**
     * Pitching statistics continue the numbering at 6, directly after the six batting positions,
     * matching the loaders' batting versus pitching split.
     */
    public static final int TIPO_ERA = 6;
    public static final int TIPO_SV = 7;
    public static final int TIPO_W = 8;
    public static final int TIPO_L = 9;
    public static final int TIPO_SO = 10;
    /**
     * Panel holding the tvMensaje text. Loaders set its text and visibility from the connectivity
     * check, and responses with zero results make it visible.
     */
    private RelativeLayout mNoData;

    private ShareActionProvider mShareActionProvider;

    private String mParam1;
    private String mParam2;

    /**
     * Banner view that is loaded only when premium is false and collapsed with GONE otherwise.
     */
    private AdView mAdView;

    /**
     * Opened in onCreateView on the private "BeisbolConfig" file, and read only for the premium
     * flag.
     */
    SharedPreferences prefs;
    static final String SKU_REMOVE_ADS = "suscripcion_mes";
    /**
     * Static, so one value is shared by every instance of this fragment; each onCreateView
     * overwrites it from the stored preference.
     */
    static boolean premium;

    /**
     * Cleared in onDetach; onButtonPressed forwards nothing while it is null.
     */
    private OnFragmentInteractionListener mListener;

    /**
     * Its refreshing state tells the loaders whether to show mLoading, and hideLoading turns its
     * indicator off after a reply.
     */
    private SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Android re-creates fragments through a public no-argument constructor, so any start-up
     * values must travel through the arguments Bundle filled by newInstance.
     */
    public LideresFragment() {
        // Required empty public constructor
    }

    /**
     * Stores both strings in the arguments Bundle, which the framework keeps when it re-creates
     * the fragment, unlike constructor parameters.
     */
    public static LideresFragment newInstance(String param1, String param2) {
        LideresFragment fragment = new LideresFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The hosting activity's Application must be an AppController, or this cast throws
        // ClassCastException.
        super.onCreate(savedInstanceState);
        AppController application = (AppController) getActivity().getApplication();
        // The tracker returned here is not stored by this fragment.
        application.getDefaultTracker();
        // Arguments are null when the fragment was built with the bare constructor rather than
        // newInstance, in which case both parameter fields stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        getArguments();

        // Set on every view creation, so the loader choice made below, in the spinner listener and
        // in onRefresh always starts from this value.
        id_copa = 160;

        // Only one of the two URL sets is filled per view creation; the loader that runs later
        // must match the branch taken here, or it reads null fields.
        if(id_copa==160){
            // The statistic name goes after "sortStat="; for example cargarEstadisticas appends
            // "hits" for TIPO_H, ending the address in "sortStat=hits". This prefix already
            // carries order=desc.
            URL_BATTING="https://bdfed.stitch.mlbinfra.com/bdfed/stats/player?stitch_env=prod&season=2021&sportId=1&stats=season&group=hitting&gameType=R&limit=25&offset=0&order=desc&sortStat=";
            // Unlike the batting prefix, this one has no order parameter, because
            // cargarEstadisticas appends "&order=asc" for ERA and "&order=desc" for the other
            // pitching statistics.
            URL_PITCHING ="https://bdfed.stitch.mlbinfra.com/bdfed/stats/player?stitch_env=prod&season=2021&sportId=1&stats=season&group=pitching&gameType=R&limit=25&offset=0&sortStat=";
        }else{
            // Each address below differs only in sort_column and sort_order and takes id_copa and
            // TEMPORADA as query values; with 131 and 2019 the hits query reads
            // league_id=131&season=2019 and sort_column=h. ERA is the only one sorted asc, because
            // a lower ERA ranks higher. %27 is the percent-encoded apostrophe around the R.
            id_copa = 131;
            URL_H = "http://mlb.mlb.com/lookup/json/named.milb_leader_hitting.bam?league_id=" + id_copa + "&season=" + TEMPORADA + "&sort_order=desc&sort_column=h&game_type=%27R%27";
            URL_R = "http://mlb.mlb.com/lookup/json/named.milb_leader_hitting.bam?league_id=" + id_copa + "&season=" + TEMPORADA + "&sort_order=desc&sort_column=r&game_type=%27R%27";
            URL_RBI = "http://mlb.mlb.com/lookup/json/named.milb_leader_hitting.bam?league_id=" + id_copa + "&season=" + TEMPORADA + "&sort_order=desc&sort_column=rbi&game_type=%27R%27";
            URL_AVG = "http://mlb.mlb.com/lookup/json/named.milb_leader_hitting.bam?league_id=" + id_copa + "&season=" + TEMPORADA + "&sort_order=desc&sort_column=avg&game_type=%27R%27";
            URL_HR = "http://mlb.mlb.com/lookup/json/named.milb_leader_hitting.bam?league_id=" + id_copa + "&season=" + TEMPORADA + "&sort_order=desc&sort_column=hr&game_type=%27R%27";
            URL_SB = "http://mlb.mlb.com/lookup/json/named.milb_leader_hitting.bam?league_id=" + id_copa + "&season=" + TEMPORADA + "&sort_order=desc&sort_column=sb&game_type=%27R%27";

            //Pitcheo
            URL_ERA = "http://mlb.mlb.com/lookup/json/named.milb_leader_pitching.bam?league_id=" + id_copa + "&season=" + TEMPORADA + "&sort_order=asc&sort_column=era&game_type=%27R%27";
            // Saves, wins, losses and strikeouts use the pitching lookup with descending order, so
            // the largest totals come first.
            URL_SV = "http://mlb.mlb.com/lookup/json/named.milb_leader_pitching.bam?league_id=" + id_copa + "&season=" + TEMPORADA + "&sort_order=desc&sort_column=sv&game_type=%27R%27";
            URL_W = "http://mlb.mlb.com/lookup/json/named.milb_leader_pitching.bam?league_id=" + id_copa + "&season=" + TEMPORADA + "&sort_order=desc&sort_column=w&game_type=%27R%27";
            URL_L = "http://mlb.mlb.com/lookup/json/named.milb_leader_pitching.bam?league_id=" + id_copa + "&season=" + TEMPORADA + "&sort_order=desc&sort_column=l&game_type=%27R%27";
            URL_SO = "http://mlb.mlb.com/lookup/json/named.milb_leader_pitching.bam?league_id=" + id_copa + "&season=" + TEMPORADA + "&sort_order=desc&sort_column=so&game_type=%27R%27";

        }

        // Initial value only; it is overwritten a few steps later with the spinner's own selected
        // position.
        actualPosition = TIPO_H;

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_lideres, container, false);

        // The spinner lives inside this fragment's layout, so it exists only after the inflate
        // above.
        Spinner spinner = (Spinner) view.findViewById(R.id.toolbar_spinner);

        // Read here rather than in onCreate, so the premium flag is re-read every time the view is
        // rebuilt.
        prefs = getContext().getSharedPreferences("BeisbolConfig",
                Context.MODE_PRIVATE);

        // Looks up the key "premium_user_575"; a missing key yields false, so a device with no
        // stored flag sees ads.
        premium = prefs.getBoolean("premium_user_" + 575,
                false);


        // Entries come from R.array.spinner_elements in array order, and that order fixes which
        // TIPO_ value each position stands for.
        SpinnerAdapter spinnerAdapter = new SpinnerAdapter(getActivity());
        spinnerAdapter.addItems(Arrays.asList(getResources().getStringArray(R.array.spinner_elements)));
        spinner.setAdapter(spinnerAdapter);

        //AdMob
        mAdView = (AdView) view.findViewById(R.id.adView);
        // Non-premium users get a visible banner and an ad request; premium users get GONE, which
        // also frees the banner's layout space.
        if (!premium){
            mAdView.setVisibility(View.VISIBLE);
            // The builder registers one device id as a test device before building the request;
            // devices registered this way receive test ads instead of live ones.
            AdRequest adRequest = new AdRequest.Builder().addTestDevice("BF070222F9196F7514153CCC63BF4AFA").build();
            mAdView.loadAd(adRequest);
        }else{
            mAdView.setVisibility(View.GONE);
        }


        //Swiper
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        // The fragment is the listener, so a pull gesture calls onRefresh on this instance.
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // The same color resource is given three times, so the refresh indicator cycles through a
        // single color.
        mSwipeRefreshLayout.setColorSchemeResources(R.color.blue,
                R.color.blue,
                R.color.blue);

        //Loading
        mLoading = (RelativeLayout) view.findViewById(R.id.loadingPanel);

        // The list starts empty with its adapter and a vertical LinearLayoutManager attached; a
        // RecyclerView lays out no rows until it has both.
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        // A fresh empty list on every view creation, so rows from a previous view are not shown
        // before the first response arrives.
        mLiderList = new ArrayList<>();
        adapter = new LideresAdapter(getContext(), mLiderList);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        //No Data
        mNoData = (RelativeLayout) view.findViewById(R.id.no_data);


        // Right after setAdapter with a non-empty adapter a spinner selects position 0, so this is
        // normally TIPO_H and the first load shows hits leaders.
        actualPosition = spinner.getSelectedItemPosition();
        // Android spinners also report their initial selection to this listener once laid out, so
        // the first statistic is requested here as well as by the call below.
        spinner.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view,
                                               int position, long id) {
                        if (id_copa == 160) {
                            cargarEstadisticas(position);
                        } else
                        cargarEstadisticas(position);

                        // Stored after the request is queued so that onRefresh repeats the user's
                        // latest choice.
                        actualPosition = position;
                    }

                    // Nothing is loaded when the selection clears; the list keeps its last rows.
                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });
        // Starts the first load directly with the current spinner position, using the loader that
        // matches the URL set filled above.
        if (id_copa == 160){
            cargarEstadisticas(actualPosition);
        }else {
            cargarEstadisticasWBC(actualPosition);
        }

        // The view returned here is the one the framework attaches; every field looked up above
        // belongs to it.
        return view;
    }

    /**
     * Forwards the Uri to mListener only when one is set; otherwise the call does nothing.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }


    @Override
    public void onAttach(Context context) {
        // Only delegates to the superclass; mListener is not assigned here.
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        // Dropping the listener on detach means onButtonPressed can no longer call into an
        // activity that has let go of this fragment.
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onPause() {
        // Pausing keeps queued requests alive; cancellation happens only in onDestroy.
        super.onPause();
    }

    @Override
    public void onStart() {
        // Only delegates to the superclass.
        super.onStart();
    }

    @Override
    public void onStop() {
        // Stopping does not cancel queued requests either.
        super.onStop();
    }

    @Override
    public void onResume() {
        // Resuming starts no reload; the list is refreshed only by spinner picks and swipes.
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Cancelling here, not at pause, lets a load started before the app went to the
        // background still end, while no response reaches a fragment that is gone.
        AppController.getInstance().cancelPendingRequests(TAG);
        // Called after the cancellation so that the request queue is cleared before the fragment
        // finishes tearing down.
        super.onDestroy();

    }

    /**
     * Called by the swipe layout with its indicator already spinning, so the loaders skip
     * showLoading and hideLoading turns the indicator off when the reply comes.
     */
    @Override
    public void onRefresh() {
        // Must pick the same loader as onCreateView, because only that loader's URL fields were
        // filled for the current id_copa.
        if (id_copa == 160) {
            cargarEstadisticas(actualPosition);
        } else {
            cargarEstadisticasWBC(actualPosition);
        }
    }

    /**
     * Loads leaders from the address built from URL_BATTING or URL_PITCHING. A tipo from 0 to 5
     * reads batting fields and 6 to 10 pitching fields; each reply replaces the list with one
     * Lider per entry of the "stats" array.
     */
    public void cargarEstadisticas(int tipo) {

        // The hosting activity must be a MainActivity, or this cast throws; after the fragment is
        // detached getActivity returns null and the call fails.
        boolean isOnline = ((MainActivity) getActivity()).isOnline();

        // Offline shows the no-connection message, but the request below is still queued in both
        // cases.
        if (!isOnline) {
            final TextView mensajeTV = (TextView) mNoData.findViewById(R.id.tvMensaje);

            mensajeTV.setText(getString(R.string.no_conexion));
            mNoData.setVisibility(View.VISIBLE);
        } else {
            // Online hides the panel and sets the no-data text ahead of time, so a reply with
            // totalSplits of zero or less only has to make the panel visible.
            final TextView mensajeTV = (TextView) mNoData.findViewById(R.id.tvMensaje);

            mensajeTV.setText(getString(R.string.lideres_no_data));
            mNoData.setVisibility(View.GONE);
        }

        // During a swipe refresh the swipe indicator already shows progress, so the full loading
        // panel is shown only for spinner picks and the first load.
        if (!mSwipeRefreshLayout.isRefreshing()) {
            showLoading();
        }

        // A tipo outside 0 to 10 matches none of the checks below and leaves these defaults: an
        // empty URL, the batting parser and an empty label.
        String URL = "";
        boolean isBatting = true;

        // Short label copied into every Lider of this reply through setTipo.
        String tipoE = "";
        // These checks are separate ifs rather than else-ifs, but since the TIPO_ values are
        // distinct at most one of them matches.
        if (tipo == TIPO_H) {
            // For example tipo 0 gives URL_BATTING followed by "hits", so the address ends in
            // "sortStat=hits" and rows are labelled "H".
            URL = URL_BATTING + "hits";
            isBatting = true;
            tipoE = "H";
        }

        // Runs leaders, sorted by the "runs" field.
        if (tipo == TIPO_R) {
            URL = URL_BATTING + "runs";
            isBatting = true;
            tipoE = "R";
        }
        // Runs batted in, sorted by the "rbi" field.
        if (tipo == TIPO_RBI) {
            URL = URL_BATTING + "rbi";
            isBatting = true;
            tipoE = "RBI";
        }

        // Batting average, sorted by "avg" with the descending order already in the batting
        // prefix.
        if (tipo == TIPO_AVG) {
            URL = URL_BATTING + "avg";
            isBatting = true;
            tipoE = "AVG";
        }

        // Home runs; the sort name is camelCase, "homeRuns", matching the keys parsed from the
        // reply.
        if (tipo == TIPO_HR) {
            URL = URL_BATTING + "homeRuns";
            isBatting = true;
            tipoE = "HR";
        }

        // Stolen bases, sorted by "stolenBases".
        if (tipo == TIPO_SB) {
            URL = URL_BATTING + "stolenBases";
            isBatting = true;
            tipoE = "SB";
        }

        // ERA is the only ascending list, so the lowest earned run average comes first; the
        // address ends in "sortStat=earnedRunAverage&order=asc".
        if (tipo == TIPO_ERA) {
            URL = URL_PITCHING + "earnedRunAverage&order=asc";
            isBatting = false;
            tipoE = "ERA";
        }

        // From here on isBatting is false, so the reply is parsed with pitching fields such as
        // era, saves and whip.
        if (tipo == TIPO_SV) {
            URL = URL_PITCHING + "saves&order=desc";
            isBatting = false;
            tipoE = "SV";

        }

        // Wins, highest first.
        if (tipo == TIPO_W) {
            URL = URL_PITCHING + "wins&order=desc";
            isBatting = false;
            tipoE = "W";

        }

        // Losses, sorted descending like the other counting statistics.
        if (tipo == TIPO_L) {
            URL = URL_PITCHING + "losses&order=desc";
            isBatting = false;
            tipoE = "L";

        }

        // Strikeouts, highest first.
        if (tipo == TIPO_SO) {
            URL = URL_PITCHING + "strikeOuts&order=desc";
            isBatting = false;
            tipoE = "SO";
        }

        // tipoE is reassigned above, so the listeners, as anonymous classes, could not capture it;
        // tipo1 is assigned exactly once on each path and can be captured.
        String tipo1;
        JsonObjectRequest jsonReq;

        if (isBatting) {
            // Logs the full request address under the tag "urllll" at debug level.
            Log.d("urllll",URL);
            tipo1 = tipoE;
            // This constructor form sends a GET without a body and calls exactly one of the two
            // listeners, on the main thread.
            jsonReq = new JsonObjectRequest(URL,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {

                            // Hidden before parsing, so the indicators stop even when the JSON
                            // below throws.
                            hideLoading();

                            try {
                                // A new list and adapter per reply discard the rows of the
                                // previous statistic; setAdapter swaps the RecyclerView over to
                                // them.
                                mLiderList = new ArrayList<>();
                                adapter = new LideresAdapter(getContext(), mLiderList);
                                recyclerView.setAdapter(adapter);

                                // If the key is missing getInt throws JSONException, which the
                                // catch below prints, leaving the new list empty.
                                int totalSplits = response.getInt("totalSplits");

                                // Zero or fewer results show the panel with whatever text
                                // cargarEstadisticas set last, normally the no-data message.
                                if (totalSplits <= 0) {
                                    //No data
                                    mNoData.setVisibility(View.VISIBLE);

                                } else {
                                    // The loop runs over the length of "stats", not over
                                    // totalSplits, so only entries actually present in the array
                                    // become rows.
                                    JSONArray rows = response.getJSONArray("stats");

                                    for (int i = 0; rows.length() > i; i++) {

                                        JSONObject rowObj = rows.getJSONObject(i);

                                        // Each Lider is filled with the full batting line, not
                                        // just the sorted statistic, along with the shared label
                                        // in tipo1.
                                        Lider one = new Lider();
                                        // Every getString throws when its key is missing; the loop
                                        // then ends in the catch block, notifyDataSetChanged is
                                        // skipped, and rows already added are not announced to the
                                        // adapter.
                                        one.setPos(rowObj.getString("positionAbbrev"));
                                        one.setPlayerId(rowObj.getString("playerId"));
                                        one.setTeamAbbrev(rowObj.getString("teamAbbrev"));
                                        one.setTipo(tipo1);
                                        one.setAb(rowObj.getString("atBats"));
                                        one.setG(rowObj.getString("gamesPlayed"));
                                        one.setAvg(rowObj.getString("avg"));
                                        one.setHr(rowObj.getString("homeRuns"));
                                        one.setRbi(rowObj.getString("rbi"));
                                        one.setSlg(rowObj.getString("slg"));
                                        one.setBb(rowObj.getString("baseOnBalls"));
                                        one.setSo(rowObj.getString("strikeOuts"));
                                        one.setR(rowObj.getString("runs"));
                                        one.setTb(rowObj.getString("totalBases"));
                                        one.setSb(rowObj.getString("stolenBases"));
                                        one.setH(rowObj.getString("hits"));
                                        one.setDoble(rowObj.getString("doubles"));
                                        one.setTriple(rowObj.getString("triples"));
                                        one.setTeamName(rowObj.getString("teamShortName"));
                                        one.setTeamId(rowObj.getString("teamId"));
                                        // Looks up a drawable named "equipo" followed by the
                                        // numeric team id, for example "equipo147" for team 147;
                                        // getIdentifier returns 0 when no such drawable exists.
                                        int logoId = getResources().getIdentifier("equipo" + rowObj.getInt("teamId"), "drawable", getActivity().getPackageName());
                                        one.setLogoId(logoId);
                                        // The display name comes from "playerName" in this reply
                                        // format.
                                        one.setNameDisplayFirstLast(rowObj.getString("playerName"));

                                        mLiderList.add(one);


                                    }
                                }

                                // The adapter was attached while the list was empty, so this call
                                // is what makes the parsed rows appear.
                                adapter.notifyDataSetChanged();


                            } catch (JSONException e) {
                                // Parse failures are only printed; the user sees whatever part of
                                // the list was already shown.
                                e.printStackTrace();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Network and HTTP failures only log and stop the indicators; the list
                            // on screen keeps the previous reply's rows because it is replaced
                            // only on success.
                            VolleyLog.d("Volley error", error.getMessage());
                            hideLoading();
                        }
                    });
        } else {
            // The same single assignment as in the batting branch, so that this listener can
            // capture the label too.
            tipo1 = tipoE;
            jsonReq = new JsonObjectRequest(URL,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {

                            // As in the batting path, the indicators stop before any parsing that
                            // could throw.
                            hideLoading();

                            try {
                                // The list and adapter are replaced before the count is checked,
                                // so a reply with no results also clears the old rows.
                                mLiderList = new ArrayList<>();
                                adapter = new LideresAdapter(getContext(), mLiderList);
                                recyclerView.setAdapter(adapter);

                                // Same count field as the batting reply; a missing key lands in
                                // the catch below.
                                int totalSplits = response.getInt("totalSplits");

                                if (totalSplits <= 0) {
                                    //No data
                                    mNoData.setVisibility(View.VISIBLE);
                                } else {
                                    // Pitching rows arrive in the same "stats" array as batting
                                    // rows, only with different fields.
                                    JSONArray rows = response.getJSONArray("stats");

                                    for (int i = 0; rows.length() > i; i++) {

                                        JSONObject rowObj = rows.getJSONObject(i);

                                        Lider one = new Lider();
                                        // Position comes from the reply here, whereas the other
                                        // loader writes "P" for pitchers.
                                        one.setPos(rowObj.getString("positionAbbrev"));
                                        one.setPlayerId(rowObj.getString("playerId"));
                                        one.setTeamAbbrev(rowObj.getString("teamAbbrev"));
                                        // Pitching rows fill era, sv, w, l, gs, ip, er and whip,
                                        // which the batting rows never set.
                                        one.setEra(rowObj.getString("era"));
                                        one.setTipo(tipo1);
                                        one.setSv(rowObj.getString("saves"));
                                        one.setW(rowObj.getString("wins"));
                                        one.setL(rowObj.getString("losses"));
                                        one.setG(rowObj.getString("gamesPlayed"));
                                        one.setGs(rowObj.getString("gamesStarted"));
                                        one.setIp(rowObj.getString("inningsPitched"));
                                        one.setH(rowObj.getString("hits"));
                                        one.setR(rowObj.getString("runs"));
                                        one.setEr(rowObj.getString("earnedRuns"));
                                        one.setHr(rowObj.getString("homeRuns"));
                                        one.setBb(rowObj.getString("baseOnBalls"));
                                        // avg is the only field read with optString, which yields
                                        // an empty string when the key is absent instead of
                                        // throwing.
                                        one.setAvg((rowObj.optString("avg")));
                                        one.setSo(rowObj.getString("strikeOuts"));
                                        one.setWhip(rowObj.getString("whip"));
                                        one.setTeamName(rowObj.getString("teamShortName"));
                                        one.setTeamId(rowObj.getString("teamId"));
                                        // Same drawable lookup as the batting rows; a team without
                                        // a matching drawable gets logo id 0.
                                        int logoId = getResources().getIdentifier("equipo" + rowObj.getInt("teamId"), "drawable", getActivity().getPackageName());
                                        one.setLogoId(logoId);
                                        one.setNameDisplayFirstLast(rowObj.getString("playerName"));

                                        mLiderList.add(one);


                                    }

                                }

                                // Announces the finished list to the adapter created at the start
                                // of this reply.
                                adapter.notifyDataSetChanged();


                            } catch (JSONException e) {
                                // As with batting, parse errors are printed and not shown to the
                                // user.
                                e.printStackTrace();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Failure keeps the rows from the previous successful reply.
                            VolleyLog.d("Volley error", error.getMessage());
                            hideLoading();
                        }
                    });
        }

        // Tagging with TAG lets onDestroy cancel every request this fragment queued.
        AppController.getInstance().addToRequestQueue(jsonReq, TAG);

    }

    /**
     * Loads leaders from the per-statistic URL fields. Each case queues its own request and reads
     * the reply under stats_sortable_player.queryResults, using snake_case keys and a label
     * written literally in the case.
     */
    public void cargarEstadisticasWBC(int tipo) {
        // Same MainActivity precondition as cargarEstadisticas: another host activity makes this
        // cast throw.
        boolean isOnline = ((MainActivity) getActivity()).isOnline();

        // The panel text and visibility are set exactly as in cargarEstadisticas, and the request
        // is still queued when offline.
        if (!isOnline) {
            final TextView mensajeTV = (TextView) mNoData.findViewById(R.id.tvMensaje);

            mensajeTV.setText(getString(R.string.no_conexion));
            mNoData.setVisibility(View.VISIBLE);
        } else {
            final TextView mensajeTV = (TextView) mNoData.findViewById(R.id.tvMensaje);

            mensajeTV.setText(getString(R.string.lideres_no_data));
            mNoData.setVisibility(View.GONE);
        }

        // The loading panel is skipped during a swipe refresh, as in the other loader.
        if (!mSwipeRefreshLayout.isRefreshing()) {
            showLoading();
        }

        JsonObjectRequest jsonReq;
        // A tipo matching no case queues nothing.
        switch (tipo) {
            case TIPO_H:
                // Hits leaders from URL_H, which is null unless onCreateView took the non-160
                // branch.
                jsonReq = new JsonObjectRequest(URL_H,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {

                                // Stops both indicators before parsing, as in every case below.
                                hideLoading();

                                try {
                                    // Fresh list and adapter, so switching statistic never mixes
                                    // rows from two replies.
                                    mLiderList = new ArrayList<>();
                                    adapter = new LideresAdapter(getContext(), mLiderList);
                                    recyclerView.setAdapter(adapter);

                                    // The reply nests its data two levels deep; getJSONObject
                                    // throws if either level is missing, and the catch leaves the
                                    // new list empty.
                                    JSONObject stats_sortable_player = response.getJSONObject("stats_sortable_player");
                                    JSONObject queryResults = stats_sortable_player.getJSONObject("queryResults");
                                    // totalSize here plays the role totalSplits plays in the other
                                    // reply format.
                                    int totalSize = queryResults.getInt("totalSize");

                                    if (totalSize <= 0) {
                                        //No data
                                        mNoData.setVisibility(View.VISIBLE);
                                    } else {
                                        // Rows sit in the "row" array; the loop uses the array's
                                        // length rather than totalSize.
                                        JSONArray rows = queryResults.getJSONArray("row");

                                        for (int i = 0; rows.length() > i; i++) {

                                            JSONObject rowObj = rows.getJSONObject(i);

                                            Lider one = new Lider();
                                            one.setPlayerId(rowObj.getString("player_id"));
                                            // The label is written literally in each case, "H"
                                            // here, rather than passed in.
                                            one.setTipo("H");
                                            one.setTeamAbbrev(rowObj.getString("team_abbrev"));
                                            one.setPos(rowObj.getString("pos"));
                                            one.setAb(rowObj.getString("ab"));
                                            one.setG(rowObj.getString("g"));
                                            one.setAvg(rowObj.getString("avg"));
                                            one.setHr(rowObj.getString("hr"));
                                            one.setRbi(rowObj.getString("rbi"));
                                            one.setSlg(rowObj.getString("slg"));
                                            one.setBb(rowObj.getString("bb"));
                                            one.setTb(rowObj.getString("tb"));
                                            one.setSo(rowObj.getString("so"));
                                            one.setR(rowObj.getString("r"));
                                            one.setSb(rowObj.getString("sb"));
                                            one.setH(rowObj.getString("h"));
                                            // The doubles and triples counts arrive under the
                                            // single-letter keys "d" and "t".
                                            one.setDoble(rowObj.getString("d"));
                                            one.setTriple(rowObj.getString("t"));
                                            one.setTeamName(rowObj.getString("team_name"));
                                            one.setTeamId(rowObj.getString("team_id"));
                                            // Same drawable lookup, keyed by "team_id"; for team
                                            // 131 it looks for "equipo131", and a missing drawable
                                            // gives 0.
                                            int logoId = getResources().getIdentifier("equipo" + rowObj.getInt("team_id"), "drawable", getActivity().getPackageName());
                                            one.setLogoId(logoId);
                                            one.setNameDisplayFirstLast(rowObj.getString("name_display_first_last"));

                                            mLiderList.add(one);
                                        }
                                    }

                                    // Makes the rows appear, since the adapter was attached while
                                    // the list was empty.
                                    adapter.notifyDataSetChanged();


                                } catch (JSONException e) {
                                    // Parse failures are printed only.
                                    e.printStackTrace();
                                }
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // On failure the indicators stop and the earlier rows stay.
                                VolleyLog.d("Volley error", error.getMessage());
                                hideLoading();
                            }
                        });
                // Each case queues its own request under TAG, so onDestroy can cancel it like
                // those from cargarEstadisticas.
                AppController.getInstance().addToRequestQueue(jsonReq, TAG);

                break;
            // Runs leaders from URL_R; the parsing is the same as for hits, only the label
            // differs.
            case TIPO_R:
                jsonReq = new JsonObjectRequest(URL_R,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {

                                hideLoading();

                                // Any missing key below ends parsing in the catch block without
                                // notifying the adapter.
                                try {
                                    mLiderList = new ArrayList<>();
                                    adapter = new LideresAdapter(getContext(), mLiderList);
                                    recyclerView.setAdapter(adapter);

                                    JSONObject stats_sortable_player = response.getJSONObject("stats_sortable_player");
                                    JSONObject queryResults = stats_sortable_player.getJSONObject("queryResults");
                                    int totalSize = queryResults.getInt("totalSize");

                                    if (totalSize <= 0) {
                                        //No data
                                        mNoData.setVisibility(View.VISIBLE);
                                    } else {
                                        JSONArray rows = queryResults.getJSONArray("row");

                                        for (int i = 0; rows.length() > i; i++) {

                                            JSONObject rowObj = rows.getJSONObject(i);

                                            Lider one = new Lider();
                                            one.setPos(rowObj.getString("pos"));
                                            // Label "R" marks these rows as the runs list.
                                            one.setTipo("R");
                                            one.setPlayerId(rowObj.getString("player_id"));
                                            one.setTeamAbbrev(rowObj.getString("team_abbrev"));
                                            one.setAb(rowObj.getString("ab"));
                                            one.setG(rowObj.getString("g"));
                                            one.setAvg(rowObj.getString("avg"));
                                            one.setHr(rowObj.getString("hr"));
                                            one.setRbi(rowObj.getString("rbi"));
                                            one.setSlg(rowObj.getString("slg"));
                                            one.setBb(rowObj.getString("bb"));
                                            one.setSo(rowObj.getString("so"));
                                            one.setR(rowObj.getString("r"));
                                            one.setTb(rowObj.getString("tb"));
                                            one.setSb(rowObj.getString("sb"));
                                            one.setH(rowObj.getString("h"));
                                            one.setDoble(rowObj.getString("d"));
                                            one.setTriple(rowObj.getString("t"));
                                            one.setTeamName(rowObj.getString("team_name"));
                                            one.setTeamId(rowObj.getString("team_id"));
                                            // Logo lookup by "team_id", giving 0 when no drawable
                                            // matches.
                                            int logoId = getResources().getIdentifier("equipo" + rowObj.getInt("team_id"), "drawable", getActivity().getPackageName());
                                            one.setLogoId(logoId);
                                            one.setNameDisplayFirstLast(rowObj.getString("name_display_first_last"));

                                            mLiderList.add(one);
                                        }
                                    }
                                    // Runs after the loop or after the no-data branch, but not
                                    // after an exception.
                                    adapter.notifyDataSetChanged();


                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // Error path for the runs request: log and hide the indicators.
                                VolleyLog.d("Volley error", error.getMessage());
                                hideLoading();
                            }
                        });
                // Queued under the shared tag.
                AppController.getInstance().addToRequestQueue(jsonReq, TAG);
                break;
            // RBI leaders from URL_RBI, parsed with the same batting keys.
            case TIPO_RBI:
                jsonReq = new JsonObjectRequest(URL_RBI,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {

                                hideLoading();

                                try {
                                    mLiderList = new ArrayList<>();
                                    adapter = new LideresAdapter(getContext(), mLiderList);
                                    recyclerView.setAdapter(adapter);

                                    JSONObject stats_sortable_player = response.getJSONObject("stats_sortable_player");
                                    JSONObject queryResults = stats_sortable_player.getJSONObject("queryResults");
                                    int totalSize = queryResults.getInt("totalSize");

                                    // Zero or fewer results only show the panel; the new list
                                    // stays empty.
                                    if (totalSize <= 0) {
                                        //No data
                                        mNoData.setVisibility(View.VISIBLE);
                                    } else {
                                        JSONArray rows = queryResults.getJSONArray("row");

                                    for (int i = 0; rows.length() > i; i++) {

                                        JSONObject rowObj = rows.getJSONObject(i);

                                        Lider one = new Lider();
                                        one.setPlayerId(rowObj.getString("player_id"));
                                        // Label "RBI" for this list.
                                        one.setTipo("RBI");
                                        one.setTeamAbbrev(rowObj.getString("team_abbrev"));
                                        one.setPos(rowObj.getString("pos"));
                                        one.setAb(rowObj.getString("ab"));
                                        one.setG(rowObj.getString("g"));
                                        one.setAvg(rowObj.getString("avg"));
                                        one.setHr(rowObj.getString("hr"));
                                        one.setRbi(rowObj.getString("rbi"));
                                        one.setSlg(rowObj.getString("slg"));
                                        one.setBb(rowObj.getString("bb"));
                                        one.setTb(rowObj.getString("tb"));
                                        one.setSo(rowObj.getString("so"));
                                        one.setR(rowObj.getString("r"));
                                        one.setSb(rowObj.getString("sb"));
                                        one.setH(rowObj.getString("h"));
                                        one.setDoble(rowObj.getString("d"));
                                        one.setTriple(rowObj.getString("t"));
                                        one.setTeamName(rowObj.getString("team_name"));
                                        one.setTeamId(rowObj.getString("team_id"));
                                        // Logo id derived from the team id as in the other cases.
                                        int logoId = getResources().getIdentifier("equipo" + rowObj.getInt("team_id"), "drawable", getActivity().getPackageName());
                                        one.setLogoId(logoId);
                                        one.setNameDisplayFirstLast(rowObj.getString("name_display_first_last"));
                                        mLiderList.add(one);
                                    }
                                    }
                                    // Announces the RBI rows to the new adapter.
                                    adapter.notifyDataSetChanged();


                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // Failure leaves the previous rows.
                                VolleyLog.d("Volley error", error.getMessage());
                                hideLoading();
                            }
                        });
                // Queued under TAG so it can be cancelled in onDestroy.
                AppController.getInstance().addToRequestQueue(jsonReq, TAG);
                break;
            // Batting-average leaders from URL_AVG; unlike pitching rows, avg is read with
            // getString here and must be present.
            case TIPO_AVG:
                jsonReq = new JsonObjectRequest(URL_AVG,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {

                                hideLoading();

                                try {
                                    mLiderList = new ArrayList<>();
                                    adapter = new LideresAdapter(getContext(), mLiderList);
                                    recyclerView.setAdapter(adapter);

                                    JSONObject stats_sortable_player = response.getJSONObject("stats_sortable_player");
                                    JSONObject queryResults = stats_sortable_player.getJSONObject("queryResults");
                                    int totalSize = queryResults.getInt("totalSize");

                                    if (totalSize <= 0) {
                                        //No data
                                        mNoData.setVisibility(View.VISIBLE);
                                    } else {
                                        JSONArray rows = queryResults.getJSONArray("row");

                                        for (int i = 0; rows.length() > i; i++) {

                                            JSONObject rowObj = rows.getJSONObject(i);

                                            Lider one = new Lider();
                                            one.setPlayerId(rowObj.getString("player_id"));
                                            // Label "AVG" for this list.
                                            one.setTipo("AVG");
                                            one.setTeamAbbrev(rowObj.getString("team_abbrev"));
                                            one.setPos(rowObj.getString("pos"));
                                            one.setAb(rowObj.getString("ab"));
                                            one.setG(rowObj.getString("g"));
                                            one.setAvg(rowObj.getString("avg"));
                                            one.setHr(rowObj.getString("hr"));
                                            one.setRbi(rowObj.getString("rbi"));
                                            one.setSlg(rowObj.getString("slg"));
                                            one.setBb(rowObj.getString("bb"));
                                            one.setTb(rowObj.getString("tb"));
                                            one.setSo(rowObj.getString("so"));
                                            one.setR(rowObj.getString("r"));
                                            one.setSb(rowObj.getString("sb"));
                                            one.setH(rowObj.getString("h"));
                                            one.setDoble(rowObj.getString("d"));
                                            one.setTriple(rowObj.getString("t"));
                                            one.setTeamName(rowObj.getString("team_name"));
                                            one.setTeamId(rowObj.getString("team_id"));
                                            // Logo lookup as in the other cases.
                                            int logoId = getResources().getIdentifier("equipo" + rowObj.getInt("team_id"), "drawable", getActivity().getPackageName());
                                            one.setLogoId(logoId);
                                            one.setNameDisplayFirstLast(rowObj.getString("name_display_first_last"));

                                            mLiderList.add(one);
                                        }
                                    }

                                    // Announces the average rows.
                                    adapter.notifyDataSetChanged();


                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // Failure only logs and stops the indicators.
                                VolleyLog.d("Volley error", error.getMessage());
                                hideLoading();
                            }
                        });
                AppController.getInstance().addToRequestQueue(jsonReq, TAG);
                break;
            // Home run leaders from URL_HR.
            case TIPO_HR:
                jsonReq = new JsonObjectRequest(URL_HR,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {

                                hideLoading();

                                try {
                                    mLiderList = new ArrayList<>();
                                    adapter = new LideresAdapter(getContext(), mLiderList);
                                    recyclerView.setAdapter(adapter);

                                    JSONObject stats_sortable_player = response.getJSONObject("stats_sortable_player");
                                    JSONObject queryResults = stats_sortable_player.getJSONObject("queryResults");
                                    int totalSize = queryResults.getInt("totalSize");

                                    if (totalSize <= 0) {
                                        //No data
                                        mNoData.setVisibility(View.VISIBLE);
                                    } else {
                                        JSONArray rows = queryResults.getJSONArray("row");

                                        for (int i = 0; rows.length() > i; i++) {

                                            JSONObject rowObj = rows.getJSONObject(i);

                                            Lider one = new Lider();
                                            one.setPlayerId(rowObj.getString("player_id"));
                                            // Label "HR" for this list.
                                            one.setTipo("HR");
                                            one.setTeamAbbrev(rowObj.getString("team_abbrev"));
                                            one.setPos(rowObj.getString("pos"));
                                            one.setAb(rowObj.getString("ab"));
                                            one.setG(rowObj.getString("g"));
                                            one.setAvg(rowObj.getString("avg"));
                                            one.setHr(rowObj.getString("hr"));
                                            one.setRbi(rowObj.getString("rbi"));
                                            one.setSlg(rowObj.getString("slg"));
                                            one.setBb(rowObj.getString("bb"));
                                            one.setTb(rowObj.getString("tb"));
                                            one.setSo(rowObj.getString("so"));
                                            one.setR(rowObj.getString("r"));
                                            one.setSb(rowObj.getString("sb"));
                                            one.setH(rowObj.getString("h"));
                                            one.setDoble(rowObj.getString("d"));
                                            one.setTriple(rowObj.getString("t"));
                                            one.setTeamName(rowObj.getString("team_name"));
                                            one.setTeamId(rowObj.getString("team_id"));
                                            // Logo lookup by team id.
                                            int logoId = getResources().getIdentifier("equipo" + rowObj.getInt("team_id"), "drawable", getActivity().getPackageName());
                                            one.setLogoId(logoId);
                                            one.setNameDisplayFirstLast(rowObj.getString("name_display_first_last"));
                                            mLiderList.add(one);
                                        }
                                    }
                                    // Announces the home run rows.
                                    adapter.notifyDataSetChanged();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // Failure keeps earlier rows.
                                VolleyLog.d("Volley error", error.getMessage());
                                hideLoading();
                            }
                        });
                AppController.getInstance().addToRequestQueue(jsonReq, TAG);
                break;
            // Stolen-base leaders from URL_SB.
            case TIPO_SB:
                jsonReq = new JsonObjectRequest(URL_SB,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {

                                hideLoading();

                                try {
                                    mLiderList = new ArrayList<>();
                                    adapter = new LideresAdapter(getContext(), mLiderList);
                                    recyclerView.setAdapter(adapter);

                                    JSONObject stats_sortable_player = response.getJSONObject("stats_sortable_player");
                                    JSONObject queryResults = stats_sortable_player.getJSONObject("queryResults");
                                    int totalSize = queryResults.getInt("totalSize");

                                    if (totalSize <= 0) {
                                        //No data
                                        mNoData.setVisibility(View.VISIBLE);
                                    } else {
                                    JSONArray rows = queryResults.getJSONArray("row");

                                    for (int i = 0; rows.length() > i; i++) {

                                        JSONObject rowObj = rows.getJSONObject(i);

                                        Lider one = new Lider();
                                        one.setPlayerId(rowObj.getString("player_id"));
                                        // Label "SB" for this list.
                                        one.setTipo("SB");
                                        one.setTeamAbbrev(rowObj.getString("team_abbrev"));
                                        one.setPos(rowObj.getString("pos"));
                                        one.setAb(rowObj.getString("ab"));
                                        one.setG(rowObj.getString("g"));
                                        one.setAvg(rowObj.getString("avg"));
                                        one.setHr(rowObj.getString("hr"));
                                        one.setRbi(rowObj.getString("rbi"));
                                        one.setSlg(rowObj.getString("slg"));
                                        one.setBb(rowObj.getString("bb"));
                                        one.setTb(rowObj.getString("tb"));
                                        one.setSo(rowObj.getString("so"));
                                        one.setR(rowObj.getString("r"));
                                        one.setSb(rowObj.getString("sb"));
                                        one.setH(rowObj.getString("h"));
                                        one.setDoble(rowObj.getString("d"));
                                        one.setTriple(rowObj.getString("t"));
                                        one.setTeamName(rowObj.getString("team_name"));
                                        one.setTeamId(rowObj.getString("team_id"));
                                        // Logo lookup by team id.
                                        int logoId = getResources().getIdentifier("equipo" + rowObj.getInt("team_id"), "drawable", getActivity().getPackageName());
                                        one.setLogoId(logoId);
                                        one.setNameDisplayFirstLast(rowObj.getString("name_display_first_last"));

                                        mLiderList.add(one);
                                    }
                                    }

                                    // Announces the stolen-base rows.
                                    adapter.notifyDataSetChanged();


                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // Failure path for stolen bases.
                                VolleyLog.d("Volley error", error.getMessage());
                                hideLoading();
                            }
                        });
                AppController.getInstance().addToRequestQueue(jsonReq, TAG);
                break;
            // ERA leaders from URL_ERA, the only address here sorted ascending, so the lowest ERA
            // comes first.
            case TIPO_ERA:
                jsonReq = new JsonObjectRequest(URL_ERA,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {

                                hideLoading();

                                try {
                                    mLiderList = new ArrayList<>();
                                    adapter = new LideresAdapter(getContext(), mLiderList);
                                    recyclerView.setAdapter(adapter);

                                    // Pitching replies share the same nesting as batting replies.
                                    JSONObject stats_sortable_player = response.getJSONObject("stats_sortable_player");
                                    JSONObject queryResults = stats_sortable_player.getJSONObject("queryResults");
                                    int totalSize = queryResults.getInt("totalSize");

                                    if (totalSize <= 0) {
                                        //No data
                                        mNoData.setVisibility(View.VISIBLE);
                                    } else {
                                        JSONArray rows = queryResults.getJSONArray("row");

                                        for (int i = 0; rows.length() > i; i++) {

                                            JSONObject rowObj = rows.getJSONObject(i);

                                            Lider one = new Lider();
                                            // Position is fixed to "P" for pitching rows because
                                            // this reply format is not read for a position key.
                                            one.setPos("P");
                                            one.setPlayerId(rowObj.getString("player_id"));
                                            // Label "ERA" for this list.
                                            one.setTipo("ERA");
                                            one.setTeamAbbrev(rowObj.getString("team_abbrev"));
                                            one.setEra(rowObj.getString("era"));
                                            one.setSv(rowObj.getString("sv"));
                                            one.setW(rowObj.getString("w"));
                                            one.setL(rowObj.getString("l"));
                                            one.setG(rowObj.getString("g"));
                                            // Pitching rows read avg with optString, so a reply
                                            // without it stores an empty string instead of failing
                                            // the whole parse.
                                            one.setAvg((rowObj.optString("avg")));
                                            one.setGs(rowObj.getString("gs"));
                                            one.setIp(rowObj.getString("ip"));
                                            one.setH(rowObj.getString("h"));
                                            one.setR(rowObj.getString("r"));
                                            one.setEr(rowObj.getString("er"));
                                            one.setHr(rowObj.getString("hr"));
                                            one.setBb(rowObj.getString("bb"));
                                            one.setSo(rowObj.getString("so"));
                                            // whip, er, ip and gs are required, so a row missing
                                            // any of them aborts parsing in the catch.
                                            one.setWhip(rowObj.getString("whip"));
                                            one.setTeamName(rowObj.getString("team_name"));
                                            one.setTeamId(rowObj.getString("team_id"));
                                            // Logo lookup as in the batting cases.
                                            int logoId = getResources().getIdentifier("equipo" + rowObj.getInt("team_id"), "drawable", getActivity().getPackageName());
                                            one.setLogoId(logoId);
                                            one.setNameDisplayFirstLast(rowObj.getString("name_display_first_last"));
                                            mLiderList.add(one);
                                        }
                                    }

                                    // Announces the ERA rows.
                                    adapter.notifyDataSetChanged();


                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // Failure path for ERA.
                                VolleyLog.d("Volley error", error.getMessage());
                                hideLoading();
                            }
                        });
                // Queued under TAG like every other request.
                AppController.getInstance().addToRequestQueue(jsonReq, TAG);
                break;
            // Saves leaders from URL_SV.
            case TIPO_SV:
                jsonReq = new JsonObjectRequest(URL_SV,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {

                                hideLoading();

                                try {
                                    mLiderList = new ArrayList<>();
                                    adapter = new LideresAdapter(getContext(), mLiderList);
                                    recyclerView.setAdapter(adapter);

                                    JSONObject stats_sortable_player = response.getJSONObject("stats_sortable_player");
                                    JSONObject queryResults = stats_sortable_player.getJSONObject("queryResults");
                                    int totalSize = queryResults.getInt("totalSize");

                                    if (totalSize <= 0) {
                                        //No data
                                        mNoData.setVisibility(View.VISIBLE);
                                    } else {
                                    JSONArray rows = queryResults.getJSONArray("row");

                                    for (int i = 0; rows.length() > i; i++) {

                                        JSONObject rowObj = rows.getJSONObject(i);

                                        Lider one = new Lider();
                                        // Pitching rows get the fixed position "P".
                                        one.setPos("P");
                                        one.setPlayerId(rowObj.getString("player_id"));
                                        // Label "SV" for this list.
                                        one.setTipo("SV");
                                        one.setTeamAbbrev(rowObj.getString("team_abbrev"));
                                        one.setEra(rowObj.getString("era"));
                                        one.setSv(rowObj.getString("sv"));
                                        one.setW(rowObj.getString("w"));
                                        one.setL(rowObj.getString("l"));
                                        one.setG(rowObj.getString("g"));
                                        // avg is optional here as in the other pitching cases.
                                        one.setAvg((rowObj.optString("avg")));
                                        one.setGs(rowObj.getString("gs"));
                                        one.setIp(rowObj.getString("ip"));
                                        one.setH(rowObj.getString("h"));
                                        one.setR(rowObj.getString("r"));
                                        one.setEr(rowObj.getString("er"));
                                        one.setHr(rowObj.getString("hr"));
                                        one.setBb(rowObj.getString("bb"));
                                        one.setSo(rowObj.getString("so"));
                                        one.setWhip(rowObj.getString("whip"));
                                        one.setTeamName(rowObj.getString("team_name"));
                                        one.setTeamId(rowObj.getString("team_id"));
                                        // Logo lookup by team id.
                                        int logoId = getResources().getIdentifier("equipo" + rowObj.getInt("team_id"), "drawable", getActivity().getPackageName());
                                        one.setLogoId(logoId);
                                        one.setNameDisplayFirstLast(rowObj.getString("name_display_first_last"));

                                        mLiderList.add(one);

                                    }
                                    }

                                    // Announces the saves rows.
                                    adapter.notifyDataSetChanged();


                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // Failure path for saves.
                                VolleyLog.d("Volley error", error.getMessage());
                                hideLoading();
                            }
                        });
                AppController.getInstance().addToRequestQueue(jsonReq, TAG);
                break;
            // Wins leaders from URL_W.
            case TIPO_W:
                jsonReq = new JsonObjectRequest(URL_W,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {

                                hideLoading();

                                try {
                                    mLiderList = new ArrayList<>();
                                    adapter = new LideresAdapter(getContext(), mLiderList);
                                    recyclerView.setAdapter(adapter);

                                    JSONObject stats_sortable_player = response.getJSONObject("stats_sortable_player");
                                    JSONObject queryResults = stats_sortable_player.getJSONObject("queryResults");
                                    int totalSize = queryResults.getInt("totalSize");

                                    if (totalSize <= 0) {
                                        //No data
                                        mNoData.setVisibility(View.VISIBLE);
                                    } else {
                                        JSONArray rows = queryResults.getJSONArray("row");

                                        for (int i = 0; rows.length() > i; i++) {

                                            JSONObject rowObj = rows.getJSONObject(i);

                                            Lider one = new Lider();
                                            one.setPos("P");
                                            one.setPlayerId(rowObj.getString("player_id"));
                                            // Label "W" for this list.
                                            one.setTipo("W");
                                            one.setTeamAbbrev(rowObj.getString("team_abbrev"));
                                            one.setEra(rowObj.getString("era"));
                                            one.setSv(rowObj.getString("sv"));
                                            one.setW(rowObj.getString("w"));
                                            one.setL(rowObj.getString("l"));
                                            one.setG(rowObj.getString("g"));
                                            // Optional avg, empty when absent.
                                            one.setAvg((rowObj.optString("avg")));
                                            one.setGs(rowObj.getString("gs"));
                                            one.setIp(rowObj.getString("ip"));
                                            one.setH(rowObj.getString("h"));
                                            one.setR(rowObj.getString("r"));
                                            one.setEr(rowObj.getString("er"));
                                            one.setHr(rowObj.getString("hr"));
                                            one.setBb(rowObj.getString("bb"));
                                            one.setSo(rowObj.getString("so"));
                                            one.setWhip(rowObj.getString("whip"));
                                            one.setTeamName(rowObj.getString("team_name"));
                                            one.setTeamId(rowObj.getString("team_id"));
                                            // Logo lookup by team id.
                                            int logoId = getResources().getIdentifier("equipo" + rowObj.getInt("team_id"), "drawable", getActivity().getPackageName());
                                            one.setLogoId(logoId);
                                            one.setNameDisplayFirstLast(rowObj.getString("name_display_first_last"));
                                            mLiderList.add(one);
                                        }
                                    }

                                    // Announces the wins rows.
                                    adapter.notifyDataSetChanged();


                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // Failure path for wins.
                                VolleyLog.d("Volley error", error.getMessage());
                                hideLoading();
                            }
                        });
                AppController.getInstance().addToRequestQueue(jsonReq, TAG);
                break;
            // Losses leaders from URL_L, sorted descending so the most losses come first.
            case TIPO_L:
                jsonReq = new JsonObjectRequest(URL_L,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {

                                hideLoading();

                                try {
                                    mLiderList = new ArrayList<>();
                                    adapter = new LideresAdapter(getContext(), mLiderList);
                                    recyclerView.setAdapter(adapter);

                                    JSONObject stats_sortable_player = response.getJSONObject("stats_sortable_player");
                                    JSONObject queryResults = stats_sortable_player.getJSONObject("queryResults");
                                    int totalSize = queryResults.getInt("totalSize");

                                    if (totalSize <= 0) {
                                        //No data
                                        mNoData.setVisibility(View.VISIBLE);
                                    } else {
                                        JSONArray rows = queryResults.getJSONArray("row");

                                        for (int i = 0; rows.length() > i; i++) {

                                            JSONObject rowObj = rows.getJSONObject(i);

                                            Lider one = new Lider();
                                            one.setPos("P");
                                            one.setPlayerId(rowObj.getString("player_id"));
                                            // Label "L" for this list.
                                            one.setTipo("L");
                                            one.setTeamAbbrev(rowObj.getString("team_abbrev"));
                                            one.setEra(rowObj.getString("era"));
                                            one.setSv(rowObj.getString("sv"));
                                            one.setW(rowObj.getString("w"));
                                            one.setL(rowObj.getString("l"));
                                            one.setG(rowObj.getString("g"));
                                            // Optional avg, empty when absent.
                                            one.setAvg((rowObj.optString("avg")));
                                            one.setGs(rowObj.getString("gs"));
                                            one.setIp(rowObj.getString("ip"));
                                            one.setH(rowObj.getString("h"));
                                            one.setR(rowObj.getString("r"));
                                            one.setEr(rowObj.getString("er"));
                                            one.setHr(rowObj.getString("hr"));
                                            one.setBb(rowObj.getString("bb"));
                                            one.setSo(rowObj.getString("so"));
                                            one.setWhip(rowObj.getString("whip"));
                                            one.setTeamName(rowObj.getString("team_name"));
                                            one.setTeamId(rowObj.getString("team_id"));
                                            // Logo lookup by team id.
                                            int logoId = getResources().getIdentifier("equipo" + rowObj.getInt("team_id"), "drawable", getActivity().getPackageName());
                                            one.setLogoId(logoId);
                                            one.setNameDisplayFirstLast(rowObj.getString("name_display_first_last"));

                                            mLiderList.add(one);
                                        }
                                    }

                                    // Announces the losses rows.
                                    adapter.notifyDataSetChanged();


                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // Failure path for losses.
                                VolleyLog.d("Volley error", error.getMessage());
                                hideLoading();
                            }
                        });
                AppController.getInstance().addToRequestQueue(jsonReq, TAG);
                break;
            // Strikeout leaders from URL_SO, the last case; no default case follows.
            case TIPO_SO:
                jsonReq = new JsonObjectRequest(URL_SO,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {

                                hideLoading();

                                try {
                                    mLiderList = new ArrayList<>();
                                    adapter = new LideresAdapter(getContext(), mLiderList);
                                    recyclerView.setAdapter(adapter);

                                    JSONObject stats_sortable_player = response.getJSONObject("stats_sortable_player");
                                    JSONObject queryResults = stats_sortable_player.getJSONObject("queryResults");
                                    int totalSize = queryResults.getInt("totalSize");

                                    if (totalSize <= 0) {
                                        //No data
                                        mNoData.setVisibility(View.VISIBLE);
                                    } else {
                                        JSONArray rows = queryResults.getJSONArray("row");

                                        for (int i = 0; rows.length() > i; i++) {

                                            JSONObject rowObj = rows.getJSONObject(i);

                                            Lider one = new Lider();
                                            one.setPos("P");
                                            one.setPlayerId(rowObj.getString("player_id"));
                                            // Label "SO" for this list.
                                            one.setTipo("SO");
                                            one.setTeamAbbrev(rowObj.getString("team_abbrev"));
                                            one.setEra(rowObj.getString("era"));
                                            one.setSv(rowObj.getString("sv"));
                                            one.setW(rowObj.getString("w"));
                                            one.setL(rowObj.getString("l"));
                                            one.setG(rowObj.getString("g"));
                                            // Optional avg, empty when absent.
                                            one.setAvg((rowObj.optString("avg")));
                                            one.setGs(rowObj.getString("gs"));
                                            one.setIp(rowObj.getString("ip"));
                                            one.setH(rowObj.getString("h"));
                                            one.setR(rowObj.getString("r"));
                                            one.setEr(rowObj.getString("er"));
                                            one.setHr(rowObj.getString("hr"));
                                            one.setBb(rowObj.getString("bb"));
                                            one.setSo(rowObj.getString("so"));
                                            one.setWhip(rowObj.getString("whip"));
                                            one.setTeamName(rowObj.getString("team_name"));
                                            one.setTeamId(rowObj.getString("team_id"));
                                            // Logo lookup by team id.
                                            int logoId = getResources().getIdentifier("equipo" + rowObj.getInt("team_id"), "drawable", getActivity().getPackageName());
                                            one.setLogoId(logoId);
                                            one.setNameDisplayFirstLast(rowObj.getString("name_display_first_last"));

                                            mLiderList.add(one);
                                        }
                                    }

                                    // Announces the strikeout rows.
                                    adapter.notifyDataSetChanged();


                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // Failure path for strikeouts.
                                VolleyLog.d("Volley error", error.getMessage());
                                hideLoading();
                            }
                        });
                AppController.getInstance().addToRequestQueue(jsonReq, TAG);
                break;
        }

    }

    /**
     * Called from every response and error listener, so whichever indicator a load started, the
     * panel or the swipe spinner, is turned off when its reply arrives.
     */
    private void hideLoading() {
        mLoading.setVisibility(View.GONE);

        // Only a swipe-started load has a running refresh indicator to end.
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Shows only the panel; the swipe indicator is started by the user's gesture, not by this
     * code.
     */
    private void showLoading() {
        mLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Only delegates to the superclass; all view setup happens in onCreateView.
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
        /**
         * Receives the Uri that onButtonPressed forwards, but only while mListener is non-null.
         */
        void onFragmentInteraction(Uri uri);
    }

}
