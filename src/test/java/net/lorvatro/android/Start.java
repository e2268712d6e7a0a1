package net.lorvatro.android;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.CookieManager;

import net.lorvatro.android.service.RegistrationIntentService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Not a test: starts the app in Robolectric as its host would and prints what the site gets. */
@RunWith(RobolectricTestRunner.class)
public class Start {
	/** Runs the registration service that the activity started, as Android would; gives the site's cookie. */
	static String register(MainActivity activity) {
		// This takes the next started intent off the queue, so each started service runs once.
		Robolectric.buildIntentService(RegistrationIntentService.class, shadowOf(activity).getNextStartedService())
				.create().handleIntent();
		// The local broadcast is delivered on the main looper, so the cookies exist only after
		// idle().
		shadowOf(Looper.getMainLooper()).idle();
		return CookieManager.getInstance().getCookie(activity.getString(R.string.site_url));
	}

	@Test
	public void start() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		String cookie = register(activity);
		System.out.println("Page: " + shadowOf(activity.webView).getLastLoadedUrl());
		System.out.println("Cookie: " + cookie);
	}
}
