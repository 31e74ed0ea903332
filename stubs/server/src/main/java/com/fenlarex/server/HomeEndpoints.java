// Backend stand-in, home part: the enterprise profile, the native home page (apps, floors,
// recommendations, welfare header), search titles, the workplace tabs and the mall's cart badge;
// kept in memory by BackendStandIn, never a real backend.
package com.fenlarex.server;

import com.fenlarex.server.BackendStandIn.Account;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static com.fenlarex.server.BackendStandIn.DEFAULT_ENTERPRISE;
import static com.fenlarex.server.BackendStandIn.intOf;
import static com.fenlarex.server.BackendStandIn.required;
import static com.fenlarex.server.BackendStandIn.result;
import static com.fenlarex.server.BackendStandIn.str;

/**
 * State: per enterprise id, its profile flags (template type, watermark) and its home page: the
 * apps and topics (floors default_apps / default_topics of home/apps), the optional default_expand
 * and default_welfares floors and the floors array of home/floors, and the recommendation list
 * that home/recommend gives out REC_PAGE items a page; an enterprise without a home of its own
 * gets the default one at its first request. Per account: the recommendations it clicked
 * (home/recommend/action, in order) and the goods in its shopping cart. Search titles by scene;
 * the workplace tabs {type, title, link path} and its two bar items; the one-key login's
 * verify_type (1 MobTech: there is no carrier login here, 2 would pick the carrier SDK). The home
 * header's welfare total is the account's points balance in the wallet, its theme picture set per enterprise.
 */
final class HomeEndpoints {

    static final int REC_PAGE = 10;

    private final BackendStandIn standIn;

    static final class Home {
        final List<JsonObject> apps = new ArrayList<>();
        final List<JsonObject> topics = new ArrayList<>();
        JsonObject expand;
        JsonObject welfares;
        JsonArray floors = new JsonArray();
        String recommendTitle = "为你推荐";
        final List<JsonObject> recommend = new ArrayList<>();
        /** All apps: {title, apps[]} per group. */
        JsonArray appGroups = new JsonArray();
        /** The second floor's page, a path on the stand-in; null for none. */
        String secondFloorPath;
        /** Whether the welfare header has its theme picture (gfs/enterprise/<id>/welfare_bg.png). */
        boolean welfareBg;
    }

    private final Map<String, Home> homes = new ConcurrentHashMap<>();
    /** Enterprise id -> {template_type, show_water_mark}. */
    private final Map<String, int[]> profileFlags = new ConcurrentHashMap<>();
    private final Map<String, List<String>> recommendActionsByUid = new ConcurrentHashMap<>();
    private final Map<String, Integer> cartCountByUid = new ConcurrentHashMap<>();
    /** Uid -> the app ids the account chose as its own, in order (its enterprise's first group until it saves). */
    private final Map<String, List<Integer>> myAppIdsByUid = new ConcurrentHashMap<>();
    private final Map<String, List<String>> searchTitlesByScene = new ConcurrentHashMap<>();
    private final List<String[]> workTabs = new ArrayList<>(Arrays.asList(
            new String[]{"1", "企业文化", "workplace/culture.html"},
            new String[]{"4", "会议", "workplace/meeting.html"}));
    private volatile int oneKeyVerifyType = 1;

    HomeEndpoints(BackendStandIn standIn) {
        this.standIn = standIn;
        searchTitlesByScene.put("1", Arrays.asList("积分商城", "体检套餐", "电影票"));
    }

    // ---- controls (through BackendStandIn) ----

    Home home(String enterpriseId) {
        return homes.computeIfAbsent(enterpriseId, id -> defaultHome());
    }

    void setApps(String enterpriseId, String appsJson) {
        Home home = home(enterpriseId);
        synchronized (home) {
            home.apps.clear();
            for (JsonElement e : JsonParser.parseString(appsJson).getAsJsonArray()) home.apps.add(e.getAsJsonObject());
        }
    }

    void setTopics(String enterpriseId, String topicsJson) {
        Home home = home(enterpriseId);
        synchronized (home) {
            home.topics.clear();
            for (JsonElement e : JsonParser.parseString(topicsJson).getAsJsonArray()) home.topics.add(e.getAsJsonObject());
        }
    }

    /** floorsJson: the floors array; expandJson and welfaresJson: those floors, or null for none. */
    void setFloors(String enterpriseId, String floorsJson, String expandJson, String welfaresJson) {
        Home home = home(enterpriseId);
        synchronized (home) {
            home.floors = JsonParser.parseString(floorsJson).getAsJsonArray();
            home.expand = expandJson == null ? null : JsonParser.parseString(expandJson).getAsJsonObject();
            home.welfares = welfaresJson == null ? null : JsonParser.parseString(welfaresJson).getAsJsonObject();
        }
    }

