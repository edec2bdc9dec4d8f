/*
 * White full-width banner that shows one drawable, center-cropped, at half the screen width in
 * height. Its BannerCallback handlers are empty, so start and progress notifications have no
 * effect.
 */
package app.device.format;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.fenmedex.tiancheng.R;

public class BannerView2 extends FrameLayout implements BannerCallback {

    public BannerView2(@NonNull Context context) {
        super(context, null, 0);
        this.setBackgroundColor(Color.WHITE);
        int screenWidth = this.getContext().getResources().getDisplayMetrics().widthPixels;
        // Half the width, e.g. a 1080-pixel-wide screen gives a 540-pixel-high banner.
        int bannerHeight = screenWidth / 2;

        // 横幅图片
        ImageView imageView = new ImageView(this.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(R.drawable.device_center_banner);
        this.addView(imageView, 0, new LayoutParams(screenWidth, bannerHeight));
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onProgress(int progress) {

    }
}
