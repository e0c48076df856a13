// Part of the backend stand-in (see StandInBackend): the delivery packages of an order and the
// tracking of their waybills. An order waiting to be shipped is packed into packages, each with a
// delivery company, a waybill number, maybe a warehouse, and some of the order's items; a package
// takes its counts off what the order can still pack, so packing more than is left is refused, and
// deleting a package gives them back. A new package's waybill gets the shipping event; the tracking
// of a waybill lists its events, newest first.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.StandInBackend.Call;

import static backend.AccountApi.B;
import static backend.AccountApi.MOBILE;
import static backend.AccountApi.listType;
import static backend.AccountApi.merchantOf;
import static backend.AccountApi.notLoggedIn;
import static backend.StandInBackend.find;
import static backend.StandInBackend.ok;
import static backend.StandInBackend.page;
import static backend.StandInBackend.refuse;
import static backend.StandInBackend.str;

public class PackageApi {

    public final StandInBackend backend;

    public PackageApi(StandInBackend backend) {
        this.backend = backend;
    }

    public void register() {
        backend.gateway.put(MOBILE + "common/searchDeliveryCompany.jsx", this::searchDeliveryCompany);
        backend.gateway.put(B + "handler/order/getCanSelectProducts.jsx", this::canSelectProducts);
        backend.gateway.put(B + "handler/order/DeliveryPackageAdd.jsx", this::add);
        backend.gateway.put(B + "handler/order/DeliveryPackageList.jsx", this::list);
        backend.gateway.put(B + "handler/order/DeliveryPackageDelete.jsx", this::delete);
        backend.gateway.put(B + "handler/order/getOrderLogisticDetail.jsx", this::logisticDetail);
    }

    /** One page of the delivery companies whose name holds the keyword. */
    public JsonObject searchDeliveryCompany(Call call) {
        String keyword = call.str("keyword").trim();
        JsonArray rows = new JsonArray();
        for (JsonElement e : backend.table("deliveryCompanies")) {
            if (str(e.getAsJsonObject(), "name").contains(keyword)) {
                rows.add(e);
            }
        }
        return page(rows, call.integer("page", 1), call.integer("page_size", 10));
    }

    /** The items of an order waiting to be shipped that are not all packed yet, with the count left. */
    public JsonObject canSelectProducts(Call call) {
        JsonObject merchant = merchantOf(backend, call.session, call.str("m"));
        if (merchant == null) {
            return notLoggedIn();
        }
        JsonObject order = order(merchant, call.str("orderId"));
        if (order == null) {
            return refuse("1", "订单不存在");
        }
        if (!"unrevised".equals(listType(order))) {
            return refuse("1", "该订单当前状态不能添加包裹");
        }
        Map<String, Integer> left = left(order);
        JsonArray rows = new JsonArray();
        for (JsonElement e : order.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            int count = left.get(str(item, "key"));
            if (count > 0) {
                JsonObject row = new JsonObject();
                row.addProperty("itemId", str(item, "key"));
                row.addProperty("product_id", str(item, "product_id"));
                row.addProperty("sku_id", str(item, "sku_id"));
                row.addProperty("name", str(item, "name"));
                row.addProperty("skuName", str(item, "skuName"));
                row.add("icon", item.get("icon"));
                row.addProperty("amount", String.valueOf(count));
                rows.add(row);
            }
        }
        return ok(rows);
    }

