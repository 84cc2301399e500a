/*
 * Month summary: a total duration, an explanation text and per-day entries, where list may be null
 * when absent.
 */
package com.lordalio.app.entity;

import java.util.List;

/** Monthly rent-out time statistics. */
public class RentCarportTime {
    private int sumTimeLong;
    private String explain;
    private List<RentCarportTimeDay> list;

    public int getSumTimeLong() {
        return sumTimeLong;
    }

    public String getExplain() {
        return explain;
    }

    public List<RentCarportTimeDay> getList() {
        return list;
    }
}
