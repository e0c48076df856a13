// Part of the backend stand-in (see StandInBackend): a housekeeper's orders for the members of its
// organisation (the older AddOrderActivity and its screens), form posts of the Retrofit-1 list. The
// regions of an address (memberorders.json); a member's addresses, kept on the member (so the member
// search shows them) with their ID cards; a member's invoices and the one chosen; a member's cart of
// products on sale (the products table), a shop a merchant with the merchant's delivery rules and
// payments; and the order: one a shop, of its checked items, into the orders table the live order
// screens list, with the address, the delivery rule (its fee, its pickup point), the payment, the
// invoice and the note; its stock is locked and its items leave the cart.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;

import backend.StandInBackend.Session;

import static backend.ProductFormApi.value;
import static backend.StandInBackend.find;
import static backend.StandInBackend.ok;
import static backend.StandInBackend.refuse;
import static backend.StandInBackend.str;

public class MemberOrderApi {

    public static final String G = "/bServerApi/guanjia/";
    public static final String REGIONS = "/mobileServerApi/server/";

    public final StandInBackend backend;
    public final AtomicInteger ids = new AtomicInteger(1);

    public MemberOrderApi(StandInBackend backend) {
        this.backend = backend;
    }

    public void register() {
        backend.forms.put(REGIONS + "getChildrenByParentId.jsx", (session, fields) -> regions(childrenOf(value(fields, "parentId"))));
        backend.forms.put(REGIONS + "getRegionPathById.jsx", (session, fields) -> regions(pathOf(value(fields, "regionId"))));
        backend.forms.put(G + "saveAddress.jsx", this::saveAddress);
        backend.forms.put(G + "invoice/InvoiceList.jsx", this::invoices);
        backend.forms.put(G + "invoice/addInvoice.jsx", this::saveInvoice);
        backend.forms.put(G + "invoice/updateInvoice.jsx", this::saveInvoice);
        backend.forms.put(G + "invoice/deleteInvoice.jsx", this::deleteInvoice);
        backend.forms.put(G + "invoice/saveInvoice.jsx", this::chooseInvoice);
        backend.forms.put(G + "cart/getCart.jsx", (session, fields) -> cart(session, fields, null));
        backend.forms.put(G + "cart/addToCart.jsx", this::addToCart);
        backend.forms.put(G + "cart/changeAmount.jsx", (session, fields) -> cart(session, fields, item -> {
            int amount = ProductApi.number(value(fields, "toNumber"));
            if (amount <= 0 || amount > stock(item)) {
                return amount <= 0 ? "购买数量必须大于0" : "库存不足";
            }
            item.addProperty("amount", amount);
            return null;
        }));
        backend.forms.put(G + "cart/setItemChecked.jsx", (session, fields) -> cart(session, fields, item -> {
            item.addProperty("checked", "T".equals(value(fields, "checked")));
            return null;
        }));
        backend.forms.put(G + "cart/checkAll.jsx", (session, fields) -> cart(session, fields, item -> {
            item.addProperty("checked", "T".equals(value(fields, "checked")));
            return null;
        }));
        backend.forms.put(G + "cart/removeItems.jsx", (session, fields) -> cart(session, fields, item -> {
            backend.table("carts").remove(item);
            return null;
        }));
        backend.forms.put(G + "cart/addOrder.jsx", this::addOrder);
    }

    // ---- regions ----

    public JsonObject regions(List<JsonObject> rows) {
        if (rows.isEmpty()) {
            return refuse("1", "区域不存在");
        }
        JsonArray children = new JsonArray();
        rows.forEach(children::add);
        JsonObject reply = ok();
        reply.add("children", children);
        return reply;
    }

