/*
 * Robolectric tests of WebFragmentActivity. start builds the activity with the start URL in the
 * intent extra and runs it through setup. webView takes the WebView that is the root view of the
 * fragment in lay_content. The tests check that the stored and loaded URL gains a device_enc
 * parameter, that an empty URL closes the screen, that back walks the page history before closing,
 * and that closing destroys the viewer and sets the popup exit animation.
 */
package com.brivirio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.brivirio.signle.delicious.R;
import com.brivirio.util.Util;
import com.jijon.util.UUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebFragmentActivityTest {

	/**
	 * StartApp calls this and webView too. setup() runs create, start and resume, so the
	 * fragment's view exists when this returns.
	 */
	static WebFragmentActivity start(String url) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebFragmentActivity.class)
				.putExtra(RuntimeEnvironment.getApplication().getString(R.string.extra_start_url), url);
		return Robolectric.buildActivity(WebFragmentActivity.class, intent).setup().get();
	}

	static WebView webView(WebFragmentActivity activity) {
		// The cast holds only while the fragment's root view is the WebView itself.
		return (WebView) activity.getSupportFragmentManager().findFragmentById(R.id.lay_content).getView();
	}

	private void assertOpens(String url, String expected) {
		WebFragmentActivity activity = start(url);
		// The same expected text must be both the saved preference and the WebView's last loaded
		// URL.
		assertEquals(expected, PreferenceManager.getDefaultSharedPreferences(activity)
				.getString(activity.getString(R.string.pref_start_web_url), null));
		assertEquals(expected, shadowOf(webView(activity)).getLastLoadedUrl());
	}

	@Test
	public void opensStartUrlWithEncryptedDeviceId() {
		// This is computed here, before the activity makes its own, so the test relies on
		// getEncDeviceId giving the same text on every call; the stored device id does not change
		// between calls.
		String deviceEnc = UUtil.urlEncode(Util.getEncDeviceId(RuntimeEnvironment.getApplication()));
		// No query yet, so the parameter joins with "?"; the next case already has "page=2", so it
		// joins with "&"; the last already has device_enc and stays as it is.
		assertOpens("https://example.com/guide", "https://example.com/guide?device_enc=" + deviceEnc);
		assertOpens("https://example.com/guide?page=2", "https://example.com/guide?page=2&device_enc=" + deviceEnc);
		assertOpens("https://example.com/guide?device_enc=abc", "https://example.com/guide?device_enc=abc");
	}

	@Test
	public void emptyStartUrlClosesTheScreen() {
		// With an empty start URL, the activity is already finishing once setup returns.
		assertTrue(start("").isFinishing());
	}

	@Test
	public void backGoesBackInThePageThenCloses() {
		WebFragmentActivity activity = start("https://example.com/guide");
		WebView webView = webView(activity);
		// The shadow WebView keeps its own history, so two entries are pushed to make exactly one
		// step back possible.
		shadowOf(webView).pushEntryToHistory("https://example.com/guide");
		shadowOf(webView).pushEntryToHistory("https://example.com/next");

		// With history left, the back button steps the page back to the guide and does not finish.
		activity.onBackClicked(null);
		assertFalse(activity.isFinishing());
		assertEquals("https://example.com/guide", webView.getUrl());

		// The hardware back key is sent as a down and up pair; with no history left, it closes the
		// screen.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void closeStopsTheViewerAndPlaysThePopupAnimation() {
		WebFragmentActivity activity = start("https://example.com/guide");
		WebView webView = webView(activity);

		// Finishing, destroying the WebView and setting ani_popup_out as the exit transition must
		// all follow from this one call.
		activity.onFinishClicked(null);
		assertTrue(activity.isFinishing());
		assertTrue(shadowOf(webView).wasDestroyCalled());
		assertEquals(R.anim.ani_popup_out, shadowOf(activity).getPendingTransitionExitAnimationResourceId());
	}
}
