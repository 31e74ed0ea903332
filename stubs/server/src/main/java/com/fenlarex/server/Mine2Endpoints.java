// Backend stand-in, mine2 part: payment verification (v3), the customer-service centre, the avatar,
// the Mine tab's sections, my orders and the transfer history / recent payees; kept in memory, never a real backend.
package com.fenlarex.server;

import com.fenlarex.server.BackendStandIn.Account;
import com.fenlarex.server.BackendStandIn.ApiError;
import com.fenlarex.server.WalletEndpoints.Deal;
import com.fenlarex.server.WalletEndpoints.Order;
import com.fenlarex.server.WalletEndpoints.Wallet;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static com.fenlarex.server.BackendStandIn.CODE_BAD_REQUEST;
import static com.fenlarex.server.BackendStandIn.intOf;
import static com.fenlarex.server.BackendStandIn.required;
import static com.fenlarex.server.BackendStandIn.result;
import static com.fenlarex.server.BackendStandIn.str;

/**
 * State: per account, the avatar URL it saved and the Mine tab's sections; the service centre's notice.
 * Everything else is read from the wallet part: the
 * pay verification flag (the v3 switch sets the same flag as v1), the cash-desk orders (my orders,
 * newest first; there are no history orders), and the transfer deals (the transfer history, and
 * the recent payees taken from the outgoing ones).
 */
final class Mine2Endpoints {

    private final BackendStandIn standIn;
    private final Map<String, String> avatarByUid = new ConcurrentHashMap<>();
    /** The Mine tab's sections of each account (api/v4/my/center): uid -> section -> items {title, subtitle, link}. */
    private final Map<String, Map<String, List<String[]>>> myCenterByUid = new ConcurrentHashMap<>();
    /** The service centre's notice: {link, titles...}; none by default. */
    private volatile String[] serviceNotice = {""};

    Mine2Endpoints(BackendStandIn standIn) {
        this.standIn = standIn;
    }

    void register() {
        standIn.authed.put("api/v3/my/setting/pay_verification", (account, body) -> {
            standIn.wallet.chooseVerification(account, intOf(required(body, "pay_verification")));
            return result(1);
        });
        standIn.authed.put("api/v1/customer_center/index", (account, body) -> customerService());
        standIn.authed.put("api/v1/my/avatar", (account, body) -> {
            avatarByUid.put(account.uid, required(body, "avatar"));
            return result(1);
        });
        standIn.authed.put("api/v1/my/order/all_order_section", (account, body) -> {
            JsonArray sections = new JsonArray();
            sections.add(section("全部订单", -1));
            sections.add(section("待付款", 3));
            sections.add(section("交易成功", 2));
            JsonObject data = new JsonObject();
            data.add("order_section_list", sections);
            return data;
        });
        standIn.authed.put("api/v1/my/order/list", (account, body) -> orders(account, body));
        standIn.authed.put("api/v1/my/history_order/list", (account, body) -> page(new ArrayList<>(), body, ""));
        standIn.authed.put("api/v1/transfer/list", (account, body) -> {
            List<JsonObject> records = new ArrayList<>();
            for (Deal d : transferDeals(account)) {
                JsonObject r = new JsonObject();
                r.addProperty("id", d.id);
                r.addProperty("name", d.tradingSide);
                r.addProperty("avatar", "");
                r.addProperty("amount", (d.type == 2 ? "-" : "+") + WalletEndpoints.money(d.amount));
                r.addProperty("tag", "转账");
                r.addProperty("deal_time", d.time);
                r.addProperty("trans_type", "积分");
                r.addProperty("reason", d.reason);
                r.addProperty("detail", d.details);
                records.add(r);
            }
            int since = intOf(str(body, "since_id", "-1"));
            int count = intOf(str(body, "count", "20"));
            int start = since < 0 ? 0 : since;
            JsonArray list = new JsonArray();
            for (int i = start; i < records.size() && i < start + count; i++) list.add(records.get(i));
            JsonObject data = new JsonObject();
            data.addProperty("next_id", start + list.size());
            data.add("list", list);
            return data;
        });
        standIn.authed.put("api/v1/transfer/persons", (account, body) -> {
            Map<String, JsonObject> persons = new LinkedHashMap<>();
            for (Deal d : transferDeals(account)) {
                if (d.type != 2 || persons.containsKey(d.tradingSide)) continue;
                Account payee = byName(d.tradingSide);
                if (payee == null) continue;
                JsonObject p = new JsonObject();
                p.addProperty("emp_id", payee.uid);
                p.addProperty("emp_code", payee.staffNo == null ? "" : payee.staffNo);
                p.addProperty("emp_name", payee.name);
                p.addProperty("avatar", avatarByUid.getOrDefault(payee.uid, ""));
                p.addProperty("dept_name", "");
                persons.put(d.tradingSide, p);
            }
            JsonArray list = new JsonArray();
            persons.values().forEach(list::add);
            JsonObject data = new JsonObject();
            data.add("persons", list);
            data.addProperty("address_book_url", "");
            data.addProperty("show_emp_code", 1);
            return data;
        });
    }

