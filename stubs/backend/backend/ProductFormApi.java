// Part of the backend stand-in (see StandInBackend): the form posts of the older product editor
// (AddGoodsActivity, ChooseAttributeActivity), under handler/ for a merchant and guanjia/ for a
// housekeeper. They work on the products table of ProductApi, in its record shape, so a product added
// or changed here shows in the live goods list: a new product id, the brands, a product with its skus
// in the older form's shape, adding and changing a product from the form's fields, adding, deleting and
// saving skus, the attribute templates of the categories (attrs.json, looked up through the parent
// categories) and the values a product adds to an attribute of its own; the category tree a level at
// a time and the products on sale in a category, for the older pickers.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import backend.StandInBackend.Session;

import static backend.AccountApi.merchantOf;
import static backend.AccountApi.notLoggedIn;
import static backend.StandInBackend.find;
import static backend.StandInBackend.ok;
import static backend.StandInBackend.refuse;
import static backend.StandInBackend.str;

public class ProductFormApi {

    public static final String HANDLER = "/bServerApi/handler/product/";
    public static final String GUANJIA = "/bServerApi/guanjia/product/";

    public final StandInBackend backend;
    public final AtomicInteger ids = new AtomicInteger(1);
    /** The product ids handed out by getProductNewId, with the merchant each is for. */
    public final Map<String, String> newIds = new ConcurrentHashMap<>();
    /** The product each session last saved: the form's default sku comes back without its id. */
    public final Map<String, String> lastSaved = new ConcurrentHashMap<>();

    public ProductFormApi(StandInBackend backend) {
        this.backend = backend;
    }

    public void register() {
        for (String path : new String[]{HANDLER, GUANJIA}) {
            backend.forms.put(path + "getCatBrands.jsx", this::catBrands);
            backend.forms.put(path + "getProductNewId.jsx", this::newProductId);
            backend.forms.put(path + "getProduct.jsx", this::product);
            backend.forms.put(path + "addProduct.jsx", (session, fields) -> save(session, fields, true));
            backend.forms.put(path + "updateProduct.jsx", (session, fields) -> save(session, fields, false));
            backend.forms.put(path + "SkuAdd.jsx", this::addSku);
            backend.forms.put(path + "SkuDelete.jsx", this::deleteSku);
            backend.forms.put(path + "SkuBatchUpdate.jsx", this::updateSkus);
            backend.forms.put(path + "getCatAttrTemplate.jsx", this::attrTemplate);
            backend.forms.put(path + "StandardValueAdd.jsx", this::addStandardValue);
            backend.forms.put(path + "StandardValueList.jsx", this::standardValues);
        }
        backend.forms.put(HANDLER + "uploadVideo.jsx", backend.forms.get(HANDLER + "uploadPics.jsx"));
        backend.forms.put("/bServerApi/guanjia/productCategoryList.jsx", (session, fields) -> categories(session, value(fields, "parentId"), "data"));
        backend.forms.put("/bServerApi/handler/merchant/getMyProductCategories.jsx", (session, fields) ->
                merchant(session, value(fields, "m")) == null ? notLoggedIn() : categories(session, value(fields, "catId"), "childrenList"));
        backend.forms.put("/bServerApi/guanjia/getProductByColumnId.jsx", this::categoryProducts);
    }

    /** The categories under the parent (the top level when empty), under the list name the caller reads. */
    public JsonObject categories(Session session, String parentId, String list) {
        if (session == null) {
            return notLoggedIn();
        }
        JsonArray rows = new JsonArray();
        for (JsonElement e : backend.table("categories")) {
            if ((parentId.isEmpty() ? "0" : parentId).equals(str(e.getAsJsonObject(), "parentId"))) {
                rows.add(e.deepCopy());
            }
        }
        JsonObject reply = ok();
        reply.add(list, rows);
        return reply;
    }

