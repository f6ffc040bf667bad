/*
 * Holds the PIN entry screen's back image, next and resend text views, a PinCodeView and a phone
 * text view as public final fields. The constructor sets each one once.
 */
package com.calrerel.loansang.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.calrerel.common.view.PinCodeView;

public abstract class FragmentEnterPinCodeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final TextView btnReSendCode;

  @NonNull
  public final PinCodeView pinCode;

  @NonNull
  public final TextView tvPhone;

  /**
   * Views arrive in alphabetical field order and are stored unchanged. The subclass passes 0 local
   * fields.
   */
  protected FragmentEnterPinCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnBack, TextView btnNext, TextView btnReSendCode, PinCodeView pinCode,
      TextView tvPhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnNext = btnNext;
    this.btnReSendCode = btnReSendCode;
    this.pinCode = pinCode;
    this.tvPhone = tvPhone;
  }
}
