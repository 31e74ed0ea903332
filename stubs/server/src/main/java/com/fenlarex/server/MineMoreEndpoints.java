// Backend stand-in, "mine" pages: footprints and similar products, e-cards, my red envelopes,
// direct-debit (auto deduction) apps, switching off password-free payment, the payment settings
// list, account-and-safety items and frequently used devices; kept in memory, never a real backend.
package com.fenlarex.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static com.fenlarex.server.BackendStandIn.CODE_BAD_REQUEST;
import static com.fenlarex.server.BackendStandIn.CODE_NOT_FOUND;
import static com.fenlarex.server.BackendStandIn.intOf;
import static com.fenlarex.server.BackendStandIn.required;
import static com.fenlarex.server.BackendStandIn.result;
import static com.fenlarex.server.BackendStandIn.str;

/**
 * State per account (by uid), seeded on first use: the footprints (product ids, newest first; two
 * from a catalogue of three), the e-cards (card_no -> marked used), the direct-debit apps
 * (protocol_number -> app; closing one takes it off the list and refuses later reads), and the red
 * envelopes seen in the wallet: those that have since left it (spent at the cash desk) make the
 * "used" history; the wallet gives no expiry, so the "expired" history stays empty. Password-free
 * payment and pay verification are the wallet's (WalletEndpoints), fingerprint payment the
 * stand-in's; devices are those registered at start.
 */
final class MineMoreEndpoints {

    private static final long DAY = 24L * 3600 * 1000;
    /** Catalogue: {product_id, app_name, title, price, market price, status, sales}. */
    private static final String[][] PRODUCTS = {
            {"SPU1001", "体检基础版", "体检套餐 基础版", "399.00", "499.00", "1", "128"},
            {"SPU1002", "体检深度版", "体检套餐 深度版", "899.00", "1099.00", "1", "56"},
            {"SPU1005", "体检女性版", "体检套餐 女性专享版", "699.00", "859.00", "2", "73"},
    };
    /** Direct-debit assets: {asset_code, asset_name}. */
    private static final String[][] ASSETS = {{"points", "积分"}, {"limit", "额度卡"}};

    private final BackendStandIn standIn;
    private final Map<String, List<String>> footprints = new ConcurrentHashMap<>();
    private final Map<String, Map<Integer, Boolean>> ecards = new ConcurrentHashMap<>();
    private final Map<String, Map<String, DebitApp>> debitApps = new ConcurrentHashMap<>();
    /** Red envelopes once seen in the wallet: instrument_no -> {amount, name, first seen (ms)}. */
    private final Map<String, Map<String, Object[]>> envelopesSeen = new ConcurrentHashMap<>();

    static final class DebitApp {
        final String appId, appName, protocolNumber;
        final long startTime = System.currentTimeMillis();
        String asset = ASSETS[0][0];
        boolean closed;

        DebitApp(String appId, String appName, String protocolNumber) {
            this.appId = appId;
            this.appName = appName;
            this.protocolNumber = protocolNumber;
        }
    }

    MineMoreEndpoints(BackendStandIn standIn) {
        this.standIn = standIn;
    }

