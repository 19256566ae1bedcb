/*
 * Builds a deal summary card that shows a photo, title, shipping fee, item count and total cost.
 * Each constructor runs init, which inflates the card layout into this view and caches the five
 * child views. setData then fills those views from a DealInfoIMData, sending every price through
 * formatPrice. The total line gets a color span on its price part only.
 */
package com.baidu.tieba.im.chat.ecomm;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.tbadk.core.data.DealInfoIMData;
import com.baidu.tbadk.core.util.UtilHelper;
import com.baidu.tbadk.core.util.SkinHelper;
import com.baidu.tbadk.core.util.NumberHelper;
import com.baidu.tbadk.widget.TbImageView;
import com.baidu.tieba.R;

import java.util.Locale;

public class EcommCardView extends LinearLayout {
    private TbImageView photo;
    private TextView description;
    private TextView shipFee;
    private TextView count;
    private TextView totalCost;

    public EcommCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public EcommCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EcommCardView(Context context) {
        super(context);
        init();
    }

    private void init() {
        // With attachToRoot set to true, the layout's children are added to this LinearLayout. The
        // returned view is therefore this view, and the findViewById calls below search the new
        // children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.msg_ecomm_card, this, true);
        photo = (TbImageView) view.findViewById(R.id.card_photo);
        description = (TextView) view.findViewById(R.id.card_description);
        shipFee = (TextView) view.findViewById(R.id.card_shipfee);
        count = (TextView) view.findViewById(R.id.card_count);
        totalCost = (TextView) view.findViewById(R.id.card_totalcost);
    }

    public void setData(DealInfoIMData data) {
        photo.loadImage(data.url, 10, false);
        description.setText(data.title);
        shipFee.setText(getResources().getString(R.string.ecomm_card_shipfee, formatPrice(data.shipFee)));
        // The count gets a plain "X " prefix, so a count of 3 shows as "X 3".
        count.setText("X " + data.count);

        // The currency sign is added here, outside the resource string, so that the whole price
        // string, sign included, is what gets passed to setSpan as the part to color.
        String priceText = "\u00a5" + formatPrice(data.totalCost);
        String totalText = getResources().getString(R.string.ecomm_card_totalcost, priceText);
        SpannableString spannable = new SpannableString(totalText);
        UtilHelper.setSpan(spannable, totalText, priceText,
                new ForegroundColorSpan(SkinHelper.getColor(R.color.cp_cont_f)));
        totalCost.setText(spannable);
    }

    // Negative prices show as zero; very large ones use the compact number format.
    private String formatPrice(float price) {
        if (price < 0) {
            price = 0;
        }
        // With the 9999999 limit, 12.5 becomes "12.50", using the default locale's decimal
        // separator. 9999999 itself still uses two decimals. 10000000 is first cast to long, which
        // drops any fraction, and then goes to the compact formatter.
        return price > 9999999.0F ? NumberHelper.formatLargeNumber((long) price) : String.format(Locale.getDefault(), "%.2f", price);
    }

}
