/*
 * Runs the checkout screen. It reads the order details from the launching intent, totals the cart
 * stored in the local database, and loads delivery settings from a SOAP service to show the
 * delivery charge and the net amount. Pressing the checkout button sends the order through a
 * second SOAP call. On success it clears the local cart table and opens ShowPlacedOrder with the
 * returned order number. Two fragments in the top bar report a points string and a coupon string
 * through the listener callbacks, and both are sent with the order. The settings fields must be
 * loaded before an order is placed, because jsonforcartitems parses them with Double.valueOf.
 */
package info.androidhive.tabsswipe;

import com.dalriria.FragmentmainslidingActivity;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.database.DBController;
import com.models.cartproducts;
import com.dalriria.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import android.content.Context;
import android.content.ContentValues;

/**
 * The two interfaces let fragment1 and fragment2 pass their text back to this activity through
 * someEvent1 and someEvent.
 */
public class ContinueCheckout extends Activity implements  fragment2.onSomeEventListener,fragment1.onSomeEventListener1 {
	
	/**
	 * Name of the private preferences file opened in onCreate.
	 */
	public static final String PREFS_NAME = "Dalriria_login_check";
    TextView totalamount_txtview;
	TextView ecoupon_txt;
	/**
	 * Starts at 0.0 and is increased once per deliverycharges run. After the single run started in
	 * onCreate it equals totalsum plus DeliveryCharge.
	 */
	Double total_charge_amount_new=0.0;
	String selected_slct_time;
	String Points;
	String PointRate;
	String totall;
	
	/**
	 * Running sum of Points*PointRate over the wallet entries. It is never reset, so each run of
	 * peshawaripoints adds to the previous total.
	 */
	Integer totaldiscount_point=0;
	
	/**
	 * The three settings values are kept as the service's strings and parsed with Double.valueOf
	 * each time they are compared.
	 */
	String DeliveryCharge;
	String MinimumCheckOutAmt;
	String FreeDeliveryAmt;
	Double MinimumCheckOutAmt1;
	ImageView back_btn_imgv;
	ProgressDialog mProgressDialog1;
	ProgressDialog mProgressDialog;
	TextView delivery_charge_txt;
	
	TextView points_txt;
	/**
	 * Set only by the fragment callbacks. If no fragment reported a value, null is sent with the
	 * order.
	 */
	String couponss;
	String pointss;

	TextView net_amount_txt;
	TextView points_set_txt;
	
    ListView checkout_lsv;
	ArrayList<cartproducts> cartproducts;

	SQLiteDatabase database_ob;
	DBController openHelper_ob;
	 SoapPrimitive resultJson,cartdata;
	 
	 String totalcost;
	 String mul;
	 String arrQty1;
	 String arrprice;
	 Button checkout_btn;
	 /* SOAP Function Name */
			String SOAP_ACTION = "http://tempuri.org/InsertData";
			String METHOD_NAME = "InsertData";
	       /* SOAP Name Space */ 
			String NAMESPACE ="http://tempuri.org/";
			String URL = "https://www.shop.example/InsertMobileData.asmx";
			
			 /* SOAP Function Name */
			String SOAP_ACTION1 = "http://tempuri.org/GetDeliverySettings";
			/**
			 * Endpoint used by deliverycharges to fetch the checkout settings.
			 */
			String METHOD_NAME1 = "GetDeliverySettings";
	       /* SOAP Name Space */ 
			String NAMESPACE1 ="http://tempuri.org/";
			String URL1 = "http://www.shop.example/GetSettings.asmx";
			
			 /* SOAP Function Name */
			String SOAP_ACTION_points = "http://tempuri.org/GetWalletList";
			/**
			 * Endpoint used by peshawaripoints to fetch the user's wallet entries.
			 */
			String METHOD_NAME_points = "GetWalletList";
	       /* SOAP Name Space */ 
			String NAMESPACE_points ="http://tempuri.org/";
			String URL_points = "https://www.shop.example/GetWalletPoints.asmx";
	        JSONArray jsonArray_points;
	        JSONObject jsonObject_points;
	        SoapPrimitive resultJson_points;
	        
			 /**
			  * Comma-joined lists, each entry followed by a comma. For example, products 4 and 9
			  * with quantities 2 and 1 give "4,9," and "2,1,".
			  */
			 String arrProductId="",arrQty="";
			 String user_id;
			String selected_slot_id;

