/*
 * A bottom popup with a photo row, a camera row and a cancel button. showWithMaxCount inflates the
 * layout and makes this class the click handler for all three. It also writes the picture limit
 * into both hints and, when screenWidth is positive, sizes every view against a 750-unit design
 * width. onClick sends photo and camera taps to their listeners and closes the popup on cancel.
 * The constructor only stores values, so showWithMaxCount, called directly or through setMaxCount,
 * must run before the window is shown.
 */
package app.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renreren.merchant.R;

public class ImageDialogs extends PopupWindow implements View.OnClickListener{

    public RelativeLayout rootLayout;
    public RelativeLayout fromPhotoLayout;
    public TextView fromPhotoText;
    public TextView fromPhotoDesText;

    public RelativeLayout fromCameraLayout;
    public TextView fromCameraText;
    public TextView fromCameraDesText;

    public TextView cancelText;

    public Context context;
    public int screenWidth;

    public ImageDialogResultListener photoListener;
    public ImageDialogListener cameraListener;

    public int maxCount;

    public ImageDialogs(Context context, ImageDialogResultListener photoListener, ImageDialogListener cameraListener, int screenWidth, int maxCount){
        this.context = context;
        this.photoListener = photoListener;
        this.cameraListener = cameraListener;
        this.screenWidth = screenWidth;
        this.maxCount = maxCount;
    }

    /**
     * The parameter shadows the field: only the hint texts use it, and the maxCount field keeps
     * the constructor's value.
     */
    public void showWithMaxCount(int maxCount){
        View popupView = LayoutInflater.from(context).inflate(R.layout.popup_window_select_camera_layout, null);
        rootLayout = (RelativeLayout)popupView.findViewById(R.id.selectRootLayout);

        fromPhotoLayout = (RelativeLayout)popupView.findViewById(R.id.selectFromPhotoRelativeLayout);
        fromPhotoLayout.setOnClickListener(this);
        fromPhotoText = (TextView)popupView.findViewById(R.id.selectFromPhotoTextView);
        fromPhotoDesText = (TextView)popupView.findViewById(R.id.selectFromPhotoDesTextView);
        // A limit of zero or less leaves the layout's own hint text in place.
        if(maxCount > 0){
            fromPhotoDesText.setText("最多可选择" + maxCount + "张图片");
        }


        fromCameraLayout = (RelativeLayout)popupView.findViewById(R.id.selectFromCameraRelativeLayout);
        fromCameraLayout.setOnClickListener(this);
        fromCameraText = (TextView)popupView.findViewById(R.id.selectFromCameraTextView);
        fromCameraDesText = (TextView)popupView.findViewById(R.id.selectFromCameraDesTextView);
        if(maxCount > 0){
            // The camera hint says to take product pictures and that up to maxCount pictures can
            // be chosen.
            fromCameraDesText.setText("拍摄商品图片，最多可选择" + maxCount + "张图片");
        }

        cancelText = (TextView)popupView.findViewById(R.id.cancelBtnTextView);
        cancelText.setOnClickListener(this);

        setContentView(popupView);

        setWidth(screenWidth);
        // The height is 670/750 of the width; 1080 gives 964, because 723600/750 is 964.8 and
        // integer division truncates.
        setHeight(screenWidth * 670 / 750);
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.AnimBottom);

