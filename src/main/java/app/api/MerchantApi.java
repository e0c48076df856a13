package app.api;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import com.renreren.merchant.bean.Response;
import com.renreren.merchant.bean.bigcustomers.BCResponse;
import com.renreren.merchant.bean.bigcustomers.BCVerificationListData;
import com.renreren.merchant.bean.letter.MessageDetailData;
import com.renreren.merchant.bean.letter.RecordData;
import com.renreren.merchant.bean.letter.UsersData;
import com.renreren.merchant.bean.person.Login;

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
}
