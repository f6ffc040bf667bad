/*
 * Holds final references to seven TextViews of its layout. A subclass constructor assigns them
 * once, so the code that fills them reads fields rather than searching the view tree.
 */
package com.calrerel.loansang.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemHistoryShipmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvNameReceiver;

  @NonNull
  public final TextView tvNgayGui;

  @NonNull
  public final TextView tvPackage;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTuyenXe;

  /**
   * Parameters follow field-name order, tvAddress first and tvTuyenXe last, and the subclass must
   * cast its slots in this same order.
   */
  protected ItemHistoryShipmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvAddress, TextView tvNameReceiver, TextView tvNgayGui, TextView tvPackage,
      TextView tvPhone, TextView tvStatus, TextView tvTuyenXe) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAddress = tvAddress;
    this.tvNameReceiver = tvNameReceiver;
    this.tvNgayGui = tvNgayGui;
    this.tvPackage = tvPackage;
    this.tvPhone = tvPhone;
    this.tvStatus = tvStatus;
    this.tvTuyenXe = tvTuyenXe;
  }
}
