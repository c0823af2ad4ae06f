/*
 * Wraps a list, storing the given ArrayList itself rather than a copy.
 */
package app.measurement.util;

import java.util.ArrayList;
import java.util.List;

public final class ItemList {
    public final List items;

    public ItemList(final ArrayList items) {
        this.items = items;
    }
}
