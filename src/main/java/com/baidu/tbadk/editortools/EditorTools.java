package com.baidu.tbadk.editortools;

import android.content.Context;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.message.CustomResponsedMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * An editor bar and the views of its tools. Tools that other parts of the app supply are
 * collected by id: collect() names the ids the editor wants and offers itself to their suppliers
 * with CustomResponsedMessage(2010044, this), and each supplier adds its tools.
 */
public class EditorTools extends LinearLayout {
    /**
     * Replaced as a whole by each collect call.
     */
    private final List<Integer> collectTools = new ArrayList<>();
    private final List<EditorTool> tools = new ArrayList<>();
    /**
     * One listener per code; setting another for the same code replaces the first.
     */
    private final java.util.Map<Integer, EditorActionListener> actionListeners = new java.util.HashMap<>();
    private boolean barLauncherEnabled = true;
    private int deskBgColorId;

    public EditorTools(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void collect(List<Integer> ids) {
        this.collectTools.clear();
        // The ids are stored before the message goes out, so suppliers reading getCollectTools see
        // this request's ids.
        this.collectTools.addAll(ids);
        MessageManager.getInstance().dispatchResponsedMessage(new CustomResponsedMessage<>(2010044, this));
    }

    public List<Integer> getCollectTools() {
        return this.collectTools;
    }

    public void addTool(EditorTool tool) {
        // A null tool is ignored; the same tool added twice is listed twice.
        if (tool == null) {
            return;
        }
        this.tools.add(tool);
        // The back-reference lets the tool's launcher send actions through this bar.
        tool.editorTools = this;
        if (tool.contentView != null) {
            // The view sits directly under the editor until build moves it into the bar.
            addView(tool.contentView);
        }
    }

    /** How many launchers the bar shows before the "more" button; this bar shows all of them. */
    public void setBarMaxLauCount(int count) {
    }

    /** Where the "more" button goes; this bar has none. */
    public void setMoreButtonAtEnd(boolean atEnd) {
    }

    public void setBarLauncherEnabled(boolean enabled) {
        this.barLauncherEnabled = enabled;
    }

    /** The ids of the tools that get a launcher; this bar gives one to every tool with an icon. */
    public void setBarLauncherIds(List<Integer> ids) {
    }

    /** The background color of the bar. */
    public void setDeskBackgroundColorId(int colorResId) {
        this.deskBgColorId = colorResId;
    }

    /** The background color of the panel of more tools; this bar has none. */
    public void setMoreDeskBgColorId(int colorResId) {
    }

    /**
     * Lays the tools out in one bar, in the order they were added: each tool's view, or, for a
     * tool without one, its launcher (its icon), which tells the tool when tapped.
     */
    public void build() {
        LinearLayout bar = new LinearLayout(getContext());
        bar.setGravity(Gravity.CENTER_VERTICAL);
        for (EditorTool tool : this.tools) {
            if (tool.contentView != null) {
                // A view can have only one parent, so it leaves the editor before joining the bar;
                // addView would throw otherwise.
                removeView(tool.contentView);
                // An EditText gets width 0 with weight 1 and takes the spare width; other views
                // wrap their content.
                bar.addView(tool.contentView, tool.contentView instanceof EditText
                        ? new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1) : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            } else if (tool.iconResId != 0 && this.barLauncherEnabled) {
                ImageView launcher = new ImageView(getContext());
                launcher.setImageResource(tool.iconResId);
                launcher.setOnClickListener(v -> tool.onLauncherClick());
                bar.addView(launcher);
            }
        }
        // Index 0 puts the bar above anything else the editor holds; each call adds another bar.
        addView(bar, 0);
        // The skin is applied after the bar is in place.
        onChangeSkinType(com.baidu.tbadk.core.TbadkCoreApplication.getInst().getSkinType());
    }

    public void setActionListener(int code, EditorActionListener listener) {
        // A null listener is ignored and leaves any listener already set for that code.
        if (listener != null) {
            this.actionListeners.put(code, listener);
        }
    }

    /** Hands the action to the listener of its code. */
    public void sendAction(EditorAction action) {
        EditorActionListener listener = this.actionListeners.get(action.code);
        // An action whose code has no listener is dropped.
        if (listener != null) {
            listener.onAction(action);
        }
    }

    /** Shows the bar, with the keyboard on its input when asked. */
    public void display(boolean showKeyboard) {
        setVisibility(VISIBLE);
        for (EditorTool tool : this.tools) {
            // Every EditText tool asks for focus in turn, so the last one added ends up focused.
            if (showKeyboard && tool.contentView instanceof EditText) {
                tool.contentView.requestFocus();
            }
        }
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void onChangeSkinType(int skinType) {
        // 0 means no color was set, and the background is left as it is.
        if (this.deskBgColorId != 0) {
            setBackgroundColor(getResources().getColor(com.baidu.tbadk.core.util.SkinManager.getSkinResId(this.deskBgColorId, skinType), null));
        }
    }

    public EditorTool findToolById(int id) {
        for (EditorTool tool : this.tools) {
            // The first tool added with that id wins.
            if (tool.id == id) {
                return tool;
            }
        }
        return null;
    }
}
