/*
 * Lets a user choose a delivery address, day and time slot, then sends the locally stored quick
 * list to a SOAP web service as an order. The steps run as a chain of AsyncTasks. onCreate starts
 * Deliveryaddress, which fills the address list and then starts DaysList. Each day chosen in the
 * day spinner starts timeslots, and each slot chosen records its id. The checkout button starts
 * Addquicklisttoserver, which sends the quick-list items together with the selected address, day
 * value and slot id, and on success deletes the local quick-list table. All the tasks share state
 * through the activity's fields rather than through their return values, which are always null.
 */
package com.dalriria;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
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
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.database.DBController;
import com.models.cartproducts;
import com.models.dayssetting;
import com.models.delivery_address;
import com.models.slottimings;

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

public class Quicklistdelivery extends Activity
{
	public static final String PREFS_NAME = "Dalriria_login_check";
	public SharedPreferences preferences;
	private DeliveryAdapter deliveryadapter;
	SharedPreferences.Editor editor;
	/**
	 * Set only when a row's radio button is clicked in DeliveryAdapter; the checkout button will
	 * not start the order task while this is still null.
	 */
	String selected_deliveryaddress_Id;
	ListView delivery_lstview;
	public Spinner spinner_days;
	public Spinner spinner_slot;
	String user_id;
	String dayy;
	/**
	 * Created in onCreate and filled by Deliveryaddress on a background thread; the same list
	 * object is then handed to DeliveryAdapter.
	 */
	ArrayList<delivery_address> deliveraddress;
	ArrayList<cartproducts> CartProductss;
	ProgressDialog mProgressDialog, mProgressDialog1, mProgressDialog2;
	/**
	 * Each web service is described by a group of four values: SOAP action, method name, namespace
	 * and endpoint URL. Each task builds its request from one of these groups.
	 */
	String SOAP_ACTION1 = "http://tempuri.org/GetDeliveryAddressListByUserId";
	String METHOD_NAME1 = "GetDeliveryAddressListByUserId";
	String NAMESPACE1 = "http://tempuri.org/";
	String URL1 = "https://www.supermarket.example/GetDeliveryAddressList.asmx";
	SoapPrimitive resultJson;
	SoapPrimitive resultJson_days;
	JSONObject jsonObject, jsonObject1, jsonObject2;
	delivery_address delivery_address_list;
	dayssetting days_setting;

	String delivery_address_id, phone_nub, areaa, streett, adresss, city,
			addresname;

	String SOAP_ACTION_slot = "http://tempuri.org/SlotList";
	String METHOD_NAME_slot = "SlotList";
	String NAMESPACE_slot = "http://tempuri.org/";
	String URL_slot = "https://www.supermarket.example/GetSlots.asmx";
	slottimings slottiming;
	SoapPrimitive resultJson_slot;

	String SOAP_ACTION_days = "http://tempuri.org/DaysList";

	String METHOD_NAME_days = "DaysList";
	String NAMESPACE_days = "http://tempuri.org/";
	String URL_days = "https://www.supermarket.example/GetDays.asmx";
	SoapPrimitive resultJson_quicklist;
	String SOAP_ACTION_quicklist = "http://tempuri.org/InsertData";
	String METHOD_NAME_quicklist = "InsertData";
	String NAMESPACE_quicklist = "http://tempuri.org/";
	String URL_quicklist = "https://www.supermarket.example/InsertQuickList.asmx";

	/**
	 * Built up by Addquicklisttoserver as comma-terminated strings, one entry per quick-list item.
	 */
	String quick_prod_title = "";
	String quick_prod_qty = "";
	/**
	 * Opened in onCreate and used after a successful order to delete the quick-list table.
	 */
	SQLiteDatabase database_ob;
	DBController openHelper_ob;
	String quick_prod_unit = "";
	List<String> listt;
	int myNum = 0;

	/**
	 * Second step of the chain: fetches the deliverable days and fills the day spinner.
	 * Deliveryaddress starts it once the address list has been shown.
	 */
	public class DaysList extends AsyncTask<String, String, String>
	{
		String status;
		JSONArray jsonArray2;

