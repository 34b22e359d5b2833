/*
 * Lets a shopper redeem wallet points during checkout. On creation it reads the checkout
 * selections from the launching intent and starts a background SOAP request for the user's wallet
 * list. The task parses the JSON reply and fills the Points, PointRate, totall and totaldiscount
 * fields, which the UI thread reads later. The apply button checks the typed value against totall
 * and then forwards the selections plus totaldiscount to ContinueCheckout. The back image and the
 * system back key forward the same extras without any check.
 */
package com.dalriria;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class DalririaPoints extends Activity {

	/**
	 * Checkout selections are passed through unchanged to ContinueCheckout. Points, PointRate and
	 * totall are written by the background task and stay null until a wallet entry has been
	 * parsed.
	 */
	String selected_slot_id,Points,PointRate,user_id,selected_deliveryaddress_Id,selecteddate_value,seleted_payment_mode,selected_dat,selected_slct_time,totall;
	TextView points_txt;
	ImageView back_btn_imgv;
	Button apply_point;
	ProgressDialog mProgressDialog;
	JSONArray jsonArray;
	JSONObject jsonObject;
	/**
	 * SOAP_ACTION is NAMESPACE followed by METHOD_NAME; all four values feed the request built in
	 * doInBackground.
	 */
	String SOAP_ACTION = "http://tempuri.org/GetWalletList";
	String METHOD_NAME = "GetWalletList";
	String NAMESPACE = "http://tempuri.org/";
	String URL = "https://www.shop.example/GetWalletPoints.asmx";
	SoapPrimitive resultJson;
	EditText ppoint_enter_txt;
	String pointval;
	/**
	 * Sum over all wallet entries of Points times PointRate. It starts at zero, so the navigation
	 * handlers send "0" if the task has not finished or found nothing.
	 */
	Integer totaldiscount=0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.peshawaripoints);
		
		points_txt = (TextView)findViewById(R.id.points_txt);
		
		ppoint_enter_txt = (EditText)findViewById(R.id.ppoint_enter_txt);
		// The field is empty at creation; onClick reads it again on each press.
		pointval = ppoint_enter_txt.getText().toString();
		back_btn_imgv = (ImageView)findViewById(R.id.back_btn_imgv);
		apply_point = (Button)findViewById(R.id.apply_point);
		
		Intent intent = getIntent();
		user_id = intent.getStringExtra("user_id");
		selected_slot_id = intent.getStringExtra("selected_slot_id");
		selected_deliveryaddress_Id = intent.getStringExtra("selected_deliveryaddress_Id");
		selected_dat = intent.getStringExtra("selected_dat");
		selected_slct_time = intent.getStringExtra("selected_slct_time");
		seleted_payment_mode = intent.getStringExtra("seleted_payment_mode");
		selecteddate_value = intent.getStringExtra("selecteddate_value");
		
		// Runs asynchronously, so the buttons can be pressed before totall and totaldiscount are
		// filled.
		new peshawaripoints().execute();
		
		apply_point.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				pointval = ppoint_enter_txt.getText().toString();
				
				if (pointval.equalsIgnoreCase("")) {
					Toast.makeText(getApplicationContext(), "Please Enter Point", Toast.LENGTH_SHORT).show();
					}
				else if(totall == null || Integer.valueOf(pointval)>Integer.valueOf(totall)){
					Toast.makeText(getApplicationContext(), "Please Enter Accurate Point", Toast.LENGTH_SHORT).show();
				}else{
					Intent in = new Intent(DalririaPoints.this,ContinueCheckout.class);
					in.putExtra("user_id", user_id);
					in.putExtra("selected_slot_id", selected_slot_id);
					in.putExtra("selected_deliveryaddress_Id", selected_deliveryaddress_Id);
					// Keys differ from the field names: selected_dat goes out as "selected_datee",
					// selected_slct_time as "selected_time_slott" and seleted_payment_mode as
					// "payment_mode".
					in.putExtra("selected_datee", selected_dat);
					in.putExtra("selected_time_slott", selected_slct_time);
					in.putExtra("payment_mode", seleted_payment_mode);
					in.putExtra("selecteddate_value", selecteddate_value);
					// The forwarded discount is the wallet total summed by the task, not the
					// number typed in.
					in.putExtra("totaldiscount", totaldiscount.toString());
					Toast.makeText(getApplicationContext(), " You Have got Dalriria points Succesfully", Toast.LENGTH_LONG).show();
					// Clears the entry so this screen shows an empty field when it is shown again.
					ppoint_enter_txt.setText("");
					startActivity(in);
					
				}
				
				
			}
		});
		
		
		
		back_btn_imgv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Sends the same extras as the apply path, but with no validation or toast.
				Intent i = new Intent(DalririaPoints.this,ContinueCheckout.class);
				i.putExtra("user_id", user_id);
				i.putExtra("selected_slot_id", selected_slot_id);
				i.putExtra("selected_deliveryaddress_Id", selected_deliveryaddress_Id);
				i.putExtra("selected_datee", selected_dat);
				i.putExtra("selected_time_slott", selected_slct_time);
				i.putExtra("payment_mode", seleted_payment_mode);
				i.putExtra("selecteddate_value", selecteddate_value);
				i.putExtra("totaldiscount", totaldiscount.toString());
				startActivity(i);
			}
		});
	}
	
	public void showAlertDialog(Context context, String title, String message,
			Boolean status) {
		// The OK listener has an empty body, so pressing it only closes the dialog.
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

		// Showing Alert Message
		alertDialog.show();

	}

	 
	/**
	 * The result type goes unused: doInBackground returns null and reports through the activity
	 * fields.
	 */
	public class peshawaripoints extends AsyncTask<String, String, String> {

		/**
		 * Before starting background thread Show Progress Dialog
		 */

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(DalririaPoints.this);
			// Cancelable, so back can close the dialog while the request keeps running.
			mProgressDialog.show();
			mProgressDialog.setMessage("Applying Dalriria Points......");
			mProgressDialog.setCancelable(true);
		}

		/**
		 * Fetches the user's wallet points and sums up the discount
		 * */
		@Override
		protected String doInBackground(String... params) {

			SoapObject Request = new SoapObject(NAMESPACE, METHOD_NAME);
			PropertyInfo pUserId = new PropertyInfo();
			pUserId.setName("UserId");
			// user_id is null if the launching intent lacked that extra.
			pUserId.setValue(user_id);
			Request.addProperty(pUserId);
			SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			// Makes ksoap2 encode the request in the form an ASP.NET .asmx service expects.
			soapEnvelope.dotNet = true;
			soapEnvelope.setOutputSoapObject(Request);
			HttpTransportSE transport = new HttpTransportSE(URL);
			try {
				transport.call(SOAP_ACTION, soapEnvelope);

				// The service returns its JSON as one string primitive, parsed into an object
				// holding the "WalletList" array.
				resultJson = (SoapPrimitive) soapEnvelope.getResponse();

				JSONObject jsonResponse = new JSONObject(
						resultJson.toString());
				jsonArray = jsonResponse.getJSONArray("WalletList");
				for (int i = 0; i < jsonArray.length(); i++) {
					jsonObject = jsonArray.getJSONObject(i);
					Points= jsonObject.getString("Points");
					PointRate= jsonObject.getString("PointRate");
					// Both values arrive as strings; "50" and "2" give totall "100".
					totall= String.valueOf(Integer.valueOf(Points)*Integer.valueOf(PointRate));
					totaldiscount=totaldiscount+Integer.valueOf(totall);
					Log.e("Points ", Points);
					Log.e("PointRate ", PointRate);
					Log.e("totaldiscount ", totaldiscount.toString());
					
					
					

				}

			} catch (JSONException e) {
				e.printStackTrace();
			} catch (Exception e) {
				

			}
			return null;
		}

		/**
		 * After completing background task Dismiss the progress dialog
		 * **/
		@Override
		protected void onPostExecute(String data) {
			super.onPostExecute(data);
			mProgressDialog.dismiss();
			// no points received (network or parse failure)
			if (Points == null) {
				Toast.makeText(getApplicationContext(), "Please try again", Toast.LENGTH_LONG).show();
				return;
			}
			// Shows only the last entry's Points and PointRate.
			points_txt.setText("You Have "+Points +" Dalriria Points. 1Point = Rs"+PointRate);
			Intent i = new Intent(DalririaPoints.this,DalririaPoints.class);

		
		}
	}
	
	
	@Override
    public void onBackPressed ()
    {
       
        // Starts ContinueCheckout with the stored extras instead of calling super, so this
        // activity is not finished.
        Intent i = new Intent(DalririaPoints.this,ContinueCheckout.class);
        i.putExtra("user_id", user_id);
		i.putExtra("selected_slot_id", selected_slot_id);
		i.putExtra("selected_deliveryaddress_Id", selected_deliveryaddress_Id);
		i.putExtra("selected_datee", selected_dat);
		i.putExtra("selected_time_slott", selected_slct_time);
		i.putExtra("payment_mode", seleted_payment_mode);
		i.putExtra("selecteddate_value", selecteddate_value);
		i.putExtra("totaldiscount", totaldiscount.toString());
        startActivity(i);
      
    }

}
