package i4;

import android.content.Context;

import com.facebook.drawee.backends.pipeline.Fresco;

/**
 * Starts the third-party libraries the screens use before any screen shows: Fresco, which backs the
 * SimpleDraweeViews of the layouts.
 */
public class ThirdPartyInit {

    public static void init(Context context) {
        // Only the first call initializes Fresco; any later call from another screen does nothing.
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(context);
        }
    }
}
