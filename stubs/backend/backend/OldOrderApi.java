// Part of the backend stand-in (see StandInBackend): the order, package and warehouse endpoints of the
// older screens (MyOrderActivity's OrderListFragment, OrderDetailActivity, the package and warehouse
// screens, the waybill tracking of LogisticsActivity), form posts answered with the older beans
// (SearchOrderData, OrderDetailData, ...). They work on the same orders, packages, warehouses and
// waybills as OrderApi, PackageApi and WarehouseApi, through their logic (codes through VerifyApi's),
// so an order shipped on an older screen shows shipped on the live one. The older beans name an
// order's state by a process code: p100 to pay, p101 to ship, p102 shipped, p112 completed, p111
// cancelled; an order is named by its id or its number. The housekeeper's forms (guanjia, no "m") are
// served the same, on the orders it placed for its organisation's members (OrderApi.whose).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.google.gson.JsonParser;

import java.util.function.Predicate;

import backend.StandInBackend.Call;

import static backend.AccountApi.listType;
import static backend.AccountApi.notLoggedIn;
import static backend.StandInBackend.ok;
import static backend.StandInBackend.refuse;
import static backend.StandInBackend.str;

public class OldOrderApi {

    public static final String H = "/bServerApi/handler/order/";
    public static final String G = "/bServerApi/guanjia/";

    public final StandInBackend backend;
    public final OrderApi orders;
    public final WarehouseApi warehouses;
    public final PackageApi packages;
    public final VerifyApi verifier;

    public OldOrderApi(StandInBackend backend) {
        this.backend = backend;
        this.orders = new OrderApi(backend);
        this.warehouses = new WarehouseApi(backend);
        this.packages = new PackageApi(backend);
        this.verifier = new VerifyApi(backend);
    }

    public void register() {
        backend.formCalls.put(H + "searchOrder.jsx", this::search);
        backend.formCalls.put(H + "getOrderStateCount.jsx", new AccountApi(backend)::orderStateCount);
        backend.formCalls.put(H + "getOrderDetail.jsx", this::detail);
        backend.formCalls.put(H + "searchOrderForVC.jsx", this::verify);
        backend.formCalls.put(H + "OderShipped.jsx", this::ship);
        backend.formCalls.put(H + "getMerchantLogistics.jsx", this::merchantLogistics);
        backend.formCalls.put(H + "getCanSelectProducts.jsx", call -> packages.canSelectProducts(byId(call)));
        backend.formCalls.put(H + "DeliveryPackageList.jsx", call -> packages.list(byId(call)));
        backend.formCalls.put(H + "DeliveryPackageAdd.jsx", call -> {
            call.param.add("items", JsonParser.parseString(call.str("items")));
            return packages.add(byCompany(byId(call)));
        });
        backend.formCalls.put(H + "getOrderLogisticDetail.jsx", call -> packages.logisticDetail(byCompany(call)));
        backend.formCalls.put("/bServerApi/handler/warehouse/WarehouseList.jsx", warehouses::list);
        backend.formCalls.put("/bServerApi/handler/warehouse/WarehouseDetail.jsx", warehouses::detail);
        backend.formCalls.put("/SSO/initDelName", this::companyCode);
        backend.formCalls.put("/androidMobileTemplate/serverHandlers/other/getLogisticsSiFang.jsx", this::tracking);
        // the housekeeper's forms (no "m"): the same, on the orders it placed for its organisation's members
        backend.formCalls.put(G + "getOrdersByUserId.jsx", this::search);
        backend.formCalls.put(G + "order/searchOrder.jsx", this::search);
        backend.formCalls.put(G + "order/getOrderStateCount.jsx", new AccountApi(backend)::orderStateCount);
        backend.formCalls.put(G + "getOrderDetail.jsx", this::detail);
        backend.formCalls.put(G + "order/searchOrderForVC.jsx", this::verify);
        backend.formCalls.put(G + "order/OderShipped.jsx", this::ship);
        backend.formCalls.put(G + "order/getMerchantLogistics.jsx", this::merchantLogistics);
    }

