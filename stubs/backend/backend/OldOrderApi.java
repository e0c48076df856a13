// Part of the backend stand-in (see StandInBackend): the order endpoints of the older screens
// (MyOrderActivity's OrderListFragment, OrderDetailActivity), form posts answered with the older
// beans (SearchOrderData, OrderDetailData). They work on the same orders as OrderApi, through its
// logic, so an order shipped on an older screen shows shipped on the live one. The older beans name
// an order's state by a process code: p100 to pay, p101 to ship, p102 shipped, p112 completed,
// p111 cancelled; an order is named by its id or its number.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import backend.StandInBackend.Call;

import static backend.AccountApi.listType;
import static backend.StandInBackend.str;

public class OldOrderApi {

    public static final String H = "/bServerApi/handler/order/";

    public final StandInBackend backend;
    public final OrderApi orders;

    public OldOrderApi(StandInBackend backend) {
        this.backend = backend;
        this.orders = new OrderApi(backend);
    }

    public void register() {
        backend.formCalls.put(H + "searchOrder.jsx", this::search);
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
            order.addProperty("shippedTime", java.time.Instant.ofEpochMilli(Long.parseLong(str(row, "delivery_time")))
                    .atZone(java.time.ZoneId.systemDefault()).toLocalDateTime().toString().replace('T', ' '));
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

        JsonArray names = new JsonArray();
        JsonArray numbers = new JsonArray();
        JsonArray companies = new JsonArray();
        for (JsonElement e : backend.table("deliveryPackages")) {
            JsonObject pack = e.getAsJsonObject();
            if (str(row, "id").equals(str(pack, "order_id"))) {
                names.add(str(pack, "deliveryCompany_name"));
                numbers.add(str(pack, "billNo"));
                companies.add(str(pack, "deliveryCompany_id"));
            }
        }
        JsonObject logistics = new JsonObject();
        logistics.add("billNameList", names);
        logistics.add("billNoList", numbers);
        logistics.add("logisticsIdList", companies);
        order.add("logisticsInfo", logistics);
        return order;
    }
}
