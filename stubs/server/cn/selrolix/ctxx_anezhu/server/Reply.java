// Stand-in for the app's backend: the JSON envelope the app's beans read.
package cn.selrolix.ctxx_anezhu.server;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * {"result":"0","errorCode":"0000000","message":"请求成功","dataObject":…}. The app finds success by
 * searching the raw text for 成功, so error messages must never contain it.
 */
public final class Reply {

    public static final String OK = "0000000";

    public static Map<String, Object> of(String result, String errorCode, String message, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("result", result);
        m.put("errorCode", errorCode);
        m.put("message", message);
        if (data != null) m.put("dataObject", data);
        return m;
    }

    public static Map<String, Object> ok(Object data) {
        return of("0", OK, "请求成功", data);
    }

    public static Map<String, Object> ok() {
        return ok(null);
    }

    public static Map<String, Object> error(String message) {
        return of("1", "9999999", message, null);
    }

    /** A map from key/value pairs, in order: map("id", 1, "name", "x"). */
    public static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** Thrown by a route to answer with an error (or any other reply) at once. */
    public static final class Fail extends RuntimeException {
        final Object reply;

        public Fail(String message) {
            this(error(message));
        }

        public Fail(Object reply) {
            super(String.valueOf(reply));
            this.reply = reply;
        }
    }
}
