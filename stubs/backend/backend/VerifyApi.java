// Part of the backend stand-in (see StandInBackend): verification. An order is found by its number
// (and the buyer's phone, when given) and the pickup or card code it carries; codes, site cards,
// data-center coupons and gift coupons are used once, a second use is refused; every data-center
// write-off lands in the merchant's write-off log. The older screens' form posts are served by the
// same logic (the store-card screens name a site card by its number, which is its id).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;

import backend.StandInBackend.Call;

import static backend.AccountApi.B;
import static backend.AccountApi.merchantOf;
import static backend.AccountApi.notLoggedIn;
import static backend.StandInBackend.find;
import static backend.StandInBackend.ok;
import static backend.StandInBackend.page;
import static backend.StandInBackend.refuse;
import static backend.StandInBackend.str;

public class VerifyApi {

    public final StandInBackend backend;

    public VerifyApi(StandInBackend backend) {
        this.backend = backend;
    }

    public void register() {
        backend.gateway.put(B + "handler/order/searchOrderForVC.jsx", this::searchOrderForVC);
        backend.gateway.put(B + "handler/order/VCUpdateToUsed.jsx", this::useCode);
        backend.gateway.put(B + "handler/ticket/TicketDetail.jsx", this::ticketDetail);
        backend.gateway.put(B + "handler/ticket/TicketUse.jsx", this::useTicket);
        backend.gateway.put(B + "handler/dataCenter/CouponUse.jsx", this::useCoupon);
        backend.gateway.put(B + "handler/dataCenter/GiftCouponUse.jsx", this::useGiftCoupon);
        backend.gateway.put(B + "handler/dataCenter/getCouponUseLog.jsx", this::couponUseLog);
        // the older screens' form posts of the same
        for (String kind : new String[]{"guoguang", "dataCenter"}) {
            backend.formCalls.put("/" + B + "handler/" + kind + "/CouponUse.jsx", this::useCoupon);
            backend.formCalls.put("/" + B + "handler/" + kind + "/GiftCouponUse.jsx", this::useGiftCoupon);
        }
        backend.formCalls.put("/" + B + "handler/dataCenter/getCouponUseLog.jsx", this::couponUseLog);
        backend.formCalls.put("/" + B + "handler/order/VCUpdateToUsed.jsx", this::useCode);
        backend.formCalls.put("/" + B + "guanjia/order/VCUpdateToUsed.jsx", this::useCode);
        backend.formCalls.put("/" + B + "handler/card/CardDetail.jsx", this::cardDetail);
        backend.formCalls.put("/" + B + "handler/card/CardUse.jsx", call -> {
            call.param.addProperty("ticketId", call.str("cardNumber"));
            return useTicket(call);
        });
    }

    /** The merchant's (the housekeeper's) orders, those of the order list and the card-code orders. */
    public List<JsonObject> orders(Predicate<JsonObject> whose) {
        List<JsonObject> orders = new ArrayList<>();
        for (String table : new String[]{"orders", "cardOrders"}) {
            for (JsonElement e : backend.table(table)) {
                if (whose.test(e.getAsJsonObject())) {
                    orders.add(e.getAsJsonObject());
                }
            }
        }
        return orders;
    }

    /** A card-code order: its pickup point is of the card type. */
    public static boolean isCardOrder(JsonObject order) {
        return OrderApi.isPickup(order) && "2".equals(str(order.getAsJsonObject("deliverypoint_info"), "delivery_point_type"));
    }

    /**
     * The order with the number {@code orderCode} (and the buyer's phone {@code mobile}, when given)
     * that carries the code {@code validateCode}: {flag "0" card-code order, "1" pickup order, order,
     * validateCode (the card code's entry), item (the goods line with that code)}. The kind the screen
     * asks for ({@code flag}) is not needed: the reply tells the order's kind and the screen checks it.
     */
    public JsonObject searchOrderForVC(Call call) {
        Predicate<JsonObject> whose = OrderApi.whose(backend, call);
        if (whose == null) {
            return notLoggedIn();
        }
        String code = call.str("validateCode");
        String mobile = call.str("mobile");
        for (JsonObject order : orders(whose)) {
            JsonObject delivery = order.has("delivery_info") ? order.getAsJsonObject("delivery_info") : new JsonObject();
            if (!call.str("orderCode").equals(str(order, "order_code")) || !(mobile.isEmpty() || mobile.equals(str(delivery, "mobile")))) {
                continue;
            }
            JsonObject data = new JsonObject();
            data.addProperty("flag", isCardOrder(order) ? "0" : "1");
            data.add("order", order);
            JsonObject entry = find(order.getAsJsonArray("validateCodeList"), "validateCode", code);
            JsonObject item = find(order.getAsJsonArray("items"), "validate_code", code);
            if (entry != null) {
                data.add("validateCode", entry);
            }
            if (item != null) {
                data.add("item", item);
            }
            boolean pickupCode = OrderApi.isPickup(order) && code.equals(str(order.getAsJsonObject("deliverypoint_info"), "validate_code"));
            return entry != null || item != null || pickupCode ? ok(data) : refuse("1", "验证码错误");
        }
        return refuse("1", "订单不存在");
    }

