/*
 * Builds a fully set-up MainActivity under Robolectric for each test and checks it through
 * shadows. The WebView shadow's last loaded URL stands for the page shown. Start.register runs the
 * registration service that the activity started and returns the site's cookie string. The tests
 * cover launch, the tabs, the progress overlay, the token cookies, the device name fallback, a
 * missing network and teardown.
 */
package net.lorvatro.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebViewClient;

import net.lorvatro.android.service.RegistrationIntentService;
import net.lorvatro.android.utils.StringUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBluetoothAdapter;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * Must equal R.string.site_url, since every expected page is built from it.
	 */
	private static final String SITE = "http://localhost:8080/";

	private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
	private final MainActivity activity = controller.get();

	private String page() {
		return shadowOf(activity.webView).getLastLoadedUrl();
	}

	@Test
	public void launchShowsDiscoverAndStartsRegistration() {
		assertEquals(SITE + "discover", page());
		assertEquals(RegistrationIntentService.class.getName(),
				shadowOf(activity).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void tabLoadsItsPageOncePerFrame() {
		activity.findViewById(R.id.rippleForYou).performClick();
		assertEquals(SITE + "foryou", page());
		activity.findViewById(R.id.rippleProfile).performClick();
		assertEquals(SITE + "foryou", page());
		// ButterKnife's click listener ignores further clicks until a task it posts to the main
		// looper runs. Idling the looper runs that task, so the second Profile click is taken.
		shadowOf(Looper.getMainLooper()).idle();
		activity.findViewById(R.id.rippleProfile).performClick();
		assertEquals(SITE + "profile", page());
	}

	@Test
	public void progressShowsWhileAPageLoads() {
		WebViewClient client = shadowOf(activity.webView).getWebViewClient();
		// Calls the client set in onCreate directly, without a real page load.
		client.onPageStarted(activity.webView, SITE, null);
		assertEquals(View.VISIBLE, activity.progressLayout.getVisibility());
		client.onPageFinished(activity.webView, SITE);
		assertEquals(View.GONE, activity.progressLayout.getVisibility());
	}

	@Test
	public void tokenReachesTheSiteAsCookies() {
		BluetoothAdapter.getDefaultAdapter().setName("Lab phone");
		String cookie = Start.register(activity);
		// The token joins the install's random UUID, the "GCM" scope and the numeric sender id
		// with colons. The device name comes from the Bluetooth adapter name set above.
		assertTrue(cookie, cookie.matches("token=[-0-9a-f]+:GCM:\\d+; deviceName=Lab phone"));
	}

	@Test
	public void deviceNameIsUnknownWithoutAName() {
		BluetoothAdapter.getDefaultAdapter().setName(null);
		assertEquals("UNKNOWN", StringUtil.getDeviceName());
		// A null adapter name and an unsupported adapter both fall back to "UNKNOWN".
		ShadowBluetoothAdapter.setIsBluetoothSupported(false);
		assertEquals("UNKNOWN", StringUtil.getDeviceName());
	}

	@Test
	public void noNetworkGivesNoTokenCookie() {
		shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		// With no active network the token request throws IOException, so no cookie is set and
		// getCookie returns null.
		assertNull(Start.register(activity));
	}

	@Test
	public void destroyClearsBindings() {
		controller.destroy();
		assertNull(activity.webView);
		assertNull(activity.progressLayout);
		// Destroy ran the unbind in onDestroy, which cleared both fields; a second unbind throws.
		assertThrows(IllegalStateException.class, activity.unbinder::unbind);
	}
}
