/*
 * A floating 50dp button that the user can drag around its parent FrameLayout and that docks to a
 * screen edge after a pause. The layout view_drag_image is inflated into this view, and the child
 * image iv1 receives every touch through onTouch. A drag moves the whole view by rewriting its
 * margins; a tap calls the CustomerMenuListener. Each release reschedules the dock runnable on the
 * shared Handler 4 seconds later and disables the view for 300 ms. Screen bounds are cached in
 * onMeasure or toSetOrientation and are swapped when the orientation mode is nonzero.
 */
package com.almenia.android.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SizeUtils;
import app.widget.CustomerMenuListener;

import com.evtedex.utils.ScreenUtil;
import com.evtedex.utils.log.MLog;
import com.almenia.android.R;

/**
 * Requires the parent to give FrameLayout.LayoutParams, since every layout change casts
 * getLayoutParams() to that type; position comes from the start and top margins plus gravity, not
 * from translation.
 */
@SuppressLint("AppCompatCustomView")
public class DragImageView  extends FrameLayout implements View.OnTouchListener{

    private   Context context;

    private ImageView iv1;

    private FrameLayout flRoot;
    private FrameLayout view;
    /**
     * Shared by the dock and re-enable runnables; it is cleared on detach and recreated on attach.
     * The field initializer runs before the constructor body, so the constructor's first post
     * always has a handler.
     */
    private Handler handler =new Handler();

    /**
     * Touch-down coordinates relative to iv1; each ACTION_MOVE measures its offset from these, not
     * from the previous move.
     */
    private   float downX;
    private   float downY;

    /**
     * Set once a move passes 20 px on either axis; on release it chooses between docking only and
     * calling the click listener.
     */
    private boolean isDrag=false;

    /**
     * True until the first ACTION_DOWN; while set, the dock runnable uses the 50x50 left-docked
     * square instead of the half-width edge tab.
     */
    private boolean isFirst = true;

    private CustomerMenuListener listener;

    private boolean isMFirst=true;

    public DragImageView(Context context) {
        this(context, null);
    }

