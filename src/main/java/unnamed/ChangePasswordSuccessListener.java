/*
 * On clear, finishes the hosting activity; ChangePasswordHandler sets it as the success fragment's
 * listener.
 */
package unnamed;

class ChangePasswordSuccessListener implements Clearable
{
	final ChangePasswordHandler owner;

	ChangePasswordSuccessListener(ChangePasswordHandler owner)
	{
		this.owner = owner;
	}

	@Override
	public void clear()
	{
		owner.owner.getActivity().finish();
	}
}
