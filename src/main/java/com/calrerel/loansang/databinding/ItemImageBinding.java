/*
 * Holds two final ImageView references, btnClose and ivImage. A subclass constructor sets them
 * once, so callers reach both without a view lookup.
 */
package com.calrerel.loansang.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemImageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView ivImage;

  protected ItemImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnClose, ImageView ivImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.ivImage = ivImage;
  }
}
