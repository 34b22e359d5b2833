/*
 * Lets a user place a quick-list order by choosing a saved delivery address, a delivery day and a
 * time slot, then sending the items stored in the local quick list to a SOAP web service. The
 * network work runs in AsyncTasks chained in a fixed order: the address task fills the list and
 * then starts the days task, and each day chosen in the day spinner starts a slot task. Each
 * selection is written to an activity field that the send task later reads, so those fields are
 * the shared state between the tasks and the listeners. Every service returns a JSON string
 * wrapped in a SOAP primitive, which is parsed with org.json. When the send returns any status
 * other than -2, the local QuickList table is emptied and the quick-list screen is reopened.
 */
package info.androidhive.tabsswipe;

import com.dalriria.FragmentmainslidingActivity;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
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
import com.dalriria.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * The activity's fields act as the shared state for the whole flow: background tasks write parsed
 * results into them, and listeners write the user's choices into them.
 */
@SuppressWarnings("deprecation")
public class Quicklistdelivery extends Activity{

	public SharedPreferences preferences;
	public static final String PREFS_NAME = "Dalriria_login_check";
	Editor editor;
	String user_id;
	ImageView back_btn_imgv;
	ListView delivery_lstview;
	RadioButton select_address_radiobtn;
	private DeliveryAdapter deliveryadapter;
	String prod_name,prod_qty,unitt;
	/**
	 * Backing list for DeliveryAdapter; the address task appends one entry per JSON object it
	 * parses.
	 */
	ArrayList<delivery_address> deliveraddress;
	ArrayList<dayssetting> days_list;
	ProgressDialog mProgressDialog;
	ProgressDialog mProgressDialog1;
	ProgressDialog mProgressDialog2;
	delivery_address delivery_address_list; 
	dayssetting days_setting;
	slottimings slottiming;
	JSONObject jsonObject;
	JSONObject jsonObject1;
	JSONObject jsonObject2;
	/**
	 * Slot entries for the current day; the slot task replaces this list on each run, and the slot
	 * spinner indexes it by position.
	 */
	ArrayList<slottimings> slot_times;
	TextView selct_date,slot_txtview;
	String mydate;
	ArrayList<cartproducts> CartProductss ;
	Button continue_checkout_btn;
	String delivery_address_id,adresss,streett,dayy,day_vaule;
	String city;
	public Spinner spinner_days,spinner_delivery,spinner_slot;
	ArrayAdapter<dayssetting> dataAdapter;
	ArrayAdapter<slottimings> dataAdapter1;
	/**
	 * selecteddate_value and selectedslot_Id stay null until their spinners report a selection,
	 * and are sent to the server in that state if no selection happened.
	 */
	String selected_date,selected_time_slot,selectedslot_Id,selecteddate_value;
	String addresname,areaa;
	TextView add_new_Address;
	String phone_nub;
	/**
	 * Set only by tapping a row's radio button in DeliveryAdapter; the continue button refuses to
	 * send while it is null.
	 */
	String selected_deliveryaddress_Id;
	SQLiteDatabase database_ob;
	DBController openHelper_ob;
	List<String> listt;


	/** Web service Declaration place here*/

	String SOAP_ACTION1 = "http://tempuri.org/GetDeliveryAddressListByUserId";
	/**
	 * Each web service is described by a SOAP action, a method name, a namespace and an endpoint,
	 * and each has a field that holds its last raw response.
	 */
	String METHOD_NAME1 = "GetDeliveryAddressListByUserId";
	String NAMESPACE1 = "http://tempuri.org/";
	String URL1 = "https://www.shop-services.example/GetDeliveryAddressList.asmx";
	SoapPrimitive resultJson;

	String SOAP_ACTION_slot = "http://tempuri.org/SlotList";
	String METHOD_NAME_slot = "SlotList";
	String NAMESPACE_slot = "http://tempuri.org/";
	String URL_slot = "https://www.shop-services.example/GetSlots.asmx";
	SoapPrimitive resultJson_slot;

	String SOAP_ACTION_days = "http://tempuri.org/DaysList";
	String METHOD_NAME_days = "DaysList";
	String NAMESPACE_days = "http://tempuri.org/";
	String URL_days = "https://www.shop-services.example/GetDays.asmx";
	SoapPrimitive resultJson_days;

