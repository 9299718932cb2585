/*
 * Backs an email form. The send-code button checks the address, starts the view's countdown and
 * asks UserApi for a code, and the enter button submits according to type. Either flow counts as a
 * success only on a Boolean true reply, which shows a toast and posts event 0.
 */
package com.sylenix.vpn.viewmodel;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.calnemex.baselist.adapter.rv.mul.IBaseMulInterface;
import com.calnemex.baselist.entity.CommandEntity;
import com.calnemex.basemodule.base.BaseViewModule;
import com.calnemex.basemodule.utils.ResourceUtil;
import com.calnemex.basemodule.utils.ToastUtil;
import com.calnemex.commonmodule.help.RegexHelp;
import com.calnemex.commonmodule.utils.show.LogUtil;
import com.calnemex.network.CommonObserver;
import com.sylenix.vpn.R;
import com.sylenix.vpn.http.api2.UserApi;
import com.sylenix.vpn.ui.activity.BindEmailActivity;

import io.reactivex.functions.Consumer;

/**
 * One screen serves two flows, chosen by type. Type 7 checks an email verification code; type 9
 * calls UserApi.resetPassword. With any other type, submit does nothing and getHintText returns "".
 */
public class BindEmailViewModule extends BaseViewModule<BindEmailActivity> {

    public final ObservableField<String> emailInput = new ObservableField<>();
    public final ObservableField<String> codeInput = new ObservableField<>();
    public final ObservableBoolean sendingFlag = new ObservableBoolean();

    public final Consumer<CommandEntity> commandConsumer = new Consumer<CommandEntity>(){
        @Override
        public void accept(CommandEntity o) throws Exception {
            handleCommand(o);
        }

       private void handleCommand(CommandEntity command) throws Exception{

        }
    };

    /**
     * Set once at construction; every branch below checks it for 7 or 9.
     */
    private int type;

    public BindEmailViewModule(int type) {
        super();
        this.type = type;
        LogUtil.d(TAG, "BindEmailViewModule", "mType = " + type);
    }

    @Override
    protected void onClickView(int action, @Nullable IBaseMulInterface data) {
        super.onClickView(action, data);

        if(action == R.id.enter) {
            submit();
        } else if(action == R.id.send_code) {
            // An invalid address stops here with a toast, so no countdown starts and no request is
            // sent.
            if(!RegexHelp.isEmail(emailInput.get())) {
                ToastUtil.getInstance()
                        .showShortSingle(R.string.email_invalid);
            } else {
                sendCode();
            }
        }
    }

    private void sendCode() {
        if(mView != null) {
            // The countdown starts before the request; the send button is enabled again when the
            // server answers false or the call fails.
            mView.startCountDown();
        }

        UserApi.requestVerificationCode(emailInput.get())
                .subscribe(new CommonObserver(){

                    @Override
                    public void onNext(Object o) {
                        handleSendResult((Boolean) o);
                    }

                    private void handleSendResult(Boolean result) {
                        // result is unboxed, so the reply must be a non-null Boolean.
                        if(result) { // 发送成功
                            ToastUtil.getInstance()
                                    .showShortSingle(R.string.sent_code_to_email);
                        } else if(mView != null) {
                            mView.setSendEnabled(true);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if(mView != null) {
                            mView.setSendEnabled(true);
                        }
                    }
                });
    }

    private void submit() {
        if(type == 9){
            // Password reset takes nothing from the form. Action ids 6002 and 6001 both reach
            // onResponseSuccess, which branches on type, not on the id.
            UserApi.resetPassword()
                    .subscribe(getObserver(6002));
        } else if(type == 7) { // 绑定邮箱
            UserApi.checkVerificationCode(emailInput.get(), codeInput.get())
                    .subscribe(getObserver(6001));
        }
    }

    @Override
    public synchronized <T> void onResponseSuccess(int actionId, T t) {
        super.onResponseSuccess(actionId, t);
        if(type == 9){ // 找回密码
            // Any reply other than Boolean true leaves the screen unchanged.
            if (t != null && t instanceof Boolean && (Boolean) t) {
                ToastUtil.getInstance()
                        .showShortSingle(R.string.sent_pw_to_email);
                postEvent(0);
            }

        } else if(type == 7){ // 绑定邮箱
            if (t != null && t instanceof Boolean && (Boolean) t) {
                ToastUtil.getInstance()
                        .showShortSingle(R.string.bind_email_success);
                postEvent(0);
            }
        }
    }

    /**
     * Type 7 needs both email and code; every other type, 9 included, needs only the email.
     * Example: type 9 with an email and an empty code returns true.
     */
    public boolean validateInput(String email, String code){
        boolean flag = true;
        if(type == 7){ // 绑定邮箱
            if(TextUtils.isEmpty(email) || TextUtils.isEmpty(code)) {
                flag = false;
            }

        } else {
            if(TextUtils.isEmpty(email)) {
                flag = false;
            }
        }

        return flag;
    }

    public String getHintText() {
        if(type == 7){
            return ResourceUtil.getString(R.string.input_email_tips);
        } else if(type == 9){
            return ResourceUtil.getString(R.string.input_find_pw_tips);
        }

        return "";
    }
}
