/*
 * Shows a kitchen subcategory's product groups as swipeable tabs, one tab per group returned by a
 * SOAP service. onCreate sets up the toolbar buttons and reads the category id, level and
 * back-navigation extras from the launching Intent, then starts a background task that sends the
 * id and level to the service. The task parses the returned JSON text into catArrayList1 (names
 * and ids) and lstSubCategories (ids). The pager adapters read both lists by the same tab
 * position. When the task finishes it installs a pager adapter and binds the sliding tab strip to
 * the pager. The back arrow and the back key both reopen the subcategory screen with the stored
 * back extras, and the options menu opens call, email, account and information screens.
 */
package com.dalriria;

import info.androidhive.tabsswipe.Productlistfragment;
import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.models.SlidingTabLayout;
import com.models.kichenproductsmodelclass;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class Productslistkitchen extends ActionBarActivity {

    TextView catnam_txtv;
    GridView grid;
    ImageView searchimgv, quicklist_imgv;

    private ViewPagerAdapter mAdapter;
    private ViewPager viewPager;

    /**
     * cat_id comes from the kich_subcat_id extra and is sent as CategoryId. The back_ pair is
     * passed on as kich_cat_id and kich_cat_name when leaving, so the previous screen can show the
     * same category again.
     */
    String cat_id, catt_name, back_cat_idd, back_catt_name;
    String cateName, cateImage, cateID;
    JSONObject jsonObject;
    JSONArray jsonArray, subCategories;
    /**
     * Holds one entry per subcategory, in response order. Its size sets the tab count and its
     * names set the tab titles. It is filled on the background thread and read on the UI thread
     * once the task has finished.
     */
    ArrayList<kichenproductsmodelclass> catArrayList1;
    kichenproductsmodelclass beansObject1;
    int strData = 0;
    private ActionBar actionBar;
    String subcateName, subcateImage, subcateID;

    SlidingTabLayout tabs;
    Productslistkitchen pdlis;

    // asmx method names start
    SoapPrimitive resultJson;
    /**
     * The action, method name and namespace must match the service operation; doInBackground
     * builds the request from METHOD_NAME and NAMESPACE and posts it to URL under SOAP_ACTION.
     */
    String SOAP_ACTION = "http://tempuri.org/GetProductsByLevelNo";
    String METHOD_NAME = "GetProductsByLevelNo";
    String NAMESPACE = "http://tempuri.org/";
    String URL = "http://www.supermarket.example/GetProductListBySubGroupId.asmx";
    String Level_no;
    String subcategory_all;
    /**
     * Holds the same ids as catArrayList1, in the same order, because both are appended in one
     * loop. The adapters look ids up here by tab position.
     */
    ArrayList<String> lstSubCategories = new ArrayList<String>();

    int Numboftabs = 2;
    private TypedArray navMenuIcons;
    // Titles of the individual pages (displayed in tabs)
    CharSequence Titles[] = {"Home", "Events"};

    // asmx method names start
    SoapPrimitive resultJsonorder;
    String SOAP_ACTION_Ordercall = "http://tempuri.org/GetMobileNo";
    String METHOD_NAME_Ordercall = "GetMobileNo";
    String NAMESPACE_Ordercall = "http://tempuri.org/";
    String URL_Ordercall = "http://www.supermarket.example/GetOrderOnCall.asmx";
    /**
     * phone_numbr is dialed by the order-by-call menu item; user_id is read again from preferences
     * each time change password is chosen.
     */
    String phone_numbr, user_id;

    public SharedPreferences preferences;
    public static final String PREFS_NAME = "Dalriria_login_check";
    SharedPreferences.Editor editor;

    @SuppressLint("NewApi")
    private Toolbar mToolbar;

    private String[] navMenuTitles;
    private TabsPagerAdapter mAdapter1;
    private DrawerLayout mDrawerLayout;
    private ListView mDrawerList;
    private CharSequence mDrawerTitle;
    private CharSequence mTitle;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, because every findViewById below searches it; the
        // toolbar's own buttons are found through mToolbar.
        setContentView(R.layout.activity_main);

        // The same file name must be used wherever the login flag is written.
        preferences = getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);

        quicklist_imgv = (ImageView) mToolbar.findViewById(R.id.myaccount);
        // Making the toolbar the action bar lets getSupportActionBar below return it and sends its
        // menu clicks to onOptionsItemSelected.
        setSupportActionBar(mToolbar);
        viewPager = (ViewPager) findViewById(R.id.pager);

        // The back arrow does the same as onBackPressed: it opens the subcategory screen with the
        // back id and name taken from the launching Intent, without finishing this activity.
        mToolbar.setNavigationIcon(R.drawable.backfromtab);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Productslistkitchen.this, Mykithens_Subcategory.class);
                intent.putExtra("kich_cat_id", back_cat_idd);
                intent.putExtra("kich_cat_name", back_catt_name);
                startActivity(intent);
            }
        });
        quicklist_imgv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(getApplicationContext(), Quicklist.class);
                startActivity(in);
            }
        });

        searchimgv = (ImageView) mToolbar.findViewById(R.id.searchh_imgv);
        searchimgv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent next = new Intent(getApplicationContext(), SearchProducts.class);
                next.putExtra("searchtext", "apple");
                startActivity(next);
            }
        });
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Assiging the Sliding Tab Layout View
        tabs = (SlidingTabLayout) findViewById(R.id.tabs);
        // Tabs share the strip width equally; the colorizer returns the same color for every
        // position, so all indicators look alike.
        tabs.setDistributeEvenly(true);
        // Setting Custom Color for the Scroll bar indicator of the Tab View

        tabs.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {
            @Override
            public int getIndicatorColor(int position) {
                return getResources().getColor(R.color.tabsScrollColor);
            }
        });

        // These extras must be read before the task starts at the end of onCreate, because
        // doInBackground sends cat_id and Level_no as CategoryId and LevelNo; a missing extra
        // leaves its field null.
        Intent intent = getIntent();
        cat_id = intent.getStringExtra("kich_subcat_id");
        Level_no = intent.getStringExtra("kich_level");
        //forded Subcategories data
        catt_name = intent.getStringExtra("kich_subcat_name");
        //backback Subcategories data
        back_cat_idd = intent.getStringExtra("back_kich_subcat_id");
        back_catt_name = intent.getStringExtra("back_kich_subcat_name");

        // The list is created on the UI thread before the task that fills it is executed.
        catArrayList1 = new ArrayList<kichenproductsmodelclass>();

        // The task starts only after the views exist, because onPostExecute uses viewPager and
        // tabs.
        new JSONAsyncTask().execute();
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
        // For home this starts the main sliding screen and finishes. It then continues into the
        // chain below, where home matches none of the ids and ends at super.onOptionsItemSelected.
        if (id == android.R.id.home) {

            Intent intent = new Intent(this, FragmentmainslidingActivity.class);
            startActivity(intent);
            finish();

        }


        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // Settings does nothing; returning true marks the item as handled.
            return true;
        } else if (id == R.id.ordercall) {
            Intent intent = new Intent(Intent.ACTION_CALL);
            // ACTION_CALL places the call at once instead of opening the dialer, so it needs the
            // call permission; the number comes from phone_numbr.
            intent.setData(Uri.parse("tel:" + phone_numbr));
            startActivity(intent);
        } else if (id == R.id.orderemail) {
            // SENDTO with a mailto URI limits the chooser to email apps; the subject and body are
            // filled in ahead of time.
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                    "mailto", "orders@supermarket.example", null));
            intent.putExtra(Intent.EXTRA_SUBJECT, "My order");
            intent.putExtra(Intent.EXTRA_TEXT, "Hi");
            startActivity(Intent.createChooser(intent, "Choose an Email client :"));
        } else if (id == R.id.pictureorder) {
            Intent in = new Intent(getApplicationContext(), PhotoOrderActivity   .class);
            startActivity(in);
        } else if (id == R.id.changepaswd) {
            // A logged-in user goes to change password with the stored deliveryid; anyone else
            // goes to the registration screen. An absent id reads as an empty string.
            boolean hasLoggedIn = preferences.getBoolean("hasLoggedIn", false);
            user_id = preferences.getString("deliveryid", "");
            if (hasLoggedIn) {
                Intent Intent1 = new Intent().setClass(getApplicationContext(), Changepassword.class);
                Intent1.putExtra("deliveryid", user_id);
                startActivity(Intent1);
            } else {
                Intent in = new Intent(getApplicationContext(), Changepasswordregistration.class);
                startActivity(in);
            }
        } else if (id == R.id.action_search) {
            Intent next = new Intent(getApplicationContext(), SearchProducts.class);
            next.putExtra("searchtext", "apple");
            startActivity(next);
        } else if (id == R.id.contactus) {
            Intent in = new Intent(getApplicationContext(), ContactUs.class);
            startActivity(in);
        } else if (id == R.id.pp) {
            Intent in = new Intent(getApplicationContext(), PrivacyPolicy.class);
            startActivity(in);
        } else if (id == R.id.fa) {
            Intent in = new Intent(getApplicationContext(), FrequencyAsked.class);
            startActivity(in);
        } else if (id == R.id.sharefb) {
            Intent in = new Intent(getApplicationContext(), facebookactivity.class);
            startActivity(in);
        } else if (id == R.id.tac) {
            Intent in = new Intent(getApplicationContext(), TermsCondtions.class);
            startActivity(in);
        } else {
            // Items not matched above go to the superclass. Every other branch that doesn't return
            // early ends at return true.
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    //////////
    public class JSONAsyncTask extends AsyncTask<Void, String, String> {


        ProgressDialog mProgressDialog;

        /**
         * onPreExecute and onPostExecute run on the UI thread and doInBackground on a worker
         * thread. The String result is always null, and the data passes through the activity's
         * fields instead.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is shown before the request starts and dismissed in onPostExecute. Being
            // cancelable lets the user close it with back, but that does not stop the task.
            mProgressDialog = new ProgressDialog(Productslistkitchen.this);
            mProgressDialog.show();
            mProgressDialog.setMessage("Loading......");
            mProgressDialog.setCancelable(true);
        }

        @Override
        protected String doInBackground(Void... params) {
            // Builds a SOAP 1.1 request with two named properties, CategoryId and LevelNo, filled
            // from the Intent extras.
            SoapObject Request = new SoapObject(NAMESPACE, METHOD_NAME);
            PropertyInfo picatid = new PropertyInfo();
            PropertyInfo pilevelno = new PropertyInfo();
            picatid.setName("CategoryId");
            pilevelno.setName("LevelNo");
            picatid.setValue(cat_id);
            pilevelno.setValue(Level_no);
            Request.addProperty(picatid);
            Request.addProperty(pilevelno);
            SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            // dotNet makes ksoap2 encode the parameters the way ASP.NET web services expect.
            soapEnvelope.dotNet = true;
            soapEnvelope.setOutputSoapObject(Request);
            HttpTransportSE transport = new HttpTransportSE(URL);
            try {
                transport.call(SOAP_ACTION, soapEnvelope);
                // The service returns one primitive whose text is a JSON document. For example,
                // {"SubCategories":[{"Title":"Pans","SubCategoryId":"7"}]} gives one catArrayList1
                // entry named Pans with id 7, and "7" in lstSubCategories.
                resultJson = (SoapPrimitive) soapEnvelope.getResponse();
                JSONObject jsonResponse = new JSONObject(resultJson.toString());
                jsonArray = jsonResponse.getJSONArray("SubCategories");
                for (int i = 0; i < jsonArray.length(); i++) {
                    jsonObject = jsonArray.getJSONObject(i);
                    beansObject1 = new kichenproductsmodelclass();
                    // getString throws JSONException when a key is missing, which ends the loop;
                    // entries added before that point stay in both lists.
                    cateName = jsonObject.getString("Title");
                    cateID = jsonObject.getString("SubCategoryId");
                    Log.e("cateNames are+++++", cateName);
                    lstSubCategories.add(cateID);
                    beansObject1.setkichnsubname(cateName);
                    beansObject1.setkichnsubid(cateID);
                    catArrayList1.add(beansObject1);
                }
                Log.e("sizee kitchen ??", String.valueOf(catArrayList1.size()));
            }

            catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
            }
            // Null is returned whether or not the call succeeded; onPostExecute works from
            // whatever catArrayList1 holds.
            return null;
        }

        @Override
        protected void onPostExecute(String str) {
            super.onPostExecute(str);
            mProgressDialog.dismiss();

            Object[] mStringArray = catArrayList1.toArray();
            for (int i = 0; i < mStringArray.length; i++) {
                Log.e("mStringArray< is", mStringArray[i].toString());
            }
            // Each pass builds a new adapter and replaces mAdapter, so the one kept is built from
            // the last item. Its title characters go unread because getPageTitle reads
            // catArrayList1. With an empty list no adapter is built, and mAdapter stays null.
            for (kichenproductsmodelclass tst : catArrayList1) {
                mAdapter = new ViewPagerAdapter(getSupportFragmentManager(), (tst.getkichnsubname().toCharArray()), catArrayList1.size());
            }

            // Assigning ViewPager View and setting the adapter
            viewPager.setAdapter(mAdapter);
            // Setting the ViewPager For the SlidingTabsLayout
            tabs.setViewPager(viewPager);
        }

    }

    /**
     * As a state adapter, it keeps fragments only for pages near the current one and saves the
     * state of the rest. Positions map straight onto catArrayList1 and lstSubCategories, so the
     * two lists must keep the same length and order.
     */
    public class ViewPagerAdapter extends FragmentStatePagerAdapter {
        ArrayList<kichenproductsmodelclass> rowItems;
        CharSequence Titles[];
        char[] Titles1;
        int NumbOfTabs;

        // Build a Constructor and assign the passed Values to appropriate values in the class
        public ViewPagerAdapter(FragmentManager fm, char[] mTitles, int mNumbOfTabsumb) {
            super(fm);

            this.Titles1 = mTitles;
            this.NumbOfTabs = mNumbOfTabsumb;

        }

        //This method return the fragment for the every position in the View Pager
        @Override
        public Fragment getItem(int position) {
            // Each tab's fragment is built from the id at the same position, parsed as an int, so
            // a non-numeric id throws NumberFormatException; the second argument is always "12".
            return Productlistfragment.newInstance(Integer.parseInt(lstSubCategories.get(position)), "12");

        }

        // This method return the titles for the Tabs in the Tab Strip
        @Override
        public CharSequence getPageTitle(int position) {

            return catArrayList1.get(position).getkichnsubname();

        }

        // This method return the Number of tabs for the tabs Strip

        @Override
        public int getCount() {
            // The count follows the list's current size, so it is 0 until the task has filled the
            // list.
            return catArrayList1.size();
        }
    }

    /**
     * Maps positions to fragments in the same way, but as a FragmentPagerAdapter, which keeps
     * every fragment it creates in memory.
     */
    public class TabsPagerAdapter extends FragmentPagerAdapter {
        public TabsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int index) {
            return Productlistfragment.newInstance(Integer.parseInt(lstSubCategories.get(index)), "12");
        }

        @Override
        public int getCount() {
            return catArrayList1.size();
        }

    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back starts the subcategory screen while this
        // activity stays on the stack.
        Intent intent = new Intent(this, Mykithens_Subcategory.class);
        intent.putExtra("kich_cat_id", back_cat_idd);
        intent.putExtra("kich_cat_name", back_catt_name);
        startActivity(intent);
    }

    /**
     * Shows a dialog with the given title and message and one OK button; its listener is empty, so
     * pressing OK only closes the dialog.
     */
    public void showAlertDialog(Context context, String title, String message, Boolean status) {
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        alertDialog.show();
    }

}
