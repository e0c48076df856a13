// Part of the backend stand-in (see StandInBackend): central purchasing of a merchant's departments.
// Purchasers (members of the merchant with a department and a purchasing wallet) place orders that
// wait for the merchant's approval; the merchant lists them by state, department, keyword and time,
// approves or rejects one, and recharges a purchaser's wallet, which writes the account log.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import backend.StandInBackend.Session;

import static backend.LetterApi.name;
import static backend.LetterApi.number;
import static backend.StandInBackend.find;
import static backend.StandInBackend.ok;
import static backend.StandInBackend.refuse;
import static backend.StandInBackend.str;

public class CscecApi {

    public static final String PATH = "/bServerApi/handler/cscec/";

    public final StandInBackend backend;

    public CscecApi(StandInBackend backend) {
        this.backend = backend;
    }

    public void register() {
        backend.forms.put(PATH + "getAllDepartment.jsx", this::departments);
        backend.forms.put(PATH + "searchOrder.jsx", this::searchOrder);
        backend.forms.put(PATH + "getOrderDetail.jsx", this::orderDetail);
        backend.forms.put(PATH + "OrderApprove.jsx", this::approve);
        backend.forms.put(PATH + "searchUser.jsx", this::searchUser);
        backend.forms.put(PATH + "RechargeAdd.jsx", this::recharge);
        backend.forms.put(PATH + "searchAccountLogList.jsx", this::accountLog);
    }

    public JsonObject merchant(Session session, Map<String, String> fields) {
        return AccountApi.merchantOf(backend, session, fields.getOrDefault("m", ""));
    }

    /** The merchant's departments: {code, msg, recordList:[{id, name}]}. */
    public JsonObject departments(Session session, Map<String, String> fields) {
        JsonObject merchant = merchant(session, fields);
        if (merchant == null) {
            return AccountApi.notLoggedIn();
        }
        JsonArray rows = new JsonArray();
        for (JsonElement e : backend.table("departments")) {
            JsonObject department = e.getAsJsonObject();
            if (str(merchant, "id").equals(str(department, "merchantId"))) {
                JsonObject row = new JsonObject();
                row.addProperty("id", str(department, "id"));
                row.addProperty("name", str(department, "name"));
                rows.add(row);
            }
        }
        JsonObject reply = ok();
        reply.add("recordList", rows);
        return reply;
    }

    /** One page ({@code page}, {@code page_size}) of the rows under {@code key}, with their total. */
    public static JsonObject page(JsonArray rows, Map<String, String> fields, String key) {
        JsonObject reply = StandInBackend.page(rows, number(fields, "page", 1), Math.max(number(fields, "page_size", 10), 1));
        reply.add(key, reply.remove("data"));
        return reply;
    }

    /** "" and "all" name every department. */
    public static boolean ofDepartment(JsonObject row, String departmentId) {
        return departmentId.isEmpty() || "all".equals(departmentId) || departmentId.equals(str(row, "departmentId"));
    }

    /** {@code approveState} "0" waiting, "1" approved, "2" rejected, "" any. */
    public static boolean inState(JsonObject order, String approveState) {
        String state = str(order.getAsJsonObject("processState"), "state");
        switch (approveState) {
            case "0":
                return "p100".equals(state);
            case "1":
                return !"p100".equals(state) && !"p111".equals(state);
            case "2":
                return "p111".equals(state);
            default:
                return true;
        }
    }

