/*
 * Shows a floating image with a close button, with both sized from the screen width. The
 * constructor makes the window five sixths of the screen wide and not cancelable. setContent then
 * loads the image through Fresco. When it is given a jump URL, tapping the image opens either the
 * live list through MiniProgramLauncher or an in-app web page.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renreren.merchant.R;
import com.renreren.merchant.activity.WebViewActivityV2;

import androidx.annotation.Nullable;
import com.facebook.imagepipeline.image.ImageInfo;
import app.imaging.MiniProgramLauncher;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import util.StringUtils;

public class PromptDialog extends Dialog implements View.OnClickListener {

    public Context context;

    public int screenWidth;
    public ImageView removeImageView;
    public SimpleDraweeView floatImageView;

    public PromptDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        initView(context);
    }

    /**
     * The close button is a square one eighth of the screen wide, and the window is five sixths of
     * the screen wide. On a 1080-pixel screen that is 135 and 900 pixels. setCancelable(false)
     * means the back key does not close the dialog.
     */
    public final void initView(Context context){
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_floating_img, null);
        removeImageView = (ImageView) view.findViewById(R.id.removeImageView);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) removeImageView.getLayoutParams();
        layoutParams.width = screenWidth /8;
        layoutParams.height = screenWidth /8;
        removeImageView.setLayoutParams(layoutParams);
        removeImageView.setOnClickListener(this);
        floatImageView = (SimpleDraweeView) view.findViewById(R.id.floatImageView);
        setContentView(view);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = screenWidth *5/ 6;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
        setCancelable(false);
    }

    /**
     * Called after construction. An empty clickJumpUrl leaves the image without a click listener,
     * and an empty imgUrl loads nothing.
     */
    public void setContent(String imgUrl, String clickJumpUrl) {
        if (!StringUtils.isEmpty(clickJumpUrl)) {
            // The jump URL is stored as the view tag, and onClick reads it back from there.
            floatImageView.setTag(clickJumpUrl);
            floatImageView.setOnClickListener(this);
        }
        if (!StringUtils.isEmpty(imgUrl)) {
            ViewGroup.LayoutParams imageLayoutParams = floatImageView.getLayoutParams();
            int maxWidth = screenWidth *5/6;
            BaseControllerListener controllerListener = new BaseControllerListener<ImageInfo>() {
                // 最终图片加载完成：按图片宽高比例调整显示高度
                @Override
                public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {

                    if (imageInfo == null) {

                        return;

                    }

                    int imageHeight = imageInfo.getHeight();

                    int imageWidth = imageInfo.getWidth();

                    imageLayoutParams.width = maxWidth;

                    // Keeps the image's aspect ratio at the dialog width. A 1200×600 image on a
                    // 1080-pixel screen gets width 900 and height 900×600/1200 = 450. The product
                    // is computed as an int before the float division.
                    imageLayoutParams.height = (int) ((float) (maxWidth * imageHeight) / imageWidth);

                    floatImageView.setLayoutParams(imageLayoutParams);

                }

                // 中间图片加载完成
                @Override

                public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {

                }

                // 加载失败
                @Override

                public void onFailure(String id, Throwable throwable) {

                    // A load failure is only printed, and the view keeps its earlier layout size.
                    throwable.printStackTrace();

                }
            };
            // 构建带监听和图片地址的控制器
            DraweeController mDraweeController = Fresco.newDraweeControllerBuilder()
                    .setControllerListener(controllerListener)
                    .setUri(Uri.parse(imgUrl))
                    .build();
            floatImageView.setController(mDraweeController);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.removeImageView:
                dismiss();
                break;

            case R.id.floatImageView:
                String jumpUrl = (String) v.getTag();
                if (!StringUtils.isEmpty(jumpUrl)) {
                    // A URL that contains the live list path opens that list whatever its form.
                    // Other values open the web view only if StringUtils.isUrl accepts them;
                    // anything else does nothing. The dialog stays open in every case.
                    if (jumpUrl.contains("/liveList/liveList")) {
                        MiniProgramLauncher.launchLiveList(context);

                    } else if (StringUtils.isUrl(jumpUrl)) {
                        Intent intent = new Intent();
                        intent.setClass(context, WebViewActivityV2.class);
                        intent.putExtra("url", jumpUrl);
                        context.startActivity(intent);
                    }
                }
                break;

            default:
                break;
        }

    }
}
