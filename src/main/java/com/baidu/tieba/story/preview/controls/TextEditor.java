/*
 * Drives the text-sticker editor on the preview screen. The font button, a click on a text sticker
 * in edit mode, or a long press on any text sticker opens the edit panel with the soft keyboard. A
 * global layout listener compares the visible window bottom with the tallest root height seen.
 * When it decides the keyboard has closed, commitText renders the edit wrapper to a bitmap and
 * adds a sticker or replaces one. creatingNew and selectedSticker record which sticker the current
 * edit targets, and destory removes the listener.
 */
package com.baidu.tieba.story.preview.controls;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.baidu.adp.lib.util.DisplayUtils;
import com.baidu.adp.lib.util.StringUtils;
import com.baidu.tbadk.TbPageContext;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.util.StatisticItem;
import com.baidu.tbadk.core.util.TiebaStatic;
import com.baidu.tieba.story.preview.PreviewViews;
import com.baidu.tieba.story.preview.sticker.geometry.BitmapUtil;
import com.baidu.tieba.story.preview.sticker.view.ColorPickerView;
import com.baidu.tieba.story.preview.sticker.view.StickerImageView;
import com.baidu.tieba.story.preview.sticker.view.StickerLayout;

public class TextEditor implements View.OnClickListener {
    private TbPageContext mPageContext;
    private PreviewViews views;
    private StickerImageView selectedSticker;
    /**
     * True while the panel is creating a new sticker. False while it edits selectedSticker, which
     * stays hidden until commitText shows it again or removes it.
     */
    private boolean creatingNew = true;
    private ViewGroup rootView;
    /**
     * Tallest root height seen, used as the full height when computing the keyboard height.
     */
    private int mScreenHeight = 0;
    /**
     * The last visible bottom handled, so layout passes with an unchanged frame are skipped.
     */
    private int lastVisibleBottom = 0;
    private int callFrom;
    private long mForumId;
    private int threadType;

    public TextEditor(TbPageContext pageContext, PreviewViews views, int callFrom, long forumId, int threadType) {
        mPageContext = pageContext;
        this.views = views;
        this.callFrom = callFrom;
        this.mForumId = forumId;
        this.threadType = threadType;

        rootView = views.rootView;
        bindListeners();
    }

    private void bindListeners() {
        views.editTextContainer.setOnClickListener(this);
        views.fontSettingButton.setOnClickListener(this);
        views.fontEditDone.setOnClickListener(this);
        // Recolors the cursor and text as the color is picked; commitText reads the tag color back
        // from the picker.
        views.fontColorSelect.setColorPickerListener(new ColorPickerView.OnColorPickListener() {
            @Override
            public void onColorPick(Integer color) {
                views.setCursorColor(color);
                views.fontEditText.requestFocus();
                views.fontEditText.setTextColor(color);
            }
        });
        views.stickerLayout.setStickerClickListener(new StickerLayout.OnStickerClickListener() {
            @Override
            public void onStickerClick(StickerImageView sticker) {
                if (sticker != null) {
                    if (sticker.isEditMode()) {
                        editSticker(sticker);
                    }
                }
            }

            @Override
            public void onStickerLongClick(StickerImageView sticker) {
                editSticker(sticker);
            }
        });
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
    }

    /**
     * Only stickers tagged with StickerTextTag open the editor. The sticker is hidden rather than
     * removed, so a commit can show it again with a new bitmap, or remove it if the text was
     * cleared.
     */
    private void editSticker(StickerImageView sticker) {
        if (sticker != null && sticker.getTag() instanceof StickerTextTag) {
            creatingNew = false;
            selectedSticker = sticker;
            selectedSticker.setVisibility(View.GONE);
            StickerTextTag tag = (StickerTextTag) sticker.getTag();
            views.fontEditText.setText(tag.text);
            views.fontColorSelect.setCurrentColor(tag.mTextColor);
            views.fontEditText.setTextColor(tag.mTextColor);
            views.setCursorColor(tag.mTextColor);
            views.fontEditText.setCursorVisible(true);
            if (tag.text != null) {
                views.fontEditText.setSelection(tag.text.length());
            }
            views.fontEditText.requestFocus();
            views.editToolsContainer.setVisibility(View.GONE);
            views.editTextContainer.setVisibility(View.VISIBLE);
            DisplayUtils.showSoftKeyboard(mPageContext.getPageActivity(), views.fontEditText);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == views.fontSettingButton) {
            // Refreshes the stickers, then sets creatingNew and clears selectedSticker so the
            // commit adds a new sticker. The cursor is placed after any text already in the field.
            views.stickerLayout.refreshStickers();
            creatingNew = true;
            selectedSticker = null;
            views.editToolsContainer.setVisibility(View.GONE);
            views.editTextContainer.setVisibility(View.VISIBLE);
            if (views.fontEditText.getText() != null && views.fontEditText.getText().toString() != null) {
                views.fontEditText.setSelection(views.fontEditText.getText().toString().length());
            }
            views.fontEditText.setCursorVisible(true);
            views.fontEditText.requestFocus();
            DisplayUtils.showSoftKeyboard(mPageContext.getPageActivity(), views.fontEditText);
            // thread_type is logged as 57 when threadType is 0 and as 58 for any other value.
            TiebaStatic.log(new StatisticItem("c12365")
                    .addIntParam("obj_locate", callFrom)
                    .addLongParam("fid", mForumId)
                    .addIntParam("thread_type", threadType == 0 ? 57 : 58));
        } else if (v == views.fontEditDone) {
            // Done and taps on the container only hide the keyboard; the commit happens when the
            // layout listener sees the keyboard close.
            DisplayUtils.hideSoftKeyboard(mPageContext.getPageActivity(), views.fontEditText);
        } else if (v == views.editTextContainer) {
            DisplayUtils.hideSoftKeyboard(mPageContext.getPageActivity(), views.fontEditText);
        }
    }

