// Part of the backend stand-in (see StandInBackend): in-site letters. Letters belong to users: one
// row per receiver, in the sender's outbox and the receiver's inbox; a merchant writes to the members
// of the merchant it works as ("m"), and a reply goes to the user who sent the letter. A housekeeper
// reads its own letters, searches the members of its organisation and writes to them.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import backend.StandInBackend.Session;

import static backend.StandInBackend.find;
import static backend.StandInBackend.ok;
import static backend.StandInBackend.refuse;
import static backend.StandInBackend.str;

public class LetterApi {

    public static final String PATH = "/bServerApi/handler/message/";

    public final StandInBackend backend;

    public LetterApi(StandInBackend backend) {
        this.backend = backend;
    }

    public void register() {
        backend.forms.put(PATH + "getLetterList.jsx", this::letterList);
        backend.forms.put(PATH + "getLetterDetail.jsx", this::letterDetail);
        backend.forms.put(PATH + "searchUsers.jsx", this::searchUsers);
        backend.forms.put(PATH + "addLetterToUsers.jsx", this::addLetterToUsers);
        backend.forms.put("/bServerApi/guanjia/UserSearch.jsx", (session, fields) -> {
            String orgId = guanjiaOrg(session);
            return orgId == null ? AccountApi.notLoggedIn() : members(orgId, fields);
        });
        backend.forms.put("/bServerApi/guanjia/message/getLetterList.jsx",
                (session, fields) -> guanjiaOrg(session) == null ? AccountApi.notLoggedIn() : letters(session, fields));
        backend.forms.put("/bServerApi/guanjia/message/getLetterDetail.jsx",
                (session, fields) -> guanjiaOrg(session) == null ? AccountApi.notLoggedIn() : letter(session, fields));
        backend.forms.put("/bServerApi/guanjia/message/addLetterToUsers.jsx", (session, fields) -> {
            String orgId = guanjiaOrg(session);
            return orgId == null ? AccountApi.notLoggedIn()
                    : send(session, fields, str(session.account.getAsJsonObject("guanjia_info"), "name"), orgId);
        });
    }

    /** The merchant {@code m} names, when the session's account works for it; null otherwise. */
    public JsonObject merchant(Session session, Map<String, String> fields) {
        return AccountApi.merchantOf(backend, session, fields.getOrDefault("m", ""));
    }

    /** The organisation of the session's housekeeper; null when the session is no housekeeper's. */
    public static String guanjiaOrg(Session session) {
        return session == null || !"guanjia".equals(session.type()) ? null : str(session.account.getAsJsonObject("guanjia_info"), "orgId");
    }

    public static String userId(Session session) {
        return str(session.account, "userId");
    }

    public static int number(Map<String, String> fields, String key, int defaultValue) {
        String value = fields.getOrDefault(key, "");
        return value.isEmpty() ? defaultValue : Integer.parseInt(value);
    }

    /** The name a member is shown by: real name, else nickname, login id, mobile. */
    public static String name(JsonObject member) {
        for (String key : new String[]{"realName", "nickName", "loginId", "mobile"}) {
            if (!str(member, key).isEmpty()) {
                return str(member, key);
            }
        }
        return "";
    }

    /** {@code listType} inBox or outBox: the session user's letters, newest first, one page of them. */
    public JsonObject letterList(Session session, Map<String, String> fields) {
        if (merchant(session, fields) == null) {
            return AccountApi.notLoggedIn();
        }
        return letters(session, fields);
    }

    /** The session user's letters of the box {@code listType} names, one page of them. */
    public JsonObject letters(Session session, Map<String, String> fields) {
        String me = userId(session);
        boolean inBox = !"outBox".equals(fields.get("listType"));
        JsonArray rows = new JsonArray();
        int unread = 0;
        JsonArray letters = backend.table("letters");
        for (int i = letters.size() - 1; i >= 0; i--) {
            JsonObject letter = letters.get(i).getAsJsonObject();
            if (me.equals(str(letter, "toObjId")) && "0".equals(str(letter, "readState"))) {
                unread++;
            }
            if (me.equals(str(letter, inBox ? "toObjId" : "fromObjId"))) {
                JsonObject record = letter.deepCopy();
                record.remove("replies");
                rows.add(record);
            }
        }
        int page = Math.max(number(fields, "page", 1), 1);
        int pageSize = Math.max(number(fields, "page_size", 20), 1);
        JsonArray slice = new JsonArray();
        for (int i = (page - 1) * pageSize; i < rows.size() && slice.size() < pageSize; i++) {
            slice.add(rows.get(i));
        }
        JsonObject reply = ok();
        reply.addProperty("curPage", page);
        reply.addProperty("pageCount", (rows.size() + pageSize - 1) / pageSize);
        reply.addProperty("totalCount", rows.size());
        reply.addProperty("totalUnRead", unread);
        reply.add("recordList", slice);
        return reply;
    }

