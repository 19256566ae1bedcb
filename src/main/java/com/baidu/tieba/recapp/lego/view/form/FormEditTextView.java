/*
 * A form card's free-text item: one borderless single-line EditText fills the item, bindData sets
 * its hint, text size and keyboard from the item info, and isValid and getResult both read the
 * trimmed text, so what counts as filled is exactly what gets committed.
 */
package com.baidu.tieba.recapp.lego.view.form;

import android.content.Context;
import android.text.InputType;
import android.util.TypedValue;
import android.widget.EditText;

import com.baidu.tieba.recapp.lego.model.FormCard;

/** A text field of a form card: type 3 text, 4 a number, 5 a phone number; valid when filled. */
public class FormEditTextView extends FormItemBaseView {
    private final EditText editText;

    public FormEditTextView(Context context) {
        super(context);
        this.editText = new EditText(context);
        this.editText.setBackground(null);
        this.editText.setSingleLine(true);
        this.editText.setTextColor(this.fontColor);
        addView(this.editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setFrameStyle(this, DrawableType.ORDINARY_FRAME);
    }

    @Override
    public boolean bindData(FormCard.FormItemInfo itemInfo) {
        // The base binding stores the item's tag, which names this value in the commit, and
        // rejects a null item.
        if (!super.bindData(itemInfo)) {
            return false;
        }
        this.editText.setHint(itemInfo.content);
        this.editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.mainFontSize);
        this.editText.setPadding(this.size20, 0, this.size20, 0);
        // Type 4 gets a number keyboard, 5 a phone keyboard, and any other type, 3 included, plain
        // text.
        this.editText.setInputType(itemInfo.type == 4 ? InputType.TYPE_CLASS_NUMBER
                : itemInfo.type == 5 ? InputType.TYPE_CLASS_PHONE : InputType.TYPE_CLASS_TEXT);
        return true;
    }

    @Override
    public boolean isValid() {
        // Trimmed first, so an answer of only spaces is not valid: "   " trims to length 0.
        return this.editText.getText().toString().trim().length() > 0;
    }

    @Override
    public String getResult() {
        return this.editText.getText().toString().trim();
    }

    @Override
    protected void reset() {
        this.editText.setText("");
    }
}
