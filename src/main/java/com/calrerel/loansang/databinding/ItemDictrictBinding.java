/*
 * Holds the single TextView tvDistrict of its layout as a final field, set once by a subclass
 * constructor.
 */
package com.calrerel.loansang.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemDictrictBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvDistrict;

  protected ItemDictrictBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvDistrict) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDistrict = tvDistrict;
  }
}
