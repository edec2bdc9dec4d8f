/*
 * Shows Wi-Fi signal strength from an RSSI in dBm, as text or as an icon, each picked by the same
 * four bands: -100 to -80, above -80 to -60, above -60 to -30, and above -30 to 0. An RSSI outside
 * -100..0 matches no band and leaves the view as it was. The text form also plays a one-shot
 * slide-in, hold and slide-out animation and hides the view at the end.
 */
package app.device2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenmedex.tiancheng.R;

import com.blankj.utilcode.util.SizeUtils;
import app.base.app.BaseApplication;

// 用来处理信号强度显示
public class SignalIndicator {

    public Context context;

    public SignalIndicator(Context context) {
        this.context = context;
    }

    public static int[] signalIcons = {R.drawable.device_rssi1, R.drawable.device_rssi2, R.drawable.device_rssi3, R.drawable.device_rssi4};
    /**
     * The strings are resolved once, when the class loads, from the application context.
     */
    public static String[] signalTexts = {BaseApplication.getAppContext().getString(R.string.text_signal_msg_poor), BaseApplication.getAppContext().getString(R.string.text_signal_msg_general), BaseApplication.getAppContext().getString(R.string.text_signal_msg_good), BaseApplication.getAppContext().getString(R.string.text_signal_msg_great)};

    // 显示文本形式
    public void showSignalText(int rssi, TextView textView) {

        // The bands are tested with separate ifs; since they do not overlap, at most one matches.
        if(rssi >= -100 && rssi <= -80) {
            textView.setText(signalTexts[0]);
        }
        if(rssi > -80 && rssi <= -60) {
            textView.setText(signalTexts[1]);
        }
        if(rssi > -60 && rssi <= -30) {
            textView.setText(signalTexts[2]);
        }
        if(rssi > -30 && rssi <= 0) {
            textView.setText(signalTexts[3]);
        }

        // alpha1 keeps the text invisible for 600 ms; alpha2 then fades it in over 800 ms while
        // trans1 slides it down from 30 dp above. alpha3 holds it fully visible for 2000 ms, and
        // alpha4 fades it out over 600 ms while trans2 slides it 30 dp up, about 4 seconds in all.
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator alpha1 = new ObjectAnimator();
        alpha1 = ObjectAnimator.ofFloat(textView, "alpha", new float[]{0.0f, 0.0f}).setDuration(600);

        ObjectAnimator alpha2 = new ObjectAnimator();
        alpha2 = ObjectAnimator.ofFloat(textView, "alpha", new float[]{0.0f, 1.0f}).setDuration(800);

        ObjectAnimator alpha3 = new ObjectAnimator();
        alpha3 = ObjectAnimator.ofFloat(textView, "alpha", new float[]{1.0f, 1.0f}).setDuration(2000);

        ObjectAnimator alpha4 = new ObjectAnimator();
        alpha4 = ObjectAnimator.ofFloat(textView, "alpha", new float[]{1.0f, 0.0f}).setDuration(600);

        ObjectAnimator trans1 = new ObjectAnimator();
        // SizeUtils.dp2px turns 30 dp into pixels for the current screen density.
        trans1 = ObjectAnimator.ofFloat(textView, "translationY", new float[]{-SizeUtils.dp2px(30f), 0}).setDuration(800);

        ObjectAnimator trans2 = new ObjectAnimator();
        trans2 = ObjectAnimator.ofFloat(textView, "translationY", new float[]{0, -SizeUtils.dp2px(30f)}).setDuration(600);

        animatorSet.play(alpha1).before(alpha2);
        animatorSet.play(alpha2).with(trans1);
        animatorSet.play(alpha3).after(alpha2);
        animatorSet.play(alpha4).with(trans2).after(alpha3);
        animatorSet.start();

        // The view is set GONE at the end and is not made visible here, so the caller must show it
        // again before another run.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                textView.setVisibility(View.GONE);
            }
        });

    }

    // 显示图标形式
    public void showSignalIcon(int rssi, ImageView imageView) {

        // Same bands as the text form; e.g. -65 picks signalIcons[1].
        if(rssi >= -100 && rssi <= -80) {
            imageView.setImageResource(signalIcons[0]);
        }
        if(rssi > -80 && rssi <= -60) {
            imageView.setImageResource(signalIcons[1]);
        }
        if(rssi > -60 && rssi <= -30) {
            imageView.setImageResource(signalIcons[2]);
        }
        if(rssi > -30 && rssi <= 0) {
            imageView.setImageResource(signalIcons[3]);
        }
    }
}
