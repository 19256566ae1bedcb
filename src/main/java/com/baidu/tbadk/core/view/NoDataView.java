/*
 * An empty-state view that stacks an image above a centred line of text. Its child views and
 * constructor are package-private, so NoDataViewFactory in the same package creates it and fills
 * the children directly. The text colour follows the skin through onChangeSkinType.
 */
package com.baidu.tbadk.core.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.tbadk.TbPageContext;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.util.SkinManager;
import com.baidu.tieba.R;

/**
 * What a list shows when it has nothing: a picture over a line of text. Made by
 * NoDataViewFactory.
 */
public class NoDataView extends LinearLayout {
    /**
     * Package-private so the factory can set the image resource and layout params without setters.
     */
    final ImageView image;
    final TextView text;

    /**
     * Package-private, so only code in this package, such as the factory, can create one.
     */
    NoDataView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        this.image = new ImageView(context);
        this.text = new TextView(context);
        this.text.setGravity(Gravity.CENTER);
        addView(this.image, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(this.text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** Shows the option's text (its string, else its string resource); null leaves the text as it is. */
    public void setTextOption(NoDataViewFactory.TextOption option) {
        if (option != null) {
            // A string takes precedence over a resource, and resource id 0 counts as none, so an
            // option with neither leaves the text unchanged.
            if (option.text != null) {
                this.text.setText(option.text);
            } else if (option.textResId != 0) {
                this.text.setText(option.textResId);
            }
        }
    }

    public void onChangeSkinType(TbPageContext<?> pageContext, int skinType) {
        // Only the text is recoloured; the image looks the same in every skin.
        SkinManager.setViewTextColor(this.text, R.color.cp_cont_d, 1, skinType);
    }

    /** Draws the view in the current skin. */
    public void applyCurrentSkin(TbPageContext<?> pageContext) {
        // Reads the current skin type from the application, so callers need not pass one.
        onChangeSkinType(pageContext, TbadkCoreApplication.getInst().getSkinType());
    }

    /** The page stopped; the view holds nothing to let go of. */
    public void onActivityStop() {
    }
}
