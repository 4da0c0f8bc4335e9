package com.zalvabex.newkeypad.lock.screen.template.service;

import android.app.KeyguardManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.zalvabex.newkeypad.lock.screen.template.receiver.ScreenOffReceiver;

public class LockScreenService extends Service {

    private final static Object stateLock = new Object();
    final ScreenOffReceiver screenOffReceiver = new ScreenOffReceiver();
    static volatile boolean screenOffFlag = false;

    TelephonyManager telephonyManager;
    CallStateListener callStateListener;
    /** One lock for every start, so that onDestroy gives the system keyguard back. */
    KeyguardManager.KeyguardLock keyguardLock;


    /**
     * Unregistering a receiver that is not registered throws. Call handling may already have
     * removed it, or a first start not yet added it, so the exception is logged and swallowed.
     */
    void unregisterSafely(BroadcastReceiver broadcastReceiver) {
        try {
            unregisterReceiver(broadcastReceiver);
        } catch (Exception ex) {
            Log.i("LockScreenService", "unregisterReceiver has thrown an exception");
            Log.i("LockScreenService", ex.getMessage());
        }
    }

    /**
     * The screen-off receiver writes this flag and the call listener reads it. The field is
     * volatile, so readers see the value without taking the lock.
     */
    public static void setScreenOffFlag(boolean flag) {
        synchronized (LockScreenService.stateLock) {
            screenOffFlag = flag;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i("LockScreenService", "onCreate()");
        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // The listener keeps the service so it can reach its receiver and telephony manager.
        callStateListener = new CallStateListener(this);
        // listen for call state and signal strength changes
        telephonyManager.listen(callStateListener, PhoneStateListener.
                LISTEN_CALL_STATE | PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
    }

    @Override
    public void onDestroy() {
        stopForeground(true);
        Log.i("LockScreenService", "onDestroy");
        unregisterSafely(screenOffReceiver);
        telephonyManager.listen(callStateListener, PhoneStateListener.LISTEN_NONE);
        if (keyguardLock != null)
            keyguardLock.reenableKeyguard();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Screen-off broadcasts only reach receivers registered at runtime, so it is registered
        // here rather than declared statically. A repeated start registers it once.
        unregisterSafely(screenOffReceiver);
        registerReceiver(screenOffReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));

        //disable default keyguard
        KeyguardManager keyguardManager;
        try {
            keyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
            if (keyguardLock == null)
                keyguardLock = keyguardManager.newKeyguardLock("chojwamwnos");
            keyguardLock.disableKeyguard();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // START_STICKY asks the system to recreate the service after it is killed.
        return Service.START_STICKY;
    }


}
