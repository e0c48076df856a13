package app.api;

import cb.j0_2;
import cb.l0_2;

import com.renreren.merchant.bean.Response;
import com.renreren.merchant.bean.bigcustomers.BCResponse;
import com.renreren.merchant.bean.bigcustomers.BCVerificationListData;
import com.renreren.merchant.bean.letter.MessageDetailData;
import com.renreren.merchant.bean.letter.RecordData;
import com.renreren.merchant.bean.letter.UsersData;
import com.renreren.merchant.bean.person.Login;

import ic.o_2;

public interface MerchantApi {

    /**
     * 触发接口 /api 使用请求体传参数
     */
    @o_2(ServerUrls.API_PREFIX)
    ec.b_2<l0_2> postRequest(@ic.a_2 j0_2 requestBodyData);

    /**
     * 获取DKH凭证key
     */
    @ic.e_2
    @o_2(ServerUrls.MERCHANT_INFO_ENCRYPTION_PATH)
    ec.b_2<Login> encryptMerchantInfo(@ic.c_2("merchantName") String merchantName, @ic.c_2("key") String key);//获取key值

    /**
     * 凭证列表
     */
    @ic.e_2
    @o_2(ServerUrls.CHANCES_LIST_PATH)
    ec.b_2<BCVerificationListData> listChances(@ic.c_2("eid") String eid, @ic.c_2("uid") String uid, @ic.c_2("type") String type);

    /**
     * 修改凭证状态
     */
    @ic.e_2
    @o_2(ServerUrls.UPCHANCES_KEY_PATH)
    ec.b_2<BCResponse> upgradeChancesKey(@ic.c_2("eid") String eid, @ic.c_2("key") String key, @ic.c_2("uid") String uid, @ic.c_2("ticketkey") String ticketKey);

    /**
     * Sends one message to many users; userIds is passed through as a single string.
     */
    @ic.e_2
    @o_2(ServerUrls.ADD_LETTER_TO_USERS_PATH)
    ec.b_2<Response> addLetterToUsers(@ic.c_2("m") String merchantId, @ic.c_2("title") String title, @ic.c_2("content") String content, @ic.c_2("userIds") String userIds);


    /**
     * Paged letter list; the values of page and page_size are passed through unchanged.
     */
    @ic.e_2
    @o_2(ServerUrls.LETTER_LIST_PATH)
    ec.b_2<RecordData> listLetters(@ic.c_2("m") String merchantId, @ic.c_2("listType") String listType, @ic.c_2("page") int page, @ic.c_2("page_size") int pageSize);

    /**
     * Searches users by keyword for the letter recipients list; paging works as for listLetters.
     */
    @ic.e_2
    @o_2(ServerUrls.SEARCH_USERS_PATH)
    ec.b_2<UsersData> searchUsers(@ic.c_2("m") String merchantId, @ic.c_2("keyword") String keyword,
                                  @ic.c_2("page") int page, @ic.c_2("page_size") int pageSize);


    /**
     * Fetches one letter by the id given in messId.
     */
    @ic.e_2
    @o_2(ServerUrls.LETTER_DETAIL_PATH)
    ec.b_2<MessageDetailData> getLetterDetail(@ic.c_2("m") String merchantId, @ic.c_2("messId") String messId);
}
