/*
 * Holds the booking screen's views as public final fields: text views for pick point, pay point
 * and restore, and a calendar row with date, tomorrow and after-tomorrow text views. It also holds
 * rvBuses, typed as GERecyclerVIewVertical. The constructor stores each reference once, as passed
 * in by a subclass.
 */
package com.calrerel.loansang.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.calrerel.common.view.GERecyclerVIewVertical;

public abstract class FragmentBookingBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnPickPoint;

    @NonNull
    public final TextView btnRestore;

    @NonNull
    public final LinearLayout ctlCalendar;

    @NonNull
    public final GERecyclerVIewVertical rvBuses;

    @NonNull
    public final TextView tvAfterTomorrow;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvPayPoint;

    @NonNull
    public final TextView tvTomorrow;

    /**
     * The eight views arrive in alphabetical field order. Because rvBuses is typed to
     * GERecyclerVIewVertical, the view found for its id must be of that class.
     */
    protected FragmentBookingBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView btnPickPoint,
            TextView btnRestore,
            LinearLayout ctlCalendar,
            GERecyclerVIewVertical rvBuses,
            TextView tvAfterTomorrow,
            TextView tvDate,
            TextView tvPayPoint,
            TextView tvTomorrow) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnPickPoint = btnPickPoint;
        this.btnRestore = btnRestore;
        this.ctlCalendar = ctlCalendar;
        this.rvBuses = rvBuses;
        this.tvAfterTomorrow = tvAfterTomorrow;
        this.tvDate = tvDate;
        this.tvPayPoint = tvPayPoint;
        this.tvTomorrow = tvTomorrow;
    }
}
