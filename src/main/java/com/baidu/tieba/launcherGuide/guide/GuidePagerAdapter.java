/*
 * Splits the loaded forums into pages of PAGE_SIZE for the guide's view pager. setForums swaps the
 * array and refreshes the pager. Each Page fragment keeps only its index and, when its view is
 * built, reads its slice from the adapter held by the activity's view pager. A ForumAdapter row
 * shows a forum's name and like button and sends the like through LikeForumModel, marking the row
 * first and turning it back if the like fails.
 */
package com.baidu.tieba.launcherGuide.guide;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.adp.base.LoadDataCallback;
import com.baidu.tbadk.core.util.SkinManager;
import com.baidu.tieba.R;
import com.baidu.tieba.launcherGuide.topRec.TRForumListData;
import com.baidu.tieba.tbadkCore.LikeForumModel;

import java.util.Arrays;
import java.util.List;

/** The guide's pages: the interest forums, ten a page, each with its like button. */
class GuidePagerAdapter extends FragmentPagerAdapter {
    private static final int PAGE_SIZE = 10;
    /**
     * Empty until setForums runs, so the pager has no pages before the load.
     */
    private TRForumListData.TRForum[] forums = new TRForumListData.TRForum[0];

    GuidePagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    void setForums(TRForumListData.TRForum[] forums) {
        this.forums = forums;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Rounds up. 23 forums make (23 + 9) / 10 = 3 pages, 20 forums make 2, and none make 0.
        return (this.forums.length + PAGE_SIZE - 1) / PAGE_SIZE;
    }

    @Override
    public Fragment getItem(int position) {
        Bundle args = new Bundle();
        // Only the page index goes into the arguments, so the fragment carries no forum data of
        // its own and reads it from the adapter when its view is made.
        args.putInt(Page.INDEX, position);
        Page page = new Page();
        page.setArguments(args);
        return page;
    }

    /** A guide page: its forums. */
    public static class Page extends Fragment {
        static final String INDEX = "index";

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // The host must be NewUserGuideActivity and its view pager's adapter this class, or
            // the casts fail.
            NewUserGuideActivity activity = (NewUserGuideActivity) getActivity();
            TRForumListData.TRForum[] all = ((GuidePagerAdapter) activity.getViewPager().getAdapter()).forums;
            // Both ends are clamped to the array length. With 23 forums, page 2 takes forums 20 to
            // 23, and page 5 gets an empty list instead of an exception.
            int from = Math.min(all.length, getArguments().getInt(INDEX) * PAGE_SIZE);
            View view = inflater.inflate(R.layout.guide_page, container, false);
            ((ListView) view.findViewById(R.id.guide_page_list)).setAdapter(
                    new ForumAdapter(activity, Arrays.asList(all).subList(from, Math.min(all.length, from + PAGE_SIZE))));
            return view;
        }
    }

    /** The rows of a page; a like button likes its forum as the top forums screen does. */
    private static class ForumAdapter extends ArrayAdapter<TRForumListData.TRForum> {
        private final NewUserGuideActivity activity;

        ForumAdapter(NewUserGuideActivity activity, List<TRForumListData.TRForum> forums) {
            super(activity, 0, forums);
            this.activity = activity;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused; only a missing one is inflated.
            View row = convertView != null ? convertView
                    : LayoutInflater.from(getContext()).inflate(R.layout.top_rec_item, parent, false);
            TRForumListData.TRForum forum = getItem(position);
            TextView name = row.findViewById(R.id.top_rec_forum_name);
            name.setText(forum.forum_name);
            SkinManager.setViewTextColor(name, R.color.cp_cont_b);
            ImageView like = row.findViewById(R.id.top_rec_like);
            // An is_like of 1 shows the added state, and any other value shows the add button.
            SkinManager.setImageResource(like, forum.is_like == 1 ? R.drawable.btn_add_end : R.drawable.btn_add);
            // The listener is set again on each bind, so a reused row acts for the forum it now
            // shows.
            like.setOnClickListener(v -> like(forum));
            return row;
        }

        /** The row shows the like at once; a refused one turns it back and says so. */
        private void like(TRForumListData.TRForum forum) {
            // Nothing is sent for a forum already marked liked.
            if (forum.is_like == 1) {
                return;
            }
            // The row shows the like before the server answers.
            forum.is_like = 1;
            notifyDataSetChanged();
            LikeForumModel model = new LikeForumModel(this.activity.getPageContext());
            model.setFrom("from_guide");
            model.setLoadDataCallBack(new LoadDataCallback() {
                @Override
                public void onLoaded(Object data) {
                    // A null result counts as failure. The flag goes back to 0, the list redraws
                    // and a toast shows, while any non-null result leaves the row as it is.
                    if (data == null) {
                        forum.is_like = 0;
                        notifyDataSetChanged();
                        ForumAdapter.this.activity.showToast(R.string.top_rec_like_failed);
                    }
                }
            });
            // The forum id is sent as text.
            model.likeForum(forum.forum_name, String.valueOf(forum.forum_id));
        }
    }
}
