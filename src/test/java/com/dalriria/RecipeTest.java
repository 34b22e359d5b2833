/*
 * Loads the recipe category screen and waits for its two recipes. It then opens each recipe's
 * popup, the first through its image and the second through its explore button, and checks the
 * description and the ingredient rows. Last, it points the SOAP calls at a closed port and expects
 * a "Please try again" toast both when a recipe is opened and when the screen is started again.
 */
package com.dalriria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class RecipeTest extends ShopTestBase {

	@Test
	public void eachRecipeOpensItsOwnIngredients() throws Exception {
		final RecipeCategory activity = start(RecipeCategory.class, intent(RecipeCategory.class));
		final ListView recipes = (ListView) activity.findViewById(R.id.recipe_cat_lsv);
		waitUntil(() -> recipes.getAdapter() != null && recipes.getAdapter().getCount() == 2);
		// row() lays the list out so its rows exist, and texts() joins every TextView's text with
		// a space after each one, so the name is checked as a prefix.
		assertTrue(texts(row(recipes, 0)).startsWith("Vegetable Soup"));

		row(recipes, 0).findViewById(R.id.recipe_imagee).performClick();
		final ListView soup = (ListView) activity.layout.findViewById(R.id.recipe_detaill_cat_lsv);
		waitUntil(() -> soup.getAdapter() != null);
		assertTrue(activity.pwindo.isShowing());
		assertEquals("A light soup of potato and tomato.", ((TextView) activity.layout.findViewById(R.id.recipe_txt)).getText().toString());
		assertEquals(2, soup.getAdapter().getCount());
		// Each TextView in the row adds its text plus one space, so name and quantity give "Tomato
		// 250g " with a trailing space.
		assertEquals("Tomato 250g ", texts(row(soup, 1)));
		// A width above zero shows the name view really got room in the popup's layout.
		assertTrue(row(soup, 1).findViewById(R.id.recipe_namee).getWidth() > 0);
		activity.layout.findViewById(R.id.btn_close_popup).performClick();
		assertFalse(activity.pwindo.isShowing());

		row(recipes, 1).findViewById(R.id.explore_btn).performClick();
		final ListView salad = (ListView) activity.layout.findViewById(R.id.recipe_detaill_cat_lsv);
		waitUntil(() -> salad.getAdapter() != null);
		assertEquals("Fresh apple and banana.", ((TextView) activity.layout.findViewById(R.id.recipe_txt)).getText().toString());
		assertEquals(3, salad.getAdapter().getCount());
		assertEquals("Honey 1tbsp ", texts(row(salad, 2)));
		activity.layout.findViewById(R.id.btn_close_popup).performClick();
		// The finally block restores the endpoint, so a failed assertion here cannot leave the
		// server unreachable for later tests in the class.
		try {
			reachable(false);
			// Clearing earlier toasts means the wait can only pass on the toast this click raises.
			ShadowToast.reset();
			row(recipes, 0).findViewById(R.id.recipe_imagee).performClick();
			waitUntil(() -> "Please try again".equals(ShadowToast.getTextOfLatestToast()));
			ShadowToast.reset();
			// A fresh activity loads the recipe list again, and that load fails too while the port
			// is closed.
			start(RecipeCategory.class, intent(RecipeCategory.class));
			waitUntil(() -> "Please try again".equals(ShadowToast.getTextOfLatestToast()));
		} finally {
			reachable(true);
		}
	}
}
