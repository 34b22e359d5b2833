/*
 * Loads the recipe list for a RecipeCategory activity from a SOAP service and shows it in that
 * activity's ListView. It works entirely through the activity's fields. onPreExecute opens a
 * non-cancelable progress dialog, and doInBackground calls the service and appends one
 * recipemodelclass per entry of the reply's Recipes array to recipelist. onPostExecute warns if no
 * reply arrived, closes the dialog and binds a new RecipeCatAdapter. The activity must have
 * created recipelist and recipe_lsv before the task runs.
 */
package info.androidhive.tabsswipe;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.models.recipemodelclass;

import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class getrecipe extends AsyncTask<String, String, String> {
    /**
     * The activity the task reads its endpoint settings from and writes its results into, held for
     * the task's whole life.
     */
    final RecipeCategory recipeCategory;

     public getrecipe(RecipeCategory recipeCategory){

         this.recipeCategory = recipeCategory;
     }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The activity itself is the Context, so the dialog belongs to its window.
        recipeCategory.mProgressDialog = new ProgressDialog(recipeCategory);
        recipeCategory.mProgressDialog.show();
        recipeCategory.mProgressDialog.setMessage("Loading......");
        recipeCategory.mProgressDialog.setCancelable(false);

    }

    @Override
    protected String doInBackground(String... arg0) {
        // The request carries no parameters.
        SoapObject Request = new SoapObject(recipeCategory.NAMESPACE_recipe, recipeCategory.METHOD_NAME_recipe);


         SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(110);
         soapEnvelope.dotNet = true;
         soapEnvelope.setOutputSoapObject(Request);

        HttpTransportSE transport = new HttpTransportSE(recipeCategory.URL_recipe);

        try {
            transport.call(recipeCategory.SOAP_ACTION_recipe, soapEnvelope);


            // resultJson is assigned only here, on a returned reply, and is what onPostExecute
            // checks to decide whether to warn the user.
            recipeCategory.resultJson = (SoapPrimitive) soapEnvelope.getResponse();

            JSONObject jsonResponse = new JSONObject(recipeCategory.resultJson
                    .toString());

            // Expects JSON such as {"Recipes":[{"Title":...,"RecipeId":...,"ImageUrl":...}]}; a
            // missing key throws JSONException and ends the loop, keeping the rows added so far.
            recipeCategory.jsonArray = jsonResponse.getJSONArray("Recipes");

            for (int i = 0; i < recipeCategory.jsonArray.length(); i++) {
                recipeCategory.jsonObject_recipe = recipeCategory.jsonArray.getJSONObject(i);

                recipeCategory.recipee_cate = new recipemodelclass();


                recipeCategory.recipe_name = recipeCategory.jsonObject_recipe.getString("Title");
                recipeCategory.recipe_id = recipeCategory.jsonObject_recipe.getString("RecipeId");
                // ImageUrl holds only a file name; the fixed image folder address is prefixed to
                // make a full address, e.g. a value of cake.jpg becomes that folder followed by
                // cake.jpg.
                recipeCategory.recipe_image = "http://shop.example/recipeimages/" + recipeCategory.jsonObject_recipe.getString("ImageUrl");


                Log.e("recipe_name ", recipeCategory.recipe_name);
                Log.e("recipe_id_category ", recipeCategory.recipe_id);
                Log.e("recipe_image ", recipeCategory.recipe_image);


                recipeCategory.recipee_cate.setrecipename(recipeCategory.recipe_name);
                recipeCategory.recipee_cate.setrecipeid(recipeCategory.recipe_id);

                recipeCategory.recipee_cate.setrecipeimageurl(recipeCategory.recipe_image);

                // recipelist is appended to without being cleared, so a second run adds its
                // recipes after the first run's.
                recipeCategory.recipelist.add(recipeCategory.recipee_cate);
                Log.e("RecipeArrayList1 ", recipeCategory.recipelist.toString());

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
        if (recipeCategory.resultJson == null) {
        	Toast.makeText(recipeCategory, "Please try again", Toast.LENGTH_LONG).show();
        }
        // Dismissed whether or not the call succeeded, so a failed call does not leave the screen
        // blocked by the non-cancelable dialog.
        recipeCategory.mProgressDialog.dismiss();
        // A new adapter is built on each run over the activity's shared recipelist.
        recipeCategory.setRecipeCatAdapter(new RecipeCategory.RecipeCatAdapter(recipeCategory, recipeCategory, recipeCategory.recipelist));
        recipeCategory.recipe_lsv.setAdapter(recipeCategory.getRecipeCatAdapter());

    }
}
