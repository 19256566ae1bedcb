/*
 * Inflates the story preview layout and holds references to its buttons, sticker layer,
 * background, video view and text-editing widgets, so the activity and controllers share one set
 * of views. The constructor looks up every view, sets the text field and its cursor to white, and
 * then applies the current skin. setCursorColor tints the EditText cursor by reading private
 * TextView fields through reflection. onChangeSkinType reapplies the skin-dependent drawables and
 * colors.
 */
package com.baidu.tieba.story.preview;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.adp.lib.util.BdLog;
import com.baidu.tbadk.TbPageContext;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.util.SkinManager;
import com.baidu.tbadk.widget.TbImageView;
import com.baidu.tieba.R;
import com.baidu.tieba.story.preview.sticker.view.ColorPickerView;
import com.baidu.tieba.story.preview.sticker.view.StickerLayout;

import java.lang.reflect.Field;

public class PreviewViews {
    /**
     * Inflated with no parent; the activity attaches it through setContentView.
     */
    public final FrameLayout rootView;

    public final ImageView closeButton;
    public final ImageView voiceButton;
    public final ImageView fontSettingButton;
    public final TextView saveButton;
    public final TextView stickersButton;
    public final TextView postButton;
    public final StickerLayout stickerLayout;
    public final TbImageView backgroundView;

    public final FrameLayout editToolsContainer;
    public final FrameLayout editTextContainer;
    public final FrameLayout editTextWrapper;
    public final EditText fontEditText;
    public final TextView fontEditDone;
    public final ColorPickerView fontColorSelect;

    public final PreviewVideoView videoView;
    /**
     * Starts at 3, so the constructor's call applies resources for any other skin type. If the
     * app's skin type is also 3, that call skips every skin setting.
     */
    private int mSkinType = 3;

    public PreviewViews(TbPageContext pageContext) {
        LayoutInflater inflater = LayoutInflater.from(pageContext.getPageActivity());
        rootView = (FrameLayout) inflater.inflate(R.layout.story_preview_activity, null);

        closeButton = (ImageView) rootView.findViewById(R.id.navigation_bar_close);
        voiceButton = (ImageView) rootView.findViewById(R.id.voice_button);
        fontSettingButton = (ImageView) rootView.findViewById(R.id.font_setting_button);
        saveButton = (TextView) rootView.findViewById(R.id.save_button);
        stickersButton = (TextView) rootView.findViewById(R.id.stickers_button);
        postButton = (TextView) rootView.findViewById(R.id.post_button);
        videoView = (PreviewVideoView) rootView.findViewById(R.id.video_view);
        stickerLayout = (StickerLayout) rootView.findViewById(R.id.stickers_container);
        backgroundView = (TbImageView) rootView.findViewById(R.id.background_view);
        backgroundView.setAutoChangeStyle(false);
        editToolsContainer = (FrameLayout) rootView.findViewById(R.id.edit_tools_container);
        editTextContainer = (FrameLayout) rootView.findViewById(R.id.edit_text_container);
        editTextWrapper = (FrameLayout) rootView.findViewById(R.id.edit_text_wrapper);
        fontEditText = (EditText) rootView.findViewById(R.id.font_edit_text);
        // Must run after fontEditText is assigned, since setCursorColor reads that field.
        setCursorColor(Color.WHITE);
        fontEditText.setTextColor(Color.WHITE);
        fontEditDone = (TextView) rootView.findViewById(R.id.font_edit_done);
        fontColorSelect = (ColorPickerView) rootView.findViewById(R.id.font_color_select);
        onChangeSkinType(TbadkCoreApplication.getInst().getSkinType());
    }

    /**
     * Reads the cursor drawable resource id and the editor's cursor drawable array from private
     * fields. If the first drawable is missing, it creates one from that id. It tints the drawable
     * with SRC_IN, so only the cursor's shape takes the given color, and writes the array back.
     * Any exception, such as a field that does not exist on the running platform, is only logged.
     */
    public void setCursorColor(int color) {
        try {
            Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
            f.setAccessible(true);
            int mCursorDrawableRes = f.getInt(fontEditText);

            Field editorField = TextView.class.getDeclaredField("mEditor");
            editorField.setAccessible(true);
            Object editor = editorField.get(fontEditText);
            Field drawableField = editor.getClass().getDeclaredField("mCursorDrawable");
            drawableField.setAccessible(true);
            Drawable[] drawables = (Drawable[]) drawableField.get(editor);
            // An empty array is replaced by a one-slot array, so index 0 below is always valid.
            // The new array reaches the editor only through the set call at the end.
            if (drawables.length == 0) {
                drawables = new Drawable[1];
            }
            if (drawables[0] == null) {
                drawables[0] = fontEditText.getContext().getResources().getDrawable(mCursorDrawableRes);
            }
            drawables[0].setColorFilter(color, PorterDuff.Mode.SRC_IN);

            drawableField.set(editor, drawables);
        } catch (Exception e) {
            BdLog.e(e.toString());
        }
    }


    /**
     * Reapplies the skin resources only when the type differs from the last one applied, so
     * repeated calls with the same value do nothing.
     */
    public void onChangeSkinType(int newSkin) {
        if (mSkinType != newSkin) {
            mSkinType = newSkin;
            stickerLayout.setRemoveRes(R.drawable.icon_sticker_delete);
            SkinManager.setBackgroundColor(backgroundView, R.color.black_alpha100);
            SkinManager.setImageResource(closeButton, R.drawable.icon_story_close);
            SkinManager.setImageResource(voiceButton, R.drawable.icon_story_noiseon);
            SkinManager.setImageResource(fontSettingButton, R.drawable.icon_story_word);


            // The icon goes in the top slot of the compound drawables, which places it above the
            // button text.
            saveButton.setCompoundDrawablesWithIntrinsicBounds(
                    null, SkinManager.getDrawable(R.drawable.icon_story_save), null, null);
            SkinManager.setViewTextColor(saveButton, R.color.cp_cont_i);

            stickersButton.setCompoundDrawablesWithIntrinsicBounds(
                    null, SkinManager.getDrawable(R.drawable.icon_story_pic), null, null);
            SkinManager.setViewTextColor(stickersButton, R.color.cp_cont_i);

            SkinManager.setViewTextColor(fontEditDone, R.color.cp_cont_i);
        }
    }
}
