/*
 * Shows the cart stored in the local database as a list and lets the user step a per-row counter
 * with plus and minus buttons. onCreate reads the rows through DBController.GetCart and hands them
 * to the inner checkoutorderAdapter, which inflates each row, loads its image with Picasso and
 * wires the two buttons to the shared quantities array. The inner jsonforcartitems task posts a
 * request to the DaysList SOAP service and wraps the cartproduct list under a "cart_data" key. The
 * back image opens DeliveryAddress, while the system back key sends the user to the home screen.
 */
package com.dalriria;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.database.DBController;
import com.models.cartproducts;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class ConfirmCart extends Activity{

	ListView checkout_lsv;
	
	SQLiteDatabase database_ob;
	DBController openHelper_ob;
	/**
	 * Holds the last SOAP response read by jsonforcartitems; it is overwritten on each run of that
	 * task.
	 */
	SoapPrimitive cartdata;
	 
	private ProductsInCart.ProductincartAdapter Productincart_Adapter;
	/**
	 * These four values address the DaysList call; the SOAP action sent is the bare namespace,
	 * with no method name appended.
	 */
	String SOAP_ACTION="http://tempuri.org/";
	String METHOD_NAME="DaysList";
	String NAMESPACE="http://tempuri.org/";
	String URL="http://www.shop-api.example/GetDays.asmx";
	/**
	 * Created empty in onCreate; jsonforcartitems places this list under the "cart_data" key.
	 */
	ArrayList<cartproducts> cartproduct;
	ImageView back_btn_imgv;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	
		// requestWindowFeature must run before setContentView, or Android throws an
		// AndroidRuntimeException.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.continuecheckout);
				
		openHelper_ob=new DBController(this.getApplicationContext()); 
		
		back_btn_imgv=(ImageView)findViewById(R.id.back_btn_imgv);
		checkout_lsv=(ListView)findViewById(R.id.conti_checkout_lstv);
		
		cartproduct=new ArrayList<cartproducts>();
		 DBController Controller_ob = new DBController(this); 
	        // The adapter keeps a reference to this list, so its size at this point fixes the
	        // length of the adapter's quantities array.
	        ArrayList<cartproducts> CartProducts = Controller_ob.GetCart();
		checkoutorderAdapter adapter=new checkoutorderAdapter(ConfirmCart.this, CartProducts);
		checkout_lsv.setAdapter(adapter);
	        
		back_btn_imgv.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v) {
				Intent in=new Intent(ConfirmCart.this, DeliveryAddress.class);
				startActivity(in);
			}
			
		});
	}
	public class checkoutorderAdapter extends BaseAdapter
	{
		Context context;
		List<cartproducts> rowItems;
		// per-row counters changed by the plus and minus buttons
		int quantities[];
		/**
		 * Caches the row's views and is stored as the row view's tag, so a recycled row skips the
		 * findViewById lookups.
		 */
		private class ViewHolder
		{
			
			NumberPicker np;
			TextView counter_txtvieww;
			ImageView imageView;
			TextView txtTitle;
			TextView pricee;
			TextView price;
			TextView quantity;
			TextView txtoutletname;
			TextView imgName;
			TextView productid;
			TextView unit;
			TextView product_count_txtv;
			ImageView minus_imgv;
		  ImageView plus_imgv;
		}
		
		public checkoutorderAdapter(Context context, List<cartproducts> items) 
		{
			this.context = context;
			this.rowItems = items;
			
			
			  // Java zero-fills a new int array, so every counter starts at 0 whatever quantity
			  // the cart row holds; three cart items give {0, 0, 0}.
			  quantities = new int[rowItems.size()];
			
		}
		@Override
		public View getView(final int position, View convertView, ViewGroup parent)
		{
			LayoutInflater mInflater = (LayoutInflater)context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
			final ViewHolder holder;
			// A null convertView means no recycled row is available, so one is inflated and its
			// holder built; otherwise the holder is read back from the tag.
			if (convertView == null)
			{
				convertView = mInflater.inflate(R.layout.checkoutadapter, null);
				holder = new ViewHolder();
				
				holder.imageView = (ImageView) convertView.findViewById(R.id.icon2);
				holder.txtTitle = (TextView) convertView.findViewById(R.id.title);
				holder.quantity=(TextView) convertView.findViewById(R.id.qty);
				
				holder.pricee=(TextView) convertView.findViewById(R.id.price);
				holder.productid=(TextView) convertView.findViewById(R.id.productid);
				holder.unit=(TextView) convertView.findViewById(R.id.unit);
				holder.imgName=(TextView) convertView.findViewById(R.id.image_nam_txt);
				holder.minus_imgv=(ImageView) convertView.findViewById(R.id.minus_icon);
				holder.plus_imgv=(ImageView) convertView.findViewById(R.id.Plus_icon);
				holder.counter_txtvieww=(TextView) convertView.findViewById(R.id.txt_counter);
				
				convertView.setTag(holder);
			}
			else
				holder = (ViewHolder) convertView.getTag();
			
			cartproducts rowItem = (cartproducts) getItem(position);
			
			notifyDataSetChanged();
			holder.txtTitle.setText(rowItem.getTitle());
			// The text views get suffixed values: a quantity of 2 shows "2mg" and a price of 45
			// shows "45*".
			holder.quantity.setText(rowItem.getquantity()+"mg");
			
			holder.pricee.setText(rowItem.getprice()+"*");
			// Picasso shows the placeholder while loading and the error drawable if the load
			// fails, and it resizes the result to 100x100 pixels before it sets it on the row's
			// image view.
			Picasso.with(context)
	    	       .load(rowItem.getimgname())
	    	       .placeholder(R.drawable.noimage)
	    	       .error(R.drawable.noimage_new)
	    	       .resize(100, 100)
	    	       .into(holder.imageView);          
	              
			// Each button is tagged with its row position; the listeners below capture the final
			// position and holder directly.
			holder.plus_imgv.setTag(Integer.valueOf(position));
			holder.minus_imgv.setTag(Integer.valueOf(position));
			
			holder.counter_txtvieww.setText(String.valueOf(rowItem.getquantity()));
			
			String counterqy=String.valueOf(rowItem.getquantity());
			// Reads the row's fields back from the holder's text views, so the price value keeps
			// the "*" suffix added above (45 becomes "45*"), then raises this row's counter and
			// builds a ContentValues keyed by cart column names.
			holder.plus_imgv.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {

					cartproducts rowItem = (cartproducts) getItem(position);
					
					String count2=String.valueOf(rowItem.getquantity());
					openHelper_ob=new DBController(context); 
					String productname=holder.txtTitle.getText().toString();
					String productid=holder.productid.getText().toString();
					String unit=holder.unit.getText().toString();
					String cartimage=holder.imgName.getText().toString();
					String price_cart=holder.pricee.getText().toString();
					Log.e("productid is <<<<<" ,productid );
					Log.e("unit is <<<<<" ,unit );
					
					
					
					quantities[position] = quantities[position]+1;
					

					ContentValues values = new ContentValues();
					 values.put("productid",productid);
					 values.put("productname",productname);
					 values.put("unit",unit);
					 values.put("productimage",cartimage);
					 values.put("product_price_cart",price_cart);
					 values.put("quantity",quantities[position]);
					
				}
			});
			holder.minus_imgv.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					String productname=holder.txtTitle.getText().toString();
					String productid=holder.productid.getText().toString();
					String unit=holder.unit.getText().toString();
					String price_cart=holder.pricee.getText().toString();
					
					
					// The counter is lowered before the check, so at 0 it becomes -1 and the
					// counter text keeps its last value; a later plus click brings it back to 0.
					quantities[position] = quantities[position]-1;
					if(quantities[position]>=0)
					{
						holder.counter_txtvieww.setText(String.valueOf(quantities[position]));
						

						ContentValues values = new ContentValues();
						 values.put("productid",productid);
						 values.put("productname",productname);
						 values.put("unit",unit);
						 values.put("quantity",quantities[position]);
						 values.put("product_price_cart", price_cart);
					}
					
					
				}
			});
			
			return convertView;
		}		
		@Override 
		public int getCount() 
		{
			return rowItems.size();
		}

		@Override
		public Object getItem(int position) 
		{
			return rowItems.get(position);
		}

		@Override
		public long getItemId(int position)
		{
			// indexOf returns the first element equal to this item, so equal items in the list
			// share one id; with distinct items the id equals the position.
			return rowItems.indexOf(getItem(position));
		}
				
	}

	/**
	 * Runs the SOAP call off the UI thread; because doInBackground returns null, onPostExecute
	 * always receives null.
	 */
	public class jsonforcartitems extends AsyncTask<Void,Void,JSONObject>
	{
		String status ;
		JSONArray jsonArray2;
		@Override  
		protected void onPreExecute() 
		{
			super.onPreExecute();
		
			
		}
		
		@Override
		protected JSONObject doInBackground(Void... params) 
		{
			
			JSONArray finalJarray = new JSONArray();
			
			SoapObject Request = new SoapObject(NAMESPACE, METHOD_NAME);
			
			
			PropertyInfo piName = new PropertyInfo();
			piName.setName("UserId");
			// finalJarray is still empty here, so the UserId value sent is "[]".
			piName.setValue(finalJarray.toString());
			
			Request.addProperty(piName); 

			SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			// dotNet makes ksoap2 write the envelope in the form ASP.NET .asmx services expect.
			soapEnvelope.dotNet = true;
			soapEnvelope.setOutputSoapObject(Request);

			HttpTransportSE transport = new HttpTransportSE(URL);
			try
			{
				transport.call(SOAP_ACTION, soapEnvelope);
				
				// The cast assumes the service returns one simple value; any other response shape
				// throws ClassCastException, which the catch below prints.
				cartdata = (SoapPrimitive) soapEnvelope.getResponse();
				
				// The JSONObject constructor throws if the response text is not a JSON object,
				// which skips the cart_data step below.
				JSONObject jsonResponse = new JSONObject(cartdata.toString());

				StringBuffer sb3 = new StringBuffer();
				JSONObject cartobject=new JSONObject();
				cartobject.put("cart_data", cartproduct);
				
				finalJarray.put(cartobject);
				
			}

			catch (Exception e)
			{
				e.printStackTrace();
			}
			
			return null;

		}

			@Override
			protected void onPostExecute(JSONObject result) 
			{
			
				super.onPostExecute(result);
				
			}
		}
	
	 @Override
	 public void onBackPressed() 
     {
         // Launching ACTION_MAIN with CATEGORY_HOME brings up the home screen; super is not
         // called, so this activity is not finished and stays in its task.
         Intent intent = new Intent(Intent.ACTION_MAIN);
         intent.addCategory(Intent.CATEGORY_HOME);
         intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
         startActivity(intent);
     }
}
