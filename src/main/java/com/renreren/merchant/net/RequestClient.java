/*
 * Declares the app's HTTP API as a Retrofit 1 interface. The adapter turns each method into an
 * asynchronous request to a relative path, and the parsed reply is handed to the trailing
 * RequestCallback. Most calls are form-encoded POSTs under /bServerApi/, split into a /handler/
 * family and a /guanjia/ family. The /handler/ calls usually carry an m field, and the /guanjia/
 * calls often omit it. The rest cover login, multipart uploads, live-room chat, regions, remote
 * config pages and the /dkhApi/ calls. The interface keeps no state, so any ordering between calls
 * is up to the callers.
 */
package com.renreren.merchant.net;

import com.renreren.merchant.bean.Response;
import com.renreren.merchant.bean.alivc.AlivcBannerUsers;
import com.renreren.merchant.bean.alivc.AlivcPushConfigData;
import com.renreren.merchant.bean.alivc.AlivcRoomChatsData;
import com.renreren.merchant.bean.alivc.AlivcTempData;
import com.renreren.merchant.bean.bigcustomers.BCResponse;
import com.renreren.merchant.bean.bigcustomers.BCVerificationListData;
import com.renreren.merchant.bean.guoguang.BigCodeBindGoodsData;
import com.renreren.merchant.bean.guoguang.BigCodeCouldBindGoodsData;
import com.renreren.merchant.bean.guoguang.BigCodeData;
import com.renreren.merchant.bean.guoguang.BindGoodsData;
import com.renreren.merchant.bean.guoguang.BindSupplierData;
import com.renreren.merchant.bean.guoguang.CabinetData;
import com.renreren.merchant.bean.guoguang.CategoryData;
import com.renreren.merchant.bean.guoguang.DataCenterBigCodeBindGoodsData;
import com.renreren.merchant.bean.guoguang.DataCenterBigCodeData;
import com.renreren.merchant.bean.guoguang.DataCenterGroupData;
import com.renreren.merchant.bean.guoguang.DataCenterSupplierData;
import com.renreren.merchant.bean.guoguang.GuoGuangTemplate;
import com.renreren.merchant.bean.guoguang.RecordBrandData;
import com.renreren.merchant.bean.guoguang.RecordBrandItemData;
import com.renreren.merchant.bean.guoguang.RecordSalesData;
import com.renreren.merchant.bean.guoguang.SupplierData;
import com.renreren.merchant.bean.jinguanjia.AccountLogData;
import com.renreren.merchant.bean.jinguanjia.AddOrderData;
import com.renreren.merchant.bean.jinguanjia.AdvertorialCateProductData;
import com.renreren.merchant.bean.jinguanjia.AdvertorialData;
import com.renreren.merchant.bean.jinguanjia.AdvetorialDetailData;
import com.renreren.merchant.bean.jinguanjia.BookingData;
import com.renreren.merchant.bean.jinguanjia.CartData;
import com.renreren.merchant.bean.jinguanjia.DepartMentData;
import com.renreren.merchant.bean.jinguanjia.Invoices;
import com.renreren.merchant.bean.jinguanjia.MyWebPhotoesData;
import com.renreren.merchant.bean.jinguanjia.RechargeData;
import com.renreren.merchant.bean.jinguanjia.Regions;
import com.renreren.merchant.bean.letter.MessageDetailData;
import com.renreren.merchant.bean.letter.RecordData;
import com.renreren.merchant.bean.letter.UsersData;
import com.renreren.merchant.bean.merchant.Categories;
import com.renreren.merchant.bean.merchant.GetMerchantLogisticsData;
import com.renreren.merchant.bean.merchant.ItemOfMerchantList;
import com.renreren.merchant.bean.order.CardDetailData;
import com.renreren.merchant.bean.order.FloatingImgData;
import com.renreren.merchant.bean.order.GetReturnOrderData;
import com.renreren.merchant.bean.order.LogisticsDetails;
import com.renreren.merchant.bean.order.OrderCanSelectProductData;
import com.renreren.merchant.bean.order.OrderDeliveryPackageAddData;
import com.renreren.merchant.bean.order.OrderDeliveryPackageDetailData;
import com.renreren.merchant.bean.order.OrderDeliveryPackageListData;
import com.renreren.merchant.bean.order.OrderDetailData;
import com.renreren.merchant.bean.order.OrderLogisticDetailData;
import com.renreren.merchant.bean.order.OrderMerchantLogisticsData;
import com.renreren.merchant.bean.order.OrderStateCountData;
import com.renreren.merchant.bean.order.OrderWareHouseAddData;
import com.renreren.merchant.bean.order.OrderWareHouseData;
import com.renreren.merchant.bean.order.OrderWareHouseDetailData;
import com.renreren.merchant.bean.order.SearchOrderData;
import com.renreren.merchant.bean.order.SearchReturnOrderData;
import com.renreren.merchant.bean.order.RenrerenCardData;
import com.renreren.merchant.bean.person.Login;
import com.renreren.merchant.bean.template.AddProductResponse;
import com.renreren.merchant.bean.template.AddSkuResponse;
import com.renreren.merchant.bean.template.CouponUseLogData;
import com.renreren.merchant.bean.template.GetCatAttrTemplateResponse;
import com.renreren.merchant.bean.template.GetCatBrandsResponse;
import com.renreren.merchant.bean.template.LogisticsData;
import com.renreren.merchant.bean.template.SearchProductData;
import com.renreren.merchant.bean.template.ShareTextData;
import com.renreren.merchant.bean.template.Template;
import com.renreren.merchant.bean.template.UpdatePageData;
import com.renreren.merchant.bean.template.UploadImagesResponse;

import callback.RequestCallback;

import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.http.Path;
import retrofit.http.Query;
import retrofit.mime.TypedFile;

public interface RequestClient {
    /**
     * Sends loginId and password as form fields in the POST body, so they stay out of the URL and
     * query string. The reply is parsed into the Login bean. loginJinGuanJiaEx sends the same two
     * fields and builds the same type; only the path tells the two logins apart.
     */
    @FormUrlEncoded
    @POST("/bLoginApi/handler/loginEx.jsx")
    void loginMerchantEx(@Field("loginId") String name, @Field("password") String pwd, RequestCallback<Login> callback);

    /**
     * Same field names, order and reply type as loginMerchantEx. Only the handler path under
     * /bLoginApi/handler/ differs, so the caller picks which login to run by choosing the method.
     */
    @FormUrlEncoded
    @POST("/bLoginApi/handler/loginGuanJiaEx.jsx")
    void loginJinGuanJiaEx(@Field("loginId") String name, @Field("password") String pwd, RequestCallback<Login> callback);

    /**
     * A GET that carries no parameters of its own. The reply is parsed into the generic Response
     * bean rather than Login.
     */
    @GET("/bLoginApi/handler/logout.jsx")
    void exit( RequestCallback<Response> callback);

    /**
     * The one form field is named theM on the wire. The reply reuses the Login bean that the login
     * calls build.
     */
    @FormUrlEncoded
    @POST("/bLoginApi/handler/merchant/getMerchant.jsx")
    void getMerchant(@Field("theM") String theM, RequestCallback<Login> callback);

    /**
     * A parameterless GET under the /bServerApi/guanjia/ family that also returns a Login bean.
     */
    @GET("/bServerApi/guanjia/getGuanJiaInfo.jsx")
    void getGuanjiaInfo(RequestCallback<Login> callback);

    /**
     * page and limit are ints, so they are always in the body. A null keyword is left out
     * entirely, while an empty string sends keyword with no value. Apart from the path prefix,
     * this is identical to getMerchantList.
     */
    @FormUrlEncoded
    @POST("/bServerApi/guanjia/merchant/getMyMerchantList.jsx")
    void guanjiaGetMerchantList(@Field("keyword") String keyword, @Field("page") int page, @Field("limit") int limit, RequestCallback<ItemOfMerchantList> callback);

    /**
     * The /bLoginApi/ counterpart of guanjiaGetMerchantList, with the same three fields and the
     * same ItemOfMerchantList reply.
     */
    @FormUrlEncoded
    @POST("/bLoginApi/handler/merchant/getMyMerchantList.jsx")
    void getMerchantList(@Field("keyword") String keyword, @Field("page") int page, @Field("limit") int limit, RequestCallback<ItemOfMerchantList> callback);

    /**
     * catId narrows the category lookup. Passing null leaves the field out of the body, which is
     * not the same request as sending an empty catId.
     */
    @FormUrlEncoded
    @POST("/bServerApi/handler/merchant/getMyProductCategories.jsx")
    void getMyProductCategories(@Field("m") String m, @Field("catId") String catId, RequestCallback<Categories> callback);

    /**
     * Note the field order is catId then m, the reverse of most /handler/ calls. Retrofit writes
     * form fields in parameter order, though the names are what identify them.
     */
    @FormUrlEncoded
    @POST("/bServerApi/handler/product/getCatBrands.jsx")
    void getCatBrands(@Field("catId") String catId, @Field("m") String m, RequestCallback<GetCatBrandsResponse> callback);

    /**
     * productId is sent alongside catId. Callers without a product yet can pass null, and the
     * field is then omitted.
     */
    @FormUrlEncoded
    @POST("/bServerApi/handler/product/getCatAttrTemplate.jsx")
    void getCatAttrTemplate(@Field("catId") String catId, @Field("m") String m, @Field("productId") String productId, RequestCallback<GetCatAttrTemplateResponse> callback);

    /**
     * Multipart upload with nine file slots, fieldName1 to fieldName9. Each TypedFile part carries
     * its file's name and MIME type. A null slot is skipped, so fewer than nine images can be
     * sent, for example files in slots 1 to 3 and null in 4 to 9. The String arguments m and spex
     * become plain text parts. This call shares its path with uploadPicture.
     */
    @Multipart
    @POST("/bServerApi/handler/product/uploadPics.jsx")
    void upload9Picture(@Part("m") String m,
                        @Part("fieldName1") TypedFile file1,
                        @Part("fieldName2") TypedFile file2,
                        @Part("fieldName3") TypedFile file3,
                        @Part("fieldName4") TypedFile file4,
                        @Part("fieldName5") TypedFile file5,
                        @Part("fieldName6") TypedFile file6,
                        @Part("fieldName7") TypedFile file7,
                        @Part("fieldName8") TypedFile file8,
                        @Part("fieldName9") TypedFile file9,
                        @Part("spex") String spex, RequestCallback<UploadImagesResponse> callback);

    /**
     * Same path and text parts as upload9Picture, but with only five file slots. Unused slots are
     * passed as null and left out of the multipart body.
     */
    @Multipart
    @POST("/bServerApi/handler/product/uploadPics.jsx")
    void uploadPicture(@Part("m") String m,
                       @Part("fieldName1") TypedFile file1,
                       @Part("fieldName2") TypedFile file2,
                       @Part("fieldName3") TypedFile file3,
                       @Part("fieldName4") TypedFile file4,
                       @Part("fieldName5") TypedFile file5,
                       @Part("spex") String spex, RequestCallback<UploadImagesResponse> callback);

