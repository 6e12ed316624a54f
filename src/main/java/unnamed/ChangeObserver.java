package unnamed;

import android.database.ContentObserver;
import android.os.Handler;
import android.os.Looper;

/** Requeries the adapter's cursor when its content changes, if the adapter asks for it. */
public final class ChangeObserver extends ContentObserver {
    private final CursorListAdapter adapter;

    public ChangeObserver(CursorListAdapter adapter) {
        super(new Handler(Looper.getMainLooper()));
        this.adapter = adapter;
    }

    @Override
    public boolean deliverSelfNotifications() {
        return true;
    }

    @Override
    public void onChange(boolean selfChange) {
        if (adapter.autoRequery && adapter.cursor != null && !adapter.cursor.isClosed()) {
            adapter.cursorValid = adapter.cursor.requery();
        }
    }
}
