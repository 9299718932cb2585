/*
 * Robolectric tests for the Mine tab and the screens it opens, run against the TestHost backend:
 * user details, recharge records, switching accounts, passwords, e-mail binding, the exchange and
 * agency centres, help, language, the about page and DNS parsing. Each test starts home on tab 2
 * and reaches a screen through open, which taps an item and builds the activity from the intent it
 * started. Several helpers act on the server directly: call unwraps one successful answer,
 * lastMail reads codes and passwords from the backend's outbox, and buyOnServer places and pays an
 * order. tearDown restores the US locale and resets TestHost after every test.
 */
package com.sylenix.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;

import com.calnemex.basemodule.databinding.DialogEditBinding;
import com.calnemex.basemodule.entity.CommListData;
import com.sylenix.vpn.databinding.BindEmailBinding;
import com.sylenix.vpn.api.module.MainApi;
import com.sylenix.vpn.entity.main.ExchangeCodeEntity;
import com.sylenix.vpn.entity.user.UserEntity;
import com.sylenix.vpn.http.api2.UserApi;
import com.sylenix.vpn.manager.HttpManager;
import com.sylenix.vpn.manager.LanguageManager;
import com.sylenix.vpn.manager.NodeManager;
import com.sylenix.vpn.manager.UserManager;
import com.sylenix.vpn.service.vpn.NetUtils2;
import com.sylenix.vpn.ui.activity.AboutUsActivity;
import com.sylenix.vpn.ui.activity.AccountInfoActivity;
import com.sylenix.vpn.ui.activity.AgencyCenterActivity;
import com.sylenix.vpn.ui.activity.BindEmailActivity;
import com.sylenix.vpn.ui.activity.CommListActivity;
import com.sylenix.vpn.ui.activity.ExchangeCenterActivity;
import com.sylenix.vpn.ui.activity.HelpCenterActivity;
import com.sylenix.vpn.ui.activity.LanguageActivity;
import com.sylenix.vpn.ui.activity.LauncherActivity;
import com.sylenix.vpn.ui.activity.MainActivity;
import com.sylenix.vpn.ui.activity.SettingPwActivity;
import com.sylenix.vpn.ui.activity.SwitchAccountActivity;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

@RunWith(RobolectricTestRunner.class)
public class MineTest {

    @After
    public void tearDown() {
        // The language tests change the locale, so it is set back before the next test.
        Locale.setDefault(Locale.US);
        TestHost.reset();
    }

    private static MainActivity openMine() {
        MainActivity main = TestHost.startHome();
        TestHost.openTab(main, 2);
        return main;
    }

    /** Taps an item of the Mine page and builds the screen it opens. */
    private static <T extends Activity> T open(MainActivity main, int item, Class<T> screen) {
        main.findViewById(item).performClick();
        T activity = Robolectric.buildActivity(screen, TestHost.nextStarted(screen)).setup().get();
        // Waits 600 ms of real time after setup before the caller uses the new screen.
        TestHost.sleep(600);
        return activity;
    }

    private static <T> T call(Observable<T> request) {
        // Unlike the helper in the benefit tests this one fails on an error and returns the first
        // value, so a request that completes with no value fails at values().get(0).
        TestObserver<T> observer = request.test();
        TestHost.waitFor("the answer", observer::isTerminated);
        observer.assertNoErrors();
        return observer.values().get(0);
    }

    private static String lastMail(String kind) {
        List<String> outbox = TestHost.backend().getOutbox();
        // Only the newest message is read: it must contain the kind between spaces, and the text
        // after the last space is returned, so a mail ending in "code 123456" gives "123456".
        String mail = outbox.get(outbox.size() - 1);
        assertTrue(mail, mail.contains(" " + kind + " "));
        return mail.substring(mail.lastIndexOf(' ') + 1);
    }

    /** Gives the current user a verified e-mail and a password, through the app's own API. */
    private static String bindEmailAndGetPassword(String email) {
        // The order matters because each step reads the mail sent by the step before: request a
        // code, check it, then reset the password and return the one mailed.
        assertTrue(call(UserApi.requestVerificationCode(email)));
        assertTrue(call(UserApi.checkVerificationCode(email, lastMail("code"))));
        assertTrue(call(UserApi.resetPassword()));
        return lastMail("password");
    }

