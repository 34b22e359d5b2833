package com.dalriria;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Shares the shop on Facebook through the system's share sheet, then closes.
 */
public class facebookactivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("text/plain");
		share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
		share.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_text));
		// The user picks any app that takes plain text. This activity finishes at once, without
		// waiting for the share.
		startActivity(Intent.createChooser(share, "Share on Facebook"));
		finish();
	}
}
