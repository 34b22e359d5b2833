/*
 * Follows the splash-to-home path without asserting anything. It waits for the activity the splash
 * starts and reads its class back with Class.forName for the heading. It then opens that screen,
 * waits for the category adapter, and prints the category, recently viewed and drawer adapters in
 * turn.
 */
package com.dalriria;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;

import info.androidhive.tabsswipe.SplashActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command (README): runs the shop server, launches the manifest's launcher under
 * Robolectric, lets the splash pass, and prints what the home screen shows.
 */
public class Launch extends ShopTestBase {

	@Test
	public void start() throws Exception {
		start(SplashActivity.class, intent(SplashActivity.class));
		final Intent[] home = new Intent[1];
		waitUntil(() -> (home[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
		// Class.forName on the component's name makes the heading show the class the splash
		// actually started.
		Class<?> screen = Class.forName(home[0].getComponent().getClassName());
		FragmentmainslidingActivity activity = start(FragmentmainslidingActivity.class, home[0]);
		final ListView categories = (ListView) activity.findViewById(R.id.category_lsv);
		waitUntil(() -> categories.getAdapter() != null);
		System.out.println("Home screen (" + screen.getSimpleName() + ")");
		print("Categories", categories.getAdapter());
		print("Recently viewed", ((ListView) activity.findViewById(R.id.recent_lsv)).getAdapter());
		print("Drawer", ((ListView) activity.findViewById(R.id.drawer_lsv)).getAdapter());
	}

	/**
	 * Prints the heading, then each item's toString indented by two spaces; an empty adapter
	 * prints only the heading.
	 */
	static void print(String heading, ListAdapter adapter) {
		System.out.println(heading + ":");
		for (int i = 0; i < adapter.getCount(); i++) {
			System.out.println("  " + adapter.getItem(i));
		}
	}
}
