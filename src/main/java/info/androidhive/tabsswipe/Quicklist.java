/*
 * Keeps a quick list of products in the local database and shows it in a list, where each row has
 * a delete image and the add button inserts new entries. Every change writes through DBController,
 * reloads the whole list with GetQuickList and sets a fresh quicklistAdapter on the ListView. The
 * spinner's last pick, held in selected_order, is the unit for inserts and for the order extras.
 * The order button sends prod_name and prod_qty to a delivery screen or a registration screen,
 * chosen by a saved login flag.
 */
package info.androidhive.tabsswipe;

import com.dalriria.FragmentmainslidingActivity;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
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
import com.dalriria.R;

import java.util.ArrayList;
import java.util.List;

public class Quicklist extends Activity {
	ImageView back_btn_imgv;
	ListView quick_lsv;
	DBController openHelper_ob;
	SQLiteDatabase database_ob;
	quicklistAdapter adapter;
	Button place_order_btn;
	EditText prdt_name_edttxt,quan_edttxt;
	Spinner spinner_btn;
	/**
	 * selected_order stays null until the spinner reports a selection. prod_name and prod_qty are
	 * shared by the add and order handlers.
	 */
	String selected_order,deliveryid,phnee,prod_name,prod_qty,prod_unit;
	TextView add_btn;
	ArrayList<cartproducts> CartProducts;
	/**
	 * SharedPreferences file that holds the login flag, phone and delivery id read by the order
	 * button.
	 */
	public static final String PREFS_NAME = "Dalriria_login_check";
	 public SharedPreferences preferences;
 		@Override
 		protected void onCreate(Bundle savedInstanceState) {
 			super.onCreate(savedInstanceState);
 			requestWindowFeature(Window.FEATURE_NO_TITLE);
 			setContentView(R.layout.managewallet);
 			openHelper_ob=new DBController(getApplicationContext());
 			preferences = getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		
 			back_btn_imgv = (ImageView) findViewById(R.id.reltlayout);
 			quick_lsv = (ListView) findViewById(R.id.iddd);
 			place_order_btn = (Button) findViewById(R.id.used_txt);
 			prdt_name_edttxt= (EditText) findViewById(R.id.fill_slot);
 			quan_edttxt= (EditText) findViewById(R.id.payment_mode);
 			spinner_btn = (Spinner) findViewById(R.id.quick_lsv); 	
 			
 			// These run right after the layout is set, so they hold the fields' starting text. The
 			// order button sends whatever these held at creation or at the last add click, not the
 			// fields' current text.
 			prod_name=prdt_name_edttxt.getText().toString();
 			prod_qty=quan_edttxt.getText().toString();
 			add_btn=(TextView)findViewById(R.id.get_gift_btn);
 			
 			// The list goes into a local variable, so the CartProducts field stays unset and only
 			// the adapter holds the rows.
 			ArrayList<cartproducts>CartProducts = new DBController(this).GetQuickList();
 		adapter = new quicklistAdapter(this,CartProducts );
        quick_lsv.setAdapter(adapter);
	   back_btn_imgv.setOnClickListener(new OnClickListener()
 			{

 				@Override
 				public void onClick(View v) {
 					Intent in=new Intent(Quicklist.this,FragmentmainslidingActivity.class);
 					startActivity(in);	
 				}
 				
 			});
 		
 spinner_btn.setOnItemSelectedListener(new OnItemSelectedListener() 
 {

 	@Override
 	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

 		// The item's string form becomes the unit stored on insert and sent as the "unitt" extra.
 		selected_order = parent.getItemAtPosition(position).toString();

 	}


 	@Override
 	public void onNothingSelected(AdapterView<?> parent)
 	{

 	}
 });
 place_order_btn.setOnClickListener(new OnClickListener()
{

	@Override
	public void onClick(View v) {
		// If a key is missing, the defaults are not logged in, with an empty phone and delivery
		// id.
		boolean hasLoggedIn = preferences.getBoolean("hasLoggedIn", false);
		phnee  = preferences.getString("phonee", "");
  		deliveryid=preferences.getString("deliveryid", "");
  		// A logged-in user goes to Quicklistdelivery with phone and delivery id. Otherwise
  		// QuickListRegistration gets only the product, quantity and unit. Both paths clear the
  		// input fields before starting the screen.
  		if (hasLoggedIn) {
  		Intent Intent1 = new Intent()
			.setClass(getApplicationContext(), Quicklistdelivery.class);
  		 Intent1.putExtra("phnee", phnee);
		 Intent1.putExtra("deliveryid", deliveryid);
		 Intent1.putExtra("prod_name",prod_name);
		 Intent1.putExtra("prod_qty",prod_qty);
		 Intent1.putExtra("unitt", selected_order);
		prdt_name_edttxt.setText("");
		quan_edttxt.setText("");
		startActivity(Intent1);
  		}
  		else
  		{
  			Intent in = new Intent(getApplicationContext(),
  					QuickListRegistration.class);
  			in.putExtra("prod_name",prod_name);
  			in.putExtra("prod_qty",prod_qty);
  			in.putExtra("unitt", selected_order);
  			prdt_name_edttxt.setText("");
  			quan_edttxt.setText("");
  			startActivity(in);
  			
  		}
	}
});
 //onclick of add button 
 add_btn.setOnClickListener(new OnClickListener()
{

	@Override
	public void onClick(View v) {
		prod_name=prdt_name_edttxt.getText().toString();
	 	prod_qty=quan_edttxt.getText().toString();
		 			// A field is rejected only when it is fully empty, so text made only of spaces
		 			// gets through to the insert.
		 			if(prod_name.equalsIgnoreCase(""))
			 	    {
			 	    	Toast.makeText(Quicklist.this.getApplicationContext(), "Please Enter Product Name", Toast.LENGTH_SHORT).show();
			 	    }
			 	    else if(prod_qty.equalsIgnoreCase(""))
			 	    {
			 	    	Toast.makeText(Quicklist.this.getApplicationContext(), "Please Enter Quantity", Toast.LENGTH_SHORT).show();

			 	    }
			 	    else{
			 	    
			 	    quick_lsv = (ListView)findViewById(R.id.iddd);
			 	    prod_name=prdt_name_edttxt.getText().toString();
			 	    prod_qty=quan_edttxt.getText().toString();
			 		// The keys productname, unit and quantity are the column values handed to
			 		// insertquicklist.
			 		ContentValues data = new ContentValues();
			 		data.put("productname", prod_name);
					data.put("unit", selected_order);
			 		data.put("quantity",prod_qty);
			 		quick_lsv.setAdapter(adapter);
			 		// insertquicklist gets the product name as its second argument too. The list
			 		// is then read back from the database, so the screen shows the stored rows and
			 		// not a locally edited copy.
			 		new DBController(Quicklist.this).insertquicklist(data,prod_name);
			 		ArrayList<cartproducts>	CartProducts = new DBController(Quicklist.this).GetQuickList();
			 		// A new adapter is built over the reloaded list instead of updating the old
			 		// one, because the adapter keeps a reference to the list it was given.
			 		adapter = new quicklistAdapter(getApplicationContext(),CartProducts);
					quick_lsv.setAdapter(adapter);
			 		prdt_name_edttxt.setText("");
			 		quan_edttxt.setText("");
			 		}
		
		
	}
});

 	}
 public class quicklistAdapter extends BaseAdapter
 {

 		Context context;
 		List<cartproducts> rowItems;
 		int[] rowIds;

 		/**
 		 * The given list is stored by reference, and getCount, getItem and getItemId all read it.
 		 */
 		public quicklistAdapter(Context context,List<cartproducts> list)
 		{
 			this.context = context;
 			this.rowItems = list;
 			rowIds = new int[rowItems.size()];
 		}
 		private class ViewHolder 
 		{
 			TextView txtoutletname,txtTitle, unit,quantity,product_count_txtv,pricee,price,counter_txtvieww,imgName,productid,txtid;
 			ImageView imageView,delimgv, minus_imgv, plus_imgv;
 			NumberPicker np;
 			
 		}
 		@Override
 		public View getView(final int position, View convertView, ViewGroup parent) 
 		{
 			ViewHolder holder = null;
 			LayoutInflater mInflater = (LayoutInflater) context
 					.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
 			
 		
 			// Recycled row views keep their ViewHolder in the view tag, so the child lookups run
 			// only when a row view is first inflated.
 			if (convertView == null) {
 				convertView = mInflater.inflate(R.layout.managewalletadapter, null);
 				holder = new ViewHolder();
 				holder.txtid = (TextView) convertView
 						.findViewById(R.id.left_txt);
 				holder.txtTitle = (TextView) convertView
 						.findViewById(R.id.list_item);
 				holder.quantity = (TextView) convertView.findViewById(R.id.price);
 				holder.unit = (TextView) convertView.findViewById(R.id.image_nam_txt);
 			
 			holder.delimgv = (ImageView) convertView
					.findViewById(R.id.grid_id);
 				convertView.setTag(holder);
 			} 
 			else
 			{
 				holder = (ViewHolder) convertView.getTag();
 			}
 			
 			cartproducts rowItem = (cartproducts) getItem(position);
 			notifyDataSetChanged();
 			
 			holder.txtid.setText(rowItem.getid());
 			holder.txtTitle.setText(rowItem.getTitle());
 			holder.unit.setText(rowItem.getunit());
 			holder.quantity.setText(rowItem.getquantity());
 			// The row position is stored on the delete image's tag.
 			holder.delimgv.setTag(Integer.valueOf(position));
 			notifyDataSetChanged();	
 			// delete the row from the quick list and reload the list
 			holder.delimgv.setOnClickListener(new OnClickListener()
 			{
				@Override
				public void onClick(View v) 
				{
					// Uses the position this row had when it was bound, so it deletes the item
					// shown in the row at that moment.
					cartproducts rowItem = (cartproducts) getItem(position);
					String prod_nameee=rowItem.getTitle();
					String iddd=rowItem.getid();
					Log.e("clicked item is", prod_nameee);
					ContentValues data = new ContentValues();
					data.put("productname", prod_nameee);
					// Removes the entry by product name and id, then the list is reloaded and a
					// new adapter is set.
					new DBController(context).removequicklist(data,iddd);
					// This inner class is not static, so findViewById, getApplicationContext and
					// the adapter field all belong to the enclosing Quicklist activity.
					quick_lsv = (ListView)findViewById(R.id.iddd);
					ArrayList<cartproducts>CartProducts = new DBController(Quicklist.this).GetQuickList();
					adapter = new quicklistAdapter(getApplicationContext(),CartProducts);
	        	    quick_lsv.setAdapter(adapter);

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
 			// Returns the index of the first element equal to the item. For position 3 that is 3,
 			// unless an earlier element compares equal, in which case the earlier index is
 			// returned.
 			return rowItems.indexOf(getItem(position));
 		}

 	}
 	
}
