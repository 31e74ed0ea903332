// Backend stand-in, wallet part: points balance, deals, cash desk, pay verification and transfers
// of each account, kept in memory by BackendStandIn; never a real payment backend.
package com.fenlarex.server;

import com.fenlarex.server.BackendStandIn.Account;
import com.fenlarex.server.BackendStandIn.ApiError;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.Cipher;

import static com.fenlarex.server.BackendStandIn.CODE_BAD_REQUEST;
import static com.fenlarex.server.BackendStandIn.CODE_NOT_FOUND;
import static com.fenlarex.server.BackendStandIn.intOf;
import static com.fenlarex.server.BackendStandIn.required;
import static com.fenlarex.server.BackendStandIn.result;
import static com.fenlarex.server.BackendStandIn.str;

/**
 * State: each account's wallet (points balance, pay password, pay verification in the app's codes
 * (1 none, 2 SMS code, 3 pay password), password-free small payments, red envelopes, meal vouchers,
 * coupons (and which were used), limit cards with their quota-plus apps, third-party assets and its deals, the
 * points page's expiry tips and banners, times in ms),
 * the pay orders (created by the tests and the start example, as a merchant would), the verify
 * sessions of the pay-verify page and the auth codes issued for fingerprint payment. A payment
 * checks the credential of its verify mode (0 none: only password-free, 2 SMS code sent to the
 * account's phone, 3 pay password, 4 auth code), debits the points and records a deal; where the
 * account may top up a short balance, the rest goes to WeChat Pay or Alipay and the order is paid
 * once that payment is notified (restPaid).
 * Refusals: 1008510021 wrong SMS code, 1008510047 wrong pay password (1046320003 / 1046320002 on
 * the simple-pay endpoint), 1008310047 transfer to oneself, 1008310021 not found, 1000000400 for
 * a short balance or a bad request.
 */
final class WalletEndpoints {

    static final int CODE_WRONG_SMS = 1008510021;
    static final int CODE_WRONG_PAY_PASSWORD = 1008510047;
    static final int CODE_SIMPLE_WRONG_PASSWORD = 1046320002;
    static final int CODE_SIMPLE_WRONG_SMS = 1046320003;
    static final int CODE_TRANSFER_SELF = 1008310047;
    /** Password-free payments are allowed up to this amount once opened. */
    static final double SMALL_AMOUNT_LIMIT = 200.0;

    private final BackendStandIn standIn;
    private final AtomicInteger nextId = new AtomicInteger(1);
    /** The server's RSA key pair: one for the whole process, as a real server keeps its key across restarts. */
    private static final KeyPair keyPair = newKeyPair();

    static final class Deal {
        final int id;
        /** The asset the deal moved: 1 points, 2 limits. */
        final int assetType;
        /** 1 income, 2 expense. */
        final int type;
        final double amount;
        final String details;
        final String tradingSide;
        final String kind;
        final double balance;
        final long time;
        final String reason;

        Deal(int id, int assetType, int type, double amount, String details, String tradingSide, String kind, double balance, long time, String reason) {
            this.id = id;
            this.assetType = assetType;
            this.type = type;
            this.amount = amount;
            this.details = details;
            this.tradingSide = tradingSide;
            this.kind = kind;
            this.balance = balance;
            this.time = time;
            this.reason = reason;
        }
    }

    static final class Wallet {
        double points;
        /** The pay password as the app sends it to do_pay / do_transfer; null until set. */
        String payPassword;
        /** Chosen pay verification, in the app's codes: 1 none, 2 SMS code, 3 pay password; 0 not chosen (see verification). */
        int payVerification;
        boolean passwordFree;
        boolean guideShown;
        /** Red envelopes: instrument_no -> {amount, name}. */
        final Map<String, Object[]> redEnvelopes = new LinkedHashMap<>();
        /** Meal vouchers: id -> {amount, title, code}. */
        final Map<String, Object[]> mealVouchers = new LinkedHashMap<>();
        /** Coupons: id -> {title, start, end}. */
        final Map<Integer, String[]> coupons = new LinkedHashMap<>();
        /** The ids of the coupons that were used. */
        final Set<Integer> usedCoupons = new HashSet<>();
        /** Limit cards: limit_id -> balance. */
        final Map<Integer, Double> limits = new LinkedHashMap<>();
        final List<Deal> deals = new ArrayList<>();
        /** Auth code issued for a transfer (pay/authcode). */
        String transferAuthCode;
        /** Third-party assets: third_asset_id -> {balance, app titles...}. */
        final Map<String, String[]> thirdAssets = new LinkedHashMap<>();
        /** Apps of each limit card's quota-plus exchange area: limit_id -> titles. */
        final Map<Integer, List<String>> limitPlusApps = new LinkedHashMap<>();
        /** Whether a short balance may be topped up by WeChat Pay or Alipay (allow_fill_cash). */
        boolean fillCash;
        /** The tag of each cash desk asset (POINT, EXPENSES_MEAL): its discount_info. */
        final Map<String, String> discountInfo = new LinkedHashMap<>();
        /** The points page's expiry tips (lines of text) and banners {title, link}. */
        final List<String> pointExpireTips = new ArrayList<>();
        final List<String[]> pointBanners = new ArrayList<>();
    }

    static final class Order {
        final String traceId;
        final String params;
        final String payOrderNo;
        final Account account;
        final double amount;
        final String desc;
        final String code = UUID.randomUUID().toString().replace("-", "").substring(0, 12);
        final String returnUrl;
        /** 0 unpaid, 1 paid. */
        int status;
        String outTradeNo;
        String authCode;
        String giveUpKey;
        String instrumentNo;
        double envelopeAmount;
        List<String> mealContents;
        /** The asset the last requery named (POINT or EXPENSES_MEAL); the deal that paid the order. */
        String assetType = "POINT";
        int dealId;
        /** The person the order is placed for (go_pay's leader_name), "" for oneself. */
        String leaderName = "";
        /** Finishes the payment once the rest paid another way is notified (restPaid); null when none is open. */
        Runnable restPaid;

        Order(String traceId, Account account, double amount, String desc, String returnUrl) {
            this.traceId = traceId;
            this.params = "p" + traceId;
            this.payOrderNo = "PO" + traceId;
            this.account = account;
            this.amount = amount;
            this.desc = desc;
            this.returnUrl = returnUrl;
        }

        String sign() {
            return Integer.toHexString((traceId + code).hashCode());
        }
    }

    static final class VerifySession {
        final String code;
        final Account account;
        final Order order;
        boolean verified;
        int tries;
        String payAuthCode;

        VerifySession(String code, Account account, Order order) {
            this.code = code;
            this.account = account;
            this.order = order;
        }
    }

    static final int MAX_TRIES = 5;

    private final Map<String, Wallet> wallets = new ConcurrentHashMap<>();
    final Map<String, Order> ordersByTrace = new ConcurrentHashMap<>();
    private final Map<String, VerifySession> verifySessions = new ConcurrentHashMap<>();
    /** Password-free offers after a payment: session_id -> account. */
    private final Map<String, Account> smallAmountSessions = new ConcurrentHashMap<>();
    /** Transfer records: id -> record (both sides' deals carry the same reason). */
    private final Map<Integer, JsonObject> transfers = new ConcurrentHashMap<>();
    /** Outer trade numbers opened by go_transfer: number -> {payer uid, payee uid}. */
    private final Map<String, String[]> transferTrades = new ConcurrentHashMap<>();

