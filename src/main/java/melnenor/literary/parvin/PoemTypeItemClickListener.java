package melnenor.literary.parvin;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Opens a poem. The two appended entries form the trailing pair that Hemistich reads as poem id
 * and title index.
 */
class PoemTypeItemClickListener implements AdapterView.OnItemClickListener {
	final PoemTypeFragment fragment;

	PoemTypeItemClickListener(PoemTypeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		Intent hemiIntent = new Intent(fragment.getActivity(), Hemistich.class);
		// This mutates the fragment's titles, so repeated taps keep appending pairs.
		fragment.titles.add(Integer.toString(fragment.ids.get(position)));
		fragment.titles.add(Integer.toString(position));
		hemiIntent.putStringArrayListExtra("", fragment.titles);
		fragment.startActivity(hemiIntent);
	}
}
