/*
 * Bottom popup whose six-cell grid, filled by ShareTargetAdapter, shares the stored content to
 * QZone, Wechat, WechatMoments or QQ through ShareSDK, asks a listener to show a QR code, or
 * copies the URL. applyContent builds shareParams once. Each share method then builds fresh
 * per-platform parameters from it and attaches listener. setUpContentView must run before the
 * popup is shown. A grid click runs selectItem, dismisses the popup, and then reports the position
 * to selectionListener.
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
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.renreren.merchant.R;

/**
 * 分享弹出菜单
 */
public class ShareMenuPopup extends PopupWindow{
    public SelectionListener selectionListener;
    public QrCodeListener qrCodeListener;
    public ContentListener contentListener;
    public Context context;
    /**
     * ShareSDK callback, attached by each shareTo method before it calls share.
     */
    public PlatformActionListener listener;
    /**
     * Set only by applyContent with non-null content. Every shareTo method and copyLink read it,
     * so each needs applyContent to have run first.
     */
    public Platform.ShareParams shareParams;


    public interface QrCodeListener {
        void onQrCode(Object... obj);
    }

    public interface SelectionListener {
        void onSelected(Object... obj);
    }

    public interface ContentListener {
        void onContent(Object... obj);
    }

    public PlatformActionListener getListener() {
        return listener;
    }

    public void setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    public void setQrCodeListener(QrCodeListener qrCodeListener) {
        this.qrCodeListener = qrCodeListener;
    }

    public void setContentListener(ContentListener contentListener) {
        this.contentListener = contentListener;
    }

    public void setListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public ShareMenuPopup(Context context) {
        this.context = context;
    }

