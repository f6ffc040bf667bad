/*
 * Holds the single GERecyclerVIewVertical, rvShipment, of its layout. A subclass constructor
 * assigns it once, after the view has been found in the inflated tree.
 */
package com.calrerel.loansang.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.calrerel.common.view.GERecyclerVIewVertical;

public abstract class FragmentHistoryShipmentBinding extends ViewDataBinding {
  @NonNull
  public final GERecyclerVIewVertical rvShipment;

  protected FragmentHistoryShipmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, GERecyclerVIewVertical rvShipment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvShipment = rvShipment;
  }
}
