/*
 * Exposes the views of the fragment_select_bed layout as final public fields, and provides static
 * factories that inflate that layout or bind an existing view. The fields include the toolbar, the
 * rvBed RecyclerView, btnSelect, tvTotalMoney, tvSoGheDangChon, a guideline, an image and two
 * labels. The overloads without a component use DataBindingUtil's default component and forward to
 * the deprecated ones, which call inflateInternal or bind with the layout id. The subclass maps
 * the inflated views and supplies them to the protected constructor.
 */
package com.calrerel.loansang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calrerel.common.view.GEToolbar;
import com.calrerel.loansang.R;

public abstract class FragmentSelectBedBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnSelect;

  /**
   * A Guideline positions other children of a ConstraintLayout and draws nothing itself; it is
   * held here like any other view with an id.
   */
  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ImageView imageView13;

  @NonNull
  public final LinearLayout linearLayout2;

  /**
   * Plain RecyclerView, so a caller has to set its adapter and layout manager; nothing in this
   * class does that.
   */
  @NonNull
  public final RecyclerView rvBed;

  @NonNull
  public final TextView textView27;

  @NonNull
  public final TextView textView33;

  @NonNull
  public final GEToolbar toolbar;

  @NonNull
  public final TextView tvSoGheDangChon;

  @NonNull
  public final TextView tvTotalMoney;

  /**
   * Takes ten views in the field order declared above and assigns each once. Every field is final,
   * so a binding stays tied to the single tree it was built from.
   */
  protected FragmentSelectBedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnSelect, Guideline guideline2, ImageView imageView13, LinearLayout linearLayout2,
      RecyclerView rvBed, TextView textView27, TextView textView33, GEToolbar toolbar,
      TextView tvSoGheDangChon, TextView tvTotalMoney) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSelect = btnSelect;
    this.guideline2 = guideline2;
    this.imageView13 = imageView13;
    this.linearLayout2 = linearLayout2;
    this.rvBed = rvBed;
    this.textView27 = textView27;
    this.textView33 = textView33;
    this.toolbar = toolbar;
    this.tvSoGheDangChon = tvSoGheDangChon;
    this.tvTotalMoney = tvTotalMoney;
  }

  @NonNull
  public static FragmentSelectBedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; attachToRoot true also adds the inflated tree to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSelectBedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSelectBedBinding>inflateInternal(inflater, R.layout.fragment_select_bed, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSelectBedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSelectBedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the tree is returned detached and without parent layout params.
    return ViewDataBinding.<FragmentSelectBedBinding>inflateInternal(inflater, R.layout.fragment_select_bed, null, false, component);
  }

  @NonNull
  public static FragmentSelectBedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSelectBedBinding bind(@NonNull View view, @Nullable Object component) {
    // Throws ClassCastException unless view is the root of a fragment_select_bed layout, because
    // the binding is resolved by that layout id.
    return (FragmentSelectBedBinding) bind(component, view, R.layout.fragment_select_bed);
  }
}
