/*
 * Pairs an index with a weak reference; refersTo is true only for a non-null object identical to
 * the live referent.
 */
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
    WeakReference<Object> ref;

    boolean refersTo(Object val) {
        return (val != null && ref.get() == val);
    }
}
