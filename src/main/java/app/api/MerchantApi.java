package app.api;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import com.renreren.merchant.bean.Response;
import com.renreren.merchant.bean.bigcustomers.BCResponse;
import com.renreren.merchant.bean.bigcustomers.BCVerificationListData;
import com.renreren.merchant.bean.guoguang.BigCodeBindGoodsData;
import com.renreren.merchant.bean.guoguang.BigCodeCouldBindGoodsData;
import com.renreren.merchant.bean.guoguang.BigCodeData;
import com.renreren.merchant.bean.guoguang.BindGoodsData;
import com.renreren.merchant.bean.guoguang.CabinetData;
import com.renreren.merchant.bean.guoguang.CategoryData;
import com.renreren.merchant.bean.guoguang.DataCenterBigCodeBindGoodsData;
import com.renreren.merchant.bean.guoguang.DataCenterBigCodeData;
import com.renreren.merchant.bean.guoguang.DataCenterGroupData;
import com.renreren.merchant.bean.guoguang.GuoGuangTemplate;
import com.renreren.merchant.bean.guoguang.RecordBrandItemData;
import com.renreren.merchant.bean.guoguang.SupplierData;
import com.renreren.merchant.bean.letter.MessageDetailData;
import com.renreren.merchant.bean.letter.RecordData;
import com.renreren.merchant.bean.letter.UsersData;
import com.renreren.merchant.bean.merchant.ItemOfMerchantList;
import com.renreren.merchant.bean.order.CardDetailData;
import com.renreren.merchant.bean.person.Login;
import com.renreren.merchant.bean.template.AddProductResponse;
import com.renreren.merchant.bean.template.CouponUseLogData;
import com.renreren.merchant.bean.template.GetCatBrandsResponse;
import com.renreren.merchant.bean.template.UploadImagesResponse;

import retrofit2.http.POST;

public interface MerchantApi {

    /**
     * 触发接口 /api 使用请求体传参数
     */
    @POST(ServerUrls.API_PREFIX)
    retrofit2.Call<ResponseBody> postRequest(@retrofit2.http.Body RequestBody requestBodyData);

    /**
     * 获取DKH凭证key
     */
    @retrofit2.http.FormUrlEncoded
    @POST(ServerUrls.MERCHANT_INFO_ENCRYPTION_PATH)
    retrofit2.Call<Login> encryptMerchantInfo(@retrofit2.http.Field("merchantName") String merchantName, @retrofit2.http.Field("key") String key);//获取key值

    /**
     * 凭证列表
     */
    @retrofit2.http.FormUrlEncoded
    @POST(ServerUrls.CHANCES_LIST_PATH)
    retrofit2.Call<BCVerificationListData> listChances(@retrofit2.http.Field("eid") String eid, @retrofit2.http.Field("uid") String uid, @retrofit2.http.Field("type") String type);

    /**
     * 修改凭证状态
     */
    @retrofit2.http.FormUrlEncoded
    @POST(ServerUrls.UPCHANCES_KEY_PATH)
    retrofit2.Call<BCResponse> upgradeChancesKey(@retrofit2.http.Field("eid") String eid, @retrofit2.http.Field("key") String key, @retrofit2.http.Field("uid") String uid, @retrofit2.http.Field("ticketkey") String ticketKey);

    /**
     * Sends one message to many users; userIds is passed through as a single string.
     */
    @retrofit2.http.FormUrlEncoded
    @POST(ServerUrls.ADD_LETTER_TO_USERS_PATH)
    retrofit2.Call<Response> addLetterToUsers(@retrofit2.http.Field("m") String merchantId, @retrofit2.http.Field("title") String title, @retrofit2.http.Field("content") String content, @retrofit2.http.Field("userIds") String userIds);


    /**
     * Paged letter list; the values of page and page_size are passed through unchanged.
     */
    @retrofit2.http.FormUrlEncoded
    @POST(ServerUrls.LETTER_LIST_PATH)
    retrofit2.Call<RecordData> listLetters(@retrofit2.http.Field("m") String merchantId, @retrofit2.http.Field("listType") String listType, @retrofit2.http.Field("page") int page, @retrofit2.http.Field("page_size") int pageSize);

    /**
     * Searches users by keyword for the letter recipients list; paging works as for listLetters.
     */
    @retrofit2.http.FormUrlEncoded
    @POST(ServerUrls.SEARCH_USERS_PATH)
    retrofit2.Call<UsersData> searchUsers(@retrofit2.http.Field("m") String merchantId, @retrofit2.http.Field("keyword") String keyword,
                                  @retrofit2.http.Field("page") int page, @retrofit2.http.Field("page_size") int pageSize);