    /**
     * One page of the merchant's purchase orders, newest first, of the approval state, department,
     * keyword (order number, purchaser or goods) and creation time range (milliseconds) asked for:
     * {code, msg, total, orders}.
     */
    public JsonObject searchOrder(Session session, Map<String, String> fields) {
        JsonObject merchant = merchant(session, fields);
        if (merchant == null) {
            return AccountApi.notLoggedIn();
        }
        String keyword = fields.getOrDefault("keyword", "").trim();
        String begin = fields.getOrDefault("beginCreateTime", "");
        String end = fields.getOrDefault("endCreateTime", "");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : backend.table("purchaseOrders")) {
            JsonObject order = e.getAsJsonObject();
            long created = Long.parseLong(str(order, "createTime"));
            boolean matches = keyword.isEmpty() || str(order, "aliasCode").contains(keyword)
                    || str(order.getAsJsonObject("buyerInfo"), "userName").contains(keyword);
            for (JsonElement item : order.getAsJsonArray("items")) {
                matches |= str(item.getAsJsonObject(), "name").contains(keyword);
            }
            if (str(merchant, "id").equals(str(order, "merchantId")) && matches
                    && ofDepartment(order, fields.getOrDefault("departmentId", ""))
                    && inState(order, fields.getOrDefault("approveState", ""))
                    && (begin.isEmpty() || created >= Long.parseLong(begin))
                    && (end.isEmpty() || created <= Long.parseLong(end))) {
                found.add(order);
            }
        }
        found.sort((a, b) -> Long.compare(Long.parseLong(str(b, "createTime")), Long.parseLong(str(a, "createTime"))));
        JsonArray rows = new JsonArray();
        found.forEach(rows::add);
        return page(rows, fields, "orders");
    }

    public JsonObject order(JsonObject merchant, Map<String, String> fields) {
        JsonObject order = find(backend.table("purchaseOrders"), "orderId", fields.getOrDefault("orderId", ""));
        return order != null && str(merchant, "id").equals(str(order, "merchantId")) ? order : null;
    }

    /** One purchase order: {code, msg, order}. */
    public JsonObject orderDetail(Session session, Map<String, String> fields) {
        JsonObject merchant = merchant(session, fields);
        if (merchant == null) {
            return AccountApi.notLoggedIn();
        }
        JsonObject order = order(merchant, fields);
        if (order == null) {
            return refuse("1", "订单不存在");
        }
        JsonObject reply = ok();
        reply.add("order", order);
        return reply;
    }

    /** {@code approveState} "1" approves a waiting order, "2" rejects it with a reason and a remark. */
    public JsonObject approve(Session session, Map<String, String> fields) {
        JsonObject merchant = merchant(session, fields);
        if (merchant == null) {
            return AccountApi.notLoggedIn();
        }
        JsonObject order = order(merchant, fields);
        if (order == null) {
            return refuse("1", "订单不存在");
        }
        JsonObject state = order.getAsJsonObject("processState");
        if (!"p100".equals(str(state, "state"))) {
            return refuse("1", "订单已审核");
        }
        String approveState = fields.getOrDefault("approveState", "");
        String reason = fields.getOrDefault("approveReason", "").trim();
        if ("1".equals(approveState)) {
            state.addProperty("state", "p101");
            state.addProperty("name", "审核通过");
        } else if ("2".equals(approveState)) {
            if (reason.isEmpty()) {
                return refuse("1", "请填写不通过原因");
            }
            state.addProperty("state", "p111");
            state.addProperty("name", "审核不通过");
            state.addProperty("reason", reason);
            state.addProperty("remark", fields.getOrDefault("approveRemark", "").trim());
        } else {
            return refuse("1", "审核状态错误");
        }
        JsonObject reply = ok();
        reply.add("order", order);
        return reply;
    }

    /** The purchaser row the recharge screens show: its member's name and mobile, its department and balance. */
    public JsonObject purchaserRow(JsonObject purchaser) {
        JsonObject member = find(backend.table("members"), "userId", str(purchaser, "userId"));
        JsonObject department = find(backend.table("departments"), "id", str(purchaser, "departmentId"));
        JsonObject row = new JsonObject();
        row.addProperty("userId", str(purchaser, "userId"));
        row.addProperty("userName", member == null ? "" : name(member));
        row.addProperty("mobile", member == null ? "" : str(member, "mobile"));
        row.addProperty("departmentName", department == null ? "" : str(department, "name"));
        row.addProperty("cgWalletBalance", str(purchaser, "cgWalletBalance"));
        return row;
    }

    public JsonObject purchaser(JsonObject merchant, String userId) {
        for (JsonElement e : backend.table("purchasers")) {
            JsonObject purchaser = e.getAsJsonObject();
            if (userId.equals(str(purchaser, "userId")) && str(merchant, "id").equals(str(purchaser, "merchantId"))) {
                return purchaser;
            }
        }
        return null;
    }

    /** One page of the merchant's users of {@code userType} and department whose name or mobile has the keyword. */
    public JsonObject searchUser(Session session, Map<String, String> fields) {
        JsonObject merchant = merchant(session, fields);
        if (merchant == null) {
            return AccountApi.notLoggedIn();
        }
        String keyword = fields.getOrDefault("keyword", "").trim();
        String userType = fields.getOrDefault("userType", "");
        JsonArray rows = new JsonArray();
        for (JsonElement e : backend.table("purchasers")) {
            JsonObject purchaser = e.getAsJsonObject();
            JsonObject row = purchaserRow(purchaser);
            if (str(merchant, "id").equals(str(purchaser, "merchantId"))
                    && (userType.isEmpty() || userType.equals(str(purchaser, "userType")))
                    && ofDepartment(purchaser, fields.getOrDefault("departmentId", ""))
                    && (str(row, "userName").contains(keyword) || str(row, "mobile").contains(keyword))) {
                rows.add(row);
            }
        }
        return page(rows, fields, "recordList");
    }

    /**
     * Adds {@code money} (a deduction when negative) to the purchaser's wallet and logs it with the
     * pay type the form sends in {@code password}; a wallet never goes below zero.
     */
    public JsonObject recharge(Session session, Map<String, String> fields) {
        JsonObject merchant = merchant(session, fields);
        if (merchant == null) {
            return AccountApi.notLoggedIn();
        }
        JsonObject purchaser = purchaser(merchant, fields.getOrDefault("userId", ""));
        if (purchaser == null) {
            return refuse("1", "用户不存在");
        }
        BigDecimal money;
        try {
            money = new BigDecimal(fields.getOrDefault("money", "").trim());
        } catch (NumberFormatException e) {
            return refuse("1", "充值金额错误");
        }
        if (money.signum() == 0) {
            return refuse("1", "充值金额错误");
        }
        BigDecimal balance = new BigDecimal(str(purchaser, "cgWalletBalance")).add(money).setScale(2, BigDecimal.ROUND_HALF_UP);
        if (balance.signum() < 0) {
            return refuse("1", "账户余额不足");
        }
        purchaser.addProperty("cgWalletBalance", balance.toPlainString());
        JsonArray logs = backend.table("accountLogs");
        JsonObject log = new JsonObject();
        log.addProperty("id", String.format("AL%04d", logs.size() + 1));
        log.addProperty("merchantId", str(merchant, "id"));
        log.addProperty("userId", str(purchaser, "userId"));
        log.addProperty("money", (money.signum() > 0 ? "+" : "") + money.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
        log.addProperty("balance", balance.toPlainString());
        log.addProperty("payType", fields.getOrDefault("password", ""));
        log.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        log.addProperty("operator", str(session.account, "loginId"));
        logs.add(log);
        JsonObject reply = ok();
        reply.addProperty("userName", str(purchaserRow(purchaser), "userName"));
        reply.addProperty("cgWalletBalance", balance.toPlainString());
        return reply;
    }

    /** One page of a purchaser's wallet log, newest first: {code, msg, recordList}. */
    public JsonObject accountLog(Session session, Map<String, String> fields) {
        JsonObject merchant = merchant(session, fields);
        if (merchant == null) {
            return AccountApi.notLoggedIn();
        }
        String userId = fields.getOrDefault("userId", "");
        JsonArray rows = new JsonArray();
        JsonArray logs = backend.table("accountLogs");
        for (int i = logs.size() - 1; i >= 0; i--) {
            JsonObject log = logs.get(i).getAsJsonObject();
            if (str(merchant, "id").equals(str(log, "merchantId")) && userId.equals(str(log, "userId"))) {
                rows.add(log);
            }
        }
        return page(rows, fields, "recordList");
    }
}
