/*
 * Collects the server base URLs, endpoint path constants and two helpers that turn image paths
 * from the server into absolute URLs, optionally resized. Some path constants are relative, with
 * no leading slash or service prefix. Others start with a slash and feed MerchantApi's
 * annotations, which require compile-time constants. resizeImageUrl passes most of its results
 * through toFullUrl, so the marker rules there also apply to resized images.
 */
package app.api;

public class ServerUrls {

    //<editor-fold desc="服务器环境、前缀。">

    public static final String WWW_BASE_URL = "https://www.shop.example";
    public static final String M_BASE_URL = "https://m.shop.example";
    public static final String PRODUCT_URL_PREFIX = "https://m.shop.example/product?pid=";
    public static final String API_BASE_URL = "https://api.shop.example";
    public static final String VOTE_BASE_URL = "https://vote.shop.example";

    /**
     * These image hosts end with a slash, so toFullUrl's appended img follows it directly.
     */
    public static final String IMG1_BASE_URL = "https://img1.shop.example/";
    public static final String IMG2_BASE_URL = "https://img2.shop.example/";
    public static final String IMG3_BASE_URL = "https://img3.shop.example/";

    public static final String OSS_IMG_BASE_URL = "https://oss-img.shop.example/";

    /**
     * The path of MerchantApi.postRequest. Its leading slash makes Retrofit resolve it from the
     * host root.
     */
    public static final String API_PREFIX = "/api";
    /**
     * These prefixes carry no slashes; the letter paths further down show how one is wrapped as
     * "/" + prefix + "/".
     */
    public static final String WS_MOBILE_SERVER_API = "wsMobileServerApi";
    public static final String B_SERVER_API = "bServerApi";
    public static final String MOBILE_SERVER_API = "mobileServerApi";

    //</editor-fold>

    //<editor-fold desc="货架，商品，订单 等">

    public static final String HANDLER_LOGIN_PATH = "handler/login/login.jsx";
    public static final String HANDLER_LOGOUT_PATH = "handler/login/logout.jsx";

    public static final String GET_MERCHANT_PATH = "handler/merchant/getMerchant.jsx";
    public static final String MY_MERCHANT_LIST_PATH = "handler/merchant/getMyMerchantList.jsx";

    public static final String LOAD_CATEGORIES_PATH = "product/loadCategories.jsx";
    public static final String SEARCH_BRAND_PATH = "handler/product/searchBrand.jsx";
    public static final String SAVE_PRODUCT_PATH = "handler/product/saveProduct.jsx";
    public static final String SEARCH_PRODUCT_PATH = "handler/product/searchProduct.jsx";
    public static final String SKU_BATCH_UPDATE_PATH = "handler/product/skuBatchUpdate.jsx";
    public static final String GET_FULL_PRODUCT_PATH = "handler/product/getFullProduct.jsx";

    public static final String UPDATE_PRODUCT_VIDEO_PATH = "handler/product/updateProductVideoFile.jsx";

    public static final String WAREHOUSE_LIST_PATH = "handler/warehouse/WarehouseList.jsx";
    public static final String WAREHOUSE_DETAIL_PATH = "handler/warehouse/WarehouseDetail.jsx";
    public static final String WAREHOUSE_ADD_PATH = "handler/warehouse/WarehouseAdd.jsx";
    public static final String WAREHOUSE_UPDATE_PATH = "handler/warehouse/WarehouseUpdate.jsx";
    public static final String WAREHOUSE_DELETE_PATH = "handler/warehouse/WarehouseDelete.jsx";

    public static final String SKU_BIND_PATH = "handler/dataCenter/SkuBind.jsx";

    public static final String BUSINESS_ARGS_PATH = "common/getBusinessArgs.jsx";

    //</editor-fold>

    //<editor-fold desc="订单管理">

    public static final String SEARCH_ORDER_PATH = "handler/order/searchOrder.jsx";
    public static final String ORDER_DETAIL_PATH = "handler/order/getOrderDetail.jsx";
    public static final String SEARCH_DELIVERY_COMPANY_PATH = "common/searchDeliveryCompany.jsx";
    public static final String ORDER_STATE_COUNT_PATH = "handler/order/getOrderStateCount.jsx";


    public static final String COUPON_USE_PATH = "handler/dataCenter/CouponUse.jsx";
    public static final String GIFT_COUPON_USE_PATH = "handler/dataCenter/GiftCouponUse.jsx";
    public static final String COUPON_USE_LOG_PATH = "handler/dataCenter/getCouponUseLog.jsx";

    //</editor-fold>

