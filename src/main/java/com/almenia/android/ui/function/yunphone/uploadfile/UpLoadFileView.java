/*
 * Draws one row of the upload list (name, cover, speed, percent and progress bar) and lets the
 * user cancel or retry that upload. toBindData attaches the row to an UpLoadRealmBean and
 * registers obsCallBack with ObsManager under the file MD5 and a caller-given hashcode;
 * onDetachedFromWindow removes the registration with the same pair, so toBindData must run before
 * the view detaches. Progress callbacks reach the UI through the host Activity, so the context
 * must be an Activity. A callback error marks the bound bean as failed and turns the button into
 * retry.
 */
package com.almenia.android.ui.function.yunphone.uploadfile;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtedex.commcon.manager.RealmManager;
import com.evtedex.utils.StringUtil;
import com.evtedex.utils.log.MLog;
import com.renmedor.obs.ObsManager;
import com.renmedor.obs.task.callback.ObsCallBack;
import com.lib.base.widget.roundprogress.RoundCornerProgressBar;
import com.qiniu.android.http.ResponseInfo;
import com.almenia.android.R;
import com.almenia.data.bean.Event;
import com.almenia.data.bean.realmBean.UpLoadRealmBean;
import com.almenia.data.model.UserManager;

import io.realm.RealmModel;
import io.realm.Realm;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.List;

public class UpLoadFileView extends FrameLayout {

    private Context context;
    private View view;
    private ImageView ivCover;
    private TextView tvName, tvSpeed, tvPercent,tvCancel;
    private RoundCornerProgressBar progressBar;
    private UpLoadRealmBean mInfo;
    /**
     * Passed to ObsManager together with the MD5 when the listener is added and removed, so both
     * calls must use the same value.
     */
    private int hashcode = 0;