    /** One page (pageNum, limit) of the products on sale in the category whose name has the keyword, with their merchant. */
    public JsonObject categoryProducts(Session session, Map<String, String> fields) {
        if (session == null) {
            return notLoggedIn();
        }
        JsonArray rows = new JsonArray();
        for (JsonElement e : backend.table("products")) {
            JsonObject record = e.getAsJsonObject();
            boolean inCategory = value(fields, "columnId").equals(str(record, "columnId"))
                    || record.has("platform_category") && find(record.getAsJsonArray("platform_category"), "id", value(fields, "columnId")) != null;
            if (inCategory && "1".equals(str(record, "publish_state")) && str(record, "name").contains(value(fields, "keyword"))) {
                JsonObject view = ProductApi.productView(record);
                JsonObject row = new JsonObject();
                row.addProperty("productId", str(record, "id"));
                row.addProperty("name", str(record, "name"));
                row.addProperty("memberPrice", str(view, "memberPrice"));
                row.addProperty("merchantId", str(record, "_orgId"));
                row.addProperty("merchantName", str(record, "orgName"));
                JsonArray images = new JsonArray();
                for (JsonElement image : view.getAsJsonArray("main_images")) {
                    images.add(str(image.getAsJsonObject(), "fileId"));
                }
                row.add("images", images);
                rows.add(row);
            }
        }
        return UserBrandApi.records(rows, ProductApi.number(value(fields, "pageNum")), Math.max(ProductApi.number(value(fields, "limit")), 1));
    }

    /** The merchant the session may act for: a housekeeper for any merchant, a merchant account for its own. */
    public JsonObject merchant(Session session, String merchantId) {
        if (session != null && "guanjia".equals(session.type())) {
            return find(backend.table("merchants"), "id", merchantId);
        }
        return merchantOf(backend, session, merchantId);
    }

    /** The product with the id, when the session may act for its merchant. */
    public JsonObject product(Session session, String productId) {
        JsonObject record = find(backend.table("products"), "id", productId);
        return record != null && merchant(session, str(record, "_orgId")) != null ? record : null;
    }

    public JsonObject catBrands(Session session, Map<String, String> fields) {
        if (session == null) {
            return notLoggedIn();
        }
        JsonObject reply = ok();
        reply.add("brands", backend.table("brands").deepCopy());
        return reply;
    }

    public JsonObject newProductId(Session session, Map<String, String> fields) {
        if (merchant(session, value(fields, "m")) == null) {
            return notLoggedIn();
        }
        String id = "p" + (8000 + ids.getAndIncrement());
        newIds.put(id, value(fields, "m"));
        JsonObject reply = ok();
        reply.addProperty("productId", id);
        return reply;
    }

    /** The product in the list shape with what the older form shows besides: attributes, unit, tag, and per sku its codes, prices and locked stock. */
    public JsonObject product(Session session, Map<String, String> fields) {
        if (merchant(session, value(fields, "m")) == null) {
            return notLoggedIn();
        }
        JsonObject record = product(session, value(fields, "productId"));
        if (record == null || !value(fields, "m").equals(str(record, "_orgId"))) {
            return refuse("1", "商品不存在");
        }
        JsonObject product = ProductApi.productView(record);
        for (String key : new String[]{"columnId", "attributes", "attributes_name", "sellUnitName", "tag", "videoFileId",
                "videoFileName", "detailVideoFileId", "detailVideoFileName"}) {
            product.addProperty(key, str(record, key));
        }
        JsonArray skus = product.getAsJsonArray("skus");
        JsonArray records = record.getAsJsonArray("skuDatas");
        for (int i = 0; i < skus.size(); i++) {
            JsonObject sku = skus.get(i).getAsJsonObject();
            JsonObject skuRecord = records.get(i).getAsJsonObject();
            JsonObject price = skuRecord.has("price_info") ? skuRecord.getAsJsonObject("price_info") : new JsonObject();
            sku.addProperty("isHead", "1".equals(str(skuRecord, "is_head")));
            sku.addProperty("outerId", str(skuRecord, "outer_id"));
            sku.addProperty("barcode", str(skuRecord, "barcode"));
            sku.addProperty("supplyPrice", str(price, "supply_price"));
            sku.addProperty("securityPrice", str(price, "min_price"));
            sku.addProperty("freezeAmount", str(skuRecord, "lock_number"));
            if (skuRecord.has("attr_value_ids")) {
                sku.addProperty("attrs", str(skuRecord, "attr_value_ids"));
            }
        }
        JsonObject reply = ok();
        reply.add("product", product);
        return reply;
    }

