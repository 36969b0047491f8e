/*
 * On click, turns the stored bytes into a string with the platform default charset and asks the
 * system to view it as a URI.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.brarevik.yimi.patient.ui.mymailbox.MyMailContentActiviry;

/**
 * EXT_URL mails: opens the decoded address outside the app, in the system browser.
 */
public class ExtUrlClickListener implements View.OnClickListener {
    final MyMailContentActiviry activity;
    final byte[] urlBytes;

    public ExtUrlClickListener(MyMailContentActiviry activity, byte[] urlBytes) {
        this.activity = activity;
        this.urlBytes = urlBytes;
    }

    @Override
    public void onClick(View v) {
        String url = new String(urlBytes);
        // If no installed app handles the URI, startActivity throws ActivityNotFoundException.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