    /**
     * Follows ShareTargetAdapter's order for positions 0 to 5. Any other index gives an empty
     * string.
     */
    public final String platformName(int index){
        String platformName = "";
        switch (index){
            case 0:
                platformName = QZone.NAME;
              break;
            case 1:
                platformName = Wechat.NAME;
                break;
            case 2:
                platformName = WechatMoments.NAME;
                break;
            case 3:
                platformName = QQ.NAME;
                break;
            case 4:
                platformName = "QrCode";
                break;
            case 5:
                platformName = "CopyLink";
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
     * Copies shareParams' URL to the clipboard and shows a toast.
     */
    public final void copyLink(){
        ClipboardManager cm = (ClipboardManager) context.getSystemService(context.CLIPBOARD_SERVICE);
        cm.setText(shareParams.getUrl());
        Toast.makeText(context,"链接已复制",Toast.LENGTH_LONG).show();
    }

    /**
     * Builds new parameters rather than changing shareParams, so every call starts from
     * applyContent's values. The URL serves as both the title link and the site link, the title
     * serves as the site name, and the comment is empty.
     */
    public final void shareToQQ(){
        Platform.ShareParams params = new Platform.ShareParams();
        params.setTitle(shareParams.getTitle());
        params.setTitleUrl(shareParams.getUrl());
        params.setText(shareParams.getText());
        params.setImageUrl(shareParams.getImageUrl());
        params.setComment("");
        params.setSite(shareParams.getTitle());
        params.setSiteUrl(shareParams.getUrl());
        Platform platform = ShareSDK.getPlatform(QQ.NAME);
        platform.setPlatformActionListener(listener);
        platform.share(params);
    }

    /**
     * Same fields as shareToQQ, sent through the QZone platform.
     */
    public final void shareToQZone(){
        Platform.ShareParams params = new Platform.ShareParams();
        params.setTitle(shareParams.getTitle());
        params.setTitleUrl(shareParams.getUrl());
        params.setText(shareParams.getText());
        params.setImageUrl(shareParams.getImageUrl());
        params.setComment("");
        params.setSite(shareParams.getTitle());
        params.setSiteUrl(shareParams.getUrl());
        Platform platform = ShareSDK.getPlatform(QZone.NAME);
        platform.setPlatformActionListener(listener);
        platform.share(params);

    }

    /**
     * The text gets the URL appended after one space. For example, text "Sale" and URL "U" give
     * "Sale U".
     */
    public final void shareToWeibo(){
        Platform.ShareParams params = new Platform.ShareParams();
        params.setTitle(shareParams.getTitle());
        params.setTitleUrl(shareParams.getUrl());
        params.setText(shareParams.getText() + " " + shareParams.getUrl());
        params.setImageUrl(shareParams.getImageUrl());
        params.setComment("");
        params.setSite(shareParams.getTitle());
        params.setSiteUrl(shareParams.getUrl());
        Platform platform = ShareSDK.getPlatform(SinaWeibo.NAME);
        platform.setPlatformActionListener(listener);
        platform.share(params);

    }

    /**
     * Like the Weibo text, and it also sets the URL itself and share type 4, the same type
     * applyContent sets last.
     */
    public final void shareToWechat() {
        Platform.ShareParams params = new Platform.ShareParams();
        params.setTitle(shareParams.getTitle());
        params.setTitleUrl(shareParams.getUrl());
        params.setText(shareParams.getText() + " " + shareParams.getUrl());
        params.setImageUrl(shareParams.getImageUrl());
        params.setUrl(shareParams.getUrl());
        params.setShareType(4);
        Platform platform = ShareSDK.getPlatform(Wechat.NAME);
        platform.setPlatformActionListener(listener);
        platform.share(params);
    }

    /**
     * Same parameters as shareToWechat, sent through the WechatMoments platform.
     */
    public final void shareToWechatMoments(){
        Platform.ShareParams params = new Platform.ShareParams();
        params.setTitle(shareParams.getTitle());
        params.setTitleUrl(shareParams.getUrl());
        params.setText(shareParams.getText() + " " + shareParams.getUrl());
        params.setImageUrl(shareParams.getImageUrl());
        params.setUrl(shareParams.getUrl());
        params.setShareType(4);
        Platform platform = ShareSDK.getPlatform(WechatMoments.NAME);
        platform.setPlatformActionListener(listener);
        platform.share(params);

    }

    /**
     * Each call inflates a new view and replaces the content and the click handler. It must run
     * before the popup is shown, because showing only displays the content already set.
     */
    public void setUpContentView() {
        View view = LayoutInflater.from(this.context).inflate(R.layout.share_multiple_layout, null);
        GridView gridView = (GridView)view.findViewById(R.id.share_gridview);
        gridView.setAdapter(new ShareTargetAdapter(this.context));
        Button btnCancel = (Button)view.findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ShareMenuPopup.this.dismiss();
            }
        });
        this.setContentView(view);
        // The popup takes the full width and the height of its content.
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.AnimBottom);
        this.setBackgroundDrawable(new ColorDrawable(-1342177280));
        gridView.setOnItemClickListener(new ShareItemClickHandler(this));
    }

    /**
     * Branches follow ShareTargetAdapter.labels: 0 QZone, 1 Wechat, 2 WechatMoments, 3 QQ, 4 QR
     * code, 5 copy link. Reordering either the adapter or these branches alone changes what a cell
     * does.
     */
    public final void selectItem(final int position) {
        if (position == 0){
            shareToQZone();
        }else if(position == 1){
            shareToWechat();
        }else if(position == 2){
            shareToWechatMoments();
        }else if(position == 3){
            shareToQQ();
        }
        else if(position == 4){
            ShareMenuPopup.QrCodeListener qrCodeListener = this.qrCodeListener;
            if(qrCodeListener != null) {
                // The listener is called with an empty array, so it receives no arguments. Without
                // a listener, this cell only dismisses the popup.
                qrCodeListener.onQrCode(new Object[0]);
            }
        }
        else if(position == 5){
            copyLink();
        }
        else {
            Platform platform = ShareSDK.getPlatform(platformName(position));
            if(listener != null) {
                platform.setPlatformActionListener(listener);
            }

            platform.share(shareParams);

        }

    }

    /**
     * Inner class, so it reaches selectItem and selectionListener of the enclosing popup. The
     * popup field is the one it dismisses.
     */
    public class ShareItemClickHandler implements AdapterView.OnItemClickListener{
        public PopupWindow popup;

        public ShareItemClickHandler(PopupWindow popup) {
            this.popup = popup;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The share action starts before dismissal, and the selection listener hears about the
            // click last.
            selectItem(position);
            popup.dismiss();
            if (selectionListener != null) {
                // The position is autoboxed and passed as the only element of the varargs array.
                selectionListener.onSelected(position);
            }
        }
    }

}