    /**
     * Fetches one letter by the id given in messId.
     */
    @retrofit2.http.FormUrlEncoded
    @POST(ServerUrls.LETTER_DETAIL_PATH)
    retrofit2.Call<MessageDetailData> getLetterDetail(@retrofit2.http.Field("m") String merchantId, @retrofit2.http.Field("messId") String messId);

    /** 商品：商品详情（旧版商品表单） */
    @retrofit2.http.FormUrlEncoded
    @POST("/bServerApi/handler/product/getProduct.jsx")
    retrofit2.Call<AddProductResponse> getProduct(@retrofit2.http.Field("m") String merchantId, @retrofit2.http.Field("productId") String productId);

    /** 商品：新商品id */
    @retrofit2.http.FormUrlEncoded
    @POST("/bServerApi/handler/product/getProductNewId.jsx")
    retrofit2.Call<AddProductResponse> getNewProductId(@retrofit2.http.Field("m") String merchantId);

    /** 商品：分类下的品牌 */
    @retrofit2.http.FormUrlEncoded
    @POST("/bServerApi/handler/product/getCatBrands.jsx")
    retrofit2.Call<GetCatBrandsResponse> getCatBrands(@retrofit2.http.Field("catId") String catId, @retrofit2.http.Field("m") String merchantId);

    /** 商品：添加，字段见 ApiClient.PRODUCT_FIELDS */
    @retrofit2.http.FormUrlEncoded
    @POST("/bServerApi/handler/product/addProduct.jsx")
    retrofit2.Call<AddProductResponse> addProduct(@retrofit2.http.FieldMap java.util.Map<String, String> fields);

    /** 商品：修改，字段见 ApiClient.PRODUCT_FIELDS */
    @retrofit2.http.FormUrlEncoded
    @POST("/bServerApi/handler/product/updateProduct.jsx")
    retrofit2.Call<AddProductResponse> updateProduct(@retrofit2.http.FieldMap java.util.Map<String, String> fields);

    /** 商品：上传图片（multipart） */
    @retrofit2.http.Multipart
    @POST
    retrofit2.Call<UploadImagesResponse> uploadPics(@retrofit2.http.Url String url, @retrofit2.http.Part java.util.List<okhttp3.MultipartBody.Part> parts);

    /** 商家：账号的商家列表（旧版页面） */
    @retrofit2.http.FormUrlEncoded
    @POST("/bLoginApi/handler/merchant/getMyMerchantList.jsx")
    retrofit2.Call<ItemOfMerchantList> getMerchantList(@retrofit2.http.Field("keyword") String keyword, @retrofit2.http.Field("page") int page, @retrofit2.http.Field("limit") int limit);

    // ---- the older big-code, data-center, big-customer, coupon and store-card screens ----

    /** 大小码：品牌 */
    @retrofit2.http.FormUrlEncoded
    @POST("/bServerApi/handler/guoguang/getAllBrandList.jsx")
    retrofit2.Call<GuoGuangTemplate<RecordBrandItemData>> getBindCodeBrandList(@retrofit2.http.Field("m") String m, @retrofit2.http.Field("keyword") String keyword, @retrofit2.http.Field("brandNumber") String brandNumber, @retrofit2.http.Field("page") int page, @retrofit2.http.Field("page_size") int pageSize);

    /** 大小码：供应商 */
    @retrofit2.http.FormUrlEncoded
    @POST("/bServerApi/handler/guoguang/getSupplierList.jsx")
    retrofit2.Call<GuoGuangTemplate<SupplierData>> getSupplierList(@retrofit2.http.Field("m") String m, @retrofit2.http.Field("bindState") String bindState, @retrofit2.http.Field("keyword") String keyword, @retrofit2.http.Field("page") int page, @retrofit2.http.Field("page_size") int pageSize);

    /** 大小码：柜组 */
    @retrofit2.http.FormUrlEncoded
    @POST("/bServerApi/handler/guoguang/getCabinetList.jsx")
    retrofit2.Call<GuoGuangTemplate<CabinetData>> getCabinetList(@retrofit2.http.Field("m") String m, @retrofit2.http.Field("keyword") String keyword, @retrofit2.http.Field("cabinetNumber") String cabinetNumber, @retrofit2.http.Field("page") int page, @retrofit2.http.Field("page_size") int pageSize);

    /** 大小码：类别 */
    @retrofit2.http.FormUrlEncoded
    @POST("/bServerApi/handler/guoguang/getCategoryList.jsx")
    retrofit2.Call<GuoGuangTemplate<CategoryData>> getCategoryList(@retrofit2.http.Field("m") String m, @retrofit2.http.Field("keyword") String keyword, @retrofit2.http.Field("categoryNumber") String categoryNumber, @retrofit2.http.Field("page") int page, @retrofit2.http.Field("page_size") int pageSize);