    /**
     * Each of the 29 values is a single string form field, including numeric ones such as weight,
     * volume, length, wide and high. The caller must format numbers and serialise any lists, such
     * as skus, attributes and imageFileIds, into one string before calling. A null value drops its
     * field.
     */
    @FormUrlEncoded
    @POST("/bServerApi/handler/product/addProduct.jsx")
    void addProductNew(@Field("m") String m,
                       @Field("productId") String productId,
                       @Field("columnId") String columnId,
                       @Field("name") String name,
                       @Field("brandId") String brandId,
                       @Field("productNumber") String productNumber,
                       @Field("sameStyleAttr") String sameStyleAttr,
                       @Field("skus") String skus,
                       @Field("attributes") String attributes,
                       @Field("imageFileIds") String imageFileIds,
                       @Field("content") String content,
                       @Field("contentImages") String contentImages,
                       @Field("mobileContent") String mobileContent,
                       @Field("mobileContentImages") String mobileContentImages,
                       @Field("sellUnitName") String sellUnitName,
                       @Field("weight") String weight,
                       @Field("volume") String volume,
                       @Field("length") String length,
                       @Field("wide") String wide,
                       @Field("high") String high,
                       @Field("tag") String tag,
                       @Field("sellingPoint") String sellingPoint,
                       @Field("isValidateCodeProduct") String isValidateCodeProduct,
                       @Field("videoFileId") String videoFileId,
                       @Field("videoFileName") String videoFileName,
                       @Field("videoPreviewFileId") String videoPreviewFileId,
                       @Field("detailVideoFileId") String detailVideoFileId,
                       @Field("detailVideoFileName") String detailVideoFileName,
                       @Field("detailVideoPreviewFileId") String detailVideoPreviewFileId,
                       RequestCallback<AddProductResponse> callback);

    /**
     * Takes only m and returns an AddProductResponse, the same reply type that addProductNew and
     * the other product calls use.
     */
    @FormUrlEncoded
    @POST("/bServerApi/handler/product/getProductNewId.jsx")
    void getNewProductId(@Field("m") String m, RequestCallback<AddProductResponse> callback);

    /**
     * A single-file multipart upload to the video path. Its reply is parsed into
     * UploadImagesResponse, the same type the picture uploads return.
     */
    @Multipart
    @POST("/bServerApi/handler/product/uploadVideo.jsx")
    void uploadVideo(@Part("m") String m,
                     @Part("fieldName1") TypedFile file1,
                     RequestCallback<UploadImagesResponse> callback);

    /**
     * Adds a value under attrId for productId, with the value text sent in the value field. The
     * reply is an AddProductResponse rather than a dedicated attribute bean.
     */
    @FormUrlEncoded
    @POST("/bServerApi/handler/product/StandardValueAdd.jsx")
    void addCustomAttr(@Field("m") String m,
                       @Field("productId") String productId,
                       @Field("attrId") String attrId,
                       @Field("value") String value,
                       RequestCallback<AddProductResponse> callback);

    /**
     * Removal is identified by the attrId and valueId pair within productId. The reply type
     * matches addCustomAttr.
     */
    @FormUrlEncoded
    @POST("/bServerApi/handler/product/StandardValueDelete.jsx")
    void delCustomAttr(@Field("m") String m,
                       @Field("productId") String productId,
                       @Field("attrId") String attrId,
                       @Field("valueId") String valueId, RequestCallback<AddProductResponse> callback);

    /**
     * Takes the same productId and attrId pair as the add and delete calls, and also returns
     * AddProductResponse.
     */
    @FormUrlEncoded
    @POST("/bServerApi/handler/product/StandardValueList.jsx")
    void getStandardValueList(@Field("m") String m,
                       @Field("productId") String productId,
                       @Field("attrId") String attrId, RequestCallback<AddProductResponse> callback);

    /**
     * isHead is sent as the text true or false, and sellableCount as its decimal form. Because
     * both are primitives they are always present, so a count of 0 goes out as 0 and cannot be
     * omitted. The prices are strings the caller formats. attrs and name_attrs are each one
     * serialised string.
     */
    @FormUrlEncoded
    @POST("/bServerApi/handler/product/SkuAdd.jsx")
    void addSku(@Field("m") String m,
                @Field("productId") String productId,
                @Field("isHead") boolean isHead,
                @Field("outerId") String outerId,
                @Field("barcode") String barcode,
                @Field("supplyPrice") String supplyPrice,
                @Field("securityPrice") String securityPrice,
                @Field("marketPrice") String marketPrice,
                @Field("memberPrice") String memberPrice,
                @Field("sellableCount") int sellableCount,
                @Field("attrs") String attrs,
                @Field("name_attrs") String name_attrs,
                RequestCallback<AddSkuResponse> callback);

    /**
     * Deletes by skuId alone; m is the only other field sent.
     */
    @FormUrlEncoded
    @POST("/bServerApi/handler/product/SkuDelete.jsx")
    void delSku(@Field("m") String m,
                @Field("skuId") String skuId,
                RequestCallback<AddSkuResponse> callback);

    /**
     * Carries the same fields as addProductNew except skus, and posts to the same path as
     * updateProductV2. Passing null for unchanged optional fields drops them from the body, which
     * differs from sending them empty.
     */
    @FormUrlEncoded
    @POST("/bServerApi/handler/product/updateProduct.jsx")
    void updateProduct(@Field("m") String m, @Field("productId") String productId, @Field("columnId") String columnId, @Field("name") String name,
                       @Field("brandId") String brandId, @Field("productNumber") String productNumber, @Field("sameStyleAttr") String sameStyleAttr, @Field("attributes") String attributes,
                       @Field("imageFileIds") String imageFileIds, @Field("content") String content, @Field("contentImages") String contentImages, @Field("mobileContent") String mobileContent,
                       @Field("mobileContentImages") String mobileContentImages, @Field("sellUnitName") String sellUnitName, @Field("weight") String weight, @Field("volume") String volume,
                       @Field("length") String length, @Field("wide") String wide, @Field("high") String high, @Field("tag") String tag, @Field("sellingPoint") String sellingPoint,
                       @Field("isValidateCodeProduct") String isValidateCodeProduct, @Field("videoFileId") String videoFileId, @Field("videoFileName") String videoFileName, @Field("videoPreviewFileId") String videoPreviewFileId,
                       @Field("detailVideoFileId") String detailVideoFileId, @Field("detailVideoFileName") String detailVideoFileName, @Field("detailVideoPreviewFileId") String detailVideoPreviewFileId, RequestCallback<AddProductResponse> callback);

    /**
     * Same path and fields as updateProduct, plus skus placed between sameStyleAttr and
     * attributes. With skus set to null, the body this method sends matches updateProduct's field
     * for field.
     */
    @FormUrlEncoded
    @POST("/bServerApi/handler/product/updateProduct.jsx")
    void updateProductV2(@Field("m") String m, @Field("productId") String productId, @Field("columnId") String columnId, @Field("name") String name,
                         @Field("brandId") String brandId, @Field("productNumber") String productNumber, @Field("sameStyleAttr") String sameStyleAttr, @Field("skus") String skus,
                         @Field("attributes") String attributes,
                         @Field("imageFileIds") String imageFileIds, @Field("content") String content, @Field("contentImages") String contentImages, @Field("mobileContent") String mobileContent,
                         @Field("mobileContentImages") String mobileContentImages, @Field("sellUnitName") String sellUnitName, @Field("weight") String weight, @Field("volume") String volume,
                         @Field("length") String length, @Field("wide") String wide, @Field("high") String high, @Field("tag") String tag, @Field("sellingPoint") String sellingPoint,
                         @Field("isValidateCodeProduct") String isValidateCodeProduct, @Field("videoFileId") String videoFileId, @Field("videoFileName") String videoFileName, @Field("videoPreviewFileId") String videoPreviewFileId,
                         @Field("detailVideoFileId") String detailVideoFileId, @Field("detailVideoFileName") String detailVideoFileName, @Field("detailVideoPreviewFileId") String detailVideoPreviewFileId
            , RequestCallback<AddProductResponse> callback);

    /**
     * Fetches one product by productId into AddProductResponse, the reply type shared with the add
     * and update calls.
     */
    @FormUrlEncoded
    @POST("/bServerApi/handler/product/getProduct.jsx")
    void getProduct(@Field("m") String m, @Field("productId") String productId, RequestCallback<AddProductResponse> callback);

    /**
     * productIds is one string, so several ids must already be joined by the caller in whatever
     * form the server accepts. The reply is a plain Response.
     */
    @FormUrlEncoded
    @POST("/bServerApi/handler/product/ProductUp.jsx")
    void productUp(@Field("m") String m, @Field("productIds") String productIds, RequestCallback<Response> callback);

    /**
     * Same call as productUp under the /guanjia/ path, without the m field.
     */
    @FormUrlEncoded
    @POST("/bServerApi/guanjia/product/ProductUp.jsx")
    void productGuanjiaUp(@Field("productIds") String productIds, RequestCallback<Response> callback);

    /**
     * Mirrors productUp on the ProductDown path, with the same fields and Response reply.
     */
    @FormUrlEncoded
    @POST("/bServerApi/handler/product/ProductDown.jsx")
    void productDown(@Field("m") String m, @Field("productIds") String productIds, RequestCallback<Response> callback);

    /**
     * The /guanjia/ counterpart of productDown; it sends only productIds.
     */
    @FormUrlEncoded
    @POST("/bServerApi/guanjia/product/ProductDown.jsx")
    void productGuanjiaDown(@Field("productIds") String productIds, RequestCallback<Response> callback);

    /**
     * page and page_size are ints and always sent. columnId, keyword and publishState are optional
     * filters that disappear from the body when null.
     */
    @FormUrlEncoded
    @POST("/bServerApi/handler/product/searchProduct.jsx")
    void searchProduct(@Field("m") String m,
                       @Field("page") int page,
                       @Field("page_size") int page_size,
                       @Field("columnId") String columnId,
                       @Field("keyword") String keyword,
                       @Field("publishState") String publishState,
                       RequestCallback<SearchProductData> callback);

    /**
     * Identical to searchProduct except for the path and the absence of m.
     */
    @FormUrlEncoded
    @POST("/bServerApi/guanjia/product/searchProduct.jsx")
    void searchGuanjiaProduct(@Field("page") int page,
                       @Field("page_size") int page_size,
                       @Field("columnId") String columnId,
                       @Field("keyword") String keyword,
                       @Field("publishState") String publishState,
                       RequestCallback<SearchProductData> callback);
    /**
     * Sends only productId and the six video fields, so video details can change without resending
     * the whole product the way updateProduct does.
     */
    @FormUrlEncoded
    @POST("/bServerApi/handler/product/updateProductVideoFile.jsx")
    void updateProductVideoInfo(@Field("m") String m,
                                @Field("productId") String productId,
                                @Field("videoFileId") String videoFileId,
                                @Field("videoFileName") String videoFileName,
                                @Field("videoPreviewFileId") String videoPreviewFileId,
                                @Field("detailVideoFileId") String detailVideoFileId,
                                @Field("detailVideoFileName") String detailVideoFileName,
                                @Field("detailVideoPreviewFileId") String detailVideoPreviewFileId, RequestCallback<AddProductResponse> callback);

