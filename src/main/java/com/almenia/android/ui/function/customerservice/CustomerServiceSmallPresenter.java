/*
 * Supplies tips and chat navigation for the floating customer-service bubble. The tip text lives
 * in one field and is shown on the main thread by two runnables: one for a random configured
 * default tip, one for a new-message tip. Event-bus events move the bubble, hide the tip or show a
 * tip sent by service. unsubscribe unregisters and clears the handler.
 */
package com.almenia.android.ui.function.customerservice;

import android.os.Handler;

import com.base.statistics.StatisticsManager;
import com.evtedex.utils.ScreenUtil;
import com.evtedex.utils.StringUtil;
import com.evtedex.utils.log.MLog;
import com.lib.base.application.BaseApplication;
import com.almenia.android.PreManager;
import com.almenia.data.bean.Event;
import com.wyc.libtxim.IMManager;

import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CustomerServiceSmallPresenter extends CustomerServiceSmallContract.Presenter {
    private int countTime = 3;
    /**
     * Shared by both runnables; whichever value is set last before a runnable runs is the one
     * shown.
     */
    private String tip="";
    private Handler handler=new Handler();
    private Runnable runnable=new Runnable() {
        @Override
        public void run() {

            if ( mView != null) {
                mView.showTips(tip);
            }
        }
    };
    /**
     * Skips blank tips, so no default tip appears when none was chosen.
     */
    private Runnable runnable2=new Runnable() {
        @Override
        public void run() {

            if(!StringUtil.isBlank(tip))
            if (mView != null) {
                mView.showDefTips(tip);
            }
        }
    };
    @Override
    public void getServiceId() {

        try {
            if (!StringUtil.isBlank(IMManager.getInstance().customerServiceId)) {
                mView.toChat();
                return;
            } else {
                StatisticsManager.getInstance().toCollectUserData("Phone_service");
            }
        } catch (Exception e) {
        }

        mView.toChat();
    }


    @Override
    public void toServiceChat() {

    }

    @Override
    public void showDefTips() {
        // A default tip is picked only when TodayUtil.getAppIsShow() is false; with three
        // configured strings, nextInt(3) picks index 0, 1 or 2.
        if(!TodayUtil.getAppIsShow()){
            List<String> customString = PreManager.getInstance().getCustomString();
            if (customString!=null&&customString.size() > 0) {
                tip = customString.get(new Random().nextInt(customString.size()));
                handler.post(runnable2);
            }
        }
        if(IMManager.getInstance().hasNewMessage()){
            // Posted after any default tip, so on the main thread the new-message tip replaces it.
            handler.post(runnable);
        }
    }

    @Override
    public void subscribe() {
        super.subscribe();

        Event.register(this);
    }
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void toChatYTran(Event.ChatYTran event) {
        MLog.d("dev","客服移动？"+event.isTran);
        if(event.isTran){
            // Moves to half the screen height minus 100 dp, e.g. 1920 px at density 3 gives
            // 960-300=660; 0 asks tran for the default position.
            mView.tran(ScreenUtil.getCurrentScreenHeight(BaseApplication.getContext()) /2-ScreenUtil.dip2px(BaseApplication.getContext(),100));
        }else{
            mView.tran(0);
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toHideTip(Event.ChatTipHide event){
        MLog.d("dev","收到退出客服弹窗");
        if(mView!=null)
            mView.hideTips();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toShowTip(Event.ChatTip event){

        MLog.d("dev","收到客服发送的消息事件");
        MLog.d("dev","内容==>"+event.tip);
        // Blank tips are ignored and leave the current tip unchanged.
        if(!StringUtil.isBlank(event.tip)){
             tip= event.tip;
            handler.post(runnable);
        }
    }
    @Override
    public void unsubscribe() {
        // Unregistering first stops event callbacks from posting to the handler after it is set to
        // null.
        Event.unregister(this);

        super.unsubscribe();
        if(handler!=null){
            handler.removeCallbacksAndMessages(null);
            handler=null;
        }


    }
}
