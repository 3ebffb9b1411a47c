package cn.selrolix.ctxx_anezhu;

import cn.selrolix.ctxx_anezhu.server.Operator;
import cn.selrolix.ctxx_anezhu.server.Server;
import cn.selrolix.ctxx_anezhu.server.Store;

/**
 * Starts the backend stand-in once (on a free port) and points the app at it through the system
 * property api.base. Call {@link #start()} before the app first builds its OkHttpClient.
 */
public final class TestServer {

    private static Server server;

    public static synchronized Server start() {
        if (server == null) {
            try {
                server = Server.start(0);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("api.base", server.url());
        }
        return server;
    }

    public static Store store() {
        return start().store;
    }

    /** The last SMS code the stand-in sent to this phone. */
    public static String sms(String phone) {
        return store().lastSms(phone);
    }

    /** An account that can sign in with this phone and password. */
    public static Operator account(String phone, String password) {
        return store().addOperator(phone, password);
    }
}
