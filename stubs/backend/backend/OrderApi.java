// Part of the backend stand-in (see StandInBackend): the merchant's orders (for a housekeeper: those it
// placed for its organisation's members). The order list searches them by tab, keyword and filter and
// pages them; the detail shows one; shipping and signing move an order to its next state, so the
// list's tabs and AccountApi's counts follow.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import backend.StandInBackend.Call;

import static backend.AccountApi.B;
import static backend.AccountApi.listType;
import static backend.AccountApi.merchantOf;
import static backend.AccountApi.notLoggedIn;
import static backend.StandInBackend.find;
import static backend.StandInBackend.ok;
import static backend.StandInBackend.page;
import static backend.StandInBackend.refuse;
import static backend.StandInBackend.str;

public class OrderApi {

    public final StandInBackend backend;

    public OrderApi(StandInBackend backend) {
        this.backend = backend;
    }

    public void register() {
        backend.gateway.put(B + "handler/order/searchOrder.jsx", this::search);
        backend.gateway.put(B + "handler/order/getOrderDetail.jsx", this::detail);
        backend.gateway.put(B + "handler/order/orderShipped.jsx", this::ship);
        backend.gateway.put(B + "handler/order/orderSigned.jsx", this::sign);
    }

    /**
     * One page of the merchant's orders, newest first: those of the tab {@code listType} ("" for
     * all) that match the keyword (order number, goods, receiver or phone), the pickup flag
     * {@code isDeliveryPoint} ("1" pickup, "0" delivery), the receiver's name and phone and the
     * creation time range.
     */
    public JsonObject search(Call call) {
        Predicate<JsonObject> whose = whose(backend, call);
        if (whose == null) {
            return notLoggedIn();
        }
        String tab = call.str("listType");
        String keyword = call.str("keyword").trim();
        String pickup = call.str("isDeliveryPoint");
        String name = call.str("receiveName").trim();
        String phone = call.str("receivePhone").trim();
        String begin = call.str("beginCreateTime");
        String end = call.str("endCreateTime");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : backend.table("orders")) {
            JsonObject order = e.getAsJsonObject();
            JsonObject delivery = order.has("delivery_info") ? order.getAsJsonObject("delivery_info") : new JsonObject();
            String created = str(order, "create_time");
            if (whose.test(order)
                    && (tab.isEmpty() || tab.equals(listType(order)))
                    && (keyword.isEmpty() || mentions(order, keyword))
                    && (pickup.isEmpty() || pickup.equals(isPickup(order) ? "1" : "0"))
                    && str(delivery, "user_name").contains(name)
                    && str(delivery, "mobile").contains(phone)
                    && (begin.isEmpty() || created.compareTo(begin) >= 0)
                    && (end.isEmpty() || created.compareTo(end) <= 0)) {
                found.add(order);
            }
        }
        found.sort((a, b) -> str(b, "create_time").compareTo(str(a, "create_time")));
        JsonArray rows = new JsonArray();
        found.forEach(rows::add);
        return page(rows, call.integer("page", 1), call.integer("page_size", 10));
    }

    public JsonObject detail(Call call) {
        Predicate<JsonObject> whose = whose(backend, call);
        if (whose == null) {
            return notLoggedIn();
        }
        JsonObject order = order(whose, call.str("orderId"));
        return order == null ? refuse("1", "订单不存在") : ok(order);
    }

    /** Ships a paid order that waits for shipping: it waits for the buyer from now on. */
    public JsonObject ship(Call call) {
        Predicate<JsonObject> whose = whose(backend, call);
        if (whose == null) {
            return notLoggedIn();
        }
        JsonObject order = order(whose, call.str("orderId"));
        if (order == null) {
            return refuse("1", "订单不存在");
        }
        if (!"unrevised".equals(listType(order))) {
            return refuse("1", "该订单当前状态不能出库");
        }
        order.addProperty("process_state", "outbound");
        order.addProperty("delivery_time", String.valueOf(System.currentTimeMillis()));
        order.addProperty("delivery_userId", str(call.session.account, "userId"));
        order.addProperty("userReceiveAdminUserName", str(call.session.account, "loginId"));
        return ok();
    }

    /** Signs for a shipped order (for a pickup order: confirms the pickup); it is completed. */
    public JsonObject sign(Call call) {
        Predicate<JsonObject> whose = whose(backend, call);
        if (whose == null) {
            return notLoggedIn();
        }
        JsonObject order = order(whose, call.str("orderId"));
        if (order == null) {
            return refuse("1", "订单不存在");
        }
        if (!"unreceived".equals(listType(order))) {
            return refuse("1", "该订单当前状态不能签收");
        }
        order.addProperty("process_state", "signed");
        return ok();
    }

    public JsonObject order(Predicate<JsonObject> whose, String orderId) {
        for (JsonElement e : backend.table("orders")) {
            JsonObject order = e.getAsJsonObject();
            if (orderId.equals(str(order, "id")) && whose.test(order)) {
                return order;
            }
        }
        return null;
    }

    /**
     * Whose orders the call works on: those of the merchant it names in m, or for a housekeeper those
     * of its organisation's members (the orders it placed for them); null when the session has none.
     */
    public static Predicate<JsonObject> whose(StandInBackend backend, Call call) {
        JsonObject merchant = merchantOf(backend, call.session, call.str("m"));
        if (merchant != null) {
            return order -> str(merchant, "id").equals(str(order, "_orgId"));
        }
        String orgId = LetterApi.guanjiaOrg(call.session);
        if (orgId == null) {
            return null;
        }
        return order -> {
            JsonObject member = find(backend.table("members"), "userId", str(order, "create_uid"));
            return member != null && LetterApi.belongs(member, orgId);
        };
    }

    /** A pickup order: its pickup point is marked as one, as the app's order bean tells them. */
    public static boolean isPickup(JsonObject order) {
        return order.has("deliverypoint_info") && "1".equals(str(order.getAsJsonObject("deliverypoint_info"), "is_delivery_point"));
    }

    public static boolean mentions(JsonObject order, String keyword) {
        if (str(order, "order_code").contains(keyword)) {
            return true;
        }
        if (order.has("delivery_info")) {
            JsonObject delivery = order.getAsJsonObject("delivery_info");
            if (str(delivery, "user_name").contains(keyword) || str(delivery, "mobile").contains(keyword)) {
                return true;
            }
        }
        for (JsonElement item : order.getAsJsonArray("items")) {
            if (str(item.getAsJsonObject(), "name").contains(keyword)) {
                return true;
            }
        }
        return false;
    }
}
