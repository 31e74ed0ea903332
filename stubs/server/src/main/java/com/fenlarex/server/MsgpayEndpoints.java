// Backend stand-in, msgpay part: the message centre (categories, asset-change and company notices,
// marking read), switching QR-code payment on and off, and parsing a scanned code (a merchant's payment code leads to its order's cash desk); kept in memory.
package com.fenlarex.server;

import com.fenlarex.server.BackendStandIn.Account;
import com.fenlarex.server.BackendStandIn.ApiError;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static com.fenlarex.server.BackendStandIn.intOf;
import static com.fenlarex.server.BackendStandIn.str;

/**
 * State per account: its notices, newest first, each {id, type (3 asset change, 4 company notice),
 * date, title, status (1 unread, 2 read), asset_extra or notification_extra}. A new account starts
 * with one notice of each type. The message centre answers one row per type, carrying the latest
 * notice and the number still unread; list pages run after since_id (a notice id, -1 for the
 * first page) and answer next_id = the last id sent, or -1 when nothing is left.
 */
final class MsgpayEndpoints {

    static final int TYPE_ASSET = 3;
    static final int TYPE_NOTICE = 4;
    /** A scanned code the server can't use; the scanner shows the message. */
    static final int CODE_QR_CODE_INVALID = 1010300018;

    private final BackendStandIn standIn;
    private final Map<String, List<JsonObject>> noticesByUid = new ConcurrentHashMap<>();
    private int nextNoticeId = 1;

    MsgpayEndpoints(BackendStandIn standIn) {
        this.standIn = standIn;
    }

    void register() {
        standIn.authed.put("api/v2/message/all_list", (account, body) -> categories(account));
        standIn.authed.put("api/v2/message/list", (account, body) -> page(account, body));
        standIn.authed.put("api/v1/message/mark_read", (account, body) -> {
            String id = str(body, "id", "");
            for (JsonObject n : notices(account)) {
                // an empty id marks everything read ("read all")
                if (id.isEmpty() || id.equals(n.get("id").getAsString())) {
                    n.addProperty("status", 2);
                }
            }
            return result(1, "");
        });
        standIn.authed.put("api/v1/message/mark_read_by_type", (account, body) -> {
            int type = intOf(str(body, "type", "0"));
            for (JsonObject n : notices(account)) {
                if (n.get("type").getAsInt() == type) {
                    n.addProperty("status", 2);
                }
            }
            return result(1, "");
        });
        standIn.authed.put("api/v2/my/setting/enable_qrcode_payment", (account, body) -> {
            if (str(body, "session_code", "").isEmpty()) {
                return result(0, "身份验证已失效，请重新验证");
            }
            standIn.qrcodePayUids.add(account.uid);
            return result(1, "");
        });
        standIn.authed.put("api/v1/my/setting/disable_qrcode_payment", (account, body) -> {
            standIn.qrcodePayUids.remove(account.uid);
            return result(1, "");
        });
        standIn.authed.put("api/v1/pay/parse_url", (account, body) -> {
            String code = str(body, "qrcode", "");
            if (!code.startsWith("http://") && !code.startsWith("https://")) {
                throw new ApiError(200, CODE_QR_CODE_INVALID, "无法识别的二维码：" + code);
            }
            JsonObject data = new JsonObject();
            String cashDesk = standIn.wallet.cashDeskOf(code);
            data.addProperty("return_url", cashDesk != null ? cashDesk : code);
            return data;
        });
    }

    private synchronized List<JsonObject> notices(Account account) {
        return noticesByUid.computeIfAbsent(account.uid, uid -> {
            List<JsonObject> list = new ArrayList<>();
            list.add(notice(TYPE_NOTICE, "关于调整午餐补贴发放时间的通知", "本月起午餐补贴于每月5日发放。"));
            list.add(notice(TYPE_ASSET, "福利积分到账", "100.00"));
            return list;
        });
    }

