/*
 * Shows a DialogFragment by adding it in a transaction committed with commitAllowingStateLoss.
 * Showing it after the activity has saved its state does not throw, though the dialog may be lost
 * when that state is restored.
 */
package com.calnemex.commonmodule.help;

import android.content.Context;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

public class DialogHelp {

    public static void show(Context context, DialogFragment dialog, String tag) {
        // A context that is not a FragmentActivity, or an activity that is finishing, shows
        // nothing.
        if (context instanceof FragmentActivity && !((FragmentActivity) context).isFinishing()) {
            show(((FragmentActivity) context).getSupportFragmentManager(), dialog, tag);
        }
    }

    public static void show(FragmentManager manager, DialogFragment dialog, String tag) {
        // isAdded stops the same instance from being added twice, for example on a double tap.
        if (manager == null || dialog == null || dialog.isAdded()) {
            return;
        }
        manager.beginTransaction().add(dialog, tag).commitAllowingStateLoss();
    }
}
