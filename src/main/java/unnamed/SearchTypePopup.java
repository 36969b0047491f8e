/*
 * Shows the search-type picker as a drop-down. Each show() call builds a new inner PopupWindow,
 * menuWindow, from a layout, connects the four entries to their type listeners, and marks the
 * current type's icon. The listeners read menuWindow to dismiss it after switching, so they depend
 * on show() having run first.
 */
package unnamed;

import android.graphics.drawable.PaintDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.finddoctor.SearchResultActivity;

public class SearchTypePopup extends PopupWindow {
    private RelativeLayout doctorLayout;// 寻医
    private RelativeLayout hospitalLayout;// 搜医院
    private RelativeLayout departmentLayout;// 搜科室
    private RelativeLayout articleLayout;// 搜文章
    private ImageView doctorIcon;
    private ImageView hospitalIcon;
    private ImageView departmentIcon;
    private ImageView articleIcon;
    /**
     * Visible within the package so the type listeners can dismiss it. It is null until show()
     * runs and is replaced on every call.
     */
    PopupWindow menuWindow;
    final SearchResultActivity activity;

    public SearchTypePopup(SearchResultActivity activity) {
        this.activity = activity;
    }

    public void show() {
        // 加载popupWindow的布局文件
        View menuview = LayoutInflater.from(activity).inflate(R.layout.popup_window_search_type, null);
        // The last argument makes the window focusable, so it takes key and back events while
        // open.
        menuWindow = new PopupWindow(menuview, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT, true);
        menuWindow.setFocusable(true);
        // A background drawable is set along with outside touch, so a tap outside the window can
        // close it.
        PaintDrawable drawable = new PaintDrawable();
        menuWindow.setBackgroundDrawable(drawable);
        menuWindow.setOutsideTouchable(true);

        doctorIcon = (ImageView) menuview.findViewById(R.id.doctor_icon);
        hospitalIcon = (ImageView) menuview.findViewById(R.id.hospital_icon);
        departmentIcon=(ImageView) menuview.findViewById(R.id.departments_icon);
        articleIcon=(ImageView) menuview.findViewById(R.id.article_icon);

        doctorLayout = (RelativeLayout) menuview.findViewById(R.id.find_doctor_layout);
        hospitalLayout = (RelativeLayout) menuview.findViewById(R.id.find_hospital_layout);
        departmentLayout = (RelativeLayout) menuview.findViewById(R.id.find_departments_layout);
        articleLayout = (RelativeLayout) menuview.findViewById(R.id.find_article_layout);

        doctorLayout.setOnClickListener(new DoctorTypeClickListener(this));
        hospitalLayout.setOnClickListener(new HospitalTypeClickListener(this));
        departmentLayout.setOnClickListener(new DepartmentTypeClickListener(this));
        articleLayout.setOnClickListener(new ArticleTypeClickListener(this));

        // Only the current type's check icon is made visible. The others keep the visibility set
        // in the layout.
        switch (activity.searchType) {
            case FIND_DOCTOR:
                doctorIcon.setVisibility(View.VISIBLE);
                break;
            case FIND_HOSPITAL:
                hospitalIcon.setVisibility(View.VISIBLE);
                break;
            case FIND_DEPARTMENTS:
                departmentIcon.setVisibility(View.VISIBLE);
                break;
            case FIND_ARTICALE:
                articleIcon.setVisibility(View.VISIBLE);
                break;
        }

        if (!menuWindow.isShowing()) {
            // The window drops down below the activity's empty layout view, which serves as its
            // anchor.
            menuWindow.showAsDropDown(SearchResultActivity.getEmptyLayout(activity));
        }
    }
}
