// Stand-in for the image picker library (com.imageselectlib, not served by any registry): the
// builder the screens use to open the picker for a result. The picker is ImageSelectorActivity.
package com.imageselectlib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

public class ImageSelector {

    /** Result extra: the selected paths, an ArrayList of String. */
    public static final String EXTRA_RESULT = "select_result";
    public static final String EXTRA_COUNT = "max_select_count";
    public static final String EXTRA_MULTI = "multi_mode";
    public static final String EXTRA_SHOW_CAMERA = "show_camera";
    public static final String EXTRA_ORIGIN = "default_list";

    public boolean showCamera = true;
    public int count = 9;
    public boolean multi = true;
    public ArrayList<String> origin;

    public static ImageSelector create(Context context) {
        return new ImageSelector();
    }

    public ImageSelector showCamera(boolean show) {
        showCamera = show;
        return this;
    }

    public ImageSelector setShowCamera(boolean show) {
        return showCamera(show);
    }

    /** The most pictures the selection may hold, the preselected ones included. */
    public ImageSelector count(int count) {
        this.count = count;
        return this;
    }

    public ImageSelector setSelectCount(int count) {
        return count(count);
    }

    public ImageSelector setMaxCount(int count) {
        return count(count);
    }

    public ImageSelector setCount(int count) {
        return count(count);
    }

    public ImageSelector single() {
        multi = false;
        return this;
    }

    public ImageSelector multi() {
        multi = true;
        return this;
    }

    public ImageSelector setMultiMode() {
        return multi();
    }

    /** The paths shown as already selected. */
    public ImageSelector origin(ArrayList<String> paths) {
        origin = paths;
        return this;
    }

    public ImageSelector setSelected(ArrayList<String> paths) {
        return origin(paths);
    }

    public ImageSelector setOriginList(ArrayList<String> paths) {
        return origin(paths);
    }

    /** Clears the selection: nothing preselected. Camera, count and mode stay as set. */
    public ImageSelector reset() {
        origin = null;
        return this;
    }

    public void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, ImageSelectorActivity.class);
        intent.putExtra(EXTRA_SHOW_CAMERA, showCamera);
        intent.putExtra(EXTRA_COUNT, count);
        intent.putExtra(EXTRA_MULTI, multi);
        if (origin != null) {
            intent.putStringArrayListExtra(EXTRA_ORIGIN, new ArrayList<>(origin));
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
