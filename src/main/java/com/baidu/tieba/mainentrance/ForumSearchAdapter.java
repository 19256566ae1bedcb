/*
 * Backs a list of forum search suggestions, where each row shows a forum's avatar, its name with
 * the typed keyword coloured, follower and post counts, a slogan and an official badge. Callers
 * pass the list in through the constructor or setForums and the query through setKeyword. getView
 * reads both on each bind, but setKeyword does not refresh, so it should be called before
 * setForums for a new keyword to show at once. Rows are recycled through a ForumViewHolder stored
 * as the view tag, and every bind reapplies the current skin's night mode to the row.
 */
package com.baidu.tieba.mainentrance;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.tbadk.BaseActivity;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.util.SkinManager;
import com.baidu.tbadk.core.view.BarImageView;
import com.baidu.tieba.AppResources;

import java.util.ArrayList;

public class ForumSearchAdapter extends BaseAdapter {

    private final BaseActivity<?> activity;

    /**
     * Set to true in the constructor and never changed in this class, so names always get the bar
     * wording and the slogan view is never hidden.
     */
    private final boolean showBarSuffix;

    private ArrayList<ForumSuggestModel.Forum> forums;
    private String keyword;

    public ForumSearchAdapter(BaseActivity<?> activity, ArrayList<ForumSuggestModel.Forum> forums) {
        this.activity = activity;
        showBarSuffix = true;
        this.forums = forums;
    }

    /**
     * Only a non-null list triggers notifyDataSetChanged; a null list is stored without notifying,
     * though getCount then reports 0.
     */
    public void setForums(ArrayList<ForumSuggestModel.Forum> forums) {
        this.forums = forums;
        if(this.forums != null){
            notifyDataSetChanged();
        }
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public int getCount() {
        return forums == null ? 0 : forums.size();
    }


    /**
     * Checks only the upper bound: with 3 forums, position 3 or higher gives null, and an empty
     * list gives null for any position.
     */
    public ForumSuggestModel.Forum getForum(int position) {
        int count = getCount();
        if (count > 0 && position < count) {
            return forums.get(position);
        }
        return null;
    }

    @Override
    public Object getItem(int i) {
        return getForum(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        ForumViewHolder holder;
        // With no recycled row, the item layout is inflated and its child views are cached in a
        // holder, so later binds skip findViewById.
        if (view == null) {
            view = LayoutInflater.from(activity.getPageContext().getPageActivity()).inflate(AppResources.ResLayout.square_dialog_search_item, null);
            holder = new ForumViewHolder();
            holder.avatarView = (BarImageView) view.findViewById(AppResources.ResId.forum_avatar);
            holder.avatarView.setGifIconSupport(false);
            holder.nameView = (TextView) view.findViewById(AppResources.ResId.name);
            holder.memberCountView = (TextView) view.findViewById(AppResources.ResId.forum_member_count);
            holder.threadCountView = (TextView) view.findViewById(AppResources.ResId.forum_thread_count);
            holder.sloganView = (TextView) view.findViewById(AppResources.ResId.slogan);
            holder.officialIcon = view.findViewById(AppResources.ResId.offical_icon);

            view.setTag(holder);
        } else {
            holder = (ForumViewHolder) view.getTag();
        }

        // A null forum skips all binding, so a recycled row keeps whatever it showed before.
        ForumSuggestModel.Forum forum = getForum(i);
        if (forum != null) {
            int currentSkinType = TbadkCoreApplication.getInst().getSkinType();
            String avatarUrl = forum.avatar;


            holder.avatarView.setTag(avatarUrl);
            holder.avatarView.startLoad(avatarUrl, 10, false);
            holder.avatarView.invalidate();
            // With showBarSuffix the name is formatted into the chosen_pb_original_bar string
            // resource, and highlightKeyword searches this formatted text, not the raw name.
            String forumName = showBarSuffix ? activity.getPageContext().getPageActivity().getString(AppResources.ResString.chosen_pb_original_bar, forum.forum_name) : forum.forum_name;
            highlightKeyword(holder.nameView, forumName);
            holder.avatarView.setTag(forum.avatar);
            holder.memberCountView.setText(activity.getPageContext().getString(AppResources.ResString.attention) + " " + formatCount(forum.member_num));
            holder.threadCountView.setText(activity.getPageContext().getString(AppResources.ResString.text_post) + " " + formatCount(forum.thread_num));

            // Because showBarSuffix is true, the else branch always runs and the slogan view stays
            // visible even when the slogan is empty.
            if (!showBarSuffix && TextUtils.isEmpty(forum.slogan)) {
                holder.sloganView.setVisibility(View.GONE);
            } else {
                holder.sloganView.setVisibility(View.VISIBLE);
                holder.sloganView.setText(forum.slogan);
            }

            // The badge shows only when is_offical is exactly 1; any other value hides it.
            if (forum.is_offical == 1) {
                holder.officialIcon.setVisibility(View.VISIBLE);
                SkinManager.setBackgroundResource(holder.officialIcon, AppResources.ResDrawable.icon_search_official);
            } else {
                holder.officialIcon.setVisibility(View.GONE);
            }

            // Skin type 1 counts as night mode, and onModeChanged then restyles the whole row for
            // that mode.
            activity.getLayoutMode().setNightMode(currentSkinType == 1);
            activity.getLayoutMode().onModeChanged(view);
        }

        return view;
    }

    /**
     * Counts of 100000 or more are divided by 10000 with integer division and followed by the unit
     * string, so 123456 shows as 12 plus the unit. A count of 99999 shows as 99999.
     */
    public String formatCount(int count) {
        return count >= 100000 ?
                (String.valueOf(count / 10000) + activity.getPageContext().getString(
                        AppResources.ResString.member_count_unit)) : String.valueOf(count);
    }

    /**
     * When the text or keyword is empty, the text is set without any highlighting.
     */
    public void highlightKeyword(TextView textView, String text) {
        if (textView == null) {
            return;
        }
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(keyword)) {
            textView.setText(text);
            return;
        }

        // Matching ignores case, but the span offsets come from the lower-cased copy and the
        // keyword's length. They line up with the original text only when lower-casing keeps the
        // length unchanged.
        String lowerCaseContent = text.toLowerCase();
        String lowerCaseKeyword = keyword.toLowerCase();

        if (!lowerCaseContent.contains(lowerCaseKeyword)) {
            textView.setText(text);
            return;
        }

        // Only the first occurrence is coloured: for text "Java Bar" and keyword "a", indexOf
        // gives 1 and the span covers index 1 to 2.
        int start = lowerCaseContent.indexOf(lowerCaseKeyword);
        final ForegroundColorSpan span = new ForegroundColorSpan(SkinManager.getColor(AppResources.ColorRes.cp_cont_h));
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        builder.setSpan(span, start, start + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        textView.setText(builder);
    }

    private class ForumViewHolder {
        TextView nameView;
        TextView memberCountView;
        TextView threadCountView;
        TextView sloganView;
        View officialIcon;
        BarImageView avatarView;
    }

}
