/*
 * Checks the state right after launch: both database files exist in the app's database directory,
 * and the WebView has JavaScript enabled, exposes the bridge and has loaded the bundled start
 * page.
 */
package in.ralnevex.productdetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import org.junit.Test;

public class MainActivityTest extends BridgeTest {

	@Test
	public void startCopiesDatabasesAndShowsThePageWithTheBridge() {
		assertTrue(activity.getDatabasePath("minda_db_v44").isFile());
		assertTrue(activity.getDatabasePath("minda_user_db_v2").isFile());
		WebView webView = activity.findViewById(R.id.webview);
		assertTrue(webView.getSettings().getJavaScriptEnabled());
		assertNotNull(android);
		assertEquals("file:///android_asset/www/index.html", shadowOf(webView).getLastLoadedUrl());
	}
}
