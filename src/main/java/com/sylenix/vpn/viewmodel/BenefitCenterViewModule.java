/*
 * Drives the benefit center list: it loads mission rows, starts a mission when its row is tapped,
 * shows the score as a total and as three digit fields, and opens a red-packet dialog for each
 * reward. Server replies from finishMission and doubleScore go through grantReward, which posts a
 * CountdownEvent, applies the new total and shows the dialog. EventBus events from other screens
 * update the score and the sign-in state and start video ads, so the instance stays registered
 * from construction until detachWindow. benefitData holds the last loaded reply and feeds the
 * invite and sign-in actions.
 */
package com.sylenix.vpn.viewmodel;

import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.calnemex.adlib.AdManager;
import com.calnemex.adlib.ads.AdDisplayListener;
import com.calnemex.adlib.ads.AdListener;
import com.calnemex.adlib.ads.AdListenerAdapter;
import com.calnemex.baselist.adapter.rv.mul.IBaseMulInterface;
import com.calnemex.basemodule.base.BaseListViewModule;
import com.calnemex.basemodule.utils.FragmentUtil;
import com.calnemex.basemodule.utils.SharePreUtil;
import com.calnemex.basemodule.utils.ToastUtil;
import com.calnemex.commonmodule.help.CheckHelp;
import com.calnemex.commonmodule.help.DialogHelp;
import com.calnemex.commonmodule.utils.show.LogUtil;
import com.calnemex.network.CommonObserver;
import com.sylenix.vpn.R;
import com.sylenix.vpn.VpnCoreSet.MissionType;
import com.sylenix.vpn.api2.BenefitService;
import com.sylenix.vpn.entity.benefit.BenefitData;
import com.sylenix.vpn.entity.benefit.BenefitEntity;
import com.sylenix.vpn.entity.benefit.BenefitGameEntity;
import com.sylenix.vpn.entity.benefit.BenefitResponseData;
import com.sylenix.vpn.entity.benefit.ExtraData;
import com.sylenix.vpn.entity.benefit.SignData;
import com.sylenix.vpn.entity.event.ADEvent;
import com.sylenix.vpn.entity.event.CountdownEvent;
import com.sylenix.vpn.entity.event.RedPacketEvent;
import com.sylenix.vpn.entity.event.ScoreEvent;
import com.sylenix.vpn.entity.event.SignEvent;
import com.sylenix.vpn.manager.EventBusManager;
import com.sylenix.vpn.manager.UserManager;
import com.sylenix.vpn.request.Navigator;
import com.sylenix.vpn.ui.dialog.SignDialog;
import com.sylenix.vpn.ui.fragment.BenefitCenterFragment;
import com.sylenix.vpn.ui.widget.AutoScrollView;
import com.sylenix.vpn.ui.widget.redpacket.RedPacketDialogFragment;
import com.sylenix.vpn.ui.widget.redpacket.RedPacketResp;

