package unnamed;

import android.database.DataSetObserver;

/** Follows the cursor's validity: a changed cursor is valid again, an invalidated one empties the adapter. */
public final class DataObserver extends DataSetObserver {
    private final CursorListAdapter adapter;

    public DataObserver(CursorListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onChanged() {
        adapter.cursorValid = true;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onInvalidated() {
        adapter.cursorValid = false;
        adapter.notifyDataSetInvalidated();
    }
}
