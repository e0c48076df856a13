// Part of the backend stand-in (see StandInBackend): the chats of a live room, which the live-video
// service keeps and which can't be had here. One form endpoint serves three calls told apart by
// "type": the room's chats a page at a time (each marked "1" when its sender is banned), the
// room's banned users, and banning or unbanning a user, which the chats then show.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.StandInBackend.Session;

import static backend.LetterApi.number;
import static backend.StandInBackend.find;
import static backend.StandInBackend.str;

public class LiveRoomApi {

    public final StandInBackend backend;

    public LiveRoomApi(StandInBackend backend) {
        this.backend = backend;
    }

    public void register() {
        backend.forms.put("/liveApp/liveRoomChats", this::liveRoomChats);
    }

    public static JsonObject answer(String state, String info) {
        JsonObject reply = new JsonObject();
        reply.addProperty("state", state);
        reply.addProperty("info", info);
        return reply;
    }

    public JsonObject ban(String roomId, String uid) {
        for (JsonElement e : backend.table("roomBans")) {
            JsonObject ban = e.getAsJsonObject();
            if (roomId.equals(str(ban, "roomid")) && uid.equals(str(ban, "uid"))) {
                return ban;
            }
        }
        return null;
    }

    public JsonObject liveRoomChats(Session session, Map<String, String> fields) {
        String roomId = fields.getOrDefault("roomid", "");
        if (find(backend.table("liveRooms"), "roomid", roomId) == null) {
            return answer("false", "直播间不存在");
        }
        String type = fields.getOrDefault("type", "");
        String uid = fields.getOrDefault("uid", "");
        switch (type) {
            case "interactlist":
                return chats(roomId, !"asc".equals(fields.get("sort")), Math.max(number(fields, "page", 1), 1),
                        Math.max(number(fields, "pageSize", 10), 1));
            case "getbaninfo": {
                JsonArray banned = new JsonArray();
                for (JsonElement e : backend.table("roomBans")) {
                    JsonObject ban = e.getAsJsonObject();
                    if (roomId.equals(str(ban, "roomid"))) {
                        JsonObject user = ban.deepCopy();
                        user.addProperty("state", "1");
                        banned.add(user);
                    }
                }
                JsonObject reply = answer("true", "");
                reply.add("banlist", banned);
                return reply;
            }
            case "ban":
                if (uid.isEmpty()) {
                    return answer("false", "禁言失败");
                }
                if (ban(roomId, uid) != null) {
                    return answer("false", "该用户已被禁言");
                }
                JsonObject ban = new JsonObject();
                ban.addProperty("roomid", roomId);
                ban.addProperty("uid", uid);
                ban.addProperty("nickname", fields.getOrDefault("nickname", ""));
                backend.table("roomBans").add(ban);
                return answer("true", "禁言成功");
            case "unban":
                JsonObject banned = ban(roomId, uid);
                if (banned == null) {
                    return answer("false", "该用户未被禁言");
                }
                backend.table("roomBans").remove(banned);
                return answer("true", "解除禁言成功");
            default:
                return answer("false", "未知操作");
        }
    }

    /** One page of the room's chats by time ({@code desc}: newest first): {state, total, chats}. */
    public JsonObject chats(String roomId, boolean desc, int page, int pageSize) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : backend.table("roomChats")) {
            JsonObject chat = e.getAsJsonObject();
            if (roomId.equals(str(chat, "roomid"))) {
                JsonObject row = chat.deepCopy();
                row.addProperty("state", ban(roomId, str(chat, "uid")) != null ? "1" : "0");
                found.add(row);
            }
        }
        found.sort((a, b) -> desc ? str(b, "time").compareTo(str(a, "time")) : str(a, "time").compareTo(str(b, "time")));
        JsonArray rows = new JsonArray();
        found.forEach(rows::add);
        JsonObject reply = answer("true", "");
        reply.addProperty("total", found.size());
        reply.add("chats", StandInBackend.page(rows, page, pageSize).get("data"));
        return reply;
    }
}
