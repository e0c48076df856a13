// Part of the backend stand-in (see StandInBackend): the older screens' big codes, as form posts.
// Brand/supplier/cabinet/category big codes ("guoguang"): the merchant's brands, suppliers,
// cabinets and categories, the big codes filtered by them, and products bound to a big code (kept
// in "guoguangBinds", one row per code and product). Data-center big codes: the codes, the
// counter-group tree, and skus bound to a code in the live screens' "skuBinds" table (a binding
// made here is the one BindBigCodeActivityV2 makes). Lists search and page; replies are plain JSON
// with code "0" on success.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.Date;

import backend.StandInBackend.Call;

import static backend.AccountApi.merchantOf;
import static backend.AccountApi.notLoggedIn;
import static backend.StandInBackend.find;
import static backend.StandInBackend.refuse;
import static backend.StandInBackend.str;
import static backend.VerifyApi.done;

public class BigCodeApi {

    public static final String H = "/bServerApi/handler/";

    public final StandInBackend backend;

    public BigCodeApi(StandInBackend backend) {
        this.backend = backend;
    }

    public void register() {
        backend.formCalls.put(H + "guoguang/getAllBrandList.jsx", call -> list(call, "guoguangBrands", "brandName", "brandNumber"));
        backend.formCalls.put(H + "guoguang/getSupplierList.jsx", call -> list(call, "guoguangSuppliers", "supplierName", "bindState"));
        backend.formCalls.put(H + "guoguang/getCabinetList.jsx", call -> list(call, "guoguangCabinets", "cabinetName", "cabinetNumber"));
        backend.formCalls.put(H + "guoguang/getCategoryList.jsx", call -> list(call, "guoguangCategories", "categoryName", "categoryNumber"));
        backend.formCalls.put(H + "guoguang/searchGoods.jsx", this::searchCodes);
        backend.formCalls.put(H + "guoguang/getBindByGoodsNumber.jsx", this::codeProducts);
        backend.formCalls.put(H + "guoguang/unbindProduct.jsx", this::unbindProduct);
        backend.formCalls.put(H + "guoguang/searchProduct.jsx", this::bindableProducts);
        backend.formCalls.put(H + "guoguang/batchBindProduct.jsx", this::bindProducts);
        backend.formCalls.put(H + "dataCenter/getBigCodeList.jsx", this::centerCodes);
        backend.formCalls.put(H + "dataCenter/getBindByBigCode.jsx", this::codeSkus);
        backend.formCalls.put(H + "dataCenter/SkuUnBind.jsx", this::unbindSku);
        backend.formCalls.put(H + "dataCenter/searchProduct.jsx", this::bindableProducts);
        backend.formCalls.put(H + "dataCenter/SkuBatchBind.jsx", this::bindSkus);
        backend.formCalls.put(H + "dataCenter/getOrigList.jsx", this::groups);
    }

    /** The merchant the call names (m), or, where it names none, the one the session works as. */
    public JsonObject merchant(Call call) {
        return merchantOf(backend, call.session, call.str("m").isEmpty() && call.session != null ? call.session.merchantId : call.str("m"));
    }

    /** {code, msg, total, recordList} of one page of rows. */
    public static JsonObject records(JsonArray rows, Call call) {
        return UserBrandApi.records(rows, call.integer("page", 1), call.integer("page_size", 20));
    }

    /**
     * One page of the merchant's rows of the table whose name field holds the keyword and, when the
     * call gives it, whose field {@code numberKey} equals it (a supplier's bindState is its hasBind).
     */
    public JsonObject list(Call call, String table, String nameKey, String numberKey) {
        JsonObject merchant = merchant(call);
        if (merchant == null) {
            return notLoggedIn();
        }
        String field = numberKey.equals("bindState") ? "hasBind" : numberKey;
        JsonArray rows = new JsonArray();
        for (JsonElement e : backend.table(table)) {
            JsonObject row = e.getAsJsonObject();
            if (str(row, "merchantId").equals(str(merchant, "id")) && str(row, nameKey).contains(call.str("keyword"))
                    && (call.str(numberKey).isEmpty() || call.str(numberKey).equals(str(row, field)))) {
                rows.add(row);
            }
        }
        return records(rows, call);
    }

    /** The merchant's big codes of the brand, supplier, cabinet and category given, by keyword (name or number). */
    public JsonObject searchCodes(Call call) {
        JsonObject merchant = merchant(call);
        if (merchant == null) {
            return notLoggedIn();
        }
        JsonArray rows = new JsonArray();
        for (JsonElement e : backend.table("guoguangCodes")) {
            JsonObject code = e.getAsJsonObject();
            boolean matches = str(code, "merchantId").equals(str(merchant, "id"))
                    && (str(code, "goodsName").contains(call.str("keyword")) || str(code, "goodsNumber").contains(call.str("keyword")));
            for (String key : new String[]{"brandNumber", "factoryNumber", "cabinetNumber", "categoryNumber", "goodsNumber"}) {
                matches &= call.str(key).isEmpty() || call.str(key).equals(str(code, key));
            }
            if (matches) {
                rows.add(code);
            }
        }
        return records(rows, call);
    }

