// Stand-in for the app's backend: the data, in memory only.
package cn.selrolix.ctxx_anezhu.server;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/** Routes run one at a time holding this store's lock; tests use its synchronized methods. */
public class Store {

    private final SecureRandom random = new SecureRandom();
    private int nextId = 1000;

    /** Operators by id. */
    public final Map<String, Operator> operators = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> skeys = new HashMap<>();
    private final Map<String, String> skeyOfToken = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, Map<String, Map<String, Object>>> tables = new HashMap<>();

    /** A table of records (JSON field name to value) by id, created on first use. */
    public synchronized Map<String, Map<String, Object>> table(String name) {
        return tables.computeIfAbsent(name, k -> new LinkedHashMap<>());
    }

    /** The records of a table whose field equals the value, in order. */
    public synchronized List<Map<String, Object>> records(String table, String field, Object value) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : table(table).values()) {
            if (value.equals(r.get(field))) out.add(r);
        }
        return out;
    }

    /** A list field of a record (ids, residents, places…), created empty when absent. */
    @SuppressWarnings("unchecked")
    public static <T> List<T> list(Map<String, Object> record, String field) {
        return (List<T>) record.computeIfAbsent(field, k -> new ArrayList<>());
    }

    /** Now, as every stored time is kept: "yyyy-MM-dd HH:mm:ss". */
    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** Adds a record with a new id under the given id field; returns it. */
    public synchronized Map<String, Object> insert(String table, String idField, Map<String, Object> record) {
        String id = newId();
        record.put(idField, id);
        table(table).put(id, record);
        return record;
    }

    /** Records an operation in the operator's log (newest last). */
    public synchronized void log(String operatorId, String content) {
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("operator_id", operatorId);
        entry.put("content", content);
        entry.put("create_time", now());
        insert("logs", "id", entry);
    }

    /** A new id, unique across the store. */
    public synchronized String newId() {
        return String.valueOf(++nextId);
    }

    public synchronized Operator addOperator(String phone, String password) {
        Operator op = new Operator();
        op.id = newId();
        op.phone = phone;
        op.password = password;
        operators.put(op.id, op);
        return op;
    }

    public synchronized Operator byPhone(String phone) {
        for (Operator op : operators.values()) {
            if (op.phone.equals(phone)) return op;
        }
        return null;
    }

    public synchronized Operator byToken(String token) {
        return token == null ? null : operators.get(tokens.get(token));
    }

    public synchronized Operator bySkey(String skey) {
        return skey == null ? null : operators.get(skeys.get(skey));
    }

    /** Signs in: a new token and skey; returns {token, skey}. */
    public synchronized String[] signIn(Operator op) {
        String token = UUID.randomUUID().toString().replace("-", "");
        String skey = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, op.id);
        skeys.put(skey, op.id);
        skeyOfToken.put(token, skey);
        return new String[]{token, skey};
    }

    /** Ends the session of this token (and its skey). */
    public synchronized void signOut(String token) {
        tokens.remove(token);
        skeys.remove(skeyOfToken.remove(token));
    }

    /** Makes a 6-digit code for the phone and prints it in place of sending an SMS. */
    public synchronized String sendSms(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("SMS " + phone + " " + code);
        return code;
    }

    /** The last code sent to the phone and not yet used, or null. */
    public synchronized String lastSms(String phone) {
        return smsCodes.get(phone);
    }

    /** True if the code is the phone's last one; it is then used up. */
    public synchronized boolean useSms(String phone, String code) {
        if (code == null || !code.equals(smsCodes.get(phone))) return false;
        smsCodes.remove(phone);
        return true;
    }
}
