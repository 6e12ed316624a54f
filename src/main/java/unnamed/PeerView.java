package unnamed;

import android.content.Context;
import android.widget.TextView;

/** Shows what the peer of a session says. */
public final class PeerView extends TextView {
    public PeerView(Context context) {
        super(context);
    }
}