    public DragImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        initAttrs(context, attrs);
        // Schedules the first dock 4 s after construction, so an untouched button still collapses
        // to the edge.
        if (handler!=null){
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable,4000);
        }
    }
    /**
     * Screen size in pixels for the current orientation mode; used as the drag bounds, and the
     * width also sets the left/right dock split.
     */
    private   int screenWidth, screenHeight;
    /**
     * Measured size of this view, refreshed on each onMeasure, used to keep the right and bottom
     * edges on screen while dragging.
     */
    private int width,height;

    /**
     * Raw screen X of the last drag release; the dock runnable compares it with half the screen
     * width to pick a side.
     */
    private   float RawX=0f;
    /**
     * Ends the 300 ms window after a release during which onTouch ignores events.
     */
    public  Runnable runnableEnable=new Runnable() {
        @Override
        public void run() {
            setEnabled(true);
        }
    };

    /**
     * Docks the button. Before any touch it snaps left as a 50x50 square holding a 25x50 image;
     * after that it becomes a 25x50 tab whose gravity picks the side. Example: screenWidth 1080
     * gives center 540, so a release at raw X 300 docks left and one at 800 docks right.
     */
    public  Runnable runnable=new Runnable() {
        @Override
        public void run() {

            FrameLayout.LayoutParams iv1param=new FrameLayout.LayoutParams(SizeUtils.dp2px(25f),SizeUtils.dp2px(50f));

            if (isFirst){
                FrameLayout.LayoutParams params  = (FrameLayout.LayoutParams) getLayoutParams();
                params.setMarginStart(0);
                params.gravity = Gravity.LEFT;
                params.height = SizeUtils.dp2px( 50);
                params.width = SizeUtils.dp2px(50);
                setLayoutParams(params);
                iv1.setImageResource(R.drawable.icon_float_left_yun_phone);
                iv1param.gravity=Gravity.START;
                iv1.setLayoutParams(iv1param);
            }else{
                // The integer division runs before the float conversion, so an odd width such as
                // 1081 gives 540.
                float center = (screenWidth / 2);// 获取屏幕宽度的一半
                FrameLayout.LayoutParams params  = (FrameLayout.LayoutParams) getLayoutParams();
                if (RawX <= center) { // 松手位置在屏幕左半边，则贴靠屏幕左侧

                    // Clearing the start margin lets gravity alone place the tab against the left
                    // edge; the top margin from the drag is kept, so the tab stays at the same
                    // height.
                    params.setMarginStart(0);
                    params.gravity = Gravity.START;
                    params.height =  SizeUtils.dp2px( 50);
                    params.width = SizeUtils.dp2px(25);
                    iv1.setImageResource(R.drawable.icon_float_left_yun_phone);
                    iv1param.gravity=Gravity.START;
                    iv1param.setMarginStart(0);
                    iv1.setLayoutParams(iv1param);

                } else {
                    params.height = SizeUtils.dp2px(50);
                    params.width = SizeUtils.dp2px(25);
                    // Gravity END with a zero end margin pins the tab to the right edge; iv1 keeps
                    // the image and layout the last touch gave it.
                    params.gravity=Gravity.END;
                    params.setMarginEnd(0);
                }
                setLayoutParams(params);
                invalidate();
            }

        }
    };

    /**
     * Looks up the platform dimen status_bar_height by name and returns its size in pixels.
     */
    public int getStatusBarHeight() {
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = getResources().getDimensionPixelSize(resourceId);
        return height;
    }

    /**
     * 0 means the bounds use screen width and height as they are; any other value swaps them. It
     * is read from the styleable attribute at index 0 and can be changed through toSetOrientation.
     */
    private int myOrientation;
    private void initAttrs(Context context, AttributeSet attributeSet) {
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, com.lib.base.R.styleable.DragImageView);
        myOrientation = typedArray.getInt(0,0);
        typedArray.recycle();

        // Passing this as the root attaches the inflated layout to this view and returns the root,
        // so view is this same FrameLayout.
        view = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.view_drag_image, this);
        view.setClipChildren(false);
        flRoot=view.findViewById(R.id.fl_root);
        iv1 = view.findViewById(R.id.iv1);
        // Touches are taken on the image, not on the container, so onTouch coordinates are
        // relative to iv1.
        iv1.setOnTouchListener(this);

        // Posted because this view only has layout params once it is in its parent. The post sets
        // the starting 50x50 square 50dp from the top with the full icon.
        view.post(new Runnable() {
            @Override
            public void run() {
                FrameLayout.LayoutParams params  = (FrameLayout.LayoutParams) getLayoutParams();
                params.setMargins(0,SizeUtils.dp2px(50),0,0);
                params.height= SizeUtils.dp2px(50);
                params.width= SizeUtils.dp2px(50);
                setLayoutParams(params);

                FrameLayout.LayoutParams iv1param=new FrameLayout.LayoutParams(SizeUtils.dp2px(50),SizeUtils.dp2px(50));

                iv1param.gravity=Gravity.START;
                iv1.setImageResource(R.drawable.icon_float_yun_phone);
                iv1.setLayoutParams(iv1param);
            }
        });
    }
    /**
     * 判断是否移动拖动
     */
    public   boolean isDrag() {
        return isDrag;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restores the handler that onDetachedFromWindow dropped, so scheduling works again after
        // re-attachment.
        if (handler==null){
            handler=new Handler();
        }
    }

    /**
     * Drops every pending dock and re-enable callback so none of them fires after detach. The
     * handler is recreated when the view is attached again.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (handler!=null){
            handler.removeCallbacksAndMessages(null);
            handler=null;
        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Screen bounds are recomputed on every measure pass from myOrientation, so the mode set
        // by toSetOrientation is applied again here.
        if (this.myOrientation==0){
            // 获取屏幕高宽
            screenWidth = ScreenUtil.getScreenWidth(getContext());
            screenHeight = ScreenUtil.getScreenHeight(getContext());
        }else{
            screenWidth = ScreenUtil.getScreenHeight(getContext());
            screenHeight = ScreenUtil.getScreenWidth(getContext());
        }


        // Cached for the drag clamping in onTouch.
        width=getMeasuredWidth();
        height=getMeasuredHeight();

    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (isEnabled()){
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    MLog.d("kid","ACTION_DOWN");
                    // Any touch ends the first-dock state, so later docks use the edge-tab shape.
                    isFirst=false;
                    isDrag=false;
                    downX = event.getX();
                    downY = event.getY();

                    FrameLayout.LayoutParams params1 = (LayoutParams) getLayoutParams();
                    params1.height= SizeUtils.dp2px(50);
                    params1.width= SizeUtils.dp2px(50);
                    // Clears the edge gravity set by docking, so the margins alone place the view
                    // while dragging.
                    params1.gravity=Gravity.NO_GRAVITY;

                    FrameLayout.LayoutParams iv1param=new FrameLayout.LayoutParams(SizeUtils.dp2px(50),SizeUtils.dp2px(50));
                    iv1.setImageResource(R.drawable.icon_float_yun_phone);
                    iv1.setLayoutParams(iv1param);
                    setLayoutParams(params1);

                    MLog.d("kidACTION_DOWN",""+SizeUtils.dp2px(50));
                    MLog.d("kidACTION_DOWNnew",""+SizeUtils.dp2px(50));

                    break;
                case MotionEvent.ACTION_MOVE:
                    MLog.d("kid","ACTION_MOVE");
                    // Cancels a pending dock so the view does not snap to the edge in the middle
                    // of a drag.
                    handler.removeCallbacks(runnable);
                    // 计算移动的距离
                    float offsetX = event.getX() - downX;
                    float offsetY = event.getY() - downY;
                    // A 20 px slop on either axis separates a drag from a tap; small jitter leaves
                    // isDrag false.
                    if (Math.abs(offsetX)>20||Math.abs(offsetY)>20){
                        MLog.d("kid","Drag");
                        isDrag=true;
                        // downX is relative to iv1, which moves with the view, so adding the
                        // offset to getLeft gives the new left edge. Example: left 100, down at x
                        // 10, move at x 40 gives l = 130.
                        int l = (int) (getLeft() + offsetX);
                        int r = l+width;
                        int t = (int) (getTop() + offsetY);
                        int b = t+height;
                        //限制范围
                        if (l < 0) {
                            l = 0;
                            r = l+width;
                        } else if (r > screenWidth) {
                            r = screenWidth;
                            l = r-width;
                        }
                        // Same clamp vertically, keeping t within 0..screenHeight - height.
                        if (t<0){
                            t=0;
                            b=t+height;
                        }else if(b>screenHeight){
                            b=screenHeight;
                            t=b-height;
                        }

                        if (l+width>screenWidth){
                            l=screenWidth-width;
                        }

                        MLog.d("kid", "l==>" + l);

                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
                        if (this.myOrientation==0){
                            params.setMarginStart(l);
                        }else{
                            if (l>(screenWidth/2)){
                                params.setMarginStart(l);
                            }else{
                                params.setMarginStart(l);
                            }
                        }
                        // The top margin carries the vertical position; gravity was cleared on
                        // down, so the two margins alone set where the view sits.
                        params.topMargin=t;
                        params.height= SizeUtils.dp2px(50);
                        setLayoutParams(params);

                        iv1.setImageResource(R.drawable.icon_float_yun_phone);
                        MLog.d("kidACTION_Move",""+SizeUtils.dp2px(50));
                        MLog.d("kidACTION_Movenew",""+SizeUtils.dp2px(50));

                    }
                    break;
                case MotionEvent.ACTION_UP:
                    MLog.d("kid","ACTION_UP");
                    setPressed(false);
                    // After a drag, the release X is saved to choose the dock side and the 4 s
                    // dock timer is restarted.
                    if (isDrag){
                        RawX = event.getRawX();
                        handler.removeCallbacks(runnable);
                        handler.postDelayed( runnable,4000);
                        // Disabling makes onTouch ignore events until runnableEnable fires 300 ms
                        // later.
                        setEnabled(false);
                        handler.postDelayed(runnableEnable,300);
                        isDrag=false;
                    }else{
                        // A tap on iv1 notifies the listener, then the same dock timer and 300 ms
                        // lockout follow. RawX is not updated on a tap, so the dock keeps the side
                        // of the last drag.
                        if (listener!=null&&v.getId()==R.id.iv1){
                            listener.clickMenu();
                        }
                        handler.removeCallbacks(runnable);
                        handler.postDelayed(runnable,4000);
                        setEnabled(false);
                        handler.postDelayed(runnableEnable,300);
                    }

                    break;
                case MotionEvent.ACTION_CANCEL:
                    MLog.d("kid","ACTION_CANCEL");
                    setPressed(false);
                    break;
            }
            // Every event is consumed while enabled, so iv1 receives the whole gesture.
            return true;
        }
        return false;

    }


    public void setDragListener(CustomerMenuListener listener){
        this.listener=listener;
    }

    public void showCustomTip(){
        // Docks on the next handler turn without cancelling a dock that is already scheduled.
        handler.post(runnable);
    }

    /**
     * Cancels any scheduled dock and docks on the next handler turn; does nothing while detached,
     * when the handler is null.
     */
    public void toMoveRound() {

        if (handler!=null){
            handler.removeCallbacks(runnable);
            handler.post(runnable);
        }
    }

    /**
     * Applies the new orientation mode and screen bounds at once, without waiting for the next
     * measure pass.
     */
    public void toSetOrientation(int orientation) {
        this.myOrientation=orientation;
        if (this.myOrientation==0){
            // 获取屏幕高宽
            screenWidth = ScreenUtil.getScreenWidth(getContext());
            screenHeight = ScreenUtil.getScreenHeight(getContext());
        }else{
            screenWidth = ScreenUtil.getScreenHeight(getContext());
            screenHeight = ScreenUtil.getScreenWidth(getContext());
        }

    }
}
