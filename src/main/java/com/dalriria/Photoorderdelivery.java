/*
 * Lets a user pick a delivery address, day and time slot for a photo order and sends the order to
 * a SOAP web service. onCreate starts a chain of AsyncTasks. Deliveryaddress loads the user's
 * addresses into the list and then starts DaysList, whose day spinner starts timeslots each time a
 * day is picked. Each task parses a JSON string wrapped in a SOAP reply on a worker thread, then
 * fills widgets in onPostExecute on the UI thread. The chosen address id, day value and slot id
 * are kept in activity fields, and the continue button hands them to postimageserver together with
 * the photo URL read from shared preferences.
 */
package com.dalriria;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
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

public class Photoorderdelivery extends Activity {
	DBController openHelper_ob;
	RadioButton select_address_radiobtn;
	/**
	 * Filled by Deliveryaddress; this same list object is handed to DeliveryAdapter, which reads
	 * its entries directly.
	 */
	ArrayList<delivery_address> deliveraddress;
	ArrayList<cartproducts> CartProductss;
	public Spinner spinner_slot, spinner_delivery, spinner_days;
	ListView delivery_lstview;
	ImageView back_btn_imgv;
	Button continue_checkout_btn;
	JSONObject jsonObject, jsonObject1, jsonObject2;
	delivery_address delivery_address_list;
	dayssetting days_setting;
	slottimings slottiming;
	SoapPrimitive resultJson, resultJson_slot, resultJson_days,
			resultJson_quicklist;
	ProgressDialog mProgressDialog, mProgressDialog1, mProgressDialog2,mProgressDialog5;
	/**
	 * Selection state shared between listeners and tasks. A row click sets
	 * selected_deliveryaddress_Id, the day spinner sets selected_date and selecteddate_value, and
	 * the slot spinner sets selectedslot_Id. newimg holds the photo URL from preferences; the
	 * other fields are scratch values used while parsing.
	 */
	String selected_deliveryaddress_Id, delivery_address_id, addresname,
			phone_nub, areaa, streett, adresss, city, dayy, day_vaule,mydate,selected_date,selecteddate_value,selectedslot_Id,selected_time_slot,newimg;
	ArrayAdapter<dayssetting> dataAdapter;
	ArrayAdapter<slottimings> dataAdapter1;
	TextView selct_date, slot_txtview, add_new_Address;
	public SharedPreferences preferences;
	List<String> listt;
	/**
	 * Each group of four strings configures one SOAP call: action, method name, namespace and
	 * endpoint. Deliveryaddress uses the group ending in 1, timeslots the _slot group, DaysList
	 * the _days group and Addquicklisttoserver the _quicklist group.
	 */
	String SOAP_ACTION1 = "http://tempuri.org/GetDeliveryAddressListByUserId";
	String METHOD_NAME1 = "GetDeliveryAddressListByUserId";
	String NAMESPACE1 = "http://tempuri.org/";
	String URL1 = "https://www.grocery-store.example/GetDeliveryAddressList.asmx";
	 String SOAP_ACTION_slot = "http://tempuri.org/SlotList";
	 String METHOD_NAME_slot = "SlotList";
	 String NAMESPACE_slot = "http://tempuri.org/";
	 String URL_slot ="http://www.grocery-store.example/GetSlots.asmx";
	 String SOAP_ACTION_days = "http://tempuri.org/DaysList";
	 String METHOD_NAME_days = "DaysList";
	 String NAMESPACE_days= "http://tempuri.org/";
	 String URL_days ="http://www.grocery-store.example/GetDays.asmx";
	 String SOAP_ACTION_quicklist = "http://tempuri.org/InsertData";
	 String METHOD_NAME_quicklist= "InsertData";
	 String NAMESPACE_quicklist= "http://tempuri.org/";
	 String URL_quicklist ="https://www.grocery-store.example/InsertQuickList.asmx";
	/**
	 * Backing lists of the day and slot spinners; the positions reported by the spinner listeners
	 * index into these lists.
	 */
	ArrayList<dayssetting> days_list;
	ArrayList<slottimings> slot_times;
	String quick_prod_title = "", quick_prod_qty = "", quick_prod_unit = "";
	int myNum = 0;
	String user_id,prod_qty,prod_name,ba1,unitt;
	public static final String PREFS_NAME="Dalriria_login_check";
	SQLiteDatabase database_ob;
	Bitmap mBitmap;
	Editor editor;
	byte[] byteArray;
	String strBase64;
	byte[] data3;
	byte[] data22;
	 /**
	  * Used by postimageserver. The method name matches the _quicklist group, but the endpoint is
	  * different.
	  */
	 String SOAP_ACTION_photo = "http://tempuri.org/InsertData";
	 String METHOD_NAME_photo = "InsertData";
	 String NAMESPACE_photo = "http://tempuri.org/";
	 String URL_photo ="https://www.grocery-store.example/InsertPictureOrder.asmx";
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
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
		// The user id arrives under the extra key deliveryid and is sent as UserId by each request
		// that includes one.
		user_id = getIntent().getStringExtra("deliveryid");
		Log.e("delivery_id >>>>", user_id);
		SharedPreferences settings = getSharedPreferences(
				"Dalriria_login_check", Context.MODE_PRIVATE);
		// Photo URL stored under imgurl1, defaulting to an empty string when absent; it is later
		// sent unchanged as PhotoUrl.
		newimg=settings.getString("imgurl1", "");
		deliveraddress = new ArrayList<delivery_address>();
		days_list = new ArrayList<dayssetting>();
		slot_times = new ArrayList<slottimings>();
		CartProductss = new ArrayList<cartproducts>();
		new DBController(this).GetQuickList();

