/*
 * Uploads images to object storage through a process-wide singleton. initOss fetches STS
 * credentials, builds the client and passes it to the listener. uploadImages must run only after
 * that, because it uses the stored client. The callback set with setOnUploadlistener is captured
 * when a batch starts. Each batch reports completion once, on the main thread, after every request
 * has either succeeded or failed. Context and client are shared by all callers.
 */
package com.lordalio.app.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.lordalio.app.Params;
import com.lordalio.app.entity.GetOSSKeyentity;
import com.lordalio.app.network.ServiceManager;
import com.lordalio.app.network.service.MySubscriber;

import java.util.ArrayList;
import java.util.List;

/**
 * Object storage upload helper: gets STS credentials from the server, builds an OSS client on
 * Params.OSS_ENDPOINT (path-style URLs, no HTTP DNS) and uploads a batch of images.
 */
public class OSSUtil {
    private static final String TAG = "OSSUtil";
    private static OSSUtil instance;
    /**
     * Completion is posted here so listeners can touch views whichever SDK thread finished the
     * last upload.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Application context, used for the partial-failure toast.
     */
    private Context context;
    /**
     * Replaced by each successful initOss; uploadImages needs it set.
     */
    private OSS oss;
    private OnUploadListener onUploadListener;

    public static synchronized OSSUtil getInstance() {
        if (instance == null) {
            instance = new OSSUtil();
        }
        return instance;
    }

    /** Fetches fresh STS credentials (type 1 in every caller) and hands the client to the listener. */
    public void initOss(int type, Context context, final OnOssInitListener listener) {
        // Stored before the request so the client and the toast use the application context, not
        // the caller's Activity.
        this.context = context.getApplicationContext();
        // If the request fails, onNext never runs and the listener is not called by this code.
        ServiceManager.getInstance().getUserService().getSTS(type)
                .compose(TransformUtils.<GetOSSKeyentity>defaultSchedulers())
                .subscribe(new MySubscriber<GetOSSKeyentity>(context) {
                    @Override
                    public void onNext(GetOSSKeyentity key) {
                        ClientConfiguration conf = new ClientConfiguration();
                        // Path-style access puts the bucket in the URL path instead of the host
                        // name.
                        conf.setPathStyleAccessEnable(true);
                        conf.setHttpDnsEnable(false);
                        // Allows one retry of a failed request before onFailure is reported.
                        conf.setMaxErrorRetry(1);
                        // STS credentials are temporary, so a client built here works only as long
                        // as they do.
                        oss = new OSSClient(OSSUtil.this.context, Params.OSS_ENDPOINT,
                                new OSSStsTokenCredentialProvider(key.getAccessKeyId(),
                                        key.getAccessKeySecret(), key.getSecurityToken()), conf);
                        if (listener != null) listener.onInited(oss);
                    }
                });
    }

    public void setOnUploadlistener(OnUploadListener listener) {
        this.onUploadListener = listener;
    }

    /**
     * Uploads every image; once all have finished (a failure is logged and toasted, not retried)
     * onUploadComplete runs once on the main thread.
     */
    public void uploadImages(List<ImageEntity> images) {
        // Copies the list so the batch size does not change if the caller edits its list. Captures
        // the listener so a later setOnUploadlistener does not redirect this batch.
        final List<ImageEntity> list = new ArrayList<>(images);
        final OnUploadListener listener = onUploadListener;
        // A one-element array so the anonymous callbacks can share and decrement the count; it
        // also serves as their lock.
        final int[] left = {list.size()};
        if (list.isEmpty()) {
            // An empty batch still completes, posted to the main thread, with no toast.
            complete(listener, false);
            return;
        }
        // Set if any request fails: with three images and one failure, the batch still completes
        // once and shows the toast.
        final boolean[] failed = {false};
        for (ImageEntity image : list) {
            // Bucket and object key name the stored object; path is the local file read for
            // upload.
            PutObjectRequest put = new PutObjectRequest(image.getBucketName(), image.getObjectKey(), image.getPath());
            oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    LogUtil.d(TAG, "uploaded " + request.getObjectKey());
                    done(false);
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                    LogUtil.e(TAG, "upload failed " + request.getObjectKey() + ": "
                            + (clientException != null ? clientException.getMessage() : serviceException));
                    done(true);
                }

                // Callbacks may run on different threads, and locking on left makes the decrement
                // and check atomic, so only the last finisher calls complete: with three images
                // the count goes 3, 2, 1, 0.
                private void done(boolean fail) {
                    synchronized (left) {
                        failed[0] |= fail;
                        if (--left[0] == 0) complete(listener, failed[0]);
                    }
                }
            });
        }
    }

    /**
     * Runs the listener and toast on the main looper.
     */
    private void complete(final OnUploadListener listener, final boolean failed) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The toast is skipped only if context is null, which holds only when initOss has
                // never run.
                if (failed && context != null) ToastUtil.showShort(context, "部分图片上传失败");
                if (listener != null) listener.onUploadComplete();
            }
        });
    }

    public interface OnOssInitListener {
        void onInited(OSS oss);
    }

    public interface OnUploadListener {
        void onUploadComplete();
    }

    /** One file to upload: bucket, object key and local path. */
    public static class ImageEntity {
        private String bucketName;
        private String objectKey;
        private String path;

        public String getBucketName() { return bucketName; }

        public void setBucketName(String bucketName) { this.bucketName = bucketName; }

        public String getObjectKey() { return objectKey; }

        public void setObjectKey(String objectKey) { this.objectKey = objectKey; }

        public String getPath() { return path; }

        public void setPath(String path) { this.path = path; }
    }
}
