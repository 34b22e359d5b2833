/*
 * Registers a user through the wallet registration form and follows the started intent to
 * ManageWallet. There it checks the points summary and the two gifts, then selects the first gift.
 * With the server unreachable, both redeeming and a second registration show the retry toast. Once
 * the server is back, the redemption succeeds, and reopening the wallet shows 50 of 100 points
 * used.
 */
package com.dalriria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import org.junit.Test;

public class WalletTest extends ShopTestBase {

	/**
	 * The summary list and the gift grid fill separately, so the wait needs both adapters before
	 * either is read.
	 */
	static ManageWallet wallet(Intent intent) throws Exception {
		final ManageWallet wallet = start(ManageWallet.class, intent);
		final ListView summary = (ListView) wallet.findViewById(R.id.quick_lsv);
		final GridView gifts = (GridView) wallet.findViewById(R.id.grid);
		waitUntil(() -> summary.getAdapter() != null && gifts.getAdapter() != null);
		return wallet;
	}

	static String summary(ManageWallet wallet) {
		return texts(row((ListView) wallet.findViewById(R.id.quick_lsv), 0));
	}

	/**
	 * This lays the grid out at a fixed 480 by 2000 size so its cells exist. Unlike row(), it
	 * takes no first-visible offset, so i counts from the first child on screen.
	 */
	static View gift(ManageWallet wallet, int i) {
		GridView grid = (GridView) wallet.findViewById(R.id.grid);
		grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
		grid.layout(0, 0, 480, 2000);
		return grid.getChildAt(i);
	}

	@Test
	public void registerThenRedeemTheChosenGift() throws Exception {
		final Managewalletregistration form = start(Managewalletregistration.class, intent(Managewalletregistration.class));
		CheckoutTest.fillRegistration(form, "Eve", "eve@mail.example", "5550005", "pass");
		form.findViewById(R.id.reg_btn).performClick();
		// The one-slot array lets the lambda hand back the intent it found, since a lambda can
		// capture only effectively final locals.
		final Intent[] next = new Intent[1];
		waitUntil(() -> (next[0] = nextStarted(form)) != null);
		assertEquals(ManageWallet.class.getName(), next[0].getComponent().getClassName());

		ManageWallet wallet = wallet(next[0]);
		// The summary reads total, used and left: a new user has 100 points, none used.
		assertEquals("100 0 100 ", summary(wallet));
		assertEquals(2, ((GridView) wallet.findViewById(R.id.grid)).getAdapter().getCount());
		// The leading space comes from a text view in the cell whose text is empty, since texts()
		// adds a space after every text view.
		assertEquals(" 50 Shopping Bag ", texts(gift(wallet, 0)));
		assertEquals(" 80 Water Bottle ", texts(gift(wallet, 1)));
		assertTrue(gift(wallet, 0).findViewById(R.id.grid_text).getWidth() > 0);

		gift(wallet, 0).findViewById(R.id.gift_radiobtn).performClick();
		try {
			reachable(false);
			assertEquals("Please try again", CheckoutTest.toastAfter(wallet, R.id.get_gift_btn));
			// A mobile number different from the first registration keeps the failure down to the
			// closed port.
			CheckoutTest.fillRegistration(form, "Eve", "eve@mail.example", "5550015", "pass");
			assertEquals("Please try again", CheckoutTest.toastAfter(form, R.id.reg_btn));
		} finally {
			reachable(true);
		}
		assertEquals("Gift is Selected", CheckoutTest.toastAfter(wallet, R.id.get_gift_btn));
		// Reopening with the same intent loads the summary again: the 50-point gift leaves 50 of
		// 100.
		assertEquals("100 50 50 ", summary(wallet(next[0])));
	}
}
