/*
 * Lets the login web page open a file picker: it gives the WebView's file callback to the
 * activity, then starts the activity's image chooser.
 */
package unnamed;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.brarevik.yimi.patient.v2.ui.activity.LoginWebActivity;

public class LoginWebChromeClient extends WebChromeClient {
    final LoginWebActivity activity;

    public LoginWebChromeClient(LoginWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        // The callback is stored before the chooser opens, so the activity holds it by the time a
        // pick returns.
        LoginWebActivity.setFilePathCallbacks(activity, filePathCallback);

        LoginWebActivity.openImageChooser(activity);
        // Returning true tells WebView that the activity now owns the callback and must answer it
        // later.
        return true;
    }
}
