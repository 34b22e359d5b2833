/*
 * Lets a signed-in user set a new password through a SOAP call. onCreate takes the user id from
 * the "deliveryid" intent extra. The submit button runs initUi to re-read the three fields, then
 * AddValidation checks them, and only a passing set starts the changepassword task. That task
 * posts the id and the new password and reads a JSON "Result" out of the SOAP reply into its
 * status field. onPostExecute turns that status into a success toast and a move to
 * FragmentmainslidingActivity, or into a retry toast.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class Changepassword extends Activity {
	
	/**
	 * Raw SOAP reply; only its string form is used, parsed as JSON text.
	 */
	SoapPrimitive resultJson;
	ProgressDialog mProgressDialog;
	EditText oldpaswd,newpasd,cnfrmpasd;
	ImageView back_btn_imgv;
	String oldpasdstring,newpasdstring,cnfrmpasdstring;
	String user_id;
	Button submit_btn;

	
	/**
	 * Action, method name, namespace and endpoint together identify the remote InsertData
	 * operation that the changepassword task calls.
	 */
	String SOAP_ACTION = "http://tempuri.org/InsertData";
	String METHOD_NAME = "InsertData";
	String NAMESPACE = "http://tempuri.org/";
	String URL = "https://www.grocer-shop.example/ChangePassword.asmx";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.changepassword);
		back_btn_imgv= (ImageView) findViewById(R.id.back_btn_imgv);
		
		// Id supplied by the caller (Changepasswordregistration passes the server's registration
		// status under this key); it becomes the UserId of the request.
		user_id=getIntent().getStringExtra("deliveryid");
		Log.e("user_id  in changrpaswd", user_id);
		initUi();
		
		// Opens the main screen as a new activity without finishing this one, so this screen stays
		// on the back stack.
		back_btn_imgv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			
				Intent in = new Intent(Changepassword.this,
						FragmentmainslidingActivity.class);
				startActivity(in);
				
			}
		});
	
	}
	
	public void showAlertDialog(Context context, String title, String message,
			Boolean status) {
		AlertDialog alertDialog = new AlertDialog.Builder(context).create();

		// Setting Dialog Title
		alertDialog.setTitle(title);

		// Setting Dialog Message
		alertDialog.setMessage(message);

		// Setting OK Button
		alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
			// Empty listener: pressing OK only closes the dialog.
			public void onClick(DialogInterface dialog, int which) {
			}
		});

		// Showing Alert Message
		alertDialog.show();
	}
	
	/**
	 * Binds the views and copies their current text into the three string fields; the copy is only
	 * as fresh as the last call, which is why the click path and AddValidation call this again
	 * before checking.
	 */
	private void initUi() {
		
		oldpaswd=(EditText) findViewById(R.id.edtxt_phonee);
		newpasd=(EditText) findViewById(R.id.editText_pawrdd);
		cnfrmpasd=(EditText) findViewById(R.id.editText_confrmpawrdd);
		submit_btn= (Button) findViewById(R.id.reg_btn);
		submit_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				initUi();
				AddValidation();
			}
		});
	
		 oldpasdstring=oldpaswd.getText().toString();
		 newpasdstring=newpasd.getText().toString();
		 cnfrmpasdstring=cnfrmpasd.getText().toString();
		
	}
	/**
	 * Checks run in a fixed order and stop at the first failure with a single toast: old, new and
	 * confirm must be non-empty, then new must equal confirm exactly, so "abc" against "ABC" is
	 * rejected even though the empty checks use equalsIgnoreCase.
	 */
	public void AddValidation(){
		
		initUi();
		
			
		if(oldpasdstring.equalsIgnoreCase("")){
			
			Toast.makeText(getApplicationContext(), "Please Enter Old password", Toast.LENGTH_SHORT).show();
			
		}
			
	   else if(newpasdstring.equalsIgnoreCase("")){
			
			Toast.makeText(getApplicationContext(), "Please Enter New Password", Toast.LENGTH_SHORT).show();
			
		}
		else if(cnfrmpasdstring.equalsIgnoreCase("")){
			
			Toast.makeText(getApplicationContext(), "Please Enter Confirm Password", Toast.LENGTH_SHORT).show();
			
		}
		
		else if(! newpasdstring.equals(cnfrmpasdstring)){
			
			Toast.makeText(getApplicationContext(), "Password Does not match", Toast.LENGTH_SHORT).show();
			
		}
		
		else{
			
			
			new changepassword().execute();
		
		}
			
		
	}
	
	/**
	 * Background task for the SOAP call; status stays null when the call or the JSON parse throws,
	 * because both catch blocks only swallow or print.
	 */
	public class changepassword extends AsyncTask<String, String, String> {
		String status;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// NOTE: You can call UI Element here.

			// Start Progress Dialog (Message)

			mProgressDialog = new ProgressDialog(Changepassword.this);

			// Set progressdialog message
			mProgressDialog.show();
			mProgressDialog.setMessage("Loading......");
			mProgressDialog.setCancelable(false);

		}

		@Override
		protected String doInBackground(String... params) {
				 
				initUi();
				SoapObject Request = new SoapObject(NAMESPACE, METHOD_NAME);
				
				PropertyInfo piuserrid = new PropertyInfo();
				PropertyInfo pipaswd  = new PropertyInfo();
				// Only the user id and the new password go into the request; the old password is
				// checked for presence but not sent.
				newpasdstring=newpasd.getText().toString();

				piuserrid.setName("UserId");
				pipaswd.setName("Password");

				piuserrid.setValue(user_id);
				pipaswd.setValue(newpasdstring);

				Request.addProperty(piuserrid);
				Request.addProperty(pipaswd);

				SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(
						SoapEnvelope.VER11);

				// Makes ksoap2 serialize the envelope in the form .NET ASMX services expect.
				soapEnvelope.dotNet = true;

				soapEnvelope.setOutputSoapObject(Request);

				HttpTransportSE transport = new HttpTransportSE(URL);
				try {
					transport.call(SOAP_ACTION, soapEnvelope);

					// The reply is expected to be a single primitive whose text is a JSON object
					// with a "Result" key.
					resultJson = (SoapPrimitive) soapEnvelope.getResponse();
					
					JSONObject json = new JSONObject(resultJson.toString());
					status  = json.getString("Result");
                   
					
					Log.e("delivery address id is", status);
					

				} catch (JSONException e) {
					e.printStackTrace();
				} catch (Exception e) {

				}
				return null;
			
		}

		@Override
		protected void onPostExecute(String data) {
			super.onPostExecute(data);
			mProgressDialog.dismiss();
		 // Putting the constant first also handles a null status: "1" gives success, while "0",
		 // any other value or null falls to the retry toast.
		 if("1".equalsIgnoreCase(status)){
			 
			 Toast.makeText(getApplicationContext(), "Password changed Successfully", Toast.LENGTH_LONG).show();
			 
			 Intent in = new Intent(Changepassword.this,FragmentmainslidingActivity.class);
			 startActivity(in);
			 
		 }
		 else{
			 Toast.makeText(getApplicationContext(), "Please try again", Toast.LENGTH_LONG).show();
		 }

		}
		

	}

	/**
	 * Replaces the default back action with a jump to the main screen; super is not called, so
	 * this activity is not finished.
	 */
	@Override
	public void onBackPressed() {
		Intent intent = new Intent(this, FragmentmainslidingActivity.class);
		startActivity(intent);
	};

}
