/*
 * Callback that receives the view clicked inside DepartmentListAdapter2.
 */
package unnamed;

import android.view.View;

public interface ItemClickCallback
{
	void onItemClicked(View view);
}
