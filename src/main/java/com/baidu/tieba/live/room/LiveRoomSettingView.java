/*
 * Drives the live-room settings screen: it inflates the layout into the activity and wires the
 * back button, the Done button, the cover photo, the camera icon and the black-list row to the
 * activity as click listener. Each edit of the name field re-checks its length and enables or
 * disables Done; the shared mIsEnabled flag records that result for checkTextChanged and
 * getIsEnable. Cover images load asynchronously while a progress bar shows. The activity seeds the
 * original name and intro first, so checkTextChanged can compare edits against them, and it
 * registers callbacks that showDialog relays its two buttons to.
 */
package com.baidu.tieba.live.room;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.adp.BdUniqueId;
import com.baidu.adp.base.BdBaseView;
import com.baidu.adp.lib.f.LocalPictureLoader;
import com.baidu.adp.lib.dialog.DialogUtil;
import com.baidu.tbadk.core.util.SkinManager;
import com.baidu.tbadk.core.view.NavigationBar;
import com.baidu.tbadk.widget.TbImageView;
import com.baidu.tieba.R;

public class LiveRoomSettingView extends BdBaseView {
    /**
     * The photo dialog lists take-photo at index 0 and album at index 1, matching TYPE_PHOTO and
     * TYPE_ALBUM.
     */
    public static final int TYPE_ALBUM = 1;
    public static final int TYPE_PHOTO = 0;
    /**
     * The name is valid from 2 to 15 characters inclusive; updateDoneButton and checkNameRight use
     * the literal 2 for the lower bound.
     */
    private static final int MAX_NAME_LENGTH = 15;
    private static final int MIN_NAME_LENGTH = 2;
    private AlertDialog mClickPhotoDialog;
    /**
     * Both callbacks stay null until set, and showDialog skips a null one, so a button press then
     * only dismisses the dialog.
     */
    DialogInterface.OnClickListener mCancelCallBack = null;
    DialogInterface.OnClickListener mConfirmCallBack = null;
    private TextView mDoneButton;
    /**
     * Written only by setButtonEnabled, so it always mirrors the Done button's enabled state.
     */
    private boolean mIsEnabled;
    private EditText mName;
    private EditText mIntro;
    private NavigationBar mNavigationBar;
    private View mRoot;
    TbImageView mPhoto;
    private ImageView mCamera;
    private TextView mBlackCount;
    private RelativeLayout mBlackLay;
    private View mBack;
    private LiveRoomSettingActivity mActivity;
    /**
     * Baselines for checkTextChanged; they stay empty until setOriginName or setOriginIntro is
     * called.
     */
    private String mOriginName = "";
    private String mOriginIntro = "";
    ProgressBar mProgressBar;
    /**
     * An extra field that clearFocus moves focus onto, taking it off the name and intro fields.
     */
    private EditText mHideText;

    public LiveRoomSettingView(LiveRoomSettingActivity aty) {
        super(aty.getPageContext());
        this.mActivity = aty;
        // The layout must be set before initUI, because every findViewById there searches this
        // content view.
        this.mActivity.setContentView(R.layout.live_room_setting_view);
        initUI(this.mActivity);
    }

