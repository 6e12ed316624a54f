package unnamed;

import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;

import app.duder.R;

public abstract class CursorListAdapter extends BaseAdapter implements Filterable {
   public boolean autoRequery;
   public ChangeObserver changeObserver;
   public Cursor cursor;
   public boolean cursorValid;
   public DataObserver dataSetObserver;
   public CursorFilter filter;
   public int rowIdColumn;

   public abstract void bindView(View view, Cursor cursor);

   public abstract String convertToString(Cursor cursor);

   /**
    * Both observers move from the old cursor to the new one, and the old cursor is closed only
    * after the swap. Passing the current cursor changes nothing and closes nothing.
    */
   public void changeCursor(Cursor newCursor) {
      Cursor oldCursor = this.cursor;
      if (newCursor == oldCursor) {
         oldCursor = null;
      } else {
         if (oldCursor != null) {
            ChangeObserver changeObserver = this.changeObserver;
            if (changeObserver != null) {
               oldCursor.unregisterContentObserver(changeObserver);
            }

            DataObserver dataSetObserver = this.dataSetObserver;
            if (dataSetObserver != null) {
               oldCursor.unregisterDataSetObserver(dataSetObserver);
            }
         }

         this.cursor = newCursor;
         if (newCursor != null) {
            ChangeObserver changeObserver = this.changeObserver;
            if (changeObserver != null) {
               newCursor.registerContentObserver(changeObserver);
            }

            DataObserver dataSetObserver = this.dataSetObserver;
            if (dataSetObserver != null) {
               newCursor.registerDataSetObserver(dataSetObserver);
            }

            // The cursor must have an "_id" column. Otherwise this throws after the new cursor is
            // already installed and observed.
            this.rowIdColumn = newCursor.getColumnIndexOrThrow("_id");
            this.cursorValid = true;
            this.notifyDataSetChanged();
         } else {
            // A null cursor leaves the adapter invalid, so getCount returns 0.
            this.rowIdColumn = -1;
            this.cursorValid = false;
            this.notifyDataSetInvalidated();
         }
      }

      if (oldCursor != null) {
         oldCursor.close();
      }
   }

   @Override
   public final int getCount() {
      if (this.cursorValid) {
         Cursor cursor = this.cursor;
         if (cursor != null) {
            return cursor.getCount();
         }
      }

      return 0;
   }

   @Override
   public View getDropDownView(int position, View view, ViewGroup parent) {
      if (this.cursorValid) {
         // Unlike getView, a failed move is not checked here.
         this.cursor.moveToPosition(position);
         if (view == null) {
            // Inflation assumes this adapter is a ThemedCursorAdapter.
            ThemedCursorAdapter adapter = (ThemedCursorAdapter) this;
            int layout = adapter.dropDownLayout;
            view = adapter.inflater.inflate(layout, parent, false);
         }

         this.bindView(view, this.cursor);
         return view;
      }
      return null;
   }

   @Override
   public final Filter getFilter() {
      if (this.filter == null) {
         CursorFilter cursorFilter = new CursorFilter();
         cursorFilter.adapter = this;
         this.filter = cursorFilter;
      }

      return this.filter;
   }

   @Override
   public final Object getItem(int position) {
      if (this.cursorValid) {
         Cursor cursor = this.cursor;
         if (cursor != null) {
            cursor.moveToPosition(position);
            // Returns the shared cursor moved to position, not a copy, so the next move changes
            // what it points at.
            return this.cursor;
         }
      }

      return null;
   }

   @Override
   public final long getItemId(int position) {
      if (this.cursorValid) {
         Cursor cursor = this.cursor;
         if (cursor != null && cursor.moveToPosition(position)) {
            return this.cursor.getLong(this.rowIdColumn);
         }
      }

      // 0 also means the position could not be reached.
      return 0L;
   }

   @Override
   public View getView(int position, View view, ViewGroup parent) {
      if (this.cursorValid) {
         if (this.cursor.moveToPosition(position)) {
            if (view == null) {
               ThemedCursorAdapter adapter = (ThemedCursorAdapter) this;
               int layout = adapter.layout;
               view = adapter.inflater.inflate(layout, parent, false);
               // The ViewHolder tag and image are set only on freshly inflated views; recycled
               // views keep theirs.
               view.setTag(new ViewHolder(view));
               ((ImageView) view.findViewById(R.id.edit_query)).setImageResource(adapter.imageResource);
            }

            this.bindView(view, this.cursor);
            return view;
         }
         Logger.warn(Helpers.format(position, "couldn't move cursor to position "));
         return null;
      }
      Logger.warn("this should only be called when the cursor is valid");
      return null;
   }
}
