/*
 * Map-backed account-center row whose image, title and tap callback lead to the change-password
 * activity.
 */
package app.ui.panel;

import android.content.Intent;

import com.fenmedex.app.ActivityAppChangePasswd;
import com.fenmedex.app.fragment.FragmentAppAccountCenter;
import com.fenmedex.tiancheng.R;

import java.util.HashMap;

public class AccountCenterPasswordItem extends HashMap<String, Object> {

    public final FragmentAppAccountCenter owner;

    public AccountCenterPasswordItem(FragmentAppAccountCenter fragmentAppAccountCenter) {
        super();
        this.owner = fragmentAppAccountCenter;
        // Keys "image", "title" and "callback" match the other account-center rows; the callback's
        // view, position and id arguments are ignored.
        put("image", R.drawable.account_change_password_gray);
        put("title", owner.getString(R.string.button_modify_password));
        put("callback", (FragmentAppAccountCenter.ItemCallback) (view, positon, id) -> {
            owner.startActivity(new Intent(owner.requireContext(), ActivityAppChangePasswd.class), null);
        });
    }
}
