/*
 * Toolbar that shows its title in a centered text view it adds itself, while keeping the built-in
 * title view hidden. The constructor reads the title, color and text appearance from the Toolbar
 * styleable, then builds the centered view. Each title setter re-hides the built-in view, retrying
 * the lookup while it is still null, and forwards the value to the centered view. The built-in
 * view is reached by reflection on the superclass field mTitleTextView and cached once found.
 */
package com.fenmedex.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatTextView;

import com.fenmedex.tiancheng.R;

import java.lang.reflect.Field;

public class CenteredToolBar extends Toolbar {

    public AppCompatTextView centeredTitle;

    public TextView frameworkTitle;

    public CenteredToolBar(Context context) {
        this(context, null);
    }

    public CenteredToolBar(Context context, AttributeSet attrs) {
        // 沿用默认的toolbarStyle
        this(context, attrs, com.fenmedex.tiancheng.R.attr.toolbarStyle);
    }

    public CenteredToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 隐藏ToolBar原有的Title
        hideFrameworkTitle();

        // 获取标题的样式
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Toolbar, defStyleAttr, 0);
        // Falls back to opaque white when no titleTextColor attribute is set.
        int titleTextColor = a.getColor(R.styleable.Toolbar_titleTextColor, 0xffffffff);
        // 0 means no appearance was given, which selects the AppCompat title style below.
        int titleTextAppearance = a.getResourceId(R.styleable.Toolbar_titleTextAppearance, 0);
        String title = a.getString(R.styleable.Toolbar_title);
        a.recycle();

        // 标题居中实现
        centeredTitle = new AppCompatTextView(context);
        // A Toolbar child with CENTER gravity is laid out in the middle of the bar, independent of
        // the navigation and menu items.
        ActionBar.LayoutParams layoutParams = new Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        centeredTitle.setLayoutParams(layoutParams);
        centeredTitle.setText(title);
        if (titleTextAppearance != 0) {
            centeredTitle.setTextAppearance(context, titleTextAppearance);
        } else {
            centeredTitle.setTextAppearance(context, com.fenmedex.tiancheng.R.style.TextAppearance_AppCompat_Title);
        }
        // Set after the appearance, whose own color would otherwise replace it.
        centeredTitle.setTextColor(titleTextColor);
        this.addView(centeredTitle);
    }

    @Override
    public void setTitle(int resId) {
        // Routes through the CharSequence overload so the centered view gets the resolved text.
        setTitle(getContext().getText(resId));
    }

    @Override
    public void setTitle(CharSequence title) {
        // Keeps the superclass's own title state, as returned by getTitle, in step with the
        // centered view.
        super.setTitle(title);

        hideFrameworkTitle();
        // centeredTitle is null until the constructor body creates it, so any call made during
        // super(...) updates only the framework title.
        if (centeredTitle != null) {
            centeredTitle.setText(title);
        }
    }

    @Override
    public void setTitleTextColor(int color) {
        // The superclass setter is not called, so only the centered view takes the color.
        hideFrameworkTitle();
        if (centeredTitle != null) {
            centeredTitle.setTextColor(color);
        }
    }

    @Override
    public void setTitleTextAppearance(Context context, int resId) {
        hideFrameworkTitle();
        if (centeredTitle != null) {
            centeredTitle.setTextAppearance(context, resId);
        }
    }

    /**
     * 通过反射获取ToolBar原有的标题TextView并将其隐藏
     */
    public final void hideFrameworkTitle() {
        if (frameworkTitle == null) {
            Field mTitleTextView;
            try {
                // The field is looked up on the runtime class's immediate superclass, so it is
                // found only when the instance is exactly a CenteredToolBar.
                mTitleTextView = this.getClass().getSuperclass().getDeclaredField("mTitleTextView");
                mTitleTextView.setAccessible(true);
                frameworkTitle = (TextView) mTitleTextView.get(this);
            } catch (NoSuchFieldException | IllegalAccessException e) {
                // On failure frameworkTitle stays null, so nothing is hidden and the next call
                // retries the lookup.
                e.printStackTrace();
            }
        }
        if (frameworkTitle != null) {
            // GONE, rather than INVISIBLE, removes the built-in title from layout, so it takes no
            // space.
            frameworkTitle.setVisibility(GONE);
        }
    }
}
