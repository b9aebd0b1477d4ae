package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in server for the sites the app reads and that can't be had here: the news feeds and
 * their images, and the results service (matches by round, the current round, the league table,
 * team shields). It runs in-process on a free loopback port and becomes the JVM's http proxy, so
 * the app keeps its own addresses and this server answers per host and path, from the data
 * folder named by the system property standin.data (default stubs/data):
 * <ul>
 * <li>/img/... on any host: the file under img/, as bytes;</li>
 * <li>the results service's api.php: req=matchs (round=N, or the current round) and req=tables,
 * worked out from season.txt;</li>
 * <li>anything else: the feed file named after its host and path (index.xml for a path ending
 * in /), or 404.</li>
 * </ul>
 */
public class StandInServer {

	public static final String DATA = "standin.data";
	private static final String RESULTS_HOST = "www.resultados-futbol.com";
	private static final String API_PATH = "/scripts/api/api.php";

	private final HttpServer server;
	private final Path data;

	private StandInServer(Path data) throws IOException {
		this.data = data;
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	/** Starts the server on the data folder of the setting and sends the JVM's http requests to it. */
	public static StandInServer start() throws IOException {
		StandInServer standIn = new StandInServer(Paths.get(System.getProperty(DATA, "stubs/data")));
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(standIn.server.getAddress().getPort()));
		return standIn;
	}

	public void stop() {
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		try {
			URI uri = exchange.getRequestURI();
			String host = uri.getHost() != null ? uri.getHost()
					: exchange.getRequestHeaders().getFirst("Host").replaceFirst(":\\d+$", "");
			String path = uri.getPath();
			if (path.startsWith("/img/")) {
				send(exchange, "application/octet-stream", read(data.resolve(path.substring(1))));
			} else if (host.equals(RESULTS_HOST) && path.equals(API_PATH)) {
				send(exchange, "application/xml", api(query(uri.getRawQuery())));
			} else {
				send(exchange, "application/xml", read(data.resolve(host + path + (path.endsWith("/") ? "index.xml" : ""))));
			}
		} catch (IOException | RuntimeException e) {
			exchange.sendResponseHeaders(404, -1);
		} finally {
			exchange.close();
		}
	}

	private static byte[] read(Path file) throws IOException {
		return Files.readAllBytes(file.normalize());
	}

	private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private static Map<String, String> query(String raw) {
		Map<String, String> params = new HashMap<>();
		if (raw != null)
			for (String pair : raw.split("&")) {
				String[] kv = pair.split("=", 2);
				params.put(kv[0], kv.length > 1 ? kv[1] : "");
			}
		return params;
	}

	private byte[] api(Map<String, String> params) throws IOException {
		if (!"1".equals(params.get("league")))
			throw new IOException("unknown league");
		List<Match> season = season();
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
		if ("matchs".equals(params.get("req"))) {
			int round = params.containsKey("round") ? Integer.parseInt(params.get("round")) : currentRound(season);
			xml.append("<matchs>\n");
			for (Match m : season)
				if (m.round == round)
					m.appendXml(xml);
			xml.append("</matchs>\n");
		} else if ("tables".equals(params.get("req"))) {
			xml.append("<tables>\n");
			for (Row row : table(season))
				xml.append("<team><name>").append(escape(row.team)).append("</name><points>").append(row.points)
						.append("</points><played>").append(row.played).append("</played><won>").append(row.won)
						.append("</won><drawn>").append(row.drawn).append("</drawn><lost>").append(row.lost)
						.append("</lost></team>\n");
			xml.append("</tables>\n");
		} else {
			throw new IOException("unknown request");
		}
		return xml.toString().getBytes(StandardCharsets.UTF_8);
	}

	/** The first round that still has a match not finished; the last round once all are. */
	static int currentRound(List<Match> season) {
		return season.stream().filter(m -> m.status != Match.FINISHED).mapToInt(m -> m.round).min()
				.orElse(season.stream().mapToInt(m -> m.round).max().orElse(0));
	}

	/** 3 points a win and 1 a draw, from the finished matches; by points, goal difference, goals for. */
	static List<Row> table(List<Match> season) {
		Map<String, Row> rows = new LinkedHashMap<>();
		for (Match m : season) {
			Row home = rows.computeIfAbsent(m.home, Row::new);
			Row away = rows.computeIfAbsent(m.away, Row::new);
			if (m.status == Match.FINISHED) {
				home.add(m.homeGoals, m.awayGoals);
				away.add(m.awayGoals, m.homeGoals);
			}
		}
		List<Row> table = new ArrayList<>(rows.values());
		table.sort(Comparator.comparingInt((Row r) -> r.points).thenComparingInt(r -> r.goalsFor - r.goalsAgainst)
				.thenComparingInt(r -> r.goalsFor).reversed());
		return table;
	}

	private List<Match> season() throws IOException {
		List<Match> season = new ArrayList<>();
		for (String line : Files.readAllLines(data.resolve("season.txt"), StandardCharsets.UTF_8))
			if (!line.isBlank() && !line.startsWith("#"))
				season.add(new Match(line.split(";", -1)));
		return season;
	}

	static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	/**
	 * A line of season.txt: round;yyyy/MM/dd;hour;minute;home;away;home goals;away goals;status
	 * (-1 not started, 0 playing, 1 finished);live minute;TV channels (comma-separated);home
	 * shield;away shield.
	 */
	static class Match {
		static final int FINISHED = 1;
		final int round, status;
		final String date, hour, minute, home, away, liveMinute, channels, homeShield, awayShield;
		final Integer homeGoals, awayGoals;

		Match(String[] f) {
			round = Integer.parseInt(f[0].trim());
			date = f[1];
			hour = f[2];
			minute = f[3];
			home = f[4];
			away = f[5];
			homeGoals = f[6].isBlank() ? null : Integer.valueOf(f[6].trim());
			awayGoals = f[7].isBlank() ? null : Integer.valueOf(f[7].trim());
			status = Integer.parseInt(f[8].trim());
			liveMinute = f[9];
			channels = f[10];
			homeShield = f[11];
			awayShield = f[12];
		}

		void appendXml(StringBuilder xml) {
			String shields = "http://" + RESULTS_HOST + "/img/";
			String result = homeGoals == null ? "x-x" : homeGoals + "-" + awayGoals;
			xml.append("<match><local>").append(escape(home)).append("</local><visitor>").append(escape(away))
					.append("</visitor><local_shield>").append(shields).append(homeShield)
					.append("</local_shield><visitor_shield>").append(shields).append(awayShield)
					.append("</visitor_shield><date>").append(date).append("</date><hour>").append(hour)
					.append("</hour><minute>").append(minute).append("</minute><round>").append(round)
					.append("</round><result>").append(result).append("</result><live_minute>").append(liveMinute)
					.append("</live_minute><status>").append(status).append("</status><channels>");
			for (String channel : channels.split(","))
				if (!channel.isBlank())
					xml.append("<name>").append(escape(channel.trim())).append("</name>");
			xml.append("</channels></match>\n");
		}
	}

	static class Row {
		final String team;
		int points, played, won, drawn, lost, goalsFor, goalsAgainst;

		Row(String team) {
			this.team = team;
		}

		void add(int scored, int conceded) {
			played++;
			goalsFor += scored;
			goalsAgainst += conceded;
			if (scored > conceded) {
				won++;
				points += 3;
			} else if (scored == conceded) {
				drawn++;
				points++;
			} else {
				lost++;
			}
		}
	}
}
