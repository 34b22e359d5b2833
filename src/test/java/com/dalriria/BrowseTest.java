/*
 * Drives the browsing path in one test: product tabs for a category, the plus and minus counters
 * on product rows, the cart popup, the checkout hand-off, the product detail screen, the recently
 * viewed list and the cart screen. Every screen reads and writes the same cart through
 * DBController, so each step checks the quantity the earlier steps left behind. The order of the
 * steps matters: the 2 set on the list becomes 3 on the detail screen and must still be 3 when the
 * cart screen opens.
 */
package com.dalriria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.database.DBController;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class BrowseTest extends ShopTestBase {

	/**
	 * Reads a TextView's text as a String; the other test classes reuse it as BrowseTest.text.
	 */
	static String text(android.app.Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void browseFillTheCartAndSeeItAgain() throws Exception {
		// cat_Id 1 selects the category whose two tabs are expected to be Fruits and Vegetables.
		MainActivity activity = start(MainActivity.class, intent(MainActivity.class).putExtra("cat_Id", "1"));
		final ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
		waitUntil(() -> pager.getAdapter() != null);
		assertEquals("Fruits", pager.getAdapter().getPageTitle(0));
		assertEquals("Vegetables", pager.getAdapter().getPageTitle(1));

		final ListView products = (ListView) activity.findViewById(R.id.subcate_lsv);
		// Waits for the rows as well as the adapter, because the products arrive after the list
		// itself is set up.
		waitUntil(() -> products.getAdapter() != null && products.getAdapter().getCount() == 2);
		// The pager has both tabs' pages; the first list in the view tree is the Vegetables tab's.
		View potato = row(products, 0);
		assertTrue(texts(potato).startsWith("Potato 1kg 40"));
		// Minus at zero leaves the counter at zero, so each plus after it counts.
		potato.findViewById(R.id.minus_icon).performClick();
		potato.findViewById(R.id.Plus_icon).performClick();
		potato.findViewById(R.id.Plus_icon).performClick();
		// The button counts distinct products in the cart.
		assertEquals("1 Item(s) In Cart", text(activity, R.id.countproduct_txtview));
		assertEquals("2", ((TextView) potato.findViewById(R.id.txt_counter)).getText().toString());
		View tomato = row(products, 1);
		tomato.findViewById(R.id.Plus_icon).performClick();
		assertEquals("2 Item(s) In Cart", text(activity, R.id.countproduct_txtview));
		// One plus and then one minus takes tomato back to zero, which drops it from the distinct
		// count, so 2 falls back to 1.
		tomato.findViewById(R.id.minus_icon).performClick();
		assertEquals("1 Item(s) In Cart", text(activity, R.id.countproduct_txtview));
		DBController db = new DBController(activity);
		assertEquals(1, db.GetCart().size());
		// Quantities are stored as strings, so they are compared as "2" and not as a number.
		assertEquals("2", db.GetCart().get(0).getquantity());

		// Tapping the cart count shows an in-page popup instead of starting a screen; its hide
		// button sets it to GONE.
		activity.findViewById(R.id.countproduct_txtview).performClick();
		View panel = activity.findViewById(R.id.popup_window);
		assertEquals(View.VISIBLE, panel.getVisibility());
		ListView cart = (ListView) panel.findViewById(R.id.productcart_lsv);
		assertEquals(1, cart.getAdapter().getCount());
		assertTrue(texts(row(cart, 0)).startsWith("Potato"));
		panel.findViewById(R.id.hide_popup_button).performClick();
		assertEquals(View.GONE, panel.getVisibility());

		activity.findViewById(R.id.checkout_btn).performClick();
		assertEquals(Payment_Registration.class.getName(), nextStarted(activity).getComponent().getClassName());

		// The potato row found before the popup and checkout steps is still used; its icon2 opens
		// the product detail screen.
		potato.findViewById(R.id.icon2).performClick();
		Intent detail = nextStarted(activity);
		assertEquals(Productcomplte_description.class.getName(), detail.getComponent().getClassName());
		Productcomplte_description product = start(Productcomplte_description.class, detail);
		assertEquals("Potato", text(product, R.id.prod_nameee));
		// The detail screen's minus leaves the stored quantity at 2, and only its plus raises it,
		// from 2 to 3.
		product.findViewById(R.id.minus_icon).performClick();
		assertEquals("2", db.GetCart().get(0).getquantity());
		product.findViewById(R.id.Plus_icon).performClick();
		assertEquals("3", db.GetCart().get(0).getquantity());

		FragmentmainslidingActivity home = start(FragmentmainslidingActivity.class, intent(FragmentmainslidingActivity.class));
		ListView recent = (ListView) home.findViewById(R.id.recent_lsv);
		// The recently viewed list has two entries, and its first one reopens Potato.
		assertEquals(2, recent.getAdapter().getCount());
		recent.performItemClick(row(recent, 0), 0, 0);
		Recentviewitem item = start(Recentviewitem.class, nextStarted(home));
		assertEquals("Potato", text(item, R.id.prod_nameee));
		// As on the detail screen, minus here leaves the stored 3 unchanged.
		item.findViewById(R.id.minus_icon).performClick();
		assertEquals("3", db.GetCart().get(0).getquantity());

		// The cart screen starts from the stored quantity 3; plus and then minus goes 3 to 4 to 3.
		ProductsInCart mycart = start(ProductsInCart.class, intent(ProductsInCart.class));
		ListView cartlist = (ListView) mycart.findViewById(R.id.productcart_lsv);
		assertEquals(1, cartlist.getAdapter().getCount());
		View cartrow = row(cartlist, 0);
		assertEquals("3", ((TextView) cartrow.findViewById(R.id.txt_counter)).getText().toString());
		cartrow.findViewById(R.id.Plus_icon).performClick();
		assertEquals("4", db.GetCart().get(0).getquantity());
		cartrow.findViewById(R.id.minus_icon).performClick();
		assertEquals("3", db.GetCart().get(0).getquantity());
		// Fetches row 0 again so the counter is checked on the row as it shows after both clicks.
		assertEquals("3", ((TextView) row(cartlist, 0).findViewById(R.id.txt_counter)).getText().toString());
	}
}
