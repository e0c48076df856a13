// Part of the backend stand-in (see StandInBackend): short videos on a product (the products to
// attach them to come from GoodsApi's searchProduct): updateProductVideoFile, which keeps the main
// and the detail video (name, object URL and cover URL) on the product, under the names the app's
// Product bean reads (videoFile*, videoPreviewFileUrl, detailVideoFile*, detailVideoPreviewFileUrl).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import backend.StandInBackend.Call;

import static backend.AccountApi.B;
import static backend.AccountApi.merchantOf;
import static backend.AccountApi.notLoggedIn;
import static backend.StandInBackend.ok;
import static backend.StandInBackend.refuse;
import static backend.StandInBackend.str;

public class VideoApi {

    public final StandInBackend backend;

    public VideoApi(StandInBackend backend) {
        this.backend = backend;
    }

    public void register() {
        backend.gateway.put(B + "handler/product/updateProductVideoFile.jsx", this::updateVideos);
    }

    /**
     * Puts the main video (mainVideo) and the detail video (descVideo), each a JSON list of {name, videoUrl, previewUrl},
     * on the merchant's product. A list without a video URL leaves that video of the product as it was.
     */
    public JsonObject updateVideos(Call call) {
        JsonObject merchant = merchantOf(backend, call.session, call.str("m"));
        if (merchant == null) {
            return notLoggedIn();
        }
        JsonObject product = new ProductApi(backend).product(str(merchant, "id"), call.str("productId"));
        if (product == null) {
            return refuse("1", "商品不存在");
        }
        keep(product, call.str("mainVideo"), "videoFileName", "videoFileUrl", "videoPreviewFileUrl");
        keep(product, call.str("descVideo"), "detailVideoFileName", "detailVideoFileUrl", "detailVideoPreviewFileUrl");
        return ok();
    }

    /** Stores the first video of the list that has a URL under the keys, its cover where it has one. */
    public static void keep(JsonObject product, String videos, String nameKey, String urlKey, String previewKey) {
        if (videos.isEmpty()) {
            return;
        }
        for (JsonElement e : JsonParser.parseString(videos).getAsJsonArray()) {
            JsonObject video = e.getAsJsonObject();
            if (!str(video, "videoUrl").isEmpty()) {
                product.addProperty(nameKey, str(video, "name"));
                product.addProperty(urlKey, str(video, "videoUrl"));
                if (!str(video, "previewUrl").isEmpty()) {
                    product.addProperty(previewKey, str(video, "previewUrl"));
                }
                return;
            }
        }
    }
}
