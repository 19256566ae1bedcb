/*
 * Builds and maintains a titled two-column grid of hot-topic cells inside an inflated layout.
 * createView must run first, because every other method uses the views it looks up. addTopicItem
 * then appends cells in position order, starting a new TableRow at each even position, and a null
 * item becomes the "more" cell. clear empties and hides the grid, and show restyles it for the
 * current skin and makes it visible. onChangeSkinType walks every cell and reapplies colours, and
 * it rebuilds icons from the tag stored on each icon view.
 */
package com.baidu.tieba.mainentrance;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.baidu.adp.lib.util.StringUtils;
import com.baidu.tbadk.TbPageContext;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.util.SkinManager;
import com.baidu.tieba.AppResources;

public class HotTopicView {

    private TbPageContext<?> pageContext;

    private TextView titleView;

    private View rootView;
    private View titleDivider;
    private TableLayout topicTable;

    public HotTopicView(TbPageContext<?> pageContext) {
        this.pageContext = pageContext;
    }

    public View createView() {
        rootView = LayoutInflater.from(pageContext.getPageActivity()).inflate(
                AppResources.ResLayout.search_topic, null);

        titleDivider = rootView.findViewById(AppResources.ResId.titleTopDivider);
        titleDivider.setVisibility(View.VISIBLE);

        topicTable = (TableLayout) rootView.findViewById(AppResources.ResId.search_topic_layout);

        titleView = (TextView) rootView.findViewById(AppResources.ResId.square_search_fourm_header_text);

        titleView.setText(pageContext.getResources().getString(AppResources.ResString.hot_topic_title));

        return rootView;
    }

    /**
     * Does nothing before createView has run; a null or empty string restores the default hot
     * topic title.
     */
    public void setTitleText(String aString){
        if(titleView != null){
            if(!StringUtils.isNull(aString)){
                titleView.setText(aString);
            }else{
                titleView.setText(pageContext.getResources().getString(AppResources.ResString.hot_topic_title));
            }
        }
    }

    /**
     * All rows are removed, so the next round of addTopicItem calls should start again from
     * position 0.
     */
    public void clear() {
        topicTable.removeAllViews();
        rootView.setVisibility(View.GONE);
        topicTable.setVisibility(View.GONE);
        titleView.setVisibility(View.GONE);
    }

    /**
     * onChangeSkinType treats the last cell of the last row as the "more" entry, so the null item
     * should be added after all topics.
     */
    public View addTopicItem(HotTopicData hotTopicData, int position) {
        LinearLayout topicItemLayout = (LinearLayout) LayoutInflater.from(pageContext.getPageActivity()).inflate(AppResources.ResLayout.search_topic_item, null);
        TextView textView = (TextView) topicItemLayout.findViewById(AppResources.ResId.text_search_topic_item_text);
        ImageView imageView = (ImageView) topicItemLayout.findViewById(AppResources.ResId.image_search_topic_item);
        if (hotTopicData != null) {
            int tag = hotTopicData.getTag();
            imageView.setVisibility(View.VISIBLE);
            // The tag is kept on the icon view so onChangeSkinType can redraw the same icon after
            // a skin change.
            imageView.setTag(tag);
            setTopicIcon(imageView, tag, TbadkCoreApplication.getInst().getSkinType());
            // Names longer than 8 characters are shortened by truncateTopicName.
            String name = truncateTopicName(hotTopicData.getName(), 8);
            textView.setText(name);
            topicItemLayout.setTag(hotTopicData);
        } else {
            textView.setText(AppResources.ResString.hot_forum_title_more);
            textView.setTextColor(SkinManager.getColor(AppResources.ColorRes.cp_link_tip_a));
            imageView.setVisibility(View.GONE);
        }
        addToGrid(topicItemLayout, position, topicTable, 2);
        return topicItemLayout;
    }

    /**
     * Tags 1, 2 and 3 select the new, hot and recommend icons, and any other tag hides the view.
     * The old drawable is cleared first so no previous icon remains.
     */
    private void setTopicIcon(ImageView imageView, int icon, int skinType) {
        if (imageView != null) {
            imageView.setImageDrawable(null);
            switch (icon) {
                case 1:
                    SkinManager.setImageResource(imageView, AppResources.ResDrawable.icon_topic_new, skinType);
                    break;
                case 2:
                    SkinManager.setImageResource(imageView, AppResources.ResDrawable.icon_topic_hot, skinType);

                    break;
                case 3:
                    SkinManager.setImageResource(imageView, AppResources.ResDrawable.icon_topic_recommend, skinType);
                    break;
                default:
                    imageView.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * A null or empty name becomes "", and a name of exactly 8 characters is kept as it is. A
     * 10-character name with length 8 keeps its first 7 characters followed by the ellipsis
     * resource.
     */
    private String truncateTopicName(String name, int length) {
        if (StringUtils.isNull(name)) {
            name = "";
        } else if (name.length() > length) {
            name = name.substring(0, length - 1) + pageContext.getString(AppResources.ResString.ellipsis);
        }

        return name;
    }

    /**
     * The index decides where a cell goes: index % column == 0 opens a new row. With 2 columns,
     * positions 0, 2 and 4 open rows while 1 and 3 join the last row. An index that should join a
     * row is not added at all while the table has no rows.
     */
    private void addToGrid(View view, int index, TableLayout layout, int column) {
        TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(pageContext.getResources().getDimensionPixelSize(AppResources.ResDimen.ds360), ViewGroup.LayoutParams.WRAP_CONTENT);
        if (index % column == 0) {
            TableRow row = new TableRow(pageContext.getPageActivity());
            row.addView(view, layoutParams);
            layout.addView(row);
        } else {
            if (layout.getChildCount() != 0) {
                TableRow row = (TableRow) layout.getChildAt(layout.getChildCount() - 1);
                row.addView(view, layoutParams);
            }
        }
    }

    @SuppressLint("ResourceAsColor")
    public void onChangeSkinType(int skinType) {
        pageContext.getLayoutMode().onModeChanged(rootView);
        int rowCount = topicTable.getChildCount();
        for (int i = 0; i < rowCount; i++) {
            TableRow row = (TableRow) topicTable.getChildAt(i);
            int colCount = row.getChildCount();
            for (int j = 0; j < colCount; j++) {
                LinearLayout col = (LinearLayout) row.getChildAt(j);
                if (col.getChildCount() != 0) {
                    TextView textView = (TextView) col.getChildAt(0);
                    ImageView imageView = (ImageView) col.getChildAt(1);
                    // the last cell holds the "more" entry
                    if (i == rowCount - 1 && j == colCount - 1) {
                        textView.setTextColor(SkinManager.getColor(AppResources.ColorRes.cp_link_tip_a));
                    } else {
                        // A cell with no stored tag falls back to 0, which hides its icon.
                        setTopicIcon(imageView, imageView.getTag() != null ? ((Integer) imageView.getTag()) : 0, skinType);
                        SkinManager.setViewTextColor(textView, AppResources.ColorRes.cp_cont_b, 1, skinType);
                    }
                    SkinManager.setBackgroundResource(textView, AppResources.ResDrawable.square_search_item_bg, skinType);
                }
            }
        }
    }

    public void setDividerVisible(boolean visible) {
        titleDivider.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Restyles before making the grid visible, so cells added while it was hidden pick up the
     * current skin.
     */
    public void show(){
        onChangeSkinType(TbadkCoreApplication.getInst().getSkinType());
        rootView.setVisibility(View.VISIBLE);
        topicTable.setVisibility(View.VISIBLE);
        titleView.setVisibility(View.VISIBLE);
    }
}
