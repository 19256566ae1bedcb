/*
 * Runs the privacy settings page. onCreate builds a PrivacyPanel, enabled only if the new
 * PrivacyData reports itself loaded, registers three listeners and sends a PrivateInfoNetMessage.
 * The fetch reply, over HTTP or socket, is copied into privacyData, normalized, bound to the panel
 * and mirrored into four int fields that the option dialogs use to mark the current choice. Panel
 * callbacks open list dialogs whose picks send a PrivacySettingMessage with value 1, 2 or 3. The
 * HTTP reply either stores the option in privacyData and the panel or, on failure, shows a toast
 * and, for location, flips the switch back. Custom message 2921065 updates only the post setting.
 */
package com.baidu.tieba.setting.im.more;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.baidu.adp.framework.listener.CustomMessageListener;
import com.baidu.adp.framework.listener.HttpMessageListener;
import com.baidu.adp.framework.listener.NetMessageListener;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.adp.framework.message.HttpResponsedMessage;
import com.baidu.adp.framework.message.ResponsedMessage;
import com.baidu.adp.lib.util.StringUtils;
import com.baidu.adp.lib.util.NetworkUtils;
import com.baidu.adp.lib.util.DisplayUtils;
import com.baidu.adp.widget.BdSwitchView.BdSwitchView;
import com.baidu.tbadk.BaseActivity;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.atomData.IMBlackListActivityConfig;
import com.baidu.tbadk.core.atomData.ThreadPrivacyIntermediateActivityConfig;
import com.baidu.tbadk.core.dialog.ListSelectDialog;
import com.baidu.tbadk.core.dialog.ListSelectItem;
import com.baidu.tbadk.core.util.TiebaStatic;
import com.baidu.tieba.R;
import com.baidu.tieba.setting.UserMuteListActivityConfig;

import java.util.ArrayList;

public class SecretSettingActivity extends BaseActivity<SecretSettingActivity> {


    /**
     * These keys double as the "opt" parameter sent to the server and as the option names passed
     * to PrivacyData.setOption and PrivacyPanel.updateOption.
     */
    private final String OPT_GROUP = "group";
    private final String OPT_POST = "post";
    private final String OPT_LIVE = "live";
    private final String OPT_LIKED = "like";
    private PrivacyPanel privacyPanel;

    private PrivacyData privacyData;

    /**
     * Set true on the first fetch reply, even a failed one; until then showOptionsDialog does
     * nothing.
     */
    private boolean dataLoaded = false;
    /**
     * Cached option values on the 1 = all, 2 = friends, 3 = hide scale used by
     * createPrivacyOptions. They are 0 until a successful fetch, which marks no item in a dialog.
     */
    private int likePrivacy;
    private int postPrivacy;
    private int groupPrivacy;
    private int livePrivacy;
    /**
     * Shared with the item click listener, which indexes it by position, so it must hold the list
     * of the dialog currently shown.
     */
    private ArrayList<ListSelectItem> optionItems;
    private ListSelectDialog optionsDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        privacyPanel = new PrivacyPanel(this);
        privacyData = new PrivacyData();

        privacyPanel.setListener(privacyPanelListener);
        // privacyData was just created, so its loaded state comes only from PrivacyData itself;
        // otherwise the panel stays disabled until mNetMessageListener enables it.
        if (privacyData.isLoaded()) {
            privacyPanel.setEnabled(true);
            privacyPanel.bindData(privacyData);
            applyPrivacyData(privacyData);
        } else {
            privacyPanel.setEnabled(false);
        }
        // The location switch starts from the app-wide flag, not from fetched data, which later
        // overwrites that flag.
        privacyPanel.setLocationSwitch(TbadkCoreApplication.getInst().getLocationShared());

        // Listeners are registered before the fetch is sent so its reply cannot be missed.
        registerListener(mNetMessageListener);
        registerListener(privacySettingListener);
        registerListener(postPrivacyListener);

