// Stand-in for LRecyclerView's OnRefreshListener (not served).
package com.github.jdsjlzx.interfaces;

public interface OnRefreshListener {
    void onRefresh();
}
