/*
 * Callback that receives the index of an item the user selected.
 */
package unnamed;

public interface OnIndexSelectedListener{
    public void onIndexSelected(int index);
}
