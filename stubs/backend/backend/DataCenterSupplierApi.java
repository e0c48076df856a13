// Part of the backend stand-in (see StandInBackend): the data center's suppliers, each bound to some
// merchants; a merchant lists them all, the bound or the unbound ones, searched by code and name.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import backend.StandInBackend.Session;

import static backend.StandInBackend.str;

public class DataCenterSupplierApi {

    public final StandInBackend backend;

    public DataCenterSupplierApi(StandInBackend backend) {
        this.backend = backend;
    }

    public void register() {
        backend.forms.put("/bServerApi/handler/dataCenter/getSupplierList.jsx", this::suppliers);
    }

    /** One page of the suppliers, {@code bindState} Y (bound to merchant {@code m}), N (not bound) or empty (all), with hasBind. */
    public JsonObject suppliers(Session session, Map<String, String> fields) {
        JsonObject merchant = AccountApi.merchantOf(backend, session, fields.getOrDefault("m", ""));
        if (merchant == null) {
            return AccountApi.notLoggedIn();
        }
        String bindState = fields.getOrDefault("bindState", "");
        JsonArray rows = new JsonArray();
        for (JsonElement e : backend.table("dataCenterSuppliers")) {
            JsonObject supplier = e.getAsJsonObject();
            boolean bound = supplier.getAsJsonArray("boundMerchantIds").contains(merchant.get("id"));
            if ((bindState.isEmpty() || bindState.equals(bound ? "Y" : "N"))
                    && str(supplier, "code").contains(fields.getOrDefault("code", ""))
                    && str(supplier, "name").contains(fields.getOrDefault("name", ""))) {
                JsonObject row = supplier.deepCopy();
                row.remove("boundMerchantIds");
                row.addProperty("hasBind", bound ? "Y" : "N");
                rows.add(row);
            }
        }
        return UserBrandApi.records(rows, LetterApi.number(fields, "page", 1), LetterApi.number(fields, "page_size", 20));
    }
}
