/*
 * Holds the ticket confirmation screen's views as public final fields. These include text views
 * for date, points, two seats and price, a note field, a booking button, and two row layouts that
 * each have a check image. It also holds three bindings for included layouts: one
 * ViewInfoCarBinding and two ViewInputAddressBinding. Since viewDonTra and viewInputTrungChuyen
 * share one binding type, only their field names tell the two included copies apart.
 */
package com.calrerel.loansang.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentConfirmTicketBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnBooking;

    @NonNull
    public final LinearLayout ctlDonTra;

    @NonNull
    public final LinearLayout ctlTrungChuyen;

    @NonNull
    public final EditText etNote;

    @NonNull
    public final ImageView ivCheckDonTra;

    @NonNull
    public final ImageView ivCheckTrungChuyen;

    @NonNull
    public final TextView tvDateTime;

    @NonNull
    public final TextView tvPayPoint;

    @NonNull
    public final TextView tvPickPoint;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvSeat1;

    @NonNull
    public final TextView tvSeat2;

    /**
     * This is a binding for an included address layout, not a view. It has the same class as
     * viewInputTrungChuyen.
     */
    @NonNull
    public final ViewInputAddressBinding viewDonTra;

    @NonNull
    public final ViewInfoCarBinding viewInfoCar;

    @NonNull
    public final ViewInputAddressBinding viewInputTrungChuyen;

    /**
     * Fifteen references arrive in alphabetical field order and are stored unchanged. The three
     * included bindings come last, after the twelve plain views.
     */
    protected FragmentConfirmTicketBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView btnBooking,
            LinearLayout ctlDonTra,
            LinearLayout ctlTrungChuyen,
            EditText etNote,
            ImageView ivCheckDonTra,
            ImageView ivCheckTrungChuyen,
            TextView tvDateTime,
            TextView tvPayPoint,
            TextView tvPickPoint,
            TextView tvPrice,
            TextView tvSeat1,
            TextView tvSeat2,
            ViewInputAddressBinding viewDonTra,
            ViewInfoCarBinding viewInfoCar,
            ViewInputAddressBinding viewInputTrungChuyen) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBooking = btnBooking;
        this.ctlDonTra = ctlDonTra;
        this.ctlTrungChuyen = ctlTrungChuyen;
        this.etNote = etNote;
        this.ivCheckDonTra = ivCheckDonTra;
        this.ivCheckTrungChuyen = ivCheckTrungChuyen;
        this.tvDateTime = tvDateTime;
        this.tvPayPoint = tvPayPoint;
        this.tvPickPoint = tvPickPoint;
        this.tvPrice = tvPrice;
        this.tvSeat1 = tvSeat1;
        this.tvSeat2 = tvSeat2;
        this.viewDonTra = viewDonTra;
        this.viewInfoCar = viewInfoCar;
        this.viewInputTrungChuyen = viewInputTrungChuyen;
    }
}
