/*
 * Shows a user's saved delivery addresses and lets them pick an address, a delivery day and a time
 * slot before going on to checkout. Three AsyncTasks run in a chain: Deliveryaddress loads the
 * addresses for the user id from the launching Intent and, when it finishes, starts DaysList,
 * whose day spinner starts a new timeslots load whenever a day is selected. Each task sends a
 * ksoap2 SOAP call whose reply is a JSON string, parses one named array from it, and puts model
 * objects into lists held in activity fields that back the list view and the spinners. The
 * listeners store the picks in activity fields, and the continue button copies those fields into
 * the Intent for ContinueCheckout.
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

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

public class DeliveryAddress extends Activity {
	public static final String PREFS_NAME = "Dalriria_login_check";
	ImageView back_btn_imgv;
	RadioButton select_address_radiobtn;
	ProgressDialog mProgressDialog,mProgressDialog1;
	ListView delivery_lstview;
	Button continue_checkout_btn;
	String user_id;
	/**
	 * Scratch fields that are overwritten for each row while Deliveryaddress parses, so afterwards
	 * they hold the values of the last row.
	 */
	String delivery_address_id,phone_nub,areaa,streett,adresss,city,addresname;
	/**
	 * Backs the address ListView. Deliveryaddress fills it on the background thread, and
	 * DeliveryAdapter keeps this same list reference rather than a copy of it.
	 */
	ArrayList<delivery_address> deliveraddress;
	delivery_address delivery_address_list;
	private DeliveryAdapter deliveryadapter;
	/**
	 * Selection state written by the row radio buttons and the slot listeners and read by the
	 * continue button. selected_deliveryaddress_Id stays null until an address row's radio button
	 * is clicked.
	 */
	String selected_deliveryaddress_Id,selected_time_slot,selectedslot_Id;
	public SharedPreferences preferences;
	SoapPrimitive resultJson,resultJson_slot,resultJson_days;
	JSONObject jsonObject,jsonObject1,jsonObject2;
/**
 * days_list is only appended to and is filled by the single DaysList run that follows each
 * onCreate. slot_times is replaced with a new list by every successful timeslots run.
 */
ArrayList<dayssetting> days_list;
ArrayList<slottimings> slot_times;
dayssetting days_setting;
slottimings slottiming;
ArrayAdapter<dayssetting> dataAdapter;

ArrayAdapter<slottimings> dataAdapter1;
TextView add_new_Address,slot_txtview,selct_date;
String   dayy,day_vaule,selecteddate_value;
SharedPreferences.Editor editor;

/*url for slot timings*/

String SOAP_ACTION_slot = "http://tempuri.org/SlotList";
String METHOD_NAME_slot = "SlotList";
String NAMESPACE_slot = "http://tempuri.org/";
String URL_slot = "https://www.grocery-service.example/GetSlots.asmx";
/*url for slot days setting*/
String SOAP_ACTION_days = "http://tempuri.org/DaysList";
String METHOD_NAME_days = "DaysList";
String NAMESPACE_days = "http://tempuri.org/";
String URL_days = "https://www.grocery-service.example/GetDays.asmx";

