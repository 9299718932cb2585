/*
 * Creates fragments by reflection and attaches a Bundle holding one value. An int goes under "INT"
 * and a Parcelable under "PARCELABLE_ENTITY", and the fragment reads it back with the same key.
 */
package com.calnemex.basemodule.utils;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;

public class FragmentUtil {

    public static <T extends Fragment> T newInstance(Class<T> cls, int value) {
        Bundle args = new Bundle();
        args.putInt("INT", value);
        return create(cls, args);
    }

    public static <T extends DialogFragment> T newDialog(Class<T> cls, Parcelable data) {
        Bundle args = new Bundle();
        args.putParcelable("PARCELABLE_ENTITY", data);
        return create(cls, args);
    }

    private static <T extends Fragment> T create(Class<T> cls, Bundle args) {
        try {
            // Needs a public no-argument constructor; otherwise the reflection error is rethrown
            // as an IllegalArgumentException naming the class.
            T fragment = cls.newInstance();
            fragment.setArguments(args);
            return fragment;
        } catch (Exception e) {
            throw new IllegalArgumentException(cls.getName(), e);
        }
    }
}