    /** 大小码：大码列表 */
    @retrofit2.http.FormUrlEncoded
    @POST("/bServerApi/handler/guoguang/searchGoods.jsx")
    retrofit2.Call<GuoGuangTemplate<BigCodeData>> getCodeByIds(@retrofit2.http.Field("m") String m, @retrofit2.http.Field("brandNumber") String brandNumber, @retrofit2.http.Field("factoryNumber") String factoryNumber, @retrofit2.http.Field("cabinetNumber") String cabinetNumber, @retrofit2.http.Field("categoryNumber") String categoryNumber, @retrofit2.http.Field("keyword") String keyword, @retrofit2.http.Field("goodsNumber") String goodsNumber, @retrofit2.http.Field("page") int page, @retrofit2.http.Field("page_size") int pageSize);

    /** 大小码：大码绑定的商品 */
    @retrofit2.http.FormUrlEncoded
    @POST("/bServerApi/handler/guoguang/getBindByGoodsNumber.jsx")
    retrofit2.Call<GuoGuangTemplate<BigCodeBindGoodsData>> getBindGoodsByCodeNum(@retrofit2.http.Field("m") String m, @retrofit2.http.Field("goodsNumber") String goodsNumber, @retrofit2.http.Field("keyword") String keyword, @retrofit2.http.Field("spex") String spex, @retrofit2.http.Field("page") int page, @retrofit2.http.Field("page_size") int pageSize);

    /** 大小码：解绑商品（m 为空时是会话的商家） */
    @retrofit2.http.FormUrlEncoded
    @POST("/bServerApi/handler/guoguang/unbindProduct.jsx")
    retrofit2.Call<BindGoodsData> unBindBigCode(@retrofit2.http.Field("m") String m, @retrofit2.http.Field("goodsNumber") String goodsNumber, @retrofit2.http.Field("productId") String productId);

    /** 大小码：可绑定的商品 */
    @retrofit2.http.FormUrlEncoded
    @POST("/bServerApi/handler/guoguang/searchProduct.jsx")
    retrofit2.Call<BigCodeCouldBindGoodsData> getCouldBindGoodsList(@retrofit2.http.Field("m") String m, @retrofit2.http.Field("keyword") String keyword, @retrofit2.http.Field("publishState") String publishState, @retrofit2.http.Field("page") int page, @retrofit2.http.Field("page_size") int pageSize);

    /** 大小码：批量绑定商品，bindIds 为 [{goodsNumber, productId}] */
    @retrofit2.http.FormUrlEncoded
    @POST("/bServerApi/handler/guoguang/batchBindProduct.jsx")
    retrofit2.Call<BindGoodsData> batchBindProduct(@retrofit2.http.Field("m") String m, @retrofit2.http.Field("bindIds") String bindIds);

    /** 数据中心：大码列表 */
    @retrofit2.http.FormUrlEncoded
    @POST("/bServerApi/handler/dataCenter/getBigCodeList.jsx")
    retrofit2.Call<GuoGuangTemplate<DataCenterBigCodeData>> getCenterBigCodeList(@retrofit2.http.Field("m") String m, @retrofit2.http.Field("code") String code, @retrofit2.http.Field("barcode") String barcode, @retrofit2.http.Field("item_group") String itemGroup, @retrofit2.http.Field("name") String name, @retrofit2.http.Field("supplier") String supplier, @retrofit2.http.Field("page") int page, @retrofit2.http.Field("page_size") int pageSize);

    /** 数据中心：大码绑定的SKU */
    @retrofit2.http.FormUrlEncoded
    @POST("/bServerApi/handler/dataCenter/getBindByBigCode.jsx")
    retrofit2.Call<GuoGuangTemplate<DataCenterBigCodeBindGoodsData>> getCenterBindGoodsByCodeNum(@retrofit2.http.Field("m") String m, @retrofit2.http.Field("bigCode") String bigCode, @retrofit2.http.Field("keyword") String keyword, @retrofit2.http.Field("page") int page, @retrofit2.http.Field("page_size") int pageSize);

    /** 数据中心：解绑SKU */
    @retrofit2.http.FormUrlEncoded
    @POST("/bServerApi/handler/dataCenter/SkuUnBind.jsx")
    retrofit2.Call<BindGoodsData> unBindCenterBigCode(@retrofit2.http.Field("m") String m, @retrofit2.http.Field("skuId") String skuId);

    /** 数据中心：可绑定的商品 */
    @retrofit2.http.FormUrlEncoded
    @POST("/bServerApi/handler/dataCenter/searchProduct.jsx")
    retrofit2.Call<BigCodeCouldBindGoodsData> getCenterCouldBindGoodsList(@retrofit2.http.Field("m") String m, @retrofit2.http.Field("keyword") String keyword, @retrofit2.http.Field("publishState") String publishState, @retrofit2.http.Field("page") int page, @retrofit2.http.Field("page_size") int pageSize);

