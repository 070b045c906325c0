package melnenor.literary.parvin;

/**
 * Implemented by the activity hosting IndexFragment.
 */
public interface OnPoemTypeSelectedListener {
    /** Called when a poem type is selected in the index */
	public void onPoemTypeSelected(String categoryId, String title);
}
