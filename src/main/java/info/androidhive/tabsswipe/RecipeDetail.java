/*
 * Shows recipe detail rows in a list inside a Fragment. onCreateView inflates the layout, creates
 * the empty row list and finds the ListView. The inner AsyncTask then fills that list from a SOAP
 * call and, back on the UI thread, wraps it in the inner adapter and attaches it to the ListView.
 * The task writes straight into the fragment's fields, so it must run after onCreateView has
 * created the list and found the view, or it will meet null fields. Each row displays one product
 * name from the reply.
 */
package info.androidhive.tabsswipe;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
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
import com.dalriria.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class RecipeDetail extends Fragment {

    /**
     * Bundle key under which newInstance stores the position and onCreate reads it back.
     */
    private static final String ARG_POSITION = "position";

    /**
     * Position given to newInstance, restored from the arguments in onCreate.
     */
    private int position;
    /**
     * Working fields reused by the background task: jsonArray holds the reply's RecipeDetail array
     * and jsonObject each element in turn, so after the loop both refer to the last element.
     */
    JSONArray jsonArray;
    JSONObject jsonObject;
    String recipe_name,recipe_id,recipe_image;
    /**
     * Name and id of the row currently being parsed, written on the worker thread and overwritten
     * for each element.
     */
    String recipe_detail_name,recpe_iddd;
    String order_phone_is;

    recipedetailclass recipee_detail;
    /**
     * Rows shown by the list. The background task appends to this list without clearing it, so
     * each run adds its rows after any already there.
     */
    ArrayList<recipedetailclass> recipee_detail_arraylist;
    RecipedetailAdapter recipee_detail_adapter;
    ListView recipe_detaill_cat_lsv;
    String id_recipee;
    /**
     * Created in onPreExecute and dismissed in onPostExecute; being non-cancelable, it blocks the
     * screen until the call finishes.
     */
    ProgressDialog mProgressDialog;
    /**
     * Raw reply of the last call; its string form is the JSON text parsed in doInBackground.
     */
    SoapPrimitive resultJson_recipe;
    /**
     * SOAP endpoint settings: the action value, the operation name and its XML namespace, and the
     * ASMX service address.
     */
    String SOAP_ACTION = "http://tempuri.org/GetById";
    String METHOD_NAME = "GetById";
    String NAMESPACE = "http://tempuri.org/";
    String URL = "http://www.shop.example/GetRecipeById.asmx";

    /**
     * Stores position in the arguments Bundle rather than in a constructor parameter, because the
     * framework recreates fragments through the no-argument constructor and restores only the
     * arguments.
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
        // getArguments() is non-null only when the fragment was built through newInstance; a
        // fragment created with new RecipeDetail() throws a NullPointerException here.
        position = getArguments().getInt(ARG_POSITION);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,

                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(


                R.layout.notification_template_big_media, container, false);

        // Created here, before the task can add to it, and recreated each time the view is built.
        recipee_detail_arraylist = new ArrayList<recipedetailclass>();
        // The ListView that the task's onPostExecute attaches the adapter to.
        recipe_detaill_cat_lsv = (ListView) rootView.findViewById(R.id.action0);


        return rootView;
    }
    /**
     * Loads the detail rows off the UI thread; it takes no arguments and returns no result,
     * passing data back only through the fragment's fields.
     */
    public class getrecipedetail extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // getActivity() must be non-null, so the task must be started while the fragment is
            // attached.
            mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.show();
            mProgressDialog.setMessage("Loading......");
            mProgressDialog.setCancelable(false);

        }
        @Override
        protected String doInBackground(String... arg0) {
            // Builds a GetById request carrying one RecipeId parameter with the fixed value 1, so
            // every run asks for the same recipe.
            SoapObject Request = new SoapObject(NAMESPACE, METHOD_NAME);
            PropertyInfo piRecipeId = new PropertyInfo();

            piRecipeId.setName("RecipeId");
			piRecipeId.setValue(1);
            Request.addProperty(piRecipeId);

            SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(
                    110);
            // dotNet makes ksoap2 encode the request in the form ASMX services expect.
            soapEnvelope.dotNet = true;
            soapEnvelope.setOutputSoapObject(Request);

            HttpTransportSE transport = new HttpTransportSE(URL);

            try {
                // Blocking network call; failures land in the catch blocks below.
                transport.call(SOAP_ACTION, soapEnvelope);


                // The reply is expected as a single primitive whose string is JSON, e.g.
                // {"RecipeDetail":[{"ProductName":...,"RecipeId":...}]}; any other response type
                // fails the cast and ends in the second catch.
                resultJson_recipe = (SoapPrimitive) soapEnvelope.getResponse();

                JSONObject jsonResponse = new JSONObject(resultJson_recipe
                        .toString());

                jsonArray = jsonResponse.getJSONArray("RecipeDetail");

                // Each element becomes one recipedetailclass with its ProductName and RecipeId; a
                // missing key throws JSONException and stops the loop, keeping the rows already
                // added.
                for (int i = 0; i < jsonArray.length(); i++) {
                    jsonObject = jsonArray.getJSONObject(i);

                    // A fresh object per element, since the list keeps references and reusing one
                    // object would make every row the same.
                    recipee_detail = new recipedetailclass();


                    recipe_detail_name = jsonObject.getString("ProductName");
                    recpe_iddd= jsonObject.getString("RecipeId");


                    Log.e("recipe_detail_name ", recipe_detail_name);
                    Log.e("recpe_iddd ", recpe_iddd);



                    recipee_detail.setrecipedetailname(recipe_detail_name);
                    recipee_detail.setrecipedetailid(recpe_iddd);


                    recipee_detail_arraylist.add(recipee_detail);
                    Log.e("recipee_detail_arra ", recipee_detail_arraylist.toString());

                }
            } catch (JSONException e) {
                // Only JSON errors are printed; any other exception, such as a network failure, is
                // dropped with no message to the user.
                e.printStackTrace();
            } catch (Exception e) {
            }

            // The result is not used; onPostExecute reads the fragment's list instead.
            return null;
        }

        @Override
        protected void onPostExecute(String result) {

            super.onPostExecute(result);

            // Dismissed before binding, even when the call failed, in which case the list may be
            // empty.
            mProgressDialog.dismiss();

            // A new adapter is built on every run over the same list object, so the ListView shows
            // whatever rows the list holds at that moment.
            recipee_detail_adapter = new RecipedetailAdapter(getActivity(), recipee_detail_arraylist);
            recipe_detaill_cat_lsv.setAdapter(recipee_detail_adapter);


        }

    }

    /**
     * Binds each recipedetailclass to a row that shows only its name; it keeps the caller's list,
     * so later changes to that list appear when the ListView redraws.
     */
    public class RecipedetailAdapter extends BaseAdapter {

        private Activity activity;

        private Context context;

        SQLiteDatabase db;

        int selectedPosition = -1;

        int count = 0;

        ArrayList<recipedetailclass> recipee_detail_arraylist = new ArrayList<recipedetailclass>();
        int[] b;
        public RecipedetailAdapter(Activity activity, ArrayList<recipedetailclass> recipee_detail_arraylist) {

            b = new int[recipee_detail_arraylist.size()];

            this.activity = activity;

            this.recipee_detail_arraylist = recipee_detail_arraylist;

        }



        @Override
        public int getCount() {
            // The row count follows the list's current size.
            return recipee_detail_arraylist.size();


        }

        @Override
        public Object getItem(int position) {
            return recipee_detail_arraylist.get(position);

        }

        @Override
        public long getItemId(int position) {
            // The row index doubles as the id, so ids change if items move in the list.
            return position;
        }


        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;


            context = context;

            // Inflates the row and looks up its TextView only for a new row; recycled rows reuse
            // the holder stored in their tag, which avoids repeated findViewById calls while
            // scrolling.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) activity
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.nav_drawer_row, null);
                holder = new ViewHolder();
                holder.recipeenamee = (TextView) convertView.findViewById(R.id.spinner);

                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();

            }

            final recipedetailclass rc = recipee_detail_arraylist.get(position);


            notifyDataSetChanged();
            // Set on every call, because a recycled view still shows the text of the row it last
            // held.
            holder.recipeenamee.setText(rc.getrecipedetailname());

            return convertView;
        }

        /**
         * Caches a row's views in its tag; only recipeenamee is filled in by this adapter.
         */
        private class ViewHolder {

            TextView recipeenamee;

            Button explore_btn;
            ImageView imageView, plus_imgv, minus_imgv;


        }

    }

}