    /** The merchant's product by id, in the product list's shape; null if it is not the merchant's. */
    public JsonObject product(JsonObject merchant, String productId) {
        JsonObject product = find(backend.table("products"), "id", productId);
        return product == null || !str(product, "_orgId").equals(str(merchant, "id")) ? null : ProductApi.productView(product);
    }

    /** The first picture of a product view, or "". */
    public static String logo(JsonObject view) {
        JsonArray images = view.getAsJsonArray("main_images");
        return images.size() == 0 ? "" : str(images.get(0).getAsJsonObject(), "fileUrl");
    }

    /** The products bound to the big code whose name holds the keyword. */
    public JsonObject codeProducts(Call call) {
        JsonObject merchant = merchant(call);
        if (merchant == null) {
            return notLoggedIn();
        }
        JsonArray rows = new JsonArray();
        for (JsonElement e : backend.table("guoguangBinds")) {
            JsonObject bind = e.getAsJsonObject();
            JsonObject view = product(merchant, str(bind, "productId"));
            if (view == null || !str(bind, "goodsNumber").equals(call.str("goodsNumber")) || !str(view, "name").contains(call.str("keyword"))) {
                continue;
            }
            JsonObject row = bind.deepCopy();
            row.addProperty("productName", str(view, "name"));
            row.addProperty("logoUrl", logo(view));
            row.addProperty("marketPrice", str(view, "marketPrice"));
            row.addProperty("memberPrice", str(view, "memberPrice"));
            row.addProperty("sellAbleCount", str(view, "sellableCount"));
            rows.add(row);
        }
        return records(rows, call);
    }

    public JsonObject unbindProduct(Call call) {
        JsonObject merchant = merchant(call);
        if (merchant == null) {
            return notLoggedIn();
        }
        for (JsonElement e : backend.table("guoguangBinds")) {
            JsonObject bind = e.getAsJsonObject();
            if (str(bind, "merchantId").equals(str(merchant, "id")) && str(bind, "goodsNumber").equals(call.str("goodsNumber"))
                    && str(bind, "productId").equals(call.str("productId"))) {
                backend.table("guoguangBinds").remove(e);
                return done("解绑成功");
            }
        }
        return refuse("1", "该商品未绑定此大码");
    }

    /** The merchant's products that may be bound, in the shape of the product list, under "products". */
    public JsonObject bindableProducts(Call call) {
        if (merchant(call) == null) {
            return notLoggedIn();
        }
        JsonObject reply = new GoodsApi(backend).searchProduct(call);
        reply.add("products", reply.remove("data"));
        return reply;
    }

