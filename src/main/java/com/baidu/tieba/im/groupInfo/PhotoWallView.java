/*
 * Shows up to eight photo thumbnails in two rows of four and reports taps and long presses to
 * listeners. setData rebuilds both rows from the given list, reusing cached image views. For
 * managers it also appends an add cell and shows a hint. createLayoutParams sizes each cell from
 * the screen width and its place in the row. setIsManager must be called before setData, since the
 * manager flag is read only while cells are built, while the click listeners are looked up at tap
 * time and can be set whenever.
 */
package com.baidu.tieba.im.groupInfo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.adp.lib.util.DisplayUtils;
import com.baidu.tbadk.BaseActivity;
import com.baidu.tbadk.TbadkApplication;
import com.baidu.tbadk.core.util.SkinManager;
import com.baidu.tbadk.coreExtra.data.PhotoUrlData;
import com.baidu.tbadk.widget.TbImageView;
import com.baidu.tieba.AppResources;

import java.util.ArrayList;
import java.util.List;

public class PhotoWallView extends FrameLayout {
    private Context mContext;
    private boolean isManager;
    private LinearLayout hintLayout;
    private TextView hintText;
    /**
     * Photo cells cached by slot, created on first use and reused by later setData calls instead
     * of being recreated.
     */
    private TbImageView[] imageViews = new TbImageView[8];
    private LinearLayout container = null;
    private LinearLayout firstLine = null;
    private LinearLayout secondLine = null;
    /**
     * Captured once in init and never refreshed here, so cell sizes follow the width at
     * construction time.
     */
    private int mScreenWidth = 0;
    /**
     * Copy of the last list applied, compared with the next list so unchanged photos skip the
     * rebuild.
     */
    private List<PhotoUrlData> photoList;
    /**
     * Both listeners are read when a cell is tapped, not when it is built, so replacing them needs
     * no new setData call.
     */
    PhotoClickListener photoClickListener;
    PhotoLongClickListener photoLongClickListener;

    public PhotoWallView(Context context) {
        super(context);
        init(context);
    }

    public PhotoWallView(Context context, AttributeSet attributeset) {
        super(context, attributeset);
        init(context);
    }

    public PhotoWallView(Context context, AttributeSet attributeset, int i) {
        super(context, attributeset, i);
        init(context);
    }

    private void init(Context context) {
        this.mContext = context;
        addView(LayoutInflater.from(context).inflate(AppResources.ResLayout.photo_wall_view, null));
        this.container = (LinearLayout) findViewById(AppResources.ResId.photo_wall_container);
        this.firstLine = (LinearLayout) findViewById(AppResources.ResId.first_line);
        this.secondLine = (LinearLayout) findViewById(AppResources.ResId.second_line);
        // The second row stays hidden until setData fills more than 4 cells.
        this.secondLine.setVisibility(View.GONE);
        this.hintLayout = (LinearLayout) findViewById(AppResources.ResId.lay_hint_text);
        this.hintText = (TextView) findViewById(AppResources.ResId.hint_text);
        this.mScreenWidth = DisplayUtils.getScreenWidth(this.mContext);
    }

