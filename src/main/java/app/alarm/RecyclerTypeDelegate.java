/*
 * Gives view type 1 to group section items and 0 to every other section item; the adapter passed
 * to the constructor is not kept.
 */
package app.alarm;

import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.fenmedex.app.adapter.RecyclerAdapter;

public class RecyclerTypeDelegate extends MultiTypeDelegate {
    public RecyclerTypeDelegate(RecyclerAdapter adapter) {}

    @Override
    public int getItemType(Object obj) {
        return (RecyclerAdapter.SectionItem) obj instanceof RecyclerAdapter.GroupSectionItem ? 1 : 0;
    }
}