    /**
     * Runs on every layout change judged as keyboard-hidden, and returns at once when the panel is
     * not open.
     */
    private void commitText() {
        if (views.editToolsContainer.getVisibility() == View.VISIBLE &&
                views.editTextContainer.getVisibility() == View.GONE) {
            return;
        }
        // Empty text cancels the edit: a sticker opened for editing is removed, no new sticker is
        // added, and the panel closes.
        if (views.fontEditText.getText() == null || StringUtils.isNull(views.fontEditText.getText().toString())) {
            if (!creatingNew && selectedSticker != null) {
                views.stickerLayout.removeView(selectedSticker);
                selectedSticker = null;
            }
            views.fontEditText.setText("");
            views.editToolsContainer.setVisibility(View.VISIBLE);
            views.editTextContainer.setVisibility(View.GONE);
            return;
        }
        // Focus, cursor and scroll are reset before the capture, so the bitmap shows the text from
        // its origin without a cursor.
        views.fontEditText.clearFocus();
        views.fontEditText.setCursorVisible(false);
        views.fontEditText.scrollTo(0, 0);

        Bitmap bitmap = BitmapUtil.viewToBitmap(views.editTextWrapper);

        // Adds a sticker for new text, or shows the hidden sticker again with the new bitmap.
        // Either way, a fresh tag replaces the old one.
        if (creatingNew) {
            selectedSticker = views.stickerLayout.addSticker(bitmap);
        } else {
            selectedSticker.setVisibility(View.VISIBLE);
            selectedSticker.replaceBitmap(bitmap);
        }
        StickerTextTag textTag = new StickerTextTag();
        textTag.text = views.fontEditText.getText().toString();
        textTag.mTextColor = views.fontColorSelect.getCurrentColor();
        selectedSticker.setTag(textTag);

        views.fontEditText.setText("");
        views.editToolsContainer.setVisibility(View.VISIBLE);
        views.editTextContainer.setVisibility(View.GONE);

        TiebaStatic.log(new StatisticItem("c12366")
                .addIntParam("obj_locate", callFrom)
                .addLongParam("fid", mForumId)
                .addIntParam("thread_type", threadType == 0 ? 57 : 58));
    }

    /**
     * Bottom of the window's visible display frame, which moves up when the keyboard covers part
     * of the window.
     */
    private int getVisibleBottom() {
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        return r.bottom;
    }

    private void onKeyboardVisibilityChanged(boolean visible) {
        if (visible) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) views.editTextContainer.getLayoutParams();
            // Lifts the edit panel by the stored keyboard height, and reassigns the params only
            // when the margin differs.
            if (lp.bottomMargin != TbadkCoreApplication.getInst().getKeyboardHeight()) {
                lp.bottomMargin = TbadkCoreApplication.getInst().getKeyboardHeight();
                views.editTextContainer.setLayoutParams(lp);
            }
        }else{
            commitText();
        }
    }

    /**
     * Detaches the listener added in bindListeners, so keyboard changes no longer reach
     * commitText.
     */
    public void destory() {
        rootView.getViewTreeObserver().removeGlobalOnLayoutListener(globalLayoutListener);
        globalLayoutListener = null;
    }

    ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            if (rootView != null) {
                int h = rootView.getHeight();
                if (h > mScreenHeight) {
                    mScreenHeight = h;
                }
                int visibleBottom = getVisibleBottom();
                if (visibleBottom != lastVisibleBottom) {
                    // Example: a tallest height of 1920 and a visible bottom of 1100 give 820.
                    // That counts as the keyboard showing if isKeyboardHeightCanSet accepts it and
                    // 820 is below 1280, two thirds of 1920. Any other result is handled as the
                    // keyboard hidden.
                    int keyboardHeight = mScreenHeight - visibleBottom;
                    if (TbadkCoreApplication.getInst().isKeyboardHeightCanSet(keyboardHeight)
                            && keyboardHeight < mScreenHeight * 2 / 3) {
                        if (TbadkCoreApplication.getInst().getKeyboardHeight() != keyboardHeight) {
                            TbadkCoreApplication.getInst().setKeyboardHeight(keyboardHeight);
                        }
                        onKeyboardVisibilityChanged(true);
                    } else {
                        onKeyboardVisibilityChanged(false);
                    }
                    lastVisibleBottom = visibleBottom;
                }
            }
        }
    };

    /**
     * Stored as the sticker's tag so editSticker can restore its text and color.
     */
    private class StickerTextTag{
        private String text;
        private int mTextColor;
    }
}
