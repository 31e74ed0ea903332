// Backend stand-in, assistant part: the AI assistant's chat (opening it, sending, history, new
// messages, the morning check-in) and the assistant manager's authorisation; kept in memory by
// BackendStandIn, never a real backend.
package com.fenlarex.server;

import com.fenlarex.server.BackendStandIn.Account;
import com.fenlarex.server.BackendStandIn.ApiError;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static com.fenlarex.server.BackendStandIn.CODE_BAD_REQUEST;
import static com.fenlarex.server.BackendStandIn.result;
import static com.fenlarex.server.BackendStandIn.str;

/**
 * State per account: the chat so far, oldest first (each message an id counting from 1, its time,
 * whether the user sent it and its text), the days it checked in and how many check-ins it made;
 * the managers whose assistant protocol it agreed to. The assistant answers with plain text rows:
 * a greeting when the chat opens, an answer to each text, emoji or check-in payload it is sent.
 */
final class AssistEndpoints {

    /** One chat row as the stand-in keeps it. */
    static final class Message {
        final int id;
        final long time;
        final boolean fromUser;
        final String text;

        Message(int id, long time, boolean fromUser, String text) {
            this.id = id;
            this.time = time;
            this.fromUser = fromUser;
            this.text = text;
        }
    }

    private final BackendStandIn standIn;

    private final Map<String, List<Message>> chatByUid = new ConcurrentHashMap<>();
    private final Map<String, LocalDate> lastSignByUid = new ConcurrentHashMap<>();
    private final Map<String, Integer> signCountByUid = new ConcurrentHashMap<>();
    private final Map<String, List<String>> agreedManagersByUid = new ConcurrentHashMap<>();

    AssistEndpoints(BackendStandIn standIn) {
        this.standIn = standIn;
    }

