// Backend stand-in, content part: CMS pages, the AI assistant's settings and messages, and image
// files (gfs upload slots, upload/image); kept in memory by BackendStandIn, never a real backend.
package com.fenlarex.server;

import com.fenlarex.server.BackendStandIn.Account;
import com.fenlarex.server.BackendStandIn.ApiError;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import static com.fenlarex.server.BackendStandIn.CODE_BAD_REQUEST;
import static com.fenlarex.server.BackendStandIn.CODE_NOT_FOUND;
import static com.fenlarex.server.BackendStandIn.intOf;
import static com.fenlarex.server.BackendStandIn.required;
import static com.fenlarex.server.BackendStandIn.result;
import static com.fenlarex.server.BackendStandIn.str;

/**
 * State: CMS pages by page name and by id (each {id, title, bg_color, floors, load_more}; the
 * mall tab's page "privilege" starts as a banner, a goods title and a text block), tab contents by
 * tab id, load-more feeds by source (pages of FEED_PAGE items; the page itself is page 1, so
 * load_more page 2 is the feed's first slice); the privilege container's page and its pictures
 * wall (the feed "privilege", page_no from 1); the assistant's styles, tags, emojis, FAQ
 * questions, messages, the entry's recommendations, weather by city code (each with a placeholder
 * picture) and its LBS time table, with each account's chosen
 * style and tags and the messages it read or dropped; stored files by object key (an upload slot
 * from gfs takes one POST with its token), served back at gfs/<key>.
 */
final class ContentEndpoints {

    static final int FEED_PAGE = 10;

    private final BackendStandIn standIn;

    private final Map<String, JsonObject> pagesByName = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> pagesById = new ConcurrentHashMap<>();
    private final Map<String, JsonArray> tabs = new ConcurrentHashMap<>();
    private final Map<String, JsonArray> feeds = new ConcurrentHashMap<>();
    private volatile JsonObject privilegePage = new JsonObject();

    /** Styles: id -> {name, content (the style's colours, as the app's style entity JSON), desc}. */
    private final Map<Integer, String[]> styles = new LinkedHashMap<>();
    /** Tags: id -> text. */
    private final Map<String, String> tagCatalogue = new LinkedHashMap<>();
    private final Map<String, String> emojis = new LinkedHashMap<>();
    private final List<String> faq = new ArrayList<>();
    /** The message id of the greeting that the entry shows when no message is left. */
    private static final String GREETING = "greeting";
    /** Messages: id -> {text, link path}. */
    private final Map<String, String[]> messages = new LinkedHashMap<>();
    private final Map<String, String[]> weatherByCity = new ConcurrentHashMap<>();
    /** The AI entry's recommendations: {id, text, link}; each picture is gfs/ai/recommend/<id>.png. */
    private final List<String[]> recommends = new ArrayList<>();
    private final List<String[]> lbsTimeTable = new ArrayList<>();
    private final Map<String, Integer> styleByUid = new ConcurrentHashMap<>();
    private final Map<String, List<String>> tagsByUid = new ConcurrentHashMap<>();
    /** Per account: message id -> "read" or "invalid". */
    private final Map<String, Map<String, String>> messageStateByUid = new ConcurrentHashMap<>();

    /** Stored files by object key; open upload slots: token -> object key. */
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Map<String, String> uploadSlots = new ConcurrentHashMap<>();

    ContentEndpoints(BackendStandIn standIn) {
        this.standIn = standIn;
        styles.put(1, new String[]{"活泼", "{\"dialog_text_color\":\"#FFFFFFFF\",\"dialog_text_bg_color\":\"#FF6600FF\"}", "活泼开朗的小助手"});
        styles.put(2, new String[]{"沉稳", "{\"dialog_text_color\":\"#FFFFFFFF\",\"dialog_text_bg_color\":\"#3366CCFF\"}", "沉稳可靠的小助手"});
        tagCatalogue.put("1", "美食");
        tagCatalogue.put("2", "运动");
        tagCatalogue.put("3", "旅行");
        emojis.put("1", "[微笑]");
        emojis.put("2", "[点赞]");
        faq.add("如何修改支付密码");
        faq.add("如何开通指纹支付");
        faq.add("积分如何转账");
    }

    // ---- controls (through BackendStandIn) ----

    void putPage(String pageName, String id, String title, String floorsJson, boolean loadMore) {
        JsonObject page = new JsonObject();
        page.addProperty("id", id);
        page.addProperty("title", title);
        page.addProperty("bg_color", "");
        page.add("floors", JsonParser.parseString(floorsJson));
        if (loadMore) {
            JsonObject more = new JsonObject();
            more.addProperty("has_more", true);
            more.addProperty("source", Integer.parseInt(id));
            page.add("load_more", more);
        }
        if (pageName != null) pagesByName.put(pageName, page);
        pagesById.put(id, page);
    }