    void addRecommend(String enterpriseId, int id, String title, String subTitle, String linkPath) {
        Home home = home(enterpriseId);
        JsonObject item = recommendItem(id, title, linkPath);
        item.addProperty("sub_title", subTitle);
        synchronized (home) {
            home.recommend.add(item);
        }
    }

    void clearRecommend(String enterpriseId) {
        Home home = home(enterpriseId);
        synchronized (home) {
            home.recommend.clear();
        }
    }

    /** groupsJson: [{title, apps: [{id, title, link_path, status (1 new, default 2)}]}]. */
    void setAppGroups(String enterpriseId, String groupsJson) {
        Home home = home(enterpriseId);
        JsonArray groups = new JsonArray();
        for (JsonElement g : JsonParser.parseString(groupsJson).getAsJsonArray()) {
            JsonObject group = g.getAsJsonObject();
            JsonArray apps = new JsonArray();
            for (JsonElement a : group.getAsJsonArray("apps")) {
                JsonObject app = a.getAsJsonObject();
                JsonObject entry = groupApp(app.get("id").getAsInt(), app.get("title").getAsString(), str(app, "link_path", ""));
                entry.addProperty("status", intOf(str(app, "status", "2")));
                apps.add(entry);
            }
            JsonObject copy = new JsonObject();
            copy.addProperty("title", group.get("title").getAsString());
            copy.add("apps", apps);
            groups.add(copy);
        }
        synchronized (home) {
            home.appGroups = groups;
        }
    }

    void setWelfareBackground(String enterpriseId, boolean shown) {
        Home home = home(enterpriseId);
        synchronized (home) {
            home.welfareBg = shown;
        }
    }

    void setSecondFloor(String enterpriseId, String linkPath) {
        Home home = home(enterpriseId);
        synchronized (home) {
            home.secondFloorPath = linkPath;
        }
    }

    List<Integer> myAppIds(Account account) {
        return new ArrayList<>(myAppIdsByUid.getOrDefault(account.uid, new ArrayList<>()));
    }

    /** The enterprise's apps whose title holds key, as the search answers apps; none for an empty key. */
    JsonArray findApps(Account account, String key) {
        Home home = home(enterpriseOf(account)[0]);
        JsonArray found = new JsonArray();
        synchronized (home) {
            for (JsonElement g : home.appGroups) {
                for (JsonElement a : g.getAsJsonObject().getAsJsonArray("apps")) {
                    JsonObject app = a.getAsJsonObject();
                    String title = app.get("title").getAsString();
                    int at = key.isEmpty() ? -1 : title.indexOf(key);
                    if (at < 0) continue;
                    JsonObject item = new JsonObject();
                    item.addProperty("app_id", app.get("id").getAsInt());
                    item.addProperty("title", title);
                    item.addProperty("image", app.get("image").getAsString());
                    item.addProperty("link_url", app.get("link_url").getAsString());
                    item.addProperty("action_type", 1);
                    item.addProperty("foot_remark", "");
                    item.addProperty("match_start", at);
                    item.addProperty("match_end", at + key.length());
                    found.add(item);
                }
            }
        }
        return found;
    }

    void setProfileFlags(String enterpriseId, int templateType, boolean showWatermark) {
        profileFlags.put(enterpriseId, new int[]{templateType, showWatermark ? 1 : 0});
    }

    List<String> recommendActions(Account account) {
        List<String> list = recommendActionsByUid.get(account.uid);
        if (list == null) return new ArrayList<>();
        synchronized (list) {
            return new ArrayList<>(list);
        }
    }

    void setCartCount(Account account, int count) {
        cartCountByUid.put(account.uid, count);
    }

    void setSearchTitles(int scene, List<String> titles) {
        searchTitlesByScene.put(String.valueOf(scene), new ArrayList<>(titles));
    }

    void setWorkTabs(List<String[]> tabs) {
        synchronized (workTabs) {
            workTabs.clear();
            workTabs.addAll(tabs);
        }
    }

    void setOneKeyVerifyType(int type) {
        oneKeyVerifyType = type;
    }

    // ---- endpoints ----

