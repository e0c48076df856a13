// Part of the backend stand-in (see StandInBackend): what the several-picture share asks of the
// server. The share wording comes from the seed; a long link becomes a short one once the request's
// signature (MD5 of secret, timestamp, client id, Base64 link and secret, upper case) checks out,
// the same link always getting the same short link.
package backend;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;

import backend.StandInBackend.Session;

import static backend.StandInBackend.find;
import static backend.StandInBackend.ok;
import static backend.StandInBackend.refuse;
import static backend.StandInBackend.str;

public class ShareApi {

    public final StandInBackend backend;

    public ShareApi(StandInBackend backend) {
        this.backend = backend;
    }

    public void register() {
        backend.forms.put("/mobile/shareText.html", this::shareText);
        backend.forms.put("/mobileServerApi/server/getShortUrl.jsx", this::shortUrl);
    }

    /** {state, pageData} as the page templates answer; only the "json" type is served. */
    public JsonObject shareText(Session session, Map<String, String> fields) {
        JsonObject reply = new JsonObject();
        if (!"json".equals(fields.get("type"))) {
            reply.addProperty("state", "error");
            reply.addProperty("msg", "不支持的类型");
            return reply;
        }
        reply.addProperty("state", "ok");
        reply.add("pageData", backend.data.get("shareText"));
        return reply;
    }

    public JsonObject shortUrl(Session session, Map<String, String> fields) {
        JsonObject service = backend.data.getAsJsonObject("shortUrlService");
        String url = fields.getOrDefault("url", "");
        String clientId = fields.getOrDefault("client_id", "");
        String sign = ProductApi.md5((str(service, "secret") + fields.getOrDefault("timestamp", "") + clientId + url + str(service, "secret")).getBytes(StandardCharsets.UTF_8));
        if (!str(service, "clientId").equals(clientId) || !sign.equals(fields.get("sign"))) {
            return refuse("1", "签名错误");
        }
        String longUrl;
        try {
            longUrl = new String(Base64.getDecoder().decode(url), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return refuse("1", "链接错误");
        }
        JsonObject link = find(backend.table("shortLinks"), "url", longUrl);
        if (link == null) {
            link = new JsonObject();
            link.addProperty("code", Integer.toString(backend.table("shortLinks").size() + 1, 36) + ProductApi.md5(longUrl.getBytes(StandardCharsets.UTF_8)).substring(0, 5));
            link.addProperty("url", longUrl);
            link.addProperty("desc", fields.getOrDefault("desc", ""));
            backend.table("shortLinks").add(link);
        }
        JsonObject reply = ok();
        reply.addProperty("shortUrl", str(service, "base") + str(link, "code"));
        return reply;
    }
}
