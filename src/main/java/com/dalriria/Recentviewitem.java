/*
 * Shows one product's details from values passed in the launching Intent, and lets the user change
 * its cart quantity with plus and minus icons. onCreate reads the extras into String fields, fills
 * the text views and loads the image with Picasso. The two click listeners then share the counter
 * field, and each tap writes a full product row through a fresh DBController. The toolbar and
 * options menu open other screens of the app, and the back key is redirected to the device home
 * screen.
 */
package com.dalriria;

import android.app.Activity;
import android.content.ContentValues;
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

public class Recentviewitem extends ActionBarActivity {
	ImageView prodt_imgv, Plus_icon, minus_icon;
	String prodt_image, prodt_unit, prodt_price, quantyy,
			prodt_name, prodt_id;

	/**
	 * Quantity shown in txt_counter and written as "quantity". An int field starts at 0, so each
	 * new instance begins at zero whatever the cart already holds.
	 */
	int counter;
	int step = 1;
	TextView prod_nameee_txt, prod_qunt2, prod_counter_txt, prod_qunty,
			prod_amount;
	DBController openHelper_ob;
	SQLiteDatabase database_ob;
	ImageView searchimgv;
	Activity activity;
	private Toolbar mToolbar;
	ImageView back_btn_imgv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.productcomplete_descption);
		mToolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(mToolbar);
		// The navigation icon starts the main activity without finishing this one, unlike the home
		// menu item handled in onOptionsItemSelected.
		mToolbar.setNavigationIcon(R.drawable.backfromtab);
		mToolbar.setNavigationOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Recentviewitem.this,
						FragmentmainslidingActivity.class);
				startActivity(intent);

			}
		});

		// The search icon sits inside the toolbar layout, so it is looked up on mToolbar rather
		// than the activity. It opens SearchProducts with a fixed "searchtext" extra.
		searchimgv = (ImageView) mToolbar.findViewById(R.id.searchh_imgv);
		searchimgv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent planned = new Intent(getApplicationContext(),
						SearchProducts.class);
				planned.putExtra("searchtext", "apple");
				startActivity(planned);

			}
		});
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		getSupportActionBar().setDisplayShowHomeEnabled(true);

		openHelper_ob = new DBController(this);
		prodt_imgv = (ImageView) findViewById(R.id.prodt_image);
		Plus_icon = (ImageView) findViewById(R.id.Plus_icon);
		minus_icon = (ImageView) findViewById(R.id.minus_icon);
		prod_nameee_txt = (TextView) findViewById(R.id.prod_nameee);
		prod_counter_txt = (TextView) findViewById(R.id.txt_counter);
		prod_amount = (TextView) findViewById(R.id.prod_amount);
		prod_qunt2 = (TextView) findViewById(R.id.prod_qunt2);
		prod_qunty = (TextView) findViewById(R.id.prod_qunty);

		// Every extra is read as a String, and any missing key yields null, which then flows into
		// the text views, the cart row and the image load.
		Intent intent_ob = getIntent();
		prodt_name = intent_ob.getStringExtra("prodt_namee");
		prodt_image = intent_ob.getStringExtra("prodt_image");
		prodt_unit = intent_ob.getStringExtra("prodt_unit");
		prodt_price = intent_ob.getStringExtra("prodt_price");
		prodt_id = intent_ob.getStringExtra("prodt_idd");
		quantyy = intent_ob.getStringExtra("quantyy");

		String quant = quantyy + prodt_unit;

		prod_nameee_txt.setText(prodt_name);
		// The price is shown with "Rs" appended directly, so "50" becomes "50Rs".
		prod_amount.setText(prodt_price + "Rs");
		prod_qunt2.setText(quantyy);
		prod_qunty.setText(quantyy);

		Log.e("prodt_namee >>>>", prodt_name);

		// Picasso shows noimage while loading and noimage_new if the load fails, and scales the
		// result to 100 by 100 pixels.
		Picasso.with(this).load(prodt_image).placeholder(R.drawable.noimage)
				.error(R.drawable.noimage_new).resize(100, 100).into(prodt_imgv);

		Plus_icon.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// There is no upper bound here. Each tap raises the count by one and stores the
				// new total as the quantity, so three taps from a fresh screen store "3".
				counter = counter + 1;
				prod_counter_txt.setText(Integer.toString(counter));

				ContentValues cv = new ContentValues();
				cv.put("productid", prodt_id);
				cv.put("productname", prodt_name);
				cv.put("unit", prodt_unit);
				cv.put("productimage", prodt_image);
				cv.put("quantity", Integer.toString(counter));
				cv.put("product_price_cart", prodt_price);
				DBController db = new DBController(Recentviewitem.this);
				// Each tap opens its own DBController and passes the whole row plus prodt_id, so
				// the helper gets the product id both in cv and as the key argument.
				db.insertproductquantity(cv, prodt_id);

				Toast.makeText(getApplicationContext(), "Added To Cart",
						Toast.LENGTH_LONG).show();

			}
		});

		minus_icon.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The decrement happens before the test. At 0, a tap makes -1, fails the check and
				// is reset to 0 with no database write or toast. At 1, a tap stores quantity "0"
				// through removeproductquantity.
				counter = counter - 1;
				if (counter >= 0) {
					prod_counter_txt.setText(Integer.toString(counter));

					ContentValues cv = new ContentValues();
					cv.put("productid", prodt_id);
					cv.put("productname", prodt_name);
					cv.put("unit", prodt_unit);
					cv.put("productimage", prodt_image);
					cv.put("quantity", Integer.toString(counter));
					cv.put("product_price_cart", prodt_price);
					DBController db = new DBController(Recentviewitem.this);
					db.removeproductquantity(cv, prodt_id);
					Toast.makeText(getApplicationContext(), "Removed From Cart",
							Toast.LENGTH_LONG).show();
				} else {
					counter = 0;
				}
			}
		});

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_main, menu);

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// After starting the main screen and finishing, this id matches none of the later
		// branches, so control also reaches the final else and passes the item to super.
		if (id == android.R.id.home) {
			Intent startMain = new Intent(this,
					FragmentmainslidingActivity.class);
			startActivity(startMain);
			finish();
		}

		// Settings is reported as consumed without doing anything.
		if (id == R.id.action_settings) {
			return true;
		}
		if (id == R.id.orderemail) {

			// SENDTO with a mailto Uri limits the chooser to email apps, with the subject and body
			// prefilled.
			Intent intent = new Intent(android.content.Intent.ACTION_SENDTO,
					Uri.fromParts("mailto", "orders@shop.example", null));

			intent.putExtra(Intent.EXTRA_SUBJECT, "My order");
			intent.putExtra(Intent.EXTRA_TEXT, "My Order is");
			startActivity(Intent.createChooser(intent,
					"Choose an Email client :"));

		} else if (id == R.id.pictureorder) {
			Intent planned = new Intent(getApplicationContext(),
					PhotoOrderActivity.class);
			startActivity(planned);

		}

		else if (id == R.id.action_search) {
			Intent planned = new Intent(getApplicationContext(),
					SearchProducts.class);
			planned.putExtra("searchtext", "apple");
			startActivity(planned);
		}

		else if (id == R.id.contactus) {
			Intent planned = new Intent(getApplicationContext(),
					ContactUs.class);
			startActivity(planned);

		} else if (id == R.id.pp) {
			Intent planned = new Intent(getApplicationContext(),
					PrivacyPolicy.class);
			startActivity(planned);

		} else if (id == R.id.fa) {
			Intent planned = new Intent(getApplicationContext(),
					FrequencyAsked.class);
			startActivity(planned);

		} else if (id == R.id.sharefb) {
			Intent planned = new Intent(getApplicationContext(),
					facebookactivity.class);
			startActivity(planned);

		} else if (id == R.id.tac) {
			Intent planned = new Intent(getApplicationContext(),
					TermsCondtions.class);
			startActivity(planned);

		} else {
			return super.onOptionsItemSelected(item);
		}

		// Every branch handled above ends here, reporting the item as consumed.
		return true;
	}

	// Back leaves the app to the home screen.
	@Override
	public void onBackPressed() {

		// super.onBackPressed is not called, so this activity is not finished. CLEAR_TOP is set
		// alongside the home category.
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_HOME);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);

	}
}
