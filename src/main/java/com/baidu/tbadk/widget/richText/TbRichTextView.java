package com.baidu.tbadk.widget.richText;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

/** Shows a post's rich text. */
public class TbRichTextView extends TextView {
    /**
     * An inner class, so each strategy sets the spacing of its own view.
     */
    private final LayoutStrategy layoutStrategy = new LayoutStrategy();

    /** Told of the rich text's parts being shown. */
    public interface RichTextListener {
    }

    /** Told of clicks on the rich text's parts. */
    public interface RichTextClickListener {
    }

    /** How the parts are laid out: the text size and spacing of a post. */
    public class LayoutStrategy {
        public void applyDefaultLayout() {
            // No added pixels and a 1.2 multiplier: 20 px lines become 24 px apart.
            setLineSpacing(0, 1.2f);
        }
    }

    public TbRichTextView(Context context) {
        super(context);
    }

    public TbRichTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Parts given as JSON objects with a type and a text. */
    public static TbRichText parseRichText(Context context, JSONArray content, boolean fromCdn) {
        TbRichText richText = new TbRichText();
        // A null array gives an empty rich text rather than null.
        for (int i = 0; content != null && i < content.length(); i++) {
            // Entries that are not JSON objects are skipped.
            JSONObject item = content.optJSONObject(i);
            if (item != null) {
                // A missing type gives 0, a text part. A missing text gives the empty string that
                // optString returns.
                richText.getItems().add(new TbRichTextData(item.optInt("type"), item.optString("text")));
            }
        }
        return richText;
    }

    public LayoutStrategy getLayoutStrategy() {
        return this.layoutStrategy;
    }

    /** A reply in a sub-post list: the same look as a post here. */
    public void setSubPbPost(boolean subPbPost) {
    }

    public void setTextCenter(boolean center) {
        // Centres vertically only. False sets NO_GRAVITY, which drops any gravity set before,
        // including one from the layout.
        setGravity(center ? Gravity.CENTER_VERTICAL : Gravity.NO_GRAVITY);
    }

    /** Pictures are loaded from their own addresses, CDN or not. */
    public void setIsFromCDN(boolean fromCdn) {
    }

    public void setText(TbRichText richText) {
        // Shows only the parts' text, one after another; null shows nothing.
        setText(richText == null ? "" : richText.toString());
        if (richText != null) {
            // Cleared once shown, so the view does not lay the same text out again.
            richText.isChanged = false;
        }
    }
}
