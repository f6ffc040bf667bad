/*
 * Binds the ticket detail layout. mapBindings fills 19 slots, building a ViewInfoCarBinding for
 * the single include inside llContent and placing the other views by the id table. The constructor
 * hands everything to the parent and registers the child. After that, invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each cover both this binding and
 * infoGarage.
 */
package com.calrerel.loansang.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import com.calrerel.loansang.R;

public class FragmentDetailTicketBindingImpl extends FragmentDetailTicketBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        // llContent at slot 2 hosts the one include, whose child binding fills slot 17. Slot 2 has
        // no entry in the id table below; the constructor reads it as llContent and clears its
        // tag.
        sIncludes.setIncludes(2,
            new String[] {"view_info_car"},
            new int[] {17},
            new int[] {R.layout.view_info_car});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.llPending, 3);
        sViewsWithIds.put(R.id.llQrCode, 4);
        sViewsWithIds.put(R.id.ivQrCode, 5);
        sViewsWithIds.put(R.id.btnDownLoadQR, 6);
        sViewsWithIds.put(R.id.tvDateTime, 7);
        sViewsWithIds.put(R.id.tvPickPoint, 8);
        sViewsWithIds.put(R.id.tvPayPoint, 9);
        sViewsWithIds.put(R.id.llTransshipment, 10);
        sViewsWithIds.put(R.id.tvAddressStart, 11);
        sViewsWithIds.put(R.id.tvAddressEnd, 12);
        sViewsWithIds.put(R.id.tvSeat1, 13);
        sViewsWithIds.put(R.id.tvSeat2, 14);
        sViewsWithIds.put(R.id.tvPrice, 15);
        sViewsWithIds.put(R.id.tvNote, 16);
        // Slots 2 and 17 are not listed here: 2 is the include host and 17 is the included
        // binding. With the root at 0, that makes 19 slots.
        sViewsWithIds.put(R.id.btnAction, 18);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentDetailTicketBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private FragmentDetailTicketBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Eighteen casts in alphabetical field order, for example btnAction from slot 18,
        // infoGarage from 17 and toolbar from 1. Each index must stay paired with the id table
        // entry for that view.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[6]
            , (com.calrerel.loansang.databinding.ViewInfoCarBinding) bindings[17]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[10]
            , (com.calrerel.common.view.GEToolbar) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.llContent.setTag(null);
        // Registers infoGarage as contained, so a rebind it requests goes through this binding.
        setContainedBinding(this.infoGarage);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        infoGarage.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // This binding's own flags are checked first, under the lock. The child's pending state
        // decides the answer only when those flags are zero.
        return infoGarage.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child gets the same owner, so both bindings follow one lifecycle.
        infoGarage.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Clears this binding's flags, then runs the child's pending bindings at once.
        executeBindingsOn(infoGarage);
    }
}
