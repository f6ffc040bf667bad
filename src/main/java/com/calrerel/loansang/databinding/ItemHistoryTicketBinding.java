/*
 * Holds final references to six TextViews of its layout. A subclass constructor sets each one
 * once, and the code that fills the layout reads them directly.
 */
package com.calrerel.loansang.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemHistoryTicketBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvFirstLocation;

  @NonNull
  public final TextView tvNumberSeat;

  @NonNull
  public final TextView tvOrderCode;

  @NonNull
  public final TextView tvSecondLocation;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  /**
   * Parameters come in field-name order, tvFirstLocation through tvTime, which differs from their
   * slot numbers in the subclass.
   */
  protected ItemHistoryTicketBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvFirstLocation, TextView tvNumberSeat, TextView tvOrderCode,
      TextView tvSecondLocation, TextView tvStatus, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvFirstLocation = tvFirstLocation;
    this.tvNumberSeat = tvNumberSeat;
    this.tvOrderCode = tvOrderCode;
    this.tvSecondLocation = tvSecondLocation;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
  }
}
