/*
 * Holds final references to the views of its layout, which mix platform, AppCompat, Material and
 * GEToolbar widget types. A subclass constructor sets each one once, and callers read them
 * directly.
 */
package com.calrerel.loansang.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.calrerel.common.view.GEToolbar;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class FragmentProfileBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnUpdate;

  @NonNull
  public final AppCompatEditText etName;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final GEToolbar toolbar;

  @NonNull
  public final AppCompatTextView tvPhone;

  /**
   * The five views are taken in field-name order, btnUpdate first and tvPhone last. A subclass has
   * to pass its array slots in this order, whatever the views' positions in the layout.
   */
  protected FragmentProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnUpdate, AppCompatEditText etName, ShapeableImageView ivAvatar, GEToolbar toolbar,
      AppCompatTextView tvPhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnUpdate = btnUpdate;
    this.etName = etName;
    this.ivAvatar = ivAvatar;
    this.toolbar = toolbar;
    this.tvPhone = tvPhone;
  }
}
