package app.api;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.JsonObject;

import java.io.File;
import java.util.concurrent.TimeUnit;

import app.imaging.IsidUtils;
import callback.ResponseCallback;
import config.AppConfig;
import cookie.CookieStore;
import okhttp3.Cache;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's client for its one backend (AppConfig.apiBaseUrl). Gateway calls go as one JSON envelope
 * to POST /api and come back encrypted (IsidUtils.readEncryptedBody); the /dkhApi and letter calls are
 * form posts answered with plain JSON. Every call reports to the caller's ResponseCallback through
 * LoadingCallback, which also hides the loading indicator shown here.
 */
public class ApiClient {

    public static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    public final MerchantApi merchantApi;
    public final boolean debugMode;

    public ApiClient(MerchantApi merchantApi, boolean debugMode) {
        this.merchantApi = merchantApi;
        this.debugMode = debugMode;
    }

    public static ApiClient create(Context context, File cacheDir, boolean debugMode) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .cookieJar(CookieStore.getInstance())
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS);
        if (cacheDir != null) {
            builder.cache(new Cache(new File(cacheDir, "http"), 10 * 1024 * 1024));
        }
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(AppConfig.apiBaseUrl)
                .client(builder.build())
                // the callbacks touch the screens' views: deliver them on the main thread
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return new ApiClient(retrofit.create(MerchantApi.class), debugMode);
    }

    /**
     * Calls {@code path} of the backend server {@code serverName} with the JSON parameters; the
     * callback gets the encrypted ResponseBody.
     */
    public void request(int requestCode, String serverName, String path, String json,
                        ResponseCallback callback, ImageView loadingImg, AnimationDrawable loadingAnim) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("serverName", serverName);
        envelope.addProperty("path", path);
        envelope.addProperty("isid", IsidUtils.generateIsid());
        envelope.addProperty("param", json);
        enqueue(merchantApi.postRequest(RequestBody.create(JSON, envelope.toString())),
                requestCode, callback, loadingImg, loadingAnim);
    }

    /** Big-customer login: the callback gets the Login bean. */
    public void requestWithParams(int requestCode, String merchantName, String key,
                                  ResponseCallback callback, ImageView loadingImg, AnimationDrawable loadingAnim) {
        enqueue(merchantApi.encryptMerchantInfo(merchantName, key), requestCode, callback, loadingImg, loadingAnim);
    }

    /** Big-customer redemption of a customer's ticket: the callback gets the BCResponse bean. */
    public void requestApiWithParams(int requestCode, String eid, String key, String uid, String ticketKey,
                                     ResponseCallback callback, ImageView loadingImg, AnimationDrawable loadingAnim) {
        enqueue(merchantApi.upgradeChancesKey(eid, key, uid, ticketKey), requestCode, callback, loadingImg, loadingAnim);
    }

    /** One page of the merchant's inbox or outbox: the callback gets the RecordData bean. */
    public void loadMessageList(int requestCode, String merchantId, String listType, int page, int pageSize,
                                ResponseCallback callback, ImageView loadingImg, AnimationDrawable loadingAnim) {
        enqueue(merchantApi.listLetters(merchantId, listType, page, pageSize), requestCode, callback, loadingImg, loadingAnim);
    }

    /** One letter with its replies: the callback gets the MessageDetailData bean. */
    public void getMessageDetail(int requestCode, String merchantId, String messId,
                                 ResponseCallback callback, ImageView loadingImg, AnimationDrawable loadingAnim) {
        enqueue(merchantApi.getLetterDetail(merchantId, messId), requestCode, callback, loadingImg, loadingAnim);
    }

    /** Sends one letter to the users whose ids {@code userIds} lists: the callback gets the Response bean. */
    public void sendMessage(int requestCode, String merchantId, String title, String content, String userIds,
                            ResponseCallback callback) {
        enqueue(merchantApi.addLetterToUsers(merchantId, title, content, userIds), requestCode, callback, null, null);
    }

    /** One page of the members whose name matches {@code keyword}: the callback gets the UsersData bean. */
    public void requestUsers(int requestCode, String merchantId, String keyword, int page, int pageSize,
                             ResponseCallback callback) {
        enqueue(merchantApi.searchUsers(merchantId, keyword, page, pageSize), requestCode, callback, null, null);
    }

    public void enqueue(Call<?> call, int requestCode, ResponseCallback callback,
                        ImageView loadingImg, AnimationDrawable loadingAnim) {
        if (loadingImg != null) {
            loadingImg.setVisibility(View.VISIBLE);
            if (loadingAnim != null) {
                loadingAnim.start();
            }
        }
        call.enqueue(new LoadingCallback(callback, requestCode, loadingImg, loadingAnim));
    }

    /** The fields of the product form (add and update), in the order the form methods take them. */
    public static final String[] PRODUCT_FIELDS = {"m", "productId", "columnId", "name", "brandId", "productNumber", "sameStyleAttr", "skus", "attributes", "imageFileIds", "content", "contentImages", "mobileContent", "mobileContentImages", "sellUnitName", "weight", "volume", "length", "wide", "high", "tag", "sellingPoint", "isValidateCodeProduct", "videoFileId", "videoFileName", "videoPreviewFileId", "detailVideoFileId", "detailVideoFileName", "detailVideoPreviewFileId"};
    public static final String UPLOAD_PICS_PATH = "/bServerApi/handler/product/uploadPics.jsx";

    /** One product with its skus: the callback gets the AddProductResponse bean. */
    public void requestProductDetail(int requestCode, String merchantId, String productId,
                                     ResponseCallback callback, ImageView loadingImg, AnimationDrawable loadingAnim) {
        enqueue(merchantApi.getProduct(merchantId, productId), requestCode, callback, loadingImg, loadingAnim);
    }

    /** An id for a product about to be added: the callback gets the AddProductResponse bean. */
    public void requestAddGoodsInfo(int requestCode, String merchantId,
                                    ResponseCallback callback, ImageView loadingImg, AnimationDrawable loadingAnim) {
        enqueue(merchantApi.getNewProductId(merchantId), requestCode, callback, loadingImg, loadingAnim);
    }

    /** The brands of a category: the callback gets the GetCatBrandsResponse bean. */
    public void requestBrandList(int requestCode, String categoryId, String merchantId, ResponseCallback callback) {
        enqueue(merchantApi.getCatBrands(categoryId, merchantId), requestCode, callback, null, null);
    }

    /** Adds a product from the form's fields: the callback gets the AddProductResponse bean. */
    public void postGoodsRequest(int requestCode, String m, String productId, String columnId, String name, String brandId, String productNumber, String sameStyleAttr, String skus, String attributes, String imageFileIds, String content, String contentImages, String mobileContent, String mobileContentImages, String sellUnitName, String weight, String volume, String length, String wide, String high, String tag, String sellingPoint, String isValidateCodeProduct, String videoFileId, String videoFileName, String videoPreviewFileId, String detailVideoFileId, String detailVideoFileName, String detailVideoPreviewFileId,
                                 ResponseCallback callback, ImageView loadingImg, AnimationDrawable loadingAnim) {
        enqueue(merchantApi.addProduct(productFields(m, productId, columnId, name, brandId, productNumber, sameStyleAttr, skus, attributes, imageFileIds, content, contentImages, mobileContent, mobileContentImages, sellUnitName, weight, volume, length, wide, high, tag, sellingPoint, isValidateCodeProduct, videoFileId, videoFileName, videoPreviewFileId, detailVideoFileId, detailVideoFileName, detailVideoPreviewFileId)),
                requestCode, callback, loadingImg, loadingAnim);
    }

    /** Saves the form's fields over a product: the callback gets the AddProductResponse bean. */
    public void postGoodsEditRequest(int requestCode, String m, String productId, String columnId, String name, String brandId, String productNumber, String sameStyleAttr, String skus, String attributes, String imageFileIds, String content, String contentImages, String mobileContent, String mobileContentImages, String sellUnitName, String weight, String volume, String length, String wide, String high, String tag, String sellingPoint, String isValidateCodeProduct, String videoFileId, String videoFileName, String videoPreviewFileId, String detailVideoFileId, String detailVideoFileName, String detailVideoPreviewFileId,
                                     ResponseCallback callback, ImageView loadingImg, AnimationDrawable loadingAnim) {
        enqueue(merchantApi.updateProduct(productFields(m, productId, columnId, name, brandId, productNumber, sameStyleAttr, skus, attributes, imageFileIds, content, contentImages, mobileContent, mobileContentImages, sellUnitName, weight, volume, length, wide, high, tag, sellingPoint, isValidateCodeProduct, videoFileId, videoFileName, videoPreviewFileId, detailVideoFileId, detailVideoFileName, detailVideoPreviewFileId)),
                requestCode, callback, loadingImg, loadingAnim);
    }

    /** The form's fields by name; null values are left out, as a form post leaves them out. */
    public static java.util.Map<String, String> productFields(String... values) {
        java.util.Map<String, String> fields = new java.util.LinkedHashMap<>();
        for (int i = 0; i < PRODUCT_FIELDS.length; i++) {
            if (values[i] != null) {
                fields.put(PRODUCT_FIELDS[i], values[i]);
            }
        }
        return fields;
    }

    /**
     * Uploads up to nine pictures as fieldName1..9 (null files are left out) with the merchant and
     * the picture size spex, to url, or to the backend's product pictures when url is empty: the
     * callback gets the UploadImagesResponse bean.
     */
    public void uploadImages(int requestCode, ResponseCallback callback, String url, String merchantId,
                             File file1, File file2, File file3, File file4, File file5, File file6, File file7,
                             File file8, File file9, String spex, ImageView loadingImg, AnimationDrawable loadingAnim) {
        java.util.List<okhttp3.MultipartBody.Part> parts = new java.util.ArrayList<>();
        if (merchantId != null) {
            parts.add(okhttp3.MultipartBody.Part.createFormData("m", merchantId));
        }
        File[] files = {file1, file2, file3, file4, file5, file6, file7, file8, file9};
        for (int i = 0; i < files.length; i++) {
            if (files[i] != null) {
                parts.add(okhttp3.MultipartBody.Part.createFormData("fieldName" + (i + 1), files[i].getName(),
                        RequestBody.create(MediaType.get("image/jpeg"), files[i])));
            }
        }
        parts.add(okhttp3.MultipartBody.Part.createFormData("spex", spex));
        enqueue(merchantApi.uploadPics(url == null || url.isEmpty() ? UPLOAD_PICS_PATH : url, parts),
                requestCode, callback, loadingImg, loadingAnim);
    }

    /** The older screens' upload of up to five pictures for the merchant (see the nine-picture form). */
    public void uploadImages(int requestCode, ResponseCallback callback, String url, String merchantId,
                             File file1, File file2, File file3, File file4, File file5, String spex,
                             ImageView loadingImg, AnimationDrawable loadingAnim) {
        uploadImages(requestCode, callback, url, merchantId, file1, file2, file3, file4, file5, null, null, null, null,
                spex, loadingImg, loadingAnim);
    }

    /** The housekeeper screens' upload of up to five pictures, which names no merchant. */
    public void uploadImages(int requestCode, ResponseCallback callback, String url,
                             File file1, File file2, File file3, File file4, File file5, String spex,
                             ImageView loadingImg, AnimationDrawable loadingAnim) {
        uploadImages(requestCode, callback, url, null, file1, file2, file3, file4, file5, spex, loadingImg, loadingAnim);
    }

    /** One page of the account's merchants whose name has {@code keyword}: the callback gets the ItemOfMerchantList bean. */
    public void getMerchantList(int requestCode, String keyword, int page, int pageSize, ResponseCallback callback) {
        enqueue(merchantApi.getMerchantList(keyword, page, pageSize), requestCode, callback, null, null);
    }

    // ---- the older housekeeper, sales record and article screens ----

    /** The logged-in housekeeper's info: the callback gets the Login bean with its userInfo. */
    public void requestGuanjiaInfo(int requestCode, ResponseCallback callback, ImageView loadingImg, AnimationDrawable loadingAnim) {
        enqueue(merchantApi.getGuanjiaInfo(), requestCode, callback, loadingImg, loadingAnim);
    }

    /** Saves the housekeeper's logo (an uploaded picture's id), name and description: the callback gets the Response bean. */
    public void updateGuanjiaInfo(int requestCode, String logoFileId, String name, String desc,
                                  ResponseCallback callback, ImageView loadingImg, AnimationDrawable loadingAnim) {
        enqueue(merchantApi.updateGuanjiaInfo(logoFileId, name, desc), requestCode, callback, loadingImg, loadingAnim);
    }

    /** One page of the housekeeper's uploaded pictures: the callback gets the MyWebPhotoesData bean. */
    public void requestWebPhotoes(int requestCode, String page, String pageLimit,
                                  ResponseCallback callback, ImageView loadingImg, AnimationDrawable loadingAnim) {
        enqueue(merchantApi.getMyWebPhotoesData(page, pageLimit), requestCode, callback, loadingImg, loadingAnim);
    }

    /** One page of the store's sales records of the brand: the callback gets the RecordSalesData bean. */
    public void getSalesRecords(int requestCode, String merchantId, String brandNumber, String keyword, int page, int pageSize,
                                ResponseCallback callback, ImageView loadingImg, AnimationDrawable loadingAnim) {
        enqueue(merchantApi.getSalesRecordList(merchantId, brandNumber, keyword, page, pageSize), requestCode, callback, loadingImg, loadingAnim);
    }

    /** Records a sale of the brand with its uploaded pictures ("|"-joined ids): the callback gets the RecordSalesData bean. */
    public void addSalesRecord(int requestCode, String merchantId, String amount, String imageFileIds, String remark, String brandNumber,
                               ResponseCallback callback, ImageView loadingImg, AnimationDrawable loadingAnim) {
        enqueue(merchantApi.addSaleRecords(merchantId, amount, imageFileIds, remark, brandNumber), requestCode, callback, loadingImg, loadingAnim);
    }

    /** One sales record with its pictures: the callback gets the RecordSalesData bean. */
    public void requestRecordDetail(int requestCode, String merchantId, String recordId,
                                    ResponseCallback callback, ImageView loadingImg, AnimationDrawable loadingAnim) {
        enqueue(merchantApi.getRecordDetail(merchantId, recordId), requestCode, callback, loadingImg, loadingAnim);
    }
}
