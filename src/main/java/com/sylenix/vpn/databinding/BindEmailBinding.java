package com.sylenix.vpn.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.view.View;

public class BindEmailBinding extends ViewDataBinding {
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(
            8);
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The root is slot 0 and the toolbar is included at slot 6. The code container is found by
        // id at slot 7, while slots 1 to 5 are found by tag and have their tags cleared in the
        // constructor.
        sIncludes.setIncludes(0, new String[]{"layout_toolbar"}, new int[]{6}, new int[]{com.sylenix.vpn.R.layout.layout_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.sylenix.vpn.R.id.code_container, 7);
    }

    public final android.widget.EditText code;
    public final android.widget.FrameLayout codeContainer;
    @android.support.annotation.NonNull
    public final com.calnemex.basemodule.weidgt.CodeTextView codeText;
    @android.support.annotation.NonNull
    public final android.widget.EditText email;
    public final android.widget.TextView sendButton;
    /**
     * The watcher runs on each text change in the code EditText once executeBindings has attached
     * it. If there is no view model, or its codeInput is null, the typed text is simply dropped.
     */
    private android.databinding.InverseBindingListener codeInputListener = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.codeInput.get()
            java.lang.String codeInputGet = android.databinding.adapters.TextViewBindingAdapter.getTextString(code);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.codeInput != null
            boolean viewModelCodeInputJavaLangObjectNull = false;
            // viewModel.codeInput
            android.databinding.ObservableField<java.lang.String> viewModelCodeInput = null;
            // viewModel
            com.sylenix.vpn.viewmodel.BindEmailViewModule viewModel = mViewModel;


            // mViewModel is read at the moment of typing. After setViewModel, the text therefore
            // goes to the new view model even before the next rebind pass.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelCodeInput = viewModel.codeInput;

