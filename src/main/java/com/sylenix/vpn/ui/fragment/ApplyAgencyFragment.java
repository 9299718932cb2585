/*
 * Lets the user apply to become an agency by entering an email address. The submit button is
 * enabled only while the text passes RegexHelp.isEmail, tracked through an RxBinding stream of
 * text-change events. Submitting sends the email via MainApi.savePromoter. On a true reply it
 * reloads the personal info, stores it in UserManager and sets the binding's showing flag. The
 * flag starts true only when a saved user with a non-zero promoter ID exists.
 */
package com.sylenix.vpn.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent;
import com.calnemex.basemodule.abs.IViewModule;
import com.calnemex.basemodule.base.BaseFragment;
import com.calnemex.basemodule.utils.ToastUtil;
import com.calnemex.commonmodule.help.RegexHelp;
import com.calnemex.commonmodule.utils.show.LogUtil;
import com.calnemex.network.CommonObserver;
import com.sylenix.vpn.R;
import com.sylenix.vpn.databinding.ApplyAgencyBinding;
import com.sylenix.vpn.api.module.MainApi;
import com.sylenix.vpn.entity.user.UserEntity;
import com.sylenix.vpn.http.api2.UserApi;
import com.sylenix.vpn.manager.UserManager;

public class ApplyAgencyFragment extends BaseFragment<ApplyAgencyBinding, IViewModule> {

    /**
     * Both views are cached from the binding in init and used later by the text watcher and the
     * submit call, so they must be assigned before any event arrives.
     */
    private TextView submitButton;
    private EditText emailInput;

    @Override
    protected IViewModule setViewModule() {
        return null;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_apply_agency;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        submitButton = mBind.enter;
        emailInput = mBind.emailEt;

        UserEntity entity = UserManager.getInstance().getUser();
        mBind.setShowing(entity != null && entity.getPromoterID() != 0);

        submitButton.setOnClickListener(this);
        mBind.cancel.setOnClickListener(this);

        // textChangeEvents emits the current text on subscription, so the button state is set
        // right away (an empty field leaves it disabled) and is then updated on each edit.
        com.jakewharton.rxbinding2.widget.RxTextView.textChangeEvents(emailInput).subscribe(new CommonObserver() {
            @Override
            public void onNext(Object object) {
                handleTextChange((TextViewTextChangeEvent) object);
            }

            public void handleTextChange(TextViewTextChangeEvent event){
                submitButton.setEnabled(RegexHelp.isEmail(event.view().getText().toString()));
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int viewId = v.getId();
        LogUtil.d(TAG, "onClick", viewId == R.id.center, viewId);
        // Cancel finishes the hosting activity, closing the page without sending anything.
        if(viewId == R.id.cancel){
            getActivity().finish();
        }else if(viewId == R.id.enter){
            // Sends the email text as typed. A refusal shows the server's message; on success the
            // user is reloaded and saved, and the page shows the agency state.
            MainApi.savePromoter(emailInput.getText().toString()).subscribe(new CommonObserver<Boolean>() {
                @Override
                public void onNext(Boolean success) {
                    // A false reply does nothing here; the user data is reloaded only after a true
                    // one.
                    if (success) {
                        ToastUtil.getInstance().showShortSingle(R.string.apply_agency_success);
                        UserApi.getPersonalInfo().subscribe(new CommonObserver<UserEntity>() {
                            @Override
                            public void onNext(UserEntity user) {
                                // The fresh user replaces the saved one, so later readers of
                                // UserManager, such as AgencyBackstageFragment's promoter ID
                                // check, see the reloaded data.
                                UserManager.getInstance().saveUser(user);
                                mBind.setShowing(true);
                            }
                        });
                    }
                }
            });
        }
    }
}
