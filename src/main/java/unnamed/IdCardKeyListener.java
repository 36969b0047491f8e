/*
 * Restricts an ID-number field to the characters in ACCEPTED while reporting a plain text input
 * type.
 */
package unnamed;

import android.app.Activity;
import android.text.InputType;
import android.text.method.NumberKeyListener;

/**
 * 身份证号码输入：只接受数字和校验位 X
 */
public class IdCardKeyListener extends NumberKeyListener
{
	private static final char[] ACCEPTED = "0123456789Xx".toCharArray();

	final Activity activity;

	public IdCardKeyListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	protected char[] getAcceptedChars()
	{
		return ACCEPTED;
	}

	/**
	 * A text class rather than a number class lets the keyboard offer the letter X as well as
	 * digits.
	 */
	@Override
	public int getInputType()
	{
		return InputType.TYPE_CLASS_TEXT;
	}
}
