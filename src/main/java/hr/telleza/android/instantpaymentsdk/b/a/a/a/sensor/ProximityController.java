/*
 * Switches the camera torch from ambient light readings. start registers this object for light
 * sensor updates, but only when the camera settings enable auto torch and the device has a light
 * sensor. Each reading is checked against a dark and a bright threshold, and the on/off decision
 * is posted through a Handler as a NotifyTask that calls setTorch on the camera manager. stop
 * unregisters and clears the sensor, so it does nothing unless start found one.
 */
package hr.telleza.android.instantpaymentsdk.b.a.a.a.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;

import com.journeyapps.barcodescanner.camera.CameraManager;
import com.journeyapps.barcodescanner.camera.CameraSettings;

/**
 * Class operates with smartphones ambient light sensor
 */
public final class ProximityController implements SensorEventListener {

    private Sensor sensor;
    private Context context;
    /**
     * Package-visible so NotifyTask can reach setTorch through the owner.
     */
    CameraManager listener;
    private CameraSettings settings;
    private Handler handler;

    /**
     * Class operates with smartphones ambient light sensor
     */
    public ProximityController(Context context, CameraManager listener, CameraSettings settings) {
        this.context = context;
        this.listener = listener;
        this.settings = settings;
        // The no-argument Handler binds to the Looper of the constructing thread, so setTorch
        // later runs on that thread, which must have a Looper.
        handler = new Handler();
    }

    private void notifyListener(boolean notify) {
        handler.post(new NotifyTask(this, notify));
    }

    /**
     * Method will start listening ambient light sensors values
     */
    public void start() {
        if (settings.isAutoTorchEnabled()) {
            SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);

            if (sensor != null) {
                sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
            }
        }
    }

    /**
     * Method will stop listening ambient light sensors values
     */
    public void stop() {
        if (sensor != null) {
            SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            sensorManager.unregisterListener(this);
            // Clearing the field makes a second stop call a no-op.
            sensor = null;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {}

    @Override
    public void onSensorChanged(SensorEvent event) {
        float value = event.values[0];

        // Dark enough turns the torch on, bright enough turns it off
        if (listener != null) {
            // For a light sensor, values[0] is in lux. Readings strictly between 45 and 450 post
            // nothing, so the torch keeps its last state: at 200 lux after a dark reading it stays
            // on.
            if (value <= 45) {
                notifyListener(true);
            } else if (value >= 450) {
                notifyListener(false);
            }
        }
    }

}
