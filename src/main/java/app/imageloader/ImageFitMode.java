/*
 * Maps an ImageView's scale type to one of two fitting modes: the FIT_* types and CENTER_INSIDE
 * mean fit inside, and every other type means crop.
 */
package app.imageloader;

import android.widget.ImageView;

public enum ImageFitMode {
    FIT_INSIDE, CROP;

    public static ImageFitMode fromImageView(ImageView imageView) {
        switch (imageView.getScaleType()) {
            case FIT_CENTER:
            case FIT_XY:
            case FIT_START:
            case FIT_END:
            case CENTER_INSIDE:
                return FIT_INSIDE;
            case MATRIX:
            case CENTER:
            case CENTER_CROP:
            default:
                return CROP;
        }
    }
}
