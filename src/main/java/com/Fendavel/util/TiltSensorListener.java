/*
 * Turns orientation-sensor pitch readings into a tilt-away-and-back gesture and notifies
 * registered callbacks at three points in it. startListening registers this object at game rate.
 * onSensorChanged handles at most one reading per 100 ms and advances a five-value state machine
 * held in state. dispatchEvent calls every listener in the order they were added. Callers add
 * listeners, call startListening, and later call stopListening.
 */
package com.Fendavel.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.nd.sdp.imapp.fix.Hack;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 姿态传感器
 */

public class TiltSensorListener implements SensorEventListener {

    /**
     * Over one full gesture the callbacks fire in the order start, reached, back.
     */
    public interface TiltCallback {
        void onTiltStart();
        void onTiltBack();
        void onTiltReached();
    }

    private ArrayList<TiltCallback> listeners;
    private SensorManager sensorManager;

    /**
     * These are pitch thresholds in degrees; the start step compares pitch against thresholdLow +
     * 20, that is -50.
     */
    private float thresholdLow = -70;
    private float thresholdHigh = -40;
    /**
     * 0 is waiting, 1 is below thresholdLow, 3 is started, 2 is reached and 4 is returning;
     * onSensorChanged holds the transitions.
     */
    private int state = 0;
    /**
     * Holds the last processed reading time in milliseconds. It starts at 0, so the first reading
     * always passes the throttle.
     */
    private long lastEventTime;

    public TiltSensorListener(Context context) {
        sensorManager = (SensorManager) context
                .getSystemService(Context.SENSOR_SERVICE);
        listeners = new ArrayList<TiltCallback>();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Codes match the state just entered: 1 calls onTiltStart, 3 calls onTiltReached and 4 calls
     * onTiltBack. Any other code does nothing.
     */
    private void dispatchEvent(int what) {
        Iterator<TiltCallback> it = listeners.iterator();
        switch (what) {
            case 1:
                while (it.hasNext()) {
                    it.next().onTiltStart();
                }
                break;
            case 3:
                while (it.hasNext())
                    it.next().onTiltReached();
                break;
            case 4:

                while (it.hasNext()) {
                    it.next().onTiltBack();
                }
        }
    }

    public void addListener(TiltCallback listener) {
        // The same callback is kept at most once.
        if (!listeners.contains(listener))
            listeners.add(listener);
    }

    public boolean isSensorAvailable() {
        return sensorManager != null && sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION) != null;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * Drops readings that arrive under 100 ms after the last processed one. State 0 moves to 1
     * when pitch goes below -70, and 1 moves to 3 with onTiltStart when pitch goes above -50.
     * State 3 moves to 2 with onTiltReached above -40, 2 moves to 4 below -40, and 4 returns to 0
     * with onTiltBack below -70.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        long now = System.currentTimeMillis();
        if (now - lastEventTime < 100) {
            return;
        } else {
            lastEventTime = now;
            // DATA_Y is index 1 of the orientation values, the pitch component.
            float pitch = event.values[SensorManager.DATA_Y];
            CommonUtils.logDebug(pitch + "");
            switch (state) {
                case 0:
                    if (pitch < thresholdLow)
                        state = 1;
                    break;
                case 1:
                    if (pitch - (20) > thresholdLow) {
                        state = 3;
                        dispatchEvent(1);
                    }
                    break;
                case 2:
                    if (pitch < thresholdHigh)
                        state = 4;
                    break;
                case 3:
                    if (pitch > thresholdHigh) {
                        state = 2;
                        dispatchEvent(3);
                    }
                    break;
                case 4:
                    if (pitch < thresholdLow) {
                        state = 0;
                        dispatchEvent(4);
                    }
                    break;
            }
        }
    }

    public void removeListener(TiltCallback listener) {
        listeners.remove(listener);
    }

    /**
     * Returns false when there is no sensor manager or no orientation sensor; otherwise it returns
     * registerListener's result.
     */
    public boolean startListening() {
        if (sensorManager != null) {
            Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
            if (sensor != null) {
                return sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
            }
        }
        return false;
    }

    /**
     * Unregisters from all sensors, but the callbacks and state are kept, so a later
     * startListening resumes at the same gesture state.
     */
    public void stopListening() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }
}
