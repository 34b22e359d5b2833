/*
 * Lets a user apply a coupon code at checkout and returns them to the checkout screen with the
 * order details they came in with. The apply button starts a background task that sends the
 * customer id and the entered code to a SOAP service. The reply is a JSON string whose
 * "WalletList" entries fill the DisAmt, DisType and Message fields, and onPostExecute reads those
 * fields to pick a toast and compute the discounted total from the order sum. The back arrow and
 * the system back key both launch the checkout screen with the same set of extras.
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

public class CouponCode extends Activity {
	EditText ppoint_enter_txt;
	TextView points_txt;
	Button apply_point;
	ImageView back_btn_imgv;
	/**
	 * Checkout selections received from the launching intent and forwarded unchanged on every
	 * return path; the SOAP action string is declared alongside them.
	 */
	String user_id,selected_slot_id,selected_deliveryaddress_Id,selected_dat,selected_slct_time,
	seleted_payment_mode,selecteddate_value,SOAP_ACTION ="http://tempuri.org/GetDiscount";
	String totalsum,pointval;
	/**
	 * Order total parsed from the "totalsum" extra; it stays 0.0 when parsing fails, so both
	 * discount calculations then work from zero.
	 */
	double sum1;

	String METHOD_NAME = "GetDiscount";
	String NAMESPACE = "http://tempuri.org/";
	String URL = "https://www.supermarket.example/GetDiscountCoupon.asmx";   
	/**
	 * Response fields are written on the background thread and read in onPostExecute; they are
	 * never reset, so a request that yields no entries leaves the values from an earlier tap in
	 * place.
	 */
	SoapPrimitive  resultJson;
	JSONObject jsonObject;
	JSONArray jsonArray;
	ProgressDialog mProgressDialog;
	Integer DisAmt;
	String DisType,Message;
	
	/**
	 * Nothing in this class assigns it again, so every return path forwards the string "0".
	 */
	Integer totaldiscount = 0;
	/**
	 * Hold the last computed percent discount and the last flat-discount remaining total; they are
	 * stored but not shown on screen.
	 */
	String total_percentdiscount_amount;
	String total_new_discount_amount;
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
	    super.onCreate(savedInstanceState);
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	    setContentView(R.layout.couponcodes);
	    
	    // intialisation.....
	    points_txt = (TextView)findViewById(R.id.points_txt);
	   
	    ppoint_enter_txt = (EditText)findViewById(R.id.ppoint_enter_txt);
	    // Only the text present at creation; the click handler and the task read the field again.
	    pointval = ppoint_enter_txt.getText().toString();
	    back_btn_imgv = (ImageView)findViewById(R.id.back_btn_imgv);
	    apply_point = (Button)findViewById(R.id.apply_point);
	    
	    
	     Intent intent=getIntent();
		 user_id = intent.getStringExtra("user_id");
		 selected_slot_id = intent.getStringExtra("selected_slot_id");
		 selected_deliveryaddress_Id = intent.getStringExtra("selected_deliveryaddress_Id");
		 selected_dat = intent.getStringExtra("selected_dat");
		 selected_slct_time = intent.getStringExtra("selected_slct_time");
		 seleted_payment_mode = intent.getStringExtra("seleted_payment_mode");
		 selecteddate_value = intent.getStringExtra("selecteddate_value");
		 
		 totalsum = intent.getStringExtra("totalsum");
		// An empty catch keeps sum1 at its previous value of 0.0 for unparsable input.
		try{
			 sum1 =  Double.parseDouble(totalsum);
		}catch (NumberFormatException e){
		}
		 Log.e("totalsum is+++++++ ",totalsum);
		 
		 
		 
	    apply_point.setOnClickListener(new View.OnClickListener() {   
			public void onClick(View v) {
				pointval = ppoint_enter_txt.getText().toString();
                 
				// Only a completely empty string is rejected; a code of spaces still goes to the
				// server.
				if(pointval.equalsIgnoreCase("")){
					Toast.makeText(getApplicationContext(),"Please Enter coupon code",Toast.LENGTH_SHORT).show();
				}else{
					// Extra keys are renamed for the checkout screen, for example selected_dat is
					// sent as "selected_datee" and seleted_payment_mode as "payment_mode".
					Intent in= new Intent(CouponCode.this,ContinueCheckout.class);
					in.putExtra("user_id", user_id);
					in.putExtra("selected_slot_id", selected_slot_id);
					in.putExtra("selected_deliveryaddress_Id", selected_deliveryaddress_Id);
					in.putExtra("selected_datee", selected_dat);
					in.putExtra("selected_time_slott", selected_slct_time);
					in.putExtra("payment_mode", seleted_payment_mode);
					in.putExtra("selecteddate_value", selecteddate_value);
					in.putExtra("totaldiscount", totaldiscount.toString());
					
					new Ecouponcodes().execute();
				}
		
			}
		   });
	    
	    
	    
	    // Builds the same extras as onBackPressed, so either way back reaches checkout with
	    // identical data.
	    back_btn_imgv.setOnClickListener(new View.OnClickListener() { 
	    	public void onClick(View v) {
	    		Intent i=new Intent(CouponCode.this,ContinueCheckout.class);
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
	
	
	
	
	
public class Ecouponcodes extends AsyncTask<String, String, String> {
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(CouponCode.this);
			mProgressDialog.show();
			mProgressDialog.setMessage("Loading......");
			mProgressDialog.setCancelable(true);
		
			
		}
		@Override
		protected String doInBackground(String... params) {
			// Reads the code once more so the request uses the current text.
			pointval = ppoint_enter_txt.getText().toString();
		
			SoapObject Request = new SoapObject(NAMESPACE, METHOD_NAME);   //request
			
			PropertyInfo pUserId = new PropertyInfo();
			
			PropertyInfo pcupn = new PropertyInfo();
			
			// Parameter names must match what the service expects: CustomerId and CouponNo.
			pUserId.setName("CustomerId");
			pcupn.setName("CouponNo");
			
			
			pUserId.setValue(user_id);
			pcupn.setValue(pointval);
			
			Request.addProperty(pUserId);
			
			Request.addProperty(pcupn);
			
			SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			// ksoap2 setting that shapes the request for a .NET-style web service.
			soapEnvelope.dotNet = true;
			soapEnvelope.setOutputSoapObject(Request);
			
			HttpTransportSE transport = new HttpTransportSE(URL);
			
			try {
				
				transport.call(SOAP_ACTION, soapEnvelope);
				// The response is a single primitive whose text is parsed as a JSON object.
				resultJson = (SoapPrimitive) soapEnvelope.getResponse();
	 
				JSONObject jsonResponse = new JSONObject(resultJson.toString());
				
				jsonArray=jsonResponse.getJSONArray("WalletList");
				
		    	// Each iteration overwrites the shared fields, so only the last list entry counts;
		    	// an empty list leaves them untouched.
		    	for(int i=0;i< jsonArray.length();i++){
						
					jsonObject = jsonArray.getJSONObject(i);
					DisAmt = jsonObject.getInt("DisAmt");
					DisType = jsonObject.getString("DisType");
					Message = jsonObject.getString("Message");
					Log.e("DisAmt ",DisAmt.toString());
		
				}
			
			} catch (JSONException e1) {
				e1.printStackTrace();
			} catch (Exception e1) {	
			} 
 		
			// The result travels through the fields, not the return value.
			return null;
	 }
		
	   
		@Override
		protected void onPostExecute(String s) {
			super.onPostExecute(s);
			mProgressDialog.dismiss();
				// No usable response (request failed or empty list)
				if(Message==null || DisType==null || DisAmt==null){
					return;
				}
				// Checks run in order: the invalid-code message first, then an empty DisType
				// meaning wallet points, then "Percent", and any other type as a flat amount.
				if(Message.equalsIgnoreCase("Invalid Coupon Code")){
					Toast.makeText(getApplicationContext(),"Invalid Coupon Code", Toast.LENGTH_LONG).show();
				}else if(DisType.equalsIgnoreCase("")){
					Toast.makeText(getApplicationContext(),"10 Points will be added to your Wallet", Toast.LENGTH_LONG).show();
				}else if(DisType.equalsIgnoreCase("Percent")){
		             // Example: sum1 500.0 and DisAmt 10 give 500.0 * 10 / 100 = 50.0 discount,
		             // leaving 450.0.
		             String percentdiscount_amount = String.valueOf(sum1 * Double.valueOf(DisAmt) / 100);
		             total_percentdiscount_amount = percentdiscount_amount;
					Log.e("percentdiscount_amount ",total_percentdiscount_amount );
					
					String total_amount = String.valueOf(sum1 - Double.valueOf(total_percentdiscount_amount));
					Log.e("leftamount ", total_amount);
					
					// Clearing the field lets the user enter another code.
					ppoint_enter_txt.setText("");
					Toast.makeText(getApplicationContext(),"Offer Applied Succesfully", Toast.LENGTH_LONG).show();
				}else{
					 // Flat discount: sum1 500.0 with DisAmt 30 leaves 470.0.
					 String total_amount = String.valueOf(sum1 - Double.valueOf(DisAmt));
						Log.e("total_new_amount is+ ", total_amount);
						
						total_new_discount_amount=total_amount;
						
						ppoint_enter_txt.setText("");
						
						Toast.makeText(getApplicationContext(), " Cash Offer Applied Succesfully", Toast.LENGTH_LONG).show();
				}
		
		}

	}




/**
 * Shows a titled message dialog whose OK listener does nothing, so pressing OK just closes the
 * dialog.
 */
public void showAlertDialog(Context context,String title,String message,Boolean status) {
	
    AlertDialog alertDialog = new AlertDialog.Builder(context).create();
 
         alertDialog.setTitle(title);
 
         alertDialog.setMessage(message);
 
         alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                }
            });

         alertDialog.show();
}
/**
 * Replaces the default back behaviour with a fresh checkout intent instead of calling super.
 */
@Override
public void onBackPressed() {
	Intent i=new Intent(CouponCode.this,ContinueCheckout.class);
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
