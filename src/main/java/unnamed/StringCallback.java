/*
 * Single-method callback that receives a submitted string, as ReplyDialog does on confirm.
 */
package unnamed;

public interface StringCallback {
	public void  onSubmit(String data);
}