    public List<JsonObject> childrenOf(String parentId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : backend.table("regions")) {
            if (parentId.equals(str(e.getAsJsonObject(), "parentId"))) {
                rows.add(e.getAsJsonObject());
            }
        }
        return rows;
    }

    /** The regions from the top (the country) down to the region; none for an unknown region. */
    public List<JsonObject> pathOf(String regionId) {
        List<JsonObject> path = new ArrayList<>();
        for (JsonObject region = find(backend.table("regions"), "id", regionId); region != null;
             region = find(backend.table("regions"), "id", str(region, "parentId"))) {
            path.add(0, region);
        }
        return path;
    }

    // ---- members and their addresses ----

    /** The member of the session's housekeeper's organisation with the user id; null if none. */
    public JsonObject member(Session session, String userId) {
        String orgId = LetterApi.guanjiaOrg(session);
        JsonObject member = find(backend.table("members"), "userId", userId);
        return orgId != null && member != null && LetterApi.belongs(member, orgId) ? member : null;
    }

    public JsonObject noMember(Session session) {
        return LetterApi.guanjiaOrg(session) == null ? AccountApi.notLoggedIn() : refuse("1", "用户不存在");
    }

    /** The URL of an uploaded picture by its file id; "" if none. */
    public String pictureUrl(String fileId) {
        JsonArray found = new ProductFormApi(backend).images(fileId);
        return found.size() == 0 ? "" : str(found.get(0).getAsJsonObject(), "url");
    }

    /** Adds a member's address (no addressId) or saves one, with its ID card's name, number and pictures. */
    public JsonObject saveAddress(Session session, Map<String, String> fields) {
        JsonObject member = member(session, value(fields, "buyerUserId"));
        if (member == null) {
            return noMember(session);
        }
        List<JsonObject> path = pathOf(value(fields, "regionId"));
        if (path.size() < 2) {
            return refuse("1", "请选择所在地区");
        }
        for (String[] required : new String[][]{{"address", "详细地址"}, {"userName", "收货人"}, {"mobile", "手机号码"}}) {
            if (value(fields, required[0]).trim().isEmpty()) {
                return refuse("1", "请填写" + required[1]);
            }
        }
        if (!member.has("addrs")) {
            member.add("addrs", new JsonArray());
        }
        JsonObject address;
        if (value(fields, "addressId").isEmpty()) {
            address = new JsonObject();
            address.addProperty("id", "ad" + ids.getAndIncrement());
            member.getAsJsonArray("addrs").add(address);
        } else {
            address = find(member.getAsJsonArray("addrs"), "id", value(fields, "addressId"));
            if (address == null) {
                return refuse("1", "地址不存在");
            }
        }
        StringBuilder regionName = new StringBuilder();
        path.subList(1, path.size()).forEach(region -> regionName.append(str(region, "name")));
        address.addProperty("regionName", regionName.toString());
        for (String key : new String[]{"regionId", "address", "userName", "mobile", "phone", "postalCode", "idCardName", "idCardNum",
                "idCardFrontPic", "idCardBackPic"}) {
            address.addProperty(key, value(fields, key).trim());
        }
        address.addProperty("idCardFrontPicUrl", pictureUrl(value(fields, "idCardFrontPic")));
        address.addProperty("idCardBackPicUrl", pictureUrl(value(fields, "idCardBackPic")));
        JsonObject reply = ok();
        reply.addProperty("addressId", str(address, "id"));
        return reply;
    }

    // ---- invoices ----

    public JsonObject invoices(Session session, Map<String, String> fields) {
        JsonObject member = member(session, value(fields, "userId"));
        if (member == null) {
            return noMember(session);
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : backend.table("invoices")) {
            if (value(fields, "userId").equals(str(e.getAsJsonObject(), "userId"))) {
                list.add(e);
            }
        }
        JsonObject reply = ok();
        reply.add("invoiceList", list);
        reply.addProperty("defaultInvoiceId", str(member, "defaultInvoiceId"));
        return reply;
    }

    /** The member's invoice of the form's id; null if none. */
    public JsonObject invoice(Map<String, String> fields) {
        JsonObject invoice = find(backend.table("invoices"), "id", value(fields, "id"));
        return invoice != null && value(fields, "userId").equals(str(invoice, "userId")) ? invoice : null;
    }

    /**
     * Adds an invoice (no id) or saves one: an ordinary invoice ("com") of a person names the person,
     * of a company its title; a VAT invoice ("vat") the title, tax code, address, bank and account.
     */
    public JsonObject saveInvoice(Session session, Map<String, String> fields) {
        if (member(session, value(fields, "userId")) == null) {
            return noMember(session);
        }
        String[] required = "vat".equals(value(fields, "invoiceTypeKey"))
                ? new String[]{"invoiceTitle", "invoiceTaxCode", "invoiceAddress", "invoiceBank", "invoiceAccount"}
                : new String[]{"个人".equals(value(fields, "invoiceTitleType")) ? "invoiceUserName" : "invoiceTitle"};
        for (String key : required) {
            if (value(fields, key).trim().isEmpty()) {
                return refuse("1", "发票信息不完整");
            }
        }
        JsonObject invoice = value(fields, "id").isEmpty() ? new JsonObject() : invoice(fields);
        if (invoice == null) {
            return refuse("1", "发票不存在");
        }
        if (!invoice.has("id")) {
            invoice.addProperty("id", "iv" + ids.getAndIncrement());
            invoice.addProperty("userId", value(fields, "userId"));
            backend.table("invoices").add(invoice);
        }
        for (String key : new String[]{"invoiceTitle", "invoiceContent", "invoiceTitleType", "invoiceUserName", "invoicePhone",
                "invoiceCertificate", "invoiceTypeKey", "invoiceTaxCode", "invoiceAddress", "invoiceBank", "invoiceAccount"}) {
            invoice.addProperty(key, value(fields, key).trim());
        }
        return ok();
    }

    public JsonObject deleteInvoice(Session session, Map<String, String> fields) {
        JsonObject member = member(session, value(fields, "userId"));
        if (member == null) {
            return noMember(session);
        }
        JsonObject invoice = invoice(fields);
        if (invoice == null) {
            return refuse("1", "发票不存在");
        }
        backend.table("invoices").remove(invoice);
        if (str(invoice, "id").equals(str(member, "defaultInvoiceId"))) {
            member.addProperty("defaultInvoiceId", "none");
        }
        return ok();
    }

    /** The member's invoice for the next orders ("none": no invoice). */
    public JsonObject chooseInvoice(Session session, Map<String, String> fields) {
        JsonObject member = member(session, value(fields, "userId"));
        if (member == null) {
            return noMember(session);
        }
        if (!"none".equals(value(fields, "id")) && invoice(fields) == null) {
            return refuse("1", "发票不存在");
        }
        member.addProperty("defaultInvoiceId", value(fields, "id"));
        return ok();
    }

    // ---- the cart ----

    /** The product record and its sku (in ProductApi's list shape) of a cart item or a form; null if not on sale. */
    public JsonObject[] productSku(String productId, String skuId) {
        JsonObject record = find(backend.table("products"), "id", productId);
        if (record == null || !"1".equals(str(record, "publish_state"))) {
            return null;
        }
        JsonObject sku = find(ProductApi.productView(record).getAsJsonArray("skus"), "skuId", skuId);
        JsonObject skuRecord = find(record.getAsJsonArray("skuDatas"), "id", skuId);
        return sku == null || "0".equals(str(skuRecord, "publish_state")) ? null : new JsonObject[]{record, sku, skuRecord};
    }

    public int stock(JsonObject item) {
        JsonObject[] found = productSku(str(item, "productId"), str(item, "skuId"));
        return found == null ? 0 : ProductApi.number(str(found[1], "sellableCount"));
    }

    public JsonObject addToCart(Session session, Map<String, String> fields) {
        String buyer = value(fields, "buyerUserId");
        if (member(session, buyer) == null) {
            return noMember(session);
        }
        JsonObject[] found = productSku(value(fields, "productId"), value(fields, "skuId"));
        if (found == null) {
            return refuse("1", "商品已下架");
        }
        JsonObject item = null;
        for (JsonElement e : backend.table("carts")) {
            JsonObject row = e.getAsJsonObject();
            if (buyer.equals(str(row, "buyerUserId")) && value(fields, "skuId").equals(str(row, "skuId"))) {
                item = row;
            }
        }
        int amount = ProductApi.number(value(fields, "buyAmount")) + (item == null ? 0 : ProductApi.number(str(item, "amount")));
        if (ProductApi.number(value(fields, "buyAmount")) <= 0) {
            return refuse("1", "购买数量必须大于0");
        }
        if (amount > ProductApi.number(str(found[1], "sellableCount"))) {
            return refuse("1", "库存不足");
        }
        if (item == null) {
            item = new JsonObject();
            item.addProperty("buyerUserId", buyer);
            item.addProperty("itemId", "ci" + ids.getAndIncrement());
            item.addProperty("cartId", str(found[0], "_orgId"));
            item.addProperty("productId", value(fields, "productId"));
            item.addProperty("skuId", value(fields, "skuId"));
            backend.table("carts").add(item);
        }
        item.addProperty("amount", amount);
        item.addProperty("checked", true);
        JsonObject reply = cartOf(buyer);
        reply.addProperty("msg", "已加入购物车");
        return reply;
    }

    /**
     * The member's cart after a change to its items: the one the form names (itemId), those of a JSON
     * array of items, or else all of them; no change for null. A change refused is refused.
     */
    public JsonObject cart(Session session, Map<String, String> fields, Function<JsonObject, String> change) {
        String buyer = value(fields, "buyerUserId");
        if (member(session, buyer) == null) {
            return noMember(session);
        }
        List<String> itemIds = null;
        if (fields.containsKey("items")) {
            itemIds = new ArrayList<>();
            for (JsonElement e : JsonParser.parseString(value(fields, "items")).getAsJsonArray()) {
                itemIds.add(str(e.getAsJsonObject(), "itemId"));
            }
        } else if (fields.containsKey("itemId")) {
            itemIds = java.util.Collections.singletonList(value(fields, "itemId"));
        }
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : backend.table("carts")) {
            JsonObject item = e.getAsJsonObject();
            if (buyer.equals(str(item, "buyerUserId")) && (itemIds == null || itemIds.contains(str(item, "itemId")))) {
                items.add(item);
            }
        }
        for (JsonObject item : change == null ? new ArrayList<JsonObject>() : items) {
            String refused = change.apply(item);
            if (refused != null) {
                return refuse("1", refused);
            }
        }
        return cartOf(buyer);
    }

    /** The member's cart: a shop a merchant, with its items, delivery rules, payments and totals. */
    public JsonObject cartOf(String buyer) {
        Map<String, JsonObject> shops = new LinkedHashMap<>();
        BigDecimal total = BigDecimal.ZERO;
        int number = 0;
        for (JsonElement e : backend.table("carts")) {
            JsonObject item = e.getAsJsonObject();
            JsonObject[] found = productSku(str(item, "productId"), str(item, "skuId"));
            if (!buyer.equals(str(item, "buyerUserId")) || found == null) {
                continue;
            }
            String merchantId = str(found[0], "_orgId");
            JsonObject shop = shops.computeIfAbsent(merchantId, id -> shop(id, str(found[0], "orgName")));
            BigDecimal price = new BigDecimal(str(found[1], "memberPrice"));
            BigDecimal sum = price.multiply(new BigDecimal(str(item, "amount")));
            JsonObject buyItem = new JsonObject();
            buyItem.addProperty("cartId", merchantId);
            buyItem.addProperty("itemId", str(item, "itemId"));
            buyItem.addProperty("productName", str(found[0], "name") + " " + str(found[1], "attrNames"));
            buyItem.addProperty("icon", BigCodeApi.logo(ProductApi.productView(found[0])));
            buyItem.addProperty("amount", str(item, "amount"));
            buyItem.addProperty("unitPrice", money(price));
            buyItem.addProperty("totalPrice", money(sum));
            buyItem.addProperty("checked", item.get("checked").getAsBoolean());
            shop.getAsJsonArray("buyItems").add(buyItem);
            if (item.get("checked").getAsBoolean()) {
                total = total.add(sum);
                number += ProductApi.number(str(item, "amount"));
                shop.addProperty("totalOrderProductPrice", money(new BigDecimal(str(shop, "totalOrderProductPrice")).add(sum)));
            }
        }
        JsonArray carts = new JsonArray();
        shops.values().forEach(carts::add);
        JsonObject info = new JsonObject();
        info.add("carts", carts);
        info.addProperty("totalProductNumber", String.valueOf(number));
        info.addProperty("totalProductPrice", money(total));
        info.addProperty("totalNeedPayAmount", money(total));
        JsonObject reply = ok();
        reply.add("carts", info);
        return reply;
    }

    /** A merchant's shop of the cart, without items yet: its delivery rules and payments. */
    public JsonObject shop(String merchantId, String merchantName) {
        JsonObject shop = new JsonObject();
        shop.addProperty("cartId", merchantId);
        shop.addProperty("merchantId", merchantId);
        shop.addProperty("merchantName", merchantName);
        shop.addProperty("totalOrderProductPrice", "0.00");
        shop.add("buyItems", new JsonArray());
        JsonArray rules = new JsonArray();
        for (JsonElement e : backend.table("deliveryRules")) {
            JsonObject row = e.getAsJsonObject();
            if (merchantId.equals(str(row, "merchantId"))) {
                JsonObject rule = new JsonObject();
                rule.addProperty("ruleId", str(row, "ruleId"));
                rule.addProperty("name", str(row, "name"));
                rule.addProperty("description", str(row, "description"));
                rule.addProperty("totalPrice", str(row, "fee"));
                rule.addProperty("supportDP", row.get("supportDP").getAsBoolean());
                rule.add("availableDeliveryPoints", row.getAsJsonArray("points").deepCopy());
                rules.add(rule);
            }
        }
        shop.add("availableDeliveryRuleResults", rules);
        JsonArray payments = new JsonArray();
        for (JsonElement e : backend.table("payments")) {
            if (merchantId.equals(str(e.getAsJsonObject(), "merchantId"))) {
                JsonObject payment = e.getAsJsonObject().deepCopy();
                payment.addProperty("payInterfaceName", str(payment, "paymentName"));
                payments.add(payment);
            }
        }
        shop.add("paymentList", payments);
        return shop;
    }

    public static String money(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    // ---- the order ----

    /**
     * Orders the checked items of the member's cart to the address: one order a shop, with the shop's
     * delivery rule (a pickup rule with one of its points), payment, the invoice chosen ("none" or
     * empty: none) and the note. All or none.
     */
    public JsonObject addOrder(Session session, Map<String, String> fields) {
        String buyer = value(fields, "buyerUserId");
        JsonObject member = member(session, buyer);
        if (member == null) {
            return noMember(session);
        }
        JsonObject address = member.has("addrs") ? find(member.getAsJsonArray("addrs"), "id", value(fields, "addressId")) : null;
        if (address == null) {
            return refuse("1", "请选择配送地址");
        }
        JsonObject invoice = null;
        if (!value(fields, "invoiceId").isEmpty() && !"none".equals(value(fields, "invoiceId"))) {
            Map<String, String> key = new LinkedHashMap<>();
            key.put("id", value(fields, "invoiceId"));
            key.put("userId", buyer);
            if ((invoice = invoice(key)) == null) {
                return refuse("1", "发票不存在");
            }
        }
        JsonArray selections;
        try {
            selections = JsonParser.parseString(value(fields, "selectedPayAndDeliveryRule")).getAsJsonArray();
        } catch (RuntimeException e) {
            selections = new JsonArray();
        }
        JsonObject cart = cartOf(buyer).getAsJsonObject("carts");
        List<JsonObject> orders = new ArrayList<>();
        for (JsonElement e : cart.getAsJsonArray("carts")) {
            JsonObject shop = e.getAsJsonObject();
            List<JsonObject> items = new ArrayList<>();
            for (JsonElement i : shop.getAsJsonArray("buyItems")) {
                if (i.getAsJsonObject().get("checked").getAsBoolean()) {
                    items.add(find(backend.table("carts"), "itemId", str(i.getAsJsonObject(), "itemId")));
                }
            }
            if (items.isEmpty()) {
                continue;
            }
            JsonObject selection = find(selections, "merchantId", str(shop, "merchantId"));
            JsonObject rule = selection == null ? null : find(shop.getAsJsonArray("availableDeliveryRuleResults"), "ruleId", str(selection, "selectedDeliveryRuleId"));
            JsonObject payment = selection == null ? null : find(shop.getAsJsonArray("paymentList"), "payInterfaceId", str(selection, "selectedPayInterfaceId"));
            if (rule == null || payment == null) {
                return refuse("1", "请选择店铺" + str(shop, "merchantName") + "的" + (rule == null ? "配送方式" : "支付方式"));
            }
            JsonObject point = rule.get("supportDP").getAsBoolean()
                    ? find(rule.getAsJsonArray("availableDeliveryPoints"), "id", str(selection, "selectedDeliveryPointId")) : null;
            if (rule.get("supportDP").getAsBoolean() && point == null) {
                return refuse("1", "请选择店铺" + str(shop, "merchantName") + "的自提点");
            }
            for (JsonObject item : items) {
                if (ProductApi.number(str(item, "amount")) > stock(item)) {
                    return refuse("1", "库存不足");
                }
            }
            orders.add(order(member, address, shop, items, rule, payment, point, invoice, fields));
        }
        if (orders.isEmpty()) {
            return refuse("1", "请先选择商品");
        }
        for (JsonObject order : orders) {
            for (JsonElement e : order.getAsJsonArray("items")) {
                JsonObject item = e.getAsJsonObject();
                JsonObject skuRecord = productSku(str(item, "product_id"), str(item, "sku_id"))[2];
                skuRecord.addProperty("lock_number", ProductApi.number(str(skuRecord, "lock_number")) + ProductApi.number(str(item, "amount")));
                backend.table("carts").remove(find(backend.table("carts"), "itemId", str(item, "key")));
            }
            backend.table("orders").add(order);
        }
        return VerifyApi.done("下单成功，共" + orders.size() + "张订单");
    }

    /** A new order of the shop's items, unpaid, in the shape of the orders table. */
    public JsonObject order(JsonObject member, JsonObject address, JsonObject shop, List<JsonObject> items, JsonObject rule,
                            JsonObject payment, JsonObject point, JsonObject invoice, Map<String, String> fields) {
        int n = ids.getAndIncrement();
        Date now = new Date();
        JsonObject order = new JsonObject();
        order.addProperty("_orgId", str(shop, "merchantId"));
        order.addProperty("id", "o9" + String.format("%04d", n));
        order.addProperty("order_code", new SimpleDateFormat("yyyyMMdd").format(now) + (90000 + n));
        order.addProperty("pay_state", "unpaid");
        order.addProperty("process_state", "submitted");
        order.addProperty("payStateName", "未支付");
        order.addProperty("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now));
        order.addProperty("pay_time", "");
        order.addProperty("remark", value(fields, "memo"));
        order.addProperty("merchant_momo", "");
        order.addProperty("orgName", str(shop, "merchantName"));
        order.addProperty("create_realname", LetterApi.name(member));
        order.addProperty("create_uid", str(member, "userId"));
        order.addProperty("owl_createTime", String.valueOf(now.getTime()));

        BigDecimal products = new BigDecimal(str(shop, "totalOrderProductPrice"));
        BigDecimal fee = new BigDecimal(str(rule, "totalPrice"));
        String total = money(products.add(fee));
        JsonObject delivery = new JsonObject();
        delivery.addProperty("user_name", str(address, "userName"));
        delivery.addProperty("mobile", str(address, "mobile"));
        delivery.addProperty("region", str(address, "regionName"));
        delivery.addProperty("region_id", str(address, "regionId"));
        delivery.addProperty("addressDetail", str(address, "regionName") + str(address, "address"));
        delivery.addProperty("address_id", str(address, "id"));
        delivery.addProperty("totalDeliveryPrice", money(fee));
        delivery.addProperty("deliveryRuleId", str(rule, "ruleId"));
        delivery.addProperty("deliveryRuleName", str(rule, "name"));
        delivery.addProperty("allToShop", String.valueOf(point != null));
        order.add("delivery_info", delivery);
        JsonObject price = new JsonObject();
        for (String key : new String[]{"total_price", "pay_price", "total_deal_price", "need_cash_pay_price"}) {
            price.addProperty(key, total);
        }
        for (String key : new String[]{"product_total_price", "total_product_price"}) {
            price.addProperty(key, money(products));
        }
        for (String key : new String[]{"delivery_price", "total_delivery_price"}) {
            price.addProperty(key, money(fee));
        }
        order.add("price_info", price);
        JsonObject pay = new JsonObject();
        pay.addProperty("interfaceId", str(payment, "payInterfaceId"));
        pay.addProperty("interfaceName", str(payment, "paymentName"));
        order.add("pay_interface", pay);
        JsonObject invoiceInfo = new JsonObject();
        invoiceInfo.addProperty("need_invoice", invoice == null ? "0" : "1");
        if (invoice != null) {
            invoiceInfo.addProperty("invoice_type", "vat".equals(str(invoice, "invoiceTypeKey")) ? "增值税发票" : "普通发票");
            invoiceInfo.addProperty("invoice_title", "个人".equals(str(invoice, "invoiceTitleType")) && !"vat".equals(str(invoice, "invoiceTypeKey"))
                    ? str(invoice, "invoiceUserName") : str(invoice, "invoiceTitle"));
            invoiceInfo.addProperty("invoice_content", str(invoice, "invoiceContent"));
            invoiceInfo.addProperty("invoice_phone", str(invoice, "invoicePhone"));
            invoiceInfo.addProperty("invoice_tax_no", str(invoice, "invoiceTaxCode"));
            invoiceInfo.addProperty("invoice_addr", str(invoice, "invoiceAddress"));
            invoiceInfo.addProperty("invoice_account", str(invoice, "invoiceBank") + " " + str(invoice, "invoiceAccount"));
        }
        order.add("invoice_info", invoiceInfo);
        if (!value(fields, "idCard").isEmpty()) {
            JsonObject idCard = new JsonObject();
            idCard.addProperty("num", value(fields, "idCard"));
            idCard.addProperty("frontPic", value(fields, "idCardFrontPic"));
            idCard.addProperty("backPic", value(fields, "idCardBackPic"));
            order.add("idcard_info", idCard);
        }
        String validateCode = String.valueOf(800000 + n);
        if (point != null) {
            JsonObject pointInfo = point.deepCopy();
            pointInfo.addProperty("is_delivery_point", "1");
            pointInfo.addProperty("delivery_point_type", "0");
            pointInfo.addProperty("validate_code", validateCode);
            order.add("deliverypoint_info", pointInfo);
            JsonObject ext = new JsonObject();
            ext.addProperty("is_delivery_point", "1");
            order.add("ext_info", ext);
        }
        JsonArray rows = new JsonArray();
        for (JsonObject item : items) {
            JsonObject[] found = productSku(str(item, "productId"), str(item, "skuId"));
            BigDecimal unit = new BigDecimal(str(found[1], "memberPrice"));
            String attrs = str(found[1], "attrNames").replaceAll("[^,:]+:", "");
            JsonObject row = new JsonObject();
            row.addProperty("key", str(item, "itemId"));
            row.addProperty("product_id", str(item, "productId"));
            row.addProperty("sku_id", str(item, "skuId"));
            row.addProperty("name", str(found[0], "name"));
            row.addProperty("skuName", attrs);
            row.addProperty("skuAttrs", attrs);
            row.addProperty("sku_attrs", attrs);
            row.addProperty("amount", str(item, "amount"));
            row.addProperty("unit_price", money(unit));
            row.addProperty("ori_price", money(unit));
            row.addProperty("total_price", money(unit.multiply(new BigDecimal(str(item, "amount")))));
            row.add("icon", new JsonArray());
            if (point != null) {
                row.addProperty("validate_code", validateCode);
            }
            rows.add(row);
        }
        order.add("items", rows);
        order.add("packageList", new JsonArray());
        order.add("validateCodeList", new JsonArray());
        return order;
    }
}