import java.util.concurrent.TimeUnit;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BenefitCenterViewModule extends BaseListViewModule<BenefitCenterFragment> {

    /**
     * Each field drives one digit of the game score display and starts at
     * AutoScrollView.ITEM_IGNORE; playGame sets all three to a scroll marker while it waits, then
     * to one character of the three-digit score.
     */
    public final ObservableField<String> scoreHundreds = new ObservableField<>(AutoScrollView.ITEM_IGNORE);
    public final ObservableField<String> scoreTens = new ObservableField<>(AutoScrollView.ITEM_IGNORE);
    public final ObservableField<String> scoreOnes = new ObservableField<>(AutoScrollView.ITEM_IGNORE);
    /**
     * Total score shown on screen; applyScore changes it only for non-negative values.
     */
    public final ObservableInt totalScore = new ObservableInt();
    public final AutoScrollView.onSelectListener selectListener = null;

    /**
     * Last list reply, kept for invite numbers and sign-in data; it is null until the first load
     * succeeds, so inviteFriend and checkIn do nothing before then.
     */
    private BenefitData benefitData;
    /**
     * doubleCode and missionType are stored together when an ADEvent of type 1 arrives. adListener
     * reads them when the video ad reports back. A non-empty doubleCode turns that report into a
     * double-score request; with no video to show, the code is dropped at once.
     */
    private String doubleCode;
    private MissionType missionType;

    public BenefitCenterViewModule() {
        isLoadingMoreEnable = false;
        isRefreshEnable = true;
        // Paired with unregister in detachWindow; without this registration none of the @Subscribe
        // handlers below would run.
        EventBusManager.getInstance().register(this);
    }

    @Override
    protected void requestData() {
        super.requestData();
        // Action id 6004 ties this request to the cache fallback in onResponseError.
        BenefitService.getBenefitList()
                .subscribe(getObserver(6004));
    }

    @Override
    protected <T> void handlerData(int actionId, T t) {
        super.handlerData(actionId, t);
        if (t instanceof BenefitData) {
            benefitData = (BenefitData) t;
            // The game row is added ahead of the mission rows.
            if (benefitData.isHasGameItem()) {
                mData.add(new BenefitGameEntity());
            }
            mData.addAll(benefitData.getBenefitList());
            notifyDataSetChanged();

            // 应用extra数据
            applyExtraData(benefitData.getExtraData());

            SharePreUtil.putObject("BENEFIT_DATA",
                    BenefitData.class, t);

            // 重置积分数字
            resetScoreDigits();
        }
    }

    private void applyExtraData(ExtraData extra){
        if(extra != null){
            // Level -1 is passed because the list reply carries no level; the total is also saved
            // to UserManager.
            applyScore(extra.getTotalScore(), -1, true);
        }
    }

    private void resetScoreDigits() {
        scoreHundreds.set("0");
        scoreTens.set("0");
        scoreOnes.set("0");
    }

    @Override
    public void onResponseError(int actionId) {
        // Only the list request falls back: a cached BenefitData goes to onResponseSuccess as if
        // the server had answered, so the list can still show offline. Without a cache the base
        // error handling runs.
        if(actionId == 6004) {
            BenefitData data = SharePreUtil
                    .getObject("BENEFIT_DATA", BenefitData.class);
            if(data != null) {
                onResponseSuccess(actionId, data);
                return;
            }
        }

        super.onResponseError(actionId);
    }

    @Override
    protected void onItemClick(int position, @NonNull IBaseMulInterface baseMulInterface) {
        // 防止快速重复点击
        if(!CheckHelp.checkClickTime()){
            return;
        }

        if (baseMulInterface instanceof BenefitEntity) {
            BenefitEntity benefit = (BenefitEntity) baseMulInterface;

            // A row that is still counting down is ignored, so its mission cannot start again
            // before the wait ends.
            if(benefit.getCountdownTime() > 0){
                LogUtil.d("countdownTime : " + benefit.getCountdownTime());
                return;
            }

            // Most branches post a CountdownEvent for the row's type, here or in a helper; the
            // GAME countdown comes later from grantReward, once the server replies.
            switch (benefit.getType()) {
                case VIDEO:
                    watchVideo(benefit);
                    break;
                case INVITE:
                    inviteFriend(benefit);
                    break;
                case GAME:
                    playGame();
                    break;
                case REDEMPTION:
                    Navigator.openInviteCode(mContext);
                    // 手动开始倒计时
                    EventBusManager.getInstance()
                            .post(new CountdownEvent(benefit.getType()));
                    break;
                case TIME:
                    // 手动开始倒计时
                    EventBusManager.getInstance()
                            .post(new CountdownEvent(benefit.getType()));
                    break;
                case FLOW:
                    // 手动开始倒计时
                    EventBusManager.getInstance()
                            .post(new CountdownEvent(benefit.getType()));
                    break;
                case CHECK_IN_DAY:
                    checkIn(benefit);
                    break;
            }
        }
    }

    private void inviteFriend(@NonNull BenefitEntity benefit) {
        // The countdown is posted whenever benefitData is loaded, even when the extra data or the
        // matching entity is missing and no invite screen opens.
        if (benefitData != null) {
            ExtraData extra = benefitData.getExtraData();
            if (extra != null) {
                // The introduce text comes from the row of the same type, looked up in mData
                // through findEntity.
                BenefitEntity entity = findEntity(benefit.getType());
                if (entity != null) {
                    Navigator.openInviteFriend(mContext, extra.getInviteNum(),
                            extra.getInviteScore(), entity.getIntroduce());
                }
            }

            // 手动开始倒计时
            EventBusManager.getInstance()
                    .post(new CountdownEvent(benefit.getType()));
        }
    }

    /**
     * No reward is granted here: adListener.onAdMessage asks the server once the ad reports back.
     * The countdown is posted whether or not an ad was available.
     */
    private void watchVideo(@NonNull BenefitEntity benefit) {
        // 观看视频
        if(!AdManager.getInstance()
                .showVideoAd(mContext, adListener, false)){
            // 没有广告,弹出提示
            ToastUtil.getInstance().showShortSingle(R.string.loading_video);
        }

        //手动更新倒计时
        EventBusManager.getInstance().post(
                new CountdownEvent(benefit.getType()));
    }

    /**
     * 签到
     * @param benefit
     */
    private void checkIn(@NonNull BenefitEntity benefit) {
        // SignDialog receives the SignData object held in benefitData, which the SignEvent handler
        // updates in place.
        if(benefit != null && benefitData != null) {
            SignData signData = benefitData.getSignData();
            DialogHelp.show(mContext,
                    FragmentUtil.newDialog(SignDialog.class, signData),
                    "SignDialog");

            EventBusManager.getInstance()
                    .post(new CountdownEvent(benefit.getType()));
        }
    }

    /**
     * Sets the three digits to the scroll marker, reports the GAME mission, and shows the returned
     * score after a 500 ms delay. Example: a score of 7 formats as "007", giving the digits 0, 0
     * and 7; the padding to three places means values from 0 to 999 fill the display exactly.
     */
    private void playGame() {
        // 开始滚动刷新
        scoreHundreds.set("AUTO_SCROLL_VIEW_CIRCLE");
        scoreTens.set("AUTO_SCROLL_VIEW_CIRCLE");
        scoreOnes.set("AUTO_SCROLL_VIEW_CIRCLE");

        BenefitService.finishMission(MissionType.GAME, null)
                .delay(500L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver(){
                    @Override
                    public void onNext(Object o) {
                        onBenefitResponse((BenefitResponseData) o);
                    }

                    protected void onBenefitResponse(@NonNull BenefitResponseData data){
                        int score = data.getScore();

                        // 更新重新领取时间
                        updateMaxTime(MissionType.GAME, data.getMaxTime());

                        // 停止滚动
                        String format = String.format("%03d", score);
                        LogUtil.d(BenefitCenterViewModule.this.TAG, "format = " + format);
                        scoreHundreds.set("" + format.charAt(0));
                        scoreTens.set("" + format.charAt(1));
                        scoreOnes.set("" + format.charAt(2));

                        grantReward(data, MissionType.GAME);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On failure all three digits go back to "0", so they stop scrolling.
                        resetScoreDigits();
                    }
                });
    }

    /**
     * 更新可以重新领取的最大时间
     * @param missionType
     * @param maxTime
     */
    private void updateMaxTime(MissionType missionType, long maxTime) {
        // Changes the entity in place without notifying the adapter; a type with no row is
        // ignored.
        BenefitEntity entity = findEntity(missionType);
        if (entity != null) {
            entity.setMaxTime(maxTime);
        }
    }

    /**
     * Returns the first BenefitEntity in mData with the given type, or null when none matches or
     * mData is null; the game row and other item types are skipped.
     */
    private BenefitEntity findEntity(MissionType missionType) {
        if (mData != null) {
            for (IBaseMulInterface mulInterface : mData) {
                if (mulInterface instanceof BenefitEntity) {
                    BenefitEntity entity = (BenefitEntity) mulInterface;
                    if (missionType == entity.getType()) {
                        return entity;
                    }
                }
            }
        }

        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // AdManager gets resume here and destroy in detachWindow, both with this screen's context.
        AdManager.getInstance().onResume(mContext);
    }

    @Override
    public void detachWindow() {
        super.detachWindow();
        // After this, events no longer reach this instance once its window is gone.
        EventBusManager.getInstance().unregister(this);
        AdManager.getInstance().onDestroy(mContext);
    }

    /**
     * 打开红包弹窗
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openRedPacket(RedPacketEvent event) {
        // Red packets posted from elsewhere use the same dialog path, so an event with score 0
        // shows nothing.
        if(event != null){
            showRedPacketDialog(event);
        }
    }

    /**
     * 更新签到状态
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openRedPacket(SignEvent event) {
        // Only the cached SignData changes; nothing is sent to the server or redrawn here, and
        // events that arrive before the first load are dropped.
        if(event != null && benefitData != null){
            SignData signData = benefitData.getSignData();
            if(signData != null) {
                signData.setSigned(event.isSigned());
                signData.setSignDay(event.getSignDay());
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateScore(ScoreEvent event) {
        if(event != null){
            // Unlike the list's extra data, this event supplies its own level and decides whether
            // the total is saved to UserManager.
            applyScore(event.getTotalScore(), event.getLevel(),
                    event.isSaveUser());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateScore(ADEvent event) {
        // Events that arrive after the screen stops being alive are ignored, so no video is
        // started for a closed screen.
        if(!isAlive()){
            return;
        }

        // Type 2 shows a video through adCallback and applies the red packet's total score. Type 1
        // asks to double a reward: it stores the code and mission type for adListener. Any other
        // type is ignored.
        if(event != null && event.getAdType() == 2) {
            AdManager.getInstance().showVideoAd(mContext, adCallback, false);
            RedPacketEvent packetEvent = event.getEvent();
            if(packetEvent != null){
                applyScore(packetEvent.getTotalScore(), -1, true);
            }
        } else if(event != null && event.getAdType() == 1) {
            RedPacketEvent packetEvent = event.getEvent();
            if(packetEvent != null){
                doubleCode = packetEvent.getCode();
                missionType = packetEvent.getType();
                // 观看视频
                if(!AdManager.getInstance()
                        .showVideoAd(mContext, adListener, false)){
                    // 没有广告,弹出提示
                    ToastUtil.getInstance().showShortSingle(R.string.loading_video);
                    // Clearing the code here stops a later plain video from being sent as a
                    // double-score request.
                    doubleCode = null;
                }
            }
        }
    }

    /**
     * Negative scores are skipped entirely. Example: applyScore(120, -1, true) shows 120 and calls
     * UserManager.updateScore(120, -1).
     */
    private void applyScore(int score, int level, boolean saveUser) {
        if(score >= 0){
            totalScore.set(score);
            if(saveUser){
                UserManager.getInstance().updateScore(score, level);
            }
        }
    }

    /**
     * Receives callbacks for videos started by watchVideo and by a type 1 ADEvent; onAdMessage is
     * where the reward is requested from the server.
     */
    private AdDisplayListener adListener = new AdListenerAdapter() {
        @Override
        public void onAdMessage(String message) {
            LogUtil.d(BenefitCenterViewModule.this.TAG, "videoADListener", "mDoubleCode = " + doubleCode);

            // 是否双倍
            if(TextUtils.isEmpty(doubleCode)) {
                // With no stored code the video counts as the VIDEO mission; the reply updates
                // that row's wait time and then grants the reward.
                BenefitService.finishMission(MissionType.VIDEO, null)
                        .subscribe(new CommonObserver() {
                            @Override
                            public void onNext(Object o) {
                                onBenefitResponse((BenefitResponseData) o);
                            }

                            protected void onBenefitResponse(@NonNull BenefitResponseData data) {
                                // 更新重新领取时间
                                updateMaxTime(MissionType.VIDEO, data.getMaxTime());
                                grantReward(data, MissionType.VIDEO);
                            }
                        });
            } else {
                // Doubling sends the stored code and grants the result under the stored
                // missionType.
                BenefitService.doubleScore(doubleCode)
                        .subscribe(new CommonObserver() {
                            @Override
                            public void onNext(Object o) {
                                onBenefitResponse((BenefitResponseData) o);
                            }

                            protected void onBenefitResponse(@NonNull BenefitResponseData data) {
                                grantReward(data, missionType);
                            }
                        });
                // Cleared right after the call, since doubleScore has already received the value;
                // the next video then counts as a normal VIDEO mission.
                doubleCode = null;
            }
        }

        @Override
        public void onAdFailed(int type, String message) {
        }

        @Override
        public void onAdClicked() {
            // Passing this same listener keeps the shown video reporting to onAdMessage.
            AdManager.getInstance().showVideoAd(mContext, this, true);
        }
    };

    /**
     * Nothing happens when the reply is null, the screen is gone, or the reply has no extra data;
     * otherwise the countdown, the saved total and the dialog all come from this one reply.
     */
    private void grantReward(BenefitResponseData response, MissionType missionType) {
        if(response != null && isAlive()){

            ExtraData extra = response.getExtraData();
            if(extra != null) {
                // 手动开始倒计时
                EventBusManager.getInstance()
                        .post(new CountdownEvent(missionType));

                applyExtraData(extra);

                // 显示红包弹窗
                showRedPacketDialog(new RedPacketEvent(response.getScore(),
                        extra.getTotalScore(), response.isShowAd(),
                        response.isCanDoubleScore(), response.getCode(),
                        missionType));
            }
        }
    }

    /**
     * 显示红包弹窗
     * @param evect
     */
    private void showRedPacketDialog(RedPacketEvent evect) {
        // Only a positive reward opens the dialog; the event is wrapped in a RedPacketResp with
        // animation on.
        if (evect != null && evect.getScore() > 0) {

            RedPacketResp redPacketResp = new RedPacketResp();
            redPacketResp.setEvent(evect);
            redPacketResp.setWithAnimation(true);

            RedPacketDialogFragment dialogFragment =
                    RedPacketDialogFragment.newInstance(redPacketResp);
            DialogHelp.show(mContext, dialogFragment, "RedPacketDialogFragment");
        }
    }

    /**
     * Listener for the type 2 video; it overrides no message callback, so watching that video
     * sends nothing to the server.
     */
    private AdListener adCallback = new AdListener() {
        @Override
        public void onAdLoaded() {

        }

        @Override
        public void onAdClicked() {
            AdManager.getInstance().showVideoAd(mContext, this, true);
        }

        @Override
        public void onAdFailed(int type, String message) {
        }
    };
}
