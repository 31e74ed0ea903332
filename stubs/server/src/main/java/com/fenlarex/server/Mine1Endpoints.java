// Backend stand-in, mine1 part: the area tree and the streets of an area, address recognition from pasted text and
// the quota-plus exchange area; kept in memory by BackendStandIn, never a real backend.
package com.fenlarex.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.fenlarex.server.BackendStandIn.str;

/**
 * State: the streets of each area ("province-city-district" -> {street_id, street_name}); an area
 * never set gets two streets numbered after its district (or city when it has no district). The
 * title of each quota's plus exchange area (limit id -> title); its zone list is empty.
 * Recognition takes the first mobile number in the text, the deepest area of the tree whose names
 * it holds (a district names its city and province too), then, with those names left out, the
 * first 2-4 character word as the receiver and the longest remaining part as the address.
 */
final class Mine1Endpoints {

    private static final Pattern MOBILE = Pattern.compile("1[3-9]\\d{9}");
    private static final Pattern LABEL = Pattern.compile("^(收货人|收件人|姓名|手机号码|手机号|手机|电话|联系电话|详细地址|所在地区|地址)");
    private static final String[] LEVELS = {"province", "city", "district"};
    /** The province / city / district tree of the address pages' area picker. */
    private static final JsonArray AREAS = new JsonArray();

    static {
        AREAS.add(area("province", 11, "北京", area("city", 1101, "北京市",
                area("district", 110101, "东城区"), area("district", 110102, "西城区"))));
        AREAS.add(area("province", 44, "广东省",
                area("city", 4401, "广州市", area("district", 440106, "天河区"), area("district", 440111, "白云区")),
                area("city", 4419, "东莞市")));
    }

    private final BackendStandIn standIn;
    private final Map<String, List<String[]>> streets = new ConcurrentHashMap<>();
    private final Map<String, String> plusAreaTitles = new ConcurrentHashMap<>();

    Mine1Endpoints(BackendStandIn standIn) {
        this.standIn = standIn;
    }

    /** Replaces the streets of an area; each entry is {street_id, street_name}. */
    void setStreets(int provinceId, int cityId, int districtId, List<String[]> list) {
        streets.put(provinceId + "-" + cityId + "-" + districtId, new ArrayList<>(list));
    }

    void setPlusAreaTitle(int limitId, String title) {
        plusAreaTitles.put(String.valueOf(limitId), title);
    }

    void register() {
        Map<String, BackendStandIn.Endpoint> authed = standIn.authed;
        authed.put("api/v1/common/street_information", (account, body) -> {
            List<String[]> list = streetsOf(str(body, "province_id", "-1"), str(body, "city_id", "-1"), str(body, "district_id", "-1"));
            JsonArray array = new JsonArray();
            for (String[] s : list) {
                JsonObject street = new JsonObject();
                street.addProperty("street_id", Integer.parseInt(s[0]));
                street.addProperty("street_name", s[1]);
                array.add(street);
            }
            JsonObject data = new JsonObject();
            data.add("street_list", array);
            return data;
        });
        authed.put("api/v1/common/pcd_information", (account, body) -> {
            JsonObject data = new JsonObject();
            data.add("province_list", AREAS.deepCopy());
            return data;
        });
        authed.put("api2/v1/my/address/text_recognition", (account, body) -> recognize(str(body, "text", "")));
        // the limit card's exchange area: one zone of the apps its quota is spent in (none: empty)
        authed.put("api/v3/my/limit/plus/info", (account, body) -> {
            String limitId = str(body, "limit_id", "");
            JsonObject data = new JsonObject();
            data.addProperty("title", plusAreaTitles.getOrDefault(limitId, "额度专区"));
            JsonArray zones = new JsonArray();
            WalletEndpoints.Wallet w = standIn.wallet.wallet(account);
            List<String> apps;
            synchronized (w) {
                apps = limitId.matches("\\d+") ? w.limitPlusApps.get(Integer.parseInt(limitId)) : null;
            }
            if (apps != null && !apps.isEmpty()) {
                JsonArray items = new JsonArray();
                for (int i = 0; i < apps.size(); i++) {
                    JsonObject item = new JsonObject();
                    item.addProperty("app_id", i + 1);
                    item.addProperty("title", apps.get(i));
                    item.addProperty("image", "");
                    item.addProperty("desc", "");
                    item.addProperty("link_url", standIn.baseUrl() + "mall/quota/" + limitId + "/" + (i + 1) + ".html");
                    item.addProperty("app_url", "");
                    item.addProperty("action_type", 0);
                    items.add(item);
                }
                JsonObject section = new JsonObject();
                section.addProperty("section_name", "可兑换应用");
                section.addProperty("section_type", 2);
                section.add("values", items);
                JsonArray sections = new JsonArray();
                sections.add(section);
                JsonObject zone = new JsonObject();
                zone.addProperty("second_title", data.get("title").getAsString());
                zone.add("values", sections);
                zones.add(zone);
            }
            data.add("display_zone_list", zones);
            return data;
        });
    }

