/*
 * Shows the site in a JavaScript-enabled WebView, with a progress overlay during page loads and a
 * tab bar whose tabs each open a page under the site address. onCreate binds the views, loads the
 * discover page, registers a local receiver for the registration service's success broadcast, and
 * then starts that service. The receiver writes the token and the device name as cookies on the
 * site address, and onDestroy releases both the receiver and the view bindings.
 */
package net.lorvatro.android;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import net.lorvatro.android.service.RegistrationIntentService;
import net.lorvatro.android.utils.StringUtil;

public class MainActivity extends Activity {
	/**
	 * Set by ButterKnife.bind in onCreate; unbind in onDestroy sets it back to null, as the
	 * destroy test checks.
	 */
	@BindView(R.id.webView)
	WebView webView;
	@BindView(R.id.progressLayout)
	FrameLayout progressLayout;

	Unbinder unbinder;

	// Hands the push token to the site as cookies on its address.
	private final BroadcastReceiver tokenReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String token = intent.getStringExtra("token");
			// Calling equals on the constant means a missing extra cannot throw here, and an
			// UNKNOWN_TOKEN value is never written as a cookie.
			if (!RegistrationIntentService.UNKNOWN_TOKEN.equals(token)) {
				CookieManager cookieManager = CookieManager.getInstance();
				// Each call sets one cookie; read back together they give "token=...;
				// deviceName=...", the form the cookie test matches.
				cookieManager.setCookie(getString(R.string.site_url), "token=" + token);
				cookieManager.setCookie(getString(R.string.site_url), "deviceName=" + StringUtil.getDeviceName());
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		unbinder = ButterKnife.bind(this);

		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				progressLayout.setVisibility(View.VISIBLE);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				progressLayout.setVisibility(View.GONE);
			}
		});
		webView.loadUrl(getString(R.string.site_url) + "discover");

		// The receiver is registered before the service starts, so a success broadcast sent as
		// soon as the service runs already has a receiver.
		LocalBroadcastManager.getInstance(this).registerReceiver(tokenReceiver,
				new IntentFilter(RegistrationIntentService.SUCCESS_TOKEN));
		startService(new Intent(this, RegistrationIntentService.class));
	}

	// Each tab carries its page's name as its tag.
	@OnClick({R.id.rippleDiscover, R.id.rippleRecent, R.id.rippleForYou, R.id.rippleMoment, R.id.rippleProfile})
	void onTabBarClick(View view) {
		// The tag is appended to site_url, so a tab tagged "profile" loads site_url + "profile".
		webView.loadUrl(getString(R.string.site_url) + view.getTag());
	}

	@Override
	protected void onDestroy() {
		LocalBroadcastManager.getInstance(this).unregisterReceiver(tokenReceiver);
		unbinder.unbind();
		super.onDestroy();
	}
}