    /** The merchant's (the housekeeper's) order the call names in orderId, by its id or its number; null if none. */
    public JsonObject orderOf(Call call) {
        Predicate<JsonObject> whose = OrderApi.whose(backend, call);
        if (whose == null) {
            return null;
        }
        for (JsonElement e : backend.table("orders")) {
            JsonObject order = e.getAsJsonObject();
            if (whose.test(order)
                    && (call.str("orderId").equals(str(order, "id")) || call.str("orderId").equals(str(order, "order_code")))) {
                return order;
            }
        }
        return null;
    }

    /** The call with its order named by id, as the live endpoints take it. */
    public Call byId(Call call) {
        JsonObject order = orderOf(call);
        if (order != null) {
            call.param.addProperty("orderId", str(order, "id"));
        }
        return call;
    }

    /** The call with the delivery company under the name the live endpoints take it. */
    public static Call byCompany(Call call) {
        call.param.addProperty("deliveryCompanyId", call.str("delMerchantId"));
        return call;
    }

    public JsonObject missing(Call call) {
        return OrderApi.whose(backend, call) == null ? notLoggedIn() : refuse("1", "订单不存在");
    }

    public JsonObject detail(Call call) {
        JsonObject order = orderOf(call);
        if (order == null) {
            return missing(call);
        }
        JsonObject reply = ok();
        reply.add("order", oldOrder(backend, order));
        return reply;
    }

    /**
     * The order a code verifies (VerifyApi's search, its reply in the older shape): the order is named
     * by its number, or else is the newest of the receiver's phone, card-code orders included.
     */
    public JsonObject verify(Call call) {
        Predicate<JsonObject> whose = OrderApi.whose(backend, call);
        if (whose == null) {
            return notLoggedIn();
        }
        JsonObject order = orderOf(call);
        if (order == null && call.str("orderId").isEmpty()) {
            for (JsonObject row : verifier.orders(whose)) {
                if (row.has("delivery_info")
                        && call.str("mobile").equals(str(row.getAsJsonObject("delivery_info"), "mobile"))
                        && (order == null || str(row, "create_time").compareTo(str(order, "create_time")) > 0)) {
                    order = row;
                }
            }
        }
        call.param.addProperty("orderCode", order == null ? call.str("orderId") : str(order, "order_code"));
        call.param.addProperty("validateCode", call.str("code"));
        JsonObject found = verifier.searchOrderForVC(call);
        if (!found.has("data")) {
            return found;
        }
        JsonObject reply = ok();
        reply.add("order", VerifyApi.withCardCode(oldOrder(backend, found.getAsJsonObject("data").getAsJsonObject("order")), found.getAsJsonObject("data")));
        return reply;
    }

    /**
     * Ships the order (OrderApi's shipping). A pickup order is handed over to the buyer: it is
     * picked up (OrderApi's signing), whether it was still being prepared or waited at the point.
     */
    public JsonObject ship(Call call) {
        JsonObject order = orderOf(call);
        if (order == null) {
            return missing(call);
        }
        call.param.addProperty("orderId", str(order, "id"));
        if (!OrderApi.isPickup(order) || !"unrevised".equals(listType(order))) {
            return OrderApi.isPickup(order) ? orders.sign(call) : orders.ship(call);
        }
        JsonObject shipped = orders.ship(call);
        return "0".equals(str(shipped, "code")) ? orders.sign(call) : shipped;
    }

    /** The delivery companies the merchant ships an order with, under both names the older beans read. */
    public JsonObject merchantLogistics(Call call) {
        JsonObject order = orderOf(call);
        if (order == null) {
            return missing(call);
        }
        JsonObject reply = ok();
        reply.addProperty("orderId", str(order, "id"));
        reply.addProperty("orderAliasCode", str(order, "order_code"));
        reply.addProperty("merchantId", str(order, "_orgId"));
        reply.addProperty("deliveryRule", OrderApi.isPickup(order) ? "自提" : "快递");
        reply.add("logistics", backend.table("deliveryCompanies").deepCopy());
        reply.add("data", backend.table("deliveryCompanies").deepCopy());
        return reply;
    }

