/*
 * Fetches a ranked list of players for one of eleven statistic categories, six batting and five
 * pitching, from a remote JSON service and shows them in a RecyclerView. onCreateView builds one
 * request URL per category, wires the category spinner, the swipe-to-refresh layout, the loading
 * panel and the no-data panel, and then starts the first load. A spinner selection or a swipe
 * calls cargarEstadisticas or cargarEstadisticasWBC with a category code, and that method queues a
 * Volley request. The request's response listener replaces the list and its adapter, fills one
 * Lider per returned row and hides the loading indicators. A premium flag kept in shared
 * preferences decides whether the banner ad is requested or hidden.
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
import com.raldalia.beisboldominicana.util.IabHelper;
import com.raldalia.beisboldominicana.util.IabResult;
import com.raldalia.beisboldominicana.util.Inventory;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A support Fragment that is also its own SwipeRefreshLayout.OnRefreshListener, so onCreateView
 * can register the fragment itself and a pull gesture ends in onRefresh. Every request it makes
 * goes through AppController's queue under TAG. Its response listeners touch view fields assigned
 * in onCreateView, so they depend on that method having run before any response arrives.
 */
public class LideresLVBPFragment extends Fragment
        implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Bundle keys under which newInstance stores its two strings and onCreate reads them back.
     * Both places must use the same key for a value to survive the round trip, which includes the
     * system recreating the fragment from its saved arguments.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Tag attached to every request queued by the two loaders and passed to cancelPendingRequests
     * in onDestroy. Changing it in one place but not the other would leave this fragment's
     * requests outside the cancellation.
     */
    public static final String TAG = "LideresLVBPFragment";
    /**
     * Category codes double as spinner positions. onItemSelected passes the selected position
     * straight to the loaders, whose switch matches it against these values.
     * R.array.spinner_elements must therefore list its categories in this order, from 0 for the
     * first item to 10 for the last; a position with no matching constant selects no case and
     * queues no request.
     */
    public static final int TIPO_H = 0;
    public static final int TIPO_R = 1;
    public static final int TIPO_RBI = 2;
    public static final int TIPO_AVG = 3;
    public static final int TIPO_HR = 4;
    public static final int TIPO_SB = 5;
    /**
     * Codes 6 to 10 use the pitching URLs and parse pitching fields such as era, whip, ip and gs.
     * Codes 0 to 5 use the hitting URLs and parse batting fields.
     */
    public static final int TIPO_ERA = 6;
    public static final int TIPO_SV = 7;
    public static final int TIPO_W = 8;
    public static final int TIPO_L = 9;
    public static final int TIPO_SO = 10;


    /**
     * Copies of the two newInstance arguments, filled in onCreate only when an arguments Bundle
     * exists. They stay null for a fragment built with the plain constructor.
     */
    private String mParam1;
    private String mParam2;
    /**
     * League code, sent as the league_id query parameter and tested against 160 to choose the URL
     * set, the response root key and the loader method. onCreateView assigns it before any of
     * those tests run, so listeners and onRefresh all see the value set there.
     */
    private int id_copa;
    /**
     * Swipe container around the list. The loaders check whether it is already refreshing to
     * decide whether to show the loading panel, and hideLoading stops its indicator when a request
     * ends.
     */
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private OnFragmentInteractionListener mListener;
    private ShareActionProvider mShareActionProvider;
    /**
     * List view whose adapter is replaced by a new LideresAdapter in every successful response
     * handler.
     */
    private RecyclerView recyclerView;
    /**
     * Panel holding the tvMensaje text. The loaders set that text to the offline message or the
     * no-data message and switch the panel between VISIBLE and GONE.
     */
    private RelativeLayout mNoData;
    /**
     * Current list adapter. Each response handler replaces it together with mLiderList, so the
     * adapter attached to recyclerView is always built on the list that handler is filling.
     */
    private LideresAdapter adapter;
    /**
     * Rows for the current category. Each response assigns a brand-new ArrayList rather than
     * clearing the old one, so any reference to the previous list still holds the previous rows.
     */
    private List<Lider> mLiderList;
    /**
     * Loading panel shown by showLoading for loads that were not started by a swipe. hideLoading
     * hides it again on either a response or an error.
     */
    private RelativeLayout mLoading;
    /**
     * Banner view. onCreateView shows it and requests an ad for non-premium users, and
     * mGotInventoryListener shows or hides it again after a billing inventory query.
     */
    private AdView mAdView;
    /**
     * Code of the last category requested. onRefresh reloads it, and onItemSelected updates it
     * right after starting a new load.
     */
    private int actualPosition;
    /**
     * Product id looked up in the billing inventory; owning it with an active purchase is what
     * marks a user as premium.
     */
    static final String SKU_REMOVE_ADS = "suscripcion_mes";
    /**
     * Static, so one value is shared by every instance of this fragment class. onCreateView reads
     * it from preferences, and mGotInventoryListener overwrites it from the inventory result.
     */
    static boolean premium;
    /**
     * Handle to the BeisbolConfig preferences, assigned in onCreateView. mGotInventoryListener
     * writes through it, so that listener must not run before onCreateView has set this field.
     */
    SharedPreferences prefs;

    /**
     * One request URL per category, all built in onCreateView from id_copa and TEMPORADA. Each
     * loader case reads exactly one of them; for example, TIPO_SO reads URL_SO.
     */
    private String URL_H,URL_AVG,URL_HR,URL_SB,URL_R,URL_RBI,URL_ERA,URL_SV,URL_W,
            URL_L,URL_SO;
    /**
     * Season value inserted into every URL as the season parameter. Changing it here moves all
     * eleven requests to another season at once.
     */
    private static final int TEMPORADA = 2021;

    /**
     * Callback for an in-app billing inventory query. On a successful query it stores whether the
     * subscription is owned and active, in both the static premium flag and the premium_user_575
     * preference, and shows or hides the banner to match. On a failed query it changes nothing, so
     * the saved preference keeps its last value. It uses prefs and mAdView, so onCreateView must
     * have run first.
     */
    IabHelper.QueryInventoryFinishedListener
            mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        @Override
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
            // A failed query skips both branches, so a network or billing failure does not turn a
            // stored premium flag back to false.
            if (!result.isFailure()) {
                // hasPurchase only tells whether the product appears in the inventory; the next
                // test also checks the purchase's state before the user is treated as premium.
                premium = inventory.hasPurchase(SKU_REMOVE_ADS);
                // Owning the product is not enough: the purchase must also report state 0. An
                // owned purchase in any other state falls to the else branch and is saved as
                // non-premium, even though the static flag was briefly set to true above.
                if(premium && inventory.getPurchase(SKU_REMOVE_ADS).getPurchaseState()==0) {
                    // commit writes the preference synchronously, so the flag is saved before the
                    // view is changed. The next onCreateView reads this key to decide whether to
                    // request an ad.
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putBoolean("premium_user_575", true);
                    editor.commit();
                    // GONE rather than INVISIBLE, so the banner stops taking space in the layout.
                    mAdView.setVisibility(View.GONE);

                    // destroy runs only when the view reports itself activated; otherwise the
                    // banner is only hidden and the AdView object stays as it is.
                    if (mAdView.isActivated())
                        mAdView.destroy();
                    Log.d("Susc", "Premium");
                }else{
                    // Any successful query without an active subscription saves false. A lapsed
                    // subscriber therefore sees the banner request again the next time
                    // onCreateView runs.
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putBoolean("premium_user_575", false);
                    editor.commit();
                    // This branch makes the banner visible but does not call loadAd; an ad is
                    // requested only in onCreateView, so the banner shows only an ad loaded there.
                    mAdView.setVisibility(View.VISIBLE);
                    Log.d("Susc", "No Premium");

                }
            }
        }
    };

    /**
     * Factory that passes the two strings through an arguments Bundle rather than constructor
     * parameters. The system recreates fragments with the public no-argument constructor and gives
     * back only the saved arguments, so the strings survive recreation.
     */
    public static LideresLVBPFragment newInstance(String param1, String param2) {
        LideresLVBPFragment fragment = new LideresLVBPFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The no-argument constructor the system uses when it recreates the fragment. It only creates
     * an empty list, so mLiderList is non-null before onCreateView replaces it.
     */
    public LideresLVBPFragment() {
        mLiderList = new ArrayList<>();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before onCreateView. The host application must be an AppController, or the cast
        // below throws ClassCastException.
        super.onCreate(savedInstanceState);
        AppController application = (AppController) getActivity().getApplication();
        // The tracker returned by AppController is not stored in a field.
        application.getDefaultTracker();

        // getArguments returns null when the fragment was made with the constructor rather than
        // newInstance, and then both parameter fields stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * Builds the URL table, inflates the layout and assigns every view field, then starts the load
     * for TIPO_H. The order matters because the loaders read mNoData, mSwipeRefreshLayout,
     * mLoading, recyclerView and the URL fields at once, so the initial load call has to stay
     * after all of these assignments.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        getArguments();
        // Fixed league code. With 131 the test below is false and the else branch builds the
        // league leader URLs, and the later id_copa tests in the spinner listener, onRefresh and
        // the hits case take their non-160 path.
        id_copa = 131;
        // Code 160 selects the sortable-player URLs, whose responses cargarEstadisticasWBC reads
        // under the stats_sortable_player root key. Any other code selects the league leader URLs,
        // which cargarEstadisticas reads.
        if(id_copa == 160){
            // These hitting URLs ask for descending order, so the player with the largest value in
            // the sort column comes first. Among the six hitting entries only the sort_column
            // value differs, while stat_type stays hitting.
            URL_H= "http://mlb.mlb.com/pubajax/wf/flow/stats.splayer?season="+TEMPORADA +"&sort_order=%27desc%27&sort_column=%27h%27&stat_type=hitting&page_type=SortablePlayer&game_type=%27R%27&player_pool=QUALIFIER&season_type=ANY&sport_code=%27mlb%27&recSP=1&recPP=30";
            URL_R= "http://mlb.mlb.com/pubajax/wf/flow/stats.splayer?season="+TEMPORADA +"&sort_order=%27desc%27&sort_column=%27r%27&stat_type=hitting&page_type=SortablePlayer&game_type=%27R%27&player_pool=QUALIFIER&season_type=ANY&sport_code=%27mlb%27&recSP=1&recPP=30";
            URL_RBI= "http://mlb.mlb.com/pubajax/wf/flow/stats.splayer?season="+TEMPORADA +"&sort_order=%27desc%27&sort_column=%27rbi%27&stat_type=hitting&page_type=SortablePlayer&game_type=%27R%27&player_pool=QUALIFIER&season_type=ANY&sport_code=%27mlb%27&recSP=1&recPP=30";
            URL_AVG= "http://mlb.mlb.com/pubajax/wf/flow/stats.splayer?season="+TEMPORADA +"&sort_order=%27desc%27&sort_column=%27avg%27&stat_type=hitting&page_type=SortablePlayer&game_type=%27R%27&player_pool=QUALIFIER&season_type=ANY&sport_code=%27mlb%27&recSP=1&recPP=30";
            URL_HR= "http://mlb.mlb.com/pubajax/wf/flow/stats.splayer?season="+TEMPORADA +"&sort_order=%27desc%27&sort_column=%27hr%27&stat_type=hitting&page_type=SortablePlayer&game_type=%27R%27&player_pool=QUALIFIER&season_type=ANY&sport_code=%27mlb%27&recSP=1&recPP=30";
            URL_SB= "http://mlb.mlb.com/pubajax/wf/flow/stats.splayer?season="+TEMPORADA +"&sort_order=%27desc%27&sort_column=%27sb%27&stat_type=hitting&page_type=SortablePlayer&game_type=%27R%27&player_pool=QUALIFIER&season_type=ANY&sport_code=%27mlb%27&recSP=1&recPP=30";
            // ERA is the only category in this set sorted ascending, so the lowest value leads.
            // The other pitching URLs keep descending order, as the hitting ones do.
            URL_ERA="http://mlb.mlb.com/pubajax/wf/flow/stats.splayer?season="+TEMPORADA +"&sort_order=%27asc%27&sort_column=%27era%27&stat_type=pitching&page_type=SortablePlayer&game_type=%27R%27&player_pool=QUALIFIER&season_type=ANY&sport_code=%27mlb%27&recSP=1&recPP=30";
            URL_SV="http://mlb.mlb.com/pubajax/wf/flow/stats.splayer?season="+TEMPORADA +"&sort_order=%27desc%27&sort_column=%27sv%27&stat_type=pitching&page_type=SortablePlayer&game_type=%27R%27&player_pool=QUALIFIER&season_type=ANY&sport_code=%27mlb%27&recSP=1&recPP=30";
            URL_W="http://mlb.mlb.com/pubajax/wf/flow/stats.splayer?season="+TEMPORADA +"&sort_order=%27desc%27&sort_column=%27w%27&stat_type=pitching&page_type=SortablePlayer&game_type=%27R%27&player_pool=QUALIFIER&season_type=ANY&sport_code=%27mlb%27&recSP=1&recPP=30";
            URL_L="http://mlb.mlb.com/pubajax/wf/flow/stats.splayer?season="+TEMPORADA +"&sort_order=%27desc%27&sort_column=%27l%27&stat_type=pitching&page_type=SortablePlayer&game_type=%27R%27&player_pool=QUALIFIER&season_type=ANY&sport_code=%27mlb%27&recSP=1&recPP=30";
            URL_SO="http://mlb.mlb.com/pubajax/wf/flow/stats.splayer?season="+TEMPORADA +"&sort_order=%27desc%27&sort_column=%27so%27&stat_type=pitching&page_type=SortablePlayer&game_type=%27R%27&player_pool=QUALIFIER&season_type=ANY&sport_code=%27mlb%27&recSP=1&recPP=30";
        }else {
            // Sets the code again so the league_id parameter concatenated into the URLs below
            // carries it.
            id_copa = 131;
            // Hitting categories call the milb_leader_hitting lookup and pitching categories call
            // milb_leader_pitching. The loaders read each response under a root key with the same
            // name, so a URL and its case's root key must be changed together.
            URL_H= "http://mlb.mlb.com/lookup/json/named.milb_leader_hitting.bam?league_id=" + id_copa + "&season="+TEMPORADA +"&sort_order=desc&sort_column=h&game_type=%27R%27";
            URL_R= "http://mlb.mlb.com/lookup/json/named.milb_leader_hitting.bam?league_id=" + id_copa + "&season="+TEMPORADA +"&sort_order=desc&sort_column=r&game_type=%27R%27";
            URL_RBI= "http://mlb.mlb.com/lookup/json/named.milb_leader_hitting.bam?league_id=" + id_copa + "&season="+TEMPORADA +"&sort_order=desc&sort_column=rbi&game_type=%27R%27";
            URL_AVG= "http://mlb.mlb.com/lookup/json/named.milb_leader_hitting.bam?league_id=" + id_copa + "&season="+TEMPORADA +"&sort_order=desc&sort_column=avg&game_type=%27R%27";
            URL_HR= "http://mlb.mlb.com/lookup/json/named.milb_leader_hitting.bam?league_id=" + id_copa + "&season="+TEMPORADA +"&sort_order=desc&sort_column=hr&game_type=%27R%27";
            URL_SB= "http://mlb.mlb.com/lookup/json/named.milb_leader_hitting.bam?league_id=" + id_copa + "&season="+TEMPORADA +"&sort_order=desc&sort_column=sb&game_type=%27R%27";
            // Pitching URLs differ from the hitting ones in the lookup name and, for ERA, in
            // sort_order=asc. Adding a category means adding a URL field here and a matching
            // switch case in each loader.
            URL_ERA="http://mlb.mlb.com/lookup/json/named.milb_leader_pitching.bam?league_id=" + id_copa + "&season="+TEMPORADA +"&sort_order=asc&sort_column=era&game_type=%27R%27";
            URL_SV= "http://mlb.mlb.com/lookup/json/named.milb_leader_pitching.bam?league_id=" + id_copa + "&season="+TEMPORADA +"&sort_order=desc&sort_column=sv&game_type=%27R%27";
            URL_W= "http://mlb.mlb.com/lookup/json/named.milb_leader_pitching.bam?league_id=" + id_copa + "&season="+TEMPORADA +"&sort_order=desc&sort_column=w&game_type=%27R%27";
            URL_L= "http://mlb.mlb.com/lookup/json/named.milb_leader_pitching.bam?league_id=" + id_copa + "&season="+TEMPORADA +"&sort_order=desc&sort_column=l&game_type=%27R%27";
            URL_SO= "http://mlb.mlb.com/lookup/json/named.milb_leader_pitching.bam?league_id=" + id_copa + "&season="+TEMPORADA +"&sort_order=desc&sort_column=so&game_type=%27R%27";

        }
        // Each newly created view starts at the hits category, and the initial load at the end of
        // this method uses this value.
        actualPosition = TIPO_H;
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_lideres, container, false);
        // Private preferences file shared with mGotInventoryListener, which writes
        // premium_user_575 to the same file.
        prefs = getContext().getSharedPreferences("BeisbolConfig", Context.MODE_PRIVATE);
        // Defaults to false when the key has never been written. A fresh install therefore
        // requests the banner ad until an inventory query saves true.
        premium =  prefs.getBoolean("premium_user_575", false);
        Spinner spinner = (Spinner) view.findViewById(R.id.toolbar_spinner);
        SpinnerAdapter spinnerAdapter = new SpinnerAdapter(getActivity());
        // Spinner labels come from R.array.spinner_elements. Their positions become the tipo codes
        // the loaders switch on, so the array order must match the TIPO_ constants.
        spinnerAdapter.addItems(Arrays.asList(getResources().getStringArray(R.array.spinner_elements)));
        spinner.setAdapter(spinnerAdapter);
        spinnerAdapter.notifyDataSetChanged();
        mAdView = (AdView) view.findViewById(R.id.adView);

        // An ad is requested only for users not marked premium. For premium users the banner is
        // hidden and no AdRequest is built.
        if(!premium) {
            mAdView.setVisibility(View.VISIBLE);
            // addTestDevice makes the listed device receive test ads instead of live ones; other
            // devices get live ads from the same request.
            AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice("C07028BC0719A7567CC58E66F692800C")
                    .build();
            mAdView.loadAd(adRequest);
        }else{
            mAdView.setVisibility(View.GONE);
        }
        // Registering the fragment routes a pull gesture to onRefresh. All three colour arguments
        // are the same resource, so the progress indicator shows a single colour.
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.blue, R.color.blue, R.color.blue);
        mLoading = (RelativeLayout) view.findViewById(R.id.loadingPanel);
        // The list and its layout manager must be set before the first response arrives, because
        // the handlers call setAdapter and notifyDataSetChanged on this view.
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        // A new list and adapter are attached now so the RecyclerView has an adapter before any
        // data comes in; the first response replaces both.
        mLiderList = new ArrayList<>();
        adapter = new LideresAdapter(getContext(), mLiderList);
        recyclerView.setAdapter(adapter);
        // A RecyclerView shows no rows without a layout manager. The default LinearLayoutManager
        // stacks the rows vertically, one per player.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Found here because the first thing each loader does is set this panel's text and
        // visibility.
        mNoData = (RelativeLayout) view.findViewById(R.id.no_data);

        // Each selection queues a new request immediately. Requests already in flight for an
        // earlier selection are not cancelled, so if responses arrive out of order the list shows
        // whichever response came last.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Chooses the loader that matches the URL set built above: cargarEstadisticasWBC
                // for code 160 and cargarEstadisticas otherwise.
                if(id_copa == 160)
                    cargarEstadisticasWBC(position);
                else
                    cargarEstadisticas(position);
                // Saved after the load is queued, so a later swipe repeats the category the user
                // last picked.
                actualPosition= position;
            }

            // When nothing is selected, the current list and actualPosition stay as they are.
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Initial load, using the TIPO_H code set above. Without it the list stays empty until the
        // user picks a category or swipes.
        if(id_copa == 160)
            cargarEstadisticasWBC(actualPosition);
        else
            cargarEstadisticas(actualPosition);
        return view;
    }

    /**
     * Forwards the Uri to mListener when one is set; with no listener the call does nothing.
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

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }


    @Override
    public void onPause() {
        super.onPause();
    }
    @Override
    public void onStart() {
        super.onStart();
    }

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
        // Every request in this fragment is queued with TAG, so this cancels all of them, at
        // destroy rather than at pause so that a load started before the app went to the
        // background still ends. Volley delivers neither a response nor an error for a cancelled
        // request, so no listener touches the views or calls getActivity() once it is gone.
        AppController.getInstance().cancelPendingRequests(TAG);
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onRefresh() {
        if(id_copa == 160)
            cargarEstadisticas(actualPosition);
        else
            cargarEstadisticas(actualPosition);
    }
    /**
     * Loads the leader list for one category code from the league leader URLs. It first sets up
     * the message panel for the connection state and shows the loading panel unless a swipe is
     * already showing progress, then queues one GET JsonObjectRequest for the matching URL. The
     * response handler replaces mLiderList and the adapter, reads queryResults.totalSize, and then
     * either shows the no-data panel or turns each entry of row into a Lider. The method returns
     * as soon as the request is queued, before any data is shown.
     */
    public void cargarEstadisticas(int tipo){

        // The request is queued whether or not the host reports being online. When offline, the
        // panel shows the no-connection text while the request is still sent. The cast requires
        // the host activity to be a MainActivity.
        if(!((MainActivity)getActivity()).isOnline()){
            TextView tv_mensaje = (TextView) mNoData.findViewById(R.id.tvMensaje);
            tv_mensaje.setText(getString(R.string.no_conexion));
            mNoData.setVisibility(View.VISIBLE);
        }else{
            // When online, the panel text is preset to the no-data message and the panel is
            // hidden. A response handler then only has to make the panel visible when totalSize is
            // zero or less, because the text is already set.
            TextView tv_mensaje = (TextView) mNoData.findViewById(R.id.tvMensaje);
            tv_mensaje.setText(getString(R.string.lideres_no_data));
            mNoData.setVisibility(View.GONE);
        }

        // A swipe already shows its own indicator, so the loading panel is shown only for loads
        // started by the spinner or by onCreateView.
        if (!mSwipeRefreshLayout.isRefreshing())
            showLoading();
        // A code with no case here queues nothing. If showLoading ran above, the loading panel
        // stays visible until a later load ends.
        switch (tipo){
            case TIPO_H:
                // GET request for URL_H; with no request body, this JsonObjectRequest constructor
                // sends a GET. Volley calls one of the two listeners on the main thread, so they
                // can change views directly.
                JsonObjectRequest jsonHReq = new JsonObjectRequest(URL_H,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                // Hidden before parsing, so a JSONException below still leaves
                                // both the loading panel and the swipe indicator off.
                                hideLoading();
                                try {
                                    // Every response starts from a new list and a new adapter
                                    // attached to the RecyclerView. Rows from the previous
                                    // category are dropped rather than merged with the new ones.
                                    mLiderList = new ArrayList<>();
                                    adapter = new LideresAdapter(getContext(), mLiderList);
                                    recyclerView.setAdapter(adapter);
                                    JSONObject object;
                                    // Only this case chooses the root key from id_copa:
                                    // stats_sortable_player for code 160 and milb_leader_hitting
                                    // otherwise. The other cases in this method read their league
                                    // leader key without a test.
                                    if(id_copa == 160)
                                        object = response.getJSONObject("stats_sortable_player");
                                    else
                                        object = response.getJSONObject("milb_leader_hitting");
                                    // getJSONObject throws JSONException when a key is missing or
                                    // holds another type. A response without the expected root or
                                    // queryResults therefore ends in the catch block after the
                                    // new, still empty, list has been attached.
                                    JSONObject queryResult = object.getJSONObject("queryResults");
                                    // Parsing json
                                    int total = queryResult.getInt("totalSize");

                                    // A totalSize of 0, or a negative one, shows the no-data panel
                                    // and leaves the list empty. row is not read in that case, so
                                    // it does not matter whether the key is present.
                                    if (total <= 0) {
                                        mNoData.setVisibility(View.VISIBLE);
                                    } else {
                                        // Only a positive total reads row, and getJSONArray
                                        // requires it to be a JSON array; any other type ends in
                                        // the catch block.
                                        JSONArray row = queryResult.getJSONArray("row");
                                        // The loop is bounded by the array length, not by
                                        // totalSize, so the two may differ without an index error.
                                        // For example, a totalSize of 50 with 30 entries gives 30
                                        // rows.
                                        for (int i = 0; i < row.length(); i++) {
                                            JSONObject playerStats = row.getJSONObject(i);
                                            Lider lider = new Lider();
                                            // getString also accepts numeric JSON values and
                                            // returns their text. A missing key throws
                                            // JSONException, which abandons this row and every row
                                            // after it.
                                            lider.setPlayerId(playerStats.getString("player_id"));
                                            // Tipo records which category produced the row; each
                                            // case sets its own label, here H.
                                            lider.setTipo("H");
                                            // In this loader the team abbreviation comes from the
                                            // team key, while cargarEstadisticasWBC reads
                                            // team_abbrev for the same setter.
                                            lider.setTeamAbbrev(playerStats.getString("team"));
                                            lider.setPos(playerStats.getString("pos"));
                                            lider.setAb(playerStats.getString("ab"));
                                            lider.setG(playerStats.getString("g"));
                                            lider.setAvg(playerStats.getString("avg"));
                                            lider.setHr(playerStats.getString("hr"));
                                            lider.setRbi(playerStats.getString("rbi"));
                                            lider.setSlg(playerStats.getString("slg"));
                                            lider.setBb(playerStats.getString("bb"));
                                            lider.setTb(playerStats.getString("tb"));
                                            lider.setSo(playerStats.getString("so"));
                                            lider.setR(playerStats.getString("r"));
                                            lider.setSb(playerStats.getString("sb"));
                                            lider.setH(playerStats.getString("h"));
                                            lider.setDoble(playerStats.getString("d"));
                                            lider.setTriple(playerStats.getString("t"));
                                            lider.setTeamName(playerStats.getString("team_name"));
                                            lider.setTeamId(playerStats.getString("team_id"));
                                            // The drawable name is equipo followed by the numeric
                                            // team_id; for example, team_id 123 gives equipo123.
                                            // getIdentifier returns 0 when no drawable has that
                                            // name. getInt throws when team_id is neither a number
                                            // nor a numeric string, which ends the parse.
                                            lider.setLogoId(getResources().getIdentifier("equipo" + playerStats.getInt("team_id"), "drawable", getActivity().getPackageName()));
                                            lider.setNameDisplayFirstLast(playerStats.getString("name_display_first_last"));
                                            mLiderList.add(lider);
                                        }
                                    }

                                    // Reached only when the whole loop finishes without an
                                    // exception; if any row fails, the catch block skips this
                                    // call.
                                    adapter.notifyDataSetChanged();
                                } catch (JSONException e) {
                                    // Parse errors are only printed to the log. The user sees no
                                    // message, and mNoData keeps the visibility it had before the
                                    // request.
                                    e.printStackTrace();
                                }
                            }
                        }, new Response.ErrorListener() {

                    // A network or server error leaves the current list and adapter in place,
                    // because they are replaced only in onResponse; only the loading indicators
                    // are cleared.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        VolleyLog.d("Volley error", error.getMessage());
                        hideLoading();
                    }
                });

                // Adding request to request queue
                AppController.getInstance().addToRequestQueue(jsonHReq, TAG);
                break;
            case TIPO_R:
                // Runs category request, sorted by the r column. The handler has the same steps as
                // the hits case, but its root key is fixed to milb_leader_hitting.
                JsonObjectRequest jsonReq = new JsonObjectRequest(URL_R,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {

                                hideLoading();
                                try {
                                    // The list is replaced before the root key is read, so even a
                                    // malformed response leaves an empty list attached instead of
                                    // the previous category's rows.
                                    mLiderList = new ArrayList<>();
                                    adapter = new LideresAdapter(getContext(), mLiderList);
                                    recyclerView.setAdapter(adapter);

                                    // Read without an id_copa test, so this case depends on URL_R
                                    // being a milb_leader_hitting URL.
                                    JSONObject object = response.getJSONObject("milb_leader_hitting");
                                    JSONObject queryResult = object.getJSONObject("queryResults");
                                    // Parsing json
                                    int total = queryResult.getInt("totalSize");

                                    if (total <= 0) {
                                        mNoData.setVisibility(View.VISIBLE);
                                    } else {
                                        JSONArray row = queryResult.getJSONArray("row");
                                        for (int i = 0; i < row.length(); i++) {
                                            JSONObject playerStats = row.getJSONObject(i);
                                            Lider lider = new Lider();
                                            // Setter order differs from case to case, but each
                                            // setter is independent, so only the set of keys read
                                            // matters. Every key read with getString must be
                                            // present in each row for that row to be added.
                                            lider.setPos(playerStats.getString("pos"));
                                            // Label R marks rows produced by the runs category.
                                            lider.setTipo("R");
                                            lider.setPlayerId(playerStats.getString("player_id"));
                                            lider.setTeamAbbrev(playerStats.getString("team"));

                                            lider.setAb(playerStats.getString("ab"));
                                            lider.setG(playerStats.getString("g"));
                                            lider.setAvg(playerStats.getString("avg"));
                                            lider.setHr(playerStats.getString("hr"));
                                            lider.setRbi(playerStats.getString("rbi"));
                                            lider.setSlg(playerStats.getString("slg"));

                                            lider.setBb(playerStats.getString("bb"));
                                            lider.setSo(playerStats.getString("so"));
                                            lider.setR(playerStats.getString("r"));
                                            lider.setTb(playerStats.getString("tb"));

                                            lider.setSb(playerStats.getString("sb"));
                                            lider.setH(playerStats.getString("h"));
                                            lider.setDoble(playerStats.getString("d"));
                                            lider.setTriple(playerStats.getString("t"));

                                            lider.setTeamName(playerStats.getString("team_name"));
                                            lider.setTeamId(playerStats.getString("team_id"));
                                            lider.setLogoId(getResources().getIdentifier("equipo" + playerStats.getInt("team_id"), "drawable", getActivity().getPackageName()));

                                            lider.setNameDisplayFirstLast(playerStats.getString("name_display_first_last"));
                                            mLiderList.add(lider);
                                        }
                                    }

                                    // As in every case, the RecyclerView is told to rebind only
                                    // after all rows have been added.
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

                // Adding request to request queue
                AppController.getInstance().addToRequestQueue(jsonReq, TAG);
                break;
            case TIPO_RBI:
                // RBI request, read from URL_RBI and sorted by the rbi column in descending order.
                JsonObjectRequest jsonRbiReq = new JsonObjectRequest(URL_RBI,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {

                                hideLoading();
                                try {
                                    // A fresh list per response also means the rows of an earlier
                                    // response cannot remain behind when this one has fewer
                                    // entries.
                                    mLiderList = new ArrayList<>();
                                    adapter = new LideresAdapter(getContext(), mLiderList);
                                    recyclerView.setAdapter(adapter);

                                    // Batting root key; the handler expects the endpoint of
                                    // URL_RBI to answer under milb_leader_hitting.
                                    JSONObject object = response.getJSONObject("milb_leader_hitting");
                                    JSONObject queryResult = object.getJSONObject("queryResults");
                                    // Parsing json
                                    int total = queryResult.getInt("totalSize");

                                    if (total <= 0) {
                                        mNoData.setVisibility(View.VISIBLE);
                                    } else {
                                        JSONArray row = queryResult.getJSONArray("row");
                                        for (int i = 0; i < row.length(); i++) {
                                            JSONObject playerStats = row.getJSONObject(i);
                                            Lider lider = new Lider();
                                            lider.setPos(playerStats.getString("pos"));
                                            // Label RBI marks rows produced by the runs-batted-in
                                            // category.
                                            lider.setTipo("RBI");
                                            lider.setPlayerId(playerStats.getString("player_id"));

                                            lider.setTeamAbbrev(playerStats.getString("team"));
                                            lider.setAb(playerStats.getString("ab"));
                                            lider.setG(playerStats.getString("g"));
                                            lider.setAvg(playerStats.getString("avg"));
                                            lider.setHr(playerStats.getString("hr"));
                                            lider.setRbi(playerStats.getString("rbi"));
                                            lider.setSlg(playerStats.getString("slg"));

                                            lider.setBb(playerStats.getString("bb"));
                                            lider.setSo(playerStats.getString("so"));
                                            lider.setR(playerStats.getString("r"));
                                            lider.setSb(playerStats.getString("sb"));

                                            lider.setH(playerStats.getString("h"));
                                            lider.setDoble(playerStats.getString("d"));
                                            // tb is read for every batting row, so a response
                                            // whose rows have no tb key fails at this point and
                                            // keeps only the rows added before it.
                                            lider.setTb(playerStats.getString("tb"));
                                            lider.setTriple(playerStats.getString("t"));

                                            lider.setTeamName(playerStats.getString("team_name"));
                                            lider.setTeamId(playerStats.getString("team_id"));
                                            lider.setLogoId(getResources().getIdentifier("equipo" + playerStats.getInt("team_id"), "drawable", getActivity().getPackageName()));

                                            lider.setNameDisplayFirstLast(playerStats.getString("name_display_first_last"));
                                            mLiderList.add(lider);
                                        }
                                    }

                                    // Runs only after the loop has finished without an exception.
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

                // Adding request to request queue
                AppController.getInstance().addToRequestQueue(jsonRbiReq, TAG);
                break;
            case TIPO_AVG:
                // Batting average request from URL_AVG. The server's sort order decides the
                // ranking, because the handler adds rows in array order and does not sort on the
                // device.
                JsonObjectRequest jsonAVGReq = new JsonObjectRequest(URL_AVG,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {

                                hideLoading();
                                try {
                                    mLiderList = new ArrayList<>();
                                    adapter = new LideresAdapter(getContext(), mLiderList);
                                    recyclerView.setAdapter(adapter);
                                    // Same hitting root key as the other batting cases.
                                    JSONObject object = response.getJSONObject("milb_leader_hitting");
                                    JSONObject queryResult = object.getJSONObject("queryResults");
                                    // Parsing json
                                    int total = queryResult.getInt("totalSize");

                                    if (total <= 0) {
                                        mNoData.setVisibility(View.VISIBLE);
                                    } else {
                                        JSONArray row = queryResult.getJSONArray("row");
                                        for (int i = 0; i < row.length(); i++) {
                                            JSONObject playerStats = row.getJSONObject(i);
                                            Lider lider = new Lider();
                                            lider.setPos(playerStats.getString("pos"));
                                            lider.setPlayerId(playerStats.getString("player_id"));
                                            // Label AVG marks rows produced by the batting-average
                                            // category.
                                            lider.setTipo("AVG");
                                            lider.setTeamAbbrev(playerStats.getString("team"));

                                            lider.setAb(playerStats.getString("ab"));
                                            lider.setG(playerStats.getString("g"));
                                            // Stored as the text the service sent, with no numeric
                                            // parsing or reformatting here.
                                            lider.setAvg(playerStats.getString("avg"));
                                            lider.setHr(playerStats.getString("hr"));
                                            lider.setRbi(playerStats.getString("rbi"));
                                            lider.setSlg(playerStats.getString("slg"));

                                            lider.setBb(playerStats.getString("bb"));
                                            lider.setSo(playerStats.getString("so"));
                                            lider.setR(playerStats.getString("r"));
                                            lider.setSb(playerStats.getString("sb"));

                                            lider.setH(playerStats.getString("h"));
                                            lider.setDoble(playerStats.getString("d"));
                                            lider.setTriple(playerStats.getString("t"));
                                            lider.setTb(playerStats.getString("tb"));

                                            lider.setTeamName(playerStats.getString("team_name"));
                                            lider.setTeamId(playerStats.getString("team_id"));
                                            lider.setLogoId(getResources().getIdentifier("equipo" + playerStats.getInt("team_id"), "drawable", getActivity().getPackageName()));

                                            lider.setNameDisplayFirstLast(playerStats.getString("name_display_first_last"));
                                            mLiderList.add(lider);
                                        }
                                    }

                                    // Rebind after the loop, as in the other cases.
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

                // Adding request to request queue
                AppController.getInstance().addToRequestQueue(jsonAVGReq, TAG);
                break;
            case TIPO_HR:
                // Home run request from URL_HR, sorted by the hr column in descending order.
                JsonObjectRequest jsonHrReq = new JsonObjectRequest(URL_HR,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {

                                hideLoading();
                                try {
                                    // The new list also replaces mLiderList for any code that
                                    // reads that field later.
                                    mLiderList = new ArrayList<>();
                                    adapter = new LideresAdapter(getContext(), mLiderList);
                                    recyclerView.setAdapter(adapter);
                                    JSONObject object = response.getJSONObject("milb_leader_hitting");
                                    JSONObject queryResult = object.getJSONObject("queryResults");
                                    // Parsing json
                                    int total = queryResult.getInt("totalSize");
                                    // A successful response with rows does not hide mNoData. The
                                    // panel is hidden only at the start of the next load, and only
                                    // when the host reports being online; after an offline start,
                                    // the no-connection text therefore stays visible above a
                                    // filled list.
                                    if (total <= 0) {
                                        mNoData.setVisibility(View.VISIBLE);
                                    } else {
                                        JSONArray row = queryResult.getJSONArray("row");
                                        for (int i = 0; i < row.length(); i++) {
                                            JSONObject playerStats = row.getJSONObject(i);
                                            Lider lider = new Lider();
                                            lider.setPos(playerStats.getString("pos"));
                                            // Label HR marks rows produced by the home-run
                                            // category.
                                            lider.setTipo("HR");
                                            lider.setPlayerId(playerStats.getString("player_id"));
                                            lider.setTeamAbbrev(playerStats.getString("team"));

                                            lider.setAb(playerStats.getString("ab"));
                                            lider.setG(playerStats.getString("g"));
                                            lider.setAvg(playerStats.getString("avg"));
                                            lider.setHr(playerStats.getString("hr"));
                                            lider.setRbi(playerStats.getString("rbi"));
                                            lider.setSlg(playerStats.getString("slg"));

                                            lider.setBb(playerStats.getString("bb"));
                                            lider.setSo(playerStats.getString("so"));
                                            lider.setR(playerStats.getString("r"));
                                            lider.setSb(playerStats.getString("sb"));

                                            lider.setH(playerStats.getString("h"));
                                            lider.setDoble(playerStats.getString("d"));
                                            lider.setTriple(playerStats.getString("t"));
                                            lider.setTb(playerStats.getString("tb"));

                                            lider.setTeamName(playerStats.getString("team_name"));
                                            lider.setTeamId(playerStats.getString("team_id"));
                                            lider.setLogoId(getResources().getIdentifier("equipo" + playerStats.getInt("team_id"), "drawable", getActivity().getPackageName()));

                                            lider.setNameDisplayFirstLast(playerStats.getString("name_display_first_last"));
                                            mLiderList.add(lider);
                                        }
                                    }

                                    // Rebind after the loop, as in the other cases.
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

                // Adding request to request queue
                AppController.getInstance().addToRequestQueue(jsonHrReq, TAG);
                break;
            case TIPO_SB:
                // Stolen base request from URL_SB, sorted by the sb column in descending order.
                JsonObjectRequest jsonSBReq = new JsonObjectRequest(URL_SB,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {

                                hideLoading();
                                try {
                                    mLiderList = new ArrayList<>();
                                    adapter = new LideresAdapter(getContext(), mLiderList);
                                    recyclerView.setAdapter(adapter);

                                    JSONObject object = response.getJSONObject("milb_leader_hitting");
                                    JSONObject queryResult = object.getJSONObject("queryResults");
                                    // Parsing json
                                    int total = queryResult.getInt("totalSize");
                                    // getInt also accepts a numeric string for totalSize. A value
                                    // that is not numeric throws, and the catch block leaves the
                                    // empty list in place.
                                    if (total <= 0) {
                                        mNoData.setVisibility(View.VISIBLE);
                                    } else {
                                        JSONArray row = queryResult.getJSONArray("row");
                                        for (int i = 0; i < row.length(); i++) {
                                            JSONObject playerStats = row.getJSONObject(i);
                                            Lider lider = new Lider();
                                            lider.setPos(playerStats.getString("pos"));
                                            // Label SB marks rows produced by the stolen-base
                                            // category.
                                            lider.setTipo("SB");
                                            lider.setPlayerId(playerStats.getString("player_id"));
                                            lider.setTeamAbbrev(playerStats.getString("team"));

                                            lider.setAb(playerStats.getString("ab"));
                                            lider.setG(playerStats.getString("g"));
                                            lider.setAvg(playerStats.getString("avg"));
                                            lider.setHr(playerStats.getString("hr"));
                                            lider.setRbi(playerStats.getString("rbi"));
                                            lider.setSlg(playerStats.getString("slg"));

                                            lider.setBb(playerStats.getString("bb"));
                                            lider.setSo(playerStats.getString("so"));
                                            lider.setR(playerStats.getString("r"));
                                            lider.setSb(playerStats.getString("sb"));

                                            lider.setH(playerStats.getString("h"));
                                            // tb is read here among the hit-type fields; the order
                                            // of these reads has no effect on the result.
                                            lider.setTb(playerStats.getString("tb"));
                                            lider.setDoble(playerStats.getString("d"));
                                            lider.setTriple(playerStats.getString("t"));

                                            lider.setTeamName(playerStats.getString("team_name"));
                                            lider.setTeamId(playerStats.getString("team_id"));
                                            lider.setLogoId(getResources().getIdentifier("equipo" + playerStats.getInt("team_id"), "drawable", getActivity().getPackageName()));

                                            lider.setNameDisplayFirstLast(playerStats.getString("name_display_first_last"));
                                            mLiderList.add(lider);
                                        }
                                    }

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

                // Adding request to request queue
                AppController.getInstance().addToRequestQueue(jsonSBReq, TAG);
                break;
            case TIPO_ERA:
                // ERA request from URL_ERA, the only URL sorted ascending, so the pitcher with the
                // lowest value is the first row.
                JsonObjectRequest jsonERAReq = new JsonObjectRequest(URL_ERA,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {

                                hideLoading();
                                try {
                                    mLiderList = new ArrayList<>();
                                    adapter = new LideresAdapter(getContext(), mLiderList);
                                    recyclerView.setAdapter(adapter);

                                    // Pitching cases read milb_leader_pitching. Pointing this case
                                    // at a hitting URL would fail here with JSONException.
                                    JSONObject object = response.getJSONObject("milb_leader_pitching");
                                    JSONObject queryResult = object.getJSONObject("queryResults");
                                    // Parsing json
                                    int total = queryResult.getInt("totalSize");
                                    if (total <= 0) {
                                        mNoData.setVisibility(View.VISIBLE);
                                    } else {
                                        JSONArray row = queryResult.getJSONArray("row");
                                        for (int i = 0; i < row.length(); i++) {
                                            JSONObject playerStats = row.getJSONObject(i);
                                            Lider lider = new Lider();
                                            // Position is fixed to P instead of being read from
                                            // the response, so pitching rows do not need a pos
                                            // key.
                                            lider.setPos("P");
                                            lider.setPlayerId(playerStats.getString("player_id"));
                                            // Label ERA marks rows produced by the
                                            // earned-run-average category.
                                            lider.setTipo("ERA");
                                            lider.setTeamAbbrev(playerStats.getString("team"));

                                            // Pitching rows fill era, sv, w, l, gs, ip, er and
                                            // whip. Batting-only setters such as ab, rbi, slg, tb,
                                            // sb, d and t are not called, so those Lider fields
                                            // keep whatever value a new Lider starts with.
                                            lider.setEra(playerStats.getString("era"));
                                            lider.setSv(playerStats.getString("sv"));
                                            lider.setW(playerStats.getString("w"));
                                            lider.setL(playerStats.getString("l"));

                                            lider.setG(playerStats.getString("g"));
                                            // optString returns an empty string when avg is
                                            // absent, so a pitcher row without that key is still
                                            // added. The other keys are read with getString and
                                            // remain required.
                                            lider.setAvg(playerStats.optString("avg"));
                                            lider.setGs(playerStats.getString("gs"));
                                            lider.setIp(playerStats.getString("ip"));

                                            lider.setH(playerStats.getString("h"));
                                            lider.setR(playerStats.getString("r"));
                                            lider.setEr(playerStats.getString("er"));
                                            lider.setHr(playerStats.getString("hr"));


                                            lider.setBb(playerStats.getString("bb"));
                                            lider.setSo(playerStats.getString("so"));
                                            // whip is required like the other pitching keys; a row
                                            // without it ends the parse here.
                                            lider.setWhip(playerStats.getString("whip"));

                                            lider.setTeamName(playerStats.getString("team_name"));
                                            lider.setTeamId(playerStats.getString("team_id"));
                                            lider.setLogoId(getResources().getIdentifier("equipo" + playerStats.getInt("team_id"), "drawable", getActivity().getPackageName()));

                                            lider.setNameDisplayFirstLast(playerStats.getString("name_display_first_last"));
                                            mLiderList.add(lider);
                                        }
                                    }

                                    // Rebind after the loop, as in the other cases.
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

                // Adding request to request queue
                AppController.getInstance().addToRequestQueue(jsonERAReq, TAG);
                break;
            case TIPO_SV:
                // Saves request from URL_SV, sorted by the sv column in descending order.
                JsonObjectRequest jsonSVReq = new JsonObjectRequest(URL_SV,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {

                                hideLoading();
                                try {
                                    mLiderList = new ArrayList<>();
                                    adapter = new LideresAdapter(getContext(), mLiderList);
                                    recyclerView.setAdapter(adapter);

                                    // Pitching root key, shared by all five pitching cases in this
                                    // method.
                                    JSONObject object = response.getJSONObject("milb_leader_pitching");
                                    JSONObject queryResult = object.getJSONObject("queryResults");
                                    // Parsing json
                                    int total = queryResult.getInt("totalSize");
                                    if (total <= 0) {
                                        mNoData.setVisibility(View.VISIBLE);
                                    } else {
                                        JSONArray row = queryResult.getJSONArray("row");
                                        for (int i = 0; i < row.length(); i++) {
                                            JSONObject playerStats = row.getJSONObject(i);
                                            Lider lider = new Lider();
                                            // Fixed P position, as in every pitching case.
                                            lider.setPos("P");
                                            lider.setPlayerId(playerStats.getString("player_id"));
                                            lider.setTeamAbbrev(playerStats.getString("team"));

                                            lider.setEra(playerStats.getString("era"));
                                            lider.setSv(playerStats.getString("sv"));
                                            // Label SV marks rows produced by the saves category;
                                            // it is set between field reads, which changes nothing
                                            // because the setters are independent.
                                            lider.setTipo("SV");
                                            lider.setW(playerStats.getString("w"));
                                            lider.setL(playerStats.getString("l"));
                                            lider.setG(playerStats.getString("g"));

                                            lider.setGs(playerStats.getString("gs"));
                                            lider.setIp(playerStats.getString("ip"));
                                            // Optional avg read, so pitcher rows without this key
                                            // are still added.
                                            lider.setAvg(playerStats.optString("avg"));
                                            lider.setH(playerStats.getString("h"));

                                            lider.setR(playerStats.getString("r"));
                                            lider.setEr(playerStats.getString("er"));
                                            lider.setHr(playerStats.getString("hr"));
                                            lider.setBb(playerStats.getString("bb"));

                                            lider.setSo(playerStats.getString("so"));
                                            lider.setWhip(playerStats.getString("whip"));
                                            lider.setTeamName(playerStats.getString("team_name"));
                                            lider.setTeamId(playerStats.getString("team_id"));
                                            lider.setLogoId(getResources().getIdentifier("equipo" + playerStats.getInt("team_id"), "drawable", getActivity().getPackageName()));

                                            lider.setNameDisplayFirstLast(playerStats.getString("name_display_first_last"));
                                            mLiderList.add(lider);
                                        }
                                    }

                                    // Rebind after the loop, as in the other cases.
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

                // Adding request to request queue
                AppController.getInstance().addToRequestQueue(jsonSVReq, TAG);
                break;
            case TIPO_W:
                // Wins request from URL_W, sorted by the w column in descending order.
                JsonObjectRequest jsonWReq = new JsonObjectRequest(URL_W,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {

                                hideLoading();
                                try {
                                    mLiderList = new ArrayList<>();
                                    adapter = new LideresAdapter(getContext(), mLiderList);
                                    recyclerView.setAdapter(adapter);

                                    // Same pitching root key as the other pitching cases.
                                    JSONObject object = response.getJSONObject("milb_leader_pitching");
                                    JSONObject queryResult = object.getJSONObject("queryResults");
                                    // Parsing json
                                    int total = queryResult.getInt("totalSize");
                                    if (total <= 0) {
                                        mNoData.setVisibility(View.VISIBLE);
                                    } else {
                                        JSONArray row = queryResult.getJSONArray("row");
                                        for (int i = 0; i < row.length(); i++) {
                                            JSONObject playerStats = row.getJSONObject(i);
                                            Lider lider = new Lider();
                                            lider.setPos("P");
                                            lider.setPlayerId(playerStats.getString("player_id"));
                                            // Label W marks rows produced by the wins category.
                                            lider.setTipo("W");
                                            lider.setTeamAbbrev(playerStats.getString("team"));

                                            lider.setEra(playerStats.getString("era"));
                                            lider.setSv(playerStats.getString("sv"));
                                            lider.setW(playerStats.getString("w"));
                                            lider.setL(playerStats.getString("l"));
                                            lider.setG(playerStats.getString("g"));

                                            lider.setGs(playerStats.getString("gs"));
                                            lider.setIp(playerStats.getString("ip"));
                                            lider.setH(playerStats.getString("h"));
                                            lider.setR(playerStats.getString("r"));

                                            lider.setEr(playerStats.getString("er"));
                                            lider.setHr(playerStats.getString("hr"));
                                            lider.setBb(playerStats.getString("bb"));

                                            lider.setSo(playerStats.getString("so"));
                                            // Optional avg is read near the end here; its position
                                            // in the sequence has no effect.
                                            lider.setAvg(playerStats.optString("avg"));
                                            lider.setWhip(playerStats.getString("whip"));
                                            lider.setTeamName(playerStats.getString("team_name"));
                                            lider.setTeamId(playerStats.getString("team_id"));
                                            lider.setLogoId(getResources().getIdentifier("equipo" + playerStats.getInt("team_id"), "drawable", getActivity().getPackageName()));

                                            lider.setNameDisplayFirstLast(playerStats.getString("name_display_first_last"));
                                            mLiderList.add(lider);
                                        }
                                    }

                                    // Rebind after the loop, as in the other cases.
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

                // Adding request to request queue
                AppController.getInstance().addToRequestQueue(jsonWReq, TAG);
                break;
            case TIPO_L:
                // Losses request from URL_L, sorted by the l column in descending order, so the
                // pitcher with the most losses comes first.
                JsonObjectRequest jsonLReq = new JsonObjectRequest(URL_L,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {

                                hideLoading();
                                try {
                                    mLiderList = new ArrayList<>();
                                    adapter = new LideresAdapter(getContext(), mLiderList);
                                    recyclerView.setAdapter(adapter);

                                    // Pitching root key, as in the other pitching cases.
                                    JSONObject object = response.getJSONObject("milb_leader_pitching");
                                    JSONObject queryResult = object.getJSONObject("queryResults");
                                    // Parsing json
                                    int total = queryResult.getInt("totalSize");
                                    if (total <= 0) {
                                        mNoData.setVisibility(View.VISIBLE);
                                    } else {
                                        JSONArray row = queryResult.getJSONArray("row");
                                        for (int i = 0; i < row.length(); i++) {
                                            JSONObject playerStats = row.getJSONObject(i);
                                            Lider lider = new Lider();
                                            lider.setPos("P");
                                            lider.setPlayerId(playerStats.getString("player_id"));
                                            // Label L marks rows produced by the losses category.
                                            lider.setTipo("L");
                                            lider.setTeamAbbrev(playerStats.getString("team"));

                                            lider.setEra(playerStats.getString("era"));
                                            lider.setSv(playerStats.getString("sv"));
                                            lider.setW(playerStats.getString("w"));
                                            lider.setL(playerStats.getString("l"));
                                            lider.setG(playerStats.getString("g"));
                                            lider.setGs(playerStats.getString("gs"));

                                            // Optional avg; every other key in this row is
                                            // required.
                                            lider.setAvg(playerStats.optString("avg"));
                                            lider.setIp(playerStats.getString("ip"));
                                            lider.setH(playerStats.getString("h"));
                                            lider.setR(playerStats.getString("r"));
                                            lider.setEr(playerStats.getString("er"));
                                            lider.setHr(playerStats.getString("hr"));

                                            lider.setBb(playerStats.getString("bb"));
                                            lider.setSo(playerStats.getString("so"));
                                            lider.setWhip(playerStats.getString("whip"));
                                            lider.setTeamName(playerStats.getString("team_name"));
                                            lider.setTeamId(playerStats.getString("team_id"));
                                            lider.setLogoId(getResources().getIdentifier("equipo" + playerStats.getInt("team_id"), "drawable", getActivity().getPackageName()));

                                            lider.setNameDisplayFirstLast(playerStats.getString("name_display_first_last"));
                                            mLiderList.add(lider);
                                        }
                                    }

                                    // Rebind after the loop, as in the other cases.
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

                // Adding request to request queue
                AppController.getInstance().addToRequestQueue(jsonLReq, TAG);
                break;

            case TIPO_SO:
                // Strikeout request from URL_SO, the last category code, sorted by the so column
                // in descending order.
                JsonObjectRequest jsonSoReq = new JsonObjectRequest(URL_SO,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {

                                hideLoading();
                                try {
                                    mLiderList = new ArrayList<>();
                                    adapter = new LideresAdapter(getContext(), mLiderList);
                                    recyclerView.setAdapter(adapter);

                                    // Pitching root key, as in the other pitching cases.
                                    JSONObject object = response.getJSONObject("milb_leader_pitching");
                                    JSONObject queryResult = object.getJSONObject("queryResults");
                                    // Parsing json
                                    int total = queryResult.getInt("totalSize");

                                    if (total <= 0) {
                                        mNoData.setVisibility(View.VISIBLE);
                                    } else {
                                        JSONArray row = queryResult.getJSONArray("row");
                                        for (int i = 0; i < row.length(); i++) {
                                            JSONObject playerStats = row.getJSONObject(i);
                                            Lider lider = new Lider();
                                            lider.setPos("P");
                                            lider.setPlayerId(playerStats.getString("player_id"));
                                            // Label SO marks rows produced by the strikeout
                                            // category.
                                            lider.setTipo("SO");
                                            lider.setTeamAbbrev(playerStats.getString("team"));

                                            lider.setEra(playerStats.getString("era"));
                                            lider.setSv(playerStats.getString("sv"));
                                            lider.setW(playerStats.getString("w"));
                                            lider.setL(playerStats.getString("l"));
                                            lider.setG(playerStats.getString("g"));
                                            lider.setGs(playerStats.getString("gs"));

                                            lider.setAvg(playerStats.optString("avg"));
                                            lider.setIp(playerStats.getString("ip"));
                                            lider.setH(playerStats.getString("h"));
                                            lider.setR(playerStats.getString("r"));
                                            lider.setEr(playerStats.getString("er"));
                                            lider.setHr(playerStats.getString("hr"));

                                            lider.setBb(playerStats.getString("bb"));
                                            // For pitchers so is read from the same key name as
                                            // for batters, because the endpoint, not the key,
                                            // decides which statistic the value counts.
                                            lider.setSo(playerStats.getString("so"));
                                            lider.setWhip(playerStats.getString("whip"));

                                            lider.setTeamName(playerStats.getString("team_name"));
                                            lider.setTeamId(playerStats.getString("team_id"));
                                            lider.setLogoId(getResources().getIdentifier("equipo" + playerStats.getInt("team_id"), "drawable", getActivity().getPackageName()));

                                            lider.setNameDisplayFirstLast(playerStats.getString("name_display_first_last"));
                                            mLiderList.add(lider);
                                        }
                                    }

                                    // Rebind after the loop, as in the other cases.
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

                // Adding request to request queue
                AppController.getInstance().addToRequestQueue(jsonSoReq, TAG);
                break;
        }
    }

    /**
     * Loader for the sortable-player URLs built when id_copa is 160. It follows the same steps as
     * cargarEstadisticas: prepare the message panel, show the loading panel unless a swipe is
     * refreshing, queue one GET request and rebuild the list in its response. Every case here
     * reads the stats_sortable_player root key and takes the team abbreviation from team_abbrev.
     * It expects URL_H through URL_SO to hold the sortable-player URLs, so it must be paired with
     * the URL set of the 160 branch.
     */
    public void cargarEstadisticasWBC(int tipo){
        // Same connection check as in cargarEstadisticas; the host must be a MainActivity, and the
        // request is queued even when the host reports being offline.
        if(!((MainActivity)getActivity()).isOnline()){
            TextView tv_mensaje = (TextView) mNoData.findViewById(R.id.tvMensaje);
            tv_mensaje.setText(getString(R.string.no_conexion));
            mNoData.setVisibility(View.VISIBLE);
        }else{
            // Online, the no-data text is preset and the panel hidden until a response reports
            // zero rows.
            TextView tv_mensaje = (TextView) mNoData.findViewById(R.id.tvMensaje);
            tv_mensaje.setText(getString(R.string.lideres_no_data));
            mNoData.setVisibility(View.GONE);
        }

        // The loading panel is skipped while a swipe indicator is already running.
        if (!mSwipeRefreshLayout.isRefreshing())
            showLoading();
        // Codes follow the same TIPO_ mapping as the other loader; a code with no case queues
        // nothing.
        switch (tipo){

            case TIPO_H:
                // Hits request read from URL_H, which this method expects to be a sortable-player
                // URL.
                JsonObjectRequest jsonHReq = new JsonObjectRequest(URL_H,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                // Cleared first so the indicators are off even if parsing fails.
                                hideLoading();
                                try {
                                    // Fresh list and adapter, so the previous category's rows are
                                    // dropped.
                                    mLiderList = new ArrayList<>();
                                    adapter = new LideresAdapter(getContext(), mLiderList);
                                    recyclerView.setAdapter(adapter);
                                    // Sortable-player root key; a league leader response has no
                                    // such key and would end in the catch block.
                                    JSONObject object = response.getJSONObject("stats_sortable_player");
                                    JSONObject queryResult = object.getJSONObject("queryResults");
                                    // Parsing json
                                    int total = queryResult.getInt("totalSize");

                                    // Zero or fewer results show the no-data panel without reading
                                    // row.
                                    if (total <= 0) {
                                        mNoData.setVisibility(View.VISIBLE);
                                    } else {
                                        // row must be a JSON array; any other type ends in the
                                        // catch block.
                                        JSONArray row = queryResult.getJSONArray("row");
                                        for (int i = 0; i < row.length(); i++) {
                                            JSONObject playerStats = row.getJSONObject(i);
                                            Lider lider = new Lider();
                                            // Each value is read as text; a missing key abandons
                                            // the remaining rows.
                                            lider.setPlayerId(playerStats.getString("player_id"));
                                            lider.setTipo("H");
                                            // This endpoint's rows carry team_abbrev, so the
                                            // league leader key team is not read here.
                                            lider.setTeamAbbrev(playerStats.getString("team_abbrev"));
                                            lider.setPos(playerStats.getString("pos"));
                                            lider.setAb(playerStats.getString("ab"));
                                            lider.setG(playerStats.getString("g"));
                                            lider.setAvg(playerStats.getString("avg"));
                                            lider.setHr(playerStats.getString("hr"));
                                            lider.setRbi(playerStats.getString("rbi"));
                                            lider.setSlg(playerStats.getString("slg"));
                                            lider.setBb(playerStats.getString("bb"));
                                            lider.setTb(playerStats.getString("tb"));
                                            lider.setSo(playerStats.getString("so"));
                                            lider.setR(playerStats.getString("r"));
                                            lider.setSb(playerStats.getString("sb"));
                                            lider.setH(playerStats.getString("h"));
                                            lider.setDoble(playerStats.getString("d"));
                                            lider.setTriple(playerStats.getString("t"));
                                            lider.setTeamName(playerStats.getString("team_name"));
                                            lider.setTeamId(playerStats.getString("team_id"));
                                            // Same logo lookup as the other loader: equipo plus
                                            // the numeric team_id, with 0 when no drawable has
                                            // that name.
                                            lider.setLogoId(getResources().getIdentifier("equipo" + playerStats.getInt("team_id"), "drawable", getActivity().getPackageName()));
                                            lider.setNameDisplayFirstLast(playerStats.getString("name_display_first_last"));
                                            mLiderList.add(lider);
                                        }
                                    }

                                    // Reached only after the whole loop completes.
                                    adapter.notifyDataSetChanged();
                                } catch (JSONException e) {
                                    // Parse failures are only logged, so the user sees no message.
                                    e.printStackTrace();
                                }
                            }
                        }, new Response.ErrorListener() {

                    // Errors keep the current list, because only onResponse replaces it.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        VolleyLog.d("Volley error", error.getMessage());
                        hideLoading();
                    }
                });

                // Adding request to request queue
                AppController.getInstance().addToRequestQueue(jsonHReq, TAG);
                break;
            case TIPO_R:
                // Runs request from URL_R under the sortable-player layout.
                JsonObjectRequest jsonReq = new JsonObjectRequest(URL_R,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {

                                hideLoading();
                                try {
                                    mLiderList = new ArrayList<>();
                                    adapter = new LideresAdapter(getContext(), mLiderList);
                                    recyclerView.setAdapter(adapter);

                                    // Same sortable-player root key as every case in this method.
                                    JSONObject object = response.getJSONObject("stats_sortable_player");
                                    JSONObject queryResult = object.getJSONObject("queryResults");
                                    // Parsing json
                                    int total = queryResult.getInt("totalSize");

                                    if (total <= 0) {
                                        mNoData.setVisibility(View.VISIBLE);
                                    } else {
                                        JSONArray row = queryResult.getJSONArray("row");
                                        for (int i = 0; i < row.length(); i++) {
                                            JSONObject playerStats = row.getJSONObject(i);
                                            Lider lider = new Lider();
                                            lider.setPos(playerStats.getString("pos"));
                                            // Label R marks rows produced by the runs category.
                                            lider.setTipo("R");


                                            lider.setPlayerId(playerStats.getString("player_id"));
                                            // Team abbreviation from team_abbrev, as in every case
                                            // of this loader.
                                            lider.setTeamAbbrev(playerStats.getString("team_abbrev"));
                                            lider.setAb(playerStats.getString("ab"));
                                            lider.setG(playerStats.getString("g"));
                                            lider.setAvg(playerStats.getString("avg"));

                                            lider.setHr(playerStats.getString("hr"));
                                            lider.setRbi(playerStats.getString("rbi"));
                                            lider.setSlg(playerStats.getString("slg"));

                                            lider.setBb(playerStats.getString("bb"));
                                            lider.setSo(playerStats.getString("so"));
                                            lider.setR(playerStats.getString("r"));
                                            lider.setTb(playerStats.getString("tb"));
                                            lider.setSb(playerStats.getString("sb"));


                                            lider.setH(playerStats.getString("h"));
                                            lider.setDoble(playerStats.getString("d"));
                                            lider.setTriple(playerStats.getString("t"));


                                            lider.setTeamName(playerStats.getString("team_name"));
                                            lider.setTeamId(playerStats.getString("team_id"));
                                            lider.setLogoId(getResources().getIdentifier("equipo" + playerStats.getInt("team_id"), "drawable", getActivity().getPackageName()));

                                            lider.setNameDisplayFirstLast(playerStats.getString("name_display_first_last"));
                                            mLiderList.add(lider);
                                        }
                                    }

                                    // Rebind after the loop, as in the other cases.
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

                // Adding request to request queue
                AppController.getInstance().addToRequestQueue(jsonReq, TAG);
                break;
            case TIPO_RBI:
                // RBI request from URL_RBI under the sortable-player layout.
                JsonObjectRequest jsonRbiReq = new JsonObjectRequest(URL_RBI,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {

                                hideLoading();
                                try {
                                    mLiderList = new ArrayList<>();
                                    adapter = new LideresAdapter(getContext(), mLiderList);
                                    recyclerView.setAdapter(adapter);

                                    // Sortable-player root key.
                                    JSONObject object = response.getJSONObject("stats_sortable_player");
                                    JSONObject queryResult = object.getJSONObject("queryResults");
                                    // Parsing json
                                    int total = queryResult.getInt("totalSize");

                                    if (total <= 0) {
                                        mNoData.setVisibility(View.VISIBLE);
                                    } else {
                                        JSONArray row = queryResult.getJSONArray("row");
                                        for (int i = 0; i < row.length(); i++) {
                                            JSONObject playerStats = row.getJSONObject(i);
                                            Lider lider = new Lider();
                                            lider.setPlayerId(playerStats.getString("player_id"));
                                            // Label RBI marks rows produced by the runs-batted-in
                                            // category.
                                            lider.setTipo("RBI");
                                            lider.setTeamAbbrev(playerStats.getString("team_abbrev"));
                                            lider.setPos(playerStats.getString("pos"));
                                            lider.setAb(playerStats.getString("ab"));
                                            lider.setG(playerStats.getString("g"));
                                            lider.setAvg(playerStats.getString("avg"));
                                            lider.setHr(playerStats.getString("hr"));
                                            lider.setRbi(playerStats.getString("rbi"));
                                            lider.setSlg(playerStats.getString("slg"));
                                            lider.setBb(playerStats.getString("bb"));
                                            lider.setTb(playerStats.getString("tb"));
                                            lider.setSo(playerStats.getString("so"));
                                            lider.setR(playerStats.getString("r"));
                                            lider.setSb(playerStats.getString("sb"));
                                            lider.setH(playerStats.getString("h"));
                                            lider.setDoble(playerStats.getString("d"));
                                            lider.setTriple(playerStats.getString("t"));
                                            lider.setTeamName(playerStats.getString("team_name"));
                                            lider.setTeamId(playerStats.getString("team_id"));
                                            lider.setLogoId(getResources().getIdentifier("equipo" + playerStats.getInt("team_id"), "drawable", getActivity().getPackageName()));
                                            lider.setNameDisplayFirstLast(playerStats.getString("name_display_first_last"));
                                            mLiderList.add(lider);
                                        }
                                    }

                                    // Rebind after the loop, as in the other cases.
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

                // Adding request to request queue
                AppController.getInstance().addToRequestQueue(jsonRbiReq, TAG);
                break;
            case TIPO_AVG:
                // Batting average request from URL_AVG. Rows keep the order the service returns.
                JsonObjectRequest jsonAVGReq = new JsonObjectRequest(URL_AVG,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {

                                hideLoading();
                                try {
                                    mLiderList = new ArrayList<>();
                                    adapter = new LideresAdapter(getContext(), mLiderList);
                                    recyclerView.setAdapter(adapter);
                                    // Sortable-player root key.
                                    JSONObject object = response.getJSONObject("stats_sortable_player");
                                    JSONObject queryResult = object.getJSONObject("queryResults");
                                    // Parsing json
                                    int total = queryResult.getInt("totalSize");

                                    if (total <= 0) {
                                        mNoData.setVisibility(View.VISIBLE);
                                    } else {
                                        JSONArray row = queryResult.getJSONArray("row");
                                        for (int i = 0; i < row.length(); i++) {
                                            JSONObject playerStats = row.getJSONObject(i);
                                            Lider lider = new Lider();
                                            lider.setPlayerId(playerStats.getString("player_id"));
                                            // Label AVG marks rows produced by the batting-average
                                            // category.
                                            lider.setTipo("AVG");
                                            lider.setTeamAbbrev(playerStats.getString("team_abbrev"));
                                            lider.setPos(playerStats.getString("pos"));
                                            lider.setAb(playerStats.getString("ab"));
                                            lider.setG(playerStats.getString("g"));
                                            // Batting rows read avg with getString, so the key is
                                            // required here, unlike in the pitching cases.
                                            lider.setAvg(playerStats.getString("avg"));
                                            lider.setHr(playerStats.getString("hr"));
                                            lider.setRbi(playerStats.getString("rbi"));
                                            lider.setSlg(playerStats.getString("slg"));
                                            lider.setBb(playerStats.getString("bb"));
                                            lider.setTb(playerStats.getString("tb"));
                                            lider.setSo(playerStats.getString("so"));
                                            lider.setR(playerStats.getString("r"));
                                            lider.setSb(playerStats.getString("sb"));
                                            lider.setH(playerStats.getString("h"));
                                            lider.setDoble(playerStats.getString("d"));
                                            lider.setTriple(playerStats.getString("t"));
                                            lider.setTeamName(playerStats.getString("team_name"));
                                            lider.setTeamId(playerStats.getString("team_id"));
                                            lider.setLogoId(getResources().getIdentifier("equipo" + playerStats.getInt("team_id"), "drawable", getActivity().getPackageName()));
                                            lider.setNameDisplayFirstLast(playerStats.getString("name_display_first_last"));
                                            mLiderList.add(lider);
                                        }
                                    }

                                    // Rebind after the loop, as in the other cases.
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

                // Adding request to request queue
                AppController.getInstance().addToRequestQueue(jsonAVGReq, TAG);
                break;
            case TIPO_HR:
                // Home run request from URL_HR under the sortable-player layout.
                JsonObjectRequest jsonHrReq = new JsonObjectRequest(URL_HR,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {

                                hideLoading();
                                try {
                                    mLiderList = new ArrayList<>();
                                    adapter = new LideresAdapter(getContext(), mLiderList);
                                    recyclerView.setAdapter(adapter);
                                    // Sortable-player root key.
                                    JSONObject object = response.getJSONObject("stats_sortable_player");
                                    JSONObject queryResult = object.getJSONObject("queryResults");
                                    // Parsing json
                                    int total = queryResult.getInt("totalSize");
                                    if (total <= 0) {
                                        mNoData.setVisibility(View.VISIBLE);
                                    } else {
                                        JSONArray row = queryResult.getJSONArray("row");
                                        for (int i = 0; i < row.length(); i++) {
                                            JSONObject playerStats = row.getJSONObject(i);
                                            Lider lider = new Lider();
                                            lider.setPlayerId(playerStats.getString("player_id"));
                                            // Label HR marks rows produced by the home-run
                                            // category.
                                            lider.setTipo("HR");
                                            lider.setTeamAbbrev(playerStats.getString("team_abbrev"));
                                            lider.setPos(playerStats.getString("pos"));
                                            lider.setAb(playerStats.getString("ab"));
                                            lider.setG(playerStats.getString("g"));
                                            lider.setAvg(playerStats.getString("avg"));
                                            lider.setHr(playerStats.getString("hr"));
                                            lider.setRbi(playerStats.getString("rbi"));
                                            lider.setSlg(playerStats.getString("slg"));
                                            lider.setBb(playerStats.getString("bb"));
                                            lider.setTb(playerStats.getString("tb"));
                                            lider.setSo(playerStats.getString("so"));
                                            lider.setR(playerStats.getString("r"));
                                            lider.setSb(playerStats.getString("sb"));
                                            lider.setH(playerStats.getString("h"));
                                            lider.setDoble(playerStats.getString("d"));
                                            lider.setTriple(playerStats.getString("t"));
                                            lider.setTeamName(playerStats.getString("team_name"));
                                            lider.setTeamId(playerStats.getString("team_id"));
                                            lider.setLogoId(getResources().getIdentifier("equipo" + playerStats.getInt("team_id"), "drawable", getActivity().getPackageName()));
                                            lider.setNameDisplayFirstLast(playerStats.getString("name_display_first_last"));
                                            mLiderList.add(lider);
                                        }
                                    }

                                    // Rebind after the loop, as in the other cases.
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

                // Adding request to request queue
                AppController.getInstance().addToRequestQueue(jsonHrReq, TAG);
                break;
            case TIPO_SB:
                // Stolen base request from URL_SB under the sortable-player layout.
                JsonObjectRequest jsonSBReq = new JsonObjectRequest(URL_SB,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {

                                hideLoading();
                                try {
                                    mLiderList = new ArrayList<>();
                                    adapter = new LideresAdapter(getContext(), mLiderList);
                                    recyclerView.setAdapter(adapter);

                                    // Sortable-player root key.
                                    JSONObject object = response.getJSONObject("stats_sortable_player");
                                    JSONObject queryResult = object.getJSONObject("queryResults");
                                    // Parsing json
                                    int total = queryResult.getInt("totalSize");
                                    if (total <= 0) {
                                        mNoData.setVisibility(View.VISIBLE);
                                    } else {
                                        JSONArray row = queryResult.getJSONArray("row");
                                        for (int i = 0; i < row.length(); i++) {
                                            JSONObject playerStats = row.getJSONObject(i);
                                            Lider lider = new Lider();
                                            lider.setPlayerId(playerStats.getString("player_id"));
                                            // Label SB marks rows produced by the stolen-base
                                            // category.
                                            lider.setTipo("SB");
                                            lider.setTeamAbbrev(playerStats.getString("team_abbrev"));
                                            lider.setPos(playerStats.getString("pos"));
                                            lider.setAb(playerStats.getString("ab"));
                                            lider.setG(playerStats.getString("g"));
                                            lider.setAvg(playerStats.getString("avg"));
                                            lider.setHr(playerStats.getString("hr"));
                                            lider.setRbi(playerStats.getString("rbi"));
                                            lider.setSlg(playerStats.getString("slg"));
                                            lider.setBb(playerStats.getString("bb"));
                                            lider.setTb(playerStats.getString("tb"));
                                            lider.setSo(playerStats.getString("so"));
                                            lider.setR(playerStats.getString("r"));
                                            lider.setSb(playerStats.getString("sb"));
                                            lider.setH(playerStats.getString("h"));
                                            lider.setDoble(playerStats.getString("d"));
                                            lider.setTriple(playerStats.getString("t"));
                                            lider.setTeamName(playerStats.getString("team_name"));
                                            lider.setTeamId(playerStats.getString("team_id"));
                                            lider.setLogoId(getResources().getIdentifier("equipo" + playerStats.getInt("team_id"), "drawable", getActivity().getPackageName()));
                                            lider.setNameDisplayFirstLast(playerStats.getString("name_display_first_last"));
                                            mLiderList.add(lider);
                                        }
                                    }

                                    // Rebind after the loop, as in the other cases.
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

                // Adding request to request queue
                AppController.getInstance().addToRequestQueue(jsonSBReq, TAG);
                break;
            case TIPO_ERA:
                // ERA request from URL_ERA; in the 160 URL set this is also the only ascending
                // sort.
                JsonObjectRequest jsonERAReq = new JsonObjectRequest(URL_ERA,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {

                                hideLoading();
                                try {
                                    mLiderList = new ArrayList<>();
                                    adapter = new LideresAdapter(getContext(), mLiderList);
                                    recyclerView.setAdapter(adapter);

                                    // Pitching rows use the same sortable-player root key as
                                    // batting rows on this endpoint, unlike the league leader
                                    // loader, which switches between two root keys.
                                    JSONObject object = response.getJSONObject("stats_sortable_player");
                                    JSONObject queryResult = object.getJSONObject("queryResults");
                                    // Parsing json
                                    int total = queryResult.getInt("totalSize");
                                    if (total <= 0) {
                                        mNoData.setVisibility(View.VISIBLE);
                                    } else {
                                        JSONArray row = queryResult.getJSONArray("row");
                                        for (int i = 0; i < row.length(); i++) {
                                            JSONObject playerStats = row.getJSONObject(i);
                                            Lider lider = new Lider();
                                            // Position is fixed to P, so pitching rows need no pos
                                            // key.
                                            lider.setPos("P");

                                            lider.setPlayerId(playerStats.getString("player_id"));
                                            // Label ERA marks rows produced by the
                                            // earned-run-average category.
                                            lider.setTipo("ERA");
                                            // team_abbrev again, for pitchers as for batters.
                                            lider.setTeamAbbrev(playerStats.getString("team_abbrev"));

                                            lider.setEra(playerStats.getString("era"));
                                            lider.setSv(playerStats.getString("sv"));
                                            lider.setW(playerStats.getString("w"));
                                            lider.setL(playerStats.getString("l"));
                                            lider.setG(playerStats.getString("g"));
                                            // optString makes avg optional for pitchers, giving an
                                            // empty string when the key is missing.
                                            lider.setAvg(playerStats.optString("avg"));

                                            lider.setGs(playerStats.getString("gs"));
                                            lider.setIp(playerStats.getString("ip"));
                                            lider.setH(playerStats.getString("h"));
                                            lider.setR(playerStats.getString("r"));
                                            lider.setEr(playerStats.getString("er"));
                                            lider.setHr(playerStats.getString("hr"));

                                            lider.setBb(playerStats.getString("bb"));
                                            lider.setSo(playerStats.getString("so"));
                                            // whip is required; its absence ends the parse at this
                                            // row.
                                            lider.setWhip(playerStats.getString("whip"));
                                            lider.setTeamName(playerStats.getString("team_name"));
                                            lider.setTeamId(playerStats.getString("team_id"));
                                            lider.setLogoId(getResources().getIdentifier("equipo" + playerStats.getInt("team_id"), "drawable", getActivity().getPackageName()));
                                            lider.setNameDisplayFirstLast(playerStats.getString("name_display_first_last"));
                                            mLiderList.add(lider);
                                        }
                                    }

                                    // Rebind after the loop, as in the other cases.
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

                // Adding request to request queue
                AppController.getInstance().addToRequestQueue(jsonERAReq, TAG);
                break;
            case TIPO_SV:
                // Saves request from URL_SV under the sortable-player layout.
                JsonObjectRequest jsonSVReq = new JsonObjectRequest(URL_SV,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {

                                hideLoading();
                                try {
                                    mLiderList = new ArrayList<>();
                                    adapter = new LideresAdapter(getContext(), mLiderList);
                                    recyclerView.setAdapter(adapter);

                                    // Sortable-player root key.
                                    JSONObject object = response.getJSONObject("stats_sortable_player");
                                    JSONObject queryResult = object.getJSONObject("queryResults");
                                    // Parsing json
                                    int total = queryResult.getInt("totalSize");
                                    if (total <= 0) {
                                        mNoData.setVisibility(View.VISIBLE);
                                    } else {
                                        JSONArray row = queryResult.getJSONArray("row");
                                        for (int i = 0; i < row.length(); i++) {
                                            JSONObject playerStats = row.getJSONObject(i);
                                            Lider lider = new Lider();
                                            lider.setPos("P");

                                            lider.setPlayerId(playerStats.getString("player_id"));
                                            // Label SV marks rows produced by the saves category.
                                            lider.setTipo("SV");
                                            lider.setTeamAbbrev(playerStats.getString("team_abbrev"));

                                            lider.setEra(playerStats.getString("era"));
                                            lider.setSv(playerStats.getString("sv"));
                                            lider.setW(playerStats.getString("w"));
                                            lider.setL(playerStats.getString("l"));
                                            lider.setG(playerStats.getString("g"));
                                            lider.setAvg(playerStats.optString("avg"));
                                            lider.setGs(playerStats.getString("gs"));
                                            lider.setIp(playerStats.getString("ip"));
                                            lider.setH(playerStats.getString("h"));
                                            lider.setR(playerStats.getString("r"));
                                            lider.setEr(playerStats.getString("er"));
                                            lider.setHr(playerStats.getString("hr"));
                                            lider.setBb(playerStats.getString("bb"));
                                            lider.setSo(playerStats.getString("so"));
                                            lider.setWhip(playerStats.getString("whip"));
                                            lider.setTeamName(playerStats.getString("team_name"));
                                            lider.setTeamId(playerStats.getString("team_id"));
                                            lider.setLogoId(getResources().getIdentifier("equipo" + playerStats.getInt("team_id"), "drawable", getActivity().getPackageName()));
                                            lider.setNameDisplayFirstLast(playerStats.getString("name_display_first_last"));
                                            mLiderList.add(lider);
                                        }
                                    }

                                    // Rebind after the loop, as in the other cases.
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

                // Adding request to request queue
                AppController.getInstance().addToRequestQueue(jsonSVReq, TAG);
                break;
            case TIPO_W:
                // Wins request from URL_W under the sortable-player layout.
                JsonObjectRequest jsonWReq = new JsonObjectRequest(URL_W,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {

                                hideLoading();
                                try {
                                    mLiderList = new ArrayList<>();
                                    adapter = new LideresAdapter(getContext(), mLiderList);
                                    recyclerView.setAdapter(adapter);

                                    // Sortable-player root key.
                                    JSONObject object = response.getJSONObject("stats_sortable_player");
                                    JSONObject queryResult = object.getJSONObject("queryResults");
                                    // Parsing json
                                    int total = queryResult.getInt("totalSize");
                                    if (total <= 0) {
                                        mNoData.setVisibility(View.VISIBLE);
                                    } else {
                                        JSONArray row = queryResult.getJSONArray("row");
                                        for (int i = 0; i < row.length(); i++) {
                                            JSONObject playerStats = row.getJSONObject(i);
                                            Lider lider = new Lider();
                                            lider.setPos("P");
                                            lider.setPlayerId(playerStats.getString("player_id"));
                                            // Label W marks rows produced by the wins category.
                                            lider.setTipo("W");
                                            lider.setTeamAbbrev(playerStats.getString("team_abbrev"));

                                            lider.setEra(playerStats.getString("era"));
                                            lider.setSv(playerStats.getString("sv"));
                                            lider.setW(playerStats.getString("w"));
                                            lider.setL(playerStats.getString("l"));
                                            lider.setG(playerStats.getString("g"));
                                            lider.setAvg(playerStats.optString("avg"));

                                            lider.setGs(playerStats.getString("gs"));
                                            lider.setIp(playerStats.getString("ip"));
                                            lider.setH(playerStats.getString("h"));
                                            lider.setR(playerStats.getString("r"));
                                            lider.setEr(playerStats.getString("er"));
                                            lider.setHr(playerStats.getString("hr"));

                                            lider.setBb(playerStats.getString("bb"));
                                            lider.setSo(playerStats.getString("so"));
                                            lider.setWhip(playerStats.getString("whip"));
                                            lider.setTeamName(playerStats.getString("team_name"));
                                            lider.setTeamId(playerStats.getString("team_id"));
                                            lider.setLogoId(getResources().getIdentifier("equipo" + playerStats.getInt("team_id"), "drawable", getActivity().getPackageName()));
                                            lider.setNameDisplayFirstLast(playerStats.getString("name_display_first_last"));
                                            mLiderList.add(lider);
                                        }
                                    }

                                    // Rebind after the loop, as in the other cases.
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

                // Adding request to request queue
                AppController.getInstance().addToRequestQueue(jsonWReq, TAG);
                break;
            case TIPO_L:
                // Losses request from URL_L under the sortable-player layout.
                JsonObjectRequest jsonLReq = new JsonObjectRequest(URL_L,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {

                                hideLoading();
                                try {
                                    mLiderList = new ArrayList<>();
                                    adapter = new LideresAdapter(getContext(), mLiderList);
                                    recyclerView.setAdapter(adapter);

                                    // Sortable-player root key.
                                    JSONObject object = response.getJSONObject("stats_sortable_player");
                                    JSONObject queryResult = object.getJSONObject("queryResults");
                                    // Parsing json
                                    int total = queryResult.getInt("totalSize");
                                    if (total <= 0) {
                                        mNoData.setVisibility(View.VISIBLE);
                                    } else {
                                        JSONArray row = queryResult.getJSONArray("row");
                                        for (int i = 0; i < row.length(); i++) {
                                            JSONObject playerStats = row.getJSONObject(i);
                                            Lider lider = new Lider();
                                            lider.setPos("P");

                                            lider.setPlayerId(playerStats.getString("player_id"));
                                            // Label L marks rows produced by the losses category.
                                            lider.setTipo("L");
                                            lider.setTeamAbbrev(playerStats.getString("team_abbrev"));

                                            lider.setEra(playerStats.getString("era"));
                                            lider.setSv(playerStats.getString("sv"));
                                            lider.setW(playerStats.getString("w"));
                                            lider.setL(playerStats.getString("l"));
                                            lider.setG(playerStats.getString("g"));
                                            lider.setAvg(playerStats.optString("avg"));

                                            lider.setGs(playerStats.getString("gs"));
                                            lider.setIp(playerStats.getString("ip"));
                                            lider.setH(playerStats.getString("h"));
                                            lider.setR(playerStats.getString("r"));
                                            lider.setEr(playerStats.getString("er"));
                                            lider.setHr(playerStats.getString("hr"));

                                            lider.setBb(playerStats.getString("bb"));
                                            lider.setSo(playerStats.getString("so"));
                                            lider.setWhip(playerStats.getString("whip"));
                                            lider.setTeamName(playerStats.getString("team_name"));
                                            lider.setTeamId(playerStats.getString("team_id"));
                                            lider.setLogoId(getResources().getIdentifier("equipo" + playerStats.getInt("team_id"), "drawable", getActivity().getPackageName()));
                                            lider.setNameDisplayFirstLast(playerStats.getString("name_display_first_last"));
                                            mLiderList.add(lider);
                                        }
                                    }

                                    // Rebind after the loop, as in the other cases.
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

                // Adding request to request queue
                AppController.getInstance().addToRequestQueue(jsonLReq, TAG);
                break;

            case TIPO_SO:
                // Strikeout request from URL_SO, the last category code handled by this loader.
                JsonObjectRequest jsonSoReq = new JsonObjectRequest(URL_SO,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {

                                hideLoading();
                                try {
                                    mLiderList = new ArrayList<>();
                                    adapter = new LideresAdapter(getContext(), mLiderList);
                                    recyclerView.setAdapter(adapter);

                                    // Sortable-player root key.
                                    JSONObject object = response.getJSONObject("stats_sortable_player");
                                    JSONObject queryResult = object.getJSONObject("queryResults");
                                    // Parsing json
                                    int total = queryResult.getInt("totalSize");

                                    if (total <= 0) {
                                        mNoData.setVisibility(View.VISIBLE);
                                    } else {
                                        JSONArray row = queryResult.getJSONArray("row");
                                        for (int i = 0; i < row.length(); i++) {
                                            JSONObject playerStats = row.getJSONObject(i);
                                            Lider lider = new Lider();
                                            lider.setPos("P");

                                            lider.setPlayerId(playerStats.getString("player_id"));
                                            // Label SO marks rows produced by the strikeout
                                            // category.
                                            lider.setTipo("SO");
                                            lider.setTeamAbbrev(playerStats.getString("team_abbrev"));

                                            lider.setEra(playerStats.getString("era"));
                                            lider.setSv(playerStats.getString("sv"));
                                            lider.setW(playerStats.getString("w"));
                                            lider.setL(playerStats.getString("l"));
                                            lider.setG(playerStats.getString("g"));
                                            lider.setAvg(playerStats.optString("avg"));

                                            lider.setGs(playerStats.getString("gs"));
                                            lider.setIp(playerStats.getString("ip"));
                                            lider.setH(playerStats.getString("h"));
                                            lider.setR(playerStats.getString("r"));
                                            lider.setEr(playerStats.getString("er"));
                                            lider.setHr(playerStats.getString("hr"));

                                            lider.setBb(playerStats.getString("bb"));
                                            lider.setSo(playerStats.getString("so"));
                                            lider.setWhip(playerStats.getString("whip"));

                                            lider.setTeamName(playerStats.getString("team_name"));
                                            lider.setTeamId(playerStats.getString("team_id"));
                                            lider.setLogoId(getResources().getIdentifier("equipo" + playerStats.getInt("team_id"), "drawable", getActivity().getPackageName()));
                                            lider.setNameDisplayFirstLast(playerStats.getString("name_display_first_last"));
                                            mLiderList.add(lider);
                                        }
                                    }

                                    // Rebind after the loop, as in the other cases.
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

                // Adding request to request queue
                AppController.getInstance().addToRequestQueue(jsonSoReq, TAG);
                break;
        }
    }
    /**
     * Ends both kinds of progress display, whichever started the load. Every response and error
     * listener calls it, so a load that reaches either listener leaves no spinner running.
     */
    private void hideLoading(){
        mLoading.setVisibility(View.GONE);
        // Stopping the swipe indicator only when it is running leaves a spinner-started load's
        // layout untouched.
        if(mSwipeRefreshLayout.isRefreshing())
            mSwipeRefreshLayout.setRefreshing(false);
    }
    /**
     * Shows only the loading panel. The loaders call it only when no swipe indicator is running,
     * so the two indicators do not appear together.
     */
    private void showLoading(){
        mLoading.setVisibility(View.VISIBLE);
    }

    /**
     * Callback type for mListener; onButtonPressed passes it the Uri it receives.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
