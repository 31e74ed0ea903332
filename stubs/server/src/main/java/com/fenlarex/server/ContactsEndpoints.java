// Backend stand-in, contacts part: the enterprise's departments and employees, synced to the app
// page by page after the cursor it sends; kept in memory by BackendStandIn, never a real backend.
package com.fenlarex.server;

import com.fenlarex.server.BackendStandIn.Account;
import com.fenlarex.server.BackendStandIn.ApiError;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import com.fenlarex.jalvitro.enctool.core.ShadowEncUtils;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import static com.fenlarex.server.BackendStandIn.CODE_NOT_FOUND;
import static com.fenlarex.server.BackendStandIn.intOf;
import static com.fenlarex.server.BackendStandIn.str;

/**
 * State: departments and employees by id, each stamped with the time of its last change (a
 * strictly rising clock) and whether it was removed, and the link rows of each employee's card
 * (api/v1/emp/{uid}'s extra). The sync endpoints take the client's cursor
 * {ts, id} and answer the next PAGE records changed after it, in (ts, id) order, with the cursor
 * of the last one and more = 1 while records remain (depts/emps: live records; del_depts /
 * del_emps: removed ones). sync/chunks hands out the employees as chunks, one per range of
 * CHUNK_SPAN uids that holds any employee, live or removed, stamped with the latest change in it:
 * its file, the range's live employees as a JSON array sealed with libenc's AES (the stand-in's
 * key, ShadowEncUtils), lies in the object store (gfs/) under a key that names the stamp, so a
 * change of staff reaches the app as a newer chunk at its next sync.
 */
final class ContactsEndpoints {

    static final int PAGE = 50;
    static final int CHUNK_SPAN = 1000;

    static final class Entry {
        final int id;
        final JsonObject json;
        long ts;
        boolean removed;

        Entry(int id, JsonObject json, long ts) {
            this.id = id;
            this.json = json;
            this.ts = ts;
        }
    }

    private final BackendStandIn standIn;
    private final Map<Integer, Entry> depts = new TreeMap<>();
    private final Map<Integer, Entry> emps = new TreeMap<>();
    /** The link rows of each employee's card (its extra: title, link_url). */
    private final Map<Integer, JsonArray> links = new TreeMap<>();
    private long clock = 0;

    ContactsEndpoints(BackendStandIn standIn) {
        this.standIn = standIn;
    }

    private long tick() {
        clock = Math.max(clock + 1, System.currentTimeMillis());
        return clock;
    }

    synchronized void putDepartment(int deptId, String name, int parentId) {
        JsonObject d = new JsonObject();
        d.addProperty("dept_id", deptId);
        d.addProperty("name", name);
        d.addProperty("parent_id", parentId);
        depts.put(deptId, new Entry(deptId, d, tick()));
    }

    synchronized void putEmployee(int uid, String name, int deptId, String empCode) {
        JsonObject e = new JsonObject();
        e.addProperty("uid", uid);
        e.addProperty("name", name);
        e.addProperty("dept_id", deptId);
        e.addProperty("emp_code", empCode);
        e.addProperty("avatar", "");
        emps.put(uid, new Entry(uid, e, tick()));
    }

    synchronized void addLink(int uid, String title, String link) {
        JsonObject row = new JsonObject();
        row.addProperty("title", title);
        row.addProperty("link_url", link);
        links.computeIfAbsent(uid, k -> new JsonArray()).add(row);
    }

    synchronized boolean removeDepartment(int deptId) {
        return remove(depts.get(deptId));
    }

    synchronized boolean removeEmployee(int uid) {
        return remove(emps.get(uid));
    }

    private boolean remove(Entry entry) {
        if (entry == null || entry.removed) return false;
        entry.removed = true;
        entry.ts = tick();
        return true;
    }

