// Backend stand-in, search part: the words offered before typing, the suggestions while typing and
// the products and apps found for a keyword; kept in memory, never a real backend.
package com.fenlarex.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static com.fenlarex.server.BackendStandIn.str;

/**
 * State: a small catalogue of products {spu_code, name, price, sold} and apps {app_id, title,
 * fee remark}. A keyword matches an entry whose name contains it (the match range is sent back for
 * highlighting). When a search finds nothing in a group, search_more answers with the first entries
 * of that group, flagged is_recommend_* = 1 (picked by hand, not found).
 */
final class SearchEndpoints {

    /** The scene of the all-apps page's search, which looks in the enterprise's app groups (HomeEndpoints). */
    private static final String ALL_APPS_SCENE = "2";

    private final BackendStandIn standIn;

    private final List<String[]> products = new ArrayList<>();
    private final List<String[]> apps = new ArrayList<>();

    SearchEndpoints(BackendStandIn standIn) {
        this.standIn = standIn;
        products.add(new String[]{"SPU1001", "体检套餐 基础版", "399.00", "128"});
        products.add(new String[]{"SPU1002", "体检套餐 深度版", "899.00", "56"});
        products.add(new String[]{"SPU1003", "电影票 通兑券", "39.90", "2310"});
        products.add(new String[]{"SPU1004", "咖啡 月卡", "199.00", "87"});
        apps.add(new String[]{"11", "积分商城", ""});
        apps.add(new String[]{"12", "电影票", ""});
        apps.add(new String[]{"13", "体检预约", "按次收费"});
    }

    void register() {
        standIn.authed.put("api/v1/search/entry", (account, body) -> {
            JsonArray list = new JsonArray();
            for (String[] a : apps) {
                JsonObject item = new JsonObject();
                item.addProperty("app_id", Integer.parseInt(a[0]));
                item.addProperty("title", a[1]);
                item.addProperty("link_url", appLink(a));
                list.add(item);
            }
            JsonObject data = new JsonObject();
            data.add("data_list", list);
            return data;
        });
        standIn.authed.put("api/v1/search/searching", (account, body) -> {
            String key = str(body, "key_word", "").trim();
            if (ALL_APPS_SCENE.equals(str(body, "scene", "1"))) {
                JsonObject data = new JsonObject();
                data.add("app_list", standIn.home.findApps(account, key));
                data.add("suggest_product_list", new JsonArray());
                data.addProperty("product_link_url", "");
                return data;
            }
            JsonArray suggests = new JsonArray();
            JsonArray appList = new JsonArray();
            if (!key.isEmpty()) {
                for (String[] p : products) {
                    int at = p[1].indexOf(key);
                    if (at < 0) continue;
                    JsonObject item = new JsonObject();
                    item.addProperty("title", p[1]);
                    item.addProperty("match_start", at);
                    item.addProperty("match_end", at + key.length());
                    item.addProperty("link_url", productLink(p));
                    item.addProperty("product_count", 1);
                    suggests.add(item);
                }
                for (String[] a : apps) {
                    int at = a[1].indexOf(key);
                    if (at < 0) continue;
                    JsonObject item = app(a);
                    item.addProperty("match_start", at);
                    item.addProperty("match_end", at + key.length());
                    appList.add(item);
                }
            }
            JsonObject data = new JsonObject();
            data.add("app_list", appList);
            data.add("suggest_product_list", suggests);
            data.addProperty("product_link_url", suggests.size() == 0 ? "" : standIn.baseUrl() + "mall/search.html?key_word=" + key);
            return data;
        });
        standIn.authed.put("api/v1/search/search_more", (account, body) -> {
            String key = str(body, "key_word", "").trim();
            // all apps' search: the enterprise's apps only, nothing put in when none is found
            if (ALL_APPS_SCENE.equals(str(body, "scene", "1"))) {
                JsonObject data = new JsonObject();
                data.add("product_list", new JsonArray());
                data.add("app_list", standIn.home.findApps(account, key));
                data.addProperty("is_recommend_product", 0);
                data.addProperty("is_recommend_app", 0);
                data.addProperty("product_link_url", "");
                return data;
            }
            JsonArray productList = new JsonArray();
            JsonArray appList = new JsonArray();
            for (String[] p : products) if (!key.isEmpty() && p[1].contains(key)) productList.add(product(p));
            for (String[] a : apps) if (!key.isEmpty() && a[1].contains(key)) appList.add(app(a));
            boolean recommendProduct = productList.size() == 0;
            boolean recommendApp = appList.size() == 0;
            if (recommendProduct) productList.add(product(products.get(0)));
            if (recommendApp) appList.add(app(apps.get(0)));
            JsonObject data = new JsonObject();
            data.add("product_list", productList);
            data.add("app_list", appList);
            data.addProperty("is_recommend_product", recommendProduct ? 1 : 0);
            data.addProperty("is_recommend_app", recommendApp ? 1 : 0);
            data.addProperty("product_link_url", standIn.baseUrl() + "mall/search.html?key_word=" + key);
            return data;
        });
    }

    private JsonObject product(String[] p) {
        JsonObject item = new JsonObject();
        item.addProperty("spu_code", p[0]);
        item.addProperty("product_name", p[1]);
        item.addProperty("product_title", p[1]);
        item.addProperty("product_sell_price", p[2]);
        item.addProperty("product_sell_num", Integer.parseInt(p[3]));
        item.addProperty("product_stock", 100);
        item.addProperty("image", "");
        item.addProperty("link_url", productLink(p));
        return item;
    }

    private JsonObject app(String[] a) {
        JsonObject item = new JsonObject();
        item.addProperty("app_id", Integer.parseInt(a[0]));
        item.addProperty("title", a[1]);
        item.addProperty("image", "");
        item.addProperty("link_url", appLink(a));
        item.addProperty("action_type", 1);
        item.addProperty("foot_remark", a[2]);
        return item;
    }

    private String productLink(String[] p) {
        return standIn.baseUrl() + "mall/product/" + p[0] + ".html";
    }

    private String appLink(String[] a) {
        return standIn.baseUrl() + "apps/" + a[0] + ".html";
    }
}
