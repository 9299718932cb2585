/*
 * Base fragment that does all its setup in onCreateView: config(), inflating the binding,
 * attaching and binding a new view module, wiring the optional toolbar views, init(), then
 * initCompleted(). onResume passes on to the module and onDestroyView detaches it; since
 * onCreateView can run again after onDestroyView, each new view gets a new module. Toolbar clicks
 * and module event 0 act on the host activity.
 */
package com.calnemex.basemodule.base;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calnemex.basedatabinding.BR;
import com.calnemex.basemodule.R;
import com.calnemex.basemodule.abs.IView;
import com.calnemex.basemodule.abs.IViewModule;

/**
 * Base fragment, in the order of BaseActivity; the view module lives as long as the fragment's view.
 */
public abstract class BaseFragment<B extends ViewDataBinding, VM extends IViewModule> extends Fragment
        implements IView, View.OnClickListener {

    protected final String TAG = getClass().getSimpleName();
    protected B mBind;
    protected VM mViewModule;
    protected View mRootView;
    protected TextView mLeftView;
    protected TextView mRightView;
    protected TextView mTitleView;

    protected abstract int setLayoutId();

    protected abstract VM setViewModule();

    protected void config() {
    }

    protected void init(Bundle savedInstanceState) {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // config() runs on every view creation, before the layout is inflated.
        config();
        // attachToRoot is false; the fragment manager adds the returned root to the container.
        mBind = DataBindingUtil.inflate(inflater, setLayoutId(), container, false);
        mRootView = mBind.getRoot();
        // A null module skips the binding and every module call below and in the lifecycle
        // methods.
        mViewModule = setViewModule();
        if (mViewModule != null) {
            mViewModule.attachWindow(this);
            mBind.setVariable(BR.viewModule, mViewModule);
        }
        // Looked up in this fragment's own root, not in the activity, so each fragment has its own
        // toolbar views or none.
        mLeftView = mRootView.findViewById(R.id.left);
        mRightView = mRootView.findViewById(R.id.right);
        mTitleView = mRootView.findViewById(R.id.title);
        if (mLeftView != null) {
            mLeftView.setOnClickListener(this);
        }
        if (mRightView != null) {
            mRightView.setOnClickListener(this);
        }
        // init runs with the module attached and bound, and initCompleted follows so the module
        // starts only once the page is set up.
        init(savedInstanceState);
        if (mViewModule != null) {
            mViewModule.initCompleted();
        }
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mViewModule != null) {
            mViewModule.onResume();
        }
    }

    @Override
    public void onDestroyView() {
        if (mViewModule != null) {
            // Detaching here instead of in onDestroy matches the module's life to the view's.
            mViewModule.detachWindow();
        }
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.left) {
            // getActivity() is null once the fragment is detached, and the click is then ignored.
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        } else if (id == R.id.right) {
            onRightClick();
        }
    }

    public void onRightClick() {
    }

    public void onFragmentVisibleChanged(boolean visible) {
    }

    /**
     * Empty by default; BaseListFragment overrides it to jump to the first row.
     */
    public void scrollToTop() {
    }

    @Override
    public void onViewModuleEvent(int what) {
        // Event 0 closes the whole host activity, not only this fragment.
        if (what == 0 && getActivity() != null) {
            getActivity().finish();
        }
    }

    public void setPageTitle(int resId) {
        if (mTitleView != null) {
            mTitleView.setText(resId);
        }
    }

    /**
     * Sets the back button's icon; 0 removes the back button.
     */
    public void setLeftDrawable(int resId) {
        if (mLeftView != null) {
            mLeftView.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
            // Example: setLeftDrawable(0) clears the icon and sets the view GONE, so it takes no
            // space in the toolbar.
            mLeftView.setVisibility(resId == 0 ? View.GONE : View.VISIBLE);
        }
    }
}
