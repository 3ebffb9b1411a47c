// Stand-in for the app's backend: sign-in, registration, SMS codes and passwords.
package cn.selrolix.ctxx_anezhu.server;

import java.util.Map;

final class SignInRoutes {

    /** Wrong passwords in a row that lock an account (until its password is reset by SMS). */
    static final int MAX_WRONG = 5;

    static void add(Server s) {
        s.route("/sms/smsCodeJson", SignInRoutes::smsCode);
        s.route("/operator/register", SignInRoutes::register);
        s.route("/login/smsCode", SignInRoutes::login);
        s.route("/operator/updateOperatorForgetPasswordJson", SignInRoutes::resetPassword);
        s.route("/operator/updatePassword", SignInRoutes::changePassword);
        s.route("/weblogout", r -> {
            r.store.signOut(r.token);
            return Reply.ok();
        });
    }

    /** type 1 register (phone must be new), 2 forgotten password, 3 login (phone must exist). */
    static Object smsCode(Req r) {
        String phone = r.str("phone");
        if (phone.isEmpty()) throw new Reply.Fail("请输入手机号");
        boolean known = r.store.byPhone(phone) != null;
        if (r.str("type").equals("1") && known) throw new Reply.Fail("该手机号已注册");
        if (!r.str("type").equals("1") && !known) throw new Reply.Fail("该手机号未注册");
        r.store.sendSms(phone);
        return Reply.ok();
    }

    static Object register(Req r) {
        String phone = r.str("operator_phone"), password = r.str("operator_password");
        if (phone.isEmpty()) throw new Reply.Fail("请输入手机号");
        if (password.isEmpty()) throw new Reply.Fail("请输入密码");
        if (r.store.byPhone(phone) != null) throw new Reply.Fail("该手机号已注册");
        if (!r.store.useSms(phone, r.field("smsCode"))) throw new Reply.Fail("验证码错误");
        return signedIn(r.store, r.store.addOperator(phone, password));
    }

    /** type "1": username + password; type "2": username + smsCode. */
    static Object login(Req r) {
        Operator op = r.store.byPhone(r.str("username"));
        if (op == null) throw new Reply.Fail("该手机号未注册");
        if (op.enable != 1) return refused(op, "账号已锁定，登录未成功");
        if (r.str("type").equals("2")) {
            if (!r.store.useSms(op.phone, r.field("smsCode"))) throw new Reply.Fail("验证码错误");
        } else if (!op.password.equals(r.field("password"))) {
            // the screens show message + errorNum + "次", or "账号存在风险已锁定" once enable is 0
            op.errorNum++;
            if (op.errorNum >= MAX_WRONG) op.enable = 0;
            return refused(op, "密码错误，登录未成功，已错误");
        }
        op.errorNum = 0;
        return signedIn(r.store, op);
    }

    static Object resetPassword(Req r) {
        Operator op = r.store.byPhone(r.str("operator_phone"));
        if (op == null) throw new Reply.Fail("该手机号未注册");
        if (r.str("operator_password").isEmpty()) throw new Reply.Fail("请输入密码");
        if (!r.store.useSms(op.phone, r.field("smsCode"))) throw new Reply.Fail("验证码错误");
        op.password = r.str("operator_password");
        op.enable = 1;
        op.errorNum = 0;
        return Reply.of("0", Reply.OK, "密码重置成功", null);
    }

    static Object changePassword(Req r) {
        Operator op = r.operator();
        if (!op.password.equals(r.field("old_password"))) throw new Reply.Fail("原密码错误");
        if (r.str("new_password").isEmpty()) throw new Reply.Fail("请输入新密码");
        op.password = r.str("new_password");
        return Reply.of("0", Reply.OK, "修改密码成功", null);
    }

    /** The answer the login screens store: token, skey, operator id, type, phone, name. */
    static Object signedIn(Store store, Operator op) {
        String[] session = store.signIn(op);
        boolean role = false; // a sub-account whose record (of its main account) holds a role
        for (Map<String, Object> a : store.records("subAccounts", "operator_id", op.id)) {
            role |= op.createBy.equals(a.get("create_oper_id")) && !Store.list(a, "roles").isEmpty();
        }
        return Reply.of("0", Reply.OK, "登录成功", Reply.map(
                "operator_id", op.id,
                "operator_phone", op.phone,
                "operateInfoName", op.name,
                "operateType", op.operateType,
                "token", session[0],
                "skey", session[1],
                "enable", op.enable,
                "errorNum", op.errorNum,
                "isinfo", op.operateType == 9 ? "0" : "1",
                "create_by", op.createBy,
                "isSub", op.createBy.equals("0") ? "0" : "1",
                "isHaveRole", role ? "1" : "0"));
    }

    /** A refused login: it holds 成功 so that the screens read enable and errorNum, with codes that aren't success. */
    private static Map<String, Object> refused(Operator op, String message) {
        return Reply.of("1", "0101001", message, Reply.map("enable", op.enable, "errorNum", op.errorNum));
    }
}
