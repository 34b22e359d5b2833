/*
 * Runs a login screen that sends the typed phone number and password to a SOAP login service and
 * routes the user by the returned status. The button starts checkloginjson, which shows a blocking
 * progress dialog and calls the service off the main thread. It parses the JSON reply's "Status"
 * into the task's status field, then branches on it back on the main thread. On success, the
 * status is handed to DeliveryAddress as an extra and this screen closes. loginValidation checks
 * only the cached field values and opens ContinueCheckout without any server call.
 */
package info.androidhive.tabsswipe;

import com.dalriria.ContinueCheckout;
import com.dalriria.DeliveryAddress;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.database.DBController;
import com.dalriria.R;

import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class Loginpayment extends Activity {
	EditText phone,password;
	Button login_btn;
	ProgressDialog mProgressDialog;
	/**
	 * Cached copies of the two input fields; doInBackground refreshes them on each login attempt,
	 * and loginValidation reads whatever was stored last.
	 */
	String phonee,paswrd;
	
	String  SOAP_ACTION =  "http://tempuri.org/Login";
	String  METHOD_NAME = "Login";
	String  NAMESPACE = 	"http://tempuri.org/";
  String URL = "https://www.storefront.example/LoginUser.asmx";
  
		EditText name,city,sector;
		String namee,cityy,sectorr;

		DBController openHelper_ob;
		ContentValues values;
		SQLiteDatabase database_ob;
		String phn_no;
	SoapPrimitive resultJson;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.deliveryaddress);
		
		
		
		   phone = (EditText)findViewById(R.id.phone_1);
		   password=(EditText)findViewById(R.id.del_id);
	       login_btn = (Button)findViewById(R.id.icon2);
	
	       
	        // Read when the screen is created, before the user can type; the request does not rely
	        // on these values because doInBackground reads the fields again at send time.
	        phonee = phone.getText().toString();
			paswrd = password.getText().toString();
			
	       
	       phone.setText(phn_no);
	       

		

		login_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A new task is built on every tap because an AsyncTask instance can execute only
				// once.
				new checkloginjson().execute();
			}
		});
	}
	
	// Sends the login request; the returned "Status" is a delivery id, or -1/-2 for a wrong phone number/password.
	public class checkloginjson extends AsyncTask<String, String, String> {
		
		/**
		 * Stays null unless both the SOAP call and the JSON parse succeed; onPostExecute treats
		 * null as a failure and asks the user to retry.
		 */
		String  status;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(Loginpayment.this);
			mProgressDialog.show();
			mProgressDialog.setMessage("Loading......");
			// Not cancelable, so the dialog stays up until onPostExecute dismisses it.
			mProgressDialog.setCancelable(false);

		}
	
		@Override
		protected String doInBackground(String... params) {
			SoapObject Request = new SoapObject(NAMESPACE, METHOD_NAME);
			PropertyInfo piphn = new PropertyInfo();
			PropertyInfo pipaswd = new PropertyInfo();

		    // Re-read here so the request carries what the user typed, not the empty values
		    // captured in onCreate.
		    phonee = phone.getText().toString();
			paswrd = password.getText().toString();
		    
		    piphn.setName("MobileNo");
		    pipaswd.setName("Password");
		   
		    piphn.setValue(phonee);
		    pipaswd.setValue(paswrd);
		   
		    Request.addProperty(piphn);
		    Request.addProperty(pipaswd);

			SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(
					110);
			// Makes ksoap2 encode the request in the style a .NET ASMX service expects.
			soapEnvelope.dotNet = true;
			soapEnvelope.setOutputSoapObject(Request);
			HttpTransportSE transport = new HttpTransportSE(URL);
			try {
				transport.call(SOAP_ACTION, soapEnvelope);
				// The reply is a single primitive whose text is itself JSON, such as
				// {"Status":"-2"}, which is parsed on the next lines.
				resultJson = (SoapPrimitive) soapEnvelope.getResponse();

					JSONObject jsonResponse = new JSONObject(resultJson.toString());
					status = jsonResponse.getString("Status");
					
					Log.e("delivery address id is" , status);
				
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (Exception e) {
		
			}

			// The result travels through the status field, not through the return value.
			return null;
		}

		@Override
		protected void onPostExecute(String data) {
			super.onPostExecute(data);
			mProgressDialog.dismiss();
			
			// no status received (network or parse failure)
			if (status == null) {
				Toast.makeText(getApplicationContext(), "Please try again", Toast.LENGTH_LONG).show();
				return;
			}
			if(status.equalsIgnoreCase("-1")){
				Toast.makeText(getApplicationContext(), "Phone Number is Incorrect", Toast.LENGTH_LONG).show();
	
			}
			
			
			else if(status.equalsIgnoreCase("-2")){
				Toast.makeText(getApplicationContext(), "Password is Incorrect", Toast.LENGTH_LONG).show();
	
			}
			
			
			else {
				 // Any status other than -1 or -2, such as "57", is treated as a delivery id;
				 // finish() takes the login screen off the back stack.
				 Intent in = new Intent(Loginpayment.this, DeliveryAddress.class);
				    in.putExtra("deliveryid", status);
				    startActivity(in);
				    finish();
			}
			
		}

	}
	/**
	 * Checks the password before the phone number, shows a toast for the first empty value only,
	 * and opens ContinueCheckout only when both are non-empty.
	 */
	public void loginValidation() {
		if (paswrd.equalsIgnoreCase("")) {
			Toast.makeText(getApplicationContext(),
					"Please Enter Password", Toast.LENGTH_SHORT).show();
		} else if (phonee.equalsIgnoreCase("")) { 
			Toast.makeText(getApplicationContext(),
					"Please Enter Phone No.", Toast.LENGTH_SHORT).show();
		} 
		else {
			Intent in = new Intent(Loginpayment.this, ContinueCheckout.class);
			startActivity(in);
			
			finish();
		}
	}

}
