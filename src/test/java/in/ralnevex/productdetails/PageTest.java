/*
 * Reads the HTML page the WebView loaded and checks that each Android.name(...) call in it matches
 * a public bridge method with that name, the same argument count and the JavascriptInterface
 * annotation, so a renamed or unannotated method fails the test. At least one call must be found.
 */
package in.ralnevex.productdetails;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.junit.Test;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PageTest extends BridgeTest {

	/** The number of arguments of the call whose "(" is at open. */
	private static int argumentCount(String page, int open) {
		// Walks forward from the "(" tracking depth, and counts commas only at depth one; for "(a,
		// f(b, c))" one top-level comma gives 2, and "( )" gives 0.
		int depth = 0;
		int commas = 0;
		for (int i = open; ; i++) {
			char ch = page.charAt(i);
			if (ch == '(') depth++;
			else if (ch == ')' && --depth == 0) return page.substring(open + 1, i).trim().isEmpty() ? 0 : commas + 1;
			else if (ch == ',' && depth == 1) commas++;
		}
	}

	@Test
	public void everyBridgeCallOfThePageNamesAMethodWithItsArguments() throws Exception {
		String url = shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl();
		String page;
		try (InputStream in = activity.getAssets().open(url.substring("file:///android_asset/".length()))) {
			page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
		Matcher call = Pattern.compile("Android\\.(\\w+)\\(").matcher(page);
		int calls = 0;
		while (call.find()) {
			// call.end() - 1 is the index of the "(" that ends the match.
			int arguments = argumentCount(page, call.end() - 1);
			boolean found = false;
			for (Method method : DBConnection.class.getMethods()) {
				found |= method.getName().equals(call.group(1)) && method.getParameterCount() == arguments
						&& method.isAnnotationPresent(JavascriptInterface.class);
			}
			assertTrue("Android." + call.group(1) + " with " + arguments + " arguments", found);
			calls++;
		}
		assertTrue(calls > 0);
	}
}