    void putTab(String tabId, String dataListJson) {
        tabs.put(tabId, JsonParser.parseString(dataListJson).getAsJsonArray());
    }

    void putPrivilegePage(String pageJson) {
        privilegePage = JsonParser.parseString(pageJson).getAsJsonObject();
    }

    void putFeed(String source, String itemsJson) {
        feeds.put(source, JsonParser.parseString(itemsJson).getAsJsonArray());
    }

    synchronized void addMessage(String id, String text, String linkPath) {
        messages.put(id, new String[]{text, linkPath});
    }

    void setWeather(String cityCode, String text, String temperature, String address) {
        weatherByCity.put(cityCode, new String[]{text, temperature, address});
    }

    synchronized void addRecommend(String id, String text, String link) {
        recommends.add(new String[]{id, text, link});
    }

    synchronized void addLbsTime(String start, String end) {
        lbsTimeTable.add(new String[]{start, end});
    }

    byte[] file(String key) {
        return files.get(key);
    }

    void putFile(String key, byte[] bytes) {
        files.put(key, bytes);
    }

    /** POST gfs/<key>?token=...: stores the file part in the slot gfs opened; false for no such slot. */
    boolean upload(String key, String token, byte[] bytes) {
        if (token == null || !key.equals(uploadSlots.remove(token))) return false;
        files.put(key, bytes);
        return true;
    }

    // ---- endpoints ----

