/*
 * The provider URI is built from the searchable's suggest authority, optional encoded path and the
 * standard query segment. Each bound row's ViewHolder text view shows the row's first suggestion
 * text column.
 */
package unnamed;

import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;

/**
 * The suggestions dropdown of a search box: filtering queries the searchable's suggestions
 * provider, and each row shows a suggestion's text.
 */
public final class SearchSuggestions extends ThemedCursorAdapter {
    public final Context context;
    public final View anchorView;
    public final SearchableInfo searchable;

    public SearchSuggestions(Context context, View anchorView, SearchableInfo searchable, int layout, int imageResource) {
        super(context, layout);
        this.context = context;
        this.anchorView = anchorView;
        this.searchable = searchable;
        this.imageResource = imageResource;
    }

    /** Queries the suggestions provider: the query goes in the selection's argument, else at the end of the path. */
    public Cursor querySuggestions(SearchableInfo searchable, String query) {
        String authority = searchable.getSuggestAuthority();
        // Without a suggest authority there is no provider to ask, so the caller gets null instead
        // of a cursor.
        if (authority == null) {
            return null;
        }
        Uri.Builder uri = new Uri.Builder().scheme("content").authority(authority);
        if (searchable.getSuggestPath() != null) {
            // appendEncodedPath keeps the declared path as written, while appendPath below encodes
            // the query segment and the user's query.
            uri.appendEncodedPath(searchable.getSuggestPath());
        }
        uri.appendPath(SearchManager.SUGGEST_URI_PATH_QUERY);
        String selection = searchable.getSuggestSelection();
        String[] arguments = null;
        // With a selection, the query becomes its single argument and the URI ends at the query
        // segment; without one, the query itself becomes the last path segment.
        if (selection != null) {
            arguments = new String[]{query};
        } else {
            uri.appendPath(query);
        }
        return context.getContentResolver().query(uri.build(), null, selection, arguments, null);
    }

    @Override
    public void bindView(View view, Cursor cursor) {
        // Reuses the holder kept in the row's tag when there is one; otherwise it looks the text
        // view up from the row again.
        ViewHolder holder = view.getTag() instanceof ViewHolder ? (ViewHolder) view.getTag() : new ViewHolder(view);
        holder.text.setText(convertToString(cursor));
    }

    @Override
    public String convertToString(Cursor cursor) {
        // getColumnIndexOrThrow throws IllegalArgumentException when the cursor lacks the
        // SUGGEST_COLUMN_TEXT_1 column.
        return cursor.getString(cursor.getColumnIndexOrThrow(SearchManager.SUGGEST_COLUMN_TEXT_1));
    }
}
