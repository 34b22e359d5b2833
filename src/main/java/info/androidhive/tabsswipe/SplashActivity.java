/*
 * Shows a splash layout with no title bar, waits on a background thread, then opens
 * FragmentmainslidingActivity and finishes itself so that Back does not return to the splash.
 */
package info.androidhive.tabsswipe;

import com.dalriria.FragmentmainslidingActivity;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;

import com.dalriria.R;

public class SplashActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView; requesting a window feature after the content is set
		// throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_splash);
		// Show the splash for five seconds, then open the main screen
		Thread background = new Thread() {
			@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
			@Override
			public void run() {
				try {
					sleep(5 * 1000);
					Intent i = new Intent(SplashActivity.this,
					FragmentmainslidingActivity.class);
					
					startActivity(i);
					// Finishing after starting the next screen removes the splash from the back
					// stack.
					finish();

				} catch (Exception e) {
				}
			}
		};
		background.start();
	}	
}
