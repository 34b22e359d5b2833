/*
 * A dialog fragment that inflates a fixed row layout as its whole content and puts a fixed title
 * on its dialog.
 */
package info.androidhive.tabsswipe;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalriria.R;

public class Calldialogfragment extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.com_facebook_picker_list_row,
                container, false);

        // getDialog() returns null when the fragment is embedded rather than shown as a dialog.
        getDialog().setTitle("DialogFragment Tutorial");

        return rootView;
    }
}
