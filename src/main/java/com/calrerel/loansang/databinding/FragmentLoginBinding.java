/*
 * Holds two final view references, the EditText etPhoneNumber and the TextView btnLogin. A
 * subclass constructor fills them once, so callers read them without any view lookup.
 */
package com.calrerel.loansang.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentLoginBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnLogin;

  @NonNull
  public final EditText etPhoneNumber;

  protected FragmentLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnLogin, EditText etPhoneNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogin = btnLogin;
    this.etPhoneNumber = etPhoneNumber;
  }
}
