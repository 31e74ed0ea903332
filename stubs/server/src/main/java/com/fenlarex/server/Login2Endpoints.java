// Backend stand-in, login part (login2): the steps a login must take before it gets its tokens (new
// policy, phone binding, risk account, unusual place), the survey a trial account may have to answer
// after its login, and the enterprise logo; kept in memory by BackendStandIn, never a real backend.
package com.fenlarex.server;

import com.fenlarex.server.BackendStandIn.Account;
import com.fenlarex.server.BackendStandIn.ApiError;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

import static com.fenlarex.server.BackendStandIn.CODE_NOT_FOUND;
import static com.fenlarex.server.BackendStandIn.required;
import static com.fenlarex.server.BackendStandIn.str;

/**
 * State: the step each account's next login must take, set by a test (CHECK_*), and the logins
 * waiting on their step (session_id -> account); the mobiles whose trial login must first answer a
 * survey, each with the survey page's url.
 * <p>A login stopped by a step fails with CODE_LOGIN_STEP and data {action_type 2, session_id,
 * route_url} (the app keeps the session and opens the page): the agreement page, whose acceptance
 * logs in through accept_agreement_and_login with that session_id; the risk-account and
 * unusual-place checks, which verify the account in a verify session opened with that session_id
 * (AuthEndpoints) and then log in through verify_and_login with its session_code (the risk account
 * with a new password). A login whose phone is not bound answers need_bind_phone 1 and no tokens,
 * one whose initial password must be set need_reset_username_and_password 1; binding the phone or
 * setting the password after the SMS check (modify_password_and_login) logs in.
 * <p>survey_content answers is_need_survey 1 with the url and the questions for such a mobile, else
 * 2 (no survey), and the trial login goes on into the app.
 */
final class Login2Endpoints {

    static final String CHECK_POLICY = "policy";
    static final String CHECK_BIND_PHONE = "bind_phone";
    static final String CHECK_RESET_PASSWORD = "reset_password";
    static final String CHECK_RISK = "risk";
    static final String CHECK_UNUSUAL = "unusual";
    /** The login must take a step first; data says which page. */
    static final int CODE_LOGIN_STEP = 1003200450;
    /** Where the app's route keys send pages that are named by path. */
    private static final String ROUTE_HOST = "https://m.route-host.example";

    private final BackendStandIn standIn;
    private final Map<String, String> checkByUid = new ConcurrentHashMap<>();
    private final Map<String, Account> pendingLogins = new ConcurrentHashMap<>();
    private final Map<String, String> surveyUrlByMobile = new ConcurrentHashMap<>();
    private byte[] logo;

    Login2Endpoints(BackendStandIn standIn) {
        this.standIn = standIn;
    }

    /** The next logins of account must take check first (null: none). */
    void setLoginCheck(Account account, String check) {
        if (check == null) checkByUid.remove(account.uid);
        else checkByUid.put(account.uid, check);
    }

    /** The account whose login waits on the step of sessionId, or null. */
    Account pendingLogin(String sessionId) {
        return sessionId == null ? null : pendingLogins.get(sessionId);
    }

    /** The trial login of mobile must answer the survey at surveyUrl first. */
    void requireSurvey(String mobile, String surveyUrl) {
        surveyUrlByMobile.put(mobile, surveyUrl);
    }

    /**
     * The answer to a login of account whose credentials passed: its tokens, or the step it must
     * take first.
     */
    JsonObject login(Account account) throws ApiError {
        String check = checkByUid.get(account.uid);
        if (check == null) return standIn.loginData(account);
        String session = UUID.randomUUID().toString().replace("-", "");
        pendingLogins.put(session, account);
        if (check.equals(CHECK_BIND_PHONE) || check.equals(CHECK_RESET_PASSWORD)) {
            JsonObject data = new JsonObject();
            data.addProperty("uid", account.uid);
            data.addProperty("username", account.loginName);
            data.addProperty("session_id", session);
            data.addProperty(check.equals(CHECK_BIND_PHONE) ? "need_bind_phone" : "need_reset_username_and_password", 1);
            return data;
        }
        String msg;
        String route;
        switch (check) {
            case CHECK_POLICY:
                msg = "隐私政策已更新，请阅读并同意后登录";
                route = "/login/user_protocol";
                break;
            case CHECK_RISK:
                msg = "账号存在安全风险，请验证身份后重设密码";
                route = "/security/verify_risk_account?validate_phone=1&session_id=" + session;
                break;
            default:
                msg = "您正在非常用地登录，请验证身份";
                route = "/security/verify_unusual_address?session_id=" + session;
        }
        JsonObject step = new JsonObject();
        step.addProperty("msg", msg);
        step.addProperty("action_type", 2);
        step.addProperty("session_id", session);
        step.addProperty("route_url", ROUTE_HOST + route);
        throw new ApiError(200, CODE_LOGIN_STEP, msg, step);
    }