		@Override
		protected void onPreExecute()
		{
			// The dialog cannot be cancelled, so the screen stays blocked until onPostExecute
			// dismisses it.
			super.onPreExecute();

			// Create a progressdialog
			mProgressDialog1 = new ProgressDialog(Quicklistdelivery.this);

			// Set progressdialog message
			mProgressDialog1.show();
			mProgressDialog1.setMessage("Loading......");
			mProgressDialog1.setCancelable(false);
		}

		@Override
		protected String doInBackground(String... params)
		{
			// The days request carries no parameters.
			SoapObject Request = new SoapObject(NAMESPACE_days, METHOD_NAME_days);

			SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			// The dotNet flag makes ksoap2 encode the request in the form ASP.NET web services
			// expect.
			soapEnvelope.dotNet = true;
			soapEnvelope.setOutputSoapObject(Request);
			HttpTransportSE transport = new HttpTransportSE(URL_days);

			try
			{
				transport.call(SOAP_ACTION_days, soapEnvelope);
				// The reply is a single primitive whose text is a JSON object holding a "Days"
				// array. A reply of any other shape lands in one of the catch blocks, leaving the
				// list as far as it was parsed.
				resultJson_days = (SoapPrimitive) soapEnvelope.getResponse();
				JSONObject jsonResponse = new JSONObject(
						resultJson_days.toString());

				jsonArray2 = jsonResponse.getJSONArray("Days");

				for (int i = 0; i < jsonArray2.length(); i++)
				{
					jsonObject2 = jsonArray2.getJSONObject(i);

					days_setting = new dayssetting();

					// Day is the label the spinner shows. Value is what the order later sends as
					// DeliveryDate.
					dayy = jsonObject2.getString("Day");
					day_vaule = jsonObject2.getString("Value");

					Log.e("dayy  is >>>>", dayy);

					days_setting.setdays(dayy);
					days_setting.setdaysvalue(day_vaule);

					// Entries are appended to the shared days_list, which is created once in
					// onCreate and never cleared here.
					days_list.add(days_setting);
					Log.e("days_arraylist is >>>>", days_list.toString());

				}

			} catch (JSONException e1)
			{
				e1.printStackTrace();

			} catch (Exception e)
			{

			}

			// Results reach onPostExecute through fields, not through this return value.
			return null;
		}

		@Override
		protected void onPostExecute(String data)
		{
			super.onPostExecute(data);
			// Runs even when the fetch failed; the spinner then shows whatever entries were
			// parsed, possibly none.
			mProgressDialog1.dismiss();
			// Set the parsed data in adapter view

			ArrayAdapter<dayssetting> dataAdapter = new ArrayAdapter<dayssetting>(Quicklistdelivery.this,
					android.R.layout.simple_spinner_item, days_list);
			dataAdapter
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spinner_days.setAdapter(dataAdapter);
			// A Spinner also reports its initial selection, so slots for the first day are fetched
			// without any user action.
			spinner_days
					.setOnItemSelectedListener(new OnItemSelectedListener()
					{
						@Override
						public void onItemSelected(AdapterView<?> parent,
								View view, int position, long id)
						{

							// The spinner's label text is what the slot request sends as Day. The
							// day's Value, taken from days_list at the same index, is kept for the
							// order. For example, choosing position 1 stores
							// days_list.get(1).getdaysvalue().
							selected_date = parent.getItemAtPosition(position)
									.toString();
							dayssetting dvalue = days_list.get(position);
							selecteddate_value = dvalue.getdaysvalue();
							// Every selection starts a fresh slot fetch for that day.
							new timeslots().execute();

						}

						@Override
						public void onNothingSelected(AdapterView<?> parent)
						{

						}
					});

		}
	}

	/**
	 * Third step: fetches the time slots for selected_date and rebuilds the slot spinner.
	 */
	public class timeslots extends AsyncTask<String, String, String>
	{
		String status;
		JSONArray jsonArray1;

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();

		}

