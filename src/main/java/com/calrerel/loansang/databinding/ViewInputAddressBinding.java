/*
 * Abstract binding that exposes two location EditTexts and their two delete ImageViews as public
 * final fields. ViewInputAddressBindingImpl supplies each one once, through the constructor.
 */
package com.calrerel.loansang.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ViewInputAddressBinding extends ViewDataBinding {
    @NonNull
    public final EditText edtFirstLocation;

    @NonNull
    public final EditText edtSecondLocation;

    @NonNull
    public final ImageView ivDeleteFirstLocation;

    @NonNull
    public final ImageView ivDeleteSecondLocation;

    /**
     * Parameters come in field order; the Impl picks them from its id slots, for example
     * edtSecondLocation from slot 3 and ivDeleteFirstLocation from slot 2.
     */
    protected ViewInputAddressBinding(Object _bindingComponent, View _root, int _localFieldCount,
            EditText edtFirstLocation,
            EditText edtSecondLocation,
            ImageView ivDeleteFirstLocation,
            ImageView ivDeleteSecondLocation) {
        super(_bindingComponent, _root, _localFieldCount);
        this.edtFirstLocation = edtFirstLocation;
        this.edtSecondLocation = edtSecondLocation;
        this.ivDeleteFirstLocation = ivDeleteFirstLocation;
        this.ivDeleteSecondLocation = ivDeleteSecondLocation;
    }
}
