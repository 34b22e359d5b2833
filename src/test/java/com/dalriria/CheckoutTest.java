/*
 * Exercises checkout: registration and its validation toasts, login, delivery addresses and slots,
 * cart totals with the minimum order and delivery charge, points and coupons, and placing the
 * order. Helpers fill shared form fields by view id, click a button and wait for its toast or the
 * next started screen. putInCart writes cart rows straight into DBController, so the totals don't
 * depend on browsing. Within a test, the screens share one database and server, and the id from
 * the first registration is carried by the later screens. The last test turns the server off with
 * reachable(false) and turns it back on in a finally block.
 */
package com.dalriria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.database.DBController;

import info.androidhive.tabsswipe.Loginpayment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class CheckoutTest extends ShopTestBase {

	static void fill(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/**
	 * Clears earlier toasts first, so the wait ends on this click's toast and not on one left by a
	 * previous step; waiting covers buttons that toast only after background work.
	 */
	static String toastAfter(Activity activity, int button) throws Exception {
		ShadowToast.reset();
		activity.findViewById(button).performClick();
		waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
		return ShadowToast.getTextOfLatestToast();
	}

	/**
	 * Submits a valid registration with the password secret and returns the screen it starts; the
	 * one-element array lets the lambda hand the intent out, since a lambda can only capture
	 * effectively final locals.
	 */
	static Intent registered(Payment_Registration form, String name, String email, String mobile) throws Exception {
		fillRegistration(form, name, email, mobile, "secret");
		form.findViewById(R.id.reg_btn).performClick();
		final Intent[] next = new Intent[1];
		waitUntil(() -> (next[0] = nextStarted(form)) != null);
		return next[0];
	}

	/** The fields of the registration form that the five registration screens share. */
	static void fillRegistration(Activity form, String name, String email, String mobile, String password) {
		fill(form, R.id.edtxt_name, name);
		fill(form, R.id.editText_email, email);
		// On these forms the mobile number goes into editText_sector and the password into
		// editText_phone.
		fill(form, R.id.editText_sector, mobile);
		fill(form, R.id.editText_phone, password);
	}

	/** The fields of the add-address form that the three address screens share. */
	static void fillAddress(Activity form, String name) {
		fill(form, R.id.edtxt_name, name);
		fill(form, R.id.editText_email, "Smith");
		fill(form, R.id.editText_sector, "5550111");
		fill(form, R.id.editText_phone, "5550112");
		fill(form, R.id.editText_area, "Main Street");
		fill(form, R.id.editText_Address, "Old Town");
		fill(form, R.id.editText_Address1, "12 Main Street");
	}

	/**
	 * Opens the add-address form for a user and picks city 0 or 1. It then waits until the sector
	 * spinner holds that city's sectors, the names starting with Sector or Harbour, before filling
	 * and saving, so the saved sector belongs to the chosen city.
	 */
	static void addAddress(String userId, String name, int city) throws Exception {
		final AddNewDestinationAddresses form = start(AddNewDestinationAddresses.class,
				intent(AddNewDestinationAddresses.class).putExtra("user_id", userId));
		final Spinner cities = (Spinner) form.findViewById(R.id.cityspinner);
		final Spinner sectors = (Spinner) form.findViewById(R.id.sectorspinner);
		waitUntil(() -> cities.getAdapter() != null && cities.getAdapter().getCount() == 2);
		cities.setSelection(city);
		waitUntil(() -> sectors.getAdapter() != null && sectors.getAdapter().getCount() > 0
				&& sectors.getAdapter().getItem(0).toString().startsWith(city == 0 ? "Sector" : "Harbour"));
		fillAddress(form, name);
		form.findViewById(R.id.reg_btn).performClick();
		waitUntil(() -> nextStarted(form) != null);
	}

	/**
	 * Calls insertproductquantity once per unit with quantity 1, so the stored quantity builds up
	 * through repeated calls; for example, Potato at 40 three times adds 120 to the total.
	 */
	static void putInCart(DBController db, String id, String name, String price, int quantity) {
		for (int i = 0; i < quantity; i++) {
			ContentValues values = new ContentValues();
			values.put("productid", id);
			values.put("productname", name);
			values.put("unit", "kg");
			values.put("productimage", "");
			values.put("quantity", 1);
			values.put("product_price_cart", price);
			db.insertproductquantity(values, id);
		}
	}

	@Test
	public void registerLoginAddAddressesAndPlaceTheOrder() throws Exception {
		Payment_Registration form = start(Payment_Registration.class, intent(Payment_Registration.class));
		// An empty form fails on the name first.
		assertEquals("Please Enter Name", toastAfter(form, R.id.reg_btn));
		fill(form, R.id.edtxt_name, "Ann");
		fill(form, R.id.editText_sector, "5550001");
		fill(form, R.id.editText_email, "ann@mail");
		fill(form, R.id.editText_phone, "secret");
		// ann@mail is rejected, while the mixed-case, hyphenated address used next is accepted.
		assertEquals("Email address is not valid.", toastAfter(form, R.id.reg_btn));
		Intent delivery = registered(form, "Ann", "Ann.Lee@Mail-1.shop.example", "5550001");
		assertEquals(DeliveryAddress.class.getName(), delivery.getComponent().getClassName());
		String userId = delivery.getStringExtra("deliveryid");
		// Registration saves the new id in the Dalriria_login_check preferences as well as passing
		// it on the intent.
		assertEquals(userId, form.getSharedPreferences("Dalriria_login_check", 0).getString("deliveryid", null));
		android.database.Cursor stored = new DBController(form).getReadableDatabase().rawQuery("select paswrdd from Payment_Registration", null);
		// The password column of the local Payment_Registration table is expected to be null after
		// registering.
		assertTrue(stored.moveToFirst() && stored.isNull(0));

		Payment_Registration again = start(Payment_Registration.class, intent(Payment_Registration.class));
		fillRegistration(again, "Bob", "bob@mail.example", "5550001", "other");
		// The mobile number is the duplicate check: a different name, email and password with
		// Ann's number are refused.
		assertEquals("Already Registered Phone Number", toastAfter(again, R.id.reg_btn));

		final Loginpayment login = start(Loginpayment.class, intent(Loginpayment.class));
		fill(login, R.id.phone_1, "5559999");
		fill(login, R.id.del_id, "secret");
		// A wrong phone with the right password and a right phone with a wrong password each give
		// their own toast.
		assertEquals("Phone Number is Incorrect", toastAfter(login, R.id.icon2));
		fill(login, R.id.phone_1, "5550001");
		fill(login, R.id.del_id, "wrong");
		assertEquals("Password is Incorrect", toastAfter(login, R.id.icon2));
		fill(login, R.id.del_id, "secret");
		login.findViewById(R.id.icon2).performClick();
		// A successful login finishes the login screen and passes on the same id.
		waitUntil(() -> login.isFinishing());
		assertEquals(userId, nextStarted(login).getStringExtra("deliveryid"));

		final DeliveryAddress empty = start(DeliveryAddress.class, delivery);
		// With no saved address, continue only toasts; add new passes the user id on to the
		// address form.
		assertEquals("  Please Select Or Add Delivery Address :", toastAfter(empty, R.id.continue_checkout_btn));
		empty.findViewById(R.id.add_new_txt).performClick();
		assertEquals(userId, nextStarted(empty).getStringExtra("user_id"));
		// City 0 and city 1 give two addresses; the second, Annie's, is the row selected below.
		addAddress(userId, "Ann", 0);
		addAddress(userId, "Annie", 1);

		final DeliveryAddress addresses = start(DeliveryAddress.class, delivery);
		final ListView list = (ListView) addresses.findViewById(R.id.delevery_lsv);
		final Spinner slots = (Spinner) addresses.findViewById(R.id.spinner2);
		waitUntil(() -> list.getAdapter() != null && slots.getAdapter() != null && slots.getAdapter().getCount() == 2);
		assertEquals(2, list.getAdapter().getCount());
		assertTrue(texts(row(list, 1)).contains("Annie"));
		assertTrue(texts(row(list, 1)).contains("Southport"));
		// A positive width checks that the address name is laid out and not merely present in the
		// row's text.
		assertTrue(row(list, 1).findViewById(R.id.addresname).getWidth() > 0);
		row(list, 1).findViewById(R.id.radio_dest_address).performClick();
		addresses.findViewById(R.id.continue_checkout_btn).performClick();
		Intent checkout = nextStarted(addresses);
		assertEquals(ContinueCheckout.class.getName(), checkout.getComponent().getClassName());
		// Row 1 is address id 2. Monday and slot 1 are sent without choosing a day or a slot, so
		// they come from the spinners' starting selections.
		assertEquals("2", checkout.getStringExtra("selected_deliveryaddress_Id"));
		assertEquals("Monday", checkout.getStringExtra("selected_datee"));
		assertEquals("1", checkout.getStringExtra("selected_slot_id"));

		DBController db = new DBController(addresses);
		// 3 x 40 + 2 x 50 = 220, below the 250 minimum, so checkout toasts and no order reaches
		// the server.
		putInCart(db, "103", "Potato", "40", 3);
		putInCart(db, "105", "Toned Milk", "50", 2);
		ContinueCheckout small = start(ContinueCheckout.class, checkout);
		assertEquals("220.0", BrowseTest.text(small, R.id.totalamount_txtview));
		assertEquals("Minimum Amount Should Be 250", toastAfter(small, R.id.checkout_btn));
		assertEquals(0, server.orders.size());

		// Apple at 120 raises the total to 340; a delivery charge of 30 applies, so 370 is
		// payable.
		putInCart(db, "101", "Apple", "120", 1);
		final ContinueCheckout order = start(ContinueCheckout.class, checkout);
		assertEquals(3, ((ListView) order.findViewById(R.id.conti_checkout_lstv)).getAdapter().getCount());
		// Waits for the payable field, which is filled after the other totals.
		waitUntil(() -> BrowseTest.text(order, R.id.payable_txtview).length() > 0);
		assertEquals("340.0", BrowseTest.text(order, R.id.totalamount_txtview));
		assertEquals("30", BrowseTest.text(order, R.id.totalshiffing_txtview));
		assertEquals("370.0", BrowseTest.text(order, R.id.payable_txtview));

		// The points view sits inside the fragment_place container, so it is found through that
		// view.
		final TextView points = (TextView) order.findViewById(R.id.fragment_place).findViewById(R.id.points_txtt);
		waitUntil(() -> points.getText().toString().contains("100"));
		assertEquals("You Have 100 Dalriria Points. 1Point = Rs1", points.getText().toString());
		fill(order, R.id.ppoint_enter_txt, "10");
		assertEquals(" You Have got Dalriria points Succesfully", toastAfter(order, R.id.apply_point));

		// ecoupon_txt switches the same entry field and apply button from points to coupon codes,
		// as the toasts that follow show.
		order.findViewById(R.id.ecoupon_txt).performClick();
		waitUntil(() -> true);
		fill(order, R.id.ppoint_enter_txt, "NOSUCH");
		assertEquals("Invalid Coupon Code", toastAfter(order, R.id.apply_point));
		fill(order, R.id.ppoint_enter_txt, "FLAT50");
		// The two accepted codes each give their own success message.
		assertEquals(" Cash Offer Applied Succesfully", toastAfter(order, R.id.apply_point));
		fill(order, R.id.ppoint_enter_txt, "SAVE10");
		assertEquals("Offer Applied Succesfully", toastAfter(order, R.id.apply_point));

		order.findViewById(R.id.checkout_btn).performClick();
		waitUntil(() -> order.isFinishing());
		// The placed order shows number 1001 from the server, and placing it empties the local
		// cart.
		ShowPlacedOrder placed = start(ShowPlacedOrder.class, nextStarted(order));
		assertEquals("Your Order Number Is :1001", BrowseTest.text(placed, R.id.orderno_txtv));
		assertEquals(0, db.GetCart().size());
	}

	@Test
	public void noDeliveryChargeFromTheFreeDeliveryAmount() throws Exception {
		// Three Basmati Rice at 450 make 1350, which reaches the free delivery amount, so the
		// charge is 0.0 and the payable amount equals the total.
		putInCart(new DBController(org.robolectric.RuntimeEnvironment.getApplication()),
				"108", "Basmati Rice", "450", 3);
		// Showing the totals needs only user_id, the day and the payment mode, with no address or
		// slot extras.
		final ContinueCheckout order = start(ContinueCheckout.class, intent(ContinueCheckout.class).putExtra("user_id", "1")
				.putExtra("selected_datee", "Monday").putExtra("payment_mode", "Cash On Delivery"));
		waitUntil(() -> BrowseTest.text(order, R.id.payable_txtview).length() > 0);
		assertEquals("0.0", BrowseTest.text(order, R.id.totalshiffing_txtview));
		assertEquals("1350.0", BrowseTest.text(order, R.id.payable_txtview));
	}

	@Test
	public void checkoutScreensSayWhenTheShopCannotBeReached() throws Exception {
		Payment_Registration registration = start(Payment_Registration.class, intent(Payment_Registration.class));
		// The screens before the try block are all opened while the server is reachable, so only
		// their button actions meet the unreachable server.
		String userId = registered(registration, "Hal", "hal@mail.example", "5550008").getStringExtra("deliveryid");
		ConfirmCart confirm = start(ConfirmCart.class, intent(ConfirmCart.class));
		confirm.findViewById(R.id.back_btn_imgv).performClick();
		assertEquals(DeliveryAddress.class.getName(), nextStarted(confirm).getComponent().getClassName());
		DBController db = new DBController(registration);
		putInCart(db, "108", "Basmati Rice", "450", 1);
		Intent checkout = intent(ContinueCheckout.class).putExtra("user_id", userId).putExtra("selected_datee", "Monday");
		final AddNewDestinationAddresses form = start(AddNewDestinationAddresses.class,
				intent(AddNewDestinationAddresses.class).putExtra("user_id", userId));
		final ContinueCheckout order = start(ContinueCheckout.class, checkout);
		final TextView points = (TextView) order.findViewById(R.id.fragment_place).findViewById(R.id.points_txtt);
		waitUntil(() -> points.getText().toString().contains("100"));
		final DalririaPoints wallet = start(DalririaPoints.class, intent(DalririaPoints.class).putExtra("user_id", userId));
		waitUntil(() -> BrowseTest.text(wallet, R.id.points_txt).contains("100"));
		fill(wallet, R.id.ppoint_enter_txt, "10");
		wallet.findViewById(R.id.apply_point).performClick();
		// Applying points on the wallet screen goes back to ContinueCheckout.
		assertEquals(ContinueCheckout.class.getName(), nextStarted(wallet).getComponent().getClassName());
		final CouponCode coupon = start(CouponCode.class, intent(CouponCode.class).putExtra("user_id", userId).putExtra("totalsum", "450"));
		try {
			// From here on, each action is expected to toast Please try again and start nothing
			// new.
			reachable(false);
			fillAddress(form, "Hal");
			assertEquals("Please try again", toastAfter(form, R.id.reg_btn));
			assertEquals(null, nextStarted(form));
			assertEquals("Please try again", toastAfter(order, R.id.checkout_btn));
			// The failed order leaves the one cart row in place.
			assertEquals(1, db.GetCart().size());
			assertEquals("Please try again", toastAfter(order, R.id.points_txt));
			order.findViewById(R.id.ecoupon_txt).performClick();
			waitUntil(() -> true);
			fill(order, R.id.ppoint_enter_txt, "SAVE10");
			assertEquals("Please try again", toastAfter(order, R.id.apply_point));
			fill(coupon, R.id.ppoint_enter_txt, "SAVE10");
			coupon.findViewById(R.id.apply_point).performClick();
			// The coupon screen gives no toast to wait on here, so the test waits for its progress
			// dialog to close.
			waitUntil(() -> !coupon.mProgressDialog.isShowing());

			// Opened while offline, checkout finishes itself.
			final ContinueCheckout noSettings = start(ContinueCheckout.class, checkout);
			waitUntil(() -> noSettings.isFinishing());
			ShadowToast.reset();
			final DalririaPoints noPoints = start(DalririaPoints.class, intent(DalririaPoints.class).putExtra("user_id", userId));
			// The points screen toasts as it opens, so the toast is reset before starting it and
			// awaited afterwards.
			waitUntil(() -> "Please try again".equals(ShadowToast.getTextOfLatestToast()));
			fill(noPoints, R.id.ppoint_enter_txt, "5");
			// With no balance loaded, 5 points is refused.
			assertEquals("Please Enter Accurate Point", toastAfter(noPoints, R.id.apply_point));
			final Loginpayment login = start(Loginpayment.class, intent(Loginpayment.class));
			fill(login, R.id.phone_1, "5550008");
			fill(login, R.id.del_id, "secret");
			assertEquals("Please try again", toastAfter(login, R.id.icon2));
		} finally {
			// Turns the server back on even when an assertion fails, so the next test starts with
			// it reachable.
			reachable(true);
		}
	}
}
