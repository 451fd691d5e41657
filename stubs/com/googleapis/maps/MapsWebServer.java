// Stand-in for Google's geocoding and directions web services
// (http://maps.googleapis.com/maps/api/geocode/json and /directions/json), which cannot be had here.
// Geocoding answers from a small table of place coordinates; directions answer the straight segment
// from origin to destination as an encoded polyline. Run it with the class path of the build:
// java -cp target/classes com.googleapis.maps.MapsWebServer [port]
package com.googleapis.maps;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public class MapsWebServer {
	/** Place name, latitude and longitude. */
	static final Object[][] PLACES = {
			{ "Gandhipuram", 11.0168, 76.9675 },
			{ "Town Hall", 10.9946, 76.9614 },
			{ "Railway Station", 10.9961, 76.9670 },
			{ "Ukkadam", 10.9880, 76.9617 },
			{ "Singanallur", 10.9994, 77.0326 },
			{ "Karunya Nagar", 10.9361, 76.7445 },
			{ "Perur", 10.9756, 76.9127 },
			{ "Vadavalli", 11.0253, 76.9036 },
			{ "Saravanampatti", 11.0787, 76.9990 },
			{ "Saibaba Colony", 11.0256, 76.9440 },
			{ "Sulur", 11.0246, 77.1257 },
			{ "Ondipudur", 11.0001, 77.0560 },
			{ "Madukkarai", 10.9060, 76.9621 },
			{ "Thudiyalur", 11.0807, 76.9431 },
	};

	private final HttpServer server;

	public MapsWebServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/maps/api/geocode/json", exchange -> answer(exchange, geocode(query(exchange).get("address"))));
		server.createContext("/maps/api/directions/json", exchange -> {
			Map<String, String> query = query(exchange);
			answer(exchange, directions(query.get("origin"), query.get("destination")));
		});
	}

	public void start() {
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	static String geocode(String address) {
		for (Object[] place : PLACES) {
			// Only an exact, case-insensitive match on a table name counts here, unlike the real
			// service, which also resolves partial and free-form addresses.
			if (address != null && ((String) place[0]).equalsIgnoreCase(address.trim())) {
				return "{\"results\":[{\"formatted_address\":\"" + place[0] + ", Coimbatore, Tamil Nadu, India\","
						+ "\"geometry\":{\"location\":{\"lat\":" + place[1] + ",\"lng\":" + place[2] + "}}}],"
						+ "\"status\":\"OK\"}";
			}
		}
		// A missing address also gets ZERO_RESULTS here, where the real service answers
		// INVALID_REQUEST.
		return "{\"results\":[],\"status\":\"ZERO_RESULTS\"}";
	}

	static String directions(String origin, String destination) {
		if (origin == null || destination == null) {
			return "{\"routes\":[],\"status\":\"INVALID_REQUEST\"}";
		}
		// Origin and destination must be "lat,lng" pairs here, and a place name fails to parse,
		// whereas the real service also accepts addresses.
		String[] from = origin.split(",");
		String[] to = destination.split(",");
		double[] points = { Double.parseDouble(from[0]), Double.parseDouble(from[1]),
				Double.parseDouble(to[0]), Double.parseDouble(to[1]) };
		return "{\"routes\":[{\"legs\":[{\"start_location\":{\"lat\":" + points[0] + ",\"lng\":" + points[1] + "},"
				+ "\"end_location\":{\"lat\":" + points[2] + ",\"lng\":" + points[3] + "}}],"
				+ "\"overview_polyline\":{\"points\":\"" + encode(points).replace("\\", "\\\\") + "\"}}],"
				+ "\"status\":\"OK\"}";
	}

	/** The encoded polyline format: each coordinate in 1e-5 degrees, as a delta from the last. */
	static String encode(double[] latlngs) {
		StringBuilder encoded = new StringBuilder();
		long[] last = { 0, 0 };
		for (int i = 0; i < latlngs.length; i++) {
			long value = Math.round(latlngs[i] * 1e5);
			long delta = value - last[i % 2];
			last[i % 2] = value;
			long bits = delta < 0 ? ~(delta << 1) : delta << 1;
			while (bits >= 0x20) {
				encoded.append((char) ((0x20 | (bits & 0x1f)) + 63));
				bits >>= 5;
			}
			encoded.append((char) (bits + 63));
		}
		return encoded.toString();
	}

	private static Map<String, String> query(HttpExchange exchange) {
		Map<String, String> query = new LinkedHashMap<String, String>();
		String raw = exchange.getRequestURI().getRawQuery();
		if (raw != null) {
			for (String pair : raw.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					query.put(pair.substring(0, eq).toLowerCase(Locale.ROOT),
							URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
				}
			}
		}
		return query;
	}

	private static void answer(HttpExchange exchange, String json) throws IOException {
		byte[] body = json.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	public static void main(String[] args) throws IOException {
		MapsWebServer server = new MapsWebServer(args.length > 0 ? Integer.parseInt(args[0]) : 80);
		server.start();
		System.out.println("Maps web services stand-in on 127.0.0.1");
	}
}
