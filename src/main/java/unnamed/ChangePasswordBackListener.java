/*
 * Makes the failure fragment's confirm action go back by having the hosting activity handle a back
 * press.
 */
package unnamed;

class ChangePasswordBackListener implements ChangePasswordDefeatListener
{
	final ChangePasswordHandler owner;

	ChangePasswordBackListener(ChangePasswordHandler owner)
	{
		this.owner = owner;
	}

	@Override
	public void goBack()
	{
		owner.owner.getActivity().onBackPressed();
	}
}
