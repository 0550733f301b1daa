/*
 * Shows a ranked list of statistical leaders for one of the eleven categories the loaders handle,
 * chosen in a toolbar spinner, with a banner ad for users not flagged premium. onCreateView
 * settles the league code, builds one request URL per category from it, wires the spinner, swipe
 * refresh, list and panels, and then loads the first category. Spinner picks, pull-to-refresh and
 * that first load all go through cargarEstadisticasWBC when the code is 160 and through
 * cargarEstadisticas otherwise, and each queues one Volley request tagged TAG. The response
 * listener swaps in a new list and adapter and fills them with Lider rows, while showLoading and
 * hideLoading bracket every load. The URL fields, views and actualPosition are shared state set in
 * onCreateView, so no load may start before it has run.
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
 * Fragment that lists the statistical leaders of a league.
 * Use the {@link com.raldalia.beisboldominicana.activity.LideresSCFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class LideresSCFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Bundle keys that newInstance writes and onCreate reads back into mParam1 and mParam2.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Every request of this fragment is queued under this tag so that onDestroy can cancel them all
     * at once. The other leaders tabs use their own tags, so leaving one tab drops no other's load.
     */
    public static final String TAG = "LideresSCFragment";

    /**
     * Copies of the two string arguments; both stay null when the fragment was created without an
     * arguments Bundle.
     */
    private String mParam1;
    private String mParam2;

    /**
     * Category codes 0 to 10. Both loaders switch on them with the raw spinner position, so their
     * order must follow the order of R.array.spinner_elements: position 6, for example, selects
     * TIPO_ERA and therefore URL_ERA. Codes 0 to 5 are hitting categories and 6 to 10 are pitching
     * ones, and that split decides which JSON root key and which fields each case reads.
     */
    public static final int TIPO_H = 0;
    public static final int TIPO_R = 1;
    public static final int TIPO_RBI = 2;
    public static final int TIPO_AVG = 3;
    public static final int TIPO_HR = 4;
    public static final int TIPO_SB = 5;
    /**
     * ERA is the only category whose URLs ask for ascending order, so the lowest value comes back
     * as the first row; every other category is sorted descending.
     */
    public static final int TIPO_ERA = 6;
    public static final int TIPO_SV = 7;
    public static final int TIPO_W = 8;
    public static final int TIPO_L = 9;
    public static final int TIPO_SO = 10;

    /**
     * Season concatenated into every URL built in onCreateView; with this value each request
     * carries season=2020.
     */
    private static final int TEMPORADA = 2020;
    /**
     * One endpoint per category. onCreateView is the only place that fills them, so they stay null
     * until it has run, and both loaders depend on it having run first.
     */
    private String URL_H;
    private String URL_R;
    private String URL_RBI;
    private String URL_AVG;
    private String URL_HR;
    private String URL_SB;
    private String URL_ERA;
    private String URL_SV;
    private String URL_W;
    private String URL_L;
    private String URL_SO;

    /**
     * Category currently shown. Each new view resets it to TIPO_H, the spinner listener updates it
     * after starting a load, and onRefresh reuses it to reload that same category.
     */
    private int actualPosition;
    /**
     * League code read from the arguments. After onCreateView it holds 160, 162 or 131, and it
     * decides both the URL family and which of the two loaders runs.
     */
    private int id_copa;

    /**
     * onButtonPressed forwards to this listener only when it is non-null, and onDetach sets it
     * back to null.
     */
    private OnFragmentInteractionListener mListener;
    /**
     * Rows shown in the list. Every successful response replaces it with a new ArrayList and
     * builds a new adapter over that list, so this field and the current adapter are always
     * created together.
     */
    private List<Lider> mLiderList = new ArrayList<>();
    private RecyclerView recyclerView;

    /**
     * Rebuilt by each response listener over the newly created mLiderList and set on recyclerView
     * at that moment.
     */
    private LideresAdapter adapter;
    private ShareActionProvider mShareActionProvider;
    /**
     * Its refreshing state tells the loaders whether a pull gesture is already showing progress;
     * hideLoading turns it off.
     */
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Full-screen loading panel. showLoading shows it for loads not started by a pull, and
     * hideLoading hides it at the start of every response and error callback.
     */
    private RelativeLayout mLoading;
    /**
     * Panel whose tvMensaje text view is reused for two messages: no connection, or no leaders
     * returned.
     */
    private RelativeLayout mNoData;

    /**
     * Banner shown and loaded only for non-premium users; premium users get it set to GONE.
     */
    private AdView mAdView;
    /**
     * Preferences file BeisbolConfig, opened in private mode in onCreateView and used only to read
     * the premium flag.
     */
    SharedPreferences prefs;
    /**
     * Static, so every instance of this class sees the value read by the most recent onCreateView.
     */
    static boolean premium;
    static final String SKU_REMOVE_ADS = "suscripcion_mes";

    /**
     * The framework recreates fragments through this no-argument constructor, so configuration has
     * to travel in the arguments Bundle rather than in constructor parameters.
     */
    public LideresSCFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment LideresSCFragment.
     */
    public static LideresSCFragment newInstance(String param1, String param2) {
        // Puts both strings into a new Bundle under ARG_PARAM1 and ARG_PARAM2; setArguments keeps
        // them across recreation. The id_copa int that onCreateView reads has to be added to the
        // arguments separately.
        LideresSCFragment fragment = new LideresSCFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Casts the host's Application to AppController, so the fragment must run in an app whose
        // Application is an AppController. The tracker returned by getDefaultTracker is not
        // stored.
        AppController application = (AppController) getActivity().getApplication();
        application.getDefaultTracker();
        // Arguments may be absent, in which case both parameters stay null and nothing else here
        // fails.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // getArguments() must be non-null at this point. Bundle.getInt returns 0 for a missing
        // key, and the branch below treats 0 like any code other than 160 or 162, turning it into
        // 131.
        id_copa = getArguments().getInt("id_copa");

        // League 160 uses the sortable player feed; any other league falls back to 162 or 131
        if(id_copa == 160){
            // Sortable player feed for hitting, sorted by column h descending; with TEMPORADA the
            // query starts season=2020. %27 is a URL-encoded single quote, so values such as
            // sort_order arrive quoted as 'desc'. The six hitting URLs differ only in sort_column.
            URL_H = "http://mlb.mlb.com/pubajax/wf/flow/stats.splayer?season="+TEMPORADA+"&sort_order=%27desc%27&sort_column=%27h%27&stat_type=hitting&page_type=SortablePlayer&game_type=%27R%27&player_pool=QUALIFIER&season_type=ANY&sport_code=%27mlb%27&recSP=1&recPP=30";
            URL_R = "http://mlb.mlb.com/pubajax/wf/flow/stats.splayer?season="+TEMPORADA+"&sort_order=%27desc%27&sort_column=%27r%27&stat_type=hitting&page_type=SortablePlayer&game_type=%27R%27&player_pool=QUALIFIER&season_type=ANY&sport_code=%27mlb%27&recSP=1&recPP=30";
            URL_RBI = "http://mlb.mlb.com/pubajax/wf/flow/stats.splayer?season="+TEMPORADA+"&sort_order=%27desc%27&sort_column=%27rbi%27&stat_type=hitting&page_type=SortablePlayer&game_type=%27R%27&player_pool=QUALIFIER&season_type=ANY&sport_code=%27mlb%27&recSP=1&recPP=30";
            URL_AVG = "http://mlb.mlb.com/pubajax/wf/flow/stats.splayer?season="+TEMPORADA+"&sort_order=%27desc%27&sort_column=%27avg%27&stat_type=hitting&page_type=SortablePlayer&game_type=%27R%27&player_pool=QUALIFIER&season_type=ANY&sport_code=%27mlb%27&recSP=1&recPP=30";
            URL_HR = "http://mlb.mlb.com/pubajax/wf/flow/stats.splayer?season="+TEMPORADA+"&sort_order=%27desc%27&sort_column=%27hr%27&stat_type=hitting&page_type=SortablePlayer&game_type=%27R%27&player_pool=QUALIFIER&season_type=ANY&sport_code=%27mlb%27&recSP=1&recPP=30";
            URL_SB = "http://mlb.mlb.com/pubajax/wf/flow/stats.splayer?season="+TEMPORADA+"&sort_order=%27desc%27&sort_column=%27sb%27&stat_type=hitting&page_type=SortablePlayer&game_type=%27R%27&player_pool=QUALIFIER&season_type=ANY&sport_code=%27mlb%27&recSP=1&recPP=30";

            // Pitching switches stat_type to pitching. ERA is sorted asc because a lower ERA is
            // better, while the four pitching URLs after it sort desc.
            URL_ERA = "http://mlb.mlb.com/pubajax/wf/flow/stats.splayer?season="+TEMPORADA+"&sort_order=%27asc%27&sort_column=%27era%27&stat_type=pitching&page_type=SortablePlayer&game_type=%27R%27&player_pool=QUALIFIER&season_type=ANY&sport_code=%27mlb%27&recSP=1&recPP=30";
            URL_SV = "http://mlb.mlb.com/pubajax/wf/flow/stats.splayer?season="+TEMPORADA+"&sort_order=%27desc%27&sort_column=%27sv%27&stat_type=pitching&page_type=SortablePlayer&game_type=%27R%27&player_pool=QUALIFIER&season_type=ANY&sport_code=%27mlb%27&recSP=1&recPP=30";
            URL_W = "http://mlb.mlb.com/pubajax/wf/flow/stats.splayer?season="+TEMPORADA+"&sort_order=%27desc%27&sort_column=%27w%27&stat_type=pitching&page_type=SortablePlayer&game_type=%27R%27&player_pool=QUALIFIER&season_type=ANY&sport_code=%27mlb%27&recSP=1&recPP=30";
            URL_L = "http://mlb.mlb.com/pubajax/wf/flow/stats.splayer?season="+TEMPORADA+"&sort_order=%27desc%27&sort_column=%27l%27&stat_type=pitching&page_type=SortablePlayer&game_type=%27R%27&player_pool=QUALIFIER&season_type=ANY&sport_code=%27mlb%27&recSP=1&recPP=30";
            URL_SO = "http://mlb.mlb.com/pubajax/wf/flow/stats.splayer?season="+TEMPORADA+"&sort_order=%27desc%27&sort_column=%27so%27&stat_type=pitching&page_type=SortablePlayer&game_type=%27R%27&player_pool=QUALIFIER&season_type=ANY&sport_code=%27mlb%27&recSP=1&recPP=30";
        }else {

            // Normalizes the league code. 162 is kept, and every other value, for instance 0 or 5,
            // becomes 131, so league_id in the URLs below is always one of these two values.
            if (id_copa == 162) {
                id_copa = 162;
            } else {
                id_copa = 131;
            }

            // Minor-league leader endpoint, with the league passed as league_id. For id_copa 162
            // this URL reads league_id=162&season=2020&sort_order=desc&sort_column=h. Hitting and
            // pitching use separate endpoints, and the loader's JSON root keys mirror that split.
            URL_H = "http://mlb.mlb.com/lookup/json/named.milb_leader_hitting.bam?league_id=" + id_copa + "&season=" + TEMPORADA + "&sort_order=desc&sort_column=h&game_type=%27R%27";
            URL_R = "http://mlb.mlb.com/lookup/json/named.milb_leader_hitting.bam?league_id=" + id_copa + "&season=" + TEMPORADA + "&sort_order=desc&sort_column=r&game_type=%27R%27";
            URL_RBI = "http://mlb.mlb.com/lookup/json/named.milb_leader_hitting.bam?league_id=" + id_copa + "&season=" + TEMPORADA + "&sort_order=desc&sort_column=rbi&game_type=%27R%27";
            URL_AVG = "http://mlb.mlb.com/lookup/json/named.milb_leader_hitting.bam?league_id=" + id_copa + "&season=" + TEMPORADA + "&sort_order=desc&sort_column=avg&game_type=%27R%27";
            URL_HR = "http://mlb.mlb.com/lookup/json/named.milb_leader_hitting.bam?league_id=" + id_copa + "&season=" + TEMPORADA + "&sort_order=desc&sort_column=hr&game_type=%27R%27";
            URL_SB = "http://mlb.mlb.com/lookup/json/named.milb_leader_hitting.bam?league_id=" + id_copa + "&season=" + TEMPORADA + "&sort_order=desc&sort_column=sb&game_type=%27R%27";

            // Pitching endpoint; the root key of its response is milb_leader_pitching. As in the
            // other branch, only ERA is sorted ascending.
            URL_ERA = "http://mlb.mlb.com/lookup/json/named.milb_leader_pitching.bam?league_id=" + id_copa + "&season=" + TEMPORADA + "&sort_order=asc&sort_column=era&game_type=%27R%27";
            URL_SV = "http://mlb.mlb.com/lookup/json/named.milb_leader_pitching.bam?league_id=" + id_copa + "&season=" + TEMPORADA + "&sort_order=desc&sort_column=sv&game_type=%27R%27";
            URL_W = "http://mlb.mlb.com/lookup/json/named.milb_leader_pitching.bam?league_id=" + id_copa + "&season=" + TEMPORADA + "&sort_order=desc&sort_column=w&game_type=%27R%27";
            URL_L = "http://mlb.mlb.com/lookup/json/named.milb_leader_pitching.bam?league_id=" + id_copa + "&season=" + TEMPORADA + "&sort_order=desc&sort_column=l&game_type=%27R%27";
            URL_SO = "http://mlb.mlb.com/lookup/json/named.milb_leader_pitching.bam?league_id=" + id_copa + "&season=" + TEMPORADA + "&sort_order=desc&sort_column=so&game_type=%27R%27";
        }
        // Every new view starts on the first category, whatever category was shown before the
        // previous view was destroyed.
        actualPosition = TIPO_H;

        // Passing false leaves attaching to the fragment manager, which adds the returned view to
        // the container itself.
        View view = inflater.inflate(R.layout.fragment_lideres, container, false);

        prefs = getContext().getSharedPreferences("BeisbolConfig", Context.MODE_PRIVATE);
        // A missing key reads as false, so ads show unless true has been stored under
        // premium_user_575.
        premium = prefs.getBoolean("premium_user_575", false);

        // Spinner labels come from R.array.spinner_elements, and their positions are used directly
        // as TIPO_ codes.
        Spinner spinner = (Spinner) view.findViewById(R.id.toolbar_spinner);
        SpinnerAdapter spinnerAdapter = new SpinnerAdapter(getActivity());
        spinnerAdapter.addItems(Arrays.asList(getResources().getStringArray(R.array.spinner_elements)));
        spinner.setAdapter(spinnerAdapter);
        spinnerAdapter.notifyDataSetChanged();

        mAdView = (AdView) view.findViewById(R.id.adView);
        if (!premium) {
            mAdView.setVisibility(View.VISIBLE);
            // The ad request is built and loaded only on the non-premium path; addTestDevice
            // registers one device identifier to receive test ads.
            AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice("C07028BC0719A7567CC58E66F692800C")
                    .build();
            mAdView.loadAd(adRequest);
        } else
            mAdView.setVisibility(View.GONE);


        // This fragment is the refresh listener, so a pull gesture calls onRefresh, which reloads
        // actualPosition.
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // The same color is passed three times, so the refresh indicator cycles through a single
        // color.
        mSwipeRefreshLayout.setColorSchemeResources(R.color.blue,
                R.color.blue,
                R.color.blue);

        // These views must be assigned before the first load below, because the loaders and their
        // callbacks use them without null checks.
        mLoading = (RelativeLayout) view.findViewById(R.id.loadingPanel);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        // A fresh list and adapter for the new view; each response replaces both again.
        mLiderList = new ArrayList<>();
        this.adapter = new LideresAdapter(getContext(), mLiderList);
        recyclerView.setAdapter(this.adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Looked up here so that the loaders can set both its message and its visibility.
        mNoData = (RelativeLayout) view.findViewById(R.id.no_data);

        // Receives the spinner position, which is passed straight to a loader as the TIPO_ code.
        // Picking another category queues a new request without cancelling the earlier one, so
        // whichever response arrives last fills the list. A position outside 0 to 10 matches no
        // case: the loader has already shown the loading panel, queues nothing, and nothing then
        // hides the panel.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if(id_copa == 160)
                        cargarEstadisticasWBC(position);
                    else
                        cargarEstadisticas(position);
                    // Set after the load is queued, so a later pull-to-refresh repeats this
                    // category.
                    actualPosition = position;
                }

                // When nothing is selected, the current list and category are kept unchanged.
                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            }
        );



        // Loads the first category straight away, after every view the loaders use has been
        // assigned above; moving this call earlier would leave them reading null fields.
        if(id_copa == 160)
            cargarEstadisticasWBC(actualPosition);
        else
            cargarEstadisticas(actualPosition);


        // The returned view becomes the fragment's root, and the spinner listener registered above
        // stays bound to views inside it.
        return view;
    }

    /**
     * Only forwards to the superclass; all view setup happens in onCreateView.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Passes the uri to mListener, or does nothing when no listener is set.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }



    /**
     * Drops the listener reference when the fragment leaves its host.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Only calls the superclass, so requests already queued keep running while the fragment is
     * paused.
     */
    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onStart() {
        super.onStart();

    }

    /**
     * Only calls the superclass; stopping the fragment does not cancel requests tagged TAG.
     */
    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroy() {
        // Pending requests tagged TAG are dropped when the fragment is destroyed, not at pause, so
        // a load started before the app went to the background still ends. Their listeners
        // touch views and call getActivity, so they are not meant to run after that.
        AppController.getInstance().cancelPendingRequests(TAG);
        super.onDestroy();
    }

    /**
     * Pull-to-refresh reloads the category in actualPosition from the URL family chosen in
     * onCreateView. Because the swipe layout is already refreshing, the loader skips the loading
     * panel, and hideLoading later stops the swipe indicator.
     */
    @Override
    public void onRefresh() {
        if(id_copa == 160)
            cargarEstadisticasWBC(actualPosition);
        else
            cargarEstadisticas(actualPosition);

    }


    /**
     * Callback for interaction events of this fragment.
     */
    public interface OnFragmentInteractionListener {
        /**
         * Receives the uri that onButtonPressed forwards.
         */
        void onFragmentInteraction(Uri uri);
    }


    /**
     * Loads category tipoLider from the minor-league endpoints built for league 162 or 131. It
     * sets the no-data panel from a connectivity check, shows progress, then queues one tagged
     * JsonObjectRequest whose listeners later rebuild mLiderList and the adapter. The request is
     * queued even when the device is offline, and whichever listener runs afterwards ends the
     * progress.
     */
    public void cargarEstadisticas(final int tipoLider) {

        // Casts the host to MainActivity to call isOnline, so this fragment must be hosted by
        // MainActivity. Each branch also sets the panel text first, so that an empty response
        // later shows the no-data message rather than a stale no-connection one.
        if (!((MainActivity)getActivity()).isOnline()) {
            ((TextView) mNoData.findViewById(R.id.tvMensaje)).setText(getString(R.string.no_conexion));
            // Offline, the no-connection message is made visible, but the code below still shows
            // progress and queues the request.
            mNoData.setVisibility(View.VISIBLE);
        }
        else {
            ((TextView) mNoData.findViewById(R.id.tvMensaje)).setText(getString(R.string.lideres_no_data));
            // Online, the panel starts hidden, and only an empty response shows it again. A
            // response that contains rows leaves the panel as this check set it.
            mNoData.setVisibility(View.GONE);
        }

        // A pull gesture already shows its own indicator, so the full panel is shown only for
        // spinner picks and the first load.
        if (!mSwipeRefreshLayout.isRefreshing())
            showLoading();


        // Assigned in exactly one case of the switch below; a tipoLider with no case leaves it
        // unused and queues nothing.
        JsonObjectRequest jsonReq;


        switch (tipoLider) {
            // Hitting by hits. This is the only case that checks id_copa for the root key; every
            // other case in this method reads the minor-league keys only.
            case TIPO_H:
                // The constructor that takes only a URL and two listeners sends a GET with no
                // body, and Volley calls the listeners on the main thread, which lets them touch
                // views.
                jsonReq = new JsonObjectRequest(
                        URL_H, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // hideLoading runs before parsing, so the panel and the swipe indicator
                        // clear even when parsing throws.
                        hideLoading();
                        try {
                            // A new list and adapter are installed before any parsing, so rows
                            // from the previous category never mix with the new ones. Rows are
                            // then added to the same list object the new adapter was given.
                            mLiderList = new ArrayList<>();
                            adapter = new LideresAdapter(getContext(), mLiderList);
                            recyclerView.setAdapter(adapter);

                            JSONObject queryResults;
                            // Chooses the root key by league: stats_sortable_player for 160 and
                            // milb_leader_hitting otherwise. onCreateView routes league 160 to
                            // cargarEstadisticasWBC, so in practice this method sees the
                            // minor-league key.
                            if(id_copa == 160)
                                queryResults = response.getJSONObject("stats_sortable_player").getJSONObject("queryResults");
                            else
                                queryResults = response.getJSONObject("milb_leader_hitting").getJSONObject("queryResults");
                            // totalSize decides between the no-data panel and parsing. getInt
                            // throws JSONException when the key is missing, which jumps to the
                            // catch and leaves the new list empty.
                            int count = queryResults.getInt("totalSize");
                            if (count <= 0) {
                                mNoData.setVisibility(View.VISIBLE);
                            } else {
                                // Each element of row becomes one Lider, kept in server order,
                                // which is already the ranking because the URL asks the server to
                                // sort by the category column.
                                JSONArray playerRows = queryResults.getJSONArray("row");
                                for (int i = 0; playerRows.length() > i; i++) {
                                    JSONObject jsonPlayerStatRows = playerRows.getJSONObject(i);
                                    Lider lider = new Lider();

                                    // Every field is read with getString, which throws when a key
                                    // is absent; a single missing field ends the loop, and later
                                    // rows are not added.
                                    lider.setPlayerId(jsonPlayerStatRows.getString("player_id"));
                                    // tipo records which category the row was loaded for, here H,
                                    // so that the adapter receives it together with the values.
                                    lider.setTipo("H");
                                    // Minor-league rows carry the abbreviation under team, whereas
                                    // the sortable feed in cargarEstadisticasWBC uses team_abbrev.
                                    lider.setTeamAbbrev(jsonPlayerStatRows.getString("team"));
                                    lider.setPos(jsonPlayerStatRows.getString("pos"));
                                    lider.setAb(jsonPlayerStatRows.getString("ab"));
                                    lider.setG(jsonPlayerStatRows.getString("g"));
                                    lider.setAvg(jsonPlayerStatRows.getString("avg"));
                                    lider.setHr(jsonPlayerStatRows.getString("hr"));
                                    lider.setRbi(jsonPlayerStatRows.getString("rbi"));
                                    lider.setSlg(jsonPlayerStatRows.getString("slg"));
                                    lider.setBb(jsonPlayerStatRows.getString("bb"));
                                    lider.setTb(jsonPlayerStatRows.getString("tb"));
                                    lider.setSo(jsonPlayerStatRows.getString("so"));
                                    lider.setR(jsonPlayerStatRows.getString("r"));
                                    lider.setSb(jsonPlayerStatRows.getString("sb"));
                                    lider.setH(jsonPlayerStatRows.getString("h"));
                                    // Doubles and triples arrive under the keys d and t.
                                    lider.setDoble(jsonPlayerStatRows.getString("d"));
                                    lider.setTriple(jsonPlayerStatRows.getString("t"));
                                    lider.setTeamName(jsonPlayerStatRows.getString("team_name"));
                                    lider.setTeamId(jsonPlayerStatRows.getString("team_id"));
                                    // Looks up a drawable by name: a team_id of 147 looks up
                                    // equipo147 in this package, and getIdentifier returns 0 when
                                    // no such drawable exists. getInt also accepts a numeric
                                    // string, so team_id may arrive quoted.
                                    lider.setLogoId(getResources().getIdentifier("equipo" + jsonPlayerStatRows.getInt("team_id"), "drawable", getActivity().getPackageName()));
                                    lider.setNameDisplayFirstLast(jsonPlayerStatRows.getString("name_display_first_last"));

                                    // Appended to the list the new adapter already holds; the view
                                    // is told about the additions only after the loop.
                                    mLiderList.add(lider);
                                }
                            }
                            // Redraws with the filled list. This call is skipped when parsing
                            // throws, because it sits inside the try.
                            adapter.notifyDataSetChanged();
                        } catch (JSONException e) {
                            // Parse errors are only printed, and the no-data panel is not shown
                            // for them.
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network or HTTP failures only log and end the progress. The list shown
                        // before the request stays as it was, because it is replaced only on
                        // success.
                        VolleyLog.d("Volley error", error.getMessage());
                        hideLoading();
                    }
                });

                // The TAG is what lets onDestroy cancel this request.
                AppController.getInstance().addToRequestQueue(jsonReq, TAG);
                break;
            // Runs, by URL_R, with the same steps as TIPO_H, except that the root key is always
            // milb_leader_hitting.
            case TIPO_R:
                jsonReq = new JsonObjectRequest(
                        URL_R, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        hideLoading();
                        try {
                            // Replacing the list and the adapter here, instead of clearing the old
                            // list, means a failed parse still leaves an empty list rather than
                            // the previous category's rows.
                            mLiderList = new ArrayList<>();
                            adapter = new LideresAdapter(getContext(), mLiderList);
                            recyclerView.setAdapter(adapter);

                            // Hitting rows always sit under milb_leader_hitting.queryResults,
                            // matching the hitting endpoint built in onCreateView.
                            JSONObject queryResults = response.getJSONObject("milb_leader_hitting").getJSONObject("queryResults");

                            int count = queryResults.getInt("totalSize");
                            // A totalSize of 0 or less shows the panel, which the online check has
                            // already given the no-data message.
                            if (count <= 0) {
                                mNoData.setVisibility(View.VISIBLE);
                            } else {
                                JSONArray playerRows = queryResults.getJSONArray("row");
                                for (int i = 0; playerRows.length() > i; i++) {
                                    JSONObject jsonPlayerStatRows = playerRows.getJSONObject(i);
                                    Lider lider = new Lider();
                                    lider.setPos(jsonPlayerStatRows.getString("pos"));
                                    // Tags each row as an R row; the hitting fields read
                                    // afterwards are the same set as in the TIPO_H case.
                                    lider.setTipo("R");
                                    lider.setPlayerId(jsonPlayerStatRows.getString("player_id"));
                                    lider.setTeamAbbrev(jsonPlayerStatRows.getString("team"));
                                    lider.setAb(jsonPlayerStatRows.getString("ab"));
                                    lider.setG(jsonPlayerStatRows.getString("g"));
                                    lider.setAvg(jsonPlayerStatRows.getString("avg"));
                                    lider.setHr(jsonPlayerStatRows.getString("hr"));
                                    lider.setRbi(jsonPlayerStatRows.getString("rbi"));
                                    lider.setSlg(jsonPlayerStatRows.getString("slg"));
                                    lider.setBb(jsonPlayerStatRows.getString("bb"));
                                    lider.setSo(jsonPlayerStatRows.getString("so"));
                                    lider.setR(jsonPlayerStatRows.getString("r"));
                                    lider.setTb(jsonPlayerStatRows.getString("tb"));
                                    lider.setSb(jsonPlayerStatRows.getString("sb"));
                                    lider.setH(jsonPlayerStatRows.getString("h"));
                                    lider.setDoble(jsonPlayerStatRows.getString("d"));
                                    lider.setTriple(jsonPlayerStatRows.getString("t"));
                                    lider.setTeamName(jsonPlayerStatRows.getString("team_name"));
                                    lider.setTeamId(jsonPlayerStatRows.getString("team_id"));
                                    // The same drawable lookup by team id as in the other cases;
                                    // an unknown team gives a logo id of 0.
                                    lider.setLogoId(getResources().getIdentifier("equipo" + jsonPlayerStatRows.getInt("team_id"), "drawable", getActivity().getPackageName()));
                                    lider.setNameDisplayFirstLast(jsonPlayerStatRows.getString("name_display_first_last"));

                                    mLiderList.add(lider);
                                }
                            }
                            // Runs only when the whole loop finished without an exception.
                            adapter.notifyDataSetChanged();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Failures leave the previous rows on screen; only the progress indicators
                        // are cleared.
                        VolleyLog.d("Volley error", error.getMessage());
                        hideLoading();
                    }
                });

                AppController.getInstance().addToRequestQueue(jsonReq, TAG);
                break;
            // Runs with URL_RBI and tags rows RBI; the server sorts by rbi descending, so row 0 is
            // the leader.
            case TIPO_RBI:
                jsonReq = new JsonObjectRequest(
                        URL_RBI, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        hideLoading();
                        try {
                            mLiderList = new ArrayList<>();
                            adapter = new LideresAdapter(getContext(), mLiderList);
                            recyclerView.setAdapter(adapter);

                            // Hitting root key; a response whose top level lacks it throws before
                            // totalSize is read.
                            JSONObject queryResults = response.getJSONObject("milb_leader_hitting").getJSONObject("queryResults");

                            int count = queryResults.getInt("totalSize");
                            if (count <= 0) {
                                mNoData.setVisibility(View.VISIBLE);
                            } else {
                                JSONArray playerRows = queryResults.getJSONArray("row");
                                for (int i = 0; playerRows.length() > i; i++) {
                                    JSONObject jsonPlayerStatRows = playerRows.getJSONObject(i);
                                    Lider lider = new Lider();

                                    lider.setPos(jsonPlayerStatRows.getString("pos"));
                                    // Tags the row with the category it was loaded for, so the
                                    // adapter can tell which value is the leading one.
                                    lider.setTipo("RBI");
                                    lider.setPlayerId(jsonPlayerStatRows.getString("player_id"));
                                    lider.setTeamAbbrev(jsonPlayerStatRows.getString("team"));
                                    lider.setAb(jsonPlayerStatRows.getString("ab"));
                                    lider.setG(jsonPlayerStatRows.getString("g"));
                                    lider.setAvg(jsonPlayerStatRows.getString("avg"));
                                    lider.setHr(jsonPlayerStatRows.getString("hr"));
                                    lider.setRbi(jsonPlayerStatRows.getString("rbi"));
                                    lider.setSlg(jsonPlayerStatRows.getString("slg"));
                                    lider.setBb(jsonPlayerStatRows.getString("bb"));
                                    lider.setSo(jsonPlayerStatRows.getString("so"));
                                    lider.setR(jsonPlayerStatRows.getString("r"));
                                    lider.setSb(jsonPlayerStatRows.getString("sb"));
                                    lider.setH(jsonPlayerStatRows.getString("h"));
                                    lider.setDoble(jsonPlayerStatRows.getString("d"));
                                    // Total bases under tb; the set of keys read matches the other
                                    // hitting cases even though the order of the calls differs.
                                    lider.setTb(jsonPlayerStatRows.getString("tb"));
                                    lider.setTriple(jsonPlayerStatRows.getString("t"));
                                    lider.setTeamName(jsonPlayerStatRows.getString("team_name"));
                                    lider.setTeamId(jsonPlayerStatRows.getString("team_id"));
                                    lider.setLogoId(getResources().getIdentifier("equipo" + jsonPlayerStatRows.getInt("team_id"), "drawable", getActivity().getPackageName()));
                                    lider.setNameDisplayFirstLast(jsonPlayerStatRows.getString("name_display_first_last"));

                                    mLiderList.add(lider);
                                }
                            }
                            // Notifies the adapter once after the loop instead of once per row.
                            adapter.notifyDataSetChanged();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        VolleyLog.d("Volley error", error.getMessage());
                        hideLoading();
                    }
                });

                AppController.getInstance().addToRequestQueue(jsonReq, TAG);
                break;

            // Runs with URL_AVG and tags rows AVG; the average is kept as the string the server
            // sends and is never parsed into a number here.
            case TIPO_AVG:
                jsonReq = new JsonObjectRequest(
                        URL_AVG, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        hideLoading();
                        try {
                            mLiderList = new ArrayList<>();
                            adapter = new LideresAdapter(getContext(), mLiderList);
                            recyclerView.setAdapter(adapter);

                            // Reads the hitting root key; this case expects the same row layout as
                            // the other hitting categories.
                            JSONObject queryResults = response.getJSONObject("milb_leader_hitting").getJSONObject("queryResults");

                            int count = queryResults.getInt("totalSize");
                            if (count <= 0) {
                                mNoData.setVisibility(View.VISIBLE);
                            } else {
                                JSONArray playerRows = queryResults.getJSONArray("row");
                                for (int i = 0; playerRows.length() > i; i++) {
                                    JSONObject jsonPlayerStatRows = playerRows.getJSONObject(i);
                                    Lider lider = new Lider();

                                    lider.setPos(jsonPlayerStatRows.getString("pos"));
                                    lider.setPlayerId(jsonPlayerStatRows.getString("player_id"));
                                    // Tags the row AVG; the surrounding field reads differ from
                                    // the other hitting cases only in their order.
                                    lider.setTipo("AVG");
                                    lider.setTeamAbbrev(jsonPlayerStatRows.getString("team"));
                                    lider.setAb(jsonPlayerStatRows.getString("ab"));
                                    lider.setG(jsonPlayerStatRows.getString("g"));
                                    lider.setAvg(jsonPlayerStatRows.getString("avg"));
                                    lider.setHr(jsonPlayerStatRows.getString("hr"));
                                    lider.setRbi(jsonPlayerStatRows.getString("rbi"));
                                    lider.setSlg(jsonPlayerStatRows.getString("slg"));
                                    lider.setBb(jsonPlayerStatRows.getString("bb"));
                                    lider.setSo(jsonPlayerStatRows.getString("so"));
                                    lider.setR(jsonPlayerStatRows.getString("r"));
                                    lider.setSb(jsonPlayerStatRows.getString("sb"));
                                    lider.setH(jsonPlayerStatRows.getString("h"));
                                    lider.setDoble(jsonPlayerStatRows.getString("d"));
                                    lider.setTriple(jsonPlayerStatRows.getString("t"));
                                    lider.setTb(jsonPlayerStatRows.getString("tb"));
                                    lider.setTeamName(jsonPlayerStatRows.getString("team_name"));
                                    lider.setTeamId(jsonPlayerStatRows.getString("team_id"));
                                    lider.setLogoId(getResources().getIdentifier("equipo" + jsonPlayerStatRows.getInt("team_id"), "drawable", getActivity().getPackageName()));
                                    lider.setNameDisplayFirstLast(jsonPlayerStatRows.getString("name_display_first_last"));

                                    mLiderList.add(lider);
                                }
                            }
                            // Shows the parsed rows; on an exception this call is skipped.
                            adapter.notifyDataSetChanged();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The error listener always calls hideLoading, so a failed request never
                        // leaves the loading panel visible.
                        VolleyLog.d("Volley error", error.getMessage());
                        hideLoading();
                    }
                });

                AppController.getInstance().addToRequestQueue(jsonReq, TAG);
                break;
            // Runs with URL_HR, sorted by hr descending, and tags rows HR.
            case TIPO_HR:
                jsonReq = new JsonObjectRequest(
                        URL_HR, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        hideLoading();
                        try {
                            mLiderList = new ArrayList<>();
                            adapter = new LideresAdapter(getContext(), mLiderList);
                            recyclerView.setAdapter(adapter);

                            // Hitting root key, shared by all six hitting categories.
                            JSONObject queryResults = response.getJSONObject("milb_leader_hitting").getJSONObject("queryResults");

                            int count = queryResults.getInt("totalSize");
                            if (count <= 0) {
                                mNoData.setVisibility(View.VISIBLE);
                            } else {
                                JSONArray playerRows = queryResults.getJSONArray("row");
                                for (int i = 0; playerRows.length() > i; i++) {
                                    JSONObject jsonPlayerStatRows = playerRows.getJSONObject(i);
                                    Lider lider = new Lider();

                                    lider.setPos(jsonPlayerStatRows.getString("pos"));
                                    // Tags the row HR; its home-run value comes from the hr key,
                                    // as in every other category.
                                    lider.setTipo("HR");
                                    lider.setPlayerId(jsonPlayerStatRows.getString("player_id"));
                                    lider.setTeamAbbrev(jsonPlayerStatRows.getString("team"));
                                    lider.setAb(jsonPlayerStatRows.getString("ab"));
                                    lider.setG(jsonPlayerStatRows.getString("g"));
                                    lider.setAvg(jsonPlayerStatRows.getString("avg"));
                                    lider.setHr(jsonPlayerStatRows.getString("hr"));
                                    lider.setRbi(jsonPlayerStatRows.getString("rbi"));
                                    lider.setSlg(jsonPlayerStatRows.getString("slg"));
                                    lider.setBb(jsonPlayerStatRows.getString("bb"));
                                    lider.setSo(jsonPlayerStatRows.getString("so"));
                                    lider.setR(jsonPlayerStatRows.getString("r"));
                                    lider.setSb(jsonPlayerStatRows.getString("sb"));
                                    lider.setH(jsonPlayerStatRows.getString("h"));
                                    lider.setDoble(jsonPlayerStatRows.getString("d"));
                                    lider.setTriple(jsonPlayerStatRows.getString("t"));
                                    lider.setTb(jsonPlayerStatRows.getString("tb"));
                                    lider.setTeamName(jsonPlayerStatRows.getString("team_name"));
                                    lider.setTeamId(jsonPlayerStatRows.getString("team_id"));
                                    lider.setLogoId(getResources().getIdentifier("equipo" + jsonPlayerStatRows.getInt("team_id"), "drawable", getActivity().getPackageName()));
                                    lider.setNameDisplayFirstLast(jsonPlayerStatRows.getString("name_display_first_last"));

                                    mLiderList.add(lider);
                                }
                            }
                            // Called after all rows have been added to the list the adapter was
                            // built over.
                            adapter.notifyDataSetChanged();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        VolleyLog.d("Volley error", error.getMessage());
                        hideLoading();
                    }
                });

                AppController.getInstance().addToRequestQueue(jsonReq, TAG);
                break;
            // Runs with URL_SB, sorted by sb descending, and tags rows SB; this is the last
            // hitting category.
            case TIPO_SB:
                jsonReq = new JsonObjectRequest(
                        URL_SB, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        hideLoading();
                        try {
                            mLiderList = new ArrayList<>();
                            adapter = new LideresAdapter(getContext(), mLiderList);
                            recyclerView.setAdapter(adapter);

                            // Hitting root key for the stolen-base leaders.
                            JSONObject queryResults = response.getJSONObject("milb_leader_hitting").getJSONObject("queryResults");

                            int count = queryResults.getInt("totalSize");
                            if (count <= 0) {
                                mNoData.setVisibility(View.VISIBLE);
                            } else {
                                JSONArray playerRows = queryResults.getJSONArray("row");
                                for (int i = 0; playerRows.length() > i; i++) {
                                    JSONObject jsonPlayerStatRows = playerRows.getJSONObject(i);
                                    Lider lider = new Lider();

                                    lider.setPos(jsonPlayerStatRows.getString("pos"));
                                    // Tags the row SB; the stolen-base count is read from the sb
                                    // key below.
                                    lider.setTipo("SB");
                                    lider.setPlayerId(jsonPlayerStatRows.getString("player_id"));
                                    lider.setTeamAbbrev(jsonPlayerStatRows.getString("team"));
                                    lider.setAb(jsonPlayerStatRows.getString("ab"));
                                    lider.setG(jsonPlayerStatRows.getString("g"));
                                    lider.setAvg(jsonPlayerStatRows.getString("avg"));
                                    lider.setHr(jsonPlayerStatRows.getString("hr"));
                                    lider.setRbi(jsonPlayerStatRows.getString("rbi"));
                                    lider.setSlg(jsonPlayerStatRows.getString("slg"));
                                    lider.setBb(jsonPlayerStatRows.getString("bb"));
                                    lider.setSo(jsonPlayerStatRows.getString("so"));
                                    lider.setR(jsonPlayerStatRows.getString("r"));
                                    lider.setSb(jsonPlayerStatRows.getString("sb"));
                                    lider.setH(jsonPlayerStatRows.getString("h"));
                                    lider.setTb(jsonPlayerStatRows.getString("tb"));
                                    lider.setDoble(jsonPlayerStatRows.getString("d"));
                                    lider.setTriple(jsonPlayerStatRows.getString("t"));
                                    lider.setTeamName(jsonPlayerStatRows.getString("team_name"));
                                    lider.setTeamId(jsonPlayerStatRows.getString("team_id"));
                                    lider.setLogoId(getResources().getIdentifier("equipo" + jsonPlayerStatRows.getInt("team_id"), "drawable", getActivity().getPackageName()));
                                    lider.setNameDisplayFirstLast(jsonPlayerStatRows.getString("name_display_first_last"));

                                    mLiderList.add(lider);
                                }
                            }
                            // Refreshes the list once all stolen-base rows are in place.
                            adapter.notifyDataSetChanged();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Only logs the failure; the no-data panel is left as the online check set
                        // it.
                        VolleyLog.d("Volley error", error.getMessage());
                        hideLoading();
                    }
                });

                AppController.getInstance().addToRequestQueue(jsonReq, TAG);
                break;
            // First pitching case. The root key becomes milb_leader_pitching, and the fields
            // switch to pitching ones: era, sv, w, l, gs, ip, er and whip.
            case TIPO_ERA:
                jsonReq = new JsonObjectRequest(
                        URL_ERA, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        hideLoading();
                        try {
                            mLiderList = new ArrayList<>();
                            adapter = new LideresAdapter(getContext(), mLiderList);
                            recyclerView.setAdapter(adapter);

                            // Pitching rows sit under milb_leader_pitching.queryResults, matching
                            // the pitching endpoint built in onCreateView.
                            JSONObject queryResults = response.getJSONObject("milb_leader_pitching").getJSONObject("queryResults");

                            int count = queryResults.getInt("totalSize");
                            if (count <= 0) {
                                mNoData.setVisibility(View.VISIBLE);
                            } else {
                                JSONArray playerRows = queryResults.getJSONArray("row");
                                for (int i = 0; playerRows.length() > i; i++) {
                                    JSONObject jsonPlayerStatRows = playerRows.getJSONObject(i);
                                    Lider lider = new Lider();

                                    // The position is fixed to P for every pitching row rather
                                    // than read from the response.
                                    lider.setPos("P");
                                    lider.setPlayerId(jsonPlayerStatRows.getString("player_id"));
                                    // Tags the row ERA; since URL_ERA sorts ascending, row 0 holds
                                    // the lowest ERA.
                                    lider.setTipo("ERA");
                                    lider.setTeamAbbrev(jsonPlayerStatRows.getString("team"));
                                    lider.setEra(jsonPlayerStatRows.getString("era"));
                                    lider.setSv(jsonPlayerStatRows.getString("sv"));
                                    lider.setW(jsonPlayerStatRows.getString("w"));
                                    lider.setL(jsonPlayerStatRows.getString("l"));
                                    lider.setG(jsonPlayerStatRows.getString("g"));
                                    // avg is read with optString, so a row without it still
                                    // parses, while every other field uses getString and would
                                    // throw.
                                    lider.setAvg(jsonPlayerStatRows.optString("avg"));
                                    lider.setGs(jsonPlayerStatRows.getString("gs"));
                                    lider.setIp(jsonPlayerStatRows.getString("ip"));
                                    lider.setH(jsonPlayerStatRows.getString("h"));
                                    lider.setR(jsonPlayerStatRows.getString("r"));
                                    lider.setEr(jsonPlayerStatRows.getString("er"));
                                    lider.setHr(jsonPlayerStatRows.getString("hr"));
                                    lider.setBb(jsonPlayerStatRows.getString("bb"));
                                    lider.setSo(jsonPlayerStatRows.getString("so"));
                                    // WHIP, like every other pitching value, is stored as a
                                    // string.
                                    lider.setWhip(jsonPlayerStatRows.getString("whip"));
                                    lider.setTeamName(jsonPlayerStatRows.getString("team_name"));
                                    lider.setTeamId(jsonPlayerStatRows.getString("team_id"));
                                    lider.setLogoId(getResources().getIdentifier("equipo" + jsonPlayerStatRows.getInt("team_id"), "drawable", getActivity().getPackageName()));
                                    lider.setNameDisplayFirstLast(jsonPlayerStatRows.getString("name_display_first_last"));

                                    mLiderList.add(lider);
                                }
                            }
                            // Publishes the pitching rows to the newly set adapter.
                            adapter.notifyDataSetChanged();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        VolleyLog.d("Volley error", error.getMessage());
                        hideLoading();
                    }
                });

                AppController.getInstance().addToRequestQueue(jsonReq, TAG);
                break;
            // Runs with URL_SV, sorted by sv descending, and tags rows SV.
            case TIPO_SV:
                jsonReq = new JsonObjectRequest(
                        URL_SV, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        hideLoading();
                        try {
                            mLiderList = new ArrayList<>();
                            adapter = new LideresAdapter(getContext(), mLiderList);
                            recyclerView.setAdapter(adapter);

                            // Pitching root key; the same row layout is expected as in the ERA
                            // case.
                            JSONObject queryResults = response.getJSONObject("milb_leader_pitching").getJSONObject("queryResults");


                            int count = queryResults.getInt("totalSize");
                            if (count <= 0) {
                                mNoData.setVisibility(View.VISIBLE);
                            } else {
                                JSONArray playerRows = queryResults.getJSONArray("row");
                                for (int i = 0; playerRows.length() > i; i++) {
                                    JSONObject jsonPlayerStatRows = playerRows.getJSONObject(i);
                                    Lider lider = new Lider();

                                    lider.setPos("P");
                                    lider.setPlayerId(jsonPlayerStatRows.getString("player_id"));
                                    lider.setTeamAbbrev(jsonPlayerStatRows.getString("team"));
                                    lider.setEra(jsonPlayerStatRows.getString("era"));
                                    lider.setSv(jsonPlayerStatRows.getString("sv"));
                                    // Tags the row SV; all pitching columns are still read, so the
                                    // adapter has the full line for each pitcher.
                                    lider.setTipo("SV");
                                    lider.setW(jsonPlayerStatRows.getString("w"));
                                    lider.setL(jsonPlayerStatRows.getString("l"));
                                    lider.setG(jsonPlayerStatRows.getString("g"));
                                    lider.setGs(jsonPlayerStatRows.getString("gs"));
                                    lider.setIp(jsonPlayerStatRows.getString("ip"));
                                    // Optional read: a missing avg leaves the row valid, unlike
                                    // the getString reads around it.
                                    lider.setAvg(jsonPlayerStatRows.optString("avg"));
                                    lider.setH(jsonPlayerStatRows.getString("h"));
                                    lider.setR(jsonPlayerStatRows.getString("r"));
                                    lider.setEr(jsonPlayerStatRows.getString("er"));
                                    lider.setHr(jsonPlayerStatRows.getString("hr"));
                                    lider.setBb(jsonPlayerStatRows.getString("bb"));
                                    lider.setSo(jsonPlayerStatRows.getString("so"));
                                    lider.setWhip(jsonPlayerStatRows.getString("whip"));
                                    lider.setTeamName(jsonPlayerStatRows.getString("team_name"));
                                    lider.setTeamId(jsonPlayerStatRows.getString("team_id"));
                                    lider.setLogoId(getResources().getIdentifier("equipo" + jsonPlayerStatRows.getInt("team_id"), "drawable", getActivity().getPackageName()));
                                    lider.setNameDisplayFirstLast(jsonPlayerStatRows.getString("name_display_first_last"));

                                    mLiderList.add(lider);
                                }
                            }
                            // Runs only when every row parsed.
                            adapter.notifyDataSetChanged();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        VolleyLog.d("Volley error", error.getMessage());
                        hideLoading();
                    }
                });

                AppController.getInstance().addToRequestQueue(jsonReq, TAG);
                break;
            // Runs with URL_W, sorted by w descending, and tags rows W.
            case TIPO_W:
                jsonReq = new JsonObjectRequest(
                        URL_W, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        hideLoading();
                        try {
                            mLiderList = new ArrayList<>();
                            adapter = new LideresAdapter(getContext(), mLiderList);
                            recyclerView.setAdapter(adapter);

                            // Pitching root key for the wins leaders.
                            JSONObject queryResults = response.getJSONObject("milb_leader_pitching").getJSONObject("queryResults");
                            int count = queryResults.getInt("totalSize");
                            if (count <= 0) {
                                mNoData.setVisibility(View.VISIBLE);
                            } else {
                                JSONArray playerRows = queryResults.getJSONArray("row");
                                for (int i = 0; playerRows.length() > i; i++) {
                                    JSONObject jsonPlayerStatRows = playerRows.getJSONObject(i);
                                    Lider lider = new Lider();

                                    lider.setPos("P");
                                    // Tags the row W; the wins value comes from the w key.
                                    lider.setTipo("W");
                                    lider.setPlayerId(jsonPlayerStatRows.getString("player_id"));
                                    lider.setTeamAbbrev(jsonPlayerStatRows.getString("team"));
                                    lider.setEra(jsonPlayerStatRows.getString("era"));
                                    lider.setSv(jsonPlayerStatRows.getString("sv"));
                                    lider.setW(jsonPlayerStatRows.getString("w"));
                                    lider.setL(jsonPlayerStatRows.getString("l"));
                                    lider.setG(jsonPlayerStatRows.getString("g"));
                                    lider.setGs(jsonPlayerStatRows.getString("gs"));
                                    lider.setIp(jsonPlayerStatRows.getString("ip"));
                                    lider.setH(jsonPlayerStatRows.getString("h"));
                                    lider.setR(jsonPlayerStatRows.getString("r"));
                                    lider.setEr(jsonPlayerStatRows.getString("er"));
                                    lider.setHr(jsonPlayerStatRows.getString("hr"));
                                    lider.setBb(jsonPlayerStatRows.getString("bb"));
                                    lider.setSo(jsonPlayerStatRows.getString("so"));
                                    // avg is the only optional key in pitching rows; the other
                                    // keys must all be present.
                                    lider.setAvg(jsonPlayerStatRows.optString("avg"));
                                    lider.setWhip(jsonPlayerStatRows.getString("whip"));
                                    lider.setTeamName(jsonPlayerStatRows.getString("team_name"));
                                    lider.setTeamId(jsonPlayerStatRows.getString("team_id"));
                                    lider.setLogoId(getResources().getIdentifier("equipo" + jsonPlayerStatRows.getInt("team_id"), "drawable", getActivity().getPackageName()));
                                    lider.setNameDisplayFirstLast(jsonPlayerStatRows.getString("name_display_first_last"));

                                    mLiderList.add(lider);
                                }
                            }
                            // Shows the wins leaders once the loop completes.
                            adapter.notifyDataSetChanged();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        VolleyLog.d("Volley error", error.getMessage());
                        hideLoading();
                    }
                });

                AppController.getInstance().addToRequestQueue(jsonReq, TAG);
                break;
            // Runs with URL_L, sorted by l descending, so the pitcher with the most losses comes
            // first, and tags rows L.
            case TIPO_L:
                jsonReq = new JsonObjectRequest(
                        URL_L, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        hideLoading();
                        try {
                            mLiderList = new ArrayList<>();
                            adapter = new LideresAdapter(getContext(), mLiderList);
                            recyclerView.setAdapter(adapter);


                            // Pitching root key for the losses leaders.
                            JSONObject queryResults = response.getJSONObject("milb_leader_pitching").getJSONObject("queryResults");


                            int count = queryResults.getInt("totalSize");
                            if (count <= 0) {
                                mNoData.setVisibility(View.VISIBLE);
                            } else {
                                JSONArray playerRows = queryResults.getJSONArray("row");
                                for (int i = 0; playerRows.length() > i; i++) {
                                    JSONObject jsonPlayerStatRows = playerRows.getJSONObject(i);
                                    Lider lider = new Lider();

                                    lider.setPos("P");
                                    lider.setPlayerId(jsonPlayerStatRows.getString("player_id"));
                                    // Tags the row L; the losses value comes from the l key.
                                    lider.setTipo("L");
                                    lider.setTeamAbbrev(jsonPlayerStatRows.getString("team"));
                                    lider.setEra(jsonPlayerStatRows.getString("era"));
                                    lider.setSv(jsonPlayerStatRows.getString("sv"));
                                    lider.setW(jsonPlayerStatRows.getString("w"));
                                    lider.setL(jsonPlayerStatRows.getString("l"));
                                    lider.setG(jsonPlayerStatRows.getString("g"));
                                    lider.setGs(jsonPlayerStatRows.getString("gs"));
                                    lider.setAvg(jsonPlayerStatRows.optString("avg"));
                                    lider.setIp(jsonPlayerStatRows.getString("ip"));
                                    lider.setH(jsonPlayerStatRows.getString("h"));
                                    lider.setR(jsonPlayerStatRows.getString("r"));
                                    lider.setEr(jsonPlayerStatRows.getString("er"));
                                    lider.setHr(jsonPlayerStatRows.getString("hr"));
                                    lider.setBb(jsonPlayerStatRows.getString("bb"));
                                    lider.setSo(jsonPlayerStatRows.getString("so"));
                                    lider.setWhip(jsonPlayerStatRows.getString("whip"));
                                    lider.setTeamName(jsonPlayerStatRows.getString("team_name"));
                                    lider.setTeamId(jsonPlayerStatRows.getString("team_id"));
                                    lider.setLogoId(getResources().getIdentifier("equipo" + jsonPlayerStatRows.getInt("team_id"), "drawable", getActivity().getPackageName()));
                                    lider.setNameDisplayFirstLast(jsonPlayerStatRows.getString("name_display_first_last"));

                                    mLiderList.add(lider);
                                }
                            }
                            // Skipped when any row throws, like in every case.
                            adapter.notifyDataSetChanged();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        VolleyLog.d("Volley error", error.getMessage());
                        hideLoading();
                    }
                });

                AppController.getInstance().addToRequestQueue(jsonReq, TAG);
                break;
            // Runs with URL_SO, sorted by so descending, and tags rows SO; this is the last
            // category code.
            case TIPO_SO:
                jsonReq = new JsonObjectRequest(
                        URL_SO, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        hideLoading();
                        try {
                            mLiderList = new ArrayList<>();
                            adapter = new LideresAdapter(getContext(), mLiderList);
                            recyclerView.setAdapter(adapter);
                            // Pitching root key for the strikeout leaders.
                            JSONObject queryResults = response.getJSONObject("milb_leader_pitching").getJSONObject("queryResults");

                            int count = queryResults.getInt("totalSize");
                            if (count <= 0) {
                                mNoData.setVisibility(View.VISIBLE);
                            } else {
                                JSONArray playerRows = queryResults.getJSONArray("row");
                                for (int i = 0; playerRows.length() > i; i++) {
                                    JSONObject jsonPlayerStatRows = playerRows.getJSONObject(i);
                                    Lider lider = new Lider();

                                    lider.setPos("P");
                                    lider.setPlayerId(jsonPlayerStatRows.getString("player_id"));
                                    lider.setTeamAbbrev(jsonPlayerStatRows.getString("team"));
                                    lider.setEra(jsonPlayerStatRows.getString("era"));
                                    // Tags the row SO; so here counts a pitcher's strikeouts, read
                                    // from the same key as a hitter's.
                                    lider.setTipo("SO");
                                    lider.setSv(jsonPlayerStatRows.getString("sv"));
                                    lider.setW(jsonPlayerStatRows.getString("w"));
                                    lider.setL(jsonPlayerStatRows.getString("l"));
                                    lider.setG(jsonPlayerStatRows.getString("g"));
                                    lider.setGs(jsonPlayerStatRows.getString("gs"));
                                    lider.setIp(jsonPlayerStatRows.getString("ip"));
                                    lider.setH(jsonPlayerStatRows.getString("h"));
                                    lider.setR(jsonPlayerStatRows.getString("r"));
                                    lider.setEr(jsonPlayerStatRows.getString("er"));
                                    lider.setHr(jsonPlayerStatRows.getString("hr"));
                                    lider.setBb(jsonPlayerStatRows.getString("bb"));
                                    lider.setAvg(jsonPlayerStatRows.optString("avg"));
                                    lider.setSo(jsonPlayerStatRows.getString("so"));
                                    lider.setWhip(jsonPlayerStatRows.getString("whip"));
                                    lider.setTeamName(jsonPlayerStatRows.getString("team_name"));
                                    lider.setTeamId(jsonPlayerStatRows.getString("team_id"));
                                    lider.setLogoId(getResources().getIdentifier("equipo" + jsonPlayerStatRows.getInt("team_id"), "drawable", getActivity().getPackageName()));
                                    lider.setNameDisplayFirstLast(jsonPlayerStatRows.getString("name_display_first_last"));


                                    mLiderList.add(lider);
                                }
                            }
                            // Publishes the strikeout rows.
                            adapter.notifyDataSetChanged();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Logs the error message and clears progress; the list is not touched.
                        VolleyLog.d("Volley error", error.getMessage());
                        hideLoading();
                    }
                });

                AppController.getInstance().addToRequestQueue(jsonReq, TAG);
                break;
        }
    }

    /**
     * Counterpart of cargarEstadisticas for league 160, with the same connectivity check, progress
     * handling and one tagged request per category. Every response, hitting or pitching, is read
     * from stats_sortable_player, and the rows carry the team abbreviation under team_abbrev.
     * Hitting and pitching differ only in the stat_type of the URL and the fields parsed.
     */
    public void cargarEstadisticasWBC(final int tipoLider) {

        // Same MainActivity cast and panel text setup as in cargarEstadisticas, so an empty
        // response shows the no-data message.
        if (!((MainActivity)getActivity()).isOnline()) {
            ((TextView) mNoData.findViewById(R.id.tvMensaje)).setText(getString(R.string.no_conexion));
            mNoData.setVisibility(View.VISIBLE);
        }
        else {
            ((TextView) mNoData.findViewById(R.id.tvMensaje)).setText(getString(R.string.lideres_no_data));
            // Online, the panel is hidden until a response reports no rows.
            mNoData.setVisibility(View.GONE);
        }

        // Skips the full panel when a pull gesture already shows progress.
        if (!mSwipeRefreshLayout.isRefreshing())
            showLoading();


        // Set by exactly one case below; a code outside 0 to 10 leaves it unused.
        JsonObjectRequest jsonReq;


        switch (tipoLider) {
            // Hitting by hits from the sortable feed.
            case TIPO_H:
                jsonReq = new JsonObjectRequest(
                        URL_H, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Clears progress before parsing, so a malformed response still ends the
                        // loading state.
                        hideLoading();
                        try {
                            // Swapping in a new list and adapter drops any rows from the previous
                            // category before the new ones are added.
                            mLiderList = new ArrayList<>();
                            adapter = new LideresAdapter(getContext(), mLiderList);
                            recyclerView.setAdapter(adapter);

                            // The sortable feed uses one root key for every category, unlike the
                            // split hitting and pitching keys of the minor-league endpoints.
                            JSONObject queryResults = response.getJSONObject("stats_sortable_player").getJSONObject("queryResults");
                            int count = queryResults.getInt("totalSize");
                            if (count <= 0) {
                                mNoData.setVisibility(View.VISIBLE);
                            } else {
                                JSONArray playerRows = queryResults.getJSONArray("row");
                                for (int i = 0; playerRows.length() > i; i++) {
                                    JSONObject jsonPlayerStatRows = playerRows.getJSONObject(i);
                                    Lider lider = new Lider();

                                    lider.setPlayerId(jsonPlayerStatRows.getString("player_id"));
                                    lider.setTipo("H");
                                    // The sortable feed names the abbreviation team_abbrev;
                                    // reading team here would throw and abort the loop.
                                    lider.setTeamAbbrev(jsonPlayerStatRows.getString("team_abbrev"));
                                    lider.setPos(jsonPlayerStatRows.getString("pos"));
                                    lider.setAb(jsonPlayerStatRows.getString("ab"));
                                    lider.setG(jsonPlayerStatRows.getString("g"));
                                    lider.setAvg(jsonPlayerStatRows.getString("avg"));
                                    lider.setHr(jsonPlayerStatRows.getString("hr"));
                                    lider.setRbi(jsonPlayerStatRows.getString("rbi"));
                                    lider.setSlg(jsonPlayerStatRows.getString("slg"));
                                    lider.setBb(jsonPlayerStatRows.getString("bb"));
                                    lider.setTb(jsonPlayerStatRows.getString("tb"));
                                    lider.setSo(jsonPlayerStatRows.getString("so"));
                                    lider.setR(jsonPlayerStatRows.getString("r"));
                                    lider.setSb(jsonPlayerStatRows.getString("sb"));
                                    lider.setH(jsonPlayerStatRows.getString("h"));
                                    lider.setDoble(jsonPlayerStatRows.getString("d"));
                                    lider.setTriple(jsonPlayerStatRows.getString("t"));
                                    lider.setTeamName(jsonPlayerStatRows.getString("team_name"));
                                    lider.setTeamId(jsonPlayerStatRows.getString("team_id"));
                                    // Looks up a drawable named equipo plus the team id; 0 is
                                    // stored when the package has no such drawable.
                                    lider.setLogoId(getResources().getIdentifier("equipo" + jsonPlayerStatRows.getInt("team_id"), "drawable", getActivity().getPackageName()));
                                    lider.setNameDisplayFirstLast(jsonPlayerStatRows.getString("name_display_first_last"));

                                    mLiderList.add(lider);
                                }
                            }
                            // Redraws once after all rows are added.
                            adapter.notifyDataSetChanged();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Logs and clears progress; the previous rows stay visible.
                        VolleyLog.d("Volley error", error.getMessage());
                        hideLoading();
                    }
                });

                // The request is tagged so onDestroy can cancel it.
                AppController.getInstance().addToRequestQueue(jsonReq, TAG);
                break;
            // Runs with URL_R from the sortable feed and tags rows R.
            case TIPO_R:
                jsonReq = new JsonObjectRequest(
                        URL_R, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        hideLoading();
                        try {
                            mLiderList = new ArrayList<>();
                            adapter = new LideresAdapter(getContext(), mLiderList);
                            recyclerView.setAdapter(adapter);

                            // Same sortable root key as every case in this method.
                            JSONObject queryResults = response.getJSONObject("stats_sortable_player").getJSONObject("queryResults");

                            int count = queryResults.getInt("totalSize");
                            if (count <= 0) {
                                mNoData.setVisibility(View.VISIBLE);
                            } else {
                                JSONArray playerRows = queryResults.getJSONArray("row");
                                for (int i = 0; playerRows.length() > i; i++) {
                                    JSONObject jsonPlayerStatRows = playerRows.getJSONObject(i);
                                    Lider lider = new Lider();

                                    lider.setPos(jsonPlayerStatRows.getString("pos"));
                                    lider.setTipo("R");
                                    lider.setPlayerId(jsonPlayerStatRows.getString("player_id"));
                                    // team_abbrev again, as in every case of this method.
                                    lider.setTeamAbbrev(jsonPlayerStatRows.getString("team_abbrev"));
                                    lider.setAb(jsonPlayerStatRows.getString("ab"));
                                    lider.setG(jsonPlayerStatRows.getString("g"));
                                    lider.setAvg(jsonPlayerStatRows.getString("avg"));
                                    lider.setHr(jsonPlayerStatRows.getString("hr"));
                                    lider.setRbi(jsonPlayerStatRows.getString("rbi"));
                                    lider.setSlg(jsonPlayerStatRows.getString("slg"));
                                    lider.setBb(jsonPlayerStatRows.getString("bb"));
                                    lider.setSo(jsonPlayerStatRows.getString("so"));
                                    lider.setR(jsonPlayerStatRows.getString("r"));
                                    lider.setTb(jsonPlayerStatRows.getString("tb"));
                                    lider.setSb(jsonPlayerStatRows.getString("sb"));
                                    lider.setH(jsonPlayerStatRows.getString("h"));
                                    lider.setDoble(jsonPlayerStatRows.getString("d"));
                                    lider.setTriple(jsonPlayerStatRows.getString("t"));
                                    lider.setTeamName(jsonPlayerStatRows.getString("team_name"));
                                    lider.setTeamId(jsonPlayerStatRows.getString("team_id"));
                                    lider.setLogoId(getResources().getIdentifier("equipo" + jsonPlayerStatRows.getInt("team_id"), "drawable", getActivity().getPackageName()));
                                    lider.setNameDisplayFirstLast(jsonPlayerStatRows.getString("name_display_first_last"));

                                    mLiderList.add(lider);
                                }
                            }
                            // Runs only when no JSONException was thrown.
                            adapter.notifyDataSetChanged();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        VolleyLog.d("Volley error", error.getMessage());
                        hideLoading();
                    }
                });

                AppController.getInstance().addToRequestQueue(jsonReq, TAG);
                break;
            // Runs with URL_RBI and tags rows RBI.
            case TIPO_RBI:
                jsonReq = new JsonObjectRequest(
                        URL_RBI, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        hideLoading();
                        try {
                            mLiderList = new ArrayList<>();
                            adapter = new LideresAdapter(getContext(), mLiderList);
                            recyclerView.setAdapter(adapter);

                            // Sortable root key for the RBI leaders.
                            JSONObject queryResults = response.getJSONObject("stats_sortable_player").getJSONObject("queryResults");

                            int count = queryResults.getInt("totalSize");
                            if (count <= 0) {
                                mNoData.setVisibility(View.VISIBLE);
                            } else {
                                JSONArray playerRows = queryResults.getJSONArray("row");
                                for (int i = 0; playerRows.length() > i; i++) {
                                    JSONObject jsonPlayerStatRows = playerRows.getJSONObject(i);
                                    Lider lider = new Lider();

                                    lider.setPlayerId(jsonPlayerStatRows.getString("player_id"));
                                    // Tags the row RBI; the remaining hitting fields match the
                                    // TIPO_H case.
                                    lider.setTipo("RBI");
                                    lider.setTeamAbbrev(jsonPlayerStatRows.getString("team_abbrev"));
                                    lider.setPos(jsonPlayerStatRows.getString("pos"));
                                    lider.setAb(jsonPlayerStatRows.getString("ab"));
                                    lider.setG(jsonPlayerStatRows.getString("g"));
                                    lider.setAvg(jsonPlayerStatRows.getString("avg"));
                                    lider.setHr(jsonPlayerStatRows.getString("hr"));
                                    lider.setRbi(jsonPlayerStatRows.getString("rbi"));
                                    lider.setSlg(jsonPlayerStatRows.getString("slg"));
                                    lider.setBb(jsonPlayerStatRows.getString("bb"));
                                    lider.setTb(jsonPlayerStatRows.getString("tb"));
                                    lider.setSo(jsonPlayerStatRows.getString("so"));
                                    lider.setR(jsonPlayerStatRows.getString("r"));
                                    lider.setSb(jsonPlayerStatRows.getString("sb"));
                                    lider.setH(jsonPlayerStatRows.getString("h"));
                                    lider.setDoble(jsonPlayerStatRows.getString("d"));
                                    lider.setTriple(jsonPlayerStatRows.getString("t"));
                                    lider.setTeamName(jsonPlayerStatRows.getString("team_name"));
                                    lider.setTeamId(jsonPlayerStatRows.getString("team_id"));
                                    lider.setLogoId(getResources().getIdentifier("equipo" + jsonPlayerStatRows.getInt("team_id"), "drawable", getActivity().getPackageName()));
                                    lider.setNameDisplayFirstLast(jsonPlayerStatRows.getString("name_display_first_last"));

                                    mLiderList.add(lider);
                                }
                            }
                            // Shows the RBI rows.
                            adapter.notifyDataSetChanged();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        VolleyLog.d("Volley error", error.getMessage());
                        hideLoading();
                    }
                });

                AppController.getInstance().addToRequestQueue(jsonReq, TAG);
                break;

            // Runs with URL_AVG, filtered by the URL to the QUALIFIER player pool, and tags rows
            // AVG.
            case TIPO_AVG:
                jsonReq = new JsonObjectRequest(
                        URL_AVG, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        hideLoading();
                        try {
                            mLiderList = new ArrayList<>();
                            adapter = new LideresAdapter(getContext(), mLiderList);
                            recyclerView.setAdapter(adapter);

                            // Sortable root key for the batting-average leaders.
                            JSONObject queryResults = response.getJSONObject("stats_sortable_player").getJSONObject("queryResults");

                            int count = queryResults.getInt("totalSize");
                            if (count <= 0) {
                                mNoData.setVisibility(View.VISIBLE);
                            } else {
                                JSONArray playerRows = queryResults.getJSONArray("row");
                                for (int i = 0; playerRows.length() > i; i++) {
                                    JSONObject jsonPlayerStatRows = playerRows.getJSONObject(i);
                                    Lider lider = new Lider();

                                    lider.setPlayerId(jsonPlayerStatRows.getString("player_id"));
                                    // Tags the row AVG; avg is read with getString here, so
                                    // hitting rows must carry it.
                                    lider.setTipo("AVG");
                                    lider.setTeamAbbrev(jsonPlayerStatRows.getString("team_abbrev"));
                                    lider.setPos(jsonPlayerStatRows.getString("pos"));
                                    lider.setAb(jsonPlayerStatRows.getString("ab"));
                                    lider.setG(jsonPlayerStatRows.getString("g"));
                                    lider.setAvg(jsonPlayerStatRows.getString("avg"));
                                    lider.setHr(jsonPlayerStatRows.getString("hr"));
                                    lider.setRbi(jsonPlayerStatRows.getString("rbi"));
                                    lider.setSlg(jsonPlayerStatRows.getString("slg"));
                                    lider.setBb(jsonPlayerStatRows.getString("bb"));
                                    lider.setTb(jsonPlayerStatRows.getString("tb"));
                                    lider.setSo(jsonPlayerStatRows.getString("so"));
                                    lider.setR(jsonPlayerStatRows.getString("r"));
                                    lider.setSb(jsonPlayerStatRows.getString("sb"));
                                    lider.setH(jsonPlayerStatRows.getString("h"));
                                    lider.setDoble(jsonPlayerStatRows.getString("d"));
                                    lider.setTriple(jsonPlayerStatRows.getString("t"));
                                    lider.setTeamName(jsonPlayerStatRows.getString("team_name"));
                                    lider.setTeamId(jsonPlayerStatRows.getString("team_id"));
                                    lider.setLogoId(getResources().getIdentifier("equipo" + jsonPlayerStatRows.getInt("team_id"), "drawable", getActivity().getPackageName()));
                                    lider.setNameDisplayFirstLast(jsonPlayerStatRows.getString("name_display_first_last"));

                                    mLiderList.add(lider);
                                }
                            }
                            // Publishes the average leaders.
                            adapter.notifyDataSetChanged();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        VolleyLog.d("Volley error", error.getMessage());
                        hideLoading();
                    }
                });

                AppController.getInstance().addToRequestQueue(jsonReq, TAG);
                break;
            // Runs with URL_HR and tags rows HR.
            case TIPO_HR:
                jsonReq = new JsonObjectRequest(
                        URL_HR, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        hideLoading();
                        try {
                            mLiderList = new ArrayList<>();
                            adapter = new LideresAdapter(getContext(), mLiderList);
                            recyclerView.setAdapter(adapter);

                            // Sortable root key for the home-run leaders.
                            JSONObject queryResults = response.getJSONObject("stats_sortable_player").getJSONObject("queryResults");

                            int count = queryResults.getInt("totalSize");
                            if (count <= 0) {
                                mNoData.setVisibility(View.VISIBLE);
                            } else {
                                JSONArray playerRows = queryResults.getJSONArray("row");
                                for (int i = 0; playerRows.length() > i; i++) {
                                    JSONObject jsonPlayerStatRows = playerRows.getJSONObject(i);
                                    Lider lider = new Lider();

                                    lider.setPlayerId(jsonPlayerStatRows.getString("player_id"));
                                    // Tags the row HR; the home-run count comes from the hr key.
                                    lider.setTipo("HR");
                                    lider.setTeamAbbrev(jsonPlayerStatRows.getString("team_abbrev"));
                                    lider.setPos(jsonPlayerStatRows.getString("pos"));
                                    lider.setAb(jsonPlayerStatRows.getString("ab"));
                                    lider.setG(jsonPlayerStatRows.getString("g"));
                                    lider.setAvg(jsonPlayerStatRows.getString("avg"));
                                    lider.setHr(jsonPlayerStatRows.getString("hr"));
                                    lider.setRbi(jsonPlayerStatRows.getString("rbi"));
                                    lider.setSlg(jsonPlayerStatRows.getString("slg"));
                                    lider.setBb(jsonPlayerStatRows.getString("bb"));
                                    lider.setTb(jsonPlayerStatRows.getString("tb"));
                                    lider.setSo(jsonPlayerStatRows.getString("so"));
                                    lider.setR(jsonPlayerStatRows.getString("r"));
                                    lider.setSb(jsonPlayerStatRows.getString("sb"));
                                    lider.setH(jsonPlayerStatRows.getString("h"));
                                    lider.setDoble(jsonPlayerStatRows.getString("d"));
                                    lider.setTriple(jsonPlayerStatRows.getString("t"));
                                    lider.setTeamName(jsonPlayerStatRows.getString("team_name"));
                                    lider.setTeamId(jsonPlayerStatRows.getString("team_id"));
                                    lider.setLogoId(getResources().getIdentifier("equipo" + jsonPlayerStatRows.getInt("team_id"), "drawable", getActivity().getPackageName()));
                                    lider.setNameDisplayFirstLast(jsonPlayerStatRows.getString("name_display_first_last"));

                                    mLiderList.add(lider);
                                }
                            }
                            // Updates the list once the home-run rows are in.
                            adapter.notifyDataSetChanged();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        VolleyLog.d("Volley error", error.getMessage());
                        hideLoading();
                    }
                });

                AppController.getInstance().addToRequestQueue(jsonReq, TAG);
                break;
            // Runs with URL_SB and tags rows SB; this is the last hitting category of the sortable
            // feed.
            case TIPO_SB:
                jsonReq = new JsonObjectRequest(
                        URL_SB, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        hideLoading();
                        try {
                            mLiderList = new ArrayList<>();
                            adapter = new LideresAdapter(getContext(), mLiderList);
                            recyclerView.setAdapter(adapter);

                            // Sortable root key for the stolen-base leaders.
                            JSONObject queryResults = response.getJSONObject("stats_sortable_player").getJSONObject("queryResults");

                            int count = queryResults.getInt("totalSize");
                            if (count <= 0) {
                                mNoData.setVisibility(View.VISIBLE);
                            } else {
                                JSONArray playerRows = queryResults.getJSONArray("row");
                                for (int i = 0; playerRows.length() > i; i++) {
                                    JSONObject jsonPlayerStatRows = playerRows.getJSONObject(i);
                                    Lider lider = new Lider();

                                    lider.setPlayerId(jsonPlayerStatRows.getString("player_id"));
                                    // Tags the row SB; the stolen-base count comes from the sb
                                    // key.
                                    lider.setTipo("SB");
                                    lider.setTeamAbbrev(jsonPlayerStatRows.getString("team_abbrev"));
                                    lider.setPos(jsonPlayerStatRows.getString("pos"));
                                    lider.setAb(jsonPlayerStatRows.getString("ab"));
                                    lider.setG(jsonPlayerStatRows.getString("g"));
                                    lider.setAvg(jsonPlayerStatRows.getString("avg"));
                                    lider.setHr(jsonPlayerStatRows.getString("hr"));
                                    lider.setRbi(jsonPlayerStatRows.getString("rbi"));
                                    lider.setSlg(jsonPlayerStatRows.getString("slg"));
                                    lider.setBb(jsonPlayerStatRows.getString("bb"));
                                    lider.setTb(jsonPlayerStatRows.getString("tb"));
                                    lider.setSo(jsonPlayerStatRows.getString("so"));
                                    lider.setR(jsonPlayerStatRows.getString("r"));
                                    lider.setSb(jsonPlayerStatRows.getString("sb"));
                                    lider.setH(jsonPlayerStatRows.getString("h"));
                                    lider.setDoble(jsonPlayerStatRows.getString("d"));
                                    lider.setTriple(jsonPlayerStatRows.getString("t"));
                                    lider.setTeamName(jsonPlayerStatRows.getString("team_name"));
                                    lider.setTeamId(jsonPlayerStatRows.getString("team_id"));
                                    lider.setLogoId(getResources().getIdentifier("equipo" + jsonPlayerStatRows.getInt("team_id"), "drawable", getActivity().getPackageName()));
                                    lider.setNameDisplayFirstLast(jsonPlayerStatRows.getString("name_display_first_last"));

                                    mLiderList.add(lider);
                                }
                            }
                            // Shows the stolen-base rows.
                            adapter.notifyDataSetChanged();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        VolleyLog.d("Volley error", error.getMessage());
                        hideLoading();
                    }
                });

                AppController.getInstance().addToRequestQueue(jsonReq, TAG);
                break;
            // First pitching case of the sortable feed. URL_ERA sorts ascending, so the lowest ERA
            // is row 0, and the root key stays stats_sortable_player.
            case TIPO_ERA:
                jsonReq = new JsonObjectRequest(
                        URL_ERA, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        hideLoading();
                        try {
                            mLiderList = new ArrayList<>();
                            adapter = new LideresAdapter(getContext(), mLiderList);
                            recyclerView.setAdapter(adapter);

                            // Pitching rows are read from the same root key as hitting rows; only
                            // the URL's stat_type changed.
                            JSONObject queryResults = response.getJSONObject("stats_sortable_player").getJSONObject("queryResults");

                            int count = queryResults.getInt("totalSize");
                            if (count <= 0) {
                                mNoData.setVisibility(View.VISIBLE);
                            } else {
                                JSONArray playerRows = queryResults.getJSONArray("row");
                                for (int i = 0; playerRows.length() > i; i++) {
                                    JSONObject jsonPlayerStatRows = playerRows.getJSONObject(i);
                                    Lider lider = new Lider();

                                    // Pitching rows get position P without reading any pos key.
                                    lider.setPos("P");
                                    lider.setPlayerId(jsonPlayerStatRows.getString("player_id"));
                                    lider.setTipo("ERA");
                                    lider.setTeamAbbrev(jsonPlayerStatRows.getString("team_abbrev"));
                                    lider.setEra(jsonPlayerStatRows.getString("era"));
                                    lider.setSv(jsonPlayerStatRows.getString("sv"));
                                    lider.setW(jsonPlayerStatRows.getString("w"));
                                    lider.setL(jsonPlayerStatRows.getString("l"));
                                    lider.setG(jsonPlayerStatRows.getString("g"));
                                    // optString lets a pitching row without avg parse; every other
                                    // key is required.
                                    lider.setAvg(jsonPlayerStatRows.optString("avg"));
                                    lider.setGs(jsonPlayerStatRows.getString("gs"));
                                    lider.setIp(jsonPlayerStatRows.getString("ip"));
                                    lider.setH(jsonPlayerStatRows.getString("h"));
                                    lider.setR(jsonPlayerStatRows.getString("r"));
                                    lider.setEr(jsonPlayerStatRows.getString("er"));
                                    lider.setHr(jsonPlayerStatRows.getString("hr"));
                                    lider.setBb(jsonPlayerStatRows.getString("bb"));
                                    lider.setSo(jsonPlayerStatRows.getString("so"));
                                    lider.setWhip(jsonPlayerStatRows.getString("whip"));
                                    lider.setTeamName(jsonPlayerStatRows.getString("team_name"));
                                    lider.setTeamId(jsonPlayerStatRows.getString("team_id"));
                                    lider.setLogoId(getResources().getIdentifier("equipo" + jsonPlayerStatRows.getInt("team_id"), "drawable", getActivity().getPackageName()));
                                    lider.setNameDisplayFirstLast(jsonPlayerStatRows.getString("name_display_first_last"));

                                    mLiderList.add(lider);
                                }
                            }
                            // Publishes the ERA leaders.
                            adapter.notifyDataSetChanged();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Only logs and clears progress; nothing is shown in the no-data panel.
                        VolleyLog.d("Volley error", error.getMessage());
                        hideLoading();
                    }
                });

                AppController.getInstance().addToRequestQueue(jsonReq, TAG);
                break;
            // Runs with URL_SV and tags rows SV.
            case TIPO_SV:
                jsonReq = new JsonObjectRequest(
                        URL_SV, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        hideLoading();
                        try {
                            mLiderList = new ArrayList<>();
                            adapter = new LideresAdapter(getContext(), mLiderList);
                            recyclerView.setAdapter(adapter);

                            // Sortable root key for the saves leaders.
                            JSONObject queryResults = response.getJSONObject("stats_sortable_player").getJSONObject("queryResults");


                            int count = queryResults.getInt("totalSize");
                            if (count <= 0) {
                                mNoData.setVisibility(View.VISIBLE);
                            } else {
                                JSONArray playerRows = queryResults.getJSONArray("row");
                                for (int i = 0; playerRows.length() > i; i++) {
                                    JSONObject jsonPlayerStatRows = playerRows.getJSONObject(i);
                                    Lider lider = new Lider();

                                    lider.setPos("P");
                                    lider.setPlayerId(jsonPlayerStatRows.getString("player_id"));
                                    // Tags the row SV; all pitching columns are still read.
                                    lider.setTipo("SV");
                                    lider.setTeamAbbrev(jsonPlayerStatRows.getString("team_abbrev"));
                                    lider.setEra(jsonPlayerStatRows.getString("era"));
                                    lider.setSv(jsonPlayerStatRows.getString("sv"));
                                    lider.setW(jsonPlayerStatRows.getString("w"));
                                    lider.setL(jsonPlayerStatRows.getString("l"));
                                    lider.setG(jsonPlayerStatRows.getString("g"));
                                    lider.setAvg(jsonPlayerStatRows.optString("avg"));
                                    lider.setGs(jsonPlayerStatRows.getString("gs"));
                                    lider.setIp(jsonPlayerStatRows.getString("ip"));
                                    lider.setH(jsonPlayerStatRows.getString("h"));
                                    lider.setR(jsonPlayerStatRows.getString("r"));
                                    lider.setEr(jsonPlayerStatRows.getString("er"));
                                    lider.setHr(jsonPlayerStatRows.getString("hr"));
                                    lider.setBb(jsonPlayerStatRows.getString("bb"));
                                    lider.setSo(jsonPlayerStatRows.getString("so"));
                                    lider.setWhip(jsonPlayerStatRows.getString("whip"));
                                    lider.setTeamName(jsonPlayerStatRows.getString("team_name"));
                                    lider.setTeamId(jsonPlayerStatRows.getString("team_id"));
                                    lider.setLogoId(getResources().getIdentifier("equipo" + jsonPlayerStatRows.getInt("team_id"), "drawable", getActivity().getPackageName()));
                                    lider.setNameDisplayFirstLast(jsonPlayerStatRows.getString("name_display_first_last"));

                                    mLiderList.add(lider);
                                }
                            }
                            // Runs only if every saves row parsed.
                            adapter.notifyDataSetChanged();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        VolleyLog.d("Volley error", error.getMessage());
                        hideLoading();
                    }
                });

                AppController.getInstance().addToRequestQueue(jsonReq, TAG);
                break;
            // Runs with URL_W and tags rows W.
            case TIPO_W:
                jsonReq = new JsonObjectRequest(
                        URL_W, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        hideLoading();
                        try {
                            mLiderList = new ArrayList<>();
                            adapter = new LideresAdapter(getContext(), mLiderList);
                            recyclerView.setAdapter(adapter);

                            // Sortable root key for the wins leaders.
                            JSONObject queryResults = response.getJSONObject("stats_sortable_player").getJSONObject("queryResults");
                            int count = queryResults.getInt("totalSize");
                            if (count <= 0) {
                                mNoData.setVisibility(View.VISIBLE);
                            } else {
                                JSONArray playerRows = queryResults.getJSONArray("row");
                                for (int i = 0; playerRows.length() > i; i++) {
                                    JSONObject jsonPlayerStatRows = playerRows.getJSONObject(i);
                                    Lider lider = new Lider();

                                    lider.setPos("P");
                                    lider.setPlayerId(jsonPlayerStatRows.getString("player_id"));
                                    // Tags the row W; the wins value comes from the w key.
                                    lider.setTipo("W");
                                    lider.setTeamAbbrev(jsonPlayerStatRows.getString("team_abbrev"));
                                    lider.setEra(jsonPlayerStatRows.getString("era"));
                                    lider.setSv(jsonPlayerStatRows.getString("sv"));
                                    lider.setW(jsonPlayerStatRows.getString("w"));
                                    lider.setL(jsonPlayerStatRows.getString("l"));
                                    lider.setG(jsonPlayerStatRows.getString("g"));
                                    lider.setAvg(jsonPlayerStatRows.optString("avg"));
                                    lider.setGs(jsonPlayerStatRows.getString("gs"));
                                    lider.setIp(jsonPlayerStatRows.getString("ip"));
                                    lider.setH(jsonPlayerStatRows.getString("h"));
                                    lider.setR(jsonPlayerStatRows.getString("r"));
                                    lider.setEr(jsonPlayerStatRows.getString("er"));
                                    lider.setHr(jsonPlayerStatRows.getString("hr"));
                                    lider.setBb(jsonPlayerStatRows.getString("bb"));
                                    lider.setSo(jsonPlayerStatRows.getString("so"));
                                    lider.setWhip(jsonPlayerStatRows.getString("whip"));
                                    lider.setTeamName(jsonPlayerStatRows.getString("team_name"));
                                    lider.setTeamId(jsonPlayerStatRows.getString("team_id"));
                                    lider.setLogoId(getResources().getIdentifier("equipo" + jsonPlayerStatRows.getInt("team_id"), "drawable", getActivity().getPackageName()));
                                    lider.setNameDisplayFirstLast(jsonPlayerStatRows.getString("name_display_first_last"));

                                    mLiderList.add(lider);
                                }
                            }
                            // Shows the wins leaders.
                            adapter.notifyDataSetChanged();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        VolleyLog.d("Volley error", error.getMessage());
                        hideLoading();
                    }
                });

                AppController.getInstance().addToRequestQueue(jsonReq, TAG);
                break;
            // Runs with URL_L, sorted descending by losses, and tags rows L.
            case TIPO_L:
                jsonReq = new JsonObjectRequest(
                        URL_L, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        hideLoading();
                        try {
                            mLiderList = new ArrayList<>();
                            adapter = new LideresAdapter(getContext(), mLiderList);
                            recyclerView.setAdapter(adapter);


                            // Sortable root key for the losses leaders.
                            JSONObject queryResults = response.getJSONObject("stats_sortable_player").getJSONObject("queryResults");


                            int count = queryResults.getInt("totalSize");
                            if (count <= 0) {
                                mNoData.setVisibility(View.VISIBLE);
                            } else {
                                JSONArray playerRows = queryResults.getJSONArray("row");
                                for (int i = 0; playerRows.length() > i; i++) {
                                    JSONObject jsonPlayerStatRows = playerRows.getJSONObject(i);
                                    Lider lider = new Lider();

                                    lider.setPos("P");
                                    lider.setPlayerId(jsonPlayerStatRows.getString("player_id"));
                                    // Tags the row L; the losses value comes from the l key.
                                    lider.setTipo("L");
                                    lider.setTeamAbbrev(jsonPlayerStatRows.getString("team_abbrev"));
                                    lider.setEra(jsonPlayerStatRows.getString("era"));
                                    lider.setSv(jsonPlayerStatRows.getString("sv"));
                                    lider.setW(jsonPlayerStatRows.getString("w"));
                                    lider.setL(jsonPlayerStatRows.getString("l"));
                                    lider.setG(jsonPlayerStatRows.getString("g"));
                                    lider.setAvg(jsonPlayerStatRows.optString("avg"));
                                    lider.setGs(jsonPlayerStatRows.getString("gs"));
                                    lider.setIp(jsonPlayerStatRows.getString("ip"));
                                    lider.setH(jsonPlayerStatRows.getString("h"));
                                    lider.setR(jsonPlayerStatRows.getString("r"));
                                    lider.setEr(jsonPlayerStatRows.getString("er"));
                                    lider.setHr(jsonPlayerStatRows.getString("hr"));
                                    lider.setBb(jsonPlayerStatRows.getString("bb"));
                                    lider.setSo(jsonPlayerStatRows.getString("so"));
                                    lider.setWhip(jsonPlayerStatRows.getString("whip"));
                                    lider.setTeamName(jsonPlayerStatRows.getString("team_name"));
                                    lider.setTeamId(jsonPlayerStatRows.getString("team_id"));
                                    lider.setLogoId(getResources().getIdentifier("equipo" + jsonPlayerStatRows.getInt("team_id"), "drawable", getActivity().getPackageName()));
                                    lider.setNameDisplayFirstLast(jsonPlayerStatRows.getString("name_display_first_last"));

                                    mLiderList.add(lider);
                                }
                            }
                            // Publishes the losses rows.
                            adapter.notifyDataSetChanged();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        VolleyLog.d("Volley error", error.getMessage());
                        hideLoading();
                    }
                });

                AppController.getInstance().addToRequestQueue(jsonReq, TAG);
                break;
            // Runs with URL_SO and tags rows SO; this is the last category code.
            case TIPO_SO:
                jsonReq = new JsonObjectRequest(
                        URL_SO, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        hideLoading();
                        try {
                            mLiderList = new ArrayList<>();
                            adapter = new LideresAdapter(getContext(), mLiderList);
                            recyclerView.setAdapter(adapter);
                            // Sortable root key for the strikeout leaders, read straight after the
                            // adapter swap.
                            JSONObject queryResults = response.getJSONObject("stats_sortable_player").getJSONObject("queryResults");

                            int count = queryResults.getInt("totalSize");
                            if (count <= 0) {
                                mNoData.setVisibility(View.VISIBLE);
                            } else {
                                JSONArray playerRows = queryResults.getJSONArray("row");
                                for (int i = 0; playerRows.length() > i; i++) {
                                    JSONObject jsonPlayerStatRows = playerRows.getJSONObject(i);
                                    Lider lider = new Lider();

                                    lider.setPos("P");
                                    lider.setPlayerId(jsonPlayerStatRows.getString("player_id"));
                                    // Tags the row SO; the strikeout count comes from the so key.
                                    lider.setTipo("SO");
                                    lider.setTeamAbbrev(jsonPlayerStatRows.getString("team_abbrev"));
                                    lider.setEra(jsonPlayerStatRows.getString("era"));
                                    lider.setSv(jsonPlayerStatRows.getString("sv"));
                                    lider.setW(jsonPlayerStatRows.getString("w"));
                                    lider.setL(jsonPlayerStatRows.getString("l"));
                                    lider.setG(jsonPlayerStatRows.getString("g"));
                                    lider.setAvg(jsonPlayerStatRows.optString("avg"));
                                    lider.setGs(jsonPlayerStatRows.getString("gs"));
                                    lider.setIp(jsonPlayerStatRows.getString("ip"));
                                    lider.setH(jsonPlayerStatRows.getString("h"));
                                    lider.setR(jsonPlayerStatRows.getString("r"));
                                    lider.setEr(jsonPlayerStatRows.getString("er"));
                                    lider.setHr(jsonPlayerStatRows.getString("hr"));
                                    lider.setBb(jsonPlayerStatRows.getString("bb"));
                                    lider.setSo(jsonPlayerStatRows.getString("so"));
                                    lider.setWhip(jsonPlayerStatRows.getString("whip"));
                                    lider.setTeamName(jsonPlayerStatRows.getString("team_name"));
                                    lider.setTeamId(jsonPlayerStatRows.getString("team_id"));
                                    lider.setLogoId(getResources().getIdentifier("equipo" + jsonPlayerStatRows.getInt("team_id"), "drawable", getActivity().getPackageName()));
                                    lider.setNameDisplayFirstLast(jsonPlayerStatRows.getString("name_display_first_last"));


                                    mLiderList.add(lider);
                                }
                            }
                            // Shows the strikeout leaders.
                            adapter.notifyDataSetChanged();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Logs the error message and clears progress, leaving the list unchanged.
                        VolleyLog.d("Volley error", error.getMessage());
                        hideLoading();
                    }
                });

                AppController.getInstance().addToRequestQueue(jsonReq, TAG);
                break;
        }
    }

    /**
     * Every response and error listener calls this first. It hides the loading panel and, when a
     * pull started the load, stops the swipe indicator, so both kinds of progress end in one
     * place.
     */
    private void hideLoading() {
        mLoading.setVisibility(View.GONE);

        // Only a load started by a pull leaves the swipe layout refreshing, so only that case gets
        // reset here.
        if (mSwipeRefreshLayout.isRefreshing())
            mSwipeRefreshLayout.setRefreshing(false);

    }

    /**
     * Called only by the two loaders, and only when no pull gesture is in progress; hideLoading
     * undoes it.
     */
    private void showLoading() {
        mLoading.setVisibility(View.VISIBLE);
    }
}