    void register() {
        standIn.authed.put("api2/v1/ai/init_chatbot", (account, body) -> {
            JsonObject data = new JsonObject();
            data.addProperty("init_time", System.currentTimeMillis());
            JsonArray items = new JsonArray();
            items.add(row(add(account, false, "你好，我是你的智能助手，有什么可以帮你？")));
            data.add("items", items);
            JsonArray apps = new JsonArray();
            JsonObject app = new JsonObject();
            app.addProperty("app_id", "ai_app_1");
            app.addProperty("app_name", "我的福利");
            app.addProperty("text", "我的福利");
            // the page of all the user's welfare assets and their deals
            app.addProperty("link_url", "main.mine.view_all_welfare_detail");
            app.addProperty("image_url", "");
            apps.add(app);
            data.add("recommend_apps", apps);
            data.add("bottom_tags", bottomTags());
            return data;
        });
        standIn.authed.put("api2/v2/ai/chat", (account, body) -> {
            String text = str(body, "text", "").trim();
            String payload = str(body, "payload", "");
            JsonElement attachment = body.get("attachment");
            String answer;
            if (!text.isEmpty()) {
                add(account, true, text);
                answer = "收到：「" + text + "」，我还在学习中，稍后为你解答～";
            } else if ("MORNING_CHECK_SUCCESS".equals(payload)) {
                answer = "打卡成功，今天也要元气满满！";
            } else if ("MORNING_CHECK_FAILED".equals(payload)) {
                answer = "打卡没有成功，你可以稍后再试～";
            } else if ("NO_REC_PRODUCTS".equals(payload)) {
                answer = "好的，暂时没有更合适的推荐，我会继续为你留意～";
            } else if (attachment != null && attachment.isJsonObject()) {
                JsonObject a = attachment.getAsJsonObject();
                add(account, true, "[" + str(a, "content", "表情") + "]");
                answer = "收到你的表情啦～";
            } else if (!payload.isEmpty()) {
                answer = "好的～";
            } else {
                throw new ApiError(200, CODE_BAD_REQUEST, "缺少参数 text");
            }
            JsonObject data = new JsonObject();
            JsonArray items = new JsonArray();
            items.add(row(add(account, false, answer)));
            data.add("items", items);
            data.add("bottom_tags", bottomTags());
            return data;
        });
        // earlier messages: with since_id "0" those before last_msg_time, else those before since_id;
        // the newest num of them, oldest first
        standIn.authed.put("api2/v1/ai/history", (account, body) -> {
            int sinceId = (int) Double.parseDouble(str(body, "since_id", "0"));
            int num = Math.max(1, (int) Double.parseDouble(str(body, "num", "30")));
            long before = (long) Double.parseDouble(str(body, "last_msg_time", "0"));
            List<Message> earlier = new ArrayList<>();
            for (Message m : chat(account)) {
                if (sinceId > 0 ? m.id < sinceId : m.time < before) earlier.add(m);
            }
            List<Message> page = earlier.subList(Math.max(0, earlier.size() - num), earlier.size());
            JsonObject data = new JsonObject();
            JsonArray items = new JsonArray();
            for (Message m : page) items.add(row(m));
            data.add("items", items);
            Message oldest = page.isEmpty() ? null : page.get(0);
            data.addProperty("last_msg_id", oldest == null ? String.valueOf(sinceId) : String.valueOf(oldest.id));
            data.addProperty("last_msg_time", oldest == null ? before : oldest.time);
            data.addProperty("has_next", earlier.size() > page.size() ? 1 : 0);
            return data;
        });
        // the assistant pushes nothing by itself here
        standIn.authed.put("api2/v1/ai/messages", (account, body) -> {
            JsonObject data = new JsonObject();
            data.add("items", new JsonArray());
            data.add("bottom_tags", new JsonArray());
            return data;
        });
        // the morning check-in: status 1 (checked in); the count goes up once a day
        standIn.authed.put("api2/v1/ai/sign", (account, body) -> {
            LocalDate today = LocalDate.now();
            if (!today.equals(lastSignByUid.get(account.uid))) {
                lastSignByUid.put(account.uid, today);
                signCountByUid.merge(account.uid, 1, Integer::sum);
            }
            JsonObject data = new JsonObject();
            data.addProperty("status", 1);
            data.addProperty("sign_count", signCountByUid.get(account.uid));
            data.addProperty("title", "打卡成功");
            return data;
        });
        // agreeing to a manager's assistant protocol needs the session code of an identity check
        standIn.authed.put("api2/v1/assistant/manager_protocol/agree", (account, body) -> {
            if (str(body, "session_code", "").isEmpty()) {
                return result(0);
            }
            agreedManagersByUid.computeIfAbsent(account.uid, k -> new ArrayList<>()).add(str(body, "id", ""));
            return result(1);
        });
    }

    private List<Message> chat(Account account) {
        return chatByUid.computeIfAbsent(account.uid, k -> new ArrayList<>());
    }

    private synchronized Message add(Account account, boolean fromUser, String text) {
        List<Message> chat = chat(account);
        Message m = new Message(chat.size() + 1, System.currentTimeMillis(), fromUser, text);
        chat.add(m);
        return m;
    }

    /** A text row: type "text", content {text}, enabled, source 1 for the user's own messages. */
    private static JsonObject row(Message m) {
        JsonObject item = new JsonObject();
        item.addProperty("type", "text");
        JsonObject content = new JsonObject();
        content.addProperty("text", m.text);
        item.add("content", content);
        item.addProperty("is_enable", 1);
        item.addProperty("source", m.fromUser ? 1 : 2);
        return item;
    }

    private static JsonArray bottomTags() {
        JsonArray tags = new JsonArray();
        for (String text : new String[]{"天气怎么样", "我的福利"}) {
            JsonObject tag = new JsonObject();
            tag.addProperty("text", text);
            tag.addProperty("link_url", "");
            tags.add(tag);
        }
        return tags;
    }
}