        sendMessage(new PrivateInfoNetMessage());
    }


    /**
     * Copies only the four dialog-backed values; location is kept in the application instance
     * instead.
     */
    private void applyPrivacyData(PrivacyData data) {
        likePrivacy = data.getLike();
        postPrivacy = data.getPost();
        groupPrivacy = data.getGroup();
        livePrivacy = data.getLive();
    }


    @Override
    protected void onChangeSkinType(int skin) {
        super.onChangeSkinType(skin);
        privacyPanel.onChangeSkinType(skin);
    }

    @Override
    protected void onResourceRecycle() {
        super.onResourceRecycle();
        // Panel resources are released together with the activity's own resources.
        privacyPanel.release();
    }

    /**
     * Rebuilds the option list from the cached value for optionType and shows a fresh
     * single-choice dialog. An unrecognised type reuses the previous optionItems.
     */
    private void showOptionsDialog(final String optionType, String title) {
        if (!dataLoaded) {
            return;
        }
        if (OPT_GROUP.equals(optionType)) {
            optionItems = createPrivacyOptions(groupPrivacy);
        } else if (OPT_POST.equals(optionType)) {
            optionItems = createPrivacyOptions(postPrivacy);
        } else if (OPT_LIKED.equals(optionType)) {
            optionItems = createPrivacyOptions(likePrivacy);
        } else if (OPT_LIVE.equals(optionType)) {
            optionItems = createLivePrivacyOptions(livePrivacy);
        }
        // Any earlier dialog is dismissed first, so only one is visible and optionsDialog always
        // points at it.
        if (optionsDialog != null) {
            optionsDialog.dismiss();
        }
        optionsDialog = new ListSelectDialog(getPageContext());
        optionsDialog.setTitleText(title);
        optionsDialog.setItems(optionItems, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The progress bar is hidden by privacySettingListener when the server answers.
                showProgressBar();

                // Stays 0 and nothing is sent if the tag is not one of the three known tags.
                int priValue = 0; // privacy value
                String tag = optionItems.get(position).getTag();
                if ("showAll".equals(tag)) {
                    priValue = 1;
                    sendPrivacySetting(optionType, 1);

                } else if ("friendOnly".equals(tag)) {
                    priValue = 2;
                    sendPrivacySetting(optionType, 2);

                } else if ("hideAll".equals(tag)) {
                    priValue = 3;
                    sendPrivacySetting(optionType, 3);
                }
                // The selection and the cached value change at once, without waiting for the
                // reply. For example, picking "friendOnly" for post sends opt "post", val 2 and
                // sets postPrivacy to 2.
                optionsDialog.setSelectedIndex(position);
                if (OPT_GROUP.equals(optionType)) {
                    groupPrivacy = priValue;
                } else if (OPT_POST.equals(optionType)) {
                    postPrivacy = priValue;
                } else if (OPT_LIKED.equals(optionType)) {
                    likePrivacy = priValue;
                } else if (OPT_LIVE.equals(optionType)) {
                    livePrivacy = priValue;
                }
            }
        }).setTitleText(title);
        optionsDialog.create().show();
    }

    /**
     * Three items, each marked selected when privacy equals the value its tag sends. For example,
     * privacy 2 marks only the friends item, and 0 marks none.
     */
    private ArrayList<ListSelectItem> createPrivacyOptions(int privacy) {
        ArrayList<ListSelectItem> options = new ArrayList<ListSelectItem>();
        options.add(new ListSelectItem(getPageContext().getString(R.string.info_privacy_all), "",
                privacy == 1, "showAll"));
        options.add(new ListSelectItem(getPageContext().getString(R.string.info_privacy_friend), "",
                privacy == 2, "friendOnly"));
        options.add(new ListSelectItem(getPageContext().getString(R.string.info_privacy_hide), "",
                privacy == 3, "hideAll"));
        return options;
    }

    /**
     * Live has no friends-only choice, so a live value of 2 marks neither item.
     */
    private ArrayList<ListSelectItem> createLivePrivacyOptions(int privacy) {
        ArrayList<ListSelectItem> options = new ArrayList<ListSelectItem>();
        options.add(new ListSelectItem(getPageContext().getString(R.string.info_privacy_all), "",
                privacy == 1, "showAll"));
        options.add(new ListSelectItem(getPageContext().getString(R.string.info_privacy_hide), "",
                privacy == 3, "hideAll"));
        return options;
    }

    /**
     * The config is dispatched as CustomMessage 2008001 rather than started directly.
     */
    private void openBlackList() {
        IMBlackListActivityConfig IMBlackListActivityConfig = new IMBlackListActivityConfig(getPageContext().getPageActivity());
        sendMessage(new CustomMessage(2008001, IMBlackListActivityConfig));
    }

    /**
     * Opened through CustomMessage 2016302 carrying the mute-list config.
     */
    private void openMuteList() {
        UserMuteListActivityConfig userMuteListActivityConfig = new UserMuteListActivityConfig(getPageContext().getPageActivity());
        sendMessage(new CustomMessage(2016302, userMuteListActivityConfig));
    }

    /**
     * Routes panel events to dialogs, sub-pages and the location request. The back callback
     * finishes the activity.
     */
    private PrivacyPanel.PrivacyPanelListener privacyPanelListener = new PrivacyPanel.PrivacyPanelListener() {
        @Override
        public void openBlackList() {
            SecretSettingActivity.this.openBlackList();
        }

        @Override
        public void onBackPressed() {
            SecretSettingActivity.this.finish();
        }

        @Override
        public void onGroupClick() {
            showOptionsDialog(OPT_GROUP, getPageContext().getString(R.string.privacy_setting_attention_group));
            // Logs the statistics key after the dialog is requested, whether or not it actually
            // opened.
            TiebaStatic.log("c10652");
        }

        @Override
        public void onThreadPrivacyClick() {
            // The thread-privacy page opens only with a working network; otherwise a send-error
            // toast is shown and nothing is logged.
            if (!NetworkUtils.isNetOk()) {
                DisplayUtils.showToast(SecretSettingActivity.this, R.string.send_error);
            } else {
                ThreadPrivacyIntermediateActivityConfig config = new ThreadPrivacyIntermediateActivityConfig(SecretSettingActivity.this);
                sendMessage(new CustomMessage(2002001, config));
                TiebaStatic.log("c12513");
            }
        }

        @Override
        public void onLiveClick() {
            showOptionsDialog(OPT_LIVE, getPageContext().getString(R.string.ala_setting_security_mylive));
        }

        @Override
        public void onLikeClick() {
            showOptionsDialog(OPT_LIKED, getPageContext().getString(R.string.my_attention_bar));
            TiebaStatic.log("c12514");
        }

        @Override
        public void onMuteListClick() {
            openMuteList();
        }

        // Switch ON maps to 1 and OFF to 3, the same show-all and hide-all values the option
        // dialogs send.
        @Override
        public void onLocationSwitchChanged(BdSwitchView.SwitchState state) {
            sendPrivacySetting("location", BdSwitchView.SwitchState.ON == state ?
                    1 : 3);
            showProgressBar();
        }
    };


    /**
     * Handles replies on 1001506, the command PrivacySettingMessage is sent on.
     */
    private HttpMessageListener privacySettingListener = new HttpMessageListener(1001506, true) {
        @Override
        public void onMessage(HttpResponsedMessage message) {
            if (message == null) {
                return;
            }
            // The progress bar is hidden before the type check, so it clears even for replies not
            // built from PrivacySettingMessage.
            hideProgressBar();

            if (!(message.getOrginalMessage() instanceof PrivacySettingMessage)) {
                return;
            }

            // The sent opt and val are read back from the original request, because the reply
            // carries no option data itself.
            PrivacySettingMessage orgMsg = (PrivacySettingMessage) message.getOrginalMessage();
            String opt = orgMsg.getOperation();
            int val = orgMsg.getType();

            // A blank server message falls back to the generic network-error string.
            if (message.hasError() || message.getError() != 0) {
                String errMsg = StringUtils.isNull(message.getErrorString())
                        ? getResources().getString(R.string.neterror)
                        : message.getErrorString();
                showToast(errMsg);

                // The switch already shows the user's new state. It is read now and set to the
                // opposite after 500 ms. For example, a failed turn-on finds true and restores
                // false.
                if (TextUtils.equals("location", opt)) {
                    final boolean wasLocationShared = privacyPanel.isLocationChecked();
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            privacyPanel.setLocationSwitch(!wasLocationShared);
                        }
                    }, 500);
                }
            } else {
                showToast(R.string.success);
                if (TextUtils.equals("location", opt)) {
                    // On success the app flag takes the switch state, and the switch is then
                    // re-set from that flag so both agree.
                    TbadkCoreApplication.getInst().setLocationShared(privacyPanel.isLocationChecked());
                    privacyPanel.setLocationSwitch(TbadkCoreApplication.getInst().getLocationShared());
                } else {
                    // Other options update the stored data and the panel row. The int cache was
                    // already set when the item was clicked.
                    privacyData.setOption(opt, val);
                    privacyPanel.updateOption(opt, val);
                }
            }

        }
    };

    /**
     * Receives the privacy fetch reply on both the HTTP id 1002501 and the socket id 303016.
     */
    private NetMessageListener mNetMessageListener = new NetMessageListener(1002501, 303016) {
        @Override
        public void onMessage(ResponsedMessage<?> message) {
            // The progress bar is hidden even for a null message.
            hideProgressBar();

            if (message == null) {
                return;
            }
            // Marks data as loaded even on error, so dialogs can open afterwards with the zero
            // defaults.
            dataLoaded = true;
            if (message.hasError() || message.getError() != 0) {
                String errMsg = StringUtils.isNull(message.getErrorString())
                        ? getResources().getString(R.string.neterror)
                        : message.getErrorString();
                showToast(errMsg);

            } else {
                // The concrete type decides which decoder produced the data; any other type leaves
                // pd null and changes nothing.
                PrivacyData pd = null;
                if (message instanceof ResponsedPrivacyHttpMessage) {
                    pd = ((ResponsedPrivacyHttpMessage) message).getPrivacyData();
                }
                if (message instanceof ResponsedPrivacySocketMessage) {
                    pd = ((ResponsedPrivacySocketMessage) message).getPrivacyData();
                }

                if (pd != null) {
                    // Copied into the activity's own instance and normalized before binding, so
                    // the panel, the int cache and the location flag all read the same values.
                    privacyData.copyFrom(pd);
                    privacyData.normalize();
                    privacyPanel.setEnabled(true);
                    privacyPanel.bindData(privacyData);
                    applyPrivacyData(privacyData);
                    TbadkCoreApplication.getInst().setLocationShared(privacyData.getLocationShared());
                }
            }
        }
    };

    /**
     * Custom message 2921065 carrying an Integer replaces only the post privacy and rebinds the
     * panel; the postPrivacy field is left as it was.
     */
    private CustomMessageListener postPrivacyListener = new CustomMessageListener(2921065) {

        @Override
        public void onMessage(CustomResponsedMessage<?> message) {
            if (message == null) {
                return;
            }
            if (message.getData() instanceof Integer) {
                int postPrivacyValue = ((Integer) message.getData()).intValue();
                privacyData.setPost(postPrivacyValue);
                privacyPanel.bindData(privacyData);
            }
        }
    };

    /**
     * Builds and sends the HTTP request; the result arrives in privacySettingListener.
     */
    private void sendPrivacySetting(String opt, int val) {
        PrivacySettingMessage msg = new PrivacySettingMessage(opt, val);
        sendMessage(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a dialog that may still be showing so it does not outlive the activity.
        if (optionsDialog != null) {
            optionsDialog.dismiss();
        }
    }
}
