/*
 * Robolectric tests that drive the account and menu screens through the ShopTestBase helpers
 * start, intent, nextStarted, waitUntil and reachable. They cover changing a password and logging
 * in with it, the contact form's checks, and the main menu's call, mail, share, search and info
 * pages. They also cover the messages shown when the shop cannot be reached.
 */
package com.dalriria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import info.androidhive.tabsswipe.Loginpayment;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

public class AccountTest extends ShopTestBase {

	@Test
	public void changePasswordThenLogInWithIt() throws Exception {
		final Changepasswordregistration form = start(Changepasswordregistration.class, intent(Changepasswordregistration.class));
		CheckoutTest.fillRegistration(form, "Fay", "Fay@Mail.shop-2.example", "5550006", "old");
		form.findViewById(R.id.reg_btn).performClick();
		// A one-slot array lets the lambda store the intent, since a lambda may only use
		// effectively final locals.
		final Intent[] next = new Intent[1];
		// The next screen is not started at once, so the test polls until one appears.
		waitUntil(() -> (next[0] = nextStarted(form)) != null);
		assertEquals(Changepassword.class.getName(), next[0].getComponent().getClassName());

		Changepassword change = start(Changepassword.class, next[0]);
		// Changepassword's checks are tried in order: with only the first field filled it asks for
		// a new password, a mismatched confirmation is refused, and a matching one succeeds.
		CheckoutTest.fill(change, R.id.edtxt_phonee, "old");
		assertEquals("Please Enter New Password", CheckoutTest.toastAfter(change, R.id.reg_btn));
		CheckoutTest.fill(change, R.id.editText_pawrdd, "new");
		CheckoutTest.fill(change, R.id.editText_confrmpawrdd, "neww");
		assertEquals("Password Does not match", CheckoutTest.toastAfter(change, R.id.reg_btn));
		CheckoutTest.fill(change, R.id.editText_confrmpawrdd, "new");
		assertEquals("Password changed Successfully", CheckoutTest.toastAfter(change, R.id.reg_btn));

		MainActivity main = start(MainActivity.class, intent(MainActivity.class).putExtra("cat_Id", "1"));
		main.onOptionsItemSelected(new RoboMenuItem(R.id.changepaswd));
		Intent loggedIn = nextStarted(main);
		assertEquals(Changepassword.class.getName(), loggedIn.getComponent().getClassName());
		// The menu route must carry the same deliveryid that the registration route passed on.
		assertEquals(next[0].getStringExtra("deliveryid"), loggedIn.getStringExtra("deliveryid"));

		final Loginpayment login = start(Loginpayment.class, intent(Loginpayment.class));
		CheckoutTest.fill(login, R.id.phone_1, "5550006");
		CheckoutTest.fill(login, R.id.del_id, "old");
		// After the change the old password is refused, and the new one finishes the login screen
		// and opens DeliveryAddress.
		assertEquals("Password is Incorrect", CheckoutTest.toastAfter(login, R.id.icon2));
		CheckoutTest.fill(login, R.id.del_id, "new");
		login.findViewById(R.id.icon2).performClick();
		waitUntil(() -> login.isFinishing());
		assertEquals(DeliveryAddress.class.getName(), nextStarted(login).getComponent().getClassName());
	}

	@Test
	public void contactUsChecksTheFormAndSubmits() throws Exception {
		ContactUs contact = start(ContactUs.class, intent(ContactUs.class));
		// The form checks name, then email format, then enquiry, stopping at the first problem;
		// gus@mail fails the email check.
		assertEquals("Please Enter Name", CheckoutTest.toastAfter(contact, R.id.reg_btn));
		CheckoutTest.fill(contact, R.id.edtxt_name, "Gus");
		CheckoutTest.fill(contact, R.id.editText_email, "gus@mail");
		assertEquals("Email address is not valid.", CheckoutTest.toastAfter(contact, R.id.reg_btn));
		CheckoutTest.fill(contact, R.id.editText_email, "Gus@Mail-2.shop.example");
		assertEquals("Please Enter Enquiry", CheckoutTest.toastAfter(contact, R.id.reg_btn));
		CheckoutTest.fill(contact, R.id.edt_txt_enqry, "Do you deliver on Sundays?");
		assertEquals("Your Request is Submitted Successfully", CheckoutTest.toastAfter(contact, R.id.reg_btn));
	}

