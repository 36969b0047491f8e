/*
 * Keeps the fragment's submit button enabled only while the form is complete, checking again each
 * time the watched compound button changes state.
 */
package unnamed;

import android.widget.CompoundButton;

import com.brarevik.yimi.patient.ui.bookbed.BookBedMainFragment;

public class BookBedCheckedChangeListener implements CompoundButton.OnCheckedChangeListener
{
    final BookBedMainFragment fragment;

    public BookBedCheckedChangeListener(BookBedMainFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked)
    {
        // An exception from the completeness check leaves the button disabled rather than enabled.
        try
        {
            if  (BookBedMainFragment.isFormComplete(fragment))
            {
                BookBedMainFragment.getSubmitButton(fragment).setEnabled(true);
            }
            else
            {
                BookBedMainFragment.getSubmitButton(fragment).setEnabled(false);
            }
        }
        catch (Exception ex)
        {
            BookBedMainFragment.getSubmitButton(fragment).setEnabled(false);
            ex.printStackTrace();
        }
    }

}
