/*
 * Abstract binding that exposes a layout's two image views and five text views as public final
 * fields. Each field is set once in the constructor from views ViewInfoCarBindingImpl looks up,
 * and the type declares no variables.
 */
package com.calrerel.loansang.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ViewInfoCarBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivImage1;

    @NonNull
    public final ImageView ivImage2;

    @NonNull
    public final TextView tvDriver;

    @NonNull
    public final TextView tvGarage;

    @NonNull
    public final TextView tvHotline;

    @NonNull
    public final TextView tvLicensePlate;

    @NonNull
    public final TextView tvPhone;

    /**
     * Arguments come in field order, not in the slot order of the Impl's id table; the Impl does
     * the reordering when it calls this constructor.
     */
    protected ViewInfoCarBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivImage1,
            ImageView ivImage2,
            TextView tvDriver,
            TextView tvGarage,
            TextView tvHotline,
            TextView tvLicensePlate,
            TextView tvPhone) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivImage1 = ivImage1;
        this.ivImage2 = ivImage2;
        this.tvDriver = tvDriver;
        this.tvGarage = tvGarage;
        this.tvHotline = tvHotline;
        this.tvLicensePlate = tvLicensePlate;
        this.tvPhone = tvPhone;
    }
}
