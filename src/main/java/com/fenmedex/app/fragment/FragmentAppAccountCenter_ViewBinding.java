/*
 * Connects the account fragment to its layout in the pattern ButterKnife generates. The
 * constructor looks up each required view, casts the typed ones into the fragment's fields and
 * attaches debounced click handlers that call the fragment's methods. The logout row first shows a
 * confirmation dialog and calls onLogoutConfirmed only when OK is pressed. unbind undoes all of
 * it: it nulls the fragment's fields, removes the listeners and clears target, so a second call
 * throws.
 */
package com.fenmedex.app.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmedex.tiancheng.R;

public class FragmentAppAccountCenter_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind; the null check there uses this to detect a second call.
     */
    public FragmentAppAccountCenter target;

    /**
     * Views kept only so unbind can remove their listeners; the last three have no matching field
     * in the fragment.
     */
    public View avatarView;
    public View listView;
    public View logoutView;
    public View shareDeviceView;
    public View myNewsView;
    public View settingsView;

    public FragmentAppAccountCenter_ViewBinding(FragmentAppAccountCenter target, View source) {
        this.target = target;

        // findRequiredView throws with the quoted description if the layout lacks the id, so the
        // layout and this binding must stay in step.
        View avatar = Utils.findRequiredView(source, R.id.avatar, "field 'mImageViewAvatar' and method 'onAvatarClicked'");
        target.mImageViewAvatar = Utils.castView(avatar, R.id.avatar, "field 'mImageViewAvatar'", ImageView.class);
        avatarView = avatar;
        // DebouncingOnClickListener ignores taps that arrive before the next frame, so a quick
        // double tap opens the avatar chooser only once.
        avatar.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onAvatarClicked();
            }
        });

        target.mAccountName = Utils.findRequiredViewAsType(source, R.id.textViewAccountName, "field 'mAccountName'", TextView.class);
        target.mLastLoginTime = Utils.findRequiredViewAsType(source, R.id.textViewLastLoginTime, "field 'mLastLoginTime'", TextView.class);

        View list = Utils.findRequiredView(source, R.id.listView, "field 'mListView' and method 'onItemClick'");
        target.mListView = Utils.castView(list, R.id.listView, "field 'mListView'", ListView.class);
        listView = list;
        ((AdapterView<?>) list).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                target.onItemClick(parent, itemView, position, id);
            }
        });

        View logOut = Utils.findRequiredView(source, R.id.view_logout, "field 'mButtonLogout' and method 'onLogoutClicked'");
        target.mButtonLogout = Utils.castView(logOut, R.id.view_logout, "field 'mButtonLogout'", LinearLayout.class);
        logoutView = logOut;
        // Cancel has no listener and just closes the dialog; OK passes the dialog and button to
        // the fragment, which dismisses it and starts logout.
        logOut.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                FragmentAppAccountCenter center = target;
                AlertDialog.Builder builder = new AlertDialog.Builder(center.requireContext());
                builder.setTitle(R.string.dialog_title_tips);
                builder.setMessage(R.string.msg_logout);
                builder.setNegativeButton(android.R.string.cancel, null);
                builder.setPositiveButton(android.R.string.ok, (dialog, which) -> center.onLogoutConfirmed(dialog, which));
                builder.show();
            }
        });

        shareDeviceView = Utils.findRequiredView(source, R.id.AccountDeviceShare, "method 'onShareDevicesClicked'");
        shareDeviceView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onShareDevicesClicked();
            }
        });

        myNewsView = Utils.findRequiredView(source, R.id.AccountMyNews, "method 'onMessagesClicked'");
        myNewsView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onMessagesClicked();
            }
        });

        settingsView = Utils.findRequiredView(source, R.id.AccountSetting, "method 'onSettingsClicked'");
        settingsView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onSettingsClicked();
            }
        });
    }

    @Override
    public void unbind() {
        FragmentAppAccountCenter target = this.target;
        // target is null only after a completed unbind, so a second call fails here instead of
        // touching cleared views.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mImageViewAvatar = null;
        target.mAccountName = null;
        target.mLastLoginTime = null;
        target.mListView = null;
        target.mButtonLogout = null;

        // Listeners are removed before the references are dropped, so the views no longer point
        // back to the fragment through them.
        avatarView.setOnClickListener(null);
        avatarView = null;
        ((AdapterView<?>) listView).setOnItemClickListener(null);
        listView = null;
        logoutView.setOnClickListener(null);
        logoutView = null;
        shareDeviceView.setOnClickListener(null);
        shareDeviceView = null;
        myNewsView.setOnClickListener(null);
        myNewsView = null;
        settingsView.setOnClickListener(null);
        settingsView = null;

    }
}
