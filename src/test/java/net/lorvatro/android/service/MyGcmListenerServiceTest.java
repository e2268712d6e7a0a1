/*
 * Starts MyGcmListenerService with an intent whose extras serve as the push message: the listener
 * base class passes the start intent's extras to onMessageReceived and then stops the service.
 * Each test reads back the notification posted under id 1000 or the badge broadcast. They check
 * the text, count, channel and tap intent for a good message, the fallbacks for a bad or missing
 * payload, and the count sent to a launcher receiver.
 */
package net.lorvatro.android.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import net.lorvatro.android.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyGcmListenerServiceTest {
	private final Application context = RuntimeEnvironment.getApplication();

	private Notification push(Intent message) {
		Robolectric.buildService(MyGcmListenerService.class, message).create().startCommand(0, 1);
		return shadowOf(context.getSystemService(NotificationManager.class)).getNotification(1000);
	}

	@Test
	public void messageIsNotifiedAndOpensMainActivity() {
		// notificationCount arrives as the string "3" inside the JSON in "data" and ends up as the
		// int 3.
		Notification notification = push(new Intent().putExtra("message", "Hello")
				.putExtra("data", "{\"notificationCount\":\"3\"}"));
		assertEquals("Lorvatro", shadowOf(notification).getContentTitle());
		assertEquals("Hello", shadowOf(notification).getContentText());
		assertEquals(3, notification.number);
		assertEquals("default", notification.getChannelId());
		Intent open = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
		assertEquals(MyGcmListenerService.INTENT_ACTION_NOTIFICATION, open.getAction());
	}

	@Test
	public void badOrMissingPayloadStillNotifiesWithCountZero() {
		// Malformed JSON gives count 0 and, with no "message" extra, the text "DEFAULT"; a message
		// with no "data" at all also gives count 0.
		Notification notification = push(new Intent().putExtra("data", "{notificationCount"));
		assertEquals(0, notification.number);
		assertEquals("DEFAULT", shadowOf(notification).getContentText());
		assertEquals(0, push(new Intent().putExtra("message", "Hi")).number);
	}

	@Test
	public void countReachesTheLauncherBadge() {
		ComponentName launcher = new ComponentName("launcher", "launcher.Badge");
		// The service targets a receiver in package "launcher" that is registered for
		// BADGE_COUNT_UPDATE. Its broadcast carries that package and badge_count 7.
		shadowOf(context.getPackageManager()).addReceiverIfNotPresent(launcher);
		shadowOf(context.getPackageManager()).addIntentFilterForReceiver(launcher,
				new IntentFilter("android.intent.action.BADGE_COUNT_UPDATE"));
		push(new Intent().putExtra("data", "{\"notificationCount\":\"7\"}"));
		Intent badge = shadowOf(context).getBroadcastIntents().get(0);
		assertEquals("launcher", badge.getPackage());
		assertEquals(7, badge.getIntExtra("badge_count", -1));
	}
}
