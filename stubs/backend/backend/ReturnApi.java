// Part of the backend stand-in (see StandInBackend): the merchant's returns (after-sales; for a
// housekeeper those of the orders it placed for its organisation's members) — search,
// details, and the steps that move a return through its states: certify (pass or reject with a
// reason), warehouse the goods or waive them, generate the refund order. A step the return's state
// doesn't allow is refused. The returns' photos are served as small PNG files.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URI;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import backend.StandInBackend.Call;

import static backend.StandInBackend.find;
import static backend.StandInBackend.ok;
import static backend.StandInBackend.page;
import static backend.StandInBackend.refuse;
import static backend.StandInBackend.str;

public class ReturnApi {

    public static final String B = "bServerApi/handler/afterSale/";

    /** An 8×8 grey PNG, the bytes of every return photo. */
    public static final byte[] PHOTO = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAD0lEQVR42mOYhwMwDC0JAE16doHOStijAAAAAElFTkSuQmCC");

    public final StandInBackend backend;

    public ReturnApi(StandInBackend backend) {
        this.backend = backend;
    }

    public void register() {
        backend.gateway.put(B + "searchReturnOrder.jsx", this::search);
        backend.gateway.put(B + "returnOrderDetail.jsx", this::detail);
        backend.gateway.put(B + "Certify.jsx", this::certify);
        backend.gateway.put(B + "Warehousing.jsx", this::warehousing);
        backend.gateway.put(B + "updateToNotNeedReturnGoods.jsx", this::notNeedReturnGoods);
        backend.gateway.put(B + "GenRefundOrder.jsx", this::genRefundOrder);
        for (JsonElement e : backend.table("returnOrders")) {
            for (JsonElement image : e.getAsJsonObject().getAsJsonArray("desc_images")) {
                backend.files.put(URI.create(str(image.getAsJsonObject(), "url")).getPath(), PHOTO);
            }
        }
    }

