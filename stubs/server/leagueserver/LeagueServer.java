// Stand-in for the league's server (app.example and league.example), which can't be had here:
// the endpoints the app calls, answered from the league data in league.json beside this file.
package leagueserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LeagueServer {
    /** The league, read from the data file at start. */
    public static JSONObject data;
    /** Device ids the tracking log was told of, in order. */
    public static final List<String> devices = new ArrayList<>();
    public static HttpServer server;
    /** The placeholder every image link serves: the app's own default image. */
    static byte[] image;

    public static synchronized void start() throws IOException, JSONException {
        if (server != null) {
            return;
        }
        image = Files.readAllBytes(Paths.get("src/main/res/drawable/default_.png"));
        data = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/server/league.json")), StandardCharsets.UTF_8));
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        } catch (BindException e) {
            throw new IOException("port 80 is taken: is another league server running?", e);
        }
        server.createContext("/", LeagueServer::handle);
        server.start();
    }

    static void handle(HttpExchange exchange) throws IOException {
        byte[] body;
        String type = "application/json";
        int status = 200;
        try {
            URI uri = exchange.getRequestURI();
            Map<String, String> params = form(uri.getRawQuery());
            params.putAll(form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            String path = uri.getPath();
            Object answer = path.endsWith(".png") ? image : answer(path, params);
            if (answer == null) {
                status = 404;
                body = "not found".getBytes(StandardCharsets.UTF_8);
            } else if (answer == image) {
                type = "image/png";
                body = image;
            } else {
                if (!(answer instanceof JSONObject)) {
                    type = answer.toString().startsWith("<") ? "text/html" : "text/plain";
                }
                body = answer.toString().getBytes(StandardCharsets.UTF_8);
            }
        } catch (JSONException e) {
            status = 500;
            body = e.toString().getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static Map<String, String> form(String encoded) {
        Map<String, String> params = new HashMap<>();
        if (encoded != null && !encoded.isEmpty()) {
            for (String pair : encoded.split("&")) {
                String[] kv = pair.split("=", 2);
                params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return params;
    }

    static Object answer(String path, Map<String, String> params) throws JSONException {
        String page = path.substring(path.lastIndexOf('/') + 1).replaceAll("\\.(php|html)$", "");
        switch (path) {
            case "/api/show_app_version.php": {
                JSONObject app = data.getJSONObject("app");
                return yes("process_status").put("process_message", "")
                        .put("current_app_version", app.getString("current_app_version"))
                        .put("mandatory", app.getString("mandatory"))
                        .put("homescreen_full_popup_image_link", app.getString("popup_image"));
            }
            case "/api/ws_live_score_status_final.php":
                return liveScore(member(params.get("username")));
            case "/api/ws_main_login_v3.php":
                return login(member(params.get("username")));
            case "/api/sql_tracking_log.php":
                synchronized (devices) {
                    devices.add(params.get("device_id"));
                }
                return new JSONObject().put("banner_image", data.getJSONObject("app").getString("banner_image"));
            case "/api/sql_data_version_update.php":
                return String.join(",", strings(data.getJSONArray("versions")));
            case "/api/show_marshal_details.php": {
                JSONObject byRole = new JSONObject();
                for (JSONObject marshal : objects(data.getJSONArray("marshals"))) {
                    JSONArray role = byRole.optJSONArray(marshal.getString("role"));
                    if (role == null) {
                        byRole.put(marshal.getString("role"), role = new JSONArray());
                    }
                    role.put(marshal);
                }
                return yes("process_sts").put("marshal_details", byRole);
            }
            case "/api/show_result_details.php": {
                JSONArray results = new JSONArray();
                for (JSONObject result : objects(data.getJSONArray("results"))) {
                    JSONObject team1 = team(result.getString("team1")), team2 = team(result.getString("team2"));
                    results.put(new JSONObject().put("id", result.getString("id"))
                            .put("date", result.getString("date")).put("time", result.getString("time"))
                            .put("course_name", result.getString("course_name"))
                            .put("team", team1.getString("name") + " vs " + team2.getString("name"))
                            .put("image", image(team1)).put("winner_name", team(result.getString("winner")).getString("name"))
                            .put("score_board", "http://app.example/api/chart.php?match_id=" + result.getString("id"))
                            .put("result", result.getString("result"))
                            .put("team1", team1.getString("name")).put("team2", team2.getString("name"))
                            .put("text1", "").put("text2", "").put("group", result.getString("group"))
                            .put("team1_image_url", image(team1)).put("team2_image_url", image(team2)));
                }
                return yes("process_sts").put("result_details", results);
            }
            case "/api/show_match_result.php": {
                JSONObject result = find("results", "id", params.get("match_id"));
                if (result == null) {
                    return new JSONObject().put("process_sts", "no");
                }
                JSONObject groups = new JSONObject(), pairings = result.getJSONObject("pairings");
                String images = ";" + image(team(result.getString("team1"))) + ";" + image(team(result.getString("team2")));
                Iterator<String> names = pairings.keys();
                while (names.hasNext()) {
                    String group = names.next();
                    JSONArray lines = new JSONArray();
                    List<String> given = strings(pairings.getJSONArray(group));
                    for (int i = 0; i < given.size(); i++) {
                        lines.put(given.get(i) + ";http://app.example/api/chart.php?match_id=" + result.getString("id")
                                + "&pairing=" + (i + 1) + images);
                    }
                    groups.put(group, lines);
                }
                return yes("process_sts").put("match_result", groups);
            }
            case "/api/show_members.php": {
                JSONArray members = new JSONArray();
                for (JSONObject member : objects(data.getJSONArray("members"))) {
                    JSONObject team = team(member.getString("team"));
                    members.put(new JSONObject().put("member_id", member.getString("id"))
                            .put("name", member.getString("name")).put("team", team.getString("name"))
                            .put("team_image", image(team)).put("handicap", member.getString("handicap"))
                            .put("group_name", member.getString("group")));
                }
                return yes("process_sts").put("member_details", members);
            }
            case "/api/leaderboard/web_lb.php": {
                StringBuilder rows = new StringBuilder();
                for (JSONObject team : objects(data.getJSONArray("teams"))) {
                    int wins = 0;
                    for (JSONObject result : objects(data.getJSONArray("results"))) {
                        wins += result.getString("winner").equals(team.getString("id")) ? 1 : 0;
                    }
                    rows.append("<tr><td>").append(team.getString("name")).append("</td><td>").append(wins).append("</td></tr>");
                }
                return html("Leader Board", "<table><tr><th>Team</th><th>Wins</th></tr>" + rows + "</table>");
            }
            case "/api/live/score.php": {
                JSONObject team = team(params.get("team_id"));
                return team == null ? null : html(team.getString("name"), team.getString("name") + " is playing now.");
            }
            case "/api/score_update.php":
                return html("Score Board", "Scorecard of match " + params.get("match_id") + " for member " + params.get("member_id"));
            case "/api/chart.php":
                return html("Score Chart", "Chart of match " + params.get("match_id") + ", pairing " + params.get("pairing"));
            case "/api/owners_room.php": {
                JSONObject team = team(params.get("team_id"));
                return team == null ? null : html(team.getString("name"), "Owners' room of " + team.getString("name"));
            }
            default:
                String text = data.getJSONObject("pages").optString(page, null);
                return text == null ? null : html(page, text);
        }
    }

    static JSONObject liveScore(JSONObject member) throws JSONException {
        JSONArray live = new JSONArray();
        for (JSONObject team : objects(data.getJSONArray("teams"))) {
            if (team.getBoolean("live")) {
                live.put(new JSONObject().put("team_id", team.getString("id")).put("team_image_url", image(team))
                        .put("webview_link", "http://app.example/api/live/score.php?team_id=" + team.getString("id")));
            }
        }
        return yes("process_status")
                .put("username_exist_status", member == null ? data.getString("guest_message") : "Welcome " + member.getString("name"))
                .put("live_score_status", live.length() > 0 ? "YES" : "NO")
                .put("show_current_match_details", live);
    }

    static JSONObject login(JSONObject member) throws JSONException {
        if (member == null) {
            return new JSONObject().put("process_status", "NO").put("process_message", "This mobile number is not registered");
        }
        JSONObject team = team(member.getString("team"));
        JSONObject match = null;
        for (JSONObject today : objects(data.getJSONArray("today"))) {
            if (strings(today.getJSONArray("teams")).contains(team.getString("id"))) {
                match = today;
            }
        }
        String playerData = new JSONObject().put("todays_match", match == null ? "NO" : "YES")
                .put("member_name", member.getString("name")).put("member_id", member.getString("id"))
                .put("game_id", match == null ? "" : match.getString("game_id"))
                .put("match_id", match == null ? "" : match.getString("match_id"))
                .put("team_id", team.getString("id")).put("team_name", team.getString("name"))
                .put("team_image", image(team)).toString();
        return yes("process_status").put("process_message", "")
                .put("member_type", member.getString("type")).put("admin_status", member.getString("admin"))
                .put("playing_today", member.getString("plays_today"))
                .put("accessible_message", data.getString("accessible_message"))
                .put("both_team_participant_set", match == null ? "NO" : match.getString("participants_set"))
                .put("captain_data", playerData).put("participant_data", playerData)
                .put("score_update_weblink", match == null ? "" : "http://app.example/api/score_update.php?match_id="
                        + match.getString("match_id") + "&member_id=" + member.getString("id"))
                .put("score_update_weblink_error_message", data.getString("score_error"));
    }

    static JSONObject yes(String statusKey) throws JSONException {
        return new JSONObject().put(statusKey, statusKey.equals("process_sts") ? "yes" : "YES");
    }

    static String html(String title, String body) {
        return "<html><head><title>" + title + "</title></head><body><h1>" + title + "</h1>" + body + "</body></html>";
    }

    static String image(JSONObject team) throws JSONException {
        return "http://app.example/images/team_" + team.getString("id") + ".png";
    }

    static JSONObject member(String mobile) throws JSONException {
        return find("members", "mobile", mobile);
    }

    static JSONObject team(String id) throws JSONException {
        return find("teams", "id", id);
    }

    static JSONObject find(String list, String key, String value) throws JSONException {
        for (JSONObject item : objects(data.getJSONArray(list))) {
            if (item.getString(key).equals(value)) {
                return item;
            }
        }
        return null;
    }

    static List<JSONObject> objects(JSONArray array) throws JSONException {
        List<JSONObject> items = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            items.add(array.getJSONObject(i));
        }
        return items;
    }

    static List<String> strings(JSONArray array) throws JSONException {
        List<String> items = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            items.add(array.getString(i));
        }
        return items;
    }
}
