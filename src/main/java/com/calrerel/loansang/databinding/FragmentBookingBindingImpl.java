/*
 * Binds the booking layout into nine slots: the root linear layout at 0 and eight views at 1 to 8,
 * in layout order. The constructor casts each slot and passes it to the parent's alphabetical
 * parameters. With no variables, rebinding is only bookkeeping on mDirtyFlags, shared by
 * invalidateAll, hasPendingBindings and executeBindings.
 */
package com.calrerel.loansang.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.calrerel.loansang.R;

public class FragmentBookingBindingImpl extends FragmentBookingBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnPickPoint, 1);
        sViewsWithIds.put(R.id.btnRestore, 2);
        sViewsWithIds.put(R.id.tvPayPoint, 3);
        sViewsWithIds.put(R.id.ctlCalendar, 4);
        sViewsWithIds.put(R.id.tvDate, 5);
        sViewsWithIds.put(R.id.tvTomorrow, 6);
        sViewsWithIds.put(R.id.tvAfterTomorrow, 7);
        // Slot numbers run 1 to 8 after the root at 0, which is why mapBindings is asked for nine
        // slots.
        sViewsWithIds.put(R.id.rvBuses, 8);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentBookingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FragmentBookingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Maps slots to the parent's alphabetical parameters. For example, ctlCalendar comes from
        // slot 4, rvBuses from 8 and tvAfterTomorrow from 7. Each cast index must stay paired with
        // its id entry above.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (com.calrerel.common.view.GERecyclerVIewVertical) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * There are no expressions to evaluate, so this only zeroes the flags. hasPendingBindings then
     * returns false until the next invalidateAll.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