	@Test
	public void menuOpensPagesCallMailAndShare() throws Exception {
		final MainActivity main = start(MainActivity.class, intent(MainActivity.class).putExtra("cat_Id", "1"));
		// The call item needs the phone number loaded by MainActivity, so the test waits for it
		// first.
		waitUntil(() -> main.phone_numbr != null);
		main.onOptionsItemSelected(new RoboMenuItem(R.id.ordercall));
		Intent call = nextStarted(main);
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:5550100", call.getDataString());
		main.onOptionsItemSelected(new RoboMenuItem(R.id.orderemail));
		// The mail intent is wrapped in another intent and read back from EXTRA_INTENT; the
		// scheme-specific part of its data URI is the address.
		Intent mail = nextStarted(main).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("orders@grocer.example", mail.getData().getSchemeSpecificPart());

		main.onOptionsItemSelected(new RoboMenuItem(R.id.sharefb));
		facebookactivity share = start(facebookactivity.class, nextStarted(main));
		Intent send = nextStarted(share).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());

		// Each of these three screens must open SearchProducts from its search menu item.
		android.app.Activity[] searchable = { main, start(Productcomplte_description.class, intent(Productcomplte_description.class)),
				start(Productslistkitchen.class, intent(Productslistkitchen.class).putExtra("kich_subcat_id", "3")) };
		for (android.app.Activity screen : searchable) {
			screen.onOptionsItemSelected(new RoboMenuItem(R.id.action_search));
			assertEquals(SearchProducts.class.getName(), nextStarted(screen).getComponent().getClassName());
		}

		int[] pages = { R.id.pp, R.id.tac, R.id.fa };
		String[] headings = { "Privacy Policy", "Terms and Conditions", "Frequently Asked Questions" };
		for (int i = 0; i < pages.length; i++) {
			main.onOptionsItemSelected(new RoboMenuItem(pages[i]));
			// Each info page is started by the class name the menu asked for, with an empty
			// intent. It must show its heading and go back to FragmentmainslidingActivity.
			android.app.Activity page = start((Class<? extends android.app.Activity>) Class.forName(nextStarted(main).getComponent().getClassName()), new Intent());
			assertTrue(((TextView) page.findViewById(R.id.txt_policy)).getText().toString().startsWith(headings[i]));
			page.findViewById(R.id.back_btn_imgv).performClick();
			assertEquals(FragmentmainslidingActivity.class.getName(), nextStarted(page).getComponent().getClassName());
		}
	}

	@Test
	public void accountScreensSayWhenTheShopCannotBeReached() throws Exception {
		try {
			// The finally block turns the shop back on so later tests are not left offline.
			reachable(false);
			Changepasswordregistration form = start(Changepasswordregistration.class, intent(Changepasswordregistration.class));
			CheckoutTest.fillRegistration(form, "Ida", "ida@mail.example", "5550009", "pass");
			assertEquals("Please try again", CheckoutTest.toastAfter(form, R.id.reg_btn));
			ShadowToast.reset();
			final MainActivity main = start(MainActivity.class, intent(MainActivity.class).putExtra("cat_Id", "1"));
			waitUntil(() -> "Please try again".equals(ShadowToast.getTextOfLatestToast()));
			ShadowToast.reset();
			main.onOptionsItemSelected(new RoboMenuItem(R.id.ordercall));
			assertEquals("Please try again", ShadowToast.getTextOfLatestToast());
			// Without a loaded number, the call item only shows the toast and starts nothing.
			assertEquals(null, nextStarted(main));
			reachable(true);
			// Once the shop answers again, this tap lets the number load; only the next tap starts
			// the call.
			main.onOptionsItemSelected(new RoboMenuItem(R.id.ordercall));
			waitUntil(() -> main.phone_numbr != null);
			main.onOptionsItemSelected(new RoboMenuItem(R.id.ordercall));
			assertEquals("tel:5550100", nextStarted(main).getDataString());
		} finally {
			reachable(true);
		}
	}
}
