/*
 * Stands in for the kankan wheel widget library (kankan.wheel.widget), which is not to be had:
 * what a WheelView asks of the adapter that supplies its items.
 */
package kankan.wheel.widget.adapters;

import android.view.View;
import android.view.ViewGroup;

public interface WheelViewAdapter {

    /** The number of items on the wheel. */
    int getItemsCount();

    /**
     * The view showing the item at index, reusing convertView when given; null for an index
     * outside the items. parent may be null: a WheelView draws its items itself.
     */
    View getItem(int index, View convertView, ViewGroup parent);
}
