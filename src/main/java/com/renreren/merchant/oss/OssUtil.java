/*
 * Uploads local files to one Alibaba Cloud OSS bucket and reports the resulting URLs through
 * OSSUploadHelperCallback. The constructor stores the endpoint, bucket and credentials and builds
 * the client at once through OSSStas, getNetOssStsToken and getOSSClient. uploadImage and
 * uploadImages send single put requests, while uploadMultipart and uploadMultipartBean send
 * multipart uploads and report progress; all of them name objects with getObjectKey and turn keys
 * into URLs with getAllPath. Every upload method resets the same counter and result collections,
 * so one instance should run one batch at a time, and the success callback fires only after every
 * file in the batch succeeds.
 */
package com.renreren.merchant.oss;

import android.content.Context;
import android.text.TextUtils;

import config.AppConfig;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.CompleteMultipartUploadResult;
import com.alibaba.sdk.android.oss.model.MultipartUploadRequest;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class OssUtil {

    /**
     * Android context handed to OSSClient when the client is built.
     */
    private Context context;
    /**
     * Built in the constructor; every upload method returns without any callback while it is null.
     */
    private OSS client;
    /**
     * One-based count of the completion being handled: the completion that finds it equal to the
     * batch size fires the success callback. Failed uploads never increment it, so a single
     * failure means no success callback for that batch.
     */
    private int number;
    /**
     * Overwritten by each upload call. uploads reads this field when a request finishes, so
     * starting another batch before the first ends sends the first batch's results to the new
     * callback; the multipart methods use their own parameter instead.
     */
    public OSSUploadHelperCallback callback;
    /**
     * Filled by position in uploads and in completion order in uploadMultipart; the same list
     * object is handed to the callback every time.
     */
    public List<String> successPath = new ArrayList<>();
    /**
     * Identity map: keys are compared by reference and each is created with new String, so the
     * same local path uploaded twice gives two entries, and get with an equal string finds
     * nothing; iterate entrySet to read it.
     */
    public Map<String, String> successPathMap = new IdentityHashMap<>();
    /**
     * Used only by uploadMultipartBean.
     */
    public List<OssAddBean> successBean = new ArrayList<>();
    private String filehttpUrl;
    /**
     * Prepended verbatim to every object key, so it needs its own trailing slash to keep the date
     * folders beneath it.
     */
    private String uploadFilePath;
    private String endpoint;
    private String accessKeyId;
    private String accessKeySecret;
    private String accessToken;
    private String bucketName;


    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
    /**
     * Taken once at construction, so every key from one instance uses that day's folder, even for
     * uploads made on later days.
     */
    private Date date = new Date();


    /**
     * Credentials are fixed here and go into the client, which is built before the constructor
     * returns; to use new credentials, create a new instance.
     */
    public OssUtil(Context context,String filehttpUrl,String uploadFilePath,String accessToken,String accessKeyId,
                   String accessKeySecret,String endpoint,String bucketName){

        this.context = context;
        this.filehttpUrl = filehttpUrl;
        this.uploadFilePath = uploadFilePath;
        this.endpoint = endpoint;
        this.bucketName = bucketName;
        this.accessKeyId = accessKeyId;
        this.accessKeySecret = accessKeySecret;
        this.accessToken = accessToken;
        OSSStas();
    }

    public void OSSStas(){
        getNetOssStsToken();
    }

    /**
     * Rebuilds the client from the stored settings only; calling it again does not obtain new
     * credentials.
     */
    public void getNetOssStsToken(){
        client = getOSSClient();
    }


    public OSS getOSSClient() {
        OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, accessToken);
        ClientConfiguration conf = new ClientConfiguration();
        // Sets 15-second connect and read timeouts, at most five requests at a time and two
        // retries on error; uploads beyond five wait for a free slot.
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        conf.setMaxConcurrentRequest(5);
        conf.setMaxErrorRetry(2);
        // With an endpoint given as an IP address the SDK names the bucket's host in this header.
        conf.setIpWithHeader(bucketName + "." + java.net.URI.create(endpoint).getAuthority());
        return new OSSClient(context, endpoint, credentialProvider, conf);
    }


    /**
     * Wraps the one path in a list, so the callback receives a one-element list and a one-entry
     * map.
     */
    public void uploadImage(String image, OSSUploadHelperCallback callback) {
        this.callback = callback;
        List<String> json = new ArrayList<>();
        json.add(image);
        uploads(json);
    }

    public void uploadImages(List<String> json, OSSUploadHelperCallback callback) {
        this.callback = callback;
        uploads(json);
    }


    /**
     * uploads and uploadMultipart call both onOssSuccess overloads back to back with the whole
     * batch. onOssSuccessben comes only from uploadMultipartBean, onOssProgres only from the two
     * multipart methods, and onOssFailure once per failed file.
     */
    public interface OSSUploadHelperCallback {
          void onOssFailure(ClientException e, ServiceException ee);

          void onOssProgres(int num);

          void onOssSuccess(List<String> successPath);

          void onOssSuccess(Map<String, String> successPathMap);

          void onOssSuccessben(List<OssAddBean> successBean);
    }

    /**
     * Joins AppConfig.ossFileUrl and the key verbatim, so that base must end with the separator; a
     * null or empty key gives an empty string instead of the bare base.
     */
    private String getAllPath(String path) {
        String beforeUrl = AppConfig.ossFileUrl;
        return TextUtils.isEmpty(path) ? "" : beforeUrl + path;
    }


    /**
     * An empty list starts no request and so never calls back.
     */
    private void uploads(final List<String> paths) {
        if (client == null) {
            return;
        }
        successPath.clear();
        successPathMap.clear();
        // Starts at 1 so that, with three paths, the third completion sees 3 == 3 and reports.
        number = 1;
        for (String path : paths) {
            // each picture's URL takes its own place, so the batch comes back in the order of the paths
            final int index = successPath.size();
            successPath.add("");
            PutObjectRequest put = new PutObjectRequest(bucketName, getObjectKey(path), path);
            // This listener does nothing, so single put uploads report no progress and
            // onOssProgres is never called here.
            put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                @Override
                public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                }
            });
            // The SDK runs the request in the background and calls this object on its own thread,
            // so callers must switch to the main thread before touching views.
            client.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    // Both success callbacks receive the live shared collections, which the next
                    // upload call clears.
                    // Upload threads finish at the same time: they count one at a time.
                    synchronized (OssUtil.this) {
                    successPath.set(index, getAllPath(request.getObjectKey()));
                    // A fresh String per entry keeps each upload a separate identity key in the
                    // map.
                    successPathMap.put(new String(request.getUploadFilePath()),getAllPath(request.getObjectKey()));
                    if (number == paths.size()) {
                        if (callback != null) {
                            callback.onOssSuccess(successPath);
                            callback.onOssSuccess(successPathMap);
                        }
                    }
                    number++;
                    }
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                    // Reported for each failed file; the other files keep uploading and number is
                    // left unchanged.
                    if (callback != null) {
                        callback.onOssFailure(clientException, serviceException);
                    }
                    // Only client errors are printed; a service error reaches the caller only
                    // through onOssFailure.
                    if (clientException != null) {
                        clientException.printStackTrace();
                    }
                }
            });
        }
    }

    /* 分片上传至阿里云OSS */
    public void uploadMultipart(final List<String> paths , final OSSUploadHelperCallback callback) {
        // Stored in the field as well, but the inner callbacks below use this parameter directly.
        this.callback = callback;

        if (client == null) {
            return;
        }
        // Both totals are shared with uploadMultipartBean, so running both methods at once on one
        // instance mixes their progress.
        ztotalSize = 0;
        scZtotalSize = 0;
        successPath.clear();
        successPathMap.clear();
        number = 1;
        for (String photopath : paths) {
            MultipartUploadRequest request = new MultipartUploadRequest(bucketName, getObjectKey(photopath), photopath);
            File obuuFile = new File(photopath);
            // File.length is 0 for a missing file; if every file has length 0, the long division
            // in onProgress throws ArithmeticException.
            ztotalSize = ztotalSize + obuuFile.length();
            request.setProgressCallback(new OSSProgressCallback<MultipartUploadRequest>() {
                @Override
                public void onProgress(MultipartUploadRequest request, long currentSize, long totalSize) {
                    // When a file that is not the last path finishes, its size moves into
                    // scZtotalSize and currentSize is zeroed so those bytes are not counted twice.
                    // With files of 40 and 60 bytes: the first at 20/40 gives 20, its finish gives
                    // 40, the second at 30/60 gives 70, and the last file's 60/60 gives 100.
                    if (currentSize == totalSize) {
                        if (!paths.get(paths.size() - 1).equals(request.getUploadFilePath())) {
                            scZtotalSize = totalSize + scZtotalSize;
                            currentSize = 0;
                        }
                    }
                    int progress = (int) (100 * (currentSize + scZtotalSize) / ztotalSize);
                    // Unlike the completion handlers, this call has no null check, so callback
                    // must not be null.
                    callback.onOssProgres(progress);
                }
            });
            client.asyncMultipartUpload(request, new OSSCompletedCallback<MultipartUploadRequest, CompleteMultipartUploadResult>() {

                @Override
                public void onSuccess(MultipartUploadRequest request, CompleteMultipartUploadResult result) {
                    synchronized (OssUtil.this) {
                    // Appended in completion order, so unlike in uploads the URLs may not follow
                    // the order of paths.
                    successPath.add(getAllPath(request.getObjectKey()));
                    successPathMap.put(new String(request.getUploadFilePath()),getAllPath(request.getObjectKey()));
                    if (number == paths.size()) {
                        if (callback != null) {
                            callback.onOssSuccess(successPath);
                            callback.onOssSuccess(successPathMap);
                        }
                    }
                    number++;
                    }
                }

                @Override
                public void onFailure(MultipartUploadRequest request, ClientException clientException, ServiceException serviceException) {
                    // serviceException is null for client-side errors, so it is logged only
                    // when present.
                    if (serviceException != null) {
                        OSSLog.logError(serviceException.getRawMessage());
                    }
                    if (callback != null) {
                        callback.onOssFailure(clientException, serviceException);
                    }
                    if (clientException != null) {
                        clientException.printStackTrace();
                    }
                }
            });
        }
    }

    private long ztotalSize;   //文件总大小
    private long scZtotalSize; //已经上传文件的总大小

    /**
     * Each result bean copies getIndex, getIde and getType from its input bean and replaces the
     * path with the uploaded URL; results are appended in completion order, not input order.
     */
    public void uploadMultipartBean(final List<OssAddBean> ossAddBeans , final OSSUploadHelperCallback callback) {
        this.callback = callback;

        if (client == null) {
            return;
        }
        ztotalSize = 0;
        scZtotalSize = 0;
        // successBean is cleared here, so only this call's results are in the list that is
        // passed back.
        successBean.clear();
        successPath.clear();
        successPathMap.clear();
        number = 1;
        for (OssAddBean ossbean : ossAddBeans) {
            // getPaths is the local file, used both as the upload source and for the size total.
            MultipartUploadRequest request = new MultipartUploadRequest(bucketName, getObjectKey(ossbean.getPaths()), ossbean.getPaths());
            File obuuFile = new File(ossbean.getPaths());
            ztotalSize = ztotalSize + obuuFile.length();
            request.setProgressCallback(new OSSProgressCallback<MultipartUploadRequest>() {
                @Override
                public void onProgress(MultipartUploadRequest request, long currentSize, long totalSize) {
                    if (currentSize == totalSize) {
                        if (!ossAddBeans.get(ossAddBeans.size() - 1).equals(request.getUploadFilePath())) {
                            scZtotalSize = totalSize + scZtotalSize;
                            currentSize = 0;
                        }
                    }
                    int progress = (int) (100 * (currentSize + scZtotalSize) / ztotalSize);
                    callback.onOssProgres(progress);
                }
            });
            client.asyncMultipartUpload(request, new OSSCompletedCallback<MultipartUploadRequest, CompleteMultipartUploadResult>() {

                @Override
                public void onSuccess(MultipartUploadRequest request, CompleteMultipartUploadResult result) {
                    synchronized (OssUtil.this) {
                    // Each completion captures the bean from its own loop pass, so the copied
                    // values belong to the file that finished.
                    successBean.add(new OssAddBean(ossbean.getIndex(),getAllPath(request.getObjectKey()), ossbean.getIde(), ossbean.getType()));
                    if (number == ossAddBeans.size()) {
                        if (successBean != null) {
                            // No null check on callback here, so it must not be null.
                            callback.onOssSuccessben(successBean);
                        }
                    }
                    number++;
                    }
                }

                @Override
                public void onFailure(MultipartUploadRequest request, ClientException clientException, ServiceException serviceException) {
                    if (serviceException != null) {
                        OSSLog.logError(serviceException.getRawMessage());
                    }
                    if (callback != null) {
                        callback.onOssFailure(clientException, serviceException);
                    }
                    if (clientException != null) {
                        clientException.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Returns the text after the last dot, or an empty string when there is no dot: photo.jpg
     * gives jpg, a.tar.gz gives gz, and photo gives an empty string, which leaves the key ending
     * in a dot.
     */
    private String getFormatName(String filePath) {
        String videoFormat = "";
        String arr[] = (filePath.trim().split("\\."));
        if (arr.length >= 2) {
            videoFormat = arr[arr.length - 1];
        }
        return videoFormat;
    }

    private String getObjectKey(String filePath) {
        // Key layout: uploadFilePath + yyyy/MM/dd + "/" + millis-uuid + "." + ext, e.g.
        // prefix/2020/01/02/1577923200000-<uuid>.jpg. A % in uploadFilePath would break String.format.
        String objectKey = uploadFilePath + sdf.format(date) + "/%s." + getFormatName(filePath);
        // %s is filled with a fresh name from getDateString, so each call returns a different key,
        // even for the same file.
        return String.format(objectKey, getDateString());
    }

    /**
     * Milliseconds followed by a random UUID, so keys made in the same millisecond still differ.
     */
    private String getDateString() {
        long temp = System.currentTimeMillis();
        return temp + "-" + java.util.UUID.randomUUID();
    }

}
