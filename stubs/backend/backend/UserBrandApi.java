// Part of the backend stand-in (see StandInBackend): the brands a merchant's user works with (guoguang
// brands), which the older screens pick one of after the login; searched by name and paged.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import backend.StandInBackend.Session;

import static backend.StandInBackend.ok;
import static backend.StandInBackend.str;

public class UserBrandApi {

    public final StandInBackend backend;

    public UserBrandApi(StandInBackend backend) {
        this.backend = backend;
    }

    public void register() {
        backend.forms.put("/bServerApi/handler/guoguang/getUserBrandList.jsx", this::userBrands);
    }

    /** One page of the brands of merchant {@code m} whose name has {@code keyword}: {code, msg, total, recordList}. */
    public JsonObject userBrands(Session session, Map<String, String> fields) {
        JsonObject merchant = AccountApi.merchantOf(backend, session, fields.getOrDefault("m", ""));
        if (merchant == null) {
            return AccountApi.notLoggedIn();
        }
        String keyword = fields.getOrDefault("keyword", "");
        JsonArray rows = new JsonArray();
        for (JsonElement e : backend.table("userBrands")) {
            JsonObject brand = e.getAsJsonObject();
            if (str(merchant, "id").equals(str(brand, "merchantId")) && str(brand, "brandName").contains(keyword)) {
                rows.add(brand);
            }
        }
        return records(rows, LetterApi.number(fields, "page", 1), LetterApi.number(fields, "page_size", 20));
    }

    /** One page of rows as the guoguang handlers answer: {code, msg, total, recordList}. Pages count from 1. */
    public static JsonObject records(JsonArray rows, int page, int pageSize) {
        JsonObject reply = StandInBackend.page(rows, page, pageSize);
        reply.add("recordList", reply.remove("data"));
        return reply;
    }
}
