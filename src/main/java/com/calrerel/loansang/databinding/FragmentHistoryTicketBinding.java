/*
 * Holds the single GERecyclerVIewVertical, rvTicket, of its layout. The reference is final and
 * comes from a subclass constructor that has already located the view.
 */
package com.calrerel.loansang.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.calrerel.common.view.GERecyclerVIewVertical;

public abstract class FragmentHistoryTicketBinding extends ViewDataBinding {
  @NonNull
  public final GERecyclerVIewVertical rvTicket;

  protected FragmentHistoryTicketBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GERecyclerVIewVertical rvTicket) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvTicket = rvTicket;
  }
}