		// Only the first task is started here. DaysList is started when this task completes, and
		// timeslots is started by the day spinner.
		new Deliveryaddress().execute();

		delivery_lstview.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {

			}
		});

		add_new_Address.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Writes newimg back under imgurl1 before leaving, so the photo URL stays stored
				// after this activity finishes.
				SharedPreferences preferences = Photoorderdelivery.this.getSharedPreferences("Dalriria_login_check", Context.MODE_PRIVATE);
		        Photoorderdelivery.this.editor = preferences.edit();
		        Photoorderdelivery.this.editor.putString("imgurl1", Photoorderdelivery.this.newimg);
		        Photoorderdelivery.this.editor.commit();
		        
				Intent in = new Intent(Photoorderdelivery.this,Photoorderaddress.class); 
				in.putExtra("user_id",user_id);
				startActivity(in);
				// finish removes this screen, so returning from the address screen does not come
				// back to this instance.
				finish();
			}
		});

		continue_checkout_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only the address is checked. The day value and slot id may still be null if
				// their lists were empty or failed to load, and they are passed on as they are.
				if (selected_deliveryaddress_Id != null) {

					new postimageserver().execute();

				} else {

					Toast.makeText(getApplicationContext(),
							"  Please Select Or Add Delivery Address :", Toast.LENGTH_LONG)
							.show();

				}

			}
		});
		
		back_btn_imgv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// No finish here, so this activity stays on the back stack beneath the main
				// screen.
				Intent i = new Intent(Photoorderdelivery.this,FragmentmainslidingActivity.class);
		        startActivity(i);
				
			}
		});

	}

	

	public void showAlertDialog(Context context, String title, String message,
			Boolean status) {
		// The OK handler is empty, so pressing OK only closes the dialog.
		AlertDialog alertDialog = new AlertDialog.Builder(context).create();
		alertDialog.setTitle(title);
		alertDialog.setMessage(message);

		alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {

			}
		});

		alertDialog.show();
	}

	public void showResult(View v) {
		// Lists every address whose box flag was set by DeliveryAdapter's check listener. It needs
		// deliveryadapter to exist, which only happens once Deliveryaddress has finished.
		for (delivery_address bean : deliveryadapter.getBox()) {
			if (bean.box) {
				String result11 = bean.getdeliveryid();
				Log.e("selected address id  is", result11);

				Toast.makeText(getApplicationContext(),
						"selected address id is" + result11, Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * Stores the shown day text and reloads slots. Unlike the day listener set in DaysList, it
	 * does not set selecteddate_value.
	 */
	class CustomOnItemSelectedListener implements
			AdapterView.OnItemSelectedListener {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int pos,
				long id) {
			selected_date = parent.getItemAtPosition(pos).toString();
			new timeslots().execute();

		}

		@Override
		public void onNothingSelected(AdapterView<?> arg0) {

		}

	}

	class CustomOnItemSelectedListener1 implements
			AdapterView.OnItemSelectedListener {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int pos,
				long id) {
			selected_time_slot = parent.getItemAtPosition(pos).toString();
			// The position indexes slot_times, so this needs the spinner's adapter to be built
			// from the current slot_times.
			slottimings ss = slot_times.get(pos);
			selectedslot_Id = ss.getslotid();

		}

		@Override
		public void onNothingSelected(AdapterView<?> arg0) {

		}

	}

	/**********************
	 * DELIVERY ADDRESS CALL In THIS METHOD FROM SERVER IN BACKGROUND
	 * *****************************
	 **/


	/***************** The class Deliveryaddress passes the userid **************/
	
	public class Deliveryaddress extends AsyncTask<String, String, String> {
		String status;
		JSONArray jsonArray;

		protected void onPreExecute() {
			super.onPreExecute();

			// The dialog cannot be cancelled, which blocks the screen until the address load ends;
			// onPostExecute dismisses it.
			mProgressDialog = new ProgressDialog(Photoorderdelivery.this);
			mProgressDialog.show();
			mProgressDialog.setMessage("Loading......");
			mProgressDialog.setCancelable(false);

		}

		@Override
		protected String doInBackground(String... params) {
			SoapObject Request = new SoapObject(NAMESPACE1, METHOD_NAME1);

			PropertyInfo piphn = new PropertyInfo();
			PropertyInfo piphone = new PropertyInfo();

			// The request carries a single UserId property.
			piphn.setName("UserId");
			piphn.setValue(user_id);

			Request.addProperty(piphn);
			SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			// dotNet makes ksoap2 serialise the request in the style .NET ASMX services expect.
			soapEnvelope.dotNet = true;
			soapEnvelope.setOutputSoapObject(Request);

			HttpTransportSE transport = new HttpTransportSE(URL1);
			try {
				transport.call(SOAP_ACTION1, soapEnvelope);
				resultJson = (SoapPrimitive) soapEnvelope.getResponse();

				// The reply is one primitive whose text is a JSON document. Each entry of its
				// DeliveryAddressList array has seven fields copied into a new delivery_address.
				JSONObject jsonResponse1 = new JSONObject(resultJson.toString());
				jsonArray = jsonResponse1.getJSONArray("DeliveryAddressList");

				for (int i = 0; i < jsonArray.length(); i++) {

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

					delivery_address_list
							.setdeliveryid(delivery_address_id);
					delivery_address_list.setaddressname(addresname);
					delivery_address_list.setphone(phone_nub);
					delivery_address_list.setarea(areaa);
					delivery_address_list.setstreet(streett);
					delivery_address_list.setaddress(adresss);
					delivery_address_list.setcity(city);
					deliveraddress.add(delivery_address_list);

				}
			} catch (JSONException e) {
				// On any failure the loop stops and the task still ends normally. Addresses parsed
				// before the failure are kept, so the list may be partial or empty.
				e.printStackTrace();
			} catch (Exception e) {
			}

			return null;
		}

		@Override
		protected void onPostExecute(String data) {
			super.onPostExecute(data);
			mProgressDialog.dismiss();
			// The adapter is built even from an empty list, and DaysList starts whatever the
			// outcome of the address call.
			deliveryadapter = new DeliveryAdapter(Photoorderdelivery.this,
					deliveraddress);
			delivery_lstview.setAdapter(deliveryadapter);
			new DaysList().execute();

		};

	}

	private DeliveryAdapter deliveryadapter;
	/**
	 * ******************* NESTED CLASS FOR DELIVERY ADAPTER ***************
	 * 
	 **********/
	public class DeliveryAdapter extends BaseAdapter {
		private Context context;
		SQLiteDatabase db;
		/**
		 * -1 means no row has been clicked yet; a click stores that row's position here.
		 */
		int selectedPosition = -1;
		int count = 0;
		private Activity activity;
		ArrayList<delivery_address> deliveraddress = new ArrayList<delivery_address>();

		// constructor
		public DeliveryAdapter(Activity a,
				ArrayList<delivery_address> deliveraddress) {
			// Sized to the address count when the adapter is built.
			b = new int[deliveraddress.size()];

			activity = a;
			this.deliveraddress = deliveraddress;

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

		// Get the views
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			this.context = context;
			ViewHolder holder;
			if (convertView == null) {
				LayoutInflater inflater = (LayoutInflater) activity
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(R.layout.delivery_row, null);
				holder = new ViewHolder();

				holder.addressname = (TextView) convertView
						.findViewById(R.id.addresname);
				holder.city = (TextView) convertView.findViewById(R.id.city);
				holder.street = (TextView) convertView.findViewById(R.id.street);
				holder.address = (TextView) convertView
						.findViewById(R.id.Address);
				holder.phone = (TextView) convertView.findViewById(R.id.phone);
				holder.del_id = (TextView) convertView.findViewById(R.id.del_id);

				holder.check_radio_btn = (RadioButton) convertView
						.findViewById(R.id.radio_dest_address);

				convertView.setTag(holder);

			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			delivery_address bean = deliveraddress.get(position);
			DeliveryAdapter.this.notifyDataSetChanged();

			holder.addressname.setText(bean.getaddressname());
			holder.city.setText(bean.getcity());
			holder.del_id.setText(bean.getdeliveryid());
			holder.street.setText(bean.getstreet());
			holder.address.setText(bean.getaddress());
			holder.phone.setText(bean.getphone());
			// First the button is checked by comparing the position with selectedPosition. Then
			// the shared listener is attached, and finally the button is set from bean.box. The
			// stored flag decides what the row shows, and every change is written back into
			// bean.box.
			holder.check_radio_btn.setChecked(position == selectedPosition);
			holder.check_radio_btn.setTag(position);
			holder.check_radio_btn
					.setOnCheckedChangeListener(myCheckChangList);
			holder.check_radio_btn.setChecked(bean.box);
			holder.check_radio_btn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					delivery_address delivery_address = deliveraddress
							.get(position);
					// The tag was set to this row's position during binding. The row's id goes
					// into selected_deliveryaddress_Id, which the continue button requires. The
					// notify calls make the list rebind all rows against the new selectedPosition.
					selectedPosition = (Integer) v.getTag();
					delivery_address del_add = deliveraddress.get(position);
					selected_deliveryaddress_Id = del_add.getdeliveryid();
					DeliveryAdapter.this.notifyDataSetInvalidated();
					DeliveryAdapter.this.notifyDataSetChanged();
				}
			});

			return convertView;
		}

		// class for view holder
		private class ViewHolder {
			TextView addressname;
			TextView city, street, address, phone, area, del_id;
			RadioButton check_radio_btn;

		}

		int[] b;

		/**
		 * One listener serves every row; it finds the row through the button's tag, so the tag
		 * must hold the row position each time a row is bound.
		 */
		CompoundButton.OnCheckedChangeListener myCheckChangList = new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
				getProduct((Integer) arg0.getTag()).box = arg1;
			}

		};

		delivery_address getProduct(int position) {
			return ((delivery_address) getItem(position));
		}

		ArrayList<delivery_address> getBox() {
			// Returns a new list of the flagged addresses in list order; it is empty when none is
			// flagged.
			ArrayList<delivery_address> box = new ArrayList<delivery_address>();
			for (delivery_address p : deliveraddress) {
				if (p.box)
					box.add(p);
			}
			return box;

		}

	}

	public class Addquicklisttoserver extends AsyncTask<String, String, String> {
		String status;
		/**
		 * The field initialiser reads the quick list when the task object is constructed, on
		 * whichever thread creates it.
		 */
		ArrayList<cartproducts> CartProductss = new DBController(
				Photoorderdelivery.this).GetQuickList();

		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog2 = new ProgressDialog(Photoorderdelivery.this);
			mProgressDialog2.show();
			mProgressDialog2.setMessage("saving Quicklist......");
			mProgressDialog2.setCancelable(false);

		}

		@Override
		protected String doInBackground(String... params) {
			// Builds three comma-terminated strings in parallel, appending to activity fields that
			// start empty. For example, items (Milk, 2, L) and (Eggs, 12, pcs) give "Milk,Eggs,",
			// "2,12," and "L,pcs,", with each item at the same index in all three strings.
			for (int i = 0; i < CartProductss.size(); i++) {

				quick_prod_title = quick_prod_title
						+ String.valueOf(CartProductss.get(i).getTitle())
						+ ",";
				quick_prod_qty = quick_prod_qty
						+ String.valueOf(CartProductss.get(i).getquantity())
						+ ",";
				quick_prod_unit = quick_prod_unit
						+ String.valueOf(CartProductss.get(i).getunit()) + ",";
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
			pordertype.setValue("Mobile");

			Request.addProperty(paname);
			Request.addProperty(pqty);
			Request.addProperty(punit);
			Request.addProperty(puserid);
			Request.addProperty(pdeladdid);
			Request.addProperty(pdelidate);
			Request.addProperty(pslottime);
			Request.addProperty(pordertype);

			// 110 is the value of SoapEnvelope.VER11 in ksoap2, the same SOAP 1.1 version
			// Deliveryaddress names explicitly.
			SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(
					110);
			soapEnvelope.dotNet = true;
			soapEnvelope.setOutputSoapObject(Request);
			HttpTransportSE transport = new HttpTransportSE(URL_quicklist);
			try {
				transport.call(SOAP_ACTION_quicklist, soapEnvelope);
				resultJson_quicklist = (SoapPrimitive) soapEnvelope
						.getResponse();

				JSONObject jsonResponse = new JSONObject(
						resultJson_quicklist.toString());
				// status stays null if the call or the parsing fails before this line.
				status = jsonResponse.getString("list");

			} catch (JSONException e) {
				e.printStackTrace();
			} catch (Exception e) {

			}

			return null;

		}

		@Override
		protected void onPostExecute(String data) {
			super.onPostExecute(data);
			mProgressDialog2.dismiss();
			// A reply of -2 is reported as a mismatch between address and user; any other value
			// counts as a placed order and opens Quicklist.
			if (status.equalsIgnoreCase("-2")) {
				Toast.makeText(getApplicationContext(),
						"Delivery Address Id and User id does not match", Toast.LENGTH_LONG)
						.show();
			} else {

				Intent in = new Intent(Photoorderdelivery.this,
						Quicklist.class);
				Toast.makeText(getApplicationContext(),
						"  Your Order is Placed Successfully:", Toast.LENGTH_LONG).show();
				startActivity(in);
				finish();

			}

		}

	}
	
	public class DaysList extends AsyncTask<String, String, String> {
		String status;
		JSONArray jsonArray2;

		protected void onPreExecute() {
			super.onPreExecute();

			// Created on the UI thread in onPreExecute and dismissed in onPostExecute after the
			// day list is parsed.
			mProgressDialog1 = new ProgressDialog(Photoorderdelivery.this);
			mProgressDialog1.show();
			mProgressDialog1.setMessage("Loading......");
			mProgressDialog1.setCancelable(false);
		}

		@Override
		protected String doInBackground(String... params) {

			SoapObject Request = new SoapObject(NAMESPACE_days, METHOD_NAME_days);
			SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(
					110);
			soapEnvelope.dotNet = true;
			soapEnvelope.setOutputSoapObject(Request);
			HttpTransportSE transport = new HttpTransportSE(URL_days);
			try {
				transport.call(SOAP_ACTION_days, soapEnvelope);
				resultJson_days = (SoapPrimitive) soapEnvelope.getResponse();
				JSONObject jsonResponse2 = new JSONObject(resultJson_days.toString());
				// Each Days entry gives Day, the shown text, and Value, which is later sent as the
				// delivery day.
				jsonArray2 = jsonResponse2.getJSONArray("Days");

				for (int i = 0; i < jsonArray2.length(); i++) {

					jsonObject2 = jsonArray2.getJSONObject(i);
					days_setting = new dayssetting();
			
					dayy = jsonObject2.getString("Day");
					day_vaule = jsonObject2.getString("Value");
					Log.e("dayy  is >>>>",dayy);

					days_setting.setdays(dayy);
					days_setting.setdaysvalue(day_vaule);
					days_list.add(days_setting);
					Log.e("days_arraylist is >>>>",days_list.toString());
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
			mProgressDialog1.dismiss();
			
			// ArrayAdapter shows each dayssetting through its toString, so the spinner text and
			// selected_date both come from that method.
			ArrayAdapter<dayssetting> dataAdapter = new ArrayAdapter<dayssetting>(Photoorderdelivery.this,
					android.R.layout.simple_spinner_item, days_list);

			dataAdapter
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spinner_days.setAdapter(dataAdapter);
			spinner_days.setOnItemSelectedListener(new OnItemSelectedListener()
			{

				@Override
				public void onItemSelected(AdapterView<?> arg0, View arg1,
						int position, long arg3) {
					// selected_date becomes the Day parameter of timeslots, while
					// selecteddate_value is what the order request sends. Every selection starts a
					// new timeslots task.
					selected_date = arg0.getItemAtPosition(position).toString(); 
					dayssetting dvalue=days_list.get(position);
					selecteddate_value=dvalue.getdaysvalue();
					new timeslots().execute();
				}

				@Override
				public void onNothingSelected(AdapterView<?> arg0) {
					
				}
				
			});
			
		}
		
	}
    
	public class timeslots extends AsyncTask<String, String, String> {
		String status;
		JSONArray jsonArray1;

		/**
		 * No progress dialog is shown, so the screen stays usable while slots load.
		 */
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected String doInBackground(String... params) {

			SoapObject Request1 = new SoapObject(NAMESPACE_slot, METHOD_NAME_slot);
			PropertyInfo pislotday =new PropertyInfo();
			pislotday.setName("Day");
			// Slots are requested for the shown day text, not for its Value field.
			pislotday.setValue(selected_date);
			
			Request1.addProperty(pislotday);
			SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(
					110);
			soapEnvelope.dotNet = true;
			soapEnvelope.setOutputSoapObject(Request1);
			HttpTransportSE transport = new HttpTransportSE(URL_slot);
			try {
				transport.call(SOAP_ACTION_slot, soapEnvelope);
				resultJson_slot = (SoapPrimitive) soapEnvelope.getResponse();
				JSONObject jsonResponse1 = new JSONObject(resultJson_slot.toString());
				jsonArray1 = jsonResponse1.getJSONArray("Slots");
				// A fresh list replaces slot_times before parsing, so later spinner positions
				// index this day's slots. If the call fails before this line, the previous day's
				// list stays in place.
				slot_times = new ArrayList<slottimings>();

				for (int i = 0; i < jsonArray1.length(); i++) {

					jsonObject1 = jsonArray1.getJSONObject(i);
					slottiming = new slottimings();
					String slot_start = jsonObject1.getString("SlotStartTime");
					String slot_End = jsonObject1.getString("SlotEndTime");
					String slot_id = jsonObject1.getString("Id");
					Log.e("slot_start  is<<<<", slot_start);
					Log.e("slot_End  is<<<<", slot_End);
					Log.e("slot_id  is<<<<", slot_id);

					// Only the end time and id are stored; the start time is read but only logged.
					slottiming.setendtime(slot_End);

					slottiming.setslotid(slot_id);
					slot_times.add(slottiming);
					Log.e("slot_timesarraylistis>>",slot_times.toString() );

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
			// Built from slot_times after each load, replacing the spinner's previous adapter.
			ArrayAdapter<slottimings> dataAdapter1 = new ArrayAdapter<slottimings>(Photoorderdelivery.this,
					android.R.layout.simple_spinner_item, slot_times);

			dataAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spinner_slot.setAdapter(dataAdapter1);
			spinner_slot.setOnItemSelectedListener(new OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> arg0, View arg1,
						int position, long arg3) {
					selected_time_slot = arg0.getItemAtPosition(position).toString(); 
					// Maps the chosen position to its slot id, which postimageserver sends as
					// DeliverySlot.
					slottimings ss=slot_times.get(position);
					selectedslot_Id=ss.getslotid();
					
				}

				@Override
				public void onNothingSelected(AdapterView<?> arg0) {
					
				}
				
			});
		
		}

	}
	
	public class postimageserver extends AsyncTask<String, String, String> {
		String status;

		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog5 = new ProgressDialog(Photoorderdelivery.this);
			mProgressDialog5.show();
			mProgressDialog5.setMessage("Uploading Image and Placing Order......");
			// Unlike the loading dialogs, this one can be cancelled by the user.
			mProgressDialog5.setCancelable(true);

		}

		@Override
		protected String doInBackground(String... params) {
			
			SoapObject Request = new SoapObject(NAMESPACE_photo,METHOD_NAME_photo);
			
	         PropertyInfo piuserrid = new PropertyInfo();
	         PropertyInfo pideladdrs = new PropertyInfo();
	         PropertyInfo pidelday = new PropertyInfo();
	         PropertyInfo pislotid = new PropertyInfo();
	         PropertyInfo piphotourl = new PropertyInfo();
	         
	             piuserrid.setName("UserId");
	             pideladdrs.setName("DeliveryAddress");
	             pidelday.setName("DeliveryDay");
	             pislotid.setName("DeliverySlot");
	             piphotourl.setName("PhotoUrl");
	         
	             // Sends the user id, chosen address id, day value, slot id and photo URL. Any of
	             // these still unset by the screen goes out as null.
	             piuserrid.setValue(user_id);
	             pideladdrs.setValue(selected_deliveryaddress_Id);
	             pidelday.setValue(selecteddate_value);
	             pislotid.setValue(selectedslot_Id);
	             piphotourl.setValue(newimg);
	             Request.addProperty(piuserrid);
	             Request.addProperty(pideladdrs);
	             Request.addProperty(pidelday);
	             Request.addProperty(pislotid);
	             Request.addProperty(piphotourl);
	             
			SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(
					110);
			soapEnvelope.dotNet = true;
			soapEnvelope.setOutputSoapObject(Request);
			HttpTransportSE transport = new HttpTransportSE(URL_photo);
			try {
				transport.call(SOAP_ACTION_photo, soapEnvelope);
				resultJson = (SoapPrimitive) soapEnvelope.getResponse();

				JSONObject jsonResponse24 = new JSONObject(
						resultJson.toString());
				// status remains null when the call or the JSON parsing fails, which onPostExecute
				// reports as a retry.
				status = jsonResponse24.getString("Status");
				Log.e("result >>>>>>>>>is",status);

			} catch (JSONException e) {
				e.printStackTrace();
			} catch (Exception e) {

			}

			return null;

		}

		@Override
		protected void onPostExecute(String data) {
			super.onPostExecute(data);
			mProgressDialog5.dismiss();
			// no status received (network or parse failure)
			if (status == null) {
				Toast.makeText(getApplicationContext(), "Please try again", Toast.LENGTH_LONG).show();
				return;
			}
			Toast.makeText(getApplicationContext(), "Your Order is Placed Successfully", Toast.LENGTH_LONG).show();
			// The literal text "null" is handled as an oversized image and sends the user back to
			// PhotoOrderActivity. Any other status is taken as the order number and passed as
			// order_numbr to ShowPlacedOrder.
			if (status.equalsIgnoreCase("null")){
				Toast.makeText(getApplicationContext(), "Image Size is Large", Toast.LENGTH_LONG).show();
				Intent in = new Intent(Photoorderdelivery.this,PhotoOrderActivity.class);
				startActivity(in);
			} else {

				Intent in = new Intent(Photoorderdelivery.this,ShowPlacedOrder.class);
				in.putExtra("order_numbr", status);
				Toast.makeText(getApplicationContext(), "Your Order is Placed Successfully", Toast.LENGTH_LONG).show();
				startActivity(in);

			}

		}

	}
}
