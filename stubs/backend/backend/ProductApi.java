// Part of the backend stand-in (see StandInBackend): the product editor's endpoints. Temporary
// object-storage credentials and the object storage itself (the objects PUT to it are kept in the
// stand-in's files and served back on GET), the category tree, brand search, a product with its
// skus (getFullProduct), saving a new or changed product, and the client logs. Products are kept as
// the editor sends them (the productData object plus its skuDatas); productView gives the list
// shape (Product with its Sku list) that getFullProduct also sends under "product".
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import backend.StandInBackend.Call;
import backend.StandInBackend.Session;

import static backend.AccountApi.B;
import static backend.AccountApi.MOBILE;
import static backend.AccountApi.WS;
import static backend.AccountApi.merchantOf;
import static backend.AccountApi.notLoggedIn;
import static backend.StandInBackend.find;
import static backend.StandInBackend.ok;
import static backend.StandInBackend.page;
import static backend.StandInBackend.refuse;
import static backend.StandInBackend.str;

public class ProductApi {

    /** The keys of a sku map that are not attribute values. */
    public static final Set<String> SKU_KEYS = Set.of("id", "price_info", "real_inventory", "lock_number",
            "publish_state", "product_id", "same_as_org", "is_head", "outer_id", "barcode", "attr_value_ids", "attr_names");

    public final StandInBackend backend;
    /** The security tokens handed out by getAliyunSts; an upload must carry one of them. */
    public final Set<String> tokens = ConcurrentHashMap.newKeySet();
    public final AtomicInteger ids = new AtomicInteger(1);

    public ProductApi(StandInBackend backend) {
        this.backend = backend;
    }

    public void register() {
        backend.gateway.put(MOBILE + "common/getAliyunSts.jsx", this::aliyunSts);
        backend.gateway.put(MOBILE + "product/loadCategories.jsx", this::loadCategories);
        backend.gateway.put(B + "handler/product/searchBrand.jsx", this::searchBrand);
        backend.gateway.put(B + "handler/product/getFullProduct.jsx", this::fullProduct);
        backend.gateway.put(B + "handler/product/saveProduct.jsx", this::saveProduct);
        backend.gateway.put(WS + "appManage/addAppClientLogs.jsx", this::addClientLog);
        backend.storage = this::putObject;
        backend.forms.put("/bServerApi/handler/product/uploadPics.jsx", this::uploadPics);
    }

    /** The older screens' picture upload (fieldName1..9): each stored picture's id and URL, in field order. */
    public JsonObject uploadPics(Session session, Map<String, String> fields) {
        if (session == null) {
            return notLoggedIn();
        }
        JsonArray fileList = new JsonArray();
        for (int i = 1; i <= 9; i++) {
            String url = fields.get("fieldName" + i);
            if (url != null) {
                JsonObject file = new JsonObject();
                String path = URI.create(url).getPath();
                file.addProperty("fieldName", "fieldName" + i);
                file.addProperty("fileId", path.substring(path.lastIndexOf('/') + 1, path.lastIndexOf('/') + 37));
                file.addProperty("pigeonFileId", str(file, "fileId"));
                file.addProperty("fullPath", url);
                file.addProperty("relPtah", path);
                fileList.add(file);
                keepPicture(session, file);
            }
        }
        JsonObject reply = ok();
        reply.add("fileList", fileList);
        return reply;
    }

    /** Keeps who uploaded the picture (the "pictures" table): a housekeeper's pictures are its web photo library. */
    public void keepPicture(Session session, JsonObject file) {
        JsonObject picture = new JsonObject();
        picture.addProperty("fileId", str(file, "fileId"));
        picture.addProperty("pigeonFileId", str(file, "pigeonFileId"));
        picture.addProperty("fileUrl", str(file, "fullPath"));
        picture.addProperty("userId", str(session.account, "userId"));
        JsonObject housekeeper = session.account.getAsJsonObject("guanjia_info");
        picture.addProperty("merchantId", session.merchantId != null ? session.merchantId
                : housekeeper != null ? str(housekeeper, "orgId") : "");
        picture.addProperty("columnId", "");
        picture.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
        backend.table("pictures").add(picture);
    }

