/*
 * Turns accelerometer and magnetometer readings into a stream of device orientation angles through
 * a process-wide singleton. register captures the SensorManager and returns an Observable. Each
 * subscription registers one listener on both sensors and stores the latest gravity and
 * geomagnetic readings in shared arrays. On each magnetic reading it computes the orientation and
 * emits pitch, roll and azimuth in whole degrees. Disposing the subscription, or calling stop,
 * unregisters the listener.
 */
package cn.syvotia.onlinemap.manager;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.Log;

import io.reactivex.Observable;

import java.math.BigDecimal;

public class TdtSensorManager {
    private static final String TAG = "TdtSensorManager";
    private static TdtSensorManager instance;
    private final int DEFAULT_TIME = 100;

    private SensorManager manager;
    private SensorEventListener listener;


    /**
     * Latest raw readings, shared by all subscriptions and overwritten in place on each event.
     */
    private final float[] gravity = new float[3];
    private final float[] geomagnetic = new float[3];

    /**
     * getOrientation fills this array with azimuth, pitch and roll in radians, and the code then
     * overwrites it with degrees. The same array instance is emitted every time, so a subscriber
     * that keeps it will see it change on the next event.
     */
    private final float[] values = new float[3];

    private long lastTime = System.currentTimeMillis();

    private TdtSensorManager() {
    }

    public static TdtSensorManager getInstance() {
        if (TdtSensorManager.instance == null) {
            synchronized (TdtSensorManager.class) {
                if (TdtSensorManager.instance == null) {
                    TdtSensorManager.instance = new TdtSensorManager();
                }
            }
        }
        return TdtSensorManager.instance;
    }

    public Observable<float[]> register(Context context) {
        this.manager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);

        // Sensors are registered only on subscribe, and each subscription replaces the stored
        // listener, so stop() removes only the latest; disposing a subscription removes its own.
        return Observable.create(source -> {
            listener = new SensorEventListener() {

                @Override
                public void onAccuracyChanged(Sensor sensor, int accuracy) {
                    Log.i(TAG, "onAccuracyChanged: " + accuracy);
                }

                @Override
                public void onSensorChanged(SensorEvent sensorEvent) {

                    // Accelerometer events only refresh gravity. Emission happens on magnetic
                    // events and uses the gravity stored most recently.
                    if (sensorEvent.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                        System.arraycopy(sensorEvent.values, 0, gravity, 0, gravity.length);
                    } else if (sensorEvent.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
                        System.arraycopy(sensorEvent.values, 0, geomagnetic, 0, geomagnetic.length);

                        if (getOrientationAngles()) {

                            // 弧度转为角度并截断为整数，顺序为 俯仰、横滚、方位
                            int pitch = new BigDecimal(Math.toDegrees(values[1])).setScale(0, BigDecimal.ROUND_DOWN).intValue();
                            int roll = new BigDecimal(Math.toDegrees(values[2])).setScale(0, BigDecimal.ROUND_DOWN).intValue();
                            int azimuth = new BigDecimal(Math.toDegrees(values[0])).setScale(0, BigDecimal.ROUND_DOWN).intValue();

                            // ROUND_DOWN truncates toward zero, so 12.9 gives 12 and -12.9 gives
                            // -12; the truncated values are then written back into the reused
                            // array.
                            values[0] = pitch;
                            values[1] = roll;
                            values[2] = azimuth;

                            source.onNext(values);
                        }
                    }

                }
            };

            final Sensor accelerometer = manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            if (accelerometer != null) {
                // The fourth argument is the maximum report latency in microseconds. A missing
                // sensor is not registered, and without a magnetometer nothing is emitted.
                manager.registerListener(listener, accelerometer, SensorManager.SENSOR_DELAY_NORMAL, 3);
            }

            final Sensor magneticField = manager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
            if (magneticField != null) {
                manager.registerListener(listener, magneticField, SensorManager.SENSOR_DELAY_NORMAL, 3);
            }
            final SensorManager registeredManager = manager;
            final SensorEventListener registered = listener;
            // The manager and listener are copied into locals because a later subscription can
            // replace the fields before this one is disposed.
            source.setCancellable(() -> registeredManager.unregisterListener(registered));
        });
    }

    private boolean getOrientationAngles() {
        if (gravity != null && geomagnetic != null) {
            float[] rotationMatrix = new float[9];
            // Update rotation matrix, which is needed to update orientation angles.
            boolean success = SensorManager.getRotationMatrix(rotationMatrix, null, gravity, geomagnetic);
            // getOrientation runs only when the rotation matrix succeeds; a failed call leaves
            // values untouched and the caller emits nothing.
            if (success) {
                SensorManager.getOrientation(rotationMatrix, values);
            }
            return success;
        }
        return false;
    }

    public void stop() {
        if(manager != null && listener != null){
            manager.unregisterListener(listener);
        }
    }
}