    /** Binds the products of bindIds (a JSON array of {goodsNumber, productId}) to their big codes: all or none. */
    public JsonObject bindProducts(Call call) {
        JsonObject merchant = merchant(call);
        if (merchant == null) {
            return notLoggedIn();
        }
        JsonArray pairs = array(call.str("bindIds"));
        if (pairs == null || pairs.size() == 0) {
            return refuse("1", "请选择要绑定的商品");
        }
        JsonArray binds = backend.table("guoguangBinds");
        for (JsonElement e : pairs) {
            JsonObject pair = e.getAsJsonObject();
            JsonObject code = find(backend.table("guoguangCodes"), "goodsNumber", str(pair, "goodsNumber"));
            JsonObject view = product(merchant, str(pair, "productId"));
            if (code == null || !str(code, "merchantId").equals(str(merchant, "id")) || view == null) {
                return refuse("1", "大码或商品不存在");
            }
            for (JsonElement b : binds) {
                if (str(b.getAsJsonObject(), "goodsNumber").equals(str(pair, "goodsNumber")) && str(b.getAsJsonObject(), "productId").equals(str(pair, "productId"))) {
                    return refuse("1", "商品" + str(view, "name") + "已绑定此大码");
                }
            }
        }
        for (JsonElement e : pairs) {
            JsonObject pair = e.getAsJsonObject();
            JsonObject code = find(backend.table("guoguangCodes"), "goodsNumber", str(pair, "goodsNumber"));
            JsonObject bind = new JsonObject();
            bind.addProperty("id", "GB" + System.nanoTime());
            bind.addProperty("merchantId", str(merchant, "id"));
            bind.addProperty("goodsNumber", str(pair, "goodsNumber"));
            bind.addProperty("goodsName", str(code, "goodsName"));
            bind.addProperty("productId", str(pair, "productId"));
            bind.addProperty("formatCreateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            binds.add(bind);
        }
        return done("绑定成功");
    }

    /** The merchant's data-center big codes of the code, barcode, counter group, name and supplier given. */
    public JsonObject centerCodes(Call call) {
        JsonObject merchant = merchant(call);
        if (merchant == null) {
            return notLoggedIn();
        }
        JsonArray rows = new JsonArray();
        for (JsonElement e : backend.table("dataCenterCodes")) {
            JsonObject code = e.getAsJsonObject();
            boolean matches = str(code, "merchantId").equals(str(merchant, "id")) && str(code, "name").contains(call.str("name"));
            for (String key : new String[]{"code", "barcode", "item_group", "supplier"}) {
                matches &= call.str(key).isEmpty() || call.str(key).equals(str(code, key));
            }
            if (matches) {
                rows.add(code);
            }
        }
        return records(rows, call);
    }

    /** The merchant's skus bound to the big code (in skuBinds) whose product name holds the keyword. */
    public JsonObject codeSkus(Call call) {
        JsonObject merchant = merchant(call);
        if (merchant == null) {
            return notLoggedIn();
        }
        JsonArray rows = new JsonArray();
        for (JsonElement e : backend.table("skuBinds")) {
            JsonObject bind = e.getAsJsonObject();
            JsonObject view = product(merchant, str(bind, "productId"));
            if (view == null || !str(bind, "bigId").equals(call.str("bigCode")) || !str(view, "name").contains(call.str("keyword"))) {
                continue;
            }
            JsonObject sku = find(view.getAsJsonArray("skus"), "skuId", str(bind, "skuId"));
            JsonObject row = new JsonObject();
            row.addProperty("id", str(bind, "skuId"));
            row.addProperty("bigCode", str(bind, "bigId"));
            row.addProperty("cabinetNumber", str(bind, "cabinetNumber"));
            row.addProperty("skuId", str(bind, "skuId"));
            row.addProperty("realSkuId", str(bind, "skuId"));
            row.addProperty("productId", str(bind, "productId"));
            row.addProperty("productName", str(view, "name"));
            row.addProperty("logoUrl", logo(view));
            row.addProperty("attrs", sku == null ? "" : str(sku, "attrs"));
            row.addProperty("attrNames", sku == null ? "" : str(sku, "attrNames"));
            row.addProperty("marketPrice", sku == null ? "" : str(sku, "marketPrice"));
            row.addProperty("memberPrice", sku == null ? "" : str(sku, "memberPrice"));
            row.addProperty("sellAbleCount", sku == null ? "" : str(sku, "sellableCount"));
            rows.add(row);
        }
        return records(rows, call);
    }

    public JsonObject unbindSku(Call call) {
        JsonObject merchant = merchant(call);
        if (merchant == null) {
            return notLoggedIn();
        }
        JsonObject bind = find(backend.table("skuBinds"), "skuId", call.str("skuId"));
        if (bind == null || !str(bind, "merchantId").equals(str(merchant, "id"))) {
            return refuse("1", "该SKU未绑定大码");
        }
        backend.table("skuBinds").remove(bind);
        return done("解绑成功");
    }

    /**
     * Binds each sku of bindIds (a JSON array of {skuId, bigId, cabinetNumber}) as the live big-code
     * bind does (GoodsApi.skuBind): all or none.
     */
    public JsonObject bindSkus(Call call) {
        JsonObject merchant = merchant(call);
        if (merchant == null) {
            return notLoggedIn();
        }
        JsonArray binds = array(call.str("bindIds"));
        if (binds == null || binds.size() == 0) {
            return refuse("1", "请选择要绑定的商品");
        }
        GoodsApi goods = new GoodsApi(backend);
        for (JsonElement e : binds) {
            if (goods.sku(str(merchant, "id"), str(e.getAsJsonObject(), "skuId")) == null) {
                return refuse("1", "SKU不存在");
            }
        }
        for (JsonElement e : binds) {
            JsonObject param = e.getAsJsonObject().deepCopy();
            param.addProperty("m", str(merchant, "id"));
            goods.skuBind(new Call(call.session, param));
        }
        return done("绑定成功");
    }

    /** One page of the counter groups under parent_code (the top level when empty) whose name holds the name given. */
    public JsonObject groups(Call call) {
        JsonObject merchant = merchant(call);
        if (merchant == null) {
            return notLoggedIn();
        }
        JsonArray rows = new JsonArray();
        for (JsonElement e : backend.table("dataCenterGroups")) {
            JsonObject group = e.getAsJsonObject();
            if (str(group, "merchantId").equals(str(merchant, "id")) && str(group, "parent_code").equals(call.str("parent_code"))
                    && str(group, "name").contains(call.str("name")) && (call.str("code").isEmpty() || call.str("code").equals(str(group, "code")))) {
                rows.add(group);
            }
        }
        return records(rows, call);
    }

    /** The JSON array the text holds, or null. */
    public static JsonArray array(String text) {
        try {
            return JsonParser.parseString(text).getAsJsonArray();
        } catch (RuntimeException e) {
            return null;
        }
    }
}
