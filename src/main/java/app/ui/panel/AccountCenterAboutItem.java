/*
 * Holds one account-center menu row as a map of "image", "title" and "callback"; a tap, whatever
 * its position, opens the about-app activity from owner.
 */
package app.ui.panel;

import android.content.Intent;

import com.fenmedex.app.ActivityAboutApp;
import com.fenmedex.app.fragment.FragmentAppAccountCenter;
import com.fenmedex.tiancheng.R;

import java.util.HashMap;

public class AccountCenterAboutItem extends HashMap<String, Object> {

    public final FragmentAppAccountCenter owner;

    public AccountCenterAboutItem(FragmentAppAccountCenter fragmentAppAccountCenter) {
        super();
        this.owner = fragmentAppAccountCenter;
        put("image", R.drawable.account_about);
        // Resolved once here, so owner must already be attached or getString throws
        // IllegalStateException.
        put("title", owner.getString(R.string.menu_account_about));
        put("callback", (FragmentAppAccountCenter.ItemCallback) (view, positon, id) -> {
            owner.startActivity(new Intent(owner.requireContext(), ActivityAboutApp.class), null);
        });
    }
}
