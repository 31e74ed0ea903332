// Backend stand-in, auth part: the account's identity verification sessions and the password-free payment switch; kept in memory by BackendStandIn, never a real backend.
package com.fenlarex.server;

import com.fenlarex.server.BackendStandIn.Account;
import com.fenlarex.server.BackendStandIn.ApiError;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadLocalRandom;

import static com.fenlarex.server.BackendStandIn.CODE_NOT_FOUND;
import static com.fenlarex.server.BackendStandIn.CODE_WRONG_PASSWORD;
import static com.fenlarex.server.BackendStandIn.intOf;
import static com.fenlarex.server.BackendStandIn.required;
import static com.fenlarex.server.BackendStandIn.result;
import static com.fenlarex.server.BackendStandIn.str;

/**
 * State: verify sessions by session_code, each for one account and scene. A session offers SMS
 * (2, to the account's phone), the pay password (3, when one is set; the app sends it RSA-encrypted, as
 * the cash desk does), fingerprint (4, when fingerprint pay is on) and e-mail (6, when the account has
 * an address). The SMS and e-mail codes go through the stand-in's captcha store (lastCaptcha reads
 * them, keyed by phone or address); a fingerprint check hands back the one-time label the session
 * gave out. A passed check marks the session verified and answers verify_result 1; a wrong entry
 * fails with the server's message; a passed session allows one new login or pay password. A login
 * that a risk-account or unusual-place check stopped opens its session before it holds a token,
 * naming the login's session_id (Login2Endpoints), and goes on with it alone. Also the
 * password-free payment state per account.
 */
final class AuthEndpoints {

    /** No mobile bound: the verify page then asks the user to bind one. */
    static final int CODE_NO_MOBILE = 1008210107;

    static final class Session {
        final String code;
        final Account account;
        final int scene;
        /** Opened for a stopped login, whose caller holds no token. */
        boolean login;
        String emailSentTo;
        String fingerprintLabel;
        boolean verified;

        Session(String code, Account account, int scene) {
            this.code = code;
            this.account = account;
            this.scene = scene;
        }
    }

    private final BackendStandIn standIn;
    final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private final Map<String, String> freePayAmountByUid = new ConcurrentHashMap<>();

    AuthEndpoints(BackendStandIn standIn) {
        this.standIn = standIn;
    }

    /** Whether the session_code passed a verification (callers that receive it may check). */
    boolean isVerified(String sessionCode) {
        Session s = sessionCode == null ? null : sessions.get(sessionCode);
        return s != null && s.verified;
    }

    private Session session(Account account, JsonObject body) throws ApiError {
        Session s = sessions.get(required(body, "session_code"));
        if (s == null || s.account != account && !(account == null && s.login)) throw new ApiError(200, CODE_NOT_FOUND, "验证已失效，请重新验证");
        return s;
    }

    /** The caller's session that passed a check; it serves one password change. */
    private Session passedSession(Account account, JsonObject body) throws ApiError {
        Session s = session(account, body);
        if (!s.verified) throw new ApiError(200, CODE_NOT_FOUND, "请先完成身份验证");
        sessions.remove(s.code);
        return s;
    }

    private static JsonObject type(int type, String name, JsonObject extra) {
        JsonObject t = new JsonObject();
        t.addProperty("verify_type", type);
        t.addProperty("verify_name", name);
        if (extra != null) t.add("verify_extra", extra);
        return t;
    }

