/*
 * Binding base for a layout with a container frame, a progress bar, a TabLayout and a ViewPager2,
 * all final non-null fields set once in the constructor. Subclasses supply the root view and the
 * local field count passed to ViewDataBinding.
 */
package com.calrerel.loansang.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;

public abstract class ActivityMainBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout container;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TabLayout tlMain;

    @NonNull
    public final ViewPager2 vpMain;

    protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout container,
            ProgressBar progressBar,
            TabLayout tlMain,
            ViewPager2 vpMain) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.progressBar = progressBar;
        this.tlMain = tlMain;
        this.vpMain = vpMain;
    }
}
