// Part of the backend stand-in (see StandInBackend): a big customer redeems a customer's chance.
// The form names the event (eid), the big customer's password (key), the customer (uid) and the
// chance's ticket key; a big customer whose merchantList holds the event and whose password it is
// may redeem a chance of that event once, a second time is refused. Replies are plain JSON with
// code "ok" on success.
package backend;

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
    }

    /** The merchantList entry of the event, of the big customer with that password; else null. */
    public JsonObject eventOf(String eid, String password) {
        for (JsonElement e : backend.table("accounts")) {
            JsonObject account = e.getAsJsonObject();
            if (!"bigCustomer".equals(str(account, "type")) || !str(account, "password").equals(password)) {
                continue;
            }
            for (JsonElement m : account.getAsJsonArray("merchantList")) {
                if (eid.equals(str(m.getAsJsonObject(), "eventId"))) {
                    return m.getAsJsonObject();
                }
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
}
