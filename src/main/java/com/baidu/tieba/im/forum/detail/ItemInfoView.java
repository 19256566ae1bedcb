/*
 * Shows the forum's brief on the detail page. It builds a single text from the slogan, then the
 * content entries, where type 2 entries become inline emotion images. A placeholder string is
 * shown when both are missing.
 */
package com.baidu.tieba.im.forum.detail;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.tbadk.core.util.BitmapHelper;
import com.baidu.tbadk.core.util.SkinResourceUtil;
import com.baidu.tbadk.core.util.StringHelper;
import com.baidu.tbadk.editortools.emotiontool.EmotionTool;
import com.baidu.tieba.R;

import java.util.List;

import tbclient.PbContent;
import tbclient.RecommendForumInfo;

public class ItemInfoView extends LinearLayout {
    private TextView briefContent;

    public ItemInfoView(Context context) {
        super(context);
        init(context);
    }

    public ItemInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void init(Context context) {
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.forum_detail_info, this, true);
        setVisibility(View.GONE);
        // The view starts hidden and setData makes it visible.
        this.briefContent = (TextView) findViewById(R.id.info_brief_content);
    }

    public void setData(RecommendForumInfo info) {
        // The placeholder is used only when the content list is null or empty and the slogan is
        // also empty. Either one alone is enough to build the brief.
        if ((info == null || info.content == null || info.content.size() <= 0) && (info == null || StringHelper.isEmpty(info.slogan))) {
            this.briefContent.setText(getResources().getString(R.string.forum_detail_info_no_brief));
        } else {
            this.briefContent.setText(buildBriefContent(info.content, info.slogan));
        }
        // Every call to setData makes the view visible, including when the placeholder is shown.
        setVisibility(View.VISIBLE);
    }

    private SpannableStringBuilder buildBriefContent(List<PbContent> info, String slogan) {
        EmotionTool emotionTool = new EmotionTool();
        // The slogan, or an empty string, always forms the first line, so content starts after the
        // newline.
        SpannableStringBuilder spannableContent = new SpannableStringBuilder((slogan == null ? "" : slogan) + "\n");
        int contentLen = info == null ? 0 : info.size();
        for (int i = 0; i < contentLen; i++) {
            PbContent content = info.get(i);
            if (content != null) {
                // Type 2 entries name an emotion that is resolved to a bitmap. All other types are
                // appended as plain text.
                if (content.type.intValue() == 2) {
                    Bitmap emotionBmp = BitmapHelper.loadBitmap(emotionTool.resolveEmotion(content.text));
                    // When the emotion bitmap cannot be loaded, the entry is dropped with no
                    // fallback text.
                    if (emotionBmp != null) {
                        BitmapDrawable emotionBd = new BitmapDrawable(emotionBmp);
                        emotionBd.setBounds(0, 0, emotionBmp.getWidth(), emotionBmp.getHeight());
                        ImageSpan emotion = new ImageSpan(emotionBd, 0);
                        // A placeholder character is appended and the image is drawn over it.
                        // With "abc\n" (length 4) the span covers the new index 4.
                        int index = spannableContent.length();
                        spannableContent.append(" ");
                        spannableContent.setSpan(emotion, index, index + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                } else {
                    spannableContent.append(content.text);
                }
            }
        }
        return spannableContent;
    }

    public void onSkinChanged(ForumDetailActivity activity, int skinType) {
        // The brief text color is set directly, because applyMode below covers only the layout's
        // mode-aware attributes.
        SkinResourceUtil.setViewTextColor(this.briefContent, R.color.forum_detail_brief_txt_color, 1);
        activity.getLayoutMode().setNightMode(skinType == 1);
        activity.getLayoutMode().applyMode(this);
    }
}
