/*
 * Lets the user enter a coupon code and checks it against the GetDiscount SOAP service. The apply
 * button rejects an empty field and otherwise starts Ecouponcodes, which sends the user id and
 * code, parses the JSON reply and stores DisAmt, DisType and Message in fields of the fragment.
 * onPostExecute then picks a branch from those fields, shows a toast, clears the field and passes
 * the code to the host activity through onSomeEventListener. There are five outcomes: no usable
 * reply, an invalid code, an empty discount type, a percent discount, and any other type, which is
 * treated as a fixed amount.
 */
package info.androidhive.tabsswipe;

import android.app.Activity;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class fragment2 extends Fragment {
	/**
	 * Set in onAttach, and every result branch calls it, so the host activity must implement
	 * onSomeEventListener.
	 */
	onSomeEventListener someEventListener;
	TextView points_txt;
	Button apply_point;
	ImageView back_btn_imgv;
	EditText ppoint_enter_txt;
	String userid, pointval, user_id, Message, DisType;
	SoapPrimitive resultJson, cartdata;
	JSONArray jsonArray = null;
	JSONObject jsonObject = null;
	String SOAP_ACTION = "http://tempuri.org/GetDiscount";
	String METHOD_NAME = "GetDiscount";
	String NAMESPACE = "http://tempuri.org/";
	ProgressDialog mProgressDialog;
	ProgressDialog mProgressDialog1;
	String URL = "https://www.shop-backend.example/GetDiscountCoupon.asmx";
	/**
	 * DisAmt stays null until a reply entry is parsed, and onPostExecute treats null as a failed
	 * request.
	 */
	Integer DisAmt, totaldiscount = 0;
	String totalsum, total_percentdiscount_amount, total_new_discount_amount,
			selecteddate_value, selected_deliveryaddress_Id, seleted_payment_mode,
			selected_slot_id, selected_dat, selected_slct_time;
	/**
	 * The base amount that percent and cash discounts are computed from; it starts at 0.0.
	 */
	double sum1;
	Double totalsum14 = 0.0;

@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		try {
			someEventListener = (onSomeEventListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement onSomeEventListener");
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.com_facebook_friendpickerfragment,
				container, false);

		userid = getArguments().getString("user_id");
		Log.e("userid fragment 2", userid);

		points_txt = (TextView) rootView
				.findViewById(R.id.com_facebook_picker_checkbox_stub);
		ppoint_enter_txt = (EditText) rootView.findViewById(R.id.picker_subtitle);
		pointval = ppoint_enter_txt.getText().toString();
		back_btn_imgv = (ImageView) rootView.findViewById(R.id.reltlayout);
		apply_point = (Button) rootView
				.findViewById(R.id.com_facebook_search_bar_view);

		apply_point.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				pointval = ppoint_enter_txt.getText().toString();
				// Only an empty field is rejected here; whether the code is valid is decided by
				// the server.
				if (pointval.equalsIgnoreCase("")) {
					Toast.makeText(getActivity(), "Please Enter coupon code",
							Toast.LENGTH_SHORT).show();
				} else {
					// Each click creates a new task, because an AsyncTask instance can be executed
					// only once.
					new Ecouponcodes().execute();
				}
			}
		});

		return rootView;
	}

	
	public class Ecouponcodes extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// This runs on the main thread before doInBackground starts, so only a parsed reply
			// entry can make Message non-null again.
			Message = null;
			// Create a progressdialog
			mProgressDialog = new ProgressDialog(getActivity());
			mProgressDialog.show();
			mProgressDialog.setMessage("Loading......");
			mProgressDialog.setCancelable(true);
		}

		@Override
		protected String doInBackground(String... params) {

			// Create request to server and fetch message
			pointval = ppoint_enter_txt.getText().toString();
			SoapObject Request = new SoapObject(NAMESPACE, METHOD_NAME);
			PropertyInfo pUserId = new PropertyInfo();
			PropertyInfo pcupn = new PropertyInfo();

			// The request carries two properties, CustomerId and CouponNo, added in this order.
			pUserId.setName("CustomerId");
			pcupn.setName("CouponNo");

			pUserId.setValue(userid);
			pcupn.setValue(pointval);

			Request.addProperty(pUserId);
			Request.addProperty(pcupn);

			SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			soapEnvelope.dotNet = true;
			soapEnvelope.setOutputSoapObject(Request);
			HttpTransportSE ht = new HttpTransportSE(URL);
			try {
				ht.call(SOAP_ACTION, soapEnvelope);
				resultJson = (SoapPrimitive) soapEnvelope.getResponse();
				JSONObject jsonResponse = new JSONObject(resultJson.toString());
				// The reply's array is also named WalletList. Each entry must have an integer
				// DisAmt and string DisType and Message, or getInt and getString throw and the
				// loop stops. Only the last entry's values remain after the loop.
				jsonArray = jsonResponse.getJSONArray("WalletList");

				for (int i = 0; i < jsonArray.length(); i++) {
					jsonObject = jsonArray.getJSONObject(i);

					DisAmt = jsonObject.getInt("DisAmt");
					DisType = jsonObject.getString("DisType");
					Message = jsonObject.getString("Message");
					
					Log.e("DisAmt ", DisAmt.toString());

				}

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
			// each run starts with no Message, so a failed call or an empty list ends here
			if (Message == null || DisType == null || DisAmt == null) {
				Toast.makeText(getActivity(), "Please try again", Toast.LENGTH_LONG).show();
				return;
			}
			// Message is tested before DisType, so an invalid code takes this branch whatever its
			// type, and the code is still passed to the listener.
			if (Message.equalsIgnoreCase("Invalid Coupon Code")) {
				Toast.makeText(getActivity(), "Invalid Coupon Code",
						Toast.LENGTH_LONG).show();
				ppoint_enter_txt.setText("");
				someEventListener.someEvent(pointval);

			} else if (DisType.equalsIgnoreCase("")) {

				// An empty DisType gets a fixed message about wallet points, and no amount is
				// computed.
				Toast.makeText(getActivity(),
						"10 Points will be added to your Wallet", Toast.LENGTH_LONG)
						.show();
				ppoint_enter_txt.setText("");
				someEventListener.someEvent(pointval);

			} else if (DisType.equalsIgnoreCase("Percent")) {
				// DisAmt is a percentage of sum1. For example, sum1 200.0 and DisAmt 10 give 200.0
				// * 10 / 100 = 20.0, leaving 180.0. Both results are only logged and stored; the
				// listener receives just the code.
				total_percentdiscount_amount = String.valueOf((sum1) * Double.valueOf(DisAmt) / 100);
				Log.e("percentdiscount_amount ", total_percentdiscount_amount);
				String leftamount = String.valueOf(sum1 - Double.valueOf(total_percentdiscount_amount));
				Log.e("leftamount ", leftamount);

				ppoint_enter_txt.setText("");
				someEventListener.someEvent(pointval);
				Toast.makeText(getActivity(), "Offer Applied Succesfully",
						Toast.LENGTH_LONG).show();
			} else {
				// Any other non-empty DisType is taken as a flat amount, so sum1 200.0 and DisAmt
				// 30 give 170.0.
				total_new_discount_amount = String.valueOf(sum1 - Double.valueOf(DisAmt));
				Log.e("total_new_amount is+ ", total_new_discount_amount);
				ppoint_enter_txt.setText("");
				someEventListener.someEvent(pointval);
				Toast.makeText(getActivity(), " Cash Offer Applied Succesfully",
						Toast.LENGTH_LONG).show();

			}
		}
	}
	
	 /**
	  * Implemented by the host activity, which receives the entered coupon code after every server
	  * reply.
	  */
	 public interface onSomeEventListener {
	        public void someEvent(String s);
	    }

}
