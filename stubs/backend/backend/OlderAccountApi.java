// Part of the backend stand-in (see StandInBackend): the accounts of the older screens. Their login
// first asks for a session id (sid, kept in a visitor's session), then sends the login name and the
// password AES-encrypted with it (key: the sid's first 16 characters, IV: its last 16); the answers
// are the gateway's (AccountApi) as one flat object. Also the logout, the merchant switch and the
// version page of the older client.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.UUID;

import backend.StandInBackend.Call;

import static backend.StandInBackend.ok;
import static backend.StandInBackend.refuse;
import static backend.StandInBackend.str;

public class OlderAccountApi {

    public final StandInBackend backend;
    public final AccountApi accounts;

    public OlderAccountApi(StandInBackend backend) {
        this.backend = backend;
        this.accounts = new AccountApi(backend);
    }

    public void register() {
        backend.formCalls.put("/phone_page/login/getSid.jsp", this::sid);
        backend.formCalls.put("/bLoginApi/handler/loginEx.jsx", call -> login(call, "merchant"));
        backend.formCalls.put("/bLoginApi/handler/loginGuanJiaEx.jsx", call -> login(call, "guanjia"));
        backend.formCalls.put("/bLoginApi/handler/merchant/getMerchant.jsx", call -> flat(accounts.merchant(call)));
        backend.formCalls.put("/bLoginApi/handler/logout.jsx", accounts::logout);
        backend.forms.put("/mobile/androidMerchantUpdate.html", (session, fields) -> version());
    }

    /** A new sid, held by a visitor's session until the login. */
    public JsonObject sid(Call call) {
        JsonObject visitor = new JsonObject();
        visitor.addProperty("type", "visitor");
        visitor.addProperty("sid", UUID.randomUUID().toString().replace("-", ""));
        backend.login(call, visitor);
        JsonObject reply = ok();
        reply.addProperty("sid", str(visitor, "sid"));
        return reply;
    }

    /** Decrypts the name and password with the session's sid and logs in as the gateway does; a merchant works as its first merchant. */
    public JsonObject login(Call call, String type) {
        String sid = call.session == null ? "" : str(call.session.account, "sid");
        if (sid.isEmpty()) {
            return refuse("1", "请先获取sid");
        }
        for (String field : new String[]{"loginId", "password"}) {
            String plain;
            try {
                plain = StandInBackend.decrypt(call.str(field), sid.substring(0, 16), sid.substring(sid.length() - 16));
            } catch (IllegalArgumentException e) {
                plain = "";
            }
            call.param.addProperty(field, plain);
        }
        JsonObject reply = flat(accounts.login(call, type));
        JsonObject account = accounts.account(type, call.str("loginId"));
        if ("0".equals(str(reply, "code")) && account.has("merchantIds")) {
            reply.add("merchantId", account.getAsJsonArray("merchantIds").get(0));
        }
        return reply;
    }

    /** The gateway's {code, msg, data:{...}} as one object, as the older client reads it. */
    public static JsonObject flat(JsonObject reply) {
        JsonObject flat = new JsonObject();
        if (reply.has("data") && reply.get("data").isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : reply.getAsJsonObject("data").entrySet()) {
                flat.add(entry.getKey(), entry.getValue());
            }
        }
        flat.add("code", reply.get("code"));
        flat.add("msg", reply.get("msg"));
        return flat;
    }

    /** The app version of the seed, as the older client's update page gives it. */
    public JsonObject version() {
        JsonObject version = backend.data.getAsJsonObject("appVersion");
        JsonObject page = new JsonObject();
        String[][] keys = {{"version", "versionNo"}, {"fileName", "fileName"}, {"isMustUpdate", "forcedUpdate"},
                {"updateInstructions", "reamrk"}, {"updateUrl", "filePath"}};
        for (String[] key : keys) {
            JsonObject data = new JsonObject();
            data.addProperty("content", str(version, key[1]));
            page.add(key[0], data);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("state", "ok");
        reply.add("pageData", page);
        return reply;
    }
}
