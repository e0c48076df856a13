// Part of the backend stand-in (see StandInBackend): logins and logout of the three account types,
// the account's merchants (a housekeeper's: its organisation's), the app version, the advertisement
// popup, business arguments and the order counts of the merchant home.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import backend.StandInBackend.Call;
import backend.StandInBackend.Session;

import static backend.StandInBackend.find;
import static backend.StandInBackend.ok;
import static backend.StandInBackend.page;
import static backend.StandInBackend.refuse;
import static backend.StandInBackend.str;

public class AccountApi {

    public static final String B = "bServerApi/";
    public static final String WS = "wsMobileServerApi/";
    public static final String MOBILE = "mobileServerApi/";

    public final StandInBackend backend;

    public AccountApi(StandInBackend backend) {
        this.backend = backend;
    }

    public void register() {
        backend.gateway.put(B + "handler/login/login.jsx", call -> login(call, "merchant"));
        backend.gateway.put(B + "guanjia/login/login.jsx", call -> login(call, "guanjia"));
        backend.gateway.put(B + "handler/login/logout.jsx", this::logout);
        backend.gateway.put(B + "guanjia/login/logout.jsx", this::logout);
        backend.gateway.put(B + "handler/merchant/getMyMerchantList.jsx", this::myMerchantList);
        backend.gateway.put(B + "handler/merchant/getMerchant.jsx", this::merchant);
        backend.gateway.put(WS + "common/getAppVersion.jsx", call -> ok(backend.data.get("appVersion")));
        backend.gateway.put(WS + "appManage/getAppAdvertise.jsx", call -> ok(backend.data.get("advertise")));
        backend.gateway.put(MOBILE + "common/getBusinessArgs.jsx", this::businessArgs);
        backend.gateway.put(B + "handler/order/getOrderStateCount.jsx", this::orderStateCount);
        backend.forms.put("/dkhApi/merchantInfoEncryption", this::bigCustomerLogin);
        backend.formCalls.put("/bLoginApi/handler/merchant/getMyMerchantList.jsx", call -> {
            call.param.add("page_size", call.param.get("limit"));
            return myMerchantList(call);
        });
        backend.formCalls.put("/bServerApi/guanjia/merchant/getMyMerchantList.jsx", call -> {
            call.param.add("page_size", call.param.get("limit"));
            return orgMerchantList(call);
        });
    }

    public JsonObject account(String type, String loginId) {
        for (JsonElement e : backend.table("accounts")) {
            JsonObject account = e.getAsJsonObject();
            if (type.equals(str(account, "type")) && loginId.equals(str(account, "loginId"))) {
                return account;
            }
        }
        return null;
    }

    /** Merchant and housekeeper login: checks the password and starts a session. */
    public JsonObject login(Call call, String type) {
        JsonObject account = account(type, call.str("loginId"));
        if (account == null || !str(account, "password").equals(call.str("password"))) {
            return refuse("1", "用户名或密码错误");
        }
        backend.login(call, account);
        JsonObject login = account.deepCopy();
        login.remove("password");
        login.remove("merchantIds");
        login.remove("type");
        if (type.equals("guanjia")) {
            login.add("userInfo", GuanjiaApi.userInfo(account));
        }
        return ok(login);
    }

    public JsonObject logout(Call call) {
        backend.logout(call.session);
        return ok();
    }

    /** The merchant the call names in {@code m} (or {@code theM}), when the session's account may act for it. */
    public static JsonObject merchantOf(StandInBackend backend, Session session, String merchantId) {
        if (session == null || !session.account.has("merchantIds")) {
            return null;
        }
        for (JsonElement id : session.account.getAsJsonArray("merchantIds")) {
            if (id.getAsString().equals(merchantId)) {
                return find(backend.table("merchants"), "id", merchantId);
            }
        }
        return null;
    }

    public static JsonObject notLoggedIn() {
        return refuse("-1", "请先登录");
    }

    public JsonObject myMerchantList(Call call) {
        if (call.session == null || !call.session.account.has("merchantIds")) {
            return notLoggedIn();
        }
        String keyword = call.str("keyword");
        JsonArray rows = new JsonArray();
        for (JsonElement id : call.session.account.getAsJsonArray("merchantIds")) {
            JsonObject merchant = find(backend.table("merchants"), "id", id.getAsString());
            if (merchant != null && str(merchant, "name").contains(keyword)) {
                rows.add(merchant);
            }
        }
        return page(rows, call.integer("page", 1), call.integer("page_size", 20));
    }

