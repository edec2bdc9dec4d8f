/*
 * Map-backed row for the account center with the same three keys as the other rows; its callback
 * opens the application-case activity.
 */
package app.ui.panel;

import android.content.Intent;

import com.fenmedex.app.ActivityApplicationCase;
import com.fenmedex.app.fragment.FragmentAppAccountCenter;
import com.fenmedex.tiancheng.R;

import java.util.HashMap;

public class AccountCenterCaseItem extends HashMap<String, Object> {

    public final FragmentAppAccountCenter owner;

    public AccountCenterCaseItem(FragmentAppAccountCenter fragmentAppAccountCenter) {
        super();
        this.owner = fragmentAppAccountCenter;
        put("image", R.drawable.account_applicatuion_case);
        put("title", owner.getString(R.string.title_text_application_case));
        put("callback", (FragmentAppAccountCenter.ItemCallback) (view, positon, id) -> {
            // requireContext() throws IllegalStateException if owner is detached when the row is
            // tapped, so nothing is started in that case.
            owner.startActivity(new Intent(owner.requireContext(), ActivityApplicationCase.class), null);
        });
    }
}
