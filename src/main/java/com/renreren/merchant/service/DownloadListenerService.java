/*
 * Downloads an APK through the system DownloadManager when started with a "url" extra, and opens
 * the package installer once that download has finished. startDownload enqueues the request, keeps
 * its id, clears handled and registers an observer on the downloads provider. Each change
 * notification, while handled is false, calls onDownloadComplete, which looks up the download's
 * row by that id. The first time the row reports success and the file exists, the install intent
 * is sent, handled becomes true and the service stops. onDestroy then unregisters the observer.
 */
package com.renreren.merchant.service;

import android.app.DownloadManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;

import androidx.core.content.FileProvider;

import java.io.File;

import log.Logger;

import config.AppConfig;

import util.StringUtils;

public class DownloadListenerService extends Service {
    /**
     * Assigned in startDownload; onDownloadComplete reads it, so a download must have been started
     * first.
     */
    public DownloadManager downloadManager;
    /**
     * Id returned by enqueue; used as the query filter so that only this download's row is read.
     */
    public long downloadId;
    public static final Uri DOWNLOADS_URI = Uri.parse("content://downloads/my_downloads") ;
    public DownloadObserver observer;
    /**
     * Notified for any change under DOWNLOADS_URI, including progress updates, so
     * onDownloadComplete checks the status itself instead of assuming completion.
     */
    public class DownloadObserver extends ContentObserver {

        public DownloadObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            if(!handled){
                onDownloadComplete();
            }
        }
    }

    /**
     * Set to false for each new download and to true after the install intent is sent, so later
     * notifications do not open the installer again.
     */
    public boolean handled;

    public final void startDownload(String url,String fileName){
        Uri resource = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(resource);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI|DownloadManager.Request.NETWORK_MOBILE);
        request.setVisibleInDownloadsUi(true);
        // A null type puts the file at the root of the app's external files directory, under the
        // given name.
        request.setDestinationInExternalFilesDir(this, null, fileName);
        request.setMimeType("application/vnd.android.package-archive");
        // get the DownloadManager instance
        downloadManager = (DownloadManager)getSystemService(Context.DOWNLOAD_SERVICE);
        // Enqueue a new download and save the referenceId
        downloadId = downloadManager.enqueue(request);

        // Reset before registering the observer so the new download can be handled.
        handled=false;
        observer = new DownloadObserver(null);
        // Passing true also delivers changes to descendant URIs, such as the row for each single
        // download.
        this.getContentResolver().registerContentObserver(DOWNLOADS_URI, true, observer);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The observer stays null when no download was started, for example after an empty URL.
        if(observer!=null){
            this.getContentResolver().unregisterContentObserver(observer);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // With a null intent, no download is started and the service is not stopped.
        if(intent!=null){
            String downloadUrl = intent.getStringExtra("url");
            if(!StringUtils.isEmpty(downloadUrl)){
                startDownload(downloadUrl,intent.getStringExtra("fileName"));
            }else{
                // Without a URL there is nothing to download, so the service ends.
                stopSelf();
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    public final void onDownloadComplete() {
        DownloadManager.Query query = new DownloadManager.Query();
        // set the query filter to our previously Enqueued download
        query.setFilterById(downloadId);
        // Query the download manager about downloads that have been requested.
        Cursor cursor = downloadManager.query(query);
        // The cursor is null or empty when no row exists for downloadId.
        if(cursor!=null&&cursor.moveToFirst()){
            int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            int col_title = cursor.getColumnIndex(DownloadManager.COLUMN_TITLE);
            File uri = null;
            if(cursor.moveToFirst()){
                String uriString = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                if(!StringUtils.isEmpty(uriString)){
                    // COLUMN_LOCAL_URI holds a file URI; getPath gives the filesystem path needed
                    // for the existence check.
                    uri = new File(Uri.parse(uriString).getPath());
                }
            }
            final String title = cursor.getString(col_title);
            // Any other status falls through to closing the cursor and waiting for the next
            // change.
            if(status==DownloadManager.STATUS_SUCCESSFUL){
                // if the download succeeded, install the file
                Logger.d(title+"下载完成");
                if(!handled){
                    // If the file is missing, handled stays false, so a later change notification
                    // tries again.
                    if(uri!=null&&uri.exists()){
                       // From Android N, passing file URIs to other apps throws, so a content URI
                       // from the FileProvider with the configured authority is used instead.
                       if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
                           Uri uriForFile = FileProvider.getUriForFile(DownloadListenerService.this, AppConfig.FILE_PROVIDER_AUTHORITY, uri);
                           Intent intent = new Intent(Intent.ACTION_VIEW);
                           intent.addCategory(Intent.CATEGORY_DEFAULT);
                           intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                           //由于没有在Activity环境下启动Activity,设置上面的标签
                           intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); //添加这一句表示对目标应用临时授权该Uri所代表的文件
                           intent.setDataAndType(uriForFile,"application/vnd.android.package-archive");
                           startActivity(intent);
                       }else{
                           Intent intent = new Intent();
                           intent.setAction(Intent.ACTION_VIEW);
                           intent.addCategory(Intent.CATEGORY_DEFAULT);
                           intent.setType("application/vnd.android.package-archive");
                           intent.setData(Uri.fromFile(uri));
                           intent.setDataAndType(Uri.fromFile(uri), "application/vnd.android.package-archive");
                           intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                           startActivity(intent);
                       }
                       // Set before stopSelf so that a notification arriving before onDestroy
                       // unregisters the observer does nothing.
                       handled=true;
                       stopSelf();
                    }
                }
            }
            cursor.close();
        }
    }
}
