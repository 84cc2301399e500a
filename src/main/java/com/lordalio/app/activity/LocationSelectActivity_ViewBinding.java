/*
 * Looks up the map view and the list view of LocationSelectActivity by id under a root view, which
 * is the window's decor view by default, and assigns them to its fields. unbind sets both fields
 * to null and throws when it is called a second time.
 */
package com.lordalio.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.lordalio.app.R;

public class LocationSelectActivity_ViewBinding implements Unbinder {
  private LocationSelectActivity target;

  @UiThread
  public LocationSelectActivity_ViewBinding(LocationSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocationSelectActivity_ViewBinding(LocationSelectActivity target, View source) {
    this.target = target;

    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_local, "field 'mapView'", MapView.class);
    target.mapList = Utils.findRequiredViewAsType(source, R.id.map_list, "field 'mapList'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocationSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.mapList = null;
  }
}