    /**
     * Each string filter is optional: a null filter is left out, and page plus page_size are
     * always sent. For example, searching by receivePhone alone means passing null for the other
     * ten strings.
     */
    @FormUrlEncoded
    @POST("/bServerApi/handler/order/searchOrder.jsx")
    void searchOrder(@Field("m") String m,
                     @Field("orderId") String orderId,
                     @Field("aliasCode") String aliasCode,
                     @Field("keyword") String keyword,
                     @Field("isDeliveryPoint") String isDeliveryPoint,
                     @Field("receiveName") String receiveName,
                     @Field("receivePhone") String receivePhone,
                     @Field("beginCreateTime") String beginCreateTime,
                     @Field("endCreateTime") String endCreateTime,
                     @Field("processState") String processState,
                     @Field("payState") String payState,
                     @Field("spex") String spex,
                     @Field("page") int page,
                     @Field("page_size") int page_size,
                     RequestCallback<SearchOrderData> callback);

    /**
     * Compared with searchOrder, this drops m, isDeliveryPoint, receiveName and receivePhone. The
     * remaining fields keep the same names and order.
     */
    @FormUrlEncoded
    @POST("/bServerApi/guanjia/order/searchOrder.jsx")
    void guanjiaSearchOrder(@Field("orderId") String orderId,
                     @Field("aliasCode") String aliasCode,
                     @Field("keyword") String keyword,
                     @Field("beginCreateTime") String beginCreateTime,
                     @Field("endCreateTime") String endCreateTime,
                     @Field("processState") String processState,
                     @Field("payState") String payState,
                     @Field("spex") String spex,
                     @Field("page") int page,
                     @Field("page_size") int page_size,
                     RequestCallback<SearchOrderData> callback);


    /**
     * Takes exactly the fields of guanjiaSearchOrder but posts to getOrdersByUserId. The reply is
     * parsed into the same SearchOrderData.
     */
    @FormUrlEncoded
    @POST("/bServerApi/guanjia/getOrdersByUserId.jsx")
    void getAddOrderList(@Field("orderId") String orderId,
                     @Field("aliasCode") String aliasCode,
                     @Field("keyword") String keyword,
                     @Field("beginCreateTime") String beginCreateTime,
                     @Field("endCreateTime") String endCreateTime,
                     @Field("processState") String processState,
                     @Field("payState") String payState,
                     @Field("spex") String spex,
                     @Field("page") int page,
                     @Field("page_size") int page_size,
                     RequestCallback<SearchOrderData> callback);

    /**
     * Looks up an order from orderId, mobile and code, plus the flag and spex fields. The reply is
     * a full OrderDetailData.
     */
    @FormUrlEncoded
    @POST("/bServerApi/handler/order/searchOrderForVC.jsx")
    void getOrderInfoByVerrfication(@Field("m") String m, @Field("flag") String flag, @Field("orderId") String orderId, @Field("mobile") String mobile, @Field("code") String code, @Field("spex") String spex, RequestCallback<OrderDetailData> callback);

    /**
     * The /guanjia/ counterpart of getOrderInfoByVerrfication; it omits m.
     */
    @FormUrlEncoded
    @POST("/bServerApi/guanjia/order/searchOrderForVC.jsx")
    void guanjiaGetOrderInfoByVerrfication(@Field("flag") String flag, @Field("orderId") String orderId, @Field("mobile") String mobile, @Field("code") String code, @Field("spex") String spex, RequestCallback<OrderDetailData> callback);

    /**
     * mId is substituted into the URL path, and encode = false makes Retrofit insert it without
     * percent-encoding. Characters such as / or ? in the value therefore change the URL's
     * structure. A null mId makes Retrofit throw while building the request. The reply is the
     * generic Template wrapped around AlivcPushConfigData.
     */
    @FormUrlEncoded
    @POST("/mobile/liveBroadcastList/{mId}.html")
    void getAlivcPushData(@Path(value = "mId",encode = false) String mId, @Field("type") String type, @Field("m") String m, RequestCallback<Template<AlivcPushConfigData>> callback);

    /**
     * Three methods post to this same path and differ only in the fields they send and the type
     * the reply is parsed into. This one adds sort and paging, and uses pageSize in camel case,
     * unlike the page_size used by most other calls.
     */
    @FormUrlEncoded
    @POST("/liveApp/liveRoomChats")
    void getLiveroomChatsList(@Field("type") String type, @Field("roomid") String roomid,@Field("sort") String sort,@Field("page") int page,
                              @Field("pageSize") int pageSize, RequestCallback<AlivcRoomChatsData> callback);

    /**
     * Shares the path of getLiveroomChatsList but sends only type and roomid. The reply is read as
     * AlivcBannerUsers.
     */
    @FormUrlEncoded
    @POST("/liveApp/liveRoomChats")
    void getBannedUsers(@Field("type") String type, @Field("roomid") String roomid,RequestCallback<AlivcBannerUsers> callback);

    /**
     * Also posts to the shared live-room path. It adds uid and nickname, and parses the reply into
     * AlivcTempData.
     */
    @FormUrlEncoded
    @POST("/liveApp/liveRoomChats")
    void bannedChats(@Field("type") String type, @Field("roomid") String roomid,@Field("uid") String uid,@Field("nickname") String nickname,RequestCallback<AlivcTempData> callback);

    /**
     * Takes only m and returns per-state order counts in OrderStateCountData.
     */
    @FormUrlEncoded
    @POST("/bServerApi/handler/order/getOrderStateCount.jsx")
    void getOrderStateCount(@Field("m") String m, RequestCallback<OrderStateCountData> callback);

    /**
     * Fetches one order by orderId into OrderDetailData.
     */
    @FormUrlEncoded
    @POST("/bServerApi/handler/order/getOrderDetail.jsx")
    void getOrderDetail(@Field("m") String m, @Field("orderId") String orderId, RequestCallback<OrderDetailData> callback);

    /**
     * Unlike getOrderDetail, this sends spex instead of m. Its path sits directly under /guanjia/
     * with no /order/ segment.
     */
    @FormUrlEncoded
    @POST("/bServerApi/guanjia/getOrderDetail.jsx")
    void getGuanjiaOrderDetail(@Field("orderId") String orderId, @Field("spex") String spex, RequestCallback<OrderDetailData> callback);

    /**
     * The fully qualified com.renreren.merchant.bean.Response is the same class imported at the
     * top as Response, so the reply type matches the other plain-Response calls.
     */
    @FormUrlEncoded
    @POST("/bServerApi/handler/order/VCUpdateToUsed.jsx")
    void VCUpdateToUsed(@Field("m") String m, @Field("orderId") String orderId, @Field("validateCode") String validateCode, @Field("flag") String flag, RequestCallback<com.renreren.merchant.bean.Response> callback);

    /**
     * The /guanjia/ counterpart of VCUpdateToUsed, with the same fields minus m.
     */
    @FormUrlEncoded
    @POST("/bServerApi/guanjia/order/VCUpdateToUsed.jsx")
    void guanjiaVCUpdateToUsed(@Field("orderId") String orderId, @Field("validateCode") String validateCode, @Field("flag") String flag, RequestCallback<com.renreren.merchant.bean.Response> callback);

    /**
     * Holds up to five logistics and waybill pairs in fixed numbered slots. For two parcels, fill
     * logisticsId with waybill and logisticsId2 with waybill2, and pass null for slots 3 to 5 so
     * those fields are left out.
     */
    @FormUrlEncoded
    @POST("/bServerApi/handler/order/OderShipped.jsx")
    void shipOrder(@Field("m") String m,
             @Field("orderId") String orderId,
             @Field("flag") String flag,
             @Field("logisticsId") String logisticsId,
             @Field("waybill") String waybill,
             @Field("logisticsId2") String logisticsId2,
             @Field("waybill2") String waybill2,
             @Field("logisticsId3") String logisticsId3,
             @Field("waybill3") String waybill3,
             @Field("logisticsId4") String logisticsId4,
             @Field("waybill4") String waybill4,
             @Field("logisticsId5") String logisticsId5,
             @Field("waybill5") String waybill5,
             RequestCallback<Response> callback);

    /**
     * Same five-slot layout as shipOrder without m. Unused slots should be null so they are
     * omitted from the body.
     */
    @FormUrlEncoded
    @POST("/bServerApi/guanjia/order/OderShipped.jsx")
    void guanjiaShipOrder(@Field("orderId") String orderId,
             @Field("flag") String flag,
             @Field("logisticsId") String logisticsId,
             @Field("waybill") String waybill,
             @Field("logisticsId2") String logisticsId2,
             @Field("waybill2") String waybill2,
             @Field("logisticsId3") String logisticsId3,
             @Field("waybill3") String waybill3,
             @Field("logisticsId4") String logisticsId4,
             @Field("waybill4") String waybill4,
             @Field("logisticsId5") String logisticsId5,
             @Field("waybill5") String waybill5,
             RequestCallback<Response> callback);

    /**
     * Posts to the same path as orderMerchantLogisticsList with the same two fields. Here the
     * reply is parsed into GetMerchantLogisticsData instead of OrderMerchantLogisticsData.
     */
    @FormUrlEncoded
    @POST("/bServerApi/handler/order/getMerchantLogistics.jsx")
    void getMerchantLogistics(@Field("m") String m, @Field("orderId") String orderId, RequestCallback<GetMerchantLogisticsData> callback);

    /**
     * The /guanjia/ variant of getMerchantLogistics; it sends only orderId.
     */
    @FormUrlEncoded
    @POST("/bServerApi/guanjia/order/getMerchantLogistics.jsx")
    void getGuanjiaMerchantLogistics(@Field("orderId") String orderId, RequestCallback<GetMerchantLogisticsData> callback);



    /**
     * Sends m and orderId and expects a plain Response.
     */
    @FormUrlEncoded
    @POST("/bServerApi/handler/order/OderSigned.jsx")
    void signOrder(@Field("m") String m, @Field("orderId") String orderId, RequestCallback<Response> callback);

    /**
     * The /guanjia/ counterpart of signOrder; it sends only orderId.
     */
    @FormUrlEncoded
    @POST("/bServerApi/guanjia/order/OderSigned.jsx")
    void guanjiaSignOrder(@Field("orderId") String orderId, RequestCallback<Response> callback);

    /**
     * All SKU changes travel in one skus string that the caller serialises. The server call is a
     * single batch, not one request per SKU.
     */
    @FormUrlEncoded
    @POST("/bServerApi/handler/product/SkuBatchUpdate.jsx")
    void skuBatchUpdate(@Field("m") String m,
                        @Field("skus") String skus,
                        RequestCallback<Response> callback);

    /**
     * Same batch update as skuBatchUpdate under /guanjia/, without m.
     */
    @FormUrlEncoded
    @POST("/bServerApi/guanjia/product/SkuBatchUpdate.jsx")
    void guanjiaSkuBatchUpdate(@Field("skus") String skus,
                        RequestCallback<Response> callback);


    /**
     * Either identifier may be passed as null, and that field is then left out. spex is sent
     * alongside them.
     */
    @FormUrlEncoded
    @POST("/bServerApi/handler/aftersales/getReturnOrder.jsx")
    void getReturnOrder(@Field("m") String m, @Field("returnOrderId") String returnOrderId, @Field("returnOrderAliasCode") String returnOrderAliasCode,
                        @Field("spex") String spex,
                        RequestCallback<GetReturnOrderData> callback);