    public static final String SEARCH_ORDER_FOR_VC_PATH = "handler/order/searchOrderForVC.jsx";
    public static final String VC_UPDATE_TO_USED_PATH = "handler/order/VCUpdateToUsed.jsx";
    public static final String TICKET_DETAIL_PATH = "handler/ticket/TicketDetail.jsx";
    public static final String TICKET_USE_PATH = "handler/ticket/TicketUse.jsx";

    //<editor-fold desc="售后">

    public static final String SEARCH_RETURN_ORDER_PATH = "handler/afterSale/searchReturnOrder.jsx";

    public static final String RETURN_ORDER_DETAIL_PATH = "handler/afterSale/returnOrderDetail.jsx";

    public static final String CERTIFY_PATH = "handler/afterSale/Certify.jsx";

    public static final String WAREHOUSING_PATH = "handler/afterSale/Warehousing.jsx";

    public static final String NOT_NEED_RETURN_GOODS_PATH = "handler/afterSale/updateToNotNeedReturnGoods.jsx";

    public static final String GEN_REFUND_ORDER_PATH = "handler/afterSale/GenRefundOrder.jsx";

    //</editor-fold>


    //<editor-fold desc="物流">

    public static final String DELIVERY_PACKAGE_LIST_PATH = "handler/order/DeliveryPackageList.jsx";
    public static final String DELIVERY_PACKAGE_DELETE_PATH = "handler/order/DeliveryPackageDelete.jsx";
    public static final String DELIVERY_PACKAGE_ADD_PATH = "handler/order/DeliveryPackageAdd.jsx";
    public static final String CAN_SELECT_PRODUCTS_PATH = "handler/order/getCanSelectProducts.jsx";

    public static final String ORDER_LOGISTIC_DETAIL_PATH = "handler/order/getOrderLogisticDetail.jsx";
    public static final String ORDER_SIGNED_PATH = "handler/order/orderSigned.jsx";
    public static final String ORDER_SHIPPED_PATH = "handler/order/orderShipped.jsx";


    //</editor-fold>

    //<editor-fold desc="商品上下架">
    public static final String PRODUCT_PUBLISH_UP_PATH = "handler/product/productPublishUp.jsx";

    public static final String PRODUCT_PUBLISH_DOWN_PATH = "handler/product/productPublishDown.jsx";
    //</editor-fold>

    //<editor-fold desc="管家">

    public static final String GUANJIA_LOGIN_PATH = "guanjia/login/login.jsx";
    public static final String GUANJIA_LOGOUT_PATH = "guanjia/login/logout.jsx";

    public static final String ADD_ACTIVITY_PATH = "guanjia/bookingActivity/addActivity.jsx";
    public static final String BOOK_LIST_PATH = "guanjia/bookingActivity/getBookList.jsx";
    public static final String UPDATE_BOOK_STATUS_PATH = "guanjia/bookingActivity/updateBookStatus.jsx";

    //</editor-fold>


    //<editor-fold desc="通用。">

    public static final String ALIYUN_STS_PATH = "common/getAliyunSts.jsx";

    public static final String APP_ADVERTISE_PATH = "appManage/getAppAdvertise.jsx";
    public static final String APP_VERSION_PATH = "common/getAppVersion.jsx";
    public static final String ADD_APP_CLIENT_LOGS_PATH = "appManage/addAppClientLogs.jsx";

    //</editor-fold>

    //<editor-fold desc="站内信">

    public static final String LETTER_LIST_PATH =
            "/" + B_SERVER_API + "/handler/message/getLetterList.jsx";
    public static final String LETTER_DETAIL_PATH =
            "/" + B_SERVER_API + "/handler/message/getLetterDetail.jsx";
    public static final String ADD_LETTER_TO_USERS_PATH =
            "/" + B_SERVER_API + "/handler/message/addLetterToUsers.jsx";
    public static final String SEARCH_USERS_PATH =
            "/" + B_SERVER_API + "/handler/message/searchUsers.jsx";

    //</editor-fold>

    //<editor-fold desc="微信API">
    public static final String WX_BASE_URL = "https://wx.shop.example";
    /**
     * Starts with a slash, unlike the handler paths above, so MerchantApi uses it as is.
     */
    public static final String MERCHANT_INFO_ENCRYPTION_PATH = "/dkhApi/merchantInfoEncryption";//获取DKH凭证key

    public static final String CHANCES_LIST_PATH = "/dkhApi/chancesList";//凭证列表
    public static final String UPCHANCES_KEY_PATH = "/dkhApi/upchancesKey";//修改凭证状态
    //</editor-fold>

    //<editor-fold desc="Logo 与协议">
    public static final String APK_LOGO_WWW_URL = "https://www.shop.example/apks/logo.png";
    /**
     * Everything after # is a fragment that stays on the client and is not sent to the server.
     */
    public static final String SERVICE_AGREEMENT_URL = "https://m.shop.example/agreements/service#source=app"; // 服务协议

