/*
 * Fragment that only inflates a fixed layout into its container without attaching it (attachToRoot
 * false) and adds no behavior of its own.
 */
package info.androidhive.tabsswipe;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class GamesFragment extends Fragment {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(
				com.dalriria.R.layout.com_facebook_picker_title_bar_stub, container,
				false);
		return rootView;
	}
}