    /**
     * The /guanjia/ variant of getReturnOrder without m; it has the same identifiers and the same
     * GetReturnOrderData reply.
     */
    @FormUrlEncoded
    @POST("/bServerApi/guanjia/aftersales/getReturnOrder.jsx")
    void getGuanjiaReturnOrder(@Field("returnOrderId") String returnOrderId, @Field("returnOrderAliasCode") String returnOrderAliasCode,
                               @Field("spex") String spex,
                               RequestCallback<GetReturnOrderData> callback);

    /**
     * Nine optional string filters plus paging. Nulls drop out of the body, and page and page_size
     * are always present.
     */
    @FormUrlEncoded
    @POST("/bServerApi/handler/aftersales/searchReturnOrder.jsx")
    void searchReturnOrder(@Field("m") String m,
                           @Field("spex") String spex,
                           @Field("keyword") String keyword,
                           @Field("aliasCode") String aliasCode,
                           @Field("orderAliasCode") String orderAliasCode,
                           @Field("processState") String processState,
                           @Field("warehousingState") String warehousingState,
                           @Field("beginCreateTime") String beginCreateTime,
                           @Field("endCreateTime") String endCreateTime,
                           @Field("page") int page,
                           @Field("page_size") int page_size,
                           RequestCallback<SearchReturnOrderData> callback);

    /**
     * Identical to searchReturnOrder except that m is absent and the path is under /guanjia/.
     */
    @FormUrlEncoded
    @POST("/bServerApi/guanjia/aftersales/searchReturnOrder.jsx")
    void searchGuanjiaReturnOrder(@Field("spex") String spex,
                           @Field("keyword") String keyword,
                           @Field("aliasCode") String aliasCode,
                           @Field("orderAliasCode") String orderAliasCode,
                           @Field("processState") String processState,
                           @Field("warehousingState") String warehousingState,
                           @Field("beginCreateTime") String beginCreateTime,
                           @Field("endCreateTime") String endCreateTime,
                           @Field("page") int page,
                           @Field("page_size") int page_size,
                           RequestCallback<SearchReturnOrderData> callback);

    /**
     * Identifies the return by returnOrderId and returnOrderAliasCode and expects a plain
     * Response.
     */
    @FormUrlEncoded
    @POST("/bServerApi/handler/aftersales/Warehousing.jsx")
    void warehouseing(@Field("m") String m, @Field("returnOrderId") String returnOrderId, @Field("returnOrderAliasCode") String returnOrderAliasCode,
                      RequestCallback<Response> callback);

    /**
     * The /guanjia/ counterpart of warehouseing, without m.
     */
    @FormUrlEncoded
    @POST("/bServerApi/guanjia/aftersales/Warehousing.jsx")
    void guanjiaWarehouseing(@Field("returnOrderId") String returnOrderId, @Field("returnOrderAliasCode") String returnOrderAliasCode,
                             RequestCallback<Response> callback);

    /**
     * The reason text is sent as its own field next to the two return identifiers.
     */
    @FormUrlEncoded
    @POST("/bServerApi/handler/aftersales/Cancel.jsx")
    void cancelReturn(@Field("m") String m, @Field("returnOrderId") String returnOrderId, @Field("returnOrderAliasCode") String returnOrderAliasCode,
                      @Field("reason") String reason,
                      RequestCallback<Response> callback);

    /**
     * Same as cancelReturn minus m, under /guanjia/.
     */
    @FormUrlEncoded
    @POST("/bServerApi/guanjia/aftersales/Cancel.jsx")
    void cancelGuanjiaReturn(@Field("returnOrderId") String returnOrderId, @Field("returnOrderAliasCode") String returnOrderAliasCode,
                      @Field("reason") String reason,
                      RequestCallback<Response> callback);

    /**
     * Pages through products with keyword and publishState filters. The reply is parsed into
     * BigCodeCouldBindGoodsData.
     */
    @FormUrlEncoded
    @POST("/bServerApi/handler/guoguang/searchProduct.jsx")
    void getCouldBindGoodsList(@Field("m") String m,
                               @Field("keyword") String keyword,
                               @Field("publishState") String publishState,
                               @Field("page") int page,
                               @Field("page_size") int page_size,
                               RequestCallback<BigCodeCouldBindGoodsData> callback
                            );

    /**
     * Six optional string filters narrow the search. Any passed as null are omitted, and paging
     * ints are always sent. The reply is the generic template bean wrapped around BigCodeData.
     */
    @FormUrlEncoded
    @POST("/bServerApi/handler/guoguang/searchGoods.jsx")
    void getCodeByIds(@Field("m") String m,
                      @Field("brandNumber") String brandNumber,
                      @Field("factoryNumber") String factoryNumber,
                      @Field("cabinetNumber") String cabinetNumber,
                      @Field("categoryNumber") String categoryNumber,
                      @Field("keyword") String keyword,
                      @Field("goodsNumber") String goodsNumber,
                      @Field("page") int page,
                      @Field("page_size") int page_size,
                      RequestCallback<GuoGuangTemplate<BigCodeData>> callback
    );

    /**
     * Lists what is bound to goodsNumber, optionally narrowed by keyword. Paging is always sent.
     */
    @FormUrlEncoded
    @POST("/bServerApi/handler/guoguang/getBindByGoodsNumber.jsx")
    void getBindGoodsByCodeNum(@Field("m") String m,
                      @Field("goodsNumber") String goodsNumber,
                      @Field("keyword") String keyword,
                      @Field("spex") String spex,
                      @Field("page") int page,
                      @Field("page_size") int page_size,
                      RequestCallback<GuoGuangTemplate<BigCodeBindGoodsData>> callback
    );

    /**
     * Removes the link between goodsNumber and productId. The result is parsed into BindGoodsData,
     * the same type that batchBindProduct returns.
     */
    @FormUrlEncoded
    @POST("/bServerApi/handler/guoguang/unbindProduct.jsx")
    void unBindBigCode(@Field("m") String m, @Field("goodsNumber") String goodsNumber, @Field("productId") String productId, RequestCallback<BindGoodsData> callback);

    /**
     * Unlike getCatBrands, this sends no m field; catId is the only form field.
     */
    @FormUrlEncoded
    @POST("/bServerApi/guanjia/product/getCatBrands.jsx")
    void getGuanjiaCatBrands(@Field("catId") String catId, RequestCallback<GetCatBrandsResponse> callback);

    /**
     * The /guanjia/ counterpart of getCatAttrTemplate without m; it sends catId and productId.
     */
    @FormUrlEncoded
    @POST("/bServerApi/guanjia/product/getCatAttrTemplate.jsx")
    void getGuanjiaCatAttrTemplate(@Field("catId") String catId, @Field("productId") String productId, RequestCallback<GetCatAttrTemplateResponse> callback);

    /**
     * Five optional file slots like uploadPicture, but with no m part and a different path. Null
     * slots are skipped.
     */
    @Multipart
    @POST("/bServerApi/guanjia/ImageUploadEx.jsx")
    void guanjiaUploadPics(@Part("fieldName1") TypedFile file1,
                       @Part("fieldName2") TypedFile file2,
                       @Part("fieldName3") TypedFile file3,
                       @Part("fieldName4") TypedFile file4,
                       @Part("fieldName5") TypedFile file5,
                       @Part("spex") String spex, RequestCallback<UploadImagesResponse> callback);

    /**
     * Sends the image inline as base64 text in imgData instead of as a file part. Because the body
     * is form-encoded, the +, / and = characters of base64 are percent-encoded as well. A
     * 3000-byte image becomes 4000 base64 characters before that escaping.
     */
    @FormUrlEncoded
    @POST("/bServerApi/guanjia/ImageUpload.jsx")
    void guanjiaUploadImages(@Field("fileExt") String fileExt, @Field("imgData") String base64String,@Field("spex") String spex,RequestCallback<UploadImagesResponse> callback);



    /**
     * The /guanjia/ counterpart of addProductNew. It still takes m and exactly the same 29 string
     * fields in the same order.
     */
    @FormUrlEncoded
    @POST("/bServerApi/guanjia/product/addProduct.jsx")
    void guanjiaAddProduct(@Field("m") String m,
                       @Field("productId") String productId,
                       @Field("columnId") String columnId,
                       @Field("name") String name,
                       @Field("brandId") String brandId,
                       @Field("productNumber") String productNumber,
                       @Field("sameStyleAttr") String sameStyleAttr,
                       @Field("skus") String skus,
                       @Field("attributes") String attributes,
                       @Field("imageFileIds") String imageFileIds,
                       @Field("content") String content,
                       @Field("contentImages") String contentImages,
                       @Field("mobileContent") String mobileContent,
                       @Field("mobileContentImages") String mobileContentImages,
                       @Field("sellUnitName") String sellUnitName,
                       @Field("weight") String weight,
                       @Field("volume") String volume,
                       @Field("length") String length,
                       @Field("wide") String wide,
                       @Field("high") String high,
                       @Field("tag") String tag,
                       @Field("sellingPoint") String sellingPoint,
                       @Field("isValidateCodeProduct") String isValidateCodeProduct,
                       @Field("videoFileId") String videoFileId,
                       @Field("videoFileName") String videoFileName,
                       @Field("videoPreviewFileId") String videoPreviewFileId,
                       @Field("detailVideoFileId") String detailVideoFileId,
                       @Field("detailVideoFileName") String detailVideoFileName,
                       @Field("detailVideoPreviewFileId") String detailVideoPreviewFileId,
                       RequestCallback<AddProductResponse> callback);

    /**
     * Same as getNewProductId on the /guanjia/ path, and it still sends m.
     */
    @FormUrlEncoded
    @POST("/bServerApi/guanjia/product/getProductNewId.jsx")
    void guanjiaGetNewProductId(@Field("m") String m, RequestCallback<AddProductResponse> callback);

    /**
     * Mirrors addCustomAttr on the /guanjia/ path with the same four fields, m included.
     */
    @FormUrlEncoded
    @POST("/bServerApi/guanjia/product/StandardValueAdd.jsx")
    void guanjiaAddCustomAttr(@Field("m") String m,
                       @Field("productId") String productId,
                       @Field("attrId") String attrId,
                       @Field("value") String value,
                       RequestCallback<AddProductResponse> callback);

    /**
     * The /guanjia/ counterpart of delCustomAttr with identical fields.
     */
    @FormUrlEncoded
    @POST("/bServerApi/guanjia/product/StandardValueDelete.jsx")
    void guanjiaDelCustomAttr(@Field("m") String m,
                       @Field("productId") String productId,
                       @Field("attrId") String attrId,
                       @Field("valueId") String valueId, RequestCallback<AddProductResponse> callback);

    /**
     * The /guanjia/ counterpart of getStandardValueList with identical fields.
     */
    @FormUrlEncoded
    @POST("/bServerApi/guanjia/product/StandardValueList.jsx")
    void guanjiaGetStandardValueList(@Field("m") String m,
                              @Field("productId") String productId,
                              @Field("attrId") String attrId, RequestCallback<AddProductResponse> callback);

