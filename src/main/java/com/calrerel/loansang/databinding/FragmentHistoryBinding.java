/*
 * Holds final references to two TextView buttons and a ViewPager2 from its layout. A subclass
 * constructor sets each one once, after it has located the view.
 */
package com.calrerel.loansang.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

public abstract class FragmentHistoryBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnShipment;

  @NonNull
  public final TextView btnTicket;

  @NonNull
  public final ViewPager2 vpMain;

  /**
   * The views arrive in field-name order (btnShipment, btnTicket, vpMain), not in layout order, so
   * a subclass must pass its array slots in this order.
   */
  protected FragmentHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnShipment, TextView btnTicket, ViewPager2 vpMain) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnShipment = btnShipment;
    this.btnTicket = btnTicket;
    this.vpMain = vpMain;
  }
}
