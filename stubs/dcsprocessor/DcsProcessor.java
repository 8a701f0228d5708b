// STAND-IN for the outside processor that answers DcsInfoDaoImpl's interface rows -- not the real processor.
/*
 * java -cp <hsqldb jar> stubs/dcsprocessor/DcsProcessor.java [--port N] [--data FILE]
 *
 * Starts an HSQLDB server on 127.0.0.1:N (default 9001, 0 = a free port) holding the in-memory
 * database "dcs" (jdbc:hsqldb:hsql://127.0.0.1:N/dcs, user SA, no password), prints exactly
 * "LISTENING <port>" on stdout, then every 100 ms, once the application has created the tables
 * (applicationContext-dwtest.xml, hbm2ddl update; the table and column names are those of
 * src/main/resources/etdcs/databean/*.hbm.xml):
 *  - keeps ET_AIRPORT: a row per airport of the data file's "weather" with the first day's
 *    forecast ("<cn> <sky> <low>/<high>C <wind>") dated today, renewed when the day changes;
 *  - takes the waiting rows (HANDLE_FLAG 0) of WEB_DCS_INTERFACE for the airports of the data
 *    file (rows for other airports wait for their own processor), marks each in process (1) and
 *    writes its answer with 2 (finished) or the reason with -1 (failed).
 * Answers come from the stand-in host's data file stubs/etermhost/data.json (flights,
 * passengers, seatmaps by carrier + flight number, airports, weather; every flight operates
 * every date, as in the host). Unknown flight, segment, class or passenger, a taken seat, a
 * passenger already (or not) checked in: the row fails with the reason. Check-in
 * and release change this process's own copy only (not the host's). Parameters are
 * DcsInfoDaoImpl's, comma separated, " " for none; answers are what it parses:
 *   0 passenger  flight,date,dep,ticket                       -> cn,en,cabin[,seat]
 *   1 flight     flight,date,dep                              -> gate,boarding[,status]
 *   2 seat map   flight,cabin,date,dep,arr                    -> map,aircraft (* free, . taken,
 *                                                                X blocked, C gold-card seat)
 *   3 check-in   flight,date,dep,ticket,seat,ffp,psgType      -> seat,boardNo,gate,boarding
 *   4 release    flight,date,dep,ticket                       -> OK
 * Runs with Java 11+ as a single source file; needs only the HSQLDB jar the project uses.
 */
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class DcsProcessor {

	static final short WAIT = 0, PROCESS = 1, FINISH = 2, ERR = -1;

	static final String NO_FLIGHT = "FLIGHT NOT FOUND", NO_PASSENGER = "PASSENGER NOT FOUND",
			NO_SEGMENT = "SEGMENT NOT FOUND", NO_CLASS = "CLASS NOT FOUND";

	static Map<String, Object> data;

	/** Per-run changes by ticket: checked_in, seat, bn. */
	static Map<String, Map<String, Object>> changes = new HashMap<>();

	public static void main(String[] args) throws Exception {
		int port = 9001;
		String file = "stubs/etermhost/data.json";
		for (int i = 0; i + 1 < args.length; i += 2) {
			if (args[i].equals("--port")) port = Integer.parseInt(args[i + 1]);
			if (args[i].equals("--data")) file = args[i + 1];
		}
		data = map(parseJson(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8)));
		org.hsqldb.server.Server server = new org.hsqldb.server.Server();
		server.setLogWriter(null);
		server.setErrWriter(null);
		server.setSilent(true);
		server.setNoSystemExit(true);
		server.setAddress("127.0.0.1");
		server.setPort(port);
		server.setDatabaseName(0, "dcs");
		server.setDatabasePath(0, "mem:dcs");
		server.start();
		System.out.println("LISTENING " + server.getLocalPort());
		System.out.flush();
		LocalDate weatherDay = null;
		while (true) {
			// a connection per round: a statement HSQLDB prepared while the application was still
			// making the tables can stay invalid for the rest of its session
			try (Connection c = DriverManager.getConnection("jdbc:hsqldb:hsql://127.0.0.1:" + server.getLocalPort() + "/dcs", "SA", "")) {
				if (!LocalDate.now().equals(weatherDay)) {
					keepWeather(c);
					weatherDay = LocalDate.now();
				}
				takeRows(c);
			} catch (SQLException e) {
				if (!e.getMessage().contains("object not found")) // tables not made yet
					System.err.println("dcsprocessor: " + e);
			}
			Thread.sleep(100);
		}
	}

	static void keepWeather(Connection c) throws SQLException {
		Timestamp now = new Timestamp(System.currentTimeMillis());
		PreparedStatement up = c.prepareStatement("UPDATE ET_AIRPORT SET WEATHER=?, WEATHER_DATE=? WHERE AIRPORT_CODE=?");
		PreparedStatement in = c.prepareStatement("INSERT INTO ET_AIRPORT (AIRPORT_CODE, WEATHER, WEATHER_DATE) VALUES (?,?,?)");
		for (Map.Entry<String, Object> a : map(data.get("weather")).entrySet()) {
			if (a.getKey().startsWith("_"))
				continue;
			Map<String, Object> today = map(list(map(a.getValue()).get("days")).get(0));
			String weather = map(a.getValue()).get("cn") + " " + today.get("sky") + " " + today.get("low") + "/"
					+ today.get("high") + "C " + today.get("wind");
			up.setString(1, weather);
			up.setTimestamp(2, now);
			up.setString(3, a.getKey());
			if (up.executeUpdate() == 0) {
				in.setString(1, a.getKey());
				in.setString(2, weather);
				in.setTimestamp(3, now);
				in.executeUpdate();
			}
		}
	}

	static void takeRows(Connection c) throws SQLException {
		List<Object[]> rows = new ArrayList<>();
		PreparedStatement q = c.prepareStatement("SELECT ID, COMMAND_GOAL, PARAMETERS, AIRPORT FROM WEB_DCS_INTERFACE WHERE HANDLE_FLAG=? ORDER BY ID");
		q.setShort(1, WAIT);
		ResultSet rs = q.executeQuery();
		while (rs.next())
			rows.add(new Object[] {rs.getLong(1), rs.getShort(2), rs.getString(3), rs.getString(4)});
		for (Object[] r : rows) {
			if (!map(data.get("airports")).containsKey(r[3]))
				continue;
			PreparedStatement take = c.prepareStatement("UPDATE WEB_DCS_INTERFACE SET HANDLE_FLAG=? WHERE ID=? AND HANDLE_FLAG=?");
			take.setShort(1, PROCESS);
			take.setLong(2, (Long) r[0]);
			take.setShort(3, WAIT);
			if (take.executeUpdate() == 0)
				continue;
			short flag = FINISH;
			String result;
			try {
				result = answer((Short) r[1], ((String) r[2]).split(",", -1));
			} catch (Refused e) {
				flag = ERR;
				result = e.getMessage();
			}
			PreparedStatement done = c.prepareStatement("UPDATE WEB_DCS_INTERFACE SET HANDLE_FLAG=?, RESULT_TEXT=? WHERE ID=?");
			done.setShort(1, flag);
			done.setString(2, result);
			done.setLong(3, (Long) r[0]);
			done.executeUpdate();
		}
	}

	static class Refused extends Exception {
		Refused(String reason) {
			super(reason);
		}
	}

	static String answer(short type, String[] p) throws Refused {
		switch (type) {
		case 0: {
			Map<String, Object> f = flight(p[0], p[2]);
			Map<String, Object> psg = passenger(f, p[3]);
			String seat = Boolean.TRUE.equals(psg.get("checked_in")) ? str(psg.get("seat")) : "";
			return str(psg.get("cn")) + "," + psg.get("en") + "," + psg.get("cabin") + (seat.isEmpty() ? "" : "," + seat);
		}
		case 1: {
			Map<String, Object> f = flight(p[0], p[2]);
			String status = str(map(map(data.get("seatmaps")).get(code(f))).get("status"));
			return f.get("gate") + "," + f.get("boarding") + (status.isEmpty() ? "" : "," + status);
		}
		case 2: {
			String flt = p[0].trim().toUpperCase();
			if (Character.isDigit(flt.charAt(0)))
				flt = data.get("carrier") + flt;
			return seatMap(flt, p[1].trim().toUpperCase(), p[3].trim().toUpperCase(), p[4].trim().toUpperCase());
		}
		case 3: {
			Map<String, Object> f = flight(p[0], p[2]);
			Map<String, Object> psg = passenger(f, p[3]);
			if (Boolean.TRUE.equals(psg.get("checked_in")))
				throw new Refused("PASSENGER ALREADY CHECKED IN " + psg.get("seat"));
			Map<String, Object> cabin = map(map(seatmap(code(f)).get("layout")).get(psg.get("cabin")));
			if (cabin.isEmpty())
				throw new Refused(NO_CLASS);
			String seat = p[4].trim().toUpperCase();
			if (seat.isEmpty()) {
				for (String s : seats(cabin))
					if (status(code(f), s) == '*') {
						seat = s;
						break;
					}
				if (seat.isEmpty())
					throw new Refused("NO SEAT AVAILABLE IN CLASS " + psg.get("cabin"));
			} else if (!seats(cabin).contains(seat)) {
				throw new Refused("SEAT " + seat + " NOT IN CLASS " + psg.get("cabin"));
			} else if (status(code(f), seat) != '*') {
				throw new Refused("SEAT " + seat + " NOT AVAILABLE");
			}
			long bn = 0;
			for (Map<String, Object> o : passengers(code(f)))
				if (Boolean.TRUE.equals(o.get("checked_in")))
					bn = Math.max(bn, ((Number) o.get("bn")).longValue());
			Map<String, Object> change = changes.computeIfAbsent(str(psg.get("ticket")), k -> new HashMap<>());
			change.put("checked_in", Boolean.TRUE);
			change.put("seat", seat);
			change.put("bn", bn + 1);
			return seat + "," + String.format("%03d", bn + 1) + "," + f.get("gate") + "," + f.get("boarding");
		}
		case 4: {
			Map<String, Object> f = flight(p[0], p[2]);
			Map<String, Object> psg = passenger(f, p[3]);
			if (!Boolean.TRUE.equals(psg.get("checked_in")))
				throw new Refused("PASSENGER NOT CHECKED IN");
			changes.computeIfAbsent(str(psg.get("ticket")), k -> new HashMap<>()).put("checked_in", Boolean.FALSE);
			return "OK";
		}
		default:
			throw new Refused("UNKNOWN REQUEST TYPE " + type);
		}
	}

	static String code(Map<String, Object> f) {
		return str(f.get("carrier")) + f.get("number");
	}

	/** The flight by carrier + number (or number alone) departing dep. */
	static Map<String, Object> flight(String flt, String dep) throws Refused {
		for (Object o : list(data.get("flights"))) {
			Map<String, Object> f = map(o);
			if ((flt.trim().equalsIgnoreCase(code(f)) || flt.trim().equals(f.get("number"))) && dep.trim().equalsIgnoreCase(str(f.get("dep"))))
				return f;
		}
		throw new Refused(NO_FLIGHT);
	}

	/** Passengers of a flight with this run's changes applied. */
	static List<Map<String, Object>> passengers(String flight) {
		List<Map<String, Object>> l = new ArrayList<>();
		for (Object o : list(data.get("passengers"))) {
			Map<String, Object> p = new HashMap<>(map(o));
			if (flight.equals(p.get("flight"))) {
				p.putAll(changes.getOrDefault(str(p.get("ticket")), Map.of()));
				l.add(p);
			}
		}
		return l;
	}

	static Map<String, Object> passenger(Map<String, Object> f, String ticket) throws Refused {
		for (Map<String, Object> p : passengers(code(f)))
			if (ticket.trim().equals(p.get("ticket")))
				return p;
		throw new Refused(NO_PASSENGER);
	}

	static Map<String, Object> seatmap(String flight) throws Refused {
		Map<String, Object> m = map(map(data.get("seatmaps")).get(flight));
		if (m.isEmpty())
			throw new Refused(NO_FLIGHT);
		return m;
	}

	static List<String> seats(Map<String, Object> cabin) {
		List<String> l = new ArrayList<>();
		List<Object> rows = list(cabin.get("rows"));
		for (long r = ((Number) rows.get(0)).longValue(); r <= ((Number) rows.get(1)).longValue(); r++)
			for (char letter : str(cabin.get("letters")).toCharArray())
				if (letter != '=')
					l.add(r + "" + letter);
		return l;
	}

	/** * free, . taken (the seat map's list and checked-in passengers), X blocked, C gold-card. */
	static char status(String flight, String seat) throws Refused {
		Map<String, Object> m = seatmap(flight);
		Set<String> taken = new TreeSet<>();
		for (Object s : list(m.get("taken")))
			taken.add((String) s);
		for (Map<String, Object> p : passengers(flight))
			if (Boolean.TRUE.equals(p.get("checked_in")) && p.get("seat") != null)
				taken.add((String) p.get("seat"));
		if (taken.contains(seat))
			return '.';
		if (list(m.get("blocked")).contains(seat))
			return 'X';
		if (list(m.get("gold")).contains(seat))
			return 'C';
		return '*';
	}

	/**
	 * The map as SeatMap.parse reads it (the layout of DcsInfoDaoImpl's test map and of the
	 * host's SE screen): tens line (cabin letter, a row's tens digit where its units digit is 0
	 * and over the first row), units line from column 3, a line per seat letter from the highest
	 * ("R"/"L" side, letter, a status per row), two aisle lines ("=", "E" on exit rows), units and
	 * tens again, "?"; lines end with "\n"; then ",aircraft".
	 */
	static String seatMap(String flight, String cabin, String dep, String arr) throws Refused {
		Map<String, Object> m = seatmap(flight);
		List<Object> legs = list(m.get("legs"));
		if (!legs.contains(dep) || !legs.subList(legs.indexOf(dep) + 1, legs.size()).contains(arr))
			throw new Refused(NO_SEGMENT);
		Map<String, Object> layout = map(map(m.get("layout")).get(cabin));
		if (layout.isEmpty())
			throw new Refused(NO_CLASS);
		List<Object> rowRange = list(layout.get("rows"));
		long first = ((Number) rowRange.get(0)).longValue(), last = ((Number) rowRange.get(1)).longValue();
		StringBuilder tens = new StringBuilder(" " + cabin + " "), units = new StringBuilder("   ");
		for (long r = first; r <= last; r++) {
			tens.append(r % 10 == 0 || (r == first && r >= 10) ? String.valueOf(r / 10 % 10) : " ");
			units.append(r % 10);
		}
		String tensLine = tens.toString().replaceAll("\\s+$", "");
		String letters = str(layout.get("letters"));
		StringBuilder b = new StringBuilder(tensLine + "\n" + units + "\n");
		for (int pos = letters.length() - 1; pos >= 0; pos--) {
			char letter = letters.charAt(pos);
			StringBuilder cells = new StringBuilder();
			for (long r = first; r <= last; r++)
				cells.append(letter == '=' ? (list(m.get("exit_rows")).contains(r) ? 'E' : '=') : status(flight, r + "" + letter));
			if (letter == '=') {
				b.append("R  ").append(cells).append("  R\n");
				b.append("L  ").append(cells).append("  L\n");
			} else {
				char side = pos < letters.indexOf('=') ? 'L' : 'R';
				b.append(side).append(letter).append(' ').append(cells).append(' ').append(letter).append(side).append('\n');
			}
		}
		b.append(units).append('\n').append(tensLine).append("\n?\n");
		return b + "," + m.get("aircraft");
	}

	@SuppressWarnings("unchecked")
	static Map<String, Object> map(Object o) {
		return o == null ? Map.of() : (Map<String, Object>) o;
	}

	@SuppressWarnings("unchecked")
	static List<Object> list(Object o) {
		return o == null ? List.of() : (List<Object>) o;
	}

	static String str(Object o) {
		return o == null ? "" : o.toString();
	}

	/** The data file as maps, lists, strings, Long/Double, Boolean and null. */
	static Object parseJson(String s) {
		int[] at = {0};
		Object v = value(s, at);
		return v;
	}

	private static Object value(String s, int[] at) {
		char c = skip(s, at);
		if (c == '{') {
			Map<String, Object> m = new LinkedHashMap<>();
			at[0]++;
			if (skip(s, at) == '}') { at[0]++; return m; }
			while (true) {
				skip(s, at);
				String k = (String) value(s, at);
				skip(s, at); at[0]++;                      // ':'
				m.put(k, value(s, at));
				if (skip(s, at) == ',') { at[0]++; continue; }
				at[0]++;                                   // '}'
				return m;
			}
		}
		if (c == '[') {
			List<Object> l = new ArrayList<>();
			at[0]++;
			if (skip(s, at) == ']') { at[0]++; return l; }
			while (true) {
				l.add(value(s, at));
				if (skip(s, at) == ',') { at[0]++; continue; }
				at[0]++;                                   // ']'
				return l;
			}
		}
		if (c == '"') {
			StringBuilder b = new StringBuilder();
			for (at[0]++; s.charAt(at[0]) != '"'; at[0]++) {
				char ch = s.charAt(at[0]);
				if (ch == '\\') {
					ch = s.charAt(++at[0]);
					switch (ch) {
					case 'n': ch = '\n'; break;
					case 'r': ch = '\r'; break;
					case 't': ch = '\t'; break;
					case 'b': ch = '\b'; break;
					case 'f': ch = '\f'; break;
					case 'u': ch = (char) Integer.parseInt(s.substring(at[0] + 1, at[0] + 5), 16); at[0] += 4; break;
					default: break;                            // " \ /
					}
				}
				b.append(ch);
			}
			at[0]++;
			return b.toString();
		}
		int start = at[0];
		while (at[0] < s.length() && ",}] \t\r\n".indexOf(s.charAt(at[0])) < 0) at[0]++;
		String w = s.substring(start, at[0]);
		if (w.equals("true") || w.equals("false")) return Boolean.valueOf(w);
		if (w.equals("null")) return null;
		return w.matches("-?\\d+") ? (Object) Long.valueOf(w) : (Object) Double.valueOf(w);
	}

	private static char skip(String s, int[] at) {
		while (Character.isWhitespace(s.charAt(at[0]))) at[0]++;
		return s.charAt(at[0]);
	}
}
