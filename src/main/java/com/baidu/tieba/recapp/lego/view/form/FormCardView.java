/*
 * Shows a form card from a FormCard model and sends what the user enters. createRootView must run
 * first, because bindCard uses the views it finds. bindCard sizes the card to the screen width and
 * scales the title and commit views by screenWidth/750. It then builds one item view per supported
 * item type and collects every input into formItems: items first, then the title and the commit
 * view. When the commit button is tapped, commitForm checks every collected item, marks each frame
 * as valid or in error, and posts the tag/value JSON. A successful response swaps the form for the
 * success panel.
 */
package com.baidu.tieba.recapp.lego.view.form;

import android.app.Activity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.adp.base.ResultCallback;
import com.baidu.adp.lib.loader.ResourceCallback;
import com.baidu.adp.lib.loader.ResourceLoader;
import com.baidu.adp.lib.util.DisplayUtils;
import com.baidu.adp.widget.image.ImageData;
import com.baidu.tbadk.TbPageContext;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.view.ToastView;
import com.baidu.tbadk.data.RequestResult;
import com.baidu.tieba.AppResources;
import com.baidu.tieba.AppResources.ColorRes;
import com.baidu.tieba.lego.card.model.BaseLegoCardInfo;
import com.baidu.tieba.lego.card.util.ColorUtils;
import com.baidu.tieba.lego.card.view.BaseLegoCardView;
import com.baidu.tieba.recapp.RecAppManager;
import com.baidu.tieba.recapp.lego.model.FormCard;
import com.baidu.tieba.recapp.request.FormRequest;
import com.baidu.tieba.recapp.request.FormRequestManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FormCardView extends BaseLegoCardView<FormCard> {
    /**
     * Title row from the inflated layout; it is added to formItems after the generated items.
     */
    private TitleFormItemView titleView;
    /**
     * Every input that commitForm checks, in binding order. It is cleared on each rebind, so items
     * from a previous card are never submitted.
     */
    private List<FormItem> formItems = null;
    private LinearLayout itemContainer = null;
    private FormCheckBoxView commitView = null;
    private View mRootView = null;
    /**
     * The card bound last; bindCard skips a card that is the same instance as this one.
     */
    private FormCard formCard = null;
    /**
     * Sent as "item_id" with every submission from this card.
     */
    private String itemId = "";
    private LinearLayout commitSuccessView = null;
    private TextView successTitle = null;
    private TextView successDesc = null;
    private Activity mActivity = null;
    private int mScreenWidth = 0;
    private TbPageContext mTbPageContext = null;
    /**
     * Card height in pixels from the last applyCardSize call; background mode 2 stretches the
     * image to it.
     */
    private int cardHeight = 0;
    /**
     * Multiplier applied to design-size margins and passed to every item view through setScale;
     * 1.0 until a card is bound.
     */
    private float scaleRatio = 1.0f;
    private int selectedIndex = -1;
    private ImageView backgroundImage = null;

    @Override
    protected void updateCardView(FormCard formCard, int i) {
    }

    /**
     * Lets the lego framework bind through the base card type; any other BaseLegoCardInfo subtype
     * fails the cast here.
     */
    public void bindCardInfo(BaseLegoCardInfo baseLegoCardInfo) {
        bindCard((FormCard) baseLegoCardInfo);
    }

    public FormCardView(TbPageContext tbPageContext) {
        super(tbPageContext);
        this.mTbPageContext = tbPageContext;
        this.mActivity = tbPageContext.getPageActivity();
        // Screen width is read once; all card sizing and scaling after this uses this value.
        this.mScreenWidth = DisplayUtils.getScreenWidth(TbadkCoreApplication.getInst());
    }

    /**
     * Inflates the card layout and keeps references to its fixed parts. It also wires the commit
     * button, so bindCard and commitForm depend on this having run.
     */
    protected View createRootView() {
        this.mRootView = LayoutInflater.from(getContext()).inflate(AppResources.LayoutRes.card_form, null);
        this.titleView = (TitleFormItemView) this.mRootView.findViewById(AppResources.IdRes.form_title_view);
        this.backgroundImage = (ImageView) this.mRootView.findViewById(AppResources.IdRes.tb_img_background);
        this.backgroundImage.setEnabled(false);
        this.commitView = (FormCheckBoxView) this.mRootView.findViewById(AppResources.IdRes.form_commit_view);
        this.itemContainer = (LinearLayout) this.mRootView.findViewById(AppResources.IdRes.item_content_view);
        this.commitSuccessView = (LinearLayout) this.mRootView.findViewById(AppResources.IdRes.form_commit_success_view);
        this.successTitle = (TextView) this.mRootView.findViewById(AppResources.IdRes.form_success_title);
        this.successDesc = (TextView) this.mRootView.findViewById(AppResources.IdRes.form_success_desc);
        initListener();
        return this.mRootView;
    }

    private void initListener() {
        if (this.commitView != null) {
            // The click reads formItems, the post URL and itemId at click time, so it always
            // submits the currently bound card.
            this.commitView.getCommitButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FormCardView.this.commitForm(FormCardView.this.formItems, FormCardView.this.commitView.getPostUrl(), FormCardView.this.itemId);
                }
            });
        }
    }

    /**
     * Rebinds only a legal card that differs from the current one. Binding the same instance again
     * is a no-op, which keeps entered values and avoids a second show report.
     */
    public void bindCard(FormCard formCard) {
        if (formCard != null && formCard.mIsLegal && this.formCard != formCard) {
            // Must come before the item views are created so the container and formItems start
            // empty and the success panel is hidden.
            resetContent();
            this.formCard = formCard;
            this.itemId = formCard.getItemId();
            applyCardSize(formCard.mWidth, formCard.mHeight);
            this.titleView.setScale(this.scaleRatio);
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) this.titleView.getLayoutParams();
            if (marginLayoutParams != null) {
                // The design margin is cut to int, then scaled and cut again; for example 90px at
                // scale 1.44 gives 129.
                marginLayoutParams.topMargin = (int) (((int) this.mActivity.getApplicationContext().getResources().getDimension(AppResources.DimenRes.form_size90)) * this.scaleRatio);
            }
            this.commitView.setScale(this.scaleRatio);
            ViewGroup.MarginLayoutParams marginLayoutParams2 = (ViewGroup.MarginLayoutParams) this.commitView.getLayoutParams();
            if (marginLayoutParams2 != null) {
                marginLayoutParams2.bottomMargin = (int) (((int) this.mActivity.getApplicationContext().getResources().getDimension(AppResources.DimenRes.form_size90)) * this.scaleRatio);
            }
            this.titleView.bindData(formCard.titleInfo);
            this.commitView.bindData(formCard.commitInfo);
            // Registers a request for this card's post URL with the shared manager when the card
            // is bound, before any commit.
            FormRequestManager.getInstance().addRequest(new FormRequest(this.commitView.getPostUrl()));
            loadBackground();
            createItemViews();
            updateResultView();
            // Title and commit views join formItems after the generated items, so commitForm
            // checks them too; the title always passes and its result is left out of the JSON.
            addFormItem(this.titleView);
            addFormItem(this.commitView);
            // Commit state lives on the model, so a card that was already submitted reopens on the
            // success panel.
            if (formCard.isCommitSuccess()) {
                showCommitSuccess();
            }
            // mHasShown is kept on the model so the show report goes out once per card, even when
            // the view is rebound.
            if (!formCard.mHasShown) {
                RecAppManager.getInstance().getReporter().reportShow(formCard.getShowExtra(), this.mStatisticTag);
                formCard.mHasShown = true;
            }
        }
    }

    /**
     * Matches the card's aspect ratio at full screen width: a 750x500 card on a 1080px screen gets
     * height 1080*500/750 = 720 and scaleRatio 1.44. The card width i must be non-zero for the
     * integer division.
     */
    private void applyCardSize(int i, int i2) {
        this.cardHeight = (this.mScreenWidth * i2) / i;
        this.mRootView.getLayoutParams().height = this.cardHeight;
        this.mRootView.getLayoutParams().width = this.mScreenWidth;
        // Scale relative to a 750px wide design
        this.scaleRatio = (float) (this.mScreenWidth / 750.0d);
    }

    private void loadBackground() {
        // The default drawable stays in place when there is no image or the load fails; a
        // configured color replaces it only after a successful load.
        this.mRootView.setBackgroundResource(AppResources.DrawableRes.form_defalut_bg_image);
        if (this.formCard.backgroundInfo == null) {
            this.backgroundImage.setVisibility(View.GONE);
        } else if (TextUtils.isEmpty(this.formCard.backgroundInfo.img)) {
            this.backgroundImage.setVisibility(View.GONE);
        } else {
            this.backgroundImage.setVisibility(View.VISIBLE);
            // The load is tied to the page's unique id; the callback may run after this view has
            // been rebound, and it reads formCard when it runs.
            ResourceLoader.getInstance().loadResource(this.formCard.backgroundInfo.img, 10, new ResourceCallback<ImageData>() {
                @Override
                protected void onLoaded(ImageData imageData, String str, int i) {
                    super.onLoaded(imageData, str, i);
                    try {
                        if (imageData == null || imageData.getBitmap() == null) {
                            FormCardView.this.backgroundImage.setVisibility(View.GONE);
                            return;
                        }
                        int height = imageData.getBitmap().getHeight();
                        int width = imageData.getBitmap().getWidth();
                        // A zero-width bitmap skips the sizing, the color and the drawing, and the
                        // image view stays visible.
                        if (width != 0) {
                            // Image height scaled to screen width keeping its aspect ratio: a
                            // 750x1500 bitmap on a 1080px screen gives 2160.
                            int i2 = (height * FormCardView.this.mScreenWidth) / width;
                            // Mode 1 keeps the image's aspect ratio; mode 2 stretches it to the
                            // card's height. Any other mode leaves the layout params as they are.
                            switch (FormCardView.this.formCard.backgroundInfo.mode) {
                                case 1:
                                    FormCardView.this.backgroundImage.getLayoutParams().width = FormCardView.this.mScreenWidth;
                                    FormCardView.this.backgroundImage.getLayoutParams().height = i2;
                                    break;
                                case 2:
                                    FormCardView.this.backgroundImage.getLayoutParams().width = FormCardView.this.mScreenWidth;
                                    FormCardView.this.backgroundImage.getLayoutParams().height = FormCardView.this.cardHeight;
                                    break;
                            }
                            int parseColor = ColorUtils.parseColor(FormCardView.this.formCard.backgroundInfo.color);
                            if (!ColorUtils.isInvalidColor(parseColor)) {
                                FormCardView.this.mRootView.setBackgroundColor(parseColor);
                            }
                            imageData.drawImageTo(FormCardView.this.backgroundImage);
                        }
                    } catch (Exception | OutOfMemoryError e) {
                        // Any failure, including running out of memory while decoding or drawing,
                        // clears and hides the image, so the default background shows.
                        FormCardView.this.backgroundImage.setImageBitmap(null);
                        FormCardView.this.backgroundImage.setVisibility(View.GONE);
                    }
                }
            }, this.mTbPageContext.getUniqueId());
        }
    }

    /**
     * Fills the success panel ahead of time so showCommitSuccess only has to toggle visibility.
     * With no resultInfo the panel texts are left untouched.
     */
    private void updateResultView() {
        FormCard.ResultInfo resultInfo = this.formCard.resultInfo;
        float dimension = this.mContext.getResources().getDimension(AppResources.DimenRes.fontsize48);
        float dimension2 = this.mContext.getResources().getDimension(AppResources.DimenRes.fontsize28);
        int color = this.mContext.getResources().getColor(ColorRes.form_font_color);
        if (resultInfo != null) {
            this.successTitle.setText(resultInfo.title);
            // -1 is the ARGB value 0xFFFFFFFF, opaque white.
            this.successTitle.setTextColor(-1);
            this.successTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimension);
            this.successDesc.setText(resultInfo.desc);
            this.successDesc.setTextColor(color);
            this.successDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimension2);
        }
    }

    /**
     * Maps item types to views: 1 title, 2 checkbox, 3 to 5 text inputs, 6 to 8 pickers. Null
     * entries and other types are skipped, but they still count in size, so a skipped last entry
     * leaves the last created item with a bottom margin.
     */
    private void createItemViews() {
        if (this.formCard.itemList != null && this.formCard.itemList.size() > 0) {
            int size = this.formCard.itemList.size();
            for (int i = 0; i < size; i++) {
                FormCard.FormItemInfo itemInfo = this.formCard.itemList.get(i);
                if (itemInfo != null) {
                    switch (itemInfo.type) {
                        case 1:
                            addItemView(itemInfo, new TitleFormItemView(this.mActivity), i, size);
                            break;
                        case 2:
                            addItemView(itemInfo, new FormCheckBoxView(this.mActivity), i, size);
                            break;
                        case 3:
                        case 4:
                        case 5:
                            addItemView(itemInfo, new FormEditTextView(this.mActivity), i, size);
                            break;
                        case 6:
                        case 7:
                        case 8:
                            addItemView(itemInfo, new PickerFormItemView(this.mActivity), i, size);
                            break;
                    }
                }
            }
        }
    }

    /**
     * Returns the view to its empty, editable form state before a new card is bound, undoing a
     * success panel or a disabled button left by the previous card.
     */
    private void resetContent() {
        this.itemContainer.removeAllViews();
        if (this.formItems != null) {
            this.formItems.clear();
        } else {
            this.formItems = new ArrayList<>();
        }
        this.commitView.setVisibility(View.VISIBLE);
        this.itemContainer.setVisibility(View.VISIBLE);
        this.commitSuccessView.setVisibility(View.GONE);
        this.commitView.setClickable(true);
        this.backgroundImage.setImageBitmap(null);
    }

    /**
     * Scale must be set before bindData and before the layout params are built, because the item's
     * sizes and getItemHeight are read after it.
     */
    private void addItemView(FormCard.FormItemInfo itemInfo, FormItemBaseView formItemBaseView, int i, int i2) {
        formItemBaseView.setScale(this.scaleRatio);
        formItemBaseView.bindData(itemInfo);
        setItemLayoutParams(formItemBaseView, i, i2);
        addFormItem(formItemBaseView);
        this.itemContainer.addView(formItemBaseView);
    }

    /**
     * Full-width items (-1 is MATCH_PARENT) at the item's own height. Every item except the one at
     * index i2 - 1 gets a bottom gap of form_size40 times the scale.
     */
    private void setItemLayoutParams(FormItemBaseView formItemBaseView, int i, int i2) {
        if (formItemBaseView != null) {
            if (i != i2 - 1) {
                int dimension = (int) (((int) this.mActivity.getApplicationContext().getResources().getDimension(AppResources.DimenRes.form_size40)) * this.scaleRatio);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, formItemBaseView.getItemHeight());
                layoutParams.bottomMargin = dimension;
                formItemBaseView.setLayoutParams(layoutParams);
                return;
            }
            formItemBaseView.setLayoutParams(new LinearLayout.LayoutParams(-1, formItemBaseView.getItemHeight()));
        }
    }

    public void addFormItem(FormItem formItem) {
        if (this.formItems == null) {
            this.formItems = new ArrayList<>();
        }
        this.formItems.add(formItem);
    }

    /**
     * Does nothing for a null or empty list. Otherwise it checks every item, posts the answers if
     * all pass, and keeps the button disabled until postForm's callback re-enables it.
     */
    public void commitForm(List<FormItem> list, String str, String str2) {
        boolean z;
        if (list != null && list.size() >= 1) {
            boolean z2 = true;
            Iterator<FormItem> it = list.iterator();
            // z holds the result before the current item and z2 the result after it. The loop does
            // not stop at the first failure, so every invalid item gets an error frame and every
            // valid one is reset to the ordinary frame.
            while (true) {
                z = z2;
                if (!it.hasNext()) {
                    break;
                }
                FormItem next = it.next();
                FormItemBaseView formView = next.getFormView();
                if (formView != null) {
                    if (!next.isValid()) {
                        z2 = false;
                        View frameView = formView.getFrameView();
                        if (frameView != null) {
                            formView.setFrameStyle(frameView, FormItemBaseView.DrawableType.ERROR_FRAME);
                        }
                    } else {
                        z2 = z;
                        View frameView2 = formView.getFrameView();
                        if (frameView2 != null) {
                            formView.setFrameStyle(frameView2, FormItemBaseView.DrawableType.ORDINARY_FRAME);
                        }
                    }
                } else {
                    // Items without a view are ignored both here and when the JSON is built.
                    z2 = z;
                }
            }
            if (z) {
                JSONArray jSONArray = new JSONArray();
                // Collects one {tag, value} object per item view in list order; items whose result
                // buildItemJson drops add nothing.
                for (FormItem formItem : list) {
                    FormItemBaseView formView2 = formItem.getFormView();
                    if (formView2 != null) {
                        JSONObject buildItemJson = buildItemJson(formView2.getTag(), formView2.getResult());
                        if (buildItemJson != null) {
                            jSONArray.put(buildItemJson);
                        }
                    }
                }
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("commit_content", jSONArray.toString());
                hashMap.put("item_id", str2);
                // The URL is sent in the body as well as being the request target.
                hashMap.put("url", str);
                postForm(str, hashMap);
                this.commitView.setClickable(false);
                return;
            }
            // On any invalid item, a toast appears and the button stays usable so the user can
            // correct the marked fields.
            new ToastView().showToast(AppResources.DrawableRes.icon_toast_game_error, AppResources.StringRes.form_commit_error_string);
            this.commitView.setClickable(true);
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the form's space in the layout, so the card keeps its size
     * while the success panel shows.
     */
    private void showCommitSuccess() {
        this.commitView.setVisibility(View.INVISIBLE);
        this.itemContainer.setVisibility(View.INVISIBLE);
        this.commitSuccessView.setVisibility(View.VISIBLE);
    }

    private JSONObject buildItemJson(String str, String str2) {
        // Items whose result is "NEGLIGIBLE" are left out of the submission
        if (TextUtils.equals(str2, "NEGLIGIBLE")) {
            return null;
        }
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("tag", str);
            jSONObject.put("value", str2);
            return jSONObject;
        } catch (JSONException e) {
            e.printStackTrace();
            return jSONObject;
        }
    }

    /**
     * With an empty URL nothing is sent and the button is simply re-enabled.
     */
    private void postForm(String str, HashMap<String, String> hashMap) {
        if (TextUtils.isEmpty(str)) {
            this.commitView.setClickable(true);
        } else {
            FormRequestManager.getInstance().sendRequest(null, str, hashMap, new ResultCallback() {
                @Override
                public void onResult(Object obj) {
                    // The model's commit state is updated only for a RequestResult. A server error
                    // text is shown when present, otherwise a generic failure toast.
                    if (obj instanceof RequestResult) {
                        RequestResult result = (RequestResult) obj;
                        if (!result.success) {
                            if (!TextUtils.isEmpty(result.errorString)) {
                                new ToastView().showTextToast(result.errorString);
                                FormCardView.this.formCard.setCommitState(false);
                            } else {
                                new ToastView().showToast(AppResources.DrawableRes.icon_toast_game_error, AppResources.StringRes.form_commit_fail_string);
                                FormCardView.this.formCard.setCommitState(false);
                            }
                        } else {
                            FormCardView.this.formCard.setCommitState(true);
                            FormCardView.this.showCommitSuccess();
                        }
                    }
                    // Runs for every callback, including success and non-RequestResult results, so
                    // the button never stays disabled after a response.
                    FormCardView.this.commitView.setClickable(true);
                }
            });
        }
    }

    /**
     * What FormCardView needs from each input: a view (null excludes the item from checks and
     * submission), a result string and a validity test.
     */
    public interface FormItem {
        FormItemBaseView getFormView();

        String getResult();

        boolean isValid();
    }
}