    /**
     * Photo cells fill slots 0 to 7 in order, then, for managers with fewer than eight photos, an
     * add cell takes the next slot. A null or empty list gives no photo cells, so a manager sees
     * only the add cell in slot 0 and the add-photo hint.
     */
    public void setData(List<PhotoUrlData> list) {
        boolean flag;
        // The early return below needs both lists non-empty and the same size, with every position
        // holding non-null entries whose pic ids match; any difference falls through to a full
        // rebuild.
        if (this.photoList != null && list != null) {
            if (this.photoList.size() == list.size() && list.size() != 0 && this.photoList.size() != 0) {
                int i = this.photoList.size();
                flag = false;
                // flag ends true only if no index breaks the loop: ids [a,b] against [a,b] give
                // true, while [a,b] against [a,c] breaks at index 1 with false.
                for (int j = 0; j < i; j++) {
                    if (this.photoList.get(j) == null || list.get(j) == null || !this.photoList.get(j).getPicId().equals(list.get(j).getPicId())) {
                        flag = false;
                        break;
                    }
                    flag = true;
                }

            } else {
                flag = false;
            }
            if (flag) {
                return;
            }
            if (this.photoList == null) {
                this.photoList = new ArrayList();
            }
            // Entries are copied into this view's own list, so later structural changes to the
            // caller's list do not alter it.
            this.photoList.clear();
            for (PhotoUrlData photourldata : list) {
                this.photoList.add(photourldata);
            }

        }
        // Both rows are emptied first because the cached cells are added again below, and Android
        // refuses to add a view that still has a parent.
        this.firstLine.removeAllViews();
        this.secondLine.removeAllViews();
        // One parameter object per slot kind is shared by every cell of that kind in both rows.
        android.widget.LinearLayout.LayoutParams layoutparams = createLayoutParams(0);
        android.widget.LinearLayout.LayoutParams layoutparams1 = createLayoutParams(1);
        android.widget.LinearLayout.LayoutParams layoutparams2 = createLayoutParams(2);
        if (list != null && list.size() > 0) {
            TbImageView tbimageview;
            int k = list.size();
            // Entries past the eighth are ignored, matching the size of imageViews.
            for (int l = 0; l < k && l < 8; l++) {
                tbimageview = this.imageViews[l];
                if (tbimageview == null) {
                    tbimageview = new TbImageView(this.mContext);
                    this.imageViews[l] = tbimageview;
                }
                tbimageview.setScaleType(android.widget.ImageView.ScaleType.CENTER_CROP);
                tbimageview.setDefaultResource(AppResources.ResDrawable.transparent_bg);
                tbimageview.setDefaultErrorResource(AppResources.ResDrawable.img_default_100);
                final PhotoUrlData photourldata1 = list.get(l);
                // A null entry still takes its slot with the placeholder, but gets no image load
                // and no new listeners.
                if (photourldata1 != null) {
                    loadImage(tbimageview, photourldata1.getSmallurl());
                    // A final copy is needed because anonymous classes can only use effectively
                    // final locals; each listener thus reports its own slot.
                    final int index = l;
                    tbimageview.setOnClickListener(new android.view.View.OnClickListener() {
                        public void onClick(View view2) {
                            if (PhotoWallView.this.photoClickListener != null) {
                                PhotoWallView.this.photoClickListener.onPhotoClick(view2, 1, photourldata1, index);
                            }
                        }

                    });
                    // Long press is wired only for managers, which is why setIsManager must come
                    // first.
                    if (this.isManager) {
                        tbimageview.setOnLongClickListener(new android.view.View.OnLongClickListener() {
                            public boolean onLongClick(View view2) {
                                if (PhotoWallView.this.photoLongClickListener != null) {
                                    PhotoWallView.this.photoLongClickListener.onPhotoLongClick(view2, photourldata1, index);
                                }
                                // Returning true consumes the long press, so the click listener
                                // does not also fire for it.
                                return true;
                            }

                        });
                    }
                }
                // Slots 0 to 3 go in the first row and 4 to 7 in the second. A row's first slot (0
                // or 4) gets leading-cell parameters and its last slot (3 or 7) trailing-cell
                // ones; for example, index 5 lands in the second row as a middle cell.
                if (l < 4) {
                    if (l == 0) {
                        this.firstLine.addView(tbimageview, layoutparams1);
                    } else if (l == 3) {
                        this.firstLine.addView(tbimageview, layoutparams2);
                    } else {
                        this.firstLine.addView(tbimageview, layoutparams);
                    }
                } else if (l == 4) {
                    this.secondLine.addView(tbimageview, layoutparams1);
                } else if (l == 7) {
                    this.secondLine.addView(tbimageview, layoutparams2);
                } else {
                    this.secondLine.addView(tbimageview, layoutparams);
                }
            }

        }
        // j is the new list's full size, nulls and entries past eight included, and drives both
        // the hint text and whether the add cell appears.
        int j;
        if (list == null || list.size() == 0) {
            j = 0;
        } else {
            j = list.size();
        }
        // Managers get the add-photo text for an empty list and the modify text otherwise; for
        // others the hint keeps its layout visibility.
        if (this.isManager) {
            this.hintLayout.setVisibility(View.VISIBLE);
            if (j == 0) {
                this.hintText.setText(this.mContext.getString(AppResources.ResString.group_info_photo_add));
            } else {
                this.hintText.setText(this.mContext.getString(AppResources.ResString.group_info_photo_modify));
            }
        }
        // The add cell is built fresh each call and not cached. It takes slot j, right after the
        // last photo; with eight or more photos no slot is free, so it is left out.
        if (j < 8 && this.isManager) {
            TbImageView tbimageview1 = new TbImageView(this.mContext);
            if (TbadkApplication.getInst().getSkinType() == 1) {
                tbimageview1.setBackgroundColor(this.mContext.getResources().getColor(AppResources.ColorRes.cp_bg_line_b_1));
            } else {
                tbimageview1.setBackgroundColor(this.mContext.getResources().getColor(AppResources.ColorRes.cp_bg_line_c));
            }
            tbimageview1.setScaleType(android.widget.ImageView.ScaleType.CENTER);
            SkinManager.setImageResource(tbimageview1, AppResources.ResDrawable.icon_group_album_add);
            // Reports type 2 with null data and its own slot, for example 3 when three photos are
            // shown.
            final int index = j;
            tbimageview1.setOnClickListener(new android.view.View.OnClickListener() {
                public void onClick(View view2) {
                    if (PhotoWallView.this.photoClickListener != null) {
                        PhotoWallView.this.photoClickListener.onPhotoClick(view2, 2, null, index);
                    }
                }

            });
            tbimageview1.setOnLongClickListener(null);
            if (j < 4) {
                if (j == 0) {
                    this.firstLine.addView(tbimageview1, layoutparams1);
                } else if (j == 3) {
                    this.firstLine.addView(tbimageview1, layoutparams2);
                } else {
                    this.firstLine.addView(tbimageview1, layoutparams);
                }
            } else if (j == 4) {
                this.secondLine.addView(tbimageview1, layoutparams1);
            } else if (j == 7) {
                this.secondLine.addView(tbimageview1, layoutparams2);
            } else {
                this.secondLine.addView(tbimageview1, layoutparams);
            }
        }
        // The first row gets a ds8 bottom margin and the second row is shown only when both rows
        // hold more than four cells together. For example, four photos plus an add cell make five,
        // which shows the second row.
        android.widget.LinearLayout.LayoutParams layoutparams3 = (android.widget.LinearLayout.LayoutParams) this.firstLine.getLayoutParams();
        if (this.firstLine.getChildCount() + this.secondLine.getChildCount() > 4) {
            layoutparams3.bottomMargin = this.mContext.getResources().getDimensionPixelSize(AppResources.ResDimen.ds8);
            this.firstLine.setLayoutParams(layoutparams3);
            this.secondLine.setVisibility(View.VISIBLE);
            return;
        } else {
            layoutparams3.bottomMargin = 0;
            this.firstLine.setLayoutParams(layoutparams3);
            return;
        }
    }