    /**
     * Like addSku but without m. isHead and sellableCount are primitives and therefore always
     * sent.
     */
    @FormUrlEncoded
    @POST("/bServerApi/guanjia/product/SkuAdd.jsx")
    void guanjiaAddSku(
                @Field("productId") String productId,
                @Field("isHead") boolean isHead,
                @Field("outerId") String outerId,
                @Field("barcode") String barcode,
                @Field("supplyPrice") String supplyPrice,
                @Field("securityPrice") String securityPrice,
                @Field("marketPrice") String marketPrice,
                @Field("memberPrice") String memberPrice,
                @Field("sellableCount") int sellableCount,
                @Field("attrs") String attrs,
                @Field("name_attrs") String name_attrs,
                RequestCallback<AddSkuResponse> callback);

    /**
     * Deletes by skuId only; no m is sent.
     */
    @FormUrlEncoded
    @POST("/bServerApi/guanjia/product/SkuDelete.jsx")
    void guanjiaDelSku(
                @Field("skuId") String skuId,
                RequestCallback<AddSkuResponse> callback);

    /**
     * Same fields as updateProduct, with no skus field, posted to the /guanjia/ update path.
     */
    @FormUrlEncoded
    @POST("/bServerApi/guanjia/product/updateProduct.jsx")
    void guanjiaUpdateProduct(@Field("m") String m, @Field("productId") String productId, @Field("columnId") String columnId, @Field("name") String name,
                       @Field("brandId") String brandId, @Field("productNumber") String productNumber, @Field("sameStyleAttr") String sameStyleAttr, @Field("attributes") String attributes,
                       @Field("imageFileIds") String imageFileIds, @Field("content") String content, @Field("contentImages") String contentImages, @Field("mobileContent") String mobileContent,
                       @Field("mobileContentImages") String mobileContentImages, @Field("sellUnitName") String sellUnitName, @Field("weight") String weight, @Field("volume") String volume,
                       @Field("length") String length, @Field("wide") String wide, @Field("high") String high, @Field("tag") String tag, @Field("sellingPoint") String sellingPoint,
                       @Field("isValidateCodeProduct") String isValidateCodeProduct, @Field("videoFileId") String videoFileId, @Field("videoFileName") String videoFileName, @Field("videoPreviewFileId") String videoPreviewFileId,
                       @Field("detailVideoFileId") String detailVideoFileId, @Field("detailVideoFileName") String detailVideoFileName, @Field("detailVideoPreviewFileId") String detailVideoPreviewFileId, RequestCallback<AddProductResponse> callback);

    /**
     * Fetches a product on the /guanjia/ path and, unlike most /guanjia/ calls, still sends m.
     */
    @FormUrlEncoded
    @POST("/bServerApi/guanjia/product/getProduct.jsx")
    void guanjiaGetProduct(@Field("m") String m, @Field("productId") String productId, RequestCallback<AddProductResponse> callback);

    /**
     * Fetches the child categories under parentId into the same Categories bean that
     * getMyProductCategories uses.
     */
    @FormUrlEncoded
    @POST("/bServerApi/guanjia/productCategoryList.jsx")
    void getProductCategroyList(@Field("parentId") String parentId,RequestCallback<Categories> callback);

    /**
     * A parameterless GET on /guanjia/order/getOrderStateCount.jsx. Its path differs from
     * guanjiaGetAddOrderListCount, which drops the /order/ segment, though both return
     * OrderStateCountData.
     */
    @GET("/bServerApi/guanjia/order/getOrderStateCount.jsx")
    void guanjiaGetOrderStateCount(RequestCallback<OrderStateCountData> callback);

    /**
     * imageList and products are each one serialised string built by the caller. coverFileId is
     * sent separately.
     */
    @FormUrlEncoded
    @POST("/bServerApi/guanjia/SoftArticleAdd.jsx")
    void addAdvertorial(@Field("title") String title, @Field("coverFileId") String coverFileId, @Field("imageList") String imageList, @Field("products") String products, RequestCallback<com.renreren.merchant.bean.Response> callback);

    /**
     * page and pageLimit are Strings here rather than ints, so passing null drops them instead of
     * always sending a number.
     */
    @FormUrlEncoded
    @POST("/bServerApi/guanjia/SoftArticleList.jsx")
    void getMyAdvertorialList(@Field("publishState") String publishState, @Field("page") String page, @Field("pageLimit") String pageLimit, RequestCallback<AdvertorialData> callback);


    /**
     * Fetches one entry by id into AdvetorialDetailData.
     */
    @FormUrlEncoded
    @POST("/bServerApi/guanjia/SoftArticleDetail.jsx")
    void getMyAdvertorialDetail(@Field("id") String id, RequestCallback<AdvetorialDetailData> callback);

    /**
     * Deletes by id and returns the plain Response bean.
     */
    @FormUrlEncoded
    @POST("/bServerApi/guanjia/SoftArticleDelete.jsx")
    void delAdvertorial(@Field("id") String id, RequestCallback<com.renreren.merchant.bean.Response> callback);


    /**
     * Sends id together with the target publishState; the same call serves both publishing and
     * withdrawing.
     */
    @FormUrlEncoded
    @POST("/bServerApi/guanjia/SoftArticlePublish.jsx")
    void upDownAdvertorial(@Field("id") String id,@Field("publishState") String publishState, RequestCallback<com.renreren.merchant.bean.Response> callback);


    /**
     * A parameterless GET returning counts, like guanjiaGetOrderStateCount but on the path without
     * the /order/ segment.
     */
    @GET("/bServerApi/guanjia/getOrderStateCount.jsx")
    void guanjiaGetAddOrderListCount(RequestCallback<OrderStateCountData> callback);

    /**
     * Filters by keyword and brandNumber with always-sent paging. The reply wraps
     * RecordBrandItemData in the generic template bean.
     */
    @FormUrlEncoded
    @POST("/bServerApi/handler/guoguang/getAllBrandList.jsx")
    void getBindCodeBrandList(@Field("m") String m,
                              @Field("keyword") String keyword,
                              @Field("brandNumber") String brandNumber,
                              @Field("page") int page,
                              @Field("page_size") int page_size,
                              RequestCallback<GuoGuangTemplate<RecordBrandItemData>> callback);

    /**
     * Filters by keyword and cabinetNumber with always-sent paging.
     */
    @FormUrlEncoded
    @POST("/bServerApi/handler/guoguang/getCabinetList.jsx")
    void getCabinetList(@Field("m") String m,
                                @Field("keyword") String keyword,
                                @Field("cabinetNumber") String cabinetNumber,
                                @Field("page") int page,
                                @Field("page_size") int page_size,
                                RequestCallback<GuoGuangTemplate<CabinetData>> callback);

    /**
     * Binds skuId to bigId under the dataCenterX path and reports back through a plain Response.
     * The /dataCenter/ bind calls instead return BindGoodsData.
     */
    @FormUrlEncoded
    @POST("/bServerApi/handler/dataCenterX/SkuBind.jsx")
    void dataCenterXBindBigCode(@Field("m") String m,
                              @Field("skuId") String skuId,
                              @Field("bigId") String bigId,
                              @Field("cabinetNumber") String cabinetNumber,
                              RequestCallback<Response> callback);

    /**
     * Filters by keyword and categoryNumber with always-sent paging.
     */
    @FormUrlEncoded
    @POST("/bServerApi/handler/guoguang/getCategoryList.jsx")
    void getCategoryList(@Field("m") String m,
                          @Field("keyword") String keyword,
                          @Field("categoryNumber") String categoryNumber,
                          @Field("page") int page,
                          @Field("page_size") int page_size,
                          RequestCallback<GuoGuangTemplate<CategoryData>> callback);

    /**
     * bindState is sent as a string filter beside keyword, and null leaves it out.
     */
    @FormUrlEncoded
    @POST("/bServerApi/handler/guoguang/getSupplierList.jsx")
    void getSupplierList(@Field("m") String m,
                         @Field("bindState") String bindState,
                         @Field("keyword") String keyword,
                         @Field("page") int page,
                         @Field("page_size") int page_size,
                         RequestCallback<GuoGuangTemplate<SupplierData>> callback);

    /**
     * Sends factoryNumber; the reply is BindSupplierData, the same type unBindSupplier returns.
     */
    @FormUrlEncoded
    @POST("/bServerApi/handler/guoguang/bindSupplier.jsx")
    void bindSupplier(@Field("m") String m,
                      @Field("factoryNumber") String factoryNumber,
                      RequestCallback<BindSupplierData> callback);

    /**
     * The reverse of bindSupplier, with the same fields and reply type.
     */
    @FormUrlEncoded
    @POST("/bServerApi/handler/guoguang/unbindSupplier.jsx")
    void unBindSupplier(@Field("m") String m,
                      @Field("factoryNumber") String factoryNumber,
                      RequestCallback<BindSupplierData> callback);

    @FormUrlEncoded
    @POST("/bServerApi/guanjia/getProductByColumnId.jsx")
    void getProductByColumnId(@Field("columnId") String columnId, @Field("keyword") String keyword, @Field("pageNum") int page, @Field("limit") int limit, RequestCallback<AdvertorialCateProductData> callback);

    /**
     * page and pageLimit are Strings, so a null drops them from the body.
     */
    @FormUrlEncoded
    @POST("/bServerApi/guanjia/ImageList.jsx")
    void getMyWebPhotoesData(@Field("page") String page, @Field("pageLimit") String pageLimit, RequestCallback<MyWebPhotoesData> callback);

    /**
     * The third field is named spec here, not spex as in many other calls.
     */
    @FormUrlEncoded
    @POST("/bServerApi/guanjia/cart/getCart.jsx")
    void getCartData(@Field("buyerUserId") String buyerUserId, @Field("addressId") String addressId, @Field("spec") String spec, RequestCallback<CartData> callback);

    /**
     * items is one caller-built string naming the entries to remove. The reply is the updated
     * CartData.
     */
    @FormUrlEncoded
    @POST("/bServerApi/guanjia/cart/removeItems.jsx")
    void removeCartGoods(@Field("buyerUserId") String buyerUserId, @Field("addressId") String addressId, @Field("items") String items, RequestCallback<CartData> callback);

    /**
     * toNumber is an int and always sent. cartId and itemId together pick the cart line.
     */
    @FormUrlEncoded
    @POST("/bServerApi/guanjia/cart/changeAmount.jsx")
    void changeCartGoodsNum(@Field("buyerUserId") String buyerUserId, @Field("addressId") String addressId, @Field("cartId") String cartId, @Field("itemId") String itemId, @Field("toNumber") int toNumber, RequestCallback<CartData> callback);

    /**
     * checked is a String, so the caller chooses its textual form. A null value omits the field.
     */
    @FormUrlEncoded
    @POST("/bServerApi/guanjia/cart/setItemChecked.jsx")
    void checkedCartGoods(@Field("buyerUserId") String buyerUserId, @Field("addressId") String addressId, @Field("cartId") String cartId, @Field("itemId") String itemId, @Field("checked") String checked, RequestCallback<CartData> callback);

    /**
     * Same as checkedCartGoods applied to the whole cart, without cartId or itemId.
     */
    @FormUrlEncoded
    @POST("/bServerApi/guanjia/cart/checkAll.jsx")
    void checkAllCartGoods(@Field("buyerUserId") String buyerUserId, @Field("addressId") String addressId, @Field("checked") String checked, RequestCallback<CartData> callback);

