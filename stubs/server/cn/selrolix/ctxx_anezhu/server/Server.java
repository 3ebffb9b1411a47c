// Stand-in for the app's backend: the HTTP server, its routing and the list of areas.
package cn.selrolix.ctxx_anezhu.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/** Every request is a POST; the host is ignored and "//path" is routed as "/path". */
public final class Server {

    /** Answers one request: a String is sent as it is, anything else as JSON (Gson). */
    public interface Route {
        Object answer(Req req) throws Exception;
    }

    /** Each area adds its routes here (a static method taking the server). */
    private static final List<Consumer<Server>> AREAS = List.of(
            SignInRoutes::add, GuestRoutes::add, HouseRoutes::add, OrderRoutes::add, MainRoutes::add, RoomStateRoutes::add, LockRoutes::add, BillRoutes::add, SubRoutes::add);

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    public final Store store = new Store();
    private final Map<String, Route> routes = new HashMap<>();
    private HttpServer http;

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** Starts on 127.0.0.1 at the given port (0 = a free port). */
    public static Server start(int port) throws IOException {
        Server s = new Server();
        AREAS.forEach(area -> area.accept(s));
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.http.createContext("/", s::handle);
        s.http.start();
        return s;
    }

    /** The base URL, e.g. http://127.0.0.1:8080 */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        // the raw request target: "//a/b" would parse as host "a", path "/b"
        String path = ex.getRequestURI().toString().replaceFirst("^[a-zA-Z]+://[^/]*", "")
                .replaceFirst("[?#].*", "").replaceAll("/+", "/");
        Route route = routes.get(path);
        int status = 200;
        Object answer;
        try {
            Req req = new Req(this, ex);
            if (route == null) {
                status = 404;
                answer = Reply.error("接口不存在：" + path);
            } else {
                synchronized (store) {
                    answer = route.answer(req);
                }
            }
        } catch (Reply.Fail f) {
            answer = f.reply;
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            answer = Reply.error("服务器错误：" + e);
        }
        byte[] out = (answer instanceof String ? (String) answer : GSON.toJson(answer))
                .getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** Standalone: java ... Server [port] (default 8080); prints its address and every SMS code. */
    public static void main(String[] args) throws IOException {
        Server s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        MainRoutes.notice(s.store, "欢迎使用", "欢迎使用民宿经营者端。", "");
        System.out.println("Backend stand-in listening on " + s.url());
    }
}