        // With a width of zero or less, every view keeps the sizes from the layout file.
        if(screenWidth > 0) {
            //fromPhotoLayout
            RelativeLayout.LayoutParams fromPhotoLayoutParams = (RelativeLayout.LayoutParams) fromPhotoLayout.getLayoutParams();
            fromPhotoLayoutParams.width = screenWidth;
            // All sizes multiply before dividing to keep precision; 190 units on a 1080 screen
            // come to 273.
            fromPhotoLayoutParams.height = screenWidth * 190 / 750;
            // The photo row gets a 70-unit top margin; the camera row is given no margin.
            fromPhotoLayoutParams.setMargins(0, screenWidth * 70 / 750, 0, 0);
            fromPhotoLayout.setLayoutParams(fromPhotoLayoutParams);

            RelativeLayout.LayoutParams fromPhotoTextParams = (RelativeLayout.LayoutParams)fromPhotoText.getLayoutParams();
            fromPhotoTextParams.width = screenWidth * 600 / 750;
            fromPhotoTextParams.height = screenWidth * 50 / 750;
            // The text is inset 100 units on the left and 50 units at the top and on the right.
            fromPhotoTextParams.setMargins(screenWidth * 100 / 750, screenWidth * 50 / 750, screenWidth * 50 / 750, 0);
            fromPhotoText.setLayoutParams(fromPhotoTextParams);

            RelativeLayout.LayoutParams fromPhotoDesParams = (RelativeLayout.LayoutParams)fromPhotoDesText.getLayoutParams();
            fromPhotoDesParams.width = screenWidth * 600 / 750;
            fromPhotoDesParams.height = screenWidth * 40 / 750;
            fromPhotoDesParams.setMargins(screenWidth * 100 / 750, 0 , screenWidth * 50 / 750, screenWidth * 50 / 750);
            fromPhotoDesText.setLayoutParams(fromPhotoDesParams);

            //fromCameraLayout
            RelativeLayout.LayoutParams fromCameraLayoutParams = (RelativeLayout.LayoutParams)fromCameraLayout.getLayoutParams();
            fromCameraLayoutParams.width = screenWidth;
            fromCameraLayoutParams.height = screenWidth * 190 / 750;
            fromCameraLayout.setLayoutParams(fromCameraLayoutParams);

            RelativeLayout.LayoutParams fromCameraTextParams = (RelativeLayout.LayoutParams)fromCameraText.getLayoutParams();
            fromCameraTextParams.width = screenWidth * 600 / 750;
            fromCameraTextParams.height = screenWidth * 50 / 750;
            fromCameraTextParams.setMargins(screenWidth * 100 / 750, screenWidth * 50 / 750, screenWidth * 50 / 750, 0);
            fromCameraText.setLayoutParams(fromCameraTextParams);

            RelativeLayout.LayoutParams fromCameraDesParams = (RelativeLayout.LayoutParams)fromCameraDesText.getLayoutParams();
            fromCameraDesParams.width = screenWidth * 600 / 750;
            fromCameraDesParams.height = screenWidth * 40 / 750;
            fromCameraDesParams.setMargins(screenWidth * 100 / 750, 0 , screenWidth * 50 / 750, screenWidth * 50 / 750);
            fromCameraDesText.setLayoutParams(fromCameraDesParams);

            //cancelBtnTextView
            RelativeLayout.LayoutParams cancelParams = (RelativeLayout.LayoutParams)cancelText.getLayoutParams();
            // The cancel button is 500 by 90 units, with 50 units above it.
            cancelParams.width = screenWidth * 500 / 750;
            cancelParams.height = screenWidth * 90 / 750;
            cancelParams.setMargins(0, screenWidth * 50 / 750, 0, 0);
            cancelText.setLayoutParams(cancelParams);
        }
    }

    public int getMaxCount() {
        return maxCount;
    }

    @Override
    public void onClick(View v) {
        // Clicks from any other view id fall through and do nothing.
        switch (v.getId()){
            case R.id.selectFromPhotoRelativeLayout:
                if(null != photoListener){
                    // The clicked view is passed as the only vararg.
                    photoListener.onSelectFromPhoto(v);
                }
                break;
            case R.id.selectFromCameraRelativeLayout:
                if(null != cameraListener){
                    cameraListener.onSelectFromCamera(v);
                }
                break;
            case R.id.cancelBtnTextView:
                // The popup is dismissed only while showing, so a tap after it has closed does
                // nothing.
                if (isShowing()) {
                    dismiss();
                }
                break;
        }
    }

    /**
     * The callback for the photo row; its objects receive just the clicked view.
     */
    public interface ImageDialogResultListener {

        void onSelectFromPhoto(Object... objects);

    }
    /**
     * The callback for the camera row, called the same way.
     */
    public interface ImageDialogListener {

        void onSelectFromCamera(Object... objects);

    }

    /**
     * Builds the popup's view for picking up to maxCount pictures; the caller then shows it. The
     * constructor's value stays as it was (see getPosition).
     */
    public void setMaxCount(int maxCount) {
        // Each call inflates a new view and replaces the content, rebinding the view fields to the
        // new layout.
        showWithMaxCount(maxCount);
    }

    /** The slot the popup was opened for: the value the constructor was given. */
    public int getPosition() {
        // This reads the same field as getMaxCount, so both getters return the same number.
        return maxCount;
    }

    /** The slot the popup was opened for, as getPosition gives it. */
    public int getSelectedIndex() {
        return maxCount;
    }

    /** Closes the popup once a picture has come back from the album or the camera. */
    public void closePickerDialog() {
        // This uses the same guarded dismiss as the cancel button, so calling it on a closed popup
        // does nothing.
        if (isShowing()) {
            dismiss();
        }
    }
}
