package com.almenia.android.ui.function.version;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import com.evtedex.utils.StringUtil;
import com.evtedex.utils.log.MLog;
import com.lib.base.application.BaseApplication;
import com.almenia.data.bean.resp.GetAppVersionRespInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class VersionUpdateDialogPresenter extends VersionUpdateDialogContract.Presenter {
    /**
     * A single static client with 60-second connect, read and write timeouts is shared by all
     * presenter instances.
     */
    private static OkHttpClient okHttpClient;

    static {
        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
        okHttpClientBuilder.connectTimeout(60, TimeUnit.SECONDS);//设置连接超时
        okHttpClientBuilder.readTimeout(60, TimeUnit.SECONDS);//设置读取超时
        okHttpClientBuilder.writeTimeout(60, TimeUnit.SECONDS);//设置写入超时
        okHttpClient = okHttpClientBuilder.build();
    }


    /**
     * Each method skips the call when mView is null, so such events are dropped.
     */
    private DownloadCallback downloadCallback = new DownloadCallback() {

        @Override
        public void onComplete(File path) {
            if (mView != null) {
                mView.onComplete(path);
            }
        }

        @Override
        public void onFail(String errMsg) {
            if (mView != null) {
                mView.onFail();
            }
        }

        @Override
        public void onPrepare() {
            if (mView != null) {
                mView.onPrepare();
            }
        }

        @Override
        public void onProgress(int progress) {
            if (mView != null) {
                mView.onProgress(progress);
            }
        }
    };

    /**
     * Built without an explicit Looper, so it handles messages on the looper of the thread that
     * creates the presenter, including those posted from OkHttp's worker threads.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 0:
                    MLog.e("dev", "handler0");
                    if (downloadCallback != null) {
                        downloadCallback.onPrepare();
                    }
                    break;
                case 1:
                    MLog.e("dev", "handler1");
                    if (downloadCallback != null) {
                        downloadCallback.onFail((String) msg.obj);
                    }
                    break;
                case 2:
                    MLog.e("dev", "handler2");
                    // Progress arrives boxed as an Integer in msg.obj.
                    int progress = (int) msg.obj;
                    if (downloadCallback != null) {
                        downloadCallback.onProgress(progress);
                    }
                    break;
                case 3:
                    MLog.e("dev", "handler3");
                    if (downloadCallback != null) {
                        downloadCallback.onComplete((File) msg.obj);
                    }

                    break;
            }
            // Returning false lets the Handler's own handleMessage run after this callback as
            // well.
            return false;
        }
    });

    /**
     * The last percent sent; each new percent is compared against it so that only changes produce
     * a message.
     */
    private float rate = 0;
    private GetAppVersionRespInfo versionRespInfo;

    /**
     * Builds a path such as filesDir/12demo.apk for AppVersion 12 and deletes any earlier file of
     * that name so the download starts empty; returns null if creation fails.
     */
    private File createFile(GetAppVersionRespInfo updateInfo) {
        String root = BaseApplication.getContext().getFilesDir().getPath();
        MLog.e("dev", "root" + root);
        File file = new File(root, "" + updateInfo.AppVersion + "demo.apk");
        if (file.exists()) {
            file.delete();
        }
        try {
            file.createNewFile();
            return file;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    private void toDownLoad(final GetAppVersionRespInfo updateInfo) {
        if (updateInfo != null) {
            if (!StringUtil.isBlank(updateInfo.AppUrl)) {
                // Code 0 makes the view hide the update button and show progress before the
                // request goes out.
                handler.sendEmptyMessage(0);
                Request request = new Request.Builder().url(updateInfo.AppUrl).build();
                // newBuilder() derives a client from the shared one and keeps its timeouts.
                OkHttpClient okHttpClient = VersionUpdateDialogPresenter.okHttpClient.newBuilder().build();
                Call call = okHttpClient.newCall(request);
                call.enqueue(new Callback() {
                    @Override
                    public void onFailure(@NonNull Call call, @NonNull IOException e) {
                        Message msg = Message.obtain();
                        msg.what = 1;
                        // Network failures arrive as code 1 carrying the exception message.
                        msg.obj = e.getMessage();
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                        if (response.isSuccessful() && response.body() != null) {
                            InputStream is = null;
                            byte[] buf = new byte[2048];
                            int len = 0;
                            FileOutputStream fos = null;

                            try {
                                is = response.body().byteStream();
                                // contentLength() is -1 when the server sends no length.
                                long total = response.body().contentLength();
                                File file = createFile(updateInfo);
                                fos = new FileOutputStream(file);
                                long sum = 0;
                                while ((len = is.read(buf)) != -1) {
                                    fos.write(buf, 0, len);
                                    sum += len;
                                    // For example, a total of 2,000,000 and a sum of 500,000 give
                                    // 25; with an unknown or zero total the percent stays 0.
                                    int progress = total > 0 ? (int) (sum * 100 / total) : 0;
                                    // Sends a message only when the whole percent changes, not
                                    // once per 2 KB chunk.
                                    if (rate != progress) {
                                        Message msg = Message.obtain();
                                        msg.what = 2;
                                        msg.obj = progress;
                                        handler.sendMessage(msg);
                                        rate = progress;
                                    }

                                }
                                fos.flush();

                                // Code 3 goes out only after every byte has been written and
                                // flushed.
                                Message msg = Message.obtain();
                                msg.what = 3;
                                msg.obj = file.getAbsoluteFile();
                                handler.sendMessage(msg);
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                // Both streams are closed here whether the copy finished or threw.
                                try {
                                    if (is != null)
                                        is.close();
                                    if (fos != null)
                                        fos.close();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            // A non-2xx response or a missing body ends as code 1 with a fixed
                            // error text.
                            Message msg = Message.obtain();
                            msg.what = 1;
                            msg.obj = "下载错误";
                            handler.sendMessage(msg);
                        }
                    }
                });
            } else {
                // A blank URL skips the request and sends code 3 with no file, so the view's
                // onComplete receives null.
                handler.sendEmptyMessage(3);
            }
        }
    }

    @Override
    public void setVersionData(GetAppVersionRespInfo data) {
        this.versionRespInfo = data;
        // Pushes the info to the view at once, so a view must already be attached.
        mView.setInfo(data);
    }

    @Override
    public void toRetry() {
        // Retrying reruns the whole download with the stored info and recreates the file from
        // scratch.
        this.toUpdate();
    }

    @Override
    public void toUpdate() {
        // Does nothing while setVersionData has not yet supplied info.
        this.toDownLoad(this.versionRespInfo);
    }

    @Override
    public void toInstallApk(String apkPath) {

    }

    /**
     * Relays events from handler to the view; its methods mirror the view's download-state
     * methods, except that onFail carries a message the view does not take.
     */
    public interface DownloadCallback {
        void onComplete(File path);

        void onFail(String errMsg);

        void onPrepare();

        void onProgress(int progress);
    }
}
