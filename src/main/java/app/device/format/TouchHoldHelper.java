/*
 * Turns press-and-hold on a view into a stream of repeat counts. A down event starts a background
 * loop that waits one second, then emits a rising counter while the view stays pressed. Each count
 * goes to the subject as an unfinished PressResult, and the last as a finished one. Up and cancel
 * clear the pressed state, which ends the loop; a tap under one second becomes a normal click.
 */
package app.device.format;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import b.v.i0;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import com.uber.autodispose.android.ViewScopeProvider;

public class TouchHoldHelper {

    public final PublishSubject<PressResult> subject = PublishSubject.create();
    public final View view;

    @Nullable
    public Disposable disposable;

    public TouchHoldHelper(View view) {
        this.view = view;
        this.view.setOnTouchListener(this::onTouch);
    }

    public final void cancelTimer() {
        if (this.disposable != null) {
            this.disposable.dispose();
            this.disposable = null;
        }
    }

    public final boolean onTouch(View v, MotionEvent event) {
        if (!v.isEnabled()) {
            return false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                v.setPressed(true);

                // A loop from an earlier press is disposed first, so only one counter runs at a
                // time.
                this.cancelTimer();
                // lastElement waits for completion and republishes the final count as finished; a
                // release before the first emission leaves it empty, so no finished result is
                // sent.
                this.disposable = Observable.<Integer>create(emitter -> {
                    // 强制等待一段时间
                    SystemClock.sleep(1000L);

                    int counter = 0;
                    while (true) {
                        // The pressed flag is set by the touch handler and polled here on an io
                        // thread; clearing it or disposing the subscription ends the loop.
                        if (v.isPressed() && !emitter.isDisposed()) {
                            ++counter;
                            emitter.onNext(counter);

                            // 调用回调函数时间根据点击时间变化
                            long delay;
                            // Delay shrinks as the hold lasts: counts 1-10 wait 200 ms, 11-20 wait
                            // 150 ms, 21-30 wait 100 ms, then 50 ms, so the 11th value arrives
                            // 1000 + 10×200 = 3000 ms after the press.
                            if (counter > 30) {
                                delay = 50L;
                            } else if (counter > 20) {
                                delay = 100L;
                            } else if (counter > 10) {
                                delay = 150L;
                            } else {
                                delay = 200L;
                            }

                            SystemClock.sleep(delay);
                            continue;
                        }

                        emitter.onComplete();
                        break;
                    }
                }).subscribeOn(Schedulers.io()).doOnNext(integer -> this.subject.onNext(
                        new TouchHoldHelper.PressResult(integer, false)
                )).lastElement().doOnSuccess(integer ->
                        // 最终结果发给观察者
                        this.subject.onNext(
                                new TouchHoldHelper.PressResult(integer, true)
                        )
                ).as(i0.<Integer>a(ViewScopeProvider.from(v))).subscribe();

                return true;
            case MotionEvent.ACTION_CANCEL:
                v.setPressed(false);
                return true;
            case MotionEvent.ACTION_UP:
                v.setPressed(false);
                // Under one second the counter has not emitted yet, so only such releases count as
                // taps; longer holds produce no click.
                if ((event.getEventTime() - event.getDownTime()) < 1000L && v.isClickable()) {
                    // 用户只点击不长按，需要发出一个点击事件
                    v.performClick();
                }
                return true;
        }

        return false;
    }

    public Observable<TouchHoldHelper.PressResult> observeResults() {
        // Subscribing disposes any running count, so a hold in progress stops without a finished
        // result.
        return this.subject.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(ignored -> {
            // 停止正在进行的后台计数
            if (this.disposable != null) {
                this.disposable.dispose();
                this.disposable = null;
            }
        });
    }

    public static class PressResult {
        public final int count;
        public final boolean finished;

        public PressResult(int count, boolean finished) {
            this.count = count;
            this.finished = finished;
        }
    }
}
