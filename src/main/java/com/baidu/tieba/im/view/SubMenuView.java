/*
 * A floating pop-up menu that lists SubMenuItemData names in a ListView. The menu is sized to its
 * longest label and placed horizontally over an anchor view. showItems records which of several
 * menus this is, measures the width, and swaps in a new ListView. showAt then sets a left margin
 * from the anchor and plays the up animation. Taps on item rows reach the ItemClickListener
 * together with the stored menu index. The inner adapter interleaves the items with thin divider
 * rows that ignore taps.
 */
package com.baidu.tieba.im.view;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.tieba.AppResources;
import com.baidu.tieba.im.data.SubMenuItemData;
import com.baidu.tieba.im.util.DimenUtil;

import java.util.ArrayList;
import java.util.List;

public class SubMenuView extends RelativeLayout {
    private ItemClickListener itemClickListener;
    /**
     * Replaced each time createListView runs, so the click handler always reads from the adapter
     * of the list currently shown.
     */
    private MenuAdapter menuAdapter;
    private int padding;
    private int minWidth = 0;
    private int mMaxWidth = 0;
    private Context mContext = null;
    /**
     * Width last computed by showItems. showAt uses it to centre or right-align the menu, and it
     * stays 0 until showItems has run.
     */
    private int mWidth = 0;
    /**
     * Position of this menu among count menus. It is passed back on item clicks, and the last
     * position triggers right alignment in showAt.
     */
    private int index = 0;
    private int count = 0;

    public interface ItemClickListener {
        void onMenuItemClick(int index, SubMenuItemData item);
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public SubMenuView(Context context) {
        super(context);
        this.mContext = context;
        // An empty, wrap-content list is attached until showItems supplies real data.
        addView(createListView(new ArrayList(), -2));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2);
        // 80 is Gravity.BOTTOM. These are FrameLayout params, matching the cast in showAt, so the
        // menu is meant to sit inside a FrameLayout.
        params.gravity = 80;
        params.bottomMargin = DimenUtil.getDimens(this.mContext, AppResources.ResDimen.ds14);
        setLayoutParams(params);
        setBackgroundResource(AppResources.ResDrawable.bg_bottombar_meun_float);
        this.padding = DimenUtil.getDimens(this.mContext, AppResources.ResDimen.ds36);
        this.minWidth = DimenUtil.getDimens(this.mContext, AppResources.ResDimen.ds200);
        this.mMaxWidth = DimenUtil.getDimens(this.mContext, AppResources.ResDimen.ds504);
    }

