/*
 * Covers ordering from a photo. A picture comes back from the gallery or the camera: the first one
 * sends a new user through registration, and a later one goes straight to the delivery screen with
 * the saved id. The gallery case serves a JPEG of a small blue bitmap through a registered content
 * URI, and the camera case hands the bitmap back in the data extra. The address and delivery
 * screens are then driven once offline, where each submit must toast and start nothing, and once
 * online, where the order reaches the server.
 */
package com.dalriria;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.widget.ListView;
import android.widget.Spinner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

public class PhotoOrderTest extends ShopTestBase {

	/**
	 * A solid blue 40 by 30 image, used both as the gallery JPEG and as the camera result.
	 */
	static Bitmap picture() {
		Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.BLUE);
		return bitmap;
	}

	/** The device's part: the camera or the gallery hands the picture back. */
	static Intent pictureTaken(PhotoOrderActivity screen, int button, Intent result) {
		// nextStarted is called once to drop the picker launch before the result arrives, so the
		// intent returned at the end is the one started in response to the picture.
		screen.findViewById(button).performClick();
		ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
		nextStarted(screen);
		shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, result);
		return nextStarted(screen);
	}

	@Test
	public void pictureFromGalleryAndCameraBecomesAnOrder() throws Exception {
		ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
		picture().compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
		Uri uri = Uri.parse("content://media/external/images/media/1");
		// The content resolver hands back these JPEG bytes when the screen opens the URI.
		shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(jpeg.toByteArray()));
		PhotoOrderActivity gallery = start(PhotoOrderActivity.class, intent(PhotoOrderActivity.class));
		Intent registration = pictureTaken(gallery, R.id.gallery_btn, new Intent().setData(uri));
		assertEquals(Photoorderregistration.class.getName(), registration.getComponent().getClassName());

		final Photoorderregistration form = start(Photoorderregistration.class, registration);
		CheckoutTest.fillRegistration(form, "Dev", "dev@mail.example", "5550004", "pass");
		form.findViewById(R.id.reg_btn).performClick();
		final Intent[] next = new Intent[1];
		waitUntil(() -> (next[0] = nextStarted(form)) != null);
		assertEquals(Photoorderdelivery.class.getName(), next[0].getComponent().getClassName());
		String userId = next[0].getStringExtra("deliveryid");

		PhotoOrderActivity camera = start(PhotoOrderActivity.class, intent(PhotoOrderActivity.class));
		Intent delivery = pictureTaken(camera, R.id.camera_btn, new Intent().putExtra("data", picture()));
		assertEquals(Photoorderdelivery.class.getName(), delivery.getComponent().getClassName());
		// The second picture skips registration and carries the id saved by the first.
		assertEquals(userId, delivery.getStringExtra("deliveryid"));

		Photoorderdelivery empty = start(Photoorderdelivery.class, delivery);
		assertEquals("  Please Select Or Add Delivery Address :", CheckoutTest.toastAfter(empty, R.id.continue_checkout_btn));
		empty.findViewById(R.id.add_new_txt).performClick();
		final Photoorderaddress address = start(Photoorderaddress.class, nextStarted(empty));
		final Spinner sectors = (Spinner) address.findViewById(R.id.sectorspinner);
		waitUntil(() -> sectors.getAdapter() != null && sectors.getAdapter().getCount() == 2);
		CheckoutTest.fillAddress(address, "Dev");
		address.findViewById(R.id.reg_btn).performClick();
		waitUntil(() -> (next[0] = nextStarted(address)) != null);

		// A second address form from the same intent is filled now but submitted only while the
		// server is off.
		final Photoorderaddress offline = start(Photoorderaddress.class, address.getIntent());
		final Spinner offlineSectors = (Spinner) offline.findViewById(R.id.sectorspinner);
		waitUntil(() -> offlineSectors.getAdapter() != null && offlineSectors.getAdapter().getCount() == 2);
		CheckoutTest.fillAddress(offline, "Dev");

		final Photoorderdelivery order = start(Photoorderdelivery.class, next[0]);
		final ListView addresses = (ListView) order.findViewById(R.id.delevery_lsv);
		final Spinner slots = (Spinner) order.findViewById(R.id.spinner2);
		waitUntil(() -> addresses.getAdapter() != null && addresses.getAdapter().getCount() == 1
				&& slots.getAdapter() != null && slots.getAdapter().getCount() == 2);
		row(addresses, 0).findViewById(R.id.radio_dest_address).performClick();
		((Spinner) order.findViewById(R.id.spinner)).setSelection(1);
		waitUntil(() -> slots.getAdapter().getCount() == 1);
		try {
			reachable(false);
			assertEquals("Please try again", CheckoutTest.toastAfter(offline, R.id.reg_btn));
			assertEquals(null, nextStarted(offline));
			// While offline, neither the address save nor the order starts a screen.
			assertEquals("Please try again", CheckoutTest.toastAfter(order, R.id.continue_checkout_btn));
			assertEquals(null, nextStarted(order));
		} finally {
			reachable(true);
		}
		order.findViewById(R.id.continue_checkout_btn).performClick();
		waitUntil(() -> (next[0] = nextStarted(order)) != null);
		assertEquals(ShowPlacedOrder.class.getName(), next[0].getComponent().getClassName());
		assertEquals("1001", next[0].getStringExtra("order_numbr"));
		// The chosen day reaches the server as the order's DeliveryDay.
		assertEquals("1/6/2027", server.orders.get(0).get("DeliveryDay"));

		// Setting newimg directly to a value the screen refuses makes the submit toast about the
		// size and go back to the photo screen.
		order.newimg = "bm90IGFuIGltYWdl";
		assertEquals("Image Size is Large", CheckoutTest.toastAfter(order, R.id.continue_checkout_btn));
		assertEquals(PhotoOrderActivity.class.getName(), nextStarted(order).getComponent().getClassName());
	}
}
