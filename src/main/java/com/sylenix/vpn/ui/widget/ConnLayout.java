/*
 * Renders the VPN connect button as a fixed-size circle whose two child TextViews show the current
 * connection state, and turns clicks into connect or disconnect events. setState stores the state,
 * reports it to NodeManager, updates the labels and starts or stops a ring animation. While
 * verifying, connecting or disconnecting, an Rx timer advances the progress field and redraws, and
 * onDraw paints two fading rings around the filled circle. Attach and detach restart or stop that
 * timer so it runs only while the view is in a window.
 */
package com.sylenix.vpn.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnemex.basemodule.utils.ResourceUtil;
import com.calnemex.commonmodule.utils.show.LogUtil;
import com.calnemex.commonmodule.utils.system.ScreenUtil;
import com.sylenix.vpn.R;
import com.sylenix.vpn.base.BaseApp;
import com.sylenix.vpn.receiver.NetworkChangeReceiver;
import com.sylenix.vpn.receiver.VpnStateReceiver;
import com.sylenix.vpn.entity.event.VPNStateEvent;
import com.sylenix.vpn.entity.event.VpnConnEvent;
import com.sylenix.vpn.manager.EventBusManager;
import com.sylenix.vpn.manager.NodeManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class ConnLayout extends LinearLayout implements View.OnClickListener {

    private static final String TAG = "ConnLayout";

    /**
     * These ints are the values handed to NodeManager.setVpnState and carried by VPNStateEvent, so
     * their numbers must stay fixed.
     */
    public static final int STATE_IDLE = 0;//闲置
    public static final int STATE_VERIFYING = 1;//验证中
    public static final int STATE_VERIFY_FAIL = 2;//验证失败
    public static final int STATE_CONNECTING = 3;//正在连接
    public static final int STATE_CONN_SUCCESS = 4;//连接成功
    public static final int STATE_CONN_FAIL = 5;//连接失败
    public static final int STATE_CONN_BREAK = 6;//正在断开

    /**
     * 当前状态
     */
    private int mCurrState;
    private TextView mStateView, mTipsView;
    private Paint mPaint;
    /**
     * 圆的渐变范围
     */
    private static final int CIRCLE_GRADIENT = ResourceUtil.getDimen(R.dimen.h_20);
    /**
     * 整个view的宽度
     */
    private int width;
    /**
     * Animation phase in the range 0 to 1, advanced by startAnim's timer and read by onDraw.
     */
    private float progress;
    /**
     * Subscription of the running animation timer; null or disposed when no animation runs.
     */
    private Disposable mDisposable;

    public ConnLayout(Context context) {
        this(context, null);
    }

    public ConnLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConnLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Side length of the square view, as a share of the screen width; e.g. a 1080-pixel screen
        // gives 1080 * 531 / 750 = 764.64, truncated to 764.
        width = (int) (ScreenUtil.getInstance().getScreenWidth(BaseApp
                .getInstance())
                * 531f / 750);

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(ResourceUtil.getColor(R.color.main_conn_circle));
        setGravity(Gravity.CENTER);
        setOnClickListener(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's specs and forces an exact width-by-width square, so drawCircle can
        // use the width field as the view's size.
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Child 0 is not used here; the layout must put the state label at index 1 and the tips
        // label at index 2, or these casts fail.
        mStateView = (TextView) getChildAt(1);
        mTipsView = (TextView) getChildAt(2);
        VpnStateReceiver.sendVpnUiState(new VPNStateEvent(STATE_IDLE));
        if (isInEditMode()) {
            return;
        }

    }

    /**
     * Any state number is stored and reported, but only the listed states change the labels or the
     * animation; the view is still redrawn.
     */
    public void setState(int state, String message) {
        LogUtil.d(TAG, "setState", "state = " + state);
        mCurrState = state;
        // Happens before the null check, so NodeManager learns the state even if it is set before
        // inflation has found the labels.
        NodeManager.getInstance().setVpnState(state);

        if (mStateView == null || mTipsView == null) {
            return;
        }

        switch (mCurrState) {
            case STATE_IDLE:
            case STATE_CONN_FAIL:
                mStateView.setText(R.string.un_conn);
                mStateView.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_conn, 0, 0);

                mTipsView.setVisibility(INVISIBLE);
                //不需要动画
                stopAnim();
                break;
            case STATE_VERIFYING:
                mStateView.setText(R.string.verifying);
                mStateView.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_conn_assert, 0, 0);
                mTipsView.setVisibility(INVISIBLE);
                startAnim();
                break;
            case STATE_VERIFY_FAIL:
                mStateView.setText(R.string.verify_fail);
                mStateView.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_conn_fail, 0, 0);
                mTipsView.setText(String.format(ResourceUtil.getString(R.string.conn_free_server_fail), NodeManager.getInstance().getLevelName()));
                mTipsView.setVisibility(VISIBLE);
                stopAnim();
                break;
            case STATE_CONNECTING:
                mStateView.setText(R.string.connecting);
                mStateView.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_connectting, 0, 0);
                mTipsView.setVisibility(INVISIBLE);
                startAnim();
                break;
            case STATE_CONN_SUCCESS:
                mStateView.setText(R.string.conn_success);
                mStateView.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_conn_success, 0, 0);
                mTipsView.setText(R.string.click_break);
                mTipsView.setVisibility(VISIBLE);
                stopAnim();
                break;
            case STATE_CONN_BREAK:
                mStateView.setText(R.string.break_conn);
                mStateView.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_break_conn, 0, 0);
                mTipsView.setVisibility(INVISIBLE);
                NetworkChangeReceiver.resetDisconnectFlag();
                startAnim();
                break;
        }
        // postInvalidate rather than invalidate, so this repaint request works when called off the
        // UI thread.
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int viewWidth = getWidth();
        int viewHeight = getHeight();

        //需要执行环状动画
        if (isPerformAnim()) {
            mPaint.setColor(ResourceUtil.getColor(R.color.white));
            mPaint.setStyle(Paint.Style.STROKE);

            // The two rings are set up so the end of one cycle matches its start. Example with
            // CIRCLE_GRADIENT 20: at progress 0 the outer ring is inset 30 with stroke 20 and
            // alpha 20, and the inner ring is inset 40 with stroke 0. At progress 1 the outer ring
            // is inset 10 with alpha 0, and the inner ring is inset 30 with stroke 20 and alpha
            // 20. So when progress wraps, the inner ring's last frame is the outer ring's first.
            float progressCircleVal = (1f - progress) * CIRCLE_GRADIENT;
            mPaint.setStrokeWidth(CIRCLE_GRADIENT);
            // CIRCLE_GRADIENT / 2 is integer division, so an odd gradient loses half a pixel of
            // inset.
            drawCircle(canvas, (int) (20 - 20 * progress), progressCircleVal + CIRCLE_GRADIENT / 2);

            mPaint.setStrokeWidth(CIRCLE_GRADIENT - progressCircleVal);
            drawCircle(canvas, (int) (40 - 20 * progress), progressCircleVal + CIRCLE_GRADIENT + (CIRCLE_GRADIENT - progressCircleVal) / 2);
        }

        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(ResourceUtil.getColor(R.color.main_conn_circle));
        // Forces full opacity, because the rings left a low alpha on the shared paint.
        mPaint.setAlpha(255);
        // The filled radius stops two gradient widths inside the edge, leaving the band where the
        // rings are drawn.
        canvas.drawCircle(viewWidth / 2, viewHeight / 2, viewWidth / 2 - CIRCLE_GRADIENT * 2, mPaint);
    }

    private boolean isPerformAnim() {
        return mCurrState == STATE_VERIFYING || mCurrState == STATE_CONNECTING
                || mCurrState == STATE_CONN_BREAK;
    }

    private void drawCircle(Canvas canvas, int startAlpha, float progressAlign) {
        mPaint.setAlpha(startAlpha);
        // Insetting the bounds by half the stroke keeps each stroked ring inside the square.
        canvas.drawArc(new RectF(progressAlign, progressAlign, width - progressAlign, width - progressAlign),
                0, 360, false, mPaint);
    }

    @Override
    public void onClick(View v) {
        LogUtil.d(TAG, "onClick", "mCurrState = " + mCurrState);
        // States with work in progress (verifying, connecting, disconnecting) ignore clicks; a
        // failed verification retries the same connect request as the idle state.
        switch (mCurrState) {
            case STATE_IDLE:
            case STATE_CONN_FAIL:
                EventBusManager.getInstance().post(new VpnConnEvent());
                break;
            case STATE_VERIFY_FAIL:
                //验证失败
                EventBusManager.getInstance().post(new VpnConnEvent());
                break;
            case STATE_CONN_SUCCESS:
                //已连接，执行断开操作
                EventBusManager.getInstance().post(new VPNStateEvent(STATE_CONN_BREAK));
                break;
        }
    }

    private void startAnim() {
        // Disposes any running timer first, so repeated calls never leave two timers advancing
        // progress.
        stopAnim();
        // interval emits on a background scheduler; observeOn moves each tick to the main thread
        // so invalidate may be called.
        mDisposable = Observable
                .interval(16L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers
                        .mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long time) throws Exception {
                        // At 0.016 per 16 ms tick, one ring cycle takes about 63 ticks, about one
                        // second.
                        progress += 0.016f;
                        if (progress > 1.f) {
                            // Subtracting instead of resetting to 0 keeps the overshoot, e.g.
                            // 1.008 becomes 0.008.
                            progress -= 1f;
                        }
                        invalidate();
                    }
                });
    }

    private void stopAnim() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
            mDisposable = null;
        }
        // Redraws even with no timer, so rings left from an animated state disappear.
        postInvalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnim();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the ring timer that onDetachedFromWindow stopped, when the stored state still
        // needs it.
        if (isPerformAnim()) {
            startAnim();
        }
    }
}