	String SOAP_ACTION_quicklist = "http://tempuri.org/InsertData";
	String METHOD_NAME_quicklist = "InsertData";
	String NAMESPACE_quicklist = "http://tempuri.org/";
	String URL_quicklist = "https://www.shop-services.example/InsertQuickList.asmx";
	SoapPrimitive resultJson_quicklist;

	/**
	 * Accumulators for the comma-joined quick-list columns that the send task builds and posts.
	 */
	String quick_prod_title = "";
	String quick_prod_qty = "";
	String quick_prod_unit = "";
	int myNum = 0;


	@SuppressLint("NewApi") @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before setContentView, so this call has
		// to stay ahead of the layout inflation.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.mykichen_listview_items);
		openHelper_ob = new DBController(getApplicationContext());
		// This database handle is kept so the send task can clear the QuickList table after an
		// accepted order.
		database_ob = openHelper_ob.getReadableDatabase();
		
		back_btn_imgv = (ImageView)findViewById(R.id.reltlayout);

		select_address_radiobtn = (RadioButton)findViewById(R.id.com_facebook_button_xout);


		delivery_lstview = (ListView)findViewById(R.id.conti_checkout_lstv);
		spinner_days = (Spinner)findViewById(R.id.totalamount_txtview);

		spinner_slot = (Spinner)findViewById(R.id.shipping_txtview);


		spinner_delivery = (Spinner)findViewById(R.id.totalshiffing_txtview);
		continue_checkout_btn = (Button)findViewById(R.id.peshawaricash_txtview);

		add_new_Address = (TextView)findViewById(R.id.line2_imgv);

		Intent intent=getIntent(); 
		// The caller passes the user id under the key "deliveryid"; every later request that needs
		// a user uses this value.
		user_id=intent.getStringExtra("deliveryid");
		prod_name=intent.getStringExtra("prod_name");
		prod_qty=intent.getStringExtra("prod_qty");
		unitt=intent.getStringExtra("unitt");
		
		 
		Log.e("delivery_id >>>>", user_id);
		Log.e("prod_name >>>>", prod_name);
		Log.e("prod_qty >>>>", prod_qty);
		Log.e("unitt >>>>", unitt);

		deliveraddress = new ArrayList<delivery_address>();

		days_list = new ArrayList<dayssetting>();
		slot_times = new ArrayList<slottimings>();
		CartProductss = new ArrayList<cartproducts>();

		ArrayList<cartproducts> CartProductss = new DBController(this).GetQuickList();
		// Starts the load chain: addresses first, then days from that task's onPostExecute, then
		// slots from the day spinner.
		new Deliveryaddress().execute();

