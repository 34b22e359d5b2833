/*
 * Shows the user's wallet points during checkout, lets them apply points, then returns to
 * ContinueCheckout. On creation the activity copies the checkout selections from the launching
 * intent and starts peshawaripoints. That task calls the GetWalletList SOAP service off the UI
 * thread and fills the shared fields Points, PointRate, totall and totaldiscount. The apply button
 * reads those fields later, so its check depends on the task having finished; until then totall is
 * null and every entry is refused. Both the apply and back buttons forward the same checkout
 * extras plus totaldiscount.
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

public class DalririaPoints extends Activity {

	TextView points_txt;
	ImageView back_btn_imgv;
	Button apply_point;
	ProgressDialog mProgressDialog;
	JSONArray jsonArray;
	JSONObject jsonObject;
	SoapPrimitive resultJson;
	/**
	 * totall holds, as a string, Points × PointRate for the most recently parsed wallet entry, and
	 * stays null until the task parses one.
	 */
	String pointval,totall;
    EditText ppoint_enter_txt;
    String user_id, selected_slot_id, selected_deliveryaddress_Id,selected_dat, selected_slct_time, seleted_payment_mode, selecteddate_value;
    String SOAP_ACTION = "http://tempuri.org/GetWalletList";
	String METHOD_NAME = "GetWalletList";
	String NAMESPACE = "http://tempuri.org/";
	String URL = "https://www.shop-backend.example/GetWalletPoints.asmx";
	String Points,PointRate;
	/**
	 * Running sum of Points × PointRate over every wallet entry, starting at 0. For example,
	 * entries 50×2 and 10×3 give 130. Both buttons send it to ContinueCheckout as a string.
	 */
	Integer totaldiscount = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.kichen_product_listview);

		points_txt = (TextView) findViewById(R.id.com_facebook_picker_checkbox_stub);
		ppoint_enter_txt = (EditText) findViewById(R.id.picker_subtitle);
		// The value read here is overwritten by the click handler before any check uses it.
		pointval = ppoint_enter_txt.getText().toString();
		back_btn_imgv = (ImageView) findViewById(R.id.reltlayout);
		apply_point = (Button) findViewById(R.id.com_facebook_search_bar_view);
		Intent intent = getIntent();
		user_id = intent.getStringExtra("user_id");
		selected_slot_id = intent.getStringExtra("selected_slot_id");
		selected_deliveryaddress_Id = intent.getStringExtra("selected_deliveryaddress_Id");
		selected_dat = intent.getStringExtra("selected_dat");
		selected_slct_time = intent.getStringExtra("selected_slct_time");
		seleted_payment_mode = intent.getStringExtra("seleted_payment_mode");
		selecteddate_value = intent.getStringExtra("selecteddate_value");

		// The task is started before the listeners are attached and runs asynchronously, so the
		// buttons can be pressed before totall and totaldiscount are set.
		new peshawaripoints().execute();
		apply_point.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) 
			{
				pointval = ppoint_enter_txt.getText().toString();
				
				if(pointval.equalsIgnoreCase(""))
				{
					Toast.makeText(getApplicationContext(), "Please Enter Point",Toast.LENGTH_SHORT).show();
				}
				else if (totall == null || Integer.valueOf(pointval)>Integer.valueOf(totall)) 
				{
					Toast.makeText(getApplicationContext(), "Please Enter Accurate Point",Toast.LENGTH_SHORT).show();
				}
				else 
				{
					// Several extras are renamed on the way out: selected_dat becomes
					// selected_datee, selected_slct_time becomes selected_time_slott and
					// seleted_payment_mode becomes payment_mode. The entered point count is not
					// put in the intent; only totaldiscount is.
					Intent in = new Intent(DalririaPoints.this,ContinueCheckout.class);
					in.putExtra("user_id", user_id);
					in.putExtra("selected_slot_id", selected_slot_id);
					in.putExtra("selected_deliveryaddress_Id", selected_deliveryaddress_Id);
					in.putExtra("selected_datee", selected_dat);
					in.putExtra("selected_time_slott", selected_slct_time);
					in.putExtra("payment_mode", seleted_payment_mode);
					in.putExtra("selecteddate_value", selecteddate_value);
					in.putExtra("totaldiscount", totaldiscount.toString());
					

					Toast.makeText(getApplicationContext()," You Have got Dalriria points Succesfully",Toast.LENGTH_LONG).show();
					ppoint_enter_txt.setText("");
					startActivity(in);

				}

			}
		});
		// Returns to ContinueCheckout with the same extras as the apply path, including the full
		// totaldiscount, without any point check.
		back_btn_imgv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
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

	public class peshawaripoints extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The dialog is created here on the UI thread and dismissed in onPostExecute.
			mProgressDialog = new ProgressDialog(DalririaPoints.this);
			mProgressDialog.show();
			mProgressDialog.setMessage("Applying Dalriria Points......");
			mProgressDialog.setCancelable(true);
		}

		@Override
		protected String doInBackground(String... params) {

			SoapObject rquest = new SoapObject(NAMESPACE, METHOD_NAME);
			SoapSerializationEnvelope soapEnvelope;
			PropertyInfo pUserId = new PropertyInfo();

			pUserId.setName("UserId");
			pUserId.setValue(user_id);
			rquest.addProperty(pUserId);
			soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			// dotNet mode makes ksoap2 serialize the request in the form ASP.NET .asmx services
			// expect.
			soapEnvelope.dotNet = true;
			soapEnvelope.setOutputSoapObject(rquest);
			HttpTransportSE transport = new HttpTransportSE(URL);
			JSONObject jsonResponse = null;

			try {
				transport.call(SOAP_ACTION, soapEnvelope);
				// The service returns one string primitive holding JSON with a WalletList array;
				// each element's Points and PointRate are strings holding integers.
				resultJson = (SoapPrimitive) soapEnvelope.getResponse();
				jsonResponse = new JSONObject(resultJson.toString());
				jsonArray = jsonResponse.getJSONArray("WalletList");
				for (int i = 0; i < jsonArray.length(); i++) 
				{
					jsonObject = jsonArray.getJSONObject(i);
					Points = jsonObject.getString("Points");
					PointRate = jsonObject.getString("PointRate");
					// Example: Points "50" and PointRate "2" give totall "100" and add 100 to
					// totaldiscount. Each later entry overwrites Points, PointRate and totall.
					totall = String.valueOf(Integer.valueOf(Points)*Integer.valueOf(PointRate));

					totaldiscount=totaldiscount+Integer.valueOf(totall);
					Log.e("Points ", Points);
					Log.e("PointRate ", PointRate);
					Log.e("totaldiscount ", totaldiscount.toString());
					

				}

			} catch (JSONException e1) {
				e1.printStackTrace();
			} catch (Exception exception) {
			}

			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			mProgressDialog.dismiss();
			// no points received (network or parse failure)
			if (Points == null) {
				Toast.makeText(getApplicationContext(), "Please try again", Toast.LENGTH_LONG).show();
				return;
			}
			// Shows the Points and PointRate of the last parsed entry.
			points_txt.setText("You Have "+Points+" Dalriria Points. 1Point = Rs"+PointRate);
			Intent in = new Intent(DalririaPoints.this,DalririaPoints.class);
		}
	}
}
