/*
 * Shows the FAQ text in the privacy-policy layout; both the back image and the Back key start a
 * new home screen instead of finishing this one.
 */
package com.dalriria;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The FAQ page, built like PrivacyPolicy.
 */
public class FrequencyAsked extends Activity {
	ImageView back_btn_imgv;
	TextView txt_policy;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The privacy-policy layout is reused, and its txt_policy view is given the FAQ string.
		setContentView(R.layout.privacypolicy);
		back_btn_imgv = (ImageView) findViewById(R.id.back_btn_imgv);
		txt_policy = (TextView) findViewById(R.id.txt_policy);
		txt_policy.setText(R.string.faq);
		back_btn_imgv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent in = new Intent(FrequencyAsked.this, FragmentmainslidingActivity.class);
				startActivity(in);
			}
		});
	}

	@Override
	public void onBackPressed() {
		// super is not called, so this screen is not finished; the home screen is started on top
		// of it.
		Intent in = new Intent(FrequencyAsked.this, FragmentmainslidingActivity.class);
		startActivity(in);
	}

}
