/*
 * Shows one product passed in through the launching intent and lets the user raise or lower its
 * cart quantity with plus and minus icons. onCreate reads the product's name, image URL, unit,
 * price, id and quantity from intent extras, fills the text views and loads the image with
 * Picasso. It then wires the icons so that each tap writes the new count, together with the
 * product fields, to the local cart through DBController. The toolbar, the options menu and the
 * back key all lead to other screens: the main sliding activity, search, email, photo order and
 * the information pages.
 */
package com.dalriria;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.database.DBController;
import com.squareup.picasso.Picasso;

public class Productcomplte_description extends ActionBarActivity {
	DBController openHelper_ob;
	SQLiteDatabase database_ob;
	Activity activity;
	TextView prod_nameee_txt ,prod_counter_txt ,prod_amount , prod_qunt2 ,prod_qunty ;
	ImageView prodt_imgv ,Plus_icon ,minus_icon ,searchimgv ,back_btn_imgv;
	int b =1;
	/**
	 * Count shown in the counter view and written to the cart on every tap. It starts at 0 on each
	 * launch, not at the quantity extra, so the first plus tap always writes "1".
	 */
	int counter = 0;
	String quantyy;
	/**
	 * Copied from the intent extras in onCreate and reused by both click handlers, so every cart
	 * write for this screen describes the same product.
	 */
	String prodt_name ,prodt_image ,prodt_unit ,prodt_price ,prodt_id;
	private Toolbar mToolbar;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.productcomplete_descption);
		
		mToolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(mToolbar);
		
		// The navigation icon opens the main activity without finishing this one, so this screen
		// stays on the back stack underneath it.
		mToolbar.setNavigationIcon(R.drawable.backfromtab);
		mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View v) {
	        	Intent intent = new Intent(Productcomplte_description.this ,FragmentmainslidingActivity.class);
	    		startActivity(intent);
	        }
	});
		searchimgv = (ImageView)mToolbar.findViewById(R.id.searchh_imgv);
		searchimgv.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View v) {
	        	Intent next = new Intent(Productcomplte_description.this.getApplicationContext() , SearchProducts.class);
				// The search screen is always opened with the same fixed search text, whatever the
				// user is viewing.
				next.putExtra("searchtext", "apple");
				startActivity(next);
	        }
	});
	
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		
		openHelper_ob = new DBController(this);
		
		 prodt_imgv = (ImageView)findViewById(R.id.prodt_image);
		  Plus_icon = (ImageView)findViewById(R.id.Plus_icon);
		  minus_icon = (ImageView)findViewById(R.id.minus_icon);
		  prod_nameee_txt = (TextView)findViewById(R.id.prod_nameee);
		  prod_counter_txt = (TextView)findViewById(R.id.txt_counter);
		  prod_amount = (TextView)findViewById(R.id.prod_amount);
		  prod_qunt2 = (TextView)findViewById(R.id.prod_qunt2);
		   prod_qunty = (TextView)findViewById(R.id.prod_qunty);
		   
		  // Each extra is read as a String, so a missing key leaves its field null, and that null
		  // flows into the text views and the cart rows.
		  Intent intent = getIntent();
		  prodt_name = intent.getStringExtra("prodt_namee");
		   prodt_image = intent.getStringExtra("prodt_image");
		   prodt_unit  = intent.getStringExtra("prodt_unit");
		   prodt_price = intent.getStringExtra("prodt_price");
		   prodt_id =  intent.getStringExtra("prodt_idd");
		   quantyy =  intent.getStringExtra("quantyy");
		   String s = quantyy + prodt_unit;
		   
		   prod_nameee_txt.setText(prodt_name);
		   // The price extra is shown as is, with the currency suffix appended; no numeric parsing
		   // happens here.
		   prod_amount.setText(prodt_price +"Rs");
		   prod_qunt2.setText(quantyy);
		   prod_qunty.setText(quantyy);
			Log.e("prodt_namee >>>>", prodt_name);
		   // Shows a placeholder while loading and a different drawable if the load fails; the
		   // image is resized to 100x100 before it is set.
		   Picasso.with(this).load(prodt_image).placeholder(R.drawable.noimage).error(R.drawable.noimage_new)
			.resize(100, 100).into(prodt_imgv);
		   Plus_icon.setOnClickListener(new View.OnClickListener() {
		        @Override
		        public void onClick(View v) {
		              //increase the counter on product plus click
		        	counter++;
			        prod_counter_txt.setText(Integer.toString(counter));
			       
			        // The full product row is rebuilt on each tap, with the count stored as a
			        // string. The id is also passed separately, so DBController can key the write
			        // on it.
			        ContentValues cv = new ContentValues();

					
					cv.put("productid", prodt_id);
					cv.put("productname", prodt_name);
					cv.put("unit", prodt_unit);
					cv.put("productimage",  prodt_image);
					cv.put("quantity", Integer.toString(counter));
					cv.put("product_price_cart", prodt_price);
					// A new DBController is made for each tap instead of reusing openHelper_ob.
					DBController db = new DBController(Productcomplte_description.this);
					db.insertproductquantity(cv,prodt_id);

					Toast.makeText(getApplicationContext(), "Added To Cart", Toast.LENGTH_LONG).show();
		        }
	
		});
		   minus_icon.setOnClickListener(new View.OnClickListener() {
		        @Override
		        public void onClick(View v) {
		        	// The count is decremented before the check. From 1, a tap gives 0, and
		        	// quantity "0" is still written through removeproductquantity. From 0, it
		        	// gives -1, which falls to the else branch.
		        	counter--;
		        	if (counter >= 0) {
				        prod_counter_txt.setText(Integer.toString(counter));
			        
				        ContentValues cv = new ContentValues();
					
						cv.put("productid", prodt_id);
						cv.put("productname", prodt_name);
						cv.put("unit", prodt_unit);
						cv.put("productimage", prodt_image);
						cv.put("quantity", Integer.toString(counter));
						cv.put("product_price_cart", prodt_price);
						DBController db = new DBController(Productcomplte_description.this);
						db.removeproductquantity(cv,prodt_id);

						Toast.makeText(getApplicationContext(), "Removed From Cart", Toast.LENGTH_LONG).show();
		        	} else {
		        		// This restores the floor of zero: no cart write and no toast happen, and
		        		// the counter view keeps showing its last value.
		        		counter = 0;
		        	}
				
		        }

		});
		   
		   
		   
	}
		/**
		 * Builds and shows a dialog with the given title and message and a single OK button whose
		 * empty listener just lets the dialog dismiss. The status argument is not read.
		 */
		public void showAlertDialog(Context context, String title, String message, Boolean status) {
			  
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
	    // Inflate the menu; this adds items to the action bar if it is present.
	    @Override
	    public boolean onCreateOptionsMenu(Menu menu) {
	        // Inflates the shared main menu, so every item handled below must exist in that
	        // resource.
	        getMenuInflater().inflate(R.menu.menu_main, menu);
	        return true;
	    }

	
	    @Override
	    public boolean onOptionsItemSelected(MenuItem item) {
	        // Handle action bar item clicks here.
	        int id = item.getItemId();
	        // After opening the main activity and finishing, control falls through the branches
	        // below. The framework home id matches none of the app's ids, so the final else
	        // returns the superclass result.
	        if (id == android.R.id.home) {
				Intent intent = new Intent(this ,FragmentmainslidingActivity.class);
				startActivity(intent);
				finish();
	        }
	    
	        //noinspection SimplifiableIfStatement
	        if (id == R.id.action_settings) {
	            return true;
	        }
	        else if(id == R.id.orderemail)
	        {
	        	// Opens a mailto intent with a preset subject and body through a chooser, so the
	        	// user picks the mail app.
	        	Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
						"mailto", "orders@store.example", null));
				intent.putExtra(Intent.EXTRA_SUBJECT, "My order");

				intent.putExtra(Intent.EXTRA_TEXT, "My Order is");
				startActivity(Intent.createChooser(intent, "Choose an Email client :"));
	        }
	        else if(id==R.id.pictureorder){
	        	Intent in = new Intent(this.getApplicationContext() , PhotoOrderActivity.class);
				startActivity(in);
	        }
	      
	        else if(id==R.id.action_search)
	        {
	        	
	        	Intent next = new Intent(this.getApplicationContext() , SearchProducts.class);
				next.putExtra("searchtext", "apple");	
				startActivity(next);
	        }
          else if (id == R.id.contactus) {
			
          	
          	Intent in = new Intent(this.getApplicationContext() , ContactUs.class);
				startActivity(in);
          	
	    	}
	    else if (id == R.id.pp) {
				
	    		Intent in = new Intent(this.getApplicationContext() , PrivacyPolicy.class);
				startActivity(in);
				
	    	} else if (id == R.id.fa) {

	        	
	        	Intent in = new Intent(this.getApplicationContext() , FrequencyAsked.class);
				startActivity(in);
				
	    		
	    	} else if (id == R.id.sharefb) {

	    		
	    		Intent in = new Intent(this.getApplicationContext() , facebookactivity.class);
				startActivity(in);
				
	    		
	    	} else if (id == R.id.tac) {

	    		
	    		Intent in = new Intent(this.getApplicationContext() , TermsCondtions.class);
				startActivity(in);
				
	    	
	    		
	    	}
	    	else {
	    	        // Any id not handled above goes to the framework; every handled branch reaches
	    	        // the shared return true.
	    	        return super.onOptionsItemSelected(item);
	    	
	        }
			return true;
	    }
	@Override
	public void onBackPressed() {
	  // Overrides back without calling super: this activity is not finished, and a new main
	  // activity is started on top of it.
	  Intent i =new Intent(this ,FragmentmainslidingActivity.class);
	  startActivity(i);
	}
	}
