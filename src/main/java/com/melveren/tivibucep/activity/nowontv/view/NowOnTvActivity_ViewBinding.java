/*
 * Fills NowOnTvActivity's five view fields by looking up each id in a source view, and sets them
 * back to null on unbind.
 */
package com.melveren.tivibucep.activity.nowontv.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melveren.tivibucep.R;

public class NowOnTvActivity_ViewBinding implements Unbinder {
  private NowOnTvActivity target;

  public NowOnTvActivity_ViewBinding(NowOnTvActivity target) {
    // With no source given, views are looked up under the window's decor view, so setContentView
    // must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public NowOnTvActivity_ViewBinding(NowOnTvActivity target, View source) {
    this.target = target;

    // Each lookup is required and typed. The description string names the field in the error
    // raised when the view is absent or of another type.
    target.nowOnTvBackImage = Utils.findRequiredViewAsType(source, R.id.imageView_now_on_tv_back_image, "field 'nowOnTvBackImage'", ImageView.class);
    target.nowOnTvSearchImage = Utils.findRequiredViewAsType(source, R.id.imageView_now_on_tv_search_image, "field 'nowOnTvSearchImage'", ImageView.class);
    target.nowOnTvFilterName = Utils.findRequiredViewAsType(source, R.id.textView_now_on_tv_filter_name, "field 'nowOnTvFilterName'", TextView.class);
    target.nowOnTvFilterImage = Utils.findRequiredViewAsType(source, R.id.imageView_now_on_tv_filter_image, "field 'nowOnTvFilterImage'", ImageView.class);
    target.nowOnTvAllRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_now_on_tv_all, "field 'nowOnTvAllRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NowOnTvActivity target = this.target;
    // The target is cleared first, so a second unbind throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nowOnTvBackImage = null;
    target.nowOnTvSearchImage = null;
    target.nowOnTvFilterName = null;
    target.nowOnTvFilterImage = null;
    target.nowOnTvAllRecyclerView = null;
  }
}