		@Override
		protected String doInBackground(String... params)
		{
			SoapObject Request1 = new SoapObject(NAMESPACE_slot,
					METHOD_NAME_slot);
			PropertyInfo pislotday = new PropertyInfo();
			pislotday.setName("Day");
			// Sends the day label chosen in the day spinner, not its Value.
			pislotday.setValue(selected_date);
			Request1.addProperty(pislotday);

			SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			soapEnvelope.dotNet = true;
			soapEnvelope.setOutputSoapObject(Request1);
			HttpTransportSE transport = new HttpTransportSE(URL_slot);

			try
			{
				transport.call(SOAP_ACTION_slot, soapEnvelope);
				resultJson_slot = (SoapPrimitive) soapEnvelope.getResponse();
				JSONObject jsonResponse = new JSONObject(
						resultJson_slot.toString());

				// Each entry in "Slots" carries SlotStartTime, SlotEndTime and Id.
				jsonArray1 = jsonResponse.getJSONArray("Slots");

				// A new list is filled on the background thread; the slot spinner's adapter keeps
				// showing the earlier one until onPostExecute sets a fresh adapter.
				slot_times = new ArrayList<slottimings>();
				for (int i = 0; i < jsonArray1.length(); i++)
				{
					jsonObject1 = jsonArray1.getJSONObject(i);

					slottiming = new slottimings();
					String slot_start = jsonObject1.getString("SlotStartTime");
					String slot_End = jsonObject1.getString("SlotEndTime");
					String slot_id = jsonObject1.getString("Id");
					Log.e("slot_start  is<<<<", slot_start);
					Log.e("slot_End  is<<<<", slot_End);
					Log.e("slot_id  is<<<<", slot_id);

					// Only the end time and the id are stored in the slot object; the start time
					// is just logged.
					slottiming.setendtime(slot_End);

					slottiming.setslotid(slot_id);

					slot_times.add(slottiming);
					Log.e("slot_timesarraylistis>>", slot_times.toString());

				}

			} catch (JSONException e1)
			{
				e1.printStackTrace();

			} catch (Exception e)
			{

			}

			return null;
		}

