/*
 * Binds and releases the views of FriendsIncomeActivity. The constructors find the title TextView
 * and the LRecyclerView by id and store them in the activity's fields, and unbind clears them. The
 * one-argument constructor searches the window's decor view.
 */
package com.lordalio.app.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.lordalio.app.R;

public class FriendsIncomeActivity_ViewBinding implements Unbinder {
    private FriendsIncomeActivity target;

    @UiThread
    public FriendsIncomeActivity_ViewBinding(FriendsIncomeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FriendsIncomeActivity_ViewBinding(FriendsIncomeActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the layout lacks this id; the quoted text names the
        // field in that error.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_page_title, "field 'tvTitle'", TextView.class);
        target.lrvFriendsincomerecycler = Utils.findRequiredViewAsType(source, R.id.lrv_friendsincomerecycler, "field 'lrvFriendsincomerecycler'", LRecyclerView.class);
    }

    @Override
    public void unbind() {
        FriendsIncomeActivity target = this.target;
        // unbind works only once: target is cleared first, so a second call finds null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.lrvFriendsincomerecycler = null;
    }
}
