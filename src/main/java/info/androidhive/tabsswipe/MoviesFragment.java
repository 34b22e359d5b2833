/*
 * Fragment that only inflates its layout resource and returns it. It passes false for
 * attachToRoot, so the caller adds the view to the container. It keeps no state.
 */
package info.androidhive.tabsswipe;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalriria.R;

public class MoviesFragment extends Fragment {
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.com_facebook_placepickerfragment, container, false);
		return rootView;
	}
}
