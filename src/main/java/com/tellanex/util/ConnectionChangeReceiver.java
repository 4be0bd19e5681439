/*
 * Broadcast receiver that checks the active network on each broadcast: when it is connected or
 * connecting it starts SamparkApiCallService, otherwise it shows a Network Not Available toast.
 */
package com.tellanex.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.tellanex.services.SamparkApiCallService;

public class ConnectionChangeReceiver extends BroadcastReceiver {
    Context mContext;
    @Override
    public void onReceive(Context context, Intent intent) {
        mContext=context;
        ConnectivityManager cm =
                (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        NetworkInfo mobNetInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if(activeNetwork!=null&&activeNetwork.isConnectedOrConnecting())
        {
            // Any exception from startService is caught and dropped; the service then is not
            // started and nothing is shown.
            try {
                context.startService(new Intent(context, SamparkApiCallService.class));
            }catch (Exception e){
            }
        }
        else {
            Toast.makeText(context, "Network Not Available", Toast.LENGTH_SHORT).show();
        }
    }
}