    void register() {
        Map<String, BackendStandIn.Endpoint> authed = standIn.authed;

        // ---- footprints ----
        authed.put("api/v1/footprint/list", (account, body) -> {
            JsonArray list = new JsonArray();
            List<String> ids = footprintsOf(account);
            synchronized (ids) {
                for (String id : ids) list.add(product(find(id), false));
            }
            JsonArray sections = new JsonArray();
            if (list.size() > 0) {
                JsonObject section = new JsonObject();
                section.addProperty("section_title", "最近浏览");
                section.add("footprints", list);
                sections.add(section);
            }
            JsonObject data = new JsonObject();
            data.add("sections", sections);
            return data;
        });
        authed.put("api/v1/footprint/remove", (account, body) -> {
            List<String> ids = footprintsOf(account);
            synchronized (ids) {
                if (str(body, "remove_all", "0").equals("1")) {
                    ids.clear();
                } else {
                    JsonElement remove = body.get("remove_ids");
                    if (remove == null || !remove.isJsonArray() || remove.getAsJsonArray().size() == 0) {
                        throw new BackendStandIn.ApiError(200, CODE_BAD_REQUEST, "请选择要删除的商品");
                    }
                    for (JsonElement e : remove.getAsJsonArray()) ids.remove(e.getAsString());
                }
            }
            return result(1);
        });
        authed.put("api/v1/similar_products", (account, body) -> {
            String[] target = find(required(body, "product_id"));
            if (target == null) throw new BackendStandIn.ApiError(200, CODE_NOT_FOUND, "商品不存在");
            JsonArray similar = new JsonArray();
            for (String[] p : PRODUCTS) if (p != target && p[5].equals("1")) similar.add(product(p, true));
            JsonObject data = new JsonObject();
            data.add("target_product", product(target, true));
            data.add("similar_products", similar);
            return data;
        });

        // ---- e-cards: list status 2 the unused, 1 the used; mark_status 1 marks used, 2 unused ----
        authed.put("api/v1/my/ecards/list", (account, body) -> {
            boolean used = str(body, "status", "2").equals("1");
            int since = intOf(str(body, "since_id", "-1"));
            int size = Math.max(1, intOf(str(body, "page_size", "20")));
            Map<Integer, Boolean> cards = ecardsOf(account);
            JsonArray list = new JsonArray();
            boolean more = false;
            synchronized (cards) {
                for (Map.Entry<Integer, Boolean> e : cards.entrySet()) {
                    if (e.getValue() != used || (since != -1 && e.getKey() <= since)) continue;
                    if (list.size() == size) {
                        more = true;
                        break;
                    }
                    list.add(ecard(e.getKey(), used));
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("title", used ? "已使用电子卡" : "电子卡");
            data.addProperty("empty_tip", used ? "暂无已使用的电子卡" : "暂无可用的电子卡");
            data.addProperty("all_card_url", "");
            data.addProperty("next_id", list.size() == 0 ? "-1"
                    : list.get(list.size() - 1).getAsJsonObject().get("card_no").getAsString());
            data.addProperty("has_more", more ? 1 : 2);
            data.add("list", list);
            return data;
        });
        authed.put("api/v1/my/ecards/mark_status", (account, body) -> {
            int status = intOf(required(body, "status"));
            if (status != 1 && status != 2) throw new BackendStandIn.ApiError(200, CODE_BAD_REQUEST, "参数错误");
            Map<Integer, Boolean> cards = ecardsOf(account);
            synchronized (cards) {
                int cardNo = intOf(required(body, "card_no"));
                if (!cards.containsKey(cardNo)) throw new BackendStandIn.ApiError(200, CODE_NOT_FOUND, "电子卡不存在");
                cards.put(cardNo, status == 1);
            }
            return result(1);
        });

        // ---- my red envelopes, from the wallet's (api/v1/pay/red_envelope_list) ----
        authed.put("api/v1/my/red_envelope/available_list", (account, body) -> {
            JsonArray list = new JsonArray();
            Map<String, Object[]> seen = syncEnvelopes(account);
            WalletEndpoints.Wallet w = standIn.wallet.wallet(account);
            synchronized (w) {
                for (String no : w.redEnvelopes.keySet()) list.add(envelope(no, seen.get(no), 1));
            }
            JsonObject data = new JsonObject();
            data.add("data_list", list);
            data.addProperty("has_more", 2);
            return data;
        });
        authed.put("api/v1/my/red_envelope/history_list", (account, body) -> {
            int status = intOf(required(body, "status"));
            int page = Math.max(1, intOf(str(body, "page_no", "1")));
            int size = Math.max(1, intOf(str(body, "page_size", "20")));
            List<JsonObject> all = new ArrayList<>();
            Map<String, Object[]> seen = syncEnvelopes(account);
            WalletEndpoints.Wallet w = standIn.wallet.wallet(account);
            if (status == 2) {
                synchronized (w) {
                    for (Map.Entry<String, Object[]> e : seen.entrySet()) {
                        if (!w.redEnvelopes.containsKey(e.getKey())) all.add(envelope(e.getKey(), e.getValue(), 2));
                    }
                }
            }
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) list.add(all.get(i));
            JsonObject data = new JsonObject();
            data.add("data_list", list);
            data.addProperty("has_more", page * size < all.size() ? 1 : 2);
            return data;
        });

        // ---- direct-debit apps ----
        authed.put("api/v1/my/setting/direct_debit_app_list", (account, body) -> {
            JsonArray list = new JsonArray();
            Map<String, DebitApp> apps = debitAppsOf(account);
            synchronized (apps) {
                for (DebitApp app : apps.values()) {
                    if (app.closed) continue;
                    JsonObject o = new JsonObject();
                    o.addProperty("icon_url", "");
                    o.addProperty("app_name", app.appName);
                    o.addProperty("app_id", app.appId);
                    o.addProperty("protocol_number", app.protocolNumber);
                    // a link whose path is the detail page's route: the app opens it natively
                    o.addProperty("config_key", standIn.baseUrl() + "auto_deduction/app_detail");
                    o.addProperty("content", "已开通");
                    list.add(o);
                }
            }
            JsonObject data = new JsonObject();
            data.add("direct_debit_app_list", list);
            return data;
        });
        authed.put("api/v1/my/setting/direct_debit_app_info", (account, body) -> {
            DebitApp app = debitApp(account, body);
            JsonArray assets = new JsonArray();
            for (String[] a : ASSETS) {
                JsonObject o = new JsonObject();
                o.addProperty("asset_code", a[0]);
                o.addProperty("asset_name", a[1]);
                assets.add(o);
            }
            JsonObject data = new JsonObject();
            data.addProperty("icon_url", "");
            data.addProperty("app_id", app.appId);
            data.addProperty("app_name", app.appName);
            data.addProperty("start_time", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(app.startTime)));
            data.addProperty("service_content", "到期自动续费，按所选账户扣款");
            data.addProperty("select_assert", app.asset);
            data.addProperty("agreement_url", standIn.baseUrl() + "agreement/privacy_policy.html");
            data.add("asset_info_list", assets);
            return data;
        });
        authed.put("api/v1/my/setting/direct_debit_app_close", (account, body) -> {
            debitApp(account, body).closed = true;
            return result(1);
        });
        authed.put("api/v1/my/setting/direct_debit_asset_update", (account, body) -> {
            DebitApp app = debitApp(account, body);
            String code = required(body, "asset_code");
            boolean known = false;
            for (String[] a : ASSETS) known |= a[0].equals(code);
            if (!known) throw new BackendStandIn.ApiError(200, CODE_NOT_FOUND, "账户不存在");
            app.asset = code;
            return result(1);
        });

        // ---- payment settings ----
        authed.put("api/v1/my/setting/disable_free_payment", (account, body) -> {
            standIn.wallet.wallet(account).passwordFree = false;
            return result(1);
        });
        authed.put("api/v2/my/setting/payment", (account, body) -> {
            WalletEndpoints.Wallet w = standIn.wallet.wallet(account);
            boolean verify = WalletEndpoints.verification(w) != 1;
            JsonArray list = new JsonArray();
            list.add(setting("支付验证", verify ? "已开启" : "未开启", "main.setting.payment_verification", 1, verify, null));
            list.add(setting("指纹支付", "", "account.security.manage_biological_auth", 2,
                    standIn.fingerprintPayUids.contains(account.uid), null));
            // the chosen amount as free_payment_info answers it
            JsonObject freeInfo = standIn.authed.get("api/v1/my/setting/free_payment_info")
                    .handle(account, new JsonObject()).getAsJsonObject();
            list.add(setting("小额免密", str(freeInfo, "select_amount", ""), "account.payment_settings.free_payment", 3,
                    w.passwordFree, str(freeInfo, "agreement_url", "")));
            list.add(setting("自动扣款", "", "account.setting.auto_deduction", 0, false, null));
            JsonObject data = new JsonObject();
            data.add("list", list);
            return data;
        });

        // ---- account and safety ----
        authed.put("api/v3/my/setting/account_and_safe", (account, body) -> {
            JsonArray first = new JsonArray();
            first.add(safeItem("手机号", WalletEndpoints.masked(account.phone), "/security/modify_binding_phone"));
            first.add(safeItem("密码管理", "", "/security/manage_password"));
            JsonArray last = new JsonArray();
            last.add(safeItem("常用设备", "", "/security/frequently_used_devices"));
            last.add(safeItem("更多安全设置", "", "/security/more_security_setting"));
            JsonArray list = new JsonArray();
            list.add(first);
            list.add(last);
            JsonObject data = new JsonObject();
            data.add("list", list);
            return data;
        });
        authed.put("api/v3/my/setting/frequently_used_devices", (account, body) -> {
            JsonArray list = new JsonArray();
            List<Map.Entry<String, JsonObject>> devices = new ArrayList<>(standIn.devices.entrySet());
            for (Map.Entry<String, JsonObject> e : devices) {
                JsonObject d = e.getValue();
                JsonObject o = new JsonObject();
                o.addProperty("category", "mobile");
                o.addProperty("id", e.getKey());
                // the stand-in cannot tell which device sends the call; a lone device is this one
                o.addProperty("is_current_device", devices.size() == 1 ? 1 : 0);
                o.addProperty("name", str(d, "device_name", str(d, "brand", "")));
                o.addProperty("type", str(d, "model", ""));
                list.add(o);
            }
            JsonObject data = new JsonObject();
            data.add("device_list", list);
            return data;
        });
    }

