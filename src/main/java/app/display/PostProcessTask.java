/*
 * Runs post-processing on an already decoded bitmap, then hands the result on for display. run
 * logs the image key and passes the bitmap through the post-processor from the loading options. It
 * then wraps the output in a DisplayBitmapTask and gives DisplayHelper the options' sync-loading
 * flag, the handler and the engine.
 */
package app.display;

import android.graphics.Bitmap;
import android.os.Handler;

import app.logging.ErrorLogger;
import loading.LoadedFrom;

/**
 * Runnable which post-processes an image before the {@link Bitmap} is displayed.
 */
public final class PostProcessTask implements Runnable {

	public static final String POST_PROCESS_LOG_FORMAT = "PostProcess image before displaying [%s]";

	public final JsonUtils        engine;
	public final Bitmap           bitmap;
	public final ImageLoadingInfo loadInfo;
	public final Handler          handler;

	public PostProcessTask(JsonUtils engine, Bitmap bitmap, ImageLoadingInfo imageLoadingInfo, Handler handler) {
		this.engine = engine;
		this.bitmap = bitmap;
		this.loadInfo = imageLoadingInfo;
		this.handler = handler;
	}

	@Override
	public void run() {
		ErrorLogger.log(POST_PROCESS_LOG_FORMAT, loadInfo.imageKey);
		Bitmap processedBitmap = loadInfo.options.getPostProcessor().process(bitmap);
		// The source is always reported as MEMORY_CACHE, whatever the original load came from.
		DisplayBitmapTask displayBitmapTask = new DisplayBitmapTask(processedBitmap, loadInfo, engine, LoadedFrom.MEMORY_CACHE);
		DisplayHelper.displayBitmap(displayBitmapTask, loadInfo.options.isSyncLoading(), handler, engine);
	}
}
