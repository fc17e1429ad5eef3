/*
 * Checks the bridge calls that leave the app: opening the portal site and its social pages,
 * opening a store page, and offering or launching two helper apps. Started activities are read
 * from the Robolectric shadow of the activity. A device without a browser is simulated by making
 * intents that no activity can handle fail, and the bridge reports this with a toast. The install
 * helper registers a launchable package, so the second call to each status method launches that
 * app instead of offering a download.
 */
package in.ralnevex.productdetails;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

public class LinksTest extends BridgeTest {

	/**
	 * Takes the next started activity, which must be a VIEW intent, and returns its URI.
	 */
	private String nextViewed() {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		return intent.getDataString();
	}

	/**
	 * Registers the package with a main activity whose filter has MAIN and LAUNCHER, the entry a
	 * launch intent for the package resolves to.
	 */
	private void install(String packageName) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		ShadowPackageManager pm = shadowOf(activity.getPackageManager());
		pm.installPackage(info);
		ComponentName main = new ComponentName(packageName, packageName + ".Main");
		pm.addActivityIfNotPresent(main);
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		pm.addIntentFilterForActivity(main, filter);
	}

	private void confirmDownload(String download) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Alert!", shadowOf(dialog).getTitle().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The looper is drained after the click so the started activity is recorded before it is
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(download, nextViewed());
	}

	@Test
	public void linksOpenTheirPages() throws Exception {
		android.openUrl();
		assertEquals("https://www.parts-portal.example", nextViewed());
		String[] pages = {"https://www.facebook.com/partsportal", "https://in.linkedin.com/in/partsportalauto",
				"https://www.youtube.com/c/partsportal", "https://plus.google.com/+partsportal", "https://twitter.com/partsportal"};
		for (int i = 0; i < pages.length; i++) {
			// Social pages are chosen by the strings "1" to "5", in the order of the array.
			android.openSocialUrl(String.valueOf(i + 1));
			assertEquals(pages[i], nextViewed());
		}
		android.openPlayStore();
		assertEquals("market://details?id=com.google.zxing.client.android", nextViewed());

		// With activity checking on, starting an intent that no activity handles throws, as on a
		// device with no browser.
		shadowOf(activity.getApplication()).checkActivities(true);
		// These calls run off the main thread, and the toasts are counted only after the looper is
		// drained.
		onBridgeThread(() -> {
			android.openUrl();
			android.openSocialUrl("1");
			return null;
		});
		assertEquals(2, ShadowToast.shownToastCount());
		assertEquals("Browser Not Found", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void scannerOfferedThenLaunched() throws Exception {
		// With nothing installed, the first call shows an "Alert!" dialog whose positive button
		// opens the download page.
		onBridgeThread(() -> android.getScanAppStatus());
		confirmDownload("market://details?id=com.dm.zbar.android.examples");
		install("com.dm.zbar.android.examples");
		android.getScanAppStatus();
		assertEquals("com.dm.zbar.android.examples", shadowOf(activity).getNextStartedActivity().getPackage());
	}

	@Test
	public void itemTrackerOfferedThenLaunchedInANewTask() throws Exception {
		onBridgeThread(() -> android.getItemTrackerAppStatus());
		confirmDownload("https://www.parts-portal.example/admin/SMITEMTRACKER.apk");
		install("in.ralnevex.masl");
		android.getItemTrackerAppStatus();
		Intent launch = shadowOf(activity).getNextStartedActivity();
		assertEquals("in.ralnevex.masl", launch.getPackage());
		// The tracker app is launched in a new task, clearing any task it already had.
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, launch.getFlags());
	}
}
