/*
 * Binds ActivityAboutApp's version label and its two optional buttons, and removes those links on
 * unbind. The version view is required and gets a long-click listener. The disclaimer and privacy
 * buttons are looked up with plain findViewById and get debounced listeners only when they exist.
 * Each view that is found is kept in a field so unbind can clear its listener.
 */
package com.fenmedex.app;

import android.view.View;
import android.widget.TextView;

import app.ui.DebouncedClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.fenmedex.tiancheng.R;

public class ActivityAboutApp_ViewBinding implements Unbinder {

    public ActivityAboutApp target;

    public View viewVersion;

    public View viewPrivacyPolicy;

    public View viewDisclaimer;

    public ActivityAboutApp_ViewBinding(final ActivityAboutApp target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the version id is absent, and castView then checks that the
        // view is a TextView.
        view = Utils.findRequiredView(source, R.id.version, "field 'version' and method 'onVersionPressed'");
        target.version = Utils.castView(view, R.id.version, "field 'version'", TextView.class);
        viewVersion = view;
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return target.onVersionPressed();
            }
        });
        // findViewById returns null when the layout has no disclaimer button; the handler is then
        // never attached and viewDisclaimer stays null.
        view = source.findViewById(R.id.btn_disclaimer);
        if (view != null) {
            viewDisclaimer = view;
            view.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View clickedView) {
                    target.onBtnDisclaimerClicked();
                }
            });
        }
        view = source.findViewById(R.id.btn_privacy_policy);
        if (view != null) {
            viewPrivacyPolicy = view;
            view.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View clickedView) {
                    target.onBtnPrivacyPolicyClicked();
                }
            });
        }
    }

    @Override
    public void unbind() {
        ActivityAboutApp target = this.target;
        // target is nulled first, so calling unbind a second time throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.version = null;

        viewVersion.setOnLongClickListener(null);
        viewVersion = null;
        // These null checks match the optional lookups in the constructor; the required version
        // view needs no check.
        if (viewDisclaimer != null) {
            viewDisclaimer.setOnClickListener(null);
            viewDisclaimer = null;
        }
        if (viewPrivacyPolicy != null) {
            viewPrivacyPolicy.setOnClickListener(null);
            viewPrivacyPolicy = null;
        }
    }
}