List<String> listt;
public Spinner spinner_slot,spinner_days,spinner_delivery;
String selected_date;
String SOAP_ACTION1 = "http://tempuri.org/GetDeliveryAddressListByUserId";
String METHOD_NAME1 = "GetDeliveryAddressListByUserId";
String NAMESPACE1 = "http://tempuri.org/";
String URL1 = "https://www.grocery-service.example/GetDeliveryAddressList.asmx";
String mydate;
int myNum = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.delvryaddress);
		back_btn_imgv = (ImageView) findViewById(R.id.back_btn_imgv);
		select_address_radiobtn = (RadioButton) findViewById(R.id.radio_dest_address);
		delivery_lstview = (ListView) findViewById(R.id.delevery_lsv);
		spinner_days = (Spinner) findViewById(R.id.spinner);
		spinner_slot = (Spinner) findViewById(R.id.spinner2);
		spinner_delivery = (Spinner) findViewById(R.id.spinner3);
		continue_checkout_btn = (Button) findViewById(R.id.continue_checkout_btn);
		add_new_Address = (TextView) findViewById(R.id.add_new_txt);
		
		// The user id arrives under the extra key "deliveryid", is sent to the address service as
		// UserId, and is passed on under "user_id".
		user_id = getIntent().getStringExtra("deliveryid");
		Log.e("delivery_id >>>>", user_id);

		deliveraddress = new ArrayList<delivery_address>();
		days_list = new ArrayList<dayssetting>();
		slot_times = new ArrayList<slottimings>();

		// The task runs in the background, and the list adapter and the days request are set up
		// only in its onPostExecute. Nothing later in onCreate can rely on deliveraddress being
		// filled.
		new Deliveryaddress().execute();

		// Row clicks do nothing; an address is chosen only through the radio button inside each
		// row (see DeliveryAdapter.getView).
		delivery_lstview.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View v,
					int position, long arg3) {

			}
		});

		add_new_Address.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent in = new Intent(DeliveryAddress.this,
						AddNewDestinationAddresses.class);
				
				
				in.putExtra("user_id", user_id);
				startActivity(in);
				// Finishing removes this screen, so the address list is fetched again only when a
				// new instance of this activity is created.
				finish();

			}
		});
		continue_checkout_btn
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

					
						// after clicking on continue button open the continue checkout page
						if(selected_deliveryaddress_Id!=null){
							
							// Only the address is required. The slot id, slot text and both day
							// values are sent as they stand, which is null if no day or slot has
							// been selected yet.
							Intent in = new Intent(DeliveryAddress.this,
									ContinueCheckout.class);
							in.putExtra("user_id", user_id);
							in.putExtra("selected_slot_id", selectedslot_Id);
							in.putExtra("selected_deliveryaddress_Id",selected_deliveryaddress_Id);
							in.putExtra("selected_datee", selected_date);
							in.putExtra("selecteddate_value", selecteddate_value);
							
							in.putExtra("selected_time_slott", selected_time_slot);
							// The payment mode is fixed here rather than chosen by the user.
							in.putExtra("payment_mode", "Cash On Delivery");
							startActivity(in);
							finish();
						
						}
						else{

							Toast.makeText(getApplicationContext(), "  Please Select Or Add Delivery Address :", Toast.LENGTH_LONG).show();
						}
								
				
					}
				});

		back_btn_imgv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(DeliveryAddress.this,
						FragmentmainslidingActivity.class);
				// This screen is not finished here, so it stays on the back stack beneath the main
				// screen.
				startActivity(i);

			}
		});
	}

	public void showAlertDialog(Context context, String title, String message,
			Boolean status) {
		// The OK handler is empty, so tapping OK only closes the dialog.
		AlertDialog alertDialog = new AlertDialog.Builder(context).create();

		// Set Dialog Title
		alertDialog.setTitle(title);

		// Set Dialog Message
		alertDialog.setMessage(message);

		// Set OK Button
		alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {

			}
		});

		// Show Alert Message
		alertDialog.show();
	}
	

	/**
	 * Toasts each checked address id in turn; result1 ends as the last one.
	 */
	public void showResult(View v) {
		String result1 = "";
		// getBox returns the rows whose box flag was set by the radio buttons' check listener.
		// deliveryadapter is null until Deliveryaddress has finished.
		for (delivery_address bean : deliveryadapter.getBox()) {
			if (bean.box) {
			result1 = bean.getdeliveryid();
			Log.e("selected address id  is", result1);

			Toast.makeText(getApplicationContext(),
					"selected address id is"+result1, Toast.LENGTH_LONG).show();
			
						
			}
		}
		
	
	}
	
public class DaysList extends AsyncTask<String, String, String> {
    
     String status ;
     JSONArray jsonArray2;
  
     @Override
     protected void onPreExecute() {
         super.onPreExecute();
         
         
         // The dialog cannot be cancelled and is dismissed in onPostExecute. That method runs on
         // failure as well, because doInBackground catches every exception.
         mProgressDialog1 = new ProgressDialog(DeliveryAddress.this);
			mProgressDialog1.show();
			mProgressDialog1.setMessage("Loading......");
			mProgressDialog1.setCancelable(false);
     }
 
