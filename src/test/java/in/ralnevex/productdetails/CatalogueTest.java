/*
 * Checks the catalogue lookups that the page makes through the bridge. Each lookup answers with a
 * bracketed list whose rows are separated by commas and whose fields are separated by "/-". The
 * tests cover the drill-down that starts from a category, the drill-down that starts from a
 * vehicle, dropdown and free-text search with result counts and paging offsets, part-number lookup
 * pasted from the clipboard, and the dealer and contact directories. Expected values follow the
 * data the activity prepares at launch.
 */
package in.ralnevex.productdetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.StyleSpan;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class CatalogueTest extends BridgeTest {

	/** The first field of each row of a "[a/-b,c/-d]" list. */
	private static List<String> firstFields(String list) {
		// For "[A/-x,B/-y]" the brackets are cut and the rows split on commas into "A/-x" and
		// "B/-y", giving [A, B]; for "[]" the single empty row is skipped, giving an empty list.
		List<String> names = new ArrayList<String>();
		for (String row : list.substring(1, list.length() - 1).split(",")) {
			if (!row.isEmpty()) names.add(row.split("/-")[0]);
		}
		return names;
	}

	@Test
	public void browseByCategory() {
		// An empty argument lists every category as code/-name pairs.
		assertEquals("[FLT/-FLT,LCK/-Locks]", android.getProductList(""));
		assertEquals("[LOCKSET]", android.getSubCategory("LCK"));
		assertEquals("[2W/-Two wheeler,4W/-4W]", android.getSubsegChange("LCK", "LOCKSET"));
		assertEquals("[HONDA]", android.getOemChange("LCK", "LOCKSET", "2W"));
		assertEquals("[ACTIVA]", android.getModelChange("LCK", "LOCKSET", "2W", "HONDA"));
		assertFalse(android.db.isOpen());
	}

	@Test
	public void oemsBySubsegmentZeroOneOrNamed() {
		// Subsegment "0" gives all three OEMs, "1" gives two, and a named subsegment gives only
		// its own OEMs.
		assertEquals("[HONDA,M&M,TVS]", android.getOemChange("LCK", "LOCKSET", "0"));
		assertEquals("[HONDA,M&M]", android.getOemChange("LCK", "LOCKSET", "1"));
		assertEquals("[M&M]", android.getOemChange("LCK", "LOCKSET", "4W"));
	}

	@Test
	public void modelsWithSelectSubsegmentAndEscapedOem() {
		// The OEM arrives HTML-escaped as "&amp;" and still matches M&M; "select" leaves the
		// subsegment unfiltered, while 2W excludes the only model.
		assertEquals("[SCORPIO]", android.getModelChange("LCK", "LOCKSET", "select", "M&amp;M"));
		assertEquals("[]", android.getModelChange("LCK", "LOCKSET", "2W", "M&amp;M"));
	}

	@Test
	public void dropdownSearchWithCount() {
		// A search row has eleven fields; the last argument is the number of rows to skip for
		// paging.
		assertEquals("[LK-100/-Lock set- front/-LOCKSET/-HONDA/-Ignition lock/-125.50/-ACTIVA/-2W/-LCK/-Locks/-Two wheeler]",
				android.getSearchResult("LCK", "LOCKSET", "2W", "HONDA", "ACTIVA", 0));
		assertEquals("[1]", android.getTotalResultCount("", "LCK", "LOCKSET", "2W", "HONDA", "ACTIVA", "DropDown"));
	}

	@Test
	public void dropdownSelectMeansNoFilter() {
		// With every dropdown at "select" all five items match; offset 4 skips four of them and
		// leaves only XX-400.
		assertEquals("[5]", android.getTotalResultCount("", "select", "select", "select", "select", "select", "DropDown"));
		assertEquals("[FL-300, LK-100, LK-200, LK-500, XX-400]",
				firstFields(android.getSearchResult("select", "select", "select", "select", "select", 0)).toString());
		assertEquals("[XX-400]", firstFields(android.getSearchResult("select", "select", "select", "select", "select", 4)).toString());
		assertEquals("[FL-300/-Oil filter/-OILFILTER/-M&M/-Oil filter/-99.90/-BOLERO/-4W/-FLT/-FLT/-Four wheeler,"
				+ "LK-200/-Steering lock/-LOCKSET/-M&M/-Steering lock/-480.00/-SCORPIO/-4W/-LCK/-Locks/-4W]",
				android.getSearchResult("select", "select", "4W", "M&amp;M", "select", 0));
		// The subcategory left at "select" does not filter, while the other four choices still
		// narrow the count to one.
		assertEquals("[1]", android.getTotalResultCount("", "LCK", "select", "4W", "M&amp;M", "SCORPIO", "DropDown"));
	}

	@Test
	public void freeTextSearchWithCount() {
		// Free-text search for "lock" finds three items; no match gives "[]" and a count of "[0]".
		assertEquals("[LK-100, LK-200, LK-500]", firstFields(android.getGeneralResult("lock", 0)).toString());
		assertEquals("[3]", android.getTotalResultCount("lock", "", "", "", "", "", "General"));
		assertEquals("[]", android.getGeneralResult("nothing-like-this", 0));
		assertEquals("[0]", android.getTotalResultCount("nothing-like-this", "", "", "", "", "", "General"));
	}

	@Test
	public void browseByVehicle() {
		// The vehicle drill-down goes OEM, model, category, subcategory, subsegment; both escaped
		// and plain M&M are accepted along the way.
		assertEquals("[HONDA,M&M,TVS]", android.getOem());
		assertEquals("[BOLERO,SCORPIO]", android.getModelChangeoem("M&amp;M"));
		assertEquals("[LCK/-Locks]", android.getProductListoem("M&M", "SCORPIO"));
		assertEquals("[LOCKSET]", android.getSubCategoryoem("M&amp;M", "SCORPIO", "LCK"));
		assertEquals("[4W/-4W]", android.getSubsegChangeoem("M&amp;M", "SCORPIO", "LCK", "LOCKSET"));
	}

	@Test
	public void partNumberLookupWithPaste() {
		ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		// An empty clipboard pastes as an empty string.
		assertEquals("", android.copyClipBoard());
		// A styled clip must still come back as its plain characters.
		SpannableString styled = new SpannableString("lk-1");
		styled.setSpan(new StyleSpan(Typeface.BOLD), 0, 2, 0);
		clipboard.setPrimaryClip(ClipData.newPlainText("part", styled));
		String pasted = android.copyClipBoard();
		assertEquals("lk-1", pasted);
		// The partial, lower-case "lk-1" finds the part LK-100 with its category.
		assertEquals("[LK-100/-LCK]", android.getSingleProductList(pasted));
		assertEquals("[LK-100/-Lock set- front/-LOCKSET/-LCK]", android.getItemResult("LK-100"));
	}

	@Test
	public void whereToBuyInACity() {
		// "P" returns city/-state pairs in name order.
		assertEquals("[PANIPAT/-HARYANA,PUNE/-MAHARASHTRA]", android.getCity("P"));
		assertEquals("[Pune Auto Spares/-12 MG Road/-NA/-PUNE/-MAHARASHTRA/-INDIA/-020111/-9800000001/-pas@example.com]",
				android.getDistributionList("BP", "2WH", "PUNE"));
	}

	@Test
	public void whereToBuyByTypeAndWheels() {
		// Each case is dealer type, wheel filter, then the expected names; ALL joins the 2WH and
		// 4WH dealers in name order.
		String[][] cases = {
				{"BP", "4WH", "[Deccan Motors]"}, {"BP", "ALL", "[Deccan Motors, Pune Auto Spares]"},
				{"2T", "2WH", "[Shree Retail]"}, {"2T", "4WH", "[Four Wheel Mart]"}, {"2T", "ALL", "[Four Wheel Mart, Shree Retail]"},
				{"3T", "2WH", "[Bike Care]"}, {"3T", "4WH", "[Car Clinic]"}, {"3T", "ALL", "[Bike Care, Car Clinic]"}};
		for (String[] c : cases) {
			// The type and wheels are put in the failure message so the failing case is named.
			assertEquals(c[0] + " " + c[1], c[2], firstFields(android.getDistributionList(c[0], c[1], "PUNE")).toString());
		}
		// A 3T row also has nine fields but in a different layout from the BP row, here ending in
		// an empty field.
		assertEquals("[Car Clinic/- Baner/-Pune/-PUNE/-MAHARASHTRA/-Mahesh/-020777/-9800000007/-]",
				android.getDistributionList("3T", "4WH", "PUNE"));
	}

	@Test
	public void contactsOfAZone() {
		// Contacts come as zone/-state/-role/-name/-phone/-email rows.
		assertEquals("[NORTH/-PUNJAB/-Zonal Manager/-B. Singh/-9811100001/-bs@example.com,"
				+ "NORTH/-DELHI/-Area Manager/-A. Kumar/-9811100002/-ak@example.com]", android.getContactList("NORTH"));
	}
}