    private void loadImage(TbImageView tbimageview, String s) {
        tbimageview.startLoad(s, 10, false);
    }

    // position: 0 = middle cell, 1 = first cell of a line, 2 = last cell of a line
    private android.widget.LinearLayout.LayoutParams createLayoutParams(int i) {
        // ds54 is taken off the screen width before splitting it into four square cells. A 1080 px
        // screen with ds54 at 54 px gives (1080 - 54) / 4 = 256 px per side, the fraction dropped
        // by integer division.
        int j = DisplayUtils.getDimens(this.mContext, AppResources.ResDimen.ds54);
        int k = (this.mScreenWidth - j) / 4;
        android.widget.LinearLayout.LayoutParams layoutparams;
        // With no width left, the cell falls back to zero width and weight 1, sharing the row
        // equally, and wraps its height.
        if (this.mScreenWidth - j <= 0) {
            layoutparams = new android.widget.LinearLayout.LayoutParams(0, -2);
            layoutparams.weight = 1.0F;
        } else {
            layoutparams = new android.widget.LinearLayout.LayoutParams(k, k);
        }
        int l = this.mContext.getResources().getDimensionPixelSize(AppResources.ResDimen.ds10);
        int i1 = this.mContext.getResources().getDimensionPixelSize(AppResources.ResDimen.ds12);
        // Any other position keeps the constructor's zero margins.
        if (i == 0) {
            layoutparams.leftMargin = l;
            layoutparams.rightMargin = 0;
        } else if (i == 1) {
            layoutparams.leftMargin = i1;
            layoutparams.rightMargin = 0;
        } else if (i == 2) {
            layoutparams.leftMargin = l;
            layoutparams.rightMargin = i1;
        }
        return layoutparams;
    }

    /**
     * Clears background and image of each cached photo cell; the add cell is not held in
     * imageViews and is not touched.
     */
    public void onDestory() {
        for (int i = 0; i < 8; i++) {
            TbImageView tbimageview = this.imageViews[i];
            if (tbimageview != null) {
                tbimageview.setBackgroundDrawable(null);
                tbimageview.setImageDrawable(null);
            }
        }

    }

    public void setPhotoClickListener(PhotoClickListener photoclicklistener) {
        this.photoClickListener = photoclicklistener;
    }

    public void setPhotoLongClickListener(PhotoLongClickListener photolongclicklistener) {
        this.photoLongClickListener = photolongclicklistener;
    }

    public void setIsManager(boolean flag) {
        this.isManager = flag;
    }

    public void applySkin(int i, BaseActivity baseactivity) {
        baseactivity.getLayoutMode().onModeChanged(this.container);
    }

}
