/*
 * Shows one recipe's details as a list of product names fetched from a SOAP web service.
 * onCreateView inflates the layout, creates an empty list and starts getrecipedetail. That task's
 * background step posts the request, parses the JSON string in the reply and fills the fragment's
 * shared list. Its post step then hides the progress dialog and attaches a RecipedetailAdapter
 * over that list. The list view and the list are both set in onCreateView before execute, because
 * the task writes to one and hands the other to the adapter.
 */
package com.dalriria;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.models.recipedetailclass;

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

public class RecipeDetail extends Fragment{
	
	/**
	 * Bundle key under which newInstance stores the position and onCreate reads it back.
	 */
	private static final String ARG_POSITION = "position";
	

    private int position;
	
	ProgressDialog mProgressDialog;
	
	
	String SOAP_ACTION = "http://tempuri.org/GetById";
	String METHOD_NAME = "GetById";
	String NAMESPACE = "http://tempuri.org/";
	String URL = "http://www.grocery-shop.example/GetRecipeById.asmx";
	SoapPrimitive resultJson_recipe;
	JSONArray jsonArray;
	JSONObject jsonObject;
	
	ListView recipe_detaill_cat_lsv;
	RecipedetailAdapter recipee_detail_adapter;
	ArrayList<recipedetailclass> recipee_detail_arraylist;
	recipedetailclass recipee_detail;
	
