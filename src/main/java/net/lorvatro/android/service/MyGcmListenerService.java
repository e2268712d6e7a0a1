/*
 * Turns each incoming push message into a system notification and a launcher icon badge.
 * onMessageReceived reads an unread count from a JSON string stored under the data key, falling
 * back to zero when it is missing or cannot be parsed. It then passes that count and the message
 * text to sendNotification and updateBadge, in that order. The notification reopens MainActivity
 * in a fresh task.
 */
package net.lorvatro.android.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.google.android.gms.gcm.GcmListenerService;

import me.leolin.shortcutbadger.ShortcutBadger;

import net.lorvatro.android.MainActivity;
import net.lorvatro.android.R;

import org.json.JSONException;
import org.json.JSONObject;

public class MyGcmListenerService extends GcmListenerService {
	private static final String TAG = "TAG";
	public static final String INTENT_ACTION_NOTIFICATION = "action.push.notification";

	@Override
	public void onMessageReceived(String from, Bundle data) {
		int notificationCount = 0;

		try {
			// A missing data entry, a missing notificationCount key, or a count that is not an
			// integer lands in the catch and leaves the count at zero; for example,
			// {"notificationCount":"3"} gives 3.
			JSONObject jData = new JSONObject(data.getString("data", ""));
			notificationCount = Integer.parseInt(jData.getString("notificationCount"));
		} catch (JSONException | NumberFormatException e) {
			e.printStackTrace();
		}

		String message = data.getString("message");
		sendNotification(message, notificationCount);
		updateBadge(notificationCount);
	}

	private void sendNotification(String message, int notificationCount) {
		NotificationManager notificationManager =
				(NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		// Channels exist only from Android O, and the channel must be registered before notify;
		// here it is created again on every message.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			int importance = NotificationManager.IMPORTANCE_DEFAULT;
			NotificationChannel notificationChannel = new NotificationChannel(getString(R.string.notification_channel_id), "DEFAULT", importance);
			notificationChannel.setDescription("DEFAULT");
			notificationChannel.enableLights(true);
			notificationChannel.setLightColor(Color.GREEN);
			notificationChannel.enableVibration(true);
			notificationChannel.setVibrationPattern(new long[]{100, 200, 100, 200});
			notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
			notificationManager.createNotificationChannel(notificationChannel);
		}
		Intent intent = new Intent(this, MainActivity.class);
		// NEW_TASK is required to start an activity from a service, and CLEAR_TASK discards the
		// existing task so that MainActivity starts fresh.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		intent.setAction(INTENT_ACTION_NOTIFICATION);
		PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

		Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
		// The fixed id 1000 makes each new message replace the previous notification rather than
		// stack beside it.
		notificationManager.notify(1000, new NotificationCompat.Builder(this)
				.setSmallIcon(R.drawable.ic_notification)
				.setContentTitle(getString(R.string.app_name))
				.setContentText(message == null ? "DEFAULT" : message)
				.setAutoCancel(true)
				.setOngoing(false)
				.setNumber(notificationCount)
				.setSound(defaultSoundUri)
				.setChannelId(getString(R.string.notification_channel_id))
				.setContentIntent(pendingIntent)
				.build());
	}

	private void updateBadge(int notificationCount) {
		ShortcutBadger.applyCount(getApplicationContext(), notificationCount);
	}
}
