/*
 * Fetches the detail rows for the recipe whose id is in RecipeCategory.id_recipe and shows them in
 * a ListView inside the activity's layout view. onPreExecute clears resultJson_recipe and makes
 * the existing progress dialog cancelable. doInBackground sends GetById with that id and refills
 * recipee_detail_arraylist from the reply's RecipeDetail array. onPostExecute warns if no reply
 * came back, then binds a new RecipedetailAdapter. Unlike getrecipe, this task neither creates nor
 * dismisses the dialog, so mProgressDialog must already exist, and layout and
 * recipee_detail_arraylist must be set before it runs.
 */
package info.androidhive.tabsswipe;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.ListView;
import android.widget.Toast;

import com.models.recipedetailclass;
import com.dalriria.R;

import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class getrecipedetail1 extends AsyncTask<String, String, String> {
        final RecipeCategory recipeCategory;

        public getrecipedetail1(RecipeCategory recipeCategory) {

            this.recipeCategory = recipeCategory;
        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Cleared first so that onPostExecute's null check reflects only this run; a reply
            // left from an earlier call would otherwise hide a failure.
            recipeCategory.resultJson_recipe = null;
            // Makes the activity's existing dialog dismissible with Back while this call runs,
            // since this task never closes it.
            recipeCategory.mProgressDialog.setCancelable(true);

        }

        @Override
        protected String doInBackground(String... arg0) {
            SoapObject Request = new SoapObject(recipeCategory.NAMESPACE, recipeCategory.METHOD_NAME);
            PropertyInfo piRecipeId = new PropertyInfo();

            piRecipeId.setName("RecipeId");
            // id_recipe is read on the worker thread when the task runs, so it must be set before
            // execute().
            piRecipeId.setValue(recipeCategory.id_recipe);
            Request.addProperty(piRecipeId);

            SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(
                    110);
            soapEnvelope.dotNet = true;
            soapEnvelope.setOutputSoapObject(Request);

            HttpTransportSE transport = new HttpTransportSE(recipeCategory.URL);

            try {
                transport.call(recipeCategory.SOAP_ACTION, soapEnvelope);


                recipeCategory.resultJson_recipe = (SoapPrimitive) soapEnvelope.getResponse();

                JSONObject jsonResponse = new JSONObject(recipeCategory.resultJson_recipe
                        .toString());

                recipeCategory. jsonArray = jsonResponse.getJSONArray("RecipeDetail");
                // Cleared only after the reply has parsed into a JSON object with a RecipeDetail
                // array, so a failed call keeps the previous rows.
                recipeCategory. recipee_detail_arraylist.clear();


                // Each element needs ProductName, RecipeId and Process; a missing key throws
                // JSONException and keeps only the rows added before it. For example, with three
                // elements where the second lacks Process, one row remains.
                for (int i = 0; i < recipeCategory.jsonArray.length(); i++) {
                    recipeCategory.jsonObject = recipeCategory.jsonArray.getJSONObject(i);

                    // A new object per element, since the list holds references rather than
                    // copies.
                    recipeCategory.recipee_detail = new recipedetailclass();


                    recipeCategory.recipe_detail_name = recipeCategory.jsonObject.getString("ProductName");
                    recipeCategory.recpe_iddd= recipeCategory.jsonObject.getString("RecipeId");
                   recipeCategory. Process = recipeCategory.jsonObject.getString("Process");


                    Log.e("recipe_detail_name ", recipeCategory.recipe_detail_name);
                    Log.e("recpe_iddd ", recipeCategory.recpe_iddd);



                    recipeCategory.recipee_detail.setrecipedetailname(recipeCategory.recipe_detail_name);
                    recipeCategory.recipee_detail.setrecipedetailid(recipeCategory.recpe_iddd);
                    recipeCategory.recipee_detail.setprocess(recipeCategory.Process);


                    recipeCategory.recipee_detail_arraylist.add(recipeCategory.recipee_detail);
                    Log.e("recipee_detail_arra ", recipeCategory.recipee_detail_arraylist.toString());

                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
            }

            return null;
        }

        @Override
        protected void onPostExecute(String result) {

            super.onPostExecute(result);
            // no reply came back (network failure)
            if (recipeCategory.resultJson_recipe == null) {
            	Toast.makeText(recipeCategory, "Please try again", Toast.LENGTH_LONG).show();
            }
            // The ListView is looked up in the activity's layout view on each run; if the lookup
            // finds nothing it returns null and setAdapter throws.
            recipeCategory.recipe_detaill_cat_lsv = (ListView) recipeCategory.layout.findViewById(R.id.action0);
            // Built over the shared list, which the next run clears and refills; each run replaces
            // the adapter.
            recipeCategory.recipee_detail_adapter = new RecipedetailAdapter(recipeCategory, recipeCategory.recipee_detail_arraylist);
            recipeCategory.recipe_detaill_cat_lsv.setAdapter(recipeCategory.recipee_detail_adapter);


        }

    }
