/*
 * Pairs the feedback screen with its presenter: the presenter builds the photo grid list and runs
 * submission, while the view shows the list and reacts to success. setList's isFirst is true only
 * for the initial list from init.
 */
package com.almenia.android.ui.function.mime;

import com.huantansheng.easyphotos.models.album.entity.Photo;
import app.mvp.presenter.BasePresenter;
import app.mvp.view.MvpView;
import com.almenia.data.bean.buildbean.FeedBackBean;

import java.util.ArrayList;
import java.util.List;

public interface FeedBackActivityContract {
    interface View extends MvpView {
        public void setList(List<FeedBackBean> list, boolean isFirst);
        public void toCommitSuccess();
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void init();
        public abstract void AddSelectPhoto(ArrayList<Photo> resultPhotos);
        public abstract void toCommit(String email,String details);
    }
}