    /** The merchants of the housekeeper's organisation whose name has {@code keyword}. */
    public JsonObject orgMerchantList(Call call) {
        if (LetterApi.guanjiaOrg(call.session) == null) {
            return notLoggedIn();
        }
        JsonArray rows = new JsonArray();
        for (JsonElement e : backend.table("merchants")) {
            JsonObject merchant = orgMerchantOf(backend, call.session, str(e.getAsJsonObject(), "id"));
            if (merchant != null && str(merchant, "name").contains(call.str("keyword"))) {
                rows.add(merchant);
            }
        }
        return page(rows, call.integer("page", 1), call.integer("page_size", 20));
    }

    /** The merchant {@code merchantId} names, when it belongs to the organisation of the session's housekeeper. */
    public static JsonObject orgMerchantOf(StandInBackend backend, Session session, String merchantId) {
        String orgId = LetterApi.guanjiaOrg(session);
        JsonObject merchant = find(backend.table("merchants"), "id", merchantId);
        return orgId != null && merchant != null && orgId.equals(str(merchant, "guanjiaOrgId")) ? merchant : null;
    }

    /** The merchant's details; the session works as this merchant from now on. */
    public JsonObject merchant(Call call) {
        JsonObject merchant = merchantOf(backend, call.session, call.str("theM"));
        if (merchant == null) {
            return call.session == null ? notLoggedIn() : refuse("1", "无权查看该商家");
        }
        call.session.merchantId = str(merchant, "id");
        JsonObject login = new JsonObject();
        login.addProperty("merchantId", str(merchant, "id"));
        login.addProperty("merchantName", str(merchant, "name"));
        login.addProperty("logoUrl", str(merchant, "logoUrl"));
        login.addProperty("formatCreateTime", str(merchant, "formatCreateTime"));
        login.addProperty("loginId", str(call.session.account, "loginId"));
        login.addProperty("userId", str(call.session.account, "userId"));
        return ok(login);
    }

    /** {@code keys} names one business argument: {code, data:{<key>:{args_value}}}. */
    public JsonObject businessArgs(Call call) {
        String key = call.str("keys");
        JsonObject args = backend.data.getAsJsonObject("businessArgs");
        if (!args.has(key)) {
            return refuse("1", "没有该参数");
        }
        JsonObject data = new JsonObject();
        data.add(key, args.get(key));
        return ok(data);
    }

    /** Counts of the merchant's (the housekeeper's) orders in each state of the home's and the order list's tabs. */
    public JsonObject orderStateCount(Call call) {
        java.util.function.Predicate<JsonObject> whose = OrderApi.whose(backend, call);
        if (whose == null) {
            return notLoggedIn();
        }
        int total = 0, wiatPay = 0, wiatSend = 0, wiatReceived = 0, signed = 0;
        for (JsonElement e : backend.table("orders")) {
            JsonObject order = e.getAsJsonObject();
            if (!whose.test(order)) {
                continue;
            }
            total++;
            switch (listType(order)) {
                case "unpaid": wiatPay++; break;
                case "unrevised": wiatSend++; break;
                case "unreceived": wiatReceived++; break;
                case "completed": signed++; break;
                default: break;
            }
        }
        JsonObject counts = new JsonObject();
        counts.addProperty("total", String.valueOf(total));
        counts.addProperty("wiatPay", String.valueOf(wiatPay));
        counts.addProperty("wiatSend", String.valueOf(wiatSend));
        counts.addProperty("wiatReceived", String.valueOf(wiatReceived));
        counts.addProperty("signed", String.valueOf(signed));
        counts.addProperty("completed", String.valueOf(signed));
        return ok(counts);
    }

    /**
     * The list tab an order falls in: unpaid (not paid yet), unrevised (paid, to be shipped),
     * unreceived (shipped), completed (signed for), or "" (cancelled, refunded).
     */
    public static String listType(JsonObject order) {
        String pay = str(order, "pay_state");
        String process = str(order, "process_state");
        if (pay.equals("unpaid")) {
            return process.equals("submitted") || process.equals("confirm") ? "unpaid" : "";
        }
        switch (process) {
            case "paid":
            case "confirm":
            case "undelivered":
            case "received":
                return "unrevised";
            case "outbound":
                return "unreceived";
            case "signed":
                return "completed";
            default:
                return "";
        }
    }

    /** Big-customer login: {@code key} is the password encrypted with the login key. */
    public JsonObject bigCustomerLogin(Session session, Map<String, String> fields) {
        JsonObject account = account("bigCustomer", fields.getOrDefault("merchantName", ""));
        String password;
        try {
            password = StandInBackend.decrypt(fields.getOrDefault("key", ""), backend.setting("loginKey"), backend.setting("loginIv"));
        } catch (IllegalArgumentException e) {
            password = null;
        }
        if (account == null || !str(account, "password").equals(password)) {
            return refuse("error", "账号或密码错误");
        }
        JsonObject login = account.deepCopy();
        login.remove("password");
        login.remove("type");
        login.addProperty("code", "ok");
        login.addProperty("msg", "登录成功");
        return login;
    }
}
