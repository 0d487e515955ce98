/*
 * Holds three mutable items and compares them by value with null-safe Objects.equals. The hash
 * comes from the same three items, so equal triplets hash alike.
 */
package com.solnonex.utilities.tuples;

import java.util.Objects;

/**
 * Three values compared by value; subclasses name the items and may add their own.
 */
public class ExtensibleTriplet<A, B, C> {

    private A item1;
    private B item2;
    private C item3;

    public A getItem1() {
        return item1;
    }

    public void setItem1(A item1) {
        this.item1 = item1;
    }

    public B getItem2() {
        return item2;
    }

    public void setItem2(B item2) {
        this.item2 = item2;
    }

    public C getItem3() {
        return item3;
    }

    public void setItem3(C item3) {
        this.item3 = item3;
    }

    @Override
    public boolean equals(Object obj) {
        // instanceof accepts any subclass, so two triplets of different subclasses are equal when
        // their three items match, whatever extra fields they add.
        if (!(obj instanceof ExtensibleTriplet)) {
            return false;
        }
        ExtensibleTriplet<?, ?, ?> triplet = (ExtensibleTriplet<?, ?, ?>) obj;
        return Objects.equals(item1, triplet.item1) && Objects.equals(item2, triplet.item2)
                && Objects.equals(item3, triplet.item3);
    }

    @Override
    public int hashCode() {
        // The hash follows the current items, so a triplet changed by a setter while stored in a
        // hash set or map can no longer be found there.
        return Objects.hash(item1, item2, item3);
    }
}
