/*
 * Base activity that ties a data-bound layout to a view module implementing IViewModule. onCreate
 * runs config() first, so subclasses can set the entrance animation fields before they take
 * effect, then sets the content view, attaches and binds the module, finds the optional toolbar
 * views, runs init() and last calls the module's initCompleted(); onResume and onDestroy pass on
 * to the module. It also records each broadcast receiver registered through it, so
 * isRegisterReceiver can answer, and provides a double-press check for leaving.
 */
package com.calnemex.basemodule.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.calnemex.basedatabinding.BR;
import com.calnemex.basemodule.R;
import com.calnemex.basemodule.abs.IView;
import com.calnemex.basemodule.abs.IViewModule;
import com.calnemex.basemodule.utils.ToastUtil;
import com.calnemex.commonmodule.base.BaseApplication;

import java.util.HashSet;
import java.util.Set;

/**
 * Base page: config(), content view into mBind, the view module attached and bound (variable 9), the
 * toolbar found by id, init(), then the view module's initCompleted().
 */
public abstract class BaseActivity<B extends ViewDataBinding, VM extends IViewModule> extends AppCompatActivity
        implements IView, View.OnClickListener {

    /**
     * Window in milliseconds that onDoubleClickExit allows between two back presses.
     */
    private static final long EXIT_INTERVAL = 2000;

    protected final String TAG = getClass().getSimpleName();
    protected B mBind;
    protected VM mViewModule;
    protected TextView mLeftView;
    protected TextView mRightView;
    protected TextView mTitleView;
    /**
     * Entrance animation ids, meant to be set in config(); leaving both at 0 keeps the default
     * transition.
     */
    protected int mInNextAnimResId;
    protected int mInCurrAnimResId;
    /**
     * When true, finish() replaces the exit animation with none.
     */
    protected boolean isForbidOutTransitionAnim;
    /**
     * Time of the last press that showed the hint; it starts at 0, so the very first press can
     * never count as the second.
     */
    private long lastBackTime;
    /**
     * Receivers registered through this activity; a set, so registering the same receiver twice
     * records it once.
     */
    private final Set<BroadcastReceiver> receivers = new HashSet<>();

    protected abstract int setLayoutId();

    protected abstract VM setViewModule();

    protected void config() {
    }

    protected void init(Bundle savedInstanceState) {
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        BaseApplication app = BaseApplication.getInstance();
        // Lets the application wrap the base context before the activity uses it; with no
        // application instance the given context is used as it is.
        super.attachBaseContext(app != null ? app.onActivityAttachBaseContext(newBase) : newBase);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // config() must run before the animation check and the inflation below, or the values it
        // sets would come too late.
        config();
        if (mInNextAnimResId != 0 || mInCurrAnimResId != 0) {
            overridePendingTransition(mInNextAnimResId, mInCurrAnimResId);
        }
        // The binding has to exist before the module is bound to it and before the toolbar views
        // are looked up in the content.
        mBind = DataBindingUtil.setContentView(this, setLayoutId());
        mViewModule = setViewModule();
        if (mViewModule != null) {
            mViewModule.attachWindow(this);
            // Binding the module to the layout's viewModule variable lets layout expressions and
            // commands reach it.
            mBind.setVariable(BR.viewModule, mViewModule);
        }
        // These toolbar views are optional; a layout without these ids leaves them null, and the
        // setters below then do nothing.
        mLeftView = findViewById(R.id.left);
        mRightView = findViewById(R.id.right);
        mTitleView = findViewById(R.id.title);
        if (mLeftView != null) {
            mLeftView.setOnClickListener(this);
        }
        if (mRightView != null) {
            mRightView.setOnClickListener(this);
        }
        // init runs once the module is attached and bound, and initCompleted after init, so a
        // module that starts work there, such as a first load, finds the page set up.
        init(savedInstanceState);
        if (mViewModule != null) {
            mViewModule.initCompleted();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mViewModule != null) {
            mViewModule.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        // The module is detached first, then the binding is unbound so it stops updating the
        // views.
        if (mViewModule != null) {
            mViewModule.detachWindow();
        }
        if (mBind != null) {
            mBind.unbind();
        }
        super.onDestroy();
    }

    @Override
    public void finish() {
        // overridePendingTransition has to follow finish() to replace its exit animation; (0, 0)
        // turns the animation off.
        super.finish();
        if (isForbidOutTransitionAnim) {
            overridePendingTransition(0, 0);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.left) {
            // The left toolbar view acts as the back key.
            onBackPressed();
        } else if (id == R.id.right) {
            onRightClick();
        }
    }

    protected void onRightClick() {
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onViewModuleEvent(int what) {
        // Only event 0 is handled here; other values are left to subclasses that override this.
        if (what == 0) {
            finish();
        }
    }

    public void setPageTitle(int resId) {
        setPageTitle(getString(resId));
    }

    public void setPageTitle(String title) {
        if (mTitleView != null) {
            mTitleView.setText(title);
        }
    }

    public void setRightText(int resId) {
        if (mRightView != null) {
            mRightView.setText(resId);
            mRightView.setVisibility(View.VISIBLE);
        }
    }

    public void setRightDrawable(int resId) {
        if (mRightView != null) {
            // Puts the icon to the left of any text and makes the view visible.
            mRightView.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
            mRightView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Pages here close by the back key and the toolbar's back button only; there is no swipe-back
     * gesture to turn on or off.
     */
    public void setSwipeBackEnable(boolean enable) {
    }

    /**
     * The first back press only tells how to leave; a second one within two seconds returns true.
     */
    protected boolean onDoubleClickExit() {
        long now = System.currentTimeMillis();
        // Example: presses at 1000 ms and 2500 ms differ by 1500, below 2000, so the second
        // returns true; presses at 1000 and 3500 differ by 2500, so the hint shows again and the
        // window restarts.
        if (now - lastBackTime < EXIT_INTERVAL) {
            return true;
        }
        // Only a press that shows the hint moves the window's start.
        lastBackTime = now;
        ToastUtil.getInstance().showShortSingle(R.string.press_again_exit);
        return false;
    }

    @Override
    public Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter, String permission, Handler handler) {
        // Recorded so isRegisterReceiver can report it; both registerReceiver variants record the
        // receiver the same way.
        receivers.add(receiver);
        return super.registerReceiver(receiver, filter, permission, handler);
    }

    @Override
    public Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        receivers.add(receiver);
        return super.registerReceiver(receiver, filter);
    }

    @Override
    public void unregisterReceiver(BroadcastReceiver receiver) {
        // The platform call runs even for a receiver not in the set; callers can check
        // isRegisterReceiver first, since the platform rejects unregistering a receiver that is
        // not registered.
        receivers.remove(receiver);
        super.unregisterReceiver(receiver);
    }

    public boolean isRegisterReceiver(BroadcastReceiver receiver) {
        return receivers.contains(receiver);
    }
}