    /** The code of the delivery company whose name holds delName (its id); refused if none. */
    public JsonObject companyCode(Call call) {
        for (JsonElement e : backend.table("deliveryCompanies")) {
            JsonObject company = e.getAsJsonObject();
            if (!call.str("delName").isEmpty() && (str(company, "name").contains(call.str("delName")) || call.str("delName").contains(str(company, "name")))) {
                JsonObject reply = ok();
                reply.addProperty("logistics", str(company, "name"));
                reply.addProperty("logisticsName", str(company, "name"));
                reply.addProperty("logisticsType", str(company, "id"));
                return reply;
            }
        }
        return refuse("1", "没有该物流公司");
    }

    /**
     * The tracking of waybill postid of company type, newest event first: status "200" with the
     * events and the state (3 signed for, 0 on its way), else "201" with a message.
     */
    public JsonObject tracking(Call call) {
        JsonArray events = packages.events(call.str("type"), call.str("postid"));
        JsonObject reply = new JsonObject();
        reply.addProperty("com", call.str("type"));
        reply.addProperty("nu", call.str("postid"));
        if (events.size() == 0) {
            reply.addProperty("status", "201");
            reply.addProperty("message", "暂无该运单的物流信息");
            return reply;
        }
        reply.addProperty("status", "200");
        reply.addProperty("state", str(events.get(0).getAsJsonObject(), "context").contains("签收") ? 3 : 0);
        reply.add("data", events);
        return reply;
    }

    /** The older list: OrderApi's search with the tab named by its process code, rows in the older shape. */
    public JsonObject search(Call call) {
        call.param.addProperty("listType", listTypeOf(call.str("processState")));
        JsonObject reply = orders.search(call);
        JsonArray rows = new JsonArray();
        if (reply.has("data")) {
            for (JsonElement row : reply.remove("data").getAsJsonArray()) {
                rows.add(oldOrder(backend, row.getAsJsonObject()));
            }
            reply.add("orders", rows);
        }
        return reply;
    }

    /** The list tab of a process code; "" (all) for none or an unknown one. */
    public static String listTypeOf(String processState) {
        switch (processState) {
            case "p100": return "unpaid";
            case "p101": return "unrevised";
            case "p102": return "unreceived";
            case "p112": return "completed";
            default: return "";
        }
    }

