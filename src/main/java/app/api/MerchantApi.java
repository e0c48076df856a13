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
import com.renreren.merchant.bean.jinguanjia.AccountLogData;
import com.renreren.merchant.bean.jinguanjia.DepartMentData;
import com.renreren.merchant.bean.jinguanjia.RechargeData;
import com.renreren.merchant.bean.order.OrderDetailData;
import com.renreren.merchant.bean.order.SearchOrderData;
import com.renreren.merchant.bean.alivc.AlivcBannerUsers;
import com.renreren.merchant.bean.alivc.AlivcRoomChatsData;
import com.renreren.merchant.bean.alivc.AlivcTempData;
import com.renreren.merchant.bean.template.ShareTextData;
import com.renreren.merchant.bean.template.Template;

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

    /** 集采：商家的部门 */
    @retrofit2.http.FormUrlEncoded
    @POST("/bServerApi/handler/cscec/getAllDepartment.jsx")
    retrofit2.Call<DepartMentData> getDepartmentList(@retrofit2.http.Field("m") String m);

    /** 集采：订单列表，approveState 为审核状态 */
    @retrofit2.http.FormUrlEncoded
    @POST("/bServerApi/handler/cscec/searchOrder.jsx")
    retrofit2.Call<SearchOrderData> getPurchasingOrderList(@retrofit2.http.Field("m") String m, @retrofit2.http.Field("keyword") String keyword, @retrofit2.http.Field("departmentId") String departmentId,
                                                           @retrofit2.http.Field("beginCreateTime") String beginCreateTime, @retrofit2.http.Field("endCreateTime") String endCreateTime,
                                                           @retrofit2.http.Field("approveState") String approveState, @retrofit2.http.Field("page") int page, @retrofit2.http.Field("page_size") int pageSize);

    /** 集采：订单详情 */
    @retrofit2.http.FormUrlEncoded
    @POST("/bServerApi/handler/cscec/getOrderDetail.jsx")
    retrofit2.Call<OrderDetailData> getPurchasingDetail(@retrofit2.http.Field("m") String m, @retrofit2.http.Field("orderId") String orderId);

    /** 集采：审核订单 */
    @retrofit2.http.FormUrlEncoded
    @POST("/bServerApi/handler/cscec/OrderApprove.jsx")
    retrofit2.Call<OrderDetailData> approvePurchasing(@retrofit2.http.Field("m") String m, @retrofit2.http.Field("orderId") String orderId, @retrofit2.http.Field("approveState") String approveState,
                                                      @retrofit2.http.Field("approveReason") String approveReason, @retrofit2.http.Field("approveRemark") String approveRemark);

    /** 集采：按部门查用户（含钱包余额） */
    @retrofit2.http.FormUrlEncoded
    @POST("/bServerApi/handler/cscec/searchUser.jsx")
    retrofit2.Call<RechargeData> getUserListByDepartmentId(@retrofit2.http.Field("m") String m, @retrofit2.http.Field("userType") String userType, @retrofit2.http.Field("departmentId") String departmentId,
                                                           @retrofit2.http.Field("keyword") String keyword, @retrofit2.http.Field("page") int page, @retrofit2.http.Field("page_size") int pageSize);

    /** 集采：给用户充值 */
    @retrofit2.http.FormUrlEncoded
    @POST("/bServerApi/handler/cscec/RechargeAdd.jsx")
    retrofit2.Call<RechargeData> rechargeAdd(@retrofit2.http.Field("m") String m, @retrofit2.http.Field("userId") String userId, @retrofit2.http.Field("money") String money, @retrofit2.http.Field("password") String password);

    /** 集采：用户的账户明细 */
    @retrofit2.http.FormUrlEncoded
    @POST("/bServerApi/handler/cscec/searchAccountLogList.jsx")
    retrofit2.Call<AccountLogData> getAccountLogList(@retrofit2.http.Field("m") String m, @retrofit2.http.Field("userId") String userId, @retrofit2.http.Field("page") int page, @retrofit2.http.Field("page_size") int pageSize);

    /** 直播间：留言列表（type 为 interactlist） */
    @retrofit2.http.FormUrlEncoded
    @POST("/liveApp/liveRoomChats")
    retrofit2.Call<AlivcRoomChatsData> getLiveroomChatsList(@retrofit2.http.Field("type") String type, @retrofit2.http.Field("roomid") String roomId, @retrofit2.http.Field("sort") String sort,
                                                            @retrofit2.http.Field("page") int page, @retrofit2.http.Field("pageSize") int pageSize);

    /** 直播间：禁言用户（type 为 getbaninfo） */
    @retrofit2.http.FormUrlEncoded
    @POST("/liveApp/liveRoomChats")
    retrofit2.Call<AlivcBannerUsers> getBannedUsers(@retrofit2.http.Field("type") String type, @retrofit2.http.Field("roomid") String roomId);

    /** 直播间：禁言或解除禁言（type 为 ban / unban） */
    @retrofit2.http.FormUrlEncoded
    @POST("/liveApp/liveRoomChats")
    retrofit2.Call<AlivcTempData> bannedChats(@retrofit2.http.Field("type") String type, @retrofit2.http.Field("roomid") String roomId, @retrofit2.http.Field("uid") String uid,
                                              @retrofit2.http.Field("nickname") String nickname);

    /** 分享：分享文案（type 为 json） */
    @retrofit2.http.FormUrlEncoded
    @POST("/mobile/shareText.html")
    retrofit2.Call<Template<ShareTextData>> getShareTextData(@retrofit2.http.Field("type") String type);

    /** 分享：长链接换短链接，url 为 Base64，sign 由调用方算好 */
    @retrofit2.http.FormUrlEncoded
    @POST("/mobileServerApi/server/getShortUrl.jsx")
    retrofit2.Call<Response> getShortUrlData(@retrofit2.http.Field("url") String url, @retrofit2.http.Field("desc") String desc, @retrofit2.http.Field("client_id") String clientId,
                                             @retrofit2.http.Field("sign") String sign, @retrofit2.http.Field("timestamp") String timestamp);
}
