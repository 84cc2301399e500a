package com.lordalio.app.entity;

import java.util.List;

/** Traffic-restriction result for a city. */
public class LimitResult {
    private List<LimitRule> localcar;

    public List<LimitRule> getLocalcar() {
        return localcar;
    }
}
