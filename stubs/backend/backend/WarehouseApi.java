// Part of the backend stand-in (see StandInBackend): the merchant's warehouses — the list searched by
// name, one warehouse's details, and adding, editing and deleting one. A warehouse needs a name, a
// contact and a phone; an add or edit without one is refused.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import backend.StandInBackend.Call;

import static backend.AccountApi.B;
import static backend.AccountApi.merchantOf;
import static backend.AccountApi.notLoggedIn;
import static backend.StandInBackend.ok;
import static backend.StandInBackend.refuse;
import static backend.StandInBackend.str;

public class WarehouseApi {

    public final StandInBackend backend;

    public WarehouseApi(StandInBackend backend) {
        this.backend = backend;
    }

    public void register() {
        backend.gateway.put(B + "handler/warehouse/WarehouseList.jsx", this::list);
        backend.gateway.put(B + "handler/warehouse/WarehouseDetail.jsx", this::detail);
        backend.gateway.put(B + "handler/warehouse/WarehouseAdd.jsx", this::add);
        backend.gateway.put(B + "handler/warehouse/WarehouseUpdate.jsx", this::update);
        backend.gateway.put(B + "handler/warehouse/WarehouseDelete.jsx", this::delete);
    }

    /** The merchant's warehouses whose name holds the keyword, in the order they were made. */
    public JsonObject list(Call call) {
        JsonObject merchant = merchantOf(backend, call.session, call.str("m"));
        if (merchant == null) {
            return notLoggedIn();
        }
        String keyword = call.str("keyword").trim();
        JsonArray rows = new JsonArray();
        for (JsonElement e : backend.table("warehouses")) {
            JsonObject warehouse = e.getAsJsonObject();
            if (str(merchant, "id").equals(str(warehouse, "_orgId")) && str(warehouse, "name").contains(keyword)) {
                rows.add(warehouse);
            }
        }
        return ok(rows);
    }

    public JsonObject detail(Call call) {
        JsonObject merchant = merchantOf(backend, call.session, call.str("m"));
        if (merchant == null) {
            return notLoggedIn();
        }
        JsonObject warehouse = warehouse(backend, merchant, call.str("warehouseId"));
        return warehouse == null ? refuse("1", "仓库不存在") : ok(warehouse);
    }

    public JsonObject add(Call call) {
        JsonObject merchant = merchantOf(backend, call.session, call.str("m"));
        if (merchant == null) {
            return notLoggedIn();
        }
        JsonObject refusal = missingField(call);
        if (refusal != null) {
            return refusal;
        }
        int last = 0;
        for (JsonElement e : backend.table("warehouses")) {
            last = Math.max(last, Integer.parseInt(str(e.getAsJsonObject(), "id").substring(1)));
        }
        JsonObject warehouse = new JsonObject();
        warehouse.addProperty("_orgId", str(merchant, "id"));
        warehouse.addProperty("id", String.format("w%04d", last + 1));
        warehouse.addProperty("createUserName", str(call.session.account, "loginId"));
        warehouse.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
        fill(warehouse, call);
        backend.table("warehouses").add(warehouse);
        return ok();
    }

    public JsonObject update(Call call) {
        JsonObject merchant = merchantOf(backend, call.session, call.str("m"));
        if (merchant == null) {
            return notLoggedIn();
        }
        JsonObject warehouse = warehouse(backend, merchant, call.str("warehouseId"));
        if (warehouse == null) {
            return refuse("1", "仓库不存在");
        }
        JsonObject refusal = missingField(call);
        if (refusal != null) {
            return refusal;
        }
        fill(warehouse, call);
        return ok();
    }

    public JsonObject delete(Call call) {
        JsonObject merchant = merchantOf(backend, call.session, call.str("m"));
        if (merchant == null) {
            return notLoggedIn();
        }
        JsonObject warehouse = warehouse(backend, merchant, call.str("warehouseId"));
        if (warehouse == null) {
            return refuse("1", "仓库不存在");
        }
        backend.table("warehouses").remove(warehouse);
        return ok();
    }

    /** The refusal for the first of name, contact and phone left blank; null when all are given. */
    public static JsonObject missingField(Call call) {
        if (call.str("warehouseName").trim().isEmpty()) {
            return refuse("1", "请填写仓库名称");
        }
        if (call.str("contactName").trim().isEmpty()) {
            return refuse("1", "请填写联系人");
        }
        if (call.str("contactMobile").trim().isEmpty()) {
            return refuse("1", "请填写联系电话");
        }
        return null;
    }

    public static void fill(JsonObject warehouse, Call call) {
        warehouse.addProperty("name", call.str("warehouseName").trim());
        warehouse.addProperty("contactName", call.str("contactName").trim());
        warehouse.addProperty("contactMobile", call.str("contactMobile").trim());
    }

    /** The merchant's warehouse with the id, or null. */
    public static JsonObject warehouse(StandInBackend backend, JsonObject merchant, String warehouseId) {
        for (JsonElement e : backend.table("warehouses")) {
            JsonObject warehouse = e.getAsJsonObject();
            if (warehouseId.equals(str(warehouse, "id")) && str(merchant, "id").equals(str(warehouse, "_orgId"))) {
                return warehouse;
            }
        }
        return null;
    }
}
