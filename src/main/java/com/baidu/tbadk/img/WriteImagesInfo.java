package com.baidu.tbadk.img;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * The pictures chosen on the album screen, as it takes and gives them: a JSON object with the
 * list of chosen file paths.
 */
public class WriteImagesInfo {
    private final List<String> paths = new ArrayList<>();
    private boolean originalImg;

    public List<String> getPaths() {
        return this.paths;
    }

    /** Adds a chosen picture file. */
    public void addChooseFile(ImageFileInfo file) {
        this.paths.add(file.getFilePath());
    }

    /** Whether the pictures go at their original size. */
    public boolean isOriginalImg() {
        return this.originalImg;
    }

    public void setOriginalImg(boolean originalImg) {
        this.originalImg = originalImg;
    }

    /** The chosen pictures as files. */
    public LinkedList<ImageFileInfo> getChosedFiles() {
        LinkedList<ImageFileInfo> files = new LinkedList<>();
        for (String path : this.paths) {
            files.add(new ImageFileInfo(path));
        }
        return files;
    }

    public void clear() {
        this.paths.clear();
    }

    /** The pictures go in the quality the album gave them, so there is nothing to change. */
    public void updateQuality() {
    }

    public String toJsonString() {
        try {
            return new JSONObject().put("paths", new JSONArray(this.paths)).toString();
        } catch (JSONException e) {
            return "{}";
        }
    }

    /** Takes the chosen pictures from the album screen's JSON reply; a bad reply chooses none. */
    public void parseJson(String json) {
        this.paths.clear();
        try {
            JSONArray array = new JSONObject(json).optJSONArray("paths");
            for (int i = 0; array != null && i < array.length(); i++) {
                this.paths.add(array.getString(i));
            }
        } catch (JSONException | NullPointerException e) {
            // no pictures
        }
    }
}
