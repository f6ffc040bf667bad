/*
 * Holds the review dialog's button text view, text field and rating bar as public final
 * references. The constructor sets each one once, from views a subclass has already looked up.
 */
package com.calrerel.loansang.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogReviewBinding extends ViewDataBinding {
    @NonNull
    public final TextView dialogReviewBtnReview;

    @NonNull
    public final EditText dialogReviewEtReview;

    @NonNull
    public final RatingBar dialogReviewRatingBar;

    /**
     * _localFieldCount goes straight to the parent. DialogReviewBindingImpl passes 0 because it
     * observes no fields.
     */
    protected DialogReviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView dialogReviewBtnReview,
            EditText dialogReviewEtReview,
            RatingBar dialogReviewRatingBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dialogReviewBtnReview = dialogReviewBtnReview;
        this.dialogReviewEtReview = dialogReviewEtReview;
        this.dialogReviewRatingBar = dialogReviewRatingBar;
    }
}
