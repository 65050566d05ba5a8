/*
 * Stand-in for the booking web service (Buses/AvailableBuses and Buses/TripDetails), which can't
 * be reached here. It serves the timetable and seat plans of stubs/booking-data.json, and the bus
 * pictures of stubs/images, on 127.0.0.1 and a free port. Point the app at it with the system
 * property "zaldevex.service" set to url().
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BookingService {
    static final Path DIR = Paths.get("stubs");
    final JSONObject data;
    final HttpServer server;

    public BookingService() throws IOException, JSONException {
        data = new JSONObject(new String(Files.readAllBytes(DIR.resolve("booking-data.json")), StandardCharsets.UTF_8));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        byte[] body;
        String type = "application/json";
        try {
            if (path.endsWith("/Buses/AvailableBuses")) {
                body = availableBuses(query).toString().getBytes(StandardCharsets.UTF_8);
            } else if (path.endsWith("/Buses/TripDetails")) {
                body = tripDetails(query.get("tripId")).toString().getBytes(StandardCharsets.UTF_8);
            } else if (path.startsWith("/images/") && Files.isRegularFile(DIR.resolve(path.substring(1)))) {
                body = Files.readAllBytes(DIR.resolve(path.substring(1)));
                type = "image/png";
            } else {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
        } catch (Exception e) {
            exchange.sendResponseHeaders(400, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The trips of the route on the date asked; tripType 2 asks for the reverse route on returnDate. */
    JSONObject availableBuses(Map<String, String> query) throws Exception {
        boolean back = "2".equals(query.get("tripType"));
        String from = query.get(back ? "destinationId" : "sourceId");
        String to = query.get(back ? "sourceId" : "destinationId");
        String date = query.get(back ? "returnDate" : "journeyDate");
        SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");
        format.setLenient(false);
        Calendar day = Calendar.getInstance();
        day.setTime(format.parse(date));
        JSONArray trips = new JSONArray();
        JSONArray timetable = data.getJSONArray("trips");
        for (int i = 0; i < timetable.length(); i++) {
            JSONObject trip = timetable.getJSONObject(i);
            JSONArray days = trip.optJSONArray("Days");
            boolean runs = days == null;
            for (int d = 0; days != null && d < days.length(); d++) {
                runs |= days.getInt(d) == day.get(Calendar.DAY_OF_WEEK);
            }
            if (!runs || !trip.getString("SourceId").equals(from) || !trip.getString("DestinationId").equals(to)) {
                continue;
            }
            JSONObject answer = new JSONObject();
            for (Iterator<String> keys = trip.keys(); keys.hasNext(); ) {
                String key = keys.next();
                answer.put(key, trip.get(key));
            }
            JSONObject plan = trip.getJSONObject("Seats");
            JSONArray seats = seats(plan);
            int available = 0;
            for (int s = 0; s < seats.length(); s++) {
                if (seats.getJSONObject(s).getString("IsAvailableSeat").equals("True")) available++;
            }
            JSONArray fares = plan.getJSONArray("Fares");
            double lowest = Double.MAX_VALUE;
            StringBuilder joined = new StringBuilder();
            for (int f = 0; f < fares.length(); f++) {
                lowest = Math.min(lowest, fares.getDouble(f));
                joined.append(f == 0 ? "" : "/").append(fares.get(f));
            }
            answer.put("Fares", joined.toString());
            answer.put("NetFares", String.valueOf(lowest));
            answer.put("ServiceTax", plan.get("Servicetax").toString());
            answer.put("OperatorServiceCharge", plan.get("OperatorServiceCharge").toString());
            answer.put("AvailableSeats", String.valueOf(available));
            answer.put("Journeydate", format.format(day.getTime()));
            answer.put("BoardingTimes", points(trip.getJSONArray("Boarding")));
            answer.put("DroppingTimes", points(trip.getJSONArray("Dropping")));
            JSONArray images = new JSONArray();
            for (int m = 0; m < trip.getJSONArray("Images").length(); m++) {
                images.put(url() + "/images/" + trip.getJSONArray("Images").getString(m));
            }
            answer.put("BusImages", images);
            for (String key : new String[]{"Boarding", "Dropping", "Images", "Seats", "Days"}) {
                answer.remove(key);
            }
            trips.put(answer);
        }
        return new JSONObject().put("AvailableTrips", trips).put("ProvidersCount", "1")
                .put("ResponseStatus", "200").put("Message", trips.length() == 0 ? "No trips" : "Success");
    }

    JSONObject tripDetails(String tripId) throws JSONException {
        JSONArray timetable = data.getJSONArray("trips");
        for (int i = 0; i < timetable.length(); i++) {
            if (timetable.getJSONObject(i).getString("Id").equals(tripId)) {
                return new JSONObject().put("TripId", tripId).put("Seats", seats(timetable.getJSONObject(i).getJSONObject("Seats")));
            }
        }
        return new JSONObject().put("TripId", tripId).put("Seats", new JSONArray());
    }

    /** Points of a trip: each [point id, time] from the shared points with their time. */
    JSONArray points(JSONArray stops) throws JSONException {
        JSONArray points = new JSONArray();
        for (int i = 0; i < stops.length(); i++) {
            JSONObject point = new JSONObject(data.getJSONObject("points").getJSONObject(stops.getJSONArray(i).getString(0)).toString());
            points.put(point.put("PointId", stops.getJSONArray(i).getString(0)).put("Time", stops.getJSONArray(i).getString(1)));
        }
        return points;
    }

    /** The seat plan: Rows x Columns seats on each deck, numbered from 1 across the decks. */
    JSONArray seats(JSONObject plan) throws JSONException {
        JSONArray seats = new JSONArray();
        int number = 0;
        for (int deck = 0; deck < plan.optInt("Decks", 1); deck++) {
            double fare = plan.getJSONArray("Fares").getDouble(Math.min(deck, plan.getJSONArray("Fares").length() - 1));
            for (int row = 1; row <= plan.getInt("Rows"); row++) {
                for (int column = 1; column <= plan.getInt("Columns"); column++) {
                    String seat = String.valueOf(++number);
                    seats.put(new JSONObject().put("Number", seat).put("Row", String.valueOf(row)).put("Column", String.valueOf(column))
                            .put("Zindex", String.valueOf(deck)).put("Length", plan.get("Length").toString()).put("Width", "1")
                            .put("Fare", String.valueOf(fare)).put("NetFare", String.valueOf(fare + plan.getDouble("Servicetax")))
                            .put("Servicetax", plan.get("Servicetax").toString())
                            .put("OperatorServiceCharge", plan.get("OperatorServiceCharge").toString())
                            .put("IsAvailableSeat", has(plan, "Booked", seat) ? "False" : "True")
                            .put("IsLadiesSeat", has(plan, "Ladies", seat) ? "True" : "False")
                            .put("IsFamilyQuota", has(plan, "Family", seat) ? "TRUE" : "FALSE"));
                }
            }
        }
        return seats;
    }

    static boolean has(JSONObject plan, String list, String seat) throws JSONException {
        JSONArray seats = plan.getJSONArray(list);
        for (int i = 0; i < seats.length(); i++) {
            if (seats.getString(i).equals(seat)) return true;
        }
        return false;
    }
}
