// Stand-in for the app's backend: one request, its body read as JSON, form or multipart.
package cn.selrolix.ctxx_anezhu.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Req {

    /** A file sent in a multipart body. */
    public static final class Upload {
        public final String name;
        public final byte[] bytes;

        Upload(String name, byte[] bytes) {
            this.name = name;
            this.bytes = bytes;
        }
    }

    public final Server server;
    public final Store store;
    /** The header "Authorization: Bearer <token>" without "Bearer ", or null. */
    public final String token;
    /** A JSON body as sent (object or array), or null. */
    public JsonElement json;
    /** Form, multipart and query fields. */
    public final Map<String, String> form = new HashMap<>();
    public final List<Upload> files = new ArrayList<>();

    Req(Server server, HttpExchange ex) throws IOException {
        this.server = server;
        this.store = server.store;
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : null;
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        readForm(ex.getRequestURI().getRawQuery());
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (type.startsWith("multipart/")) {
            readMultipart(body, type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"));
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            readForm(text);
        } else if (text.startsWith("{") || text.startsWith("[")) {
            json = JsonParser.parseString(text);
        }
    }

    /** A field of the body (JSON object, form or multipart) as text, or null. */
    public String field(String name) {
        if (json != null && json.isJsonObject()) {
            JsonElement e = ((JsonObject) json).get(name);
            if (e != null && !e.isJsonNull()) {
                return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
        }
        return form.get(name);
    }

    /** A field, or "" when absent. */
    public String str(String name) {
        String v = field(name);
        return v == null ? "" : v;
    }

    /** A field as a positive whole number, else `otherwise`. */
    public int num(String name, int otherwise) {
        String v = str(name);
        return v.matches("\\d+") && Integer.parseInt(v) > 0 ? Integer.parseInt(v) : otherwise;
    }

    /** The part of a list that startSize and pageSize (else `size`) ask for. */
    public <T> List<T> slice(List<T> all, int size) {
        int from = Math.min(num("startSize", 0), all.size());
        return all.subList(from, Math.min(from + num("pageSize", size), all.size()));
    }

    /** Page `page` (from 1) of pageSize (else `size`) records: {total, page, pageSize, list}. */
    public Map<String, Object> page(List<?> all, int size) {
        int page = num("page", 1), n = num("pageSize", size);
        return Reply.map("total", all.size(), "page", page, "pageSize", n, "list",
                new ArrayList<>(all.subList(Math.min((page - 1) * n, all.size()), Math.min(page * n, all.size()))));
    }

    /** A field of comma-joined ids ("3,7,") as the ids, each once. */
    public List<String> ids(String name) {
        List<String> out = new ArrayList<>();
        for (String id : str(name).split(",")) if (!id.trim().isEmpty() && !out.contains(id.trim())) out.add(id.trim());
        return out;
    }

    /** The first file sent under this name, or null. */
    public Upload file(String name) {
        for (Upload u : files) {
            if (u.name.equals(name)) return u;
        }
        return null;
    }

    /** The signed-in operator, by Bearer token or else by the body's skey; answers "请重新登录" when none. */
    public Operator operator() {
        Operator op = store.byToken(token);
        if (op == null) op = store.bySkey(field("skey"));
        if (op == null) throw new Reply.Fail("登录已失效，请重新登录");
        return op;
    }

    private void readForm(String text) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static final Pattern NAME = Pattern.compile("\\bname=\"([^\"]*)\"");

    private void readMultipart(byte[] body, String boundary) {
        byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, sep, 0);
        while (at >= 0) {
            int start = at + sep.length + 2; // past the boundary and its CRLF ("--" after the last one)
            int next = indexOf(body, sep, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, next - 2); // minus the CRLF
            Matcher name = NAME.matcher(head);
            if (name.find()) {
                if (head.contains("filename=\"")) {
                    files.add(new Upload(name.group(1), content));
                } else {
                    form.put(name.group(1), new String(content, StandardCharsets.UTF_8));
                }
            }
            at = next;
        }
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = from; i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
