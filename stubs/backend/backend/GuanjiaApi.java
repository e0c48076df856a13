// Part of the backend stand-in (see StandInBackend): the housekeeper's booking activities and
// bookings. A housekeeper acts for the organisation of its guanjia_info (the calls name it in "m");
// its bookings are searched by status, source, keyword and creation time, newest first, and paged;
// an open booking (100 unhandled, 101 in progress) can be handled (102) or cancelled (103) once.
// The older screens' housekeeper info (userInfo: the name and description of its guanjia_info, its
// logo) and its change, and the web photo library: the pictures the housekeeper has uploaded.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import backend.StandInBackend.Call;
import backend.StandInBackend.Session;

import static backend.AccountApi.B;
import static backend.AccountApi.notLoggedIn;
import static backend.StandInBackend.find;
import static backend.StandInBackend.ok;
import static backend.StandInBackend.page;
import static backend.StandInBackend.refuse;
import static backend.StandInBackend.str;

public class GuanjiaApi {

    public final StandInBackend backend;

    public GuanjiaApi(StandInBackend backend) {
        this.backend = backend;
    }

    public void register() {
        backend.gateway.put(B + "guanjia/bookingActivity/addActivity.jsx", this::addActivity);
        backend.gateway.put(B + "guanjia/bookingActivity/getBookList.jsx", this::bookList);
        backend.gateway.put(B + "guanjia/bookingActivity/updateBookStatus.jsx", this::updateBookStatus);
        backend.formCalls.put("/bServerApi/guanjia/getGuanJiaInfo.jsx", this::guanjiaInfo);
        backend.formCalls.put("/bServerApi/guanjia/updateGuanJiaUserInfo.jsx", this::updateGuanjiaInfo);
        backend.formCalls.put("/bServerApi/guanjia/ImageList.jsx", this::webPhotos);
        backend.formCalls.put("/bServerApi/guanjia/bookingActivity/addActivity.jsx", this::addActivityForm);
    }

    /** The session's housekeeper account; null for another session or none. */
    public static JsonObject housekeeper(Session session) {
        return session != null && "guanjia".equals(session.type()) ? session.account : null;
    }

    /** The housekeeper's info as the older screens read it (Login.userInfo). */
    public static JsonObject userInfo(JsonObject account) {
        JsonObject info = account.getAsJsonObject("guanjia_info");
        JsonObject user = new JsonObject();
        user.addProperty("id", str(info, "orgId"));
        user.addProperty("userId", str(account, "userId"));
        user.addProperty("name", str(info, "name"));
        user.addProperty("desc", str(info, "desc"));
        user.addProperty("logoFileId", str(account, "logoFileId"));
        user.addProperty("logoUrl", str(account, "logoUrl"));
        return user;
    }

    public JsonObject guanjiaInfo(Call call) {
        JsonObject account = housekeeper(call.session);
        if (account == null) {
            return notLoggedIn();
        }
        JsonObject reply = ok();
        reply.add("userInfo", userInfo(account));
        return reply;
    }

    /** A new name and description, and a picture of the web photo library (its id) as the logo. */
    public JsonObject updateGuanjiaInfo(Call call) {
        JsonObject account = housekeeper(call.session);
        if (account == null) {
            return notLoggedIn();
        }
        if (call.str("name").trim().isEmpty()) {
            return refuse("1", "金管家名称不能为空！");
        }
        String logoFileId = call.str("logoFileId");
        if (!logoFileId.isEmpty() && !logoFileId.equals(str(account, "logoFileId"))) {
            JsonObject photo = find(myPhotos(account), "pigeonFileId", logoFileId);
            if (photo == null) {
                return refuse("1", "图片不存在");
            }
            account.addProperty("logoFileId", logoFileId);
            account.addProperty("logoUrl", str(photo, "fileUrl"));
        }
        JsonObject info = account.getAsJsonObject("guanjia_info");
        info.addProperty("name", call.str("name"));
        info.addProperty("desc", call.str("desc"));
        return VerifyApi.done("修改成功！");
    }

    /** The pictures the housekeeper has uploaded (ProductApi keeps them), newest first. */
    public JsonArray myPhotos(JsonObject account) {
        JsonArray rows = new JsonArray();
        JsonArray all = backend.table("pictures");
        for (int i = all.size() - 1; i >= 0; i--) {
            if (str(account, "userId").equals(str(all.get(i).getAsJsonObject(), "userId"))) {
                rows.add(all.get(i));
            }
        }
        return rows;
    }

    /** One page of the web photo library: {code, currentPage, pageLimit, totalPages, recordList[]}. */
    public JsonObject webPhotos(Call call) {
        JsonObject account = housekeeper(call.session);
        if (account == null) {
            return notLoggedIn();
        }
        JsonArray rows = myPhotos(account);
        int page = call.integer("page", 1);
        int pageLimit = call.integer("pageLimit", 18);
        JsonObject reply = UserBrandApi.records(rows, page, pageLimit);
        reply.remove("total");
        reply.addProperty("currentPage", String.valueOf(page));
        reply.addProperty("pageLimit", String.valueOf(pageLimit));
        reply.addProperty("totalPages", String.valueOf((rows.size() + pageLimit - 1) / pageLimit));
        return reply;
    }