    /** One letter of the session user's, with its replies; reading it marks it read for its receiver. */
    public JsonObject letterDetail(Session session, Map<String, String> fields) {
        if (merchant(session, fields) == null) {
            return AccountApi.notLoggedIn();
        }
        return letter(session, fields);
    }

    /** The session user's letter {@code messId} names, marked read when the user received it. */
    public JsonObject letter(Session session, Map<String, String> fields) {
        String me = userId(session);
        JsonObject letter = find(backend.table("letters"), "id", fields.getOrDefault("messId", ""));
        if (letter == null || !(me.equals(str(letter, "toObjId")) || me.equals(str(letter, "fromObjId")))) {
            return refuse("1", "消息不存在");
        }
        if (me.equals(str(letter, "toObjId"))) {
            letter.addProperty("readState", "1");
        }
        JsonObject message = letter.deepCopy();
        if (!message.has("replies")) {
            message.add("replies", new JsonArray());
        }
        JsonObject reply = ok();
        reply.add("message", message);
        return reply;
    }

    /** One page of the merchant's members whose name, login id, mobile or user id contains {@code keyword}. */
    public JsonObject searchUsers(Session session, Map<String, String> fields) {
        JsonObject merchant = merchant(session, fields);
        if (merchant == null) {
            return AccountApi.notLoggedIn();
        }
        return members(str(merchant, "id"), fields);
    }

    /** One page of the members of the merchant (or housekeeper's organisation) {@code ownerId} matching {@code keyword}. */
    public JsonObject members(String ownerId, Map<String, String> fields) {
        String keyword = fields.getOrDefault("keyword", "").trim();
        JsonArray rows = new JsonArray();
        for (JsonElement e : backend.table("members")) {
            JsonObject member = e.getAsJsonObject();
            boolean ofMerchant = belongs(member, ownerId);
            boolean matches = keyword.isEmpty();
            for (String key : new String[]{"realName", "nickName", "loginId", "mobile", "userId"}) {
                matches |= str(member, key).contains(keyword);
            }
            if (ofMerchant && matches) {
                JsonObject user = member.deepCopy();
                user.remove("merchantIds");
                rows.add(user);
            }
        }
        int page = Math.max(number(fields, "page", 1), 1);
        int pageSize = Math.max(number(fields, "page_size", 20), 1);
        JsonArray users = new JsonArray();
        for (int i = (page - 1) * pageSize; i < rows.size() && users.size() < pageSize; i++) {
            users.add(rows.get(i));
        }
        JsonObject reply = ok();
        reply.add("users", users);
        return reply;
    }

    /** Whether the member belongs to the merchant (or housekeeper's organisation) {@code ownerId}. */
    public static boolean belongs(JsonObject member, String ownerId) {
        boolean ofMerchant = false;
        for (JsonElement id : member.getAsJsonArray("merchantIds")) {
            ofMerchant |= id.getAsString().equals(ownerId);
        }
        return ofMerchant;
    }

    /** Sends one letter from the session user, as merchant {@code m}, to each user {@code userIds} lists (comma-separated). */
    public JsonObject addLetterToUsers(Session session, Map<String, String> fields) {
        JsonObject merchant = merchant(session, fields);
        if (merchant == null) {
            return AccountApi.notLoggedIn();
        }
        return send(session, fields, str(merchant, "name"), null);
    }

    /** Sends the letter from the session user under {@code fromName}; with {@code orgId}, to members of that organisation only. */
    public JsonObject send(Session session, Map<String, String> fields, String fromName, String orgId) {
        String title = fields.getOrDefault("title", "").trim();
        String content = fields.getOrDefault("content", "").trim();
        Set<String> ids = new LinkedHashSet<>();
        for (String id : fields.getOrDefault("userIds", "").split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(id.trim());
            }
        }
        if (ids.isEmpty()) {
            return refuse("1", "请选择收件人");
        }
        if (title.isEmpty()) {
            return refuse("1", "请填写标题");
        }
        if (content.isEmpty()) {
            return refuse("1", "请填写内容");
        }
        JsonArray receivers = new JsonArray();
        for (String id : ids) {
            JsonObject member = find(backend.table("members"), "userId", id);
            if (member == null || orgId != null && !belongs(member, orgId)) {
                return refuse("1", "收件人不存在");
            }
            receivers.add(member);
        }
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        JsonArray letters = backend.table("letters");
        for (JsonElement e : receivers) {
            JsonObject letter = new JsonObject();
            letter.addProperty("id", "L" + (letters.size() + 1));
            letter.addProperty("fromObjId", userId(session));
            letter.addProperty("fromObjName", fromName);
            letter.addProperty("toObjId", str(e.getAsJsonObject(), "userId"));
            letter.addProperty("toObjName", name(e.getAsJsonObject()));
            letter.addProperty("title", title);
            letter.addProperty("content", content);
            letter.addProperty("createTime", now);
            letter.addProperty("readState", "0");
            letters.add(letter);
        }
        return ok();
    }
}
