/* Stand-in for the app's content server (VideoConstant.fuwuqidiz), which can't be had here:
   answers GuangchangwuLab's list requests from guangchangwu.tsv beside it, with real filtering
   and paging. Start: java stubs/guangchangwu/ContentServer.java [port] */
package guangchangwu;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.*;

public class ContentServer {
    static class Video {
        String biaoti, fenlei, tupian, shipinlianjie, neirong;
        int rank;
        boolean pick;
    }

    private final List<Video> videos = new ArrayList<Video>();
    private final Map<String, List<String>> groups = new LinkedHashMap<String, List<String>>();
    private final HttpServer server;

    public ContentServer(String dataFile, int port) throws IOException {
        for (String line : Files.readAllLines(Paths.get(dataFile), StandardCharsets.UTF_8)) {
            if (line.trim().isEmpty() || line.startsWith("#")) continue;
            String[] f = line.split("\t", -1);
            if (f[0].equals("group") && f.length >= 3) {
                List<String> cats = new ArrayList<String>();
                for (String c : f[2].split(",")) if (!c.trim().isEmpty()) cats.add(c.trim());
                groups.put(f[1], cats);
            } else if (f[0].equals("video") && f.length >= 8) {
                Video v = new Video();
                v.biaoti = f[1]; v.fenlei = f[2]; v.tupian = f[3]; v.shipinlianjie = f[4];
                v.rank = Integer.parseInt(f[5].trim());
                v.pick = f[6].trim().equals("1");
                v.neirong = f[7];
                videos.add(v);
            } else {
                throw new IOException("bad line in " + dataFile + ": " + line);
            }
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/guangchangwu/", new HttpHandler() {
            public void handle(HttpExchange ex) throws IOException { answer(ex); }
        });
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/guangchangwu/";
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange ex) throws IOException {
        try {
            if (!ex.getRequestURI().getPath().equals("/guangchangwu/")) {
                ex.sendResponseHeaders(404, -1);
                return;
            }
            byte[] body = list(params(ex.getRequestURI().getRawQuery())).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(200, body.length);
            OutputStream out = ex.getResponseBody();
            out.write(body);
            out.close();
        } finally {
            ex.close();
        }
    }

    private static Map<String, String> params(String query) throws IOException {
        Map<String, String> p = new HashMap<String, String>();
        if (query == null) return p;
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            p.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
        return p;
    }

    private static String get(Map<String, String> p, String key) {
        String v = p.get(key);
        return v == null ? "" : v;
    }

    private String list(Map<String, String> p) {
        String kind = get(p, "kind"), biaoti = get(p, "biaoti"), fenlei = get(p, "fenlei");
        List<String[]> items = new ArrayList<String[]>();
        if (get(p, "content").equals("true")) {
            for (Video v : videos)
                if (v.biaoti.equals(biaoti)) {
                    items.add(new String[] {v.biaoti, v.fenlei, v.neirong, v.shipinlianjie});
                    break;
                }
            return json(items, 0);
        }
        if (kind.equals("5") && !fenlei.isEmpty()) {
            List<String> cats = groups.get(fenlei);
            if (cats != null) for (String c : cats) items.add(new String[] {c, fenlei, "", ""});
        } else {
            List<Video> found = new ArrayList<Video>();
            String needle = biaoti.toLowerCase(Locale.ROOT);
            for (Video v : videos) {
                boolean take;
                if (kind.equals("1")) take = !needle.isEmpty() && v.biaoti.toLowerCase(Locale.ROOT).contains(needle);
                else if (kind.equals("3")) take = v.fenlei.equals(fenlei);
                else if (kind.equals("5")) take = v.pick;
                else if (kind.equals("6")) take = v.rank > 0;
                else take = true;
                if (take) found.add(v);
            }
            if (kind.equals("6")) Collections.sort(found, new Comparator<Video>() {
                public int compare(Video a, Video b) { return Integer.compare(a.rank, b.rank); }
            });
            for (Video v : found) items.add(new String[] {v.biaoti, v.fenlei, v.tupian, v.shipinlianjie});
        }
        int offset = 0;
        try { offset = Math.max(0, Integer.parseInt(get(p, "offset").trim())); } catch (NumberFormatException e) { }
        return json(items, offset);
    }

    private static String json(List<String[]> items, int offset) {
        String[] keys = {"biaoti", "fenlei", "tupian", "shipinlianjie"};
        StringBuilder sb = new StringBuilder("[");
        for (int i = offset; i < items.size() && i < offset + 10; i++) {
            if (i > offset) sb.append(',');
            sb.append('{');
            for (int k = 0; k < keys.length; k++) {
                if (k > 0) sb.append(',');
                sb.append('"').append(keys[k]).append("\":");
                quote(sb, items.get(i)[k]);
            }
            sb.append('}');
        }
        return sb.append(']').toString();
    }

    private static void quote(StringBuilder sb, String s) {
        sb.append('"');
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '"' || c == '\\') sb.append('\\').append(c);
            else if (c == '\n') sb.append("\\n");
            else if (c == '\r') sb.append("\\r");
            else if (c == '\t') sb.append("\\t");
            else if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
            else sb.append(c);
        }
        sb.append('"');
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        ContentServer s = new ContentServer("stubs/guangchangwu/guangchangwu.tsv", port);
        System.out.println(s.url());
    }
}
