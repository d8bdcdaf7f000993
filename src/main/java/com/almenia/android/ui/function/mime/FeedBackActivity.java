/*
 * Collects user feedback: a text body with a live length counter, a contact field prefilled with
 * the cached phone number, and up to four picked photos shown in a grid that ends in an add tile.
 * Photos are picked through EasyPhotos; the result comes back in onActivityResult, where the
 * presenter rebuilds the grid list and pushes it back through setList. Submit checks both text
 * fields and hands them to the presenter, which uploads the photos, posts the feedback and calls
 * toCommitSuccess. initView must run before initListener and initData, because both use the
 * adapter and views it creates.
 */
package com.almenia.android.ui.function.mime;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.ToastUtils;
import com.huantansheng.easyphotos.engine.GlideEngine;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.evtedex.commcon.util.MyRxPermission;
import com.evtedex.commcon.util.RxPermissionsListener;
import com.evtedex.commcon.widget.base.LocalMVPActivity;
import com.evtedex.utils.StringUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.OnKeyboardListener;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.almenia.android.LocalApplication;
import com.almenia.android.R;
import com.almenia.data.bean.buildbean.FeedBackBean;
import com.almenia.data.cfg.PhotoCfg;
import com.almenia.data.model.UserManager;

import java.util.ArrayList;
import java.util.List;

public class FeedBackActivity extends LocalMVPActivity<FeedBackActivityContract.Presenter, FeedBackActivityContract.View> implements FeedBackActivityContract.View, View.OnClickListener {
    private ImageView ivBack;
    private TextView tvEtCount;
    private EditText etContent;
    private TextView tvImageTitle;
    private RecyclerView recyclerView;
    private EditText etEmail;
    private TextView tvCommit;

    public static void toActivity(Context mContext) {
        mContext.startActivity(new Intent(mContext, FeedBackActivity.class));
    }


