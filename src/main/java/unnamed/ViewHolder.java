package unnamed;

import android.view.View;
import android.widget.TextView;

/** The text view of a suggestion row, looked up once. */
public final class ViewHolder {
    public final TextView text;

    public ViewHolder(View row) {
        this.text = row.findViewById(android.R.id.text1);
    }
}
