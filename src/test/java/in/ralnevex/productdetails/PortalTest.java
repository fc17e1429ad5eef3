/*
 * Checks the bridge calls that reach the portal over HTTP, against a local server whose address is
 * passed to the code through the portal.url system property. Each test fills served with paths and
 * bodies. Unknown paths get 404, and dropMidway makes the server send half a body and then abort,
 * which simulates a broken download. The tests cover a catalogue update from a downloaded database
 * file, the online check, and downloads into the public Downloads folder.
 */
package in.ralnevex.productdetails;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

public class PortalTest extends BridgeTest {

	private HttpServer server;
	/**
	 * Response bodies keyed by request path, filled by each test before it calls the bridge.
	 */
	private final Map<String, byte[]> served = new HashMap<String, byte[]>();
	private boolean dropMidway;

	@Before
	public void startPortal() throws Exception {
		// Port 0 lets the system choose a free port, which is read back below for the property.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			byte[] body = served.get(exchange.getRequestURI().getPath());
			if (body == null) {
				exchange.sendResponseHeaders(404, -1);
			} else if (dropMidway) {
				// Length 0 sends a chunked body of unknown length, so the client only learns the
				// body is short when the connection is cut.
				exchange.sendResponseHeaders(200, 0);
				exchange.getResponseBody().write(body, 0, body.length / 2);
				exchange.getResponseBody().flush();
				throw new IOException("network dropped");
			} else {
				exchange.sendResponseHeaders(200, body.length);
				try (OutputStream out = exchange.getResponseBody()) {
					out.write(body);
				}
			}
			exchange.close();
		});
		server.start();
		System.setProperty("portal.url", "http://127.0.0.1:" + server.getAddress().getPort());
	}

	@After
	public void stop() {
		server.stop(0);
		// The property is cleared so no later test reaches a stopped server.
		System.clearProperty("portal.url");
	}

	@Test
	public void catalogueUpdateFromThePortal() throws Exception {
		// A small SQLite file with one item row is built and then served as the update file.
		File update = new File(activity.getCacheDir(), "update.db");
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(update, null);
		db.execSQL("CREATE TABLE item (item TEXT, t_dsca TEXT, t_cpcl TEXT, t_oemf TEXT, t_nama TEXT, t_pris REAL, t_modl TEXT,"
				+ " t_ctyp TEXT, t_citg TEXT, t_citgds TEXT, t_ctypds TEXT)");
		db.execSQL("INSERT INTO item VALUES ('BR-1', 'Bearing', 'BALL', 'TVS', 'Bearing', 20, 'APACHE', '2W', 'BRG', 'Bearings', '')");
		db.close();
		served.put("/Admin/notice7.dat", Files.readAllBytes(update.toPath()));
		android.registerUser("ravi@example.com", "secret", "PUNE", "9800000001", "Org");

		dropMidway = true;
		// A dropped download answers "2" and leaves the earlier categories in place.
		assertEquals("2", android.createDBfromUpdates("notice7", "Dec-31-2030"));
		assertEquals("[FLT/-FLT,LCK/-Locks]", android.getProductList(""));
		dropMidway = false;
		// A complete download answers "1" and replaces the catalogue, leaving only the BRG
		// category.
		assertEquals("1", android.createDBfromUpdates("notice7", "Dec-31-2030"));
		assertEquals("[BRG/-Bearings]", android.getProductList(""));
		// Repeating the same notice and date answers "3"; the unparsable date "someday" answers
		// "2".
		assertEquals("3", android.createDBfromUpdates("notice7", "Dec-31-2030"));
		assertEquals("2", android.createDBfromUpdates("notice7", "someday"));
	}

	@Test
	public void onlineOnlyWithAConnectedNetwork() {
		// The shadowed network starts connected, and disconnecting each network turns the answer
		// to "false".
		assertEquals("true", android.isOnline());
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		for (NetworkInfo info : cm.getAllNetworkInfo()) {
			shadowOf(info).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
		}
		assertEquals("false", android.isOnline());
	}

	@Test
	public void downloadsLandInDownloads() throws Exception {
		byte[] image = {1, 2, 3};
		byte[] tune = {4, 5, 6, 7};
		served.put("/images/Wallpaper_Final.jpg", image);
		served.put("/images/Corporate_Song.mp3", tune);
		// Downloads are saved under fixed names in the public Downloads directory; the served .jpg
		// is stored as portalwallpaper.png.
		File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);

		assertEquals("Downloaded Successfully", android.downloadFileImage(""));
		assertArrayEquals(image, Files.readAllBytes(new File(downloads, "portalwallpaper.png").toPath()));
		assertEquals("Downloaded Successfully", android.downloadFileVideo(""));
		assertArrayEquals(tune, Files.readAllBytes(new File(downloads, "portalcallertune.mp3").toPath()));

		// With the server stopped, both downloads fail and return the connection message.
		server.stop(0);
		assertEquals("Please Check your Internet Connection", android.downloadFileImage(""));
		assertEquals("Please Check your Internet Connection", android.downloadFileVideo(""));
	}
}