    /**
     * Adds a product (an id handed out for the merchant, its skus from the form's skus JSON, not yet on
     * sale) or saves the form's fields over one, its skus left as they are.
     */
    public JsonObject save(Session session, Map<String, String> fields, boolean add) {
        JsonObject merchant = merchant(session, value(fields, "m"));
        if (merchant == null) {
            return notLoggedIn();
        }
        String productId = value(fields, "productId");
        if (value(fields, "name").trim().isEmpty()) {
            return refuse("1", "商品名称不能为空");
        }
        if (value(fields, "imageFileIds").isEmpty()) {
            return refuse("1", "请上传商品图片");
        }
        JsonObject record;
        if (add) {
            if (!str(merchant, "id").equals(newIds.get(productId))) {
                return refuse("1", "商品id无效");
            }
            JsonArray skus = BigCodeApi.array(value(fields, "skus"));
            if (skus == null || skus.size() == 0) {
                return refuse("1", "请填写商品sku");
            }
            record = new JsonObject();
            record.addProperty("id", productId);
            record.addProperty("_orgId", str(merchant, "id"));
            record.addProperty("orgName", str(merchant, "name"));
            record.addProperty("publish_state", "0");
            record.add("skuDatas", new JsonArray());
            for (JsonElement sku : skus) {
                record.getAsJsonArray("skuDatas").add(skuRecord(productId, sku.getAsJsonObject()));
            }
            newIds.remove(productId);
            backend.table("products").add(record);
        } else {
            record = product(session, productId);
            if (record == null || !str(merchant, "id").equals(str(record, "_orgId"))) {
                return refuse("1", "商品不存在");
            }
        }
        String[][] names = {{"name", "name"}, {"brandId", "brandId"}, {"sellingPoint", "selling_point"}, {"productNumber", "productNumber"},
                {"isValidateCodeProduct", "isValidateCodeProduct"}, {"content", "content"}, {"mobileContent", "mobileContent"},
                {"weight", "weight"}, {"volume", "volume"}, {"length", "length"}, {"wide", "wide"}, {"high", "high"},
                {"sellUnitName", "sellUnitName"}, {"tag", "tag"}, {"columnId", "columnId"}, {"attributes", "attributes"},
                {"videoFileId", "videoFileId"}, {"videoFileName", "videoFileName"}, {"detailVideoFileId", "detailVideoFileId"},
                {"detailVideoFileName", "detailVideoFileName"}};
        for (String[] name : names) {
            record.addProperty(name[1], value(fields, name[0]));
        }
        JsonObject brand = find(backend.table("brands"), "id", value(fields, "brandId"));
        record.addProperty("brandName", brand == null ? "其他" : str(brand, "name"));
        JsonObject category = find(backend.table("categories"), "id", value(fields, "columnId"));
        JsonArray categories = new JsonArray();
        if (category != null) {
            categories.add(category.deepCopy());
        }
        record.add("platform_category", categories);
        record.addProperty("attributes_name", attributeNames(value(fields, "columnId"), productId, value(fields, "attributes")));
        JsonObject images = new JsonObject();
        images.add("main_images", images(value(fields, "imageFileIds")));
        images.add("content_images", images(value(fields, "contentImages")));
        images.add("mobile_content_images", images(value(fields, "mobileContentImages")));
        record.add("images_info", images);
        refreshSummary(record);
        if (session != null) {
            lastSaved.put(session.id, productId);
        }
        JsonObject reply = ok();
        reply.addProperty("productId", productId);
        return reply;
    }

    /** A sku record from the form's Sku (attrs "attrId:valueId,…", attrNames "attrName:valueName,…"). */
    public JsonObject skuRecord(String productId, JsonObject sku) {
        JsonObject record = new JsonObject();
        record.addProperty("id", "s" + (80000 + ids.getAndIncrement()));
        record.addProperty("product_id", productId);
        record.addProperty("publish_state", "1");
        record.addProperty("lock_number", 0);
        String[] attrs = str(sku, "attrs").isEmpty() ? new String[0] : str(sku, "attrs").split(",");
        String[] names = str(sku, "attrNames").isEmpty() ? new String[0] : str(sku, "attrNames").split(",");
        for (int i = 0; i < attrs.length; i++) {
            String valueName = i < names.length && names[i].contains(":") ? names[i].substring(names[i].indexOf(':') + 1) : attrs[i];
            record.addProperty(attrs[i].split(":")[0], valueName);
        }
        if (attrs.length > 0) {
            record.addProperty("attr_value_ids", str(sku, "attrs"));
            record.addProperty("attr_names", str(sku, "attrNames"));
        }
        setSku(record, sku);
        return record;
    }

