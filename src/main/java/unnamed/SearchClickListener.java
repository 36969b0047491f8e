/*
 * Opens search results for the text in the given view, with province, city, hospital and
 * department all empty. The activity comes from the top of ActivityStackManager rather than a
 * stored context, so the search starts from whichever activity is on top of that stack.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brarevik.yimi.patient.ui.finddoctor.SearchResultActivity;

final class SearchClickListener implements View.OnClickListener {
    final TextView textView;

    SearchClickListener(TextView textView) {
        this.textView =textView;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("province", "");
        bundle.putString("city", "");
        bundle.putString("hospital", "");
        bundle.putString("department", "");
        // The search term is read from the view at click time, so it reflects what is typed when
        // the button is pressed.
        bundle.putString("term", textView.getText().toString());
        intent.putExtras(bundle);
        intent.setClass(ActivityStackManager.getInstance().peek(), SearchResultActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        ActivityStackManager.getInstance().peek().startActivity(intent);

    }
}
