/*
 * Lets the user build a quick order list of product name, quantity and a unit chosen in a spinner,
 * kept in the database through DBController and shown in a ListView by the inner adapter. onCreate
 * wires the views and loads the stored rows with GetQuickList. The add button checks the fields,
 * inserts a row with insertquicklist, then reloads the list and swaps in a new adapter; each row's
 * delete icon removes its row with removequicklist and reloads the same way. Place order goes on
 * only if the stored list has rows, then opens the delivery screen or the registration screen
 * depending on a login flag in shared preferences.
 */
package com.dalriria;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.database.DBController;
import com.models.cartproducts;

import java.util.ArrayList;
import java.util.List;

public class Quicklist extends Activity{

	SQLiteDatabase database_ob;
	DBController openHelper_ob;
	ListView quick_lsv;
	EditText prdt_name_edttxt;
	EditText unit_edttxt;
	EditText quan_edttxt;
	TextView add_btn;
	String prod_name;
	ImageView back_btn_imgv;
	Button place_order_btn;
	 Spinner spinner_btn; 
	 String prod_qty;
	 /**
	  * Name of the preference file read in the place-order handler for the keys hasLoggedIn,
	  * phonee and deliveryid.
	  */
	 public static final String PREFS_NAME = "Dalriria_login_check";
	 public SharedPreferences preferences;
	 String phnee;
	 String deliveryid;
	 SharedPreferences.Editor editor;
	 ArrayList<cartproducts> CartProducts;
	 quicklistAdapter adapter;
	 String prod_unit;
	 /**
	  * Current spinner text, set only by the item-selected listener and null until it first runs;
	  * it is stored as the unit on insert and sent as the "unitt" extra.
	  */
	 String selected_order;
	 
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.quicklist);
		
		openHelper_ob = new DBController(getApplicationContext());
		preferences = (SharedPreferences) getApplicationContext().getSharedPreferences(PREFS_NAME,MODE_PRIVATE);
		back_btn_imgv = (ImageView)findViewById(R.id.back_btn_imgv);
		quick_lsv = (ListView)findViewById(R.id.quick_lsv);
		place_order_btn = (Button) findViewById(R.id.place_order_btn);
		prdt_name_edttxt = (EditText)findViewById(R.id.prdt_name_edttxt);
		quan_edttxt = (EditText) findViewById(R.id.quan_edttxt);
		spinner_btn = (Spinner) findViewById(R.id.spinner_btn);
		// These reads happen before any typing, so they start as the fields' initial text; later
		// only the add handler updates them, so place order sends the name and quantity from the
		// last add click.
		prod_name = prdt_name_edttxt.getText().toString();
		prod_qty = quan_edttxt.getText().toString();
		add_btn = (TextView) findViewById(R.id.add_btn);
		// Rows are loaded once here; later changes build a fresh list and a fresh adapter rather
		// than changing this one.
		ArrayList<cartproducts> CartProducts = new DBController(this).GetQuickList();
		
		adapter = new quicklistAdapter(Quicklist.this, CartProducts);
		quick_lsv.setAdapter(adapter);
		
		// Same destination as the back key in onBackPressed.
		back_btn_imgv.setOnClickListener(new View.OnClickListener() 
		{

		public void onClick(View view) 
		{
				Intent in = new Intent(Quicklist.this, FragmentmainslidingActivity.class);
				startActivity(in);
		}
		});
		spinner_btn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

		    @Override
		    public void onItemSelected(AdapterView<?>parentView, View selectedView, int position, long id) 
		    {
		    	 selected_order = parentView.getItemAtPosition(position).toString();
		    }

		    @Override
		    public void onNothingSelected(AdapterView<?> arg0) {
		    }
		});
		
		place_order_btn.setOnClickListener(new View.OnClickListener() 
		{
			
			public void onClick(View v) 
			{
				// Read on every click so that a login finished after this screen opened is seen.
				boolean hasLoggedIn = preferences.getBoolean("hasLoggedIn", false);
				phnee = preferences.getString("phonee", "");
				deliveryid = preferences.getString("deliveryid", "");
			// Place order goes on only when the stored quick list holds an item.
			if(new DBController(Quicklist.this).GetQuickList().isEmpty())
			{
				Toast.makeText(getApplicationContext()," Please Add Item ", Toast.LENGTH_SHORT).show();
					
			}
			else
			{
				
				// Logged in users go to the delivery screen with their stored phone and delivery
				// id; others go to registration, which gets only the product extras.
				if(hasLoggedIn)
				{
					Intent Intent1 = new Intent().setClass(getApplicationContext(), Quicklistdelivery.class);
					Intent1.putExtra("phnee", phnee);
					Intent1.putExtra("deliveryid", deliveryid);
					Intent1.putExtra("prod_name", prod_name);
					Intent1.putExtra("prod_qty", prod_qty);
					Intent1.putExtra("unitt", selected_order);
					
					// Inputs are cleared before the next screen starts; the extras already hold
					// the values.
					prdt_name_edttxt.setText("");
				    quan_edttxt.setText("");
					startActivity(Intent1);
				}
				else
				{
					
					Intent in = new Intent(getApplicationContext(), QuickListRegistration.class);
					in.putExtra("prod_name", prod_name);
					in.putExtra("prod_qty", prod_qty);
					in.putExtra("unitt", selected_order);
					prdt_name_edttxt.setText("");
					quan_edttxt.setText("");
					
					startActivity(in);
				}
			}
			}
		});
		
	
		 add_btn.setOnClickListener(new View.OnClickListener() 
		 {

		public void onClick(View view) 
		{
				prod_name = prdt_name_edttxt.getText().toString();
				prod_qty = quan_edttxt.getText().toString();
				
				// Only the first missing field is reported, name before quantity; comparing with
				// "" lets text made only of spaces through.
				if( prod_name.equalsIgnoreCase("") )
				{
					Toast.makeText(getApplicationContext(), "Please Enter Product Name", Toast.LENGTH_SHORT).show();
				
				}
				else if(prod_qty.equalsIgnoreCase("") )
				{
					Toast.makeText(getApplicationContext(), "Please Enter Quantity", Toast.LENGTH_SHORT).show();
					
				}
				else
				{
					
					quick_lsv = (ListView)findViewById(R.id.quick_lsv);
					prod_name = prdt_name_edttxt.getText().toString();
					prod_qty = quan_edttxt.getText().toString();
					// Keys are the quick list column names; unit comes from the spinner, so it can
					// be null if nothing was selected yet.
					ContentValues values = new ContentValues();
					values.put("productname", prod_name);
					values.put("unit", selected_order);
					values.put("quantity", prod_qty);
					quick_lsv.setAdapter(adapter);
					// Each add opens its own DBController; insertquicklist gets the row values and
					// the product name separately.
					new DBController(Quicklist.this).insertquicklist(values,prod_name);
					
					// The list is read back from the database and a new adapter replaces the old
					// one, so the view always shows stored rows, including rows written before
					// this screen opened.
					ArrayList<cartproducts> CartProducts = new DBController(Quicklist.this).GetQuickList();
					adapter = new quicklistAdapter(Quicklist.this.getApplicationContext(), CartProducts);
					quick_lsv.setAdapter(adapter);
					
					prdt_name_edttxt.setText("");
					 quan_edttxt.setText("");
					
				}
		}
		});
		
	}
	/**
	 * Shows each cartproducts row with its id, title, unit, quantity and a delete icon; the list
	 * it holds is fixed, so changes are shown by replacing the whole adapter.
	 */
	public class quicklistAdapter extends BaseAdapter
	{
		Context context;
		List<cartproducts> rowItems;
		int[] rowCounts;
		public quicklistAdapter(Context context, List<cartproducts> items)
		{
			this.context = context;
			this.rowItems = items;
			rowCounts = new int[this.rowItems.size()];
		}


		/**
		 * Caches a row's child views so a recycled row skips findViewById; getView fills only
		 * txtid, txtTitle, quantity, unit and delimgv.
		 */
		private class ViewHolder 
		{
		
			TextView counter_txtvieww;
			TextView pricee;
			TextView price;
			TextView txtTitle;
			TextView txtoutletname;
			TextView imgName;
			TextView product_count_txtv;
			ImageView imageView;	
			TextView txtid;
			TextView productid;
			TextView quantity;
			TextView unit;
			NumberPicker np;
			ImageView plus_imgv;
			ImageView minus_imgv;
			ImageView delimgv;
		}

		public View getView(final int position, View convertView, ViewGroup parent) 
		{
			
			ViewHolder holder = null;
			LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
			// A null convertView means a new row is inflated and its holder stored as the tag; a
			// recycled row gets its holder back from the tag.
			if (convertView == null) 
			{
				convertView = mInflater.inflate(R.layout.quicklistadapter, null);
				holder = new ViewHolder();
				holder.txtid = (TextView) convertView.findViewById(R.id.iddd);
				holder.txtTitle = (TextView) convertView.findViewById(R.id.title);
				holder.quantity = (TextView) convertView.findViewById(R.id.qty);
				holder.unit = (TextView) convertView.findViewById(R.id.unit);
				holder.delimgv = (ImageView) convertView.findViewById(R.id.delete_imgv);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			cartproducts rowItem = (cartproducts) getItem(position);

			notifyDataSetChanged();
			holder.txtid.setText(rowItem.getid());
			holder.txtTitle.setText(rowItem.getTitle());
			holder.unit.setText(rowItem.getunit());
			holder.quantity.setText(rowItem.getquantity());
			// The icon is tagged with the row position it now shows.
			holder.delimgv.setTag(Integer.valueOf(position));
			
			 notifyDataSetChanged();
			
			// A new listener is set on every bind so a recycled row's icon acts on the position it
			// is showing now, not the one it first showed.
			holder.delimgv.setOnClickListener(new View.OnClickListener() 
				{
					
				@Override
					public void onClick(View v) 
					{
						// The row is found by position at click time, removed by name and id, and
						// the list is then reloaded and a new adapter set, as after an add.
						cartproducts rowItem = (cartproducts) getItem(position);
					String prod_nameee = rowItem.getTitle();
					String iddd = rowItem.getid();
					Log.e("clicked item is", prod_nameee);
					
					ContentValues values = new ContentValues();
					values.put("productname", prod_nameee);
					new DBController(context).removequicklist(values,iddd);
					quick_lsv = (ListView)findViewById(R.id.quick_lsv);
					ArrayList<cartproducts> CartProducts = new DBController(Quicklist.this).GetQuickList();
					adapter = new quicklistAdapter(Quicklist.this.getApplicationContext(), CartProducts);
					quick_lsv.setAdapter(adapter);
					}
				});
			

			return convertView;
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
			// indexOf gives the first element equal to this item, which is the position itself
			// unless an earlier element is equal to it.
			return rowItems.indexOf(getItem(position));
		}

	}
	
	
	/**
	 * The OK handler is empty, so pressing it just closes the dialog.
	 */
	public void showAlertDialog(Context context, String title, String message, Boolean status) 
	{
		    AlertDialog alertDialog = new AlertDialog.Builder(context).create();
		    // Setting Dialog Title
		    alertDialog.setTitle(title);
		    // Setting Dialog Message
		    alertDialog.setMessage(message);
		    // Setting OK Button
		    alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
		        public void onClick(DialogInterface dialog, int which) {
		        }
		    });

		    // Showing Alert Message
		    alertDialog.show();
		}
	
	/**
	 * super is not called, so back opens the main screen without finishing this activity.
	 */
	@Override
	public void onBackPressed() 
	{
	    Intent intent = new Intent(this, FragmentmainslidingActivity.class);
	    startActivity(intent);
	}
}
