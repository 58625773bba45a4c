// Stand-in for Mozilla's geckodriver (not the real driver, which no registry here serves).
// It answers only the W3C WebDriver calls that RainbowSetup makes: GET /status, POST /session,
// POST /session/{id}/url, POST /session/{id}/execute/sync, GET /session/{id}/screenshot and
// DELETE /session/{id}. Pages are rendered for real by
// `firefox-esr --headless --screenshot FILE --window-size=W,H URL`, at the --width= and --height=
// that the session's moz:firefoxOptions args give. Scripts cannot reach a page rendered this way:
// execute/sync runs nothing and answers null. A URL with no scheme (a drive letter such as C: is
// none) is a file path from the working directory.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GeckoDriverStandIn {
	private static String sessionId;
	private static String width = "1366";
	private static String height = "768";
	private static String pageURL = "about:blank";

	public static void main(String[] args) throws IOException {
		int port = 4444;
		for (int z = 0; z < args.length; z++) {
			if (args[z].startsWith("--port=")) {
				port = Integer.parseInt(args[z].substring("--port=".length()));
			} else if (args[z].equals("--port") || args[z].equals("-p")) {
				port = Integer.parseInt(args[++z]);
			}
		}
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", GeckoDriverStandIn::Answer);
		server.start();
	}

	private static void Answer(HttpExchange exchange) throws IOException {
		String method = exchange.getRequestMethod();
		String[] path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "").split("/");
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		try {
			if (method.equals("GET") && path[0].equals("status")) {
				Send(exchange, 200, "{\"ready\":" + (sessionId == null) + ",\"message\":\"geckodriver stand-in\"}");
			} else if (method.equals("POST") && path.length == 1 && path[0].equals("session")) {
				width = Find(body, "\"--width=(\\d+)\"", width);
				height = Find(body, "\"--height=(\\d+)\"", height);
				// A new session silently replaces an open one and starts no browser. Geckodriver,
				// by contrast, launches Firefox and refuses a second session while one is running.
				// The capabilities sent back are fixed text.
				sessionId = UUID.randomUUID().toString();
				Send(exchange, 200, "{\"sessionId\":\"" + sessionId + "\",\"capabilities\":{\"browserName\":\"firefox\","
						+ "\"browserVersion\":\"esr\",\"platformName\":\"linux\",\"acceptInsecureCerts\":false,"
						+ "\"pageLoadStrategy\":\"normal\",\"setWindowRect\":false,\"moz:headless\":true}}");
			} else if (path[0].equals("session") && path.length >= 2 && path[1].equals(sessionId)) {
				String command = path.length > 2 ? String.join("/", java.util.Arrays.copyOfRange(path, 2, path.length)) : "";
				if (method.equals("DELETE") && command.isEmpty()) {
					sessionId = null;
					Send(exchange, 200, "null");
				} else if (method.equals("POST") && command.equals("url")) {
					// Only the URL is stored; geckodriver navigates the running browser at this
					// point.
					pageURL = Unescape(Find(body, "\"url\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"", pageURL));
					Send(exchange, 200, "null");
				} else if (method.equals("POST") && command.equals("execute/sync")) {
					Send(exchange, 200, "null");
				} else if (method.equals("GET") && command.equals("screenshot")) {
					// Each screenshot is a fresh firefox-esr run on the stored URL, whereas
					// geckodriver captures the page already open in the session.
					Send(exchange, 200, "\"" + Base64.getEncoder().encodeToString(Screenshot()) + "\"");
				} else {
					Error(exchange, 404, "unknown command", method + " " + exchange.getRequestURI());
				}
			} else if (path[0].equals("session") && path.length >= 2) {
				Error(exchange, 404, "invalid session id", "No session " + path[1]);
			} else {
				Error(exchange, 404, "unknown command", method + " " + exchange.getRequestURI());
			}
		} catch (IOException | InterruptedException | RuntimeException e) {
			Error(exchange, 500, "unknown error", String.valueOf(e.getMessage()));
		}
	}

	/** Renders the page with a fresh profile and a writable HOME, and returns the PNG. */
	private static byte[] Screenshot() throws IOException, InterruptedException {
		Path work = Files.createTempDirectory("geckodriver-stand-in");
		Path profile = Files.createDirectory(work.resolve("profile"));
		Path shot = work.resolve("screenshot.png");
		String target = pageURL.matches("^[A-Za-z][A-Za-z0-9+.-]+:.*") ? pageURL
				: Paths.get(pageURL).toAbsolutePath().toUri().toString();
		ProcessBuilder firefox = new ProcessBuilder("firefox-esr", "--headless", "--no-remote", "--profile",
				profile.toString(), "--screenshot", shot.toString(), "--window-size=" + width + "," + height, target);
		firefox.environment().put("HOME", work.toString());
		firefox.redirectErrorStream(true).redirectOutput(work.resolve("firefox.log").toFile());
		int exit = firefox.start().waitFor();
		if (!Files.exists(shot)) {
			throw new IOException("firefox-esr exited with " + exit + " and left no screenshot of " + target);
		}
		return Files.readAllBytes(shot);
	}

	private static String Find(String Text, String Regex, String Otherwise) {
		Matcher matcher = Pattern.compile(Regex).matcher(Text);
		return matcher.find() ? matcher.group(1) : Otherwise;
	}

	private static String Unescape(String Json) {
		StringBuilder text = new StringBuilder();
		for (int z = 0; z < Json.length(); z++) {
			char c = Json.charAt(z);
			if (c != '\\') {
				text.append(c);
				continue;
			}
			char escaped = Json.charAt(++z);
			switch (escaped) {
			case 'n': text.append('\n'); break;
			case 't': text.append('\t'); break;
			case 'r': text.append('\r'); break;
			case 'b': text.append('\b'); break;
			case 'f': text.append('\f'); break;
			case 'u': text.append((char) Integer.parseInt(Json.substring(z + 1, z + 5), 16)); z += 4; break;
			default: text.append(escaped);
			}
		}
		return text.toString();
	}

	private static void Error(HttpExchange exchange, int status, String error, String message) throws IOException {
		Send(exchange, status, "{\"error\":\"" + error + "\",\"message\":\"" + message.replace("\\", "\\\\").replace("\"", "\\\"")
				+ "\",\"stacktrace\":\"\"}");
	}

	private static void Send(HttpExchange exchange, int status, String value) throws IOException {
		byte[] answer = ("{\"value\":" + value + "}").getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.getResponseHeaders().set("Cache-Control", "no-cache");
		exchange.sendResponseHeaders(status, answer.length);
		exchange.getResponseBody().write(answer);
		exchange.close();
	}
}