    void register() {
        Map<String, BackendStandIn.Endpoint> authed = standIn.authed;

        // ---- CMS ----
        String images = standIn.baseUrl() + "gfs/cms/";
        putPage("privilege", "1", "商城", "[{\"type\":\"10007\",\"content\":{\"type\":\"20301\",\"values\":[{\"data_list\":["
                + "{\"img_url\":\"" + images + "banner1.png\",\"link_url\":\"\",\"img_w\":702,\"img_h\":300,\"radius\":[8,8,8,8]},"
                + "{\"img_url\":\"" + images + "banner2.png\",\"link_url\":\"\",\"img_w\":702,\"img_h\":300,\"radius\":[8,8,8,8]}]}]}},"
                + "{\"type\":\"10007\",\"content\":{\"type\":\"20102\",\"values\":[{\"title\":\"精选好物 每日上新\",\"link_url\":\"\"}]}},"
                + "{\"type\":\"10001\",\"content\":{\"type\":\"20101\",\"values\":[{\"text\":\"企业福利 尽在商城\"}]}}]", false);
        authed.put("api/v2/common/cms_custom_data", (account, body) -> {
            JsonObject page = pagesByName.get(required(body, "page_name"));
            // a page name with nothing published: an empty page
            return page == null ? new JsonObject() : page.deepCopy();
        });
        authed.put("api/v2/common/preview", (account, body) -> {
            JsonObject page = pagesById.get(required(body, "id"));
            if (page == null) throw new ApiError(200, CODE_NOT_FOUND, "页面不存在");
            return page.deepCopy();
        });
        authed.put("api/v2/cms/get_tab_info", (account, body) -> {
            JsonArray list = tabs.get(required(body, "tab_id"));
            if (list == null) throw new ApiError(200, CODE_NOT_FOUND, "标签不存在");
            JsonObject data = new JsonObject();
            data.add("data_list", list.deepCopy());
            return data;
        });
        authed.put("api/v1/cms/load_more", (account, body) -> {
            JsonArray feed = feeds.getOrDefault(str(body, "source", ""), new JsonArray());
            int pageNo = intOf(required(body, "page_no"));
            int from = Math.max(0, (pageNo - 2) * FEED_PAGE);
            JsonArray slice = new JsonArray();
            for (int i = from; i < Math.min(feed.size(), from + FEED_PAGE); i++) slice.add(feed.get(i).deepCopy());
            JsonObject data = new JsonObject();
            data.addProperty("has_more", from + FEED_PAGE < feed.size());
            data.add("data_list", slice);
            return data;
        });

        authed.put("api/v1/privilege/index", (account, body) -> privilegePage.deepCopy());
        authed.put("api/v1/privilege/pinterest", (account, body) -> {
            JsonArray feed = feeds.getOrDefault("privilege", new JsonArray());
            int from = Math.max(0, (intOf(required(body, "page_no")) - 1) * FEED_PAGE);
            JsonArray slice = new JsonArray();
            for (int i = from; i < Math.min(feed.size(), from + FEED_PAGE); i++) slice.add(feed.get(i).deepCopy());
            JsonObject data = new JsonObject();
            data.addProperty("has_more", from + FEED_PAGE < feed.size() ? 1 : 2);
            data.add("values", slice);
            return data;
        });

        // ---- AI assistant ----
        // the account's style is flagged as selected; before it chose one, the first (the default)
        authed.put("api2/v1/ai/user/styles", (account, body) -> {
            JsonArray list = new JsonArray();
            Integer chosen = styleByUid.getOrDefault(account.uid, styles.keySet().iterator().next());
            for (Map.Entry<Integer, String[]> e : styles.entrySet()) {
                JsonObject s = new JsonObject();
                s.addProperty("id", e.getKey());
                s.addProperty("name", e.getValue()[0]);
                s.addProperty("is_selected", e.getKey().equals(chosen) ? 1 : 2);
                s.addProperty("content", e.getValue()[1]);
                s.addProperty("desc", e.getValue()[2]);
                s.addProperty("icon_img", "");
                s.addProperty("border_color", "#FF8A00");
                s.addProperty("init_img", "");
                s.addProperty("button_img", "");
                list.add(s);
            }
            JsonObject data = new JsonObject();
            data.add("styles", list);
            return data;
        });
        authed.put("api2/v1/ai/user/styles/commit", (account, body) -> {
            int id = intOf(required(body, "style_id"));
            if (!styles.containsKey(id)) throw new ApiError(200, CODE_NOT_FOUND, "风格不存在");
            styleByUid.put(account.uid, id);
            JsonObject data = new JsonObject();
            data.addProperty("is_success", 1);
            return data;
        });
        authed.put("api2/v1/ai/user/tags", (account, body) -> {
            JsonArray list = new JsonArray();
            for (String id : tagsByUid.getOrDefault(account.uid, new ArrayList<>())) {
                JsonObject t = new JsonObject();
                t.addProperty("id", id);
                t.addProperty("text", tagCatalogue.get(id));
                list.add(t);
            }
            JsonObject data = new JsonObject();
            data.add("user_tags", list);
            return data;
        });
        authed.put("api2/v1/ai/user/tags/commit", (account, body) -> {
            JsonElement ids = body.get("tag_id");
            if (ids == null || !ids.isJsonArray()) throw new ApiError(200, CODE_BAD_REQUEST, "缺少参数 tag_id");
            List<String> chosen = new ArrayList<>();
            for (JsonElement e : ids.getAsJsonArray()) {
                String id = e.getAsString().replaceAll("\\.0$", "");
                if (!tagCatalogue.containsKey(id)) throw new ApiError(200, CODE_NOT_FOUND, "标签不存在");
                chosen.add(id);
            }
            tagsByUid.put(account.uid, chosen);
            return result(1);
        });
        authed.put("api2/v1/ai/emoji", (account, body) -> {
            JsonArray list = new JsonArray();
            for (Map.Entry<String, String> e : emojis.entrySet()) {
                JsonObject o = new JsonObject();
                o.addProperty("id", e.getKey());
                o.addProperty("text", e.getValue());
                o.addProperty("image_url", standIn.baseUrl() + "gfs/ai/emoji/" + e.getKey() + ".png");
                list.add(o);
            }
            JsonObject data = new JsonObject();
            data.add("emojis", list);
            return data;
        });
        authed.put("api2/v2/ai/auto_complete", (account, body) -> {
            String keyword = str(body, "keyword", "").trim();
            JsonArray results = new JsonArray();
            for (String q : faq) {
                if (!keyword.isEmpty() && q.contains(keyword)) results.add(q);
            }
            JsonObject data = new JsonObject();
            data.add("results", results);
            return data;
        });
        // the weather the stand-in holds for the city code; none held: refused
        authed.put("api2/v1/ai/weather", (account, body) -> {
            String city = str(body, "city_code", "");
            String[] w = weatherByCity.get(city);
            if (w == null) throw new ApiError(200, CODE_NOT_FOUND, "暂无该城市天气");
            JsonObject weather = new JsonObject();
            weather.addProperty("text", w[0]);
            weather.addProperty("temperature", w[1]);
            weather.addProperty("address", w[2]);
            weather.addProperty("image_url", standIn.baseUrl() + "gfs/ai/weather/" + city + ".png");
            JsonObject data = new JsonObject();
            data.add("weather", weather);
            return data;
        });
        authed.put("api2/v1/ai/lbs_time_table", (account, body) -> {
            JsonArray list = new JsonArray();
            synchronized (this) {
                for (String[] t : lbsTimeTable) {
                    JsonObject o = new JsonObject();
                    o.addProperty("start_time", t[0]);
                    o.addProperty("end_time", t[1]);
                    list.add(o);
                }
            }
            JsonObject data = new JsonObject();
            data.add("time_table", list);
            return data;
        });
        // the entry shows the first message the account has neither read nor dropped, else a greeting that opens the chat
        authed.put("api2/v2/ai/entry", (account, body) -> {
            Map<String, String> state = messageStateByUid.getOrDefault(account.uid, new ConcurrentHashMap<>());
            JsonObject data = new JsonObject();
            data.addProperty("is_show", 1);
            data.addProperty("style_status", styleByUid.containsKey(account.uid) ? 2 : 1);
            data.addProperty("personality_status", tagsByUid.containsKey(account.uid) ? 2 : 1);
            Integer style = styleByUid.get(account.uid);
            data.addProperty("content", style == null ? "" : styles.get(style)[1]);
            String chat = "https://m.route-host.example/main/ai_assistant";
            data.addProperty("chatbot_url", chat);
            synchronized (this) {
                JsonArray list = new JsonArray();
                for (String[] r : recommends) {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", r[0]);
                    o.addProperty("text", r[1]);
                    o.addProperty("link_url", r[2]);
                    o.addProperty("img_url", standIn.baseUrl() + "gfs/ai/recommend/" + r[0] + ".png");
                    list.add(o);
                }
                if (list.size() > 0) data.add("recommends", list);
                String[] shown = {GREETING, "你好，我是你的AI助手，有问题随时问我", chat};
                for (Map.Entry<String, String[]> m : messages.entrySet()) {
                    if (state.containsKey(m.getKey())) continue;
                    String link = m.getValue()[1].isEmpty() ? "" : standIn.baseUrl() + m.getValue()[1];
                    shown = new String[]{m.getKey(), m.getValue()[0], link};
                    break;
                }
                JsonObject msg = new JsonObject();
                msg.addProperty("id", shown[0]);
                msg.addProperty("text", shown[1]);
                msg.addProperty("link_url", shown[2]);
                msg.addProperty("bg_img", "");
                data.add("msg", msg);
            }
            return data;
        });
        authed.put("api2/v1/ai/message/mark_read", (account, body) -> {
            markMessage(account, required(body, "message_id"), "read");
            return result(1);
        });
        authed.put("api2/v1/ai/message/invalid", (account, body) -> {
            markMessage(account, required(body, "message_id"), "invalid");
            return result(1);
        });

        // ---- image files ----
        // an upload slot for object_key, or its download url when it is stored and may not be replaced
        authed.put("api/v1/common/gfs", (account, body) -> {
            String key = required(body, "object_key");
            if (key.contains("..") || key.startsWith("/")) throw new ApiError(200, CODE_BAD_REQUEST, "object_key 错误");
            JsonObject data = new JsonObject();
            data.addProperty("vendor", "standin");
            if (files.containsKey(key) && !"1".equals(str(body, "is_support_override", ""))) {
                data.addProperty("download_url", standIn.baseUrl() + "gfs/" + key);
            } else {
                String token = UUID.randomUUID().toString().replace("-", "");
                uploadSlots.put(token, key);
                data.addProperty("url", standIn.baseUrl() + "gfs/" + key + "?token=" + token);
            }
            return data;
        });
        authed.put("api/v1/common/upload/image", (account, body) -> {
            String content = str(body, "file_base64", "");
            if (content.isEmpty()) throw new ApiError(200, CODE_BAD_REQUEST, "缺少文件");
            String name = str(body, "file_name", "image.jpg");
            String ext = name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".jpg";
            String key = "uploads/" + UUID.randomUUID().toString().replace("-", "") + ext;
            files.put(key, Base64.getDecoder().decode(content));
            JsonObject data = new JsonObject();
            data.addProperty("result", standIn.baseUrl() + "gfs/" + key);
            return data;
        });
    }