    private JsonObject customerService() {
        JsonObject data = new JsonObject();
        data.addProperty("cs_telephone", "4000000000");
        data.addProperty("is_need_feed_back", 1);
        data.addProperty("is_need_tel_service", 1);
        data.addProperty("is_need_online_service", 1);
        JsonObject announcement = new JsonObject();
        String[] notice = serviceNotice;
        announcement.addProperty("link_url", notice[0]);
        JsonArray titles = new JsonArray();
        for (int i = 1; i < notice.length; i++) titles.add(notice[i]);
        announcement.add("titles", titles);
        data.add("announcement", announcement);
        JsonArray values = new JsonArray();
        values.add(entry("账户与安全", "main.setting.to_security_index"));
        values.add(entry("支付问题", "common.customer_center.feedback"));
        JsonObject categories = new JsonObject();
        categories.addProperty("section_name", "常见问题");
        categories.add("values", values);
        JsonObject floor = new JsonObject();
        floor.add("categories", categories);
        JsonArray floors = new JsonArray();
        floors.add(floor);
        data.add("floors", floors);
        return data;
    }

    private static JsonObject entry(String title, String link) {
        JsonObject v = new JsonObject();
        v.addProperty("title", title);
        v.addProperty("image", "");
        v.addProperty("link_url", link);
        return v;
    }

    void addMineItem(Account account, String section, String[] item) {
        myCenterByUid.computeIfAbsent(account.uid, k -> new ConcurrentHashMap<>())
                .computeIfAbsent(section, k -> new java.util.concurrent.CopyOnWriteArrayList<>())
                .add(item);
    }

    void setServiceNotice(String link, String... titles) {
        String[] notice = new String[titles.length + 1];
        notice[0] = link;
        System.arraycopy(titles, 0, notice, 1, titles.length);
        serviceNotice = notice;
    }

    /**
     * The Mine tab's sections that the account's state holds (api/v4/my/center), in the shapes
     * MyCenterEntity reads; each item is {title, subtitle, link}, and a single entry is the last one set.
     */
    void addMyCenterSections(Account account, JsonObject data) {
        Map<String, List<String[]>> sections = myCenterByUid.getOrDefault(account.uid, Map.of());
        for (String name : new String[]{"card_package", "privileges", "services", "banners", "aggregations"}) {
            JsonArray list = new JsonArray();
            for (String[] item : sections.getOrDefault(name, List.of())) {
                int n = list.size() + 1;
                String icon = standIn.baseUrl() + "gfs/mine/" + name + "_" + n + ".png";
                JsonObject o;
                if (name.equals("card_package")) {
                    o = obj("title", item[0], "balance", item[1], "icon", icon);
                    o.addProperty("type", 1);
                } else if (name.equals("privileges")) {
                    o = obj("name", item[0], "desc", item[1], "icon", icon);
                } else if (name.equals("banners")) {
                    o = obj("title", item[0], "image", icon);
                    o.addProperty("id", n);
                    o.addProperty("width", 690);
                    o.addProperty("height", 200);
                } else {
                    o = obj("title", item[0], "icon", icon);
                }
                o.addProperty("link_url", item[2]);
                list.add(o);
            }
            data.add(name, list);
        }
        List<String[]> encourages = sections.get("encourage");
        if (encourages != null) {
            JsonArray items = new JsonArray();
            for (String[] item : encourages) items.add(obj("title", item[0], "subtitle", item[1], "link_url", item[2]));
            JsonObject encourage = obj("title", "我的激励", "icon_image", "", "link_url", "");
            encourage.add("items", items);
            data.add("encourage", encourage);
        }
        String[] meal = last(sections, "enterprise_meal");
        if (meal != null) data.add("enterprise_meal", obj("title", meal[0], "sub_title", meal[1], "link_url", meal[2]));
        String[] sign = last(sections, "sign_entry");
        if (sign != null) data.add("sign_entry", obj("image_url", standIn.baseUrl() + "gfs/mine/sign.png", "link_url", sign[2]));
        String[] survey = last(sections, "app_survey_entry");
        if (survey != null) {
            data.addProperty("app_survey_entry_image", standIn.baseUrl() + "gfs/mine/survey.png");
            data.addProperty("app_survey_entry_url", survey[2]);
        }
        String[] manager = last(sections, "manager_link_url");
        data.addProperty("manager_link_url", manager == null ? "" : manager[2]);
    }