		SharedPreferences.Editor editor;

			String selected_deliveryaddress_Id;

			String selected_dat;

			String seleted_payment_mode;
			JSONObject jsonObject_charges;

			public SharedPreferences preferences;

			String Emi_numbr;

			private ProductsInCart.ProductincartAdapter Productincart_Adapter;

			String totaldiscount;

			String total_charge_amount;

			String selecteddate_value;

			String total_amount="";
			/**
			 * Cart total as quantity times price. It is computed in onCreate and recomputed in
			 * jsonforcartitems.
			 */
			Double totalsum= 0.0;
			Integer totalsum1= 0;
		
			
			@Override
			protected void onCreate(Bundle savedInstanceState) {

				super.onCreate(savedInstanceState);
				//set no title for the activity
				requestWindowFeature(Window.FEATURE_NO_TITLE);
				setContentView(R.layout.checkoutadapter);
				// Every extra must be present. selected_dat is dereferenced on the replace line,
				// so a missing "selected_datee" throws there.
				Intent intent=getIntent();
				user_id=intent.getStringExtra("user_id");
				selected_slot_id=intent.getStringExtra("selected_slot_id");
				selected_deliveryaddress_Id=intent.getStringExtra("selected_deliveryaddress_Id");
				selected_dat=intent.getStringExtra("selected_datee");
				selected_slct_time=intent.getStringExtra("selected_time_slott");
				seleted_payment_mode=intent.getStringExtra("payment_mode");
				selected_dat = selected_dat.replace(" ", "");
				
		
				preferences = getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
							
				totaldiscount=intent.getStringExtra("totaldiscount");
				
				// This value, not selected_dat, is the one sent as DeliveryDate.
				selecteddate_value=intent.getStringExtra("selecteddate_value");

				Log.e("user_id  is <<<<<",user_id);
				Log.e("selected_dat  is>> <<<", selected_dat);
				Log.e("seleted_payment_mode is", seleted_payment_mode);
				checkout_btn=(Button)findViewById(R.id.com_facebook_picker_done_button);
				openHelper_ob =new DBController(getApplicationContext());
				database_ob = openHelper_ob.getReadableDatabase();
				back_btn_imgv=(ImageView)findViewById(R.id.reltlayout);
				totalamount_txtview=(TextView)findViewById(R.id.com_facebook_picker_activity_circle);
				net_amount_txt=(TextView)findViewById(R.id.com_facebook_picker_image);
				delivery_charge_txt=(TextView)findViewById(R.id.com_facebook_picker_row_activity_circle);
				
				points_txt=(TextView)findViewById(R.id.com_facebook_picker_checkbox_stub);
				ecoupon_txt=(TextView)findViewById(R.id.com_facebook_picker_list_section_header);
				points_set_txt=(TextView)findViewById(R.id.popup_window);
				checkout_lsv=(ListView)findViewById(R.id.textViewcnfrm_paswd);
				
				 
				// onPostExecute of this task runs on the main thread, which only happens after
				// onCreate returns. By then the totalsum loop below has already filled the total
				// it compares.
				new deliverycharges().execute();
				
		
		     	cartproducts = new ArrayList<cartproducts>();
				
				//get cart products
				totalsum = 0.0;
				
					// The cart is read once here and shared with the list adapter below.
					DBController controller = new DBController(ContinueCheckout.this);
					ArrayList<cartproducts> CartProducts = controller.GetCart(); 
					
					final checkoutorderAdapter adapter = new checkoutorderAdapter(ContinueCheckout.this, this, CartProducts);
					for(int i=0;i<CartProducts.size();i++)
    				{
						 // Each row adds quantity*price. For example, quantities 3 and 2 at prices
						 // 40.5 and 10 give 121.5 + 20 = 141.5.
						 arrQty1=String.valueOf(CartProducts.get(i).getquantity());
						 arrprice=String.valueOf(CartProducts.get(i).getprice());
						mul=String.valueOf(Double.valueOf(arrQty1) * Double.valueOf(arrprice));
						totalsum=totalsum+ Double.valueOf(mul);
					}
					
					totalamount_txtview.setText(String.valueOf(totalsum));
     				checkout_lsv.setAdapter(adapter);

     				back_btn_imgv.setOnClickListener(new View.OnClickListener() {

     					@Override
     					public void onClick(View v) {


     						// Opens the main screen without calling finish, so this activity stays
     						// on the back stack.
     						Intent i = new Intent(ContinueCheckout.this,FragmentmainslidingActivity.class);
     						startActivity(i);

     					}
     				});
     				
     				
     				checkout_btn.setOnClickListener(new View.OnClickListener() {

     					@Override
     					public void onClick(View v) {
     						  // A new task instance is created on each tap, and its field
     						  // initializer re-reads the cart at that moment.
     						  new jsonforcartitems().execute();

     					}
     				});

     				// The first fragment1 gets both the user id and the slot id. The one the
     				// points text opens later gets only the user id.
     				Fragment fr;
     				fr = new fragment1();
     				Bundle bundle = new Bundle();
     				bundle.putString("user_id", user_id);
     				bundle.putString("selected_slot_id", selected_slot_id);
     				fr.setArguments(bundle);
     				FragmentManager fm = getFragmentManager();
     				FragmentTransaction fragmentTransaction = fm.beginTransaction();
     				fragmentTransaction.replace(R.id.com_facebook_picker_top_bar, fr);
     				fragmentTransaction.commit();

     				points_txt.setOnClickListener(new View.OnClickListener() {

     					@Override
     					public void onClick(View v) {
     						// Replaces whatever fragment is in the top bar with a fresh fragment1,
     						// so any state in the previous one is lost.
     						Fragment fr;
     						fr = new fragment1();

     						Bundle bundle = new Bundle();
     						bundle.putString("user_id", user_id);
     						fr.setArguments(bundle);

     						FragmentManager fm = getFragmentManager();
     						FragmentTransaction fragmentTransaction = fm.beginTransaction();
     						fragmentTransaction.replace(R.id.com_facebook_picker_top_bar, fr);
     						fragmentTransaction.commit();


     					}
     				});

// ecoupon_txt
     				ecoupon_txt.setOnClickListener(new View.OnClickListener() {

     					@Override
     					public void onClick(View v) {
     						// Shows fragment2 in the same container. It reports back through
     						// someEvent.
     						Fragment fr;
     						fr = new fragment2();
     						Bundle bundle = new Bundle();
     						bundle.putString("user_id", user_id);
     						fr.setArguments(bundle);

     						FragmentManager fm = getFragmentManager();
     						FragmentTransaction fragmentTransaction = fm.beginTransaction();
     						fragmentTransaction.replace(R.id.com_facebook_picker_top_bar, fr);
     						fragmentTransaction.commit();

     					}
     				});
     				
			}
 