    /** The URL of an uploaded picture by its id; null if there is none. */
    public static String pictureUrl(StandInBackend backend, String fileId) {
        JsonObject picture = find(backend.table("pictures"), "pigeonFileId", fileId);
        return picture == null ? null : str(picture, "fileUrl");
    }

    public JsonObject storageSetting() {
        return backend.data.getAsJsonObject("objectStorage");
    }

    /** Region, bucket and a fresh security token for a logged-in user. */
    public JsonObject aliyunSts(Call call) {
        if (call.session == null) {
            return notLoggedIn();
        }
        JsonObject setting = storageSetting();
        String token = UUID.randomUUID().toString();
        tokens.add(token);
        JsonObject sts = new JsonObject();
        sts.addProperty("accessKeyId", str(setting, "accessKeyId"));
        sts.addProperty("accessKeySecret", str(setting, "accessKeySecret"));
        sts.addProperty("securityToken", token);
        JsonObject data = new JsonObject();
        data.addProperty("region", str(setting, "region"));
        data.addProperty("bucket", str(setting, "bucket"));
        data.add("sts", sts);
        return ok(data);
    }

    /**
     * PUT of an object with a security token handed out here. Sent to an IP address, the request names
     * the bucket's host (bucket.address) in its Host header and the key as its path; the bytes are
     * kept under /<bucket>/<key>, where OSS_FILE_URL finds them.
     */
    public void putObject(HttpExchange exchange, String path, byte[] body) throws IOException {
        // Only two things are checked here: that the Host header starts with the bucket name and
        // that the x-oss-security-token is one that aliyunSts handed out. The request's
        // Authorization signature is never verified. Aliyun OSS, by contrast, rejects a PUT whose
        // signature does not match the access key secret.
        String token = exchange.getRequestHeaders().getFirst("x-oss-security-token");
        String host = String.valueOf(exchange.getRequestHeaders().getFirst("Host"));
        String key = exchange.getRequestURI().toString().replaceFirst("^/+", "");
        if (!host.startsWith(str(storageSetting(), "bucket") + ".")) {
            storageError(exchange, 404, "NoSuchBucket", "The specified bucket does not exist.");
        } else if (token == null || !tokens.contains(token)) {
            storageError(exchange, 403, "InvalidAccessKeyId", "The security token is not valid.");
        } else {
            backend.files.put("/" + str(storageSetting(), "bucket") + "/" + key, body);
            exchange.getResponseHeaders().set("ETag", "\"" + md5(body) + "\"");
            exchange.getResponseHeaders().set("x-oss-request-id", UUID.randomUUID().toString());
            StandInBackend.reply(exchange, 200, "application/xml", new byte[0]);
        }
    }

    public static void storageError(HttpExchange exchange, int status, String code, String message) throws IOException {
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>" + code + "</Code><Message>" + message
                + "</Message><RequestId>" + UUID.randomUUID() + "</RequestId></Error>";
        exchange.getResponseHeaders().set("x-oss-request-id", UUID.randomUUID().toString());
        StandInBackend.reply(exchange, status, "application/xml", xml.getBytes(StandardCharsets.UTF_8));
    }

