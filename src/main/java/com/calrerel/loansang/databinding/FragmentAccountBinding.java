/*
 * Exposes the account screen's avatar image and full-name text as public final fields. It also
 * exposes three text views that serve as the edit-profile, contact and logout controls. The
 * constructor fills each field once.
 */
package com.calrerel.loansang.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentAccountBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnEditProfile;

    @NonNull
    public final TextView btnLogout;

    @NonNull
    public final TextView ctlContact;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final TextView tvFullName;

    /**
     * Parameters come in alphabetical field order, not layout order. Subclasses must pass the
     * views they find in exactly this order.
     */
    protected FragmentAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView btnEditProfile,
            TextView btnLogout,
            TextView ctlContact,
            ImageView ivAvatar,
            TextView tvFullName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnEditProfile = btnEditProfile;
        this.btnLogout = btnLogout;
        this.ctlContact = ctlContact;
        this.ivAvatar = ivAvatar;
        this.tvFullName = tvFullName;
    }
}