    public static final String PRIVACY_AGREEMENT_URL = "https://m.shop.example/agreements/privacy_m#source=app"; // 隐私政策
    public static final String LICENSE_AGREEMENT_URL = "https://m.shop.example/agreements/license#source=app"; // 经营许可
    public static final String APK_LOGO_IMG1_URL = "https://img1.shop.example/img/apks/logo.png";
    //</editor-fold>


    //微信
    public static final String GOODS_DETAIL_PATH_PREFIX = "pages/goodsDetail/goodsDetail?goodsId=";
    public static final String LIVE_LIST_PAGE_PATH = "pages/liveList/liveList";


    /**
     * 将返回的路径全局化
     */
    public static String toFullUrl(String url) {
        // The checks run in order and the first match wins. For example, g1_lg1_server1@/p/a.jpg
        // becomes IMG1_BASE_URL + img/p/a.jpg. A null url throws NullPointerException.
        if (url.contains("g1_lg1_server1@")) {
            return url.replace("g1_lg1_server1@", IMG1_BASE_URL + "img");
        } else if (url.contains("g2_lg2_server2@")) {
            return url.replace("g2_lg2_server2@", IMG2_BASE_URL + "img");
        } else if (url.contains("../")) {
            return url.replace("../", WWW_BASE_URL + "/");
        } else if (url.contains("nopic.gif")) {
            return WWW_BASE_URL + "/upload/nopic_1000.jpg";
        } else if (url.contains("http://") || url.contains("https://")) {
            // Absolute URLs come back unchanged, except those starting with this one fixed host,
            // which is replaced by VOTE_BASE_URL.
            if (url.contains("https://203.0.113.10")) {
                return url.replace("https://203.0.113.10", VOTE_BASE_URL);
            } else {
                return url;
            }
        } else {
            // Anything else is treated as a site path and appended to WWW_BASE_URL without adding
            // a slash, so /upload/a.jpg works but upload/a.jpg would be glued directly onto the
            // host.
            return WWW_BASE_URL + url;
        }
    }

    /**
     * 将返回的路径，改成App需要的尺寸。
     */
    public static String resizeImageUrl(String url, int width, int height) {
        // A zero or negative size means full size. Any query from the first ? onward is removed
        // when it carries x-oss-process, then the path goes through toFullUrl.
        if (width <= 0 || height <= 0) {
            if (url.contains("?x-oss-process")) {
                return toFullUrl(url.substring(0, url.indexOf("?")));
            } else {
                return toFullUrl(url);
            }
        } else {
            if (width > 0 && height > 0) {
                // GIFs keep their size and are only made absolute.
                if (url.endsWith(".gif")) {
                    return toFullUrl(url);
                }
                // A known size token is swapped for width X height, so a_100X100.jpg with 300 and
                // 200 becomes a_300X200.jpg. These token branches return without calling
                // toFullUrl, and the first token found wins.
                if (url.contains("100X100")) {
                    return url.replace("100X100", width + "X" + height);
                }
                if (url.contains("60X60")) {
                    return url.replace("60X60", width + "X" + height);
                }
                if (url.contains("40X40")) {
                    return url.replace("40X40", width + "X" + height);
                }
                if (url.contains("90X90")) {
                    return url.replace("90X90", width + "X" + height);
                }
                if (url.contains("96X128")) {
                    return url.replace("96X128", width + "X" + height);
                }
                if (url.contains("170X170")) {
                    return url.replace("170X170", width + "X" + height);
                }
                if (url.contains("200X200")) {
                    return url.replace("200X200", width + "X" + height);
                }
                // OSS-style URLs lose their old query and get a resize parameter:
                // x.png?x-oss-process=a with 200 and 100 becomes toFullUrl(x.png) +
                // ?x-oss-process=image/resize,w_200,h_100.
                if (url.contains("?x-oss-process")) {
                    return toFullUrl(url.substring(0, url.indexOf("?")))
                            + "?x-oss-process=image/resize,w_" + width + ",h_" + height;
                } else {
                    // Otherwise the last four characters are taken as the extension, whatever they
                    // are. With 200 and 150, /p/a.jpg becomes toFullUrl(/p/a) + _200X150 + .jpg. A
                    // url shorter than four characters throws StringIndexOutOfBoundsException.
                    return toFullUrl(
                            url.substring(0, url.length() - ".jpg".length()))
                            + "_"
                            + width
                            + "X"
                            + height
                            + url.substring(
                            url.length() - ".jpg".length(), url.length());
                }
            } else {
                return toFullUrl(url);
            }
        }
    }

}