    WalletEndpoints(BackendStandIn standIn) {
        this.standIn = standIn;
    }

    private static KeyPair newKeyPair() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(1024);
            return generator.generateKeyPair();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    Wallet wallet(Account account) {
        return wallets.computeIfAbsent(account.uid, k -> new Wallet());
    }

    /** The pay verification in force: the chosen one, else the pay password once set, else an SMS code. */
    static int verification(Wallet w) {
        return w.payVerification != 0 ? w.payVerification : (w.payPassword != null ? 3 : 2);
    }

    /** Chooses the pay verification (app codes 1, 2, 3); a password needs a pay password first. */
    void chooseVerification(Account account, int value) throws ApiError {
        Wallet w = wallet(account);
        if (value < 1 || value > 3) throw new ApiError(200, CODE_BAD_REQUEST, "参数错误");
        if (value == 3 && w.payPassword == null) throw new ApiError(200, CODE_BAD_REQUEST, "请先设置支付密码");
        w.payVerification = value;
    }

    /** The settings object of the profile and of my/setting, in the app's codes. */
    JsonObject settings(Account account) {
        Wallet w = wallet(account);
        JsonObject data = new JsonObject();
        data.addProperty("pay_verification", verification(w));
        data.addProperty("has_open_fingerprint_pay", standIn.fingerprintPayUids.contains(account.uid) ? 1 : 0);
        data.addProperty("has_pay_password", w.payPassword != null ? 1 : 0);
        data.addProperty("has_open_qrcode_pay", standIn.qrcodePayUids.contains(account.uid) ? 1 : 2);
        data.addProperty("is_enable_push", account.enablePush == 1 ? 1 : 0);
        return data;
    }

    // ---- controls (called through BackendStandIn) ----

    Order createOrder(Account account, double amount, String desc, String returnUrl) {
        Order order = new Order(String.valueOf(System.currentTimeMillis()) + nextId.getAndIncrement(), account, amount, desc,
                returnUrl == null ? "" : returnUrl);
        ordersByTrace.put(order.traceId, order);
        return order;
    }

    VerifySession openSession(Account account, Order order) {
        VerifySession session = new VerifySession(UUID.randomUUID().toString().replace("-", ""), account, order);
        verifySessions.put(session.code, session);
        return session;
    }

    Order order(String traceId) {
        return ordersByTrace.get(traceId);
    }

    /** The payment QR code of an order, as a merchant shows it. */
    String payQrCode(Order order) {
        return standIn.baseUrl() + "pay/qr/" + order.code;
    }

    /** The cash desk of the unpaid order whose payment QR code this is, or null. */
    String cashDeskOf(String qrCode) {
        for (Order o : ordersByTrace.values()) {
            if (o.status == 0 && qrCode.equals(payQrCode(o))) {
                return "gatgive://page.gat/native?name=cash_desk&query_string=" + o.params;
            }
        }
        return null;
    }

    int addDeal(Account account, int type, double amount, String details, String tradingSide, String kind, String reason) {
        return addDeal(account, type, amount, details, tradingSide, kind, reason, System.currentTimeMillis());
    }

    int addDeal(Account account, int type, double amount, String details, String tradingSide, String kind, String reason, long time) {
        return addDeal(account, 1, type, amount, details, tradingSide, kind, reason, time);
    }

    /** Records a deal of the asset (1 points, 2 limits) at time (ms), keeping the list newest first; answers its id. */
    int addDeal(Account account, int assetType, int type, double amount, String details, String tradingSide, String kind, String reason, long time) {
        Wallet w = wallet(account);
        synchronized (w) {
            double balance = assetType == 2 ? limitTotal(w) : w.points;
            int at = 0;
            while (at < w.deals.size() && w.deals.get(at).time > time) at++;
            Deal deal = new Deal(nextId.getAndIncrement(), assetType, type, amount, details, tradingSide, kind, balance, time, reason);
            w.deals.add(at, deal);
            return deal.id;
        }
    }

    int newId() {
        return nextId.getAndIncrement();
    }

    // ---- endpoints ----

