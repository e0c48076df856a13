package app.api;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import com.renreren.merchant.bean.Response;
import com.renreren.merchant.bean.bigcustomers.BCResponse;
import com.renreren.merchant.bean.bigcustomers.BCVerificationListData;
import com.renreren.merchant.bean.letter.MessageDetailData;
import com.renreren.merchant.bean.letter.RecordData;
import com.renreren.merchant.bean.letter.UsersData;
import com.renreren.merchant.bean.merchant.ItemOfMerchantList;
import com.renreren.merchant.bean.person.Login;
import com.renreren.merchant.bean.template.AddProductResponse;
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

    // ---- the older housekeeper, sales record and article screens ----

    /** 金管家：当前金管家的信息（userInfo） */
    @retrofit2.http.GET("/bServerApi/guanjia/getGuanJiaInfo.jsx")
    retrofit2.Call<Login> getGuanjiaInfo();

    /** 金管家：修改logo、名称和描述 */
    @retrofit2.http.FormUrlEncoded
    @POST("/bServerApi/guanjia/updateGuanJiaUserInfo.jsx")
    retrofit2.Call<Response> updateGuanjiaInfo(@retrofit2.http.Field("logoFileId") String logoFileId, @retrofit2.http.Field("name") String name, @retrofit2.http.Field("desc") String desc);

    /** 金管家：我的网络图片库 */
    @retrofit2.http.FormUrlEncoded
    @POST("/bServerApi/guanjia/ImageList.jsx")
    retrofit2.Call<com.renreren.merchant.bean.jinguanjia.MyWebPhotoesData> getMyWebPhotoesData(@retrofit2.http.Field("page") String page, @retrofit2.http.Field("pageLimit") String pageLimit);

    /** 补录：门店品牌的销售额列表 */
    @retrofit2.http.FormUrlEncoded
    @POST("/bServerApi/handler/guoguang/SalesRecordList.jsx")
    retrofit2.Call<com.renreren.merchant.bean.guoguang.RecordSalesData> getSalesRecordList(@retrofit2.http.Field("m") String m, @retrofit2.http.Field("brandNumber") String brandNumber, @retrofit2.http.Field("keyword") String keyword, @retrofit2.http.Field("page") int page, @retrofit2.http.Field("page_size") int pageSize);

    /** 补录：录入销售额 */
    @retrofit2.http.FormUrlEncoded
    @POST("/bServerApi/handler/guoguang/SalesRecordAdd.jsx")
    retrofit2.Call<com.renreren.merchant.bean.guoguang.RecordSalesData> addSaleRecords(@retrofit2.http.Field("m") String m, @retrofit2.http.Field("amount") String amount, @retrofit2.http.Field("imageFileIds") String imageFileIds, @retrofit2.http.Field("remark") String remark, @retrofit2.http.Field("brandNumber") String brandNumber);

    /** 补录：销售额详情 */
    @retrofit2.http.FormUrlEncoded
    @POST("/bServerApi/handler/guoguang/SalesRecordGet.jsx")
    retrofit2.Call<com.renreren.merchant.bean.guoguang.RecordSalesData> getRecordDetail(@retrofit2.http.Field("m") String m, @retrofit2.http.Field("id") String id);
}