    void register() {
        Map<String, BackendStandIn.Endpoint> authed = standIn.authed;
        authed.put("api/v1/sync/depts", (account, body) -> page(depts, body, false, "depts"));
        authed.put("api/v1/sync/emps", (account, body) -> page(emps, body, false, "emps"));
        authed.put("api/v1/sync/del_depts", (account, body) -> page(depts, body, true, "del_depts"));
        authed.put("api/v1/sync/del_emps", (account, body) -> page(emps, body, true, "del_emps"));
        authed.put("api/v1/sync/chunks", (account, body) -> chunks());
        // api/v1/emp/{uid}: one employee's card
        authed.put("api/v1/emp/", (account, body) -> {
            Entry entry;
            JsonArray extra;
            synchronized (this) {
                try {
                    entry = emps.get(intOf(str(body, "path_id", "")));
                } catch (NumberFormatException e) {
                    entry = null;
                }
                extra = entry == null ? null : links.getOrDefault(entry.id, new JsonArray()).deepCopy();
            }
            if (entry == null || entry.removed) throw new ApiError(200, CODE_NOT_FOUND, "员工不存在");
            JsonObject e = entry.json;
            Account person = null;
            for (Account a : standIn.accountsByPhone.values()) {
                if (a.uid.equals(e.get("uid").getAsString())) person = a;
            }
            JsonObject data = new JsonObject();
            data.addProperty("uid", e.get("uid").getAsString());
            data.addProperty("avatar", "");
            data.addProperty("name", e.get("name").getAsString());
            data.addProperty("emp_code", e.get("emp_code").getAsString());
            data.addProperty("email", person == null ? "" : person.email);
            data.addProperty("telephone", person == null ? "" : person.phone);
            data.addProperty("at_work", 1);
            data.add("extra", extra);
            return data;
        });
        authed.put("api2/v1/contacts/search_employee", (account, body) -> search(emps, body, "name", "uid"));
        authed.put("api2/v1/contacts/search_department", (account, body) -> search(depts, body, "name", "dept_id"));
    }

    private synchronized JsonObject page(Map<Integer, Entry> table, JsonObject body, boolean removed, String key) {
        long ts = Long.parseLong(str(body, "ts", "0"));
        long id = Long.parseLong(str(body, "id", "0"));
        List<Entry> changed = new ArrayList<>();
        for (Entry e : table.values()) {
            if (e.removed != removed) continue;
            if (e.ts > ts || (e.ts == ts && e.id > id)) changed.add(e);
        }
        changed.sort((a, b) -> a.ts != b.ts ? Long.compare(a.ts, b.ts) : Integer.compare(a.id, b.id));
        JsonArray list = new JsonArray();
        for (Entry e : changed.subList(0, Math.min(PAGE, changed.size()))) {
            if (removed) list.add(e.id);
            else list.add(e.json.deepCopy());
            ts = e.ts;
            id = e.id;
        }
        JsonObject data = new JsonObject();
        data.add(key, list);
        data.addProperty("ts", ts);
        data.addProperty("id", id);
        data.addProperty("more", changed.size() > PAGE ? 1 : 0);
        return data;
    }

    private synchronized JsonObject chunks() {
        Map<Integer, Long> stamps = new TreeMap<>();
        for (Entry e : emps.values()) stamps.merge(e.id / CHUNK_SPAN, e.ts, Math::max);
        JsonArray list = new JsonArray();
        for (Map.Entry<Integer, Long> c : stamps.entrySet()) {
            JsonArray members = new JsonArray();
            for (Entry e : emps.values()) {
                if (!e.removed && e.id / CHUNK_SPAN == c.getKey()) members.add(e.json.deepCopy());
            }
            byte[] file = ShadowEncUtils.encryptByAES(members.toString().getBytes(StandardCharsets.UTF_8));
            String key = "contacts/chunk_" + c.getKey() + "_" + c.getValue();
            standIn.content.putFile(key, file);
            JsonObject chunk = new JsonObject();
            chunk.addProperty("id", c.getKey());
            chunk.addProperty("enterprise_id", intOf(BackendStandIn.DEFAULT_ENTERPRISE[0]));
            chunk.addProperty("head_idx", c.getKey() * CHUNK_SPAN);
            chunk.addProperty("tail_idx", c.getKey() * CHUNK_SPAN + CHUNK_SPAN - 1);
            chunk.addProperty("last_modified_ts", c.getValue());
            chunk.addProperty("data_size", file.length);
            chunk.addProperty("oss_path", standIn.baseUrl() + "gfs/" + key);
            list.add(chunk);
        }
        JsonObject data = new JsonObject();
        data.add("chunk_list", list);
        return data;
    }

    /** Live records whose name holds the keywords, less the ids in black_list ("3,7"). */
    private synchronized JsonObject search(Map<Integer, Entry> table, JsonObject body, String field, String idField) {
        String keywords = str(body, "keywords", "").trim();
        Set<String> excluded = new HashSet<>();
        String black = str(body, "black_list", "");
        if (!black.isEmpty()) excluded.addAll(Arrays.asList(black.split(",")));
        JsonArray list = new JsonArray();
        for (Entry e : table.values()) {
            if (e.removed || excluded.contains(e.json.get(idField).getAsString())) continue;
            if (!keywords.isEmpty() && e.json.get(field).getAsString().contains(keywords)) list.add(e.json.deepCopy());
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }
}
