/*
 * Passes seek bar progress to the IndexFont activity, storing it as the size to save and applying
 * it in scaled pixels to the sample text while the bar moves.
 */
package melnenor.literary.parvin.setting;

import android.widget.SeekBar;

class IndexFontSeekListener implements SeekBar.OnSeekBarChangeListener {
    final IndexFont font;

    IndexFontSeekListener(IndexFont font) {
        this.font = font;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Runs for every progress change whether or not the user made it, because fromUser is not
        // checked.
        font.fontSize = progress;
        font.sampleText.setTextSize(font.fontSize);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
