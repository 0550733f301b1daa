/*
 * Stand-in for the outside stats services the app reads: statsapi.mlb.com (day schedule, live feed,
 * people, boxscore, standings, teams), bdfed.stitch.mlbinfra.com (MLB leaders) and the
 * mlb.mlb.com lookup feed (winter leaders). A small HTTP server on 127.0.0.1; the app reaches it
 * when the system property "beisbol.servidor" holds getUrl() (AppController swaps the URL's host),
 * so only path and query arrive here. Every answer is computed from a data file; any other path
 * (team logos, player photos) answers 404 with a small JSON body. UTF-8 JSON, no cache headers.
 * As statsapi does, "fields=a,b,c" keeps only the keys so named, at every depth (the boxscore's
 * players map keeps its "ID<id>" entries, which are not fields), and the figures of the people
 * answer are those of "season", the data's season being the year of today.
 *
 * Data file (JSON; stubs/statsapi/datos-ejemplo.json is the sample):
 *   "equipos":   {"id", "nombre", "corto" (statsapi teamName), "abrev", "liga" (131, 162, or 103/104
 *                 for MLB), "deporte" (17 winter, 1 MLB), "division" {"id","name"} (MLB),
 *                 "estadio", "ciudad"}
 *   "jugadores": {"id", "nombre", "equipo", "pos", season figures
 *                 "bat": [g, ab, r, h, 2b, 3b, hr, rbi, bb, so, sb],
 *                 "pit": [g, gs, outs, h, r, er, hr, bb, so, w, l, sv]}
 *   "juegos":    {"pk", "liga" (131, 160 or 162), "dia" (days from today), "hora" ("HH:mm", local),
 *                 "estado" (statsapi detailedState), "visita", "casa" (team ids), optional "tipo"
 *                 (gameType, "R"), "estadio", "ciudad" (default: the home team's),
 *                 "entradas": runs per inning [[away, home], ...] (a last [away] = home not yet up),
 *                 "hits", "errores": [away, home],
 *                 "actual": {"outs", "bolas", "strikes", "bases": [1st, 2nd, 3rd ids, 0 = empty],
 *                            "bateador", "lanzador"} (live games),
 *                 "probables": [away, home], "decisiones": [winner, loser, save?],
 *                 "alineaciones": {"visita"|"casa": {"bat": [[id, ab, r, h, rbi, bb, so], ...] in
 *                                  batting order, "pit": [[id, outs, h, r, er, bb, so], ...]}}
 *                                  (a null figure is left out of the game's stats),
 *                 "jugadas": [[inning, "top"|"bottom", description], ...] in play order}
 * Days are relative to today in the JVM's default zone; "hora" is served as gameDate in UTC.
 */
package statsapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.Collator;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ServidorEstadisticas {

    private static final DateTimeFormatter FECHA = DateTimeFormatter.ofPattern("MM/dd/yyyy");
    private static final DateTimeFormatter UTC = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'").withZone(ZoneOffset.UTC);
    private static final Pattern VIVO = Pattern.compile("/api/v1\\.1/game/(\\d+)/feed/live/?");
    private static final Pattern CAJA = Pattern.compile("/api/v1/game/(\\d+)/boxscore/?");
    private static final Pattern LIDERES = Pattern.compile("/lookup/json/named\\.milb_leader_(hitting|pitching)\\.bam");
    // Season figures in the data file's column order, under statsapi's names
    private static final String[] BATEO = {"gamesPlayed", "atBats", "runs", "hits", "doubles", "triples",
            "homeRuns", "rbi", "baseOnBalls", "strikeOuts", "stolenBases"};
    private static final String[] PITCHEO = {"gamesPlayed", "gamesStarted", "outs", "hits", "runs", "earnedRuns",
            "homeRuns", "baseOnBalls", "strikeOuts", "wins", "losses", "saves"};
    // Game figures of the lineups, in the data file's column order after the id
    private static final String[] CAJA_BATEO = {"atBats", "runs", "hits", "rbi", "baseOnBalls", "strikeOuts"};
    private static final String[] CAJA_PITCHEO = {"outs", "hits", "runs", "earnedRuns", "baseOnBalls", "strikeOuts"};
    // The lookup feed's short names for the same figures, as pairs short, statsapi name
    private static final String[] INVIERNO_BATEO = {"g", "gamesPlayed", "ab", "atBats", "r", "runs", "h", "hits",
            "d", "doubles", "t", "triples", "hr", "homeRuns", "rbi", "rbi", "bb", "baseOnBalls", "so", "strikeOuts",
            "sb", "stolenBases", "tb", "totalBases", "avg", "avg", "slg", "slg"};
    private static final String[] INVIERNO_PITCHEO = {"g", "gamesPlayed", "gs", "gamesStarted", "ip", "inningsPitched",
            "h", "hits", "r", "runs", "er", "earnedRuns", "hr", "homeRuns", "bb", "baseOnBalls", "so", "strikeOuts",
            "w", "wins", "l", "losses", "sv", "saves", "era", "era", "whip", "whip"};

    private final HttpServer servidor;
    private final Map<Integer, JSONObject> equipos = new LinkedHashMap<>();
    private final Map<Integer, JSONObject> jugadores = new HashMap<>();
    private final Map<Integer, JSONObject> juegos = new LinkedHashMap<>();

    private ServidorEstadisticas(JSONObject datos, int puerto) throws IOException, JSONException {
        for (JSONObject e : lista(datos.getJSONArray("equipos"))) equipos.put(e.getInt("id"), e);
        for (JSONObject j : lista(datos.getJSONArray("jugadores"))) jugadores.put(j.getInt("id"), j);
        for (JSONObject g : lista(datos.getJSONArray("juegos"))) juegos.put(g.getInt("pk"), g);
        servidor = HttpServer.create(new InetSocketAddress("127.0.0.1", puerto), 0);
        servidor.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange intercambio) throws IOException {
                // statsapi's errors carry a small JSON body, which Volley needs to hand the app the status
                byte[] cuerpo = "{\"message\":\"Not Found\"}".getBytes(StandardCharsets.UTF_8);
                int codigo = 404;
                try {
                    Map<String, String> q = consulta(intercambio.getRequestURI().getRawQuery());
                    Object respuesta = responder(intercambio.getRequestURI().getRawPath(), q);
                    if (respuesta != null && q.containsKey("fields")) respuesta = filtrar(respuesta, conjunto(q.get("fields")));
                    if (respuesta != null) {
                        cuerpo = respuesta.toString().getBytes(StandardCharsets.UTF_8);
                        codigo = 200;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    codigo = 500;
                }
                intercambio.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                intercambio.sendResponseHeaders(codigo, cuerpo.length);
                intercambio.getResponseBody().write(cuerpo);
                intercambio.close();
            }
        });
        servidor.start();
    }

    /** Starts the server on the data file; puerto 0 takes any free port. */
    public static ServidorEstadisticas iniciar(String rutaDatos, int puerto) throws IOException {
        String texto = new String(Files.readAllBytes(Paths.get(rutaDatos)), StandardCharsets.UTF_8);
        try {
            return new ServidorEstadisticas(new JSONObject(texto), puerto);
        } catch (JSONException e) {
            throw new IOException("Datos no válidos en " + rutaDatos, e);
        }
    }

    public String getUrl() {
        return "http://127.0.0.1:" + servidor.getAddress().getPort();
    }

    public void detener() {
        servidor.stop(0);
    }

    private Object responder(String ruta, Map<String, String> q) throws Exception {
        Matcher m;
        if (ruta.matches("/api/v1/schedule/?")) return calendario(q);
        if ((m = VIVO.matcher(ruta)).matches()) return juegos.containsKey(Integer.valueOf(m.group(1))) ? vivo(juegos.get(Integer.valueOf(m.group(1)))) : null;
        if ((m = CAJA.matcher(ruta)).matches()) return juegos.containsKey(Integer.valueOf(m.group(1))) ? caja(juegos.get(Integer.valueOf(m.group(1)))) : null;
        if (ruta.matches("/api/v1/people/?")) return personas(q);
        if (ruta.matches("/api/v1/standings/?")) return posiciones(q);
        if (ruta.matches("/api/v1/teams/?")) return listaEquipos(q);
        if (ruta.equals("/bdfed/stats/player")) return lideresMlb(q);
        if ((m = LIDERES.matcher(ruta)).matches()) return lideresInvierno(m.group(1), q);
        return null;
    }

    /** The keys named in "fields" at every depth, with what they hold. */
    private static Object filtrar(Object valor, Set<String> campos) throws JSONException {
        if (valor instanceof JSONArray) {
            JSONArray r = new JSONArray();
            for (int i = 0; i < ((JSONArray) valor).length(); i++) r.put(filtrar(((JSONArray) valor).get(i), campos));
            return r;
        }
        if (!(valor instanceof JSONObject)) return valor;
        JSONObject r = new JSONObject();
        for (Iterator<String> claves = ((JSONObject) valor).keys(); claves.hasNext(); ) {
            String clave = claves.next();
            if (campos.contains(clave) || clave.matches("ID\\d+")) r.put(clave, filtrar(((JSONObject) valor).get(clave), campos));
        }
        return r;
    }

    // ---- /api/v1/schedule/?leagueId=..&sportId=..&date=MM/dd/yyyy ----

    private JSONObject calendario(Map<String, String> q) throws JSONException {
        LocalDate fecha = q.containsKey("date") ? LocalDate.parse(q.get("date"), FECHA) : LocalDate.now();
        Set<String> ligas = conjunto(q.get("leagueId"));
        String deporte = q.get("sportId");
        List<JSONObject> delDia = new ArrayList<>();
        for (JSONObject g : juegos.values()) {
            JSONObject casa = equipos.get(g.getInt("casa"));
            if (dia(g).equals(fecha) && (ligas.isEmpty() || ligas.contains(g.getString("liga")) || ligas.contains(casa.getString("liga")))
                    && (deporte == null || deporte.equals(casa.getString("deporte")))) {
                delDia.add(g);
            }
        }
        ordenarPorInicio(delDia);
        Map<Integer, List<Boolean>> resultados = resultados();
        JSONArray partidos = new JSONArray();
        for (JSONObject g : delDia) {
            // Each game here carries its linescore even though the hydrate parameter is never
            // read; statsapi's schedule adds a linescore to a game only when hydrate asks for it.
            partidos.put(o("gamePk", g.getInt("pk"), "gameType", g.optString("tipo", "R"), "gameDate", UTC.format(inicio(g)), "status", estado(g),
                    "teams", o("away", ladoCalendario(g, 0, resultados), "home", ladoCalendario(g, 1, resultados)),
                    "linescore", linea(g), "venue", estadio(g)));
        }
        JSONArray fechas = new JSONArray();
        if (partidos.length() > 0) fechas.put(o("date", fecha.toString(), "games", partidos));
        return o("dates", fechas);
    }

    private JSONObject ladoCalendario(JSONObject g, int lado, Map<Integer, List<Boolean>> resultados) throws JSONException {
        int id = g.getInt(lado == 0 ? "visita" : "casa");
        List<Boolean> r = resultados.containsKey(id) ? resultados.get(id) : Collections.<Boolean>emptyList();
        int ganados = Collections.frequency(r, true);
        return o("leagueRecord", o("wins", ganados, "losses", r.size() - ganados),
                "score", iniciado(g) ? carreras(g, lado) : null, "team", equipo(id));
    }

    // ---- /api/v1.1/game/{gamePk}/feed/live ----

    private JSONObject vivo(JSONObject g) throws JSONException {
        // Only the parts built below are sent; statsapi's live feed also holds the full boxscore
        // under liveData and player details under gameData.
        JSONArray jugadas = arreglo(g, "jugadas");
        JSONArray todas = new JSONArray();
        for (int i = 0; i < jugadas.length(); i++) {
            JSONArray j = jugadas.getJSONArray(i);
            todas.put(o("result", o("description", j.getString(2)),
                    "about", o("atBatIndex", i, "halfInning", j.getString(1), "isTopInning", j.getString(1).equals("top"), "inning", j.getInt(0))));
        }
        JSONObject linea = linea(g);
        JSONObject act = g.optJSONObject("actual");
        boolean alta = linea.getBoolean("isTopInning");
        JSONObject jugadaActual = o("result", o("awayScore", carreras(g, 0), "homeScore", carreras(g, 1)),
                "about", o("atBatIndex", todas.length(), "halfInning", alta ? "top" : "bottom", "isTopInning", alta, "inning", linea.optInt("currentInning", 1)),
                "count", o("balls", linea.getInt("balls"), "strikes", linea.getInt("strikes"), "outs", linea.getInt("outs")),
                "matchup", act == null ? null : o("batter", bateador(act.optInt("bateador")), "pitcher", lanzador(act.optInt("lanzador"))));
        JSONArray d = g.optJSONArray("decisiones");
        JSONArray p = g.optJSONArray("probables");
        return o("gameData", o("game", o("pk", g.getInt("pk"), "type", g.optString("tipo", "R")), "datetime", o("dateTime", UTC.format(inicio(g))),
                        "status", estado(g), "teams", o("away", equipo(g.getInt("visita")), "home", equipo(g.getInt("casa"))),
                        "venue", estadio(g),
                        "probablePitchers", o("away", p != null && p.optInt(0) != 0 ? lanzador(p.optInt(0)) : null,
                                "home", p != null && p.optInt(1) != 0 ? lanzador(p.optInt(1)) : null)),
                "liveData", o("plays", o("allPlays", todas, "currentPlay", iniciado(g) ? jugadaActual : null), "linescore", linea,
                        "decisions", d == null ? null : o("winner", lanzador(d.getInt(0)), "loser", lanzador(d.getInt(1)),
                                "save", d.optInt(2) != 0 ? lanzador(d.optInt(2)) : null)));
    }

    /** statsapi's linescore: innings, team totals, count and runners (also hydrated in the schedule). */
    private JSONObject linea(JSONObject g) throws JSONException {
        JSONArray entradas = arreglo(g, "entradas");
        JSONArray innings = new JSONArray();
        for (int i = 0; i < entradas.length(); i++) {
            JSONArray e = entradas.getJSONArray(i);
            // A half inning not yet played has no object, so the app keeps the innings before it
            innings.put(o("num", i + 1, "away", o("runs", e.getInt(0)), "home", e.length() > 1 ? o("runs", e.getInt(1)) : null));
        }
        int n = entradas.length();
        boolean alta = n > 0 && entradas.getJSONArray(n - 1).length() == 1;
        JSONObject act = g.optJSONObject("actual") != null ? g.optJSONObject("actual") : new JSONObject();
        JSONArray bases = act.optJSONArray("bases");
        JSONObject ofensiva = new JSONObject();
        String[] nombres = {"first", "second", "third"};
        for (int i = 0; bases != null && i < bases.length() && i < 3; i++) {
            if (bases.optInt(i) != 0) ofensiva.put(nombres[i], o("id", bases.optInt(i), "fullName", nombre(bases.optInt(i))));
        }
        return o("currentInning", n > 0 ? n : null, "isTopInning", alta, "outs", act.optInt("outs"), "balls", act.optInt("bolas"), "strikes", act.optInt("strikes"), "innings", innings,
                "teams", o("away", totales(g, 0), "home", totales(g, 1)), "offense", ofensiva);
    }

    private JSONObject totales(JSONObject g, int lado) throws JSONException {
        return o("runs", carreras(g, lado), "hits", arreglo(g, "hits").optInt(lado), "errors", arreglo(g, "errores").optInt(lado));
    }

    // ---- /api/v1/game/{gamePk}/boxscore ----

    private JSONObject caja(JSONObject g) throws JSONException {
        // Only each side's team, batters, pitchers and players are built here; statsapi's boxscore
        // also carries team stats, officials and game info.
        JSONObject alineaciones = g.optJSONObject("alineaciones") != null ? g.optJSONObject("alineaciones") : new JSONObject();
        return o("teams", o("away", ladoCaja(alineaciones.optJSONObject("visita"), g.getInt("visita")),
                "home", ladoCaja(alineaciones.optJSONObject("casa"), g.getInt("casa"))));
    }

    private JSONObject ladoCaja(JSONObject lado, int equipo) throws JSONException {
        JSONObject fichas = new JSONObject();
        JSONArray bateadores = new JSONArray();
        JSONArray lanzadores = new JSONArray();
        JSONArray bat = lado != null ? arreglo(lado, "bat") : new JSONArray();
        JSONArray pit = lado != null ? arreglo(lado, "pit") : new JSONArray();
        for (int i = 0; i < bat.length(); i++) {
            JSONArray f = bat.getJSONArray(i);
            ficha(fichas, f.getInt(0)).put("battingOrder", "" + (i + 1) * 100).getJSONObject("stats").put("batting", cifras(f, CAJA_BATEO));
            bateadores.put(f.getInt(0));
        }
        for (int i = 0; i < pit.length(); i++) {
            JSONArray f = pit.getJSONArray(i);
            JSONObject cifras = cifras(f, CAJA_PITCHEO);
            cifras.put("inningsPitched", cifras.getInt("outs") / 3 + "." + cifras.getInt("outs") % 3);
            ficha(fichas, f.getInt(0)).getJSONObject("stats").put("pitching", cifras);
            lanzadores.put(f.getInt(0));
        }
        return o("team", equipo(equipo), "batters", bateadores, "pitchers", lanzadores, "players", fichas);
    }

    /** The boxscore entry "ID<id>": person, position, game stats (filled by the caller), season stats. */
    private JSONObject ficha(JSONObject fichas, int id) throws JSONException {
        if (fichas.has("ID" + id)) return fichas.getJSONObject("ID" + id);
        JSONObject j = jugadores.get(id);
        JSONObject ficha = o("person", o("id", id, "fullName", nombre(id)), "position", o("abbreviation", j == null ? "" : j.getString("pos")),
                "stats", o("batting", new JSONObject(), "pitching", new JSONObject()),
                "seasonStats", o("batting", j != null && j.has("bat") ? bateo(j) : null, "pitching", j != null && j.has("pit") ? pitcheo(j) : null));
        fichas.put("ID" + id, ficha);
        return ficha;
    }

    /** Game figures as integers, whatever the data file wrote; a null figure is left out. */
    private static JSONObject cifras(JSONArray fila, String[] claves) throws JSONException {
        JSONObject r = new JSONObject();
        for (int i = 0; i < claves.length; i++) if (!fila.isNull(i + 1)) r.put(claves[i], fila.getInt(i + 1));
        return r;
    }

    // ---- /api/v1/people?personIds=a,b,c ----

    private JSONObject personas(Map<String, String> q) throws JSONException {
        JSONArray gente = new JSONArray();
        // Season figures come with every known person here whenever season is absent or equals
        // this year, and hydrate is never read. statsapi's people answer carries stats only when
        // hydrate asks for them. Any other season gives empty stats here, where statsapi would
        // give that season's figures.
        boolean temporada = !q.containsKey("season") || q.get("season").equals("" + LocalDate.now().getYear());
        for (String s : q.containsKey("personIds") ? q.get("personIds").split(",") : new String[0]) {
            if (s.trim().isEmpty()) continue;
            int id = Integer.parseInt(s.trim());
            JSONObject j = jugadores.get(id);
            JSONArray stats = new JSONArray();
            if (temporada && j != null && j.has("bat")) stats.put(grupo("hitting", bateo(j)));
            if (temporada && j != null && j.has("pit")) stats.put(grupo("pitching", pitcheo(j)));
            // An unknown id (the app sends 0 for "none") keeps its place with no stats, so the
            // handlers, which take people by position, give nobody else's figures to it
            gente.put(o("id", id, "fullName", j == null ? null : j.getString("nombre"), "stats", stats));
        }
        return o("people", gente);
    }

    private static JSONObject grupo(String nombre, JSONObject stat) throws JSONException {
        return o("group", o("displayName", nombre), "splits", new JSONArray().put(o("stat", stat)));
    }

    // ---- /api/v1/standings?leagueId=131 | 162 | 103,104 ----

    private JSONObject posiciones(Map<String, String> q) throws JSONException {
        Set<String> ligas = conjunto(q.get("leagueId"));
        Map<Integer, List<Boolean>> resultados = resultados();
        TreeMap<Integer, List<JSONObject>> grupos = new TreeMap<>();
        Map<Integer, JSONObject> encabezados = new HashMap<>();
        for (JSONObject e : equipos.values()) {
            if (!ligas.contains(e.getString("liga"))) continue;
            int id = e.getInt("id");
            List<Boolean> r = resultados.containsKey(id) ? resultados.get(id) : Collections.<Boolean>emptyList();
            List<Boolean> diez = r.subList(Math.max(0, r.size() - 10), r.size());
            int ganados = Collections.frequency(r, true), racha = 0;
            while (racha < r.size() && r.get(r.size() - 1 - racha).equals(r.get(r.size() - 1))) racha++;
            JSONObject division = e.optJSONObject("division");
            int clave = division != null ? division.getInt("id") : 0;
            if (!grupos.containsKey(clave)) {
                grupos.put(clave, new ArrayList<JSONObject>());
                encabezados.put(clave, o("league", o("id", e.getInt("liga")), "division", division));
            }
            grupos.get(clave).add(o("team", o("id", id, "name", e.getString("nombre")), "wins", ganados, "losses", r.size() - ganados,
                    "winningPercentage", tasa(ganados, r.size(), 3),
                    "streak", o("streakCode", r.isEmpty() ? "-" : (r.get(r.size() - 1) ? "W" : "L") + racha),
                    "records", o("splitRecords", new JSONArray().put(o("type", "lastTen",
                            "wins", Collections.frequency(diez, true), "losses", diez.size() - Collections.frequency(diez, true))))));
        }
        JSONArray registros = new JSONArray();
        for (Map.Entry<Integer, List<JSONObject>> grupo : grupos.entrySet()) {
            List<JSONObject> filas = grupo.getValue();
            Collections.sort(filas, (a, b) -> {
                int c = Double.compare(pct(b), pct(a)); // equal pct: fewer games back first (0-0 above 0-2)
                return c != 0 ? c : (b.optInt("wins") - b.optInt("losses")) - (a.optInt("wins") - a.optInt("losses"));
            });
            JSONObject lider = filas.get(0);
            for (JSONObject f : filas) {
                double atras = (lider.getInt("wins") - f.getInt("wins") + f.getInt("losses") - lider.getInt("losses")) / 2.0;
                f.put("gamesBack", atras <= 0 ? "-" : String.format(Locale.US, "%.1f", atras));
            }
            registros.put(encabezados.get(grupo.getKey()).put("teamRecords", new JSONArray(filas)));
        }
        return o("records", registros);
    }

    private static double pct(JSONObject fila) {
        int juegos = fila.optInt("wins") + fila.optInt("losses");
        return juegos == 0 ? 0 : (double) fila.optInt("wins") / juegos;
    }

    /** Each team's wins (true) and losses in finished games, oldest first. */
    private Map<Integer, List<Boolean>> resultados() throws JSONException {
        List<JSONObject> terminados = new ArrayList<>();
        for (JSONObject g : juegos.values()) if (terminado(g.getString("estado"))) terminados.add(g);
        ordenarPorInicio(terminados);
        Map<Integer, List<Boolean>> r = new HashMap<>();
        for (JSONObject g : terminados) {
            int visita = carreras(g, 0), casa = carreras(g, 1);
            if (visita == casa) continue;
            for (String lado : new String[]{"visita", "casa"}) {
                if (!r.containsKey(g.getInt(lado))) r.put(g.getInt(lado), new ArrayList<Boolean>());
                r.get(g.getInt(lado)).add(lado.equals("visita") == visita > casa);
            }
        }
        return r;
    }

    // ---- /api/v1/teams?leagueId=..&sportId=.. ----

    private JSONObject listaEquipos(Map<String, String> q) throws JSONException {
        Set<String> ligas = conjunto(q.get("leagueId"));
        final Collator orden = Collator.getInstance(new Locale("es"));
        List<JSONObject> lista = new ArrayList<>();
        for (JSONObject e : equipos.values()) {
            if ((ligas.isEmpty() || ligas.contains(e.getString("liga"))) && (!q.containsKey("sportId") || q.get("sportId").equals(e.getString("deporte")))) {
                lista.add(equipo(e.getInt("id")));
            }
        }
        Collections.sort(lista, (a, b) -> orden.compare(a.optString("name"), b.optString("name")));
        return o("teams", new JSONArray(lista));
    }

    // ---- leaders: /bdfed/stats/player (MLB) and named.milb_leader_*.bam (winter leagues) ----

    private JSONObject lideresMlb(Map<String, String> q) throws JSONException {
        boolean bateo = !"pitching".equals(q.get("group"));
        String deporte = q.containsKey("sportId") ? q.get("sportId") : "1";
        List<JSONObject> filas = new ArrayList<>();
        for (JSONObject j : jugadoresDe("deporte", deporte, bateo)) {
            JSONObject e = equipos.get(j.getInt("equipo"));
            filas.add((bateo ? bateo(j) : pitcheo(j)).put("playerId", j.getInt("id")).put("playerName", j.getString("nombre"))
                    .put("positionAbbrev", bateo ? j.getString("pos") : "P").put("teamId", e.getInt("id"))
                    .put("teamAbbrev", e.getString("abrev")).put("teamShortName", e.optString("corto", e.getString("nombre"))));
        }
        String clave = "earnedRunAverage".equals(q.get("sortStat")) ? "era" : q.get("sortStat");
        ordenar(filas, clave, "asc".equals(q.get("order")));
        int desde = Math.min(filas.size(), entero(q.get("offset"), 0));
        int hasta = Math.min(filas.size(), desde + entero(q.get("limit"), filas.size()));
        return o("totalSplits", filas.size(), "stats", new JSONArray(filas.subList(desde, hasta)));
    }

    private JSONObject lideresInvierno(String grupo, Map<String, String> q) throws JSONException {
        boolean bateo = grupo.equals("hitting");
        String[] nombres = bateo ? INVIERNO_BATEO : INVIERNO_PITCHEO;
        List<JSONObject> filas = new ArrayList<>();
        for (JSONObject j : jugadoresDe("liga", q.get("league_id"), bateo)) {
            JSONObject e = equipos.get(j.getInt("equipo"));
            JSONObject s = bateo ? bateo(j) : pitcheo(j);
            // The lookup feed sends every value as a string
            JSONObject fila = o("player_id", "" + j.getInt("id"), "name_display_first_last", j.getString("nombre"),
                    "pos", bateo ? j.getString("pos") : "P", "team", e.getString("abrev"), "team_name", e.getString("nombre"),
                    "team_id", "" + e.getInt("id"));
            for (int i = 0; i < nombres.length; i += 2) fila.put(nombres[i], String.valueOf(s.get(nombres[i + 1])));
            filas.add(fila);
        }
        ordenar(filas, q.get("sort_column"), "asc".equals(q.get("sort_order")));
        return o("milb_leader_" + grupo, o("queryResults", o("totalSize", "" + filas.size(), "row", new JSONArray(filas))));
    }

    /** Players of teams whose campo equals valor, with figures of the group (at bats or outs). */
    private List<JSONObject> jugadoresDe(String campo, String valor, boolean bateo) throws JSONException {
        List<JSONObject> r = new ArrayList<>();
        for (JSONObject j : jugadores.values()) {
            JSONObject e = equipos.get(j.getInt("equipo"));
            JSONArray cifras = j.optJSONArray(bateo ? "bat" : "pit");
            if (e != null && e.getString(campo).equals(valor) && cifras != null && cifras.getInt(bateo ? 1 : 2) > 0) r.add(j);
        }
        Collections.sort(r, (a, b) -> a.optInt("id") - b.optInt("id"));
        return r;
    }

    private static void ordenar(List<JSONObject> filas, final String clave, final boolean ascendente) {
        if (clave == null) return;
        Collections.sort(filas, (a, b) -> ascendente ? Double.compare(a.optDouble(clave, 0), b.optDouble(clave, 0))
                : Double.compare(b.optDouble(clave, 0), a.optDouble(clave, 0)));
    }

    // ---- season figures ----

    private static JSONObject bateo(JSONObject j) throws JSONException {
        JSONArray b = j == null ? null : j.optJSONArray("bat");
        JSONObject r = new JSONObject();
        if (b == null) return r;
        for (int i = 0; i < BATEO.length; i++) r.put(BATEO[i], b.getInt(i));
        int turnos = b.getInt(1), hits = b.getInt(3), bases = hits + b.getInt(4) + 2 * b.getInt(5) + 3 * b.getInt(6);
        return r.put("totalBases", bases).put("avg", tasa(hits, turnos, 3)).put("slg", tasa(bases, turnos, 3));
    }

    private static JSONObject pitcheo(JSONObject j) throws JSONException {
        JSONArray p = j == null ? null : j.optJSONArray("pit");
        JSONObject r = new JSONObject();
        if (p == null) return r;
        for (int i = 0; i < PITCHEO.length; i++) r.put(PITCHEO[i], p.getInt(i));
        int outs = p.getInt(2);
        return r.put("inningsPitched", outs / 3 + "." + outs % 3).put("era", tasa(27 * p.getInt(5), outs, 2))
                .put("whip", tasa(3 * (p.getInt(3) + p.getInt(7)), outs, 2));
    }

    /** a/b with 3 decimals and no leading zero (".312", "1.000") or with 2 ("3.45"; "-.--" for b = 0). */
    private static String tasa(int a, int b, int decimales) {
        if (b == 0) return decimales == 3 ? ".000" : "-.--";
        String s = String.format(Locale.US, "%." + decimales + "f", (double) a / b);
        return decimales == 3 && s.startsWith("0") ? s.substring(1) : s;
    }

    private JSONObject lanzador(int id) throws JSONException {
        JSONObject s = pitcheo(jugadores.get(id));
        return o("id", id, "fullName", nombre(id), "era", s.opt("era"), "wins", s.opt("wins"), "losses", s.opt("losses"), "saves", s.opt("saves"));
    }

    private JSONObject bateador(int id) throws JSONException {
        return o("id", id, "fullName", nombre(id), "avg", bateo(jugadores.get(id)).opt("avg"));
    }

    private String nombre(int id) throws JSONException {
        return jugadores.containsKey(id) ? jugadores.get(id).getString("nombre") : "";
    }

    // ---- games ----

    private JSONObject equipo(int id) throws JSONException {
        JSONObject e = equipos.get(id);
        return o("id", id, "name", e.getString("nombre"), "teamName", e.optString("corto", e.getString("nombre")),
                "abbreviation", e.getString("abrev"), "league", o("id", e.getInt("liga")), "sport", o("id", e.getInt("deporte")));
    }

    private JSONObject estadio(JSONObject g) throws JSONException {
        JSONObject casa = equipos.get(g.getInt("casa"));
        String nombre = g.optString("estadio", casa.optString("estadio")), ciudad = g.optString("ciudad", casa.optString("ciudad"));
        return nombre.isEmpty() ? null : o("name", nombre, "location", o("city", ciudad.isEmpty() ? null : ciudad));
    }

    private static JSONObject estado(JSONObject g) throws JSONException {
        String e = g.getString("estado");
        return o("codedGameState", terminado(e) ? "F" : e.contains("Postponed") ? "D" : iniciado(g) ? "I" : e.equals("Scheduled") ? "S" : "P",
                "detailedState", e);
    }

    /** The states the app labels "Finalizado". */
    private static boolean terminado(String estado) {
        return estado.equals("Final") || estado.equals("Game Over") || estado.contains("Completed");
    }

    private static boolean iniciado(JSONObject g) {
        return arreglo(g, "entradas").length() > 0;
    }

    private static int carreras(JSONObject g, int lado) throws JSONException {
        JSONArray entradas = arreglo(g, "entradas");
        int r = 0;
        for (int i = 0; i < entradas.length(); i++) r += entradas.getJSONArray(i).optInt(lado);
        return r;
    }

    private static LocalDate dia(JSONObject g) {
        return LocalDate.now().plusDays(g.optInt("dia"));
    }

    private static Instant inicio(JSONObject g) {
        return dia(g).atTime(LocalTime.parse(g.optString("hora", "19:00"))).atZone(ZoneId.systemDefault()).toInstant();
    }

    private static void ordenarPorInicio(List<JSONObject> lista) {
        Collections.sort(lista, (a, b) -> inicio(a).compareTo(inicio(b)));
    }

    // ---- helpers ----

    /** A JSON object from key, value pairs; a null value leaves its key out. */
    private static JSONObject o(Object... pares) throws JSONException {
        JSONObject r = new JSONObject();
        for (int i = 0; i < pares.length; i += 2) r.put((String) pares[i], pares[i + 1]);
        return r;
    }

    private static JSONArray arreglo(JSONObject objeto, String clave) {
        return objeto.optJSONArray(clave) != null ? objeto.optJSONArray(clave) : new JSONArray();
    }

    private static List<JSONObject> lista(JSONArray arreglo) throws JSONException {
        List<JSONObject> r = new ArrayList<>();
        for (int i = 0; i < arreglo.length(); i++) r.add(arreglo.getJSONObject(i));
        return r;
    }

    private static Set<String> conjunto(String valor) {
        return valor == null ? new HashSet<String>() : new HashSet<>(Arrays.asList(valor.split(",")));
    }

    private static int entero(String valor, int otro) {
        try {
            return Integer.parseInt(valor);
        } catch (NumberFormatException e) {
            return otro;
        }
    }

    /** The raw query split on & and each pair's first =; values stay as sent (raw / ( ) , [ ]). */
    private static Map<String, String> consulta(String q) {
        Map<String, String> r = new HashMap<>();
        for (String par : q == null ? new String[0] : q.split("&")) {
            int i = par.indexOf('=');
            if (i > 0) r.put(par.substring(0, i), par.substring(i + 1));
        }
        return r;
    }
}
