// Part of the backend stand-in (see StandInBackend): the after-sales endpoints of the older screens
// (ReturnsManageActivity, ReturnsDetailActivity), form posts answered with the older beans. They
// work on the same returns as ReturnApi, through its logic, so a return stored on an older screen
// shows stored on the live one. The older return names its state by processState ("state_1":
// approved, its goods awaited) and warehousingState ("Warehousing_N" / "Warehousing_Y").
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

import backend.StandInBackend.Call;

import static backend.StandInBackend.str;

public class OldReturnApi {

    public static final String H = "/bServerApi/handler/aftersales/";

    public final StandInBackend backend;
    public final ReturnApi returns;

    public OldReturnApi(StandInBackend backend) {
        this.backend = backend;
        this.returns = new ReturnApi(backend);
    }

    public void register() {
        // the housekeeper's forms (guanjia, no "m") the same, on the returns of the orders it placed for its members
        for (String path : new String[]{H, "/bServerApi/guanjia/aftersales/"}) {
            backend.formCalls.put(path + "searchReturnOrder.jsx", this::search);
            backend.formCalls.put(path + "getReturnOrder.jsx", this::detail);
            backend.formCalls.put(path + "Warehousing.jsx", call -> returns.warehousing(byCode(call)));
        }
    }

    /** The call with the return's number under the name ReturnApi takes it. */
    public static Call byCode(Call call) {
        call.param.addProperty("returnOrderCode", call.str("returnOrderAliasCode"));
        return call;
    }

    /** ReturnApi's search, each row also named as the older list reads it. */
    public JsonObject search(Call call) {
        JsonObject reply = returns.search(call);
        if (reply.has("data")) {
            JsonArray rows = new JsonArray();
            for (JsonElement row : reply.getAsJsonArray("data")) {
                rows.add(oldReturn(row.getAsJsonObject()));
            }
            reply.add("returnOrderList", rows);
        }
        return reply;
    }

    public JsonObject detail(Call call) {
        JsonObject reply = returns.detail(byCode(call));
        if (reply.has("data")) {
            reply.add("returnOrder", oldReturn(reply.remove("data").getAsJsonObject()));
        }
        return reply;
    }

    /** A return row with the older fields beside its own. */
    public static JsonObject oldReturn(JsonObject row) {
        JsonObject ret = row.deepCopy();
        ret.addProperty("returnOrderId", str(row, "id"));
        ret.addProperty("returnOrderAliasCode", str(row, "return_order_code"));
        ret.addProperty("orderAliasCode", str(row, "order_code"));
        ret.addProperty("createUserName", str(row, "user_name"));
        ret.addProperty("createTime", DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
                .format(Instant.ofEpochMilli(Long.parseLong(str(row, "owl_createTime"))).atZone(ZoneId.systemDefault())));
        ret.addProperty("deliveryType", "y".equals(str(row, "need_return_goods")) ? "客户寄回" : "");
        ret.addProperty("logisticsName", str(row, "company_name"));
        ret.addProperty("waybill", str(row, "waybill_no"));
        ret.addProperty("contactUserName", str(row, "user_name"));
        ret.addProperty("contactMobile", str(row, "user_mobile"));
        ret.addProperty("cus_remark", str(row, "memo"));
        ret.addProperty("remark", str(row, "certify_reason"));
        ret.addProperty("totalReturnProductPrice", str(row, "product_refund_price"));
        ret.addProperty("totalReturnDeliveryPrice", str(row, "delivery_refund_price"));
        ret.addProperty("totalReturnOrderPrice", str(row, "total_refund_price"));
        ret.addProperty("processState", ReturnApi.awaitingGoods(row) ? "state_1" : str(row, "close_state"));
        ret.addProperty("warehousingState", "y".equals(str(row, "goods_received")) ? "Warehousing_Y" : "Warehousing_N");
        ret.addProperty("reason", str(row, "reason_name"));
        JsonArray refunds = new JsonArray();
        for (JsonElement e : row.getAsJsonArray("return_pay_recs")) {
            JsonObject refund = new JsonObject();
            refund.addProperty("money", str(e.getAsJsonObject(), "amount"));
            refund.addProperty("refundWay", str(e.getAsJsonObject(), "interfaceName"));
            refunds.add(refund);
        }
        ret.add("refundInfo", refunds);
        for (JsonElement e : ret.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            JsonArray icons = item.has("icon") ? item.getAsJsonArray("icon") : new JsonArray();
            item.addProperty("logoUrl", icons.size() > 0 ? str(icons.get(0).getAsJsonObject(), "thumbUrl") : "");
            item.addProperty("exchangedAmount", str(item, "amount"));
            item.addProperty("refundTotalPrice", str(item, "total_price"));
        }
        return ret;
    }
}
