/*
 * Binding base for a layout with a container frame and a progress bar. Both are exposed as final
 * non-null fields, set once by the constructor. Subclasses supply the root view and the local
 * field count.
 */
package com.calrerel.loansang.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityBaseBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout container;

    @NonNull
    public final ProgressBar progressBar;

    protected ActivityBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout container,
            ProgressBar progressBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.progressBar = progressBar;
    }
}