    void register() {
        standIn.authed.put("api/v1/enterprise/info", (account, body) -> {
            String[] enterprise = enterpriseOf(account);
            int[] flags = profileFlags.getOrDefault(enterprise[0], new int[]{1, 0});
            JsonObject data = new JsonObject();
            data.addProperty("enterprise_id", Integer.parseInt(enterprise[0]));
            data.addProperty("company_name", enterprise[1]);
            data.addProperty("company_logo", standIn.baseUrl() + "gfs/enterprise/" + enterprise[0] + "/logo.png");
            data.addProperty("template_type", flags[0]);
            data.addProperty("show_work_no", 1);
            data.addProperty("show_group_architecture", 1);
            data.addProperty("exist_healths", 0);
            data.addProperty("show_water_mark", flags[1]);
            return data;
        });
        standIn.authed.put("api/v1/home/welfare_info", (account, body) -> welfareInfo(account));
        standIn.authed.put("api/v1/home/apps", (account, body) -> {
            Home home = home(enterpriseOf(account)[0]);
            JsonArray floors = new JsonArray();
            synchronized (home) {
                floors.add(floor("default_topics", "", home.topics));
                floors.add(floor("default_apps", "", home.apps));
            }
            JsonObject data = new JsonObject();
            data.addProperty("index", 0);
            data.add("header", welfareInfo(account));
            data.add("floors", floors);
            return data;
        });
        standIn.authed.put("api/v1/home/floors", (account, body) -> {
            Home home = home(enterpriseOf(account)[0]);
            JsonObject data = new JsonObject();
            synchronized (home) {
                if (home.expand != null) data.add("default_expand", home.expand.deepCopy());
                if (home.welfares != null) data.add("default_welfares", home.welfares.deepCopy());
                data.add("floors", home.floors.deepCopy());
            }
            return data;
        });
        // page 1 is the first REC_PAGE items; a page past the end is empty with has_more false
        standIn.authed.put("api/v1/home/recommend", (account, body) -> {
            int page = Math.max(1, intOf(str(body, "page", "1")));
            Home home = home(enterpriseOf(account)[0]);
            JsonArray list = new JsonArray();
            boolean hasMore;
            String title;
            synchronized (home) {
                int from = (page - 1) * REC_PAGE;
                for (int i = from; i < Math.min(from + REC_PAGE, home.recommend.size()); i++) {
                    list.add(home.recommend.get(i).deepCopy());
                }
                hasMore = from + REC_PAGE < home.recommend.size();
                title = home.recommendTitle;
            }
            JsonObject data = new JsonObject();
            data.addProperty("title", title);
            data.addProperty("has_more", hasMore);
            data.add("data_list", list);
            return data;
        });
        standIn.authed.put("api/v1/home/recommend/action", (account, body) -> {
            String id = required(body, "id");
            List<String> list = recommendActionsByUid.computeIfAbsent(account.uid, k -> new ArrayList<>());
            synchronized (list) {
                list.add(id);
            }
            return result(1);
        });
        standIn.authed.put("api/v1/home/all_apps", (account, body) -> {
            Home home = home(enterpriseOf(account)[0]);
            JsonArray mine = new JsonArray();
            JsonArray groups;
            synchronized (home) {
                groups = home.appGroups.deepCopy();
            }
            List<Integer> ids = myAppIdsByUid.get(account.uid);
            if (ids == null && groups.size() > 0) {
                ids = new ArrayList<>();
                for (JsonElement a : groups.get(0).getAsJsonObject().getAsJsonArray("apps")) ids.add(a.getAsJsonObject().get("id").getAsInt());
            }
            for (int id : ids == null ? new ArrayList<Integer>() : ids) {
                for (JsonElement g : groups) {
                    for (JsonElement a : g.getAsJsonObject().getAsJsonArray("apps")) {
                        if (a.getAsJsonObject().get("id").getAsInt() == id) mine.add(a.deepCopy());
                    }
                }
            }
            JsonObject myApp = new JsonObject();
            myApp.addProperty("title", "我的应用");
            myApp.add("apps", mine);
            JsonObject data = new JsonObject();
            data.add("caption_list", groups);
            data.add("my_app", myApp);
            data.addProperty("app_show_num", 9);
            return data;
        });
        // the account's own apps, comma-separated ids in their order
        standIn.authed.put("api/v1/home/edit_apps", (account, body) -> {
            List<Integer> ids = new ArrayList<>();
            for (String id : str(body, "my_app_ids", "").split(",")) if (!id.trim().isEmpty()) ids.add(Integer.parseInt(id.trim()));
            myAppIdsByUid.put(account.uid, ids);
            return result(1);
        });
        standIn.authed.put("api/v1/home/second_floor", (account, body) -> {
            Home home = home(enterpriseOf(account)[0]);
            String path;
            synchronized (home) {
                path = home.secondFloorPath;
            }
            JsonObject data = new JsonObject();
            data.addProperty("status", path == null ? 0 : 1);
            data.addProperty("url", path == null ? "" : standIn.baseUrl() + path);
            return data;
        });
        // the search box's own title per scene; none here, so the app shows its built-in hint
        standIn.authed.put("api/v1/search/config", (account, body) -> {
            JsonObject data = new JsonObject();
            data.addProperty("search_title", "");
            return data;
        });
        standIn.authed.put("api/v1/search/titles", (account, body) -> {
            JsonArray titles = new JsonArray();
            for (String t : searchTitlesByScene.getOrDefault(str(body, "scene", "1"), new ArrayList<>())) titles.add(t);
            JsonObject data = new JsonObject();
            data.add("search_titles", titles);
            return data;
        });
        standIn.authed.put("api/v1/workplace/tabs", (account, body) -> {
            JsonArray tabs = new JsonArray();
            synchronized (workTabs) {
                for (String[] t : workTabs) {
                    JsonObject tab = new JsonObject();
                    tab.addProperty("type", Integer.parseInt(t[0]));
                    tab.addProperty("title", t[1]);
                    tab.addProperty("url", t[2].isEmpty() ? "" : standIn.baseUrl() + t[2]);
                    tabs.add(tab);
                }
            }
            JsonObject recommend = new JsonObject();
            recommend.add("sign_in", barItem("签到", standIn.baseUrl() + "workplace/sign_in.html", "gfs/workplace/sign_in.png"));
            recommend.add("address_book", barItem("通讯录", "gatgive://page.gat/native?name=address_book", "gfs/workplace/address_book.png"));
            JsonObject data = new JsonObject();
            data.add("recommend", recommend);
            data.add("other_tabs", tabs);
            return data;
        });
        standIn.authed.put("api/v1/mall/shopping_cart_num", (account, body) -> {
            JsonObject data = new JsonObject();
            data.addProperty("icon", standIn.baseUrl() + "gfs/mall/cart.png");
            data.addProperty("count", cartCountByUid.getOrDefault(account.uid, 0));
            return data;
        });
        // asked before login: which one-key login SDK to use
        standIn.open.put("api/v1/passport/session", (account, body) -> {
            JsonObject data = new JsonObject();
            data.addProperty("verify_type", oneKeyVerifyType);
            return data;
        });
    }

