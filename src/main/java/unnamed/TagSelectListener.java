/*
 * Listener taking a TagView and its Tag when a tag is checked.
 */
package unnamed;

import com.brarevik.yimi.patient.widget.Tag;
import com.brarevik.yimi.patient.widget.TagView;

public interface TagSelectListener {
    public void onTagChecked(TagView tagView, Tag tag);
}
