/*
 * Stand-in for the WHOIS web service that WhoisApi calls, which can't be had here. It answers
 * GET /api/main?domain=NAME with {"retcode":0,"data":{...}} in WhoisModel.DataBean's field names,
 * parsed from the plain WHOIS records in records.txt beside it (records apart by a blank line).
 * A domain with no record, or none asked for, gets {"retcode":1} and no data.
 * Start: java stubs/whois/WhoisStub.java [port, 8089] [records file]
 */
package whois;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class WhoisStub {
    private static final Map<String, String> FIELDS = Map.ofEntries(
            Map.entry("Domain Name", "domain_name"),
            Map.entry("Registrar", "registrars"),
            Map.entry("Registrar WHOIS Server", "domain_referer_server"),
            Map.entry("Creation Date", "create_date"),
            Map.entry("Updated Date", "update_date"),
            Map.entry("Registry Expiry Date", "expire_date"),
            Map.entry("Registrant Organization", "owner_org"),
            Map.entry("Registrant Name", "owner_name"),
            Map.entry("Registrant Phone", "owner_phone"),
            Map.entry("Registrant Fax", "owner_fax"),
            Map.entry("Registrant Email", "owner_email"),
            Map.entry("Admin Organization", "admin_org"),
            Map.entry("Admin Name", "admin_name"),
            Map.entry("Admin Phone", "admin_phone"),
            Map.entry("Admin Fax", "admin_fax"),
            Map.entry("Admin Email", "admin_email"));
    private static final Map<String, String> LISTS = Map.of("Name Server", "nameserver", "Domain Status", "status");

    public static HttpServer start(int port, Path records) throws IOException {
        List<Map<String, Object>> known = parse(Files.readAllLines(records, StandardCharsets.UTF_8));
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/main", exchange -> {
            String domain = "";
            String query = exchange.getRequestURI().getRawQuery();
            for (String pair : query == null ? new String[0] : query.split("&")) {
                if (pair.startsWith("domain=")) {
                    domain = URLDecoder.decode(pair.substring(7), StandardCharsets.UTF_8).trim();
                }
            }
            String json = "{\"retcode\":1}";
            for (Map<String, Object> record : known) {
                if (!domain.isEmpty() && domain.equalsIgnoreCase((String) record.get("domain_name"))) {
                    json = "{\"retcode\":0,\"data\":" + toJson(record) + "}";
                }
            }
            byte[] body = json.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> parse(List<String> lines) {
        List<Map<String, Object>> records = new ArrayList<>();
        Map<String, Object> record = new LinkedHashMap<>();
        for (String line : lines) {
            int colon = line.indexOf(':');
            if (line.isBlank() && !record.isEmpty()) {
                records.add(record);
                record = new LinkedHashMap<>();
            } else if (colon > 0) {
                String key = line.substring(0, colon).trim();
                String value = line.substring(colon + 1).trim();
                if (LISTS.containsKey(key)) {
                    ((List<String>) record.computeIfAbsent(LISTS.get(key), k -> new ArrayList<String>())).add(value);
                } else if (FIELDS.containsKey(key)) {
                    record.put(FIELDS.get(key), value);
                }
            }
        }
        if (!record.isEmpty()) {
            records.add(record);
        }
        return records;
    }

    private static String toJson(Object value) {
        if (value instanceof Map) {
            List<String> members = new ArrayList<>();
            ((Map<?, ?>) value).forEach((k, v) -> members.add(toJson(k) + ":" + toJson(v)));
            return "{" + String.join(",", members) + "}";
        }
        if (value instanceof List) {
            List<String> items = new ArrayList<>();
            ((List<?>) value).forEach(item -> items.add(toJson(item)));
            return "[" + String.join(",", items) + "]";
        }
        return "\"" + value.toString().replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        start(port, Path.of(args.length > 1 ? args[1] : "stubs/whois/records.txt"));
        System.out.println("WHOIS stand-in on http://localhost:" + port + "/api/main?domain=NAME");
    }
}
