package com.garsavel.bloodoxygen.oximeter.location;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;

import com.garsavel.bloodoxygen.oximeter.utils.BloodUtil;

/**
 * Watches the location service and reports each switch on or off to the GPS_Interface.
 */
public class GPS_Presenter {

    private final Context mContext;
    private final GPS_Interface mInterface;
    private boolean mEnabled;

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // One switch can change several providers, so only a change of the overall state is
            // reported.
            boolean enabled = BloodUtil.isLocationEnable(mContext);
            if (enabled != mEnabled) {
                mEnabled = enabled;
                mInterface.gpsSwitchState(enabled);
            }
        }
    };

    public GPS_Presenter(Context context, GPS_Interface gpsInterface) {
        mContext = context;
        mInterface = gpsInterface;
        mEnabled = BloodUtil.isLocationEnable(context);
        context.registerReceiver(mReceiver, new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION));
    }

    public void onDestroy() {
        mContext.unregisterReceiver(mReceiver);
    }
}
