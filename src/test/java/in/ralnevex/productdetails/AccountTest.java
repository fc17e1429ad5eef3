/*
 * Checks account handling through the JavaScript bridge: registration with its required fields and
 * dialog messages, login by email and password, the stored user row, and the notification date
 * that is kept only when a newer one arrives. Each test starts from the databases the activity has
 * just prepared, so no user exists at the start.
 */
package in.ralnevex.productdetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AccountTest extends BridgeTest {

	/**
	 * Reads the text of the most recently shown alert dialog, which is the message from the call
	 * just made.
	 */
	private static String dialogMessage() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	@Test
	public void registerAndLogIn() throws Exception {
		assertEquals("", android.getEmptyUser());
		// Registration runs off the main thread as a page call would, and the looper is then
		// drained so the dialog it posts exists before it is read.
		assertEquals("1", onBridgeThread(() -> android.registerUser("ravi@example.com", "secret", "PUNE", "9800000001", "")));
		assertEquals("User Registered!", dialogMessage());
		assertEquals("1", android.getEmptyUser());
		assertEquals("1", android.getUser("ravi@example.com", "secret"));
		assertEquals("", android.getUser("ravi@example.com", "wrong"));
		// The list row ends with the registration date in MMM-dd-yyyy form, so the expected text
		// is built from today's date.
		String today = new SimpleDateFormat("MMM-dd-yyyy").format(new Date());
		assertEquals("[ravi@example.com/-NA/-9800000001/-PUNE/-NA/-" + today + "]", android.getUserList());
		// The bridge is expected to leave its database closed once a call returns.
		assertFalse(android.db.isOpen());
		assertEquals("1", android.updateUser());
		SQLiteDatabase db = SQLiteDatabase.openDatabase(activity.getDatabasePath("minda_user_db_v2").getPath(), null,
				SQLiteDatabase.OPEN_READONLY);
		Cursor c = db.rawQuery("SELECT isregister, pass FROM user", null);
		c.moveToFirst();
		assertEquals("1", c.getString(0));
		// The stored password must differ from the plain text given at registration.
		assertNotEquals("secret", c.getString(1));
		db.close();
	}

	@Test
	public void registerNeedsEmailPasswordAndMobile() throws Exception {
		// Each row blanks one required field (the email as a lone space, then the password, then
		// the mobile), and every row must be refused with no user created.
		String[][] missing = {{" ", "secret", "98"}, {"ravi@example.com", "", "98"}, {"ravi@example.com", "secret", ""}};
		for (String[] m : missing) {
			assertEquals("", android.registerUser(m[0], m[1], "PUNE", m[2], "Org"));
			assertEquals("All fields are mandatory!", dialogMessage());
		}
		assertEquals("", android.getEmptyUser());
	}

	@Test
	public void notificationIsNewOnlyWhenLater() throws Exception {
		android.registerUser("ravi@example.com", "secret", "PUNE", "9800000001", "Org");
		// "1" means the date is later than the stored one and is now stored; "2" means equal,
		// earlier or unparsable. For example, 10:30 is stored, 12:30 gives 1, the same 12:30 again
		// gives 2, and the stored date stays at 12:30.
		assertEquals("1", android.notiStatus("Mar-05-2020 10:30"));
		assertEquals("Mar-05-2020 10:30", android.notiStatusDate());
		assertEquals("1", android.notiStatus("Mar-05-2020 12:30"));
		assertEquals("2", android.notiStatus("Mar-05-2020 12:30"));
		assertEquals("2", android.notiStatus("Jan-01-2019 10:00"));
		assertEquals("2", android.notiStatus("not a date"));
		assertEquals("Mar-05-2020 12:30", android.notiStatusDate());
	}
}
