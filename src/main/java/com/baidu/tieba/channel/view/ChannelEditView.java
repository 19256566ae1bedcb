/*
 * Builds and runs the screen for editing a channel. The constructor sets swipe-back and immersive
 * style on the owning activity, then inflates and wires every view. Taps on the cover or avatar
 * send an album-picker message, and save asks the activity to save. Back finishes at once, or asks
 * first when the activity's static isChanged flag is set. A watcher on the description keeps a
 * length counter current, strips line breaks and sets that shared flag when the text differs from
 * the stored description; the activity pushes info in through showChannelInfo and reads the text
 * back through getDescription.
 */
package com.baidu.tieba.channel.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.lib.util.BdLog;
import com.baidu.adp.lib.voice.StringLoader;
import com.baidu.tbadk.core.atomData.AlbumActivityConfig;
import com.baidu.tbadk.core.dialog.ConfirmDialog;
import com.baidu.tbadk.core.util.SkinManager;
import com.baidu.tbadk.core.view.HeadImageView;
import com.baidu.tbadk.core.view.NavigationBar;
import com.baidu.tbadk.core.view.NoNetworkView;
import com.baidu.tbadk.img.WriteImagesInfo;
import com.baidu.tbadk.widget.TbImageView;
import com.baidu.tieba.AppResources.ColorRes;
import com.baidu.tieba.AppResources.ResDimen;
import com.baidu.tieba.AppResources.ResDrawable;
import com.baidu.tieba.AppResources.ResId;
import com.baidu.tieba.AppResources.ResLayout;
import com.baidu.tieba.AppResources.ResString;
import com.baidu.tieba.channel.activity.ChannelEditActivity;
import com.baidu.tieba.channel.data.ChannelInfo;

/**
 * One listener serves the back, save, cover and avatar views; onClick tells them apart by
 * comparing the clicked view's reference.
 */
public class ChannelEditView implements View.OnClickListener
{
    private ChannelEditActivity activity;
    private Context mContext;
    private NoNetworkView noNetworkView;
    private View mRootView;
    private ImageView backButton;
    private TextView saveButton;
    private NavigationBar mNavigationBar;
    private TextView avatarEditText;
    private HeadImageView avatarImage;
    private TextView coverEditText;
    private TbImageView coverImage;
    private TextView nameText;
    private EditText descEditText;
    private TextView descNumberText;
    /**
     * Created once and turned into JSON for every album request; nothing in this class adds to it,
     * so the cover and avatar pickers start from the same state.
     */
    private final WriteImagesInfo writeImagesInfo = new WriteImagesInfo();

    /**
     * Replaced by a new dialog on each back tap made while changes are pending.
     */
    private ConfirmDialog dialog = null;

    /*
     *编辑频道ChannelEditView
     */
    public ChannelEditView(ChannelEditActivity activity) {
        this.activity = activity;
        // These flags are set before initViews calls setContentView, so they are in place when the
        // layout is attached.
        this.activity.setIsAddSwipeBackLayout(true);
        this.activity.setSwipeBackEnabled(true);
        this.activity.setUseStyleImmersiveSticky(true);
        // The page activity serves as the context for resources, dimensions and the album config.
        this.mContext = activity.getPageContext().getPageActivity();
        initViews();
    }

    public void initViews() {
        activity.setContentView(ResLayout.channel_edit_layout);
        mRootView = activity.findViewById(ResId.channel_edit_rootview);
        mNavigationBar = (NavigationBar) mRootView.findViewById(ResId.channel_edit_navigation_bar);
        mNavigationBar.showBottomLine(false);
        mNavigationBar.getBarBgView().setVisibility(View.GONE);
        mNavigationBar.getTopCoverBgView().setVisibility(View.VISIBLE);
        // The custom item's root is cast to ImageView, so that layout must have an ImageView as
        // its root or the cast fails.
        backButton = (ImageView) mNavigationBar.addCustomView(NavigationBar.ControlAlign.HORIZONTAL_LEFT, ResLayout.channel_home_nav_right_item, null);
        backButton.setOnClickListener(this);
        saveButton = mNavigationBar.addTextButton(NavigationBar.ControlAlign.HORIZONTAL_RIGHT, StringLoader.getString(ResString.channel_navigation_bar_save));
        // getDimension already returns pixels, so the unit is PX to keep the size from being
        // scaled a second time as sp.
        saveButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(ResDimen.ds28));
        saveButton.setOnClickListener(this);
        noNetworkView = (NoNetworkView) mRootView.findViewById(ResId.channel_edit_no_network_view);
        coverImage = (TbImageView) mRootView.findViewById(ResId.channel_edit_top_bg);
        coverImage.setDefaultErrorResource(ResDrawable.bg_avatar_weiba_head);
        coverImage.setDefaultBgResource(ResDrawable.bg_avatar_weiba_head);
        coverImage.setOnClickListener(this);
        coverEditText = (TextView) mRootView.findViewById(ResId.channel_edit_channel_cover);
        coverEditText.setOnClickListener(this);
        avatarImage = (HeadImageView) mRootView.findViewById(ResId.channel_show_channel_img);
        // Not round and radius 0, so the avatar is a square with a 1-unit border.
        avatarImage.setIsRound(false);
        avatarImage.setRadius(0);
        avatarImage.setDrawBorder(true);

