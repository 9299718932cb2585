/*
 * Shows a benefit task's cooldown as a ticking, disabled label, or the start text as an enabled
 * button once the cooldown is over. setBenefitEntity, each one-second tick, window attach and a
 * matching CountdownEvent all lead into update, which re-reads the remaining seconds from the
 * entity rather than counting down here. The view listens on the event bus only while attached,
 * and detaching also drops the pending tick.
 */
package com.sylenix.vpn.ui.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.calnemex.commonmodule.utils.app.TimeUtil;
import com.sylenix.vpn.R;
import com.sylenix.vpn.entity.benefit.BenefitEntity;
import com.sylenix.vpn.entity.event.CountdownEvent;
import com.sylenix.vpn.manager.EventBusManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述      任务的倒计时: 冷却中显示剩余时间, 否则显示开始; 收到同类型的 CountdownEvent 时重新计时
 */
public class CountdownTextView extends AppCompatTextView {

    private BenefitEntity benefit;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            update();
        }
    };

    public CountdownTextView(Context context) {
        super(context);
    }

    public CountdownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBenefitEntity(BenefitEntity benefit) {
        this.benefit = benefit;
        update();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCountdownEvent(CountdownEvent event) {
        if (benefit != null && event.getType() == benefit.getType()) {
            update();
        }
    }

    private void update() {
        // Dropping the pending tick first keeps at most one queued; otherwise every event or
        // attach would add another and the label would change more than once a second.
        removeCallbacks(tick);
        long seconds = benefit == null ? 0 : benefit.getCountdownTime();
        if (seconds > 0) {
            setText(TimeUtil.formatTime(seconds, TimeUtil.FORMAT2));
            setEnabled(false);
            // For a remaining time of 1 the label is set and this tick runs a second later; if the
            // entity then reports 0, the else branch enables start and no further tick is posted.
            postDelayed(tick, 1000);
        } else {
            setText(R.string.start);
            setEnabled(true);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBusManager.getInstance().register(this);
        update();
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBusManager.getInstance().unregister(this);
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
