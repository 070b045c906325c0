/*
 * Handles a tap in the index list: marks the row selected and passes the category id and title at
 * the same position, filled together by loadTitles, to the fragment's listener.
 */
package melnenor.literary.parvin;

import android.view.View;
import android.widget.AdapterView;

class IndexItemClickListener implements AdapterView.OnItemClickListener {
	final IndexFragment fragment;

	IndexItemClickListener(IndexFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		view.setSelected(true);
		fragment.listener.onPoemTypeSelected(fragment.ids.get(position).toString(), fragment.titles.get(position).toString());
	}
}