    synchronized void add(Account account, int type, String title) {
        notices(account).add(0, notice(type, title, "1.00"));
    }

    private synchronized JsonObject notice(int type, String title, String text) {
        JsonObject n = new JsonObject();
        n.addProperty("id", String.valueOf(nextNoticeId++));
        n.addProperty("type", type);
        n.addProperty("date", System.currentTimeMillis());
        n.addProperty("title", title);
        n.addProperty("status", 1);
        n.addProperty("url", "");
        if (type == TYPE_ASSET) {
            JsonObject extra = new JsonObject();
            extra.addProperty("amount", text);
            JsonArray lines = new JsonArray();
            lines.add(line("资产名称", "福利积分"));
            lines.add(line("变动类型", "发放"));
            extra.add("content_list", lines);
            n.add("asset_extra", extra);
        } else {
            JsonObject extra = new JsonObject();
            extra.addProperty("content", text);
            n.add("notification_extra", extra);
        }
        return n;
    }

    private static JsonObject line(String title, String content) {
        JsonObject l = new JsonObject();
        l.addProperty("title", title);
        l.addProperty("content", content);
        return l;
    }

    /** One message-centre row per notice type that has notices: the latest one and the unread count. */
    private JsonObject categories(Account account) {
        JsonArray rows = new JsonArray();
        for (int type : new int[]{TYPE_ASSET, TYPE_NOTICE}) {
            JsonObject latest = null;
            int unread = 0;
            for (JsonObject n : notices(account)) {
                if (n.get("type").getAsInt() != type) {
                    continue;
                }
                if (latest == null) {
                    latest = n;
                }
                if (n.get("status").getAsInt() == 1) {
                    unread++;
                }
            }
            if (latest == null) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("id", "category_" + type);
            row.addProperty("message_type", type);
            row.addProperty("app_name", type == TYPE_ASSET ? "资产变动" : "员工通知");
            row.addProperty("icon", standIn.baseUrl() + "gfs/message/" + type + ".png");
            row.addProperty("title", latest.get("title").getAsString());
            row.addProperty("content", type == TYPE_ASSET
                    ? latest.getAsJsonObject("asset_extra").get("amount").getAsString()
                    : latest.getAsJsonObject("notification_extra").get("content").getAsString());
            row.addProperty("date", latest.get("date").getAsLong());
            row.addProperty("status", unread > 0 ? 1 : 2);
            row.addProperty("unread_count", unread);
            row.addProperty("link_url", "gatgive://page.gat/native?name="
                    + (type == TYPE_ASSET ? "asset_transform_msgs" : "company_notice_msgs"));
            rows.add(row);
        }
        JsonObject data = new JsonObject();
        data.addProperty("next_id", -1);
        data.add("list", rows);
        return data;
    }

    private JsonObject page(Account account, JsonObject body) {
        int type = intOf(str(body, "type", "0"));
        long sinceId = (long) Double.parseDouble(str(body, "since_id", "-1"));
        int count = Math.max(1, intOf(str(body, "count", "20")));
        JsonArray list = new JsonArray();
        boolean started = sinceId == -1;
        boolean more = false;
        String lastId = null;
        for (JsonObject n : notices(account)) {
            if (n.get("type").getAsInt() != type) {
                continue;
            }
            if (!started) {
                started = n.get("id").getAsString().equals(String.valueOf(sinceId));
                continue;
            }
            if (list.size() == count) {
                more = true;
                break;
            }
            list.add(n);
            lastId = n.get("id").getAsString();
        }
        JsonObject data = new JsonObject();
        data.addProperty("next_id", more && lastId != null ? Long.parseLong(lastId) : -1);
        data.add("list", list);
        return data;
    }

    private static JsonObject result(int result, String message) {
        JsonObject data = new JsonObject();
        data.addProperty("result", result);
        data.addProperty("message", message);
        return data;
    }
}