    /** Sets the codes, prices, default mark and stock (the whole stock, the locked part included) of a sku record. */
    public static void setSku(JsonObject record, JsonObject sku) {
        JsonObject price = new JsonObject();
        price.addProperty("min_price", str(sku, "securityPrice"));
        price.addProperty("market_price", str(sku, "marketPrice"));
        price.addProperty("sell_price", str(sku, "memberPrice"));
        price.addProperty("supply_price", str(sku, "supplyPrice"));
        record.add("price_info", price);
        record.addProperty("is_head", sku.has("isHead") && sku.get("isHead").getAsBoolean() ? "1" : "0");
        record.addProperty("outer_id", str(sku, "outerId"));
        record.addProperty("barcode", str(sku, "barcode"));
        record.addProperty("real_inventory", ProductApi.number(str(sku, "sellableCount")));
    }

    /** The product's price and its attributes with stock (sku_attrs) from its skus; the default sku gives the price. */
    public static void refreshSummary(JsonObject record) {
        JsonArray skus = record.getAsJsonArray("skuDatas");
        JsonObject head = null;
        Map<String, String> names = new java.util.LinkedHashMap<>();
        Map<String, java.util.Set<String>> choices = new java.util.LinkedHashMap<>();
        for (JsonElement e : skus) {
            JsonObject sku = e.getAsJsonObject();
            if (head == null || "1".equals(str(sku, "is_head")) && !"1".equals(str(head, "is_head"))) {
                head = sku;
            }
            String[] ids = str(sku, "attr_value_ids").isEmpty() ? new String[0] : str(sku, "attr_value_ids").split(",");
            String[] attrNames = str(sku, "attr_names").split(",");
            for (int i = 0; i < ids.length && i < attrNames.length; i++) {
                names.put(ids[i].split(":")[0], attrNames[i].split(":")[0]);
            }
            for (Map.Entry<String, JsonElement> entry : sku.entrySet()) {
                if (!ProductApi.SKU_KEYS.contains(entry.getKey())) {
                    names.putIfAbsent(entry.getKey(), entry.getKey());
                    choices.computeIfAbsent(entry.getKey(), k -> new java.util.LinkedHashSet<>()).add(entry.getValue().getAsString());
                }
            }
        }
        if (head != null && head.has("price_info")) {
            JsonObject price = new JsonObject();
            price.addProperty("market_price", str(head.getAsJsonObject("price_info"), "market_price"));
            price.addProperty("sell_price", str(head.getAsJsonObject("price_info"), "sell_price"));
            record.add("price_info", price);
        }
        JsonArray oldAttrs = record.has("sku_attrs") ? record.getAsJsonArray("sku_attrs") : new JsonArray();
        JsonArray skuAttrs = new JsonArray();
        for (Map.Entry<String, java.util.Set<String>> entry : choices.entrySet()) {
            JsonObject old = find(oldAttrs, "attr_id", entry.getKey());
            JsonObject attr = new JsonObject();
            attr.addProperty("attr_id", entry.getKey());
            attr.addProperty("attr_name", old != null ? str(old, "attr_name") : names.get(entry.getKey()));
            attr.addProperty("attr_choice", String.join(",", entry.getValue()));
            skuAttrs.add(attr);
        }
        record.add("sku_attrs", skuAttrs);
    }

    /** The pictures of a "|"-joined list of uploaded file ids (or of URLs, as the product sends them back). */
    public JsonArray images(String fileIds) {
        JsonArray out = new JsonArray();
        for (String id : fileIds.split("\\|")) {
            String url = id.startsWith("http") ? id : ProductApi.pictureUrl(backend, id);
            if (url != null) {
                JsonObject image = new JsonObject();
                image.addProperty("url", url);
                image.addProperty("thumbUrl", url);
                out.add(image);
            }
        }
        return out;
    }