    private List<String> footprintsOf(BackendStandIn.Account account) {
        return footprints.computeIfAbsent(account.uid, k -> {
            List<String> ids = new ArrayList<>();
            ids.add(PRODUCTS[0][0]);
            ids.add(PRODUCTS[2][0]);
            return ids;
        });
    }

    private Map<Integer, Boolean> ecardsOf(BackendStandIn.Account account) {
        return ecards.computeIfAbsent(account.uid, k -> {
            Map<Integer, Boolean> cards = new LinkedHashMap<>();
            cards.put(1001, false);
            return cards;
        });
    }

    private Map<String, DebitApp> debitAppsOf(BackendStandIn.Account account) {
        return debitApps.computeIfAbsent(account.uid, k -> {
            Map<String, DebitApp> apps = new LinkedHashMap<>();
            DebitApp app = new DebitApp("APP2001", "视频会员", "DD" + account.uid + "01");
            apps.put(app.protocolNumber, app);
            return apps;
        });
    }

    /** The open direct-debit app the body names by app_id and protocol_number. */
    private DebitApp debitApp(BackendStandIn.Account account, JsonObject body) throws BackendStandIn.ApiError {
        Map<String, DebitApp> apps = debitAppsOf(account);
        synchronized (apps) {
            DebitApp app = apps.get(required(body, "protocol_number"));
            if (app == null || app.closed || !app.appId.equals(str(body, "app_id", ""))) {
                throw new BackendStandIn.ApiError(200, CODE_NOT_FOUND, "自动扣款服务不存在或已关闭");
            }
            return app;
        }
    }