    private String[] enterpriseOf(Account account) {
        return standIn.enterpriseOfUid.getOrDefault(account.uid, DEFAULT_ENTERPRISE);
    }

    /** The home page's header colours: dark text and icons for a Dongfeng-template enterprise (3),
     *  whose transparent header lies on the light page; null for the others. */
    JsonObject homeHeader(Account account) {
        if (profileFlags.getOrDefault(enterpriseOf(account)[0], new int[]{1, 0})[0] != 3) return null;
        JsonObject header = new JsonObject();
        header.addProperty("text_color", "#111111");
        header.addProperty("icon_color", "#111111");
        return header;
    }

    /** The home header: the enterprise's name and the account's points as its welfare total. */
    private JsonObject welfareInfo(Account account) {
        WalletEndpoints.Wallet w = standIn.wallet.wallet(account);
        double points;
        synchronized (w) {
            points = w.points;
        }
        String total = String.format(Locale.ROOT, "%.2f", points);
        String enterpriseId = enterpriseOf(account)[0];
        JsonObject data = new JsonObject();
        data.addProperty("bg_img", home(enterpriseId).welfareBg ? standIn.baseUrl() + "gfs/enterprise/" + enterpriseId + "/welfare_bg.png" : "");
        data.addProperty("enterprise_name", enterpriseOf(account)[1]);
        data.addProperty("status", 1);
        data.addProperty("text_color", "#333333");
        data.addProperty("welfare_title", "我的福利");
        data.addProperty("welfare_total", total);
        data.addProperty("amount_format", "可用积分");
        data.addProperty("amount_value", total);
        return data;
    }

    private static JsonObject group(String title, JsonArray apps) {
        JsonObject group = new JsonObject();
        group.addProperty("title", title);
        group.add("apps", apps);
        return group;
    }

    private static JsonObject floor(String key, String title, List<JsonObject> values) {
        JsonObject floor = new JsonObject();
        floor.addProperty("key", key);
        floor.addProperty("title", title);
        floor.addProperty("status", 1);
        JsonArray list = new JsonArray();
        for (JsonObject v : values) list.add(v.deepCopy());
        floor.add("values", list);
        return floor;
    }

    private JsonObject barItem(String title, String linkUrl, String iconPath) {
        JsonObject item = new JsonObject();
        item.addProperty("title", title);
        item.addProperty("link_url", linkUrl);
        item.addProperty("icon", standIn.baseUrl() + iconPath);
        return item;
    }

