/*
 * Holds the rows of the live notices screen and the subset selected for deletion. It runs database
 * work through BackgroundUiTask, so results come back to UI callbacks. The static calls read or
 * delete notices; initDatas rebuilds the rows from a fresh read while keeping the selection by
 * notice id; deleteDatas clears the selection, then deletes those notices in the background. Both
 * lists hold the same UpdatesItemData instances, and after initDatas, selected is a subset of
 * datas.
 */
package com.baidu.tieba.live.livenotify;

import android.text.TextUtils;

import com.baidu.tieba.im.data.UpdatesItemData;
import com.baidu.tieba.im.db.GroupDbManager;
import com.baidu.tieba.im.db.pojo.GroupNewsPojo;
import com.baidu.tbadk.util.UiDataCallback;
import com.baidu.tieba.im.BackgroundUiTask;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * The live notices: those the IM database keeps (command CMD), read and deleted off the main
 * thread, and the rows of the notices screen with the ones selected for deletion.
 */
public class LiveNotifyModel {
    /** The command the IM server pushes live notices under, as the IM database keeps them. */
    public static final String CMD = "live_notify";
    /**
     * Rows in display order, read directly by the screen's adapter.
     */
    private final List<UpdatesItemData> datas = new ArrayList<>();
    /**
     * The notices picked in edit mode; getDeleteSize counts them.
     */
    private final List<UpdatesItemData> selected = new ArrayList<>();

    /** Reads all live notices, newest first, and hands them to the callback on the main thread. */
    public static void requestUpdatesDataFromDB(UiDataCallback<LinkedList<GroupNewsPojo>> callback) {
        BackgroundUiTask.execute(new BackgroundUiTask<LinkedList<GroupNewsPojo>>() {
            @Override
            public LinkedList<GroupNewsPojo> doInBackground() {
                return GroupDbManager.getInstance().getNews(CMD, 0, -1);
            }
        }, callback);
    }

    /** Deletes the notice from the database; the callback hears true on the main thread. */
    public static void deleteUpdatesData(final UpdatesItemData data, UiDataCallback<Boolean> callback) {
        BackgroundUiTask.execute(new BackgroundUiTask<Boolean>() {
            @Override
            public Boolean doInBackground() {
                GroupDbManager.getInstance().deleteNews(data.getNotice_id());
                // The result is fixed at true; the callback gets no failure report from here.
                return true;
            }
        }, callback);
    }

    public static List<UpdatesItemData> convertToUpdatesItemData(LinkedList<GroupNewsPojo> list) {
        List<UpdatesItemData> items = new ArrayList<>();
        for (GroupNewsPojo pojo : list) {
            items.add(new UpdatesItemData(pojo));
        }
        return items;
    }

    /** The rows become the notices; a notice still selected stays so. */
    public void initDatas(LinkedList<GroupNewsPojo> list) {
        // Ids are saved before the lists are cleared, because the rebuilt rows are new objects. A
        // selected notice "700" that is still in the read is marked again; a deleted one drops out
        // of the selection.
        List<String> selectedIds = new ArrayList<>();
        for (UpdatesItemData item : this.selected) {
            selectedIds.add(item.getNotice_id());
        }
        this.datas.clear();
        this.selected.clear();
        for (UpdatesItemData item : convertToUpdatesItemData(list)) {
            if (selectedIds.contains(item.getNotice_id())) {
                item.setSelected(true);
                this.selected.add(item);
            }
            this.datas.add(item);
        }
    }

    public List<UpdatesItemData> getDatas() {
        return this.datas;
    }

    /** Deletes the selected notices from the database and clears the selection; the callback hears true. */
    public void deleteDatas(UiDataCallback<Boolean> callback) {
        // The copy is needed because clearSelect empties the list the background task would
        // otherwise iterate later.
        final List<UpdatesItemData> toDelete = new ArrayList<>(this.selected);
        clearSelect();
        BackgroundUiTask.execute(new BackgroundUiTask<Boolean>() {
            @Override
            public Boolean doInBackground() {
                for (UpdatesItemData item : toDelete) {
                    GroupDbManager.getInstance().deleteNews(item.getNotice_id());
                }
                return true;
            }
        }, callback);
    }

    /**
     * The server's ids of the selected notices, joined by commas: a notice id is the server's id
     * times 100, as the deletion of a single notice counts it.
     */
    public String deleteDatasIds() {
        List<String> ids = new ArrayList<>();
        for (UpdatesItemData item : this.selected) {
            try {
                // For example, notice id "4200" gives server id 42, and ids "4200" and "9900" join
                // to "42,99"; an id that isn't a number is left out.
                ids.add(String.valueOf(Long.parseLong(item.getNotice_id()) / 100));
            } catch (NumberFormatException e) {
                // not a notice the server numbered
            }
        }
        return TextUtils.join(",", ids);
    }

    public int getDeleteSize() {
        return this.selected.size();
    }

    public void addSelect(UpdatesItemData data) {
        // The check keeps a repeated select from adding a second entry, judged by
        // UpdatesItemData's equals.
        if (!this.selected.contains(data)) {
            this.selected.add(data);
        }
    }

    public void cancelSelect(UpdatesItemData data) {
        this.selected.remove(data);
    }

    public void clearSelect() {
        // Each item is unflagged so its row redraws without a ticked box.
        for (UpdatesItemData item : this.selected) {
            item.setSelected(false);
        }
        this.selected.clear();
    }

    public void destory() {
        this.datas.clear();
        this.selected.clear();
    }
}
