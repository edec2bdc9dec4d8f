package app.ui;

import java.util.AbstractList;
import java.util.RandomAccess;

/**
 * 使用不可修改的数组创建 List
 */
public final class ImmutableArrayList<T> extends AbstractList<T> implements RandomAccess {

    public final T[] items;

    public ImmutableArrayList(T[] items) {
        this.items = items;
    }

    @Override
    public boolean contains(Object target) {
        for (T item : items) {
            // Compared with equals(), matching indexOf(), so an equal but distinct object,
            // such as a separately built String, is reported present.
            if (target == null ? item == null : target.equals(item)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public T get(int position) {
        return items[position];
    }

    @Override
    public int size() {
        return items.length;
    }
}
