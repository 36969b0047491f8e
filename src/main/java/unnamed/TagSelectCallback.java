/*
 * Callback taking a TagView and its Tag when a tag is selected.
 */
package unnamed;

import com.brarevik.yimi.patient.widget.Tag;
import com.brarevik.yimi.patient.widget.TagView;

public interface TagSelectCallback {
    public void onTagSelected(TagView tagView, Tag tag);
}
