package com.brivirio.activity;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as the README says: Robolectric, the host here, starts the screen with the start
 * URL given as -Durl and this prints the URL that its viewer loaded. Its name keeps it out of the
 * normal test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() {
		WebFragmentActivity activity = WebFragmentActivityTest.start(System.getProperty("url"));
		System.out.println(shadowOf(WebFragmentActivityTest.webView(activity)).getLastLoadedUrl());
	}
}
