/*
 * Shows the logged-in merchant's name and four order counts, and opens the letters or settings
 * screen on tap. onCreateView binds the views. onViewCreated and each later onPageShown set the
 * name and post request 94 for the counts. onSuccess decodes and parses the reply body and fills
 * the counts, while onError shows a toast. Both callbacks check isAdded first, because the reply
 * can arrive after the fragment has left its activity.
 */
package fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.renreren.merchant.R;
import com.renreren.merchant.activity.MessageActivity;
import com.renreren.merchant.activity.SettingActivity;
import com.renreren.merchant.bean.order.OrderStateCountData;
import com.renreren.merchant.bean.order.OrderStateCountItemData;
import com.renreren.merchant.bean.person.Login;

import java.util.HashMap;
import java.util.Map;

import app.imaging.IsidUtils;
import callback.ResponseCallback;
import okhttp3.ResponseBody;
import retrofit2.Response;
import toast.ToastUtils;
import util.StringUtils;

/**
 * The home tab of the older home: the merchant worked as, the counts of its orders, and the way to
 * the letters and the settings.
 */
public class HomeFragment extends TabFragment implements View.OnClickListener, ResponseCallback {

    /**
     * Bound in onCreateView and written only by onPageShown or by callbacks that passed the
     * isAdded check.
     */
    public TextView merchantNameTextView;
    public TextView allOrderNumTextView;
    public TextView waitSendNumTextView;
    public TextView waitReceivedNumTextView;
    public TextView signedNumTextView;
    public TextView messageTextView;
    public TextView settingTextView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        merchantNameTextView = view.findViewById(R.id.merchantNameTextView);
        allOrderNumTextView = view.findViewById(R.id.allOrderNumTextView);
        waitSendNumTextView = view.findViewById(R.id.waitSendNumTextView);
        waitReceivedNumTextView = view.findViewById(R.id.waitReceivedNumTextView);
        signedNumTextView = view.findViewById(R.id.signedNumTextView);
        messageTextView = view.findViewById(R.id.messageTextView);
        messageTextView.setOnClickListener(this);
        settingTextView = view.findViewById(R.id.settingTextView);
        settingTextView.setOnClickListener(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onPageShown();
    }

    /** Shows the merchant and asks for its order counts again, each time the tab is shown. */
    @Override
    public void onPageShown() {
        // With no logged-in user nothing is set or requested, so the name and counts keep whatever
        // the layout or an earlier call put there.
        Login login = getApp().loginUser;
        if (login == null) {
            return;
        }
        merchantNameTextView.setText(login.getMerchantName());
        Map<String, Object> params = new HashMap<>();
        // The request body is just the merchant id under key "m", serialized to JSON.
        params.put("m", login.getMerchantId());
        getApp().serviceHelper.request(94, "bServerApi", "handler/order/getOrderStateCount.jsx",
                new Gson().toJson(params), this, null, null);
    }

    @Override
    public void onSuccess(int requestCode, Response request, Object response) {
        if (!isAdded()) {
            return;
        }
        // The body goes through IsidUtils.readEncryptedBody before Gson parses it; the cast needs
        // the response object to be a ResponseBody, or a ClassCastException is thrown.
        OrderStateCountData counts = new Gson().fromJson(IsidUtils.readEncryptedBody((ResponseBody) response), OrderStateCountData.class);
        // as on the live home, the counts stay as they are when the backend refuses
        if (counts == null || !"0".equals(counts.getCode()) || counts.getData() == null) {
            return;
        }
        OrderStateCountItemData data = counts.getData();
        // Each value goes through count, so a missing count shows as 0 rather than blank.
        allOrderNumTextView.setText(count(data.getTotal()));
        waitSendNumTextView.setText(count(data.getWiatSend()));
        waitReceivedNumTextView.setText(count(data.getWiatReceived()));
        signedNumTextView.setText(count(data.getSigned()));
    }

    /**
     * A value StringUtils.isEmpty reports as empty becomes "0"; any other value, such as "12", is
     * returned unchanged.
     */
    public static String count(String value) {
        return StringUtils.isEmpty(value) ? "0" : value;
    }

    @Override
    public void onError(int requestCode, int errorCode) {
        if (isAdded()) {
            // Every error code gets the same generic toast, and the counts already shown stay as
            // they are.
            ToastUtils.showToastRes(getActivity(), R.string.get_data_error);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the two views given this listener in onCreateView can reach here; any other id does
        // nothing.
        if (v.getId() == R.id.messageTextView) {
            startActivity(new Intent(getActivity(), MessageActivity.class));
        } else if (v.getId() == R.id.settingTextView) {
            startActivity(new Intent(getActivity(), SettingActivity.class));
        }
    }

    @Override
    public String getPageName() {
        return "HomeFragment";
    }
}