    public static String md5(byte[] body) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(body)) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The categories under parentId; an empty parentId means the top level. */
    public JsonObject loadCategories(Call call) {
        String parentId = call.str("parentId").isEmpty() ? "0" : call.str("parentId");
        JsonArray rows = new JsonArray();
        for (JsonElement e : backend.table("categories")) {
            if (parentId.equals(str(e.getAsJsonObject(), "parentId"))) {
                rows.add(e);
            }
        }
        return ok(rows);
    }

    /** Brands whose name contains the keyword, one page. */
    public JsonObject searchBrand(Call call) {
        if (merchantOf(backend, call.session, call.str("m")) == null) {
            return notLoggedIn();
        }
        JsonArray rows = new JsonArray();
        for (JsonElement e : backend.table("brands")) {
            if (str(e.getAsJsonObject(), "name").contains(call.str("keyword"))) {
                rows.add(e);
            }
        }
        return page(rows, call.integer("page", 1), call.integer("page_size", 20));
    }

    /** The merchant's product: as the editor saved it (productData, skuDatas) and in the list shape (product). */
    public JsonObject fullProduct(Call call) {
        if (merchantOf(backend, call.session, call.str("m")) == null) {
            return notLoggedIn();
        }
        JsonObject record = product(call.str("m"), call.str("productId"));
        if (record == null) {
            return refuse("1", "商品不存在");
        }
        JsonObject productData = record.deepCopy();
        productData.remove("skuDatas");
        JsonObject reply = ok();
        reply.add("productData", productData);
        reply.add("skuDatas", record.get("skuDatas").deepCopy());
        reply.add("product", productView(record));
        return reply;
    }

    public JsonObject product(String merchantId, String productId) {
        JsonObject record = find(backend.table("products"), "id", productId);
        return record != null && merchantId.equals(str(record, "_orgId")) ? record : null;
    }

    /**
     * Saves productData with its skuDatas: a new product (no id) is added to the merchant's products,
     * not yet on sale; a known id replaces that product's data and skus. A sku without id is new;
     * the locked stock of a known sku is kept.
     */
    public JsonObject saveProduct(Call call) {
        JsonObject merchant = merchantOf(backend, call.session, call.str("m"));
        if (merchant == null) {
            return notLoggedIn();
        }
        if (!call.param.has("productData") || !call.param.get("productData").isJsonObject()) {
            return refuse("1", "商品信息为空");
        }
        JsonObject data = call.param.getAsJsonObject("productData").deepCopy();
        JsonArray skus = call.param.has("skuDatas") && call.param.get("skuDatas").isJsonArray()
                ? call.param.getAsJsonArray("skuDatas") : new JsonArray();
        if (str(data, "name").trim().isEmpty()) {
            return refuse("1", "商品名称不能为空");
        }
        if (skus.size() == 0) {
            return refuse("1", "请填写商品sku");
        }
        JsonObject old = null;
        if (!str(data, "id").isEmpty()) {
            old = product(str(merchant, "id"), str(data, "id"));
            if (old == null) {
                return refuse("1", "商品不存在");
            }
        } else {
            data.addProperty("id", "p" + (9000 + ids.getAndIncrement()));
            data.addProperty("publish_state", "0");
        }
        data.addProperty("_orgId", str(merchant, "id"));
        data.addProperty("orgName", str(merchant, "name"));
        if (old != null && str(data, "publish_state").isEmpty()) {
            data.addProperty("publish_state", str(old, "publish_state"));
        }
        JsonArray saved = new JsonArray();
        for (JsonElement e : skus) {
            JsonObject sku = e.getAsJsonObject().deepCopy();
            JsonObject oldSku = old == null || str(sku, "id").isEmpty() ? null
                    : find(old.getAsJsonArray("skuDatas"), "id", str(sku, "id"));
            if (oldSku == null) {
                sku.addProperty("id", "s" + (90000 + ids.getAndIncrement()));
            }
            sku.addProperty("product_id", str(data, "id"));
            sku.addProperty("real_inventory", number(str(sku, "real_inventory")));
            sku.addProperty("lock_number", oldSku == null ? 0 : number(str(oldSku, "lock_number")));
            saved.add(sku);
        }
        data.add("skuDatas", saved);
        JsonArray products = backend.table("products");
        if (old != null) {
            products.remove(old);
        }
        products.add(data);
        JsonObject reply = ok();
        reply.addProperty("id", str(data, "id"));
        return reply;
    }

    public static int number(String text) {
        try {
            return (int) Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public JsonObject addClientLog(Call call) {
        JsonObject log = new JsonObject();
        for (String key : new String[]{"updateUserId", "updateMerchantId", "updateMerchantName", "logsContent"}) {
            log.addProperty(key, call.str(key));
        }
        backend.table("clientLogs").add(log);
        return ok();
    }

    /** A saved product in the list shape: Product with its pictures and its Sku list. */
    public static JsonObject productView(JsonObject record) {
        JsonObject p = new JsonObject();
        p.addProperty("productId", str(record, "id"));
        p.addProperty("name", str(record, "name"));
        p.addProperty("merchantId", str(record, "_orgId"));
        p.addProperty("merchantName", str(record, "orgName"));
        p.addProperty("brandId", str(record, "brandId"));
        p.addProperty("brandName", str(record, "brandName"));
        p.addProperty("publishState", str(record, "publish_state"));
        p.addProperty("sellingPoint", str(record, "selling_point"));
        p.addProperty("productNumber", str(record, "productNumber"));
        p.addProperty("barcode", str(record, "barcode"));
        p.addProperty("isValidateCodeProduct", str(record, "isValidateCodeProduct"));
        p.addProperty("content", str(record, "content"));
        p.addProperty("mobileContent", str(record, "mobileContent"));
        for (String key : new String[]{"weight", "volume", "length", "high", "wide"}) {
            p.addProperty(key, str(record, key));
        }
        JsonObject price = record.has("price_info") ? record.getAsJsonObject("price_info") : new JsonObject();
        p.addProperty("marketPrice", str(price, "market_price"));
        p.addProperty("memberPrice", str(price, "sell_price"));
        JsonObject images = record.has("images_info") ? record.getAsJsonObject("images_info") : new JsonObject();
        p.add("main_images", images(images, "main_images", "fileId", "fileUrl"));
        p.add("preview_images", images(images, "preview_images", "relUrl", "fullUrl"));
        p.add("content_images", images(images, "content_images", "fileId", "fileUrl"));
        p.add("mobile_content_images", images(images, "mobile_content_images", "fileId", "fileUrl"));
        Map<String, String> attrNames = new java.util.HashMap<>();
        if (record.has("sku_attrs")) {
            for (JsonElement e : record.getAsJsonArray("sku_attrs")) {
                attrNames.put(str(e.getAsJsonObject(), "attr_id"), str(e.getAsJsonObject(), "attr_name"));
            }
        }
        JsonArray skus = new JsonArray();
        int sellable = 0;
        for (JsonElement e : record.getAsJsonArray("skuDatas")) {
            JsonObject sku = e.getAsJsonObject();
            StringBuilder attrs = new StringBuilder();
            StringBuilder names = new StringBuilder();
            for (Map.Entry<String, JsonElement> entry : sku.entrySet()) {
                if (!SKU_KEYS.contains(entry.getKey())) {
                    attrs.append(attrs.length() > 0 ? "," : "").append(entry.getKey()).append(':').append(entry.getValue().getAsString());
                    names.append(names.length() > 0 ? "," : "").append(attrNames.getOrDefault(entry.getKey(), entry.getKey()))
                            .append(':').append(entry.getValue().getAsString());
                }
            }
            int stock = number(str(sku, "real_inventory")) - number(str(sku, "lock_number"));
            sellable += stock;
            JsonObject skuPrice = sku.has("price_info") ? sku.getAsJsonObject("price_info") : new JsonObject();
            JsonObject view = new JsonObject();
            view.addProperty("skuId", str(sku, "id"));
            view.addProperty("outerId", str(sku, "id"));
            view.addProperty("attrs", attrs.toString());
            view.addProperty("attrNames", names.toString());
            view.addProperty("real_inventory", str(sku, "real_inventory"));
            view.addProperty("lock_number", str(sku, "lock_number"));
            view.addProperty("sellableCount", String.valueOf(stock));
            view.addProperty("min_price", str(skuPrice, "min_price"));
            view.addProperty("marketPrice", str(skuPrice, "market_price"));
            view.addProperty("memberPrice", str(skuPrice, "sell_price"));
            skus.add(view);
        }
        p.add("skus", skus);
        p.addProperty("sellableCount", sellable);
        return p;
    }

    /** The pictures of one images_info list as {idKey: url, urlKey: thumbUrl}. */
    public static JsonArray images(JsonObject imagesInfo, String list, String idKey, String urlKey) {
        JsonArray out = new JsonArray();
        if (imagesInfo.has(list) && imagesInfo.get(list).isJsonArray()) {
            for (JsonElement e : imagesInfo.getAsJsonArray(list)) {
                JsonObject image = new JsonObject();
                image.addProperty(idKey, str(e.getAsJsonObject(), "url"));
                image.addProperty(urlKey, str(e.getAsJsonObject(), "thumbUrl"));
                out.add(image);
            }
        }
        return out;
    }
}