    /** The step of account's login is done: it logs in. */
    private JsonObject stepDone(Account account) {
        pendingLogins.values().removeIf(a -> a == account);
        checkByUid.remove(account.uid);
        return standIn.loginData(account);
    }

    /** The account bound its phone or set its password at login (modify_password_and_login): that step is done. */
    JsonObject phoneBound(Account account) {
        String check = checkByUid.get(account.uid);
        return CHECK_BIND_PHONE.equals(check) || CHECK_RESET_PASSWORD.equals(check)
                ? stepDone(account) : standIn.loginData(account);
    }

    /** verify_and_login with the session_code of a passed verification (risk account: and a new password). */
    JsonObject verifiedLogin(JsonObject body) throws ApiError {
        AuthEndpoints.Session s = standIn.auth.sessions.get(required(body, "session_code"));
        if (s == null || !s.verified || !pendingLogins.containsValue(s.account)) {
            throw new ApiError(200, CODE_NOT_FOUND, "验证已失效，请重新登录");
        }
        if (CHECK_RISK.equals(checkByUid.get(s.account.uid))) {
            s.account.password = standIn.wallet.decrypt(required(body, "password"));
        }
        standIn.auth.sessions.remove(s.code);
        return stepDone(s.account);
    }

    /** The placeholder enterprise logo: a plain red bar, as a PNG. */
    synchronized byte[] logo() {
        if (logo == null) {
            BufferedImage image = new BufferedImage(391, 100, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = image.createGraphics();
            g.setColor(new Color(0xE6, 0x00, 0x12));
            g.fillRect(0, 0, 391, 100);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(image, "png", out);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            logo = out.toByteArray();
        }
        return logo;
    }

    private static JsonObject question(String key, String title, int choiceType, String... options) {
        JsonObject q = new JsonObject();
        q.addProperty("title_key", key);
        q.addProperty("title", title);
        q.addProperty("choice_type", choiceType);
        q.addProperty("is_require", 1);
        JsonArray list = new JsonArray();
        for (int i = 0; i < options.length; i++) {
            JsonObject o = new JsonObject();
            o.addProperty("option_key", String.valueOf((char) ('A' + i)));
            o.addProperty("option_value", options[i]);
            o.addProperty("has_other", options[i].equals("其他") ? 1 : 0);
            list.add(o);
        }
        q.add("choice_content", list);
        return q;
    }

    void register() {
        standIn.open.put("api/v1/passport/accept_agreement_and_login", (account, body) -> {
            Account waiting = pendingLogin(str(body, "session_id", ""));
            if (waiting == null || !CHECK_POLICY.equals(checkByUid.get(waiting.uid))) {
                throw new ApiError(200, CODE_NOT_FOUND, "登录已失效，请重新登录");
            }
            waiting.agreedPolicyVersion = standIn.policyVersion;
            return stepDone(waiting);
        });
        standIn.authed.put("api/v1/try_out_user/survey/survey_content", (account, body) -> {
            String mobile = str(body, "mobile", account != null ? account.phone : "");
            String url = surveyUrlByMobile.get(mobile);
            JsonObject data = new JsonObject();
            data.addProperty("title", url == null ? "" : "试用调研");
            data.addProperty("label", "");
            data.addProperty("is_need_survey", url == null ? 2 : 1);
            data.addProperty("survey_url", url == null ? "" : url);
            JsonArray questions = new JsonArray();
            if (url != null) {
                questions.add(question("scale", "贵公司的员工人数", 1, "100人以下", "100-1000人", "1000人以上"));
                questions.add(question("welfare", "您最关注哪些福利", 2, "节日福利", "生日福利", "其他"));
            }
            data.add("result", questions);
            return data;
        });
    }
}
