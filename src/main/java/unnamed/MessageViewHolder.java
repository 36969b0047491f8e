/*
 * Holds the views of one row built by MessageSlideAdapter, found once by id in the SlideView so
 * rebinding a recycled row needs no further lookups. A missing id leaves its field null, and a
 * view of another type makes the cast throw ClassCastException.
 */
package unnamed;

import com.brarevik.yimi.patient.R;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class MessageViewHolder {

    final MessageSlideAdapter adapter;

    RelativeLayout contentLayout;
    ImageView deleteIcon;
    Button extraButton;
    ViewGroup deleteLayout;
    TextView caseNameView, createTimeView;
    Button authButton;

    MessageViewHolder(MessageSlideAdapter adapter, View itemView) {
        this.adapter = adapter;

        contentLayout = (RelativeLayout) itemView.findViewById(R.id.holder);
        caseNameView = (TextView) itemView.findViewById(R.id.case_name);
        createTimeView = (TextView) itemView.findViewById(R.id.create_time);
        deleteIcon = (ImageView) itemView.findViewById(R.id.delete);
        extraButton = (Button) itemView.findViewById(R.id.my_case_delete_btn);
        authButton = (Button) itemView.findViewById(R.id.diagnosis_auth_btn);
        deleteLayout = (ViewGroup) itemView.findViewById(R.id.txt_delete_layout);
    }

}