    /** The organisation the call names in "m", when the session is a housekeeper of it; else null. */
    public String orgOf(Call call) {
        String orgId = LetterApi.guanjiaOrg(call.session);
        return orgId != null && !orgId.isEmpty() && orgId.equals(call.str("m")) ? orgId : null;
    }

    /** A new activity with its title, its pictures ("|"-separated) and its sign-up picture. */
    public JsonObject addActivity(Call call) {
        String orgId = orgOf(call);
        if (orgId == null) {
            return notLoggedIn();
        }
        return addActivity(orgId, call.str("title"), call.str("imageUrls"), call.str("btnImageUrl"));
    }

    /**
     * The older activity form: for a merchant of the session's account or of the housekeeper's
     * organisation (or the organisation itself), its pictures named by their uploaded ids ("|"-separated).
     */
    public JsonObject addActivityForm(Call call) {
        String orgId = orgOf(call);
        JsonObject merchant = AccountApi.merchantOf(backend, call.session, call.str("m"));
        if (merchant == null) {
            merchant = AccountApi.orgMerchantOf(backend, call.session, call.str("m"));
        }
        if (orgId == null && merchant == null) {
            return notLoggedIn();
        }
        return addActivity(orgId != null ? orgId : str(merchant, "id"), call.str("title"),
                pictureUrls(call.str("imageUrls")), pictureUrls(call.str("btnImageUrl")));
    }

    /** The URLs of the uploaded pictures of the ids, "|"-separated; unknown ids are left out. */
    public String pictureUrls(String fileIds) {
        StringBuilder urls = new StringBuilder();
        for (String fileId : fileIds.split("\\|")) {
            String url = ProductApi.pictureUrl(backend, fileId);
            if (url != null) {
                urls.append(urls.length() == 0 ? "" : "|").append(url);
            }
        }
        return urls.toString();
    }

    public JsonObject addActivity(String orgId, String title, String imageUrls, String btnImageUrl) {
        if (title.trim().isEmpty()) {
            return refuse("1", "请填写活动标题");
        }
        if (imageUrls.isEmpty()) {
            return refuse("1", "请上传活动图片");
        }
        if (btnImageUrl.isEmpty()) {
            return refuse("1", "请上传报名图片");
        }
        JsonArray activities = backend.table("bookingActivities");
        JsonObject activity = new JsonObject();
        activity.addProperty("id", "a" + (activities.size() + 1));
        activity.addProperty("_orgId", orgId);
        activity.addProperty("title", title);
        activity.addProperty("imageUrls", imageUrls);
        activity.addProperty("btnImageUrl", btnImageUrl);
        activity.addProperty("owl_createTime", String.valueOf(System.currentTimeMillis()));
        activities.add(activity);
        return ok();
    }

    /**
     * One page of the organisation's bookings: status and source when given, the keyword in the
     * booker's name, phone or content, and beginCreateTime..endCreateTime (milliseconds) when given.
     */
    public JsonObject bookList(Call call) {
        String orgId = orgOf(call);
        if (orgId == null) {
            return notLoggedIn();
        }
        String status = call.str("status");
        String source = call.str("source");
        String keyword = call.str("keyword");
        String begin = call.str("beginCreateTime");
        String end = call.str("endCreateTime");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : backend.table("bookings")) {
            JsonObject booking = e.getAsJsonObject();
            long created = Long.parseLong(str(booking, "owl_createTime"));
            if (orgId.equals(str(booking, "_orgId"))
                    && (status.isEmpty() || status.equals(str(booking, "status")))
                    && (source.isEmpty() || source.equals(str(booking, "source")))
                    && (keyword.isEmpty() || str(booking, "userName").contains(keyword)
                        || str(booking, "mobile").contains(keyword) || str(booking, "content").contains(keyword))
                    && (begin.isEmpty() || created >= Long.parseLong(begin))
                    && (end.isEmpty() || created <= Long.parseLong(end))) {
                rows.add(booking);
            }
        }
        rows.sort(Comparator.comparing((JsonObject b) -> Long.parseLong(str(b, "owl_createTime"))).reversed());
        JsonArray sorted = new JsonArray();
        rows.forEach(sorted::add);
        return page(sorted, call.integer("page", 1), call.integer("page_size", 10));
    }

    /** Handles (102) or cancels (103) an open booking of the organisation. */
    public JsonObject updateBookStatus(Call call) {
        String orgId = orgOf(call);
        if (orgId == null) {
            return notLoggedIn();
        }
        JsonObject booking = find(backend.table("bookings"), "id", call.str("bookId"));
        if (booking == null || !orgId.equals(str(booking, "_orgId"))) {
            return refuse("1", "预约不存在");
        }
        String status = call.str("status");
        if (!status.equals("102") && !status.equals("103")) {
            return refuse("1", "预约状态不正确");
        }
        if (!str(booking, "status").equals("100") && !str(booking, "status").equals("101")) {
            return refuse("1", "该预约已处理或已取消");
        }
        String now = String.valueOf(System.currentTimeMillis());
        booking.addProperty("status", status);
        booking.addProperty("lastModifyTime", now);
        booking.addProperty("owl_modifyTime", now);
        if (status.equals("103")) {
            booking.addProperty("cancelTime", now);
            booking.addProperty("cancelUserId", str(call.session.account, "userId"));
        }
        return VerifyApi.done(status.equals("102") ? "处理成功" : "取消成功");
    }
}