    /** Packs {@code items: [{itemId, num}]} of the order into a new package with its waybill. */
    public JsonObject add(Call call) {
        JsonObject merchant = merchantOf(backend, call.session, call.str("m"));
        if (merchant == null) {
            return notLoggedIn();
        }
        JsonObject order = order(merchant, call.str("orderId"));
        if (order == null) {
            return refuse("1", "订单不存在");
        }
        if (!"unrevised".equals(listType(order))) {
            return refuse("1", "该订单当前状态不能添加包裹");
        }
        JsonObject company = find(backend.table("deliveryCompanies"), "id", call.str("deliveryCompanyId"));
        if (company == null) {
            return refuse("1", "请选择配送商");
        }
        String waybillNo = call.str("waybillNo").trim();
        if (waybillNo.isEmpty()) {
            return refuse("1", "请填写运单号");
        }
        String warehouseId = call.str("warehouseId");
        JsonObject warehouse = null;
        if (!warehouseId.isEmpty() && !"-1".equals(warehouseId)) {
            warehouse = WarehouseApi.warehouse(backend, merchant, warehouseId);
            if (warehouse == null) {
                return refuse("1", "仓库不存在");
            }
        }
        JsonArray wanted = call.param.has("items") && call.param.get("items").isJsonArray() ? call.param.getAsJsonArray("items") : new JsonArray();
        if (wanted.size() == 0) {
            return refuse("1", "请选择要新增的商品");
        }
        Map<String, Integer> left = left(order);
        Map<String, Integer> packed = new LinkedHashMap<>();
        for (JsonElement e : wanted) {
            String itemId = str(e.getAsJsonObject(), "itemId");
            JsonObject item = find(order.getAsJsonArray("items"), "key", itemId);
            if (item == null) {
                return refuse("1", "订单中没有该商品");
            }
            int num;
            try {
                num = Integer.parseInt(str(e.getAsJsonObject(), "num"));
            } catch (NumberFormatException ex) {
                num = 0;
            }
            if (num < 1) {
                return refuse("1", str(item, "name") + "的数量不正确");
            }
            int total = packed.getOrDefault(itemId, 0) + num;
            if (total > left.get(itemId)) {
                return refuse("1", str(item, "name") + "最多还能发" + left.get(itemId) + "件");
            }
            packed.put(itemId, total);
        }

        JsonArray items = new JsonArray();
        for (Map.Entry<String, Integer> entry : packed.entrySet()) {
            JsonObject item = find(order.getAsJsonArray("items"), "key", entry.getKey());
            JsonObject row = new JsonObject();
            row.addProperty("itemId", entry.getKey());
            row.addProperty("num", String.valueOf(entry.getValue()));
            row.addProperty("productId", str(item, "product_id"));
            row.addProperty("skuId", str(item, "sku_id"));
            row.addProperty("name", str(item, "name"));
            row.addProperty("skuName", str(item, "skuName"));
            row.add("icon", item.get("icon"));
            items.add(row);
        }
        int last = 0;
        for (JsonElement e : backend.table("deliveryPackages")) {
            last = Math.max(last, Integer.parseInt(str(e.getAsJsonObject(), "id").substring(2)));
        }
        String now = String.valueOf(System.currentTimeMillis());
        JsonObject pack = new JsonObject();
        pack.addProperty("_orgId", str(merchant, "id"));
        pack.addProperty("id", String.format("DP%06d", last + 1));
        pack.addProperty("order_id", str(order, "id"));
        pack.addProperty("order_code", str(order, "order_code"));
        pack.addProperty("billNo", waybillNo);
        pack.addProperty("deliveryCompany_id", str(company, "id"));
        pack.addProperty("deliveryCompany_name", str(company, "name"));
        pack.addProperty("warehouse_id", warehouse == null ? "" : str(warehouse, "id"));
        pack.addProperty("warehouse_name", warehouse == null ? "" : str(warehouse, "name"));
        pack.addProperty("uid", str(call.session.account, "userId"));
        pack.addProperty("uname", str(call.session.account, "loginId"));
        pack.addProperty("createTime", now);
        pack.addProperty("deliveryTime", now);
        pack.addProperty("status", "CN");
        pack.add("items", items);
        backend.table("deliveryPackages").add(pack);

        JsonObject event = new JsonObject();
        event.addProperty("deliveryCompanyId", str(company, "id"));
        event.addProperty("waybillNo", waybillNo);
        event.addProperty("time", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        event.addProperty("context", "商家已发货，包裹由" + (warehouse == null ? str(merchant, "name") : str(warehouse, "name")) + "交给" + str(company, "name"));
        backend.table("waybillEvents").add(event);
        return ok();
    }

    /** The packages of an order, with the order's counts: to ship in all, packed, and whether more can be packed. */
    public JsonObject list(Call call) {
        JsonObject merchant = merchantOf(backend, call.session, call.str("m"));
        if (merchant == null) {
            return notLoggedIn();
        }
        JsonObject order = order(merchant, call.str("orderId"));
        if (order == null) {
            return refuse("1", "订单不存在");
        }
        JsonArray rows = new JsonArray();
        int packedCount = 0;
        for (JsonObject pack : packages(order)) {
            rows.add(pack);
            for (JsonElement item : pack.getAsJsonArray("items")) {
                packedCount += Integer.parseInt(str(item.getAsJsonObject(), "num"));
            }
        }
        int total = 0;
        for (JsonElement item : order.getAsJsonArray("items")) {
            total += Integer.parseInt(str(item.getAsJsonObject(), "amount"));
        }
        JsonObject reply = ok(rows);
        reply.addProperty("orderId", str(order, "id"));
        reply.addProperty("orderCode", str(order, "order_code"));
        reply.addProperty("totalOrderSkuNum", String.valueOf(total));
        reply.addProperty("totalPackageNum", String.valueOf(rows.size()));
        reply.addProperty("totalPackageSkuNum", String.valueOf(packedCount));
        reply.addProperty("isCanAddPackage", packedCount < total && "unrevised".equals(listType(order)) ? "1" : "0");
        return reply;
    }

    public JsonObject delete(Call call) {
        JsonObject merchant = merchantOf(backend, call.session, call.str("m"));
        if (merchant == null) {
            return notLoggedIn();
        }
        for (JsonElement e : backend.table("deliveryPackages")) {
            JsonObject pack = e.getAsJsonObject();
            if (call.str("deliveryPackageId").equals(str(pack, "id")) && str(merchant, "id").equals(str(pack, "_orgId"))) {
                backend.table("deliveryPackages").remove(pack);
                return ok();
            }
        }
        return refuse("1", "包裹单不存在");
    }

    /**
     * The events of the waybill of one of the merchant's packages, newest first. The order is named
     * by its id or its number (the package list passes the number).
     */
    public JsonObject logisticDetail(Call call) {
        JsonObject merchant = merchantOf(backend, call.session, call.str("m"));
        if (merchant == null) {
            return notLoggedIn();
        }
        String orderId = call.str("orderId");
        String companyId = call.str("deliveryCompanyId");
        String waybillNo = call.str("waybillNo");
        boolean known = false;
        for (JsonElement e : backend.table("deliveryPackages")) {
            JsonObject pack = e.getAsJsonObject();
            known |= str(merchant, "id").equals(str(pack, "_orgId"))
                    && (orderId.equals(str(pack, "order_id")) || orderId.equals(str(pack, "order_code")))
                    && companyId.equals(str(pack, "deliveryCompany_id")) && waybillNo.equals(str(pack, "billNo"));
        }
        if (!known) {
            return refuse("1", "没有该运单的包裹");
        }
        return ok(events(companyId, waybillNo));
    }

    /** The events of a waybill of a delivery company, newest first: {time, context}. */
    public JsonArray events(String companyId, String waybillNo) {
        List<JsonObject> events = new ArrayList<>();
        for (JsonElement e : backend.table("waybillEvents")) {
            JsonObject event = e.getAsJsonObject();
            if (companyId.equals(str(event, "deliveryCompanyId")) && waybillNo.equals(str(event, "waybillNo"))) {
                events.add(event);
            }
        }
        events.sort((a, b) -> str(b, "time").compareTo(str(a, "time")));
        JsonArray rows = new JsonArray();
        for (JsonObject event : events) {
            JsonObject row = new JsonObject();
            row.addProperty("time", str(event, "time"));
            row.addProperty("context", str(event, "context"));
            rows.add(row);
        }
        return rows;
    }

    public JsonObject order(JsonObject merchant, String orderId) {
        for (JsonElement e : backend.table("orders")) {
            JsonObject order = e.getAsJsonObject();
            if (orderId.equals(str(order, "id")) && str(merchant, "id").equals(str(order, "_orgId"))) {
                return order;
            }
        }
        return null;
    }

    public List<JsonObject> packages(JsonObject order) {
        List<JsonObject> packs = new ArrayList<>();
        for (JsonElement e : backend.table("deliveryPackages")) {
            if (str(order, "id").equals(str(e.getAsJsonObject(), "order_id"))) {
                packs.add(e.getAsJsonObject());
            }
        }
        return packs;
    }

    /** What is left to pack of each item of the order, by item key: its count less what its packages hold. */
    public Map<String, Integer> left(JsonObject order) {
        Map<String, Integer> left = new LinkedHashMap<>();
        for (JsonElement e : order.getAsJsonArray("items")) {
            left.put(str(e.getAsJsonObject(), "key"), Integer.parseInt(str(e.getAsJsonObject(), "amount")));
        }
        for (JsonObject pack : packages(order)) {
            for (JsonElement e : pack.getAsJsonArray("items")) {
                String itemId = str(e.getAsJsonObject(), "itemId");
                left.put(itemId, left.get(itemId) - Integer.parseInt(str(e.getAsJsonObject(), "num")));
            }
        }
        return left;
    }
}
