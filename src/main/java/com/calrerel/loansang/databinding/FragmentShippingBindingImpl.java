/*
 * Builds the FragmentShippingBinding fields from an inflated fragment_shipping tree and keeps a
 * single dirty flag. The public constructor has mapBindings collect the root and 27 id'd views
 * into a 28-slot array. The private constructor casts each slot to its view type, hands them up in
 * field order, tags the root and calls invalidateAll. invalidateAll, hasPendingBindings and
 * executeBindings share the flag under this object's lock, and a rebind only clears it because no
 * values are bound into the form.
 */
package com.calrerel.loansang.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calrerel.loansang.R;

public class FragmentShippingBindingImpl extends FragmentShippingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The ids are numbered 1 to 27 while slot 0 stays for the root ConstraintLayout, so the
        // array size below is 28; adding a view with an id means both a new entry here and a
        // larger size.
        sViewsWithIds.put(R.id.frameLayout, 1);
        sViewsWithIds.put(R.id.ctlHeader, 2);
        sViewsWithIds.put(R.id.spinnerChonTuyen, 3);
        sViewsWithIds.put(R.id.ctlDate, 4);
        sViewsWithIds.put(R.id.tvAfterTomorrow, 5);
        sViewsWithIds.put(R.id.tvDate, 6);
        sViewsWithIds.put(R.id.tvTomorrow, 7);
        sViewsWithIds.put(R.id.imageView7, 8);
        sViewsWithIds.put(R.id.etFullName, 9);
        sViewsWithIds.put(R.id.etPhoneNumber, 10);
        sViewsWithIds.put(R.id.etPackage, 11);
        sViewsWithIds.put(R.id.etQuantity, 12);
        sViewsWithIds.put(R.id.rvImage, 13);
        sViewsWithIds.put(R.id.rbGroupGuiHang, 14);
        sViewsWithIds.put(R.id.rbGuiHangVP, 15);
        sViewsWithIds.put(R.id.rbGuiHangDD, 16);
        sViewsWithIds.put(R.id.etAddressGuiHang, 17);
        sViewsWithIds.put(R.id.rbGroupTraHang, 18);
        sViewsWithIds.put(R.id.rbTraHangVP, 19);
        sViewsWithIds.put(R.id.rbTraHangDD, 20);
        sViewsWithIds.put(R.id.etAddressTraHang, 21);
        sViewsWithIds.put(R.id.rbTraTruoc, 22);
        sViewsWithIds.put(R.id.rbTraSau, 23);
        sViewsWithIds.put(R.id.rbThuHo, 24);
        sViewsWithIds.put(R.id.etThuHo, 25);
        sViewsWithIds.put(R.id.etNote, 26);
        sViewsWithIds.put(R.id.btnRequest, 27);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentShippingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private FragmentShippingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's field order, so the slots jump around. For
        // example, bindings[27] (btnRequest) comes first, [4] ctlDate second and [2] ctlHeader
        // third, and the last three are [5], [6] and [7] for the date text views. Each cast must
        // match that view's type in the layout, or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.EditText) bindings[17]
            , (android.widget.EditText) bindings[21]
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[26]
            , (android.widget.EditText) bindings[11]
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[12]
            , (com.calrerel.common.view.CurrencyEditText) bindings[25]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.RadioGroup) bindings[14]
            , (android.widget.RadioGroup) bindings[18]
            , (android.widget.RadioButton) bindings[16]
            , (android.widget.RadioButton) bindings[15]
            , (android.widget.CheckBox) bindings[24]
            , (android.widget.RadioButton) bindings[20]
            , (android.widget.RadioButton) bindings[19]
            , (android.widget.CheckBox) bindings[23]
            , (android.widget.CheckBox) bindings[22]
            , (com.calrerel.common.view.GERecyclerVIewHori) bindings[13]
            , (android.widget.Spinner) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The root tag was cleared just above, and this line attaches this binding to the root
        // view in its place.
        setRootTag(root);
        // Starts the binding with flag 1 and a requested rebind, so hasPendingBindings is true
        // until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Writes under the lock so that a concurrent executeBindings cannot clear the flag
                // halfway through the update.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variable id and value without storing anything, because this class
        // has no variable fields.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since the 0 observable-field count passed to the base constructor means no
        // field is ever watched.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flag to 0 is all a rebind does here, and afterwards hasPendingBindings
            // returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