    /** Records the wallet's red envelopes not seen before; returns all ever seen, in order. */
    private Map<String, Object[]> syncEnvelopes(BackendStandIn.Account account) {
        Map<String, Object[]> seen = envelopesSeen.computeIfAbsent(account.uid, k -> new LinkedHashMap<>());
        WalletEndpoints.Wallet w = standIn.wallet.wallet(account);
        synchronized (w) {
            for (Map.Entry<String, Object[]> e : w.redEnvelopes.entrySet()) {
                if (!seen.containsKey(e.getKey())) {
                    seen.put(e.getKey(), new Object[]{e.getValue()[0], e.getValue()[1], System.currentTimeMillis()});
                }
            }
            return new LinkedHashMap<>(seen);
        }
    }

    private static JsonObject envelope(String no, Object[] e, int status) {
        String amount = WalletEndpoints.money((Double) e[0]);
        long begin = (Long) e[2];
        JsonObject o = new JsonObject();
        o.addProperty("packet_no", no);
        o.addProperty("packet_name", (String) e[1]);
        o.addProperty("status", status);
        o.addProperty("packet_amount", amount);
        o.addProperty("min_order_amount", amount);
        o.addProperty("product_category", 0);
        o.addProperty("product_category_name", "全场通用");
        o.addProperty("begin_date_time", begin);
        o.addProperty("end_date_time", begin + 30 * DAY);
        o.addProperty("bless_words", "");
        o.addProperty("member_id", 0);
        o.addProperty("rule_desc", "单笔订单满" + amount + "可用");
        o.addProperty("status_desc", status == 1 ? "可用" : "已使用");
        o.addProperty("link_url", "");
        return o;
    }

    private static JsonObject ecard(int cardNo, boolean used) {
        JsonObject o = new JsonObject();
        o.addProperty("card_no", cardNo);
        o.addProperty("status", 1);
        o.addProperty("is_mark_used", used ? 1 : 2);
        o.addProperty("has_expiring_soon", 2);
        o.addProperty("link_url", "");
        o.addProperty("amount", 100.0);
        o.addProperty("title", "购物卡 100元");
        o.addProperty("icon", "");
        o.addProperty("end_time", System.currentTimeMillis() + 365 * DAY);
        return o;
    }

    private static String[] find(String productId) {
        for (String[] p : PRODUCTS) if (p[0].equals(productId)) return p;
        return null;
    }

    private JsonObject product(String[] p, boolean withMarket) {
        JsonObject o = new JsonObject();
        o.addProperty("product_id", p[0]);
        o.addProperty("app_name", p[1]);
        o.addProperty("image", "");
        o.addProperty("title", p[2]);
        o.addProperty("price", p[3]);
        o.addProperty("status", Integer.parseInt(p[5]));
        o.addProperty("link_url", standIn.baseUrl() + "mall/product/" + p[0] + ".html");
        if (withMarket) {
            o.addProperty("market_price", p[4]);
            o.addProperty("sales", p[6]);
        }
        return o;
    }

    /** A payment setting row; configKey is the app's route key of the row's page. */
    private static JsonObject setting(String title, String content, String configKey, int type, boolean open, String agreementUrl) {
        JsonObject o = new JsonObject();
        o.addProperty("title", title);
        o.addProperty("content", content);
        o.addProperty("config_key", configKey);
        o.addProperty("type", type);
        o.addProperty("is_open", open ? 1 : 0);
        if (agreementUrl != null) o.addProperty("agreement_url", agreementUrl);
        return o;
    }

    private static JsonObject safeItem(String title, String content, String route) {
        JsonObject o = new JsonObject();
        o.addProperty("title", title);
        o.addProperty("content", content);
        o.addProperty("config_key", "https://m.route-host.example" + route);
        o.addProperty("edit_person_self", 1);
        return o;
    }
}
