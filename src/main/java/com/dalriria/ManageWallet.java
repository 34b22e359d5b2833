/*
 * Shows a user's wallet points in a list and the redeemable gifts in a grid, and sends the gift
 * the user picks to a web service. onCreate reads the user id and starts two background tasks.
 * Each task calls a SOAP service whose reply is a JSON string, fills an activity-level list and
 * attaches an adapter once it finishes. Tapping a gift's radio button stores that gift's id in an
 * activity field. The get-gift button then posts that id with the user id; if no gift was tapped
 * first, the GiftId sent is null.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.models.getgiftmodelclass;
import com.models.managewalletmodelclass;
import com.squareup.picasso.Picasso;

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

public class ManageWallet extends Activity {
	
	/**
	 * Wallet rows parsed by Managewallet; the same list object is handed to managewalletAdapter,
	 * so the adapter reads these rows directly.
	 */
	ArrayList<managewalletmodelclass> catArrayList1;
	managewalletAdapter walletadapter;
	ListView walletManage_lsv;
	managewalletmodelclass beansObject1;
	/**
	 * Scratch values written for each JSON entry during parsing; selected_deliveryaddress_Id is
	 * the only one read later, holding the gift id chosen in the grid for InsertGifts to send.
	 */
	String user_id,point_total,point_used,point_left,GiftId,gift_name,gift_pointss,gift_image,selected_deliveryaddress_Id;
	
	/**
	 * One progress dialog per background task, so the three tasks never dismiss each other's
	 * dialog.
	 */
	ProgressDialog mProgressDialog,mProgressDialog1,mProgressDialog2;
	JSONObject jsonObject;
	JSONArray jsonArray;
	ImageView back_btn_imgv;
	 /**
	  * Holds the raw SOAP reply; every task writes resultJson.
	  */
	 SoapPrimitive resultJson,resultJson1;
	 String SOAP_ACTION = "http://tempuri.org/GetWalletList";
	 String METHOD_NAME = "GetWalletList";
	 String NAMESPACE = "http://tempuri.org/";
	 String URL = "https://www.grocery-store.example/GetUserWallet.asmx";	
	 /**
	  * The gift lookup uses the same SOAP action and method name as the wallet lookup but goes to
	  * a different endpoint, URL_gift.
	  */
	 String SOAP_ACTION_gift = "http://tempuri.org/GetWalletList";
	 String METHOD_NAME_gift = "GetWalletList";
	 String NAMESPACE_gift = "http://tempuri.org/";
	 String URL_gift = "http://www.grocery-store.example/GetWalletGift.asmx";
	 Giftadapter gftadapter;
	 GridView grid;
	 Button get_gift_btn;
	 getgiftmodelclass giftmodel;
	 ArrayList<getgiftmodelclass> giftlist;
	 /**
	  * Settings for the call that records the chosen gift for the user.
	  */
	 String SOAP_ACTION_insertgift = "http://tempuri.org/InsertData";
	 String METHOD_NAME_insertgift = "InsertData";
	 String NAMESPACE_insertgift = "http://tempuri.org/";
	 String URL_insertgift = "https://www.grocery-store.example/InsertGift.asmx";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.managewallet);
		back_btn_imgv=(ImageView)findViewById(R.id.back_btn_imgv);
		catArrayList1=new ArrayList<managewalletmodelclass>();
		giftlist = new ArrayList<getgiftmodelclass>();
		walletManage_lsv=(ListView)findViewById(R.id.quick_lsv);
		grid=(GridView)findViewById(R.id.grid);
		get_gift_btn=(Button)findViewById(R.id.get_gift_btn);
		// The user id comes from the "deliveryid" extra and is sent as UserId by all three SOAP
		// calls.
		user_id=getIntent().getStringExtra("deliveryid");
	
		Log.e("user_id  in changrpaswd", user_id);
		// Both fetches start together; each builds its own adapter in onPostExecute, so the list
		// and the grid fill independently.
		new Managewallet().execute();
		new GetGifts().execute();
		
		
		
		
		
		// Opens the main sliding screen on top of this one; this activity is not finished.
		back_btn_imgv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent in = new Intent(ManageWallet.this, FragmentmainslidingActivity.class);
				startActivity(in);
				
			}
		});
		// Sends whatever gift id the grid last stored; before any radio tap that id is null.
		get_gift_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				new InsertGifts().execute();
				
			}
		});
		
	}
	/**
	 * Builds a one-button dialog for the given context; the status argument is not read.
	 */
	public void showAlertDialog(Context context, String title, String message,
            Boolean status) {
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();

        // Setting Dialog Title
        alertDialog.setTitle(title);

        // Setting Dialog Message
        alertDialog.setMessage(message);

        
        // Setting OK Button
        alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
            // The empty handler only gives the button a label, and the dialog still closes when it
            // is pressed.
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        // Showing Alert Message
        alertDialog.show();
    }
	/**
	 * Grid adapter for gifts that keeps one selected row and writes the chosen gift id into the
	 * enclosing activity.
	 */
	public class Giftadapter extends ArrayAdapter<getgiftmodelclass> {

		private Context context;
		private LayoutInflater layoutInflater;
		/**
		 * -1 means nothing is selected, so no radio button shows as checked until the user taps
		 * one.
		 */
		int selectedPosition = -1;
		int layoutResourceId;
		List<getgiftmodelclass> data11 = new ArrayList<getgiftmodelclass>();
		

		public Giftadapter(Context mContext, int layoutResourceId,
				List<getgiftmodelclass> d) {
			// The same list goes to ArrayAdapter and to data11, so the item count and the rows
			// drawn come from the same gifts.
			super(mContext, layoutResourceId, d);
			context = mContext;
			this.layoutResourceId = layoutResourceId;
			data11 = d;
			this.notifyDataSetChanged();
		}

		public void setGridData(ArrayList<getgiftmodelclass> list) {
			data11 = list;
			this.notifyDataSetChanged();
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View view = convertView;
			RecordHolder holder = null;

			// A new cell is inflated only when no recycled view exists; otherwise its stored
			// holder is reused.
			if (view == null) {
				layoutInflater = (LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				view = layoutInflater.inflate(layoutResourceId, parent, false);
				holder = new RecordHolder();
				holder.textView = (TextView) view.findViewById(R.id.grid_text);
				holder.imageView= (ImageView) view.findViewById(R.id.grid_image);
				holder.textView1= (TextView) view.findViewById(R.id.grid_point);
				holder.check_radio_btn= (RadioButton) view.findViewById(R.id.gift_radiobtn);
				view.setTag(holder);
			} else {
				holder = (RecordHolder) view.getTag();

			}
			// Each time a cell is rebound it reads from data11, so a recycled view always shows
			// the gift at its current position.
			getgiftmodelclass bean = data11.get(position);
			
			// Loads the gift image asynchronously, showing one drawable while loading and another
			// if the load fails, scaled to 100x100.
			Picasso.with(context)
					.load(bean.getimage())
					.placeholder(R.drawable.noimage)
					.error(R.drawable.noimage_new)
					.resize(100, 100).into(holder.imageView);
			holder.textView.setText(bean.getpoints());
			holder.textView1.setText(bean.getname());
		        // Checked state is recomputed on each bind, so a recycled view never keeps a stale
		        // check. With selectedPosition 2, only the cell at position 2 is shown checked.
		        holder.check_radio_btn.setChecked(position == selectedPosition);
		        // Tagging the button with its current position lets the shared click logic know
		        // which gift was tapped after views are recycled.
		        holder.check_radio_btn.setTag(position);
		        holder.check_radio_btn.setOnClickListener(new View.OnClickListener() {
		            @Override
		            public void onClick(View v) {
		                // The tapped gift is the one the button redeems.
		                selectedPosition = (Integer) v.getTag();
		                // This activity field is the value InsertGifts sends as GiftId.
		                selected_deliveryaddress_Id = data11.get(selectedPosition).getgiftid();
		                // Redrawing unchecks the previously chosen cell, keeping the grid to one
		                // selection.
		                notifyDataSetChanged();
		            }
		        });
			
	
			return view;
		}

		/**
		 * Caches the cell's child views so findViewById runs only when a cell is first inflated.
		 */
		public class RecordHolder {
			TextView textView,textView1;
			ImageView imageView;
			RadioButton check_radio_btn;
		}
		

	}
	 /**
	  * Posts UserId and the selected GiftId, and reports success only when the reply parses as a
	  * JSON object.
	  */
	 public class InsertGifts extends AsyncTask<String, String, String> {
		 String reply;

	        @Override
	        protected void onPreExecute() {
	            super.onPreExecute();
	            // The dialog is cancelable, so the user can dismiss it while the call is still
	            // running.
	            mProgressDialog2 = new ProgressDialog(ManageWallet.this);
	            mProgressDialog2.show();
	            mProgressDialog2.setMessage("Loading......");
	            mProgressDialog2.setCancelable(true);
	        }

	        @Override
	        protected String doInBackground(String... params) {

	            // Builds the request with the two named properties the service reads.
	            SoapObject Request = new SoapObject(NAMESPACE_insertgift,
	                    METHOD_NAME_insertgift);

	            PropertyInfo piuserrid = new PropertyInfo();
	            PropertyInfo pigiftid = new PropertyInfo();
	            
		            piuserrid.setName("UserId");
		            pigiftid.setName("GiftId");
		            piuserrid.setValue(user_id);
		            pigiftid.setValue(selected_deliveryaddress_Id);
		            Request.addProperty(piuserrid);
		            Request.addProperty(pigiftid);
	            SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(
	                    SoapEnvelope.VER11);
	            // Serializes the request in the form .NET ASMX services expect.
	            soapEnvelope.dotNet = true;
	            soapEnvelope.setOutputSoapObject(Request);
	            HttpTransportSE transport = new HttpTransportSE(URL_insertgift);

	            try {
	                transport.call(SOAP_ACTION_insertgift, soapEnvelope);
	                // The service returns a single string. A different response type throws here
	                // and is swallowed by the general catch, leaving reply null.
	                resultJson = (SoapPrimitive) soapEnvelope.getResponse();
	              
	                JSONObject jsonResponse = new JSONObject(
	                        resultJson.toString());
	                // reply is set only after a successful call and JSON parse; onPostExecute uses
	                // it as the success flag.
	                reply = jsonResponse.toString();

	            } catch (JSONException e) {

	                e.printStackTrace();
	            } catch (Exception x) {

	            }
				// The return value is unused; results travel through the task's fields instead.
				return null;

	        }

	        @Override
	        protected void onPostExecute(String da) {
	            super.onPostExecute(da);
	            // Reply null covers both network failure and non-JSON output, and both show the
	            // retry toast.
	            mProgressDialog2.dismiss();
	            // no reply received (network or parse failure)
	            if (reply == null) {
	                Toast.makeText(getApplicationContext(), "Please try again", Toast.LENGTH_LONG).show();
	                return;
	            }
	            Toast.makeText(getApplicationContext(), "Gift is Selected",Toast.LENGTH_LONG).show();
	            
	
	        }

	    }
	 /**
	  * Fetches the gift list for the user and shows it in the grid through Giftadapter.
	  */
	 public class GetGifts extends AsyncTask<String, String, String> {
		 String reply;

	        @Override
	        protected void onPreExecute() {
	            super.onPreExecute();
	            mProgressDialog1 = new ProgressDialog(ManageWallet.this);
	            mProgressDialog1.show();
	            mProgressDialog1.setMessage("Loading......");
	            mProgressDialog1.setCancelable(true);
	        }

	        @Override
	        protected String doInBackground(String... params) {

	            // Only UserId is sent; the service picks the gifts.
	            SoapObject Request = new SoapObject(NAMESPACE_gift,
	                    METHOD_NAME_gift);

	            PropertyInfo piuserrid = new PropertyInfo();
	            PropertyInfo piDeliveryid = new PropertyInfo();
	            
		            piuserrid.setName("UserId");
		            piuserrid.setValue(user_id);
		           
	            Request.addProperty(piuserrid);
	            SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(
	                    SoapEnvelope.VER11);
	            soapEnvelope.dotNet = true;
	            soapEnvelope.setOutputSoapObject(Request);
	            HttpTransportSE transport = new HttpTransportSE(URL_gift);

	            try {
	                transport.call(SOAP_ACTION_gift, soapEnvelope);
	                resultJson = (SoapPrimitive) soapEnvelope.getResponse();
	              
	                JSONObject jsonResponse = new JSONObject(
	                        resultJson.toString());

	                // The gifts are read from a "WalletList" array; if the key is missing, a
	                // JSONException leaves giftlist empty.
	                jsonArray = jsonResponse.getJSONArray("WalletList");

	                // A failure on any entry stops the loop, but gifts already added stay in the
	                // list and are shown.
	                for (int i = 0; i < jsonArray.length(); i++) {
	                    jsonObject = jsonArray.getJSONObject(i);
	                    giftmodel = new getgiftmodelclass();
	                    GiftId = jsonObject.getString("GiftId");
	                    gift_name = jsonObject.getString("Name");
	                    gift_pointss=jsonObject.getString("Points");
	                    // The image URL is the gift image folder plus the PhotoUrl filename from
	                    // the entry.
	                    gift_image="http://www.grocery-store.example/ReimbursementGiftsImages/"+jsonObject.getString("PhotoUrl");

	                   

	                  
	                    Log.e("gift_name", gift_name);
	                    Log.e("gift_pointss", gift_pointss);
	                    Log.e("gift_image", gift_image);
	                   
	                    giftmodel.setgiftid(GiftId);
	                    giftmodel.setname(gift_name);
	                    giftmodel.setpoints(gift_pointss);
	                    giftmodel.setimage(gift_image);
	                   
	                   
	                    // Appends to the activity-level list; it is not cleared first, so each run
	                    // adds to what is already there.
	                    giftlist.add(giftmodel);

	                }

	            } catch (JSONException e) {

	                e.printStackTrace();
	            } catch (Exception x) {

	            }
				// The return value is unused; the grid is built from giftlist in onPostExecute.
				return null;

	        }

	        @Override
	        protected void onPostExecute(String dda) {
	            super.onPostExecute(dda);
	            mProgressDialog1.dismiss();
	           
	          
	            // The adapter is created even when the list is empty, which leaves the grid blank
	            // instead of failing.
	            gftadapter = new Giftadapter(getApplicationContext(), R.layout.giftgrid, giftlist);
	    		
	    		grid.setAdapter(gftadapter);
	            
	            

	        }

	    }
	
	
	 
	/**
	 * List adapter showing one row per wallet entry, with total, used and left points.
	 */
	public class managewalletAdapter extends BaseAdapter {

		Context context;
		List<managewalletmodelclass> rowItems;
		int positions[];

		public managewalletAdapter(Context context, List<managewalletmodelclass> items) {
			this.context = context;
			this.rowItems = items;
			positions = new int[rowItems.size()];
		}

		

		/* private view holder class */
		private class ViewHolder {
			TextView txtTitle, quantity, unit, product_count_txtv;
			NumberPicker np;
			TextView imgName, price ,counter_txtvieww,txtoutletname,pricee;
			ImageView imageView, plus_imgv, minus_imgv,delimgv;
			TextView txtid, productid;
		}

		@Override
		public int getCount() {
			return rowItems.size();
		}

		@Override
		public Object getItem(int position) {
			return rowItems.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Returns the index of the first element equal to the item, which is the position
			// itself when the list has no equal entries.
			return rowItems.indexOf(getItem(position));
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			LayoutInflater mInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Rows are inflated only when there is no recycled view; the holder then caches the
			// three text views.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.managewalletadapter, null);
				holder = new ViewHolder();

				holder.quantity = (TextView) convertView.findViewById(R.id.qty);

				

				holder.txtTitle = (TextView) convertView.findViewById(R.id.title);

				holder.unit = (TextView) convertView.findViewById(R.id.unit);

				convertView.setTag(holder);
			} else
				holder = (ViewHolder) convertView.getTag();

			// Each row takes its values from rowItems at the given position.
			managewalletmodelclass rowItem = (managewalletmodelclass) getItem(position);

			notifyDataSetChanged();

			// Total goes in the title view, used in the qty view and left in the unit view; all
			// three are shown as the service's strings.
			holder.txtTitle.setText(rowItem.gettotal());
			holder.quantity.setText(rowItem.getused());
			holder.unit.setText(rowItem.getleft());

			

			
			notifyDataSetChanged();
			return convertView;
		}

	

	
		
	}
	 /**
	  * Fetches the user's wallet entries and shows them through managewalletAdapter.
	  */
	 public class Managewallet extends AsyncTask<String, String, String> {
		 String reply;

	        @Override
	        protected void onPreExecute() {
	            super.onPreExecute();
	            mProgressDialog = new ProgressDialog(ManageWallet.this);
	            mProgressDialog.show();
	            mProgressDialog.setMessage("Loading......");
	            mProgressDialog.setCancelable(true);
	        }

	        @Override
	        protected String doInBackground(String... params) {

	            SoapObject Request = new SoapObject(NAMESPACE,
	                    METHOD_NAME);

	            PropertyInfo piuserrid = new PropertyInfo();
	            PropertyInfo piDeliveryid = new PropertyInfo();
	            
		            piuserrid.setName("UserId");
		            piuserrid.setValue(user_id);
		           
	            Request.addProperty(piuserrid);
	            SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(
	                    SoapEnvelope.VER11);
	            soapEnvelope.dotNet = true;
	            soapEnvelope.setOutputSoapObject(Request);
	            HttpTransportSE transport = new HttpTransportSE(URL);

	            try {
	                transport.call(SOAP_ACTION, soapEnvelope);
	                resultJson = (SoapPrimitive) soapEnvelope.getResponse();
	              
	                JSONObject jsonResponse = new JSONObject(
	                        resultJson.toString());

	                // Wallet entries come from a "WalletList" array in the reply; each element
	                // gives one list row.
	                jsonArray = jsonResponse.getJSONArray("WalletList");

	                for (int i = 0; i < jsonArray.length(); i++) {
	                    jsonObject = jsonArray.getJSONObject(i);
	                    beansObject1 = new managewalletmodelclass();
	                    // Total, Used and Left are read as strings, so numeric values are shown as
	                    // text without conversion.
	                    point_total = jsonObject.getString("Total");
	                    point_used = jsonObject.getString("Used");
	                    point_left=jsonObject.getString("Left");

	                   

	                  
	                    Log.e("point_total", point_total);
	                    Log.e("point_used", point_used);
	                    Log.e("point_left", point_left);
	                    beansObject1.settotal(point_total);
	                    beansObject1.setused(point_used);
	                    beansObject1.setleft(point_left);
	                   
	                    // Rows collect in catArrayList1. If parsing fails part way, the rows
	                    // before the failure remain.
	                    catArrayList1.add(beansObject1);

	                }

	            } catch (JSONException e) {

	                e.printStackTrace();
	            } catch (Exception x) {

	            }
				// Failures are swallowed above, so the task always reaches onPostExecute and shows
				// whatever rows were collected.
				return null;

	        }

	        @Override
	        protected void onPostExecute(String dd) {
	            super.onPostExecute(dd);
	            mProgressDialog.dismiss();
	           
	          
	            // The adapter is built over catArrayList1 after parsing has finished, so it sees
	            // every row added.
	            walletadapter = new managewalletAdapter(
							getApplicationContext(), catArrayList1);
	            walletManage_lsv.setAdapter(walletadapter);
	            
	            

	        }

	    }
}