    /** 数据中心：批量绑定SKU，bindIds 为 [{skuId, bigId, cabinetNumber}] */
    @retrofit2.http.FormUrlEncoded
    @POST("/bServerApi/handler/dataCenter/SkuBatchBind.jsx")
    retrofit2.Call<BindGoodsData> bindCodeBySkuids(@retrofit2.http.Field("m") String m, @retrofit2.http.Field("bindIds") String bindIds);

    /** 数据中心：柜组（parent_code 下一级） */
    @retrofit2.http.FormUrlEncoded
    @POST("/bServerApi/handler/dataCenter/getOrigList.jsx")
    retrofit2.Call<GuoGuangTemplate<DataCenterGroupData>> getCenterGroupList(@retrofit2.http.Field("m") String m, @retrofit2.http.Field("code") String code, @retrofit2.http.Field("name") String name, @retrofit2.http.Field("parent_code") String parentCode, @retrofit2.http.Field("page") int page, @retrofit2.http.Field("page_size") int pageSize);

    /** 大客户：核销一张凭证（不指定券码） */
    @retrofit2.http.FormUrlEncoded
    @POST("/dkhApi/upchances")
    retrofit2.Call<BCResponse> upgradeChances(@retrofit2.http.Field("eid") String eid, @retrofit2.http.Field("key") String key, @retrofit2.http.Field("uid") String uid);

    /** 券核销 */
    @retrofit2.http.FormUrlEncoded
    @POST("/bServerApi/handler/guoguang/CouponUse.jsx")
    retrofit2.Call<Response> couponUse(@retrofit2.http.Field("m") String m, @retrofit2.http.Field("coupon_no") String couponNo);

    /** 券核销（数据中心） */
    @retrofit2.http.FormUrlEncoded
    @POST("/bServerApi/handler/dataCenter/CouponUse.jsx")
    retrofit2.Call<Response> couponUseDataCenter(@retrofit2.http.Field("m") String m, @retrofit2.http.Field("coupon_no") String couponNo);

    /** 礼品券核销 */
    @retrofit2.http.FormUrlEncoded
    @POST("/bServerApi/handler/guoguang/GiftCouponUse.jsx")
    retrofit2.Call<Response> giftCouponUse(@retrofit2.http.Field("m") String m, @retrofit2.http.Field("order_no") String orderNo, @retrofit2.http.Field("userId") String userId);

    /** 礼品券核销（数据中心） */
    @retrofit2.http.FormUrlEncoded
    @POST("/bServerApi/handler/dataCenter/GiftCouponUse.jsx")
    retrofit2.Call<Response> giftCouponUseDataCenter(@retrofit2.http.Field("m") String m, @retrofit2.http.Field("order_no") String orderNo, @retrofit2.http.Field("userId") String userId);

    /** 卡券：详情 */
    @retrofit2.http.FormUrlEncoded
    @POST("/bServerApi/handler/card/CardDetail.jsx")
    retrofit2.Call<CardDetailData> getCardDetail(@retrofit2.http.Field("m") String m, @retrofit2.http.Field("cardNumber") String cardNumber);

    /** 卡券：核销 */
    @retrofit2.http.FormUrlEncoded
    @POST("/bServerApi/handler/card/CardUse.jsx")
    retrofit2.Call<Response> cardUse(@retrofit2.http.Field("m") String m, @retrofit2.http.Field("cardNumber") String cardNumber);

    /** 核销记录 */
    @retrofit2.http.FormUrlEncoded
    @POST("/bServerApi/handler/dataCenter/getCouponUseLog.jsx")
    retrofit2.Call<CouponUseLogData> couponUseLog(@retrofit2.http.Field("m") String m, @retrofit2.http.Field("page") int page, @retrofit2.http.Field("page_size") int pageSize);

    /** 验证码：使用验证码（flag 1）或确认自提（flag 3） */
    @retrofit2.http.FormUrlEncoded
    @POST("/bServerApi/handler/order/VCUpdateToUsed.jsx")
    retrofit2.Call<Response> useValidateCode(@retrofit2.http.Field("m") String m, @retrofit2.http.Field("orderId") String orderId, @retrofit2.http.Field("validateCode") String validateCode, @retrofit2.http.Field("flag") String flag);

    /** 验证码：金管家使用验证码或确认自提 */
    @retrofit2.http.FormUrlEncoded
    @POST("/bServerApi/guanjia/order/VCUpdateToUsed.jsx")
    retrofit2.Call<Response> guanjiaUseValidateCode(@retrofit2.http.Field("orderId") String orderId, @retrofit2.http.Field("validateCode") String validateCode, @retrofit2.http.Field("flag") String flag);
}
