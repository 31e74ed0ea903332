// Backend stand-in, privilege/workplace/survey part (privwork): the trial survey's answers, the
// workplace recommendations' news tabs and the education zone; kept in memory by BackendStandIn,
// never a real backend.
package com.fenlarex.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static com.fenlarex.server.BackendStandIn.intOf;
import static com.fenlarex.server.BackendStandIn.str;

/**
 * State: the last answers saved for each mobile. survey/save keeps the answer list ("content": one
 * title_key/option_key/other_content entry per question) and answers result 1. The workplace news
 * are the enterprise's posts per news type (1 表扬, 2 公告); workplace/news answers one type's tab.
 * The education zone answers, in the multi-asset areas' form, one tab per subject, each with a
 * courses section (section_type 1) and a learning apps section (section_type 2).
 */
final class PrivworkEndpoints {

    private final BackendStandIn standIn;
    private final Map<String, JsonArray> answersByMobile = new ConcurrentHashMap<>();
    /** News type to {title, posts}; each post is {name, commend title, comment, from user}. */
    private final Map<Integer, Object[]> newsByType = new ConcurrentHashMap<>();

    PrivworkEndpoints(BackendStandIn standIn) {
        this.standIn = standIn;
        newsByType.put(1, new Object[]{"表扬", new String[][]{
                {"张三", "服务之星", "客户回访满意度第一", "李四"},
                {"王五", "协作能手", "支援项目提前交付", "赵六"}}});
        newsByType.put(2, new Object[]{"公告", new String[][]{
                {"行政部", "放假通知", "国庆节放假七天", "行政部"}}});
    }

    /** The answers last saved for mobile, as JSON, or null. */
    String answers(String mobile) {
        JsonArray content = answersByMobile.get(mobile);
        return content == null ? null : content.toString();
    }

    void register() {
        standIn.authed.put("api/v1/try_out_user/survey/save", (account, body) -> {
            String mobile = str(body, "mobile", account != null ? account.phone : "");
            JsonArray content = body.has("content") && body.get("content").isJsonArray()
                    ? body.getAsJsonArray("content") : new JsonArray();
            JsonObject data = new JsonObject();
            answersByMobile.put(mobile, content.deepCopy());
            data.addProperty("result", 1);
            return data;
        });
        standIn.authed.put("api/v1/workplace/news", (account, body) -> {
            int type = intOf(str(body, "news_type", "1"));
            Object[] tab = newsByType.getOrDefault(type, new Object[]{"", new String[0][]});
            JsonArray infos = new JsonArray();
            for (String[] post : (String[][]) tab[1]) {
                JsonObject info = new JsonObject();
                info.addProperty("name", post[0]);
                info.addProperty("commend_title", post[1]);
                info.addProperty("comment", post[2]);
                info.addProperty("from_user", post[3]);
                info.addProperty("image", standIn.baseUrl() + "gfs/workplace/news_" + type + ".png");
                info.addProperty("time", System.currentTimeMillis());
                infos.add(info);
            }
            JsonObject data = new JsonObject();
            data.addProperty("title", (String) tab[0]);
            data.addProperty("news_type", type);
            data.add("news_infos", infos);
            return data;
        });
        standIn.authed.put("api/v1/workplace/education", (account, body) -> {
            JsonArray zones = new JsonArray();
            zones.add(educationZone("职场技能", 300, "沟通技巧", "项目管理", "时间管理"));
            zones.add(educationZone("阅读", 400, "好书共读", "听书"));
            JsonObject data = new JsonObject();
            data.addProperty("title", "教育专区");
            data.add("display_zone_list", zones);
            return data;
        });
    }

    private JsonObject educationZone(String subject, int firstId, String... courses) {
        JsonArray sections = new JsonArray();
        sections.add(educationSection("课程", 1, firstId, courses));
        sections.add(educationSection("学习工具", 2, firstId + 50, subject + "测评", subject + "笔记"));
        JsonObject zone = new JsonObject();
        zone.addProperty("second_title", subject);
        zone.add("values", sections);
        return zone;
    }

    private JsonObject educationSection(String name, int sectionType, int firstId, String... titles) {
        JsonArray values = new JsonArray();
        for (int i = 0; i < titles.length; i++) {
            JsonObject item = new JsonObject();
            item.addProperty("app_id", firstId + i);
            item.addProperty("title", titles[i]);
            item.addProperty("image", standIn.baseUrl() + "gfs/education/" + (firstId + i) + ".png");
            item.addProperty("desc", name);
            item.addProperty("link_url", standIn.baseUrl() + "education/" + (firstId + i) + ".html");
            item.addProperty("status", i == 0 ? 1 : 0);
            values.add(item);
        }
        JsonObject section = new JsonObject();
        section.addProperty("section_name", name);
        section.addProperty("section_type", sectionType);
        section.add("values", values);
        return section;
    }
}
