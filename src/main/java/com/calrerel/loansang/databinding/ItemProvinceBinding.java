/*
 * Holds a TextView, tvProvince, and a nested GERecyclerVIewVertical, rvDistrict, of its layout as
 * final fields. A subclass constructor sets both once.
 */
package com.calrerel.loansang.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.calrerel.common.view.GERecyclerVIewVertical;

public abstract class ItemProvinceBinding extends ViewDataBinding {
  @NonNull
  public final GERecyclerVIewVertical rvDistrict;

  @NonNull
  public final TextView tvProvince;

  /**
   * rvDistrict comes first because parameters follow field-name order.
   */
  protected ItemProvinceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GERecyclerVIewVertical rvDistrict, TextView tvProvince) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvDistrict = rvDistrict;
    this.tvProvince = tvProvince;
  }
}
