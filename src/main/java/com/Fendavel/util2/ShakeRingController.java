/*
 * Turns tilt-sensor callbacks into shake events for one ShakeListener, counting shakes, optionally
 * playing a ring per shake and reporting when the count reaches a threshold. Sensor availability
 * is fixed at construction; startListening and stopListening add and remove the internal callback,
 * and stopListening also ends a ring in progress. After each reported shake a 300 ms cooling flag
 * drops further tilts. Set the callback, threshold and ring option before startListening so the
 * first tilts are reported.
 */
package com.Fendavel.util2;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;

import com.Fendavel.UI.R;
import com.Fendavel.util.CommonUtils;
import com.Fendavel.util.TiltSensorListener;
import com.nd.sdp.imapp.fix.Hack;

public class ShakeRingController {

    private TiltSensorListener sensor = null;

    private boolean sensorRegistered = false;

    private boolean ringing = false;

    private boolean listening = false;

    private MediaPlayer player = null;

    private Context context = null;

    private int shakeCount = 0;

    private int threshold = 3;

    private ShakeListener callback = null;

    private boolean ringEnabled = false;

    private boolean cooling = false;


    public ShakeRingController(Context context) {
        this.context = context;
        sensor = new TiltSensorListener(context);
        // Captured once; startListening and stopListening skip the sensor entirely when this was
        // false.
        sensorRegistered = sensor.isSensorAvailable();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    //getter & setters --------------------------------------------------------------------------------------
    public int getShakeCount() {
        return shakeCount;
    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
        // Changing the threshold restarts the count, so earlier shakes are not measured against
        // the new limit.
        shakeCount = 0;
    }

    public void setCallback(ShakeListener callback) {
        this.callback = callback;
    }

    public void setRingEnabled(boolean ringEnabled) {
        this.ringEnabled = ringEnabled;
    }

    public boolean isSensorAvailable() {
        return sensor != null && sensor.isSensorAvailable();
    }

    public void startListening() {
        // The listening flag keeps the callback from being added twice.
        if (sensorRegistered && !listening) {
            sensor.addListener(listener);
            sensor.startListening();
            listening = true;
        }
    }

    public void stopListening() {
        if (sensorRegistered && listening) {
            sensor.removeListener(listener);
            sensor.stopListening();
            listening = false;
        }
        // Releases a ring still playing so the player is not left running after listening stops.
        if (ringing) {
            player.stop();
            player.release();
            ringing = false;
        }
    }

    private TiltSensorListener.TiltCallback listener = new TiltSensorListener.TiltCallback() {
        {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public void onTiltReached() {
            // Tilts arriving within 300 ms of a reported shake are ignored and not counted.
            if (cooling) {
                return;
            }

            CommonUtils.logDebug("onShake");

            if (ringEnabled) {//有铃声的时候,一摇一响
                // While a ring plays, further tilts are not counted; a failed playRing also leaves
                // the count unchanged.
                if (!ringing) {
                    try {
                        playRing();
                        shakeCount += 1;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {//无铃声时只计数
                ++shakeCount;
            }

            //到达阈值
            if (shakeCount >= threshold) {
                if (callback != null) {
                    callback.onThreshold();
                    cooling = true;
                    // Handler() binds to the current thread's looper, so tilt callbacks must
                    // arrive on a looper thread.
                    new Handler().postDelayed(new Runnable() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(Hack.class);
                            }
                        }

                        @Override
                        public void run() {
                            cooling = false;
                        }
                    }, 300);
                }
                shakeCount = 0;
            }

            if (callback != null) {
                callback.onShake();
                cooling = true;
                // After 300 ms this runnable reports onStart and then clears cooling, which also
                // ends the cooling set by the threshold branch.
                new Handler().postDelayed(new Runnable() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void run() {
                        onStart();
                        cooling = false;
                    }
                }, 300);
            }
        }//END OF onTiltReached()-----------------------------------------------------------

        @Override
        public void onTiltBack() {
            // Tilting back reports onStop and starting a tilt reports onReset; neither changes the
            // count.
            if (callback != null) {
                callback.onStop();
            }
        }

        @Override
        public void onTiltStart() {
            if (callback != null) {
                callback.onReset();
            }
        }//END OF onTiltStart()----------------------------------------------------------

        public void onStart() {
            if (callback != null) {
                callback.onStart();
            }
        }//END OF onStart()-------------------------------------------------------------
    };


    public void playRing() {
        // A new player is created for each ring; the completion listener releases it and clears
        // ringing so the next tilt can ring again.
        player = MediaPlayer.create(context, R.raw.ring);
        player.setLooping(false);
        player.start();
        ringing = true;
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            public void onCompletion(MediaPlayer mLooperPlayer) {
                ringing = false;
                player.release();
            }
        });
    }


    public interface ShakeListener {
        void onShake();

        void onStart();

        void onThreshold();

        void onStop();

        void onReset();
    }
}
