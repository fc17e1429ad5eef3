package in.ralnevex.productdetails;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

/** Launches MainActivity and takes the "Android" bridge from its WebView, as the page sees it. */
@RunWith(RobolectricTestRunner.class)
public abstract class BridgeTest {

	protected MainActivity activity;
	protected DBConnection android;

	@Before
	public void launch() {
		activity = Robolectric.setupActivity(MainActivity.class);
		// Taken from the WebView rather than built here, so tests use the same instance the page
		// is given.
		android = (DBConnection) shadowOf((WebView) activity.findViewById(R.id.webview)).getJavascriptInterface("Android");
	}

	/** Calls the bridge as the page does, from a thread with no looper; then runs what it posted to the main thread. */
	protected <T> T onBridgeThread(Callable<T> call) throws Exception {
		FutureTask<T> task = new FutureTask<T>(call);
		Thread thread = new Thread(task);
		thread.start();
		// Joined before idling, so everything the call posted is queued when the looper runs.
		thread.join();
		shadowOf(Looper.getMainLooper()).idle();
		return task.get();
	}
}
