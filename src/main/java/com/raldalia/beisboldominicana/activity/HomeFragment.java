/*
 * Builds the home screen's list of baseball games for one day, fetched as JSON schedules from the
 * MLB Stats API. The day is derived from the league saved in shared preferences and a day offset
 * passed in the fragment arguments. Loading is a chain of Volley requests: the LVBP schedule's
 * response starts the MLB request, and the MLB response starts the SC request. Each response
 * parses its games into Partido objects, adds them to one shared list, re-sorts that list and
 * marks group headers. The RecyclerView adapter is backed by that same list, so every change is
 * followed by notifyDataSetChanged(). Every lifecycle step and refresh cancels in-flight requests
 * by a tag built from the day, then clears the list.
 */
package com.raldalia.beisboldominicana.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.raldalia.beisboldominicana.AppController;
import com.raldalia.beisboldominicana.R;
import com.raldalia.beisboldominicana.adapter.CustomAdapter;
import com.raldalia.beisboldominicana.model.Partido;
import com.raldalia.beisboldominicana.model.PartidoComparator;
import com.google.android.gms.ads.AdView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as its own pull-to-refresh listener; onRefresh reruns the whole request chain for the same
 * day.
 */
public class HomeFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    public static final String TAG = "HomeFragment";
    private RecyclerView recyclerView;
    View rootView;
    private CustomAdapter adapter;
    private Timer autoUpdate;
    private SwipeRefreshLayout mSwipeRefreshLayout;

    private String url = "http://mlb.mlb.com/gdcross/components/game/mlb/year_2015/month_09/day_19/master_scoreboard.json";
    private String date;
    private static int TIEMPO_REFRESH = 60000;

	
	/**
	 * Read from Firebase Remote Config in onCreateView; of these, only springActive changes
	 * parsing, by moving MLB games to group 4.
	 */
	boolean springActive;
	boolean lidomActive;
	boolean mlbActive;
	boolean scActive;
	
	 private FirebaseRemoteConfig firebaseRemoteConfig;
    /**
     * Set once in onCreateView and reused both for the request URLs and for the request tag, so
     * cancellation always targets this fragment's day.
     */
    int day,month,year;
    /**
     * League id stored under "copa"; the values 131 and 162 handled in onCreateView match the
     * leagueId in url_lvbp and url_sc.
     */
    int id_copa;
    private String url_mlb = "https://statsapi.mlb.com/api/v1/schedule/?sportId=1&date=";
    private String url_api = "https://statsapi.mlb.com";
    private String fields_live="?fields=gameData,liveData,status,abstractGameState,detailedState,codedGameState,game,pk,id,type,datetime,ampm,time,teams,away,home,name,plays,currentPlay,about,inning,halfInning,count,balls,outs,strikes,teamName,abbreviation,runnerIndex,result,awayScore,homeScore,linescore,offense,first,second,third,dateTime";
    private String url_lvbp = "https://statsapi.mlb.com/api/v1/schedule/?leagueId=131&sportId=17&date=";
    private String url_sc = "https://statsapi.mlb.com/api/v1/schedule/?leagueId=162&sportId=17&date=";
    /**
     * Appended to each schedule URL after the date, so the response carries linescore, runners and
     * team objects, which the parsers read for live state.
     */
    private String fields_games="&sortBy=gameDate&hydrate=game(content(summary,media(epg))),linescore(runners),flags,team,review";

    /**
     * Each is set to true when its league's response has no date entry; the SC and MLB handlers
     * check vacio_lvbp to decide whether to hide the loading panel.
     */
    private boolean vacio_lvbp=false;
    private boolean vacio_mlb=false;
    private boolean vacio_sc=false;


    /**
     * The same list instance is handed to CustomAdapter, so it is changed in place and never
     * reassigned; every clear or add must be followed by an adapter notify.
     */
    private List<Partido> partidosList = new ArrayList<Partido>();



    /**
     * Pattern treats the trailing 'Z' as a literal character, so parsing uses the device's default
     * time zone rather than UTC.
     */
    DateFormat format_fecha = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
    private RelativeLayout mLoading, mNoData;
    private ProgressDialog pDialog;
    protected Activity mActivity;
    private Button btnReconectar;
    static boolean premium;
    int days=7;
    SharedPreferences prefs;
	RelativeLayout premium_snack;
	Button close_premium;
	Button button_remove_ads;
	AppController appc;
    private AdView mAdView;

    RequestQueue mRequestQueue;

    /**
     * getDefaultTracker is called only for its side effect; the returned value is discarded.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppController application = (AppController) getActivity().getApplication();
        application.getDefaultTracker();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        SharedPreferences sharedpreferences=getContext().getSharedPreferences("BeisbolConfig", Context.MODE_PRIVATE);
        // With no saved choice, id_copa is 160, which takes the third branch of the date clamp
        // below.
        id_copa = sharedpreferences.getInt("copa", 160); 
        Log.d("copa", id_copa+"");
        Bundle bundle = this.getArguments();
        // lidomActive is always true, unlike the three flags read from remote config.
        mlbActive = AppController.firebaseRemoteConfig.getBoolean("mlb");
        scActive = AppController.firebaseRemoteConfig.getBoolean("sc");
        lidomActive = true;
        springActive = AppController.firebaseRemoteConfig.getBoolean("spring");
        // getArguments() must be non-null with an int under "date"; a missing key reads as 0.
        int desfase_dia = bundle.getInt("date");

        Calendar cal = Calendar.getInstance();
        // For each known league, the base day is moved up to a fixed season start while that start
        // is still in the future; otherwise it stays at the current time. An id_copa other than
        // 131, 162 or 160 always uses the current time.
        if(id_copa==131){
        	// The deprecated Date constructor takes the year minus 1900 and a zero-based month,
        	// which matches the Calendar fields set just below.
        	if(new Date().before(new Date(116,9,6))){
            	cal.set(Calendar.YEAR, 2016);
                cal.set(Calendar.MONTH, 9);
                cal.set(Calendar.DATE, 6);
            }
            else{
            	cal.setTime(cal.getTime());
            }
        }
        else if(id_copa==162){
        	if(new Date().before(new Date(117,1,1))){
            	cal.set(Calendar.YEAR, 2017);
                cal.set(Calendar.MONTH, 1);
                cal.set(Calendar.DATE, 1);
            }
            else{
            	cal.setTime(cal.getTime());
            }
        }
        else if(id_copa==160){
        	if(new Date().before(new Date(117,2,6))){
            	cal.set(Calendar.YEAR, 2017);
                cal.set(Calendar.MONTH, 2);
                cal.set(Calendar.DATE, 6);
            }
            else{
            	cal.setTime(cal.getTime());
            }
        }
        
        
        // The argument is centred on 4, so an offset of 4 shows the base day, 0 shows four days
        // earlier and 6 shows two days later.
        desfase_dia -= 4;
        cal.add(Calendar.DAY_OF_YEAR, desfase_dia);
        day = cal.get(Calendar.DAY_OF_MONTH);
        month = cal.get(Calendar.MONTH) + 1;
        year = cal.get(Calendar.YEAR);
        
        
        
        
        // Appends the date as two-digit month, two-digit day and year separated by slashes; month
        // 3 and day 7 give "03/07/" followed by the year.
        url_mlb = url_mlb + String.format("%02d", month)+ "/" + String.format("%02d", day)+ "/" + year;
        url_lvbp = url_lvbp + String.format("%02d", month)+ "/" + String.format("%02d", day)+ "/" + year;
        url_sc = url_sc + String.format("%02d", month)+ "/" + String.format("%02d", day)+ "/" + year;
        View rootView = inflater.inflate(R.layout.fragment_home, container, false);
        mSwipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh_layout);
        appc = AppController.getInstance();
        
        // Set before any request can finish, so the handlers can safely query and stop the
        // spinner.
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.blue, R.color.blue, R.color.blue);
        mLoading = (RelativeLayout) rootView.findViewById(R.id.loadingPanel);
        mNoData = (RelativeLayout) rootView.findViewById(R.id.no_data);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        // partidosList must stay the same object from here on, because the adapter holds this
        // reference.
        adapter = new CustomAdapter(getContext(), partidosList);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));


        btnReconectar = (Button) rootView.findViewById(R.id.btnReconectar);
        btnReconectar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancels anything still running for this day before clearing, so a late response
                // can't add games to the fresh list.
                appc.cancelPendingRequests("HomeFragment"+year+ String.format("%02d", month)+ String.format("%02d", day));

                partidosList.clear();
                adapter.notifyDataSetChanged();
                CargarPartidos();
            }
        });
        

        return rootView;
    }

    @Override
    public void onResume() {
        // Runs on every resume: it cancels pending requests, empties the list and starts the LVBP
        // request again, which starts MLB and then SC. Together with onPause clearing the list,
        // each return to the screen reloads all games.
        AppController.getInstance().getRequestQueue().cancelAll("HomeFragment"+year+ String.format("%02d", month)+ String.format("%02d", day));
            	partidosList.clear();
                adapter.notifyDataSetChanged();
                	CargarPartidos();
        super.onResume();
    }

    /**
     * Last link of the chain, started only from the MLB response handler. Its games get group
     * order 3, and it triggers no further request.
     */
    private void CargarPartidosSC(){
        final JsonObjectRequest partidosReq_sc = new JsonObjectRequest(url_sc+fields_games, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // optJSONObject(0) returns null when the "dates" array is empty, which is how
                    // a day with no games shows up.
                    JSONObject jsonObjectpartidos_fecha = response.getJSONArray("dates").optJSONObject(0);
                    
                    // The loading panel is hidden here only when the LVBP schedule was also empty.
                    if(jsonObjectpartidos_fecha==null){
                    	vacio_sc=true;
                    	if(vacio_lvbp)
                    		hideLoading();
                    	
                    }
                    
                    JSONArray partidos_sc = jsonObjectpartidos_fecha.getJSONArray("games");
                    int numpartidos = partidos_sc.length();
                    // Called before the loop so the panel disappears as soon as any games arrive,
                    // even if some entries fail to parse later.
                    hideLoading();
                    if (mSwipeRefreshLayout.isRefreshing()) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                    for (int i = 0; i < numpartidos; i++) {
                        try {
                            JSONObject actualGame = partidos_sc.getJSONObject(i);

                            String gamePk =  actualGame.getString("gamePk");

                            String game_type = actualGame.getString("gameType");
                            int gamePk_int = actualGame.getInt("gamePk");

                            String fecha = actualGame.getString("gameDate");
                            // Only the time of day is kept, formatted for the device's zone; see
                            // convertirATimeZone.
                            String hora = convertirATimeZone(fecha, TimeZone.getDefault().getDisplayName());
                            JSONObject status = actualGame.getJSONObject("status");
                            String detailedState = status.getString("detailedState");
                            String codedGameState = status.getString("codedGameState");
                            
                            

                            JSONObject teams = actualGame.getJSONObject("teams");

                            JSONObject home = teams.getJSONObject("home");
                            JSONObject away = teams.getJSONObject("away");
                            JSONObject team_home = home.getJSONObject("team");
                            JSONObject team_away = away.getJSONObject("team");
                            
                            
                            
                            
                            
                            
                            String id_home = team_home.getString("id");
                            String id_away = team_away.getString("id");
                            
                            
                            String name_home = team_home.getString("teamName");
                            String name_away = team_away.getString("teamName");

                            String shortName_home = team_home.getString("abbreviation");
                            String shortName_away = team_away.getString("abbreviation");

                            String teamName_home = team_home.getString("teamName");
                            String teamName_away = team_away.getString("teamName");
                            int drawable_home, drawable_away;
                            Resources res = getResources();
                            // Logos are found by resource name "equipo" plus the team id;
                            // getIdentifier returns 0 when no such drawable exists.
                            drawable_home = res.getIdentifier("equipo"+id_home, "drawable",getActivity().getPackageName());
                            drawable_away = res.getIdentifier("equipo"+id_away, "drawable",getActivity().getPackageName());
                          

                            Partido modelpartido = new Partido();
                            // Group order 3 places SC games in their own header group, separate
                            // from LVBP (1) and MLB (2 or 4).
                            modelpartido.setOrden_partido(3);
                            modelpartido.setTipo_juego(game_type);
                            modelpartido.setId(gamePk_int);
                            modelpartido.setEquipo_casa(name_home);
                            modelpartido.setEquipo_visitante(name_away);
                            modelpartido.setLogo_casa(drawable_home);
                            modelpartido.setLogo_visita(drawable_away);
                            modelpartido.setUrl(gamePk_int+"");
                            modelpartido.setCasa_id(id_home);
                            modelpartido.setVisitante_id(id_away);
                            modelpartido.setHora(hora);
                            modelpartido.setEstado(detailedState);
                            
                            
                            
                            int index = -1;
                            // Scores are read only for states in which a game has started or
                            // ended. States are matched as trimmed text, some by equality and
                            // others by substring.
                            if (detailedState.trim().equals("In Progress") || detailedState.trim().contains("Delayed")
                                    || detailedState.trim().contains("Completed")
                                    || detailedState.trim().equals("Final")  || detailedState.trim().equals("Game Over")
                                    || detailedState.trim().toLowerCase().contains("challenge")
                                    			|| detailedState.trim().contains("Umpire review")){
                                // optInt with a -1 default means home scores stay unset when
                                // "score" is missing; once the home score exists, the away score
                                // is read with getInt.
                                if (home.optInt("score", -1) != -1) {
                                    modelpartido.setRun_casa(home.getInt("score"));
                                    modelpartido.setRun_visitante(away.getInt("score"));
                                }
                            }
                            try {
                                // Live details are filled only for in-progress, challenge and
                                // umpire-review states; a missing linescore or offense throws into
                                // the catch below, and that game is then not added.
                                if (detailedState.trim().equals("In Progress")
                                        || detailedState.trim().toLowerCase().contains("challenge")
                                        || detailedState.trim().contains("Umpire review")) {
                                    JSONObject datos_juego = actualGame.optJSONObject("linescore");
                                    modelpartido.setInning(datos_juego.getInt("currentInning"));
                                    modelpartido.setTop_inning(
                                            datos_juego.getBoolean("isTopInning") ?
                                                    getResources().getIdentifier("alto", "drawable",getActivity().getPackageName()) :
                                                    getResources().getIdentifier("bajo", "drawable",getActivity().getPackageName())
                                    );
                                    modelpartido.setOuts(datos_juego.getInt("outs"));
                                    modelpartido.setStrikes(datos_juego.getInt("strikes"));
                                    modelpartido.setBalls(datos_juego.getInt("balls"));
                                    JSONObject bases = datos_juego.getJSONObject("offense");
                                    // Each occupied base adds its number, plus 1 more when two or
                                    // more bases are occupied, giving eight distinct codes: empty
                                    // 0, first 1, second 2, third 3, first and second 4, first and
                                    // third 5, second and third 6, bases loaded 7.
                                    int num_base = 0, bases_ocupadas = 0;
                                    if (bases.optJSONObject("first") != null) {
                                        num_base += 1;
                                        bases_ocupadas += 1;
                                    }
                                    if (bases.optJSONObject("second") != null) {
                                        num_base += 2;
                                        bases_ocupadas += 1;
                                    }
                                    if (bases.optJSONObject("third") != null) {
                                        num_base += 3;
                                        bases_ocupadas += 1;
                                    }
                                    if (bases_ocupadas > 1) {
                                        num_base += 1;
                                    }

                                    // The code selects the drawable named "base" plus the number,
                                    // from base0 to base7.
                                    modelpartido.setBases(getResources().getIdentifier("base" + num_base, "drawable",getActivity().getPackageName()));
                                }


                                /**
                                 * Games in progress go to the top of the list
                                 */

                                if (modelpartido.getEstado().trim().equals("In Progress")
                                        || detailedState.trim().contains("Challenge")
                                        || detailedState.trim().toLowerCase().contains("challenge")
                                            || detailedState.trim().contains("Umpire review")) {

                                    // indexOf relies on Partido's equality, so a game already in
                                    // the list is not added twice. Live games go to index 0 and
                                    // all others go to the end; the sort below may still reorder
                                    // them.
                                    index = partidosList.indexOf(modelpartido);
                                    if (index < 0) {
                                        partidosList.add(0, modelpartido);
                                    }
                                } else {

                                    index = partidosList.indexOf(modelpartido);
                                    if (index < 0) {
                                        partidosList.add(modelpartido);
                                    }
                                }
                                // Hides the empty-state panel once any game is in the list;
                                // nothing in these handlers shows it again.
                                if (partidosList.size() > 0) {
                                    mNoData.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        /**
                         * Mark the first game of each group as header
                         */
                        int division_before = -1;
                        // This runs inside the per-game loop, so the list is sorted and headers
                        // are re-marked after every game. A game becomes a header when its order
                        // exceeds the largest order seen so far and loses the flag when it equals
                        // it; orders 1, 1, 2, 3 mark the first, third and fourth games.
                        Collections.sort(partidosList, new PartidoComparator());
                        for (Partido partido : partidosList) {
                                if (partido.getOrden_partido() > division_before) {
                                    division_before = partido.getOrden_partido();
                                    partido.setHeader_principal(true);
                                }else if (partido.getOrden_partido() == division_before) {
                                partido.setHeader_principal(false);
                            }
                        }
                    }

                    // A single notify after all games, covering the additions, the reordering and
                    // the header changes.
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    Log.d("principal", "error en principal");
                }

            }
        },

            new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // An HTTP 404 or a failure with no network response hides the loading panel;
                    // any other HTTP status is only logged, and the panel stays as it was.
                    if (error.networkResponse != null) {
                        if (error.networkResponse.statusCode == 404) {
                            hideLoading();
                        }else{
                            Log.d("intento", "Intentando de nuevo");

                        }
                    } else {
                        // No connection
                        hideLoading();
                    }
                }

            });
        // Five-second timeout with zero retries and a backoff multiplier of 1, so a slow request
        // fails once and goes straight to the error listener.
        DefaultRetryPolicy policy = new DefaultRetryPolicy(5000,0,1f);
        partidosReq_sc.setRetryPolicy(policy);
        // The tag is "HomeFragment", then the year, then the two-digit month and day; month 3 and
        // day 6 end in "0306". It must match the string used by every cancelAll call in this
        // class.
        appc.addToRequestQueue(partidosReq_sc, "HomeFragment"+year+ String.format("%02d", month)+ String.format("%02d", day));
    }

    /**
     * Cancels, clears and reloads the whole chain; the spinner is stopped by whichever handler
     * first calls hideLoading or finds it refreshing.
     */
    @Override
    public void onRefresh() {
        AppController.getInstance().getRequestQueue().cancelAll("HomeFragment"+year+ String.format("%02d", month)+ String.format("%02d", day));
        mSwipeRefreshLayout.setRefreshing(true);
                    partidosList.clear();
                    adapter.notifyDataSetChanged();
            CargarPartidos();
    }

    /**
     * First link of the request chain. Its response clears the list, adds LVBP games with group
     * order 1, and then starts CargarPartidosMLB.
     */
    private void CargarPartidos() {

        final JsonObjectRequest partidosReq_lvbp = new JsonObjectRequest(url_lvbp+fields_games, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    Log.d("Partidos", "cargar partidos"+fields_games);
                    // The list is cleared here, not when the request is sent, so the previous
                    // games stay visible until fresh data arrives; MLB and SC then append to this
                    // list.
                    partidosList.clear();
                    adapter.notifyDataSetChanged();
                    JSONObject jsonObjectpartidos_fecha = response.getJSONArray("dates").optJSONObject(0);
                    hideLoading();
                    
                    // An empty LVBP day still moves the chain on to MLB, and it sets vacio_lvbp,
                    // which lets later handlers hide the loading panel.
                    if(jsonObjectpartidos_fecha==null){
                    	partidosList.clear();
                    	vacio_lvbp=true;
                    	CargarPartidosMLB();
                    	if(vacio_lvbp)
                    		hideLoading();
                    	
                    }
                    
                    JSONArray partidos_lvbp = jsonObjectpartidos_fecha.getJSONArray("games");
                    int numpartidos = partidos_lvbp.length();
                    hideLoading();
                    if (mSwipeRefreshLayout.isRefreshing()) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                    for (int i = 0; i < numpartidos; i++) {
                        try {
                            JSONObject actualGame = partidos_lvbp.getJSONObject(i);

                            String gamePk =  actualGame.getString("gamePk");

                            String game_type = actualGame.getString("gameType");
                            int gamePk_int = actualGame.getInt("gamePk");

                            String fecha = actualGame.getString("gameDate");
                            String hora = convertirATimeZone(fecha, TimeZone.getDefault().getDisplayName());
                            JSONObject status = actualGame.getJSONObject("status");
                            String detailedState = status.getString("detailedState");
                            String codedGameState = status.getString("codedGameState");



                            JSONObject teams = actualGame.getJSONObject("teams");

                            JSONObject home = teams.getJSONObject("home");
                            JSONObject away = teams.getJSONObject("away");
                            JSONObject team_home = home.getJSONObject("team");
                            JSONObject team_away = away.getJSONObject("team");
                            String id_home = team_home.getString("id");
                            String id_away = team_away.getString("id");

                            String name_home = team_home.getString("teamName");
                            String name_away = team_away.getString("teamName");

                            String shortName_home = team_home.getString("abbreviation");
                            String shortName_away = team_away.getString("abbreviation");

                            String teamName_home = team_home.getString("teamName");
                            String teamName_away = team_away.getString("teamName");
                            int drawable_home, drawable_away;
                            Resources res = getResources();
                            drawable_home = res.getIdentifier("equipo"+id_home, "drawable",getActivity().getPackageName());
                            drawable_away = res.getIdentifier("equipo"+id_away, "drawable",getActivity().getPackageName());


                            Partido modelpartido = new Partido();
                            // Group order 1 places LVBP games in the first header group.
                            modelpartido.setOrden_partido(1);
                            
                            
                            modelpartido.setTipo_juego(game_type);
                            modelpartido.setId(gamePk_int);
                            modelpartido.setEquipo_casa(name_home);
                            modelpartido.setEquipo_visitante(name_away);
                            modelpartido.setLogo_casa(drawable_home);
                            modelpartido.setLogo_visita(drawable_away);
                            modelpartido.setUrl(gamePk_int+"");
                            modelpartido.setCasa_id(id_home);
                            modelpartido.setVisitante_id(id_away);
                            modelpartido.setHora(hora);
                            modelpartido.setEstado(detailedState);
                            
                            
                            
                            int index = -1;
                            
                            if (detailedState.trim().equals("In Progress") || detailedState.trim().contains("Delayed")
                                    || detailedState.trim().contains("Completed")
                                    || detailedState.trim().equals("Final")  || detailedState.trim().equals("Game Over")
                                    || detailedState.trim().toLowerCase().contains("challenge")
                                    			|| detailedState.trim().contains("Umpire review")){
                                if (home.optInt("score", -1) != -1) {
                                    modelpartido.setRun_casa(home.getInt("score"));
                                    modelpartido.setRun_visitante(away.getInt("score"));
                                }
                            }
                            try {
                                if (detailedState.trim().equals("In Progress")
                                        || detailedState.trim().toLowerCase().contains("challenge")
                                        	|| detailedState.trim().contains("Umpire review")) {
                                    JSONObject datos_juego = actualGame.optJSONObject("linescore");
                                    modelpartido.setInning(datos_juego.getInt("currentInning"));
                                    modelpartido.setTop_inning(
                                            datos_juego.getBoolean("isTopInning") ?
                                                    getResources().getIdentifier("alto", "drawable",getActivity().getPackageName()) :
                                                    getResources().getIdentifier("bajo", "drawable",getActivity().getPackageName())
                                    );
                                    modelpartido.setOuts(datos_juego.getInt("outs"));
                                    modelpartido.setStrikes(datos_juego.getInt("strikes"));
                                    modelpartido.setBalls(datos_juego.getInt("balls"));
                                    JSONObject bases = datos_juego.getJSONObject("offense");
                                    int num_base = 0, bases_ocupadas = 0;
                                    if (bases.optJSONObject("first") != null) {
                                        num_base += 1;
                                        bases_ocupadas += 1;
                                    }
                                    if (bases.optJSONObject("second") != null) {
                                        num_base += 2;
                                        bases_ocupadas += 1;
                                    }
                                    if (bases.optJSONObject("third") != null) {
                                        num_base += 3;
                                        bases_ocupadas += 1;
                                    }
                                    if (bases_ocupadas > 1) {
                                        num_base += 1;
                                    }
                                    modelpartido.setBases(getResources().getIdentifier("base" + num_base, "drawable",getActivity().getPackageName()));
                                }


                                /**
                                 * Games in progress go to the top of the list
                                 */

                                if (modelpartido.getEstado().trim().equals("In Progress")
                                        || detailedState.trim().contains("Challenge")
                                        	|| detailedState.trim().toLowerCase().contains("challenge")
                                        || detailedState.trim().contains("Umpire review")) {

                                    index = partidosList.indexOf(modelpartido);
                                    if (index < 0) {
                                        partidosList.add(0, modelpartido);
                                    }
                                } else {

                                    index = partidosList.indexOf(modelpartido);
                                    if (index < 0) {
                                        partidosList.add(modelpartido);
                                    }
                                }
                                if (partidosList.size() > 0) {
                                    mNoData.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {
                                Log.d("principal", "error en principal");
                            }


                        } catch (Exception e) {
                            Log.d("principal", "error en principal");
                        }

                        /**
                         * Mark the first game of each group as header
                         */
                        int division_before = -1;
                        Collections.sort(partidosList, new PartidoComparator());
                    for (Partido partido : partidosList) {
                            if (partido.getOrden_partido() > division_before) {
                                division_before = partido.getOrden_partido();
		                        partido.setHeader_principal(true);
                            } else if (partido.getOrden_partido() == division_before) {
                                partido.setHeader_principal(false);
                            }
                            
                    }
                    }

                    adapter.notifyDataSetChanged();
                    // The MLB request starts only after LVBP parsing finishes, so the LVBP clear
                    // at the top can't wipe out MLB games.
                    CargarPartidosMLB();
                } catch (Exception e) {
                    Log.d("principal", "error en principal");
                }

            }
        },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (error.networkResponse != null) {
                            if (error.networkResponse.statusCode == 404) {
                                hideLoading();
                            }else{
                                Log.d("intento", "Intentando de nuevo");

                            }
                    	} else {
                            // No connection
                                hideLoading();
                        }
                    }

                });
        DefaultRetryPolicy policy = new DefaultRetryPolicy(5000,0,1f);
        partidosReq_lvbp.setRetryPolicy(policy);
        appc.addToRequestQueue(partidosReq_lvbp, "HomeFragment"+year+ String.format("%02d", month)+ String.format("%02d", day));
        
    }
    
    /**
     * Second link of the chain, started by the LVBP handler. Its games get order 4 when spring
     * mode is on and order 2 otherwise, and each run ends by starting CargarPartidosSC. Team logos
     * are not set for these games.
     */
    private void CargarPartidosMLB() {

        final JsonObjectRequest partidosReq_mlb = new JsonObjectRequest(url_mlb+fields_games, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    
                    JSONObject jsonObjectpartidos_fecha = response.getJSONArray("dates").optJSONObject(0);
                    if(jsonObjectpartidos_fecha==null){
                    vacio_mlb=true;	
                    	if(vacio_lvbp){
                    		hideLoading();
                    	}
                    	CargarPartidosSC();
                    		
                    }
                    JSONArray partidos_mlb = jsonObjectpartidos_fecha.getJSONArray("games");
                    int numpartidos = partidos_mlb.length();
                    hideLoading();
                    if (mSwipeRefreshLayout.isRefreshing()) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                    for (int i = 0; i < numpartidos; i++) {
                        try {
                            JSONObject actualGame = partidos_mlb.getJSONObject(i);


                            String gamePk =  actualGame.getString("gamePk");

                            String game_type = actualGame.getString("gameType");
                            int gamePk_int = actualGame.getInt("gamePk");

                            String fecha = actualGame.getString("gameDate");
                            String hora = convertirATimeZone(fecha, TimeZone.getDefault().getDisplayName());
                            JSONObject status = actualGame.getJSONObject("status");
                            String detailedState = status.getString("detailedState");
                            String codedGameState = status.getString("codedGameState");



                            JSONObject teams = actualGame.getJSONObject("teams");

                            JSONObject home = teams.getJSONObject("home");
                            JSONObject away = teams.getJSONObject("away");
                            JSONObject team_home = home.getJSONObject("team");
                            JSONObject team_away = away.getJSONObject("team");
                            String id_home = team_home.getString("id");
                            String id_away = team_away.getString("id");

                            String name_home = team_home.getString("teamName");
                            String name_away = team_away.getString("teamName");
                            String shortName_home = team_home.getString("abbreviation");
                            String shortName_away = team_away.getString("abbreviation");

                            String teamName_home = team_home.getString("teamName");
                            String teamName_away = team_away.getString("teamName");

                            Partido modelpartido = new Partido();
                            
                            // With spring mode on, MLB games take group 4, after SC's group 3;
                            // otherwise they take group 2, between LVBP and SC.
                            if (springActive)
                            	modelpartido.setOrden_partido(4);
                            else
                            	modelpartido.setOrden_partido(2);
                            
                            modelpartido.setTipo_juego(game_type);
                            modelpartido.setId(gamePk_int);
                            modelpartido.setEquipo_casa(name_home);
                            modelpartido.setEquipo_visitante(name_away);

                            modelpartido.setUrl(gamePk_int+"");
                            modelpartido.setCasa_id(id_home);
                            modelpartido.setVisitante_id(id_away);
                            modelpartido.setHora(hora);
                            modelpartido.setEstado(detailedState);
                            int gamesInSeries = actualGame.optInt("gamesInSeries", 4);
                            // For game types D, W and L, the wins from each team's leagueRecord
                            // are stored; a missing leagueRecord throws and sends the game to the
                            // outer catch.
                            if(game_type.equals("D") || game_type.equals("W") || game_type.equals("L")){
                            	modelpartido.setGanados_casa(home.optJSONObject("leagueRecord").optInt("wins"));
                            	modelpartido.setGanados_visita(away.optJSONObject("leagueRecord").optInt("wins"));
                            }
                            int index = -1;
                            if (detailedState.trim().equals("In Progress") || detailedState.trim().contains("Delayed")
                                    || detailedState.trim().contains("Completed")
                                    || detailedState.trim().equals("Final")  || detailedState.trim().equals("Game Over")
                                    || detailedState.trim().toLowerCase().contains("challenge")
                                    	|| detailedState.trim().contains("Umpire review")){

                                if (home.optInt("score", -1) != -1) {
                                    modelpartido.setRun_casa(home.getInt("score"));
                                    modelpartido.setRun_visitante(away.getInt("score"));
                                }
                            }
                            try {
                                if (detailedState.trim().equals("In Progress") || detailedState.trim().toLowerCase().contains("challenge")
                                		|| detailedState.trim().contains("Umpire review")) {
                                    JSONObject datos_juego = actualGame.optJSONObject("linescore");
                                    modelpartido.setInning(datos_juego.getInt("currentInning"));
                                    modelpartido.setTop_inning(
                                            datos_juego.getBoolean("isTopInning") ?
                                                    getResources().getIdentifier("alto", "drawable",getActivity().getPackageName()) :
                                                    getResources().getIdentifier("bajo", "drawable",getActivity().getPackageName())
                                    );
                                    modelpartido.setOuts(datos_juego.getInt("outs"));
                                    modelpartido.setStrikes(datos_juego.getInt("strikes"));
                                    modelpartido.setBalls(datos_juego.getInt("balls"));
                                    JSONObject bases = datos_juego.getJSONObject("offense");
                                    int num_base = 0, bases_ocupadas = 0;
                                    if (bases.optJSONObject("first") != null) {
                                        num_base += 1;
                                        bases_ocupadas += 1;
                                    }
                                    if (bases.optJSONObject("second") != null) {
                                        num_base += 2;
                                        bases_ocupadas += 1;
                                    }
                                    if (bases.optJSONObject("third") != null) {
                                        num_base += 3;
                                        bases_ocupadas += 1;
                                    }
                                    if (bases_ocupadas > 1) {
                                        num_base += 1;
                                    }
                                    modelpartido.setBases(getResources().getIdentifier("base" + num_base, "drawable",getActivity().getPackageName()));
                                }


                                /**
                                 * Games in progress go to the top of the list
                                 */

                                if (modelpartido.getEstado().trim().equals("In Progress") || detailedState.trim().contains("Challenge")
                                		|| detailedState.trim().toLowerCase().contains("challenge")
                                || detailedState.trim().contains("Umpire review")) {

                                        // In-progress MLB games are inserted at the front without
                                        // the indexOf lookup used for the other states.
                                        partidosList.add(0, modelpartido);
                                } else {

                                    index = partidosList.indexOf(modelpartido);
                                    if (index < 0) {
                                        partidosList.add(modelpartido);
                                    }
                                }
                                if (partidosList.size() > 0) {
                                    mNoData.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {
                                Log.d("principal", "error en principal");
                            }



                        } catch (Exception e) {
                            Log.d("principal", "error en principal");
                        }

                        /**
                         * Mark the first game of each group as header
                         */
                        int division_before = -1;
                        Collections.sort(partidosList, new PartidoComparator());
                    for (Partido partido : partidosList) {
                            if (partido.getOrden_partido() > division_before) {
                                division_before = partido.getOrden_partido();
		                        partido.setHeader_principal(true);
                            } else if (partido.getOrden_partido() == division_before) {
                                partido.setHeader_principal(false);
                            }
                        }
                    }

                    adapter.notifyDataSetChanged();
                    // Reached after a successful MLB parse; it continues the chain to the SC
                    // schedule.
                    CargarPartidosSC();
                } catch (Exception e) {
                    Log.d("principal", "error en principal");
                }

            }
        },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (error.networkResponse != null) {
                            if (error.networkResponse.statusCode == 404) {
                                hideLoading();
                            }else{
                                Log.d("intento", "Intentando de nuevo");

                            }
                    	} else {
                            // No connection
                                hideLoading();
                        }
                    }

                });
        DefaultRetryPolicy policy = new DefaultRetryPolicy(5000,0,1f);
        partidosReq_mlb.setRetryPolicy(policy);
        appc.addToRequestQueue(partidosReq_mlb, "HomeFragment"+year+ String.format("%02d", month)+ String.format("%02d", day));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Keeps the host activity in mActivity.
        mActivity = activity;

    }

    /**
     * pDialog is nulled after dismissing, so repeated calls dismiss it only once. The loading
     * panel is hidden and the pull-to-refresh spinner stopped on every call.
     */
    private void hideLoading() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
        mLoading.setVisibility(View.GONE);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Clears the list and cancels this day's requests as the fragment stops.
     */
    @Override
    public void onStop() {
        partidosList.clear();
        adapter.notifyDataSetChanged();
        AppController.getInstance().getRequestQueue().cancelAll("HomeFragment"+year+ String.format("%02d", month)+ String.format("%02d", day));
        super.onStop();
    }

    /**
     * Clearing on pause means onResume always starts from an empty list before reloading.
     */
    @Override
    public void onPause() {
        partidosList.clear();
        adapter.notifyDataSetChanged();
        AppController.getInstance().getRequestQueue().cancelAll("HomeFragment"+year+ String.format("%02d", month)+ String.format("%02d", day));
        super.onPause();
    }

    /**
     * The same clear and cancel as onPause and onStop.
     */
    @Override
    public void onDestroy() {
        partidosList.clear();
        adapter.notifyDataSetChanged();
        AppController.getInstance().getRequestQueue().cancelAll("HomeFragment"+year+ String.format("%02d", month)+ String.format("%02d", day));
        super.onDestroy();
    }
    
    // Takes the UTC time of the game on today's date and formats it in the device time zone
    private String convertirATimeZone(String fecha, String zona) {
        // The input is parsed with format_fecha, and the hours, minutes and seconds are then
        // copied onto today's date in a GMT calendar. That instant is shown in the device's zone,
        // so only the clock time from the string is kept; its own date is ignored. For example,
        // "…T23:05:00Z" on a device four hours behind UTC gives "07:05 PM".
        Log.d("format", fecha);
        // Twelve-hour clock with an AM/PM marker; Locale.US keeps the marker as "AM"/"PM" whatever
        // the device language.
        DateFormat formatter = new SimpleDateFormat("hh:mm aa", Locale.US);
        Date date = new Date();
        Date fecha_now = new Date();
        try {
            // If parsing fails, the exception is swallowed and date keeps the current time, so the
            // result shows the current clock time.
            date = format_fecha.parse(fecha);

        } catch (Exception e) {

        }

        TimeZone zone = TimeZone.getTimeZone("Etc/GMT0");

        Calendar gmtCal = new GregorianCalendar(zone);
        // format_fecha parsed the string in the default zone, so getHours and getMinutes return
        // the digits written in the string, which are treated here as GMT.
        gmtCal.set(Calendar.HOUR_OF_DAY,date.getHours());
        Log.d("hours", date.getHours()+"");

        gmtCal.set(Calendar.MINUTE,date.getMinutes());
        // getYear counts from 1900 and getMonth is zero-based, matching what Calendar.YEAR (after
        // adding 1900) and Calendar.MONTH expect.
        gmtCal.set(Calendar.YEAR,fecha_now.getYear()+1900);
        gmtCal.set(Calendar.MONTH,fecha_now.getMonth());
        gmtCal.set(Calendar.DATE,fecha_now.getDate());
        gmtCal.set(Calendar.SECOND,date.getSeconds());
        
        // Copying the millisecond instant into a default-zone calendar is what applies the offset
        // from GMT, including daylight saving time on today's date.
        Calendar localCal = new GregorianCalendar(TimeZone.getDefault());
        localCal.setTimeInMillis(gmtCal.getTimeInMillis());
        String formatted = formatter.format(localCal.getTime());
        Log.d("Format", formatted);

        return formatted;
    }

}