	String recipe_image,recipe_name;
	String recipe_detail_name,recpe_iddd,id_recipee;
	String recipe_id,order_phone_is;
	
	
	/**
	 * Factory that passes the position through the argument bundle, so the value survives the
	 * framework re-creating the fragment with its no-argument constructor.
	 */
	public static RecipeDetail newInstance(int position) {
		RecipeDetail f = new RecipeDetail();
        Bundle b = new Bundle();
        b.putInt(ARG_POSITION, position);
        f.setArguments(b);

        return f;
    }
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is non-null only for instances built through newInstance; a fragment
        // created any other way throws here.
        position = getArguments().getInt(ARG_POSITION);
    }
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		View rootView = inflater.inflate(R.layout.recipedetail, container, false);
		
		
		// A fresh list each time the view is created, so the task's results start from empty
		// instead of appending to an earlier view's items.
		recipee_detail_arraylist = new ArrayList<recipedetailclass>();
		
		recipe_detaill_cat_lsv = (ListView)rootView.findViewById(R.id.recipe_detaill_cat_lsv);
		// Runs asynchronously; the list view shows nothing until onPostExecute sets the adapter.
		new getrecipedetail().execute();
		
		
		return rootView;

	}	
	
	
	
	
	/**
	 * Adapter with one row per recipedetailclass; each row shows only the text from
	 * getrecipedetailname.
	 */
	public class RecipedetailAdapter extends BaseAdapter{
		
		private Context context;
		
		 SQLiteDatabase db;
		 int selectedPosition = -1;
		 int count = 0;
		ArrayList<recipedetailclass> recipee_detail_arraylist = new ArrayList<recipedetailclass>();
		
		private Activity activity;
		
		/**
		 * One slot per item, sized from the list at construction; it does not grow if the list
		 * later gets longer.
		 */
		int quantities [] ;
		
		
		public RecipedetailAdapter(Activity a, ArrayList<recipedetailclass> d) {
			 
			 quantities = new int  [d.size()];
			
			activity = a;
			// Keeps the caller's list reference rather than a copy, so changes to that list show
			// up on the next refresh.
			recipee_detail_arraylist =d;
		}
		

		@Override
		public int getCount() {
			return recipee_detail_arraylist.size();
		}

		@Override
		public Object getItem(int position) {
			return recipee_detail_arraylist.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Row ids are plain positions, so they do not stay with an item if the list is
			// reordered.
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder ;
			context=context;
			// A row is inflated only when there is no recycled view; recycled rows already carry
			// their ViewHolder as a tag, which avoids repeated findViewById calls.
			if (convertView == null) {
				LayoutInflater vi = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = vi.inflate(R.layout.recipe_detail_listviewitems, null);

                holder = new ViewHolder();
                
                holder.recipeenamee = (TextView) convertView
						.findViewById(R.id.recipe_namee);
                
              
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			
		
			recipedetailclass rc = recipee_detail_arraylist.get(position);
			
			notifyDataSetChanged();
			
			
			holder.recipeenamee .setText(rc.getrecipedetailname());
			
			
			 return convertView;
			
	}
		 /**
		  * Caches a row's views; getView fills in only recipeenamee.
		  */
		 private class ViewHolder {
				ImageView imageView;
				TextView recipeenamee;
				ImageView plus_imgv;
				ImageView minus_imgv;
				Button explore_btn;
			}

	}

	
	 
	 /**
	  * Shows a one-button dialog with the given title and message; OK only closes it, and status
	  * is not read.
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
	            public void onClick(DialogInterface dialog, int which) {
	            }
	        });
	 
	        
	 		alertDialog.show();
	 
	        			        // Showing Alert Message
	    }
	 
	 
	 /**
	  * Loads the recipe's products off the main thread: onPreExecute and onPostExecute run on the
	  * main thread, and doInBackground runs on a worker thread between them.
	  */
	 public class getrecipedetail extends AsyncTask<String, String, String> 
		{

		    	
		           
		        @Override
		        protected void onPreExecute() {
		            super.onPreExecute();
		            
		            mProgressDialog = new ProgressDialog(getActivity());
		    		mProgressDialog.show();
		    		mProgressDialog.setMessage("Loading......");
		    		// Not cancelable, so the user cannot dismiss it and use the screen before the
		    		// list is ready.
		    		mProgressDialog.setCancelable(false);
		    		
		        }
		        
		       
		 
		        protected String doInBackground(String... args) {
		            
		        	// Builds a GetById call with a single RecipeId parameter, here the fixed value
		        	// 1.
		        	SoapObject Request = new SoapObject(NAMESPACE,METHOD_NAME);
		    		PropertyInfo pi = new PropertyInfo();
		    		pi.setName("RecipeId");
		    		pi.setValue(1);
		    		Request.addProperty(pi);
		    		
		    		
		    		SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		    		// dotNet makes ksoap2 encode the request in the form ASP.NET services expect.
		    		soapEnvelope.dotNet = true;

		    		soapEnvelope.setOutputSoapObject(Request);
		    		HttpTransportSE httpt = new HttpTransportSE(URL);
		    		try{
		    			httpt.call(SOAP_ACTION, soapEnvelope);
		    			 // The service returns one primitive string holding JSON, and the code
		    			 // below requires a RecipeDetail array whose objects have ProductName and
		    			 // RecipeId.
		    			 resultJson_recipe =(SoapPrimitive) soapEnvelope.getResponse();
		    			 
		    			 JSONObject jsonResponse = new JSONObject(resultJson_recipe.toString());
		    			 jsonArray = jsonResponse.getJSONArray("RecipeDetail");
		    			
		    			// Each array entry becomes one recipedetailclass appended to the
		    			// fragment's list, so two entries give a two-row list. If parsing fails
		    			// partway, the entries added so far stay in the list.
		    			for (int i=0;i<jsonArray.length();i++)
		    			{
		    				
		    			 jsonObject = jsonArray.getJSONObject(i);
		    				recipee_detail = new recipedetailclass();

		    				recipe_detail_name = jsonObject.getString("ProductName");
		    				recpe_iddd = jsonObject.getString("RecipeId");
		    				
		    				Log.e("recipe_detail_name ", recipe_detail_name);
		    				Log.e("recpe_iddd ", recpe_iddd);
		    				
		    				recipee_detail.setrecipedetailname(recipe_detail_name);
		    				recipee_detail.setrecipedetailid(recpe_iddd);
		    				
		    				// Written from the worker thread; the only adapter that reads this
		    				// list is created afterwards in onPostExecute.
		    				recipee_detail_arraylist.add(recipee_detail);
		    				
		    				Log.e("recipee_detail_arra ", recipee_detail_arraylist.toString());
		    				
		    			}
		    		    
		    		}
		    		catch (JSONException e) 
		    		{
		    			e.printStackTrace();
		    		}
		    		catch (Exception e) {
		    		}

		            
		            // The return value is unused; all output goes through the shared list, which
		            // stays empty or partial if the call or parsing failed.
		            return null;
		        }
		 
		      
		 
		        protected void onPostExecute(String data) {
		        	
		        	super.onPostExecute(data);
		            // Runs whether or not the request succeeded, so the dialog always closes and
		            // even an empty list gets an adapter.
		            mProgressDialog.dismiss();
		            recipee_detail_adapter = new RecipedetailAdapter(getActivity(), recipee_detail_arraylist);
		    		recipe_detaill_cat_lsv.setAdapter(recipee_detail_adapter);

		        }
	 
		}
	 

}
