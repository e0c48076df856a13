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

    /**
     * Content type of the gateway envelope. The charset makes RequestBody encode the text as
     * UTF-8.
     */
    public static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    /**
     * The Retrofit interface every call below goes through.
     */
    public final MerchantApi merchantApi;
    public final boolean debugMode;

    public ApiClient(MerchantApi merchantApi, boolean debugMode) {
        this.merchantApi = merchantApi;
        this.debugMode = debugMode;
    }

    /**
     * The cookie jar is the shared CookieStore singleton, so every client built here carries the
     * same session. Calls that change what the session works as, such as requestMerchantInfo,
     * affect all later calls.
     */
    public static ApiClient create(Context context, File cacheDir, boolean debugMode) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .cookieJar(CookieStore.getInstance())
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS);
        // With no cache directory, responses are not cached. Otherwise up to 10 * 1024 * 1024 =
        // 10,485,760 bytes are kept in cacheDir/http.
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
        // The envelope has four fields: serverName, path, isid and param. param is added as a
        // string, so the caller's JSON arrives escaped inside it, for example "{\"a\":1}", not as
        // a nested object.
        JsonObject envelope = new JsonObject();
        envelope.addProperty("serverName", serverName);
        envelope.addProperty("path", path);
        // A new isid is generated for each call.
        envelope.addProperty("isid", IsidUtils.generateIsid());
        envelope.addProperty("param", json);
        enqueue(merchantApi.postRequest(RequestBody.create(JSON, envelope.toString())),
                requestCode, callback, loadingImg, loadingAnim);
    }

    /** Big-customer login: the callback gets the Login bean. */
    public void requestWithParams(int requestCode, String merchantName, String key,
                                  ResponseCallback callback, ImageView loadingImg, AnimationDrawable loadingAnim) {
        // No envelope and no encrypted body: a form post answered with plain JSON.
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
        // Sends no loading indicator: the two nulls leave any indicator alone.
        enqueue(merchantApi.addLetterToUsers(merchantId, title, content, userIds), requestCode, callback, null, null);
    }

    /** The housekeeper's form of {@link #sendMessage}, to members of its organisation: the callback gets the Response bean. */
    public void sendHousekeeperMessage(int requestCode, String title, String content, String userIds, ResponseCallback callback) {
        enqueue(merchantApi.guanjiaAddLetterToUsers(title, content, userIds), requestCode, callback, null, null);
    }

    /** One page of the members whose name matches {@code keyword}: the callback gets the UsersData bean. */
    public void requestUsers(int requestCode, String merchantId, String keyword, int page, int pageSize,
                             ResponseCallback callback) {
        enqueue(merchantApi.searchUsers(merchantId, keyword, page, pageSize), requestCode, callback, null, null);
    }

    /**
     * Must run on the main thread, as it touches the loading views. The indicator is shown before
     * the call is queued, and LoadingCallback hides it when the call ends.
     */
    public void enqueue(Call<?> call, int requestCode, ResponseCallback callback,
                        ImageView loadingImg, AnimationDrawable loadingAnim) {
        if (loadingImg != null) {
            loadingImg.setVisibility(View.VISIBLE);
            // The animation starts only when an indicator image is given as well.
            if (loadingAnim != null) {
                loadingAnim.start();
            }
        }
        // requestCode comes back with the result, so one callback can serve several calls.
        call.enqueue(new LoadingCallback(callback, requestCode, loadingImg, loadingAnim));
    }

    /** The fields of the product form (add and update), in the order the form methods take them. */
    public static final String[] PRODUCT_FIELDS = {"m", "productId", "columnId", "name", "brandId", "productNumber", "sameStyleAttr", "skus", "attributes", "imageFileIds", "content", "contentImages", "mobileContent", "mobileContentImages", "sellUnitName", "weight", "volume", "length", "wide", "high", "tag", "sellingPoint", "isValidateCodeProduct", "videoFileId", "videoFileName", "videoPreviewFileId", "detailVideoFileId", "detailVideoFileName", "detailVideoPreviewFileId"};
    /**
     * Default target of uploadImages when no URL is given.
     */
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
        // LinkedHashMap keeps the fields in PRODUCT_FIELDS order. values must hold at least 29
        // entries, or values[i] throws ArrayIndexOutOfBoundsException; extra entries are ignored.
        java.util.Map<String, String> fields = new java.util.LinkedHashMap<>();
        for (int i = 0; i < PRODUCT_FIELDS.length; i++) {
            // Only null is left out; an empty string is still sent as an empty field. The update
            // forms pass null for skus, so no skus field goes with them.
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
        // No m part for a null merchant, as the housekeeper forms pass.
        if (merchantId != null) {
            parts.add(okhttp3.MultipartBody.Part.createFormData("m", merchantId));
        }
        // Each file keeps its slot: file3 alone goes as fieldName3, not fieldName1.
        File[] files = {file1, file2, file3, file4, file5, file6, file7, file8, file9};
        for (int i = 0; i < files.length; i++) {
            if (files[i] != null) {
                // Every picture goes as image/jpeg, whatever the file holds, under the file's own
                // name.
                parts.add(okhttp3.MultipartBody.Part.createFormData("fieldName" + (i + 1), files[i].getName(),
                        RequestBody.create(MediaType.get("image/jpeg"), files[i])));
            }
        }
        // spex is always sent, after the files.
        parts.add(okhttp3.MultipartBody.Part.createFormData("spex", spex));
        // A null or empty URL uses UPLOAD_PICS_PATH.
        enqueue(merchantApi.uploadPics(url == null || url.isEmpty() ? UPLOAD_PICS_PATH : url, parts),
                requestCode, callback, loadingImg, loadingAnim);
    }

    /** The older screens' upload of up to five pictures for the merchant (see the nine-picture form). */
    public void uploadImages(int requestCode, ResponseCallback callback, String url, String merchantId,
                             File file1, File file2, File file3, File file4, File file5, String spex,
                             ImageView loadingImg, AnimationDrawable loadingAnim) {
        // Slots 6 to 9 are null and so are left out.
        uploadImages(requestCode, callback, url, merchantId, file1, file2, file3, file4, file5, null, null, null, null,
                spex, loadingImg, loadingAnim);
    }

    /** The housekeeper screens' upload of up to five pictures, which names no merchant. */
    public void uploadImages(int requestCode, ResponseCallback callback, String url,
                             File file1, File file2, File file3, File file4, File file5, String spex,
                             ImageView loadingImg, AnimationDrawable loadingAnim) {
        // A null merchant, so no m part is sent.
        uploadImages(requestCode, callback, url, null, file1, file2, file3, file4, file5, spex, loadingImg, loadingAnim);
    }

    /** The housekeeper's form of {@link #getMerchantList}: the merchants of its organisation. */
    public void guanjiaGetMerchantList(int requestCode, String keyword, int page, int pageSize, ResponseCallback callback) {
        enqueue(merchantApi.guanjiaGetMerchantList(keyword, page, pageSize), requestCode, callback, null, null);
    }

    /** One page of the account's merchants whose name has {@code keyword}: the callback gets the ItemOfMerchantList bean. */
    public void getMerchantList(int requestCode, String keyword, int page, int pageSize, ResponseCallback callback) {
        enqueue(merchantApi.getMerchantList(keyword, page, pageSize), requestCode, callback, null, null);
    }

    // ---- the older start, login, home, settings and letters ----

    /** One page of the housekeeper's members whose name or mobile has {@code keyword}: the callback gets the UsersData bean. */
    public void queryUsers(int requestCode, int page, int pageSize, String keyword, ResponseCallback callback,
                           ImageView loadingImg, AnimationDrawable loadingAnim) {
        enqueue(merchantApi.guanjiaSearchUsers(page, pageSize, keyword), requestCode, callback, loadingImg, loadingAnim);
    }

    /** A session id to encrypt the login name and password with: the callback gets the Response bean (sid). */
    public void requestSid(int requestCode, String type, ResponseCallback callback, ImageView loadingImg, AnimationDrawable loadingAnim) {
        // The caller encrypts the login name and password with the returned sid before calling a
        // login.
        enqueue(merchantApi.getSid(type), requestCode, callback, loadingImg, loadingAnim);
    }

    /** Merchant login with the name and password encrypted by the sid: the callback gets the Login bean. */
    public void loginByDefault(int requestCode, String loginId, String password, ResponseCallback callback,
                               ImageView loadingImg, AnimationDrawable loadingAnim) {
        enqueue(merchantApi.loginMerchantEx(loginId, password), requestCode, callback, loadingImg, loadingAnim);
    }

    /** The splash's form of {@link #loginByDefault}. */
    public void login(int requestCode, String loginId, String password, ResponseCallback callback,
                      ImageView loadingImg, AnimationDrawable loadingAnim) {
        // Same call as loginByDefault; both names are kept for their callers.
        loginByDefault(requestCode, loginId, password, callback, loadingImg, loadingAnim);
    }

    /** Housekeeper login with the name and password encrypted by the sid: the callback gets the Login bean. */
    public void loginByJinguanjia(int requestCode, String loginId, String password, ResponseCallback callback,
                                  ImageView loadingImg, AnimationDrawable loadingAnim) {
        enqueue(merchantApi.loginGuanjiaEx(loginId, password), requestCode, callback, loadingImg, loadingAnim);
    }

    /** The splash's form of {@link #loginByJinguanjia}. */
    public void loginJinguanjia(int requestCode, String loginId, String password, ResponseCallback callback,
                                ImageView loadingImg, AnimationDrawable loadingAnim) {
        loginByJinguanjia(requestCode, loginId, password, callback, loadingImg, loadingAnim);
    }

    /** The login screen's form of the big-customer login {@link #requestWithParams}. */
    public void loginByBigCustomers(int requestCode, String merchantName, String key, ResponseCallback callback,
                                    ImageView loadingImg, AnimationDrawable loadingAnim) {
        // Same call as loginBigCustomer below.
        requestWithParams(requestCode, merchantName, key, callback, loadingImg, loadingAnim);
    }

    /** The splash's form of the big-customer login {@link #requestWithParams}. */
    public void loginBigCustomer(int requestCode, String merchantName, String key, ResponseCallback callback,
                                 ImageView loadingImg, AnimationDrawable loadingAnim) {
        requestWithParams(requestCode, merchantName, key, callback, loadingImg, loadingAnim);
    }

    /** The login screen's form of {@link #getMerchantList}. */
    public void requestMerchantList(int requestCode, String keyword, int page, int pageSize, ResponseCallback callback) {
        getMerchantList(requestCode, keyword, page, pageSize, callback);
    }

    /** The merchant's details; the session works as this merchant from now on: the callback gets the Login bean. */
    public void requestMerchantInfo(int requestCode, ResponseCallback callback, String merchantId) {
        // Changes what the shared session works as for every later call, through the common cookie
        // jar.
        enqueue(merchantApi.getMerchant(merchantId), requestCode, callback, null, null);
    }

    /** The splash's form of {@link #requestMerchantInfo}. */
    public void getMerchantInfo(int requestCode, ResponseCallback callback, String merchantId) {
        requestMerchantInfo(requestCode, callback, merchantId);
    }

    /** Ends the session: the callback gets the Response bean. */
    public void logout(int requestCode, ResponseCallback callback) {
        enqueue(merchantApi.exit(), requestCode, callback, null, null);
    }

    /** The latest version of the merchant app: the callback gets the Template of UpdatePageData. */
    public void getLatestVersion(int requestCode, ResponseCallback callback) {
        // APP_TYPE selects which app's versions are asked for.
        enqueue(merchantApi.checkUpdate(AppConfig.APP_TYPE), requestCode, callback, null, null);
    }

    /** The older home's form of {@link #loadMessageList}. */
    public void getLetterList(int requestCode, String merchantId, String listType, int page, int pageSize,
                              ResponseCallback callback, ImageView loadingImg, AnimationDrawable loadingAnim) {
        loadMessageList(requestCode, merchantId, listType, page, pageSize, callback, loadingImg, loadingAnim);
    }

    /** One page of the housekeeper's inbox or outbox: the callback gets the RecordData bean. */
    public void getGoodsOutBoxInfo(int requestCode, String listType, int page, int pageSize,
                                   ResponseCallback callback, ImageView loadingImg, AnimationDrawable loadingAnim) {
        // No merchant id: the housekeeper is the session's.
        enqueue(merchantApi.guanjiaListLetters(listType, page, pageSize), requestCode, callback, loadingImg, loadingAnim);
    }

    /** The older receiver picker's form of {@link #requestUsers}. */
    public void searchUsers(int requestCode, String merchantId, String keyword, int page, int pageSize, ResponseCallback callback) {
        requestUsers(requestCode, merchantId, keyword, page, pageSize, callback);
    }

    /** The older receiver picker's form of {@link #queryUsers}. */
    public void searchMembers(int requestCode, int page, int pageSize, String keyword, ResponseCallback callback,
                              ImageView loadingImg, AnimationDrawable loadingAnim) {
        queryUsers(requestCode, page, pageSize, keyword, callback, loadingImg, loadingAnim);
    }

    /** The older letter screen's form of {@link #getMessageDetail}. */
    public void requestMessageDetail(int requestCode, String merchantId, String messId, ResponseCallback callback,
                                     ImageView loadingImg, AnimationDrawable loadingAnim) {
        getMessageDetail(requestCode, merchantId, messId, callback, loadingImg, loadingAnim);
    }

    /** One of the housekeeper's letters with its replies: the callback gets the MessageDetailData bean. */
    public void requestHousekeeperMessageDetail(int requestCode, String messId, ResponseCallback callback,
                                                ImageView loadingImg, AnimationDrawable loadingAnim) {
        enqueue(merchantApi.guanjiaGetLetterDetail(messId), requestCode, callback, loadingImg, loadingAnim);
    }

    /** One page of the brands of the merchant's user whose name has {@code keyword}: the callback gets the RecordBrandData bean. */
    public void queryBrands(int requestCode, String merchantId, String keyword, int page, int pageSize, ResponseCallback callback,
                            ImageView loadingImg, AnimationDrawable loadingAnim) {
        enqueue(merchantApi.getUserBrandList(merchantId, keyword, page, pageSize), requestCode, callback, loadingImg, loadingAnim);
    }

    /** One page of the data-center suppliers, bound to the merchant or not ({@code bindState} Y, N, "" for all): the callback gets the GuoGuangTemplate of DataCenterSupplierData. */
    public void getDataCenterSupplierList(int requestCode, String merchantId, String bindState, String code, String name,
                                          int page, int pageSize, ResponseCallback callback) {
        enqueue(merchantApi.getDataCenterSupplierList(merchantId, bindState, code, name, page, pageSize), requestCode, callback, null, null);
    }

    // ---- the older order, package, warehouse and return screens ----

    /** One page of the merchant's orders (older list): the callback gets the SearchOrderData bean. */
    public void searchMerchantOrders(int requestCode, String m, String orderId, String aliasCode, String keyword,
                                     String isDeliveryPoint, String receiveName, String receivePhone,
                                     String beginCreateTime, String endCreateTime, String processState, String payState,
                                     String spex, int page, int pageSize,
                                     ResponseCallback callback, ImageView loadingImg, AnimationDrawable loadingAnim) {
        enqueue(merchantApi.searchOrder(m, orderId, aliasCode, keyword, isDeliveryPoint, receiveName, receivePhone,
                beginCreateTime, endCreateTime, processState, payState, spex, page, pageSize), requestCode, callback, loadingImg, loadingAnim);
    }

    /** One page of the orders a housekeeper may verify: the callback gets the SearchOrderData bean. */
    public void searchAgentOrders(int requestCode, String orderId, String aliasCode, String keyword,
                                  String beginCreateTime, String endCreateTime, String processState, String payState,
                                  String spex, int page, int pageSize,
                                  ResponseCallback callback, ImageView loadingImg, AnimationDrawable loadingAnim) {
        enqueue(merchantApi.guanjiaSearchOrder(orderId, aliasCode, keyword, beginCreateTime, endCreateTime, processState,
                payState, spex, page, pageSize), requestCode, callback, loadingImg, loadingAnim);
    }

    /** One page of the orders a housekeeper added for its customers: the callback gets the SearchOrderData bean. */
    public void getAddOrderList(int requestCode, String orderId, String aliasCode, String keyword,
                                String beginCreateTime, String endCreateTime, String processState, String payState,
                                String spex, int page, int pageSize,
                                ResponseCallback callback, ImageView loadingImg, AnimationDrawable loadingAnim) {
        enqueue(merchantApi.getAddOrderList(orderId, aliasCode, keyword, beginCreateTime, endCreateTime, processState,
                payState, spex, page, pageSize), requestCode, callback, loadingImg, loadingAnim);
    }

    /** The merchant's warehouses whose name holds the keyword: the callback gets the OrderWareHouseData bean. */
    public void requestWareHouseList(int requestCode, String m, String keyword,
                                     ResponseCallback callback, ImageView loadingImg, AnimationDrawable loadingAnim) {
        enqueue(merchantApi.wareHouseList(m, keyword), requestCode, callback, loadingImg, loadingAnim);
    }

    /** One warehouse: the callback gets the OrderWareHouseDetailData bean. */
    public void requestWareHouseDetail(int requestCode, String m, String warehouseId,
                                       ResponseCallback callback, ImageView loadingImg, AnimationDrawable loadingAnim) {
        enqueue(merchantApi.wareHouseDetail(m, warehouseId), requestCode, callback, loadingImg, loadingAnim);
    }

    /** The merchant's order counts by state: the callback gets the OrderStateCountData bean. */
    public void getOrderStateCount(int requestCode, String m, ResponseCallback callback) {
        enqueue(merchantApi.getOrderStateCount(m), requestCode, callback, null, null);
    }

    /** The merchant's order counts by state (the older order list's name for getOrderStateCount). */
    public void requestOrderCount(int requestCode, String m, ResponseCallback callback) {
        getOrderStateCount(requestCode, m, callback);
    }

    /** The housekeeper's order counts by state: the callback gets the OrderStateCountData bean. */
    public void requestJinguanjiaOrderCount(int requestCode, ResponseCallback callback) {
        // No merchant id: the housekeeper is the session's.
        enqueue(merchantApi.guanjiaGetOrderStateCount(), requestCode, callback, null, null);
    }

    /** One of the merchant's orders, by id or number: the callback gets the OrderDetailData bean. */
    public void getOrder(int requestCode, String m, String orderId,
                         ResponseCallback callback, ImageView loadingImg, AnimationDrawable loadingAnim) {
        enqueue(merchantApi.getOrderDetail(m, orderId), requestCode, callback, loadingImg, loadingAnim);
    }

    /** One of the housekeeper's orders: the callback gets the OrderDetailData bean. */
    public void getMerchantOrder(int requestCode, String orderId, String spex,
                                 ResponseCallback callback, ImageView loadingImg, AnimationDrawable loadingAnim) {
        enqueue(merchantApi.getGuanjiaOrderDetail(orderId, spex), requestCode, callback, loadingImg, loadingAnim);
    }

    /** The merchant's order a code verifies (flag "3" pickup code, "0" verification code): the callback gets the OrderDetailData bean. */
    public void validateOrder(int requestCode, String m, String flag, String orderId, String mobile, String code, String spex,
                              ResponseCallback callback, ImageView loadingImg, AnimationDrawable loadingAnim) {
        enqueue(merchantApi.searchOrderForVC(m, flag, orderId, mobile, code, spex), requestCode, callback, loadingImg, loadingAnim);
    }

    /** The housekeeper's order a code verifies: the callback gets the OrderDetailData bean. */
    public void validateMerchantOrder(int requestCode, String flag, String orderId, String mobile, String code, String spex,
                                      ResponseCallback callback, ImageView loadingImg, AnimationDrawable loadingAnim) {
        enqueue(merchantApi.guanjiaSearchOrderForVC(flag, orderId, mobile, code, spex), requestCode, callback, loadingImg, loadingAnim);
    }

    /**
     * Ships the merchant's order (flag "0" without logistics, "1" with up to five logistics id and
     * waybill pairs): the callback gets the Response bean.
     */
    public void deliverOrder(int requestCode, String m, String orderId, String flag,
                             String logisticsId, String waybill, String logisticsId2, String waybill2, String logisticsId3,
                             String waybill3, String logisticsId4, String waybill4, String logisticsId5, String waybill5,
                             ResponseCallback callback, ImageView loadingImg, AnimationDrawable loadingAnim) {
        enqueue(merchantApi.shipOrder(m, orderId, flag, logisticsId, waybill, logisticsId2, waybill2, logisticsId3, waybill3,
                logisticsId4, waybill4, logisticsId5, waybill5), requestCode, callback, loadingImg, loadingAnim);
    }

    /** Ships the housekeeper's order, as deliverOrder: the callback gets the Response bean. */
    public void deliverMerchantOrder(int requestCode, String orderId, String flag,
                                     String logisticsId, String waybill, String logisticsId2, String waybill2, String logisticsId3,
                                     String waybill3, String logisticsId4, String waybill4, String logisticsId5, String waybill5,
                                     ResponseCallback callback, ImageView loadingImg, AnimationDrawable loadingAnim) {
        enqueue(merchantApi.guanjiaShipOrder(orderId, flag, logisticsId, waybill, logisticsId2, waybill2, logisticsId3, waybill3,
                logisticsId4, waybill4, logisticsId5, waybill5), requestCode, callback, loadingImg, loadingAnim);
    }

    /** The delivery companies of the merchant's order: the callback gets the GetMerchantLogisticsData bean. */
    public void getMerchantLogistics(int requestCode, String m, String orderId, ResponseCallback callback) {
        // The arguments alone pick the endpoint. Without loading views this calls
        // getMerchantLogistics and answers GetMerchantLogisticsData; with them,
        // orderMerchantLogisticsList and OrderMerchantLogisticsData.
        enqueue(merchantApi.getMerchantLogistics(m, orderId), requestCode, callback, null, null);
    }

    /** The delivery companies of the merchant's order: the callback gets the OrderMerchantLogisticsData bean. */
    public void getMerchantLogistics(int requestCode, String m, String orderId,
                                     ResponseCallback callback, ImageView loadingImg, AnimationDrawable loadingAnim) {
        // Loading-view overload: a different endpoint and bean from the three-argument form above.
        enqueue(merchantApi.orderMerchantLogisticsList(m, orderId), requestCode, callback, loadingImg, loadingAnim);
    }

    /** The delivery companies of the housekeeper's order: the callback gets the GetMerchantLogisticsData bean. */
    public void getOrderLogistics(int requestCode, String orderId, ResponseCallback callback) {
        // Housekeeper form: same bean as the merchant's three-argument getMerchantLogistics.
        enqueue(merchantApi.getGuanjiaMerchantLogistics(orderId), requestCode, callback, null, null);
    }

    /** One page of the merchant's members whose name or phone holds the keyword (requestUsers). */
    public void getMerchantUsers(int requestCode, String m, String keyword, int page, int pageSize, ResponseCallback callback) {
        requestUsers(requestCode, m, keyword, page, pageSize, callback);
    }

    /** One page of the housekeeper's users the keyword finds: the callback gets the UsersData bean. */
    public void getMerchantUsersDigital(int requestCode, int page, int pageSize, String keyword,
                                        ResponseCallback callback, ImageView loadingImg, AnimationDrawable loadingAnim) {
        enqueue(merchantApi.guanjiaSearchUsers(page, pageSize, keyword), requestCode, callback, loadingImg, loadingAnim);
    }

    /** The merchant's warehouses (AddOrderPackageActivity's name for requestWareHouseList). */
    public void getWareHouses(int requestCode, String m, String keyword,
                              ResponseCallback callback, ImageView loadingImg, AnimationDrawable loadingAnim) {
        requestWareHouseList(requestCode, m, keyword, callback, loadingImg, loadingAnim);
    }

    /** The items of an order still to be packed: the callback gets the OrderCanSelectProductData bean. */
    public void getCanSelectProducts(int requestCode, String m, String orderId,
                                     ResponseCallback callback, ImageView loadingImg, AnimationDrawable loadingAnim) {
        enqueue(merchantApi.orderCanSelectProducts(m, orderId), requestCode, callback, loadingImg, loadingAnim);
    }

    /** Packs items ([{itemId, num}] as JSON) of an order into a new package: the callback gets the OrderDeliveryPackageAddData bean. */
    public void addDeliveryPackage(int requestCode, String m, String orderId, String items, String warehouseId,
                                   String delMerchantId, String waybillNo,
                                   ResponseCallback callback, ImageView loadingImg, AnimationDrawable loadingAnim) {
        enqueue(merchantApi.orderDeliveryPackageAdd(m, orderId, items, warehouseId, delMerchantId, waybillNo),
                requestCode, callback, loadingImg, loadingAnim);
    }

    /** The packages of an order: the callback gets the OrderDeliveryPackageListData bean. */
    public void getOrderDeliveryPackageList(int requestCode, String m, String orderId, String spex,
                                            ResponseCallback callback, ImageView loadingImg, AnimationDrawable loadingAnim) {
        enqueue(merchantApi.orderDeliveryPackageList(m, orderId, spex), requestCode, callback, loadingImg, loadingAnim);
    }

    /** The tracking of one package's waybill: the callback gets the OrderLogisticDetailData bean. */
    public void requestOrderLogisticDetail(int requestCode, String m, String orderId, String delMerchantId, String waybillNo,
                                           ResponseCallback callback, ImageView loadingImg, AnimationDrawable loadingAnim) {
        enqueue(merchantApi.orderLogisticDetail(m, orderId, delMerchantId, waybillNo), requestCode, callback, loadingImg, loadingAnim);
    }

    /** The code of a delivery company by its name: the callback gets the LogisticsData bean. */
    public void getLogisticsCompanyCode(int requestCode, String delName,
                                        ResponseCallback callback, ImageView loadingImg, AnimationDrawable loadingAnim) {
        enqueue(merchantApi.getLogisticsName(delName), requestCode, callback, loadingImg, loadingAnim);
    }

    /** The tracking of a waybill of a company (by its code): the callback gets the LogisticsDetails bean. */
    public void getLogisticsDetails(int requestCode, ResponseCallback callback, String type, String postid,
                                    ImageView loadingImg, AnimationDrawable loadingAnim) {
        enqueue(merchantApi.getLogistics(type, postid), requestCode, callback, loadingImg, loadingAnim);
    }

    /** One page of the merchant's returns: the callback gets the SearchReturnOrderData bean. */
    public void searchMerchantReturnOrders(int requestCode, String m, String spex, String keyword, String aliasCode,
                                           String orderAliasCode, String processState, String warehousingState,
                                           String beginCreateTime, String endCreateTime, int page, int pageSize,
                                           ResponseCallback callback, ImageView loadingImg, AnimationDrawable loadingAnim) {
        enqueue(merchantApi.searchReturnOrder(m, spex, keyword, aliasCode, orderAliasCode, processState, warehousingState,
                beginCreateTime, endCreateTime, page, pageSize), requestCode, callback, loadingImg, loadingAnim);
    }

    /** One page of the housekeeper's returns: the callback gets the SearchReturnOrderData bean. */
    public void searchReturnOrders(int requestCode, String spex, String keyword, String aliasCode,
                                   String orderAliasCode, String processState, String warehousingState,
                                   String beginCreateTime, String endCreateTime, int page, int pageSize,
                                   ResponseCallback callback, ImageView loadingImg, AnimationDrawable loadingAnim) {
        enqueue(merchantApi.searchGuanjiaReturnOrder(spex, keyword, aliasCode, orderAliasCode, processState, warehousingState,
                beginCreateTime, endCreateTime, page, pageSize), requestCode, callback, loadingImg, loadingAnim);
    }

    /** One of the merchant's returns: the callback gets the GetReturnOrderData bean. */
    public void queryReturnOrderDetail(int requestCode, String m, String returnOrderId, String returnOrderAliasCode, String spex,
                                       ResponseCallback callback, ImageView loadingImg, AnimationDrawable loadingAnim) {
        enqueue(merchantApi.getReturnOrder(m, returnOrderId, returnOrderAliasCode, spex), requestCode, callback, loadingImg, loadingAnim);
    }

    /** One of the housekeeper's returns: the callback gets the GetReturnOrderData bean. */
    public void queryReturnOrderDetailForJinguanjia(int requestCode, String returnOrderId, String returnOrderAliasCode, String spex,
                                                    ResponseCallback callback, ImageView loadingImg, AnimationDrawable loadingAnim) {
        enqueue(merchantApi.getGuanjiaReturnOrder(returnOrderId, returnOrderAliasCode, spex), requestCode, callback, loadingImg, loadingAnim);
    }

    /** The goods of the merchant's return are back in store: the callback gets the Response bean. */
    public void confirmReturnStorage(int requestCode, String m, String returnOrderId, String returnOrderAliasCode,
                                     ResponseCallback callback, ImageView loadingImg, AnimationDrawable loadingAnim) {
        enqueue(merchantApi.warehousing(m, returnOrderId, returnOrderAliasCode), requestCode, callback, loadingImg, loadingAnim);
    }

    /** The goods of the housekeeper's return are back in store: the callback gets the Response bean. */
    public void confirmReturnStorageForJinguanjia(int requestCode, String returnOrderId, String returnOrderAliasCode,
                                                  ResponseCallback callback, ImageView loadingImg, AnimationDrawable loadingAnim) {
        enqueue(merchantApi.guanjiaWarehousing(returnOrderId, returnOrderAliasCode), requestCode, callback, loadingImg, loadingAnim);
    }
    // ---- the older goods editor (AddGoodsActivity, ChooseAttributeActivity): handler forms for a
    // merchant, guanjia forms for a housekeeper ----

    public static final String PRODUCT_HANDLER = "/bServerApi/handler/product/";
    /**
     * Housekeeper paths. Their forms mostly send no m; the session supplies who is asking.
     */
    public static final String PRODUCT_GUANJIA = "/bServerApi/guanjia/product/";

    /** The form's fields from name, value pairs; null values are left out, as a form post leaves them out. */
    public static java.util.Map<String, String> form(String... namesAndValues) {
        java.util.Map<String, String> fields = new java.util.LinkedHashMap<>();
        // Names and values alternate. A trailing name with no value is ignored, and a null value
        // drops its pair: form("m", "7", "catId", null) gives {m=7}.
        for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
            if (namesAndValues[i + 1] != null) {
                fields.put(namesAndValues[i], namesAndValues[i + 1]);
            }
        }
        return fields;
    }

    /** The brands of a category: the callback gets the GetCatBrandsResponse bean. */
    public void getCategoryBrands(int requestCode, String categoryId, String merchantId, ResponseCallback callback) {
        requestBrandList(requestCode, categoryId, merchantId, callback);
    }

    public void getCategoryBrandsAdmin(int requestCode, String categoryId, ResponseCallback callback) {
        // Housekeeper form: sends catId only, no merchant.
        enqueue(merchantApi.catBrandsForm(PRODUCT_GUANJIA + "getCatBrands.jsx", form("catId", categoryId)), requestCode, callback, null, null);
    }

    public void getProduct(int requestCode, String merchantId, String productId, ResponseCallback callback,
                           ImageView loadingImg, AnimationDrawable loadingAnim) {
        requestProductDetail(requestCode, merchantId, productId, callback, loadingImg, loadingAnim);
    }

    public void getProductAdmin(int requestCode, String merchantId, String productId, ResponseCallback callback,
                                ImageView loadingImg, AnimationDrawable loadingAnim) {
        enqueue(merchantApi.productForm(PRODUCT_GUANJIA + "getProduct.jsx", form("m", merchantId, "productId", productId)),
                requestCode, callback, loadingImg, loadingAnim);
    }

    public void getNewProductId(int requestCode, String merchantId, ResponseCallback callback,
                                ImageView loadingImg, AnimationDrawable loadingAnim) {
        requestAddGoodsInfo(requestCode, merchantId, callback, loadingImg, loadingAnim);
    }

    public void getNewProductIdAdmin(int requestCode, String merchantId, ResponseCallback callback,
                                     ImageView loadingImg, AnimationDrawable loadingAnim) {
        enqueue(merchantApi.productForm(PRODUCT_GUANJIA + "getProductNewId.jsx", form("m", merchantId)),
                requestCode, callback, loadingImg, loadingAnim);
    }

    /** Adds a product from the form's fields (ApiClient.PRODUCT_FIELDS): the callback gets the AddProductResponse bean. */
    public void addProduct(int requestCode, String m, String productId, String columnId, String name, String brandId, String productNumber, String sameStyleAttr, String skus, String attributes, String imageFileIds, String content, String contentImages, String mobileContent, String mobileContentImages, String sellUnitName, String weight, String volume, String length, String wide, String high, String tag, String sellingPoint, String isValidateCodeProduct, String videoFileId, String videoFileName, String videoPreviewFileId, String detailVideoFileId, String detailVideoFileName, String detailVideoPreviewFileId,
                           ResponseCallback callback, ImageView loadingImg, AnimationDrawable loadingAnim) {
        // Same call as postGoodsRequest, whose field order this keeps.
        postGoodsRequest(requestCode, m, productId, columnId, name, brandId, productNumber, sameStyleAttr, skus, attributes, imageFileIds, content, contentImages, mobileContent, mobileContentImages, sellUnitName, weight, volume, length, wide, high, tag, sellingPoint, isValidateCodeProduct, videoFileId, videoFileName, videoPreviewFileId, detailVideoFileId, detailVideoFileName, detailVideoPreviewFileId, callback, loadingImg, loadingAnim);
    }

    public void addProductAdmin(int requestCode, String m, String productId, String columnId, String name, String brandId, String productNumber, String sameStyleAttr, String skus, String attributes, String imageFileIds, String content, String contentImages, String mobileContent, String mobileContentImages, String sellUnitName, String weight, String volume, String length, String wide, String high, String tag, String sellingPoint, String isValidateCodeProduct, String videoFileId, String videoFileName, String videoPreviewFileId, String detailVideoFileId, String detailVideoFileName, String detailVideoPreviewFileId,
                                ResponseCallback callback, ImageView loadingImg, AnimationDrawable loadingAnim) {
        enqueue(merchantApi.productForm(PRODUCT_GUANJIA + "addProduct.jsx", productFields(m, productId, columnId, name, brandId, productNumber, sameStyleAttr, skus, attributes, imageFileIds, content, contentImages, mobileContent, mobileContentImages, sellUnitName, weight, volume, length, wide, high, tag, sellingPoint, isValidateCodeProduct, videoFileId, videoFileName, videoPreviewFileId, detailVideoFileId, detailVideoFileName, detailVideoPreviewFileId)),
                requestCode, callback, loadingImg, loadingAnim);
    }

    /** Saves the form's fields over a product, its skus left as they are: the callback gets the AddProductResponse bean. */
    public void updateProduct(int requestCode, String m, String productId, String columnId, String name, String brandId, String productNumber, String sameStyleAttr, String attributes, String imageFileIds, String content, String contentImages, String mobileContent, String mobileContentImages, String sellUnitName, String weight, String volume, String length, String wide, String high, String tag, String sellingPoint, String isValidateCodeProduct, String videoFileId, String videoFileName, String videoPreviewFileId, String detailVideoFileId, String detailVideoFileName, String detailVideoPreviewFileId,
                              ResponseCallback callback, ImageView loadingImg, AnimationDrawable loadingAnim) {
        // skus is passed as null, so no skus field is sent and the product's skus are left to the
        // sku calls.
        postGoodsEditRequest(requestCode, m, productId, columnId, name, brandId, productNumber, sameStyleAttr, null, attributes, imageFileIds, content, contentImages, mobileContent, mobileContentImages, sellUnitName, weight, volume, length, wide, high, tag, sellingPoint, isValidateCodeProduct, videoFileId, videoFileName, videoPreviewFileId, detailVideoFileId, detailVideoFileName, detailVideoPreviewFileId, callback, loadingImg, loadingAnim);
    }

    public void updateProductAdmin(int requestCode, String m, String productId, String columnId, String name, String brandId, String productNumber, String sameStyleAttr, String attributes, String imageFileIds, String content, String contentImages, String mobileContent, String mobileContentImages, String sellUnitName, String weight, String volume, String length, String wide, String high, String tag, String sellingPoint, String isValidateCodeProduct, String videoFileId, String videoFileName, String videoPreviewFileId, String detailVideoFileId, String detailVideoFileName, String detailVideoPreviewFileId,
                                   ResponseCallback callback, ImageView loadingImg, AnimationDrawable loadingAnim) {
        // Same null skus as updateProduct.
        enqueue(merchantApi.productForm(PRODUCT_GUANJIA + "updateProduct.jsx", productFields(m, productId, columnId, name, brandId, productNumber, sameStyleAttr, null, attributes, imageFileIds, content, contentImages, mobileContent, mobileContentImages, sellUnitName, weight, volume, length, wide, high, tag, sellingPoint, isValidateCodeProduct, videoFileId, videoFileName, videoPreviewFileId, detailVideoFileId, detailVideoFileName, detailVideoPreviewFileId)),
                requestCode, callback, loadingImg, loadingAnim);
    }

    /** Adds one sku (attrs "attrId:valueId,…") to a product: the callback gets the AddSkuResponse bean. */
    public void addSku(int requestCode, ResponseCallback callback, String merchantId, String productId, boolean isHead,
                       String outerId, String barcode, String supplyPrice, String securityPrice, String marketPrice,
                       String memberPrice, String sellableCount, String attrs, String nameAttrs,
                       ImageView loadingImg, AnimationDrawable loadingAnim) {
        enqueue(merchantApi.skuForm(PRODUCT_HANDLER + "SkuAdd.jsx", skuFields(merchantId, productId, isHead, outerId, barcode,
                supplyPrice, securityPrice, marketPrice, memberPrice, sellableCount, attrs, nameAttrs)), requestCode, callback, loadingImg, loadingAnim);
    }

    public void addSkuAdmin(int requestCode, ResponseCallback callback, String productId, boolean isHead,
                            String outerId, String barcode, String supplyPrice, String securityPrice, String marketPrice,
                            String memberPrice, String sellableCount, String attrs, String nameAttrs,
                            ImageView loadingImg, AnimationDrawable loadingAnim) {
        // A null merchant drops m from the housekeeper's sku form.
        enqueue(merchantApi.skuForm(PRODUCT_GUANJIA + "SkuAdd.jsx", skuFields(null, productId, isHead, outerId, barcode,
                supplyPrice, securityPrice, marketPrice, memberPrice, sellableCount, attrs, nameAttrs)), requestCode, callback, loadingImg, loadingAnim);
    }

    public static java.util.Map<String, String> skuFields(String merchantId, String productId, boolean isHead, String outerId,
                                                         String barcode, String supplyPrice, String securityPrice, String marketPrice,
                                                         String memberPrice, String sellableCount, String attrs, String nameAttrs) {
        // isHead goes as "true" or "false", a null sellableCount as "0", and nameAttrs under the
        // name name_attrs.
        return form("m", merchantId, "productId", productId, "isHead", String.valueOf(isHead), "outerId", outerId,
                "barcode", barcode, "supplyPrice", supplyPrice, "securityPrice", securityPrice, "marketPrice", marketPrice,
                "memberPrice", memberPrice, "sellableCount", sellableCount == null ? "0" : sellableCount, "attrs", attrs, "name_attrs", nameAttrs);
    }

    public void deleteSku(int requestCode, ResponseCallback callback, String merchantId, String skuId,
                          ImageView loadingImg, AnimationDrawable loadingAnim) {
        enqueue(merchantApi.skuForm(PRODUCT_HANDLER + "SkuDelete.jsx", form("m", merchantId, "skuId", skuId)), requestCode, callback, loadingImg, loadingAnim);
    }

    public void deleteSkuAdmin(int requestCode, ResponseCallback callback, String skuId,
                               ImageView loadingImg, AnimationDrawable loadingAnim) {
        enqueue(merchantApi.skuForm(PRODUCT_GUANJIA + "SkuDelete.jsx", form("skuId", skuId)), requestCode, callback, loadingImg, loadingAnim);
    }

    /** Saves the skus of the JSON array (Sku beans): the callback gets the Response bean. */
    public void updateSkus(int requestCode, String merchantId, String skus, ResponseCallback callback) {
        // skus is the whole JSON array as one field.
        enqueue(merchantApi.responseForm(PRODUCT_HANDLER + "SkuBatchUpdate.jsx", form("m", merchantId, "skus", skus)), requestCode, callback, null, null);
    }

    public void updateSkusAdmin(int requestCode, String skus, ResponseCallback callback) {
        enqueue(merchantApi.responseForm(PRODUCT_GUANJIA + "SkuBatchUpdate.jsx", form("skus", skus)), requestCode, callback, null, null);
    }

    /** The housekeeper's upload of up to five pictures (the five-picture form that names no merchant). */
    public void uploadImagesAdmin(int requestCode, ResponseCallback callback, String url,
                                  File file1, File file2, File file3, File file4, File file5, String spex,
                                  ImageView loadingImg, AnimationDrawable loadingAnim) {
        uploadImages(requestCode, callback, url, file1, file2, file3, file4, file5, spex, loadingImg, loadingAnim);
    }

    /** Uploads one file of the content type as fieldName1 of uploadVideo.jsx: the callback gets the UploadImagesResponse bean. */
    public void uploadFile(int requestCode, ResponseCallback callback, String contentType, String merchantId, File file,
                           ImageView loadingImg, AnimationDrawable loadingAnim) {
        java.util.List<okhttp3.MultipartBody.Part> parts = new java.util.ArrayList<>();
        parts.add(okhttp3.MultipartBody.Part.createFormData("m", merchantId));
        // file must not be null, since its name is read. contentType must be a well-formed media
        // type, or MediaType.get throws IllegalArgumentException.
        parts.add(okhttp3.MultipartBody.Part.createFormData("fieldName1", file.getName(), RequestBody.create(MediaType.get(contentType), file)));
        enqueue(merchantApi.uploadPics(PRODUCT_HANDLER + "uploadVideo.jsx", parts), requestCode, callback, loadingImg, loadingAnim);
    }

    /** The attribute template of a category for a product: the callback gets the GetCatAttrTemplateResponse bean. */
    public void getCatAttrTemplate(int requestCode, String categoryId, String merchantId, String productId, ResponseCallback callback) {
        // The merchant form sends catId, m and productId; the housekeeper form below leaves out m.
        enqueue(merchantApi.attrTemplateForm(PRODUCT_HANDLER + "getCatAttrTemplate.jsx", form("catId", categoryId, "m", merchantId, "productId", productId)),
                requestCode, callback, null, null);
    }

    public void getTemplateAttrs(int requestCode, String categoryId, String productId, ResponseCallback callback) {
        enqueue(merchantApi.attrTemplateForm(PRODUCT_GUANJIA + "getCatAttrTemplate.jsx", form("catId", categoryId, "productId", productId)),
                requestCode, callback, null, null);
    }

    /** Adds a value of the product's own to an attribute: the callback gets the AddProductResponse bean. */
    public void addCustomStandard(int requestCode, String merchantId, String productId, String attrId, String value,
                                  ResponseCallback callback, ImageView loadingImg, AnimationDrawable loadingAnim) {
        enqueue(merchantApi.productForm(PRODUCT_HANDLER + "StandardValueAdd.jsx", form("m", merchantId, "productId", productId, "attrId", attrId, "value", value)),
                requestCode, callback, loadingImg, loadingAnim);
    }

    public void addCustomTemplateStandard(int requestCode, String merchantId, String productId, String attrId, String value,
                                          ResponseCallback callback, ImageView loadingImg, AnimationDrawable loadingAnim) {
        enqueue(merchantApi.productForm(PRODUCT_GUANJIA + "StandardValueAdd.jsx", form("m", merchantId, "productId", productId, "attrId", attrId, "value", value)),
                requestCode, callback, loadingImg, loadingAnim);
    }

    /** The product's own values of an attribute (customStandards): the callback gets the AddProductResponse bean. */
    public void queryCustomStandards(int requestCode, String merchantId, String productId, String attrId,
                                     ResponseCallback callback, ImageView loadingImg, AnimationDrawable loadingAnim) {
        enqueue(merchantApi.productForm(PRODUCT_HANDLER + "StandardValueList.jsx", form("m", merchantId, "productId", productId, "attrId", attrId)),
                requestCode, callback, loadingImg, loadingAnim);
    }

    public void queryCustomTemplateStandards(int requestCode, String merchantId, String productId, String attrId,
                                             ResponseCallback callback, ImageView loadingImg, AnimationDrawable loadingAnim) {
        enqueue(merchantApi.productForm(PRODUCT_GUANJIA + "StandardValueList.jsx", form("m", merchantId, "productId", productId, "attrId", attrId)),
                requestCode, callback, loadingImg, loadingAnim);
    }

    // ---- the older category and product pickers (GoodsSortListActivity, GoodsListActivity) ----

    /** The categories under parentId (the top level when empty): the callback gets the Categories bean, the list under data. */
    public void getCategoryList(int requestCode, String parentId, ResponseCallback callback) {
        // An empty parentId is still sent and asks for the top level; a null one is left out.
        enqueue(merchantApi.categoriesForm("/bServerApi/guanjia/productCategoryList.jsx", form("parentId", parentId)), requestCode, callback, null, null);
    }

    /** The merchant's categories under catId: the callback gets the Categories bean, the list under childrenList. */
    public void getMerchantCategoryList(String merchantId, String catId, int requestCode, ResponseCallback callback) {
        enqueue(merchantApi.categoriesForm("/bServerApi/handler/merchant/getMyProductCategories.jsx", form("m", merchantId, "catId", catId)), requestCode, callback, null, null);
    }

    /** One page of the products on sale in a category whose name has the keyword: the callback gets the AdvertorialCateProductData bean. */
    public void findAdvertorialCateProducts(int requestCode, String columnId, String keyword, int page, int pageSize,
                                            ResponseCallback callback, ImageView loadingImg, AnimationDrawable loadingAnim) {
        // Page and size go as decimal strings under pageNum and limit.
        enqueue(merchantApi.cateProductsForm("/bServerApi/guanjia/getProductByColumnId.jsx", form("columnId", columnId, "keyword", keyword,
                "pageNum", String.valueOf(page), "limit", String.valueOf(pageSize))), requestCode, callback, loadingImg, loadingAnim);
    }
    /** A scanned customer's codes of the event (type "1" unused, "2" used, "0" all): the callback gets the BCVerificationListData bean. */
    public void requestVerificationList(int requestCode, String eid, String uid, String type,
                                        ResponseCallback callback, ImageView loadingImg, AnimationDrawable loadingAnim) {
        // type "1" feeds the unused tab of CustomerCodeAdapter, "2" the used tab.
        enqueue(merchantApi.listChances(eid, uid, type), requestCode, callback, loadingImg, loadingAnim);
    }

    /** A scanned customer's codes of the event (see requestVerificationList). */
    public void queryBCCodes(int requestCode, String eid, String uid, String type,
                             ResponseCallback callback, ImageView loadingImg, AnimationDrawable loadingAnim) {
        requestVerificationList(requestCode, eid, uid, type, callback, loadingImg, loadingAnim);
    }

    /** Redeems one unused code of the customer with the big customer's password: the callback gets the BCResponse bean. */
    public void verifyBCCode(int requestCode, String eid, String key, String uid,
                             ResponseCallback callback, ImageView loadingImg, AnimationDrawable loadingAnim) {
        enqueue(merchantApi.upgradeChances(eid, key, uid), requestCode, callback, loadingImg, loadingAnim);
    }

    /** A scanned customer's tickets of the event (see requestVerificationList). */
    public void queryTicketList(int requestCode, String eid, String uid, String type,
                                ResponseCallback callback, ImageView loadingImg, AnimationDrawable loadingAnim) {
        requestVerificationList(requestCode, eid, uid, type, callback, loadingImg, loadingAnim);
    }

    /** Redeems the customer's ticket: the event, the big customer's password, the customer, the ticket key (see requestApiWithParams). */
    public void verifyTicket(int requestCode, String eid, String key, String uid, String ticketKey,
                             ResponseCallback callback, ImageView loadingImg, AnimationDrawable loadingAnim) {
        // requestApiWithParams takes eid, key, uid and ticketKey in that order.
        requestApiWithParams(requestCode, eid, key, uid, ticketKey, callback, loadingImg, loadingAnim);
    }

    /** Redeems the customer's code with the big customer's password (see requestApiWithParams). */
    public void verifyCode(int requestCode, String eid, String uid, String password, String ticketKey,
                           ResponseCallback callback, ImageView loadingImg, AnimationDrawable loadingAnim) {
        // Reorders its arguments: password goes second, as the key, and uid third.
        requestApiWithParams(requestCode, eid, password, uid, ticketKey, callback, loadingImg, loadingAnim);
    }

    /** The merchant's brands of the big/small codes: the callback gets GuoGuangTemplate of RecordBrandItemData. */
    public void getBindCodeBrandList(int requestCode, String merchantId, String keyword, String brandNumber, int page, int pageSize,
                                     ResponseCallback callback) {
        enqueue(merchantApi.getBindCodeBrandList(merchantId, keyword, brandNumber, page, pageSize), requestCode, callback, null, null);
    }

    /** The merchant's suppliers of the big/small codes: the callback gets GuoGuangTemplate of SupplierData. */
    public void getSupplierList(int requestCode, String merchantId, String bindState, String keyword, int page, int pageSize,
                                ResponseCallback callback) {
        enqueue(merchantApi.getSupplierList(merchantId, bindState, keyword, page, pageSize), requestCode, callback, null, null);
    }

    /** The merchant's cabinets of the big/small codes: the callback gets GuoGuangTemplate of CabinetData. */
    public void getCabinetList(int requestCode, String merchantId, String keyword, String cabinetNumber, int page, int pageSize,
                               ResponseCallback callback) {
        enqueue(merchantApi.getCabinetList(merchantId, keyword, cabinetNumber, page, pageSize), requestCode, callback, null, null);
    }

    /** The merchant's categories of the big/small codes: the callback gets GuoGuangTemplate of CategoryData. */
    public void getCategoryList(int requestCode, String merchantId, String keyword, String categoryNumber, int page, int pageSize,
                                ResponseCallback callback) {
        // Same name as the older pickers' getCategoryList; the extra keyword, number and paging
        // arguments select this endpoint.
        enqueue(merchantApi.getCategoryList(merchantId, keyword, categoryNumber, page, pageSize), requestCode, callback, null, null);
    }

    /** One page of the big codes of a brand and supplier (cabinet, category, keyword, code optional): GuoGuangTemplate of BigCodeData. */
    public void getBigCodeList(int requestCode, String merchantId, String brandNumber, String factoryNumber, String cabinetNumber,
                               String categoryNumber, String keyword, String goodsNumber, int page, int pageSize,
                               ResponseCallback callback, ImageView loadingImg, AnimationDrawable loadingAnim) {
        // Seven strings: the brand and supplier search. The six-string overload below queries the
        // data center.
        enqueue(merchantApi.getCodeByIds(merchantId, brandNumber, factoryNumber, cabinetNumber, categoryNumber, keyword, goodsNumber, page, pageSize),
                requestCode, callback, loadingImg, loadingAnim);
    }

    /** One page of the data-center big codes (code, barcode, counter group, name, supplier): GuoGuangTemplate of DataCenterBigCodeData. */
    public void getBigCodeList(int requestCode, String merchantId, String code, String barcode, String itemGroup, String name,
                               String supplier, int page, int pageSize,
                               ResponseCallback callback, ImageView loadingImg, AnimationDrawable loadingAnim) {
        // Six strings: the data-center search, in a different bean from the seven-string form.
        enqueue(merchantApi.getCenterBigCodeList(merchantId, code, barcode, itemGroup, name, supplier, page, pageSize),
                requestCode, callback, loadingImg, loadingAnim);
    }

    /** One page of the products bound to a big code: GuoGuangTemplate of BigCodeBindGoodsData. */
    public void getBigCodeBindGoods(int requestCode, String merchantId, String goodsNumber, String keyword, String spex, int page, int pageSize,
                                    ResponseCallback callback, ImageView loadingImg, AnimationDrawable loadingAnim) {
        // Five strings: bind rows of a big code. The three-string overload below lists data-center
        // skus.
        enqueue(merchantApi.getBindGoodsByCodeNum(merchantId, goodsNumber, keyword, spex, page, pageSize), requestCode, callback, loadingImg, loadingAnim);
    }

    /** One page of the skus bound to a data-center big code: GuoGuangTemplate of DataCenterBigCodeBindGoodsData. */
    public void getBigCodeBindGoods(int requestCode, String merchantId, String bigCode, String keyword, int page, int pageSize,
                                    ResponseCallback callback, ImageView loadingImg, AnimationDrawable loadingAnim) {
        enqueue(merchantApi.getCenterBindGoodsByCodeNum(merchantId, bigCode, keyword, page, pageSize), requestCode, callback, loadingImg, loadingAnim);
    }

    /**
     * Unbinds the product of a bind row from its big code, for the merchant the session works as (the
     * row names no merchant): the callback gets the BindGoodsData bean.
     */
    public void unbindGoods(int requestCode, String bindId, String productId, String goodsNumber,
                            ResponseCallback callback, ImageView loadingImg, AnimationDrawable loadingAnim) {
        // Sends a null merchant, the code number and the product id, in that order.
        enqueue(merchantApi.unBindBigCode(null, goodsNumber, productId), requestCode, callback, loadingImg, loadingAnim);
    }

    /** Unbinds a sku from its data-center big code: the callback gets the BindGoodsData bean. */
    public void unbindGoods(int requestCode, String merchantId, String skuId,
                            ResponseCallback callback, ImageView loadingImg, AnimationDrawable loadingAnim) {
        // Two strings: unbinds a data-center sku instead of a product.
        enqueue(merchantApi.unBindCenterBigCode(merchantId, skuId), requestCode, callback, loadingImg, loadingAnim);
    }

    /** One page of the products a big code may be bound to: the BigCodeCouldBindGoodsData bean. */
    public void searchCouldBindGoods(int requestCode, String merchantId, String keyword, String publishState, int page, int pageSize,
                                     ResponseCallback callback, ImageView loadingImg, AnimationDrawable loadingAnim) {
        enqueue(merchantApi.getCouldBindGoodsList(merchantId, keyword, publishState, page, pageSize), requestCode, callback, loadingImg, loadingAnim);
    }

    /** Binds products to big codes (bindIds: JSON of {goodsNumber, productId}): the BindGoodsData bean. */
    public void bindGoods(int requestCode, String merchantId, String bindIds,
                          ResponseCallback callback, ImageView loadingImg, AnimationDrawable loadingAnim) {
        // bindIds is the whole JSON as one field.
        enqueue(merchantApi.batchBindProduct(merchantId, bindIds), requestCode, callback, loadingImg, loadingAnim);
    }

    /** One page of the products whose skus a data-center big code may be bound to: the BigCodeCouldBindGoodsData bean. */
    public void queryBindableGoods(int requestCode, String merchantId, String keyword, String publishState, int page, int pageSize,
                                   ResponseCallback callback, ImageView loadingImg, AnimationDrawable loadingAnim) {
        enqueue(merchantApi.getCenterCouldBindGoodsList(merchantId, keyword, publishState, page, pageSize), requestCode, callback, loadingImg, loadingAnim);
    }

    /** Binds skus to a data-center big code and counter group (bindIds: JSON of {skuId, bigId, cabinetNumber}): the BindGoodsData bean. */
    public void bindBigCode(int requestCode, String merchantId, String bindIds,
                            ResponseCallback callback, ImageView loadingImg, AnimationDrawable loadingAnim) {
        // bindIds is the whole JSON as one field.
        enqueue(merchantApi.bindCodeBySkuids(merchantId, bindIds), requestCode, callback, loadingImg, loadingAnim);
    }

    /** One page of the counter groups under parentCode ("" the top level): GuoGuangTemplate of DataCenterGroupData. */
    public void getDataCenterGroupList(int requestCode, String merchantId, String code, String name, String parentCode, int page, int pageSize,
                                       ResponseCallback callback, ImageView loadingImg, AnimationDrawable loadingAnim) {
        enqueue(merchantApi.getCenterGroupList(merchantId, code, name, parentCode, page, pageSize), requestCode, callback, loadingImg, loadingAnim);
    }

    /** Writes off the merchant's coupon by its number: the callback gets the Response bean. */
    public void verifyCoupon(int requestCode, String merchantId, String couponNo,
                             ResponseCallback callback, ImageView loadingImg, AnimationDrawable loadingAnim) {
        enqueue(merchantApi.couponUse(merchantId, couponNo), requestCode, callback, loadingImg, loadingAnim);
    }

    /** Writes off the merchant's data-center coupon by its number: the callback gets the Response bean. */
    public void verifyCouponByDataCenter(int requestCode, String merchantId, String couponNo,
                                         ResponseCallback callback, ImageView loadingImg, AnimationDrawable loadingAnim) {
        enqueue(merchantApi.couponUseDataCenter(merchantId, couponNo), requestCode, callback, loadingImg, loadingAnim);
    }

    /** Writes off the gift coupon of the order for its holder: the callback gets the Response bean. */
    public void verifyGiftCoupon(int requestCode, String merchantId, String orderNo, String userId,
                                 ResponseCallback callback, ImageView loadingImg, AnimationDrawable loadingAnim) {
        enqueue(merchantApi.giftCouponUse(merchantId, orderNo, userId), requestCode, callback, loadingImg, loadingAnim);
    }

    /** Writes off the data-center gift coupon of the order for its holder: the callback gets the Response bean. */
    public void verifyGiftCouponByDataCenter(int requestCode, String merchantId, String orderNo, String userId,
                                             ResponseCallback callback, ImageView loadingImg, AnimationDrawable loadingAnim) {
        enqueue(merchantApi.giftCouponUseDataCenter(merchantId, orderNo, userId), requestCode, callback, loadingImg, loadingAnim);
    }

    /** One page of the merchant's write-offs, newest first: the callback gets the CouponUseLogData bean. */
    public void getCouponUseLog(int requestCode, String merchantId, int page, int pageSize,
                                ResponseCallback callback, ImageView loadingImg, AnimationDrawable loadingAnim) {
        enqueue(merchantApi.couponUseLog(merchantId, page, pageSize), requestCode, callback, loadingImg, loadingAnim);
    }

    /** A store card by its number: the callback gets the CardDetailData bean. */
    public void queryCardDetail(int requestCode, String merchantId, String cardNumber,
                                ResponseCallback callback, ImageView loadingImg, AnimationDrawable loadingAnim) {
        enqueue(merchantApi.getCardDetail(merchantId, cardNumber), requestCode, callback, loadingImg, loadingAnim);
    }

    /** Redeems a store card by its number: the callback gets the Response bean. */
    public void useCard(int requestCode, String merchantId, String cardNumber,
                        ResponseCallback callback, ImageView loadingImg, AnimationDrawable loadingAnim) {
        enqueue(merchantApi.cardUse(merchantId, cardNumber), requestCode, callback, loadingImg, loadingAnim);
    }

    /** Uses the order's card code (flag "1") or confirms its pickup (flag "3") for the merchant: the Response bean. */
    public void useValidateCode(int requestCode, String merchantId, String orderId, String validateCode, String flag,
                                ResponseCallback callback) {
        // No loading indicator: the two nulls leave any indicator alone.
        enqueue(merchantApi.useValidateCode(merchantId, orderId, validateCode, flag), requestCode, callback, null, null);
    }

    /** The older verification tab's order search by code, for the merchant (see validateOrder). */
    public void validateMerchantOrder(int requestCode, String merchantId, String flag, String orderId, String mobile, String code,
                                      String spex, ResponseCallback callback, ImageView loadingImg, AnimationDrawable loadingAnim) {
        // The six-string validateMerchantOrder is the merchant's form; the five-string one above
        // is the housekeeper's. One extra leading string switches the endpoint.
        validateOrder(requestCode, merchantId, flag, orderId, mobile, code, spex, callback, loadingImg, loadingAnim);
    }

    /** The older verification tab's order search by code, for the housekeeper (see the five-string validateMerchantOrder). */
    public void validateAgentOrder(int requestCode, String flag, String orderId, String mobile, String code, String spex,
                                   ResponseCallback callback, ImageView loadingImg, AnimationDrawable loadingAnim) {
        // Calls the five-string housekeeper form, not the merchant form above.
        validateMerchantOrder(requestCode, flag, orderId, mobile, code, spex, callback, loadingImg, loadingAnim);
    }

    /** The housekeeper's form of useValidateCode: the Response bean. */
    public void confirmPickUp(int requestCode, String orderId, String validateCode, String flag, ResponseCallback callback) {
        enqueue(merchantApi.guanjiaUseValidateCode(orderId, validateCode, flag), requestCode, callback, null, null);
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

    /** The merchant's departments: the callback gets the DepartMentData bean. */
    public void getDepartmentList(int requestCode, String merchantId, ResponseCallback callback,
                                  ImageView loadingImg, AnimationDrawable loadingAnim) {
        enqueue(merchantApi.getDepartmentList(merchantId), requestCode, callback, loadingImg, loadingAnim);
    }

    /** One page of the purchase orders in an approval state: the callback gets the SearchOrderData bean. */
    public void getPurchasingOrderList(int requestCode, String merchantId, String keyword, String departmentId,
                                       String beginCreateTime, String endCreateTime, String approveState, int page, int pageSize,
                                       ResponseCallback callback, ImageView loadingImg, AnimationDrawable loadingAnim) {
        enqueue(merchantApi.getPurchasingOrderList(merchantId, keyword, departmentId, beginCreateTime, endCreateTime, approveState, page, pageSize),
                requestCode, callback, loadingImg, loadingAnim);
    }

    /** One purchase order: the callback gets the OrderDetailData bean. */
    public void requestPurchasingOrderDetail(int requestCode, String merchantId, String orderId, ResponseCallback callback,
                                             ImageView loadingImg, AnimationDrawable loadingAnim) {
        enqueue(merchantApi.getPurchasingDetail(merchantId, orderId), requestCode, callback, loadingImg, loadingAnim);
    }

    /** Approves ("1") or rejects ("2") a purchase order: the callback gets the OrderDetailData bean. */
    public void auditPurchasingOrder(int requestCode, String merchantId, String orderId, String approveState, String approveReason,
                                     String approveRemark, ResponseCallback callback, ImageView loadingImg, AnimationDrawable loadingAnim) {
        enqueue(merchantApi.approvePurchasing(merchantId, orderId, approveState, approveReason, approveRemark),
                requestCode, callback, loadingImg, loadingAnim);
    }

    /** One page of the users of a type and department with their wallets: the callback gets the RechargeData bean. */
    public void getRechargeList(int requestCode, String merchantId, String userType, String departmentId, String keyword,
                                int page, int pageSize, ResponseCallback callback, ImageView loadingImg, AnimationDrawable loadingAnim) {
        enqueue(merchantApi.getUserListByDepartmentId(merchantId, userType, departmentId, keyword, page, pageSize),
                requestCode, callback, loadingImg, loadingAnim);
    }

    /**
     * Recharges (or, with a negative amount, debits) a user's wallet; the pay type goes in the form's
     * password field, as net/RequestClient names it: the callback gets the RechargeData bean.
     */
    public void adminUserRecharge(int requestCode, String merchantId, String userId, String money, String payType,
                                  ResponseCallback callback, ImageView loadingImg, AnimationDrawable loadingAnim) {
        // payType is passed as rechargeAdd's fourth argument.
        enqueue(merchantApi.rechargeAdd(merchantId, userId, money, payType), requestCode, callback, loadingImg, loadingAnim);
    }

    /** One page of a user's wallet log: the callback gets the AccountLogData bean. */
    public void requestAccountLog(int requestCode, String merchantId, String userId, int page, int pageSize,
                                  ResponseCallback callback, ImageView loadingImg, AnimationDrawable loadingAnim) {
        enqueue(merchantApi.getAccountLogList(merchantId, userId, page, pageSize), requestCode, callback, loadingImg, loadingAnim);
    }

    /** One page of a live room's chats in the order {@code sort}: the callback gets the AlivcRoomChatsData bean. */
    public void requestRoomChats(int requestCode, String type, String roomId, String sort, int page, int pageSize,
                                 ResponseCallback callback, ImageView loadingImg, AnimationDrawable loadingAnim) {
        enqueue(merchantApi.getLiveroomChatsList(type, roomId, sort, page, pageSize), requestCode, callback, loadingImg, loadingAnim);
    }

    /** A live room's banned users: the callback gets the AlivcBannerUsers bean. */
    public void requestBanInfo(int requestCode, String type, String roomId,
                               ResponseCallback callback, ImageView loadingImg, AnimationDrawable loadingAnim) {
        enqueue(merchantApi.getBannedUsers(type, roomId), requestCode, callback, loadingImg, loadingAnim);
    }

    /** Bans ({@code type} "ban") or unbans ("unban") a user of a live room: the callback gets the AlivcTempData bean. */
    public void requestBanAction(int requestCode, String type, String roomId, String uid, String nickname,
                                 ResponseCallback callback, ImageView loadingImg, AnimationDrawable loadingAnim) {
        enqueue(merchantApi.bannedChats(type, roomId, uid, nickname), requestCode, callback, loadingImg, loadingAnim);
    }

    /** The share wording of {@code type}: the callback gets the Template bean with ShareTextData. */
    public void getShareText(int requestCode, String type, ResponseCallback callback, ImageView loadingImg, AnimationDrawable loadingAnim) {
        enqueue(merchantApi.getShareTextData(type), requestCode, callback, loadingImg, loadingAnim);
    }

    /** A short link for the Base64 long {@code url}, signed by the caller: the callback gets the Response bean. */
    public void getShortLink(int requestCode, ResponseCallback callback, String desc, String clientId, String url, String sign,
                             String timestamp, ImageView loadingImg, AnimationDrawable loadingAnim) {
        // The order differs from this method's parameters: url first, then desc, clientId, sign
        // and timestamp.
        enqueue(merchantApi.getShortUrlData(url, desc, clientId, sign, timestamp), requestCode, callback, loadingImg, loadingAnim);
    }

    /** A booking activity of the merchant with its pictures and sign-up picture ("|"-joined uploaded ids): the callback gets the Response bean. */
    public void createActivity(int requestCode, ResponseCallback callback, String merchantId, String title, String imageUrls, String btnImageUrl) {
        enqueue(merchantApi.addActivities(merchantId, title, imageUrls, btnImageUrl), requestCode, callback, null, null);
    }

    /** One page of the housekeeper's articles of the publish state ("Y", "N"): the callback gets the AdvertorialData bean. */
    public void getMyAdvertorialList(int requestCode, String publishState, String page, String pageLimit,
                                     ResponseCallback callback, ImageView loadingImg, AnimationDrawable loadingAnim) {
        enqueue(merchantApi.getMyAdvertorialList(publishState, page, pageLimit), requestCode, callback, loadingImg, loadingAnim);
    }

    /** One article with its blocks of pictures and text and its products: the callback gets the AdvetorialDetailData bean. */
    public void getArticleDetail(int requestCode, String id, ResponseCallback callback, ImageView loadingImg, AnimationDrawable loadingAnim) {
        enqueue(merchantApi.getMyAdvertorialDetail(id), requestCode, callback, loadingImg, loadingAnim);
    }

    /** The article editor's name for {@link #getArticleDetail}. */
    public void requestAdvertorialDetail(int requestCode, String id, ResponseCallback callback, ImageView loadingImg, AnimationDrawable loadingAnim) {
        getArticleDetail(requestCode, id, callback, loadingImg, loadingAnim);
    }

    /** Adds an article: its cover (an uploaded picture's id), its blocks and products as JSON: the callback gets the Response bean. */
    public void submitArticle(int requestCode, String title, String coverFileId, String imageList, String products,
                              ResponseCallback callback, ImageView loadingImg, AnimationDrawable loadingAnim) {
        enqueue(merchantApi.addAdvertorial(title, coverFileId, imageList, products), requestCode, callback, loadingImg, loadingAnim);
    }
    // ---- ordering for a member (AddOrderActivity, AddOrderChooseGoodsActivity, UpdateAddOrderIdCardInfoActivity):
    // the housekeeper's form posts of net/RequestClient ----

    public static final String GUANJIA_PATH = "/bServerApi/guanjia/";
    /**
     * Regions are served under mobileServerApi, unlike the other paths here.
     */
    public static final String REGION_PATH = "/mobileServerApi/server/";

    /** The regions under parentId: the callback gets the Regions bean, the list under children. */
    public void requestRegions(int requestCode, ResponseCallback callback, String parentId, ImageView loadingImg, AnimationDrawable loadingAnim) {
        enqueue(merchantApi.regionsForm(REGION_PATH + "getChildrenByParentId.jsx", form("parentId", parentId)), requestCode, callback, loadingImg, loadingAnim);
    }

    /** The regions from the top down to regionId: the callback gets the Regions bean, the path under children. */
    public void requestRegionDetail(int requestCode, ResponseCallback callback, String regionId, ImageView loadingImg, AnimationDrawable loadingAnim) {
        enqueue(merchantApi.regionsForm(REGION_PATH + "getRegionPathById.jsx", form("regionId", regionId)), requestCode, callback, loadingImg, loadingAnim);
    }

    /** One page of the housekeeper's members whose name, mobile or user id matches the keyword (see queryUsers). */
    public void requestUsers(int requestCode, int page, int pageSize, String keyword, ResponseCallback callback,
                             ImageView loadingImg, AnimationDrawable loadingAnim) {
        // The int-first overload is the housekeeper's search; the merchantId-first requestUsers is
        // the merchant's.
        queryUsers(requestCode, page, pageSize, keyword, callback, loadingImg, loadingAnim);
    }

    /** Adds an address for the member: the callback gets the Response bean with the new addressId. */
    public void addAddress(int requestCode, ResponseCallback callback, String buyerUserId, String regionId, String address, String userName,
                           String mobile, String idCardName, String idCardNum, String isDefault, String phone, String postalCode,
                           String idCardFrontPic, String idCardBackPic, ImageView loadingImg, AnimationDrawable loadingAnim) {
        // addAddress and modifyIdCardInfo post to the same saveAddress.jsx. Only this one sends
        // isDefault, and only modifyIdCardInfo sends addressId.
        enqueue(merchantApi.responseForm(GUANJIA_PATH + "saveAddress.jsx", form("buyerUserId", buyerUserId, "regionId", regionId,
                "address", address, "userName", userName, "postalCode", postalCode, "mobile", mobile, "phone", phone, "idCardName", idCardName,
                "idCardNum", idCardNum, "idCardFrontPic", idCardFrontPic, "idCardBackPic", idCardBackPic, "isDefault", isDefault)),
                requestCode, callback, loadingImg, loadingAnim);
    }

    /** Saves the member's address addressId with its ID card name, number and pictures: the callback gets the Response bean. */
    public void modifyIdCardInfo(int requestCode, ResponseCallback callback, String buyerUserId, String addressId, String regionId, String address,
                                 String userName, String postalCode, String mobile, String phone, String idCardName, String idCardNum,
                                 String idCardFrontPic, String idCardBackPic, ImageView loadingImg, AnimationDrawable loadingAnim) {
        enqueue(merchantApi.responseForm(GUANJIA_PATH + "saveAddress.jsx", form("buyerUserId", buyerUserId, "addressId", addressId,
                "regionId", regionId, "address", address, "userName", userName, "postalCode", postalCode, "mobile", mobile, "phone", phone,
                "idCardName", idCardName, "idCardNum", idCardNum, "idCardFrontPic", idCardFrontPic, "idCardBackPic", idCardBackPic)),
                requestCode, callback, loadingImg, loadingAnim);
    }

    /** The member's invoices and the one chosen: the callback gets the Invoices bean. */
    public void requestAddresses(int requestCode, ResponseCallback callback, String userId, ImageView loadingImg, AnimationDrawable loadingAnim) {
        // Despite the name, this lists invoices and the one chosen.
        enqueue(merchantApi.invoicesForm(GUANJIA_PATH + "invoice/InvoiceList.jsx", form("userId", userId)), requestCode, callback, loadingImg, loadingAnim);
    }

    /** The invoice form's fields after userId (and the invoice's id when it has one). */
    public static java.util.Map<String, String> invoiceFields(String userId, String id, String invoiceTitle, String invoiceContent,
                                                             String invoiceTitleType, String invoiceUserName, String invoicePhone,
                                                             String invoiceCertificate, String invoiceTypeKey, String invoiceTaxCode,
                                                             String invoiceAddress, String invoiceBank, String invoiceAccount) {
        // A null id, as addInvoice passes, leaves the id field out.
        return form("userId", userId, "id", id, "invoiceTitle", invoiceTitle, "invoiceContent", invoiceContent, "invoiceTitleType", invoiceTitleType,
                "invoiceUserName", invoiceUserName, "invoicePhone", invoicePhone, "invoiceCertificate", invoiceCertificate,
                "invoiceTypeKey", invoiceTypeKey, "invoiceTaxCode", invoiceTaxCode, "invoiceAddress", invoiceAddress,
                "invoiceBank", invoiceBank, "invoiceAccount", invoiceAccount);
    }

    /** Adds an invoice for the member: the callback gets the Response bean. */
    public void addInvoice(int requestCode, ResponseCallback callback, String userId, String invoiceTitle, String invoiceContent,
                           String invoiceTitleType, String invoiceUserName, String invoicePhone, String invoiceCertificate,
                           String invoiceTypeKey, String invoiceTaxCode, String invoiceAddress, String invoiceBank, String invoiceAccount) {
        enqueue(merchantApi.responseForm(GUANJIA_PATH + "invoice/addInvoice.jsx", invoiceFields(userId, null, invoiceTitle, invoiceContent,
                invoiceTitleType, invoiceUserName, invoicePhone, invoiceCertificate, invoiceTypeKey, invoiceTaxCode, invoiceAddress,
                invoiceBank, invoiceAccount)), requestCode, callback, null, null);
    }

    /** Changes the member's invoice id: the callback gets the Response bean. */
    public void editInvoice(int requestCode, ResponseCallback callback, String userId, String id, String invoiceTitle, String invoiceContent,
                            String invoiceTitleType, String invoiceUserName, String invoicePhone, String invoiceCertificate,
                            String invoiceTypeKey, String invoiceTaxCode, String invoiceAddress, String invoiceBank, String invoiceAccount) {
        enqueue(merchantApi.responseForm(GUANJIA_PATH + "invoice/updateInvoice.jsx", invoiceFields(userId, id, invoiceTitle, invoiceContent,
                invoiceTitleType, invoiceUserName, invoicePhone, invoiceCertificate, invoiceTypeKey, invoiceTaxCode, invoiceAddress,
                invoiceBank, invoiceAccount)), requestCode, callback, null, null);
    }

    /** Deletes the member's invoice id: the callback gets the Response bean. */
    public void deleteInvoiceItem(int requestCode, ResponseCallback callback, String userId, String id) {
        enqueue(merchantApi.responseForm(GUANJIA_PATH + "invoice/deleteInvoice.jsx", form("userId", userId, "id", id)), requestCode, callback, null, null);
    }

    /** Makes invoice id ("none": no invoice) the member's choice: the callback gets the Response bean. */
    public void saveInvoiceAddress(int requestCode, ResponseCallback callback, String userId, String id) {
        enqueue(merchantApi.responseForm(GUANJIA_PATH + "invoice/saveInvoice.jsx", form("userId", userId, "id", id)), requestCode, callback, null, null);
    }

    /** The cart form's reply: the member's cart as the callback's CartData bean. */
    public void cart(String path, java.util.Map<String, String> fields, int requestCode, ResponseCallback callback,
                     ImageView loadingImg, AnimationDrawable loadingAnim) {
        // path names a file under /bServerApi/guanjia/cart/: "getCart.jsx" gives
        // "/bServerApi/guanjia/cart/getCart.jsx".
        enqueue(merchantApi.cartForm(GUANJIA_PATH + "cart/" + path, fields), requestCode, callback, loadingImg, loadingAnim);
    }

    /** The member's cart for the address, pictures of size spec. */
    public void requestCart(int requestCode, ResponseCallback callback, String buyerUserId, String addressId, String spec,
                            ImageView loadingImg, AnimationDrawable loadingAnim) {
        cart("getCart.jsx", form("buyerUserId", buyerUserId, "addressId", addressId, "spec", spec), requestCode, callback, loadingImg, loadingAnim);
    }

    /** Puts amount of the product's sku into the member's cart. */
    public void addToCart(int requestCode, ResponseCallback callback, String buyerUserId, String productId, String skuId, int buyAmount,
                          ImageView loadingImg, AnimationDrawable loadingAnim) {
        // buyAmount goes as a decimal string: 2 becomes "2".
        cart("addToCart.jsx", form("buyerUserId", buyerUserId, "productId", productId, "skuId", skuId, "buyAmount", String.valueOf(buyAmount)),
                requestCode, callback, loadingImg, loadingAnim);
    }

    /** Sets the amount of one item of the member's cart. */
    public void updateGoodsNum(int requestCode, ResponseCallback callback, String buyerUserId, String addressId, String cartId, String itemId,
                               int toNumber, ImageView loadingImg, AnimationDrawable loadingAnim) {
        // toNumber is the new amount, not a change: 3 sets the item to 3.
        cart("changeAmount.jsx", form("buyerUserId", buyerUserId, "addressId", addressId, "cartId", cartId, "itemId", itemId,
                "toNumber", String.valueOf(toNumber)), requestCode, callback, loadingImg, loadingAnim);
    }

    /** Checks ("T") or unchecks ("F") one item of the member's cart. */
    public void selectGoods(int requestCode, ResponseCallback callback, String buyerUserId, String addressId, String cartId, String itemId,
                            String checked, ImageView loadingImg, AnimationDrawable loadingAnim) {
        cart("setItemChecked.jsx", form("buyerUserId", buyerUserId, "addressId", addressId, "cartId", cartId, "itemId", itemId,
                "checked", checked), requestCode, callback, loadingImg, loadingAnim);
    }

    /** Checks ("T") or unchecks ("F") every item of the member's cart. */
    public void selectAllGoods(int requestCode, ResponseCallback callback, String buyerUserId, String addressId, String checked,
                               ImageView loadingImg, AnimationDrawable loadingAnim) {
        cart("checkAll.jsx", form("buyerUserId", buyerUserId, "addressId", addressId, "checked", checked), requestCode, callback, loadingImg, loadingAnim);
    }

    /** Removes the items (a JSON array of BuyItem) from the member's cart. */
    public void deleteGoods(int requestCode, ResponseCallback callback, String buyerUserId, String addressId, String items,
                            ImageView loadingImg, AnimationDrawable loadingAnim) {
        cart("removeItems.jsx", form("buyerUserId", buyerUserId, "addressId", addressId, "items", items), requestCode, callback, loadingImg, loadingAnim);
    }

    /** Orders the checked items of the member's cart, one order a merchant: the callback gets the AddOrderData bean. */
    public void submitOrder(int requestCode, ResponseCallback callback, String buyerUserId, String addressId, String memo,
                            String selectedPaymentId, String selectedPayInterfaceId, String selectedOcPayments, String invoiceId,
                            String selectedPayAndDeliveryRule, String idCard, String idCardFrontPic, String idCardBackPic,
                            ImageView loadingImg, AnimationDrawable loadingAnim) {
        // The path is fixed by addOrderForm. As with every form, null fields are left out.
        enqueue(merchantApi.addOrderForm(form("buyerUserId", buyerUserId, "addressId", addressId, "memo", memo,
                "selectedPaymentId", selectedPaymentId, "selectedPayInterfaceId", selectedPayInterfaceId, "selectedOcPayments", selectedOcPayments,
                "invoiceId", invoiceId, "selectedPayAndDeliveryRule", selectedPayAndDeliveryRule, "idCard", idCard,
                "idCardFrontPic", idCardFrontPic, "idCardBackPic", idCardBackPic)), requestCode, callback, loadingImg, loadingAnim);
    }

    /** The products on sale in a category (see findAdvertorialCateProducts). */
    public void queryCateProducts(int requestCode, String columnId, String keyword, int page, int pageSize,
                                  ResponseCallback callback, ImageView loadingImg, AnimationDrawable loadingAnim) {
        findAdvertorialCateProducts(requestCode, columnId, keyword, page, pageSize, callback, loadingImg, loadingAnim);
    }

    /** The housekeeper's upload of up to five pictures (see uploadImages). */
    public void uploadPics(int requestCode, ResponseCallback callback, String url, File file1, File file2, File file3, File file4,
                           File file5, String spex, ImageView loadingImg, AnimationDrawable loadingAnim) {
        // Same call as the housekeeper's five-picture uploadImages, with no merchant part.
        uploadImages(requestCode, callback, url, file1, file2, file3, file4, file5, spex, loadingImg, loadingAnim);
    }
}
