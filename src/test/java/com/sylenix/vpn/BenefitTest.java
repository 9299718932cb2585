/*
 * Robolectric tests that drive the benefits tab of the home screen against the TestHost backend:
 * the mission list, sign-in, video, lucky draw, doubling, invitations and the server's own limits.
 * Most tests open the tab, tap a mission row, then read the red packet dialog that follows and
 * compare its reward with the score held by UserManager and, in places, with the server's copy.
 * call turns an RxJava request into a finished TestObserver so a test can assert values, errors or
 * an empty result. tearDown resets TestHost after every test so no state carries over.
 */
package com.sylenix.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;

import com.calnemex.adlib.AdManager;
import com.sylenix.vpn.VpnCoreSet.MissionType;
import com.sylenix.vpn.api2.BenefitService;
import com.sylenix.vpn.entity.benefit.BenefitResponseData;
import com.sylenix.vpn.entity.user.UserEntity;
import com.sylenix.vpn.http.api2.UserApi;
import com.sylenix.vpn.manager.UserManager;
import com.sylenix.vpn.ui.activity.InviteCodeActivity;
import com.sylenix.vpn.ui.activity.InviteFriendActivity;
import com.sylenix.vpn.ui.activity.MainActivity;
import com.sylenix.vpn.ui.widget.AutoScrollView;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BenefitTest {

    @After
    public void tearDown() {
        TestHost.reset();
    }

    /**
     * Starts home, switches to tab 1 and waits for the "Lucky draw" row, which the tests take as
     * the sign that the mission list has loaded.
     */
    private static MainActivity openBenefits() {
        MainActivity main = TestHost.startHome();
        TestHost.openTab(main, 1);
        RecyclerView list = main.findViewById(R.id.list);
        TestHost.waitFor("the missions", () -> TestHost.findText(list, "Lucky draw") != null);
        return main;
    }

    private static RecyclerView missions(MainActivity main) {
        return main.findViewById(R.id.list);
    }

    /**
     * The score of the locally saved user, not the one stored on the server.
     */
    private static int score() {
        return UserManager.getInstance().getUser().getScore();
    }

    /** The red packet the page shows, with its reward text. */
    private static DialogFragment redPacket(MainActivity main) {
        // Waits twice because the fragment can be found by its tag before its view exists, and the
        // reward is read from that view.
        TestHost.waitFor("the red packet", () -> main.getSupportFragmentManager().findFragmentByTag("RedPacketDialogFragment") != null);
        DialogFragment packet = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("RedPacketDialogFragment");
        TestHost.waitFor("the red packet's view", () -> packet.getView() != null);
        return packet;
    }

    private static int reward(DialogFragment packet) {
        // Takes the first text beginning with "+" and keeps only its digits, so a text such as
        // "+15" gives 15.
        TextView score = TestHost.findTextStartingWith(packet.getView(), "+");
        return Integer.parseInt(score.getText().toString().replaceAll("[^0-9]", ""));
    }

    private static <T> TestObserver<T> call(Observable<T> request) {
        // request.test() subscribes at once; the observer is returned only after it has
        // terminated, with an error, a completion or values to assert.
        TestObserver<T> observer = request.test();
        TestHost.waitFor("the answer", observer::isTerminated);
        return observer;
    }

    @Test
    public void theMissionListShowsTheMissionsAndTheTotalScore() {
        MainActivity main = openBenefits();
        for (String mission : new String[]{"Daily sign-in", "Watch a video", "Lucky draw", "Invite friends", "Enter an invite code"}) {
            assertNotNull(mission, TestHost.findText(missions(main), mission));
        }
        // A fresh user starts at 0, and the total is written with a leading space.
        assertNotNull("the total score", TestHost.findText(missions(main), " 0"));
    }

    @Test
    public void dailySignInMarksTheDayShowsTheStreakThenTheRedPacket() {
        MainActivity main = openBenefits();
        TestHost.clickRow(missions(main), "Daily sign-in");
        TestHost.waitFor("the sign-in dialog", () -> main.getSupportFragmentManager().findFragmentByTag("SignDialog") != null);
        Fragment sign = main.getSupportFragmentManager().findFragmentByTag("SignDialog");
        View enter = sign.getView().findViewById(R.id.enter);
        // The streak text and the checked first day are read only once the confirm button has
        // become enabled.
        TestHost.waitFor("the sign-in", enter::isEnabled);
        assertNotNull(TestHost.findText(sign.getView(), main.getString(R.string.sign_uninterrupted, 1)));
        // The first CheckedTextView in the dialog is taken as day 1 of the streak.
        CheckedTextView firstDay = TestHost.findView(sign.getView(), CheckedTextView.class);
        assertTrue("day 1 is marked", firstDay.isChecked());

        enter.performClick();
        DialogFragment packet = redPacket(main);
        assertEquals(5, reward(packet));
        // Closing with cancel instead of doubling keeps the total at the single reward of 5, which
        // both the list and the server must show.
        packet.getView().findViewById(R.id.cancel).performClick();
        TestHost.waitFor("the total to follow the sign-in", () -> TestHost.findText(missions(main), " 5") != null);
        assertEquals("the server's score", 5, call(UserApi.getPersonalInfo()).values().get(0).getScore());
    }

    @Test
    public void aVideoRewardFinishesTheMissionAndPutsItInCooldown() {
        MainActivity main = openBenefits();
        TestHost.clickRow(missions(main), "Watch a video");
        int reward = reward(redPacket(main));
        // A video reward must lie between 5 and 20 inclusive and is already credited, since the
        // score is compared without waiting.
        assertTrue(reward >= 5 && reward <= 20);
        assertEquals(reward, score());
        // The countdown is the third child of the row holding the mission title and must read as
        // three two-digit groups starting with 00.
        TextView countdown = (TextView) ((ViewGroup) TestHost.findText(missions(main), "Watch a video").getParent())
                .getChildAt(2);
        assertTrue("the row counts down: " + countdown.getText(), countdown.getText().toString().matches("00:\\d\\d:\\d\\d"));

        // A mission in cooldown cannot be started again.
        TestHost.sleep(600);
        // A second tap during the cooldown must leave the score unchanged; the sleeps and the idle
        // give any request it might start time to land before the check.
        TestHost.clickRow(missions(main), "Watch a video");
        TestHost.sleep(300);
        TestHost.idleFor(100);
        assertEquals(reward, score());
    }

    @Test
    public void theLuckyDrawShowsTheDrawnDigitsAndGrantsThem() {
        MainActivity main = openBenefits();
        TestHost.clickRow(missions(main), "Lucky draw");
        int reward = reward(redPacket(main));
        StringBuilder shown = new StringBuilder();
        for (AutoScrollView digit : TestHost.findViews(missions(main), AutoScrollView.class)) {
            shown.append(digit.getText());
        }
        // The digit views are joined in view order and must equal the reward padded to three
        // digits, so a reward of 7 must show as 0, 0, 7.
        assertEquals(String.format("%03d", reward), shown.toString());
        assertEquals(reward, score());
        assertNotNull("the total shows the new score", TestHost.findText(missions(main), " " + reward));
    }

    @Test
    public void doubleScoreFromTheRedPacketGrantsTheRewardAgainOnce() {
        MainActivity main = openBenefits();
        TestHost.clickRow(missions(main), "Watch a video");
        DialogFragment packet = redPacket(main);
        int reward = reward(packet);
        // In the red packet the enter view is the doubling button; after the video mission it must
        // be visible, and one tap must bring the score to exactly twice the reward.
        View doubleIt = packet.getView().findViewById(R.id.enter);
        assertEquals(View.VISIBLE, doubleIt.getVisibility());
        doubleIt.performClick();
        TestHost.waitFor("the doubled score", () -> score() == 2 * reward);
    }

    @Test
    public void aDoubleAskedWhileNoVideoCanShowLeavesTheNextVideoToItsOwnMission() {
        MainActivity main = openBenefits();
        TestHost.clickRow(missions(main), "Daily sign-in");
        TestHost.waitFor("the sign-in dialog", () -> main.getSupportFragmentManager().findFragmentByTag("SignDialog") != null);
        View enter = main.getSupportFragmentManager().findFragmentByTag("SignDialog").getView().findViewById(R.id.enter);
        TestHost.waitFor("the sign-in", enter::isEnabled);
        enter.performClick();
        DialogFragment packet = redPacket(main);
        // The ad network has no video to show.
        AdManager.getInstance().init(main, null);
        // With no video available the doubling tap only shows the loading message instead of
        // granting anything.
        packet.getView().findViewById(R.id.enter).performClick();
        assertEquals(main.getString(R.string.loading_video), TestHost.toast());

        // Ads are made available again before the video mission runs, so the next video should
        // count for that mission.
        AdManager.getInstance().init(main, new Bundle());
        TestHost.sleep(600);
        TestHost.waitFor("the packet closed", () -> main.getSupportFragmentManager().findFragmentByTag("RedPacketDialogFragment") == null);
        TestHost.clickRow(missions(main), "Watch a video");
        int reward = reward(redPacket(main));
        // The total is the sign-in's 5 plus the video reward with no doubled sign-in, and asking
        // the server to finish the video mission again returns nothing and a refusal toast.
        assertEquals(5 + reward, score());
        call(BenefitService.finishMission(MissionType.VIDEO, null)).assertNoValues();
        assertEquals("the video mission was finished", "not yet available", TestHost.toast());
    }

    @Test
    public void inviteFriendsShowsTheCountsCopiesTheCodeAndShares() {
        MainActivity main = openBenefits();
        TestHost.clickRow(missions(main), "Invite friends");
        // The invite screen is built from the intent the mission row started; a new user has
        // invited nobody and the reward label reads " X 50".
        InviteFriendActivity invite = Robolectric.buildActivity(InviteFriendActivity.class,
                TestHost.nextStarted(InviteFriendActivity.class)).setup().get();
        assertEquals("0", ((TextView) invite.findViewById(R.id.invited_friend)).getText().toString());
        assertEquals(" X 50", ((TextView) invite.findViewById(R.id.rewardNum)).getText().toString());

        invite.findViewById(R.id.my_invite_code).performClick();
        ClipboardManager clipboard = (ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE);
        // Tapping the code copies it, and the code is the user's name.
        assertEquals(UserManager.getInstance().getUser().getName(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        TestHost.installSharer();
        TestHost.sleep(600);
        invite.findViewById(R.id.enter).performClick();
        // Sharing opens a chooser whose wrapped intent carries text starting with the backend's
        // share page for this package.
        Intent chooser = TestHost.nextStarted(intent -> Intent.ACTION_CHOOSER.equals(intent.getAction()));
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith(TestHost.backend().getBaseUrl() + "/static/share?packageID="));
    }

    @Test
    public void anInvitersCodeBindsTheInviterAndGivesTheRedPacket() {
        MainActivity main = openBenefits();
        UserEntity me = UserManager.getInstance().getUser();
        // Another device logs in: its user's name is the inviter's code.
        Settings.Secure.putString(main.getContentResolver(), Settings.Secure.ANDROID_ID, "inviter-device");
        // A second device login creates the inviter, whose name is read from the server; the
        // original user is then saved back and logged in so the rest of the test runs as them.
        UserManager.getInstance().logout();
        call(UserApi.deviceLogin()).assertValue(true);
        String inviter = call(UserApi.getPersonalInfo()).values().get(0).getName();
        UserManager.getInstance().saveUser(me);
        UserManager.getInstance().login();

        TestHost.sleep(600);
        TestHost.clickRow(missions(main), "Enter an invite code");
        InviteCodeActivity enterCode = Robolectric.buildActivity(InviteCodeActivity.class,
                TestHost.nextStarted(InviteCodeActivity.class)).setup().get();
        ((EditText) enterCode.findViewById(R.id.invite_code)).setText(inviter);
        TestHost.sleep(600);
        enterCode.findViewById(R.id.enter).performClick();
        TestHost.waitFor("the code taken", enterCode::isFinishing);
        // Once the code is taken the screen finishes and the red packet gives 30.
        assertEquals(30, reward(redPacket(main)));
    }

    @Test
    public void theServerRefusesASecondSignInTheSameDayAndASecondDouble() {
        // These calls go straight to BenefitService: the day's first sign-in succeeds and may be
        // doubled, while a second returns no value and a refusal toast.
        TestHost.startHome();
        TestObserver<BenefitResponseData> first = call(BenefitService.finishMission(MissionType.CHECK_IN_DAY, null));
        first.assertNoErrors();
        BenefitResponseData signed = first.values().get(0);
        assertTrue(signed.isCanDoubleScore());

        call(BenefitService.finishMission(MissionType.CHECK_IN_DAY, null)).assertNoValues();
        assertEquals("already signed in today", TestHost.toast());

        // The sign-in's code allows one doubling; a second attempt with the same code is refused
        // the same way.
        call(BenefitService.doubleScore(signed.getCode())).assertNoErrors();
        call(BenefitService.doubleScore(signed.getCode())).assertNoValues();
        assertEquals("already doubled", TestHost.toast());
        assertFalse(signed.getCode().isEmpty());
    }
}