                viewModelCodeInputJavaLangObjectNull = (viewModelCodeInput) != (null);
                if (viewModelCodeInputJavaLangObjectNull) {




                    viewModel.codeInput.set(((java.lang.String) (codeInputGet)));
                }
            }
        }
    };
    /**
     * This is the same write-back path for the email EditText, into emailInput. Text typed while
     * no view model or no emailInput exists is discarded.
     */
    private android.databinding.InverseBindingListener emailInputListener = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.emailInput.get()
            java.lang.String emailInputGet = android.databinding.adapters.TextViewBindingAdapter.getTextString(email);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.emailInput
            android.databinding.ObservableField<java.lang.String> viewModelEmailInput = null;
            // viewModel
            com.sylenix.vpn.viewmodel.BindEmailViewModule viewModel = mViewModel;
            // viewModel.emailInput != null
            boolean viewModelEmailInputJavaLangObjectNull = false;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelEmailInput = viewModel.emailInput;

                viewModelEmailInputJavaLangObjectNull = (viewModelEmailInput) != (null);
                if (viewModelEmailInputJavaLangObjectNull) {




                    viewModel.emailInput.set(((java.lang.String) (emailInputGet)));
                }
            }
        }
    };
    /**
     * The bits mean: 0x1 emailInput changed, 0x2 codeInput changed, 0x4 view model replaced, and
     * 0x8 full invalidation. The initial -1 sets all of them.
     */
    private long mDirtyFlags = -1;
    private com.sylenix.vpn.viewmodel.BindEmailViewModule mViewModel;
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout rootLayout;
    @android.support.annotation.NonNull
    private final android.widget.TextView sendHint;
    @Nullable
    private final com.calnemex.basemodule.databinding.LayoutToolbarBinding toolbar;

    public BindEmailBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // The 2 is the number of observer slots used by updateRegistration and onFieldChange: 0
        // for emailInput and 1 for codeInput.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.email = (android.widget.EditText) bindings[2];
        this.email.setTag(null);
        this.codeContainer = (android.widget.FrameLayout) bindings[7];
        this.code = (android.widget.EditText) bindings[1];
        this.code.setTag(null);
        this.sendButton = (android.widget.TextView) bindings[5];
        this.sendButton.setTag(null);
        this.toolbar = (com.calnemex.basemodule.databinding.LayoutToolbarBinding) bindings[6];
        setContainedBinding(this.toolbar);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.sendHint = (android.widget.TextView) bindings[4];
        this.sendHint.setTag(null);
        this.codeText = (com.calnemex.basemodule.weidgt.CodeTextView) bindings[3];
        this.codeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @android.support.annotation.NonNull
    public static BindEmailBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // check if layout is expected
        if (!"layout/activity_bind_email_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BindEmailBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x8 attaches the text watchers in executeBindings. A full invalidation
            // therefore rewires them, while setViewModel alone (0x4) does not.
            mDirtyFlags = 0x8L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 9 is accepted, and any other id returns false. A value of another type throws
        // ClassCastException, and null is passed on as "no view model".
        if (9 == variableId) {
            setViewModel((com.sylenix.vpn.viewmodel.BindEmailViewModule) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * With a null view model, the next pass unregisters both fields, sets both texts to null,
     * passes null commands and a null hint, and leaves the send button disabled.
     */
    public void setViewModel(@Nullable com.sylenix.vpn.viewmodel.BindEmailViewModule ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // These slot numbers must match the updateRegistration calls in executeBindings: slot 0 is
        // emailInput and slot 1 is codeInput. Any other slot returns false.
        switch (localFieldId) {
            case 0:
                return onEmailChanged((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1:
                return onCodeChanged((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onEmailChanged(android.databinding.ObservableField<java.lang.String> EmailInput, int fieldId) {
        // Only a BR._all notification, the kind a plain ObservableField.set sends, marks bit 0x1.
        // Any other field id returns false and requests no rebind.
        if (fieldId == com.sylenix.vpn.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onCodeChanged(android.databinding.ObservableField<java.lang.String> CodeInput, int fieldId) {
        // The same rule applies to codeInput, which marks bit 0x2.
        if (fieldId == com.sylenix.vpn.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views receive when there is no view model: null text, null
        // commands, a null hint and false for the send button.
        io.reactivex.functions.Consumer<com.calnemex.baselist.entity.CommandEntity> viewModelCommandConsumer = null;
        android.databinding.ObservableField<java.lang.String> viewModelEmailInput = null;
        android.databinding.ObservableField<java.lang.String> viewModelCodeInput = null;
        io.reactivex.functions.Consumer viewModelOnClickEventCommand = null;
        com.sylenix.vpn.viewmodel.BindEmailViewModule viewModel = mViewModel;
        java.lang.String codeInputGet = null;
        java.lang.String viewModelGetHintText = null;
        java.lang.String viewModelEmailInputGet = null;
        boolean viewModelValidateInputEmailInputGetCodeInputGet = false;

        if ((dirtyFlags & 0xfL) != 0) {



            // The mask 0xc means the view model was replaced or everything was invalidated.
            // Commands and the hint are reread only then, so a change to a field alone keeps the
            // handlers already bound.
            if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {

                    // read viewModel.commandConsumer
                     viewModelCommandConsumer = viewModel.commandConsumer;
                    // read viewModel.onClickEventCommand
                     viewModelOnClickEventCommand = viewModel.onClickEventCommand;
                    // read viewModel.getHintText()
                     viewModelGetHintText = viewModel.getHintText();
            }


            // The fields are read on every dirty pass because they must be re-registered even when
            // only one of them changed.
            if (viewModel != null) {
                // read viewModel.emailInput
                 viewModelEmailInput = viewModel.emailInput;
                // read viewModel.codeInput
                 viewModelCodeInput = viewModel.codeInput;
            }


            // updateRegistration moves slot 0 to whatever field is current, and null releases it.
            // After a view-model swap, the old view model's fields therefore stop marking this
            // binding dirty.
            updateRegistration(0, viewModelEmailInput);
            updateRegistration(1, viewModelCodeInput);


                // Both values are read on every pass, so validateInput always sees both current
                // inputs even when only one of them changed.
                if (viewModelEmailInput != null) {
                    // read viewModel.emailInput.get()
                    viewModelEmailInputGet = viewModelEmailInput.get();
                }

                if (viewModelCodeInput != null) {
                    // read viewModel.codeInput.get()
                    codeInputGet = viewModelCodeInput.get();
                }

                // The arguments go in email-then-code order. With no view model this stays false,
                // and the send button is disabled.
                if (viewModel != null) {
                    // read viewModel.validateInput(viewModel.emailInput.get(), viewModel.codeInput.get())
                    viewModelValidateInputEmailInputGetCodeInputGet = viewModel.validateInput(viewModelEmailInputGet, codeInputGet);
                }

        }
        // The mask 0xd is 0x1, 0x4 and 0x8 combined. For example, typing in the code box sets only
        // 0x2, and 0x2 & 0xd is 0, so the email view is left as it is.
        if ((dirtyFlags & 0xdL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.email, viewModelEmailInputGet);
        }
        // The watchers are attached only on a full invalidation, which includes the pass the
        // constructor triggers.
        if ((dirtyFlags & 0x8L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.email, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, emailInputListener);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.code, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, codeInputListener);
        }
        // The mask 0xe is 0x2, 0x4 and 0x8 combined, so a change to emailInput alone does not
        // rewrite the code view.
        if ((dirtyFlags & 0xeL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.code, codeInputGet);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // Every text change in the code box goes to commandConsumer. The same
            // onClickEventCommand consumer receives clicks from both sendButton and codeText.
            com.calnemex.basedatabinding.bindingadapter.EditViewBindingAdapter.afterTextChanged(this.code, viewModelCommandConsumer);
            com.calnemex.basedatabinding.bindingadapter.ViewBindingAdapter.onClick(this.sendButton, viewModelOnClickEventCommand);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.sendHint, viewModelGetHintText);
            com.calnemex.basedatabinding.bindingadapter.ViewBindingAdapter.onClick(this.codeText, viewModelOnClickEventCommand);
        }
        // The enabled state is recomputed on any dirty bit, because validateInput depends on both
        // fields and on the view model.
        if ((dirtyFlags & 0xfL) != 0) {

            this.sendButton.setEnabled(viewModelValidateInputEmailInputGetCodeInputGet);
        }
        // The toolbar binding's pass runs after this screen's views have been updated.
        executeBindingsOn(toolbar);
    }
}
