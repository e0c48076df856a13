// Stand-in for the image picker screen (com.imageselectlib, not served by any registry): instead of
// a gallery the user picks the existing files that the system property "imageselector.images"
// names (separated by commas). The selection is the preselected paths followed by those files, up
// to the count (one in single mode), returned under "select_result"; no picture, no result.
package com.imageselectlib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.io.File;
import java.util.ArrayList;

public class ImageSelectorActivity extends Activity {

    public static final String IMAGES_SETTING = "imageselector.images";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        int count = intent.getBooleanExtra(ImageSelector.EXTRA_MULTI, true) ? intent.getIntExtra(ImageSelector.EXTRA_COUNT, 9) : 1;
        ArrayList<String> selected = new ArrayList<>();
        ArrayList<String> origin = intent.getStringArrayListExtra(ImageSelector.EXTRA_ORIGIN);
        if (origin != null) {
            selected.addAll(origin);
        }
        for (String path : System.getProperty(IMAGES_SETTING, "").split(",")) {
            if (!path.trim().isEmpty() && new File(path.trim()).isFile() && !selected.contains(path.trim())) {
                selected.add(path.trim());
            }
        }
        while (selected.size() > Math.max(count, 0)) {
            selected.remove(selected.size() - 1);
        }
        if (selected.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(ImageSelector.EXTRA_RESULT, selected));
        }
        finish();
    }
}
