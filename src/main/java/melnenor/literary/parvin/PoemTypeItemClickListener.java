/*
 * Opens Hemistich for the tapped poem, passing all poem titles of the category followed by the
 * poem id and the tapped position.
 */
package melnenor.literary.parvin;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

class PoemTypeItemClickListener implements AdapterView.OnItemClickListener {
	final PoemTypeFragment fragment;

	PoemTypeItemClickListener(PoemTypeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		Intent hemiIntent = new Intent(fragment.getActivity(), Hemistich.class);
		// A copy of the titles, so each tap sends exactly one trailing pair.
		ArrayList<String> navigationIds = new ArrayList<String>(fragment.titles);
		// Hemistich reads the id at size-2 and the position at size-1, and uses the position as an
		// index back into the titles. Example: three titles, second tapped, gives t0, t1, t2, its
		// id, "1".
		navigationIds.add(Integer.toString(fragment.ids.get(position)));
		navigationIds.add(Integer.toString(position));
		hemiIntent.putStringArrayListExtra("", navigationIds);
		fragment.startActivity(hemiIntent);
	}
}
