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

    /** A scanned customer's codes of the event (type "1" unused, "2" used, "0" all): the callback gets the BCVerificationListData bean. */
    public void requestVerificationList(int requestCode, String eid, String uid, String type,
                                        ResponseCallback callback, ImageView loadingImg, AnimationDrawable loadingAnim) {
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
        requestApiWithParams(requestCode, eid, key, uid, ticketKey, callback, loadingImg, loadingAnim);
    }

    /** Redeems the customer's code with the big customer's password (see requestApiWithParams). */
    public void verifyCode(int requestCode, String eid, String uid, String password, String ticketKey,
                           ResponseCallback callback, ImageView loadingImg, AnimationDrawable loadingAnim) {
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
        enqueue(merchantApi.getCategoryList(merchantId, keyword, categoryNumber, page, pageSize), requestCode, callback, null, null);
    }

    /** One page of the big codes of a brand and supplier (cabinet, category, keyword, code optional): GuoGuangTemplate of BigCodeData. */
    public void getBigCodeList(int requestCode, String merchantId, String brandNumber, String factoryNumber, String cabinetNumber,
                               String categoryNumber, String keyword, String goodsNumber, int page, int pageSize,
                               ResponseCallback callback, ImageView loadingImg, AnimationDrawable loadingAnim) {
        enqueue(merchantApi.getCodeByIds(merchantId, brandNumber, factoryNumber, cabinetNumber, categoryNumber, keyword, goodsNumber, page, pageSize),
                requestCode, callback, loadingImg, loadingAnim);
    }

    /** One page of the data-center big codes (code, barcode, counter group, name, supplier): GuoGuangTemplate of DataCenterBigCodeData. */
    public void getBigCodeList(int requestCode, String merchantId, String code, String barcode, String itemGroup, String name,
                               String supplier, int page, int pageSize,
                               ResponseCallback callback, ImageView loadingImg, AnimationDrawable loadingAnim) {
        enqueue(merchantApi.getCenterBigCodeList(merchantId, code, barcode, itemGroup, name, supplier, page, pageSize),
                requestCode, callback, loadingImg, loadingAnim);
    }

    /** One page of the products bound to a big code: GuoGuangTemplate of BigCodeBindGoodsData. */
    public void getBigCodeBindGoods(int requestCode, String merchantId, String goodsNumber, String keyword, String spex, int page, int pageSize,
                                    ResponseCallback callback, ImageView loadingImg, AnimationDrawable loadingAnim) {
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
        enqueue(merchantApi.unBindBigCode(null, goodsNumber, productId), requestCode, callback, loadingImg, loadingAnim);
    }

    /** Unbinds a sku from its data-center big code: the callback gets the BindGoodsData bean. */
    public void unbindGoods(int requestCode, String merchantId, String skuId,
                            ResponseCallback callback, ImageView loadingImg, AnimationDrawable loadingAnim) {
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
        enqueue(merchantApi.useValidateCode(merchantId, orderId, validateCode, flag), requestCode, callback, null, null);
    }

    /** The housekeeper's form of useValidateCode: the Response bean. */
    public void confirmPickUp(int requestCode, String orderId, String validateCode, String flag, ResponseCallback callback) {
        enqueue(merchantApi.guanjiaUseValidateCode(orderId, validateCode, flag), requestCode, callback, null, null);
    }
}
