// Stand-in for Google's GCM library (served by no registry): the token scope only.
package com.google.android.gms.gcm;

public class GoogleCloudMessaging {
	public static final String INSTANCE_ID_SCOPE = "GCM";
}
