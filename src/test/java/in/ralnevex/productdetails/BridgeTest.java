package in.ralnevex.productdetails;

import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Launches MainActivity and takes the "Android" bridge from its WebView, as the page sees it. */
@RunWith(RobolectricTestRunner.class)
public abstract class BridgeTest {

	protected MainActivity activity;
	protected DBConnection android;

	@Before
	public void launch() {
		activity = Robolectric.setupActivity(MainActivity.class);
		android = (DBConnection) shadowOf((WebView) activity.findViewById(R.id.webview)).getJavascriptInterface("Android");
	}
}
