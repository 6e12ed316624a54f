package unnamed;

import android.content.Context;
import android.view.LayoutInflater;

/** A cursor adapter whose rows, in the list and in the drop-down, are inflated from one layout. */
public abstract class ThemedCursorAdapter extends CursorListAdapter {
    public final int layout;
    public final int dropDownLayout;
    public final LayoutInflater inflater;
    /** The image that each new row shows in R.id.edit_query. */
    public int imageResource;

    public ThemedCursorAdapter(Context context, int layout) {
        this.layout = layout;
        this.dropDownLayout = layout;
        this.inflater = LayoutInflater.from(context);
        this.rowIdColumn = -1;
        this.changeObserver = new ChangeObserver(this);
        this.dataSetObserver = new DataObserver(this);
    }
}
