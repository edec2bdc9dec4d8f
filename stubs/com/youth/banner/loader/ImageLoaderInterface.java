package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

import java.io.Serializable;

// Stand-in for youth Banner 1.4.x (not served): makes and fills the view of one page.
public interface ImageLoaderInterface<T extends View> extends Serializable {

    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
