/*
 * Bottom popup that offers three actions through MiniShareAdapter's grid. It can copy the share
 * URL, ask a listener to show a QR code, or hand the stored mini-program name, path and thumbnail
 * URL to a listener. Callers set the listeners and fields, call applyContent so that shareParams
 * exists, and call setUpContentView before showing. A grid click runs selectItem, dismisses the
 * popup, and then reports the position to contentListener.
 */
package app.share;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.renreren.merchant.R;

/**
 * 分享弹出菜单
 */
public class MiniShareMenuPopup extends PopupWindow{
    public MiniSelectionListener contentListener;
    public MiniQrCodeListener qrCodeListener;

    public MiniProgramListener miniProgramListener;
    public Context context;
    /**
     * These three values pass unchanged to MiniProgramListener and stay null unless their setters
     * are called.
     */
    public String miniProgramPath;
    public String miniProgramUserName;
    public String miniProgramThumbUrl;
    /**
     * ShareSDK callback, attached to a platform before it shares.
     */
    public PlatformActionListener listener;
    /**
     * Stays null until applyContent receives non-null content, and copyLink reads its URL.
     */
    public Platform.ShareParams shareParams;


    public interface MiniQrCodeListener {
        void onQrCode(Object... obj);
    }

    public interface MiniSelectionListener {
        void onSelected(Object... obj);
    }

    public interface MiniProgramListener {
        void onMiniProgramShare(String miniProgramUserName,
                                String miniProgramPath,
                                String miniProgramThumbUrl);
    }

    public PlatformActionListener getListener() {
        return listener;
    }

    public void setMiniProgramThumbUrl(String miniProgramThumbUrl) {
        this.miniProgramThumbUrl = miniProgramThumbUrl;
    }

    public void setContentListener(MiniSelectionListener contentListener) {
        this.contentListener = contentListener;
    }

    public void setQrCodeListener(MiniQrCodeListener qrCodeListener) {
        this.qrCodeListener = qrCodeListener;
    }

    public void setMiniProgramListener(MiniProgramListener miniProgramListener) {
        this.miniProgramListener = miniProgramListener;
    }


    public void setMiniProgramPath(String miniProgramPath) {
        this.miniProgramPath = miniProgramPath;
    }

    public void setListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void setMiniProgramUserName(String miniProgramUserName) {
        this.miniProgramUserName = miniProgramUserName;
    }

    public MiniShareMenuPopup(Context context) {
        this.context = context;
    }

    /**
     * Maps a position to a name in MiniShareAdapter's order. Any other index gives an empty
     * string.
     */
    public final String platformName(int index){
        String platformName = "";
        switch (index){
            case 0:
                platformName = "CopyLink";
              break;
            case 1:
                platformName = "QrCode";
                break;
            case 2:
                platformName = "SmallProgram";
                break;
            default:
                break;
        }
        return platformName;
        }


    /**
     * A null content leaves the previous shareParams in place.
     */
    public void applyContent(ShareContent content){
        if(content != null){
            Platform.ShareParams params = new Platform.ShareParams();
            params.setShareType(1);
            params.setShareType(4);
            params.setTitle(content.getTitle());
            params.setText(content.getText());
            params.setUrl(content.getUrl());
            params.setImageUrl(content.getImageUrl());
            this.shareParams = params;
        }
    }

    /**
     * Needs applyContent to have run with non-null content first, or shareParams.getUrl() fails on
     * null.
     */
    public final void copyLink(){
        ClipboardManager cm = (ClipboardManager) context.getSystemService(context.CLIPBOARD_SERVICE);
        cm.setText(shareParams.getUrl());
        Toast.makeText(context,"链接已复制",Toast.LENGTH_LONG).show();
    }


    /**
     * Each call inflates a new view and replaces the content and the click handler. It must come
     * before showAtLocation, which only displays the content already set.
     */
    public void setUpContentView() {
        View view = LayoutInflater.from(this.context).inflate(R.layout.share_small_program_layout_v2, null);
        GridView gridView = (GridView) view.findViewById(R.id.share_gridview);
        gridView.setAdapter(new MiniShareAdapter(this.context));
        Button btnCancel = (Button) view.findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MiniShareMenuPopup.this.dismiss();
            }
        });
        this.setContentView(view);
        // The popup takes the full width and the height of its content.
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.AnimBottom);
        this.setBackgroundDrawable(new ColorDrawable(-1342177280));
        gridView.setOnItemClickListener(new MiniShareItemClickHandler(this));

    }

    /**
     * Branches follow MiniShareAdapter.labels: 0 copy link, 1 QR code, 2 mini program. Reordering
     * that array changes which action a cell triggers.
     */
    public final void selectItem(final int position) {
        if (position == 0) {
            copyLink();
        } else if (position == 1) {
            MiniQrCodeListener miniQrCodeListener = this.qrCodeListener;
            if (miniQrCodeListener != null) {
                // The listener is called with an empty array, so it receives no arguments.
                miniQrCodeListener.onQrCode(new Object[0]);
            }
        } else if (position == 2) {
            MiniProgramListener miniProgramListener = this.miniProgramListener;
            if (miniProgramListener != null) {
                // A listener that is not set makes this cell do nothing, apart from the dismiss
                // and the report in the click handler.
                miniProgramListener.onMiniProgramShare(miniProgramUserName,
                        miniProgramPath, miniProgramThumbUrl);
            }
        } else {
            Platform platform = ShareSDK.getPlatform(platformName(position));
            if (listener != null) {
                platform.setPlatformActionListener(listener);
            }
            platform.share(shareParams);
        }
    }

    /**
     * Inner class, so it reaches selectItem and contentListener of the enclosing popup. The popup
     * field is the one it dismisses.
     */
    public class MiniShareItemClickHandler implements AdapterView.OnItemClickListener {
        public PopupWindow popup;

        public MiniShareItemClickHandler(PopupWindow popup) {
            this.popup = popup;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
          // The action runs first and the popup is dismissed afterwards, so copyLink's toast and
          // the listener callbacks start while the popup is still showing.
          selectItem(position);
            popup.dismiss();
            if (contentListener != null) {
                // The position is autoboxed and passed as the only element of the varargs array.
                contentListener.onSelected(position);
            }
        }
    }

}
