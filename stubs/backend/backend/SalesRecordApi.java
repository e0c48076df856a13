// Part of the backend stand-in (see StandInBackend): the sales records of the older screens. A store
// (merchant "m") records the amount it sold of one of its brands, with a remark and the pictures it
// uploaded (their ids, "|"-joined); its records of a brand are listed newest first, searched by remark
// and paged, and one is read with its pictures.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

import backend.StandInBackend.Call;

import static backend.AccountApi.merchantOf;
import static backend.AccountApi.notLoggedIn;
import static backend.StandInBackend.find;
import static backend.StandInBackend.ok;
import static backend.StandInBackend.refuse;
import static backend.StandInBackend.str;

public class SalesRecordApi {

    public final StandInBackend backend;

    public SalesRecordApi(StandInBackend backend) {
        this.backend = backend;
    }

    public void register() {
        backend.formCalls.put("/bServerApi/handler/guoguang/SalesRecordList.jsx", this::list);
        backend.formCalls.put("/bServerApi/handler/guoguang/SalesRecordAdd.jsx", this::add);
        backend.formCalls.put("/bServerApi/handler/guoguang/SalesRecordGet.jsx", this::get);
    }

    public JsonObject add(Call call) {
        JsonObject merchant = merchantOf(backend, call.session, call.str("m"));
        if (merchant == null) {
            return notLoggedIn();
        }
        if (brand(str(merchant, "id"), call.str("brandNumber")) == null) {
            return refuse("1", "请选择品牌");
        }
        BigDecimal amount;
        try {
            amount = new BigDecimal(call.str("amount").trim());
        } catch (NumberFormatException e) {
            return refuse("1", "销售金额不正确");
        }
        if (amount.signum() <= 0) {
            return refuse("1", "销售金额不正确");
        }
        JsonArray images = new JsonArray();
        for (String fileId : call.str("imageFileIds").split("\\|")) {
            String url = ProductApi.pictureUrl(backend, fileId);
            if (url != null) {
                JsonObject image = new JsonObject();
                image.addProperty("fileUrl", url);
                images.add(image);
            }
        }
        if (images.size() == 0) {
            return refuse("1", "请上传图片");
        }
        JsonArray records = backend.table("salesRecords");
        JsonObject record = new JsonObject();
        record.addProperty("id", "r" + (records.size() + 1));
        record.addProperty("_orgId", str(merchant, "id"));
        record.addProperty("brandNumber", call.str("brandNumber"));
        record.addProperty("amount", amount.toPlainString());
        record.addProperty("remark", call.str("remark"));
        record.add("images", images);
        record.addProperty("createUserId", str(call.session.account, "userId"));
        record.addProperty("createUserName", str(call.session.account, "loginId"));
        record.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        records.add(record);
        JsonObject reply = ok();
        reply.addProperty("newId", str(record, "id"));
        return reply;
    }

    /** The merchant's brand of the number (UserBrandApi's userBrands); null if it has none such. */
    public JsonObject brand(String merchantId, String brandNumber) {
        for (JsonElement e : backend.table("userBrands")) {
            JsonObject brand = e.getAsJsonObject();
            if (merchantId.equals(str(brand, "merchantId")) && brandNumber.equals(str(brand, "brandNumber"))) {
                return brand;
            }
        }
        return null;
    }

    /** The record as the screens read it: with the name of its brand. */
    public JsonObject view(JsonObject record) {
        JsonObject view = record.deepCopy();
        view.addProperty("brandName", str(brand(str(record, "_orgId"), str(record, "brandNumber")), "brandName"));
        return view;
    }

    /** One page of the store's records of the brand whose remark has the keyword, newest first: {code, total, recordList}. */
    public JsonObject list(Call call) {
        JsonObject merchant = merchantOf(backend, call.session, call.str("m"));
        if (merchant == null) {
            return notLoggedIn();
        }
        JsonArray rows = new JsonArray();
        JsonArray records = backend.table("salesRecords");
        for (int i = records.size() - 1; i >= 0; i--) {
            JsonObject record = records.get(i).getAsJsonObject();
            if (str(merchant, "id").equals(str(record, "_orgId"))
                    && (call.str("brandNumber").isEmpty() || call.str("brandNumber").equals(str(record, "brandNumber")))
                    && str(record, "remark").contains(call.str("keyword"))) {
                rows.add(view(record));
            }
        }
        return UserBrandApi.records(rows, call.integer("page", 1), call.integer("page_size", 10));
    }

    public JsonObject get(Call call) {
        JsonObject merchant = merchantOf(backend, call.session, call.str("m"));
        if (merchant == null) {
            return notLoggedIn();
        }
        JsonObject record = find(backend.table("salesRecords"), "id", call.str("id"));
        if (record == null || !str(merchant, "id").equals(str(record, "_orgId"))) {
            return refuse("1", "记录不存在");
        }
        JsonObject reply = ok();
        reply.add("record", view(record));
        return reply;
    }
}
