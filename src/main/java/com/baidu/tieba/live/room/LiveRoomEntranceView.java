/*
 * Builds the live-room entrance screen. The constructor installs the activity layout, adds a back
 * button and title to the navigation bar, sets two resource bitmaps as backgrounds and attaches
 * two listeners. A text watcher on the room-name field enables the enter button only once at least
 * two characters are present. A size-change listener on the scroll view keeps that button in sight
 * when the view shrinks. The activity handles enter clicks and reads the widgets through the
 * getters, and cleanUpResource later detaches and recycles both bitmaps.
 */
package com.baidu.tieba.live.room;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.baidu.adp.base.BdBaseView;
import com.baidu.tbadk.core.util.BitmapHelper;
import com.baidu.tbadk.core.view.NavigationBar;
import com.baidu.tieba.im.view.LocateScrollView;
import com.baidu.tieba.im.view.OnScrollViewSizeChangeListener;
import com.baidu.tieba.R;

public class LiveRoomEntranceView extends BdBaseView<LiveRoomEntranceActivity> {
    /**
     * Package-visible and read by the anonymous listeners for resources, so it must be set before
     * any listener can fire.
     */
    LiveRoomEntranceActivity mActivity;
    private LinearLayout mAnimationBackg;
    private Bitmap mAnimationBackgBitmap;
    private LiveRoomEntranceRelativeLayout mContainerLayout;
    private Bitmap mContainerLayoutBitmap;
    private View mImgBack;
    LocateScrollView mScrollView;
    private ImageView mSpot;
    Button mBtnEnter = null;
    private OnScrollViewSizeChangeListener mListener = null;
    private NavigationBar mNavigationBar = null;
    public static final int COPY_FILE_SUCCESS_MSG = 1;
    private EditText mHomeNameEdit = null;

    /**
     * Delegates to the inherited overload, hiding the keyboard for the room-name field.
     */
    public void HidenSoftKeyPad() {
        HidenSoftKeyPad(this.mHomeNameEdit);
    }

    public View getmImgBack() {
        return this.mImgBack;
    }

    public EditText getmHomeNameEdit() {
        return this.mHomeNameEdit;
    }

    public Button getmBtnEnter() {
        return this.mBtnEnter;
    }

    public ImageView getSpotView() {
        return this.mSpot;
    }

    @Override
    public void onChangeSkinType(int type) {
        this.mNavigationBar.onChangeSkinType(this.mActivity.getPageContext(), 0);
    }

    public LiveRoomEntranceView(LiveRoomEntranceActivity activity) {
        super(activity.getPageContext());
        this.mActivity = activity;
        // The layout must be installed first, because every findViewById call below looks in it.
        this.mActivity.setContentView(R.layout.activity_live_entrance);
        this.mNavigationBar = (NavigationBar) this.mActivity.findViewById(R.id.lay_title_bar);
        this.mImgBack = this.mNavigationBar.addSystemImageButton(NavigationBar.ControlAlign.HORIZONTAL_LEFT, NavigationBar.ControlType.BACK_BUTTON, activity);
        this.mNavigationBar.setTitleText(R.string.liveroom);
        this.mSpot = (ImageView) this.mActivity.findViewById(R.id.live_room_entrance_spot);
        this.mBtnEnter = (Button) this.mActivity.findViewById(R.id.btnEnter);
        // Computed once and captured by the listener as the margin kept around the enter button.
        final int closeHeight = this.mActivity.getResources().getDimensionPixelSize(R.dimen.ds20);
        this.mListener = new OnScrollViewSizeChangeListener() {
            // When the scroll view shrinks (e.g. the soft keyboard opens), keep the enter button in view
            @Override
            public void onScrollViewSizeChange(int w, int h, int oldW, int oldH) {
                // Example: the keyboard opens and height goes from 1200 to 700, so -500 < 0 and
                // the button is kept in sight with closeHeight margin; any growth or equal height
                // takes the other branch.
                if (h - oldH < 0) {
                    LiveRoomEntranceView.this.mScrollView.keepInSight(LiveRoomEntranceView.this.mBtnEnter, closeHeight);
                } else {
                    LiveRoomEntranceView.this.mScrollView.keepInSight(null, 0);
                }
            }
        };
        // The field is read only when the callback runs, so assigning it after the listener is
        // built is fine as long as it happens before registration.
        this.mScrollView = (LocateScrollView) this.mActivity.findViewById(R.id.live_room_entrance_scrollview);
        this.mScrollView.setOnSizeChangeListener(this.mListener);
        this.mContainerLayout = (LiveRoomEntranceRelativeLayout) this.mActivity.findViewById(R.id.live_room_entrance_layout);
        this.mContainerLayoutBitmap = BitmapHelper.getResBitmap(this.mContext.getContext(), R.drawable.bg_live_room);
        // If the bitmap cannot be loaded the layout simply keeps the background it already has.
        if (this.mContainerLayoutBitmap != null) {
            this.mContainerLayout.setBackgroundDrawable(new BitmapDrawable(this.mActivity.getResources(), this.mContainerLayoutBitmap));
        }
        this.mAnimationBackg = (LinearLayout) this.mActivity.findViewById(R.id.live_room_entrance_anim_lay);
        this.mAnimationBackgBitmap = BitmapHelper.getResBitmap(this.mContext.getContext(), R.drawable.live_room_enterance_anim_bg);
        if (this.mAnimationBackgBitmap != null) {
            this.mAnimationBackg.setBackgroundDrawable(new BitmapDrawable(this.mActivity.getResources(), this.mAnimationBackgBitmap));
        }
        this.mHomeNameEdit = (EditText) this.mActivity.findViewById(R.id.homenameedit);
        // The activity itself is the click listener and tells the button apart from other views.
        this.mBtnEnter.setOnClickListener(activity);
        this.mHomeNameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: "a" (length 1) dims the text and disables the button, while "ab"
                // enables it; the state only changes on edits, so before typing the button keeps
                // its layout state.
                if (s == null || s.toString().length() < 2) {
                    LiveRoomEntranceView.this.mBtnEnter.setTextColor(LiveRoomEntranceView.this.mActivity.getResources().getColor(R.color.cp_cont_g_4c));
                    LiveRoomEntranceView.this.mBtnEnter.setEnabled(false);
                    return;
                }
                LiveRoomEntranceView.this.mBtnEnter.setTextColor(LiveRoomEntranceView.this.mActivity.getResources().getColor(R.color.cp_cont_g));
                LiveRoomEntranceView.this.mBtnEnter.setEnabled(true);
            }
        });
    }

    /**
     * Each background is detached before its bitmap is recycled so no view draws a recycled
     * bitmap; the isRecycled check and nulling let repeated calls pass harmlessly.
     */
    void cleanUpResource() {
        if (this.mContainerLayout != null) {
            this.mContainerLayout.setBackgroundDrawable(null);
        }
        if (this.mContainerLayoutBitmap != null && !this.mContainerLayoutBitmap.isRecycled()) {
            this.mContainerLayoutBitmap.recycle();
            this.mContainerLayoutBitmap = null;
        }
        if (this.mAnimationBackg != null) {
            this.mAnimationBackg.setBackgroundDrawable(null);
        }
        if (this.mAnimationBackgBitmap != null && !this.mAnimationBackgBitmap.isRecycled()) {
            this.mAnimationBackgBitmap.recycle();
            this.mAnimationBackgBitmap = null;
        }
    }
}