    /**
     * The merchant's returns, newest first, whose return or order code, applicant, phone or goods
     * contain the keyword, in the close state asked for ("all" for any), one page.
     */
    public JsonObject search(Call call) {
        Predicate<JsonObject> whose = whose(call);
        if (whose == null) {
            return AccountApi.notLoggedIn();
        }
        String keyword = call.str("keyword").trim();
        String closeState = call.str("close_state");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : backend.table("returnOrders")) {
            JsonObject ret = e.getAsJsonObject();
            if (whose.test(ret)
                    && (closeState.isEmpty() || closeState.equals("all") || closeState.equals(str(ret, "close_state")))
                    && matches(ret, keyword)) {
                found.add(ret);
            }
        }
        found.sort((a, b) -> Long.compare(Long.parseLong(str(b, "owl_createTime")), Long.parseLong(str(a, "owl_createTime"))));
        JsonArray rows = new JsonArray();
        found.forEach(rows::add);
        JsonObject reply = page(rows, call.integer("page", 1), call.integer("page_size", 10));
        reply.addProperty("total", rows.size());
        return reply;
    }

    public static boolean matches(JsonObject ret, String keyword) {
        if (keyword.isEmpty()) {
            return true;
        }
        for (String key : new String[]{"return_order_code", "order_code", "user_name", "user_mobile"}) {
            if (str(ret, key).contains(keyword)) {
                return true;
            }
        }
        for (JsonElement item : ret.getAsJsonArray("items")) {
            if (str(item.getAsJsonObject(), "name").contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    /** The returns the call works on: those of the orders it works on (OrderApi.whose); null when none. */
    public Predicate<JsonObject> whose(Call call) {
        Predicate<JsonObject> orders = OrderApi.whose(backend, call);
        return orders == null ? null : ret -> {
            JsonObject order = find(backend.table("orders"), "id", str(ret, "order_id"));
            return order != null && orders.test(order);
        };
    }

    /** The return the call names (returnOrderId, else returnOrderCode) when it is one it works on; null if not. */
    public JsonObject returnOf(Call call) {
        Predicate<JsonObject> whose = whose(call);
        if (whose == null) {
            return null;
        }
        JsonObject ret = call.str("returnOrderId").isEmpty()
                ? find(backend.table("returnOrders"), "return_order_code", call.str("returnOrderCode"))
                : find(backend.table("returnOrders"), "id", call.str("returnOrderId"));
        return ret != null && whose.test(ret) ? ret : null;
    }

    public JsonObject missing(Call call) {
        return call.session == null ? AccountApi.notLoggedIn() : refuse("1", "退货单不存在");
    }

    public JsonObject detail(Call call) {
        JsonObject ret = returnOf(call);
        return ret == null ? missing(call) : ok(ret);
    }

    /** Certify a return waiting for it: "pass" (to the goods step, or straight to refund when no goods come back) or "reject" with a reason (closes it). */
    public JsonObject certify(Call call) {
        JsonObject ret = returnOf(call);
        if (ret == null) {
            return missing(call);
        }
        if (!str(ret, "close_state").equals("notyet")) {
            return refuse("2", "退货单已审核，不能重复审核");
        }
        String state = call.str("state");
        if (state.equals("pass")) {
            ret.addProperty("certify_status", "pass");
            moveTo(ret, str(ret, "need_return_goods").equals("y") ? "pass" : "waitrefund");
        } else if (state.equals("reject")) {
            if (call.str("reason").trim().isEmpty()) {
                return refuse("3", "请填写不通过原因");
            }
            ret.addProperty("certify_status", "reject");
            ret.addProperty("certify_reason", call.str("reason"));
            moveTo(ret, "closed");
        } else {
            return refuse("3", "审核结果无效");
        }
        return ok();
    }

    /** The goods of an approved return have come back: received, waiting for the refund. */
    public JsonObject warehousing(Call call) {
        JsonObject ret = returnOf(call);
        if (ret == null) {
            return missing(call);
        }
        if (!awaitingGoods(ret)) {
            return refuse("2", "退货单当前状态不能入库");
        }
        if (!str(ret, "need_return_goods").equals("y")) {
            return refuse("2", "该退货单无需退货，不能入库");
        }
        ret.addProperty("goods_received", "y");
        moveTo(ret, "waitrefund");
        return ok();
    }

    /** An approved return needs no goods back: straight to waiting for the refund. */
    public JsonObject notNeedReturnGoods(Call call) {
        JsonObject ret = returnOf(call);
        if (ret == null) {
            return missing(call);
        }
        if (!awaitingGoods(ret)) {
            return refuse("2", "退货单当前状态不能设为无需退货");
        }
        ret.addProperty("need_return_goods", "n");
        moveTo(ret, "waitrefund");
        return ok();
    }

    /** A return waiting for its refund gets its refund order (paid back the way the order was paid): refunding. */
    public JsonObject genRefundOrder(Call call) {
        JsonObject ret = returnOf(call);
        if (ret == null) {
            return missing(call);
        }
        if (!str(ret, "close_state").equals("waitrefund")) {
            return refuse("2", "退货单当前状态不能生成退款单");
        }
        JsonObject refund = new JsonObject();
        refund.addProperty("uid", "rf" + str(ret, "id").substring(1));
        refund.addProperty("amount", str(ret, "total_refund_price"));
        refund.addProperty("payState", "unpaid");
        refund.addProperty("interfaceId", "original");
        refund.addProperty("interfaceName", "原路退回");
        refund.addProperty("relatedObjId", str(ret, "id"));
        refund.addProperty("relatedObjType", "returnOrder");
        ret.getAsJsonArray("return_pay_recs").add(refund);
        moveTo(ret, "refunding");
        return ok();
    }

    public static boolean awaitingGoods(JsonObject ret) {
        String state = str(ret, "close_state");
        return state.equals("pass") || state.equals("returning");
    }

    public static void moveTo(JsonObject ret, String closeState) {
        ret.addProperty("close_state", closeState);
        ret.addProperty("close_state_name", NAMES.get(closeState));
        ret.addProperty("owl_modifyTime", String.valueOf(System.currentTimeMillis()));
    }

    public static final Map<String, String> NAMES = Map.of(
            "notyet", "待审批", "pass", "审批通过", "returning", "退货中", "waitrefund", "待退款",
            "refunding", "退款中", "completed", "已完成", "closed", "已关闭");
}
