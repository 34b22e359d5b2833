/*
 * Checks the launch path. The splash screen is started, and the next activity it starts is taken
 * from the application's shadow; it must be the home screen, whose category list comes from the
 * server. Clicking the second category opens MainActivity with cat_Id 2, so position 1 carries id
 * 2.
 */
package com.dalriria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import info.androidhive.tabsswipe.SplashActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class HomeTest extends ShopTestBase {

	@Test
	public void launcherOpensHomeWithTheServersCategories() throws Exception {
		start(SplashActivity.class, intent(SplashActivity.class));
		final Intent[] home = new Intent[1];
		// The home intent is taken from the application's shadow and kept in a one-element array
		// so the lambda can set it.
		waitUntil(() -> (home[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
		assertEquals(FragmentmainslidingActivity.class.getName(), home[0].getComponent().getClassName());

		final FragmentmainslidingActivity activity = start(FragmentmainslidingActivity.class, home[0]);
		final ListView categories = (ListView) activity.findViewById(R.id.category_lsv);
		waitUntil(() -> categories.getAdapter() != null);
		assertEquals(2, categories.getAdapter().getCount());
		assertEquals("Dairy", categories.getAdapter().getItem(1));

		categories.performItemClick(row(categories, 1), 1, 1);
		Intent next = nextStarted(activity);
		assertNotNull(next);
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("2", next.getStringExtra("cat_Id"));
	}
}
