package com.renreren.merchant.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The image view of the picture grids and list rows: a plain ImageView the layouts name.
 */
public class ECornerImageView extends ImageView {

    public ECornerImageView(Context context) {
        super(context);
    }

    /**
     * Inflation calls this two-argument constructor, so layouts that name the class need it.
     */
    public ECornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ECornerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