    /**
     * A null addressId drops that field, so the body for a call without an address id differs from
     * one sending an empty id. The identity card fields travel as plain form fields like the rest.
     */
    @FormUrlEncoded
    @POST("/bServerApi/guanjia/saveAddress.jsx")
    void saveAddress(@Field("buyerUserId") String buyerUserId,
                     @Field("addressId") String addressId,
                     @Field("regionId") String regionId,
                     @Field("address") String address,
                     @Field("userName") String userName,
                     @Field("postalCode") String postalCode,
                     @Field("mobile") String mobile,
                     @Field("phone") String phone,
                     @Field("idCardName") String idCardName,
                     @Field("idCardNum") String idCardNum,
                     @Field("idCardFrontPic") String idCardFrontPic,
                     @Field("idCardBackPic") String idCardBackPic,
                     RequestCallback<Response> callback);

    /**
     * buyAmount is an int and always sent. The reply is the cart as a whole, in CartData.
     */
    @FormUrlEncoded
    @POST("/bServerApi/guanjia/cart/addToCart.jsx")
    void addCartGoods(@Field("buyerUserId") String buyerUserId, @Field("productId") String productId,
                      @Field("skuId") String skuId,
                      @Field("buyAmount") int buyAmount, RequestCallback<CartData> callback);

    /**
     * The payment, invoice and delivery selections are each one string field. The reply is
     * AddOrderData.
     */
    @FormUrlEncoded
    @POST("/bServerApi/guanjia/cart/addOrder.jsx")
    void addOrder(@Field("buyerUserId") String buyerUserId,
                  @Field("addressId") String addressId,
                  @Field("memo") String memo,
                  @Field("selectedPaymentId") String selectedPaymentId,
                  @Field("selectedPayInterfaceId") String selectedPayInterfaceId,
                  @Field("selectedOcPayments") String selectedOcPayments,
                  @Field("invoiceId") String invoiceId,
                  @Field("selectedPayAndDeliveryRule") String selectedPayAndDeliveryRule,
                  @Field("idCard") String idCard,
                  @Field("idCardFrontPic") String idCardFrontPic,
                  @Field("idCardBackPic") String idCardBackPic,
                  RequestCallback<AddOrderData> callback);

    /**
     * logoFileId is expected to be an id from an earlier upload. name and desc are sent as plain
     * text.
     */
    @FormUrlEncoded
    @POST("/bServerApi/guanjia/updateGuanJiaUserInfo.jsx")
    void updateGuanjiaInfo(@Field("logoFileId") String logoFileId, @Field("name") String name, @Field("desc") String desc, RequestCallback<Response> callback);

    /**
     * imageUrls is one caller-built string, and btnImageUrl is sent separately.
     */
    @FormUrlEncoded
    @POST("/bServerApi/guanjia/bookingActivity/addActivity.jsx")
    void addActivities(@Field("m") String m,
                       @Field("title") String title,
                       @Field("imageUrls") String imageUrls,
                       @Field("btnImageUrl") String btnImageUrl,
                       RequestCallback<Response> callback);

    /**
     * page and pageLimit are ints and always sent. The reply is parsed only into the generic
     * Response, not a list bean.
     */
    @FormUrlEncoded
    @POST("/bServerApi/guanjia/bookingActivity/getActivityList.jsx")
    void getActivitiesList(@Field("m") String m,
                           @Field("title") String title,
                           @Field("page") int page,
                           @Field("pageLimit") int pageLimit,
                           RequestCallback<Response> callback);

    /**
     * Looks up one activity by activityId and, like the list call, returns the generic Response.
     */
    @FormUrlEncoded
    @POST("/bServerApi/guanjia/bookingActivity/getActivityDetail.jsx")
    void getActivitiesByID(@Field("m") String m,
                           @Field("activityId") String activityId,
                           RequestCallback<Response> callback);

    /**
     * bookId sits beside the status, keyword, time and source filters. Nulls drop out, and the int
     * paging fields are always sent.
     */
    @FormUrlEncoded
    @POST("/bServerApi/guanjia/bookingActivity/getBookList.jsx")
    void getBookingList(@Field("bookId") String bookId,
                                 @Field("status") String status,
                                 @Field("keyword") String keyword,
                                 @Field("beginTime") String beginTime,
                                 @Field("endTime") String endTime,
                                 @Field("source") String source,
                                 @Field("page") int page,
                                 @Field("pageLimit") int pageLimit,
                                 RequestCallback<BookingData> callback);

    /**
     * Sends bookId with the new status and reuses BookingData for the reply.
     */
    @FormUrlEncoded
    @POST("/bServerApi/guanjia/bookingActivity/disposeBookStatus.jsx")
    void disposeBooking(@Field("bookId") String bookId,
                        @Field("status") String status,
                        RequestCallback<BookingData> callback);

    /**
     * Fetches one booking by bookId into the same BookingData type.
     */
    @FormUrlEncoded
    @POST("/bServerApi/guanjia/bookingActivity/getBookDetail.jsx")
    void getBookingDetail(@Field("bookId") String bookId,
                          RequestCallback<BookingData> callback);

    /**
     * listType picks the list, and page and page_size are always sent.
     */
    @FormUrlEncoded
    @POST("/bServerApi/handler/message/getLetterList.jsx")
    void getLetterList(@Field("m") String m,
                                @Field("listType") String listType,
                                @Field("page") int page,
                                @Field("page_size") int page_size,
                                RequestCallback<RecordData> callback);

    /**
     * Fetches a single letter by messId into MessageDetailData.
     */
    @FormUrlEncoded
    @POST("/bServerApi/handler/message/getLetterDetail.jsx")
    void getLetterDetail(@Field("m") String m,
                                @Field("messId") String messId,
                                RequestCallback<MessageDetailData> callback);

    /**
     * Pages through users matching keyword, using the same UsersData type as
     * getGuanjiaSearchaUser.
     */
    @FormUrlEncoded
    @POST("/bServerApi/handler/message/searchUsers.jsx")
    void searchUsers(@Field("m") String m,
                     @Field("keyword") String keyword,
                     @Field("page") int page,
                     @Field("page_size") int page_size,
                     RequestCallback<UsersData> callback);

    /**
     * userIds is one caller-joined string, so a single request addresses several users at once.
     */
    @FormUrlEncoded
    @POST("/bServerApi/handler/message/addLetterToUsers.jsx")
    void addLetterToUser(@Field("m") String m,
                         @Field("title") String title,
                         @Field("content") String content,
                         @Field("userIds") String userIds,
                         RequestCallback<Response> callback);

    /**
     * The /guanjia/ variant of getLetterList without m.
     */
    @FormUrlEncoded
    @POST("/bServerApi/guanjia/message/getLetterList.jsx")
    void getGuanjiaLetterList(@Field("listType") String listType,
                       @Field("page") int page,
                       @Field("page_size") int page_size,
                       RequestCallback<RecordData> callback);

    /**
     * The /guanjia/ variant of getLetterDetail without m.
     */
    @FormUrlEncoded
    @POST("/bServerApi/guanjia/message/getLetterDetail.jsx")
    void getGuanjiaLetterDetail(@Field("messId") String messId,
                         RequestCallback<MessageDetailData> callback);

    /**
     * Parameter order is page, page_size, keyword, unlike searchUsers, but the field names are
     * what the server reads. The path is /guanjia/UserSearch.jsx rather than a /message/ path.
     */
    @FormUrlEncoded
    @POST("/bServerApi/guanjia/UserSearch.jsx")
    void getGuanjiaSearchaUser(@Field("page") int page,
                         @Field("page_size") int page_size,
                         @Field("keyword") String keyword,
                         RequestCallback<UsersData> callback);

    /**
     * The /guanjia/ variant of addLetterToUser, with the same joined userIds string.
     */
    @FormUrlEncoded
    @POST("/bServerApi/guanjia/message/addLetterToUsers.jsx")
    void addGuanjiaLetterToUser(@Field("title") String title,
                         @Field("content") String content,
                         @Field("userIds") String userIds,
                         RequestCallback<Response> callback);

    /**
     * Looks up by cardNumber into CardDetailData.
     */
    @FormUrlEncoded
    @POST("/bServerApi/handler/card/CardDetail.jsx")
    void getCardDetail(@Field("m") String m,
                                 @Field("cardNumber") String cardNumber,
                                 RequestCallback<CardDetailData> callback);

    /**
     * Sends the same cardNumber but expects only a plain Response.
     */
    @FormUrlEncoded
    @POST("/bServerApi/handler/card/CardUse.jsx")
    void cardUse(@Field("m") String m,
                        @Field("cardNumber") String cardNumber,
                        RequestCallback<Response> callback);

    /**
     * Pages through brands filtered by keyword into RecordBrandData.
     */
    @FormUrlEncoded
    @POST("/bServerApi/handler/guoguang/getUserBrandList.jsx")
    void getUserBrandList(@Field("m") String m,
                        @Field("keyword") String keyword,
                        @Field("page") int page,
                        @Field("page_size") int page_size,
                        RequestCallback<RecordBrandData> callback);

    /**
     * Filters by brandNumber and keyword with paging, and parses into RecordSalesData.
     */
    @FormUrlEncoded
    @POST("/bServerApi/handler/guoguang/SalesRecordList.jsx")
    void getSalesRecordList(@Field("m") String m,
                              @Field("brandNumber") String brandNumber,
                              @Field("keyword") String keyword,
                              @Field("page") int page,
                              @Field("page_size") int page_size,
                                    RequestCallback<RecordSalesData> callback);

    /**
     * amount is a String, so formatting is the caller's job. imageFileIds is one serialised
     * string. The reply reuses RecordSalesData.
     */
    @FormUrlEncoded
    @POST("/bServerApi/handler/guoguang/SalesRecordAdd.jsx")
    void addSaleRecords(@Field("m") String m,
                            @Field("amount") String amount,
                            @Field("imageFileIds") String imageFileIds,
                            @Field("remark") String remark,
                            @Field("brandNumber") String brandNumber,
                                RequestCallback<RecordSalesData> callback);

    /**
     * Fetches one record by id into the same RecordSalesData type used by the list and add calls.
     */
    @FormUrlEncoded
    @POST("/bServerApi/handler/guoguang/SalesRecordGet.jsx")
    void getRecordDetail(@Field("m") String m,
                                  @Field("id") String id,
                         RequestCallback<RecordSalesData> callback);

    /**
     * bindIds carries every binding in one serialised string, so several bindings go in a single
     * request.
     */
    @FormUrlEncoded
    @POST("/bServerApi/handler/guoguang/batchBindProduct.jsx")
    void batchBindProduct(@Field("m") String m,
                                 @Field("bindIds") String bindIds,
                                 RequestCallback<BindGoodsData> callback);

    /**
     * Same shape as batchBindProduct but on the /dataCenter/ SkuBatchBind path.
     */
    @FormUrlEncoded
    @POST("/bServerApi/handler/dataCenter/SkuBatchBind.jsx")
    void bindCodeBySkuids(@Field("m") String m,
                          @Field("bindIds") String bindIds,
                          RequestCallback<BindGoodsData> callback);

    /**
     * Unbinds by skuId alone on the /dataCenter/ path and returns BindGoodsData.
     */
    @FormUrlEncoded
    @POST("/bServerApi/handler/dataCenter/SkuUnBind.jsx")
    void unBindCenterBigCode(@Field("m") String m,
                          @Field("skuId") String skuId,
                          RequestCallback<BindGoodsData> callback);

