/*
 * Wraps the item_bed layout, whose root view is itself a BedView, for use as a view binding.
 * inflate always inflates without attaching and then adds the view to the parent itself, before
 * handing it to bind. bind casts the same view into both the root and the gheView field, so
 * getRoot() and gheView are one object.
 */
package com.calrerel.loansang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calrerel.common.view.BedView;
import com.calrerel.loansang.R;

public final class ItemBedBinding implements ViewBinding {
  @NonNull
  private final BedView rootView;

  @NonNull
  public final BedView gheView;

  private ItemBedBinding(@NonNull BedView rootView, @NonNull BedView gheView) {
    this.rootView = rootView;
    this.gheView = gheView;
  }

  @Override
  @NonNull
  public BedView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always passes false here, so attaching happens only through the explicit addView below and
    // LayoutInflater never attaches the view itself.
    View root = inflater.inflate(R.layout.item_bed, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; inflate(inflater) passes null together
      // with false, so that overload never reaches this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBedBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout has no child views: the root itself is cast to BedView, so a view of any other
    // type throws ClassCastException.
    BedView gheView = (BedView) rootView;

    return new ItemBedBinding((BedView) rootView, gheView);
  }
}
