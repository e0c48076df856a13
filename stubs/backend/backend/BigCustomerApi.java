// Part of the backend stand-in (see StandInBackend): a big customer redeems a customer's chance.
// The form names the event (eid), the big customer's password (key), the customer (uid) and the
// chance's ticket key; a big customer whose merchantList holds the event and whose password it is
// may redeem a chance of that event once, a second time is refused. The older screens also list a
// customer's chances of an event and redeem the next unused one. Replies are plain JSON with
// code "ok" on success.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import backend.StandInBackend.Session;

import static backend.StandInBackend.refuse;
import static backend.StandInBackend.str;

public class BigCustomerApi {

    public final StandInBackend backend;

    public BigCustomerApi(StandInBackend backend) {
        this.backend = backend;
    }

    public void register() {
        backend.forms.put("/dkhApi/upchancesKey", this::useChance);
        backend.forms.put("/dkhApi/chancesList", this::listChances);
        backend.forms.put("/dkhApi/upchances", this::useNextChance);
    }

    /** The merchantList entry of the event, of the big customer with that password; else null. */
    public JsonObject eventOf(String eid, String password) {
        for (JsonElement e : backend.table("accounts")) {
            JsonObject account = e.getAsJsonObject();
            if (!"bigCustomer".equals(str(account, "type")) || !str(account, "password").equals(password)) {
                continue;
            }
            JsonObject event = StandInBackend.find(account.getAsJsonArray("merchantList"), "eventId", eid);
            if (event != null) {
                return event;
            }
        }
        return null;
    }

    public JsonObject useChance(Session session, Map<String, String> fields) {
        JsonObject event = eventOf(fields.getOrDefault("eid", ""), fields.getOrDefault("key", ""));
        if (event == null) {
            return refuse("error", "无权核销该活动的凭证");
        }
        JsonObject chance = null;
        for (JsonElement e : backend.table("chances")) {
            JsonObject c = e.getAsJsonObject();
            if (str(c, "eid").equals(str(event, "eventId")) && str(c, "uid").equals(fields.getOrDefault("uid", ""))
                    && str(c, "ticketKey").equals(fields.getOrDefault("ticketkey", ""))) {
                chance = c;
            }
        }
        if (chance == null) {
            return refuse("error", "凭证不存在");
        }
        if ("used".equals(str(chance, "status"))) {
            return refuse("error", "该凭证已于" + str(chance, "updateTime") + "核销，不能重复核销");
        }
        chance.addProperty("status", "used");
        chance.addProperty("updateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        chance.addProperty("merchantId", str(event, "merchantId"));
        JsonObject reply = new JsonObject();
        reply.addProperty("code", "ok");
        reply.addProperty("msg", "核销成功");
        reply.addProperty("ticketKey", str(chance, "ticketKey"));
        reply.addProperty("eventName", str(event, "eventName"));
        reply.addProperty("updateTime", str(chance, "updateTime"));
        reply.addProperty("merchantName", str(event, "merchantName"));
        reply.addProperty("phone", str(chance, "phone"));
        return reply;
    }

    /** The merchantList entry of the event, of any big customer; else null. */
    public JsonObject eventOf(String eid) {
        for (JsonElement e : backend.table("accounts")) {
            JsonObject account = e.getAsJsonObject();
            if ("bigCustomer".equals(str(account, "type"))) {
                JsonObject event = StandInBackend.find(account.getAsJsonArray("merchantList"), "eventId", eid);
                if (event != null) {
                    return event;
                }
            }
        }
        return null;
    }

    /**
     * The older screens' list of a customer's chances of an event (type "1" unused, "2" used, else
     * all), with the counts of the customer's unused (remain) and used (usenum) chances.
     */
    public JsonObject listChances(Session session, Map<String, String> fields) {
        JsonObject event = eventOf(fields.getOrDefault("eid", ""));
        if (event == null) {
            return refuse("error", "活动不存在");
        }
        String type = fields.getOrDefault("type", "0");
        JsonArray rows = new JsonArray();
        int remain = 0;
        int used = 0;
        for (JsonElement e : backend.table("chances")) {
            JsonObject c = e.getAsJsonObject();
            if (!str(c, "eid").equals(str(event, "eventId")) || !str(c, "uid").equals(fields.getOrDefault("uid", ""))) {
                continue;
            }
            boolean isUsed = "used".equals(str(c, "status"));
            if (isUsed) {
                used++;
            } else {
                remain++;
            }
            if (("1".equals(type) && isUsed) || ("2".equals(type) && !isUsed)) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("eventId", str(event, "eventId"));
            row.addProperty("eventName", str(event, "eventName"));
            row.addProperty("ticket_key", str(c, "ticketKey"));
            row.addProperty("flag", String.valueOf(!isUsed));
            row.addProperty("updatetime", str(c, "updateTime"));
            row.addProperty("merchantName", isUsed ? str(event, "merchantName") : "");
            rows.add(row);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("code", "ok");
        reply.addProperty("remain", String.valueOf(remain));
        reply.addProperty("usenum", String.valueOf(used));
        reply.add("shoplists", rows);
        return reply;
    }

    /** Redeems the customer's first unused chance of the event, as useChance does with its ticket key. */
    public JsonObject useNextChance(Session session, Map<String, String> fields) {
        Map<String, String> chance = new java.util.HashMap<>(fields);
        chance.put("ticketkey", "");
        for (JsonElement e : backend.table("chances")) {
            JsonObject c = e.getAsJsonObject();
            if (str(c, "eid").equals(fields.getOrDefault("eid", "")) && str(c, "uid").equals(fields.getOrDefault("uid", ""))
                    && !"used".equals(str(c, "status"))) {
                chance.put("ticketkey", str(c, "ticketKey"));
                break;
            }
        }
        return useChance(session, chance);
    }
}