    void register() {
        Map<String, BackendStandIn.Endpoint> authed = standIn.authed;

        // ---- cash desk ----
        authed.put("api/v1/pay/go_pay", (account, body) -> {
            String params = required(body, "params");
            Order order = null;
            for (Order o : ordersByTrace.values()) {
                if (o.params.equals(params)) order = o;
            }
            if (order == null || order.account != account) throw new ApiError(200, CODE_NOT_FOUND, "订单不存在");
            if (order.status == 1) throw new ApiError(200, CODE_BAD_REQUEST, "订单已支付");
            Wallet w = wallet(account);
            JsonObject data = new JsonObject();
            data.addProperty("trace_id", order.traceId);
            data.addProperty("is_open_verify", verification(w) != 1 ? 1 : 2);
            data.addProperty("verify_mode", verification(w));
            boolean finger = standIn.fingerprintPayUids.contains(account.uid);
            data.addProperty("support_fingerprint_payment", finger ? 1 : 2);
            data.addProperty("fingerprint_payment_cause", finger ? "" : "未开通指纹支付");
            data.addProperty("mobile", masked(account.phone));
            data.addProperty("total_amount", order.amount);
            JsonArray orders = new JsonArray();
            JsonObject line = new JsonObject();
            line.addProperty("desc", order.desc);
            line.addProperty("amount", money(order.amount));
            orders.add(line);
            data.add("orders", orders);
            data.add("payment_assets", assets(account, order));
            data.addProperty("code", order.code);
            data.addProperty("sign", order.sign());
            data.addProperty("app_id", "standin");
            data.addProperty("min_cash_amount", 0);
            data.addProperty("leader_name", order.leaderName);
            data.addProperty("no_auth", passwordFree(w, order.amount) ? 1 : 0);
            return data;
        });
        authed.put("api/v1/pay/requery_assets", (account, body) -> {
            Order order = ownOrder(account, required(body, "trace_id"));
            Wallet w = wallet(account);
            synchronized (w) {
                order.assetType = str(body, "asset_type", "POINT");
                order.instrumentNo = null;
                order.envelopeAmount = 0;
                if (str(body, "giveup_market", "").equals("2")) {
                    Object[] envelope = w.redEnvelopes.get(required(body, "market_instrument_no"));
                    if (envelope == null) throw new ApiError(200, CODE_NOT_FOUND, "红包不存在");
                    order.instrumentNo = str(body, "market_instrument_no", "");
                    order.envelopeAmount = Math.min((Double) envelope[0], order.amount);
                }
                if (body.has("asset_contents") && body.get("asset_contents").isJsonArray()) {
                    order.mealContents = new ArrayList<>();
                    for (JsonElement e : body.getAsJsonArray("asset_contents")) {
                        if (!w.mealVouchers.containsKey(e.getAsString())) throw new ApiError(200, CODE_NOT_FOUND, "餐券不存在");
                        order.mealContents.add(e.getAsString());
                    }
                }
            }
            JsonObject data = new JsonObject();
            data.add("data_list", assets(account, order));
            return data;
        });
        authed.put("api/v1/pay/red_envelope_list", (account, body) -> {
            Order order = ownOrder(account, required(body, "trace_id"));
            Wallet w = wallet(account);
            JsonArray list = new JsonArray();
            synchronized (w) {
                for (Map.Entry<String, Object[]> e : w.redEnvelopes.entrySet()) {
                    double amount = (Double) e.getValue()[0];
                    boolean usable = amount <= order.amount;
                    JsonObject item = new JsonObject();
                    item.addProperty("instrument_no", e.getKey());
                    item.addProperty("amount", amount);
                    item.addProperty("name", (String) e.getValue()[1]);
                    item.addProperty("status_desc", usable ? "可用" : "不可用");
                    item.addProperty("rule_desc", "单笔订单满" + money(amount) + "可用");
                    item.addProperty("time_desc", "");
                    item.addProperty("is_available", usable ? 1 : 2);
                    item.addProperty("not_available_desc", usable ? "" : "订单金额不足");
                    list.add(item);
                }
            }
            JsonObject data = new JsonObject();
            data.add("instrument", list);
            data.addProperty("cancel_market_instrument", order.instrumentNo == null ? 1 : 2);
            return data;
        });
        authed.put("api/v1/pay/meal_expense_list", (account, body) -> {
            Wallet w = wallet(account);
            JsonArray list = new JsonArray();
            synchronized (w) {
                for (Map.Entry<String, Object[]> e : w.mealVouchers.entrySet()) {
                    JsonObject item = new JsonObject();
                    item.addProperty("id", e.getKey());
                    item.addProperty("amount", money((Double) e.getValue()[0]));
                    item.addProperty("title", (String) e.getValue()[1]);
                    item.addProperty("code", (String) e.getValue()[2]);
                    item.addProperty("type", "EXPENSES_MEAL");
                    item.addProperty("owner_id", Integer.parseInt(account.uid));
                    item.addProperty("original_owner_id", Integer.parseInt(account.uid));
                    item.addProperty("sender_id", 0);
                    item.addProperty("sender_name", "");
                    item.addProperty("expired_time", "");
                    list.add(item);
                }
            }
            JsonObject data = new JsonObject();
            data.add("meal_expenses", list);
            return data;
        });
        authed.put("api/v1/pay/coupon_detail", (account, body) -> {
            String[] coupon;
            int id;
            try {
                id = intOf(required(body, "coupon_id"));
            } catch (NumberFormatException e) {
                throw new ApiError(200, CODE_NOT_FOUND, "优惠券不存在");
            }
            Wallet w = wallet(account);
            synchronized (w) {
                coupon = w.coupons.get(id);
            }
            if (coupon == null) throw new ApiError(200, CODE_NOT_FOUND, "优惠券不存在");
            JsonObject data = new JsonObject();
            data.addProperty("id", id);
            data.addProperty("title", coupon[0]);
            data.addProperty("start_time", coupon[1]);
            data.addProperty("end_time", coupon[2]);
            return data;
        });
        // verify_mode 2 sends an SMS code to the account's phone, 4 issues an auth code (fingerprint)
        authed.put("api/v1/pay/verify_code", (account, body) -> {
            Order order = ownOrder(account, required(body, "trace_id"));
            int mode = intOf(required(body, "verify_mode"));
            JsonObject data = new JsonObject();
            if (mode == 2) {
                standIn.sendSms(account.phone);
                data.addProperty("valid_time", 60);
            } else if (mode == 4) {
                if (!standIn.fingerprintPayUids.contains(account.uid)) throw new ApiError(200, CODE_BAD_REQUEST, "未开通指纹支付");
                order.authCode = UUID.randomUUID().toString().replace("-", "");
                data.addProperty("auth_code", order.authCode);
                data.addProperty("valid_time", 300);
            } else {
                throw new ApiError(200, CODE_BAD_REQUEST, "不支持的验证方式");
            }
            data.addProperty("can_get_again", 1);
            return data;
        });
        authed.put("api/v1/pay/do_pay", (account, body) -> {
            Order order = ownOrder(account, required(body, "trace_id"));
            if (!order.code.equals(str(body, "code", "")) || !order.sign().equals(str(body, "sign", ""))) {
                throw new ApiError(200, CODE_BAD_REQUEST, "订单签名错误");
            }
            if (!str(body, "payment_asset_type", "").matches("POINT|EXPENSES_MEAL")) throw new ApiError(200, CODE_BAD_REQUEST, "不支持的支付资产");
            Wallet w = wallet(account);
            synchronized (w) {
                if (order.status == 1) throw new ApiError(200, CODE_BAD_REQUEST, "订单已支付");
                String mode = str(body, "verify_mode", "0");
                if (verification(w) != 1 && !(mode.equals("0") && passwordFree(w, order.amount))) {
                    switch (mode) {
                        case "2":
                            if (!str(body, "verify_sms_code", "").equals(standIn.captchas.get(account.phone))) {
                                throw new ApiError(200, CODE_WRONG_SMS, "短信验证码错误");
                            }
                            standIn.captchas.remove(account.phone);
                            break;
                        case "3":
                            if (w.payPassword == null || !w.payPassword.equals(decrypt(str(body, "verify_pay_password", "")))) {
                                throw new ApiError(200, CODE_WRONG_PAY_PASSWORD, "支付密码错误");
                            }
                            break;
                        case "4":
                            if (order.authCode == null || !order.authCode.equals(str(body, "verify_auth_code", ""))) {
                                throw new ApiError(200, CODE_WRONG_PAY_PASSWORD, "指纹验证失败");
                            }
                            order.authCode = null;
                            break;
                        default:
                            throw new ApiError(200, CODE_BAD_REQUEST, "请先验证身份");
                    }
                }
                String instrument = str(body, "instrument_no", "");
                double envelope = 0;
                if (!instrument.isEmpty()) {
                    Object[] e = w.redEnvelopes.get(instrument);
                    if (e == null) throw new ApiError(200, CODE_NOT_FOUND, "红包不存在");
                    envelope = Math.min((Double) e[0], order.amount);
                }
                double voucher = 0;
                List<String> contents = new ArrayList<>();
                if (body.has("asset_contents") && body.get("asset_contents").isJsonArray()) {
                    for (JsonElement e : body.getAsJsonArray("asset_contents")) {
                        Object[] v = w.mealVouchers.get(e.getAsString());
                        if (v == null) throw new ApiError(200, CODE_NOT_FOUND, "餐券不存在");
                        voucher += (Double) v[0];
                        contents.add(e.getAsString());
                    }
                }
                double due = Math.max(0, order.amount - envelope - voucher);
                // the rest of a short balance is paid by the channel chosen (1 WeChat Pay, 2 Alipay), if allowed
                int channel = w.fillCash && w.points < due ? intOf(str(body, "other_pay_type", "0")) : 0;
                if (w.points < due && channel == 0) throw new ApiError(200, CODE_BAD_REQUEST, "余额不足");
                double part = Math.min(w.points, due);
                order.outTradeNo = "T" + order.traceId;
                Runnable settle = () -> {
                    w.points -= part;
                    if (!instrument.isEmpty()) w.redEnvelopes.remove(instrument);
                    for (String c : contents) w.mealVouchers.remove(c);
                    order.status = 1;
                    order.dealId = addDeal(account, 2, part, order.desc, "收银台", "消费", "");
                };
                if (channel != 0) {
                    order.restPaid = settle;
                    JsonObject data = new JsonObject();
                    data.addProperty("need_other_pay", 1);
                    data.addProperty("other_pay_type", channel);
                    data.addProperty("out_trade_no", order.outTradeNo);
                    data.addProperty("attach", order.traceId);
                    data.addProperty("return_url", order.returnUrl);
                    if (channel == 1) {
                        JsonObject wx = new JsonObject();
                        wx.addProperty("prepayid", order.outTradeNo);
                        wx.addProperty("pkg", "Sign=WXPay");
                        data.add("params", wx);
                    } else {
                        data.addProperty("action_url", "alipays://platformapi/startApp?out_trade_no=" + order.outTradeNo);
                    }
                    return data;
                }
                settle.run();
            }
            JsonObject data = new JsonObject();
            data.addProperty("need_other_pay", 2);
            data.addProperty("out_trade_no", order.outTradeNo);
            data.addProperty("attach", order.traceId);
            data.addProperty("return_url", order.returnUrl);
            JsonObject guide = new JsonObject();
            synchronized (w) {
                boolean offer = !w.passwordFree && !w.guideShown;
                guide.addProperty("need_show", offer ? 1 : 2);
                if (offer) {
                    w.guideShown = true;
                    String sessionId = UUID.randomUUID().toString().replace("-", "");
                    smallAmountSessions.put(sessionId, account);
                    guide.addProperty("session_id", sessionId);
                }
            }
            data.add("small_amount_guide", guide);
            return data;
        });
        authed.put("api/v1/pay/check_status", (account, body) -> {
            String outTradeNo = required(body, "out_trade_no");
            Order order = null;
            for (Order o : ordersByTrace.values()) {
                if (outTradeNo.equals(o.outTradeNo) && o.account == account) order = o;
            }
            if (order == null) throw new ApiError(200, CODE_NOT_FOUND, "订单不存在");
            JsonObject data = new JsonObject();
            data.addProperty("pay_status", order.status == 1 ? 1 : 2);
            data.addProperty("retry_interval", 2);
            data.addProperty("retry_times", 3);
            data.addProperty("return_url", order.returnUrl);
            return data;
        });
        authed.put("api/v1/give_up_pay/reason", (account, body) -> {
            Order order = ownOrder(account, required(body, "order_code"));
            JsonObject data = new JsonObject();
            data.addProperty("result", order.status != 1);
            data.addProperty("title", "请告诉我们放弃支付的原因");
            JsonArray reasons = new JsonArray();
            String[][] all = {{"price", "价格太高"}, {"asset", "资产不足"}, {"other", "其他原因"}};
            for (String[] r : all) {
                JsonObject o = new JsonObject();
                o.addProperty("key", r[0]);
                o.addProperty("value", r[1]);
                reasons.add(o);
            }
            data.add("reason", reasons);
            return data;
        });
        authed.put("api/v1/give_up_pay/save", (account, body) -> {
            Order order = ownOrder(account, required(body, "order_code"));
            order.giveUpKey = required(body, "key");
            return result(1);
        });
        authed.put("api/v1/pay/small_amount_guide_info", (account, body) -> {
            if (smallAmountSessions.get(required(body, "session_id")) != account) {
                throw new ApiError(200, CODE_NOT_FOUND, "会话已失效");
            }
            JsonObject data = new JsonObject();
            data.addProperty("amount", money(SMALL_AMOUNT_LIMIT));
            data.addProperty("agreement_url", standIn.baseUrl() + "agreement/privacy_policy.html");
            data.addProperty("skip_url", "");
            return data;
        });
        authed.put("api/v1/pay/small_amount_open", (account, body) -> {
            if (smallAmountSessions.remove(required(body, "session_id")) != account) {
                throw new ApiError(200, CODE_NOT_FOUND, "会话已失效");
            }
            wallet(account).passwordFree = true;
            return result(1);
        });

        // ---- pay verification page (simple pay by pay_order_no, or a verify session alone) ----
        authed.put("api/v1/verify/result", (account, body) -> verifySession(account, session(account, body)));
        authed.put("api/v1/pay/order_and_session_query", (account, body) -> {
            VerifySession session = session(account, body);
            Order order = session.order;
            if (order == null || !order.payOrderNo.equals(str(body, "pay_order_no", ""))) {
                throw new ApiError(200, CODE_NOT_FOUND, "订单不存在");
            }
            JsonObject query = new JsonObject();
            query.addProperty("sessionCode", session.code);
            query.addProperty("total", money(order.amount));
            query.addProperty("sum", money(order.amount));
            query.addProperty("asset_name", "积分");
            query.addProperty("fee", "0.00");
            query.addProperty("fee_rate", "0%");
            query.addProperty("content", order.desc);
            query.addProperty("type", 1);
            query.addProperty("attach", order.desc);
            query.addProperty("title", "");
            query.addProperty("btnTxt", "");
            query.addProperty("loadingTxt", "");
            JsonObject data = new JsonObject();
            data.add("query_order_response", query);
            data.add("verify_session", verifySession(account, session));
            data.addProperty("no_auth", passwordFree(wallet(account), order.amount) ? 1 : 0);
            return data;
        });
        authed.put("api/v1/verify/send_new_sms_code", (account, body) -> {
            VerifySession session = session(account, body);
            standIn.sendSms(account.phone);
            JsonObject data = new JsonObject();
            data.addProperty("left_try_times", MAX_TRIES - session.tries);
            data.addProperty("left_seconds", 60);
            return data;
        });
        authed.put("api/v1/verify/new_pay_authcode", (account, body) -> {
            VerifySession session = session(account, body);
            if (!standIn.fingerprintPayUids.contains(account.uid)) throw new ApiError(200, CODE_BAD_REQUEST, "未开通指纹支付");
            session.payAuthCode = UUID.randomUUID().toString().replace("-", "");
            JsonObject data = new JsonObject();
            data.addProperty("left_try_times", MAX_TRIES - session.tries);
            data.addProperty("left_seconds", 300);
            data.addProperty("pay_auth_code", session.payAuthCode);
            return data;
        });
        authed.put("api/v1/verify/do_verify", (account, body) -> {
            VerifySession session = session(account, body);
            checkSessionCredential(session, str(body, "pay_type", ""), str(body, "authcode", ""),
                    CODE_WRONG_PAY_PASSWORD, CODE_WRONG_SMS);
            session.verified = true;
            JsonObject data = new JsonObject();
            data.addProperty("verify_result", 1);
            return data;
        });
        authed.put("api/v1/pay/do_pay_simple", (account, body) -> {
            VerifySession session = session(account, body);
            Order order = session.order;
            if (order == null || !order.payOrderNo.equals(str(body, "pay_order_no", ""))) {
                throw new ApiError(200, CODE_NOT_FOUND, "订单不存在");
            }
            Wallet w = wallet(account);
            synchronized (w) {
                if (order.status == 1) throw new ApiError(200, CODE_BAD_REQUEST, "订单已支付");
                String payType = str(body, "pay_type", "");
                boolean free = payType.equals("0") && str(body, "no_auth", "").equals("1") && passwordFree(w, order.amount);
                if (!free && !session.verified) {
                    checkSessionCredential(session, payType, str(body, "auth_code", ""),
                            CODE_SIMPLE_WRONG_PASSWORD, CODE_SIMPLE_WRONG_SMS);
                }
                if (w.points < order.amount) throw new ApiError(200, CODE_BAD_REQUEST, "余额不足");
                w.points -= order.amount;
                order.status = 1;
                order.outTradeNo = "T" + order.traceId;
                order.dealId = addDeal(account, 2, order.amount, order.desc, "收银台", "消费", "");
            }
            verifySessions.remove(session.code);
            JsonObject data = new JsonObject();
            data.addProperty("outer_trade_no", order.outTradeNo);
            data.addProperty("trade_no", order.traceId);
            data.addProperty("return_url", order.returnUrl);
            return data;
        });

        registerAssetEndpoints(authed);
    }