	// Fragment callbacks
			
			
	@Override
	public void someEvent(String s) {
		// The last value reported wins, and it is sent unchanged as the Coupon property.
		couponss=s;
		Log.e("couponss are ",couponss);
		Log.e("Txt from Fragment 2<<<", s);
		
		}
			
	
			
	@Override
	public void someEvent1(String s1) {
		// The last value reported wins, and it is sent unchanged as the Point property.
		pointss=s1;
		Log.e("pointss are ",pointss);
		Log.e("Txt from Fragment 1<<<", s1);
		}
	
	/**
	 * Fetches the user's wallet entries and adds Points*PointRate for each one to
	 * totaldiscount_point. The result is delivered only through fields, never through the return
	 * value.
	 */
	public class peshawaripoints extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(ContinueCheckout.this);
			mProgressDialog.show();
			mProgressDialog.setMessage("Applying Reward Points......");
			mProgressDialog.setCancelable(true);

		}

		protected String doInBackground(String... params) {

			SoapObject Request = null;
			// The request carries a single UserId property.
			Request = new SoapObject(NAMESPACE_points,METHOD_NAME_points);

			PropertyInfo pUserId = new PropertyInfo();

			pUserId.setName("UserId");
			pUserId.setValue(user_id);


			Request.addProperty(pUserId);



			SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			// Makes ksoap2 encode the envelope in the form .NET ASMX services expect.
			soapEnvelope.dotNet = true;

			soapEnvelope.setOutputSoapObject(Request);
			// Set output SOAP object

			HttpTransportSE transport = new HttpTransportSE(URL_points);
			try {

				transport.call(SOAP_ACTION_points, soapEnvelope);

				try {
					// The service returns its data as a JSON string wrapped in a SoapPrimitive,
					// with the entries under "WalletList".
					resultJson_points = (SoapPrimitive) soapEnvelope.getResponse();
					
					JSONObject jsonResponse = new JSONObject(
							resultJson_points.toString());
					jsonArray_points = jsonResponse.getJSONArray("WalletList");
					
					for (int k = 0; k < jsonArray_points.length(); k++) {
						jsonObject_points = jsonArray_points.getJSONObject(k);
						
						Points = jsonObject_points.getString("Points");
						PointRate = jsonObject_points.getString("PointRate");
						// Both values must parse as integers. A non-integer value throws, the
						// generic catch swallows it, and the loop stops with the sum so far. For
						// example, entries (10, 2) and (5, 3) add 20 + 15 = 35.
						totall=String.valueOf(Integer.valueOf(Points) * Integer.valueOf(PointRate));
						totaldiscount_point=totaldiscount_point+Integer.valueOf(totall);


						Log.e("Points ",Points);
						Log.e("PointRate ",PointRate);
						Log.e("totaldiscount_point ",totaldiscount_point.toString());

					}
					
				} catch (JSONException e) {
					e.printStackTrace();
				}
				catch (Exception e) {}

			} catch (Exception e) {}
			
			return null;

		}

		protected void onPostExecute(String data) {
			
			 super.onPostExecute(data);
			
			// Dismisses the dialog whether or not the call succeeded.
			mProgressDialog.dismiss();
					
		}
	}


