package com.baidu.tbadk.editortools;

import android.content.Context;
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
    private final List<Integer> collectTools = new ArrayList<>();
    private final List<EditorTool> tools = new ArrayList<>();

    public EditorTools(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void collect(List<Integer> ids) {
        this.collectTools.clear();
        this.collectTools.addAll(ids);
        MessageManager.getInstance().dispatchResponsedMessage(new CustomResponsedMessage<>(2010044, this));
    }

    public List<Integer> getCollectTools() {
        return this.collectTools;
    }

    public void addTool(EditorTool tool) {
        if (tool == null) {
            return;
        }
        this.tools.add(tool);
        if (tool.contentView != null) {
            addView(tool.contentView);
        }
    }

    public EditorTool findToolById(int id) {
        for (EditorTool tool : this.tools) {
            if (tool.id == id) {
                return tool;
            }
        }
        return null;
    }
}
