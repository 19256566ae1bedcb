package com.baidu.tieba.im.model;

import com.baidu.tieba.im.data.ValidateItemData;
import com.baidu.tieba.im.db.pojo.GroupNewsPojo;

import java.util.LinkedList;
import java.util.List;

/** Turns "apply_join" group notices into the join requests the validate screen shows. */
public interface IValidateModel {
    List<ValidateItemData> convertToValidateItemDataList(LinkedList<GroupNewsPojo> pojos);

    /**
     * One notice's join request, as the validate screen shows it.
     */
    ValidateItemData convertToValidateItemData(GroupNewsPojo pojo);
}
