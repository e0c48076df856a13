/*
 * Shows a supplied bitmap with a save button below it, both sized from a size the caller passes
 * in. The constructor stores the bitmap, size and listener, then initView sizes and fills the
 * views. A click on save calls the listener with no arguments and closes the dialog.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renreren.merchant.R;

/**
 * 二维码分享
 *
 */

public class QrCodeShareDialog extends Dialog implements View.OnClickListener{

    public Bitmap bitmap;
    /**
     * Used as a pixel length. Both the image and the button get a third of it, so 900 gives
     * 300-pixel views.
     */
    public int size;
    public OnSaveQrCodeListener listener;

    public ImageView qrcodeImageView;
    public TextView saveButton;

    public QrCodeShareDialog(Context context,Bitmap bitmap,int size, OnSaveQrCodeListener onSaveQrCodeListener, int themeRes) {
        super(context,themeRes);
        this.bitmap = bitmap;
        this.size = size;
        this.listener = onSaveQrCodeListener;
        initView(context);
    }

    public final void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_share_qrcode,null);
        qrcodeImageView = (ImageView) view.findViewById(R.id.qrcodeImageView);
        RelativeLayout.LayoutParams qrcodeLayoutParams =
                (RelativeLayout.LayoutParams) qrcodeImageView.getLayoutParams();
        // The image is kept square at size/3 per side. Integer division drops the remainder, so
        // 1000 gives 333.
        qrcodeLayoutParams.width = this.size/3;
        qrcodeLayoutParams.height = this.size/3;
        qrcodeImageView.setLayoutParams(qrcodeLayoutParams);
        // With a null bitmap, the image view keeps whatever content the layout gives it.
        if (this.bitmap != null){
            qrcodeImageView.setImageBitmap(this.bitmap);
        }
        saveButton = (TextView) view.findViewById(R.id.saveCameraTextView);
        RelativeLayout.LayoutParams saveLayoutParams =
                (RelativeLayout.LayoutParams) saveButton.getLayoutParams();
        saveLayoutParams.width = this.size/3;
        // The button width matches the image, but its height follows its text.
        saveLayoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        saveButton.setLayoutParams(saveLayoutParams);
        saveButton.setOnClickListener(this);
        setContentView(view);
    }

    @Override
    public void onClick(View view) {
        switch(view.getId()){
            case R.id.saveCameraTextView:
                // onSave receives an empty varargs array; the saving itself is left to the
                // listener.
                this.listener.onSave();
                this.dismiss();
                break;
            default:
                break;
        }
    }

    public interface OnSaveQrCodeListener{
        void onSave(Object... objects);
    }
}
