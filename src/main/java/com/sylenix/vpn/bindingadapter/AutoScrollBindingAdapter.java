/*
 * Static helpers that pass a text item and a selection listener straight on to an AutoScrollView.
 */
package com.sylenix.vpn.bindingadapter;

import com.sylenix.vpn.ui.widget.AutoScrollView;

public class AutoScrollBindingAdapter {

    public static void setText(AutoScrollView view, String item) {
        view.setItem(item);
    }

    public static void setSelectListener(AutoScrollView view, AutoScrollView.onSelectListener listener) {
        view.setSelectListener(listener);
    }
}
