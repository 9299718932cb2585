/*
 * Base dialog fragment that inflates a data-bound layout in onCreateView, keeps the binding and
 * its root view, and runs init() before the view is returned. onCreate asks for a dialog without a
 * title, and onStart, which runs once the dialog's window exists, clears the window background and
 * stretches the window to match the screen in both directions. mActivity is stored when the
 * fragment attaches.
 */
package com.calnemex.basemodule.base;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Base dialog: the layout fills the screen on a transparent window, so its root is the backdrop.
 */
public abstract class BaseDialog<B extends ViewDataBinding> extends DialogFragment {

    protected final String TAG = getClass().getSimpleName();
    protected B mBind;
    protected View mRootView;
    protected Activity mActivity;

    protected abstract int setLayoutId();

    protected void init(Bundle savedInstanceState) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity is available once onAttach has run, so it is stored here for
        // subclasses.
        mActivity = getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be chosen before the dialog is created, hence onCreate; theme 0 keeps
        // the default dialog theme.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false; the dialog places the returned root in its own window.
        mBind = DataBindingUtil.inflate(inflater, setLayoutId(), container, false);
        mRootView = mBind.getRoot();
        init(savedInstanceState);
        return mRootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window is read in onStart because the dialog exists by then; getDialog can be null,
        // for example when the fragment is not shown as a dialog.
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }
}