    void register() {
        standIn.open.put("api/v1/account/verify_session", (caller, body) -> {
            Account account = caller != null ? caller : standIn.login2.pendingLogin(str(body, "session_id", ""));
            if (account == null) throw new ApiError(401, 401, "登录已过期，请重新登录");
            if (account.phone == null || account.phone.isEmpty()) {
                throw new ApiError(200, CODE_NO_MOBILE, "当前账号未绑定手机号");
            }
            Session s = new Session(UUID.randomUUID().toString().replace("-", ""), account,
                    intOf(str(body, "scene", "0")));
            s.login = caller == null;
            sessions.put(s.code, s);
            JsonArray list = new JsonArray();
            JsonObject sms = new JsonObject();
            sms.addProperty("mobile", account.phone.substring(0, 3) + "****" + account.phone.substring(7));
            sms.addProperty("sms_support_type", 1);
            list.add(type(2, "短信验证", sms));
            if (standIn.wallet.wallet(account).payPassword != null) list.add(type(3, "支付密码验证", null));
            if (standIn.fingerprintPayUids.contains(account.uid)) list.add(type(4, "指纹验证", null));
            if (account.email != null && account.email.contains("@")) {
                JsonObject email = new JsonObject();
                JsonArray suffixes = new JsonArray();
                suffixes.add(account.email.substring(account.email.indexOf('@') + 1));
                email.add("suffix_list", suffixes);
                list.add(type(6, "邮箱验证", email));
            }
            JsonObject data = new JsonObject();
            data.addProperty("session_code", s.code);
            data.add("verify_list", list);
            return data;
        });
        // send_type 1 SMS, 2 voice call: either way the code goes to the account's phone
        standIn.open.put("api/v1/account/send_verify_code", (account, body) -> {
            standIn.sendSms(session(account, body).account.phone);
            return result(1);
        });
        standIn.open.put("api/v1/account/send_email_code", (caller, body) -> {
            Session s = session(caller, body);
            String email = required(body, "email");
            if (!email.equalsIgnoreCase(s.account.email)) throw new ApiError(200, CODE_NOT_FOUND, "邮箱与账号绑定的邮箱不一致");
            s.emailSentTo = s.account.email;
            standIn.sendSms(s.account.email);
            return result(1);
        });
        standIn.open.put("api/v1/account/fingerprint_label", (account, body) -> {
            Session s = session(account, body);
            s.fingerprintLabel = Long.toHexString(ThreadLocalRandom.current().nextLong());
            JsonObject data = new JsonObject();
            data.addProperty("label", s.fingerprintLabel);
            return data;
        });
        standIn.open.put("api/v1/account/check_verify_code", (caller, body) -> {
            Session s = session(caller, body);
            Account account = s.account;
            String code = str(body, "verify_code", "");
            switch (intOf(required(body, "verify_type"))) {
                case 3: {
                    String pay = standIn.wallet.wallet(account).payPassword;
                    if (pay == null || !pay.equals(standIn.wallet.decrypt(code))) throw new ApiError(200, CODE_WRONG_PASSWORD, "支付密码错误，请重新输入");
                    break;
                }
                case 4:
                    if (s.fingerprintLabel == null || !s.fingerprintLabel.equals(code)) {
                        throw new ApiError(200, CODE_NOT_FOUND, "指纹验证失败，请重试");
                    }
                    s.fingerprintLabel = null;
                    break;
                case 6:
                    if (s.emailSentTo == null) throw new ApiError(200, CODE_NOT_FOUND, "请先获取邮箱验证码");
                    standIn.checkCaptcha(s.emailSentTo, code);
                    standIn.captchas.remove(s.emailSentTo);
                    break;
                default:
                    standIn.checkCaptcha(account.phone, code);
                    standIn.captchas.remove(account.phone);
            }
            s.verified = true;
            JsonObject data = new JsonObject();
            data.addProperty("verify_result", 1);
            return data;
        });

        // ---- new login / pay password, once a verify session of the caller has passed ----
        standIn.authed.put("api/v2/passport/modify_password", (account, body) -> {
            passedSession(account, body);
            account.password = standIn.wallet.decrypt(required(body, "password"));
            return result(1);
        });
        standIn.authed.put("api/v2/passport/modify_pay_password", (account, body) -> {
            passedSession(account, body);
            standIn.wallet.wallet(account).payPassword = standIn.wallet.decrypt(required(body, "pay_password"));
            return result(1);
        });

        // ---- password-free payment (小额免密): its state and amounts, and switching it on ----
        standIn.authed.put("api/v1/my/setting/free_payment_info", (account, body) -> {
            JsonObject data = new JsonObject();
            data.addProperty("is_open", standIn.wallet.wallet(account).passwordFree ? 1 : 2);
            data.addProperty("select_amount", freePayAmountByUid.getOrDefault(account.uid, ""));
            JsonArray amounts = new JsonArray();
            amounts.add("200");
            amounts.add("500");
            amounts.add("1000");
            data.add("amount_list", amounts);
            data.addProperty("can_select", 1);
            data.addProperty("agreement_url", standIn.baseUrl() + "agreement/privacy_policy.html");
            return data;
        });
        standIn.authed.put("api/v1/my/setting/update_free_payment", (account, body) -> {
            boolean open = intOf(required(body, "is_open")) == 1;
            standIn.wallet.wallet(account).passwordFree = open;
            if (open) freePayAmountByUid.put(account.uid, required(body, "select_amount"));
            return result(1);
        });
    }
}
