/*
 * Builds and fills the single hide-all header row from a ThreadPrivacyHeaderModel.
 * onCreateViewHolder inflates the layout, stores its description, switch, divider lines and bottom
 * margin in the holder, and attaches the switch listener that reports to the callback.
 * onFillViewHolder applies the skin, sets the switch silently from hideAll, and shows or hides the
 * bottom margin from nextPageEnabled.
 */
package com.baidu.tieba.setting.threadPrivacy.select.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.adp.BdUniqueId;
import com.baidu.adp.widget.BdSwitchView.BdSwitchView;
import com.baidu.adp.widget.ListView.ItemAdapter;
import com.baidu.adp.widget.ListView.TypeAdapter;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.util.SkinManager;
import com.baidu.tieba.AppResources;
import com.baidu.tieba.setting.threadPrivacy.select.ThreadPrivacySelectCallback;
import com.baidu.tieba.setting.threadPrivacy.select.model.ThreadPrivacyHeaderModel;

public class HideAllAdapter extends ItemAdapter<ThreadPrivacyHeaderModel, HideAllAdapter.HideAllViewHolder> {
    /**
     * Starts at 3, so the first fill repaints only if the current skin is not 3. It is one field
     * for the whole adapter, overwritten after every fill.
     */
    private int mSkinType = 3;
    private final ThreadPrivacySelectCallback listener;

    protected HideAllAdapter(Context context, BdUniqueId bdUniqueId, ThreadPrivacySelectCallback listener) {
        super(context, bdUniqueId);
        this.listener = listener;
    }

    @Override
    protected HideAllViewHolder onCreateViewHolder(ViewGroup parent) {
        // Inflated without attaching to the parent, because the list adds the returned row itself.
        ViewGroup view = (ViewGroup) LayoutInflater.from(this.mContext).inflate(AppResources.ResLayout.thread_privacy_hide_all_card_layout, parent, false);
        HideAllViewHolder viewHolder = new HideAllViewHolder(view);
        viewHolder.describe = (TextView) view.findViewById(AppResources.ResId.describe);
        viewHolder.switchView = (BdSwitchView) view.findViewById(AppResources.ResId.hide_all_switch);
        // The listener is attached once per holder at creation, so refilling a reused holder does
        // not add more listeners.
        viewHolder.switchView.setOnSwitchStateChangeListener(new BdSwitchView.OnSwitchStateChangeListener() {
            @Override
            public void onSwitchStateChange(View v, BdSwitchView.SwitchState state) {
                // Every change the user makes is reported, with ON meaning hide all.
                HideAllAdapter.this.listener.onHideAllChecked(state == BdSwitchView.SwitchState.ON);
            }
        });
        viewHolder.mBottomLine = view.findViewById(AppResources.ResId.bottom_line);
        viewHolder.topLine = view.findViewById(AppResources.ResId.top_line);
        viewHolder.bottomMargin = view.findViewById(AppResources.ResId.bottom_margin);
        return viewHolder;
    }

    @Override
    protected View onFillViewHolder(int position, View view, ViewGroup parent, ThreadPrivacyHeaderModel obj, HideAllViewHolder viewHolder) {
        // Without a holder or a model there is nothing to fill, so a null view is returned.
        if (viewHolder == null || obj == null) {
            return null;
        }
        applySkin(viewHolder);
        // The switch is set from the model on every fill, because the row view is reused. This
        // shows the stored state only, so the change listener does not hear it.
        if (obj.hideAll) {
            viewHolder.switchView.turnOnNoCallback();
        } else {
            viewHolder.switchView.turnOffNoCallback();
        }
        // The bottom margin is VISIBLE only when nextPageEnabled is set, and GONE
        // otherwise.
        if (obj.nextPageEnabled) {
            viewHolder.bottomMargin.setVisibility(View.VISIBLE);
        } else {
            viewHolder.bottomMargin.setVisibility(View.GONE);
        }
        return viewHolder.getView();
    }

    private void applySkin(HideAllViewHolder viewHolder) {
        // Row colors are repainted only when the app's skin type differs from the one seen at the
        // previous fill.
        if (this.mSkinType != TbadkCoreApplication.getInst().getSkinType()) {
            SkinManager.setBackgroundColor(viewHolder.getView(), AppResources.ColorRes.cp_bg_line_d);
            SkinManager.setBackgroundColor(viewHolder.mBottomLine, AppResources.ColorRes.cp_bg_line_c);
            SkinManager.setBackgroundColor(viewHolder.topLine, AppResources.ColorRes.cp_bg_line_c);
            SkinManager.setViewTextColor(viewHolder.describe, AppResources.ColorRes.cp_cont_b);
        }
        this.mSkinType = TbadkCoreApplication.getInst().getSkinType();
    }

    /**
     * Holds the row's child views, which onCreateViewHolder looks up once so that fills can reach
     * them directly.
     */
    protected class HideAllViewHolder extends TypeAdapter.ViewHolder {
        public View bottomMargin;
        public TextView describe;
        public View mBottomLine;
        public BdSwitchView switchView;
        public View topLine;

        public HideAllViewHolder(View view) {
            super(view);
        }
    }
}