        avatarImage.setBorderWidth(mContext.getResources().getDimensionPixelSize(ResDimen.ds1));
        avatarImage.setBorderColor(mContext.getResources().getColor(ColorRes.white_alpha40));
        avatarImage.setDefaultErrorResource(ResDrawable.avatar_channel_poto_defaul160);
        avatarImage.setOnClickListener(this);
        avatarEditText = (TextView) mRootView.findViewById(ResId.channel_edit_channel_avatar);
        avatarEditText.setOnClickListener(this);
        nameText = (TextView) mRootView.findViewById(ResId.channel_edit_channel_name);
        descEditText = (EditText) mRootView.findViewById(ResId.channel_edit_channel_desc);
        descNumberText = (TextView) mRootView.findViewById(ResId.channel_desc_text_number);
        descEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (descEditText.getText() != null) {
                    // The counter is the current length formatted into the string resource, so
                    // typing "abc" shows 3.
                    descNumberText.setText(mContext.getResources().getString(ResString.channel_desc_text_num, descEditText.getText().length()));
                    if (s != null) {
                        String text = s.toString();
                        // Line breaks are removed so the description stays on one line. The
                        // setText call runs this watcher again with text that holds no newline, so
                        // the cleanup stops after one pass.
                        if (text.contains("\n")) {
                            String editable = text.replaceAll("\\n", "");
                            descEditText.setText(editable);
                            // The cursor goes back to where the edit began, clamped to the shorter
                            // text: typing "c" at start 4 into "\n\nab" leaves "abc" of length 3,
                            // so the cursor lands at 3.
                            descEditText.setSelection(start > descEditText.getText().length() ? descEditText.getText().length() : start);
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace is removed from both texts before they are compared. This is the only
                // place the flag is set, and it is never cleared here.
                String currentDesc = s.toString().replaceAll("\\s*", "");
                BdLog.d(s.toString());
                // Example: a stored "a b" and a current "ab" compare equal, so the flag stays as
                // it was. The flag is static on the activity, not held by this view.
                if (!currentDesc.equals(String.valueOf(activity.getChannelInfo().getDescription()).replaceAll("\\s*", ""))) {
                    ChannelEditActivity.isChanged = true;
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view == coverEditText || view == coverImage) {
            // pick a new cover from the album
            AlbumActivityConfig config = new AlbumActivityConfig(mContext, writeImagesInfo.toJsonString());
            // The two album branches differ only in request code, so the returned pick can be
            // matched to the cover or to the avatar.
            config.setRequestCode(25007);
            MessageManager.getInstance().sendMessage(new CustomMessage(2002001, config));
        } else if (view == avatarEditText || view == avatarImage) {
            // pick a new avatar from the album
            AlbumActivityConfig config = new AlbumActivityConfig(mContext, writeImagesInfo.toJsonString());
            config.setRequestCode(25006);
            MessageManager.getInstance().sendMessage(new CustomMessage(2002001, config));

        } else if (view == backButton) {
            // With no pending change, back finishes without asking.
            if (ChannelEditActivity.isChanged) {
                dialog = new ConfirmDialog(activity.getActivity());
                dialog.setMessage(StringLoader.getString(ResString.channel_save_info));
                dialog.setPositiveButton(mContext.getString(ResString.alert_yes_button), new ConfirmDialog.ButtonClickListener() {
                    @Override
                    public void onClick(ConfirmDialog dialog) {
                        dialog.dismiss();
                        // The dialog is dismissed first; this button does not finish the activity
                        // itself.
                        activity.saveChannelInfo();
                    }
                });
                dialog.setNegativeButton(mContext.getString(ResString.cancel), new ConfirmDialog.ButtonClickListener() {
                    @Override
                    public void onClick(ConfirmDialog dialog) {
                        dialog.dismiss();
                        // Cancel finishes without saving and drops the edits.
                        activity.finish();
                    }
                });
                // create must run before show so the dialog is built against the page context.
                dialog.create(activity.getPageContext());
                dialog.show();
            } else {
                activity.finish();
            }
        } else if (view == saveButton) {
            // Save goes straight to the activity, whatever the isChanged flag holds.
            activity.saveChannelInfo();
        }
    }

    public String getDescription() {
        // Line breaks are already stripped by the watcher, but other whitespace is returned as
        // typed.
        return descEditText.getText().toString();
    }

    public void showChannelInfo(ChannelInfo info) {
        // A null info leaves every view as it was.
        if (info != null) {
            coverImage.startLoad(info.getChannelCover(), 10, coverImage.getWidth(), coverImage.getHeight(), false);
            avatarImage.startLoad(info.getChannelAvatar(), 10, avatarImage.getWidth(), avatarImage.getHeight(), false);
            nameText.setText(info.getChannelName());
            // setText fires the description watcher, which refreshes the counter; because the text
            // equals the stored description, isChanged is not set by this call.
            descEditText.setText(info.getDescription());
        }
    }

    public void onChangeSkinType(int skinType) {
        // Night mode is on only for skin type 1.
        activity.getLayoutMode().setNightMode(skinType == 1);
        activity.getLayoutMode().onModeChanged(mRootView);
        mNavigationBar.onChangeSkinType(activity.getPageContext(), skinType);
        noNetworkView.onChangeSkinType(activity.getPageContext(), skinType);
        // mutate gives this bar its own drawable state, so setting alpha 0 does not change other
        // views that share the same drawable.
        mNavigationBar.getBackground().mutate().setAlpha(0);
        SkinManager.setNavbarIconSrc(backButton, ResDrawable.icon_return_bg, ResDrawable.icon_return_bg);
        SkinManager.setViewTextColor(saveButton, ColorRes.cp_cont_g, 1);
        // This replaces the white_alpha40 border set in initViews with the skin's color.
        avatarImage.setBorderColor(SkinManager.getColor(ColorRes.cp_bg_line_a_alpha80));
    }

    /**
     * The resume, pause and destroy hooks do no work.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {

    }

}