    private static String[] last(Map<String, List<String[]>> sections, String name) {
        List<String[]> items = sections.get(name);
        return items == null || items.isEmpty() ? null : items.get(items.size() - 1);
    }

    /** An object of the given key, value pairs. */
    private static JsonObject obj(String... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) o.addProperty(pairs[i], pairs[i + 1]);
        return o;
    }

    private static JsonObject section(String name, int type) {
        JsonObject s = new JsonObject();
        s.addProperty("name", name);
        s.addProperty("type", type);
        return s;
    }

    /** The account's cash-desk orders in the given section (-1 all, 2 paid, 3 unpaid) whose desc holds the key. */
    private JsonObject orders(Account account, JsonObject body) {
        int section = intOf(str(body, "order_section_type", "-1"));
        List<JsonObject> list = new ArrayList<>();
        for (Order o : standIn.wallet.ordersByTrace.values()) {
            if (o.account != account) continue;
            int payStatus = o.status == 1 ? 2 : 3;
            if (section != -1 && section != payStatus) continue;
            // the order search sends its words as key
            if (!o.desc.contains(str(body, "key", ""))) continue;
            JsonObject item = new JsonObject();
            item.addProperty("id", o.traceId);
            item.addProperty("desc", o.desc);
            item.addProperty("price_or_name", o.desc);
            item.addProperty("total_price", WalletEndpoints.money(o.amount));
            item.addProperty("pay_status", payStatus);
            item.addProperty("status", o.status == 1 ? "交易成功" : "待付款");
            item.addProperty("order_section_name", "商城");
            // unpaid: its cash desk; paid: the detail of the deal that paid it
            item.addProperty("orderdetail_url", o.status == 1
                    ? "gatgive://page.gat/native?config_key=welfare.income_list.to_detail&id=" + o.dealId + "&type=2"
                    : "gatgive://page.gat/native?name=cash_desk&query_string=" + o.params);
            list.add(0, item);
        }
        return page(list, body, String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - 1));
    }

    /** One page from since_id (an index; -1 is the start), with the count still left after it. */
    private static JsonObject page(List<JsonObject> all, JsonObject body, String year) {
        int since = intOf(str(body, "since_id", "-1"));
        int count = intOf(str(body, "count", "20"));
        int start = since < 0 ? 0 : since;
        JsonArray list = new JsonArray();
        for (int i = start; i < all.size() && i < start + count; i++) list.add(all.get(i));
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("next_id", start + list.size());
        data.addProperty("remain_count", Math.max(0, all.size() - start - list.size()));
        data.addProperty("year", year);
        data.addProperty("is_exist_history_order", 0);
        return data;
    }

    private List<Deal> transferDeals(Account account) {
        List<Deal> deals = new ArrayList<>();
        Wallet w = standIn.wallet.wallet(account);
        synchronized (w) {
            for (Deal d : w.deals) {
                if ("转账".equals(d.kind)) deals.add(d);
            }
        }
        return deals;
    }

    private Account byName(String name) {
        for (Account a : standIn.accountsByPhone.values()) {
            if (name.equals(a.name)) return a;
        }
        return null;
    }
}