    /**
     * The order of the older screens' code search, as VerifyApi's search found it: for a card-code
     * order ({@code found} of flag "0" with its validateCode entry) the first goods line carries the
     * code and its state (deliveryState N unused, Y used, C voided) and the order is a card-code
     * order (validateCodeType "3").
     */
    public static JsonObject withCardCode(JsonObject order, JsonObject found) {
        if ("0".equals(str(found, "flag")) && found.has("validateCode")) {
            JsonObject entry = found.getAsJsonObject("validateCode");
            order.addProperty("validateCodeType", "3");
            JsonObject item = order.getAsJsonArray("items").get(0).getAsJsonObject();
            item.addProperty("validateCode", str(entry, "validateCode"));
            item.addProperty("useState", String.valueOf("1".equals(str(entry, "isUsed"))));
            item.addProperty("deliveryState", "0".equals(str(entry, "isUsed")) ? "N" : "1".equals(str(entry, "isUsed")) ? "Y" : "C");
        }
        return order;
    }

    /**
     * Uses a card code ({@code flag} "1") or confirms the pickup of a goods line ({@code flag} "3"),
     * once, on an order of the merchant (or of the housekeeper's members).
     */
    public JsonObject useCode(Call call) {
        Predicate<JsonObject> whose = OrderApi.whose(backend, call);
        if (whose == null) {
            return notLoggedIn();
        }
        JsonObject order = null;
        for (JsonObject o : orders(whose)) {
            if (call.str("orderId").equals(str(o, "id"))) {
                order = o;
            }
        }
        if (order == null) {
            return refuse("1", "订单不存在");
        }
        String code = call.str("validateCode");
        if ("1".equals(call.str("flag"))) {
            JsonObject entry = find(order.getAsJsonArray("validateCodeList"), "validateCode", code);
            if (entry == null) {
                return refuse("1", "验证码错误");
            }
            if (!"0".equals(str(entry, "isUsed"))) {
                return refuse("1", "1".equals(str(entry, "isUsed")) ? "该验证码已使用" : "该验证码已作废");
            }
            entry.addProperty("isUsed", "1");
            entry.addProperty("usedTime", String.valueOf(System.currentTimeMillis()));
            return ok();
        }
        if ("3".equals(call.str("flag"))) {
            JsonObject item = find(order.getAsJsonArray("items"), "validate_code", code);
            if (item == null) {
                return refuse("1", "验证码错误");
            }
            if ("y".equals(str(item, "isSigned"))) {
                return refuse("1", "该商品已自提");
            }
            item.addProperty("isSigned", "y");
            return ok();
        }
        return refuse("1", "未知的核销类型");
    }

    public JsonObject ticketDetail(Call call) {
        if (merchantOf(backend, call.session, call.str("m")) == null) {
            return notLoggedIn();
        }
        JsonObject ticket = find(backend.table("tickets"), "id", call.str("ticketId"));
        return ticket == null ? refuse("1", "优惠券不存在") : ok(ticket);
    }

    /**
     * A site card by its number (its id), as the older store-card screens read it: its store, batch,
     * number, amount, validity and its states as "true"/"false".
     */
    public JsonObject cardDetail(Call call) {
        call.param.addProperty("ticketId", call.str("cardNumber"));
        JsonObject reply = ticketDetail(call);
        if (!reply.has("data")) {
            return reply;
        }
        JsonObject card = reply.getAsJsonObject("data").deepCopy();
        card.addProperty("merchantId", str(card, "_orgId"));
        card.addProperty("merchantName", str(card, "orgName"));
        card.addProperty("cardBatchName", str(card, "ticketTypeName"));
        card.addProperty("cardNumber", str(card, "id"));
        card.addProperty("amount", str(card, "discount"));
        card.addProperty("effectedBegin", str(card, "beginTime"));
        card.addProperty("effectedEnd", str(card, "endTime"));
        card.addProperty("isActivated", "true");
        card.addProperty("isFrozen", "false");
        card.addProperty("isExpire", String.valueOf(System.currentTimeMillis() > Long.parseLong(str(card, "endTime"))));
        card.addProperty("isUsed", String.valueOf("used".equals(str(card, "state"))));
        card.addProperty("isCanceled", String.valueOf("1".equals(str(card, "canceled"))));
        reply.add("data", card);
        return reply;
    }

