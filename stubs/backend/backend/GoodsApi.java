// Part of the backend stand-in (see StandInBackend): goods manage and big codes. The merchant's
// products by publish state and keyword, one page at a time, in the list shape of ProductApi;
// putting products up and taking them down; setting the stock of skus; and binding a big code and
// counter group to a sku (kept in the "skuBinds" table, one binding per sku). A sku's outer id is
// its id here.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import backend.StandInBackend.Call;

import static backend.AccountApi.B;
import static backend.AccountApi.merchantOf;
import static backend.AccountApi.notLoggedIn;
import static backend.StandInBackend.find;
import static backend.StandInBackend.ok;
import static backend.StandInBackend.page;
import static backend.StandInBackend.refuse;
import static backend.StandInBackend.str;

public class GoodsApi {

    public final StandInBackend backend;

    public GoodsApi(StandInBackend backend) {
        this.backend = backend;
    }

    public void register() {
        backend.gateway.put(B + "handler/product/searchProduct.jsx", this::searchProduct);
        backend.gateway.put(B + "handler/product/productPublishUp.jsx", call -> publish(call, "1"));
        backend.gateway.put(B + "handler/product/productPublishDown.jsx", call -> publish(call, "0"));
        backend.gateway.put(B + "handler/product/skuBatchUpdate.jsx", this::skuBatchUpdate);
        backend.gateway.put(B + "handler/dataCenter/SkuBind.jsx", this::skuBind);
    }

    /** One page of the merchant's products in the publish state whose name holds the keyword. */
    public JsonObject searchProduct(Call call) {
        if (merchantOf(backend, call.session, call.str("m")) == null) {
            return notLoggedIn();
        }
        JsonArray rows = new JsonArray();
        for (JsonElement e : backend.table("products")) {
            JsonObject product = e.getAsJsonObject();
            if (call.str("m").equals(str(product, "_orgId"))
                    && (call.str("publishState").isEmpty() || call.str("publishState").equals(str(product, "publish_state")))
                    && str(product, "name").contains(call.str("keyword"))) {
                rows.add(ProductApi.productView(product));
            }
        }
        return page(rows, call.integer("page", 1), call.integer("page_size", 20));
    }

    /** Puts the products of the comma-joined productIds up ("1") or takes them down ("0"): all or none. */
    public JsonObject publish(Call call, String state) {
        if (merchantOf(backend, call.session, call.str("m")) == null) {
            return notLoggedIn();
        }
        List<JsonObject> products = new ArrayList<>();
        for (String id : call.str("productIds").split(",")) {
            if (id.trim().isEmpty()) {
                continue;
            }
            JsonObject product = find(backend.table("products"), "id", id.trim());
            if (product == null || !call.str("m").equals(str(product, "_orgId"))) {
                return refuse("1", "商品不存在：" + id.trim());
            }
            products.add(product);
        }
        if (products.isEmpty()) {
            return refuse("1", "请选择商品");
        }
        for (JsonObject product : products) {
            product.addProperty("publish_state", state);
        }
        return ok();
    }

    /**
     * Sets the stock of each sku of skus (a JSON array string of {skuId, sellableCount}); the count
     * sent is the whole stock, the locked part included. All or none.
     */
    public JsonObject skuBatchUpdate(Call call) {
        if (merchantOf(backend, call.session, call.str("m")) == null) {
            return notLoggedIn();
        }
        JsonArray updates = BigCodeApi.array(call.str("skus"));
        if (updates == null) {
            return refuse("1", "SKU信息有误");
        }
        List<JsonObject> skus = new ArrayList<>();
        List<Integer> counts = new ArrayList<>();
        for (JsonElement e : updates) {
            JsonObject update = e.getAsJsonObject();
            JsonObject sku = sku(call.str("m"), str(update, "skuId"));
            if (sku == null) {
                return refuse("1", "SKU不存在：" + str(update, "skuId"));
            }
            int count;
            try {
                count = Integer.parseInt(str(update, "sellableCount"));
            } catch (NumberFormatException ex) {
                count = -1;
            }
            if (count < 0) {
                return refuse("1", "库存数量有误");
            }
            skus.add(sku);
            counts.add(count);
        }
        if (skus.isEmpty()) {
            return refuse("1", "请填写SKU库存");
        }
        for (int i = 0; i < skus.size(); i++) {
            skus.get(i).addProperty("real_inventory", counts.get(i));
        }
        return ok();
    }

    /** Binds the big code and counter group to the merchant's sku, replacing an earlier binding of it. */
    public JsonObject skuBind(Call call) {
        if (call.session == null) {
            return notLoggedIn();
        }
        if (merchantOf(backend, call.session, call.str("m")) == null) {
            return refuse("1", "无权操作该商家");
        }
        JsonObject sku = sku(call.str("m"), call.str("skuId"));
        if (sku == null) {
            return refuse("1", "SKU不存在");
        }
        JsonArray binds = backend.table("skuBinds");
        JsonObject old = find(binds, "skuId", call.str("skuId"));
        if (old != null) {
            binds.remove(old);
        }
        JsonObject bind = new JsonObject();
        bind.addProperty("merchantId", call.str("m"));
        bind.addProperty("skuId", call.str("skuId"));
        bind.addProperty("productId", str(sku, "product_id"));
        bind.addProperty("bigId", call.str("bigId"));
        bind.addProperty("cabinetNumber", call.str("cabinetNumber"));
        binds.add(bind);
        return ok();
    }

    /** The sku of one of the merchant's products, by id. */
    public JsonObject sku(String merchantId, String skuId) {
        for (JsonElement e : backend.table("products")) {
            JsonObject product = e.getAsJsonObject();
            if (merchantId.equals(str(product, "_orgId"))) {
                JsonObject sku = find(product.getAsJsonArray("skuDatas"), "id", skuId);
                if (sku != null) {
                    return sku;
                }
            }
        }
        return null;
    }
}
