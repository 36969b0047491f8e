/*
 * Per-tag checked-change listener for a TagListView. It copies the button's new state into its
 * Tag, then notifies the list's tag-select callback if one is set.
 */
package unnamed;

import android.widget.CompoundButton;

import com.brarevik.yimi.patient.widget.Tag;
import com.brarevik.yimi.patient.widget.TagListView;
import com.brarevik.yimi.patient.widget.TagView;

public class TagCheckChangedListener implements android.widget.CompoundButton.OnCheckedChangeListener {

    final TagListView tagListView;
    final Tag tag;

    public TagCheckChangedListener(TagListView taglistview, Tag tag1) {
        super();
        tagListView = taglistview;
        tag = tag1;
    }

    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        tag.setChecked(isChecked);

        if (TagListView.getTagSelectCallback(tagListView) != null)
            TagListView.getTagSelectCallback(tagListView).onTagSelected((TagView) buttonView, tag);
    }
}
