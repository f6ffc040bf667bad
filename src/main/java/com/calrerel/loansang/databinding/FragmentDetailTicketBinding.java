/*
 * Holds the ticket detail screen's views as public final fields. These are a toolbar, a QR image
 * with a download button, an action button, and container layouts for the content, pending, QR and
 * transshipment sections. They also include text views for date, points, addresses, seats, price
 * and note, plus infoGarage, a ViewInfoCarBinding for an included layout rather than a view. The
 * constructor stores all eighteen once.
 */
package com.calrerel.loansang.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.calrerel.common.view.GEToolbar;

public abstract class FragmentDetailTicketBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnAction;

    @NonNull
    public final TextView btnDownLoadQR;

    /**
     * Unlike the other fields, this is a child binding; the included layout's views are reached
     * through it. The subclass forwards invalidation, lifecycle and execution calls to it.
     */
    @NonNull
    public final ViewInfoCarBinding infoGarage;

    @NonNull
    public final ImageView ivQrCode;

    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final LinearLayout llPending;

    @NonNull
    public final LinearLayout llQrCode;

    @NonNull
    public final LinearLayout llTransshipment;

    /**
     * Typed as GEToolbar, so the view found for its id must be of that class for the subclass cast
     * to succeed.
     */
    @NonNull
    public final GEToolbar toolbar;

    @NonNull
    public final TextView tvAddressEnd;

    @NonNull
    public final TextView tvAddressStart;

    @NonNull
    public final TextView tvDateTime;

    @NonNull
    public final TextView tvNote;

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
     * Parameter order mirrors the alphabetical field order, which puts infoGarage third, between
     * the two buttons and the QR image.
     */
    protected FragmentDetailTicketBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView btnAction,
            TextView btnDownLoadQR,
            ViewInfoCarBinding infoGarage,
            ImageView ivQrCode,
            LinearLayout llContent,
            LinearLayout llPending,
            LinearLayout llQrCode,
            LinearLayout llTransshipment,
            GEToolbar toolbar,
            TextView tvAddressEnd,
            TextView tvAddressStart,
            TextView tvDateTime,
            TextView tvNote,
            TextView tvPayPoint,
            TextView tvPickPoint,
            TextView tvPrice,
            TextView tvSeat1,
            TextView tvSeat2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAction = btnAction;
        this.btnDownLoadQR = btnDownLoadQR;
        this.infoGarage = infoGarage;
        this.ivQrCode = ivQrCode;
        this.llContent = llContent;
        this.llPending = llPending;
        this.llQrCode = llQrCode;
        this.llTransshipment = llTransshipment;
        this.toolbar = toolbar;
        this.tvAddressEnd = tvAddressEnd;
        this.tvAddressStart = tvAddressStart;
        this.tvDateTime = tvDateTime;
        this.tvNote = tvNote;
        this.tvPayPoint = tvPayPoint;
        this.tvPickPoint = tvPickPoint;
        this.tvPrice = tvPrice;
        this.tvSeat1 = tvSeat1;
        this.tvSeat2 = tvSeat2;
    }
}
