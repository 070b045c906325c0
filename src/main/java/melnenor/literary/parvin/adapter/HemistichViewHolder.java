/*
 * Keeps a verse row's two text views; HemistichAdapter fills them and stores the holder as the
 * row's tag.
 */
package melnenor.literary.parvin.adapter;

import android.widget.TextView;

class HemistichViewHolder{
    final HemistichAdapter adapter;
    TextView title;
    TextView desc;

    HemistichViewHolder(HemistichAdapter adapter) {
        this.adapter = adapter;
    }
}