    private void initUI(LiveRoomSettingActivity aty) {
        this.mRoot = aty.findViewById(R.id.container);
        this.mNavigationBar = (NavigationBar) aty.findViewById(R.id.lay_title_bar);
        this.mBack = this.mNavigationBar.addSystemImageButton(NavigationBar.ControlAlign.HORIZONTAL_LEFT, NavigationBar.ControlType.BACK_BUTTON, aty);

        this.mDoneButton = this.mNavigationBar.addTextButton(NavigationBar.ControlAlign.HORIZONTAL_RIGHT, this.mActivity.getResources().getString(R.string.group_update_done));
        this.mDoneButton.setOnClickListener(aty);

        this.mNavigationBar.setTitleText(R.string.live_room_setting);
        this.mHideText = (EditText) aty.findViewById(R.id.fxk);
        this.mPhoto = (TbImageView) aty.findViewById(R.id.cover_photo);
        this.mPhoto.setOnClickListener(aty);
        this.mPhoto.setDefaultScaleType(ImageView.ScaleType.CENTER_CROP);
        this.mPhoto.setDefaultResource(R.drawable.image_group_qzl);
        this.mCamera = (ImageView) aty.findViewById(R.id.cover_camera);
        this.mCamera.setOnClickListener(aty);
        this.mName = (EditText) aty.findViewById(R.id.room_name);
        this.mIntro = (EditText) aty.findViewById(R.id.room_intro);
        // Both branches return false, so the EditText still handles the touch as usual; a
        // non-empty intro is only re-set to its own text first.
        this.mIntro.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (LiveRoomSettingView.this.mIntro.getText().length() != 0) {
                    LiveRoomSettingView.this.mIntro.setText(LiveRoomSettingView.this.mIntro.getText());
                    return false;
                }
                return false;
            }
        });
        this.mBlackCount = (TextView) aty.findViewById(R.id.black_count);
        this.mBlackLay = (RelativeLayout) aty.findViewById(R.id.black_list);
        this.mBlackLay.setOnClickListener(aty);
        this.mProgressBar = (ProgressBar) aty.findViewById(R.id.setting_progress);

        // Only the name field gets this watcher, so editing the intro never re-evaluates the Done
        // button.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable text) {
                LiveRoomSettingView.this.updateDoneButton();
            }
        };
        this.mName.addTextChangedListener(watcher);
        // Done starts disabled; a later setName or setOriginName changes the text, fires the
        // watcher and re-evaluates it.
        setButtonEnabled(false);
        initClickPhotoDialog();
    }

    public void onChangeSkinType(int type) {
        this.mNavigationBar.onChangeSkinType(this.mActivity.getPageContext(), type);
        // Skin type 1 is treated as night mode.
        this.mActivity.getLayoutMode().setNightMode(type == 1);
        this.mActivity.getLayoutMode().onModeChanged(this.mRoot);
        SkinManager.setBackgroundResource(this.mDoneButton, R.drawable.navi_done_text_bg);
        SkinManager.setViewTextColor(this.mDoneButton, R.color.navi_op_text, 1);
        // This runs last so the disabled look replaces the enabled background and color set just
        // above when mIsEnabled is false.
        changeButtonStyle();
    }

    private void setButtonEnabled(boolean isEnabled) {
        this.mIsEnabled = isEnabled;
        this.mDoneButton.setEnabled(isEnabled);
        changeButtonStyle();
    }

    /**
     * Enables Done only for a name length from 2 to 15: "ab" (2) enables it, while an empty name
     * or a 16-character one disables it.
     */
    final void updateDoneButton() {
        boolean enabled;
        int nameLength = this.mName.length();
        if (nameLength < 2 || nameLength > MAX_NAME_LENGTH) {
            enabled = false;
        } else {
            enabled = true;
        }
        setButtonEnabled(enabled);
    }

    private void changeButtonStyle() {
        if (this.mIsEnabled) {
            SkinManager.setBackgroundResource(this.mDoneButton, R.drawable.navi_done_text_bg);
            SkinManager.setViewTextColor(this.mDoneButton, R.color.navi_done_text, 1);
            return;
        }
        SkinManager.setBackgroundResource(this.mDoneButton, R.drawable.btn_titlebar_finish_d);
        SkinManager.setViewTextColor(this.mDoneButton, R.color.navi_done_text_d, 1);
    }

    public TextView getDoneButton() {
        return this.mDoneButton;
    }

    public TbImageView getPhoto() {
        return this.mPhoto;
    }

    public ImageView getCamera() {
        return this.mCamera;
    }

    public View getBack() {
        return this.mBack;
    }

    public void setCancelCallBack(DialogInterface.OnClickListener topOnclickListener) {
        this.mCancelCallBack = topOnclickListener;
    }

    public void setConfirmCallBack(DialogInterface.OnClickListener topOnclickListener) {
        this.mConfirmCallBack = topOnclickListener;
    }

    public String getRoomName() {
        return this.mName.getText().toString();
    }

    /**
     * Unlike setName, this leaves the cursor where setText puts it.
     */
    public void setRoomName(String name) {
        if (TextUtils.isEmpty(name)) {
            name = "";
        }
        this.mName.setText(name);
    }

    public String getRoomIntro() {
        return this.mIntro.getText().toString();
    }

    public void setRoomIntro(String intro) {
        if (TextUtils.isEmpty(intro)) {
            intro = "";
        }
        this.mIntro.setText(intro);
    }

    /**
     * A new builder is made on each call, but the dialog is created only once; choosing an item
     * calls the activity's DialogInterface click handler.
     */
    private void initClickPhotoDialog() {
        String[] item = {this.mActivity.getPageContext().getString(R.string.take_photo), this.mActivity.getPageContext().getString(R.string.album)};
        AlertDialog.Builder dlgBuilder = new AlertDialog.Builder(this.mContext.getPageActivity());
        dlgBuilder.setTitle(this.mActivity.getPageContext().getString(R.string.operation));
        dlgBuilder.setItems(item, this.mActivity);
        if (this.mClickPhotoDialog == null) {
            this.mClickPhotoDialog = dlgBuilder.create();
            this.mClickPhotoDialog.setCanceledOnTouchOutside(true);
        }
    }

    /**
     * Creates the dialog lazily if it does not exist yet, so callers never get null.
     */
    public AlertDialog getPhotoDialog() {
        if (this.mClickPhotoDialog == null) {
            initClickPhotoDialog();
        }
        return this.mClickPhotoDialog;
    }

    public RelativeLayout getBlackLay() {
        return this.mBlackLay;
    }

    /**
     * A non-empty path shows the camera icon and the progress bar and starts an async load tagged
     * with the page id; an empty or null path clears the image and shows the add-photo background
     * instead.
     */
    public void refreshPhoto(String path) {
        BdUniqueId uniqueId = null;
        if (!TextUtils.isEmpty(path)) {
            this.mCamera.setVisibility(View.VISIBLE);
            if (this.mProgressBar.getVisibility() == View.GONE) {
                this.mProgressBar.setVisibility(View.VISIBLE);
            }
            // The load is tagged with the page's unique id.
            uniqueId = this.mActivity.getUniqueId();
            LocalPictureLoader.getInstance().load(path, 10, new LocalPictureLoader.Callback() {
                @Override
                public void onLoaded(Bitmap bitmap, String key, int type) {
                    // The progress bar is hidden whether or not a bitmap arrived.
                    if (LiveRoomSettingView.this.mProgressBar.getVisibility() == View.VISIBLE) {
                        LiveRoomSettingView.this.mProgressBar.setVisibility(View.GONE);
                    }
                    LiveRoomSettingView.this.mPhoto.setDefaultResource(R.drawable.icon_photo);
                    LiveRoomSettingView.this.mPhoto.setDefaultBgResource(R.drawable.icon_photo);
                    // With a null bitmap the view keeps the icon_photo defaults set just above.
                    if (bitmap != null) {
                        LiveRoomSettingView.this.mPhoto.setImageBitmap(bitmap);
                    }

                }
            }, uniqueId);
        } else {
            this.mCamera.setVisibility(View.GONE);
            this.mPhoto.setDefaultResource(0);
            this.mPhoto.setDefaultBgResource(0);
            this.mPhoto.setImageDrawable(null);
            SkinManager.setBackgroundResource(this.mPhoto, R.drawable.live_room_setting_add_selector);
        }
    }

    /**
     * Stores the baseline and fills the field; that text change fires the watcher and so also
     * updates the Done button.
     */
    public void setOriginName(String originName) {
        this.mOriginName = originName;
        setName(originName);
    }

    public void setOriginIntro(String originIntro) {
        this.mOriginIntro = originIntro;
        setIntro(originIntro);
    }

    public void setName(String name) {
        if (TextUtils.isEmpty(name)) {
            name = "";
        }
        this.mName.setText(name);
        // Moves the cursor to the end of the new text.
        this.mName.setSelection(this.mName.getText().toString().length());
    }

    public void setIntro(String intro) {
        if (TextUtils.isEmpty(intro)) {
            intro = "";
        }
        this.mIntro.setText(intro);
    }

    public boolean checkTextChanged() {
        // Trimming may rewrite the name, which fires the watcher and can change mIsEnabled before
        // the test below reads it.
        checkText(this.mName);
        boolean isChanged = false;
        checkText(this.mIntro);
        // A change counts only while Done is enabled and a non-empty field differs from its
        // baseline; with origin "abc", a name of " abc " trims to "abc" and does not count, and
        // clearing the intro to empty does not count either.
        if ((this.mIsEnabled && !TextUtils.isEmpty(getRoomName()) && !getRoomName().equals(this.mOriginName)) || (this.mIsEnabled && !TextUtils.isEmpty(getRoomIntro()) && !getRoomIntro().equals(this.mOriginIntro))) {
            isChanged = true;
        }
        if (isChanged) {
            return true;
        }
        return false;
    }

    public boolean checkNameRight() {
        // checkText trims the field first, so the length test sees the trimmed text: "  a" becomes
        // "a", checkText returns false, length 1 is below 2, so the result is false.
        boolean isRightFormat = checkText(this.mName);
        if (isRightFormat || this.mName.getText().length() >= 2) {
            return true;
        }
        return false;
    }

    public void showDialog() {
        // The positive button shows the cancel text and calls mCancelCallBack; the negative button
        // shows the done text and calls mConfirmCallBack. setCancelable(false) means Back cannot
        // dismiss the dialog without a choice.
        AlertDialog alertDialog = new AlertDialog.Builder(this.mActivity.getPageContext().getPageActivity()).setTitle(R.string.alert_title).setIcon(null).setCancelable(false).setMessage(R.string.group_update_alert_save).setPositiveButton(R.string.group_update_canel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (LiveRoomSettingView.this.mCancelCallBack != null) {
                    LiveRoomSettingView.this.mCancelCallBack.onClick(dialog, which);
                }
            }
        }).setNegativeButton(R.string.group_update_done, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (LiveRoomSettingView.this.mConfirmCallBack != null) {
                    LiveRoomSettingView.this.mConfirmCallBack.onClick(dialog, which);
                }
            }
        }).create();
        // Shown through DialogUtil with the page context rather than by calling show directly.
        DialogUtil.showDialogOnPage(alertDialog, this.mActivity.getPageContext());
    }

    /**
     * Returns false and rewrites the field when it has leading or trailing whitespace: "  hi "
     * (length 5) trims to "hi" (length 2), the field becomes "hi" with the cursor at 2, and the
     * result is false. Text without such whitespace is left alone and gives true.
     */
    public static boolean checkText(EditText editText) {
        String tmp = editText.getText().toString();
        int tmpLength = tmp.length();
        String tmp2 = tmp.trim();
        int testLength = tmp2.length();
        boolean isLengthRight = true;
        if (testLength < tmpLength) {
            isLengthRight = false;
            editText.setText(tmp2);
            editText.setSelection(testLength);
        }
        return isLengthRight;
    }

    public void setBlackCount(int count) {
        // A count of zero or below shows nothing instead of a formatted count.
        if (count <= 0) {
            this.mBlackCount.setText("");
            return;
        }
        // The count is put into the black_list_member string resource as its format argument.
        String text = String.format(this.mActivity.getPageContext().getString(R.string.black_list_member), Integer.valueOf(count));
        this.mBlackCount.setText(text);
    }

    public void showProgress() {
        this.mProgressBar.setVisibility(View.VISIBLE);
    }

    public void hideProgress() {
        this.mProgressBar.setVisibility(View.GONE);
    }

    public void onDestroy() {
        // Makes sure the progress bar is not left visible when the page is torn down.
        hideProgress();
    }

    public boolean getIsEnable() {
        return this.mIsEnabled;
    }

    public void hidePad() {
        // Both fields are passed, so the keyboard is hidden whichever of them holds focus.
        HidenSoftKeyPad(this.mName);
        HidenSoftKeyPad(this.mIntro);
    }

    public void clearFocus() {
        this.mHideText.requestFocus();
    }

    public EditText getNameEditText() {
        return this.mName;
    }

    public EditText getIntroEditText() {
        return this.mIntro;
    }
}
