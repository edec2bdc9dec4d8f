package app.base.ui;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.youth.banner.loader.ImageLoaderInterface;

/**
 * A banner page loader whose page is a container: bind fills it with the item (a layout id).
 */
public abstract class ItemBinder implements ImageLoaderInterface<View> {

    public abstract void bind(Context context, Object item, View view);

    @Override
    public void displayImage(Context context, Object path, View imageView) {
        bind(context, path, imageView);
    }

    @Override
    public View createImageView(Context context) {
        return new FrameLayout(context);
    }
}