/*------------------------------ Method for place Checkout  ----------------- */

	public class jsonforcartitems extends AsyncTask<Void, Void, JSONObject> {

		ArrayList<cartproducts> cartproducts;
		/**
		 * Initialised when the task object is built, which happens on the UI thread at the button
		 * tap.
		 */
		ArrayList<cartproducts> CartProducts = new DBController(
				ContinueCheckout.this).GetCart();
		/**
		 * Stays null unless the service call and its parsing succeed. onPostExecute uses this to
		 * detect failure.
		 */
		String order_numbr;
		JSONArray jsonArray2;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			
				// The dialog cannot be cancelled, which blocks further taps while the order is
				// sent.
				mProgressDialog1 = new ProgressDialog(ContinueCheckout.this);
				mProgressDialog1.show();
				mProgressDialog1.setMessage("Placing The Order......");
				mProgressDialog1.setCancelable(false);

		
		
		}

		@Override
		protected JSONObject doInBackground(Void... param) {
			
		
			JSONArray finalJarray = new JSONArray();
			String[] ss = new String[] { "one", "two", "three", "four", "five" };
		    // Reset before the loop so that repeated taps recompute rather than add to the old
		    // values.
		    totalsum = 0.0;
		    arrProductId = "";
		    arrQty = "";
			for (int i = 0; i < CartProducts.size(); i++) {
				
				 arrProductId=arrProductId + String.valueOf(CartProducts.get(i).getproductid())+",";
				 arrQty=arrQty + String.valueOf(CartProducts.get(i).getquantity())+",";
				 arrQty1=String.valueOf(CartProducts.get(i).getquantity());
				 arrprice=String.valueOf(CartProducts.get(i).getprice());
				 mul=String.valueOf(Double.valueOf(arrQty1) * Double.valueOf(arrprice));
			     totalsum=totalsum+ Double.valueOf(mul);


				 Log.e("totalcost",mul);
				 Log.e("totalsum", String.valueOf(totalsum));
				 
			}
			Log.e("arrProductId", arrProductId);
			Log.e("arrQty", arrQty);
			// below the minimum no order is sent; onPostExecute tells the user
			if (totalsum < Double.valueOf(MinimumCheckOutAmt)) return null;

			// #Region Place Order
					
			SoapObject Request = null;
			// Nine properties are sent in the order they are added below.
			Request = new SoapObject(NAMESPACE, METHOD_NAME);

			PropertyInfo pid = new PropertyInfo();
			PropertyInfo puid = new PropertyInfo();
			PropertyInfo pqty = new PropertyInfo();
			PropertyInfo DeliveryAddressId = new PropertyInfo();
			PropertyInfo DeliveryDate = new PropertyInfo();
			PropertyInfo DeliverySlotId = new PropertyInfo();
			PropertyInfo PaymentMode = new PropertyInfo();
			PropertyInfo ppointpeshwari = new PropertyInfo();
			PropertyInfo pcouponpeshawari = new PropertyInfo();
			
			puid.setName("UserId");
			pid.setName("ArrVariatonIds");
			pqty.setName("ArrQtys");
			DeliveryAddressId.setName("DeliveryAddressId");
			DeliveryDate.setName("DeliveryDate");
			DeliverySlotId.setName("DeliverySlotId");
			PaymentMode.setName("PaymentMode");
			ppointpeshwari.setName("Point");
			pcouponpeshawari.setName("Coupon");
			

			puid.setValue(user_id);
			// The comma-joined product ids go out under the ArrVariatonIds name.
			pid.setValue(arrProductId);
			pqty.setValue(arrQty);
			DeliveryAddressId.setValue(selected_deliveryaddress_Id);
			DeliveryDate.setValue(selecteddate_value);
			DeliverySlotId.setValue(selected_slot_id);
			PaymentMode.setValue(seleted_payment_mode);
			// Either of these may be null when the matching fragment never called back.
			ppointpeshwari.setValue(pointss);
			pcouponpeshawari.setValue(couponss);

			Request.addProperty(puid);
			Request.addProperty(pid);
			Request.addProperty(pqty);
			Request.addProperty(DeliveryAddressId);
			Request.addProperty(DeliveryDate);
			Request.addProperty(DeliverySlotId);
			Request.addProperty(PaymentMode);
			Request.addProperty(ppointpeshwari);
			Request.addProperty(pcouponpeshawari);
			
			SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			soapEnvelope.dotNet = true;

			soapEnvelope.setOutputSoapObject(Request);
			// Set output SOAP object
			
			HttpTransportSE transport = new HttpTransportSE(URL);
			try {
				
				// Any failure from here on, whether network, cast or JSON, is caught below and
				// leaves order_numbr null.
				transport.call(SOAP_ACTION, soapEnvelope);
				//  Get the output SOAP object 
				 cartdata = (SoapPrimitive)soapEnvelope.getResponse();
				
				
				final JSONObject jsonResponse = new JSONObject(cartdata.toString());
				// The order number comes from the "Result" key of the JSON string the service
				// returns.
				order_numbr = jsonResponse.getString("Result");
				
				
				final StringBuffer response = new StringBuffer("");
				JSONObject cartObject = new JSONObject();
				// The whole cart list's toString is logged as one "Data" entry. This has no effect
				// on the order.
				cartObject.put("Data", CartProducts.toString());
				finalJarray.put(cartObject);
				// Logcat truncates long messages, so the dump is logged in 4000-character pieces.
				// For example, 9000 characters are logged as rescounter0, rescounter4000 and
				// rescounter8000, with the last piece holding 1000 characters.
				if (finalJarray.toString().length() > 4000) {
					for (int i = 0; i < finalJarray.toString().length(); i = i + 4000) {
						if (i + 4000 < finalJarray.toString().length())
							Log.e("rescounter" + i,
									finalJarray.toString().substring(i, i+4000));
						
						else
							Log.e("rescounter" + i,finalJarray.toString().substring(i,
											finalJarray.toString().length()));
					}
				} else
					Log.e("resinfo", finalJarray.toString());
			
				 } 
			catch (Exception e) {
				e.printStackTrace();
					}
					
		
			// Always returns null. onPostExecute decides from totalsum and order_numbr instead.
			return null;
		}
		@Override
		protected void onPostExecute(JSONObject data) {
			
			 super.onPostExecute(data);
			 mProgressDialog1.dismiss();

			 
			 // Same test as the early return in doInBackground, so in this case no order was sent.
			 if(totalsum<Double.valueOf(MinimumCheckOutAmt)) 
				
			 {
			 
				 Toast.makeText(getApplicationContext(), "Minimum Amount Should Be 250",
							  Toast.LENGTH_LONG).show();

			 }
			 else if (order_numbr == null) {
				 Toast.makeText(getApplicationContext(), "Please try again", Toast.LENGTH_LONG).show();
			 }
			 else {
				 // Both branches do the same thing. A total exactly equal to the minimum, or at or
				 // above the free-delivery amount, takes the else branch.
				 if(totalsum>Double.valueOf(MinimumCheckOutAmt) && totalsum<Double.valueOf(FreeDeliveryAmt)) 
					{
					 
					 
							Intent in = new Intent(ContinueCheckout.this,
									 ShowPlacedOrder.class);
								
								in.putExtra("order_numbr", order_numbr);
								
								// The local cart is cleared only after the server has returned an
								// order number.
								database_ob.execSQL("delete from productscount");
								startActivity(in);
								
								// Ending this activity means Back from the order screen does not
								// return to a checkout that has already been placed.
								finish(); // end last activity
					}
					 else
					 {
						 
							Intent in = new Intent(ContinueCheckout.this,
									 ShowPlacedOrder.class);
								
								in.putExtra("order_numbr", order_numbr);
								
								database_ob.execSQL("delete from productscount");
								startActivity(in);
								
								finish(); // end last activity
								
						
					}
				
			} 
		
		}
	}
	
	
	/**
	 * Loads the minimum checkout amount, the free-delivery amount and the delivery charge, then
	 * shows the delivery charge and the net amount for totalsum.
	 */
	public class deliverycharges extends AsyncTask<String, String, String> {
		String status;

		JSONArray jsonArray;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			
				// Because this dialog cannot be cancelled, the checkout button cannot be tapped
				// until the settings have arrived.
				mProgressDialog = new ProgressDialog(ContinueCheckout.this);
				mProgressDialog.show();
				mProgressDialog.setMessage("Loading......");
				mProgressDialog.setCancelable(false);

		
		
		}

		protected String doInBackground(String... params) {

			SoapObject Request = null;
			// The settings request sends no parameters.
			Request = new SoapObject(NAMESPACE1,METHOD_NAME1);

			SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			soapEnvelope.dotNet = true;

			soapEnvelope.setOutputSoapObject(Request);
			// Set output SOAP object

			HttpTransportSE transport = new HttpTransportSE(URL1);
			try {

				transport.call(SOAP_ACTION1, soapEnvelope);

				 resultJson = (SoapPrimitive) soapEnvelope.getResponse();
				
				JSONObject jsonResponse = new JSONObject(resultJson.toString());
				jsonArray = jsonResponse.getJSONArray("Settings");
					
				// Each entry overwrites the three fields, so the last entry in "Settings" is the
				// one used.
				for (int i = 0; i < jsonArray.length(); i++) {
						 jsonObject_charges = jsonArray.getJSONObject(i);
						
						 DeliveryCharge = jsonObject_charges.getString("DeliveryCharge");
						 MinimumCheckOutAmt = jsonObject_charges.getString("MinimumCheckOutAmt");
						 FreeDeliveryAmt = jsonObject_charges.getString("FreeDeliveryAmt");
						
				        }

			} catch (JSONException e) {
				e.printStackTrace();
			}
			
				catch (Exception e) {}
			
			return null;

		}

		protected void onPostExecute(String data) {
			
			 super.onPostExecute(data);
			
			mProgressDialog.dismiss();
				// no settings received (network or parse failure): no total can be worked out
				if (MinimumCheckOutAmt == null) {
					Toast.makeText(getApplicationContext(), "Please try again", Toast.LENGTH_LONG).show();
					finish();
					return;
				}
				// Below the minimum, only a toast is shown. The net amount and delivery charge
				// views stay unset.
				if(totalsum<Double.valueOf(MinimumCheckOutAmt)) 
				
				{
					  Toast.makeText(getApplicationContext(), "Minimum Amount Should Be 250",
							  Toast.LENGTH_LONG).show();
			
			}
				
				else {
					// The charge applies only strictly between the two thresholds. For example,
					// with a minimum of 200, a free-delivery amount of 500 and a charge of 30, a
					// total of 320 shows 350. A total of 500 or more shows a charge of 0.0 and the
					// plain total.
					if(totalsum>Double.valueOf(MinimumCheckOutAmt) && totalsum<Double.valueOf(FreeDeliveryAmt))
					{			
					 
					//add the charges here
					total_charge_amount=String.valueOf(totalsum + Double.valueOf(DeliveryCharge));
					
					 // Adds to the field's starting value of 0.0, so the displayed net equals
					 // total_charge_amount on the first run.
					 total_charge_amount_new = total_charge_amount_new + ( Double.valueOf(total_charge_amount));


					net_amount_txt.setText(String.valueOf(total_charge_amount_new));
					delivery_charge_txt.setText(DeliveryCharge);
				}
				 else
				 {
					 // Also reached when the total equals the minimum exactly, which shows no
					 // delivery charge.
					 delivery_charge_txt.setText("0.0");
					 net_amount_txt.setText(String.valueOf(totalsum));
				}
			}
			
		}
	}
	


	/**
	 * The cart rows of the checkout screen, with plus and minus.
	 */
	static class checkoutorderAdapter extends CartRowsAdapter<checkoutorderAdapter.ViewHolder> {
		/**
		 * Adds nothing to the base holder. It exists to give this adapter its own holder type.
		 */
		static class ViewHolder extends CartRowsAdapter.Holder {
		}

		/**
		 * The owning activity, whose openHelper_ob the plus listener replaces.
		 */
		final ContinueCheckout checkout;

		checkoutorderAdapter(ContinueCheckout checkout, Context context, ArrayList<cartproducts> items) {
			super(context, items);
			this.checkout = checkout;
		}

		@Override
		ViewHolder newHolder() {
			return new ViewHolder();
		}

		@Override
		void attach(ViewHolder holder, int position) {
			// Each call installs new listeners bound to this position and holder. Because
			// setOnClickListener replaces the previous listener, a reused row view reacts for its
			// newest position.
			holder.plus_imgv.setOnClickListener(new PlusClickListener(this, position, holder));
			holder.minus_imgv.setOnClickListener(new MinusClickListener(this, holder, position));
		}

		// Plus button of a checkout row: raises the row's counter and collects the row's values.
		static class PlusClickListener implements View.OnClickListener {

			final checkoutorderAdapter adapter;

			final int position;

			final checkoutorderAdapter.ViewHolder holder;

			PlusClickListener(final checkoutorderAdapter adapter, final int position, final checkoutorderAdapter.ViewHolder holder) {
				super();
				this.adapter = adapter;
				this.position = position;
				this.holder = holder;
			}

			@Override
			public void onClick(View v) {
				// The row's values are read from the holder's views, not from the cart item
				// fetched here.
				final cartproducts rowItem = (cartproducts) this.adapter.getItem(this.position);
				final String localQuant = String.valueOf(rowItem.getquantity());
				// Replaces the activity's helper with a new DBController built on the adapter's
				// context.
				this.adapter.checkout.openHelper_ob = new DBController(this.adapter.context);
				final String productname = this.holder.txtTitle.getText().toString();
				final String productid = this.holder.productid.getText().toString();
				final String unit = this.holder.unit.getText().toString();
				final String cartimage = this.holder.imgName.getText().toString();
				final String price_cart = this.holder.pricee.getText().toString();

				Log.e("productid is <<<<<", productid);
				Log.e("unit is <<<<<", unit);

				// There is no upper bound, and the counter view is not updated on this path.
				this.adapter.counts[this.position] = this.adapter.counts[this.position] + 1;

				final ContentValues values = new ContentValues();
				values.put("productid", productid);
				values.put("productname", productname);
				values.put("unit", unit);
				values.put("productimage", cartimage);
				values.put("product_price_cart", price_cart);
				values.put("quantity", Integer.valueOf(this.adapter.counts[this.position]));

			}
		}

		// Minus button of a checkout row: lowers the row's counter and shows it; at zero it stays at zero.
		static class MinusClickListener implements View.OnClickListener {
			final checkoutorderAdapter adapter;

			final checkoutorderAdapter.ViewHolder holder;

			final int position;

			MinusClickListener(final checkoutorderAdapter adapter,
					final checkoutorderAdapter.ViewHolder holder, final int position) {
				super();
				this.adapter = adapter;
				this.holder = holder;
				this.position = position;
			}

			@Override
			public void onClick(final View v) {

				 final String productname1=this.holder.txtTitle.getText().toString();
				 final String productid1=this.holder.productid.getText().toString();
				 final String unit1=this.holder.unit.getText().toString();
				 final String price_cart=this.holder.pricee.getText().toString();

				// The counter is decremented before the check. From 0 it drops to -1, is reset to
				// 0 in the else branch, and the shown text is left unchanged. From 3 it becomes 2
				// and is shown.
				this.adapter.counts[this.position] = this.adapter.counts[this.position] - 1;

				// Only zero or positive counts are displayed, and only then are the row values
				// collected.
				if (this.adapter.counts[this.position] >= 0) {

					 this.holder.counter_txtvieww.setText(String.valueOf(this.adapter.counts[this.position]));

						final ContentValues values=new ContentValues();

						values.put("productid", productid1);
						values.put("productname", productname1);
						values.put("unit", unit1);	
						values.put("quantity", Integer.valueOf(this.adapter.counts[this.position]));
						values.put("product_price_cart", price_cart);

				} else {
					// Keeps the counter from going negative. The minus button has no effect on a
					// row already at zero.
					this.adapter.counts[this.position] = 0;
				}
			}
		}
	}
}