		@Override
		protected void onPostExecute(String data)
		{
			super.onPostExecute(data);
			// Set the parsed data in adapter view

			ArrayAdapter<slottimings> dataAdapter1 = new ArrayAdapter<slottimings>(Quicklistdelivery.this,
					android.R.layout.simple_spinner_item, slot_times);
			dataAdapter1
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			// A new adapter is set after each fetch, so the spinner switches to the list built for
			// the newest day.
			spinner_slot.setAdapter(dataAdapter1);
			spinner_slot
					.setOnItemSelectedListener(new OnItemSelectedListener()
					{
						@Override
						public void onItemSelected(AdapterView<?> parent,
								View view, int position, long id)
						{

							selected_time_slot = parent.getItemAtPosition(
									position).toString();
							// The position indexes into slot_times, the list this adapter was
							// built from.
							slottimings ss = slot_times.get(position);
							// This id is what the order sends as DeliverySlot.
							selectedslot_Id = ss.getslotid();

						}

						@Override
						public void onNothingSelected(AdapterView<?> parent)
						{

						}
					});

		}
	}

	ImageView back_btn_imgv;
	String day_vaule;
	TextView add_new_Address, selct_date, slot_txtview;
	ArrayList<slottimings> slot_times;
	ArrayList<dayssetting> days_list;
	ArrayAdapter<dayssetting> dataAdapter;
	ArrayAdapter<slottimings> dataAdapter1;
	Button continue_checkout_btn;

	/**
	 * Shows one row per delivery address with a radio button. A click on that button records the
	 * chosen address id in the activity.
	 */
	public class DeliveryAdapter extends BaseAdapter
	{

		private Context context;
		private Activity activity;
		ArrayList<delivery_address> deliveraddress;
		SQLiteDatabase db;
		/**
		 * -1 means no row has been clicked yet.
		 */
		int selectedPosition = -1;

		int count = 0;
		int boxes[];

		public DeliveryAdapter(Activity activity,
				ArrayList<delivery_address> deliveraddress)
		{
			super();

			this.deliveraddress = new ArrayList<delivery_address>();
			boxes = new int[deliveraddress.size()];
			this.activity = activity;
			// Keeps the caller's list itself, so the adapter and the activity share one list.
			this.deliveraddress = deliveraddress;

		}

		@Override
		public int getCount()
		{
			return deliveraddress.size();
		}

		@Override
		public Object getItem(int position)
		{
			return deliveraddress.get(position);
		}

		@Override
		public long getItemId(int position)
		{
			// Row ids are simply positions.
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent)
		{
			this.context = context;
			ViewHolder holder;
			// Inflates a row only when there is no recycled view; recycled rows reuse the views
			// found earlier through the holder stored as the tag.
			if (convertView == null)
			{
				LayoutInflater vi = (LayoutInflater) activity
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = vi.inflate(R.layout.delivery_row, null);

				holder = new ViewHolder();

				holder.addressname = (TextView) convertView
						.findViewById(R.id.addresname);
				holder.city = (TextView) convertView.findViewById(R.id.city);
				holder.street = (TextView) convertView
						.findViewById(R.id.street);

				holder.address = (TextView) convertView
						.findViewById(R.id.Address);
				holder.phone = (TextView) convertView.findViewById(R.id.phone);
				holder.del_id = (TextView) convertView.findViewById(R.id.del_id);
				holder.check_radio_btn = (RadioButton) convertView
						.findViewById(R.id.radio_dest_address);
				convertView.setTag(holder);

			} else
			{

				holder = (ViewHolder) convertView.getTag();
			}

			delivery_address bean = deliveraddress
					.get(position);
			notifyDataSetChanged();

			holder.addressname.setText(bean.getaddressname());
			holder.city.setText(bean.getcity());
			holder.del_id.setText(bean.getdeliveryid());
			holder.street.setText(bean.getstreet());
			holder.address.setText(bean.getaddress());
			holder.phone.setText(bean.getphone());

			holder.check_radio_btn.setChecked(position == selectedPosition);

			// The tag carries the row position so the shared listeners can find the matching item.
			holder.check_radio_btn.setTag(position);

			holder.check_radio_btn.setOnCheckedChangeListener(myCheckChangList);
			holder.check_radio_btn.setChecked(bean.box);
			holder.check_radio_btn.setOnClickListener(new OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
					delivery_address del_address = deliveraddress
							.get(position);

					// For example, a click on row 2 sets selectedPosition to 2 and stores the id
					// of deliveraddress.get(2).
					selectedPosition = (Integer) v.getTag();

					delivery_address del_add = deliveraddress
							.get(position);

					// Get the selected id in delivery address
					selected_deliveryaddress_Id = del_add.getdeliveryid();
					// Triggers a redraw so that getView reapplies the checked states to every
					// visible row.
					notifyDataSetInvalidated();
					notifyDataSetChanged();
				}
			});

			return convertView;
		}

		private class ViewHolder
		{
			TextView city, phone, address, area, addressname,
					street, del_id;
			RadioButton check_radio_btn;
		}

		/**
		 * Copies each checked change into the box flag of the item whose position is in the
		 * button's tag.
		 */
		OnCheckedChangeListener myCheckChangList = new OnCheckedChangeListener()
		{
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked)
			{
				getProduct((Integer) buttonView.getTag()).box = isChecked;
			}
		};

		delivery_address getProduct(int position)
		{
			return ((delivery_address) getItem(position));
		}

		/**
		 * Returns the items whose box flag is set, in list order; the result is empty when none
		 * are set.
		 */
		ArrayList<delivery_address> getBox()
		{
			ArrayList<delivery_address> box = new ArrayList<delivery_address>();
			for (delivery_address p : deliveraddress)
			{
				if (p.box)
					box.add(p);
			}
			return box;
		}
	}

	String selected_date;
	String selecteddate_value;
	String selected_time_slot;
	String selectedslot_Id;

	/**
	 * First step of the chain: fetches the user's saved delivery addresses, shows them, then
	 * starts DaysList.
	 */
	public class Deliveryaddress extends AsyncTask<String, String, String>
	{
		String status;
		JSONArray jsonArray;

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();

			// Create a progressdialog
			mProgressDialog = new ProgressDialog(Quicklistdelivery.this);

			// Set progressdialog message
			mProgressDialog.show();
			mProgressDialog.setMessage("Loading......");
			mProgressDialog.setCancelable(false);
		}

		@Override
		protected String doInBackground(String... params)
		{
			SoapObject Request = new SoapObject(NAMESPACE1, METHOD_NAME1);
			PropertyInfo piphn = new PropertyInfo();
			piphn.setName("UserId");

			// user_id comes from the launching intent's "deliveryid" extra.
			piphn.setValue(user_id);
			Request.addProperty(piphn);

			SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			soapEnvelope.dotNet = true;
			soapEnvelope.setOutputSoapObject(Request);
			HttpTransportSE transport = new HttpTransportSE(URL1);

			try
			{
				transport.call(SOAP_ACTION1, soapEnvelope);
				resultJson = (SoapPrimitive) soapEnvelope.getResponse();
				JSONObject jsonResponse = new JSONObject(
						resultJson.toString());

				// Each entry in "DeliveryAddressList" gives id, recipient first name, mobile
				// number, area, street, address and city.
				jsonArray = jsonResponse.getJSONArray("DeliveryAddressList");

				for (int i = 0; i < jsonArray.length(); i++)
				{
					jsonObject = jsonArray.getJSONObject(i);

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

					// Appended to the shared list that the adapter will display.
					deliveraddress.add(delivery_address_list);

				}
			} catch (JSONException e1)
			{
				e1.printStackTrace();

			} catch (Exception e)
			{

			}

			return null;
		}

		@Override
		protected void onPostExecute(String data)
		{
			super.onPostExecute(data);
			mProgressDialog.dismiss();

			// The adapter is built only after the fetch has finished. Days are requested next, so
			// they always load after the addresses.
			deliveryadapter = new DeliveryAdapter(Quicklistdelivery.this,
					deliveraddress);

			delivery_lstview.setAdapter(deliveryadapter);
			new DaysList().execute();

		}
	}

	String prod_name;
	String prod_qty;
	String unitt;
	String mydate;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.quicklistdelivery);

		openHelper_ob = new DBController(getApplicationContext());
		database_ob = openHelper_ob.getReadableDatabase();

		back_btn_imgv = (ImageView) findViewById(R.id.back_btn_imgv);

		select_address_radiobtn = (RadioButton) findViewById(R.id.radio_dest_address);

		delivery_lstview = (ListView) findViewById(R.id.delevery_lsv);
		spinner_days = (Spinner) findViewById(R.id.spinner);
		spinner_slot = (Spinner) findViewById(R.id.spinner2);
		spinner_delivery = (Spinner) findViewById(R.id.spinner3);
		continue_checkout_btn = (Button) findViewById(R.id.continue_checkout_btn);

		add_new_Address = (TextView) findViewById(R.id.add_new_txt);

		Intent intent = getIntent();
		// The extra named deliveryid is used as the user id for both the address lookup and the
		// order.
		user_id = intent.getStringExtra("deliveryid");
		prod_name = intent.getStringExtra("prod_name");

		prod_qty = intent.getStringExtra("prod_qty");
		unitt = intent.getStringExtra("unitt");
		Log.e("delivery_id >>>>", user_id);
		Log.e("prod_name >>>>", prod_name);
		Log.e("prod_qty >>>>", prod_qty);
		Log.e("unitt >>>>", unitt);
		// The lists must exist before the tasks start, because the tasks only append to them.
		deliveraddress = new ArrayList<delivery_address>();
		days_list = new ArrayList<dayssetting>();
		slot_times = new ArrayList<slottimings>();

		CartProductss = new ArrayList<cartproducts>();
		new DBController(this).GetQuickList();

		// Starts the address, day and slot chain.
		new Deliveryaddress().execute();
		delivery_lstview.setOnItemClickListener(new OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id)
			{

			}
		});

		add_new_Address.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View arg0)
			{
				// Passes the user and product extras on and finishes this screen, so it is not
				// left on the back stack.
				Intent in = new Intent(Quicklistdelivery.this,
						QuicklistAddAddress.class);
				in.putExtra("user_id", user_id);
				in.putExtra("prod_name", prod_name);
				in.putExtra("prod_qty", prod_qty);
				in.putExtra("unitt", unitt);
				startActivity(in);
				finish();

			}
		});
		// .................CHECK_OUT
		// BUTTON......................................................
		continue_checkout_btn.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{

				// Only the address is checked here. The day value and slot id are sent as the
				// spinners last set them, and they are null if no selection was made.
				if (selected_deliveryaddress_Id != null)
				{
					new Addquicklisttoserver().execute();

				}

				else
				{

					Toast.makeText(
							getApplicationContext(),
							"  Please Select Or Add Delivery Address :",
							Toast.LENGTH_LONG).show();

				}
			}
		});

		back_btn_imgv.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View arg0)
			{
				// Opens Quicklist without finishing this activity.
				Intent in = new Intent(Quicklistdelivery.this,
						Quicklist.class);
				startActivity(in);

			}
		});
	}

	/**
	 * Final step: sends the quick list with the chosen address, day and slot as one order, and
	 * clears the local list on success.
	 */
	public class Addquicklisttoserver extends AsyncTask<String, String, String>
	{
		String status;

		/**
		 * The quick list is read from the local database when the task object is constructed, on
		 * the UI thread; the table is deleted only once the server has placed the order.
		 */
		ArrayList<cartproducts> CartProductss = new DBController(
				Quicklistdelivery.this).GetQuickList();

		protected void onPreExecute()
		{

			super.onPreExecute();

			// Create a progressdialog
			mProgressDialog2 = new ProgressDialog(Quicklistdelivery.this);

			// Set progressdialog message
			mProgressDialog2.show();
			mProgressDialog2.setMessage("saving Quicklist......");
			mProgressDialog2.setCancelable(false);
		}

		@Override
		protected String doInBackground(String... params)
		{
			// Joins the items into three parallel strings. For example, items Milk/2/l and
			// Bread/1/pc give "Milk,Bread,", "2,1," and "l,pc,".
			for (int i = 0; i < CartProductss.size(); i++)
			{

				quick_prod_title = quick_prod_title + String.valueOf(CartProductss.get(i).getTitle()) + ",";
				quick_prod_qty = quick_prod_qty + String.valueOf(CartProductss.get(i).getquantity()) + ",";
				quick_prod_unit = quick_prod_unit + String.valueOf(CartProductss.get(i).getunit()) + ",";

				Log.e("quick_prod_title", quick_prod_title);
				Log.e("quick_prod_qty", quick_prod_qty);

			}

			SoapObject Request = new SoapObject(NAMESPACE_quicklist,
					METHOD_NAME_quicklist);
			PropertyInfo paname = new PropertyInfo();
			PropertyInfo pqty = new PropertyInfo();
			PropertyInfo punit = new PropertyInfo();
			PropertyInfo puserid = new PropertyInfo();
			PropertyInfo pdeladdid = new PropertyInfo();
			PropertyInfo pdelidate = new PropertyInfo();
			PropertyInfo pslottime = new PropertyInfo();
			PropertyInfo pordertype = new PropertyInfo();

			// The server matches parameters by these names, so they must not change.
			paname.setName("ProductNameArr");
			pqty.setName("qtyArr");
			punit.setName("unitArr");
			puserid.setName("UserId");
			pdeladdid.setName("DeliveryAddressId");
			pdelidate.setName("DeliveryDate");
			pslottime.setName("DeliverySlot");
			pordertype.setName("OrderType");

			paname.setValue(quick_prod_title);
			pqty.setValue(quick_prod_qty);
			punit.setValue(quick_prod_unit);
			puserid.setValue(user_id);
			pdeladdid.setValue(selected_deliveryaddress_Id);
			pdelidate.setValue(selecteddate_value);
			pslottime.setValue(selectedslot_Id);
			// The order type is always sent as "Mobile".
			pordertype.setValue("Mobile");
			Request.addProperty(paname);
			Request.addProperty(pqty);
			Request.addProperty(punit);
			Request.addProperty(puserid);
			Request.addProperty(pdeladdid);
			Request.addProperty(pdelidate);
			Request.addProperty(pslottime);
			Request.addProperty(pordertype);

			SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			soapEnvelope.dotNet = true;
			soapEnvelope.setOutputSoapObject(Request);
			HttpTransportSE transport = new HttpTransportSE(URL_quicklist);

			try
			{
				transport.call(SOAP_ACTION_quicklist, soapEnvelope);
				resultJson_quicklist = (SoapPrimitive) soapEnvelope.getResponse();
				JSONObject jsonResponse24 = new JSONObject(
						resultJson_quicklist.toString());
				// The reply's "list" value becomes the status that onPostExecute checks.
				status = jsonResponse24.getString("list");
			}

			catch (JSONException e1)
			{
				e1.printStackTrace();
			} catch (Exception e)
			{
			}
			return null;
		}

		@Override
		protected void onPostExecute(String data)
		{
			super.onPostExecute(data);
			mProgressDialog2.dismiss();

			// status is set only when the call and the parse succeed. Any reply other than "-2"
			// is treated as a placed order; only then is the local quick list deleted.
			if (status == null)
			{
				Toast.makeText(getApplicationContext(), "Please try again",
						Toast.LENGTH_LONG).show();
			} else if (status.equalsIgnoreCase("-2"))
			{
				Toast.makeText(getApplicationContext(),
						"Delivery Address Id and User id does not match",
						Toast.LENGTH_LONG).show();

			} else
			{
				// Returns to Quicklist after the order has been placed, finishing this screen.
				Intent in = new Intent(Quicklistdelivery.this,
						Quicklist.class);
				database_ob
						.execSQL("delete from " + DBController.TABLE_QUICKLIST);
				Toast.makeText(getApplicationContext(),
						"  Your Order is Placed Successfully:",
						Toast.LENGTH_LONG).show();
				startActivity(in);
				finish();
			}

		}
	}

	/**
	 * Shows a dialog with the given title and message; its OK button does nothing beyond closing
	 * the dialog.
	 */
	public void showAlertDialog(Context context, String title, String message,
			Boolean status)
	{
		AlertDialog alertDialog = new AlertDialog.Builder(context).create();

		// Setting Dialog Title
		alertDialog.setTitle(title);

		// Setting Dialog Message
		alertDialog.setMessage(message);

		// Setting OK Button
		alertDialog.setButton("OK", new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int which)
			{

			}
		});

		alertDialog.show();
	}

	RadioButton select_address_radiobtn;
	public Spinner spinner_delivery;

	/**
	 * Logs and toasts the id of each address whose box flag is set, taking them from the adapter's
	 * getBox.
	 */
	public void showResult(View v)
	{
		for (delivery_address p : deliveryadapter.getBox())
		{
			if (p.box)
			{
				String result11 = p.getdeliveryid();
				Log.e("selected address id  is", result11);
				Toast.makeText(getApplicationContext(),
						"selected address id is" + result11,
						Toast.LENGTH_LONG).show();
			}
		}

	}

	/**
	 * Stores the chosen day label and starts a slot fetch; unlike the day spinner's inline
	 * listener, it does not update selecteddate_value.
	 */
	class CustomOnItemSelectedListener implements OnItemSelectedListener
	{

		public void onItemSelected(AdapterView<?> parent, View view, int pos,
				long id)
		{

			selected_date = parent.getItemAtPosition(pos).toString();
			new timeslots().execute();
		}

		public void onNothingSelected(AdapterView<?> arg0)
		{
		}

	}

	/**
	 * Stores the chosen slot's label and looks up its id by position in slot_times.
	 */
	class CustomOnItemSelectedListener1 implements OnItemSelectedListener
	{
		public void onItemSelected(AdapterView<?> parent, View view, int pos,
				long id)
		{
			selected_time_slot = parent.getItemAtPosition(pos).toString();

			slottimings ss = slot_times.get(pos);
			selectedslot_Id = ss.getslotid();

		}

		@Override
		public void onNothingSelected(AdapterView<?> parent)
		{

		}
	}
}
