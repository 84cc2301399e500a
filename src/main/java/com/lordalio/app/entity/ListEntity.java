package com.lordalio.app.entity;

import java.util.List;

/** A page of a list: the items and the total count (JSON key "totelSize", sic). */
public class ListEntity<T> {
    private List<T> lists;
    private int totelSize;

    public List<T> getLists() {
        return lists;
    }

    public int getTotelSize() {
        return totelSize;
    }
}
