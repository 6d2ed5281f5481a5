/*
 * Stands in for the kankan wheel widget library (kankan.wheel.widget), which is not to be had:
 * the listener a WheelView tells when its current item changes.
 */
package kankan.wheel.widget;

public interface OnWheelChangedListener {

    /**
     * Called after the wheel's current item has changed, by code or by a drag or fling.
     *
     * @param wheel    the wheel whose item changed
     * @param oldValue the index of the previous current item
     * @param newValue the index of the new current item
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
