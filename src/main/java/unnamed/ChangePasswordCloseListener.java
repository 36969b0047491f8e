/*
 * On refresh, finishes the hosting activity; it serves as the failure fragment's cancel action.
 */
package unnamed;

class ChangePasswordCloseListener implements Refreshable
{
	final ChangePasswordHandler owner;

	ChangePasswordCloseListener(ChangePasswordHandler owner)
	{
		this.owner = owner;
	}

	@Override
	public void refresh()
	{
		owner.owner.getActivity().finish();
	}
}
