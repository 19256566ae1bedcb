/*
 * Shows one fixed layout and nothing more: onCreateView inflates it with attachToRoot false, so
 * the fragment manager attaches the returned view to the container itself.
 */
package com.baidu.tieba.togetherhiMain.enterForum;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.tieba.R;

/**
 * The page of the togetherhi tab of the enter-forum page.
 */
public class ThEnterForumFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.enter_forum_togetherhi, container, false);
    }
}
