package unnamed;

import java.lang.ref.WeakReference;

/**
 * 弱引用的条目
 */
class WeakItemRef {
    /**
     * 索引
     */
    int index;

    /**
     * 弱引用
     */
    WeakReference<Item> ref;

    /**
     * Null never matches, even after the referent has been collected.
     */
    boolean refersTo(Item val) {
        return (val != null && ref.get() == val);
    }
}
