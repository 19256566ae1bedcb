package com.baidu.tbadk.img;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * The pictures chosen for a post, at most maxImagesAllowed (none set: no limit), as the album
 * screen takes and gives them: a JSON object with the list of chosen file paths and the album
 * they were last chosen from.
 */
public class WriteImagesInfo implements Serializable {
    /**
     * parseJson and copyFrom replace this list. A list taken earlier from getChosedFiles then no
     * longer belongs to this object.
     */
    private LinkedList<ImageFileInfo> chosedFiles = new LinkedList<>();
    private boolean originalImg;
    /**
     * 0 or less means no limit.
     */
    private int maxImagesAllowed;
    private String lastAlbumId;

    /** The chosen files' paths. */
    public List<String> getPaths() {
        List<String> paths = new ArrayList<>();
        for (ImageFileInfo file : this.chosedFiles) {
            paths.add(file.getFilePath());
        }
        return paths;
    }

    /**
     * This is the live list. Adding to it directly skips the maxImagesAllowed check.
     */
    public LinkedList<ImageFileInfo> getChosedFiles() {
        return this.chosedFiles;
    }

    public int size() {
        return this.chosedFiles.size();
    }

    /** Adds a chosen picture file, unless the limit is reached. */
    public void addChooseFile(ImageFileInfo file) {
        // With a limit of 3 and 3 chosen, a fourth file is dropped without notice.
        if (this.maxImagesAllowed <= 0 || this.chosedFiles.size() < this.maxImagesAllowed) {
            this.chosedFiles.add(file);
        }
    }

    public void setMaxImagesAllowed(int maxImagesAllowed) {
        // Lowering the limit keeps the files already chosen beyond it.
        this.maxImagesAllowed = maxImagesAllowed;
    }

    public void setLastAlbumId(String lastAlbumId) {
        this.lastAlbumId = lastAlbumId;
    }

    /** Whether the pictures go at their original size. */
    public boolean isOriginalImg() {
        return this.originalImg;
    }

    public void setOriginalImg(boolean originalImg) {
        this.originalImg = originalImg;
    }

    public void clear() {
        this.chosedFiles.clear();
    }

    /** Pictures are sent as they are chosen, so there is no quality to set. */
    public void updateQuality() {
    }

    public String toJsonString() {
        try {
            // Only paths and lastAlbumId are written. A null lastAlbumId leaves its key out, and
            // originalImg and the limit are not sent.
            return new JSONObject().put("paths", new JSONArray(getPaths())).put("lastAlbumId", this.lastAlbumId).toString();
        } catch (JSONException e) {
            // parseJson reads this empty object as no pictures.
            return "{}";
        }
    }

    /** Takes the chosen pictures from the album screen's JSON reply; a bad reply chooses none. */
    public void parseJson(String json) {
        // Files already chosen are dropped first. If parsing fails partway, files read before the
        // failure stay.
        this.chosedFiles = new LinkedList<>();
        try {
            JSONObject object = new JSONObject(json);
            // A reply without lastAlbumId keeps the album id there was.
            this.lastAlbumId = object.optString("lastAlbumId", this.lastAlbumId);
            JSONArray array = object.optJSONArray("paths");
            for (int i = 0; array != null && i < array.length(); i++) {
                ImageFileInfo file = new ImageFileInfo();
                file.setFilePath(array.getString(i));
                // Goes through the limit, so with a limit of 2 a reply of 5 paths keeps the first
                // 2.
                addChooseFile(file);
            }
        } catch (JSONException | NullPointerException e) {
            // no pictures
        }
    }

    public void copyFrom(WriteImagesInfo other) {
        this.maxImagesAllowed = other.maxImagesAllowed;
        this.lastAlbumId = other.lastAlbumId;
        this.originalImg = other.originalImg;
        // A new list holding the same ImageFileInfo objects. Edits to a file show in both, but
        // adds and removes do not. The limit is not applied here.
        this.chosedFiles = new LinkedList<>(other.chosedFiles);
    }
}
