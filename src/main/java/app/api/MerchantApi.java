/*
 * Declares the Retrofit service for the merchant backend. Each method maps one endpoint to a Call,
 * whose reply the Retrofit instance's converter turns into the declared bean type. Most endpoints
 * are url-encoded form posts: merchant calls carry the merchant id in field m, lists page with
 * page and page_size, and most paths under /bServerApi/guanjia take no m. Paths come either from
 * ServerUrls constants or from string literals. Methods with @Url post to whatever URL the caller
 * passes, so one declaration serves several paths. Nothing is sent until the returned Call is
 * executed or enqueued, for instance with a LoadingCallback.
 */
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
     * Sends one letter with fields m, title, content and userIds to
     * ServerUrls.ADD_LETTER_TO_USERS_PATH. userIds is a single string, so the caller must have
     * joined the recipient ids into one value before the call. The reply is the plain Response
     * bean. guanjiaAddLetterToUsers is the same call under a different path, without m.
     */
    @retrofit2.http.FormUrlEncoded
    @POST(ServerUrls.ADD_LETTER_TO_USERS_PATH)
    retrofit2.Call<Response> addLetterToUsers(@retrofit2.http.Field("m") String merchantId, @retrofit2.http.Field("title") String title, @retrofit2.http.Field("content") String content, @retrofit2.http.Field("userIds") String userIds);


    /**
     * Fetches one page of the letters chosen by listType; page and page_size go out as form text.
     * The path constant starts with a slash, so Retrofit resolves it from the host root and drops
     * any path that is part of the base URL.
     */
    @retrofit2.http.FormUrlEncoded
    @POST(ServerUrls.LETTER_LIST_PATH)
    retrofit2.Call<RecordData> listLetters(@retrofit2.http.Field("m") String merchantId, @retrofit2.http.Field("listType") String listType, @retrofit2.http.Field("page") int page, @retrofit2.http.Field("page_size") int pageSize);

    /**
     * Searches users by keyword for merchant m, one page at a time; a null keyword is omitted from
     * the form. guanjiaSearchUsers returns the same UsersData but takes no m and puts page first,
     * so arguments cannot be moved between the two calls by position.
     */
    @retrofit2.http.FormUrlEncoded
    @POST(ServerUrls.SEARCH_USERS_PATH)
    retrofit2.Call<UsersData> searchUsers(@retrofit2.http.Field("m") String merchantId, @retrofit2.http.Field("keyword") String keyword,
                                  @retrofit2.http.Field("page") int page, @retrofit2.http.Field("page_size") int pageSize);


    /**
     * Loads one letter by messId into MessageDetailData. This call and the three letter methods
     * above take their paths from ServerUrls, while most methods below hard-code theirs. Changing
     * a server path therefore means editing ServerUrls for these four and this interface for the
     * rest.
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

    // ---- the older start, login, home, settings and letters ----

    /** 金管家：会员搜索（旧版页面） */
    @retrofit2.http.FormUrlEncoded
    @POST("/bServerApi/guanjia/UserSearch.jsx")
    retrofit2.Call<UsersData> guanjiaSearchUsers(@retrofit2.http.Field("page") int page, @retrofit2.http.Field("page_size") int pageSize, @retrofit2.http.Field("keyword") String keyword);

    /** 登录前取会话id（sid），登录名和密码用它加密 */
    @retrofit2.http.FormUrlEncoded
    @POST("/phone_page/login/getSid.jsp")
    retrofit2.Call<Response> getSid(@retrofit2.http.Field("type") String type);

    /** 商家登录（旧版页面）：loginId、password 用 sid 加密 */
    @retrofit2.http.FormUrlEncoded
    @POST("/bLoginApi/handler/loginEx.jsx")
    retrofit2.Call<Login> loginMerchantEx(@retrofit2.http.Field("loginId") String loginId, @retrofit2.http.Field("password") String password);

    /** 金管家登录（旧版页面）：loginId、password 用 sid 加密 */
    @retrofit2.http.FormUrlEncoded
    @POST("/bLoginApi/handler/loginGuanJiaEx.jsx")
    retrofit2.Call<Login> loginGuanjiaEx(@retrofit2.http.Field("loginId") String loginId, @retrofit2.http.Field("password") String password);

    /** 商家信息，之后以该商家身份操作 */
    @retrofit2.http.FormUrlEncoded
    @POST("/bLoginApi/handler/merchant/getMerchant.jsx")
    retrofit2.Call<Login> getMerchant(@retrofit2.http.Field("theM") String merchantId);

    /** 退出登录 */
    @retrofit2.http.GET("/bLoginApi/handler/logout.jsx")
    retrofit2.Call<Response> exit();

    /** 安卓商家版的最新版本 */
    @retrofit2.http.GET("/mobile/androidMerchantUpdate.html")
    retrofit2.Call<com.renreren.merchant.bean.template.Template<com.renreren.merchant.bean.template.UpdatePageData>> checkUpdate(@retrofit2.http.Query("type") String type);

    /** 金管家：站内信列表 */
    @retrofit2.http.FormUrlEncoded
    @POST("/bServerApi/guanjia/message/getLetterList.jsx")
    retrofit2.Call<RecordData> guanjiaListLetters(@retrofit2.http.Field("listType") String listType, @retrofit2.http.Field("page") int page, @retrofit2.http.Field("page_size") int pageSize);

    /** 金管家：站内信详情 */
    @retrofit2.http.FormUrlEncoded
    @POST("/bServerApi/guanjia/message/getLetterDetail.jsx")
    retrofit2.Call<MessageDetailData> guanjiaGetLetterDetail(@retrofit2.http.Field("messId") String messId);

    /** 金管家：发站内信 */
    @retrofit2.http.FormUrlEncoded
    @POST("/bServerApi/guanjia/message/addLetterToUsers.jsx")
    retrofit2.Call<Response> guanjiaAddLetterToUsers(@retrofit2.http.Field("title") String title, @retrofit2.http.Field("content") String content, @retrofit2.http.Field("userIds") String userIds);

    /** 金管家：组织的商家列表 */
    @retrofit2.http.FormUrlEncoded
    @POST("/bServerApi/guanjia/merchant/getMyMerchantList.jsx")
    retrofit2.Call<ItemOfMerchantList> guanjiaGetMerchantList(@retrofit2.http.Field("keyword") String keyword, @retrofit2.http.Field("page") int page, @retrofit2.http.Field("limit") int limit);

    /** 国光：用户的品牌 */
    @retrofit2.http.FormUrlEncoded
    @POST("/bServerApi/handler/guoguang/getUserBrandList.jsx")
    retrofit2.Call<com.renreren.merchant.bean.guoguang.RecordBrandData> getUserBrandList(@retrofit2.http.Field("m") String merchantId, @retrofit2.http.Field("keyword") String keyword, @retrofit2.http.Field("page") int page, @retrofit2.http.Field("page_size") int pageSize);

    /** 数据中心：供应商，bindState 为 Y、N 或空（全部） */
    @retrofit2.http.FormUrlEncoded
    @POST("/bServerApi/handler/dataCenter/getSupplierList.jsx")
    retrofit2.Call<com.renreren.merchant.bean.guoguang.GuoGuangTemplate<com.renreren.merchant.bean.guoguang.DataCenterSupplierData>> getDataCenterSupplierList(@retrofit2.http.Field("m") String merchantId, @retrofit2.http.Field("bindState") String bindState, @retrofit2.http.Field("code") String code, @retrofit2.http.Field("name") String name, @retrofit2.http.Field("page") int page, @retrofit2.http.Field("page_size") int pageSize);

    // ---- the older order, package, warehouse and return screens ----

    /** 订单：订单列表（旧版页面） */
    @retrofit2.http.FormUrlEncoded
    @POST("/bServerApi/handler/order/searchOrder.jsx")
    retrofit2.Call<com.renreren.merchant.bean.order.SearchOrderData> searchOrder(@retrofit2.http.Field("m") String m, @retrofit2.http.Field("orderId") String orderId, @retrofit2.http.Field("aliasCode") String aliasCode, @retrofit2.http.Field("keyword") String keyword, @retrofit2.http.Field("isDeliveryPoint") String isDeliveryPoint, @retrofit2.http.Field("receiveName") String receiveName, @retrofit2.http.Field("receivePhone") String receivePhone, @retrofit2.http.Field("beginCreateTime") String beginCreateTime, @retrofit2.http.Field("endCreateTime") String endCreateTime, @retrofit2.http.Field("processState") String processState, @retrofit2.http.Field("payState") String payState, @retrofit2.http.Field("spex") String spex, @retrofit2.http.Field("page") int page, @retrofit2.http.Field("page_size") int pageSize);

    /** 订单：金管家可核销的订单 */
    @retrofit2.http.FormUrlEncoded
    @POST("/bServerApi/guanjia/order/searchOrder.jsx")
    retrofit2.Call<com.renreren.merchant.bean.order.SearchOrderData> guanjiaSearchOrder(@retrofit2.http.Field("orderId") String orderId, @retrofit2.http.Field("aliasCode") String aliasCode, @retrofit2.http.Field("keyword") String keyword, @retrofit2.http.Field("beginCreateTime") String beginCreateTime, @retrofit2.http.Field("endCreateTime") String endCreateTime, @retrofit2.http.Field("processState") String processState, @retrofit2.http.Field("payState") String payState, @retrofit2.http.Field("spex") String spex, @retrofit2.http.Field("page") int page, @retrofit2.http.Field("page_size") int pageSize);

    /** 订单：金管家代客下单的订单 */
    @retrofit2.http.FormUrlEncoded
    @POST("/bServerApi/guanjia/getOrdersByUserId.jsx")
    retrofit2.Call<com.renreren.merchant.bean.order.SearchOrderData> getAddOrderList(@retrofit2.http.Field("orderId") String orderId, @retrofit2.http.Field("aliasCode") String aliasCode, @retrofit2.http.Field("keyword") String keyword, @retrofit2.http.Field("beginCreateTime") String beginCreateTime, @retrofit2.http.Field("endCreateTime") String endCreateTime, @retrofit2.http.Field("processState") String processState, @retrofit2.http.Field("payState") String payState, @retrofit2.http.Field("spex") String spex, @retrofit2.http.Field("page") int page, @retrofit2.http.Field("page_size") int pageSize);

    /** 仓库：仓库列表 */
    @retrofit2.http.FormUrlEncoded
    @POST("/bServerApi/handler/warehouse/WarehouseList.jsx")
    retrofit2.Call<com.renreren.merchant.bean.order.OrderWareHouseData> wareHouseList(@retrofit2.http.Field("m") String m, @retrofit2.http.Field("keyword") String keyword);

    /** 仓库：仓库详情 */
    @retrofit2.http.FormUrlEncoded
    @POST("/bServerApi/handler/warehouse/WarehouseDetail.jsx")
    retrofit2.Call<com.renreren.merchant.bean.order.OrderWareHouseDetailData> wareHouseDetail(@retrofit2.http.Field("m") String m, @retrofit2.http.Field("warehouseId") String warehouseId);

    /** 订单：各状态订单数量 */
    @retrofit2.http.FormUrlEncoded
    @POST("/bServerApi/handler/order/getOrderStateCount.jsx")
    retrofit2.Call<com.renreren.merchant.bean.order.OrderStateCountData> getOrderStateCount(@retrofit2.http.Field("m") String m);

    /** 订单：金管家各状态订单数量 */
    @retrofit2.http.GET("/bServerApi/guanjia/order/getOrderStateCount.jsx")
    retrofit2.Call<com.renreren.merchant.bean.order.OrderStateCountData> guanjiaGetOrderStateCount();

    /** 订单：订单详情（旧版页面） */
    @retrofit2.http.FormUrlEncoded
    @POST("/bServerApi/handler/order/getOrderDetail.jsx")
    retrofit2.Call<com.renreren.merchant.bean.order.OrderDetailData> getOrderDetail(@retrofit2.http.Field("m") String m, @retrofit2.http.Field("orderId") String orderId);

    /** 订单：金管家订单详情 */
    @retrofit2.http.FormUrlEncoded
    @POST("/bServerApi/guanjia/getOrderDetail.jsx")
    retrofit2.Call<com.renreren.merchant.bean.order.OrderDetailData> getGuanjiaOrderDetail(@retrofit2.http.Field("orderId") String orderId, @retrofit2.http.Field("spex") String spex);

    /** 订单：验证码/自提码查订单 */
    @retrofit2.http.FormUrlEncoded
    @POST("/bServerApi/handler/order/searchOrderForVC.jsx")
    retrofit2.Call<com.renreren.merchant.bean.order.OrderDetailData> searchOrderForVC(@retrofit2.http.Field("m") String m, @retrofit2.http.Field("flag") String flag, @retrofit2.http.Field("orderId") String orderId, @retrofit2.http.Field("mobile") String mobile, @retrofit2.http.Field("code") String code, @retrofit2.http.Field("spex") String spex);

    /** 订单：金管家验证码/自提码查订单 */
    @retrofit2.http.FormUrlEncoded
    @POST("/bServerApi/guanjia/order/searchOrderForVC.jsx")
    retrofit2.Call<com.renreren.merchant.bean.order.OrderDetailData> guanjiaSearchOrderForVC(@retrofit2.http.Field("flag") String flag, @retrofit2.http.Field("orderId") String orderId, @retrofit2.http.Field("mobile") String mobile, @retrofit2.http.Field("code") String code, @retrofit2.http.Field("spex") String spex);

    /** 订单：出库 */
    @retrofit2.http.FormUrlEncoded
    @POST("/bServerApi/handler/order/OderShipped.jsx")
    retrofit2.Call<Response> shipOrder(@retrofit2.http.Field("m") String m, @retrofit2.http.Field("orderId") String orderId, @retrofit2.http.Field("flag") String flag, @retrofit2.http.Field("logisticsId") String logisticsId, @retrofit2.http.Field("waybill") String waybill, @retrofit2.http.Field("logisticsId2") String logisticsId2, @retrofit2.http.Field("waybill2") String waybill2, @retrofit2.http.Field("logisticsId3") String logisticsId3, @retrofit2.http.Field("waybill3") String waybill3, @retrofit2.http.Field("logisticsId4") String logisticsId4, @retrofit2.http.Field("waybill4") String waybill4, @retrofit2.http.Field("logisticsId5") String logisticsId5, @retrofit2.http.Field("waybill5") String waybill5);

    /** 订单：金管家出库 */
    @retrofit2.http.FormUrlEncoded
    @POST("/bServerApi/guanjia/order/OderShipped.jsx")
    retrofit2.Call<Response> guanjiaShipOrder(@retrofit2.http.Field("orderId") String orderId, @retrofit2.http.Field("flag") String flag, @retrofit2.http.Field("logisticsId") String logisticsId, @retrofit2.http.Field("waybill") String waybill, @retrofit2.http.Field("logisticsId2") String logisticsId2, @retrofit2.http.Field("waybill2") String waybill2, @retrofit2.http.Field("logisticsId3") String logisticsId3, @retrofit2.http.Field("waybill3") String waybill3, @retrofit2.http.Field("logisticsId4") String logisticsId4, @retrofit2.http.Field("waybill4") String waybill4, @retrofit2.http.Field("logisticsId5") String logisticsId5, @retrofit2.http.Field("waybill5") String waybill5);

    /** 订单：订单的配送商 */
    @retrofit2.http.FormUrlEncoded
    @POST("/bServerApi/handler/order/getMerchantLogistics.jsx")
    retrofit2.Call<com.renreren.merchant.bean.merchant.GetMerchantLogisticsData> getMerchantLogistics(@retrofit2.http.Field("m") String m, @retrofit2.http.Field("orderId") String orderId);

    /** 订单：订单的配送商（同一接口，另一种bean） */
    @retrofit2.http.FormUrlEncoded
    @POST("/bServerApi/handler/order/getMerchantLogistics.jsx")
    retrofit2.Call<com.renreren.merchant.bean.order.OrderMerchantLogisticsData> orderMerchantLogisticsList(@retrofit2.http.Field("m") String m, @retrofit2.http.Field("orderId") String orderId);

    /** 订单：金管家订单的配送商 */
    @retrofit2.http.FormUrlEncoded
    @POST("/bServerApi/guanjia/order/getMerchantLogistics.jsx")
    retrofit2.Call<com.renreren.merchant.bean.merchant.GetMerchantLogisticsData> getGuanjiaMerchantLogistics(@retrofit2.http.Field("orderId") String orderId);

    /** 包裹：可发货的商品 */
    @retrofit2.http.FormUrlEncoded
    @POST("/bServerApi/handler/order/getCanSelectProducts.jsx")
    retrofit2.Call<com.renreren.merchant.bean.order.OrderCanSelectProductData> orderCanSelectProducts(@retrofit2.http.Field("m") String m, @retrofit2.http.Field("orderId") String orderId);

    /** 包裹：新增包裹 */
    @retrofit2.http.FormUrlEncoded
    @POST("/bServerApi/handler/order/DeliveryPackageAdd.jsx")
    retrofit2.Call<com.renreren.merchant.bean.order.OrderDeliveryPackageAddData> orderDeliveryPackageAdd(@retrofit2.http.Field("m") String m, @retrofit2.http.Field("orderId") String orderId, @retrofit2.http.Field("items") String items, @retrofit2.http.Field("warehouseId") String warehouseId, @retrofit2.http.Field("delMerchantId") String delMerchantId, @retrofit2.http.Field("waybillNo") String waybillNo);

    /** 包裹：订单的包裹 */
    @retrofit2.http.FormUrlEncoded
    @POST("/bServerApi/handler/order/DeliveryPackageList.jsx")
    retrofit2.Call<com.renreren.merchant.bean.order.OrderDeliveryPackageListData> orderDeliveryPackageList(@retrofit2.http.Field("m") String m, @retrofit2.http.Field("orderId") String orderId, @retrofit2.http.Field("spex") String spex);

    /** 包裹：运单物流 */
    @retrofit2.http.FormUrlEncoded
    @POST("/bServerApi/handler/order/getOrderLogisticDetail.jsx")
    retrofit2.Call<com.renreren.merchant.bean.order.OrderLogisticDetailData> orderLogisticDetail(@retrofit2.http.Field("m") String m, @retrofit2.http.Field("orderId") String orderId, @retrofit2.http.Field("delMerchantId") String delMerchantId, @retrofit2.http.Field("waybillNo") String waybillNo);

    /** 物流：物流公司编号 */
    @retrofit2.http.FormUrlEncoded
    @POST("/SSO/initDelName")
    retrofit2.Call<com.renreren.merchant.bean.template.LogisticsData> getLogisticsName(@retrofit2.http.Field("delName") String delName);

    /** 物流：运单跟踪 */
    @retrofit2.http.GET("/androidMobileTemplate/serverHandlers/other/getLogisticsSiFang.jsx")
    retrofit2.Call<com.renreren.merchant.bean.order.LogisticsDetails> getLogistics(@retrofit2.http.Query("type") String type, @retrofit2.http.Query("postid") String postid);

    /** 退货：退货单列表 */
    @retrofit2.http.FormUrlEncoded
    @POST("/bServerApi/handler/aftersales/searchReturnOrder.jsx")
    retrofit2.Call<com.renreren.merchant.bean.order.SearchReturnOrderData> searchReturnOrder(@retrofit2.http.Field("m") String m, @retrofit2.http.Field("spex") String spex, @retrofit2.http.Field("keyword") String keyword, @retrofit2.http.Field("aliasCode") String aliasCode, @retrofit2.http.Field("orderAliasCode") String orderAliasCode, @retrofit2.http.Field("processState") String processState, @retrofit2.http.Field("warehousingState") String warehousingState, @retrofit2.http.Field("beginCreateTime") String beginCreateTime, @retrofit2.http.Field("endCreateTime") String endCreateTime, @retrofit2.http.Field("page") int page, @retrofit2.http.Field("page_size") int pageSize);

    /** 退货：金管家退货单列表 */
    @retrofit2.http.FormUrlEncoded
    @POST("/bServerApi/guanjia/aftersales/searchReturnOrder.jsx")
    retrofit2.Call<com.renreren.merchant.bean.order.SearchReturnOrderData> searchGuanjiaReturnOrder(@retrofit2.http.Field("spex") String spex, @retrofit2.http.Field("keyword") String keyword, @retrofit2.http.Field("aliasCode") String aliasCode, @retrofit2.http.Field("orderAliasCode") String orderAliasCode, @retrofit2.http.Field("processState") String processState, @retrofit2.http.Field("warehousingState") String warehousingState, @retrofit2.http.Field("beginCreateTime") String beginCreateTime, @retrofit2.http.Field("endCreateTime") String endCreateTime, @retrofit2.http.Field("page") int page, @retrofit2.http.Field("page_size") int pageSize);

    /** 退货：退货单详情 */
    @retrofit2.http.FormUrlEncoded
    @POST("/bServerApi/handler/aftersales/getReturnOrder.jsx")
    retrofit2.Call<com.renreren.merchant.bean.order.GetReturnOrderData> getReturnOrder(@retrofit2.http.Field("m") String m, @retrofit2.http.Field("returnOrderId") String returnOrderId, @retrofit2.http.Field("returnOrderAliasCode") String returnOrderAliasCode, @retrofit2.http.Field("spex") String spex);

    /** 退货：金管家退货单详情 */
    @retrofit2.http.FormUrlEncoded
    @POST("/bServerApi/guanjia/aftersales/getReturnOrder.jsx")
    retrofit2.Call<com.renreren.merchant.bean.order.GetReturnOrderData> getGuanjiaReturnOrder(@retrofit2.http.Field("returnOrderId") String returnOrderId, @retrofit2.http.Field("returnOrderAliasCode") String returnOrderAliasCode, @retrofit2.http.Field("spex") String spex);

    /** 退货：入库 */
    @retrofit2.http.FormUrlEncoded
    @POST("/bServerApi/handler/aftersales/Warehousing.jsx")
    retrofit2.Call<Response> warehousing(@retrofit2.http.Field("m") String m, @retrofit2.http.Field("returnOrderId") String returnOrderId, @retrofit2.http.Field("returnOrderAliasCode") String returnOrderAliasCode);

    /** 退货：金管家入库 */
    @retrofit2.http.FormUrlEncoded
    @POST("/bServerApi/guanjia/aftersales/Warehousing.jsx")
    retrofit2.Call<Response> guanjiaWarehousing(@retrofit2.http.Field("returnOrderId") String returnOrderId, @retrofit2.http.Field("returnOrderAliasCode") String returnOrderAliasCode);
    /** 旧版商品页面：商品表单（handler 与 guanjia 两套路径） */
    @retrofit2.http.FormUrlEncoded
    @POST
    retrofit2.Call<AddProductResponse> productForm(@retrofit2.http.Url String url, @retrofit2.http.FieldMap java.util.Map<String, String> fields);

    /** 旧版商品页面：规格的添加与删除 */
    @retrofit2.http.FormUrlEncoded
    @POST
    retrofit2.Call<com.renreren.merchant.bean.template.AddSkuResponse> skuForm(@retrofit2.http.Url String url, @retrofit2.http.FieldMap java.util.Map<String, String> fields);

    /** 旧版商品页面：分类下的品牌 */
    @retrofit2.http.FormUrlEncoded
    @POST
    retrofit2.Call<GetCatBrandsResponse> catBrandsForm(@retrofit2.http.Url String url, @retrofit2.http.FieldMap java.util.Map<String, String> fields);

    /** 旧版商品页面：分类的属性模板 */
    @retrofit2.http.FormUrlEncoded
    @POST
    retrofit2.Call<com.renreren.merchant.bean.template.GetCatAttrTemplateResponse> attrTemplateForm(@retrofit2.http.Url String url, @retrofit2.http.FieldMap java.util.Map<String, String> fields);

    /** 旧版页面：只回 code/msg 的表单 */
    @retrofit2.http.FormUrlEncoded
    @POST
    retrofit2.Call<Response> responseForm(@retrofit2.http.Url String url, @retrofit2.http.FieldMap java.util.Map<String, String> fields);

    /** 旧版页面：商品分类 */
    @retrofit2.http.FormUrlEncoded
    @POST
    retrofit2.Call<com.renreren.merchant.bean.merchant.Categories> categoriesForm(@retrofit2.http.Url String url, @retrofit2.http.FieldMap java.util.Map<String, String> fields);

    /** 旧版页面：分类下的商品 */
    @retrofit2.http.FormUrlEncoded
    @POST
    retrofit2.Call<com.renreren.merchant.bean.jinguanjia.AdvertorialCateProductData> cateProductsForm(@retrofit2.http.Url String url, @retrofit2.http.FieldMap java.util.Map<String, String> fields);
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

    /** 金管家：创建预约活动（旧版页面，图片为上传后的文件id） */
    @retrofit2.http.FormUrlEncoded
    @POST("/bServerApi/guanjia/bookingActivity/addActivity.jsx")
    retrofit2.Call<Response> addActivities(@retrofit2.http.Field("m") String m, @retrofit2.http.Field("title") String title, @retrofit2.http.Field("imageUrls") String imageUrls, @retrofit2.http.Field("btnImageUrl") String btnImageUrl);

    /** 金管家：我的软文列表 */
    @retrofit2.http.FormUrlEncoded
    @POST("/bServerApi/guanjia/SoftArticleList.jsx")
    retrofit2.Call<com.renreren.merchant.bean.jinguanjia.AdvertorialData> getMyAdvertorialList(@retrofit2.http.Field("publishState") String publishState, @retrofit2.http.Field("page") String page, @retrofit2.http.Field("pageLimit") String pageLimit);

    /** 金管家：软文详情 */
    @retrofit2.http.FormUrlEncoded
    @POST("/bServerApi/guanjia/SoftArticleDetail.jsx")
    retrofit2.Call<com.renreren.merchant.bean.jinguanjia.AdvetorialDetailData> getMyAdvertorialDetail(@retrofit2.http.Field("id") String id);

    /** 金管家：添加软文 */
    @retrofit2.http.FormUrlEncoded
    @POST("/bServerApi/guanjia/SoftArticleAdd.jsx")
    retrofit2.Call<Response> addAdvertorial(@retrofit2.http.Field("title") String title, @retrofit2.http.Field("coverFileId") String coverFileId, @retrofit2.http.Field("imageList") String imageList, @retrofit2.http.Field("products") String products);
    // ---- ordering for a member (AddOrderActivity and its screens) ----

    /** 旧版页面：省市区 */
    @retrofit2.http.FormUrlEncoded
    @POST
    retrofit2.Call<com.renreren.merchant.bean.jinguanjia.Regions> regionsForm(@retrofit2.http.Url String url, @retrofit2.http.FieldMap java.util.Map<String, String> fields);

    /** 旧版页面：会员的发票 */
    @retrofit2.http.FormUrlEncoded
    @POST
    retrofit2.Call<com.renreren.merchant.bean.jinguanjia.Invoices> invoicesForm(@retrofit2.http.Url String url, @retrofit2.http.FieldMap java.util.Map<String, String> fields);

    /** 旧版页面：会员的购物车 */
    @retrofit2.http.FormUrlEncoded
    @POST
    retrofit2.Call<com.renreren.merchant.bean.jinguanjia.CartData> cartForm(@retrofit2.http.Url String url, @retrofit2.http.FieldMap java.util.Map<String, String> fields);

    /** 旧版页面：代会员下单 */
    @retrofit2.http.FormUrlEncoded
    @POST("/bServerApi/guanjia/cart/addOrder.jsx")
    retrofit2.Call<com.renreren.merchant.bean.jinguanjia.AddOrderData> addOrderForm(@retrofit2.http.FieldMap java.util.Map<String, String> fields);
}
