/*
 * Walks the quick-list order. Items typed with a name, a quantity and a unit are kept in the local
 * database and shown in a list. Placing them sends a new user through registration, an address
 * form and the delivery screen, and sends a logged-in user straight to delivery. Delivery is tried
 * with a mismatched user id and with the server unreachable, and each time the list must stay
 * intact; the final successful order empties it.
 */
package com.dalriria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;
import android.widget.Spinner;

import com.database.DBController;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class QuickListTest extends ShopTestBase {

	/**
	 * Types a name and a quantity, picks a unit by spinner position and taps add; for example,
	 * position 2 shows as ltr in the Milk row.
	 */
	static void addItem(Quicklist list, String name, String quantity, int unit) {
		CheckoutTest.fill(list, R.id.prdt_name_edttxt, name);
		CheckoutTest.fill(list, R.id.quan_edttxt, quantity);
		((Spinner) list.findViewById(R.id.spinner_btn)).setSelection(unit);
		list.findViewById(R.id.add_btn).performClick();
	}

	@Test
	public void writeTheListRegisterAddAnAddressAndPlaceIt() throws Exception {
		Quicklist list = start(Quicklist.class, intent(Quicklist.class));
		// An empty name adds nothing, so placing the order still reports an empty list.
		addItem(list, "", "2", 0);
		assertEquals(" Please Add Item ", CheckoutTest.toastAfter(list, R.id.place_order_btn));
		addItem(list, "Rice", "2", 0);
		addItem(list, "Milk", "1", 2);
		addItem(list, "Eggs", "12", 4);
		ListView items = (ListView) list.findViewById(R.id.quick_lsv);
		assertEquals(3, items.getAdapter().getCount());
		assertTrue(texts(row(items, 1)).contains("Milk 1 ltr"));
		// A positive width checks that the row's title is laid out and not only present in its
		// text.
		assertTrue(row(items, 1).findViewById(R.id.title).getWidth() > 0);
		row(items, 2).findViewById(R.id.delete_imgv).performClick();
		// The list view is fetched again after the delete, before counting the two items left.
		items = (ListView) list.findViewById(R.id.quick_lsv);
		assertEquals(2, items.getAdapter().getCount());

		// No one is registered yet, so placing the order goes to registration first.
		list.findViewById(R.id.place_order_btn).performClick();
		Intent registration = nextStarted(list);
		assertEquals(QuickListRegistration.class.getName(), registration.getComponent().getClassName());
		final QuickListRegistration form = start(QuickListRegistration.class, registration);
		CheckoutTest.fillRegistration(form, "Cara", "Cara@Mail.shop-3.example", "5550003", "pass");
		form.findViewById(R.id.reg_btn).performClick();
		final Intent[] next = new Intent[1];
		waitUntil(() -> (next[0] = nextStarted(form)) != null);
		assertEquals(Quicklistdelivery.class.getName(), next[0].getComponent().getClassName());
		String userId = next[0].getStringExtra("deliveryid");

		Quicklistdelivery empty = start(Quicklistdelivery.class, next[0]);
		empty.findViewById(R.id.add_new_txt).performClick();
		final QuicklistAddAddress address = start(QuicklistAddAddress.class, nextStarted(empty));
		final Spinner sectors = (Spinner) address.findViewById(R.id.sectorspinner);
		waitUntil(() -> sectors.getAdapter() != null && sectors.getAdapter().getCount() == 2);
		CheckoutTest.fillAddress(address, "Cara");
		address.findViewById(R.id.reg_btn).performClick();
		waitUntil(() -> (next[0] = nextStarted(address)) != null);
		assertEquals(userId, next[0].getStringExtra("deliveryid"));

		final Quicklistdelivery delivery = start(Quicklistdelivery.class, next[0]);
		final ListView addresses = (ListView) delivery.findViewById(R.id.delevery_lsv);
		final Spinner slots = (Spinner) delivery.findViewById(R.id.spinner2);
		waitUntil(() -> addresses.getAdapter() != null && addresses.getAdapter().getCount() == 1
				&& slots.getAdapter() != null && slots.getAdapter().getCount() == 2);
		row(addresses, 0).findViewById(R.id.radio_dest_address).performClick();
		// A user id other than the address owner's is refused, and the quick list keeps both
		// items.
		delivery.user_id = "99";
		assertEquals("Delivery Address Id and User id does not match", CheckoutTest.toastAfter(delivery, R.id.continue_checkout_btn));
		assertEquals(2, new DBController(delivery).GetQuickList().size());
		delivery.user_id = userId;
		try {
			// Offline, the order is refused with the list kept, and a new address form toasts and
			// starts nothing.
			reachable(false);
			assertEquals("Please try again", CheckoutTest.toastAfter(delivery, R.id.continue_checkout_btn));
			assertEquals(2, new DBController(delivery).GetQuickList().size());
			ShadowToast.reset();
			// The address form toasts as it opens while offline, so the toast is reset before
			// starting it.
			QuicklistAddAddress offline = start(QuicklistAddAddress.class, address.getIntent());
			waitUntil(() -> "Please try again".equals(ShadowToast.getTextOfLatestToast()));
			CheckoutTest.fillAddress(offline, "Cara");
			assertEquals("Please try again", CheckoutTest.toastAfter(offline, R.id.reg_btn));
			assertEquals(null, nextStarted(offline));
		} finally {
			reachable(true);
		}

		// Bread is added from a new Quicklist screen, so the order covers three stored items;
		// placing it succeeds, returns to Quicklist and leaves the stored list empty.
		addItem(start(Quicklist.class, intent(Quicklist.class)), "Bread", "1", 4);
		delivery.user_id = userId;
		assertEquals("  Your Order is Placed Successfully:", CheckoutTest.toastAfter(delivery, R.id.continue_checkout_btn));
		assertEquals(Quicklist.class.getName(), nextStarted(delivery).getComponent().getClassName());
		assertEquals(0, new DBController(delivery).GetQuickList().size());

		// Once registered, placing a new list skips registration and goes straight to delivery
		// with the saved id.
		addItem(start(Quicklist.class, intent(Quicklist.class)), "Salt", "1", 0);
		Quicklist loggedIn = start(Quicklist.class, intent(Quicklist.class));
		loggedIn.findViewById(R.id.place_order_btn).performClick();
		Intent straight = nextStarted(loggedIn);
		assertEquals(Quicklistdelivery.class.getName(), straight.getComponent().getClassName());
		assertEquals(userId, straight.getStringExtra("deliveryid"));
	}
}
