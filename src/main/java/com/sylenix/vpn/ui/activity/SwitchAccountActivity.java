/*
 * Login form used to switch to another account. One TextWatcher on both fields enables submit only
 * when both are non-empty. onClick uses that state to choose between calling UserApi.userLogin and
 * showing a toast. A true login result posts UpdateUserInfoEvent on the EventBus and closes the
 * screen. The find-password link applies the same login and email checks as the password settings
 * screen before opening email binding.
 */
package com.sylenix.vpn.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.calnemex.basemodule.abs.IViewModule;
import com.calnemex.basemodule.base.BaseActivity;
import com.calnemex.basemodule.utils.ToastUtil;
import com.calnemex.network.CommonObserver;
import com.calnemex.ui.tv.StateButton;
import com.sylenix.vpn.R;
import com.sylenix.vpn.http.api2.UserApi;
import com.sylenix.vpn.databinding.SwitchAccountActivityBinding;
import com.sylenix.vpn.request.Navigator;
import com.sylenix.vpn.entity.event.UpdateUserInfoEvent;
import com.sylenix.vpn.entity.user.UserEntity;
import com.sylenix.vpn.manager.EventBusManager;
import com.sylenix.vpn.manager.UserManager;

public class SwitchAccountActivity extends BaseActivity<SwitchAccountActivityBinding, IViewModule> implements TextWatcher {

   private EditText passwordInput;
   private EditText accountInput;
   /**
    * Its enabled state, kept by afterTextChanged, is what onClick checks before logging in.
    */
   private StateButton submitButton;

   @Override
   protected IViewModule setViewModule() {
      return null;
   }

   @Override
   protected int setLayoutId() {
      return R.layout.activity_switch_account;
   }

   @Override
   protected void init(Bundle savedInstanceState) {
      super.init(savedInstanceState);
      setPageTitle(R.string.switch_account);
      passwordInput = mBind.password;
      accountInput = mBind.username;
      submitButton = mBind.enter;
      passwordInput.addTextChangedListener(this);
      accountInput.addTextChangedListener(this);
      submitButton.setOnClickListener(this);
      mBind.findAccountPw.setOnClickListener(this);
   }

   @Override
   public void onClick(View v) {
      super.onClick(v);
      if (v.getId() == R.id.enter) {
         // A disabled button means at least one field is empty, and a single toast covers both
         // cases.
         if (v.isEnabled()) {
            switchAccount();
         } else {
            ToastUtil.getInstance().showShortSingle(R.string.input_account_pw_none);
         }
      } else if (v.getId() == R.id.find_account_pw) {
         // A missing user gives un_login_tips, and a user without an email gives
         // unbind_email_tips. Only a user with an email reaches the bind-email screen.
         UserEntity user = UserManager.getInstance().getUser();
         if (user == null) {
            ToastUtil.getInstance().showShortSingle(R.string.un_login_tips);
         } else if (TextUtils.isEmpty(user.getEmailAddress())) {
            ToastUtil.getInstance().showShortSingle(R.string.unbind_email_tips);
         } else {
            Navigator.openBindEmail(this);
         }
      }
   }

   private void switchAccount() {
      // Both fields are read at click time rather than cached, so the request uses exactly the
      // text shown when enter was tapped.
      String userName = accountInput.getText().toString();
      String password = passwordInput.getText().toString();
      UserApi.userLogin(userName, password).subscribe(new CommonObserver() {
         @Override
         public void onNext(Object response) {
            onAccountSwitched((Boolean) response);
         }

         public void onAccountSwitched(Boolean response) {
            // The event is posted before finish, and only for a true result. A false result leaves
            // the form open with no message from this code.
            if (response) {
               EventBusManager.getInstance().post(new UpdateUserInfoEvent());
               finish();
            }
         }
      });
   }

   /**
    * beforeTextChanged and onTextChanged are empty because only the settled text in
    * afterTextChanged matters.
    */
   @Override
   public void beforeTextChanged(CharSequence s, int start, int count, int after) {

   }

   @Override
   public void onTextChanged(CharSequence s, int start, int before, int count) {

   }

   @Override
   public void afterTextChanged(Editable s) {
      // TextUtils.isEmpty accepts the Editable directly. For example, username "u" with an empty
      // password keeps the button disabled.
      boolean enabled = !TextUtils.isEmpty(passwordInput.getText()) && !TextUtils.isEmpty(accountInput.getText());
      submitButton.setEnabled(enabled);
   }
}
