/*
 * Builds the only screen: it prepares the databases through one DBConnection, then shows a bundled
 * HTML page in a WebView whose JavaScript reaches that same DBConnection as the global object
 * Android.
 */
package in.ralnevex.productdetails;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import java.io.IOException;

public class MainActivity extends Activity {

	WebView view;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		DBConnection dbConnection = new DBConnection(this);
		// Both databases are set up before the page loads, because the page queries through the
		// bridge as soon as it runs.
		try {
			dbConnection.createDataBase();
			dbConnection.createUserDB();
		} catch (IOException e) {
			throw new Error("Unable to create database");
		}
		view = findViewById(R.id.webview);
		view.getSettings().setJavaScriptEnabled(true);
		view.addJavascriptInterface(dbConnection, "Android");
		view.loadUrl("file:///android_asset/www/index.html");
	}
}
