/*
 * Fetches a push registration token on the service's worker thread and reports it through a local
 * broadcast whose action is SUCCESS_TOKEN. A request that succeeds or fails with an IOException
 * ends in one broadcast. Its token extra holds either the real token or UNKNOWN_TOKEN, which is
 * used when no token came back or the fetch failed.
 */
package net.lorvatro.android.service;

import android.app.IntentService;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.InstanceID;

import java.io.IOException;

import net.lorvatro.android.R;

public class RegistrationIntentService extends IntentService {
    private static final String TAG = "하하하";
    public static final String SUCCESS_TOKEN = "success_token";
    public static final String UNKNOWN_TOKEN = "Unknown_token";

    /**
     * The no-argument constructor is the one the system uses to create the service.
     */
    public RegistrationIntentService() {
        super(RegistrationIntentService.class.getName());
    }

    public RegistrationIntentService(String name) {
        super(name);
    }

    @Override
    public void onHandleIntent(Intent intent) {
        InstanceID instanceID = InstanceID.getInstance(this);
        Intent registrationComplete = new Intent(SUCCESS_TOKEN);
        String token;
        try {
            // getToken blocks on network I/O, which is why it runs here in onHandleIntent.
            token = instanceID.getToken(getString(R.string.google_sender_id),
                    GoogleCloudMessaging.INSTANCE_ID_SCOPE, null);
            if (token != null) {
                registrationComplete.putExtra("token", token);
            } else {
                registrationComplete.putExtra("token", UNKNOWN_TOKEN);
            }
            LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete);
        } catch (IOException e) {
            registrationComplete.putExtra("token", UNKNOWN_TOKEN);
            LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete);
            e.printStackTrace();
        }
    }
}
