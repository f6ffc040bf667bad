/*
 * Holds final references to one ImageView and six TextViews of its layout. A subclass constructor
 * assigns them once, so the code that fills them reads fields instead of searching the tree.
 */
package com.calrerel.loansang.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemBusesBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCar;

  @NonNull
  public final TextView tvBed;

  @NonNull
  public final TextView tvEnd;

  @NonNull
  public final TextView tvNameCar;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvTime;

  /**
   * Parameters follow field-name order, ivCar through tvTime, not the order of the views in the
   * layout.
   */
  protected ItemBusesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCar, TextView tvBed, TextView tvEnd, TextView tvNameCar, TextView tvPrice,
      TextView tvStart, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCar = ivCar;
    this.tvBed = tvBed;
    this.tvEnd = tvEnd;
    this.tvNameCar = tvNameCar;
    this.tvPrice = tvPrice;
    this.tvStart = tvStart;
    this.tvTime = tvTime;
  }
}