    // ---- my assets, deals, limit cards, coupons, transfers ----

    private void registerAssetEndpoints(Map<String, BackendStandIn.Endpoint> authed) {
        authed.put("api/v2/my/all_assets", (account, body) -> {
            JsonObject data = new JsonObject();
            data.add("assets", myAssets(account));
            return data;
        });
        authed.put("api/v4/my/point/info", (account, body) -> {
            Wallet w = wallet(account);
            JsonObject data = new JsonObject();
            JsonArray banners = new JsonArray();
            JsonArray tips = new JsonArray();
            synchronized (w) {
                data.addProperty("point", money(w.points));
                for (String[] b : w.pointBanners) {
                    JsonObject banner = new JsonObject();
                    banner.addProperty("id", banners.size() + 1);
                    banner.addProperty("title", b[0]);
                    banner.addProperty("image", standIn.baseUrl() + "gfs/point/banner_" + (banners.size() + 1) + ".png");
                    banner.addProperty("link_url", b[1]);
                    banner.addProperty("width", 690);
                    banner.addProperty("height", 200);
                    banners.add(banner);
                }
                w.pointExpireTips.forEach(tips::add);
            }
            data.addProperty("title", "积分");
            data.addProperty("second_title", "可用积分");
            data.addProperty("details_url", incomeList("welfare.point.to_income_list", 1, ""));
            data.addProperty("fee_summary_url", standIn.baseUrl() + "agreement/fee_summary.html");
            data.add("banners", banners);
            data.add("expire_tips_list", tips);
            return data;
        });
        authed.put("api/v1/my/all_assets/deal_list", (account, body) -> deals(account, body, false));
        authed.put("api/v1/my/assets_history/deal_list", (account, body) -> deals(account, body, true));
        authed.put("api/v1/my/all_assets/deal_detail", (account, body) -> {
            Deal deal = deal(account, required(body, "id"));
            JsonObject data = new JsonObject();
            data.addProperty("trading_side", deal.tradingSide);
            data.addProperty("tag", deal.kind);
            data.addProperty("type", deal.type);
            data.addProperty("amount", signed(deal));
            data.addProperty("deal_time", deal.time);
            data.addProperty("kind", deal.kind);
            data.addProperty("detail", deal.details);
            data.addProperty("balance", money(deal.balance));
            return data;
        });
        // the limit page (额度, HomeLimitEntity): the balance of the card limit_id names, or of all
        // the cards when it names none (0), and the exchange zones of the 额度 asset
        authed.put("api/v3/my/limit/info", (account, body) -> {
            Wallet w = wallet(account);
            String only = str(body, "limit_id", "0");
            double balance = 0;
            synchronized (w) {
                if (!only.equals("0")) {
                    Double card = w.limits.get(intOf(only));
                    if (card == null) throw new ApiError(200, CODE_NOT_FOUND, "卡不存在");
                    balance = card;
                } else {
                    balance = limitTotal(w);
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("title", "额度");
            data.addProperty("amount", money(balance));
            data.addProperty("is_supported_limit_to_point", 1);
            data.addProperty("exchange_url", "gatgive://page.gat/native?name=quota_transform_credit&id=" + only);
            data.addProperty("details_url", incomeList("welfare.quota.to_income_list", 2, only));
            data.addProperty("fee_summary_url", standIn.baseUrl() + "agreement/fee_summary.html");
            data.addProperty("bg_image_url", "");
            data.addProperty("expire_info_str", "");
            data.add("banners", new JsonArray());
            JsonArray zones = new JsonArray();
            zones.add(new Home2Endpoints(standIn).assetZone(2, "额度", 200));
            data.add("display_zone_list", zones);
            return data;
        });
        authed.put("api/v1/my/limit/limit_balance", (account, body) -> {
            Wallet w = wallet(account);
            JsonObject data = new JsonObject();
            synchronized (w) {
                int id = intOf(required(body, "limit_id"));
                Double balance = w.limits.get(id);
                if (balance == null) throw new ApiError(200, CODE_NOT_FOUND, "卡不存在");
                data.addProperty("balance", balance);
                data.addProperty("external_code", externalCode(account, id));
            }
            return data;
        });
        // moves sum from a limit card to the points
        authed.put("api/v1/my/limit/exchange_point", (account, body) -> {
            Wallet w = wallet(account);
            synchronized (w) {
                int id = body.get("limit_id").getAsInt();
                double sum = body.get("sum").getAsDouble();
                Double balance = w.limits.get(id);
                if (balance == null || !externalCode(account, id).equals(str(body, "external_code", ""))) {
                    throw new ApiError(200, CODE_NOT_FOUND, "卡不存在");
                }
                if (sum <= 0 || sum > balance) throw new ApiError(200, CODE_BAD_REQUEST, "兑换额度不足");
                w.limits.put(id, balance - sum);
                addDeal(account, 2, 2, sum, "额度兑换积分", "积分", "兑换", "", System.currentTimeMillis());
                w.points += sum;
                addDeal(account, 1, sum, "额度兑换积分", "额度卡", "兑换", "");
            }
            JsonObject data = result(1);
            data.addProperty("message", "兑换成功");
            return data;
        });
        // the coupons of the status status_str names (1 usable, 2 used, 3 expired)
        authed.put("api/v1/my/coupons", (account, body) -> {
            Wallet w = wallet(account);
            String wanted = str(body, "status_str", "");
            JsonArray list = new JsonArray();
            synchronized (w) {
                for (Map.Entry<Integer, String[]> e : w.coupons.entrySet()) {
                    int status = couponStatus(w, e.getKey());
                    if (!wanted.isEmpty() && intOf(wanted) != status) continue;
                    JsonObject item = new JsonObject();
                    item.addProperty("id", e.getKey());
                    item.addProperty("title", e.getValue()[0]);
                    item.addProperty("start_time", e.getValue()[1]);
                    item.addProperty("end_time", e.getValue()[2]);
                    item.addProperty("link_url", "");
                    item.addProperty("status", status);
                    list.add(item);
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("details_url", "");
            data.addProperty("total_count", list.size());
            data.add("list", list);
            return data;
        });
        // a third-party asset's balance and the apps it is spent in
        authed.put("api/v1/my/thirdasset/info", (account, body) -> {
            String[] asset = wallet(account).thirdAssets.get(required(body, "third_asset_id"));
            if (asset == null) throw new ApiError(200, CODE_NOT_FOUND, "资产不存在");
            JsonObject data = new JsonObject();
            data.addProperty("balance", asset[0]);
            data.addProperty("details_url", incomeList("welfare.third_asset.to_income_list", 5, str(body, "third_asset_id", "")));
            JsonArray apps = new JsonArray();
            for (int i = 1; i < asset.length; i++) {
                JsonObject app = new JsonObject();
                app.addProperty("title", asset[i]);
                app.addProperty("icon", "");
                app.addProperty("link_url", standIn.baseUrl() + "mall/third/" + i + ".html");
                apps.add(app);
            }
            data.add("apps", apps);
            return data;
        });
        // an auth code for a fingerprint transfer (action 5)
        authed.put("api/v1/pay/authcode", (account, body) -> {
            if (!standIn.fingerprintPayUids.contains(account.uid)) throw new ApiError(200, CODE_BAD_REQUEST, "未开通指纹支付");
            Wallet w = wallet(account);
            w.transferAuthCode = UUID.randomUUID().toString().replace("-", "");
            JsonObject data = new JsonObject();
            data.addProperty("auth_code", w.transferAuthCode);
            return data;
        });
        authed.put("api/v1/pay/go_transfer", (account, body) -> {
            Account payee = byUid(required(body, "uid"));
            if (payee == account) throw new ApiError(200, CODE_TRANSFER_SELF, "不能向自己转账");
            Wallet w = wallet(account);
            String tradeNo = "TR" + newId() + System.currentTimeMillis();
            transferTrades.put(tradeNo, new String[]{account.uid, payee.uid});
            JsonObject data = new JsonObject();
            data.addProperty("emp_code", payee.staffNo == null ? "" : payee.staffNo);
            data.addProperty("show_emp_code", payee.staffNo != null ? 1 : 2);
            data.addProperty("avatar", "");
            data.addProperty("name", payee.name);
            data.addProperty("verify_mode", verification(w));
            data.addProperty("is_open_verify", verification(w) != 1 ? 1 : 2);
            data.addProperty("outer_trade_no", tradeNo);
            boolean finger = standIn.fingerprintPayUids.contains(account.uid);
            data.addProperty("support_fingerprint_payment", finger ? 1 : 2);
            data.addProperty("fingerprint_payment_cause", finger ? "" : "未开通指纹支付");
            JsonArray assets = new JsonArray();
            synchronized (w) {
                if (w.points > 0) assets.add(pointValue(w));
            }
            data.add("assets", assets);
            return data;
        });
        // the transfer page sends no outer_trade_no: then the payer's open trade to uid is the one
        authed.put("api/v1/pay/do_transfer", (account, body) -> {
            String tradeNo = str(body, "outer_trade_no", "");
            for (Map.Entry<String, String[]> e : transferTrades.entrySet()) {
                if (tradeNo.isEmpty() && e.getValue()[0].equals(account.uid) && e.getValue()[1].equals(str(body, "uid", ""))) {
                    tradeNo = e.getKey();
                }
            }
            String[] trade = transferTrades.get(tradeNo);
            if (trade == null || !trade[0].equals(account.uid) || !trade[1].equals(str(body, "uid", ""))) {
                throw new ApiError(200, CODE_NOT_FOUND, "转账已失效");
            }
            Account payee = byUid(trade[1]);
            double amount;
            try {
                amount = Double.parseDouble(required(body, "amount"));
            } catch (NumberFormatException e) {
                throw new ApiError(200, CODE_BAD_REQUEST, "金额错误");
            }
            if (amount <= 0) throw new ApiError(200, CODE_BAD_REQUEST, "金额错误");
            Wallet w = wallet(account);
            String reason = str(body, "reason", "");
            synchronized (w) {
                if (verification(w) != 1) {
                    switch (str(body, "verify_mode", "")) {
                        case "2": {
                            String phone = standIn.smsSessions.get(str(body, "session_id", ""));
                            if (!account.phone.equals(phone) || !str(body, "sms_code", "").equals(standIn.captchas.get(phone))) {
                                throw new ApiError(200, CODE_WRONG_SMS, "短信验证码错误");
                            }
                            standIn.captchas.remove(phone);
                            break;
                        }
                        case "3":
                            if (w.payPassword == null || !w.payPassword.equals(decrypt(str(body, "pay_password", "")))) {
                                throw new ApiError(200, CODE_WRONG_PAY_PASSWORD, "支付密码错误");
                            }
                            break;
                        case "4":
                            if (w.transferAuthCode == null || !w.transferAuthCode.equals(str(body, "auth_code", ""))) {
                                throw new ApiError(200, CODE_WRONG_PAY_PASSWORD, "指纹验证失败");
                            }
                            w.transferAuthCode = null;
                            break;
                        default:
                            throw new ApiError(200, CODE_BAD_REQUEST, "请先验证身份");
                    }
                }
            }
            JsonObject record = transfer(account, payee, amount, reason);
            transferTrades.remove(tradeNo);
            return record;
        });
        authed.put("api/v1/transfer/assets", (account, body) -> {
            JsonArray assets = new JsonArray();
            Wallet w = wallet(account);
            synchronized (w) {
                boolean any = false;
                for (Deal d : w.deals) any |= "转账".equals(d.kind);
                if (any) assets.add(pointValue(w));
            }
            JsonObject data = new JsonObject();
            data.add("assets", assets);
            return data;
        });
        // by the id of the transfer's reply, or of the caller's transfer deal (the transfer list's ids)
        authed.put("api/v1/transfer/detail", (account, body) -> {
            JsonObject record;
            try {
                int id = intOf(required(body, "id"));
                record = transfers.get(id);
                Wallet w = wallet(account);
                synchronized (w) {
                    for (Deal d : w.deals) {
                        if (record == null && d.id == id && "转账".equals(d.kind)) {
                            record = transferRecord(d.tradingSide, d.amount, d.reason);
                            record.addProperty("id", d.id);
                            record.addProperty("amount", (d.type == 2 ? "-" : "+") + money(d.amount));
                            record.addProperty("deal_time", d.time);
                        }
                    }
                }
            } catch (NumberFormatException e) {
                record = null;
            }
            if (record == null) throw new ApiError(200, CODE_NOT_FOUND, "记录不存在");
            return record.deepCopy();
        });
    }

    // ---- helpers ----

    /** Moves amount of points from account to payee, with a deal on each side and the transfer record. */
    JsonObject transfer(Account account, Account payee, double amount, String reason) throws ApiError {
        Wallet w = wallet(account);
        JsonObject record;
        synchronized (w) {
            if (w.points < amount) throw new ApiError(200, CODE_BAD_REQUEST, "余额不足");
            w.points -= amount;
            addDeal(account, 2, amount, "转账给" + payee.name, payee.name, "转账", reason);
            record = transferRecord(payee.name, amount, reason);
            transfers.put(record.get("id").getAsInt(), record);
        }
        Wallet pw = wallet(payee);
        synchronized (pw) {
            pw.points += amount;
        }
        addDeal(payee, 1, amount, account.name + "的转账", account.name, "转账", reason);
        return record;
    }

    private Order ownOrder(Account account, String traceId) throws ApiError {
        Order order = ordersByTrace.get(traceId);
        if (order == null || order.account != account) throw new ApiError(200, CODE_NOT_FOUND, "订单不存在");
        return order;
    }

    private VerifySession session(Account account, JsonObject body) throws ApiError {
        VerifySession session = verifySessions.get(required(body, "session_code"));
        if (session == null || session.account != account) throw new ApiError(200, CODE_NOT_FOUND, "验证会话已失效");
        return session;
    }

    private JsonObject verifySession(Account account, VerifySession session) {
        Wallet w = wallet(account);
        JsonObject data = new JsonObject();
        data.addProperty("session_code", session.code);
        // 1 set a pay password first, 2 SMS code, 3 pay password
        data.addProperty("verify_method", verification(w));
        data.addProperty("mobile", masked(account.phone));
        JsonObject finger = new JsonObject();
        boolean open = standIn.fingerprintPayUids.contains(account.uid);
        finger.addProperty("support_finger", open ? 1 : 2);
        finger.addProperty("cause", open ? "" : "未开通指纹支付");
        data.add("finger_pay_setting", finger);
        data.addProperty("max_try_times", MAX_TRIES);
        data.addProperty("expires_seconds", 300);
        data.addProperty("verified", session.verified);
        data.addProperty("public_key", publicKey());
        return data;
    }

    /** pay type 2 SMS code, 3 pay password (RSA-encrypted with the session's public key), 4 pay auth code. */
    private void checkSessionCredential(VerifySession session, String payType, String credential,
                                        int wrongPassword, int wrongSms) throws ApiError {
        Wallet w = wallet(session.account);
        synchronized (session) {
            if (session.tries >= MAX_TRIES) throw new ApiError(200, wrongPassword, "验证次数过多，请稍后再试");
            boolean ok;
            int code = wrongPassword;
            switch (payType) {
                case "2":
                    code = wrongSms;
                    ok = credential.equals(standIn.captchas.get(session.account.phone));
                    if (ok) standIn.captchas.remove(session.account.phone);
                    break;
                case "3":
                    ok = w.payPassword != null && w.payPassword.equals(decrypt(credential));
                    break;
                case "4":
                    ok = session.payAuthCode != null && session.payAuthCode.equals(credential);
                    if (ok) session.payAuthCode = null;
                    break;
                default:
                    throw new ApiError(200, CODE_BAD_REQUEST, "不支持的验证方式");
            }
            if (!ok) {
                session.tries++;
                throw new ApiError(200, code, (code == wrongSms ? "短信验证码错误" : "支付密码错误")
                        + "，还可尝试" + (MAX_TRIES - session.tries) + "次");
            }
        }
    }

    /** The public key the app encrypts passwords with (Base64 X.509), handed out as the config's rsa_pub. */
    String publicKey() {
        return Base64.getEncoder().encodeToString(keyPair.getPublic().getEncoded());
    }

    String decrypt(String cipherText) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, keyPair.getPrivate());
            return new String(cipher.doFinal(Base64.getMimeDecoder().decode(cipherText)), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    /** Encrypts as the app does (for the tests): Base64 of RSA/PKCS1 with the sessions' public key. */
    String encryptForSession(String text) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, keyPair.getPublic());
            return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The rest of the order, paid another way, is notified: the order is paid with the points part. */
    void restPaid(Order order) {
        Wallet w = wallet(order.account);
        synchronized (w) {
            if (order.restPaid != null && order.status == 0) order.restPaid.run();
            order.restPaid = null;
        }
    }

    private static boolean passwordFree(Wallet w, double amount) {
        return w.passwordFree && amount <= SMALL_AMOUNT_LIMIT;
    }

    /**
     * The assets an order can be paid with: the points (less a chosen red envelope), with the
     * account's first coupon valid now and unused, and, where the account has meal vouchers, the enterprise
     * meal expenses (EXPENSES_MEAL: the chosen vouchers, the rest in points). The asset that the
     * last requery named is the selected one.
     */
    private JsonArray assets(Account account, Order order) {
        Wallet w = wallet(account);
        JsonArray list = new JsonArray();
        synchronized (w) {
            JsonObject points = asset(w, order, "积分", "POINT", 0, null);
            for (Map.Entry<Integer, String[]> c : w.coupons.entrySet()) {
                if (Long.parseLong(c.getValue()[1]) <= System.currentTimeMillis() && couponStatus(w, c.getKey()) == 1) {
                    points.addProperty("coupon_id", c.getKey());
                    points.addProperty("coupon_title", c.getValue()[0]);
                    break;
                }
            }
            list.add(points);
            if (w.mealVouchers.isEmpty()) return list;
            double voucher = 0;
            JsonArray contents = new JsonArray();
            if (order.mealContents != null) {
                for (String c : order.mealContents) {
                    Object[] v = w.mealVouchers.get(c);
                    if (v != null) {
                        voucher += (Double) v[0];
                        contents.add(c);
                    }
                }
            }
            list.add(asset(w, order, "企业餐费", "EXPENSES_MEAL", voucher, contents));
        }
        return list;
    }

    private static JsonObject asset(Wallet w, Order order, String name, String type, double voucher, JsonArray contents) {
        double due = Math.max(0, order.amount - order.envelopeAmount - voucher);
        // a short balance, where it may be topped up, leaves the rest to other_pay_amount by a channel
        boolean fill = w.fillCash && w.points < due;
        boolean enough = w.points >= due || fill;
        JsonObject a = new JsonObject();
        a.addProperty("name", name);
        a.addProperty("balance", w.points);
        a.addProperty("type", type);
        a.addProperty("icon", "");
        a.addProperty("fee_free_flag", 1);
        a.addProperty("fee_amount", 0.0);
        a.addProperty("fee_rate", "0%");
        a.addProperty("allow_fill_cash", w.fillCash ? 1 : 2);
        a.addProperty("cash_pay_amount", 0.0);
        a.addProperty("cash_balance", 0.0);
        a.addProperty("other_pay_amount", fill ? Math.round((due - w.points) * 100) / 100.0 : 0.0);
        JsonArray channels = new JsonArray();
        String[] names = {"微信支付", "支付宝"};
        for (int i = 0; fill && i < names.length; i++) {
            JsonObject c = new JsonObject();
            c.addProperty("channel", i + 1);
            c.addProperty("name", names[i]);
            channels.add(c);
        }
        if (fill) a.add("cash_pay_channel", channels);
        if (w.discountInfo.containsKey(type)) a.addProperty("discount_info", w.discountInfo.get(type));
        a.addProperty("need_cause", 2);
        a.addProperty("need_fill_cause", 2);
        a.addProperty("is_show_balance", 1);
        a.addProperty("balance_info_tip", "可用余额 ¥" + money(w.points));
        a.addProperty("is_enough", enough ? 1 : 2);
        a.addProperty("is_enough_tip", enough ? "" : "余额不足");
        a.addProperty("has_market", w.redEnvelopes.isEmpty() ? 2 : 1);
        a.addProperty("exists_available_market", w.redEnvelopes.isEmpty() ? 2 : 1);
        a.addProperty("asset_pay_amount", due);
        if (order.instrumentNo != null) {
            JsonObject m = new JsonObject();
            m.addProperty("instrument_no", order.instrumentNo);
            m.addProperty("amount", order.envelopeAmount);
            a.add("selected_market_instrument", m);
        }
        a.addProperty("is_selected", enough && type.equals(order.assetType) ? 1 : 2);
        a.addProperty("is_collapsed", 2);
        a.addProperty("discount_amount", order.envelopeAmount);
        if (contents != null && contents.size() > 0) {
            a.add("asset_contents", contents);
            a.addProperty("expenses_amount", money(voucher));
        }
        return a;
    }

    private JsonArray myAssets(Account account) {
        Wallet w = wallet(account);
        JsonArray assets = new JsonArray();
        synchronized (w) {
            JsonObject points = new JsonObject();
            points.addProperty("asset_id", 1);
            points.addProperty("title", "积分");
            points.addProperty("balance", money(w.points));
            points.addProperty("link_url", "main.mine.to_point");
            points.addProperty("icon", "");
            points.addProperty("type", 1);
            points.addProperty("asset_type", 1);
            assets.add(points);
            JsonObject limits = new JsonObject();
            limits.addProperty("asset_id", 2);
            limits.addProperty("title", "额度");
            limits.addProperty("balance", money(limitTotal(w)));
            limits.addProperty("link_url", "main.mine.to_quota");
            limits.addProperty("icon", "");
            limits.addProperty("type", 2);
            limits.addProperty("asset_type", 2);
            limits.addProperty("available_count", w.limits.size());
            assets.add(limits);
            int usable = 0;
            for (int id : w.coupons.keySet()) if (couponStatus(w, id) == 1) usable++;
            JsonObject coupons = new JsonObject();
            coupons.addProperty("asset_id", 3);
            coupons.addProperty("title", "优惠券");
            coupons.addProperty("balance", String.valueOf(usable));
            // the page that lists these coupons (api/v1/my/coupons)
            coupons.addProperty("link_url", "main.mine.to_voucher_list");
            coupons.addProperty("icon", "");
            coupons.addProperty("type", 3);
            coupons.addProperty("asset_type", 3);
            coupons.addProperty("available_count", usable);
            assets.add(coupons);
        }
        return assets;
    }

    /** The balance of all the limit cards. */
    private static double limitTotal(Wallet w) {
        double total = 0;
        for (double v : w.limits.values()) total += v;
        return total;
    }

    /** A coupon's status: 1 usable, 2 used, 3 expired (its end time, in ms, past). */
    private static int couponStatus(Wallet w, int id) {
        return w.usedCoupons.contains(id) ? 2 : Long.parseLong(w.coupons.get(id)[2]) < System.currentTimeMillis() ? 3 : 1;
    }

    /** The income list (收支明细) of an asset type (1 points, 2 limits, 5 third-party), and of one asset where id names it. */
    private static String incomeList(String configKey, int assetType, String id) {
        return "gatgive://page.gat/native?config_key=" + configKey + "&type=" + assetType + (id.isEmpty() ? "" : "&id=" + id);
    }

    JsonArray myAssetsOf(Account account) {
        return myAssets(account);
    }

    /** A page of the deals of asset_type (0 all) and status (1 income, 2 expense, 0 both), page_no from 1, page_size; history = deals before this year. */
    private JsonObject deals(Account account, JsonObject body, boolean history) {
        int pageNo = Math.max(1, intOf(str(body, "page_no", "1")));
        int pageSize = Math.max(1, intOf(str(body, "page_size", "20")));
        int assetType = intOf(str(body, "asset_type", "0"));
        int status = intOf(str(body, "status", "0"));
        Calendar start = Calendar.getInstance();
        start.set(Calendar.DAY_OF_YEAR, 1);
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        long yearStart = start.getTimeInMillis();
        List<Deal> chosen = new ArrayList<>();
        boolean older = false;
        Wallet w = wallet(account);
        synchronized (w) {
            for (Deal d : w.deals) {
                if ((assetType != 0 && d.assetType != assetType) || (status != 0 && d.type != status)) continue;
                if ((d.time < yearStart) == history) chosen.add(d);
                if (d.time < yearStart) older = true;
            }
        }
        JsonArray list = new JsonArray();
        int from = (pageNo - 1) * pageSize;
        for (int i = from; i < Math.min(chosen.size(), from + pageSize); i++) {
            Deal d = chosen.get(i);
            JsonObject item = new JsonObject();
            item.addProperty("id", d.id);
            item.addProperty("type", d.type);
            item.addProperty("amount", signed(d));
            item.addProperty("details", d.details);
            item.addProperty("deal_time", d.time);
            // a deal's row opens its detail page
            item.addProperty("link_url", "gatgive://page.gat/native?config_key=welfare.income_list.to_detail&id=" + d.id + "&type=" + d.type);
            item.addProperty("trading_side", d.tradingSide);
            item.addProperty("tag", d.kind);
            item.addProperty("detail_type", d.kind);
            item.addProperty("balance", money(d.balance));
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.addProperty("has_more", from + pageSize < chosen.size() ? 1 : 0);
        data.add("list", list);
        data.addProperty("year", String.valueOf(Calendar.getInstance().get(Calendar.YEAR)));
        data.addProperty("is_exist_history", older ? 1 : 0);
        return data;
    }

    private Deal deal(Account account, String id) throws ApiError {
        Wallet w = wallet(account);
        synchronized (w) {
            for (Deal d : w.deals) {
                if (String.valueOf(d.id).equals(id)) return d;
            }
        }
        throw new ApiError(200, CODE_NOT_FOUND, "记录不存在");
    }

    private Account byUid(String uid) throws ApiError {
        for (Account a : standIn.accountsByPhone.values()) {
            if (a.uid.equals(uid)) return a;
        }
        throw new ApiError(200, CODE_NOT_FOUND, "用户不存在");
    }

    private JsonObject transferRecord(String name, double amount, String reason) {
        JsonObject record = new JsonObject();
        record.addProperty("id", newId());
        record.addProperty("name", name);
        record.addProperty("avatar", "");
        record.addProperty("amount", money(amount));
        record.addProperty("tag", "转账");
        record.addProperty("deal_time", System.currentTimeMillis());
        record.addProperty("trans_type", "积分");
        record.addProperty("reason", reason);
        record.addProperty("detail", "积分转账");
        return record;
    }

    private static JsonObject pointValue(Wallet w) {
        JsonObject v = new JsonObject();
        v.addProperty("type", "POINT");
        v.addProperty("name", "积分");
        v.addProperty("title", "积分");
        v.addProperty("balance", money(w.points));
        return v;
    }

    private static String externalCode(Account account, int limitId) {
        return Integer.toHexString((account.uid + ":" + limitId).hashCode());
    }

    private static String signed(Deal d) {
        return (d.type == 1 ? "+" : "-") + money(d.amount);
    }

    static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    static String masked(String phone) {
        return phone.length() < 11 ? phone : phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