    /** Redeems a site card that is still unused. */
    public JsonObject useTicket(Call call) {
        if (merchantOf(backend, call.session, call.str("m")) == null) {
            return notLoggedIn();
        }
        JsonObject ticket = find(backend.table("tickets"), "id", call.str("ticketId"));
        if (ticket == null) {
            return refuse("1", "优惠券不存在");
        }
        if (!"normal".equals(str(ticket, "state"))) {
            return refuse("1", "该券已" + str(ticket, "stateName"));
        }
        ticket.addProperty("state", "used");
        ticket.addProperty("stateName", "已使用");
        ticket.addProperty("used", "1");
        return ok();
    }

    /** Writes off a data-center coupon of the merchant by its number, once. */
    public JsonObject useCoupon(Call call) {
        JsonObject merchant = merchantOf(backend, call.session, call.str("m"));
        if (merchant == null) {
            return notLoggedIn();
        }
        JsonObject coupon = find(backend.table("dataCenterCoupons"), "coupon_no", call.str("coupon_no"));
        if (coupon == null || !str(merchant, "id").equals(str(coupon, "merchantId"))) {
            return refuse("1", "券不存在");
        }
        if ("1".equals(str(coupon, "used"))) {
            return refuse("1", "该券已核销");
        }
        coupon.addProperty("used", "1");
        log(call, merchant, "coupon", str(coupon, "coupon_no"), str(coupon, "coupon_name"), str(coupon, "num"), str(coupon, "memberid"));
        return done("核销成功");
    }

    /** Writes off a gift coupon of the merchant by its order number and its holder, once. */
    public JsonObject useGiftCoupon(Call call) {
        JsonObject merchant = merchantOf(backend, call.session, call.str("m"));
        if (merchant == null) {
            return notLoggedIn();
        }
        JsonObject gift = find(backend.table("giftCoupons"), "order_no", call.str("order_no"));
        if (gift == null || !str(merchant, "id").equals(str(gift, "merchantId")) || !call.str("userId").equals(str(gift, "userId"))) {
            return refuse("1", "礼品券不存在");
        }
        if ("1".equals(str(gift, "used"))) {
            return refuse("1", "该礼品券已核销");
        }
        gift.addProperty("used", "1");
        log(call, merchant, "order", str(gift, "order_no"), str(gift, "gift_name"), str(gift, "num"), str(gift, "userId"));
        return done("礼品券核销成功");
    }

    /** Success with the message the screen shows. */
    public static JsonObject done(String msg) {
        JsonObject reply = ok();
        reply.addProperty("msg", msg);
        return reply;
    }

    public void log(Call call, JsonObject merchant, String type, String no, String name, String num, String member) {
        JsonArray log = backend.table("couponUseLog");
        JsonObject entry = new JsonObject();
        entry.addProperty("id", "L" + (log.size() + 1));
        entry.addProperty("logType", type);
        entry.addProperty("coupon_no", no);
        entry.addProperty("coupon_name", name);
        entry.addProperty("num", num);
        entry.addProperty("memberid", member);
        entry.addProperty("merchantId", str(merchant, "id"));
        entry.addProperty("entityTypeName", str(merchant, "name"));
        entry.addProperty("userId", str(call.session.account, "userId"));
        entry.addProperty("createUserId", str(call.session.account, "userId"));
        entry.addProperty("formatCreateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        log.add(entry);
    }

    /** One page of the merchant's write-offs, newest first. */
    public JsonObject couponUseLog(Call call) {
        JsonObject merchant = merchantOf(backend, call.session, call.str("m"));
        if (merchant == null) {
            return notLoggedIn();
        }
        JsonArray rows = new JsonArray();
        JsonArray log = backend.table("couponUseLog");
        for (int i = log.size() - 1; i >= 0; i--) {
            if (str(merchant, "id").equals(str(log.get(i).getAsJsonObject(), "merchantId"))) {
                rows.add(log.get(i));
            }
        }
        return page(rows, call.integer("page", 1), call.integer("page_size", 20));
    }
}