    /**
     * Filters by bindState, code and name; nulls are omitted and paging is always sent.
     */
    @FormUrlEncoded
    @POST("/bServerApi/handler/dataCenter/getSupplierList.jsx")
    void getDataCenterSupplierList(@Field("m") String m,
                         @Field("bindState") String bindState,
                         @Field("code") String code,
                         @Field("name") String name,
                         @Field("page") int page,
                         @Field("page_size") int page_size,
                                   RequestCallback<GuoGuangTemplate<DataCenterSupplierData>> callback);

    /**
     * Same fields and reply type as getCouldBindGoodsList, but on the /dataCenter/ path.
     */
    @FormUrlEncoded
    @POST("/bServerApi/handler/dataCenter/searchProduct.jsx")
    void getCenterCouldBindGoodsList(@Field("m") String m,
                               @Field("keyword") String keyword,
                               @Field("publishState") String publishState,
                               @Field("page") int page,
                               @Field("page_size") int page_size,
                               RequestCallback<BigCodeCouldBindGoodsData> callback
    );

    /**
     * Five optional string filters, including item_group in snake case, narrow the list. Paging
     * ints are always sent.
     */
    @FormUrlEncoded
    @POST("/bServerApi/handler/dataCenter/getBigCodeList.jsx")
    void getCenterBigCodeList(@Field("m") String m,
                                     @Field("code") String code,
                                     @Field("barcode") String barcode,
                                     @Field("item_group") String item_group,
                                     @Field("name") String name,
                                     @Field("supplier") String supplier,
                                     @Field("page") int page,
                                     @Field("page_size") int page_size,
                                     RequestCallback<GuoGuangTemplate<DataCenterBigCodeData>> callback
    );

    /**
     * The Java parameter goodsNumber is sent on the wire as bigCode.
     */
    @FormUrlEncoded
    @POST("/bServerApi/handler/dataCenter/getBindByBigCode.jsx")
    void getCenterBindGoodsByCodeNum(@Field("m") String m,
                               @Field("bigCode") String goodsNumber,
                               @Field("keyword") String keyword,
                               @Field("page") int page,
                               @Field("page_size") int page_size,
                               RequestCallback<GuoGuangTemplate<DataCenterBigCodeBindGoodsData>> callback
    );

    /**
     * parent_code narrows the list to children of one code, and passing null omits it.
     */
    @FormUrlEncoded
    @POST("/bServerApi/handler/dataCenter/getOrigList.jsx")
    void getCenterGroupList(@Field("m") String m,
                                     @Field("code") String code,
                                     @Field("name") String name,
                                     @Field("parent_code") String parent_code,
                                     @Field("page") int page,
                                     @Field("page_size") int page_size,
                                     RequestCallback<GuoGuangTemplate<DataCenterGroupData>> callback
    );

    /**
     * The reply is parsed into RechargeData even though the call searches users.
     */
    @FormUrlEncoded
    @POST("/bServerApi/handler/cscec/searchUser.jsx")
    void getUserListByDepartmentId(@Field("m") String m,
                               @Field("userType") String userType,
                               @Field("departmentId") String departmentId,
                               @Field("keyword") String keyword,
                               @Field("page") int page,
                               @Field("page_size") int page_size,
                               RequestCallback<RechargeData> callback);

    /**
     * Filters by departmentId, keyword and state with paging. It shares RechargeData with
     * getUserListByDepartmentId.
     */
    @FormUrlEncoded
    @POST("/bServerApi/handler/cscec/RechargeList.jsx")
    void getRechargeList(@Field("m") String m,
                                   @Field("departmentId") String departmentId,
                                   @Field("keyword") String keyword,
                                   @Field("state") String state,
                                   @Field("page") int page,
                                   @Field("page_size") int page_size,
                                   RequestCallback<RechargeData> callback);

    /**
     * Takes only m and returns the full department list in DepartMentData.
     */
    @FormUrlEncoded
    @POST("/bServerApi/handler/cscec/getAllDepartment.jsx")
    void getDepartmentList(@Field("m") String m, RequestCallback<DepartMentData> callback);

    /**
     * money is a String formatted by the caller. password goes in the POST body as a form field,
     * not in the URL.
     */
    @FormUrlEncoded
    @POST("/bServerApi/handler/cscec/RechargeAdd.jsx")
    void rechargeAdd(@Field("m") String m, @Field("userId") String userId, @Field("money") String money, @Field("password") String password, RequestCallback<RechargeData> callback);

    /**
     * Shares SearchOrderData with searchOrder but filters by departmentId and approveState instead
     * of the delivery and payment fields.
     */
    @FormUrlEncoded
    @POST("/bServerApi/handler/cscec/searchOrder.jsx")
    void getPurchasingOrderList(@Field("m") String m,
                                @Field("orderId") String orderId,
                                @Field("aliasCode") String aliasCode,
                                @Field("keyword") String keyword,
                                @Field("departmentId") String departmentId,
                                @Field("beginCreateTime") String beginCreateTime,
                                @Field("endCreateTime") String endCreateTime,
                                @Field("approveState") String approveState,
                                @Field("spex") String spex,
                                @Field("page") int page,
                                @Field("page_size") int page_size,
                                RequestCallback<SearchOrderData> callback);

    /**
     * Fetches one order by orderId from the same path group as getRechargeList, into
     * OrderDetailData.
     */
    @FormUrlEncoded
    @POST("/bServerApi/handler/cscec/getOrderDetail.jsx")
    void getPurchasingDetail(@Field("m") String m,
                         @Field("orderId") String orderId,
                         RequestCallback<OrderDetailData> callback);

    /**
     * approveState is sent with an optional approveReason and approveRemark; nulls are omitted.
     * The reply is the updated OrderDetailData.
     */
    @FormUrlEncoded
    @POST("/bServerApi/handler/cscec/OrderApprove.jsx")
    void approvePurchasing(@Field("m") String m,
                             @Field("orderId") String orderId,
                             @Field("approveState") String approveState,
                             @Field("approveReason") String approveReason,
                             @Field("approveRemark") String approveRemark,
                             RequestCallback<OrderDetailData> callback);

    /**
     * Pages through one user's log by userId, with paging always sent.
     */
    @FormUrlEncoded
    @POST("/bServerApi/handler/cscec/searchAccountLogList.jsx")
    void getAccountLogList(@Field("m") String m,
                           @Field("userId") String userId,
                           @Field("page") int page,
                           @Field("page_size") int page_size,
                           RequestCallback<AccountLogData> callback);

    /**
     * Lists the products of orderId that can be picked, into OrderCanSelectProductData.
     */
    @FormUrlEncoded
    @POST("/bServerApi/handler/order/getCanSelectProducts.jsx")
    void orderCanSelectProducts(@Field("m") String m,
                                @Field("orderId") String orderId,
                                RequestCallback<OrderCanSelectProductData> callback);

    /**
     * Identifies one shipment by orderId, delMerchantId and waybillNo.
     */
    @FormUrlEncoded
    @POST("/bServerApi/handler/order/getOrderLogisticDetail.jsx")
    void orderLogisticDetail(@Field("m") String m,
                             @Field("orderId") String orderId,
                             @Field("delMerchantId") String delMerchantId,
                             @Field("waybillNo") String waybillNo,
                             RequestCallback<OrderLogisticDetailData> callback);

    /**
     * Same path and fields as getMerchantLogistics. Its reply is parsed into
     * OrderMerchantLogisticsData.
     */
    @FormUrlEncoded
    @POST("/bServerApi/handler/order/getMerchantLogistics.jsx")
    void orderMerchantLogisticsList(@Field("m") String m,
                                @Field("orderId") String orderId,
                                RequestCallback<OrderMerchantLogisticsData> callback);

    /**
     * Lists the packages of orderId, with spex sent alongside.
     */
    @FormUrlEncoded
    @POST("/bServerApi/handler/order/DeliveryPackageList.jsx")
    void orderDeliveryPackageList(@Field("m") String m,
                                    @Field("orderId") String orderId,
                                  @Field("spex") String spex,
                                    RequestCallback<OrderDeliveryPackageListData> callback);

    /**
     * Fetches one package by deliveryPackageId into OrderDeliveryPackageDetailData.
     */
    @FormUrlEncoded
    @POST("/bServerApi/handler/order/DeliveryPackageDetail.jsx")
    void orerDeliveryPackageDetail(@Field("m") String m,
                                    @Field("deliveryPackageId") String deliveryPackageId,
                                    @Field("spex") String spex,
                                    RequestCallback<OrderDeliveryPackageDetailData> callback);


    /**
     * items is one serialised string of the order lines in the package. It is sent together with
     * the warehouse and carrier fields.
     */
    @FormUrlEncoded
    @POST("/bServerApi/handler/order/DeliveryPackageAdd.jsx")
    void orderDeliveryPackageAdd(@Field("m") String m,
                                      @Field("orderId") String orderId,
                                      @Field("items") String items,
                                      @Field("warehouseId") String warehouseId,
                                      @Field("delMerchantId") String delMerchantId,
                                      @Field("waybillNo") String waybillNo,
                                      RequestCallback<OrderDeliveryPackageAddData> callback);

    /**
     * Deletes by deliveryPackageId, and the reply is parsed into OrderMerchantLogisticsData rather
     * than a package type.
     */
    @FormUrlEncoded
    @POST("/bServerApi/handler/order/DeliveryPackageDelete.jsx")
    void orderDeliveryPackageDel(@Field("m") String m,
                                 @Field("deliveryPackageId") String deliveryPackageId,
                                 RequestCallback<OrderMerchantLogisticsData> callback);

    /**
     * Creates an entry from warehouseName and contact fields. The reply type OrderWareHouseAddData
     * is also reused by update and delete.
     */
    @FormUrlEncoded
    @POST("/bServerApi/handler/warehouse/WarehouseAdd.jsx")
    void orderWareHouseAdd(@Field("m") String m,
                           @Field("warehouseName") String warehouseName,
                           @Field("contactName") String contactName,
                           @Field("contactMobile") String contactMobile,
                           RequestCallback<OrderWareHouseAddData> callback);

    /**
     * A null keyword is left out of the body.
     */
    @FormUrlEncoded
    @POST("/bServerApi/handler/warehouse/WarehouseList.jsx")
    void orderWareHouseList(@Field("m") String m,
                           @Field("keyword") String keyword,
                           RequestCallback<OrderWareHouseData> callback);

    /**
     * Fetches one entry by warehouseId.
     */
    @FormUrlEncoded
    @POST("/bServerApi/handler/warehouse/WarehouseDetail.jsx")
    void orderWareHouseDetail(@Field("m") String m,
                              @Field("warehouseId") String warehouseId,
                            RequestCallback<OrderWareHouseDetailData> callback);

    /**
     * Same fields as orderWareHouseAdd plus warehouseId, with the same reply type.
     */
    @FormUrlEncoded
    @POST("/bServerApi/handler/warehouse/WarehouseUpdate.jsx")
    void orderWareHouseUpdate(@Field("m") String m,
                           @Field("warehouseId") String warehouseId,
                           @Field("warehouseName") String warehouseName,
                           @Field("contactName") String contactName,
                           @Field("contactMobile") String contactMobile,
                             RequestCallback<OrderWareHouseAddData> callback);