    /** The user buys goods on the server's order page, and the payment provider reports it paid. */
    private static void buyOnServer(int goodsId) throws Exception {
        // Posts the form the order page would send, authenticated by the app's current token, then
        // marks the newest order paid, which assumes no other order was created in between.
        String form = "configVipPriceId=" + goodsId + "&name=card&token=" + HttpManager.getInstance().getToken();
        new OkHttpClient().newCall(new Request.Builder().url(TestHost.backend().getBaseUrl() + "/api/v1/user/createOrder/")
                .post(RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), form)).build()).execute().close();
        List<com.sylenix.vpn.backend.BackendServer.Order> orders = TestHost.backend().getOrders();
        TestHost.backend().markOrderPaid(orders.get(orders.size() - 1).id);
    }

    /** The binding of an activity's content view. */
    private static ViewDataBinding binding(Activity activity) {
        // Data binding keeps the binding on the layout's root view, which is the first child of
        // the content frame.
        return DataBindingUtil.getBinding(((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }

    private static String clipboard() {
        ClipboardManager manager = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        return manager.getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void theMinePageShowsTheUserAndRefreshesOnUpdate() throws Exception {
        MainActivity main = openMine();
        // FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>", so this is
        // the page at position 2.
        View page = main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp + ":2").getView();
        TestHost.waitFor("the user's name", () -> TestHost.findText(page, UserManager.getInstance().getUser().getName()) != null);
        assertNotNull(TestHost.findText(page, "0min"));
        assertNotNull(TestHost.findText(page, "0B"));

        // Buying goods 3 on the server changes nothing on screen until the UpdateUserInfoEvent is
        // posted; the page must then reload and show 10.00GB.
        buyOnServer(3);
        org.greenrobot.eventbus.EventBus.getDefault().post(new com.sylenix.vpn.entity.event.UpdateUserInfoEvent());
        TestHost.waitFor("the flow bought", () -> TestHost.findText(page, "10.00GB") != null);
    }

    /**
     * The test runs on a 400 by 400 dp screen and scrolls the records list to its end to bring in
     * the second page.
     */
    @Test
    @Config(qualifiers = "w400dp-h400dp")
    public void accountInfoOpensTheRechargeRecordsTenAPage() throws Exception {
        MainActivity main = openMine();
        // Twelve purchases of goods 2 make two pages: ten rows first, then two more after the
        // scroll.
        for (int i = 0; i < 12; i++) {
            buyOnServer(2);
        }
        // The records screen is reached through account info, not from the Mine page directly.
        AccountInfoActivity info = open(main, R.id.account_info, AccountInfoActivity.class);
        info.findViewById(R.id.recharge_record).performClick();
        CommListActivity records = Robolectric.buildActivity(CommListActivity.class, TestHost.nextStarted(CommListActivity.class)).setup().get();
        RecyclerView list = records.findViewById(R.id.list);
        TestHost.waitFor("the first page", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        assertNotNull(TestHost.findText(list, "7 days"));
        assertNotNull(TestHost.findTextStartingWith(list, "-5"));
        // Scrolling far past the end reaches the last row; the wait's message is built lazily so
        // it reports the row count when the wait fails.
        list.scrollBy(0, 100000);
        TestHost.waitFor(() -> "the second page, rows: " + list.getAdapter().getItemCount(), () -> list.getAdapter().getItemCount() == 12);
    }

    @Test
    public void switchAccountLogsInWithNameAndPasswordAndShowsThatUser() {
        MainActivity main = openMine();
        UserEntity first = UserManager.getInstance().getUser();
        // The first user gets an e-mail and a password, then the device logs in under another
        // device ID as a second user, so the switch below has a different account to go back to.
        String password = bindEmailAndGetPassword("first@example.com");
        // This device now logs in as someone else.
        Settings.Secure.putString(main.getContentResolver(), Settings.Secure.ANDROID_ID, "second-device");
        UserManager.getInstance().logout();
        assertTrue(call(UserApi.deviceLogin()));
        assertNotEquals(first.getUserId(), UserManager.getInstance().getUser().getUserId());

        AccountInfoActivity info = open(main, R.id.account_info, AccountInfoActivity.class);
        assertEquals(info.getString(R.string.switch_account), ((TextView) info.findViewById(R.id.switch_account)).getText().toString());
        info.findViewById(R.id.switch_account).performClick();
        SwitchAccountActivity login = Robolectric.buildActivity(SwitchAccountActivity.class,
                TestHost.nextStarted(SwitchAccountActivity.class)).setup().get();
        ((EditText) login.findViewById(R.id.username)).setText("first@example.com");
        ((EditText) login.findViewById(R.id.password)).setText(password);
        // Logging in with the first user's e-mail and password must finish both the login and
        // account screens and refresh the Mine page with the first user's e-mail.
        login.findViewById(R.id.enter).performClick();
        TestHost.waitFor("the login", login::isFinishing);
        assertEquals(first.getUserId(), UserManager.getInstance().getUser().getUserId());
        assertTrue(info.isFinishing());
        View page = main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp + ":2").getView();
        TestHost.waitFor("the first user shown", () -> TestHost.findText(page, "first@example.com") != null);
    }

    @Test
    public void changePasswordNeedsTheTwoNewOnesToMatch() {
        MainActivity main = openMine();
        String password = bindEmailAndGetPassword("pw@example.com");
        SettingPwActivity setting = open(main, R.id.setting_pw, SettingPwActivity.class);
        ((EditText) setting.findViewById(R.id.input_old_pw)).setText(password);
        ((EditText) setting.findViewById(R.id.input_new_pw)).setText("new-secret");
        ((EditText) setting.findViewById(R.id.enter_new_pw)).setText("other-secret");
        // Mismatched new passwords are refused with a toast; once they match the change finishes
        // the screen, and the server must accept the new password for a login.
        setting.findViewById(R.id.enter).performClick();
        assertEquals(setting.getString(R.string.two_pw_different), TestHost.toast());

        ((EditText) setting.findViewById(R.id.enter_new_pw)).setText("new-secret");
        setting.findViewById(R.id.enter).performClick();
        TestHost.waitFor("the change", setting::isFinishing);
        assertEquals(setting.getString(R.string.set_pw_success), TestHost.toast());
        assertTrue(call(UserApi.userLogin("pw@example.com", "new-secret")));
    }

    @Test
    public void findPasswordSendsANewPasswordToTheBoundEmail() {
        MainActivity main = openMine();
        bindEmailAndGetPassword("find@example.com");
        SettingPwActivity setting = open(main, R.id.setting_pw, SettingPwActivity.class);
        setting.findViewById(R.id.find_account_pw).performClick();
        BindEmailActivity find = Robolectric.buildActivity(BindEmailActivity.class, TestHost.nextStarted(BindEmailActivity.class)).setup().get();
        // The find-password screen reuses BindEmailActivity with the bound e-mail filled in and
        // not focusable, and OK is already enabled.
        EditText email = ((BindEmailBinding) binding(find)).email;
        assertEquals("find@example.com", email.getText().toString());
        assertFalse("the e-mail is locked", email.isFocusable());
        // The outbox is counted first so that exactly one new mail, the new password, can be
        // checked afterwards.
        int mails = TestHost.backend().getOutbox().size();
        assertTrue("OK is enabled with the bound e-mail", find.findViewById(R.id.enter).isEnabled());
        find.findViewById(R.id.enter).performClick();
        TestHost.waitFor("the new password", find::isFinishing);
        assertEquals(find.getString(R.string.sent_pw_to_email), TestHost.toast());
        assertEquals(mails + 1, TestHost.backend().getOutbox().size());
    }

    @Test
    public void bindEmailSendsACodeCountsDownAndSavesTheEmailOnceTheServerChecksIt() {
        MainActivity main = openMine();
        BindEmailActivity bind = open(main, R.id.bind_email, BindEmailActivity.class);
        ((BindEmailBinding) binding(bind)).email.setText("not-an-email");
        // A text that is not an e-mail address is refused by a toast before anything is sent.
        bind.findViewById(R.id.send_code).performClick();
        assertEquals(bind.getString(R.string.email_invalid), TestHost.toast());

        ((BindEmailBinding) binding(bind)).email.setText("me@example.com");
        bind.findViewById(R.id.send_code).performClick();
        TextView send = bind.findViewById(R.id.send_code);
        TestHost.waitFor("the code sent", () -> TestHost.backend().getOutbox().stream().anyMatch(m -> m.startsWith("me@example.com code")));
        // Once the code mail exists the send button is disabled and shows the countdown text for
        // 60.
        assertFalse(send.isEnabled());
        assertEquals(bind.getString(R.string.code_count_down, 60), send.getText().toString());

        ((BindEmailBinding) binding(bind)).code.setText("000000".equals(lastMail("code")) ? "111111" : "000000");
        // The code typed above is certain to be wrong: if the real code is 000000 it is 111111,
        // otherwise 000000.
        bind.findViewById(R.id.enter).performClick();
        TestHost.waitFor("the refusal", () -> "wrong verification code".equals(TestHost.toast()));
        // After the refusal the user still has no e-mail; a null address counts as empty.
        assertEquals("", UserManager.getInstance().getUser().getEmailAddress() == null ? "" : UserManager.getInstance().getUser().getEmailAddress());

        ((BindEmailBinding) binding(bind)).code.setText(lastMail("code"));
        bind.findViewById(R.id.enter).performClick();
        TestHost.waitFor("the binding", bind::isFinishing);
        assertEquals("me@example.com", UserManager.getInstance().getUser().getEmailAddress());
    }

    @Test
    public void exchangeCentreRedeemsACodeCopiesTheUsersCodeAndOpensTheAgencyCentre() {
        MainActivity main = openMine();
        // Server-side setup: the user becomes a promoter, the refreshed user is saved to learn the
        // promoter ID, codes are applied for, and the first code of the returned list is used.
        call(MainApi.savePromoter("agent@example.com"));
        UserManager.getInstance().saveUser(call(UserApi.getPersonalInfo()));
        int promoter = UserManager.getInstance().getUser().getPromoterID();
        assertTrue(call(MainApi.applyRedemptionCode(promoter)));
        CommListData<ExchangeCodeEntity> valid = call(MainApi.getExchangeCodes(promoter, 2, 1));
        String code = valid.getListArr().get(0).getCodeValue();

        ExchangeCenterActivity exchange = open(main, R.id.exchange_center, ExchangeCenterActivity.class);
        ((EditText) exchange.findViewById(R.id.input_exchange_code)).setText(code);
        exchange.findViewById(R.id.exchange).performClick();
        TestHost.waitFor("the redemption", () -> exchange.getString(R.string.exchange_success).equals(TestHost.toast()));
        // Redemption must raise the server's remaining time above 86000.
        assertTrue(Long.parseLong(call(UserApi.getPersonalInfo()).getTimeLeft()) > 86000);

        // copy_oneshot copies the user's name, and apply_agency opens the agency centre.
        exchange.findViewById(R.id.copy_oneshot).performClick();
        assertEquals(UserManager.getInstance().getUser().getName(), clipboard());
        exchange.findViewById(R.id.apply_agency).performClick();
        assertNotNull(TestHost.nextStarted(AgencyCenterActivity.class));
    }

    @Test
    public void agencyCentreAppliesThenRequestsAndListsCodesToCopy() {
        MainActivity main = openMine();
        AgencyCenterActivity center = open(main, R.id.agency_center, AgencyCenterActivity.class);
        // The agency form is page 0 of the centre's pager; before applying only the application
        // tip is shown, afterwards only the state tip.
        View form = center.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp + ":0").getView();
        assertTrue("the tip on applying", TestHost.findText(form, center.getString(R.string.apply_agency_tips)).isShown());
        assertFalse(TestHost.findText(form, center.getString(R.string.agency_state_tips)).isShown());
        ((EditText) center.findViewById(R.id.email_et)).setText("agent@example.com");
        center.findViewById(R.id.enter).performClick();
        TestHost.waitFor("the agency state", () -> TestHost.findText(form, center.getString(R.string.agency_state_tips)).isShown());
        assertFalse(TestHost.findText(form, center.getString(R.string.apply_agency_tips)).isShown());
        assertEquals(center.getString(R.string.apply_agency_success), TestHost.toast());

        // Switching to the agency tab and applying for codes must end with the success toast; the
        // short idles let each page switch settle.
        center.findViewById(R.id.agency_center).performClick();
        TestHost.idleFor(100);
        View apply = center.findViewById(R.id.apply_exchange_code);
        apply.performClick();
        TestHost.waitFor("the codes", () -> center.getString(R.string.exchanged_code_success).equals(TestHost.toast()));
        center.findViewById(R.id.valid_exchange_code).performClick();
        TestHost.idleFor(100);
        // The valid codes are on page 3; scrollToTop is called on its list fragment before waiting
        // for five codes, and tapping the first copies a code of 10 characters.
        Fragment valid = center.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp + ":3");
        valid.getView().findViewById(R.id.refresh_layout);
        RecyclerView codes = valid.getView().findViewById(R.id.list);
        ((com.calnemex.basemodule.base.BaseListFragment) valid).scrollToTop();
        TestHost.waitFor("the valid codes", () -> codes.getAdapter() != null && codes.getAdapter().getItemCount() == 5);
        codes.getChildAt(0).performClick();
        assertEquals(10, clipboard().length());
    }

    @Test
    public void helpCentreSubmitsAQuestionAndShowsTheCommonOnes() {
        MainActivity main = openMine();
        HelpCenterActivity help = open(main, R.id.help_center, HelpCenterActivity.class);
        // The counter shows characters typed out of 100: an empty submit is refused, and "How fast
        // is it?" has 15 characters, giving 15/100.
        assertEquals("0/100", ((TextView) help.findViewById(R.id.words)).getText().toString());
        help.findViewById(R.id.submit).performClick();
        assertEquals(help.getString(R.string.submit_content_null), TestHost.toast());
        ((EditText) help.findViewById(R.id.content)).setText("How fast is it?");
        assertEquals("15/100", ((TextView) help.findViewById(R.id.words)).getText().toString());
        help.findViewById(R.id.submit).performClick();
        TestHost.waitFor("the submission", () -> help.getString(R.string.submit_success).equals(TestHost.toast()));

        help.findViewById(R.id.comm_question).performClick();
        CommListActivity questions = Robolectric.buildActivity(CommListActivity.class, TestHost.nextStarted(CommListActivity.class)).setup().get();
        RecyclerView list = questions.findViewById(R.id.list);
        TestHost.waitFor("the questions", () -> TestHost.findText(list, "How do I connect?") != null);
        TextView question = TestHost.findText(list, "How do I connect?");
        // The answer is the second child of the question's parent; it starts hidden and each tap
        // on the question toggles it.
        View answer = ((android.view.ViewGroup) question.getParent()).getChildAt(1);
        assertEquals(View.GONE, answer.getVisibility());
        question.performClick();
        TestHost.idleFor(50);
        assertEquals(View.VISIBLE, answer.getVisibility());
        question.performClick();
        TestHost.idleFor(50);
        assertEquals(View.GONE, answer.getVisibility());
    }

    /** Mine, Language, the language at the position, Save; the app restarts to its home screen. */
    private static MainActivity switchLanguage(MainActivity main, int position) {
        LanguageActivity language = open(main, R.id.language, LanguageActivity.class);
        ListView list = language.findViewById(R.id.list);
        // Clicking the list item selects the language and right saves it; saving restarts the app
        // at the launcher and finishes home.
        shadowOf(list).performItemClick(position);
        language.findViewById(R.id.right).performClick();
        Intent restart = TestHost.nextStarted(LauncherActivity.class);
        assertTrue(main.isFinishing());

        // Reset and onCreate rebuild the app's singletons, so the language must come from what was
        // saved.
        TestHost.reset();
        RuntimeEnvironment.getApplication().onCreate();
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class, restart).setup().get();
        // Each poll idles the looper for 500 ms so the launcher's countdown advances until it
        // finishes and starts home.
        TestHost.waitFor("the countdown to home", () -> {
            TestHost.idleFor(500);
            return launcher.isFinishing();
        });
        main = Robolectric.buildActivity(MainActivity.class, TestHost.nextStarted(MainActivity.class)).setup().get();
        TestHost.sleep(600);
        TestHost.openTab(main, 2);
        return main;
    }

    private static String tabTitle(MainActivity main, int position) {
        // Tab titles are the children of the tab layout's first child, indexed by tab position.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tab)).getChildAt(0);
        return ((TextView) tabs.getChildAt(position)).getText().toString();
    }

    @Test
    public void theLanguageChosenSurvivesTheRestartAndShowsOnScreen() {
        // Position 1 is simplified Chinese: the saved code, the resource locale and the visible
        // texts must all change, and position 0 brings English back.
        MainActivity main = switchLanguage(openMine(), 1);
        assertEquals("ZH_CN", LanguageManager.getInstance().getLanguageCode());
        assertEquals(Locale.SIMPLIFIED_CHINESE, main.getResources().getConfiguration().getLocales().get(0));
        assertEquals("我的", tabTitle(main, 2));
        assertEquals("语言", ((TextView) main.findViewById(R.id.language)).getText().toString());

        main = switchLanguage(main, 0);
        assertEquals("Mine", tabTitle(main, 2));
        assertEquals("Language", ((TextView) main.findViewById(R.id.language)).getText().toString());
    }

    @Test
    public void aboutUsShowsTheVersionCopiesTheContactAndOpensTheDeveloperMenu() {
        MainActivity main = openMine();
        AboutUsActivity about = open(main, R.id.about_me, AboutUsActivity.class);
        assertEquals("v1.0.0", ((TextView) about.findViewById(R.id.version_code)).getText().toString());
        about.findViewById(R.id.contact).performClick();
        assertEquals("support@sylenix.example", clipboard());

        // Tapping the version text opens the developer menu, whose items are found by their
        // displayed text.
        about.findViewById(R.id.version_code).performClick();
        TestHost.waitFor("the developer menu", () -> about.getSupportFragmentManager().findFragmentByTag("DeveloperModeDialog") != null);
        View menu = about.getSupportFragmentManager().findFragmentByTag("DeveloperModeDialog").getView();
        // The VPN process is not running in the test, so this item reports isAlive false.
        TestHost.findText(menu, "vpn进程").performClick();
        assertEquals("isAlive : false", TestHost.toast());

        TestHost.findText(menu, "设置dns").performClick();
        TestHost.waitFor("the DNS editor", () -> about.getSupportFragmentManager().findFragmentByTag("EditDialog") != null);
        View editor = about.getSupportFragmentManager().findFragmentByTag("EditDialog").getView();
        DialogEditBinding edit = DataBindingUtil.getBinding(editor);
        // The text entered in the editor is stored unchanged as NodeManager's DNS setting.
        edit.msg.setText("8.8.8.8,9.9.9.9");
        edit.enter.performClick();
        assertEquals("8.8.8.8,9.9.9.9", NodeManager.getInstance().getDnsServer());

        TestHost.findText(menu, "心跳日志").performClick();
        // This item is checked only by the loading dialog it opens.
        TestHost.waitFor("the log", () -> about.getSupportFragmentManager().findFragmentByTag("LoadingDialog") != null);

        // The VPN consent was given before; the bypass starts the service with the bundled outbound.
        org.robolectric.shadows.ShadowVpnService.setPrepareResult(null);
        TestHost.findText(menu, "绕过控制端").performClick();
        // The started service intent carries the outbound configuration in its "STRING" extra,
        // which must hold a tag of proxy.
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertTrue(start.getStringExtra("STRING"), start.getStringExtra("STRING").contains("\"tag\": \"proxy\""));
    }

    @Test
    public void dnsServersAreParsedFromTheTextKeepingValidAddresses() {
        // Entries keep their order and one with a part above 255 is dropped; the text "null"
        // yields an empty list.
        assertEquals(Arrays.asList("8.8.8.8", "1.1.1.1"), NetUtils2.parseDnsServers("8.8.8.8,300.1.1.1,1.1.1.1"));
        assertTrue(NetUtils2.parseDnsServers("null").isEmpty());
    }
}