    /** An order row in the shape of the older Order bean. */
    public static JsonObject oldOrder(StandInBackend backend, JsonObject row) {
        boolean pickup = OrderApi.isPickup(row);
        JsonObject delivery = row.has("delivery_info") ? row.getAsJsonObject("delivery_info") : new JsonObject();
        JsonObject price = row.has("price_info") ? row.getAsJsonObject("price_info") : new JsonObject();
        JsonObject order = new JsonObject();
        order.addProperty("orderId", str(row, "id"));
        order.addProperty("aliasCode", str(row, "order_code"));
        order.addProperty("orderType", "0");
        order.addProperty("validateCodeType", "0");
        order.addProperty("createTime", str(row, "create_time"));
        order.addProperty("formatCreateTime", str(row, "create_time"));
        order.addProperty("customerComments", str(row, "remark"));
        order.addProperty("kufuRemark", str(row, "merchant_momo"));
        order.addProperty("isDeliveryPoint", pickup ? "1" : "0");
        order.addProperty("deliveryRuleName", pickup ? "自提" : "快递");
        order.addProperty("deliveryPrice", str(price, "delivery_price"));
        order.addProperty("totalProductPrice", str(price, "total_product_price"));
        order.addProperty("totalOrderNeedPayPrice", str(price, "total_deal_price"));
        order.addProperty("totalCardPayPrice", "0.00");
        order.addProperty("totalPreDepositPayPrice", "0.00");
        order.addProperty("totalProductPreferPrice", "0.00");

        JsonObject buyer = new JsonObject();
        buyer.addProperty("userName", str(delivery, "user_name"));
        buyer.addProperty("mobile", str(delivery, "mobile"));
        buyer.addProperty("address", str(delivery, "addressDetail"));
        order.add("buyerInfo", buyer);
        JsonObject seller = new JsonObject();
        seller.addProperty("merchantName", str(row, "orgName"));
        order.add("sellerInfo", seller);
        if (pickup) {
            JsonObject pointRow = row.getAsJsonObject("deliverypoint_info");
            JsonObject point = new JsonObject();
            point.addProperty("address", str(pointRow, "name") + " " + str(pointRow, "address"));
            point.addProperty("contact", str(delivery, "user_name"));
            point.addProperty("mobile", str(delivery, "mobile"));
            point.addProperty("validateCode", str(pointRow, "validate_code"));
            order.add("deliveryPointInfo", point);
        }

        JsonObject state = new JsonObject();
        switch (listType(row)) {
            case "unpaid":
                state.addProperty("state", "p100");
                state.addProperty("name", "待付款");
                break;
            case "unrevised":
                state.addProperty("state", "p101");
                state.addProperty("name", "待出库");
                break;
            case "unreceived":
                state.addProperty("state", "p102");
                state.addProperty("name", pickup ? "待自提" : "已出库");
                break;
            case "completed":
                state.addProperty("state", "p112");
                state.addProperty("name", pickup ? "已自提" : "已完成");
                break;
            default:
                state.addProperty("state", "p111");
                state.addProperty("name", "已取消");
                break;
        }
        order.add("processStateInfo", state);
        order.add("processState", state);
        if (!str(row, "delivery_time").isEmpty()) {
            order.addProperty("shippedTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                    .format(new java.util.Date(Long.parseLong(str(row, "delivery_time")))));
            order.addProperty("shippedUserName", str(row, "userReceiveAdminUserName"));
        }

        JsonArray payRecs = new JsonArray();
        JsonObject payRec = new JsonObject();
        JsonArray subPays = row.has("suborder_pay_details") ? row.getAsJsonArray("suborder_pay_details") : new JsonArray();
        payRec.addProperty("name", subPays.size() > 0 ? str(subPays.get(0).getAsJsonObject(), "interfaceName") : str(row, "payStateName"));
        payRec.addProperty("state", "paid".equals(str(row, "pay_state")) ? "1" : "0");
        payRecs.add(payRec);
        order.add("payRecs", payRecs);

        JsonArray items = new JsonArray();
        for (JsonElement e : row.getAsJsonArray("items")) {
            JsonObject itemRow = e.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.addProperty("itemId", str(itemRow, "key"));
            item.addProperty("productId", str(itemRow, "product_id"));
            item.addProperty("skuId", str(itemRow, "sku_id"));
            item.addProperty("name", str(itemRow, "name"));
            item.addProperty("attrsValue", str(itemRow, "skuName"));
            item.addProperty("amount", str(itemRow, "amount"));
            item.addProperty("unitPrice", str(itemRow, "unit_price"));
            item.addProperty("totalPrice", str(itemRow, "total_price"));
            item.addProperty("validateCode", str(itemRow, "validate_code"));
            items.add(item);
        }
        order.add("items", items);

        // the waybills of the order's packages, as the older bean holds up to five: logisticsId,
        // logisticsName, waybill, then the same names numbered 2 to 5
        JsonObject logistics = new JsonObject();
        int n = 0;
        for (JsonElement e : backend.table("deliveryPackages")) {
            JsonObject pack = e.getAsJsonObject();
            if (str(row, "id").equals(str(pack, "order_id")) && n < 5) {
                String suffix = n == 0 ? "" : String.valueOf(n + 1);
                logistics.addProperty("logisticsId" + suffix, str(pack, "deliveryCompany_id"));
                logistics.addProperty("logisticsName" + suffix, str(pack, "deliveryCompany_name"));
                logistics.addProperty("waybill" + suffix, str(pack, "billNo"));
                n++;
            }
        }
        order.add("logisticsInfo", logistics);
        return order;
    }
}
