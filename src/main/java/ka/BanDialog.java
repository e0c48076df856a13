/*
 * Shows a list of muted chat users, one row each, and leaves every action to its owner. A row's
 * button hands its view to OnBanActionListener, whose tags carry the user's uid, nickname and
 * state. The refresh button only asks OnBanListChangedListener for new data; the owner is expected
 * to call updateBanList and then refresh to redraw. The dialog closes itself only on the close
 * button.
 */
package ka;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renreren.merchant.R;
import com.renreren.merchant.bean.alivc.AlivcRoomChatsItemData;

import java.util.List;

/**
 * 直播间的禁言用户：每个用户一行，带解除禁言按钮（cantSentTextView，tag 为 uid、昵称、状态）；
 * 刷新重新获取名单。
 */
public class BanDialog extends Dialog implements View.OnClickListener {

    public Context context;
    public List<AlivcRoomChatsItemData> banList;
    public OnBanListChangedListener listChangedListener;
    public OnBanActionListener actionListener;

    public LinearLayout banLinearLayout;
    public TextView refreshTextView;
    public TextView closeTextView;

    public BanDialog(Context context, List<AlivcRoomChatsItemData> banList, OnBanListChangedListener listChangedListener,
                     OnBanActionListener actionListener, int themeResId) {
        super(context, themeResId);
        this.context = context;
        this.banList = banList;
        this.listChangedListener = listChangedListener;
        this.actionListener = actionListener;
        initView();
    }

    public final void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_ban, null);
        banLinearLayout = (LinearLayout) view.findViewById(R.id.banLinearLayout);
        refreshTextView = (TextView) view.findViewById(R.id.refreshTextView);
        refreshTextView.setOnClickListener(this);
        closeTextView = (TextView) view.findViewById(R.id.closeTextView);
        closeTextView.setOnClickListener(this);
        refresh();
        setContentView(view);
    }

    /**
     * Only swaps the list; the rows on screen stay as they are until refresh is called.
     */
    public void updateBanList(List<AlivcRoomChatsItemData> banList) {
        this.banList = banList;
    }

    /** Shows the ban list again, one row per user. */
    public void refresh() {
        // Rows are removed first so that a second call rebuilds the list instead of adding to it.
        // The list must not be null, since this also runs from the constructor.
        banLinearLayout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(context);
        for (int i = 0; i < banList.size(); i++) {
            AlivcRoomChatsItemData user = banList.get(i);
            // Inflated against the container without attaching, so it takes its layout params from
            // the container before addView adds it.
            View row = inflater.inflate(R.layout.item_ban_user, banLinearLayout, false);
            ((TextView) row.findViewById(R.id.nicknameTextView)).setText(user.getNickname());
            TextView unban = (TextView) row.findViewById(R.id.cantSentTextView);
            // The tags are keyed by resource ids, so the listener can read each field from the
            // clicked view alone.
            unban.setTag(R.id.alivc_chat_uid, user.getUid());
            unban.setTag(R.id.alivc_chat_username, user.getNickname());
            unban.setTag(R.id.alivc_chat_state, user.getState());
            unban.setOnClickListener(this);
            banLinearLayout.addView(row);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.cantSentTextView) {
            actionListener.onItemAction(view);
        } else if (view.getId() == R.id.refreshTextView) {
            // Nothing is fetched here; the listener is expected to reload the list and pass it
            // back.
            listChangedListener.onBanListChanged();
        } else if (view.getId() == R.id.closeTextView) {
            dismiss();
        }
    }

    public interface OnBanListChangedListener {
        void onBanListChanged();
    }

    public interface OnBanActionListener {
        void onItemAction(View view, Object... params);
    }
}
