/*
 * Quick-settings panel that inflates its layout and wires the Wi-Fi, Bluetooth, ringer,
 * brightness, flashlight and toolbar buttons to listener objects holding a reference to this view.
 * Broadcast receivers registered during construction feed state changes back through
 * updateWifiIcon and setBluetoothIcon, so the icons follow the system; the owner must call
 * unregisterReceivers when done with the view. Settled Wi-Fi states are also forwarded to an
 * optional ToolbarCallback. The static camera is shared by all instances and freed through
 * releaseCamera.
 */
package com.zalvabex.newkeypad.lock.screen.main.ui.view;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.hardware.Camera;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.minimize.com.seek_bar_compat.SeekBarCompat;

import com.zalvabex.newkeypad.lock.screen.R;

public class RightPanelView extends RelativeLayout {

    /**
     * Static, so one open camera is shared across panels; releaseCamera sets it to null after
     * releasing it.
     */
    static Camera camera;
    WifiManager wifiManager;
    BluetoothAdapter bluetoothAdapter;
    AudioManager audioManager;
    private View rootView;
    private ImageView wifiIcon;
    private ImageView bluetoothIcon;
    private ImageView ringerIcon;
    private ImageView brightnessIcon;
    private SeekBarCompat brightnessSeekBar;
    private ImageView settingsIcon;
    private ImageView calculatorIcon;
    private ImageView alarmIcon;
    private ImageView cameraIcon;
    private ImageView calendarIcon;
    /**
     * One listener instance serves all five toolbar icons.
     */
    protected OnClickListener toolbarClickListener = new ToolbarClickListener(this);
    /**
     * Both receivers are created by the field initialisers, before init registers them.
     */
    private BroadcastReceiver wifiReceiver = new WifiStateReceiver(this);
    /**
     * Optional; while null, Wi-Fi changes update only the icon.
     */
    ToolbarCallback toolbarCallback;
    private BroadcastReceiver bluetoothReceiver = new BluetoothStateReceiver(this);

