/*
 * Drives a draggable floating ball kept in a window-manager overlay and shared through one lazily
 * created instance. Touch events reach onTouch, which records coordinates and hands moves and
 * releases to updateViewPosition; that method writes the window layout params and snaps the ball
 * to the left or right edge on release. The chosen side is stored as the view's plain tag, and
 * showMessage reads it back to pick which tip panel to fill. Animations chain from
 * setAnimOneRound's spin into setAnimNormal's fade, which clears the creating flag and dims the
 * icon later. setParams must be called before the first drag, since updateViewPosition writes into
 * those params.
 */
package com.baidu.hao123sdk.module.floating;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.baidu.hao123sdk.common.Config;
import com.baidu.hao123sdk.common.util.LogUtil;
import com.baidu.hao123sdk.common.util.ResourceUtils;
import com.baidu.hao123sdk.common.util.Utils;

/**
 * @Description: 悬浮球的主要UI
 */
public class FloatingIconView extends RelativeLayout implements View.OnTouchListener {
    public static final String TAG = "FloatingIconView";

    /**
     * Side values kept in the view's plain tag; getIconPosition reads them back and treats a
     * missing tag as the right side.
     */
    private static final int FLOATING_ICON_LEFT = 0;
    private static final int FLOATING_ICON_RIGHT = 1;

    /**
     * Full turn in degrees used as the end angle of the spin in setAnimOneRound.
     */
    private float mRotate = 360.0f;

    /**
     * Set through setParams; updateViewPosition changes its x and y and passes it to the window
     * manager, so it must be non-null before any move or release.
     */
    WindowManager.LayoutParams mLayoutParams = null;

    /**
     * Latest raw screen coordinates, overwritten on every event in onTouch.
     */
    private float mX;
    private float mY;

    /**
     * Marks the current gesture as a tap, which lets onTouch pass the event on to the normal touch
     * handling.
     */
    private boolean mIsClick;
    /**
     * A release less than 180 ms after the down also counts as a tap in onTouch.
     */
    private long mDownTime;
    private long mUpTime;
    /**
     * Raw screen position at ACTION_DOWN, used to measure how far the finger has travelled.
     */
    private float mStartX;
    private float mStartY;
    /**
     * Touch point inside the view at ACTION_DOWN; subtracting it from the raw position keeps the
     * finger on the same spot of the ball while dragging. Reset to zero after a release that
     * repositions.
     */
    private float mTouchStartX;
    private float mTouchStartY;

    private RelativeLayout mRoot;//根布局
    private RelativeLayout mLy;//右侧的tip
    private RelativeLayout mLyReverse;//左侧的tip
    ImageView mIcon;
    ImageView mRound;
    ImageView mRipple;

    Context mContext;
    /**
     * True while no spin is running; the spin listener sets it false on start and true on end.
     */
    boolean mEnded = true;
    private static FloatingIconView _instance = null;

    /**
     * Set true when setAnimOneRound begins and false only when setAnimNormal's fade ends.
     */
    private boolean mIsCreating;//是否正在创建中

    /**
     * Used for the delayed icon changes and for posting window layout updates after each touch
     * step.
     */
    private Handler mHandler = new Handler();
    private View mTipView;//显示的tipView

    /**
     * Alpha values on the 0 to 255 scale taken by ImageView.setAlpha(int); resetIconAlpha restores
     * the maximum after setAnimNormal dims to the normal value.
     */
    public static final int ICON_ALPHA_NORMAL = 100;//正常状态下浮动球透明度值
    public static final int ICON_ALPHA_MAX = 255;//最大的浮动球透明度值

    /**
     * Stored as a keyed tag under the icon's resource id, separate from the plain tag that holds
     * the side.
     */
    public static final String ICON_STATUS_NORMAL = "normal";//小球常态
    public static final String ICON_STATUS_WARNING = "warning";//小球不正常，此时显示的是加号

