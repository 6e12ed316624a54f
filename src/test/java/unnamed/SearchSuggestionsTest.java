/*
 * Exercises SearchSuggestions under Robolectric against Words, an in-process provider registered
 * under the "words" authority that answers the words starting with the query. Each test builds the
 * adapter with a SearchableInfo naming that authority and drives its CursorFilter synchronously.
 * The tests then check counts, ids, row views, cursor closing, change notices and rejected
 * cursors.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.ComponentName;
import android.content.Context;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import app.duder.R;
import java.lang.reflect.Constructor;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import system.MediaStoreStandIn;

@RunWith(RobolectricTestRunner.class)
public class SearchSuggestionsTest {
    /** The caller's suggestions: the words that start with the query. */
    public static class Words extends MediaStoreStandIn {
        /**
         * Every cursor from query registers for change notices on this URI, so notifying it
         * reaches the adapter's current cursor.
         */
        static final Uri CHANGES = Uri.parse("content://words/changes");

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] arguments, String order) {
            MatrixCursor rows = new MatrixCursor(new String[]{"_id", SearchManager.SUGGEST_COLUMN_TEXT_1});
            String[] words = {"alpha", "alfa", "beta"};
            for (int i = 0; i < words.length; i++) {
                // The prefix is the URI's last path segment, and ids are index plus 10, so "al"
                // yields alpha as 10 and alfa as 11 while beta is skipped.
                if (words[i].startsWith(uri.getLastPathSegment())) {
                    rows.addRow(new Object[]{i + 10, words[i]});
                }
            }
            rows.setNotificationUri(getContext().getContentResolver(), CHANGES);
            return rows;
        }
    }

    private Activity activity;
    private View anchor;
    private SearchSuggestions suggestions;

    @Before
    public void setUp() throws Exception {
        // Matches the searchSuggestAuthority attribute below, so suggestion queries resolve to
        // Words.
        Robolectric.setupContentProvider(Words.class, "words");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The view is never attached to a window, and an unattached View reports GONE; forcing
        // VISIBLE lets filtering treat the anchor as showing.
        anchor = new View(activity) {
            @Override
            public int getWindowVisibility() {
                return VISIBLE;
            }
        };
        AttributeSet attributes = Robolectric.buildAttributeSet().addAttribute(android.R.attr.label, "@string/app_name")
                .addAttribute(android.R.attr.searchSuggestAuthority, "words").build();
        // SearchableInfo's constructor taking an attribute set is hidden, so it is reached by
        // reflection.
        Constructor<SearchableInfo> searchable = SearchableInfo.class.getDeclaredConstructor(Context.class, AttributeSet.class, ComponentName.class);
        searchable.setAccessible(true);
        suggestions = new SearchSuggestions(activity, anchor,
                searchable.newInstance(activity, attributes, new ComponentName(activity, Activity.class)),
                R.layout.suggestion_row, R.mipmap.ic_launcher);
    }

    private void filter(String text) {
        CursorFilter filter = (CursorFilter) suggestions.getFilter();
        // Running both halves on the test thread leaves the results published when this returns,
        // instead of waiting on Filter's worker thread.
        filter.publishResults(text, filter.performFiltering(text));
    }

    @Test
    public void filteringQueriesTheProviderWhileTheAnchorShows() {
        filter("al");
        assertEquals(2, suggestions.getCount());
        // Position 1 is alfa, whose id is 11.
        assertEquals(11, suggestions.getItemId(1));
        assertEquals("alfa", suggestions.getFilter().convertResultToString(suggestions.getItem(1)));
        anchor.setVisibility(View.INVISIBLE);
        // With the anchor hidden, "b" would match beta alone, so a count still at 2 shows the "al"
        // results were kept.
        filter("b");
        assertEquals(2, suggestions.getCount());
    }

    @Test
    public void rowsShowTextAndImage() {
        filter("b");
        FrameLayout parent = new FrameLayout(activity);
        View row = suggestions.getView(0, null, parent);
        assertEquals("beta", ((TextView) row.findViewById(android.R.id.text1)).getText().toString());
        assertNotNull(row.getTag());
        assertEquals(R.mipmap.ic_launcher, shadowOf(((ImageView) row.findViewById(R.id.edit_query)).getDrawable()).getCreatedFromResId());
        assertEquals("beta", ((TextView) suggestions.getDropDownView(0, null, parent).findViewById(android.R.id.text1)).getText().toString());
        // Position 5 is past the single row, so there is no view.
        assertNull(suggestions.getView(5, null, parent));
    }

    @Test
    public void cursorChangesFollowObservers() {
        filter("al");
        Cursor first = suggestions.cursor;
        filter("b");
        // Publishing new results closes the cursor they replace.
        assertEquals(true, first.isClosed());
        int[] changes = {0};
        suggestions.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                changes[0]++;
            }
        });
        // One notice with autoRequery off and one with it on, and idling the main looper delivers
        // each before the next; exactly one of the two must reach the observer.
        for (boolean requery : new boolean[]{false, true}) {
            suggestions.autoRequery = requery;
            activity.getContentResolver().notifyChange(Words.CHANGES, null);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, changes[0]);
        // A deactivated cursor counts as no rows and gives no views.
        suggestions.cursor.deactivate();
        assertEquals(0, suggestions.getCount());
        assertNull(suggestions.getView(0, null, new FrameLayout(activity)));
        // A cursor without an _id column is refused.
        assertThrows(IllegalArgumentException.class, () -> suggestions.changeCursor(new MatrixCursor(new String[]{"word"})));
    }
}
