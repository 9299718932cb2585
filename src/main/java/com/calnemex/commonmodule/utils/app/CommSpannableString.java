/*
 * A SpannableString with chainable helpers that style only the first occurrence of a target
 * substring.
 */
package com.calnemex.commonmodule.utils.app;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

public class CommSpannableString extends SpannableString {

    public CommSpannableString(CharSequence source) {
        super(source);
    }

    public CommSpannableString addRelativeSizeSpan(float proportion, String target) {
        return span(new RelativeSizeSpan(proportion), target);
    }

    public CommSpannableString addForegroundColorSpan(int color, String target) {
        return span(new ForegroundColorSpan(color), target);
    }

    private CommSpannableString span(Object what, String target) {
        // Example: in "Pay 10 USD" the target "10" gives start 4, so the span covers 4 to 6; later
        // matches are not styled.
        int start = target == null || target.isEmpty() ? -1 : toString().indexOf(target);
        // A null, empty or absent target leaves the text unstyled and still returns this.
        if (start >= 0) {
            setSpan(what, start, start + target.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }
}
