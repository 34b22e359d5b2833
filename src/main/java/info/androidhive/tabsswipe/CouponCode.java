/*
 * Screen where the user enters a coupon code, which is checked against a SOAP web service, with
 * the result shown as a toast. Checkout selections arrive as Intent extras, are kept in fields,
 * and the back image passes them on to ContinueCheckout. The apply button checks that the input is
 * not empty and starts Ecouponcodes. Its background step parses the JSON reply into the shared
 * fields DisAmt, DisType and Message, which onPostExecute reads on the UI thread to pick a message
 * and work out the remaining amount from sum1.
 */
package info.androidhive.tabsswipe;

import android.app.Activity;
import android.app.ProgressDialog;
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

import com.dalriria.R;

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
	Button apply_point;
	/**
	 * Checkout values copied from the launching Intent; several are forwarded under different
	 * keys, e.g. selected_dat goes out as "selected_datee" and seleted_payment_mode as
	 * "payment_mode".
	 */
	String user_id,selected_slot_id,selected_deliveryaddress_Id,selected_dat,selected_slct_time,seleted_payment_mode,selecteddate_value,pointval;
     TextView points_txt;
	JSONObject jsonObject; 
	SoapPrimitive resultJson;
	JSONArray jsonArray;
	ImageView back_btn_imgv;
	String  SOAP_ACTION = "http://tempuri.org/GetDiscount";
	String  METHOD_NAME = "GetDiscount";
	String NAMESPACE= "http://tempuri.org/"; 
	String URL = "https://www.shop-service.example/GetDiscountCoupon.asmx";
	/**
	 * DisAmt, DisType and Message are written by the background task and read in onPostExecute;
	 * any of them still null means no WalletList entry was parsed.
	 */
	Integer DisAmt;
	ProgressDialog mProgressDialog;
	String totalsum;
	/**
	 * Numeric form of totalsum and the base for every discount calculation; stays 0.0 when the
	 * extra does not parse.
	 */
	double sum1;
	String DisType;
	String Message;
	String total_new_discount_amount;
	String total_percentdiscount_amount;
	/**
	 * Starts at 0 and is sent to ContinueCheckout as a string extra.
	 */
	Integer totaldiscount=0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.com_facebook_friendpickerfragment);
		points_txt=(TextView)findViewById(R.id.com_facebook_picker_checkbox_stub);
		ppoint_enter_txt=(EditText)findViewById(R.id.picker_subtitle);
		pointval=ppoint_enter_txt.getText().toString();
		back_btn_imgv=(ImageView)findViewById(R.id.reltlayout);
		apply_point=(Button)findViewById(R.id.com_facebook_search_bar_view);
		Intent intent=getIntent();
		user_id=intent.getStringExtra("user_id");
		selected_slot_id=intent.getStringExtra("selected_slot_id");
		selected_deliveryaddress_Id=intent.getStringExtra("selected_deliveryaddress_Id");
		selected_dat=intent.getStringExtra("selected_dat");
		selected_slct_time=intent.getStringExtra("selected_slct_time");
		seleted_payment_mode=intent.getStringExtra("seleted_payment_mode");
		selecteddate_value=intent.getStringExtra("selecteddate_value");
		
		totalsum=intent.getStringExtra("totalsum");
		try {
			// A non-numeric total is swallowed here, so a later 10 percent discount on "abc" works
			// out as 0.0 off 0.0.
			sum1 = Double.parseDouble(totalsum);
		} catch (NumberFormatException nfe) {
		}
		Log.e("totalsum is+++++++ ", totalsum);
		
		apply_point.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				pointval=ppoint_enter_txt.getText().toString();
				// Only an exactly empty string is rejected; a code of spaces is still sent to the
				// service.
				if(pointval.equalsIgnoreCase("")){
					Toast.makeText(getApplicationContext(), "Please Enter coupon code", Toast.LENGTH_SHORT).show();
				} else {
					
					Intent in=new Intent(CouponCode.this,ContinueCheckout.class);
					in.putExtra("user_id", user_id);
					in.putExtra("selected_slot_id", selected_slot_id);
					in.putExtra("selected_deliveryaddress_Id",selected_deliveryaddress_Id);
					in.putExtra("selected_datee", selected_dat);
					in.putExtra("selected_time_slott",selected_slct_time);
					in.putExtra("payment_mode", seleted_payment_mode);
					in.putExtra("selecteddate_value", selecteddate_value);
					in.putExtra("totaldiscount", totaldiscount.toString());
					// The task returns nothing useful; its outcome reaches the UI only through the
					// shared fields.
					new Ecouponcodes().execute();
				
					
					
				}
				
				
			}
		});
		
		// Returns to checkout with the same selections and the current totaldiscount.
		back_btn_imgv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(CouponCode.this,ContinueCheckout.class);
				i.putExtra("user_id", user_id);
				i.putExtra("selected_slot_id",selected_slot_id);
				i.putExtra("selected_deliveryaddress_Id", selected_deliveryaddress_Id);
				i.putExtra("selected_datee", selected_dat);
				i.putExtra("selected_time_slott", selected_slct_time);
				i.putExtra("payment_mode",seleted_payment_mode);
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
	  
	        // Create a progressdialog
	        mProgressDialog = new ProgressDialog(CouponCode.this);
	        mProgressDialog.show();
	        mProgressDialog.setMessage("Loading......");
	        // With cancelable set, the user can close the dialog, but the request keeps running
	        // and onPostExecute still runs.
	        mProgressDialog.setCancelable(true);
	        
 
	
	  }

		@Override
		protected String doInBackground(String... params) {
			pointval=ppoint_enter_txt.getText().toString();
		
			
			// The request carries two parameters, CustomerId from the Intent and CouponNo from the
			// text field.
			SoapObject Request = new SoapObject(NAMESPACE,METHOD_NAME);
			PropertyInfo pUserId=new PropertyInfo();
			PropertyInfo pcupn=new PropertyInfo();
			pUserId.setName("CustomerId");
			pcupn.setName("CouponNo");
			pUserId.setValue(user_id);
			pcupn.setValue(pointval);
			Request.addProperty(pUserId);
			Request.addProperty(pcupn);
			SoapSerializationEnvelope soapEnvelope=new SoapSerializationEnvelope(SoapEnvelope.VER11);
			// Makes ksoap2 encode the request in the style expected by .NET ASMX services.
			soapEnvelope.dotNet=true;
			soapEnvelope.setOutputSoapObject(Request);
			HttpTransportSE transport=new HttpTransportSE(URL);

			try{
				transport.call(SOAP_ACTION,soapEnvelope);
				// The reply is a single string holding JSON with a "WalletList" array of objects
				// that have DisAmt, DisType and Message.
				resultJson=(SoapPrimitive)soapEnvelope.getResponse();

				JSONObject jsonResponse=new JSONObject(resultJson.toString());
				jsonArray=jsonResponse.getJSONArray("WalletList");
				// Each entry overwrites the same fields, so with several entries only the last one
				// counts.
				for(int i=0;i<jsonArray.length();i++){
					jsonObject=jsonArray.getJSONObject(i);

					
					 DisAmt=jsonObject.getInt("DisAmt");
					
					 DisType=jsonObject.getString("DisType");
					
					 Message=jsonObject.getString("Message");
					
					Log.e("DisAmt ", DisAmt.toString());
				}

			}catch(JSONException e){
				e.printStackTrace();
			}
			catch(Exception e)
			{
				
			}

			// onPostExecute ignores this value.
			return null;


		}
		protected void onPostExecute(String data) {
			super.onPostExecute(data);
			mProgressDialog.dismiss();
			// No usable response (request failed or empty list)
			if(Message==null || DisType==null || DisAmt==null){
				return;
			}
			// Message is checked first, so an invalid-coupon reply wins over any DisType.
			if(Message.equalsIgnoreCase("Invalid Coupon Code")){
				Toast.makeText(getApplicationContext(), "Invalid Coupon Code", Toast.LENGTH_LONG).show();
			}
			else if(DisType.equalsIgnoreCase("")){
				Toast.makeText(getApplicationContext(), "10 Points will be added to your Wallet", Toast.LENGTH_LONG).show();
			}
			else if(DisType.equalsIgnoreCase("Percent")){
				// For example, sum1 = 500 and DisAmt = 10 give 50.0 off, so leftamount logs as
				// 450.0.
				double percentdiscount_amount = ( sum1 * Double.valueOf(DisAmt) )/100;
				total_percentdiscount_amount=String.valueOf(percentdiscount_amount);
				Log.e("percentdiscount_amount ", total_percentdiscount_amount);
				// The round trip through a string gives back the same double value.
				double aftappdiscount_amount=Double.valueOf(total_percentdiscount_amount);
				double leftamount=sum1-aftappdiscount_amount;
				String str1 = String.valueOf(leftamount);
				Log.e("leftamount ", str1);
				ppoint_enter_txt.setText("");
				Toast.makeText(getApplicationContext(), "Offer Applied Succesfully", Toast.LENGTH_LONG).show();
				
			}
			
			else {
				// Any DisType other than empty or "Percent" is treated as a flat amount, e.g. 500
				// − 40 = 460.0; the result is only logged and stored in a field.
				double aftappdiscount_amount=Double.valueOf(DisAmt);
				double leftamount=sum1-aftappdiscount_amount;
				total_new_discount_amount=String.valueOf(leftamount);
				Log.e("total_new_amount is+ ", total_new_discount_amount );
				ppoint_enter_txt.setText("");
				Toast.makeText(getApplicationContext(), " Cash Offer Applied Succesfully", Toast.LENGTH_LONG).show();
				
				

			}
			
			
			
		}
		
		
		
		

	}

}
