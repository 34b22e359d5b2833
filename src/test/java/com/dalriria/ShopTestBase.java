package com.dalriria;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.concurrent.Callable;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import shopserver.ShopServer;

/** Runs the shop server for the test class and points the SOAP calls at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopTestBase {
	/**
	 * One server per test class, shared by its tests; the endpoint reaches the app through a
	 * JVM-wide system property.
	 */
	static ShopServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		server = new ShopServer();
		System.setProperty("ksoap2.endpoint", server.endpoint());
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	/** Points the SOAP calls at a closed port, as when the shop cannot be reached, or back at the server. */
	static void reachable(boolean up) {
		// The loopback port 1 normally has no listener, so calls fail at once and the screens show
		// their failure path.
		System.setProperty("ksoap2.endpoint", up ? server.endpoint() : "http://127.0.0.1:1");
	}

	/** Runs the main looper until the condition holds, as the background tasks finish. */
	static void waitUntil(Callable<Boolean> condition) throws Exception {
		// Gives up after 15 seconds. The 20 ms sleep lets background threads progress between runs
		// of the posted main-thread work.
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			Thread.sleep(20);
		}
	}

	static <T extends Activity> T start(Class<T> screen, Intent intent) throws Exception {
		// setup() runs create, start and resume; the idle then runs what those posted.
		T activity = Robolectric.buildActivity(screen, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	static Intent intent(Class<?> screen) {
		return new Intent(RuntimeEnvironment.getApplication(), screen);
	}

	static Intent nextStarted(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	/** Lays out a list so that its rows exist, and returns row i. */
	static View row(ListView list, int i) {
		// A ListView creates children only when laid out. 480 by 4000 px is large enough for every
		// row these tests use. getChildAt takes a child index, so the first visible position is
		// subtracted from the adapter position.
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 4000);
		return list.getChildAt(i - list.getFirstVisiblePosition());
	}

	/**
	 * Depth-first text of every TextView, each followed by a space; a row with "Tomato" and "250g"
	 * gives "Tomato 250g ".
	 */
	static String texts(View view) {
		if (view instanceof android.widget.TextView) {
			return ((android.widget.TextView) view).getText() + " ";
		}
		StringBuilder all = new StringBuilder();
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				all.append(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return all.toString();
	}
}
