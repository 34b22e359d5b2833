/*
 * Drives the product search screen. It starts from the "apple" extra, then changes the keyword by
 * typing and checks the cart label and the quantities stored through DBController. It also opens
 * the cart list and runs a search that finds nothing. Checkout goes to Payment_Registration while
 * the login preferences are absent. Once they are set, checkout passes their delivery id on.
 */
package com.dalriria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.database.DBController;

import java.time.Duration;

import org.junit.Test;

public class SearchTest extends ShopTestBase {

	/**
	 * Setting the text starts a new search. Advancing the main looper's clock by five seconds runs
	 * any task the change posted with a delay up to that long, and the caller's waitUntil then
	 * waits for the new adapter.
	 */
	static void type(SearchProducts activity, String word) {
		((EditText) activity.findViewById(R.id.search_edittxt)).setText(word);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
	}

	@Test
	public void searchTypeAndFillTheCart() throws Exception {
		final SearchProducts activity = start(SearchProducts.class, intent(SearchProducts.class).putExtra("searchtext", "apple"));
		final ListView results = (ListView) activity.findViewById(R.id.product_search_lsv);
		waitUntil(() -> results.getAdapter() != null);
		assertEquals(1, results.getAdapter().getCount());
		assertTrue(texts(row(results, 0)).startsWith("Apple"));
		View apple = row(results, 0);
		// Pressing minus before plus still leaves "1 Item(s)", so removing a product that is not
		// in the cart has no effect.
		apple.findViewById(R.id.minus_icon).performClick();
		apple.findViewById(R.id.Plus_icon).performClick();
		assertEquals("1 Item(s) In Cart", BrowseTest.text(activity, R.id.countproduct_txtview));
		// This takes Apple back out, so the milk steps below start from an empty cart.
		apple.findViewById(R.id.minus_icon).performClick();

		// The old adapter is kept so that the wait can tell when the new search has replaced it.
		final ListAdapter first = results.getAdapter();
		type(activity, "milk");
		waitUntil(() -> results.getAdapter() != first);
		assertEquals(2, results.getAdapter().getCount());
		assertTrue(texts(row(results, 0)).startsWith("Toned Milk"));
		assertTrue(texts(row(results, 1)).startsWith("Buttermilk"));

		View milk = row(results, 0);
		milk.findViewById(R.id.minus_icon).performClick();
		milk.findViewById(R.id.Plus_icon).performClick();
		milk.findViewById(R.id.Plus_icon).performClick();
		row(results, 1).findViewById(R.id.Plus_icon).performClick();
		// The label counts distinct products: Toned Milk at quantity 2 plus Buttermilk at 1 gives
		// 2, not 3.
		assertEquals("2 Item(s) In Cart", BrowseTest.text(activity, R.id.countproduct_txtview));
		row(results, 1).findViewById(R.id.minus_icon).performClick();
		assertEquals("1 Item(s) In Cart", BrowseTest.text(activity, R.id.countproduct_txtview));

		// Clicking the count label shows the cart list inside the same activity.
		activity.findViewById(R.id.countproduct_txtview).performClick();
		ListView cart = (ListView) activity.findViewById(R.id.productcart_lsv);
		assertEquals(1, cart.getAdapter().getCount());
		row(cart, 0).findViewById(R.id.Plus_icon).performClick();
		// The cart row's plus raises Toned Milk from 2 to 3 in the local database, where the
		// quantity is read back as a string.
		assertEquals("3", new DBController(activity).GetCart().get(0).getquantity());
		row(cart, 0).findViewById(R.id.minus_icon).performClick();
		assertEquals("2", new DBController(activity).GetCart().get(0).getquantity());

		final ListAdapter second = results.getAdapter();
		// "xyz" matches no product name, so the new adapter is empty.
		type(activity, "xyz");
		waitUntil(() -> results.getAdapter() != second);
		assertEquals(0, results.getAdapter().getCount());

		activity.findViewById(R.id.checkout_btn).performClick();
		assertEquals(Payment_Registration.class.getName(), nextStarted(activity).getComponent().getClassName());
		// commit() writes the login flag and delivery id at once, so the next checkout click
		// already sees them and puts "7" in the intent.
		activity.getSharedPreferences("Dalriria_login_check", 0).edit().putBoolean("hasLoggedIn", true).putString("deliveryid", "7").commit();
		activity.findViewById(R.id.checkout_btn).performClick();
		assertEquals("7", nextStarted(activity).getStringExtra("deliveryid"));
	}
}
