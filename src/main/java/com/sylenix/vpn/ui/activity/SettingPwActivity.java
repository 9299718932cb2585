/*
 * Password change screen with old, new and confirm fields. A single TextWatcher shared by all
 * three recomputes the submit button's enabled state after every edit. onClick then uses that
 * state to choose between calling UserApi.changePassword and showing a toast explaining why
 * submission is blocked. A true result shows a success toast and closes the screen. The
 * find-password link checks login and a bound email before opening the email binding screen.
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
import com.sylenix.vpn.databinding.SettingPwActivityBinding;
import com.sylenix.vpn.request.Navigator;
import com.sylenix.vpn.entity.user.UserEntity;
import com.sylenix.vpn.manager.UserManager;

public class SettingPwActivity extends BaseActivity<SettingPwActivityBinding, IViewModule> implements
   TextWatcher {

   private EditText oldPasswordInput;
   private EditText newPasswordInput;
   private EditText confirmPasswordInput;
   /**
    * The enabled state of this button serves as the validation result that onClick reads.
    */
   private StateButton submitButton;

   @Override
   protected IViewModule setViewModule() {
      return null;
   }

   @Override
   protected int setLayoutId() {
      return R.layout.activity_setting_pw;
   }

   @Override
   protected void init(Bundle savedInstanceState) {
      super.init(savedInstanceState);
      setPageTitle(R.string.set_pw);
      oldPasswordInput = mBind.inputOldPw;
      newPasswordInput = mBind.inputNewPw;
      confirmPasswordInput = mBind.enterNewPw;
      submitButton = mBind.enter;
      oldPasswordInput.addTextChangedListener(this);
      newPasswordInput.addTextChangedListener(this);
      confirmPasswordInput.addTextChangedListener(this);
      submitButton.setOnClickListener(this);
      mBind.findAccountPw.setOnClickListener(this);
   }

   @Override
   public void onClick(View v) {
      super.onClick(v);
      if (v.getId() == R.id.enter) {
         String newPassword = newPasswordInput.getText().toString();
         String confirmPassword = confirmPasswordInput.getText().toString();
         // Enabled means all three fields are non-empty and the new and confirm fields match. When
         // disabled, the toast depends only on whether new and confirm match. Matching values mean
         // some field is empty: all three empty, or old empty with "b","b", gives input_pw_none.
         // Non-matching values give two_pw_different even if the old field is also empty.
         if (v.isEnabled()) {
            // Only the old and new passwords are sent; the confirm field is used solely for the
            // local check.
            updatePassword(oldPasswordInput.getText().toString(), newPassword);
         } else {
            if (TextUtils.equals(newPassword, confirmPassword)) {
               ToastUtil.getInstance().showShortSingle(R.string.input_pw_none);
            } else {
               ToastUtil.getInstance().showShortSingle(R.string.two_pw_different);
            }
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

   private void updatePassword(String oldPassword, String newPassword) {
      UserApi.changePassword(oldPassword, newPassword)
         .subscribe(new CommonObserver() {
            @Override
            public void onNext(Object t) {
               onPasswordUpdated((Boolean) t);
            }

            public void onPasswordUpdated(Boolean response) {
               // Only a true result shows the success toast and finishes. A false result leaves
               // the form open with no message from this code.
               if (response) {
                  ToastUtil.getInstance().showShortSingle(R.string.set_pw_success);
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
      // All three fields are read on every call, so the result does not depend on which field
      // fired. For example, "a","b","b" enables the button and "a","b","c" disables it.
      String oldPassword = oldPasswordInput.getText().toString();
      String newPassword = newPasswordInput.getText().toString();
      String confirmPassword = confirmPasswordInput.getText().toString();
      boolean enabled = !TextUtils.isEmpty(oldPassword)
         && !TextUtils.isEmpty(newPassword)
         && !TextUtils.isEmpty(confirmPassword)
         && TextUtils.equals(newPassword, confirmPassword);
      submitButton.setEnabled(enabled);
   }
}
