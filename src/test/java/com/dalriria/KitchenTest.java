/*
 * Walks the kitchen section: the group list loads two groups, a row tap opens that group's product
 * tabs, and the recipe image opens its subgroup list. On a product page, plus and minus change
 * both the count beside the list and the stored quantity, and back from the tabs starts the group
 * screen again. The groups list from the first screen is reused after other screens were started,
 * so its rows must still respond to clicks.
 */
package com.dalriria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.database.DBController;

import org.junit.Test;

public class KitchenTest extends ShopTestBase {

	/**
	 * Waits for the group list's adapter; it is shared so the group screen reopened after back is
	 * checked the same way.
	 */
	static ListView groups(Mykithens_Subcategory kitchen) throws Exception {
		final ListView groups = (ListView) kitchen.findViewById(R.id.mykichen_lsv);
		waitUntil(() -> groups.getAdapter() != null);
		return groups;
	}

	@Test
	public void groupsOpenTheirTabsAndProducts() throws Exception {
		Mykithens_Subcategory kitchen = start(Mykithens_Subcategory.class, intent(Mykithens_Subcategory.class)
				.putExtra("kich_cat_id", "0").putExtra("kich_cat_name", "My Kitchen"));
		ListView groups = groups(kitchen);
		assertEquals(2, groups.getAdapter().getCount());

		// Row 1 carries subcategory id 4, and its tabs are Oils and Spices.
		row(groups, 1).performClick();
		Intent spices = nextStarted(kitchen);
		assertEquals("4", spices.getStringExtra("kich_subcat_id"));
		final Productslistkitchen oils = start(Productslistkitchen.class, spices);
		final ViewPager oilTabs = (ViewPager) oils.findViewById(R.id.pager);
		waitUntil(() -> oilTabs.getAdapter() != null);
		assertEquals("Oils", oilTabs.getAdapter().getPageTitle(0));
		assertEquals("Spices", oilTabs.getAdapter().getPageTitle(1));

		// Row 0 opens a screen whose two tabs are Rice and Flour.
		row(groups, 0).performClick();
		final Productslistkitchen grains = start(Productslistkitchen.class, nextStarted(kitchen));
		final ViewPager tabs = (ViewPager) grains.findViewById(R.id.pager);
		waitUntil(() -> tabs.getAdapter() != null);
		assertEquals(2, tabs.getAdapter().getCount());
		assertEquals("Rice", tabs.getAdapter().getPageTitle(0));
		assertEquals("Flour", tabs.getAdapter().getPageTitle(1));
		final ListView products = (ListView) grains.findViewById(R.id.subcate_lsv);
		waitUntil(() -> products.getAdapter() != null && products.getAdapter().getCount() == 1);
		View product = row(products, 0);
		String name = texts(product);
		// Either tab's page may hold the first list found in the view tree, so either product is
		// accepted; the name doubles as the failure message.
		assertTrue(name, name.startsWith("Basmati Rice 5kg 450") || name.startsWith("Wheat Flour 5kg 220"));
		// The cart count belongs to the layout around the list, so it is looked up through the
		// list's parent.
		TextView button = (TextView) ((View) products.getParent()).findViewById(R.id.countproduct_txtview);
		assertEquals("0 Item(s) In Cart", button.getText().toString());
		product.findViewById(R.id.Plus_icon).performClick();
		product.findViewById(R.id.Plus_icon).performClick();
		// Two pluses on one product still count as one item, while the cart table holds quantity
		// 2.
		assertEquals("1 Item(s) In Cart", button.getText().toString());
		assertEquals("2", new DBController(grains).GetCart().get(0).getquantity());
		product.findViewById(R.id.minus_icon).performClick();
		product.findViewById(R.id.minus_icon).performClick();
		// Two minuses bring the count back to 0.
		assertEquals("0 Item(s) In Cart", button.getText().toString());
		product.findViewById(R.id.icon2).performClick();
		assertEquals(Productcomplte_description.class.getName(), nextStarted(grains).getComponent().getClassName());

		// Back on the tabs screen starts the group screen again, and that screen reloads both
		// groups.
		grains.onBackPressed();
		Intent back = nextStarted(grains);
		assertEquals(Mykithens_Subcategory.class.getName(), back.getComponent().getClassName());
		assertEquals(2, groups(start(Mykithens_Subcategory.class, back)).getAdapter().getCount());

		// The recipe image on a group row opens that group's subgroup list instead of its tabs.
		row(groups, 0).findViewById(R.id.recipe_imagee).performClick();
		final Mykitchen_products subgroups = start(Mykitchen_products.class, nextStarted(kitchen));
		final ListView list = (ListView) subgroups.findViewById(R.id.mykichen_lsv);
		waitUntil(() -> list.getAdapter() != null);
		assertEquals("Grains", ((TextView) subgroups.findViewById(R.id.txtview_catname)).getText().toString());
		assertEquals("Rice ", texts(row(list, 0)));
		assertEquals("Flour ", texts(row(list, 1)));
	}
}