     @Override
     protected String doInBackground(String... params) {
         
         SoapObject Request = new SoapObject(NAMESPACE_days,METHOD_NAME_days);
         SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);     
         // The dotNet flag makes ksoap2 serialize the request in the form .NET .asmx services
         // expect.
         soapEnvelope.dotNet = true;
         soapEnvelope.setOutputSoapObject(Request);
         HttpTransportSE transport = new HttpTransportSE(URL_days);
         try {
             transport.call(SOAP_ACTION_days, soapEnvelope);
             resultJson_days = (SoapPrimitive)soapEnvelope.getResponse();
			
         	 // The reply string is JSON of the form {"Days":[{"Day":...,"Value":...}, ...]}, and
         	 // each array element becomes one dayssetting.
         	 jsonArray2 = new JSONObject(resultJson_days.toString()).getJSONArray("Days");
		
			 for(int i = 0; i < jsonArray2.length(); i++){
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
         }  
          catch (JSONException e) {
                e.printStackTrace();
      } catch(Exception e){
      }
       
         // Both catch blocks swallow the error, so this line is reached whether or not the call
         // succeeded. The returned string is never used, and the spinner shows whatever days were
         // added before any failure.
         return null;
     }
 
     @Override
     protected void onPostExecute(String data) {
         super.onPostExecute(data);
         mProgressDialog1.dismiss();
     
         
        
     		// The spinner displays each dayssetting through its toString(). If days_list is empty,
     		// no day can be selected and timeslots is never started.
     		ArrayAdapter<dayssetting> dataAdapter = new ArrayAdapter<dayssetting>(DeliveryAddress.this,
     				android.R.layout.simple_spinner_item, days_list);
     		dataAdapter
     				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
     		spinner_days.setAdapter(dataAdapter);
     		
     		// A Spinner reports its first selection once it is laid out, so the slots for the
     		// first day load without a tap.
     		spinner_days.setOnItemSelectedListener(new OnItemSelectedListener () {

     		    @Override
     		    public void onItemSelected(AdapterView<?> arg0, View arg1,
     		        int position, long arg3) {
     		    
     		    	selected_date = arg0.getItemAtPosition(position).toString();
     		    	// position indexes days_list directly, because days_list is the list backing
     		    	// this adapter.
     		    	dayssetting dvalue= days_list.get(position);
     		    	// selected_date is the item's toString() text, which is sent as the slot
     		    	// request's "Day". selecteddate_value is the separate "Value" field, passed on
     		    	// to checkout.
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
	 * Fetches the slots for selected_date and fills spinner_slot. A new instance runs every time
	 * a day is selected.
	 */
	public class timeslots extends AsyncTask<String, String, String> {
        
        String status ;
        JSONArray jsonArray1;
     
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Clearing the reply first lets onPostExecute tell whether this particular run got a
            // reply. Otherwise a reply left over from an earlier day would hide a failure.
            resultJson_slot = null;
            
     
        }
     
        @Override
        protected String doInBackground(String... params) {
                
        	SoapObject Request1 = new SoapObject(NAMESPACE_slot,METHOD_NAME_slot);
        	 PropertyInfo pislotday = new PropertyInfo();          
        	 pislotday.setName("Day");          
        	 // selected_date is read when doInBackground runs, so it must already hold the day
        	 // chosen in the listener that started this task.
        	 pislotday.setValue(selected_date);          
        	 Request1.addProperty(pislotday);
             SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);     
             soapEnvelope.dotNet = true;
             soapEnvelope.setOutputSoapObject(Request1);
             HttpTransportSE transport = new HttpTransportSE(URL_slot);
             try {
                 transport.call(SOAP_ACTION_slot, soapEnvelope);
                 resultJson_slot = (SoapPrimitive)soapEnvelope.getResponse();
           
             	 // The reply is JSON of the form
             	 // {"Slots":[{"SlotStartTime":...,"SlotEndTime":...,"Id":...}, ...]}.
             	 jsonArray1 = new JSONObject(resultJson_slot.toString()).getJSONArray("Slots");
             	 
             	 // A new list is filled only after the call succeeds and "Slots" parses. If the
             	 // request fails, the slots from the previous day are kept.
             	 slot_times = new ArrayList<slottimings>();
			
			// getString throws if a key is missing. The loop then stops, and slot_times keeps only
			// the slots parsed before the bad element.
			for(int i = 0; i < jsonArray1.length(); i++){
				jsonObject1 = jsonArray1.getJSONObject(i);
				 slottiming = new slottimings();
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
             }  
            catch (JSONException e) {
                    e.printStackTrace();
          } catch(Exception e){
          }
                       
             // Failures are swallowed as in DaysList, and onPostExecute decides what to show from
             // resultJson_slot and slot_times.
             return null;
         }
     
         @Override
         protected void onPostExecute(String data) {
             super.onPostExecute(data);
             // no reply came back (network failure)
             if (resultJson_slot == null) {
             	// resultJson_slot is null only when the call or the cast failed. A reply that
             	// arrives but fails to parse shows no toast and leaves the previous slots in
             	// place.
             	Toast.makeText(getApplicationContext(), "Please try again", Toast.LENGTH_LONG).show();
             }
           
            
         
            // A new adapter is built on every run from whatever slot_times holds now. After a
            // failed request, that is the previous day's list.
            ArrayAdapter<slottimings> dataAdapter1 = new ArrayAdapter<slottimings>(DeliveryAddress.this,
        				android.R.layout.simple_spinner_item, slot_times);
        		dataAdapter1
        				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        		spinner_slot.setAdapter(dataAdapter1);

        		// selected_time_slot takes the slot's toString() text, and position indexes
        		// slot_times, the list backing this adapter.
        		spinner_slot.setOnItemSelectedListener(new OnItemSelectedListener() {

        		    @Override
        		    public void onItemSelected(AdapterView<?> arg0, View arg1,
        		        int position, long arg3) {
        		    
        		    	selected_time_slot = arg0.getItemAtPosition(position).toString();

        		    	slottimings ss = slot_times.get(position);
        		    selectedslot_Id  = ss.getslotid();
        		
        		    }

        		    @Override
        		    public void onNothingSelected(AdapterView<?> arg0) {

        		    }
        		});
         
          }
         
         
     }

	

	/**
	 * Loads the user's delivery addresses into deliveraddress, then attaches the list adapter and
	 * starts DaysList, so days are always requested after the addresses.
	 */
	public class Deliveryaddress extends AsyncTask<String, String, String> {
		String status;
		JSONArray jsonArray;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(DeliveryAddress.this);
			mProgressDialog.show();
			mProgressDialog.setMessage("Loading......");
			mProgressDialog.setCancelable(false);

		}

		@Override
		protected String doInBackground(String... params) {
			SoapObject Request = new SoapObject(NAMESPACE1, METHOD_NAME1);
			PropertyInfo piphn = new PropertyInfo();
			PropertyInfo piUsersId = new PropertyInfo();
			// The request carries only one property: UserId, with the id taken from the Intent.
			piphn.setName("UserId");
					piphn.setValue(user_id);
			
			Request.addProperty(piphn);
			SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			soapEnvelope.dotNet = true;
			soapEnvelope.setOutputSoapObject(Request);
			HttpTransportSE transport = new HttpTransportSE(URL1);
			try {
				transport.call(SOAP_ACTION1, soapEnvelope);
				resultJson = (SoapPrimitive) soapEnvelope.getResponse();
				// The reply is JSON whose "DeliveryAddressList" array holds one object per saved
				// address.
				jsonArray = (new JSONObject(resultJson.toString()))
						.getJSONArray("DeliveryAddressList");

				// Each element must contain all seven keys read below. A missing key throws and
				// ends the loop, keeping the addresses added before it.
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

					delivery_address_list.setdeliveryid(delivery_address_id);
					delivery_address_list.setaddressname(addresname);
					delivery_address_list.setphone(phone_nub);
					delivery_address_list.setarea(areaa);
					delivery_address_list.setstreet(streett);
					delivery_address_list.setaddress(adresss);
					delivery_address_list.setcity(city);
					deliveraddress.add(delivery_address_list);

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
			// The adapter is attached even when the fetch failed. With an empty list the user can
			// only add a new address, and continue shows the toast.
			mProgressDialog.dismiss();
			deliveryadapter = new DeliveryAdapter(DeliveryAddress.this,
					deliveraddress);
			delivery_lstview.setAdapter(deliveryadapter);
			// Starting the days request here keeps the two progress dialogs from overlapping.
			new DaysList().execute();

		}

	}

	/**
	 * Binds one delivery_row per address. The chosen row is tracked both by selectedPosition and
	 * by each bean's box flag, and a radio click writes the chosen id back to the activity's
	 * selected_deliveryaddress_Id.
	 */
	public class DeliveryAdapter extends BaseAdapter {
		private Context context;
		int[] b;
		private Activity activity;
		SQLiteDatabase db;
		/**
		 * -1 means no row has been clicked yet, so no position matches it in getView.
		 */
		int selectedPosition = -1;
		int count = 0;
		ArrayList<delivery_address> deliveraddress = new ArrayList<delivery_address>();

		public DeliveryAdapter(Activity a,
				ArrayList<delivery_address> deliveraddress) {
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

		public View getView(final int position, View convertView,
				ViewGroup parent) {

			ViewHolder holder;
			context=context;
			// Rows are recycled. A new view is inflated only when none is offered, and its child
			// views are cached in a ViewHolder stored as the view's tag.
			if (convertView == null) {

				LayoutInflater inflater = (LayoutInflater) activity
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(R.layout.delivery_row, null);
				holder = new ViewHolder();
				holder.addressname = (TextView) convertView
						.findViewById(R.id.addresname);
				holder.city = (TextView) convertView.findViewById(R.id.city);
				holder.street = (TextView) convertView
						.findViewById(R.id.street);
				holder.address = (TextView) convertView.findViewById(R.id.Address);
				holder.phone = (TextView) convertView.findViewById(R.id.phone);
				holder.del_id = (TextView) convertView.findViewById(R.id.del_id);
				holder.check_radio_btn=(RadioButton)convertView.findViewById(R.id.radio_dest_address);
				convertView.setTag(holder);
			} else {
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
			holder.check_radio_btn.setChecked(position == selectedPosition);
			// The position tag must be set before the check listener is attached, because
			// onCheckedChanged reads the row's position from that tag.
			holder.check_radio_btn.setTag(position);
			holder.check_radio_btn.setOnCheckedChangeListener(myCheckChangList);

			// This second call decides what the row shows: the button appears checked exactly when
			// the bean's box flag is true. If it changes the state, the listener runs for this
			// row's position.
			holder.check_radio_btn.setChecked(bean.box);
			holder.check_radio_btn.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					delivery_address delivery_address1 = (deliveraddress.get(
							position));

					// The tag holds the position set when the row was bound, so the selection
					// follows the row that was clicked.
					selectedPosition = (Integer) v.getTag();

					delivery_address del_add = deliveraddress
							.get(position);

					selected_deliveryaddress_Id = del_add
							.getdeliveryid();

				
					// Redrawing every row reapplies the checked state to all visible rows.
					notifyDataSetInvalidated();

					notifyDataSetChanged();

				}
			});

			return convertView;
		}
		 /**
		  * Copies each button's checked state into its bean's box flag, which getBox and
		  * showResult read later.
		  */
		 CompoundButton.OnCheckedChangeListener myCheckChangList = new CompoundButton.OnCheckedChangeListener() {
		        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		           getProduct((Integer)buttonView.getTag()).box= isChecked;
		            
		            
		        }
		    };
		   
		    delivery_address getProduct(int position) {
		        return ((delivery_address) getItem(position));
		    }
		 
		    /**
		     * Returns a new list, in adapter order, of the beans whose box is true. The list is
		     * empty when none are checked.
		     */
		    ArrayList<delivery_address> getBox() {
		        ArrayList<delivery_address> box = new ArrayList<delivery_address>();
		        for (delivery_address bean : deliveraddress) {
		            if (bean.box)
		                box.add(bean);
		        }
		        return box;
		    }

		private class ViewHolder {

			TextView city, street, address, addressname,area, del_id,
					phone;
			RadioButton check_radio_btn;

		}

	}
	
	
	
	
	class CustomOnItemSelectedListener1  implements OnItemSelectedListener   {
		  @Override
		  public void onItemSelected(AdapterView<?> parent, View view, int pos,long id) {
			  // Same logic as the inline slot listener in timeslots: pos indexes slot_times, so
			  // the spinner this listener is attached to must be backed by that list.
			  selected_time_slot = parent.getItemAtPosition(pos).toString();
			
				slottimings ss = slot_times.get(pos);
			    selectedslot_Id  = ss.getslotid();
			  
		  }

		@Override
		public void onNothingSelected(AdapterView<?> arg0) {
			
		}
	
		}
	/**
	 * Unlike the inline listener in DaysList, this one sets only selected_date and leaves
	 * selecteddate_value unchanged before it reloads slots.
	 */
	class CustomOnItemSelectedListener  implements OnItemSelectedListener   {
		  @Override
		  public void onItemSelected(AdapterView<?> parent, View view, int pos,long id) {
			  selected_date = parent.getItemAtPosition(pos).toString();
			    	
			    	// The new task reads the selected_date set just above when it sends its
			    	// request.
			    	new timeslots().execute();
			    	
		  }

		@Override
		public void onNothingSelected(AdapterView<?> arg0) {
			
		}
	
		}


}
