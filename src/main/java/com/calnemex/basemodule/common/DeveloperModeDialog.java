/*
 * Events may be added before or after the dialog's view exists. addEvent always records the name
 * and listener, and adds a button at once if the binding is already there; init adds one button
 * for each stored event. openDialog returns null, showing nothing, unless the context is a
 * FragmentActivity. The optional dismiss listener runs after the base dismissal.
 */
package com.calnemex.basemodule.common;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;

import com.calnemex.basemodule.R;
import com.calnemex.basemodule.base.BaseDialog;
import com.calnemex.basemodule.databinding.DialogDeveloperModeBinding;
import com.calnemex.basemodule.databinding.ItemSimpleMenuBinding;
import com.calnemex.commonmodule.help.DialogHelp;
import com.calnemex.commonmodule.inf.IPostEvent;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The developer menu: one button per event added.
 */
public class DeveloperModeDialog extends BaseDialog<DialogDeveloperModeBinding> {

    /**
     * Keeps insertion order, so buttons appear in the order names were first added; adding a name
     * again replaces its listener in the map, but once the view exists it also adds a second
     * button.
     */
    private final Map<String, View.OnClickListener> events = new LinkedHashMap<>();
    private IPostEvent onDismissListener;

    public static DeveloperModeDialog openDialog(Context context) {
        // An application or service context gives null here, so a chain of addEvent calls on the
        // result must check for null first.
        if (!(context instanceof FragmentActivity)) {
            return null;
        }
        DeveloperModeDialog dialog = new DeveloperModeDialog();
        // The dialog's view may not exist yet when this returns, which is why addEvent handles
        // both cases.
        DialogHelp.show(context, dialog, "DeveloperModeDialog");
        return dialog;
    }

    public DeveloperModeDialog addEvent(String name, View.OnClickListener listener) {
        events.put(name, listener);
        if (mBind != null) {
            addButton(name, listener);
        }
        return this;
    }

    public void setOnDismissListener(IPostEvent listener) {
        onDismissListener = listener;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.dialog_developer_mode;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        for (Map.Entry<String, View.OnClickListener> event : events.entrySet()) {
            addButton(event.getKey(), event.getValue());
        }
    }

    private void addButton(String name, View.OnClickListener listener) {
        // Inflated with attach set to true, so each button is appended to btnContainer in call
        // order.
        ItemSimpleMenuBinding item = ItemSimpleMenuBinding.inflate(LayoutInflater.from(getContext()), mBind.btnContainer, true);
        item.text.setText(name);
        item.text.setOnClickListener(listener);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onDismissListener != null) {
            onDismissListener.onEvent();
        }
    }
}