    /**
     * The first caller's context is kept for the life of the instance; contexts passed on later
     * calls are ignored.
     */
    public static FloatingIconView getInstance(Context context) {
        if (_instance == null) {
            _instance = new FloatingIconView(context);
        }
        return _instance;
    }

    private FloatingIconView(Context context) {
        super(context);
        mContext = context;
        initViews();
    }

    private void initViews() {
        // Inflating with this view as root attaches the layout into it, so the returned view is
        // this view and the lookups below search its children.
        View mView = LayoutInflater.from(mContext).inflate(
                ResourceUtils.getLayoutID(mContext, "hao123_fragment_floating_icon"), this);

        mRoot = (RelativeLayout) mView.findViewById(ResourceUtils.getID(mContext,
                "fragment_floating_layout_root"));
        mLyReverse = (RelativeLayout) mView.findViewById(ResourceUtils.getID(
                mContext, "fragment_floating_layout_msg_reverse"));
        mLy = (RelativeLayout) mView.findViewById(ResourceUtils.getID(mContext,
                "fragment_floating_layout_msg_normal"));

        mRipple = (ImageView) mView.findViewById(ResourceUtils.getID(mContext,
                "fragment_floating_layout_ripple"));
        mRound = (ImageView) mView.findViewById(ResourceUtils.getID(mContext,
                "fragment_floating_layout_round"));
        mIcon = (ImageView) mView.findViewById(ResourceUtils.getID(mContext,
                "fragment_floating_layout_icon"));
        // Starts on the right; the keyed setTag below uses a different slot, so the two values do
        // not overwrite each other.
        setTag(FLOATING_ICON_RIGHT);
        setTag(ResourceUtils.getID(mContext, "fragment_floating_layout_icon"), ICON_STATUS_NORMAL);
        // The view listens to its own touches, so onTouch sees every event that dispatchTouchEvent
        // lets through.
        setOnTouchListener(this);
    }

    /**
     * 更新浮动球图标
     */
    public void updateIconView(boolean normal) {
        // The normal path hides both tips, and hideMessage restores the normal icon image 10 ms
        // later; the warning path swaps to the add image at once.
        if (normal) {
            hideMessage();
            setTag(ResourceUtils.getID(mContext, "fragment_floating_layout_icon"), ICON_STATUS_NORMAL);
        } else {
            mIcon.setImageResource(
                    ResourceUtils.getDrawableID(mContext, "hao123_floating_add_new_w"));
            setTag(ResourceUtils.getID(mContext, "fragment_floating_layout_icon"), ICON_STATUS_WARNING);
        }
    }