    private JsonObject app(int id, String title, String route) {
        JsonObject app = new JsonObject();
        app.addProperty("app_id", id);
        app.addProperty("track_app_id", String.valueOf(id));
        app.addProperty("title", title);
        app.addProperty("img_url", standIn.baseUrl() + "gfs/home/app_" + id + ".png");
        app.addProperty("link_url", "gatgive://page.gat/native?name=" + route);
        app.addProperty("status", 1);
        app.addProperty("svc_fee_tag", 0);
        return app;
    }

    /** An app of the all-apps groups (AllAppEntity.AppsBean). */
    private JsonObject groupApp(int id, String title, String linkPath) {
        JsonObject app = new JsonObject();
        app.addProperty("id", id);
        app.addProperty("title", title);
        app.addProperty("image", standIn.baseUrl() + "gfs/home/app_" + id + ".png");
        app.addProperty("link_url", linkPath.isEmpty() ? "" : standIn.baseUrl() + linkPath);
        app.addProperty("action_type", 1);
        app.addProperty("svc_fee_tag", 0);
        app.addProperty("status", 2);
        app.addProperty("type", 12);
        app.addProperty("is_edit", false);
        app.addProperty("title_position", 0);
        return app;
    }

    private JsonObject item(int id, String title, String desc, String linkPath) {
        JsonObject item = new JsonObject();
        item.addProperty("app_id", String.valueOf(id));
        item.addProperty("track_app_id", String.valueOf(id));
        item.addProperty("title", title);
        item.addProperty("desc", desc);
        item.addProperty("img_url", standIn.baseUrl() + "gfs/home/item_" + id + ".png");
        item.addProperty("img_w", 336);
        item.addProperty("img_h", 200);
        item.addProperty("link_url", standIn.baseUrl() + linkPath);
        item.addProperty("status", 1);
        return item;
    }

    private JsonObject recommendItem(int id, String title, String linkPath) {
        JsonObject item = new JsonObject();
        item.addProperty("id", id);
        item.addProperty("track_app_id", String.valueOf(id));
        item.addProperty("title", title);
        item.addProperty("sub_title", "");
        item.addProperty("img_url", standIn.baseUrl() + "gfs/home/rec_" + id + ".png");
        item.addProperty("img_w", 336.0);
        item.addProperty("img_h", 336.0);
        item.addProperty("link_url", linkPath.isEmpty() ? "" : standIn.baseUrl() + linkPath);
        return item;
    }

    /**
     * The home an enterprise starts with: four apps and the "more" cell, a welfare floor, one
     * two-column floor, three recommendations; all apps in two groups.
     */
    private Home defaultHome() {
        Home home = new Home();
        home.apps.add(app(1, "通讯录", "address_book"));
        home.apps.add(app(2, "优惠券", "coupons"));
        home.apps.add(app(3, "扫一扫", "code_scanner"));
        home.apps.add(app(4, "消息", "all_messages"));
        // the "more" cell (id -1) opens all apps by the route key the app names
        JsonObject more = app(-1, "更多", "all_apps");
        more.addProperty("link_url", "main.home.to_all_apps");
        home.apps.add(more);
        List<JsonObject> welfares = new ArrayList<>();
        welfares.add(item(101, "节日福利", "节日礼品任选", "home/welfare_101.html"));
        welfares.add(item(102, "生日福利", "生日蛋糕券", "home/welfare_102.html"));
        home.welfares = floor("default_welfares", "员工福利", welfares);
        List<JsonObject> acts = new ArrayList<>();
        acts.add(item(201, "健康体检", "年度体检预约", "home/act_201.html"));
        acts.add(item(202, "运动打卡", "每日步数挑战", "home/act_202.html"));
        JsonObject floor = floor("customized_acts", "热门活动", acts);
        floor.addProperty("template_type", 7);
        home.floors.add(floor);
        home.recommend.add(recommendItem(301, "精选好物", "home/rec_301.html"));
        home.recommend.add(recommendItem(302, "电影票", "home/rec_302.html"));
        home.recommend.add(recommendItem(303, "体检套餐", "home/rec_303.html"));
        JsonArray common = new JsonArray();
        common.add(groupApp(1, "通讯录", "apps/1.html"));
        common.add(groupApp(2, "优惠券", "apps/2.html"));
        JsonArray life = new JsonArray();
        life.add(groupApp(5, "体检预约", "apps/5.html"));
        life.add(groupApp(6, "电影票", "apps/6.html"));
        home.appGroups.add(group("常用应用", common));
        home.appGroups.add(group("生活服务", life));
        return home;
    }
}