    /** Adds a sku to a product. */
    public JsonObject addSku(Session session, Map<String, String> fields) {
        JsonObject record = product(session, value(fields, "productId"));
        if (record == null) {
            return refuse("1", "商品不存在");
        }
        if (ProductApi.number(value(fields, "sellableCount")) < 0) {
            return refuse("1", "可卖数不能为负");
        }
        JsonObject sku = new JsonObject();
        for (String key : new String[]{"outerId", "barcode", "supplyPrice", "securityPrice", "marketPrice", "memberPrice", "sellableCount", "attrs"}) {
            sku.addProperty(key, value(fields, key));
        }
        sku.addProperty("attrNames", value(fields, "name_attrs"));
        sku.addProperty("isHead", "true".equals(value(fields, "isHead")));
        record.getAsJsonArray("skuDatas").add(skuRecord(str(record, "id"), sku));
        refreshSummary(record);
        return ok();
    }

    /** Deletes a sku none of whose stock is locked. */
    public JsonObject deleteSku(Session session, Map<String, String> fields) {
        for (JsonElement e : backend.table("products")) {
            JsonObject record = e.getAsJsonObject();
            JsonObject sku = find(record.getAsJsonArray("skuDatas"), "id", value(fields, "skuId"));
            if (sku != null && product(session, str(record, "id")) != null) {
                if (ProductApi.number(str(sku, "lock_number")) > 0) {
                    return refuse("1", "该规格有锁定库存，不能删除");
                }
                record.getAsJsonArray("skuDatas").remove(sku);
                refreshSummary(record);
                return ok();
            }
        }
        return refuse("1", "规格不存在");
    }

    /**
     * Saves the skus of a JSON array of Sku beans: a sku by its id, the form's default sku (sent without
     * id) as the default sku of the product the session last saved. All or none.
     */
    public JsonObject updateSkus(Session session, Map<String, String> fields) {
        if (session == null) {
            return notLoggedIn();
        }
        JsonArray skus = BigCodeApi.array(value(fields, "skus"));
        if (skus == null) {
            return refuse("1", "SKU信息有误");
        }
        Map<JsonObject, JsonObject> changes = new java.util.LinkedHashMap<>();
        JsonObject newHead = null;
        JsonObject last = lastSaved.containsKey(session.id) ? product(session, lastSaved.get(session.id)) : null;
        for (JsonElement e : skus) {
            JsonObject sku = e.getAsJsonObject();
            if (ProductApi.number(str(sku, "sellableCount")) < 0) {
                return refuse("1", "可卖数不能为负");
            }
            JsonObject record = null;
            if (!str(sku, "skuId").isEmpty()) {
                for (JsonElement p : backend.table("products")) {
                    JsonObject found = find(p.getAsJsonObject().getAsJsonArray("skuDatas"), "id", str(sku, "skuId"));
                    if (found != null && product(session, str(p.getAsJsonObject(), "id")) != null) {
                        record = found;
                    }
                }
                if (record == null) {
                    return refuse("1", "SKU不存在：" + str(sku, "skuId"));
                }
            } else if (last != null && sku.has("isHead") && sku.get("isHead").getAsBoolean()) {
                record = find(last.getAsJsonArray("skuDatas"), "is_head", "1");
                if (record == null) {
                    newHead = sku;
                    continue;
                }
            } else {
                return refuse("1", "SKU信息有误");
            }
            changes.put(record, sku);
        }
        for (Map.Entry<JsonObject, JsonObject> change : changes.entrySet()) {
            setSku(change.getKey(), change.getValue());
        }
        if (newHead != null) {
            last.getAsJsonArray("skuDatas").add(skuRecord(str(last, "id"), newHead));
        }
        for (JsonElement p : backend.table("products")) {
            refreshSummary(p.getAsJsonObject());
        }
        return ok();
    }

