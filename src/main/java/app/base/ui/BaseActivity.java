/*
 * Gives every screen a portrait lock, toolbar wiring and a shared loading indicator.
 * setContentView must run first: it looks up the view with id toolbar, tints the status bar unless
 * the window is fullscreen, registers the toolbar as the support action bar when shouldShowToolbar
 * allows, and sets the up and home flags from the two hook methods. setTitle and getToolbar depend
 * on the toolbar field that this step fills. showLoading2 and hideLoading2 share loadingDialog
 * with onDestroy, which dismisses it and clears the field.
 */
package app.base.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import b.g.e.q;

import com.fenmedex.tiancheng.R;

import com.jaeger.library.StatusBarUtil;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.uber.autodispose.AutoDisposeConverter;

public abstract class BaseActivity extends AppCompatActivity {

    public Toolbar toolbar;
    public KProgressHUD loadingDialog;


    public <T> AutoDisposeConverter<T> bindLifecycle() {
        return q.a((LifecycleOwner) this);
    }

    /**
     * Passes ON_DESTROY to bindUntilEvent, so both methods end in the same q.a call with an
     * explicit event.
     */
    public <T> AutoDisposeConverter<T> bindUntilDestroy() {
        return bindUntilEvent(Lifecycle.Event.ON_DESTROY);
    }

    public <T> AutoDisposeConverter<T> bindUntilEvent(Lifecycle.Event event) {
        return q.a(this, event);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies to every subclass; one that needs another orientation must set it again after
        // calling super.onCreate.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void onDestroy() {
        // Clearing the field after dismiss means a later showLoading2 builds a new HUD instead of
        // reusing this one.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }

        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without this, getIntent on a reused activity would keep returning the intent that first
        // created it rather than the newest one.
        setIntent(intent);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);

        // Null when the layout has no view with id toolbar; each later use of the field checks for
        // that.
        toolbar = findViewById(R.id.toolbar);

        applyStatusBarColor();

        if (shouldShowToolbar()) {
            setSupportActionBar(toolbar);
        }

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(shouldShowHomeAsUp());
            actionBar.setDisplayShowHomeEnabled(shouldShowHomeButton());
        }

        // The back icon is set even when the toolbar was not registered as the action bar.
        if (toolbar != null) {
            toolbar.setNavigationIcon(R.drawable.back);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up button is handled as back, so it returns to the previous screen rather than to a
        // declared parent.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * These hooks are read only inside setContentView, so overriding them has no effect on a
     * layout that is already set.
     */
    public boolean shouldShowToolbar() {
        return true;
    }

    public boolean shouldShowHomeButton() {
        return true;
    }

    public boolean shouldShowHomeAsUp() {
        return true;
    }

    @Override
    public void setTitle(CharSequence title) {
        // Before setContentView the toolbar is null, so only the window title changes.
        super.setTitle(title);
        if (toolbar != null) {
            toolbar.setTitle(title);
        }
    }

    @Override
    public void setTitle(int titleId) {
        super.setTitle(titleId);
        if (toolbar != null) {
            toolbar.setTitle(titleId);
        }
    }

    public Toolbar getToolbar() {
        if (toolbar == null) {
            // Thrown when setContentView has not run yet or the layout lacks a view with id
            // toolbar.
            throw new RuntimeException("Toolbar不存在或者id不为'@+id/toolbar'");
        }
        return toolbar;
    }

    public void applyStatusBarColor() {
        // 非全屏时设置状态栏颜色
        if ((getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == 0) {
            StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.theme_color_primary_dark));
        }
    }

    public void showLoading2() {
        // Posted to the UI thread so it can be called from background threads; the HUD is built on
        // the first call and reused afterwards.
        runOnUiThread(() -> {
            if (loadingDialog == null) {
                loadingDialog = createLoadingDialog(this);
            }
            loadingDialog.show();
        });
    }

    public void hideLoading2() {
        runOnUiThread(() -> {
            // The instance is kept, so the next showLoading2 shows the same HUD again.
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        });
    }

    public KProgressHUD createLoadingDialog(Context context) {
        KProgressHUD dialog = KProgressHUD.create(context);
        dialog.setCancellable(true);
        // The HUD appears only if it is still wanted after 200 ms, so short operations do not
        // flash it.
        dialog.setGraceTime(200);
        dialog.setWindowColor(android.R.color.transparent);
        dialog.setDimAmount(0.3f);
        dialog.setCustomView(new ProgressBar(context));
        return dialog;
    }

    /**
     * Returns this activity typed as AppCompatActivity.
     */
    public AppCompatActivity asAppCompatActivity() {
        return this;
    }

}