    /**
     * 设置mRipple动画
     */
    public void setAnimRipple() {
        // Any running ring or ripple animation is stopped first, so the ripple always starts from
        // its beginning with the ring hidden.
        mRipple.setVisibility(View.VISIBLE);
        mRipple.clearAnimation();
        mRound.clearAnimation();
        mRound.setVisibility(View.INVISIBLE);
        Animation mAnim = AnimationUtils.loadAnimation(mContext,
                ResourceUtils.getAnimID(mContext, "hao123_floating_ball"));

        mAnim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                LogUtil.d(TAG, "setAnimRipple start");
                mRipple.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                LogUtil.d(TAG, "setAnimRipple repeat");

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                LogUtil.d(TAG, "setAnimRipple end");
                // Hiding the ripple when it finishes keeps its last frame from staying on screen.
                mRipple.setVisibility(View.GONE);

            }
        });
        LogUtil.d(TAG, "setAnimPoll");
        mRipple.startAnimation(mAnim);
    }

    /**
     * 设置主体的动画
     */
    final void setAnimNormal() {
        AlphaAnimation iconAnimation = null;
        // Fades the ring from opaque to transparent over 1000 ms; fill-after holds it transparent,
        // and the end listener also hides it.
        AnimationSet mAnimSet = new AnimationSet(true);

        iconAnimation = new AlphaAnimation(1f, 0f);
        iconAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation arg0) {
                if (null != mRound) {
                    mRound.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {

            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                setCreating(false);
                if (null != mRound) {
                    mRound.setVisibility(View.INVISIBLE);
                }
            }
        });

        // A duration set on the AnimationSet is pushed down to its children, so the alpha
        // animation runs for 1000 ms.
        mAnimSet.setDuration(1000);
        mAnimSet.setFillAfter(true);
        try {
            mAnimSet.addAnimation(iconAnimation);
            mRound.startAnimation(mAnimSet);
        } catch (ArithmeticException e) {
        }

        // Three seconds after the fade starts, the icon is dimmed to ICON_ALPHA_NORMAL, whether or
        // not the fade has finished.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mIcon.setAlpha(ICON_ALPHA_NORMAL);
            }
        }, 3000);
    }

    /**
     * 转圈动画
     */
    public void setAnimOneRound() {
        // Marks creating before anything else; only setAnimNormal's end listener clears it.
        setCreating(true);
        if (null != mRound) {
            mRound.clearAnimation();
            mRound.setVisibility(View.INVISIBLE);
        }
        if (null != mRipple) {
            mRipple.clearAnimation();
        }

        // When a spin is still marked running, this call clears the animations, marks it ended and
        // returns without starting a new one; the following call then starts a fresh spin.
        if (!mEnded) {
            mEnded = true;
            return;
        } else {
            // Spins the ring one full turn around its own centre in 300 ms with ease-in-out; on
            // end it chains into setAnimNormal.
            RotateAnimation rotateAnimation = new RotateAnimation(0f,
                    mRotate, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
            rotateAnimation.setDuration(300);
            rotateAnimation.setFillAfter(true);
            rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation arg0) {
                    if (null != mRipple) {
                        mRipple.setVisibility(View.GONE);
                    }
                    if (null != mRound) {
                        mRound.setVisibility(View.VISIBLE);
                    }
                    mEnded = false;
                }

                @Override
                public void onAnimationRepeat(Animation arg0) {

                }

                @Override
                public void onAnimationEnd(Animation arg0) {
                    mEnded = true;
                    setAnimNormal();
                }
            });
            if (null != mRound) {
                mRound.startAnimation(rotateAnimation);
            }
        }
    }

    public void clearAnim() {
        LogUtil.d(TAG, "clearAnim");
        if (null != mRound) {
            mRound.clearAnimation();
        }
        if (null != mRipple) {
            mRipple.clearAnimation();
        }
    }

    /**
     * Only "round" and "ripple" are recognised; any other string, or null, clears nothing.
     */
    public void clearAnim(String animType) {
        if (null != mRound && "round".equals(animType)) {
            mRound.clearAnimation();
        } else if (null != mRipple && "ripple".equals(animType)) {
            mRipple.clearAnimation();
        }
    }

    /**
     * Shared by reverseBitmap and reset to a 180-degree rotation on each call.
     */
    private Matrix mMatrix = new Matrix();

    public void setParams(WindowManager.LayoutParams layoutParams) {
        mLayoutParams = layoutParams;
    }

    private Bitmap reverseBitmap(Bitmap srcBitmap) {
        mMatrix.setRotate(180);
        // Builds a new bitmap of the full source area turned upside down, with filtering on.
        return Bitmap.createBitmap(srcBitmap, 0, 0,
                srcBitmap.getWidth(), srcBitmap.getHeight(), mMatrix, true);
    }

    /**
     * 判断消息提示窗是否正显示
     *
     * @return boolean
     */
    private boolean isShowMsessage() {
        // isShown is true only when the panel and all its ancestors are visible, so a hidden ball
        // also reports no message.
        return (null != mLy && mLy.isShown()) || (null != mLyReverse && mLyReverse.isShown());
    }

    public void hideMessage() {
        if (null != mLy) {
            mLy.setVisibility(View.GONE);
        }
        if (null != mLyReverse) {
            mLyReverse.setVisibility(View.GONE);
        }

        // The 10 ms delay runs the ripple stop and icon reset on a later pass of the handler,
        // after the panels are hidden.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                clearAnim("ripple");
                mIcon.setImageResource(ResourceUtils.getDrawableID(mContext, "hao123_floating_add_new_n"));
            }
        }, 10);
    }

    /**
     * Defaults singleMessage to true.
     */
    public void showMessage(String text, String textType) {
        showMessage(text, textType, true);
    }

    /**
     * 显示tip并对其操作
     *
     * @param text     显示的文本内容
     * @param textType 文本类型
     */
    public void showMessage(String text, String textType, boolean singleMessage) {
        // A ball on the left shows mLy, the tip that sits to its right; a ball on the right shows
        // mLyReverse. Any other tag value shows nothing.
        int location = getIconPosition();
        switch (location) {
            case FLOATING_ICON_LEFT:
                mLy.setVisibility(View.VISIBLE);
                mLyReverse.setVisibility(View.GONE);
                mLy.setBackgroundResource(ResourceUtils.getDrawableID(mContext, "hao123_floating_pop_bg"));
                _setMsg(mLy, text, textType, singleMessage);
                break;
            case FLOATING_ICON_RIGHT:
                mLyReverse.setVisibility(View.VISIBLE);
                mLy.setVisibility(View.GONE);
                mLyReverse.setBackgroundResource(ResourceUtils.getDrawableID(mContext,
                        "hao123_floating_pop_bg_reverse"));
                _setMsg(mLyReverse, text, textType, singleMessage);
                break;
            default:
                break;
        }
    }

    /**
     * 设置内容信息
     */
    private void _setMsg(RelativeLayout layout, String text, String textType, boolean singleMessage) {

        // Starts the ripple and switches to the warning icon before the panel content is filled.
        setAnimRipple();
        updateIconView(false);
        String tipText = "";
        if ("floating_hot_word".equals(textType)) {//热词
            // For hot words with singleMessage true, both panels are hidden again, including the
            // one showMessage just made visible.
            if (singleMessage) {
                mLyReverse.setVisibility(View.GONE);
                mLy.setVisibility(View.GONE);
            }

            // Each known type builds its own tip text view; for any other type mTipView keeps
            // whatever was set last, and that view is added.
            tipText = "\u261e " + " " + text;
            setTipView(FloatingHelper.makeTextView(mContext, tipText));
        } else if ("floating_app".equals(textType)) {//应用
            tipText = "\u261e " + "您有 " + text + " 款应用可更新啦~";
            setTipView(FloatingHelper.makeTextView(mContext, tipText));
        } else if ("floating_url".equals(textType)) {//网址
            tipText = "\u261e " + "浏览：" + text;
            setTipView(FloatingHelper.makeTextView(mContext, tipText));
        } else if ("floating_weather".equals(textType)) {//天气
        }
        addViewInIconView(layout, mTipView);
    }

    public void setTipView(View tipView) {
        mTipView = tipView;
    }

    private void addViewInIconView(RelativeLayout layout, final View view) {
        if (layout == null || view == null) {
            return;
        }
        // Clearing the panel first leaves exactly one tip child, centred vertically.
        layout.removeAllViews();
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_VERTICAL);
        layout.addView(view, lp);
    }

    /**
     * 获得悬浮球的位置
     */
    public int getIconPosition() {
        Object tag = getTag();
        if (null == tag) {
            return FLOATING_ICON_RIGHT;
        }

        // The cast expects an Integer, as written by initViews and updateViewPosition.
        return (Integer) tag;
    }

    /**
     * 更新位置
     */
    private void updateViewPosition(final int action) {
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                // The window moves only after the finger has travelled more than 5 dp from the
                // down point on either axis. If 5 dp were 10 px, a move from (100,200) to
                // (103,204) would leave the window where it is.
                if ((Math.abs(mX - mStartX) > Utils.dip2px(5)) || (Math.abs(mY - mStartY) > Utils.dip2px(5))) {
                    mLayoutParams.x = (int) (mX - mTouchStartX);
                    mLayoutParams.y = (int) (mY - mTouchStartY);
                }

                break;
            case MotionEvent.ACTION_UP:
                // The ball snaps to the screen half the finger is in. With a width of 1080, mX 500
                // gives x 0 and the left tag, and mX 700 gives x 1080 and the right tag.
                int screenWidth = Config.SCREEN_ORIENTATION_WIDTH();
                // A raw coordinate of exactly zero returns before the snap and before the window
                // update is posted.
                if (mX == 0 || mY == 0) {
                    return;
                }

                if (mX <= screenWidth / 2) {//on the left side of screen
                    mLayoutParams.x = 0;
                    setTag(FLOATING_ICON_LEFT);
                } else {
                    mLayoutParams.x = screenWidth;
                    setTag(FLOATING_ICON_RIGHT);
                }

                // If the top would land above 25 dp, y is pushed down to 25 dp; otherwise y keeps
                // the value from the last move.
                int positionY = (int) (mY - mTouchStartY);
                if (positionY < Utils.dip2px(25)) { //if top got 25dp unvisiable,then come 25dp
                    mLayoutParams.y = Utils.dip2px(25);
                }
                break;
        }

        // The layout update is posted rather than run inline; errors such as the view not being
        // attached to the window manager are caught and logged.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    FloatWindowManager.getWindowManager(mContext).updateViewLayout(FloatingIconView.this, mLayoutParams);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    LogUtil.d(TAG, "plz try again...! View not attached to window manager");
                }
            }
        });
    }

    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // While a tip is visible, moves are consumed here and never reach onTouch, so the
                // ball cannot be dragged; otherwise ACTION_MOVE falls through to the default.
                if (isShowMsessage()) {
                    return true;
                }

            default:
                return super.dispatchTouchEvent(event);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // 获取相对屏幕的坐标，即以屏幕左上角为原点
        Rect frame = new Rect();
        getWindowVisibleDisplayFrame(frame);
        int statusBarHeight = frame.top;


        // Raw coordinates are screen-relative, unlike getX/getY, which are relative to this view.
        mX = event.getRawX();
        mY = event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //获取相对View的坐标，即以该View左上角为原点
                mTouchStartX = event.getX();
                mTouchStartY = event.getY();
                mStartX = mX;
                mStartY = mY;
                mIsClick = false;
                mDownTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_MOVE:
                updateViewPosition(MotionEvent.ACTION_MOVE);
                break;
            case MotionEvent.ACTION_UP:
                // With a tip showing, a release neither snaps nor moves the ball, and the gesture
                // counts as a tap.
                if (!isShowMsessage()) {
                    updateViewPosition(MotionEvent.ACTION_UP);
                    mTouchStartX = mTouchStartY = 0;
                } else {
                    mIsClick = true;
                }

                // A release within 8 dp of the down point on both axes counts as a tap even after
                // a small drag.
                if (Math.abs(mX - mStartX) < Utils.dip2px(8)
                        && Math.abs(mY - mStartY) < Utils.dip2px(8)) {
                    mIsClick = true;
                }
                mUpTime = System.currentTimeMillis();
                break;
        }

        // 在设置属性正确的前提下，这里就是是否是long press
        if (mUpTime - mDownTime < 180 || mIsClick) {
            return super.onTouchEvent(event);
        } else {
            return true;
        }
    }

    public boolean isCreating() {
        return mIsCreating;
    }

    public void setCreating(boolean isCreating) {
        this.mIsCreating = isCreating;
    }

    /**
     * Undoes the dimming that setAnimNormal schedules three seconds after its fade starts.
     */
    public void resetIconAlpha() {
        if (null != mIcon) {
            //浮动球透明度还原
            mIcon.setAlpha(ICON_ALPHA_MAX);
        }
    }
}
