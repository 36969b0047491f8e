/*
 * Opens WebViewActivity with a URL that is stored as bytes, passing it as the URL extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.brarevik.yimi.patient.ui.mymailbox.MyMailContentActiviry;
import com.brarevik.yimi.patient.util.WebViewActivity;

public class OpenUrlClickListener implements View.OnClickListener {
    final MyMailContentActiviry activity;
    final byte[] urlBytes;

    public OpenUrlClickListener(MyMailContentActiviry activity, byte[] urlBytes) {
        this.activity = activity;
        this.urlBytes = urlBytes;
    }

    @Override
    public void onClick(View v) {
        // Decoded with the platform default charset on each click, so the result for non-ASCII
        // bytes depends on the device's default encoding.
        String url=new String(urlBytes);
        activity.startActivity(new Intent(activity, WebViewActivity.class).putExtra("URL", url));
    }
}
