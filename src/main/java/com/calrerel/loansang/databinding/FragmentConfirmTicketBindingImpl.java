/*
 * Binds the ticket confirmation layout, which nests three included layouts inside the linear
 * layout at slot 1. mapBindings fills 17 slots: it builds child bindings for the includes at slots
 * 8, 11 and 14 and places the plain views by the id table. The constructor registers the children.
 * From then on, invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each act
 * on this binding's own state and then on all three children.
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

public class FragmentConfirmTicketBindingImpl extends FragmentConfirmTicketBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seventeen slots: the root at 0, the include holder at 1, twelve plain views and three
        // included bindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        // Index 1 is the view that holds the includes. The three arrays run in parallel, so the
        // first view_input_address include fills slot 11 and the second fills slot 14. Each entry
        // names the layout its child binding is built from.
        sIncludes.setIncludes(1,
            new String[] {"view_info_car", "view_input_address", "view_input_address"},
            new int[] {8, 11, 14},
            new int[] {R.layout.view_info_car, R.layout.view_input_address, R.layout.view_input_address});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvDateTime, 2);
        sViewsWithIds.put(R.id.tvPickPoint, 3);
        sViewsWithIds.put(R.id.tvPayPoint, 4);
        sViewsWithIds.put(R.id.tvSeat1, 5);
        sViewsWithIds.put(R.id.tvSeat2, 6);
        sViewsWithIds.put(R.id.tvPrice, 7);
        sViewsWithIds.put(R.id.ctlTrungChuyen, 9);
        sViewsWithIds.put(R.id.ivCheckTrungChuyen, 10);
        sViewsWithIds.put(R.id.ctlDonTra, 12);
        sViewsWithIds.put(R.id.ivCheckDonTra, 13);
        sViewsWithIds.put(R.id.etNote, 15);
        sViewsWithIds.put(R.id.btnBooking, 16);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentConfirmTicketBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private FragmentConfirmTicketBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Included bindings come from their include slots: viewDonTra from 14, viewInfoCar from 8
        // and viewInputTrungChuyen from 11. Both address bindings share one type, so swapping 11
        // and 14 would silently exchange them.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[16]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.EditText) bindings[15]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (com.calrerel.loansang.databinding.ViewInputAddressBinding) bindings[14]
            , (com.calrerel.loansang.databinding.ViewInfoCarBinding) bindings[8]
            , (com.calrerel.loansang.databinding.ViewInputAddressBinding) bindings[11]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Slot 1 only hosts the includes, so it is kept here instead of in the parent. Its tag is
        // cleared like the root's.
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Registering each child ties it to this binding, so a rebind the child requests is routed
        // through this binding.
        setContainedBinding(this.viewInfoCar);
        setContainedBinding(this.viewInputTrungChuyen);
        setContainedBinding(this.viewDonTra);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        viewInfoCar.invalidateAll();
        viewInputTrungChuyen.invalidateAll();
        viewDonTra.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // This runs only after this binding's own flags are zero. The result is true if any child
        // still has work, and the || stops at the first child that reports true.
        return viewInfoCar.hasPendingBindings()
            || viewInputTrungChuyen.hasPendingBindings()
            || viewDonTra.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Each child gets the same owner as this binding.
        viewInfoCar.setLifecycleOwner(lifecycleOwner);
        viewInputTrungChuyen.setLifecycleOwner(lifecycleOwner);
        viewDonTra.setLifecycleOwner(lifecycleOwner);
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
        // The flags are zeroed first. Then each child's pending bindings run in place, in the
        // order the children were registered.
        executeBindingsOn(viewInfoCar);
        executeBindingsOn(viewInputTrungChuyen);
        executeBindingsOn(viewDonTra);
    }
}