    public UpLoadFileView(@NonNull Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        view = LayoutInflater.from(context).inflate(R.layout.upload_file_view, this);
        ivCover = view.findViewById(R.id.iv_upload_file_view_cover);
        tvName = view.findViewById(R.id.tv_upload_file_view_name);
        tvSpeed = view.findViewById(R.id.tv_upload_file_view_speed);
        tvPercent = view.findViewById(R.id.tv_upload_file_view_percent);
        progressBar = view.findViewById(R.id.progressbar_upload_file_view_percent);
        tvCancel = (TextView)view.findViewById(R.id.tv_upload_file_view_cancel);
        tvCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // On a failed upload the row is reset to zero, and the stored bean for this MD5
                // and the current user id gets isFail cleared inside a Realm transaction. Only
                // when such a row exists is the change committed and toReUpLoad posted; otherwise
                // the UI is still reset but nothing is queued.
                if(mInfo.isFail){
                    tvSpeed.setText("0MB/S");
                    tvPercent.setText("0%");
                    progressBar.setProgress(0);
                    tvCancel.setText(context.getResources().getString(R.string.cancel));
                    Realm realm = RealmManager.getRealm();
                    try {
                        realm.beginTransaction();
                        List<? extends RealmModel> it = RealmManager.getInstance().queryAll("fileMD5", mInfo.fileMD5, "Uid", UserManager.getInstance().getUserInfo().UserID, UpLoadRealmBean.class);
                        if (it.size() > 0) {
                            UpLoadRealmBean downloadRealmBean = (UpLoadRealmBean) it.get(0);
                            downloadRealmBean.isFail = false;
                            realm.copyToRealmOrUpdate(downloadRealmBean);
                            realm.commitTransaction();
                            mInfo.isFail = false;
                            Event.post(new Event.toReUpLoad(mInfo));
                        }
                    } finally {
                        // An open transaction here means no row matched or a step threw; it is
                        // cancelled so the Realm is not closed in the middle of a transaction.
                        if (realm.isInTransaction()) {
                            realm.cancelTransaction();
                        }
                        realm.close();
                    }
                }else{
                    // For a running upload, the transfer for this MD5 is cancelled and a
                    // removeSendItem event is posted with the bound bean.
                    ObsManager.getInstance().cancelUpload(mInfo.fileMD5);
                    EventBus.getDefault().post(new Event.removeSendItem(mInfo, false));
                }

            }
        });
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The listener is removed whether or not the file still exists on disk. mInfo must have
        // been bound before the view detaches.
        if (new File(mInfo.filePath).exists()) {
            MLog.d("wyc", "移除下载view监听" + mInfo.fileMD5);
        }
        ObsManager.getInstance().removeUpMapListener(mInfo.fileMD5,hashcode);
    }
    private Handler handler = new Handler();

    /**
     * Static, so one value is shared by every row.
     */
    private static long lastClickTime = 0;
    private ObsCallBack obsCallBack = new ObsCallBack() {

        @Override
        public void start(String fileKey) {

        }

        @Override
        public void onProgress(String fileKey, String SpeedStr, double progress) {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // Exactly 100 never updates the row here, and a value below the bar's current
                    // progress is dropped, so the bar never moves backwards.
                    if (progress != 100) {
                        if(progressBar!=null&&progressBar.getProgress()>progress){
                            return;
                        }
                        // For example, with lastClickTime at 5,000 ms, a callback at 5,400 ms
                        // (difference 400) is skipped and one at 6,000 ms (difference 1,000)
                        // passes.
                        if (!(0 < System.currentTimeMillis() - lastClickTime && System.currentTimeMillis() - lastClickTime < 1000))  //距lastClickTime不足1秒时跳过
                        {
                            if (tvPercent != null) {
                                // A formatted value that starts with a dot gets a leading zero, so
                                // ".5" is shown as "0.5%".
                                if(StringUtil.getDoublePointTwo(progress).startsWith(".")){
                                    tvPercent.setText("0" + StringUtil.getDoublePointTwo(progress) + "%");
                                }else{
                                    tvPercent.setText(StringUtil.getDoublePointTwo(progress) + "%");
                                }
                            }
                            if (tvSpeed != null) {
                                // A blank speed string is shown as 0MB/S.
                                tvSpeed.setText(!StringUtil.isBlank(SpeedStr)?SpeedStr:"0MB/S");
                            }
                            if (progressBar != null) {
                                progressBar.setProgress((float) progress);
                            }


                        }
                    }


                }
            });

        }

        @Override
        public void sucess(String fileKey) {

        }

        @Override
        public void error(String fileKey,  ResponseInfo it) {

            /**错误的给到一个状态**/
            mInfo.isFail = true;
            tvSpeed.setText(context.getResources().getString(R.string.send_interruption));
            tvCancel.setText(context.getResources().getString(R.string.retry));

        }

    };

    /**
     * Binds the row to a bean and starts listening for its progress. Speed and button text depend
     * on isFail, and the cover depends on the file name and the optional logo.
     */
    public void toBindData(UpLoadRealmBean upLoadRealmBean, int hashcode) {
        MLog.d("wyc", "progress==>"+upLoadRealmBean.progress);
        mInfo = upLoadRealmBean;
        this.hashcode = hashcode;
        MLog.d("wyc", "toBindData添加下载view监听" + mInfo.fileMD5);
        tvName.setText(mInfo.fileName);
        if(upLoadRealmBean.isFail){
            tvSpeed.setText(context.getResources().getString(R.string.send_interruption));
            tvCancel.setText(context.getResources().getString(R.string.retry));
        }else{
            tvSpeed.setText(!StringUtil.isBlank(mInfo.speedStr)?mInfo.speedStr:"0MB/S");
            tvCancel.setText(context.getResources().getString(R.string.cancel));
        }

        // Resetting to 0 makes the check below pass, so the bar and percent start from the new
        // bean's stored progress and not from a value held by a previous binding.
        progressBar.setProgress(0);

        if (progressBar.getProgress()==0) {
            tvPercent.setText(mInfo.progress + "%");
            progressBar.setProgress(mInfo.progress);
        }
        // From here on, progress and errors for this MD5 arrive through obsCallBack until the view
        // detaches.
        ObsManager.getInstance().setUpMapListener(mInfo.fileMD5,hashcode, obsCallBack);


        // An .apk name gets the app icon and any other name gets the generic file icon; a
        // non-blank logoBase64 then replaces either one.
        if(upLoadRealmBean.fileName.endsWith(".apk")){
            ivCover.setImageResource(R.drawable.icon_default_app_logo);
        }else{
            ivCover.setImageResource(R.drawable.icon_file_common);
        }
        // 解码 Base64 编码的字节数组
        if(!StringUtil.isBlank(upLoadRealmBean.logoBase64)){
            // Base64.decode throws on malformed input, and decodeByteArray returns null for bytes
            // it cannot read, which leaves the cover empty.
            byte[] decodedBytes = Base64.decode(upLoadRealmBean.logoBase64, Base64.DEFAULT);
            // 将解码后的字节数组转换为位图对象
            Bitmap bitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
            ivCover.setImageBitmap(bitmap);
        }
    }

    /**
     * Each constructor ends in init, so every view has its child views and the cancel listener set
     * up before toBindData is called.
     */
    public UpLoadFileView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public UpLoadFileView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

}
