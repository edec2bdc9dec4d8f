/*
 * Map-backed help-and-feedback row for the account center. On tap the callback puts a user_id
 * cookie for the help site into the shared WebView cookie store, then opens
 * HelpAndFeedbackWebActivity with the help page as the intent data.
 */
package app.ui.panel;

import android.content.Intent;
import android.net.Uri;
import android.webkit.CookieManager;

import com.fenmedex.app.activity.HelpAndFeedbackWebActivity;
import com.fenmedex.app.fragment.FragmentAppAccountCenter;
import com.fenmedex.tiancheng.R;

import app.user.AuthStore;

import java.util.HashMap;

public class AccountCenterHelpItem extends HashMap<String, Object> {

    public final FragmentAppAccountCenter owner;

    public AccountCenterHelpItem(FragmentAppAccountCenter fragmentAppAccountCenter) {
        super();
        this.owner = fragmentAppAccountCenter;
        put("image", R.drawable.account_help);
        put("title", owner.getString(R.string.menu_account_help_feedback));
        put("callback", (FragmentAppAccountCenter.ItemCallback) (view, positon, id) -> {
            Intent intent = new Intent(owner.getActivity(), HelpAndFeedbackWebActivity.class);
            // Runs before startActivity so the cookie is already in place when the page loads; %s
            // renders a null user id as the text "null".
            CookieManager.getInstance().setCookie("https://m.vendor.example", String.format("user_id=%s; Secure", AuthStore.instance.getUserId()));
            intent.setData(Uri.parse("https://m.vendor.example/#Help"));
            owner.startActivity(intent, null);
        });
    }
}
