/*
 * Logs in through the app's own request helper against the backend started for each test, and
 * checks the decoded answer for a right and a wrong password.
 */
package app.api;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renreren.merchant.Application;
import com.renreren.merchant.StandInTest;
import com.renreren.merchant.bean.person.Login;
import com.renreren.merchant.bean.template.OwlTemplate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.imaging.IsidUtils;
import callback.ResponseCallback;
import okhttp3.ResponseBody;
import retrofit2.Response;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest extends StandInTest {

    String body;

    OwlTemplate<Login> login(String loginId, String password) {
        Application app = (Application) RuntimeEnvironment.getApplication();
        // Reset so the wait below ends on this request's answer, not on the previous one's.
        body = null;
        app.serviceHelper.request(1, "bServerApi", "handler/login/login.jsx",
                "{\"loginId\":\"" + loginId + "\",\"password\":\"" + password + "\"}", new ResponseCallback() {
                    @Override
                    public void onSuccess(int requestCode, Response request, Object response) {
                        // The body is decoded with IsidUtils before Gson reads it below.
                        body = IsidUtils.readEncryptedBody((ResponseBody) response);
                    }

                    @Override
                    public void onError(int requestCode, int errorCode) {
                        // An error also sets body, so the wait ends instead of running to its
                        // timeout.
                        body = "error " + errorCode;
                    }
                }, null, null);
        // Callbacks are posted to the main looper, which waitFor keeps running until one has
        // fired.
        waitFor(() -> body != null);
        return new Gson().fromJson(body, new TypeToken<OwlTemplate<Login>>() { }.getType());
    }

    @Test
    public void merchantLoginChecksThePassword() {
        ((Application) RuntimeEnvironment.getApplication()).init();

        OwlTemplate<Login> accepted = login("shop01", "shop123");
        // Code "0" marks an accepted login and "1" a refused one, as the two checks show.
        assertEquals("0", accepted.getCode());
        assertEquals("u1001", accepted.getData().getUserId());

        OwlTemplate<Login> refused = login("shop01", "wrong");
        assertEquals("1", refused.getCode());
        assertEquals("用户名或密码错误", refused.getMsg());
    }
}