    /**
     * Deletes by warehouseId and returns OrderWareHouseAddData.
     */
    @FormUrlEncoded
    @POST("/bServerApi/handler/warehouse/WarehouseDelete.jsx")
    void orderWareHouseDelete(@Field("m") String m,
                           @Field("warehouseId") String warehouseId,
                              RequestCallback<OrderWareHouseAddData> callback);

    /**
     * Lists entries for userId into the Invoices bean.
     */
    @FormUrlEncoded
    @POST("/bServerApi/guanjia/invoice/InvoiceList.jsx")
    void getInvoiceList(@Field("userId") String userId,
                          RequestCallback<Invoices> callback);

    /**
     * Twelve string fields, all optional at the HTTP level. Nulls are dropped rather than sent
     * empty.
     */
    @FormUrlEncoded
    @POST("/bServerApi/guanjia/invoice/addInvoice.jsx")
    void addInvoiceInfo(@Field("userId") String userId,
                        @Field("invoiceTitle") String invoiceTitle,
                        @Field("invoiceContent") String invoiceContent,
                        @Field("invoiceTitleType") String invoiceTitleType,
                        @Field("invoiceUserName") String invoiceUserName,
                        @Field("invoicePhone") String invoicePhone,
                        @Field("invoiceCertificate") String invoiceCertificate,
                        @Field("invoiceTypeKey") String invoiceTypeKey,
                        @Field("invoiceTaxCode") String invoiceTaxCode,
                        @Field("invoiceAddress") String invoiceAddress,
                        @Field("invoiceBank") String invoiceBank,
                        @Field("invoiceAccount") String invoiceAccount,
                                  RequestCallback<com.renreren.merchant.bean.Response> callback);

    /**
     * Same fields as addInvoiceInfo plus id, which names the entry to change.
     */
    @FormUrlEncoded
    @POST("/bServerApi/guanjia/invoice/updateInvoice.jsx")
    void updateInvoiceInfo(@Field("userId") String userId,
                          @Field("id") String id,
                          @Field("invoiceTitle") String invoiceTitle,
                          @Field("invoiceContent") String invoiceContent,
                          @Field("invoiceTitleType") String invoiceTitleType,
                          @Field("invoiceUserName") String invoiceUserName,
                          @Field("invoicePhone") String invoicePhone,
                          @Field("invoiceCertificate") String invoiceCertificate,
                          @Field("invoiceTypeKey") String invoiceTypeKey,
                          @Field("invoiceTaxCode") String invoiceTaxCode,
                          @Field("invoiceAddress") String invoiceAddress,
                          @Field("invoiceBank") String invoiceBank,
                          @Field("invoiceAccount") String invoiceAccount,
                          RequestCallback<com.renreren.merchant.bean.Response> callback);

    /**
     * Identifies the entry by userId and id and returns the plain Response.
     */
    @FormUrlEncoded
    @POST("/bServerApi/guanjia/invoice/deleteInvoice.jsx")
    void deleteInvoiceNewInfo(@Field("userId") String userId,
                              @Field("id") String id,
                              RequestCallback<com.renreren.merchant.bean.Response> callback);

    /**
     * Sends the same userId and id pair as deleteInvoiceNewInfo, on the saveInvoice path.
     */
    @FormUrlEncoded
    @POST("/bServerApi/guanjia/invoice/saveInvoice.jsx")
    void saveInvoiceNewInfo(@Field("userId") String userId,
                              @Field("id") String id,
                              RequestCallback<com.renreren.merchant.bean.Response> callback);

    /**
     * Same fields as giftCouponUse, but posted to the /dataCenter/ path.
     */
    @FormUrlEncoded
    @POST("/bServerApi/handler/dataCenter/GiftCouponUse.jsx")
    void giftCouponUseDataCenter(@Field("m") String m,
                             @Field("order_no") String order_no,
                             @Field("userId") String userId,
                             RequestCallback<Response> callback);

    /**
     * Sends order_no and userId on the path next to the other brand and record calls.
     */
    @FormUrlEncoded
    @POST("/bServerApi/handler/guoguang/GiftCouponUse.jsx")
    void giftCouponUse(@Field("m") String m,
                                 @Field("order_no") String order_no,
                                 @Field("userId") String userId,
                                 RequestCallback<Response> callback);

    /**
     * Sends only coupon_no, on the /dataCenter/ path.
     */
    @FormUrlEncoded
    @POST("/bServerApi/handler/dataCenter/CouponUse.jsx")
    void couponUseDataCenter(@Field("m") String m,
                             @Field("coupon_no") String coupon_no,
                             RequestCallback<Response> callback);

    /**
     * The Java parameter is named order_no, but the wire field is coupon_no.
     */
    @FormUrlEncoded
    @POST("/bServerApi/handler/guoguang/CouponUse.jsx")
    void couponUse(@Field("m") String m,
                                 @Field("coupon_no") String order_no,
                                 RequestCallback<Response> callback);

    /**
     * Pages through the log with page and page_size always sent.
     */
    @FormUrlEncoded
    @POST("/bServerApi/handler/dataCenter/getCouponUseLog.jsx")
    void couponUseLog(@Field("m") String m,
                                  @Field("page") int page,
                                  @Field("page_size") int page_size,
                                  RequestCallback<CouponUseLogData> callback);

    /**
     * The reply type is String rather than a bean, so the adapter's converter must be able to
     * produce a String from the body.
     */
    @GET("/phone_page/sales/getCurrDate.jsp")
    void getServerTime(RequestCallback<String> callback);

    /**
     * Sends a single type field to a .jsp path and parses the reply into the generic Response.
     */
    @FormUrlEncoded
    @POST("/phone_page/login/getSid.jsp")
    void getSid(@Field("type") String type, RequestCallback<Response> callback);

    /**
     * Posts delName to the /SSO/ path and parses the reply into LogisticsData.
     */
    @FormUrlEncoded
    @POST("/SSO/initDelName")
    void getLogisticsName(@Field("delName") String delName,RequestCallback<LogisticsData> callback);

    /**
     * A GET whose type and postid go into the URL query string, percent-encoded by Retrofit. A
     * null value is skipped rather than sent empty.
     */
    @GET("/androidMobileTemplate/serverHandlers/other/getLogisticsSiFang.jsx")
    void getLogistics(@Query("type") String type, @Query("postid") String postid, RequestCallback<LogisticsDetails> callback);

    /**
     * Resolves a regionId into the Regions bean.
     */
    @FormUrlEncoded
    @POST("/mobileServerApi/server/getRegionPathById.jsx")
    void getRegionDetailsById( @Field("regionId") String regionId,RequestCallback<Regions> callback);

    /**
     * Fetches the children of parentId into the same Regions bean.
     */
    @FormUrlEncoded
    @POST("/mobileServerApi/server/getChildrenByParentId.jsx")
    void getRegionById(@Field("parentId") String parentId,RequestCallback<Regions> callback);

    /**
     * sign and timestamp are passed in already computed. The interface does no signing, so the
     * caller must build sign from the matching values.
     */
    @FormUrlEncoded
    @POST("/mobileServerApi/server/getShortUrl.jsx")
    void getShortUrlData(@Field("url") String url,@Field("desc") String desc,@Field("client_id") String clientId,@Field("sign") String sign,@Field("timestamp") String timestamp, RequestCallback<Response> callback);

    /**
     * Posts type to a static .html page and parses the reply as the generic Template wrapped
     * around ShareTextData.
     */
    @FormUrlEncoded
    @POST("/mobile/shareText.html")
    void getShareTextData(@Field("type") String type, RequestCallback<Template<ShareTextData>> callback);

    /**
     * Another static page read by POST with a single type field, into FloatingImgData.
     */
    @FormUrlEncoded
    @POST("/20230301/floatImgConfig.html")
    void getFloatingImgData(@Field("type") String type, RequestCallback<FloatingImgData> callback);

    /**
     * Same single-field pattern as getFloatingImgData, with a different page and reply type.
     */
    @FormUrlEncoded
    @POST("/20221129/wsCardShow/merchantIds.html")
    void getRenrerenCardCanUseMerchantId(@Field("type") String type, RequestCallback<RenrerenCardData> callback);

    /**
     * A GET with type in the query string. The reply is the generic Template wrapped around
     * UpdatePageData.
     */
    @GET("/mobile/androidMerchantUpdate.html")
    void checkUpdateNew(@Query("type") String type,RequestCallback<Template<UpdatePageData>> callback);

    /**
     * The Java parameter factoryNumber is sent as supplierNumber, unlike bindSupplier, which sends
     * factoryNumber.
     */
    @FormUrlEncoded
    @POST("/bServerApi/handler/dataCenter/bindSupplier.jsx")
    void bindDataCenterSupplier(@Field("m") String m,
                      @Field("supplierNumber") String factoryNumber,
                      RequestCallback<BindSupplierData> callback);

    /**
     * Mirrors bindDataCenterSupplier: the parameter is named factoryNumber but sent as
     * supplierNumber. Note the capital B in unBindSupplier in the path.
     */
    @FormUrlEncoded
    @POST("/bServerApi/handler/dataCenter/unBindSupplier.jsx")
    void unBindDataCenterSupplier(@Field("m") String m,
                        @Field("supplierNumber") String factoryNumber,
                        RequestCallback<BindSupplierData> callback);

    /**
     * Sends eid, uid and type to /dkhApi/ and parses the reply into BCVerificationListData.
     */
    @FormUrlEncoded
    @POST("/dkhApi/chancesList")
    void bcGetVerificationCodeList(@Field("eid") String eid, @Field("uid") String uid,@Field("type") String type,RequestCallback<BCVerificationListData> callback);

    /**
     * key travels as a form field next to merchantName. The reply reuses the Login bean of the
     * login calls.
     */
    @FormUrlEncoded
    @POST("/dkhApi/merchantInfoEncryption")
    void bcGetMerchantInfoEx(@Field("merchantName") String merchantName,@Field("key") String key,RequestCallback<Login> callback);

    /**
     * Uses a lower-case pagesize field, unlike the page_size and pageSize names elsewhere. Both
     * paging values are ints and always sent.
     */
    @FormUrlEncoded
    @POST("/dkhApi/chancesListToMerchant")
    void bcGetMerchantUsedList(@Field("eid") String eid, @Field("merchantName") String merchantName,
                               @Field("key") String key,@Field("page") int page,@Field("pagesize") int pagesize,
                               RequestCallback<BCVerificationListData> callback);

    /**
     * Sends eid, key and uid and parses the reply into BCResponse.
     */
    @FormUrlEncoded
    @POST("/dkhApi/upchances")
    void bcUseCode(@Field("eid") String eid, @Field("key") String key,
                               @Field("uid") String uid,
                               RequestCallback<BCResponse> callback);

    /**
     * Same as bcUseCode plus ticketkey in lower case. A null ticketkey drops that field, leaving a
     * body with the same fields as bcUseCode but on a different path.
     */
    @FormUrlEncoded
    @POST("/dkhApi/upchancesKey")
    void bcUseCodeByTicketKey(@Field("eid") String eid, @Field("key") String key,
                       @Field("uid") String uid,@Field("ticketkey") String ticketkey,
                       RequestCallback<BCResponse> callback);


}
