package com.baidu.tbadk.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.baidu.adp.lib.pool.ObjectPool;
import com.baidu.tbadk.data.IconData;
import com.baidu.tbadk.widget.TbImageView;

import java.util.List;

/**
 * A row of the small icons (badges) a user shows next to their name. Its picture views come from
 * the pool of the page when the page is an IconViewProvider, so the rows of a list share them.
 */
public class UserIconBox extends LinearLayout {
    private ObjectPool<TbImageView> pool;

    /** A page that lends its badge picture views to the boxes it shows. */
    public interface IconViewProvider {
        ListView getListView();

        ObjectPool<TbImageView> getUserIconCreator();
    }

    public UserIconBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        if (context instanceof IconViewProvider) {
            this.pool = ((IconViewProvider) context).getUserIconCreator();
        }
        if (this.pool == null) {
            // Used when the page lends no pool, so this box's views are not shared with other
            // rows.
            this.pool = createIconPool(context, 8);
        }
    }

    public static ObjectPool<TbImageView> createIconPool(Context context, int size) {
        return new ObjectPool<>(() -> new TbImageView(context), size);
    }

    /**
     * Shows at most max icons of the given size, each with the margin after it; none hides the
     * row. The last flag asks for the icons' click-through, which these icons do not have.
     */
    public void loadIcon(List<IconData> icons, int max, int width, int height, int margin, boolean clickable) {
        // Backwards, so indexes stay valid while removing. Every child must be a TbImageView from
        // the pool, or the cast fails.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            this.pool.returnObject((TbImageView) getChildAt(i));
            removeViewAt(i);
        }
        // Old views go back to the pool first, so they can be borrowed again right below.
        if (icons == null || icons.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // Example: 5 icons with max 3 show 3. Each has the margin after it, the last one too. A
        // max of 0 or less shows none but leaves the row visible.
        for (int i = 0; i < icons.size() && i < max; i++) {
            TbImageView icon = this.pool.borrowObject();
            LayoutParams params = new LayoutParams(width, height);
            params.rightMargin = margin;
            addView(icon, params);
            icon.startLoad(icons.get(i).getIcon(), 21, false);
        }
    }

    public void loadIcons(List<IconData> icons, int max, int width, int height, int margin) {
        loadIcon(icons, max, width, height, margin, false);
    }
}