    private void markMessage(Account account, String id, String how) throws ApiError {
        synchronized (this) {
            if (!messages.containsKey(id) && !id.equals(GREETING)) throw new ApiError(200, CODE_NOT_FOUND, "消息不存在");
        }
        messageStateByUid.computeIfAbsent(account.uid, k -> new ConcurrentHashMap<>()).put(id, how);
    }

    /**
     * Parts of a multipart/form-data body: text parts as properties, the file part as file_name and
     * file_base64 (the app sends one file, in the part named "file").
     */
    static void readMultipart(byte[] bytes, String contentType, JsonObject body) {
        int b = contentType.indexOf("boundary=");
        if (b < 0) return;
        String boundary = "--" + contentType.substring(b + 9).replace("\"", "").split(";")[0].trim();
        String text = new String(bytes, StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) continue;
            String headers = part.substring(0, headerEnd);
            String value = part.substring(headerEnd + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) continue;
            java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            byte[] raw = value.getBytes(StandardCharsets.ISO_8859_1);
            if (file.find()) {
                body.addProperty("file_name", file.group(1));
                body.addProperty("file_base64", Base64.getEncoder().encodeToString(raw));
            } else {
                body.addProperty(name.group(1), new String(raw, StandardCharsets.UTF_8));
            }
        }
    }
}