    @Override
    public void doSomethingBeforesetContentView() {
        super.doSomethingBeforesetContentView();
        // The keyboard callback touches tvImageTitle and recyclerView, which are assigned only in
        // initView, so it must not fire before then.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.tran)
                .keyboardEnable(true)
                .setOnKeyboardListener(new OnKeyboardListener() {
                    @Override
                    public void onKeyboardChange(boolean isPopup, int keyboardHeight) {
                        // tvImageTitle and the photo grid are hidden while the soft keyboard is up
                        // and shown again when it closes.
                        if (isPopup) {
                            tvImageTitle.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.GONE);
                        } else {
                            tvImageTitle.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.VISIBLE);
                        }
                    }
                })
                .init();
    }

    @Override
    public void initData() {
        // When there is no cached user or the phone is blank, the contact field starts empty.
        if (UserManager.getInstance().getUserInfo()!=null
                && !StringUtil.isBlank(UserManager.getInstance().getUserInfo().MobilePhone)){
            etEmail.setText(UserManager.getInstance().getUserInfo().MobilePhone);
        }
        // init seeds the presenter's list with the single add tile and shows it through setList
        // with isFirst true.
        mPresenter.init();

    }

    @Override
    public void initListener() {
        ivBack.setOnClickListener(this);
        tvCommit.setOnClickListener(this);
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The label shows the raw char count out of 200, for example 37/200; this watcher
                // only updates the label and does not limit input.
                if (charSequence!=null&&charSequence.length()>0){
                    tvEtCount.setText(charSequence.length()+"/200");
                }else {
                    tvEtCount.setText("0/200");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Only these two child ids reach the listener below; taps elsewhere on an item are not
        // handled here.
        mAdapter.addChildClickViewIds(R.id.iv_feedback_item_img, R.id.iv_feedback_item_del);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if (mAdapter.getData().get(position) != null) {
                    FeedBackBean bean = mAdapter.getData().get(position);
                    switch (view.getId()) {
                        case R.id.iv_feedback_item_del://删除
                            // Only the item at position is removed; the items after it shift down
                            // one place.
                            for (int i = mAdapter.getData().size() - 1; i >= 0; i--) {
                                if (i == position) {
                                    mAdapter.removeAt(i);
                                }
                            }
                            break;
                        case R.id.iv_feedback_item_img:
                            // Only the add tile opens the picker; tapping a photo does nothing.
                            if (bean.isAdd) {
                                //图片
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    MyRxPermission.checkPermissionRequest(FeedBackActivity.this, new RxPermissionsListener() {
                                        // The picker allows up to four photos, and AddSelectPhoto
                                        // replaces the earlier selection with each new pick.
                                        @Override
                                        public void success() {
                                            // EASY_PHOTO_CODE must match the request code checked
                                            // in onActivityResult. The authority must match the
                                            // app's FileProvider declaration.
                                            EasyPhotos.createAlbum(FeedBackActivity.this, true, true, GlideEngine.getInstance())
                                                    .setFileProviderAuthority(LocalApplication.getInstance().getPackageName() + ".commcon.fileprovider")
                                                    .setCount(4)
                                                    .start(PhotoCfg.EASY_PHOTO_CODE);
                                        }

                                        @Override
                                        public void refuse() {
                                            // On refusal, a single toast joins the storage and
                                            // camera messages with '&', and the picker is not
                                            // opened.
                                            ToastUtils.show(getResources().getString(R.string.unable_to_obtain_file_without_memory_card_permission) + "&" +
                                                    getResources().getString(R.string.unable_to_camera_permission));
                                        }
                                    }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);


                                } else {
                                    // This is the same picker call as in success above, made
                                    // directly on older releases.
                                    EasyPhotos.createAlbum(FeedBackActivity.this, true, true, GlideEngine.getInstance())
                                            .setFileProviderAuthority(LocalApplication.getInstance().getPackageName() + ".commcon.fileprovider")
                                            .setCount(4)
                                            .start(PhotoCfg.EASY_PHOTO_CODE);
                                }
                            }
                            break;
                    }
                }
            }
        });
    }

    /**
     * Created in initView; until then setList does nothing.
     */
    private FeedBackActivityRvAdapter mAdapter;

    @Override
    public void initView() {

        ivBack = findViewById(R.id.iv_activity_feedback_back);
        tvEtCount = findViewById(R.id.tv_activity_feedback_et_count);
        etContent = findViewById(R.id.et_activity_feedback_content);
        tvImageTitle = findViewById(R.id.tv_activity_feedback2);
        recyclerView = findViewById(R.id.rv_activity_feedback);
        etEmail = findViewById(R.id.et_activity_feedback_email);
        tvCommit = findViewById(R.id.tv_activity_feedback_commit);

        // The adapter must exist before initListener registers the child-click handler on it.
        mAdapter = new FeedBackActivityRvAdapter();
        recyclerView.setAdapter(mAdapter);

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for PhotoCfg.EASY_PHOTO_CODE are handled; a cancelled pick, or any result
        // other than RESULT_OK, keeps the current photos.
        if (requestCode == PhotoCfg.EASY_PHOTO_CODE) {
            if (resultCode == RESULT_OK) {
                ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                // An absent or empty photo list leaves the grid unchanged.
                if (resultPhotos != null && resultPhotos.size()>0)
                mPresenter.AddSelectPhoto(resultPhotos);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_activity_feedback_back:
                finish();
                break;
            case R.id.tv_activity_feedback_commit:
                //提交
                if (TextUtils.isEmpty(etContent.getText().toString())) {
                    ToastUtils.show(getResources().getString(R.string.hint_feedback));
                    return;
                }
                if (TextUtils.isEmpty(etEmail.getText().toString())) {
                    ToastUtils.show(getResources().getString(R.string.hint_feedback_email_or_tel));
                    return;
                }
                // The contact text goes first and the body second; the presenter receives them as
                // title and content and forwards both unchanged to toFeedBack.
                mPresenter.toCommit(etEmail.getText().toString(), etContent.getText().toString());
                break;
        }
    }

    @Override
    public void setList(List<FeedBackBean> list,boolean isFirst) {
        // isFirst is true only for the list from init, which goes to setNewInstance; photo picks
        // pass false and go to setList.
        if (mAdapter != null) {
            if (isFirst){
                mAdapter.setNewInstance(list);
            }else {
                mAdapter.setList(list);
            }
        }
    }

    @Override
    public void toCommitSuccess() {
        ToastUtils.show(getResources().getString(R.string.commit_success));
        // Called only after the feedback post succeeds; the screen then closes.
        finish();
    }

    @Override
    public FeedBackActivityContract.Presenter getPresenter() {
        return new FeedBackActivityPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feed_back;
    }

    @Override
    public FeedBackActivityContract.View getMvpView() {
        return this;
    }
}
