package app.common.ui.list;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

/** List helpers shared by the search screens. */
public class Utility {

    /** A vertical list: one divider between rows. */
    public static void initForVerticalList(RecyclerView list) {
        list.addItemDecoration(new DividerItemDecoration(list.getContext(), DividerItemDecoration.VERTICAL));
    }
}