    /** The attribute template of the category or its nearest parent that has one, with the product's own values added. */
    public JsonObject attrTemplate(Session session, Map<String, String> fields) {
        if (session == null) {
            return notLoggedIn();
        }
        JsonObject template = template(value(fields, "catId"));
        if (template == null) {
            return refuse("1", "该分类没有属性模板");
        }
        JsonObject copy = new JsonObject();
        copy.add("groups", template.getAsJsonArray("groups").deepCopy());
        for (JsonElement group : copy.getAsJsonArray("groups")) {
            for (JsonElement attr : group.getAsJsonObject().getAsJsonArray("attrs")) {
                JsonArray values = attr.getAsJsonObject().getAsJsonArray("standardValues");
                values.addAll(customValues(value(fields, "productId"), str(attr.getAsJsonObject(), "id")));
            }
        }
        JsonObject reply = ok();
        reply.add("template", copy);
        return reply;
    }

    public JsonObject template(String categoryId) {
        for (int depth = 0; depth < 10 && !categoryId.isEmpty(); depth++) {
            JsonObject template = find(backend.table("attrTemplates"), "catId", categoryId);
            if (template != null) {
                return template;
            }
            JsonObject category = find(backend.table("categories"), "id", categoryId);
            categoryId = category == null ? "" : str(category, "parentId");
        }
        return null;
    }

    public JsonArray customValues(String productId, String attrId) {
        JsonArray values = new JsonArray();
        for (JsonElement e : backend.table("customStandards")) {
            JsonObject value = e.getAsJsonObject();
            if (productId.equals(str(value, "productId")) && attrId.equals(str(value, "attrId"))) {
                JsonObject standard = new JsonObject();
                standard.addProperty("id", str(value, "id"));
                standard.addProperty("name", str(value, "name"));
                values.add(standard);
            }
        }
        return values;
    }

    /** "attrName:valueName|…" for "attrId:valueId|…": the names from the template and the product's own values; a typed value stays. */
    public String attributeNames(String categoryId, String productId, String attributes) {
        JsonObject template = template(categoryId);
        StringBuilder names = new StringBuilder();
        for (String pair : attributes.split("\\|")) {
            if (!pair.contains(":")) {
                continue;
            }
            String attrId = pair.substring(0, pair.indexOf(':'));
            String valueId = pair.substring(pair.indexOf(':') + 1);
            String attrName = attrId;
            String valueName = valueId;
            if (template != null) {
                for (JsonElement group : template.getAsJsonArray("groups")) {
                    JsonObject attr = find(group.getAsJsonObject().getAsJsonArray("attrs"), "id", attrId);
                    if (attr != null) {
                        attrName = str(attr, "name");
                        JsonArray values = attr.getAsJsonArray("standardValues").deepCopy();
                        values.addAll(customValues(productId, attrId));
                        JsonObject value = find(values, "id", valueId);
                        valueName = value == null ? valueId : str(value, "name");
                    }
                }
            }
            names.append(names.length() > 0 ? "|" : "").append(attrName).append(':').append(valueName);
        }
        return names.toString();
    }

    /** Adds a value of the product's own to an attribute; a name the attribute already has is refused. */
    public JsonObject addStandardValue(Session session, Map<String, String> fields) {
        if (merchant(session, value(fields, "m")) == null) {
            return notLoggedIn();
        }
        String productId = value(fields, "productId");
        if (!newIds.containsKey(productId) && product(session, productId) == null) {
            return refuse("1", "商品不存在");
        }
        String name = value(fields, "value").trim();
        if (name.isEmpty()) {
            return refuse("1", "属性值不能为空");
        }
        for (JsonElement e : customValues(productId, value(fields, "attrId"))) {
            if (name.equals(str(e.getAsJsonObject(), "name"))) {
                return refuse("1", "属性值已存在");
            }
        }
        JsonObject value = new JsonObject();
        value.addProperty("productId", productId);
        value.addProperty("attrId", value(fields, "attrId"));
        value.addProperty("id", "cv" + ids.getAndIncrement());
        value.addProperty("name", name);
        backend.table("customStandards").add(value);
        return ok();
    }

    public JsonObject standardValues(Session session, Map<String, String> fields) {
        if (merchant(session, value(fields, "m")) == null) {
            return notLoggedIn();
        }
        JsonObject reply = ok();
        reply.add("customStandards", customValues(value(fields, "productId"), value(fields, "attrId")));
        return reply;
    }

    public static String value(Map<String, String> fields, String name) {
        String value = fields.get(name);
        return value == null ? "" : value;
    }
}
