/*
 * Form input for item types 6, 7 and 8: a row that opens an option list, a date picker or a
 * 24-hour time picker. The chosen value is stored in resultValue and shown in valueText, and
 * isValid only checks that a value exists. The year, month, day, hour and minute fields seed each
 * dialog and are updated from it, so reopening a picker starts at the last choice. bindData must
 * succeed before taps do anything, since mType stays -1 otherwise. Every dialog re-styles the
 * frame on dismissal according to validity.
 */
package com.baidu.tieba.recapp.lego.view.form;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.baidu.tieba.AppResources;
import com.baidu.tieba.recapp.lego.model.FormCard;

import java.util.Calendar;
import java.util.regex.Pattern;

public class PickerFormItemView extends FormItemBaseView implements DatePickerDialog.OnDateSetListener, DialogInterface.OnClickListener, View.OnClickListener, TimePicker.OnTimeChangedListener {
    private TextView valueText = null;
    private ImageView arrowImage = null;
    private int mType = -1;
    private int year = 0;
    private int month = 0;
    private int dayOfMonth = 0;
    private int minute = 0;
    private int hour = 0;
    private String[] options = null;
    private String mContent = "";
    private String resultValue = "";
    /**
     * Copies the tapped option into the result; i is the list index into options.
     */
    private DialogInterface.OnClickListener optionClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            PickerFormItemView.this.resultValue = PickerFormItemView.this.options[i];
            PickerFormItemView.this.valueText.setText(PickerFormItemView.this.resultValue);
        }
    };

    public PickerFormItemView(Context context) {
        super(context);
        init();
    }

    private void init() {
        initTextView();
        initArrowView();
        setOnClickListener(this);
        setFrameStyle(this, DrawableType.ORDINARY_FRAME);
    }

    private void initTextView() {
        this.valueText = new TextView(this.mContext);
        this.valueText.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.mainFontSize);
        this.valueText.setTextColor(this.fontColor);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
        // 15 and 9 are RelativeLayout.CENTER_VERTICAL and ALIGN_PARENT_LEFT, placing the value at
        // the row's left edge.
        layoutParams.addRule(15);
        layoutParams.addRule(9);
        addView(this.valueText, layoutParams);
    }

    private void initArrowView() {
        Drawable drawable = this.resources.getDrawable(AppResources.DrawableRes.form_picker_arrow);
        this.arrowImage = new ImageView(this.mContext);
        this.arrowImage.setBackgroundDrawable(drawable);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
        // 11 and 15 are ALIGN_PARENT_RIGHT and CENTER_VERTICAL, pinning the arrow to the right
        // edge.
        layoutParams.addRule(11);
        layoutParams.addRule(15);
        addView(this.arrowImage, layoutParams);
    }

    @Override
    public boolean bindData(FormCard.FormItemInfo itemInfo) {
        if (!super.bindData(itemInfo)) {
            return false;
        }
        // The cast assumes that items of these types carry PickerItemInfo.
        FormCard.PickerItemInfo pickerInfo = (FormCard.PickerItemInfo) itemInfo;
        this.mType = pickerInfo.type;
        // The item's content is shown as placeholder text until a value is picked, and serves as
        // the option list's title.
        this.mContent = pickerInfo.content;
        this.valueText.setText(this.mContent);
        this.valueText.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.mainFontSize);
        ((ViewGroup.MarginLayoutParams) this.valueText.getLayoutParams()).leftMargin = this.size20;
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) this.arrowImage.getLayoutParams();
        marginLayoutParams.width = this.size20;
        marginLayoutParams.rightMargin = this.size20;
        switch (this.mType) {
            case 6:
                // An option list with no options fails binding.
                if (pickerInfo.options == null || pickerInfo.options.length <= 0) {
                    return false;
                }
                this.options = pickerInfo.options;
                break;
            case 7:
                // Date pickers open on the current date until the user picks one.
                Calendar calendar = Calendar.getInstance();
                this.year = calendar.get(Calendar.YEAR);
                this.month = calendar.get(Calendar.MONTH);
                this.dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
                break;
            case 8:
                Calendar calendar2 = Calendar.getInstance();
                this.hour = calendar2.get(Calendar.HOUR_OF_DAY);
                this.minute = calendar2.get(Calendar.MINUTE);
                break;
            // Any type other than 6 to 8 clears the stored date and time and fails binding, so
            // taps do nothing.
            default:
                this.year = 0;
                this.month = 0;
                this.dayOfMonth = 0;
                this.hour = 0;
                this.minute = 0;
                return false;
        }
        return true;
    }

    @Override
    protected int getItemHeight() {
        return this.size80;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int i, int i2, int i3) {
        // Values come from the picker rather than the callback arguments. The month is 0-based, so
        // it is shifted by one, and no zero padding is added: month index 2, day 5 gives
        // "...-3-5".
        this.year = datePicker.getYear();
        this.month = datePicker.getMonth();
        this.dayOfMonth = datePicker.getDayOfMonth();
        StringBuilder sb = new StringBuilder();
        sb.append(this.year).append("-").append(this.month + 1).append("-").append(this.dayOfMonth);
        this.resultValue = sb.toString();
        this.valueText.setText(this.resultValue);
    }

    @Override
    public void onTimeChanged(TimePicker timePicker, int i, int i2) {
        // Keeps the stored time in step with the wheel, because the positive button formats these
        // fields. Cancelling still leaves them changed, so the next opening starts at the scrolled
        // time.
        this.hour = i;
        this.minute = i2;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // -1 is DialogInterface.BUTTON_POSITIVE. The value is taken from the stored hour and
        // minute, which follow the picker.
        if (i == -1) {
            this.resultValue = formatTime(this.hour, this.minute);
            this.valueText.setText(this.resultValue);
        }
    }

    @Override
    public void onClick(View view) {
        switch (this.mType) {
            case 6:
                if (this.options != null && this.options.length > 0) {
                    AlertDialog show = new AlertDialog.Builder(this.mContext).setTitle(this.mContent).setItems(this.options, this.optionClickListener).show();
                    bindDismissListener(show);
                    return;
                }
                return;
            case 7:
                DatePickerDialog datePickerDialog = new DatePickerDialog(this.mContext, this, this.year, this.month, this.dayOfMonth);
                // 393216 is ViewGroup.FOCUS_BLOCK_DESCENDANTS, so the picker's inner fields do not
                // take focus or bring up a keyboard.
                datePickerDialog.getDatePicker().setDescendantFocusability(393216);
                datePickerDialog.show();
                bindDismissListener(datePickerDialog);
                return;
            case 8:
                TimePicker timePicker = new TimePicker(this.mContext);
                timePicker.setCurrentHour(Integer.valueOf(this.hour));
                timePicker.setCurrentMinute(Integer.valueOf(this.minute));
                timePicker.setDescendantFocusability(393216);
                timePicker.setOnTimeChangedListener(this);
                timePicker.setIs24HourView(true);
                // Both buttons route to onClick(DialogInterface, int), which acts only on the
                // positive one.
                AlertDialog show2 = new AlertDialog.Builder(this.mContext).setView(timePicker).setPositiveButton(AppResources.StringRes.dialog_ok, this).setNegativeButton(AppResources.StringRes.dialog_cancel, this).show();
                bindDismissListener(show2);
                return;
            default:
                return;
        }
    }

    /**
     * Runs on every dismissal, whether a value was picked or not, so a row closed without a value
     * shows the error frame right away.
     */
    private void bindDismissListener(Dialog dialog) {
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (!PickerFormItemView.this.isValid()) {
                    PickerFormItemView.this.setFrameStyle(PickerFormItemView.this, DrawableType.ERROR_FRAME);
                } else {
                    PickerFormItemView.this.setFrameStyle(PickerFormItemView.this, DrawableType.ORDINARY_FRAME);
                }
            }
        });
    }

    @Override
    public boolean isValid() {
        return !TextUtils.isEmpty(this.resultValue);
    }

    @Override
    public String getResult() {
        return this.resultValue;
    }

    /**
     * Clears only the result, which makes isValid false; the shown text is not changed here.
     */
    @Override
    protected void reset() {
        this.resultValue = "";
    }

    // Stores the time and formats it as HH:mm, zero-padding single digits
    private String formatTime(int i, int i2) {
        // For example 9 and 5 give "09:05", and 14 and 30 stay "14:30"; the pattern "\d" matches
        // exactly one digit.
        this.hour = i;
        this.minute = i2;
        String num = Integer.toString(this.minute);
        String num2 = Integer.toString(this.hour);
        if (Pattern.matches("\\d", num2)) {
            num2 = "0" + num2;
        }
        if (Pattern.matches("\\d", num)) {
            num = "0" + num;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(num2).append(":").append(num);
        return sb.toString();
    }
}