    public RightPanelView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Only settled states reach the callback, together with the given level. For example,
     * WIFI_STATE_ENABLED shows the four-bar icon and calls onWifiStateChanged with ENABLED and the
     * level, while ENABLING only swaps the icon. Unknown states and a missing icon change nothing.
     */
    final void updateWifiIcon(int wifiState, int wifiLevel) {
        if (wifiIcon != null) {
            switch (wifiState) {
                case WifiManager.WIFI_STATE_DISABLING:
                    wifiIcon.setImageResource(R.drawable.ic_signal_wifi_off_white_24dp);
                    break;
                case WifiManager.WIFI_STATE_DISABLED:
                    wifiIcon.setImageResource(R.drawable.ic_signal_wifi_off_white_24dp);
                    if (toolbarCallback != null) {
                        toolbarCallback.onWifiStateChanged(WifiManager.WIFI_STATE_DISABLED, wifiLevel);
                    }
                    break;
                case WifiManager.WIFI_STATE_ENABLING:
                    wifiIcon.setImageResource(R.drawable.ic_signal_wifi_4_bar_white_24dp);
                    break;
                case WifiManager.WIFI_STATE_ENABLED:
                    wifiIcon.setImageResource(R.drawable.ic_signal_wifi_4_bar_white_24dp);
                    if (toolbarCallback != null) {
                        toolbarCallback.onWifiStateChanged(WifiManager.WIFI_STATE_ENABLED, wifiLevel);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Every setup step looks up views inside layout_right, so inflation must come first.
        rootView = inflater.inflate(R.layout.layout_right, this);
        setupWifi();
        setupBluetooth();
        setupRinger();
        // The seek bar must exist before the brightness button reads the brightness mode
        setupBrightnessSeekBar();
        setupBrightnessButton();
        setupFlashlight();
        setupToolbar();
    }

    private void setupFlashlight() {
        ImageView flashlightButton = (ImageView) findViewById(R.id.sliding_l_flashlight);
        flashlightButton.setOnClickListener(new FlashlightClickListener(this,flashlightButton));
    }

    final void releaseCamera() {
        // Exceptions from stopping or releasing are printed and swallowed; camera is set to null
        // only when both calls succeed.
        try {
            if (camera != null) {
                camera.stopPreview();
                camera.release();
                camera = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setupBrightnessButton() {
        brightnessIcon = (ImageView) findViewById(R.id.action_l_brightness);
        brightnessIcon.setOnClickListener(new AutoBrightnessListener(this));
        updateBrightnessIcon();
    }

    private void setupBrightnessSeekBar() {
        brightnessSeekBar = (SeekBarCompat) findViewById(R.id.sliding_l__brightness_seekBar);
        // A range of 0 to 255 matches the system screen brightness setting.
        brightnessSeekBar.setMax(255);
        brightnessSeekBar.setOnSeekBarChangeListener(new BrightnessSeekListener(this));
    }

    final void updateBrightnessIcon() {
        // A missing setting counts as automatic. In that case the bar is
        // parked at the midpoint, 127.
        int mode = Settings.System.getInt(getContext().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
        if (mode == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
            brightnessIcon.setImageResource(R.drawable.ic_brightness_auto_white_24dp);
            brightnessSeekBar.setProgress(127);
        } else {
            // Manual mode only swaps the icon and leaves the bar where it was.
            brightnessIcon.setImageResource(R.drawable.ic_brightness_medium_white_24dp);
        }
    }

    private void setupRinger() {
        audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        // The icon starts from the current ringer mode; ringerIcon must be assigned before
        // setRingerModeIcon, which has no null check.
        ringerIcon = (ImageView) findViewById(R.id.sliding_l_ringer);
        ringerIcon.setOnClickListener(new RingerModeListener(this));
        setRingerModeIcon(audioManager.getRingerMode());
    }

    private void setupToolbar() {
        settingsIcon = (ImageView) findViewById(R.id.toolbar_settings);
        calculatorIcon = (ImageView) findViewById(R.id.toolbar_calculator);
        alarmIcon = (ImageView) findViewById(R.id.toolbar_alarm);
        cameraIcon = (ImageView) findViewById(R.id.toolbar_camera);
        calendarIcon = (ImageView) findViewById(R.id.toolbar_calendar);
        settingsIcon.setOnClickListener(toolbarClickListener);
        calculatorIcon.setOnClickListener(toolbarClickListener);
        alarmIcon.setOnClickListener(toolbarClickListener);
        cameraIcon.setOnClickListener(toolbarClickListener);
        calendarIcon.setOnClickListener(toolbarClickListener);
    }

    private void setupBluetooth() {
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
            filter.addAction(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED);
            // The receiver is registered before the adapter is read. On a device without
            // Bluetooth, getDefaultAdapter returns null and getState throws; the catch then leaves
            // the receiver registered and the icon with its click listener but at its layout
            // default.
            getContext().registerReceiver(bluetoothReceiver, filter);
            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            bluetoothIcon = (ImageView) findViewById(R.id.sliding_l_bluetooth);
            bluetoothIcon.setOnClickListener(new BluetoothToggleListener(this));
            setBluetoothIcon(bluetoothAdapter.getState());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void setupWifi() {

        wifiManager = (WifiManager) getContext().getSystemService(Context.WIFI_SERVICE);

        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        // Besides the two platform Wi-Fi actions, the custom action "wifi_state" is delivered to
        // the same receiver.
        filter.addAction("wifi_state");
        getContext().registerReceiver(wifiReceiver, filter);
        wifiIcon = (ImageView) findViewById(R.id.sliding_l_wifi);
        // Without a Wi-Fi icon in the layout, the receiver stays registered but updateWifiIcon
        // does nothing.
        if (wifiIcon != null) {
            wifiIcon.setOnClickListener(new WifiToggleListener(this));
            // The first icon update passes level 0.
            updateWifiIcon(wifiManager.getWifiState(), 0);
        }
    }

    /**
     * Takes the adapter's state or its connection state. Both transitional adapter states share the
     * grey icon, a lost connection shows the adapter on, and other states keep the current icon.
     */
    final void setBluetoothIcon(int bluetoothState) {
        if (bluetoothIcon != null) {
            switch (bluetoothState) {
                case BluetoothAdapter.STATE_OFF:
                    bluetoothIcon.setImageResource(R.drawable.ic_bluetooth_disabled_white_24dp);
                    break;
                case BluetoothAdapter.STATE_TURNING_OFF:
                    bluetoothIcon.setImageResource(R.drawable.ic_bluetooth_grey_500_24dp);
                    break;
                case BluetoothAdapter.STATE_TURNING_ON:
                    bluetoothIcon.setImageResource(R.drawable.ic_bluetooth_grey_500_24dp);
                    break;
                case BluetoothAdapter.STATE_DISCONNECTED:
                case BluetoothAdapter.STATE_ON:
                    bluetoothIcon.setImageResource(R.drawable.ic_bluetooth_white_24dp);
                    break;
                case BluetoothAdapter.STATE_CONNECTED:
                    bluetoothIcon.setImageResource(R.drawable.ic_bluetooth_connected_white_24dp);
                    break;
                default:
                    break;
            }
        }
    }

    final void setRingerModeIcon(int ringerMode) {
        // Unknown modes keep the current icon.
        switch (ringerMode) {
            case AudioManager.RINGER_MODE_NORMAL:
                ringerIcon.setImageResource(R.drawable.ic_volume_up_white_24dp);
                break;
            case AudioManager.RINGER_MODE_VIBRATE:
                ringerIcon.setImageResource(R.drawable.ic_vibration_white_24dp);
                break;
            case AudioManager.RINGER_MODE_SILENT:
                ringerIcon.setImageResource(R.drawable.ic_volume_off_white_24dp);
                break;
            default:
                break;
        }
    }

    public void unregisterReceivers() {
        // Both unregister calls share one try block, so an exception from the Wi-Fi one, such as
        // on a second call, skips the Bluetooth one.
        try {
            getContext().unregisterReceiver(wifiReceiver);
            getContext().unregisterReceiver(bluetoothReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setToolbarCallback(ToolbarCallback toolbarCallback) {
        this.toolbarCallback = toolbarCallback;
    }

}
