/*
 * Lets the user pick a delivery address, a delivery day and a time slot, then passes those choices
 * on to checkout. onCreate reads the user id from the launching intent and starts a chain of
 * background SOAP calls. The address list loads first, its completion starts the days request, and
 * each day selection starts a slot request for that day. Each response is a JSON string parsed
 * into model objects held in activity-level lists, which back a list view and two spinners.
 * Selection listeners write the chosen ids and labels into shared fields, and the continue button
 * forwards those fields as intent extras.
 */
package info.androidhive.tabsswipe;

import com.dalriria.FragmentmainslidingActivity;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.models.dayssetting;
import com.models.delivery_address;
import com.models.slottimings;
import com.dalriria.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class DeliveryAddress extends Activity {
	SharedPreferences.Editor editor;
	public static final String PREFS_NAME = "Dalriria_login_check";

	ImageView back_btn_imgv;
	Button continue_checkout_btn;
	public Spinner spinner_days;
	ListView delivery_lstview;
	RadioButton select_address_radiobtn;
	/**
	 * Scratch holders reused by the parsing loops; each is overwritten on every pass, so
	 * afterwards it holds only the last parsed row.
	 */
	JSONObject jsonObject, jsonObject1, jsonObject2;

	delivery_address delivery_address_list;
	dayssetting days_setting;
	slottimings slottiming;
	/**
	 * The spinners and the list view show these lists by index, and the selection listeners rely
	 * on that to map a chosen position back to the row's id.
	 */
	ArrayList<dayssetting> days_list;
	ArrayList<slottimings> slot_times;
	ArrayList<delivery_address> deliveraddress;

	/**
	 * Raw SOAP responses; each one's text is a JSON document that the matching task parses.
	 */
	SoapPrimitive resultJson, resultJson_slot, resultJson_days;

	private DeliveryAdapter deliveryadapter1;

	public SharedPreferences preferences;

	/**
	 * Per-row parsing temporaries plus the user's current choices; selected_deliveryaddress_Id
	 * stays null until an address radio button is clicked, and the continue button checks exactly
	 * that.
	 */
	String adresss, phone_nub, addresname, city, streett, areaa,
			selected_date, selected_time_slot, dayy, day_vaule, user_id,
			delivery_address_id, selected_deliveryaddress_Id,
			selecteddate_value, selectedslot_Id;

	public Spinner spinner_delivery;
	public Spinner spinner_slot;

	TextView slot_txtview, add_new_Address;
	TextView selct_date;
	ArrayAdapter<dayssetting> dataAdapter;
	ArrayAdapter<slottimings> dataAdapter1;
	ProgressDialog mProgressDialog, mProgressDialog1;

	/**
	 * Each web service is described by an action, a method name, a namespace and an endpoint; the
	 * action is the namespace followed by the method name.
	 */
	String SOAP_ACTION1 = "http://tempuri.org/GetDeliveryAddressListByUserId";
	String METHOD_NAME1 = "GetDeliveryAddressListByUserId";
	String NAMESPACE1 = "http://tempuri.org/";
	String URL1 = "https://www.grocer.example/GetDeliveryAddressList.asmx";

	String SOAP_ACTION_slot = "http://tempuri.org/SlotList";
	String METHOD_NAME_slot = "SlotList";
	String NAMESPACE_slot = "http://tempuri.org/";
	String URL_slot = "http://www.grocer.example/GetSlots.asmx";

	String SOAP_ACTION_days = "http://tempuri.org/DaysList";
	String METHOD_NAME_days = "DaysList";
	String NAMESPACE_days = "http://tempuri.org/";
	String URL_days = "http://www.grocer.example/GetDays.asmx";
	int myNum = 0;
	List<String> listt;
	String mydate;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A window feature must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.com_facebook_picker_checkbox);

		back_btn_imgv = (ImageView) findViewById(R.id.reltlayout);
		select_address_radiobtn = (RadioButton) findViewById(R.id.com_facebook_button_xout);
		delivery_lstview = (ListView) findViewById(R.id.conti_checkout_lstv);
		spinner_days = (Spinner) findViewById(R.id.totalamount_txtview);
		spinner_slot = (Spinner) findViewById(R.id.shipping_txtview);
		spinner_delivery = (Spinner) findViewById(R.id.totalshiffing_txtview);

		continue_checkout_btn = (Button) findViewById(R.id.peshawaricash_txtview);
		add_new_Address = (TextView) findViewById(R.id.line2_imgv);

		// The "deliveryid" extra carries the user id that is sent as the UserId parameter of the
		// address request and forwarded to the next screens.
		user_id = getIntent().getStringExtra("deliveryid");
		Log.e("delivery_id >>>>", user_id);

		// The lists must exist before the first task runs, because the address and days tasks
		// append to them rather than create them.
		deliveraddress = new ArrayList<delivery_address>();
		days_list = new ArrayList<dayssetting>();
		slot_times = new ArrayList<slottimings>();

		// Starts the chain: addresses, then days, then slots for the selected day.
		new Deliveryaddress().execute();

		// Row clicks do nothing; an address is chosen through each row's radio button instead.
		delivery_lstview.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> a, View v, int position,
					long id) {

			}
		});

		add_new_Address.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent in = new Intent(DeliveryAddress.this,
						AddNewDestinationAddresses.class);
				in.putExtra("user_id", user_id);
				startActivity(in);
				// finish() removes this screen from the back stack after the add-address screen is
				// started.
				finish();

			}
		});

		continue_checkout_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only the address choice is required; the slot and day extras carry whatever the
				// spinner listeners last stored, which may be null.
				if (selected_deliveryaddress_Id != null) {
					Intent in = new Intent(DeliveryAddress.this,
							ContinueCheckout.class);
					in.putExtra("user_id", user_id);
					in.putExtra("selected_slot_id", selectedslot_Id);
					in.putExtra("selected_deliveryaddress_Id",
							selected_deliveryaddress_Id);
					in.putExtra("selected_datee", selected_date);
					in.putExtra("selecteddate_value", selecteddate_value);
					in.putExtra("selected_time_slott", selected_time_slot);
					// The payment mode is fixed; no choice of it is offered on this screen.
					in.putExtra("payment_mode", "Cash On Delivery");
					startActivity(in);
					finish();
				} else {
					Toast.makeText(getApplicationContext(),
							"  Please Select Or Add Delivery Address :",
							Toast.LENGTH_LONG).show();
				}
			}
		});
		back_btn_imgv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Starts the main screen without finishing this one.
				Intent i = new Intent(DeliveryAddress.this,
						FragmentmainslidingActivity.class);
				startActivity(i);
			}
		});

	}

	/**
	 * Collects the rows whose box flag is set (the flag is written by each row's radio-button
	 * change listener) and shows each of their delivery ids.
	 */
	public void showResult(View v) {
		ArrayList<delivery_address> bean1 = deliveryadapter1.getBox();
		for (delivery_address bean : bean1) {
			if (bean.box) {
				String result11 = bean.getdeliveryid();
				Log.e("selected address id  is", result11);
				Toast.makeText(getApplicationContext(),
						"selected address id is" + result11, Toast.LENGTH_LONG)
						.show();
			}
		}
	}

	/**
	 * Maps a chosen slot position to its id using the same index in slot_times.
	 */
	class CustomOnItemSelectedListener1 implements OnItemSelectedListener {

		public void onItemSelected(AdapterView<?> parent, View view, int pos,
				long id) {

			// The label is the slot model's toString, which is what the spinner displays.
			selected_time_slot = parent.getItemAtPosition(pos).toString();

			// select time slot id base on the position of selected slot.

			slottimings ss = slot_times.get(pos);
			selectedslot_Id = ss.getslotid();// selected slot id
		}

		public void onNothingSelected(AdapterView<?> arg0) {

		}

	}

	/**
	 * Loads the user's delivery addresses in the background, then builds the list adapter and
	 * starts the days request.
	 */
	public class Deliveryaddress extends AsyncTask<String, String, String> {

		String status;
		JSONArray jsonArray;

		/**
		 * Runs on the UI thread; the dialog cannot be cancelled and stays up until onPostExecute
		 * dismisses it.
		 */
		protected void onPreExecute() {
			super.onPreExecute();
			// Create a progressdialog
			mProgressDialog = new ProgressDialog(DeliveryAddress.this);
			// Set progressdialog message
			mProgressDialog.show();
			mProgressDialog.setMessage("Loading......");
			mProgressDialog.setCancelable(false);
		}

		protected String doInBackground(String... arg0) {

			// The request carries a single UserId property.
			SoapObject Request = new SoapObject(NAMESPACE1, METHOD_NAME1);
			PropertyInfo piphn = new PropertyInfo();
			PropertyInfo propInfo = new PropertyInfo();
			piphn.setName("UserId");
			piphn.setValue(user_id);
			Request.addProperty(piphn);

			SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			// dotNet = true makes ksoap2 encode the request in the form that .NET ASMX services
			// expect.
			soapEnvelope.dotNet = true;
			soapEnvelope.setOutputSoapObject(Request);

			HttpTransportSE transport = new HttpTransportSE(URL1);

			try {
				// Call the Web Service
				transport.call(SOAP_ACTION1, soapEnvelope);
				// The response is a primitive whose text is JSON with a "DeliveryAddressList"
				// array; each row gives DeliveryAddressId, RecipientFirstName, MobileNo, Area,
				// Street, Address and CityName.
				resultJson = (SoapPrimitive) soapEnvelope.getResponse();

				JSONObject json = new JSONObject(resultJson.toString());

				jsonArray = json.getJSONArray("DeliveryAddressList");
				for (int i = 0; i < jsonArray.length(); i++) {
					jsonObject = jsonArray.getJSONObject(i);

					// A new object for each row; reusing one would make every entry in the list
					// the same row.
					delivery_address_list = new delivery_address();

					delivery_address_id = jsonObject
							.getString("DeliveryAddressId");
					addresname = jsonObject.getString("RecipientFirstName");
					phone_nub = jsonObject.getString("MobileNo");
					areaa = jsonObject.getString("Area");
					streett = jsonObject.getString("Street");
					adresss = jsonObject.getString("Address");
					city = jsonObject.getString("CityName");

					delivery_address_list.setdeliveryid(delivery_address_id);
					delivery_address_list.setaddressname(addresname);
					delivery_address_list.setphone(phone_nub);
					delivery_address_list.setarea(areaa);
					delivery_address_list.setstreet(streett);
					delivery_address_list.setaddress(adresss);
					delivery_address_list.setcity(city);
					deliveraddress.add(delivery_address_list);

				}

			} catch (JSONException ex) {
				ex.printStackTrace();
			} catch (Exception e) {
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// Close the progressdialog
			mProgressDialog.dismiss();

			// The adapter is built on the UI thread after parsing, over the same list object the
			// task filled.
			deliveryadapter1 = new DeliveryAdapter(DeliveryAddress.this,
					deliveraddress);

			delivery_lstview.setAdapter(deliveryadapter1);
			// Starting the days request here orders the calls, so the first dialog is dismissed
			// before the second one appears.
			new DaysList().execute();

		}
	}

	// soap call for days API

	public class DaysList extends AsyncTask<String, String, String> {

		JSONArray jsonArray2;
		String status;

		protected void onPreExecute() {
			super.onPreExecute();
			// Create a progressdialog
			mProgressDialog1 = new ProgressDialog(DeliveryAddress.this);
			// Set progressdialog message
			mProgressDialog1.show();
			mProgressDialog1.setMessage("Loading......");
			mProgressDialog1.setCancelable(false);

		}

		protected String doInBackground(String... params) {

			// The days request sends no parameters.
			SoapObject Request = new SoapObject(NAMESPACE_days, METHOD_NAME_days);


			SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);

			soapEnvelope.dotNet = true;
			soapEnvelope.setOutputSoapObject(Request);

			HttpTransportSE transport = new HttpTransportSE(URL_days);

			try {
				transport.call(SOAP_ACTION_days, soapEnvelope);
				resultJson_days = (SoapPrimitive) soapEnvelope.getResponse();
				JSONObject json = new JSONObject(resultJson_days.toString());

				// Each "Days" entry holds a Day label, shown in the spinner, and a Value, which is
				// forwarded as selecteddate_value.
				jsonArray2 = json.getJSONArray("Days");

				for (int i = 0; i < jsonArray2.length(); i++) {
					jsonObject2 = jsonArray2.getJSONObject(i);
					days_setting = new dayssetting();
					dayy = jsonObject2.getString("Day");
					day_vaule = jsonObject2.getString("Value");
					Log.e("dayy  is >>>>", dayy);
					days_setting.setdays(dayy);
					days_setting.setdaysvalue(day_vaule);

					// days_list is appended to and is not cleared in this task.
					days_list.add(days_setting);
					Log.e("days_arraylist is >>>>", days_list.toString());

				}
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (Exception e) {
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			// Here Need to dismiss the progress dialog one..
			mProgressDialog1.dismiss();

			ArrayAdapter<dayssetting> dataAdapter = new ArrayAdapter<dayssetting>(DeliveryAddress.this,
					android.R.layout.simple_spinner_item, days_list);
			dataAdapter
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spinner_days.setAdapter(dataAdapter);

			// set day listener

			spinner_days.setOnItemSelectedListener(new OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> arg0, View arg1,
						int position, long arg3) {

					// The day label is sent as the Day parameter of the slot request, and the
					// matching Value is taken from days_list at the same index.
					selected_date = arg0.getItemAtPosition(position)
							.toString();

					// getting selected day value, base on the position of
					// selected day.

					dayssetting dvalue = days_list.get(position);
					selecteddate_value = dvalue.getdaysvalue();

					// Each day change starts a fresh slot request.
					new timeslots().execute();

				}

				@Override
				public void onNothingSelected(AdapterView<?> arg0) {

				}

			});

		}

	}

	// Soap call for slottime API
	public class timeslots extends AsyncTask<String, String, String> {
		JSONArray jsonArray1;

		String status;

		protected void onPreExecute() {
			super.onPreExecute();
		}

		protected String doInBackground(String... params) {
			SoapObject Request1 = new SoapObject(NAMESPACE_slot, METHOD_NAME_slot);
			// model for send Bbody
			PropertyInfo pislotday = new PropertyInfo();
			pislotday.setName("Day");
			// selected_date is set by the day listener before this task is executed.
			pislotday.setValue(selected_date);
			Request1.addProperty(pislotday);

			SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			soapEnvelope.dotNet = true;
			soapEnvelope.setOutputSoapObject(Request1);

			HttpTransportSE transport = new HttpTransportSE(URL_slot);

			try {
				transport.call(SOAP_ACTION_slot, soapEnvelope);
				resultJson_slot = (SoapPrimitive) soapEnvelope.getResponse();
				JSONObject json = new JSONObject(resultJson_slot.toString());
				jsonArray1 = json.getJSONArray("Slots");
				// A new list for each response, so slots from a previously chosen day do not
				// remain.
				slot_times = new ArrayList<slottimings>();
				for (int i = 0; i < jsonArray1.length(); i++) {
					jsonObject1 = jsonArray1.getJSONObject(i);
					slottiming = new slottimings();

					// The start time is only logged; the model keeps just the end time and the id.
					String slot_start = jsonObject1.getString("SlotStartTime");

					String slot_End = jsonObject1.getString("SlotEndTime");
					String slot_id = jsonObject1.getString("Id");

					Log.e("slot_start  is<<<<", slot_start);
					Log.e("slot_End  is<<<<", slot_End);
					Log.e("slot_id  is<<<<", slot_id);

					slottiming.setendtime(slot_End);
					slottiming.setslotid(slot_id);

					slot_times.add(slottiming);

					Log.e("slot_timesarraylistis>>", slot_times.toString());
				}

			} catch (JSONException e) {
				e.printStackTrace();
			} catch (Exception e) {
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			// The adapter wraps the new list, so spinner positions line up with slot_times
			// indices.
			ArrayAdapter<slottimings> dataAdapter1 = new ArrayAdapter<slottimings>(
					DeliveryAddress.this,
					android.R.layout.simple_spinner_item, slot_times);
			dataAdapter1
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spinner_slot.setAdapter(dataAdapter1);

			spinner_slot
					.setOnItemSelectedListener(new OnItemSelectedListener() {

						@Override
						public void onItemSelected(AdapterView<?> arg0,
								View arg1, int position, long arg3) {
							selected_time_slot = arg0.getItemAtPosition(
									position).toString();
							// Position 0 maps to the first slot parsed from the response, and so
							// on.
							slottimings ss = slot_times.get(position);
							selectedslot_Id = ss.getslotid();// selected slot
																// id

						}

						@Override
						public void onNothingSelected(AdapterView<?> arg0) {

						}
					});

		}

	}

	/**
	 * Stores the chosen day label and requests its slots; unlike the days spinner listener, it
	 * does not set selecteddate_value.
	 */
	class CustomOnItemSelectedListener implements OnItemSelectedListener {

		public void onItemSelected(AdapterView<?> parent, View view, int pos,
				long id) {

			selected_date = parent.getItemAtPosition(pos).toString();

			new timeslots().execute();

		}

		public void onNothingSelected(AdapterView<?> arg0) {

		}

	}

	/*
	 * listview adapter for delivery address
	 */

	public class DeliveryAdapter extends BaseAdapter {

		/**
		 * -1 means no row has been clicked yet.
		 */
		int selectedPosition = -1;
		private Activity activity;
		int count = 0;
		int[] b;

		SQLiteDatabase db;
		/**
		 * The constructor replaces this list with the activity's list, so the adapter and the
		 * activity share one list object.
		 */
		ArrayList<delivery_address> deliveraddress = new ArrayList<delivery_address>();
		CompoundButton.OnCheckedChangeListener myCheckChangList = new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// The radio button's tag holds its row position, so the check state is stored in
				// that row's box flag, which getBox reads.
				getProduct((Integer) buttonView.getTag()).box = isChecked;
			}
		};
		private Context context;
		public DeliveryAdapter(Activity a,
				ArrayList<delivery_address> list_delivery_address) {

			b = new int[list_delivery_address.size()];
			activity = a;
			deliveraddress = list_delivery_address;

		}
		public int getCount() {
			return deliveraddress.size();
		}

		public Object getItem(int position) {
			return deliveraddress.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(final int position, View convertView,
				ViewGroup parent) {

			final ViewHolder holder;
			context = context;
			// A new row is inflated and its views are looked up once; recycled rows reuse them
			// through the holder kept in the row's tag.
			if (convertView == null) {
				LayoutInflater inflater = (LayoutInflater) activity
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(
						R.layout.com_facebook_login_activity_layout, null);

				holder = new ViewHolder();

				holder.addressname = (TextView) convertView
						.findViewById(R.id.com_facebook_body_frame);
				holder.city = (TextView) convertView
						.findViewById(R.id.com_facebook_tooltip_bubble_view_text_body);
				holder.street = (TextView) convertView
						.findViewById(R.id.com_facebook_usersettingsfragment_login_button);
				holder.address = (TextView) convertView
						.findViewById(R.id.edt_txt_enqry);
				holder.phone = (TextView) convertView
						.findViewById(R.id.txtview_myorder);
				holder.del_id = (TextView) convertView
						.findViewById(R.id.main1_layout);
				holder.check_radio_btn = (RadioButton) convertView
						.findViewById(R.id.com_facebook_button_xout);

				convertView.setTag(holder);

			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			final delivery_address bean = deliveraddress.get(position);
			notifyDataSetChanged();

			holder.addressname.setText(bean.getaddressname());
			holder.city.setText(bean.getcity());
			holder.del_id.setText(bean.getdeliveryid());

			holder.street.setText(bean.getstreet());
			holder.address.setText(bean.getaddress());
			holder.phone.setText(bean.getphone());

			// Marks the clicked row; the tag set next lets the listeners find this row's position.
			holder.check_radio_btn.setChecked(position == selectedPosition);
			holder.check_radio_btn.setTag(position);

			holder.check_radio_btn.setOnCheckedChangeListener(myCheckChangList);
			// Applied last, so the box flag decides the final state shown; setChecked here also
			// fires the listener just attached, which writes the same value back.
			holder.check_radio_btn.setChecked(bean.box);
			// A click stores the row index and that row's delivery id in the activity field read
			// by the continue button, then redraws the rows; clicking row 2, for example, sets
			// selectedPosition to 2 and the id to row 2's DeliveryAddressId.
			holder.check_radio_btn.setOnClickListener(v -> {
						delivery_address delivery_address1 = deliveraddress
								.get(position);

						selectedPosition = (Integer) v.getTag();// get the clickedPosition here

						delivery_address del_add = deliveraddress.get(position);
						selected_deliveryaddress_Id = del_add.getdeliveryid();

						notifyDataSetInvalidated();
						notifyDataSetChanged();// Refresh the adapter here

					});

			return convertView;
		}

		private class ViewHolder {
			RadioButton check_radio_btn;

			TextView del_id;
			TextView addressname, city;
			TextView street, address, phone;
			TextView area;

		}

		/**
		 * Casts getItem's result to the model type.
		 */
		delivery_address getProduct(int position) {
			return ((delivery_address) getItem(position));
		}

		/**
		 * Returns the rows with box set in list order, or an empty list if none are set.
		 */
		ArrayList<delivery_address> getBox() {
			ArrayList<delivery_address> box = new ArrayList<delivery_address>();
			for (delivery_address bean : deliveraddress) {
				if (bean.box)
					box.add(bean);
			}

			return box;

		}

	}

}
