package com.baidu.tieba.launcherGuide.guide;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.tieba.R;

/** One page of the guide for each text it is given. */
class GuidePagerAdapter extends FragmentPagerAdapter {
    private String[] pages = new String[0];

    GuidePagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    void setPages(String[] pages) {
        this.pages = pages;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.pages.length;
    }

    @Override
    public Fragment getItem(int position) {
        Bundle args = new Bundle();
        args.putString(Page.TEXT, this.pages[position]);
        Page page = new Page();
        page.setArguments(args);
        return page;
    }

    /** A guide page: the picture and its text. */
    public static class Page extends Fragment {
        static final String TEXT = "text";

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.guide_page, container, false);
            ((TextView) view.findViewById(R.id.guide_page_text)).setText(getArguments().getString(TEXT));
            return view;
        }
    }
}
