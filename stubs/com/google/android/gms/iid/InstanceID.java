// Stand-in for Google's instance id service (served by no registry): a random id kept per install
// makes the token with the sender id; with no connected network it fails, as the service does.
package com.google.android.gms.iid;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import java.io.IOException;
import java.util.UUID;

public class InstanceID {
	private final Context context;

	private InstanceID(Context context) {
		this.context = context;
	}

	public static InstanceID getInstance(Context context) {
		return new InstanceID(context);
	}

	public String getToken(String authorizedEntity, String scope, Bundle extras) throws IOException {
		NetworkInfo network = context.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
		if (network == null || !network.isConnected()) {
			throw new IOException("SERVICE_NOT_AVAILABLE");
		}
		SharedPreferences preferences = context.getSharedPreferences("instance_id", Context.MODE_PRIVATE);
		if (!preferences.contains("id")) {
			preferences.edit().putString("id", UUID.randomUUID().toString()).apply();
		}
		// Builds the token from id, scope and sender; the library's token comes from its server.
		return preferences.getString("id", null) + ":" + scope + ":" + authorizedEntity;
	}
}
