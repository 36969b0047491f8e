package unnamed;

/**
 * Receives the position of the row picked in FamilyMembersDialog.
 */
public interface OnItemClickCallback2 {
    void onItemSelected(int position);
}
