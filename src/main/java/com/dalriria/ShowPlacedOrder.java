/*
 * Confirmation screen for a placed order. It reads the order details passed in the starting intent
 * and shows the order number. The back arrow and the system back key both open
 * FragmentmainslidingActivity. The other extras are kept in fields but not displayed.
 */
package com.dalriria;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class ShowPlacedOrder extends Activity{
	
	String Order_numbr,user_id,selected_slot_id,selected_deliveryaddress_Id,selected_dat;
	String selected_slct_time,seleted_payment_mode;
	
	TextView orderno_txtv;
	ImageView back_btn_imgv;

	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.showplaceorder);
		
		
		orderno_txtv = (TextView)findViewById(R.id.orderno_txtv);
		
		back_btn_imgv = (ImageView)findViewById(R.id.back_btn_imgv);
			
		Intent intent = getIntent();
		
		// getStringExtra returns null for a missing key, and then the text set below ends in the
		// word null.
		Order_numbr = intent.getStringExtra("order_numbr");
		user_id  = intent.getStringExtra("user_id");
		selected_slot_id  = intent.getStringExtra("selected_slot_id");
		selected_deliveryaddress_Id  = intent.getStringExtra("selected_deliveryaddress_Id");
		selected_dat  = intent.getStringExtra("selected_datee");
		selected_slct_time  = intent.getStringExtra("selected_time_slott");
		seleted_payment_mode  = intent.getStringExtra("payment_mode");
		
		
		orderno_txtv.setText("Your Order Number Is :"+ Order_numbr);
		
		
		back_btn_imgv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Starts the main activity without finishing this one, so this screen stays on the
				// back stack beneath it.
				Intent in = new Intent(ShowPlacedOrder.this, FragmentmainslidingActivity.class);
				startActivity(in);
				
			}
		});
		
	}
	
	//Show Alert Dilogue
		public void showAlertDialog(Context context, String title, String message,
				Boolean status) {
			AlertDialog alertDialog = new AlertDialog.Builder(context).create();

			// Setting Dialog Title
			alertDialog.setTitle(title);

			// Setting Dialog Message
			alertDialog.setMessage(message);

			// Setting OK Button
			alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
				}
			});

			alertDialog.show();
			
			// Showing Alert Message
		}
	 

		
		/**
		 * Replaces the default back behaviour: super is not called, so this activity is not
		 * finished and the main activity opens on top of it.
		 */
		@Override
		public void onBackPressed() {
			
			Intent in = new Intent(ShowPlacedOrder.this, FragmentmainslidingActivity.class);
			startActivity(in);
			
		return;
			
		}
		
		
		
	
}