    private List<String[]> streetsOf(String p, String c, String d) {
        List<String[]> list = streets.get(p + "-" + c + "-" + d);
        if (list == null) {
            int base = Math.abs(BackendStandIn.intOf(d.equals("-1") ? c : d)) * 100;
            list = new ArrayList<>();
            list.add(new String[]{String.valueOf(base + 1), "中心街道"});
            list.add(new String[]{String.valueOf(base + 2), "新城街道"});
        }
        return list;
    }

    /** Names a saved address's province, city, district and street from its ids; its area text is the first three. */
    void nameArea(JsonObject address) {
        List<String> names = new ArrayList<>();
        JsonArray level = AREAS;
        for (int i = 0; i < LEVELS.length && level != null && address.has(LEVELS[i] + "_id"); i++) {
            JsonObject found = null;
            for (JsonElement e : level) {
                if (e.getAsJsonObject().get(LEVELS[i] + "_id").equals(address.get(LEVELS[i] + "_id"))) found = e.getAsJsonObject();
            }
            if (found == null) break;
            String name = found.get(LEVELS[i] + "_name").getAsString();
            address.addProperty(LEVELS[i] + "_name", name);
            names.add(name);
            level = i + 1 < LEVELS.length ? found.getAsJsonArray(LEVELS[i + 1] + "_list") : null;
        }
        address.addProperty("area", String.join(" ", names));
        if (names.size() < 2 || !address.has("street_id")) return;
        String d = address.has("district_id") ? address.get("district_id").getAsString() : "-1";
        for (String[] s : streetsOf(address.get("province_id").getAsString(), address.get("city_id").getAsString(), d)) {
            if (s[0].equals(address.get("street_id").getAsString())) address.addProperty("street_name", s[1]);
        }
    }

    /** The areas, province first, of the deepest area under level whose names text holds; empty for none. */
    private static List<JsonObject> deepest(JsonArray level, int depth, String text) {
        List<JsonObject> best = new ArrayList<>();
        if (level == null) return best;
        for (JsonElement e : level) {
            JsonObject area = e.getAsJsonObject();
            List<JsonObject> below = deepest(depth + 1 < LEVELS.length ? area.getAsJsonArray(LEVELS[depth + 1] + "_list") : null, depth + 1, text);
            if (below.isEmpty() && !text.contains(area.get(LEVELS[depth] + "_name").getAsString())) continue;
            below.add(0, area);
            if (below.size() > best.size()) best = below;
        }
        return best;
    }

    /** One level of the area tree: {level_id, level_name} and, above districts, its children's list. */
    private static JsonObject area(String level, int id, String name, JsonObject... children) {
        JsonObject o = new JsonObject();
        o.addProperty(level + "_id", id);
        o.addProperty(level + "_name", name);
        if (!level.equals("district")) {
            JsonArray list = new JsonArray();
            for (JsonObject child : children) list.add(child);
            o.add((level.equals("province") ? "city" : "district") + "_list", list);
        }
        return o;
    }

        private static JsonObject recognize(String text) {
        JsonObject data = new JsonObject();
        Matcher m = MOBILE.matcher(text);
        String rest = text;
        if (m.find()) {
            data.addProperty("mobile", m.group());
            rest = text.substring(0, m.start()) + " " + text.substring(m.end());
        }
        List<JsonObject> areas = deepest(AREAS, 0, rest);
        for (int i = areas.size() - 1; i >= 0; i--) {
            String name = areas.get(i).get(LEVELS[i] + "_name").getAsString();
            data.addProperty(LEVELS[i] + "_id", areas.get(i).get(LEVELS[i] + "_id").getAsInt());
            data.addProperty(LEVELS[i] + "_name", name);
            rest = rest.replace(name, "");
        }
        String name = null, address = null;
        for (String part : rest.split("[\\s,，;；:：]+")) {
            String word = LABEL.matcher(part).replaceFirst("");
            if (word.isEmpty()) continue;
            if (name == null && word.length() >= 2 && word.length() <= 4) {
                name = word;
            } else if (address == null || word.length() > address.length()) {
                address = word;
            }
        }
        if (name != null) data.addProperty("name", name);
        if (address != null) data.addProperty("address", address);
        return data;
    }
}
