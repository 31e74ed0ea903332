// Backend stand-in, home area pages: the multi-asset exchange zones and the scene zones (card-coupon
// mall, hot mall); kept in memory by BackendStandIn, never a real backend.
package com.fenlarex.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static com.fenlarex.server.BackendStandIn.intOf;
import static com.fenlarex.server.BackendStandIn.str;

/**
 * State: none of its own; every enterprise sees the same zones. multi_asset_zone answers, for the
 * asset_type asked, one tab a zone ("积分" and "额度"), each with a cards section (section_type 1)
 * and an apps section (section_type 2); the first app of each zone is flagged new (status 1).
 * display_zone answers, for type 1 the card-coupon mall and for any other type the hot mall, the
 * sections banners, newItems, hotItems and categories (two floors), keyed by biz_type.
 */
final class Home2Endpoints {

    private final BackendStandIn standIn;

    Home2Endpoints(BackendStandIn standIn) {
        this.standIn = standIn;
    }

    void register() {
        standIn.authed.put("api/v2/home/multi_asset_zone", (account, body) -> {
            int assetType = intOf(str(body, "asset_type", "0"));
            JsonArray zones = new JsonArray();
            zones.add(assetZone(assetType, "积分", 100));
            zones.add(assetZone(assetType, "额度", 200));
            JsonObject data = new JsonObject();
            data.addProperty("title", "兑换专区");
            data.add("display_zone_list", zones);
            return data;
        });
        standIn.authed.put("api/v1/home/display_zone", (account, body) -> {
            boolean cardMall = intOf(str(body, "type", "1")) == 1;
            String prefix = cardMall ? "card" : "hot";
            JsonArray sections = new JsonArray();
            JsonArray banners = new JsonArray();
            banners.add(banner(prefix + "_banner_1", "精选推荐"));
            banners.add(banner(prefix + "_banner_2", "限时兑换"));
            sections.add(section("banners", "", banners));
            sections.add(section("newItems", "新品上架", items(prefix + "_new", 3)));
            sections.add(section("hotItems", "热门兑换", items(prefix + "_hot", 4)));
            JsonArray floors = new JsonArray();
            floors.add(floor(cardMall ? "视频会员" : "美食", items(prefix + "_floor1", 4)));
            floors.add(floor(cardMall ? "出行卡券" : "生活服务", items(prefix + "_floor2", 2)));
            sections.add(section("categories", "全部分类", floors));
            JsonObject data = new JsonObject();
            data.addProperty("title", cardMall ? "卡券商城" : "热门商城");
            data.add("sections", sections);
            return data;
        });
    }

    JsonObject assetZone(int assetType, String name, int firstId) {
        JsonArray sections = new JsonArray();
        sections.add(assetSection("电子卡券", 1, firstId, 4, assetType));
        sections.add(assetSection("热门应用", 2, firstId + 50, 5, assetType));
        JsonObject zone = new JsonObject();
        zone.addProperty("second_title", name);
        zone.add("values", sections);
        return zone;
    }

    private JsonObject assetSection(String name, int sectionType, int firstId, int count, int assetType) {
        JsonArray values = new JsonArray();
        for (int i = 0; i < count; i++) {
            int id = firstId + i;
            JsonObject item = new JsonObject();
            item.addProperty("app_id", id);
            item.addProperty("title", (sectionType == 1 ? "卡券" : "应用") + id);
            item.addProperty("image", standIn.baseUrl() + "gfs/exchange/" + id + ".png");
            item.addProperty("desc", "资产类型" + assetType + "可兑换");
            item.addProperty("link_url", standIn.baseUrl() + "mall/exchange/" + id + ".html");
            item.addProperty("app_url", "");
            item.addProperty("action_type", 0);
            item.addProperty("status", i == 0 ? 1 : 0);
            item.addProperty("foot_remark", sectionType == 1 ? "免手续费" : "");
            values.add(item);
        }
        JsonObject section = new JsonObject();
        section.addProperty("section_name", name);
        section.addProperty("section_type", sectionType);
        section.add("values", values);
        return section;
    }

    private JsonObject banner(String id, String title) {
        JsonObject banner = new JsonObject();
        banner.addProperty("id", id);
        banner.addProperty("link_url", standIn.baseUrl() + "mall/banner/" + id + ".html");
        banner.addProperty("image", standIn.baseUrl() + "gfs/zone/" + id + ".png");
        banner.addProperty("width", 702);
        banner.addProperty("height", 270);
        banner.addProperty("title", title);
        return banner;
    }

    private JsonArray items(String prefix, int count) {
        JsonArray items = new JsonArray();
        for (int i = 1; i <= count; i++) {
            String id = prefix + "_" + i;
            JsonObject item = new JsonObject();
            item.addProperty("app_id", id);
            item.addProperty("image", standIn.baseUrl() + "gfs/zone/" + id + ".png");
            item.addProperty("link_url", standIn.baseUrl() + "mall/item/" + id + ".html");
            item.addProperty("width", 330);
            item.addProperty("height", 150);
            item.addProperty("title", "商品" + i);
            item.addProperty("desc", "会员专享");
            item.addProperty("app_url", "");
            item.addProperty("action_type", 0);
            item.addProperty("foot_remark", (i * 10) + "积分");
            JsonArray tags = new JsonArray();
            if (i == 1) tags.add("热卖");
            item.add("tags", tags);
            items.add(item);
        }
        return items;
    }

    private static JsonObject floor(String name, JsonArray values) {
        JsonObject floor = new JsonObject();
        floor.addProperty("section_name", name);
        floor.add("values", values);
        return floor;
    }

    private static JsonObject section(String bizType, String title, JsonArray items) {
        JsonObject section = new JsonObject();
        section.addProperty("biz_type", bizType);
        section.addProperty("title", title);
        section.add("items", items);
        return section;
    }
}
