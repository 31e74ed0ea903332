/*
 * Wraps one list of ValueEntity items. getLists returns the stored reference, which is null until
 * setList is called.
 */
package com.fenlarex.mine.entities;

import java.util.List;

public class QuestionsListEntity {

    private List<ValueEntity> lists;

    public List<ValueEntity> getLists() {
        return lists;
    }

    public void setList(List<ValueEntity> lists) {
        this.lists = lists;
    }
}
