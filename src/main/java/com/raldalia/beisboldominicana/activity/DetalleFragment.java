/*
 * Shows one baseball game's detail screen. It first fills the scoreboard from the game passed in
 * its arguments, then loads the live game feed and redraws the screen from it. CargarDetalle
 * parses the feed into fresh Partido, Bateador, Pitcher and Pizarra objects, then sets views by
 * the game's detailed state: live games show the count, bases, batter and pitcher, while other
 * states show the decision cards, which pre-game states fill with probable pitchers instead. One
 * of three stats requests then fetches current-season totals for the players shown and overwrites
 * their ERA, average and record texts. Every callback writes into view fields bound in
 * onCreateView, and onRefresh repeats the whole chain.
 */
package com.raldalia.beisboldominicana.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.NetworkImageView;
import com.raldalia.beisboldominicana.AppController;
import com.raldalia.beisboldominicana.R;
import com.raldalia.beisboldominicana.model.Bateador;
import com.raldalia.beisboldominicana.model.Partido;
import com.raldalia.beisboldominicana.model.Pitcher;
import com.raldalia.beisboldominicana.model.Pizarra;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DetalleFragment extends Fragment implements
		SwipeRefreshLayout.OnRefreshListener {

	/**
	 * Kept so the response callbacks can look up the cards by id long after onCreateView has
	 * returned.
	 */
	View rootView;
	private ImageLoader imageLoader;
	/**
	 * The game handed in through the "partido" argument. It feeds the first drawing of the
	 * scoreboard, the id in the feed URL, the fallback ball and strike counts and the displayed
	 * start time.
	 */
	private Partido partido_ini;
	private Toolbar mToolbar;
	private TextView nombre_home;
	private TextView marcador_home;
	private TextView nombre_away;
	private TextView marcador_away;
	private ImageView diamante;
	private TextView out;
	private TextView bola;
	private TextView strike;
	private TextView inning;
	private NetworkImageView imgBateador;	
	private TextView nombreBateador;
	private TextView nombrePitcher;
	private NetworkImageView imgPitcher;
	private TextView avg;
	private TextView ganados;
	private TextView perdidos;
	private TextView era;
	private NetworkImageView logo_home;
	private NetworkImageView logo_away;
	private ImageView bajaalta;
	/**
	 * Team abbreviations shown at the left of the two linescore rows.
	 */
	private TextView equipo1;
	private TextView equipo2;
	/**
	 * Per-inning run rows; child j of each row holds inning j, so cells past the ninth inning are
	 * added at run time.
	 */
	private LinearLayout boxscore_away;
	private LinearLayout boxscore_home;
	private TextView hit1;
	private TextView hit2;
	private TextView error1;
	private TextView error2;
	private TextView venue;
	private TextView location;
	private Spinner spin;

	/**
	 * The _ga views form the first decision card: the winning pitcher after a game, the away
	 * probable pitcher before it.
	 */
	private TextView ganado_ga;
	private TextView perdido_ga;
	private NetworkImageView foto_pitcher_ganador;
	private TextView era_ga;
	private TextView nombre_pitcher_ga;
	
	/**
	 * Save card, shown only for finished games with a save.
	 */
	private TextView salvado_sa;
	private TextView era_sa;
	private TextView nombre_pitcher_sa;
	private NetworkImageView foto_pitcher_salvado;
	
	/**
	 * The _pe views form the second decision card: the losing pitcher after a game, the home
	 * probable pitcher before it.
	 */
	private TextView ganado_pe;
	private TextView perdido_pe;
	private NetworkImageView foto_pitcher_perdedor;
	private TextView era_pe;
	private TextView nombre_pitcher_pe;
	
	/**
	 * Header row of inning numbers; its child texts are compared with the inning number to tell
	 * whether an extra-inning column already exists.
	 */
	private LinearLayout boxscore;

	/**
	 * The game id goes between this base and the field filter below, giving the live-feed request
	 * for one game.
	 */
	private String url = "https://statsapi.mlb.com/api/v1.1/game/";
	/**
	 * Field filter that trims the feed to the keys parsed in CargarDetalle; a key missing here
	 * comes back absent, and each required read of it then throws.
	 */
	private String fields = "/feed/live?fields=gameData,venue,name,location,city,probablePitchers,"
			+ "home,away,fullName,name,id,liveData,linescore,innings,num,runs,teams,hits,errors,"
			+ "decisions,winner,loser,save,gameData,liveData,status,abstractGameState,codedGameState,"
			+ "game,pk,id,type,datetime,ampm,time,teams,away,home,name,plays,currentPlay,about,inning,"
			+ "halfInning,count,balls,outs,strikes,teamName,abbreviation,runnerIndex,result,awayScore,"
			+ "homeScore,matchup,batter,pitcher,stats,detailedState,avg,runners,linescore,"
			+ "offense,first,second,third,saves";
	/**
	 * Person ids are appended as a comma-separated list, followed by fields_stats.
	 */
	private String url_stats = "https://statsapi.mlb.com/api/v1/people?personIds=";
	/**
	 * Season totals for the current year's season, split into hitting and pitching groups;
	 * the listeners pick a group by its displayName and read only the first split.
	 */
	private String fields_stats ="&season=" + Calendar.getInstance().get(Calendar.YEAR) + "&hydrate=stats(group=[hitting,pitching],type=season)" +
			"&fields=people,id,fullName,boxscoreName,stats,splits,avg,stat,group," +
			"displayName,era,wins,losses,era,saves";

	private SwipeRefreshLayout mSwipeRefreshLayout;
	private TextView finalizado;
	private TextView hora_juego;
	private TextView carrera1;
	private TextView carrera2;
	DateFormat df_home = new SimpleDateFormat("hh:mm aa");

	/**
	 * An id of 0, used when a pitcher is unknown, still produces a URL; the default and error
	 * images set in onCreateView cover a failed load.
	 */
	private String generarUrlFotoJugador(int id_jugador) {
		return "http://mlb.mlb.com/images/players/assets/74_"+id_jugador+".png";
	}

	/**
	 * Reads the game before any view exists, so onCreateView can use partido_ini at once.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppController application = (AppController) getActivity()
				.getApplication();
		application.getDefaultTracker();
		if (getArguments() != null) {
			// With no arguments partido_ini stays null, and onCreateView would throw at its first
			// use, so callers must always supply "partido".
			partido_ini = (Partido) getArguments().getSerializable("partido");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Inflated without attaching; the fragment manager adds the returned view to the
		// container.
		rootView = inflater.inflate(R.layout.detalle_juego, container, false);

		imageLoader = AppController.getInstance().getImageLoader();
		mSwipeRefreshLayout = (SwipeRefreshLayout) rootView
				.findViewById(R.id.swipe_refresh_layout);
		// Pull-to-refresh calls onRefresh on this fragment.
		mSwipeRefreshLayout.setOnRefreshListener(this);
		// The same color three times gives a single-colored spinner.
		mSwipeRefreshLayout.setColorSchemeResources(R.color.blue, R.color.blue,
				R.color.blue);

		inning = (TextView) rootView.findViewById(R.id.inning);
		nombre_away = (TextView) rootView.findViewById(R.id.nombre_equipo_1);
		nombre_home = (TextView) rootView.findViewById(R.id.nombre_equipo_2);
		marcador_away = (TextView) rootView
				.findViewById(R.id.marcador_equipo_1);
		marcador_home = (TextView) rootView
				.findViewById(R.id.marcador_equipo_2);
		diamante = (ImageView) rootView.findViewById(R.id.diamante);
		out = (TextView) rootView.findViewById(R.id.out);
		bola = (TextView) rootView.findViewById(R.id.bola);
		strike = (TextView) rootView.findViewById(R.id.strike);
		bajaalta = (ImageView) rootView.findViewById(R.id.bajalta);
		nombrePitcher = (TextView) rootView.findViewById(R.id.nombre_pitcher);
		nombreBateador = (TextView) rootView
				.findViewById(R.id.nombre_bateador);
		avg = (TextView) rootView.findViewById(R.id.avg);
		era = (TextView) rootView.findViewById(R.id.era);
		ganados = (TextView) rootView.findViewById(R.id.ganado);
		perdidos = (TextView) rootView.findViewById(R.id.perdido);
		equipo1 = (TextView) rootView.findViewById(R.id.equipo1);
		equipo2 = (TextView) rootView.findViewById(R.id.equipo2);
		boxscore_away = (LinearLayout) rootView.findViewById(R.id.row_boxscore_away);
		boxscore_home = (LinearLayout) rootView.findViewById(R.id.row_boxscore_home);
		boxscore = (LinearLayout) rootView.findViewById(R.id.row_boxscore);
		
		hit1 = (TextView) rootView.findViewById(R.id.hit1);
		hit2 = (TextView) rootView.findViewById(R.id.hit2);
		carrera1 = (TextView) rootView.findViewById(R.id.carrera1);
		carrera2 = (TextView) rootView.findViewById(R.id.carrera2);
		error1 = (TextView) rootView.findViewById(R.id.error1);
		error2 = (TextView) rootView.findViewById(R.id.error2);
		logo_away = (NetworkImageView) rootView
				.findViewById(R.id.logo_equipo_1);
		logo_home = (NetworkImageView) rootView
				.findViewById(R.id.logo_equipo_2);
		
		finalizado = (TextView) rootView.findViewById(R.id.finalizado);
		hora_juego = (TextView) rootView.findViewById(R.id.hora_juego);
		venue = (TextView) rootView.findViewById(R.id.venue);
		location = (TextView) rootView.findViewById(R.id.lugar);

		nombre_pitcher_ga = (TextView) rootView.findViewById(R.id.nombre_pitcher_ga);
		nombre_pitcher_pe = (TextView) rootView.findViewById(R.id.nombre_pitcher_pe);
		nombre_pitcher_sa = (TextView) rootView.findViewById(R.id.nombre_pitcher_sa);
		
		era_ga = (TextView) rootView.findViewById(R.id.era_ga);
		era_pe = (TextView) rootView.findViewById(R.id.era_pe);
		era_sa = (TextView) rootView.findViewById(R.id.era_sa);
		
		ganado_ga = (TextView) rootView.findViewById(R.id.ganado_ga);
		ganado_pe = (TextView) rootView.findViewById(R.id.ganado_pe);
		
		perdido_ga  = (TextView) rootView.findViewById(R.id.perdido_ga);
		perdido_pe  = (TextView) rootView.findViewById(R.id.perdido_pe);
		
		salvado_sa = (TextView) rootView.findViewById(R.id.salvado_sa);
		foto_pitcher_ganador = (NetworkImageView) rootView
				.findViewById(R.id.foto_pitcher_ganador);
		foto_pitcher_perdedor = (NetworkImageView) rootView
				.findViewById(R.id.foto_pitcher_perdedor);
		foto_pitcher_salvado = (NetworkImageView) rootView
				.findViewById(R.id.foto_pitcher_salvado);
		imgPitcher = (NetworkImageView) rootView
				.findViewById(R.id.foto_pitcher);
		imgBateador = (NetworkImageView) rootView
				.findViewById(R.id.foto_bateador);
		
		// Every player photo shows the same placeholder both while loading and when the image
		// request fails, including the id-0 URLs for unknown pitchers.
		foto_pitcher_ganador.setDefaultImageResId(R.drawable.sinfoto2);
		foto_pitcher_ganador.setErrorImageResId(R.drawable.sinfoto2);
		foto_pitcher_perdedor.setDefaultImageResId(R.drawable.sinfoto2);
		foto_pitcher_perdedor.setErrorImageResId(R.drawable.sinfoto2);
		foto_pitcher_salvado.setDefaultImageResId(R.drawable.sinfoto2);
		foto_pitcher_salvado.setErrorImageResId(R.drawable.sinfoto2);
		imgPitcher.setDefaultImageResId(R.drawable.sinfoto2);
		imgPitcher.setErrorImageResId(R.drawable.sinfoto2);
		imgBateador.setDefaultImageResId(R.drawable.sinfoto2);
		imgBateador.setErrorImageResId(R.drawable.sinfoto2);

		// Draws the passed-in game at once so the screen is not empty while the feed request is in
		// flight.
		nombre_away.setText(partido_ini.getEquipo_visitante());
		nombre_home.setText(partido_ini.getEquipo_casa());
		marcador_away.setText(partido_ini.getRun_visitante() + "");
		marcador_home.setText(partido_ini.getRun_casa() + "");

		// Only live games carry count and base data in the passed-in game; for other states these
		// views keep their layout defaults until the feed arrives.
		if (partido_ini.getEstado().trim().equals("In Progress")
				|| partido_ini.getEstado().contains("Challenge")) {

			diamante.setImageResource(partido_ini.getBases());
			out.setText(partido_ini.getOuts() + " OUT");
			bola.setText(partido_ini.getBalls() + "-");
			strike.setText(partido_ini.getStrikes() + ",");
			inning.setText(partido_ini.getInning() + "");
			bajaalta.setImageResource(partido_ini.getTop_inning());

		}

		// The error image falls back to the bundled drawable id stored in the passed-in game when
		// the remote logo fails.
		logo_home
				.setImageUrl(
						"http://mlb.mlb.com/mlb/images/team_logos/124x150/"
								+ partido_ini.getCasa_id() + ".png",
						imageLoader);
		logo_away
				.setImageUrl(
						"http://mlb.mlb.com/mlb/images/team_logos/124x150/"
								+ partido_ini.getVisitante_id() + ".png",
						imageLoader);
		logo_home.setErrorImageResId(partido_ini.getLogo_casa());
		logo_away.setErrorImageResId(partido_ini.getLogo_visita());

		// Network load starts only after every view field is bound, because the callbacks write
		// into them.
		CargarDetalle();

		return rootView;
	}

	/**
	 * Requests the game's live feed and, on success, rebuilds the screen; failures only stop the
	 * refresh spinner and leave the previous contents. The parse fills local model objects first
	 * and touches views only afterwards, so any throw before the view updates leaves the screen as
	 * it was. Stats requests for the shown players are started at the end and finish later.
	 */
	private void CargarDetalle() {
		JsonObjectRequest jsonReq = new JsonObjectRequest(url
				+ partido_ini.getId() + fields,
				new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {
						Log.d("url detalle", url
								+ partido_ini.getId() + fields);

						try {
							JSONObject game_data = response
									.getJSONObject("gameData");
							// The result is discarded, but getJSONObject throws if "game" is
							// absent, which aborts the whole parse into the outer catch. The same
							// applies to "datetime" below.
							game_data.getJSONObject("game");
							JSONObject teams = game_data
									.getJSONObject("teams");
							JSONObject equipo_visitante = teams
									.getJSONObject("away");
							JSONObject equipo_casa = teams
									.getJSONObject("home");
							JSONObject venue_juego = game_data
									.optJSONObject("venue");
							game_data.getJSONObject("datetime");
							JSONObject estado_juego = game_data
									.getJSONObject("status");
							JSONObject liveData = response
									.getJSONObject("liveData");
							JSONObject plays = liveData.getJSONObject("plays");
							JSONObject linesScore = liveData.getJSONObject("linescore");
							// Optional because a game that has not started has no current play;
							// branches below that read it check for null or assume a live state.
							JSONObject currentPlay = plays.optJSONObject("currentPlay");
							
							// Fresh objects on every load, so nothing from an earlier refresh
							// leaks into this one; unset fields keep whatever defaults these model
							// classes have.
							Partido p = new Partido();
							Bateador bateador = new Bateador();
							Pitcher ptc = new Pitcher();
							Pitcher ptc_ganador = new Pitcher();
							Pitcher ptc_perdedor = new Pitcher();
							Pitcher ptc_salvado = new Pitcher();
							Pitcher ptc_probable_casa = new Pitcher();
							Pitcher ptc_probable_visitante = new Pitcher();
							Pizarra box_score = new Pizarra();
							
							// Short team codes for the linescore row labels, read before the state
							// branches so every state shows them.
							String equipo_home = equipo_casa.getString("abbreviation");
							String equipo_away = equipo_visitante.getString("abbreviation");
							
							// The venue itself is optional, but once present its "location" is
							// required: a venue without one throws and ends the parse.
							if (venue_juego != null) {
								p.setEstadio(venue_juego.optString("name",
										"Por confirmar"));
								p.setLugar(venue_juego.getJSONObject("location")
										.optString("city", "Republica Dominicana"));
							} else {
								p.setEstadio("Por Confirmar");
								p.setLugar("Republica Dominicana");
							}

							p.setEquipo_casa(equipo_casa.getString("teamName"));
							p.setEquipo_visitante(equipo_visitante
									.getString("teamName"));
							// getIdentifier returns 0 when no drawable named "equipo" plus the
							// team id exists, which leaves the logo views with no fallback image.
							p.setLogo_casa(getResources().getIdentifier(
									"equipo" + equipo_casa.getInt("id"),
									"drawable",
									getActivity().getPackageName()));
							p.setLogo_visita(getResources().getIdentifier(
									"equipo" + equipo_visitante.getInt("id"),
									"drawable",
									getActivity().getPackageName()));
							// The team id is stored with a "t" prefix; the logo URLs strip it
							// again with replace("t", "").
							p.setCasa_id("t" + equipo_casa.getString("id"));
							p.setVisitante_id("t"
									+ equipo_visitante.getString("id"));

							// The start time is taken from the passed-in game, since the feed's
							// time fields are not parsed here.
							p.setHora(partido_ini.getHora());
							String estado = estado_juego.getString("detailedState");
							p.setEstado(estado);

							// These states read the score from currentPlay, which a game delayed
							// before its first pitch does not have yet. The runs come from the
							// current play's result, while hits and errors come from the linescore
							// totals.
							if (currentPlay != null && (p.getEstado().trim().equals("In Progress")
									|| p.getEstado().trim()
											.contains("Completed")
									|| p.getEstado().trim().contains("Challenge") || p.getEstado().trim().equals("Final")
									|| p.getEstado().trim().contains("Delayed") || p.getEstado().trim().equals("Game Over")
									|| p.getEstado().trim().contains("Challenge"))) {

								// Example: a result with homeScore 3 and awayScore 1 sets 3 runs
								// for the home team and 1 for the away team.
								JSONObject result = currentPlay.getJSONObject("result");
								p.setRun_casa(result.getInt("homeScore"));
								p.setRun_visitante(result.getInt("awayScore"));
								JSONObject teams1 = linesScore.getJSONObject("teams");
								// Either team entry may come back null here; the getInt calls
								// below then throw a NullPointerException that ends the parse in
								// the outer catch.
								JSONObject linescore_Home = teams1.optJSONObject("home");
								JSONObject linescore_Away = teams1.optJSONObject("away");
								p.setHit_casa(linescore_Home.getInt("hits"));
								p.setHit_visitante(linescore_Away.getInt("hits"));
								p.setError_casa(linescore_Home.getInt("errors"));
								p.setError_visitante(linescore_Away.getInt("errors"));
								
								ArrayList<String> box_home = new ArrayList<String>();
								ArrayList<String> box_away = new ArrayList<String>();
								// A separate try keeps the run, hit and error totals even if the
								// innings array is malformed; the lists keep whatever innings were
								// read before the failure.
								try {

									JSONArray puntos =  linesScore.getJSONArray("innings");

									for(int i = 0; i < puntos.length(); i ++) {
										
										// An inning whose half has not been played has no entry
										// for that team, so box_home can end up one shorter than
										// box_away during the top of an inning.
										JSONObject jsonItem = puntos.getJSONObject(i);
										JSONObject inning_home = jsonItem.optJSONObject("home");
										JSONObject inning_away = jsonItem.optJSONObject("away");
										if(inning_home !=null) {
											if(inning_home.getString("runs") != null)
											box_home.add(inning_home.getString("runs"));
										}
										if(inning_away !=null) {
											if(inning_away.getString("runs") != null)
											box_away.add(inning_away.getString("runs"));
										}

									}

								}
								catch(Exception e) {
									e.printStackTrace();
								}
								box_score.setBox_away(box_away);
								box_score.setBox_home(box_home);

							}
							// Pre-game and delayed-start states need "probablePitchers" to be
							// present; if it is absent the parse stops in the outer catch.
							if (p.getEstado().trim().equals("Pre-Game")
									|| p.getEstado().trim().equals("Scheduled")
									|| p.getEstado().trim().contains("Delayed Start")
									|| p.getEstado().trim().equals("Preview")
									|| p.getEstado().trim().equals("Warmup")) {
								
								JSONObject pitchersProbables = game_data
										.getJSONObject("probablePitchers");
								JSONObject pitcherHome = pitchersProbables
										.optJSONObject("home");
								JSONObject pitcherAway = pitchersProbables
										.optJSONObject("away");
								
								// A team without an announced starter gets the placeholder name,
								// "--" ERA and id 0; the id of 0 later keeps that side out of the
								// stats request.
								if (pitcherAway != null) {
									ptc_probable_visitante.setId(pitcherAway.optInt("id",0));
									ptc_probable_visitante.setNombre(pitcherAway.getString("fullName"));
									ptc_probable_visitante.setEra(pitcherAway.optString("era"));
									ptc_probable_visitante.setWin(pitcherAway.optInt("wins",0));
									ptc_probable_visitante.setLose(pitcherAway.optInt("losses",0));
								} else {
									ptc_probable_visitante.setId(0);
									ptc_probable_visitante.setNombre("Por confirmar");
									ptc_probable_visitante.setEra("--");
									ptc_probable_visitante.setWin(0);
									ptc_probable_visitante.setLose(0);
								}
								if(pitcherHome !=null) {
									ptc_probable_casa.setId(pitcherHome.optInt("id",0));
									ptc_probable_casa.setNombre(pitcherHome.getString("fullName"));
									ptc_probable_casa.setEra(pitcherHome.optString("era"));
									ptc_probable_casa.setWin(pitcherHome.optInt("wins",0));
									ptc_probable_casa.setLose(pitcherHome.optInt("losses",0));
								} else {
									ptc_probable_casa.setId(0);
									ptc_probable_casa.setNombre("Por confirmar");
									ptc_probable_casa.setEra("--");
									ptc_probable_casa.setWin(0);
									ptc_probable_casa.setLose(0);
								}

							}

							// These states assume currentPlay is present; if the feed omits it,
							// the reads below throw and the parse stops.
							if (estado.trim().equals("In Progress")
									|| estado.trim().contains("Challenge")) {
								JSONObject matchup = currentPlay
										.getJSONObject("matchup");
								JSONObject about = currentPlay
										.getJSONObject("about");
								JSONObject count = currentPlay
										.getJSONObject("count");

								JSONObject batter = matchup
										.getJSONObject("batter");
								JSONObject pitcher = matchup
										.getJSONObject("pitcher");

								p.setInning(about.getInt("inning"));
								// Only the exact "top" value selects the up-arrow drawable;
								// anything else, including a missing half, shows the bottom-half
								// arrow.
								if (about.getString("halfInning").trim()
										.equals("top")) {
									p.setTop_inning(getResources()
											.getIdentifier(
													"alto",
													"drawable",
													getActivity()
															.getPackageName()));
								} else {
									p.setTop_inning(getResources()
											.getIdentifier(
													"bajo",
													"drawable",
													getActivity()
															.getPackageName()));
								}

								p.setOuts(count.getInt("outs"));
								// A missing strikes or balls count keeps the value from the
								// passed-in game instead of resetting it to 0.
								p.setStrikes(count.optInt("strikes",
										partido_ini.getStrikes()));
								p.setBalls(count.optInt("balls",
										partido_ini.getBalls()));

								// Id 0 marks an unknown player and still produces a placeholder
								// photo URL.
								bateador.setId(batter.optInt("id",0));
								bateador.setNombre(batter.getString("fullName"));
								bateador.setAvg(batter.optString("avg", "--"));

								// Values from the matchup entry are provisional; CargarStatsNow
								// overwrites ERA and record with season totals.
								ptc.setId(pitcher.optInt("id",0));
								ptc.setNombre(pitcher.getString("fullName"));
								ptc.setEra(pitcher.optString("era", "--"));
								ptc.setWin(pitcher.optInt("wins",0));
								ptc.setLose(pitcher.optInt("losses",0));

								// The offense object lists a runner under first, second or third
								// only when that base is occupied.
								JSONObject offense = linesScore
										.getJSONObject("offense");
								JSONObject base1 = offense.optJSONObject("first");
								JSONObject base2 = offense.optJSONObject("second");
								JSONObject base3 = offense.optJSONObject("third");

								// num_base: sum of occupied base numbers, bases_ocupadas: count of
								// occupied bases; together they select the "baseN" drawable
								int num_base = 0;
								int bases_ocupadas = 0;

								if (base1 != null) {
									num_base = num_base + 1;
									bases_ocupadas = bases_ocupadas + 1;
								}

								if (base2 != null) {
									num_base = num_base + 2;
									bases_ocupadas = bases_ocupadas + 1;
								}

								if (base3 != null) {
									num_base = num_base + 3;
									bases_ocupadas = bases_ocupadas + 1;
								}

								// Adding 1 when two or more bases are filled keeps every runner
								// combination distinct: first 1, second 2, third 3, first and
								// second 1+2+1=4, first and third 1+3+1=5, second and third
								// 2+3+1=6, loaded 1+2+3+1=7, empty 0.
								if (bases_ocupadas > 1) {
									num_base = num_base + 1;
								}

								// The resulting drawable is one of base0 to base7; a missing
								// drawable yields id 0.
								p.setBases(getResources().getIdentifier(
										"base" + num_base, "drawable",
										getActivity().getPackageName()));

							}
							// "Final" is matched with contains here, so any state text holding
							// that word requires the decisions block.
							if (estado.trim().contains("Completed")
									|| estado.trim().contains("Final") || estado.trim().equals("Game Over")) {

								// Winner and loser are required once a game is completed, over or final;
								// the save is optional.
								JSONObject decisions = liveData.getJSONObject("decisions");
								JSONObject winner = decisions.getJSONObject("winner");
								JSONObject loser = decisions.getJSONObject("loser");
								JSONObject save = decisions.optJSONObject("save");
								ptc_ganador.setId(winner.optInt("id",0));
								ptc_ganador.setNombre(winner.getString("fullName"));
								ptc_ganador.setEra(winner.optString("era","--"));
								ptc_ganador.setWin(winner.optInt("wins",0));
								ptc_ganador.setLose(winner.optInt("losses",0));
								ptc_perdedor.setId(loser.optInt("id",0));
								ptc_perdedor.setNombre(loser.getString("fullName"));
								ptc_perdedor.setEra(loser.optString("era","--"));
								ptc_perdedor.setWin(loser.optInt("wins",0));
								ptc_perdedor.setLose(loser.optInt("losses",0));
								if(save != null) {
									ptc_salvado.setId(save.optInt("id",0));
									ptc_salvado.setNombre(save.getString("fullName"));
									ptc_salvado.setEra(save.optString("era","--"));
									// The saves count is kept in the win field; the save card
									// reads it back as the sign that a save exists.
									ptc_salvado.setWin(save.optInt("saves",0));
								}
								
							}

							// The refresh indicator is stopped on success here, on a parse failure
							// and on a network error, so a pull-to-refresh always
							// ends.
							stopRefreshing();

							// The bundled team drawable serves as the placeholder while the remote
							// logo loads and as the image if it fails.
							logo_home.setErrorImageResId(p.getLogo_casa());
							logo_away.setErrorImageResId(p.getLogo_visita());
							logo_home.setDefaultImageResId(p.getLogo_casa());
							logo_away.setDefaultImageResId(p.getLogo_visita());	

							// Example: a stored home id of "t147" becomes "147" in the logo URL.
							logo_home.setImageUrl(
									"http://mlb.mlb.com/mlb/images/team_logos/124x150/"
											+ p.getCasa_id().replace("t", "") + ".png",
									imageLoader);
							logo_away.setImageUrl(
									"http://mlb.mlb.com/mlb/images/team_logos/124x150/"
											+ p.getVisitante_id().replace("t", "") + ".png",
									imageLoader);
							// Team names are redrawn for every state, replacing the values from
							// the passed-in game.
							nombre_away.setText(p.getEquipo_visitante());
							nombre_home.setText(p.getEquipo_casa());

							// Away is always the first row and home the second, matching the
							// linescore rows below.
							equipo1.setText(equipo_away);
							equipo2.setText(equipo_home);
							
							// This repeats the states of the score above, so runs, hits and errors are
							// displayed only when they were filled in.
							if (p.getEstado().trim().equals("In Progress")
									|| p.getEstado().trim()
											.contains("Delayed")
									|| p.getEstado().trim()
											.contains("Completed")
									|| p.getEstado().contains("Challenge") || p.getEstado().equals("Final") || p.getEstado().equals("Game Over")) {
								
								// Any failure while filling the scoreboard is swallowed here, so
								// the venue, cards and state label below are still updated.
								try {
									marcador_away.setText(p.getRun_visitante()
											+ "");
									marcador_home.setText(p.getRun_casa() + "");
									
									// Hits, errors and runs for the totals columns; runs are also
									// written to the large score above.
									hit1.setText(p.getHit_visitante()+"");
									hit2.setText(p.getHit_casa()+"");
									
									error1.setText(p.getError_visitante()+"");
									error2.setText(p.getError_casa()+"");
									
									carrera1.setText(p.getRun_visitante()+"");
									carrera2.setText(p.getRun_casa()+"");
									
									// The loop counts innings from 1 because child 0 of each row
									// is not an inning cell.
									for (int j = 1; j < box_score.getBox_away().size()+1; j++) {
										
										// the first nine innings already have cells in the layout;
										// extra innings get new cells appended, unless an earlier
										// load already added this inning's cells
										if((j-1) <= 8 || String.valueOf(j).equals(((TextView) boxscore.getChildAt(j)).getText().toString())) {
											((TextView) boxscore_away.getChildAt(j)).setText(String.valueOf(box_score.getBox_away().get(j-1)));
											((TextView) boxscore_home.getChildAt(j)).setText(String.valueOf(box_score.getBox_home().get(j-1)));	
										}else if((j-1) > 8) {
											
											// Each added inning cell is 26 dp wide, converted to
											// pixels for the current screen density.
											int ancho_celda = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 26, getResources().getDisplayMetrics());
											TextView rowTextView = new TextView(getActivity().getBaseContext());
											// New cells copy the hit column's text colors so extra
											// innings match the existing cells; the header cell is
											// bold, the score cells normal.
											rowTextView.setTypeface(Typeface.create("sans-serif-light", Typeface.BOLD));
											rowTextView.setPadding(0, 2, 0, 6);
										    rowTextView.setTextSize(16);
										    rowTextView.setGravity(Gravity.CENTER_HORIZONTAL);
										    rowTextView.setTextColor(hit1.getTextColors());
										    rowTextView.setText(String.valueOf(j));
										    rowTextView.setLayoutParams(new LinearLayout.LayoutParams(ancho_celda,LinearLayout.LayoutParams.WRAP_CONTENT));
										    // Inserting at index j places the new inning before
										    // any columns that follow the innings in each row.
										    boxscore.addView(rowTextView, j);

											TextView rowTextView2 = new TextView(getActivity().getBaseContext());
											rowTextView2.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
											rowTextView2.setPadding(0, 2, 0, 6);
											rowTextView2.setTextSize(16);
											rowTextView2.setGravity(Gravity.CENTER_HORIZONTAL);
											rowTextView2.setTextColor(hit1.getTextColors());
											rowTextView2.setText(String.valueOf(box_score.getBox_home().get(j-1)));
											rowTextView2.setLayoutParams(new LinearLayout.LayoutParams(ancho_celda,LinearLayout.LayoutParams.WRAP_CONTENT));
											boxscore_home.addView(rowTextView2, j);

											TextView rowTextView3 = new TextView(getActivity().getBaseContext());
											rowTextView3.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
											rowTextView3.setPadding(0, 2, 0, 6);
											rowTextView3.setTextSize(16);
											rowTextView3.setGravity(Gravity.CENTER_HORIZONTAL);
											rowTextView3.setTextColor(hit1.getTextColors());
											rowTextView3.setText(String.valueOf(box_score.getBox_away().get(j-1)));
											rowTextView3.setLayoutParams(new LinearLayout.LayoutParams(ancho_celda,LinearLayout.LayoutParams.WRAP_CONTENT));
											boxscore_away.addView(rowTextView3, j);
										}
									}
								}
								catch(Exception e) {
									
								}
							}

							// Venue and city always get text, either from the feed or from the
							// fallbacks set during parsing.
							venue.setText(p.getEstadio());
							location.setText(p.getLugar());

							// Exactly one of the two card groups is shown: live states show count,
							// batter and pitcher; every other state shows the decision cards.
							if (p.getEstado().trim().equals("In Progress")
									|| p.getEstado().contains("Challenge")) {

								diamante.setVisibility(View.VISIBLE);
								out.setVisibility(View.VISIBLE);
								bola.setVisibility(View.VISIBLE);
								strike.setVisibility(View.VISIBLE);
								inning.setVisibility(View.VISIBLE);
								bajaalta.setVisibility(View.VISIBLE);

								rootView.findViewById(
										R.id.card_pitcher_relativo)
										.setVisibility(View.VISIBLE);
								rootView.findViewById(
										R.id.card_relativeLayoutbate)
										.setVisibility(View.VISIBLE);
								rootView.findViewById(
										R.id.card_pitcher_relativo)
										.setVisibility(View.VISIBLE);
								rootView.findViewById(
										R.id.card_relativeLayoutbate)
										.setVisibility(View.VISIBLE);
								
								rootView.findViewById(
										R.id.card_pitcher_relativo_ga)
										.setVisibility(View.GONE);
								rootView.findViewById(
										R.id.card_pitcher_relativo_pe)
										.setVisibility(View.GONE);
								rootView.findViewById(
										R.id.card_pitcher_relativo_sa)
										.setVisibility(View.GONE);

								// The count line reads as balls-strikes, outs, built from the
								// three views' suffixes.
								diamante.setImageResource(p.getBases());
								out.setText(p.getOuts() + " OUT");
								bola.setText(p.getBalls() + "-");
								strike.setText(p.getStrikes() + ",");
								inning.setText(p.getInning() + "");
								bajaalta.setImageResource(p.getTop_inning());

								// Average, ERA and record shown here are provisional until the
								// season totals from CargarStatsNow arrive.
								nombreBateador.setText(bateador.getNombre());

								imgPitcher
										.setImageUrl(
												generarUrlFotoJugador(ptc.getId()),
												imageLoader);
								nombrePitcher
										.setText(ptc.getNombre());

								imgBateador
										.setImageUrl(
												generarUrlFotoJugador(bateador.getId()),
												imageLoader);

								era.setText(ptc.getEra() + "");
								avg.setText(bateador.getAvg());
								ganados.setText(ptc.getWin() + "-");
								perdidos.setText(ptc.getLose() + "");
								
								// Batter first, pitcher second; CargarStatsNow reads the response
								// in that order.
								CargarStatsNow(bateador.getId(), ptc.getId());

							} else {

								// INVISIBLE rather than GONE keeps the space of the live widgets
								// so the scoreboard layout does not shift.
								diamante.setVisibility(View.INVISIBLE);
								out.setVisibility(View.INVISIBLE);
								bola.setVisibility(View.INVISIBLE);
								strike.setVisibility(View.INVISIBLE);
								inning.setVisibility(View.INVISIBLE);
								bajaalta.setVisibility(View.INVISIBLE);

								rootView.findViewById(
										R.id.card_pitcher_relativo)
										.setVisibility(View.GONE);
								rootView.findViewById(
										R.id.card_relativeLayoutbate)
										.setVisibility(View.GONE);
								rootView.findViewById(
										R.id.card_pitcher_relativo)
										.setVisibility(View.GONE);
								rootView.findViewById(
										R.id.card_relativeLayoutbate)
										.setVisibility(View.GONE);
								
								// These cards are shown for every non-live state; the pre-game
								// block further down refills them with probable pitchers, and
								// later branches may hide them again.
								rootView.findViewById(
										R.id.card_pitcher_relativo_ga)
										.setVisibility(View.VISIBLE);
								rootView.findViewById(
										R.id.card_pitcher_relativo_pe)
										.setVisibility(View.VISIBLE);
									
								if(ptc_salvado.getWin() != 0) {
									rootView.findViewById(
											R.id.card_pitcher_relativo_sa)
											.setVisibility(View.VISIBLE);
									nombre_pitcher_sa.setText(ptc_salvado.getNombre());
									era_sa.setText(ptc_salvado.getEra());
									salvado_sa.setText(ptc_salvado.getWin()+"");
									foto_pitcher_salvado
									.setImageUrl(
											generarUrlFotoJugador(ptc_salvado.getId()),
											imageLoader);
								}
								else {
									rootView.findViewById(
											R.id.card_pitcher_relativo_sa)
											.setVisibility(View.GONE);
								}
								
								// The decision cards take photos from the pitchers' ids and use
								// the placeholder image when an id is 0.
								nombre_pitcher_ga.setText(ptc_ganador.getNombre());
								foto_pitcher_ganador
								.setImageUrl(
										generarUrlFotoJugador(ptc_ganador.getId()),
										imageLoader);
								
								era_ga.setText(ptc_ganador.getEra());
								ganado_ga.setText(ptc_ganador.getWin()+"-");
								perdido_ga.setText(ptc_ganador.getLose()+"");
								
								nombre_pitcher_pe.setText(ptc_perdedor.getNombre());
								foto_pitcher_perdedor
								.setImageUrl(
										generarUrlFotoJugador(ptc_perdedor.getId()),
										imageLoader);
								era_pe.setText(ptc_perdedor.getEra());
								ganado_pe.setText(ptc_perdedor.getWin()+"-");
								perdido_pe.setText(ptc_perdedor.getLose()+"");
								
								// A save id of 0 tells CargarStatsFinal to request only the loser
								// and winner.
								CargarStatsFinal(ptc_ganador.getId(), ptc_perdedor.getId(), ((ptc_salvado.getWin()!=0)?ptc_salvado.getId():0));
								
							}
							
							// Only the states listed here show a status label; every other state
							// hides it, including live and pre-game ones.
							if (p.getEstado().trim().equals("Final")
															|| p.getEstado().contains("Completed")
															|| p.getEstado().equals("Game Over")
															|| p.getEstado().equals("Postponed")
															|| p.getEstado().contains("Delayed")
															|| p.getEstado().contains("Suspended")) {
										finalizado.setVisibility(View.VISIBLE);

									if (p.getEstado().trim().equals("Final")
											|| p.getEstado().equals("Game Over")
											|| p.getEstado().contains("Completed")) {
										// Finished states are checked first, so a state text
										// matching both a finished and a delayed pattern is
										// labeled as finished.
										finalizado.setText("Finalizado");
									} else {
										if (p.getEstado().equals("Postponed")) {
											finalizado.setText("Pospuesto");
										} else if (p.getEstado().contains("Suspended")) {
											finalizado.setText("Suspendido");
										} else if (p.getEstado().contains("Delayed")) {
											finalizado.setText("Demorado");
										}
									}
								} else {
									finalizado.setVisibility(View.INVISIBLE);
								}
							
							// This block must run after the winner and loser branch above, because it
							// overwrites the same _ga and _pe views with the probable pitchers.
							// "Delayed Start" matches here first, so the Delayed case above only
							// applies to other delays.
							if (p.getEstado().trim().equals("Pre-Game")
									|| p.getEstado().trim()
											.equals("Scheduled") ||   p.getEstado().trim()
											.contains("Delayed Start") || p.getEstado().trim().equals("Preview")
									
									|| p.getEstado().trim().equals("Scheduled")
									|| p.getEstado().trim().equals("Warmup")) {
								// The start time is shown only for games that have not started;
								// every other state hides it.
								hora_juego.setText(p.getHora());
								rootView.findViewById(R.id.pitcher_relativo_ga).setVisibility(View.VISIBLE);
								rootView.findViewById(R.id.pitcher_relativo_ga2).setVisibility(View.VISIBLE);
								rootView.findViewById(R.id.pitcher_relativo_pe).setVisibility(View.VISIBLE);
								rootView.findViewById(R.id.pitcher_relativo_pe2).setVisibility(View.VISIBLE);
								rootView.findViewById(R.id.pitcher_relativo_sa).setVisibility(View.GONE);
								rootView.findViewById(R.id.pitcher_relativo_sa2).setVisibility(View.GONE);
								
								// The card titles are switched to the probable-pitcher strings;
								// since nothing here resets them, a later load in another state
								// leaves them as set.
								TextView titulo_visitante = (TextView) rootView.findViewById(R.id.textView39_ga);
								TextView titulo_casa = (TextView) rootView.findViewById(R.id.textView39_pe);
								titulo_visitante.setText(getString(R.string.probable_away));
								titulo_casa.setText(getString(R.string.probable_home));
								
								// The first card gets the away starter and the second the home
								// starter, the same order CargarStatsProbable writes its results
								// in.
								nombre_pitcher_ga.setText(ptc_probable_visitante.getNombre());
								foto_pitcher_ganador
								.setImageUrl(
										generarUrlFotoJugador(ptc_probable_visitante.getId()),
										imageLoader);
								
								era_ga.setText(ptc_probable_visitante.getEra());
								ganado_ga.setText(ptc_probable_visitante.getWin() + "-");
								perdido_ga.setText(ptc_probable_visitante.getLose() + "");
								
								nombre_pitcher_pe.setText(ptc_probable_casa.getNombre());
								foto_pitcher_perdedor
								.setImageUrl(
										generarUrlFotoJugador(ptc_probable_casa.getId()),
										imageLoader);
								era_pe.setText(ptc_probable_casa.getEra());
								ganado_pe.setText(ptc_probable_casa.getWin() + "-");
								perdido_pe.setText(ptc_probable_casa.getLose() + "");
								// When neither starter is known there is nothing to request, and
								// the placeholders from parsing stay on screen.
								if(ptc_probable_casa.getId() != 0 || ptc_probable_visitante.getId() != 0)
								CargarStatsProbable(ptc_probable_casa.getId(), ptc_probable_visitante.getId());
								
							} else {	
								// Postponed, suspended and delayed games hide all three decision
								// cards, overriding the visibility set in the non-live branch
								// above.
								if(p.getEstado().trim().equals("Postponed") || p.getEstado().trim().equals("Suspended") || p.getEstado().contains("Delayed")) {
								hora_juego.setVisibility(View.INVISIBLE);
								rootView.findViewById(R.id.card_pitcher_relativo_ga).setVisibility(View.GONE);
								rootView.findViewById(R.id.card_pitcher_relativo_pe).setVisibility(View.GONE);
								rootView.findViewById(R.id.card_pitcher_relativo_sa).setVisibility(View.GONE);
								} else {
									hora_juego.setVisibility(View.INVISIBLE);
								}
							}

						} catch (Exception e) {
							// A parse failure keeps the screen as last drawn; only the spinner is
							// cleared.
							stopRefreshing();
							e.printStackTrace();
						}
					}

				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						// Network failures leave the screen unchanged apart from ending the
						// refresh spinner.
						VolleyLog.d("error loco", "Error: " + error.getMessage());
						stopRefreshing();
					}
				});

		// Añadiendo nuestro Json Request a la cola de peticiones.
		AppController.getInstance().addToRequestQueue(jsonReq);

	}

	/**
	 * Requests season totals for the current batter and pitcher and overwrites the provisional
	 * average, ERA and record. The listener reads index 0 as the batter and index 1 as the
	 * pitcher, the order the ids are placed in the URL. Only the first split of the matching group
	 * is read; a JSONException, for example a batter with no hitting split, stops all later
	 * updates, so the pitcher's texts keep the feed values.
	 */
	private void CargarStatsNow(int id_bateador, int id_pitcher) {

		JsonObjectRequest jsonReq = new JsonObjectRequest(url_stats + id_bateador + "," + id_pitcher + fields_stats, new Response.Listener<JSONObject>() {

		    @Override
		    public void onResponse(JSONObject response) {
		    	try {
		    		JSONArray people_Array = response.getJSONArray("people");
			    	JSONObject bateador = people_Array.getJSONObject(0);
			    	JSONArray stats_Array_bateador = bateador.getJSONArray("stats");
			    	for(int i = 0; i<stats_Array_bateador.length(); i++) {
			    		JSONObject jsonObject = stats_Array_bateador.getJSONObject(i);
			    		JSONObject grupo = jsonObject.getJSONObject("group");
			    		String nombre_grupo = grupo.getString("displayName");
			    		// Groups other than hitting are skipped, so a batter with only pitching
			    		// stats leaves the average text unchanged.
			    		if(nombre_grupo.equals("hitting")) {
			    			JSONArray split_Array = jsonObject.getJSONArray("splits");
			    			JSONObject split =split_Array.getJSONObject(0);
			    			JSONObject stat = split.getJSONObject("stat");
			    			String avg1 = stat.getString("avg");
			    			avg.setText(avg1);
			    			
			    		}
			    			
			    	}
			    	
					// A missing second person, which would happen if both ids were the same or
					// unknown, throws here and leaves the pitcher texts as they were.
					JSONArray stats_Array_pitcher = people_Array.getJSONObject(1).getJSONArray("stats");
					    	for(int i = 0; i<stats_Array_pitcher.length(); i++) {
					    		JSONObject jsonObject = stats_Array_pitcher.getJSONObject(i);
					    		JSONObject grupo = jsonObject.getJSONObject("group");
					    		String nombre_grupo = grupo.getString("displayName");
					    		if(nombre_grupo.equals("pitching")) {
					    			JSONArray split_Array = jsonObject.getJSONArray("splits");
					    			JSONObject split =split_Array.getJSONObject(0);
					    			JSONObject stat = split.getJSONObject("stat");
					    			String era1 = stat.getString("era");
					    			String wins = stat.getString("wins");
					    			String losses = stat.getString("losses");
					    			era.setText(era1);
					    			ganados.setText(wins+"-");
					    			perdidos.setText(losses);
					    		}
					    			
					    	}
			    	
		    	} catch (JSONException e) {
					e.printStackTrace();
				}

		    }
		}, new Response.ErrorListener() {

		    @Override
		    public void onErrorResponse(VolleyError error) {
		    	// Stats failures are only logged; the views keep the values written from the game
		    	// feed.
		    	error.printStackTrace();
		        if(error.networkResponse != null){
		            int statusCode = error.networkResponse.statusCode;
		        }
		  
		    }
		});
		// Añadiendo nuestro Json Request a la cola de peticiones.
		AppController.getInstance().addToRequestQueue(jsonReq);
		

	}

	/**
	 * Requests season totals for the probable starters and overwrites the placeholder ERA and
	 * records in the pre-game cards. An id below 1 means an unknown pitcher and is left out of the
	 * URL; the caller only calls this when at least one id is nonzero. Results go to the second
	 * card for the home pitcher and to the first card for the away pitcher.
	 */
	private void CargarStatsProbable(int id_pitcher_Casa, int id_pitcher_Visita) {
		
		String urlfinal = null;
		
		// Example: home 0 and away 123 requests only 123; home 456 and away 0 requests only 456;
		// both known requests "456,123" with home first.
		if(id_pitcher_Casa < 1) {
			urlfinal = url_stats + id_pitcher_Visita + fields_stats;
		} else {
			if(id_pitcher_Visita < 1) {
				urlfinal = url_stats + id_pitcher_Casa + fields_stats;
			} else {
				urlfinal = url_stats + id_pitcher_Casa + "," + id_pitcher_Visita + fields_stats;
			}
		}
		
		JsonObjectRequest jsonReq = new JsonObjectRequest(urlfinal, new Response.Listener<JSONObject>() {

		    @Override
		    public void onResponse(JSONObject response) {
		    	try {
		    		JSONArray people_Array = response.getJSONArray("people");
		    		// the away pitcher is second in the response only when both ids were requested
		    		int un_solo_pitcher = 1;
		    		if(id_pitcher_Casa >= 1 && id_pitcher_Visita >= 1) un_solo_pitcher = 0;
		    		
		    		  // If the home pitcher has no pitching split, the JSONException skips the
		    		  // away update as well.
		    		  if(id_pitcher_Casa > 0) {
		    		    	JSONArray stats_Array_pitcher = people_Array.getJSONObject(0).getJSONArray("stats");
		    		    	for(int i = 0; i < stats_Array_pitcher.length(); i++) {
		    		    		JSONObject stats_jsonObject = stats_Array_pitcher.getJSONObject(i);
		    		    		JSONObject grupo = stats_jsonObject.getJSONObject("group");
		    		    		String nombre_grupo = grupo.getString("displayName");
		    		    		if(nombre_grupo.equals("pitching")) {
		    		    			JSONArray split_Array = stats_jsonObject.getJSONArray("splits");
		    		    			JSONObject split = split_Array.getJSONObject(0);
		    		    			JSONObject stat = split.getJSONObject("stat");
		    		    			
		    		    			String era = stat.getString("era");
		    		    			String wins = stat.getString("wins");
		    		    			String losses = stat.getString("losses");
		    		    			era_pe.setText(era);
		    				    	ganado_pe.setText(wins+"-");
		    				    	perdido_pe.setText(losses);
		    		    		}
		    		    	}
		    				
			    		}
		    		  
		    		  if(id_pitcher_Visita > 0) {
		    				JSONObject pitcher = null;
		    		    	if(un_solo_pitcher != 0)
		    		    		pitcher = people_Array.getJSONObject(0);
		    		    	    else
		    		    	    pitcher = people_Array.getJSONObject(1);
		    		    	JSONArray stats_Array_pitcher = pitcher.getJSONArray("stats");
		    		    	for(int i = 0; i < stats_Array_pitcher.length(); i++) {
		    		    		JSONObject stats_jsonObject = stats_Array_pitcher.getJSONObject(i);
		    		    		JSONObject grupo = stats_jsonObject.getJSONObject("group");
		    		    		String nombre_grupo = grupo.getString("displayName");
		    		    		if(nombre_grupo.equals("pitching")) {
		    		    			JSONArray split_Array = stats_jsonObject.getJSONArray("splits");
		    		    			JSONObject split = split_Array.getJSONObject(0);
		    		    			JSONObject stat = split.getJSONObject("stat");
		    		    			
		    		    			String era = stat.getString("era");
		    		    			String wins = stat.getString("wins");
		    		    			String losses = stat.getString("losses");
		    		    			era_ga.setText(era);
		    				    	ganado_ga.setText(wins+"-");
		    				    	perdido_ga.setText(losses);
		    		    		}
		    		    	}
		    				
			    		}

		    	} catch (JSONException e) {
					e.printStackTrace();
				}

		    }
		}, new Response.ErrorListener() {

		    @Override
		    public void onErrorResponse(VolleyError error) {
		    	error.printStackTrace();
		        if(error.networkResponse != null){
		            int statusCode = error.networkResponse.statusCode;
		        }
		  
		    }
		});
		// Añadiendo nuestro Json Request a la cola de peticiones.
		AppController.getInstance().addToRequestQueue(jsonReq);

	}
	
	/**
	 * Requests season totals for the losing, winning and optional saving pitchers and overwrites
	 * the decision cards. The ids are placed in the URL as loser, winner and then save, and the
	 * listener reads indexes 0, 1 and 2 in that same order. A save id of 0 or less leaves the save
	 * out of both the URL and the parse.
	 */
	private void CargarStatsFinal(int id_pitcher_ganador, int id_pitcher_perdedor, int id_salvado) {

		String urlfinal = null;
		
		if(id_salvado > 0) {
			urlfinal = url_stats + id_pitcher_perdedor + "," + id_pitcher_ganador + "," + id_salvado + fields_stats;
		} else {
			urlfinal = url_stats + id_pitcher_perdedor + "," + id_pitcher_ganador + fields_stats;
		}
		
		JsonObjectRequest jsonReq = new JsonObjectRequest(urlfinal, new Response.Listener<JSONObject>() {

		    @Override
		    public void onResponse(JSONObject response) {
		    	Log.d("DetalleFragment", response.toString());
		    	try {
		    		JSONArray people_Array = response.getJSONArray("people");
		    			// Index 0 is the loser, whose totals go to the second card.
		    			JSONObject pitcher_losses = people_Array.getJSONObject(0);
			    		JSONArray stats_pitcher_losses = pitcher_losses.getJSONArray("stats");
			    		for(int i = 0; i < stats_pitcher_losses.length(); i++) {
			    			JSONObject stats_jsonObject = stats_pitcher_losses.getJSONObject(i);
			    			JSONObject grupo = stats_jsonObject.getJSONObject("group");
			    			String nombre_grupo = grupo.getString("displayName");
			    			if(nombre_grupo.equals("pitching")) {
			    				JSONArray split_Array = stats_jsonObject.getJSONArray("splits");
			    				JSONObject split = split_Array.getJSONObject(0);
			    				JSONObject stat = split.getJSONObject("stat");
			    				String era = stat.getString("era");
			    				String wins = stat.getString("wins");
			    				String losses = stat.getString("losses");
			    				era_pe.setText(era);
			    				ganado_pe.setText(wins+"-");
			    				perdido_pe.setText(losses);
			    			}
			    				
			    		}
		    		  
		    		   // Index 1 is the winner, whose totals go to the first card; a failure on
		    		   // the loser above skips this block.
		    		   JSONObject pitcher_win = people_Array.getJSONObject(1);
			    		   JSONArray stats_pitcher_win = pitcher_win.getJSONArray("stats");
			    		   for(int i = 0; i < stats_pitcher_win.length(); i++) {
			    			   JSONObject stats_jsonObject = stats_pitcher_win.getJSONObject(i);
			    			   JSONObject grupo = stats_jsonObject.getJSONObject("group");
			    			   String nombre_grupo = grupo.getString("displayName");
			    			   if(nombre_grupo.equals("pitching")) {
			    				   JSONArray split_Array = stats_jsonObject.getJSONArray("splits");
			    				   JSONObject split = split_Array.getJSONObject(0);
			    				   JSONObject stat = split.getJSONObject("stat");
			    				   String era = stat.getString("era");
			    				   String wins = stat.getString("wins");
			    				   String losses = stat.getString("losses");
			    				   era_ga.setText(era);
			    				   ganado_ga.setText(wins+"-");
			    				   perdido_ga.setText(losses);
			    			   }
			    		   }
			    		 
			    		 // The third person is read only when a save id was requested, so the
			    		 // array index exists in the expected response.
			    		 if(id_salvado > 0) {
			    		 JSONObject pitcher_salvo = people_Array.getJSONObject(2);
			    		 JSONArray stats_pitcher_salvo = pitcher_salvo.getJSONArray("stats");
			    		   for(int i = 0; i < stats_pitcher_salvo.length(); i++) {
			    			   JSONObject stats_jsonObject = stats_pitcher_salvo.getJSONObject(i);
			    			   JSONObject grupo = stats_jsonObject.getJSONObject("group");
			    			   String nombre_grupo = grupo.getString("displayName");
			    			   if(nombre_grupo.equals("pitching")) {
			    				   JSONArray split_Array = stats_jsonObject.getJSONArray("splits");
			    				   JSONObject split = split_Array.getJSONObject(0);
			    				   JSONObject stat = split.getJSONObject("stat");
			    				   String era = stat.getString("era");
			    				   // Season saves replace the per-game save count written during
			    				   // parsing.
			    				   String saves = stat.getString("saves");
			    				   era_sa.setText(era);
			    				   salvado_sa.setText(saves);
			    			   }
			    		   }
			    		   } 
		    		 
		    	} catch (JSONException e) {
					e.printStackTrace();
				}

		    }
		}, new Response.ErrorListener() {

		    @Override
		    public void onErrorResponse(VolleyError error) {
		    	error.printStackTrace();
		        if(error.networkResponse != null){
		            int statusCode = error.networkResponse.statusCode;
		        }
		  
		    }
		});
		// Añadiendo nuestro Json Request a la cola de peticiones.
		AppController.getInstance().addToRequestQueue(jsonReq);

	}
	
	
	/**
	 * Only clears the swipe-refresh spinner.
	 */
	private void stopRefreshing() {

		// Called from every response path, including the first load when no refresh gesture is
		// active, so the spinner is only cleared when it is showing.
		if (mSwipeRefreshLayout.isRefreshing()) {
			mSwipeRefreshLayout.setRefreshing(false);
		}
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
		
	}

	@Override
	public void onRefresh() {
		// Shows the spinner explicitly so a reload started by the gesture looks the same as one
		// started any other way; the spinner stays until CargarDetalle's response or error stops
		// it.
		mSwipeRefreshLayout.setRefreshing(true);
		// Repeats the full load, which in turn restarts the matching stats request; extra-inning
		// cells added earlier are reused through the header check in the scoreboard loop.
		CargarDetalle();
	}

}
