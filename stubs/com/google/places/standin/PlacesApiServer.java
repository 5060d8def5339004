// Stand-in for Google's Places web API nearby search: an HTTP server on 127.0.0.1 answering from the gazetteer file (places.gazetteer.file).
package com.google.places.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public final class PlacesApiServer {

    private static final double EARTH_RADIUS_METRES = 6371000;

    private static HttpServer server;

    private PlacesApiServer() {
    }

    /** Starts the server on the port (0: a free one) and returns the port it listens on. */
    public static int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/maps/api/place/search/json", PlacesApiServer::answer);
        server.start();
        return server.getAddress().getPort();
    }

    public static void stop() {
        server.stop(0);
        server = null;
    }

    private static void answer(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        byte[] body = search(query).toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(HttpURLConnection.HTTP_OK, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The places within radius metres of location that have the type asked for, with the API's status. */
    private static JsonObject search(Map<String, String> query) throws IOException {
        JsonObject response = new JsonObject();
        response.add("html_attributions", new JsonArray());
        JsonArray results = new JsonArray();
        response.add("results", results);
        String key = query.get("key");
        // Any non-empty key passes here; the real service checks the key and adds an error_message
        // when it denies a request.
        if (key == null || key.isEmpty()) {
            response.addProperty("status", "REQUEST_DENIED");
            return response;
        }
        double lat, lng, radius;
        try {
            String[] location = query.get("location").split(",");
            lat = Double.parseDouble(location[0]);
            lng = Double.parseDouble(location[1]);
            radius = Double.parseDouble(query.get("radius"));
        } catch (RuntimeException e) {
            response.addProperty("status", "INVALID_REQUEST");
            return response;
        }
        String type = query.get("types");
        JsonArray gazetteer;
        try (Reader in = Files.newBufferedReader(Paths.get(System.getProperty("places.gazetteer.file")))) {
            gazetteer = JsonParser.parseReader(in).getAsJsonArray();
        }
        // All matches come back at once, in file order; the real search ranks them and pages them
        // twenty at a time with a next_page_token.
        for (JsonElement element : gazetteer) {
            JsonObject place = element.getAsJsonObject();
            double placeLat = place.get("lat").getAsDouble();
            double placeLng = place.get("lng").getAsDouble();
            JsonArray types = place.getAsJsonArray("types");
            if (distance(lat, lng, placeLat, placeLng) > radius
                    || type != null && !types.contains(new JsonPrimitive(type))) {
                continue;
            }
            JsonObject point = new JsonObject();
            point.addProperty("lat", placeLat);
            point.addProperty("lng", placeLng);
            JsonObject geometry = new JsonObject();
            geometry.add("location", point);
            JsonObject result = new JsonObject();
            result.add("geometry", geometry);
            result.add("name", place.get("name"));
            result.add("reference", place.get("place_id"));
            result.add("types", types);
            result.add("vicinity", place.get("vicinity"));
            results.add(result);
        }
        response.addProperty("status", results.size() > 0 ? "OK" : "ZERO_RESULTS");
        return response;
    }

    /** Great-circle distance in metres (haversine). */
    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * EARTH_RADIUS_METRES * Math.asin(Math.sqrt(h));
    }
}
