/*
 * Binds the test layout, a FrameLayout root holding a TextView with id reload, to three variables:
 * entity, viewModule and position. setVariable routes each BR id to its setter and returns false
 * for any other id, which is how the adapter's entity, viewModule and position calls are accepted.
 * The setters only store values, and executeBindings clears the dirty flags without touching any
 * view. bind checks the root's tag before constructing, and every inflate overload ends in bind or
 * DataBindingUtil.
 */
package com.calnemex.baselist.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calnemex.baselist.BR;
import com.calnemex.baselist.R;
import com.calnemex.baselist.adapter.rv.mul.IBaseMulInterface;

public class TestBinding extends ViewDataBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Maps the reload view id to slot 1 of the bindings array; slot 0 holds the root.
    sViewsWithIds.put(R.id.reload, 1);
  }

  @NonNull
  private final FrameLayout mboundView0;

  @Nullable
  private IBaseMulInterface mEntity;

  @Nullable
  private Object mViewModule;

  @Nullable
  private int mPosition;

  @NonNull

  public final TextView reload;

  public TestBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
    super(bindingComponent, root, 0);
    // Walks the view tree into an array of two slots: the root at index 0 and reload at index 1.
    final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);

    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.reload = (TextView) bindings[1];
    setRootTag(root);

    // Marks the binding dirty and requests a rebind, so the first frame runs executeBindings.
    invalidateAll();
  }

  @Override

  public void invalidateAll() {
    synchronized (this) {
      // Any nonzero mask makes hasPendingBindings report true until executeBindings resets it to
      // zero.
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override

  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  /**
   * The initializer sets every bit, and the constructor's invalidateAll then replaces that with
   * 0x8 before any bind.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  @Override

  public boolean setVariable(final int variableId, @Nullable final Object variable)  {
    boolean variableSet = true;
    // A value of the wrong type for entity throws ClassCastException, and a null position throws
    // NullPointerException when it is unboxed.
    if (BR.entity == variableId) {
      setEntity((IBaseMulInterface) variable);
    }
    else if (BR.viewModule == variableId) {
      setViewModule(variable);
    }
    else if (BR.position == variableId) {
      setPosition((int) variable);
    }
    else {
      // Unknown ids are reported as not set, so the caller can tell the variable was not accepted.
      variableSet = false;
    }
    return variableSet;
  }

  public void setEntity(@Nullable final IBaseMulInterface Entity) {
    // Only stores the value: no dirty flag is raised and no rebind is requested.
    this.mEntity = Entity;

  }
  @Nullable
  public IBaseMulInterface getEntity() {
    return mEntity;
  }

  public void setViewModule(@Nullable final Object ViewModule) {
    this.mViewModule = ViewModule;

  }
  @Nullable
  public Object getViewModule() {
    return mViewModule;
  }

  public void setPosition(final int Position) {
    this.mPosition = Position;

  }
  public int getPosition() {
    return mPosition;
  }

  @Override
  protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    // No observable fields are registered, so a field change never marks this binding dirty.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // The flags are read and cleared under the same lock that invalidateAll uses, so a flag set
      // meanwhile is not lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }

  }
  @NonNull
  public static TestBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull

  public static TestBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
    // DataBindingUtil inflates R.layout.test and attaches it to root only when attachToRoot is
    // true.
    return (TestBinding)DataBindingUtil.<TestBinding>inflate(inflater, R.layout.test, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static TestBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static TestBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
    // Inflates without a parent, so the root gets no layout params from a container, then binds
    // it.
    return bind(inflater.inflate(R.layout.test, null, false), bindingComponent);
  }
  @NonNull
  public static TestBinding bind(@NonNull final View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull

  public static TestBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
    // The root must carry the test layout's tag; any other view, including one with no tag, causes
    // a RuntimeException.
    if (!"layout/test_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new TestBinding(bindingComponent, view);
  }
}
