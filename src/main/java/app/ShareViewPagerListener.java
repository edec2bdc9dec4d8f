package app;

import androidx.viewpager.widget.ViewPager;

import com.fenmedex.app.ActivityAppShareDevice;

/**
 * Keeps the share screen's radio buttons on the page swiped to: page 0 share, page 1 accept.
 */
public class ShareViewPagerListener extends ViewPager.SimpleOnPageChangeListener {
    public final ActivityAppShareDevice activity;

    public ShareViewPagerListener(ActivityAppShareDevice activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        if (position == 0) {
            activity.mRadioShare.setChecked(true);
        } else {
            activity.mRadioAccept.setChecked(true);
        }
    }
}
