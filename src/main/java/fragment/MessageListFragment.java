package fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renreren.merchant.activity.MessageDetailsActivity;
import com.renreren.merchant.bean.letter.Record;
import com.renreren.merchant.bean.letter.RecordData;

import app.adapter.MessageListAdapter;
import retrofit2.Response;
import util.PrefsHelper;
import util.StringUtils;

/**
 * One box (inBox or outBox) of the older letters screen: the letters page by page, and a tap opens
 * the letter. A housekeeper's letters come from its own list.
 */
public class MessageListFragment extends PagedListFragment<Record> implements MessageListAdapter.OnItemClickListener {

    public String boxType;

    /**
     * Set before the view is made: onCreateView reads it once for the adapter. Only "outBox"
     * counts as the outbox.
     */
    public MessageListFragment withBoxType(String boxType) {
        this.boxType = boxType;
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // the outbox shows the receivers, the inbox the senders
        MessageListAdapter adapter = new MessageListAdapter(rows, getActivity(), "outBox".equals(boxType), false);
        adapter.setOnItemClickListener(this);
        return createList(inflater, container, adapter, "暂无站内信");
    }

    @Override
    public void onResume() {
        // onResume also follows the first onCreateView, so this refresh is also the first load.
        super.onResume();
        // a letter read or sent meanwhile shows when the box is back
        refresh();
    }

    @Override
    public void load() {
        // The housekeeper flag is read on every load, so a change shows on the next page asked
        // for.
        if (PrefsHelper.getInstance(getActivity(), "wushangmerchant").getBoolean("isJinguanjia", false)) {
            // Both sources use request code 21 and 20 letters a page.
            getApp().serviceHelper.getGoodsOutBoxInfo(21, boxType, page, 20, this, null, null);
        } else {
            // Needs a logged-in user; loginUser is not checked for null here.
            getApp().serviceHelper.loadMessageList(21, getApp().loginUser.getMerchantId(), boxType, page, 20, this, null, null);
        }
    }

    @Override
    public void onSuccess(int requestCode, Response request, Object response) {
        RecordData data = (RecordData) response;
        // When detached, only the loading flag is cleared, so a later scroll can ask again.
        if (!isAdded()) {
            isLoading = false;
        } else if (data == null || !"0".equals(data.getCode())) {
            showRefusal("获取站内信失败");
        } else {
            showPage(data.getRecordList());
        }
    }

    @Override
    public void onItemClick(View view) {
        // The row's tag is read as the letter id. A null or empty id opens nothing.
        String id = (String) view.getTag();
        if (!StringUtils.isEmpty(id)) {
            startActivity(new Intent(getActivity(), MessageDetailsActivity.class).putExtra("msgId", id));
        }
    }

    @Override
    public String getPageName() {
        return "MessageListFragment";
    }
}
