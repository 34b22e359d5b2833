package com.dalriria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.database.DBController;

import org.junit.Test;

public class BrowseTest extends ShopTestBase {

	@Test
	public void categoryTabsListProductsAndPlusFillsTheCart() throws Exception {
		MainActivity activity = start(MainActivity.class, intent(MainActivity.class).putExtra("cat_Id", "1"));
		final ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
		waitUntil(() -> pager.getAdapter() != null);
		assertEquals("Fruits", pager.getAdapter().getPageTitle(0));
		assertEquals("Vegetables", pager.getAdapter().getPageTitle(1));

		final ListView products = (ListView) activity.findViewById(R.id.subcate_lsv);
		waitUntil(() -> products.getAdapter() != null && products.getAdapter().getCount() == 2);
		// The pager has both tabs' pages; the first list in the view tree is the Vegetables tab's.
		View potato = row(products, 0);
		assertTrue(texts(potato).startsWith("Potato 1kg 40"));
		potato.findViewById(R.id.Plus_icon).performClick();
		potato.findViewById(R.id.Plus_icon).performClick();
		// The button counts distinct products in the cart.
		assertEquals("1 Item(s) In Cart", ((TextView) activity.findViewById(R.id.countproduct_txtview)).getText().toString());
		assertEquals("2", ((TextView) potato.findViewById(R.id.txt_counter)).getText().toString());
		row(products, 1).findViewById(R.id.Plus_icon).performClick();
		assertEquals("2 Item(s) In Cart", ((TextView) activity.findViewById(R.id.countproduct_txtview)).getText().toString());
		assertEquals("2", new DBController(activity).GetCart().get(0).getquantity());
	}
}
