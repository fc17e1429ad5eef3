package in.ralnevex.productdetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void startCopiesDatabasesAndShowsThePageWithTheBridge() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		assertTrue(activity.getDatabasePath("minda_db_v44").isFile());
		assertTrue(activity.getDatabasePath("minda_user_db_v2").isFile());
		WebView webView = (WebView) activity.findViewById(R.id.webview);
		assertTrue(webView.getSettings().getJavaScriptEnabled());
		assertTrue(shadowOf(webView).getJavascriptInterface("Android") instanceof DBConnection);
		assertEquals("file:///android_asset/www/index.html", shadowOf(webView).getLastLoadedUrl());
	}
}
