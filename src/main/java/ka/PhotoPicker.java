package ka;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The picture source chooser of the older screens: a dialog offering the camera, the gallery and,
 * where the screen takes them, its web photos. It keeps what the screen handed it (the most pictures
 * to pick or the kind of picture, and the slot being filled) for the screen to read back when the
 * picture arrives, and whether the camera (one picture) or the gallery was chosen.
 */
public class PhotoPicker implements DialogInterface.OnClickListener {

    public interface GalleryListener {
        void onGalleryChosen(DialogInterface dialog, Object... args);
    }

    public interface CameraListener {
        void onCameraChosen(DialogInterface dialog, Object... args);
    }

    public interface WebPhotosCallback {
        void onPickFromWebPhotos(DialogInterface dialog, Object... args);
    }

    public final Activity activity;
    public final GalleryListener galleryListener;
    public final CameraListener cameraListener;
    public final WebPhotosCallback webPhotosCallback;
    public final int maxCount;
    public final int position;
    /** True once the camera is chosen: one picture replaces the slot's. */
    public boolean singleMode;
    public AlertDialog dialog;
    public final List<Runnable> choices = new ArrayList<>();

    /** The screen hands itself in twice: as the dialog's context and as the host of the listeners. */
    public PhotoPicker(Activity activity, GalleryListener galleryListener, Activity host, CameraListener cameraListener,
                       WebPhotosCallback webPhotosCallback, int maxCount, int position) {
        this.activity = activity;
        this.galleryListener = galleryListener;
        this.cameraListener = cameraListener;
        this.webPhotosCallback = webPhotosCallback;
        this.maxCount = maxCount;
        this.position = position;
    }

    public void show() {
        List<String> items = new ArrayList<>();
        // choices is rebuilt in step with items, so index which in onClick runs the action for the
        // label at that position.
        choices.clear();
        items.add("拍照");
        choices.add(() -> {
            // The camera fills one slot with one picture. The flag is set before the listener runs
            // so it can read it.
            singleMode = true;
            cameraListener.onCameraChosen(dialog);
        });
        items.add("从相册选择");
        choices.add(() -> {
            singleMode = false;
            galleryListener.onGalleryChosen(dialog);
        });
        // Web photos are offered only when a callback is given; otherwise there are two items.
        if (webPhotosCallback != null) {
            items.add("网络图片");
            // Choosing web photos leaves singleMode at its last value.
            choices.add(() -> webPhotosCallback.onPickFromWebPhotos(dialog));
        }
        // The actions read the dialog field only when run, after show has returned, so it is set
        // by then.
        dialog = new AlertDialog.Builder(activity).setItems(items.toArray(new String[0]), this)
                .setNegativeButton("取消", null).show();
    }

    /**
     * Same as show; each call builds a new dialog.
     */
    public void open() {
        show();
    }

    public void start() {
        show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        choices.get(which).run();
    }

    public int getMaxCount() {
        return maxCount;
    }

    /**
     * The pick type shares the maxCount field.
     */
    public int getPickType() {
        return maxCount;
    }

    public int getPosition() {
        return position;
    }

    /**
     * Same value as getPosition.
     */
    public int getIndex() {
        return position;
    }
}
