/*
 * performFiltering runs the suggestions query on the filter's worker thread, and publishResults
 * swaps the resulting cursor into the adapter. The adapter field must be set before filtering
 * starts and must also be a SearchSuggestions, or the cast in performFiltering fails.
 */
package unnamed;

import android.database.Cursor;
import android.util.Log;
import android.view.View;
import android.widget.Filter;

/**
 * <p>Filters the cursor of a {@link CursorListAdapter} through its suggestions query.</p>
 *
 * @see android.widget.Filter
 */
public final class CursorFilter extends Filter {
    public CursorListAdapter adapter;

    @Override
    public final CharSequence convertResultToString(Object resultValue) {
        // Delegates to the adapter to turn a result cursor into text.
        return adapter.convertToString((Cursor) resultValue);
    }

    @Override
    public final FilterResults performFiltering(CharSequence constraint) {
        SearchSuggestions suggestions = (SearchSuggestions) adapter;

        // A null constraint is queried as the empty string.
        String query = constraint == null ? "" : constraint.toString();

        Cursor cursor = null;
        View widget = suggestions.anchorView;
        // When the anchor view or its window is not visible, no query runs and the result has
        // count 0 and null values.
        if (
            (widget.getVisibility() != View.VISIBLE || widget.getWindowVisibility() != View.VISIBLE)
        ) {
            //do nothing
        }
        else try {
            cursor = suggestions.querySuggestions(suggestions.searchable, query);
            if (cursor != null)
                cursor.getCount(); // fill the cursor here on the worker thread
        } catch (RuntimeException e) {
            // A query that throws is logged and then treated as no cursor, which gives an empty
            // result.
            Log.w("SuggestionsAdapter",
                  "Search suggestions query threw an exception.", e);
            cursor = null;
        }

        FilterResults results = new FilterResults();
        if (cursor != null) {
            results.count = cursor.getCount();
            results.values = cursor;
        }
        else {
            results.count = 0;
            results.values = null;
        }
        return results;
    }

    @Override
    public final void publishResults(CharSequence constraint, FilterResults results) {
        CursorListAdapter currAdapter = adapter;
        Cursor oldCursor = currAdapter.cursor;

        // The adapter keeps its current cursor when the result is null or is the same cursor, so a
        // skipped or failed query leaves the old suggestions in place.
        if (results.values != null && results.values != oldCursor) {
            currAdapter.changeCursor((Cursor) results.values);
        }
    }
}