		delivery_lstview.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {


			}
		});

		add_new_Address.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// The add-address screen gets the same user and product extras and this activity
				// finishes, so the user comes back to a fresh instance that reloads the address
				// list.
				Intent in = new Intent(Quicklistdelivery.this, QuicklistAddAddress.class);
				in.putExtra("user_id", user_id);
				in.putExtra("prod_name", prod_name);
				in.putExtra("prod_qty", prod_qty);
				in.putExtra("unitt", unitt);
				startActivity(in);
				finish();

			}
		});

		continue_checkout_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The address is the only selection checked here; the day and slot ids go out as
				// whatever the spinners last set.
				if(selected_deliveryaddress_Id !=null)
				{
				new Addquicklisttoserver().execute();

				}
				
				else{
					Toast.makeText(getApplicationContext(), "  Please Select Or Add Delivery Address :", Toast.LENGTH_LONG).show();

				}

			}
		});


		back_btn_imgv.setOnClickListener(new OnClickListener() {


			@Override
			public void onClick(View arg0) {

				// Opens the main sliding screen without calling finish, so this activity stays on
				// the back stack.
				Intent  i=new Intent(Quicklistdelivery.this,FragmentmainslidingActivity.class);
				startActivity(i);
			}
		});
	}


	/**
	 * Called with a View, which suggests it is wired as a click handler; it toasts the id of every
	 * address whose box flag is set, so several toasts appear if more than one flag is true.
	 */
	public void showResult(View v){
		ArrayList<delivery_address> box = deliveryadapter.getBox();
		for(delivery_address bean: box){
			if(bean.box){
				String result11 = bean.getdeliveryid();
				Log.e("selected address id  is", result11);
				Toast.makeText(getApplicationContext(), "selected address id is" + result11, Toast.LENGTH_LONG).show();

			}


		}

	}  


	/**
	 * Sends the quick list together with the chosen address, date and slot to the InsertData
	 * service, and then acts on the status it returns.
	 */
	public class Addquicklisttoserver extends AsyncTask<String,String, String>{
		/**
		 * This initializer runs when the task object is created on the clicking thread, so the
		 * rows sent are the ones stored at the moment of the tap.
		 */
		ArrayList<cartproducts> CartProductss = new DBController(Quicklistdelivery.this).GetQuickList();
		String status;

		protected void onPreExecute() {
			super.onPreExecute();

			mProgressDialog2 = new ProgressDialog(Quicklistdelivery.this);
			mProgressDialog2.show();		
			mProgressDialog2.setMessage("saving Quicklist......");
			mProgressDialog2.setCancelable(false);


		}  

		@Override  
		protected String doInBackground(String... params)
		{
			// Builds one comma-terminated string per column. For example, rows Milk/2/L and
			// Rice/1/kg give "Milk,Rice,", "2,1," and "L,kg,", and the server is left to split
			// them by position.
			for (int i = 0; i < CartProductss.size(); i++) {
				quick_prod_title = quick_prod_title + String.valueOf(CartProductss.get(i).getTitle()) + ",";
				quick_prod_qty = quick_prod_qty + String.valueOf(CartProductss.get(i).getquantity()) + ",";
				quick_prod_unit = quick_prod_unit + String.valueOf(CartProductss.get(i).getunit()) + ",";


				Log.e("quick_prod_title", quick_prod_title);
				Log.e("quick_prod_qty", quick_prod_qty);

			}


			SoapObject Request = new SoapObject(NAMESPACE_quicklist, METHOD_NAME_quicklist);
			PropertyInfo paname,pqty,punit,puserid,pdeladdid,pdelidate,pslottime,pordertype;	
			paname = new PropertyInfo();
			pqty = new PropertyInfo();	
			punit = new PropertyInfo();
			puserid = new PropertyInfo();
			pdeladdid = new PropertyInfo();	
			pdelidate = new PropertyInfo();
			pslottime = new PropertyInfo();
			pordertype = new PropertyInfo();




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
			// The order type is always the literal "Mobile" for orders sent from this screen.
			pordertype.setValue("Mobile");



			Request.addProperty(paname);
			Request.addProperty(pqty);
			Request.addProperty(punit);
			Request.addProperty(puserid);
			Request.addProperty(pdeladdid);
			Request.addProperty(pdelidate);
			Request.addProperty(pslottime); 
			Request.addProperty(pordertype);


			// 110 is the ksoap2 version code for SOAP 1.1, and dotNet=true makes ksoap2 encode the
			// parameters the way .NET asmx services expect.
			SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(110);
			soapEnvelope.dotNet = true;
			soapEnvelope.setOutputSoapObject(Request);

			HttpTransportSE transport = new HttpTransportSE(URL_quicklist);
			try {
				transport.call(SOAP_ACTION_quicklist, soapEnvelope);
				resultJson_quicklist= (SoapPrimitive) soapEnvelope.getResponse();

				JSONObject jsonResponse24 = new JSONObject(resultJson_quicklist.toString());
				
				 // The service's result code is read from the "list" key. It stays null if the
				 // call or the parsing throws, because both catch blocks swallow the error and
				 // return null.
				 status = jsonResponse24.getString("list");
				
				
				 

			}catch (JSONException e) {
				e.printStackTrace();
			}catch (Exception e) {
			}
			return null;  

		}

		protected void onPostExecute(String data) {
			super.onPostExecute(data);
			
			mProgressDialog2.dismiss();
			// no status received (network or parse failure)
			if (status == null) {
				Toast.makeText(getApplicationContext(), "Please try again", Toast.LENGTH_LONG).show();
				return;
			}
			// -2 is the one status that is treated as a rejection (an address that does not belong
			// to the user); any other value counts as success.
			if(status.equalsIgnoreCase("-2")){
				 
				Toast.makeText(getApplicationContext(), "Delivery Address Id and User id does not match", Toast.LENGTH_LONG).show();

			}
			else{
			
			Intent in = new Intent(Quicklistdelivery.this, Quicklist.class);
			// The local quick list is emptied only after the server has accepted the order, so a
			// failed or rejected send keeps the items for a retry.
			database_ob.execSQL("delete from QuickList");
			Toast.makeText(getApplicationContext(), "  Your Order is Placed Successfully:", Toast.LENGTH_LONG).show();
			startActivity(in);
			finish();
			}
		}  
	}

	/**
	 * Fetches the user's saved delivery addresses, shows them in the list, and then starts loading
	 * the days.
	 */
	public class Deliveryaddress extends AsyncTask<String,String, String>{

		JSONArray jsonArray;
		String status;
		protected void onPreExecute() {
			super.onPreExecute();

			mProgressDialog = new ProgressDialog(Quicklistdelivery.this);
			mProgressDialog.show();		
			mProgressDialog.setMessage("Loading......");
			mProgressDialog.setCancelable(false);


		}  

		@Override  
		protected String doInBackground(String... params)
		{
			SoapObject Request = new SoapObject(NAMESPACE1, METHOD_NAME1);
			PropertyInfo piphn= new PropertyInfo();

			piphn.setName("UserId");
			piphn.setValue(user_id);

			Request.addProperty(piphn);

			SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(110);
			soapEnvelope.dotNet = true;
			soapEnvelope.setOutputSoapObject(Request);

			HttpTransportSE transport = new HttpTransportSE(URL1);
			try {
				transport.call(SOAP_ACTION1, soapEnvelope);
				resultJson= (SoapPrimitive) soapEnvelope.getResponse();

				JSONObject jsonResponse = new JSONObject(resultJson.toString());

				// The response is expected to be an object holding a "DeliveryAddressList" array;
				// a missing key throws JSONException and leaves the list empty.
				jsonArray = jsonResponse.getJSONArray("DeliveryAddressList");


				for (int i = 0; i < jsonArray.length(); i++) {

					jsonObject = jsonArray.getJSONObject(i);
					// A new bean is created on each pass because the list keeps references;
					// reusing one object would make every row show the last address.
					delivery_address_list = new delivery_address();

					delivery_address_id = jsonObject.getString("DeliveryAddressId");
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
			}catch (JSONException e) {
				e.printStackTrace();
			}catch (Exception e) {
			}
			return null;  

		}

		protected void onPostExecute(String data) {
			super.onPostExecute(data);
			mProgressDialog.dismiss();



			// The adapter is built only after loading finishes. Until then deliveryadapter is
			// null, and the days load starts only here, so days always load after addresses.
			deliveryadapter = new DeliveryAdapter(Quicklistdelivery.this, deliveraddress);
			delivery_lstview.setAdapter(deliveryadapter);
			new DaysList().execute();



		}  
	}

	/**
	 * List adapter that shows one address per row with a radio button. A tap records the chosen
	 * address id in the activity's selected_deliveryaddress_Id.
	 */
	public class DeliveryAdapter extends BaseAdapter {


		private Activity activity;
		private Context context;
		SQLiteDatabase db;
		/**
		 * -1 means no row has been tapped yet, so no radio button matches it.
		 */
		int selectedPosition = -1;	
		int count = 0;
		int[] boxes;
		ArrayList<delivery_address> deliveraddress = new ArrayList<delivery_address>();

		public DeliveryAdapter(Activity act,
				ArrayList<delivery_address> deliveraddress) {
			// boxes is sized from the list at construction and is not resized if the list changes
			// later.
			boxes = new int[deliveraddress.size()];
			this.activity = act;
			this.deliveraddress = deliveraddress;
		}

		// to return the total number of objects about to shown
		@Override
		public int getCount() {
			return deliveraddress.size();
		}

		@Override
		public Object getItem(int position) {
			return deliveraddress.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		class ViewHolder {
			TextView addressname, city, phone, address, area, street, del_id;
			RadioButton check_radio_btn;

		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			context = context;
			ViewHolder holder;
			// The row layout is inflated only when there is no recycled view; a recycled view
			// reuses the ViewHolder stored in its tag, which saves repeated findViewById calls.
			if (convertView == null) {
				LayoutInflater inflater = (LayoutInflater) activity
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(
						R.layout.com_facebook_login_activity_layout, null);
				holder = new ViewHolder();

				holder.addressname= (TextView) convertView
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

				holder.check_radio_btn = (RadioButton) convertView.findViewById(R.id.com_facebook_button_xout);

				convertView.setTag(holder);
			} 
			else {
				holder = (ViewHolder) convertView.getTag();
			}

			delivery_address bean = deliveraddress.get(position);
			notifyDataSetChanged();
			holder.addressname.setText(bean.getaddressname());
			holder.city.setText(bean.getcity());

			holder.del_id.setText(bean.getdeliveryid());
			holder.street.setText(bean.getstreet());
			holder.address.setText(bean.getaddress());
			holder.phone.setText(bean.getphone());

			// The first setChecked follows selectedPosition, but the later setChecked(bean.box)
			// runs after it, so the state that finally shows comes from the bean's box flag.
			holder.check_radio_btn.setChecked(position == selectedPosition);

			// The row position is kept in the button's tag because the shared change listener and
			// the click listener read it back to find the bean.
			holder.check_radio_btn.setTag(position);
			holder.check_radio_btn.setOnCheckedChangeListener(myCheckChangList);
			holder.check_radio_btn.setChecked(bean.box);

			
			// Remember the tapped address as the selected delivery address
			holder.check_radio_btn.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {

					delivery_address delivery_address = deliveraddress.get(position);
					// The position comes from the tag, which was set on every getView call, so a
					// recycled button always reports the row it currently shows.
					selectedPosition = (Integer)v.getTag();
					delivery_address del_add = deliveraddress.get(selectedPosition);
					selected_deliveryaddress_Id = del_add.getdeliveryid();

					// Forces the rows to redraw so the radio buttons reflect the new
					// selectedPosition.
					notifyDataSetInvalidated(); 
					notifyDataSetChanged();

				}
			});

			
			return convertView;
		}


		/**
		 * One listener is shared by every row; it copies the checked state into the bean's box
		 * flag at the position stored in the button's tag.
		 */
		OnCheckedChangeListener myCheckChangList = new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				getProduct((Integer) buttonView.getTag()).box=isChecked;

			}
		};

		delivery_address getProduct(int position) {
			return ((delivery_address) getItem(position));
		}

		/**
		 * Returns a new list of the beans whose box flag is true, in list order; it is empty when
		 * none are flagged.
		 */
		ArrayList<delivery_address> getBox() {
			ArrayList<delivery_address> box = new ArrayList<delivery_address>();
			for (delivery_address p : deliveraddress) {
				if (p.box)
					box.add(p);
			}
			return box;
		}

	}

	/**
	 * Day-spinner listener that stores the chosen item's text and starts a slot lookup for it.
	 */
	class CustomOnItemSelectedListener implements OnItemSelectedListener{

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

	/**
	 * Slot-spinner listener that maps the chosen position to a slot id. It relies on the spinner's
	 * items being in the same order as slot_times.
	 */
	class CustomOnItemSelectedListener1 implements OnItemSelectedListener{

		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int pos,
				long id) {
			selected_time_slot = parent.getItemAtPosition(pos).toString();
			slottimings ss= slot_times.get(pos);

			selectedslot_Id = ss.getslotid();


		}

		@Override
		public void onNothingSelected(AdapterView<?> arg0) {

		}

	}

	/**
	 * Loads the delivery days (sent without parameters), fills the day spinner, and from its
	 * listener triggers the slot lookup.
	 */
	public class DaysList extends AsyncTask<String,String, String>{

		JSONArray jsonArray2;
		String status;

		protected void onPreExecute() {
			super.onPreExecute();

			mProgressDialog1 = new ProgressDialog(Quicklistdelivery.this);
			mProgressDialog1.show();		
			mProgressDialog1.setMessage("Loading......");
			mProgressDialog1.setCancelable(false);

		}  

		@Override  
		protected String doInBackground(String... params)
		{
			SoapObject Request = new SoapObject(NAMESPACE_days, METHOD_NAME_days);
			SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(110);
			soapEnvelope.dotNet = true;
			soapEnvelope.setOutputSoapObject(Request);

			HttpTransportSE transport = new HttpTransportSE(URL_days);
			try {
				transport.call(SOAP_ACTION_days, soapEnvelope);
				resultJson_days= (SoapPrimitive) soapEnvelope.getResponse();

				JSONObject jsonResponse2 = new JSONObject(resultJson_days.toString());

				// Each entry of the "Days" array has a display "Day" and a "Value". The value is
				// what gets sent as DeliveryDate, and the text is what the slot lookup gets.
				jsonArray2 = jsonResponse2.getJSONArray("Days");


				for (int i = 0; i < jsonArray2.length(); i++) {

					jsonObject2 = jsonArray2.getJSONObject(i);
					days_setting = new dayssetting();

					dayy = jsonObject2.getString("Day");
					day_vaule = jsonObject2.getString("Value");

					Log.e("dayy  is >>>>", dayy);
					
					days_setting.setdays(dayy);
					days_setting.setdaysvalue(day_vaule);

				
					days_list.add(days_setting);
					
					Log.e("days_arraylist is >>>>", days_list.toString());



				}
			}catch (JSONException e) {
				e.printStackTrace();
			}catch (Exception e) {
			}
			return null;  

		}

		protected void onPostExecute(String data) {
			super.onPostExecute(data);
			mProgressDialog1.dismiss();

			// ArrayAdapter displays each dayssetting through its toString, and that same text
			// becomes selected_date.
			ArrayAdapter<dayssetting> dataAdapter = new ArrayAdapter<dayssetting>(Quicklistdelivery.this,android.R.layout.simple_spinner_item, days_list);
			dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spinner_days.setAdapter(dataAdapter);
			spinner_days.setOnItemSelectedListener(new OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> arg0, View arg1,
						int position, long arg3) {
					// A spinner normally reports its first item once it is laid out, so the slots
					// for the first day load without the user doing anything.
					selected_date = arg0.getItemAtPosition(position).toString();
					dayssetting dvalue= days_list.get(position);
					selecteddate_value = dvalue.getdaysvalue();

					new timeslots().execute();

				}

				@Override
				public void onNothingSelected(AdapterView<?> arg0) {

				}
			});
		


		}  
	}

	/**
	 * Fetches the slots for selected_date and fills the slot spinner. It runs again on every day
	 * selection, and it shows no progress dialog.
	 */
	public class timeslots extends AsyncTask<String,String, String>{

		JSONArray jsonArray1;
		String status;

		protected void onPreExecute() {
			super.onPreExecute();


		}  

		@Override  
		protected String doInBackground(String... params)
		{
			SoapObject Request1 = new SoapObject(NAMESPACE_slot, METHOD_NAME_slot);
			PropertyInfo pislotday= new PropertyInfo();

			pislotday.setName("Day");
			// The day is sent as the display text taken from the spinner, not as the day's value
			// field.
			pislotday.setValue(selected_date);


			Request1.addProperty(pislotday);


			SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(110);
			soapEnvelope.dotNet = true;
			soapEnvelope.setOutputSoapObject(Request1);

			HttpTransportSE transport = new HttpTransportSE(URL_slot);
			try {
				transport.call(SOAP_ACTION_slot, soapEnvelope);
				resultJson_slot= (SoapPrimitive) soapEnvelope.getResponse();

				JSONObject jsonResponse1 = new JSONObject(resultJson_slot.toString());

				jsonArray1 = jsonResponse1.getJSONArray("Slots");


				// A new list replaces the old one, so slots from an earlier day never mix with the
				// current day's slots.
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


					// Only the end time and the id are stored on each slot; the start time is read
					// and logged but not set on the bean.
					slottiming.setendtime(slot_End);
					slottiming.setslotid(slot_id);

					slot_times.add(slottiming);
					Log.e("slot_timesarraylistis>>", slot_times.toString());

				}
			}
			catch (JSONException e) {
				e.printStackTrace();
			}catch (Exception e) {
			}
			return null;  

		}

		protected void onPostExecute(String data) {
			super.onPostExecute(data);

			// The adapter wraps the list built in this run, so spinner positions match slot_times
			// for the listener below.
			ArrayAdapter<slottimings> dataAdapter1 = new ArrayAdapter<slottimings>(Quicklistdelivery.this,android.R.layout.simple_spinner_item, slot_times);
			dataAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spinner_slot.setAdapter(dataAdapter1);
			spinner_slot.setOnItemSelectedListener(new OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> arg0, View arg1,
						int position, long arg3) {
					selected_time_slot = arg0.getItemAtPosition(position).toString();
					// The position indexes slot_times directly, which only works because the
					// adapter above was built from that same list.
					slottimings ss = slot_times.get(position);

					selectedslot_Id = ss.getslotid();


				}

				@Override
				public void onNothingSelected(AdapterView<?> arg0) {

				}
			});



		} 
	}



}
