/*
 * Stand-in for the app's own back-end (the category service and the push registration server) and
 * for the YouTube Data API v3 (search and playlistItems), on localhost only. It answers from the
 * data files in stubs/data.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.File;
import java.io.IOException;
import java.io.StringWriter;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

public final class StubServer {
    public static final int PORT = 8089;
    private static final String DATA = "stubs/data/";
    /** Each regId that the registration endpoint was sent, in order. */
    public static final List<String> registered = new CopyOnWriteArrayList<String>();
    private static HttpServer server;

    public static synchronized void start() throws IOException {
        if (server == null) {
            registered.clear();
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
            server.createContext("/categories", StubServer::categories);
            server.createContext("/register", StubServer::register);
            server.createContext("/youtube/v3/", StubServer::youtube);
            server.start();
        }
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** POST ?format=xml&appId=N with the form field PackageName: app N's categories by sortOrder. */
    private static void categories(HttpExchange exchange) throws IOException {
        Map<String, String> query = params(exchange.getRequestURI().getRawQuery());
        Map<String, String> form = params(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        if (!exchange.getRequestMethod().equals("POST")) {
            send(exchange, 405, "text/plain", "POST only");
            return;
        }
        String appId = query.get("appId");
        if (form.get("PackageName") == null) {
            send(exchange, 200, "text/xml", "<Exception>PackageName is missing.</Exception>");
            return;
        }
        try {
            Document data = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(DATA + "categories.xml"));
            List<Element> found = new ArrayList<Element>();
            NodeList all = data.getElementsByTagName("category");
            for (int i = 0; i < all.getLength(); i++) {
                Element category = (Element) all.item(i);
                if (category.getAttribute("app").equals(appId)) {
                    found.add(category);
                }
            }
            if (found.isEmpty()) {
                send(exchange, 200, "text/xml", "<Exception>No categories for app " + appId + ".</Exception>");
                return;
            }
            found.sort(Comparator.comparingInt(
                    (Element e) -> Integer.parseInt(e.getElementsByTagName("sortOrder").item(0).getTextContent())));
            Document answer = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            Element root = (Element) answer.appendChild(answer.createElement("categories"));
            for (Element category : found) {
                Element copy = (Element) root.appendChild(answer.importNode(category, true));
                copy.removeAttribute("app");
            }
            StringWriter xml = new StringWriter();
            TransformerFactory.newInstance().newTransformer().transform(new DOMSource(answer), new StreamResult(xml));
            send(exchange, 200, "text/xml", xml.toString());
        } catch (Exception e) {
            send(exchange, 500, "text/plain", e.toString());
        }
    }

    /** POST with the form field regId: keeps and logs it. */
    private static void register(HttpExchange exchange) throws IOException {
        String regId = params(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).get("regId");
        if (!exchange.getRequestMethod().equals("POST") || regId == null) {
            send(exchange, 400, "text/plain", "POST regId");
            return;
        }
        registered.add(regId);
        System.out.println("stub push server: registered " + regId);
        send(exchange, 200, "text/plain", "OK");
    }

    /**
     * GET search?q=Q or playlistItems?playlistId=P, with key, maxResults and pageToken: one page of
     * the matching videos of videos.tsv (id, title, playlists), as the Data API answers it.
     */
    private static void youtube(HttpExchange exchange) throws IOException {
        Map<String, String> query = params(exchange.getRequestURI().getRawQuery());
        String path = exchange.getRequestURI().getPath();
        boolean playlist = path.endsWith("/playlistItems");
        if (!exchange.getRequestMethod().equals("GET") || !(playlist || path.endsWith("/search"))) {
            error(exchange, 404, "Not found: " + path);
            return;
        }
        // Only key is required here, and any value passes. The real API also requires the part
        // parameter and checks that the key is valid.
        if (query.get("key") == null) {
            error(exchange, 403, "The request is missing a valid API key.");
            return;
        }
        List<String[]> found = new ArrayList<String[]>();
        for (String line : Files.readAllLines(new File(DATA + "videos.tsv").toPath())) {
            String[] video = line.split("\t");
            // Search here only checks that the title holds every query word, in file order. The
            // real API also searches other fields and ranks results by relevance.
            if (playlist ? Arrays.asList(video[2].split(",")).contains(query.get("playlistId"))
                    : matches(video[1], query.getOrDefault("q", ""))) {
                found.add(video);
            }
        }
        if (playlist && found.isEmpty()) {
            error(exchange, 404, "Playlist not found: " + query.get("playlistId"));
            return;
        }
        try {
            int start = Integer.parseInt(query.getOrDefault("pageToken", "0"));
            // maxResults has no cap here; the real API accepts at most 50.
            int end = Math.min(found.size(), start + Integer.parseInt(query.getOrDefault("maxResults", "5")));
            JSONArray items = new JSONArray();
            for (String[] video : found.subList(Math.min(start, end), end)) {
                JSONObject snippet = new JSONObject().put("title", video[1]);
                JSONObject id = new JSONObject().put("kind", "youtube#video").put("videoId", video[0]);
                items.put(playlist ? new JSONObject().put("snippet", snippet.put("resourceId", id))
                        : new JSONObject().put("id", id).put("snippet", snippet));
            }
            // The page holds only items and nextPageToken; real answers also carry kind, etag and
            // pageInfo.
            JSONObject page = new JSONObject().put("items", items);
            if (end < found.size()) {
                // The token here is the index of the next item as a string, and pageToken is
                // parsed back as that index. Real page tokens are opaque strings.
                page.put("nextPageToken", String.valueOf(end));
            }
            send(exchange, 200, "application/json", page.toString());
        } catch (NumberFormatException | JSONException e) {
            error(exchange, 400, "Bad request: " + e.getMessage());
        }
    }

    /** Whether title holds every word of q, case aside. */
    private static boolean matches(String title, String q) {
        for (String word : q.toLowerCase().trim().split("\\s+")) {
            if (!title.toLowerCase().contains(word)) {
                return false;
            }
        }
        return true;
    }

    private static void error(HttpExchange exchange, int code, String message) throws IOException {
        // Real error bodies also include an errors list with domain and reason.
        send(exchange, code, "application/json",
                "{\"error\":{\"code\":" + code + ",\"message\":" + JSONObject.quote(message) + "}}");
    }

    /** A query string or form body; the first value of a name counts. */
    private static Map<String, String> params(String encoded) {
        Map<String, String> params = new HashMap<String, String>();
        if (encoded != null && !encoded.isEmpty()) {
            for (String pair : encoded.split("&")) {
                String[] nameValue = pair.split("=", 2);
                params.putIfAbsent(URLDecoder.decode(nameValue[0], StandardCharsets.UTF_8),
                        nameValue.length > 1 ? URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8) : "");
            }
        }
        return params;
    }

    private static void send(HttpExchange exchange, int code, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}