    private ListView createListView(List<SubMenuItemData> data, int width) {
        ListView listView = new ListView(this.mContext);
        listView.setLayoutParams(new RelativeLayout.LayoutParams(width, -2));
        listView.setCacheColorHint(this.mContext.getResources().getColor(android.R.color.transparent));
        listView.setDivider(null);
        listView.setDividerHeight(0);
        this.menuAdapter = new MenuAdapter(this.mContext, data);
        listView.setAdapter(this.menuAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // getItem returns null for divider rows, so the instanceof check makes divider
                // taps do nothing.
                Object item = SubMenuView.this.menuAdapter.getItem(position);
                if (item instanceof SubMenuItemData) {
                    SubMenuItemData data2 = (SubMenuItemData) item;
                    if (SubMenuView.this.itemClickListener != null) {
                        SubMenuView.this.itemClickListener.onMenuItemClick(SubMenuView.this.index, data2);
                    }
                }
            }
        });
        return listView;
    }

    /**
     * A null list leaves the current menu, index and count unchanged. size is the total number of
     * menus and is compared with index to spot the last one.
     */
    public void showItems(int size, int index, List<SubMenuItemData> data) {
        if (data != null) {
            this.count = size;
            this.index = index;
            this.mWidth = measureMaxWidth(data);
            // The old ListView is discarded and a new one is built at the measured width instead
            // of updating the existing adapter.
            removeAllViews();
            addView(createListView(data, this.mWidth));
        }
    }

    /**
     * Measures every name at the ds32 text size and keeps the widest. It then adds padding on both
     * sides and clamps the result between minWidth and mMaxWidth. For example, with padding 36, a
     * widest label of 100, minWidth 200 and max 504: 72 + 100 = 172, which is raised to 200. An
     * empty list measures 0, giving at least minWidth.
     */
    private int measureMaxWidth(List<SubMenuItemData> data) {
        // Flag value 1 is Paint.ANTI_ALIAS_FLAG.
        Paint paint = new Paint(1);
        paint.setColor(this.mContext.getResources().getColor(android.R.color.white));
        paint.setTextSize(DimenUtil.getDimens(this.mContext, AppResources.ResDimen.ds32));
        float textWidth = 0.0f;
        for (int i = 0; i < data.size(); i++) {
            float width = paint.measureText(data.get(i).getName());
            if (width > textWidth) {
                textWidth = width;
            }
        }
        return (int) Math.min(Math.max(this.padding * 2 + textWidth, this.minWidth), this.mMaxWidth);
    }

    /**
     * Does nothing when no layout params are set. By default the menu is centred over the anchor.
     * For example, an anchor at screen x 300 with width 200 and a menu 240 wide gives 300 + 100 -
     * 120 = 280.
     */
    public void showAt(View schemeView) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        if (params != null) {
            int[] location = new int[2];
            schemeView.getLocationOnScreen(location);
            int margin = 0;
            if (location != null && location.length == 2) {
                margin = (location[0] + (schemeView.getWidth() / 2)) - (this.mWidth / 2);
            }
            // the last menu is right-aligned with its anchor so it stays on screen
            if (this.index == this.count - 1) {
                // The right edge sits ds20 inside the anchor's right edge. For example, with
                // anchor x 300, width 200, ds20 = 20 and menu 240, the margin is 500 - 20 - 240 =
                // 240.
                margin = (location[0] + schemeView.getWidth()) - DimenUtil.getDimens(this.mContext, AppResources.ResDimen.ds20) - this.mWidth;
            }
            // A margin of zero or less, which happens when the menu is wider than the space before
            // its target position, falls back to ds20. Only the left side is clamped this way.
            if (margin <= 0) {
                margin = DimenUtil.getDimens(this.mContext, AppResources.ResDimen.ds20);
            }
            // The anchor's on-screen x is used directly as a margin inside the parent frame.
            params.leftMargin = margin;
            setLayoutParams(params);
            setVisibility(View.VISIBLE);
            playAnimation(true);
        }
    }

    public void hideWithAnimation() {
        setVisibility(View.GONE);
        playAnimation(false);
    }

    public void hideImmediately() {
        setVisibility(View.GONE);
    }

    /**
     * true plays sub_menu_up for showing, and false plays sub_menu_down for hiding.
     */
    public void playAnimation(boolean up) {
        if (up) {
            startAnimation(AnimationUtils.loadAnimation(this.mContext, AppResources.ResAnim.sub_menu_up));
        } else {
            startAnimation(AnimationUtils.loadAnimation(this.mContext, AppResources.ResAnim.sub_menu_down));
        }
    }

    private static class MenuAdapter extends BaseAdapter {
        private Context mContext;
        private List<SubMenuItemData> items = null;

        public MenuAdapter(Context context, List<SubMenuItemData> data) {
            this.mContext = context;
            this.items = data;
        }

        // items sit at even positions, dividers between them at odd positions
        @Override
        public int getCount() {
            // For example, 3 items give 5 rows: item, divider, item, divider, item. A null or
            // empty list gives 0 rows.
            return this.items == null || this.items.isEmpty() ? 0 : (this.items.size() * 2) - 1;
        }

        @Override
        public Object getItem(int position) {
            // Divider rows map to -1, and any id outside the list also returns null.
            int id = (int) getItemId(position);
            if (this.items == null || id < 0 || id >= this.items.size()) {
                return null;
            }
            return this.items.get(id);
        }

        @Override
        public long getItemId(int position) {
            // Odd rows are dividers with id -1. Even rows halve to the item index, so row 4 maps
            // to item 2.
            if (position % 2 == 1) {
                return -1L;
            }
            return position / 2;
        }

        /**
         * Type 0 is an item row and type 1 a divider. With getViewTypeCount at 2, the list
         * recycles views only within their own type.
         */
        @Override
        public int getItemViewType(int position) {
            long id = getItemId(position);
            if (id == -1) {
                return 1;
            }
            return 0;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int type = getItemViewType(position);
            // Views are built only when there is nothing to recycle. Because types are kept apart,
            // a recycled view always matches the kind of its row.
            if (convertView == null) {
                ViewHolder holder = new ViewHolder();
                if (type == 0) {
                    TextView textView = new TextView(this.mContext);
                    convertView = textView;
                    textView.setLayoutParams(new AbsListView.LayoutParams(-1, DimenUtil.getDimens(this.mContext, AppResources.ResDimen.ds96)));
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtil.getDimens(this.mContext, AppResources.ResDimen.ds32));
                    textView.setTextColor(this.mContext.getResources().getColor(AppResources.ColorRes.cp_cont_b));
                    textView.setGravity(Gravity.CENTER);
                    textView.setBackgroundResource(AppResources.ResDrawable.official_bar_menu_text_bg);
                    textView.setSingleLine();
                    textView.setEllipsize(TextUtils.TruncateAt.END);
                    holder.nameView = textView;
                } else if (type == 1) {
                    LinearLayout layout = new LinearLayout(this.mContext);
                    convertView = layout;
                    layout.setLayoutParams(new AbsListView.LayoutParams(-1, DimenUtil.getDimens(this.mContext, AppResources.ResDimen.ds1)));
                    ImageView imageView = new ImageView(this.mContext);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -1);
                    params.setMargins(DimenUtil.getDimens(this.mContext, AppResources.ResDimen.ds30), 0, DimenUtil.getDimens(this.mContext, AppResources.ResDimen.ds30), 0);
                    imageView.setLayoutParams(params);
                    imageView.setBackgroundColor(this.mContext.getResources().getColor(AppResources.ColorRes.cp_bg_line_b));
                    layout.addView(imageView);
                }
                // Every new view gets a holder, but only item rows fill in nameView.
                convertView.setTag(holder);
            }
            ViewHolder holder2 = (ViewHolder) convertView.getTag();
            if (type == 0) {
                // Even positions below getCount always map to a real item, so data is not null
                // here.
                SubMenuItemData data = (SubMenuItemData) getItem(position);
                String name = data.getName();
                holder2.nameView.setText(name);
            }
            return convertView;
        }

        class ViewHolder {
            TextView nameView;

            ViewHolder() {
            }
        }
    }
}
