/*
 * Exposes the 27 views of the fragment_shipping form as final public fields, and provides static
 * factories that inflate that layout or bind an existing one. The form has text inputs, two
 * RadioGroups with two buttons each, three CheckBoxes, a currency input, a spinner, a horizontal
 * image list, three date text views and a request button. Each overload without a component passes
 * DataBindingUtil's default component to the deprecated overload, which hands
 * R.layout.fragment_shipping to inflateInternal or bind. The subclass maps the inflated views and
 * supplies them to the protected constructor.
 */
package com.calrerel.loansang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calrerel.common.view.CurrencyEditText;
import com.calrerel.common.view.GERecyclerVIewHori;
import com.calrerel.loansang.R;

public abstract class FragmentShippingBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnRequest;

  /**
   * The one ConstraintLayout field; the three date text views tvTomorrow, tvAfterTomorrow and
   * tvDate are separate fields below.
   */
  @NonNull
  public final ConstraintLayout ctlDate;

  @NonNull
  public final LinearLayout ctlHeader;

  @NonNull
  public final EditText etAddressGuiHang;

  @NonNull
  public final EditText etAddressTraHang;

  @NonNull
  public final EditText etFullName;

  @NonNull
  public final EditText etNote;

  @NonNull
  public final EditText etPackage;

  @NonNull
  public final EditText etPhoneNumber;

  @NonNull
  public final EditText etQuantity;

  /**
   * Typed as the common view package's CurrencyEditText rather than EditText, so callers can use
   * its own methods without a cast.
   */
  @NonNull
  public final CurrencyEditText etThuHo;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView imageView7;

  /**
   * Both groups are RadioGroups whose RadioButton children are also exposed as fields, so a choice
   * can be read from the group's checked id or from each button's state.
   */
  @NonNull
  public final RadioGroup rbGroupGuiHang;

  @NonNull
  public final RadioGroup rbGroupTraHang;

  @NonNull
  public final RadioButton rbGuiHangDD;

  @NonNull
  public final RadioButton rbGuiHangVP;

  /**
   * rbThuHo, rbTraSau and rbTraTruoc are CheckBoxes, not RadioButtons, so each one is checked and
   * unchecked on its own and no group makes them exclusive.
   */
  @NonNull
  public final CheckBox rbThuHo;

  @NonNull
  public final RadioButton rbTraHangDD;

  @NonNull
  public final RadioButton rbTraHangVP;

  @NonNull
  public final CheckBox rbTraSau;

  @NonNull
  public final CheckBox rbTraTruoc;

  /**
   * Typed as the common view package's horizontal recycler; no adapter is set anywhere in this
   * class.
   */
  @NonNull
  public final GERecyclerVIewHori rvImage;

  /**
   * Plain Spinner; its entries and selection handling come from whichever code holds this binding.
   */
  @NonNull
  public final Spinner spinnerChonTuyen;

  @NonNull
  public final TextView tvAfterTomorrow;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvTomorrow;

  /**
   * Takes the 27 views in the same order as the fields above and stores each one once. Since every
   * field is final, a new form tree needs a new binding.
   */
  protected FragmentShippingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnRequest, ConstraintLayout ctlDate, LinearLayout ctlHeader,
      EditText etAddressGuiHang, EditText etAddressTraHang, EditText etFullName, EditText etNote,
      EditText etPackage, EditText etPhoneNumber, EditText etQuantity, CurrencyEditText etThuHo,
      FrameLayout frameLayout, ImageView imageView7, RadioGroup rbGroupGuiHang,
      RadioGroup rbGroupTraHang, RadioButton rbGuiHangDD, RadioButton rbGuiHangVP,
      CheckBox rbThuHo, RadioButton rbTraHangDD, RadioButton rbTraHangVP, CheckBox rbTraSau,
      CheckBox rbTraTruoc, GERecyclerVIewHori rvImage, Spinner spinnerChonTuyen,
      TextView tvAfterTomorrow, TextView tvDate, TextView tvTomorrow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRequest = btnRequest;
    this.ctlDate = ctlDate;
    this.ctlHeader = ctlHeader;
    this.etAddressGuiHang = etAddressGuiHang;
    this.etAddressTraHang = etAddressTraHang;
    this.etFullName = etFullName;
    this.etNote = etNote;
    this.etPackage = etPackage;
    this.etPhoneNumber = etPhoneNumber;
    this.etQuantity = etQuantity;
    this.etThuHo = etThuHo;
    this.frameLayout = frameLayout;
    this.imageView7 = imageView7;
    this.rbGroupGuiHang = rbGroupGuiHang;
    this.rbGroupTraHang = rbGroupTraHang;
    this.rbGuiHangDD = rbGuiHangDD;
    this.rbGuiHangVP = rbGuiHangVP;
    this.rbThuHo = rbThuHo;
    this.rbTraHangDD = rbTraHangDD;
    this.rbTraHangVP = rbTraHangVP;
    this.rbTraSau = rbTraSau;
    this.rbTraTruoc = rbTraTruoc;
    this.rvImage = rvImage;
    this.spinnerChonTuyen = spinnerChonTuyen;
    this.tvAfterTomorrow = tvAfterTomorrow;
    this.tvDate = tvDate;
    this.tvTomorrow = tvTomorrow;
  }

  @NonNull
  public static FragmentShippingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; with attachToRoot false the tree is inflated against root's
    // layout params but not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShippingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentShippingBinding>inflateInternal(inflater, R.layout.fragment_shipping, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentShippingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShippingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the returned tree is detached and has no parent layout params.
    return ViewDataBinding.<FragmentShippingBinding>inflateInternal(inflater, R.layout.fragment_shipping, null, false, component);
  }

  @NonNull
  public static FragmentShippingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShippingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only when view is the root of a fragment_shipping layout, because the
    // library picks the binding from that layout id.
    return (FragmentShippingBinding) bind(component, view, R.layout.fragment_shipping);
  }
}
