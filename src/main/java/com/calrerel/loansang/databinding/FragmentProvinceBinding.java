/*
 * Declares the province layout's refresh button, search bar, vertical list and toolbar as final
 * public fields, and provides static factories that inflate or bind fragment_province. Each
 * overload without a component argument passes DataBindingUtil's default component to the
 * deprecated overload that takes one. That overload calls inflateInternal or bind with
 * R.layout.fragment_province. Callers reach the views only through these fields once a factory has
 * returned.
 */
package com.calrerel.loansang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calrerel.common.view.GERecyclerVIewVertical;
import com.calrerel.common.view.GEToolbar;
import com.calrerel.loansang.R;

public abstract class FragmentProvinceBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnRefresh;

  @NonNull
  public final GERecyclerVIewVertical rvProvince;

  @NonNull
  public final LinearLayout svSearch;

  @NonNull
  public final GEToolbar toolbar;

  /**
   * Stores each view once, and the fields are final, so a new view tree needs a new binding. The
   * subclass supplies views that it has already cast from its mapped array.
   */
  protected FragmentProvinceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnRefresh, GERecyclerVIewVertical rvProvince, LinearLayout svSearch,
      GEToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRefresh = btnRefresh;
    this.rvProvince = rvProvince;
    this.svSearch = svSearch;
    this.toolbar = toolbar;
  }

  @NonNull
  public static FragmentProvinceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // LayoutInflater semantics apply: with attachToRoot false, root only supplies layout params
    // and the new tree is not added to it, while true also adds the tree to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProvinceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentProvinceBinding>inflateInternal(inflater, R.layout.fragment_province, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProvinceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProvinceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the returned tree has no parent layout params until a caller
    // places it somewhere.
    return ViewDataBinding.<FragmentProvinceBinding>inflateInternal(inflater, R.layout.fragment_province, null, false, component);
  }

  @NonNull
  public static FragmentProvinceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProvinceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a fragment_province layout, because the library
    // picks the binding by that layout id.
    return (FragmentProvinceBinding) bind(component, view, R.layout.fragment_province);
  }
}
