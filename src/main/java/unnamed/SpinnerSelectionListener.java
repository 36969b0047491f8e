/*
 * Spinner selection listener for the register screen whose handlers have no effect. Every position
 * falls to the default branch and returns, and onNothingSelected is empty.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.brarevik.yimi.patient.ui.mine.RegisterSubActivity;

//扩展Spinner点击监听
public class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener{
	final RegisterSubActivity activity;
	
	public SpinnerSelectionListener(RegisterSubActivity activity) {
		this.activity = activity;
	}

	@Override
    public void onItemSelected(AdapterView<?> parent, View view,  int position, long id) 
    {
        switch(position)
        {
    	default:
        	return;
    	}
    }

	@Override
	public void onNothingSelected(AdapterView<?> parent) 
	{
		
	}
}
