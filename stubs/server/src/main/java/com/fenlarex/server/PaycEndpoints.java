// Backend stand-in, payc part: the payment code shown to a merchant (a fresh numeric code per
// session, renewed by the app after the interval it is given) and the polling of its session;
// kept in memory.
package com.fenlarex.server;

import com.fenlarex.server.BackendStandIn.Account;
import com.fenlarex.server.BackendStandIn.ApiError;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import static com.fenlarex.server.BackendStandIn.CODE_NOT_FOUND;
import static com.fenlarex.server.BackendStandIn.intOf;
import static com.fenlarex.server.BackendStandIn.str;

/**
 * State: each code session {session_id -> account uid}. get_pay_code answers a new 18-digit code
 * and session for the chosen asset (type/content; the account's points, type 1, when none is
 * chosen), with every asset the account can pay with, the merchants of the account's enterprise
 * (addMerchant), the use guide and the refresh interval in seconds.
 * check_status answers the poll of a session: no merchant has taken the payment yet (url empty),
 * ask again after POLL_SECONDS; a session of another account is not found.
 */
final class PaycEndpoints {

    static final int ASSET_POINTS = 1;
    static final int REFRESH_SECONDS = 60;
    static final int POLL_SECONDS = 3;

    private final BackendStandIn standIn;
    private final Map<String, String> uidBySession = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    /** Where each enterprise's payment code can be used: enterprise id -> merchant names. */
    private final Map<String, List<String>> merchantsByEnterprise = new ConcurrentHashMap<>();

    PaycEndpoints(BackendStandIn standIn) {
        this.standIn = standIn;
    }

    void addMerchant(String enterpriseId, String name) {
        merchantsByEnterprise.computeIfAbsent(enterpriseId, k -> new java.util.concurrent.CopyOnWriteArrayList<>()).add(name);
    }

    void register() {
        standIn.authed.put("api/v1/pay/get_pay_code", (account, body) -> payCode(account, body));
        BackendStandIn.Endpoint cashDesk = standIn.authed.get("api/v1/pay/check_status");
        standIn.authed.put("api/v1/pay/check_status", (account, body) -> {
            // the cash desk polls the same path for its order (out_trade_no): WalletEndpoints answers
            if (body.has("out_trade_no")) return cashDesk.handle(account, body);
            String sessionId = str(body, "session_id", "");
            if (!account.uid.equals(uidBySession.get(sessionId))) {
                throw new ApiError(200, CODE_NOT_FOUND, "付款码已失效，请刷新");
            }
            JsonObject data = new JsonObject();
            data.addProperty("pay_status", 0);
            data.addProperty("url", "");
            data.addProperty("interval", POLL_SECONDS);
            return data;
        });
    }

    private JsonObject payCode(Account account, JsonObject body) {
        JsonArray assets = new JsonArray();
        assets.add(pointsAsset(account));
        int type = intOf(str(body, "type", String.valueOf(ASSET_POINTS)));
        int content = intOf(str(body, "content", "0"));
        JsonObject current = assets.get(0).getAsJsonObject();
        for (int i = 0; i < assets.size(); i++) {
            JsonObject a = assets.get(i).getAsJsonObject();
            if (a.get("type").getAsInt() == type && a.get("content").getAsInt() == content) {
                current = a;
            }
        }
        String sessionId = UUID.randomUUID().toString().replace("-", "");
        uidBySession.put(sessionId, account.uid);
        JsonObject data = new JsonObject();
        data.addProperty("pay_code", newCode());
        data.addProperty("session_id", sessionId);
        data.add("current_asset", current);
        data.add("available_assets", assets);
        JsonArray merchants = new JsonArray();
        String enterpriseId = standIn.enterpriseOfUid.getOrDefault(account.uid, BackendStandIn.DEFAULT_ENTERPRISE)[0];
        for (String name : merchantsByEnterprise.getOrDefault(enterpriseId, List.of())) {
            JsonObject merchant = new JsonObject();
            merchant.addProperty("name", name);
            merchant.addProperty("icon", standIn.baseUrl() + "gfs/merchant/" + (merchants.size() + 1) + ".png");
            merchants.add(merchant);
        }
        data.add("merchants", merchants);
        data.addProperty("use_guide_url", standIn.baseUrl() + "agreement/pay_code_guide.html");
        data.addProperty("user_agreement_url", "");
        data.addProperty("interval", REFRESH_SECONDS);
        return data;
    }

    private JsonObject pointsAsset(Account account) {
        WalletEndpoints.Wallet w = standIn.wallet.wallet(account);
        double points;
        synchronized (w) {
            points = w.points;
        }
        JsonObject a = new JsonObject();
        a.addProperty("type", ASSET_POINTS);
        a.addProperty("content", 0);
        a.addProperty("name", "积分");
        a.addProperty("icon", "");
        a.addProperty("balance", String.format("%.2f", points));
        a.addProperty("point_charge_rate", "");
        return a;
    }

    /** 18 digits, the form the app groups as 4-4-4-6. */
    private String newCode() {
        StringBuilder code = new StringBuilder("28");
        while (code.length() < 18) {
            code.append(random.nextInt(10));
        }
        return code.toString();
    }
}
