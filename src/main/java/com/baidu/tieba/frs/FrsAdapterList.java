package com.baidu.tieba.frs;

import com.baidu.adp.widget.ListView.TypeData;

import java.util.ArrayList;

/**
 * The items of a forum page tab, handed to plug-ins (CustomResponsedMessage 2003011) to add
 * theirs.
 */
public class FrsAdapterList extends ArrayList<TypeData> {
    /** Inserts the item at the position, or at the end when the list is shorter. */
    public void addItem(int position, TypeData item) {
        add(Math.max(0, Math.min(position, size())), item);
    }
}
