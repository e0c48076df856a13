// Part of the backend stand-in (see StandInBackend): the housekeeper's articles of the older screens.
// An article has a cover (an uploaded picture, by its id), a title, blocks of pictures and text, and
// linked products, as the editor sends them (JSON); it starts unpublished ("N"). The housekeeper's
// articles of a publish state are listed newest first and paged, and one is read whole.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.Date;

import backend.StandInBackend.Call;

import static backend.AccountApi.notLoggedIn;
import static backend.StandInBackend.find;
import static backend.StandInBackend.ok;
import static backend.StandInBackend.refuse;
import static backend.StandInBackend.str;

public class ArticleApi {

    public final StandInBackend backend;

    public ArticleApi(StandInBackend backend) {
        this.backend = backend;
    }

    public void register() {
        backend.formCalls.put("/bServerApi/guanjia/SoftArticleAdd.jsx", this::add);
        backend.formCalls.put("/bServerApi/guanjia/SoftArticleList.jsx", this::list);
        backend.formCalls.put("/bServerApi/guanjia/SoftArticleDetail.jsx", this::detail);
    }

    /** A JSON array sent as a form field; an empty field is none. */
    public static JsonArray array(String json) {
        return json.trim().isEmpty() ? new JsonArray() : JsonParser.parseString(json).getAsJsonArray();
    }

    public JsonObject add(Call call) {
        JsonObject account = GuanjiaApi.housekeeper(call.session);
        if (account == null) {
            return notLoggedIn();
        }
        if (call.str("title").trim().isEmpty()) {
            return refuse("1", "请填写软文标题");
        }
        String coverUrl = ProductApi.pictureUrl(backend, call.str("coverFileId"));
        if (coverUrl == null) {
            return refuse("1", "请选择封面图片");
        }
        JsonArray articles = backend.table("softArticles");
        JsonObject article = new JsonObject();
        article.addProperty("id", "sa" + (articles.size() + 1));
        article.addProperty("userId", str(account, "userId"));
        article.addProperty("title", call.str("title"));
        article.addProperty("coverFileId", call.str("coverFileId"));
        article.addProperty("coverUrl", coverUrl);
        article.add("imageList", array(call.str("imageList")));
        article.add("products", array(call.str("products")));
        article.addProperty("publishState", "N");
        article.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        articles.add(article);
        return VerifyApi.done("添加成功");
    }

    /** One page of the housekeeper's articles of the publish state, newest first: {code, total, recordList}. */
    public JsonObject list(Call call) {
        JsonObject account = GuanjiaApi.housekeeper(call.session);
        if (account == null) {
            return notLoggedIn();
        }
        JsonArray rows = new JsonArray();
        JsonArray articles = backend.table("softArticles");
        for (int i = articles.size() - 1; i >= 0; i--) {
            JsonObject article = articles.get(i).getAsJsonObject();
            if (str(account, "userId").equals(str(article, "userId"))
                    && (call.str("publishState").isEmpty() || call.str("publishState").equals(str(article, "publishState")))) {
                rows.add(article);
            }
        }
        return UserBrandApi.records(rows, call.integer("page", 1), call.integer("pageLimit", 10));
    }

    public JsonObject detail(Call call) {
        JsonObject account = GuanjiaApi.housekeeper(call.session);
        if (account == null) {
            return notLoggedIn();
        }
        JsonObject article = find(backend.table("softArticles"), "id", call.str("id"));
        if (article == null || !str(account, "userId").equals(str(article, "userId"))) {
            return refuse("1", "暂无软文信息！");
        }
        JsonObject reply = ok();
        reply.add("article", article);
        return reply;
    }
}
