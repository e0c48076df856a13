/*
 * Turns one heart drawable into a colored ImageView. The heart image is decoded once and cached in
 * static fields. For each color, a new ARGB bitmap of the same size is painted through a shared
 * Canvas and Paint with an SRC_ATOP color filter. setHeartStyle swaps the heart and border
 * resources before tinting, and setColor shows the tinted result as the view's drawable.
 */
package com.renreren.merchant.alivcroom.heart;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.renreren.merchant.R;

@SuppressLint("AppCompatCustomView")
public class HonorHeartView extends ImageView {

    public static Bitmap heartBitmap;
    public static Bitmap borderBitmap;
    /**
     * Records which resource the cached heartBitmap came from, so a view with a different heartRes
     * decodes its own image instead of reusing another.
     */
    private static int heartBitmapRes;
    public static final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    public static final Canvas canvas = new Canvas();
    public int heartRes = R.drawable.heart;
    public int borderRes = R.drawable.heart_border;

    public HonorHeartView(Context context) {
        super(context);
    }

    public HonorHeartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HonorHeartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public static Bitmap createSafeBitmap(int width, int height) {
        try {
            return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return null;
        }
    }


    public Bitmap createTintedBitmap(int color) {
        if (heartBitmap == null || heartBitmapRes != heartRes) {
            heartBitmap = BitmapFactory.decodeResource(getResources(), heartRes);
            heartBitmapRes = heartRes;
        }

        Bitmap bitmap = heartBitmap;
        Bitmap tinted = createSafeBitmap(bitmap.getWidth(), bitmap.getHeight());

        if (tinted == null) {
            return null;
        }

        canvas.setBitmap(tinted);

        // SRC_ATOP keeps the heart's alpha and replaces its color, so transparent pixels stay
        // clear and opaque ones take the given color.
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP));
        canvas.drawBitmap(bitmap, 0f, 0f, paint);
        // The paint and canvas are static and shared by every instance, so the filter and the
        // target bitmap are reset after each draw.
        paint.setColorFilter(null);

        canvas.setBitmap(null);

        return tinted;
    }

    public void setHeartStyle(int color, int heartRes, int borderRes) {
        if (heartRes != this.heartRes) {
            heartBitmap = null;
        }

        if (borderRes != this.borderRes) {
            borderBitmap = null;
        }

        this.heartRes = heartRes;
        this.borderRes = borderRes;

        setColor(color);
    }

    public void setColor(int color) {
        Bitmap tintedBitmap = createTintedBitmap(color);

        setImageDrawable(new BitmapDrawable(getResources(), tintedBitmap));
    }

}
