/*
 * Keeps an index row's title view and sidebar so IndexAdapter can restyle a recycled row without
 * looking them up again.
 */
package melnenor.literary.parvin.adapter;

import android.view.View;
import android.widget.TextView;

class IndexViewHolder {
    final IndexAdapter adapter;
    TextView title;
    View sidebar;

    IndexViewHolder(IndexAdapter adapter) {
        this.adapter = adapter;
    }
}
