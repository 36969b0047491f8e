/*
 * List adapter over mail maps for the mail box screen, showing each mail's content, send time and
 * an unread marker. setMails keeps the given list reference rather than a copy and refreshes the
 * view, and getItemId simply returns the position.
 */
package unnamed;

import com.brarevik.yimi.patient.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarevik.yimi.patient.ui.mymailbox.MyMailBoxActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MailListAdapter extends BaseAdapter {
    final MyMailBoxActivity activity;
    /**
     * These view fields are overwritten on every getView call, so they only ever point at the most
     * recently bound row.
     */
    ImageView unreadIcon;
    TextView contentView;
    TextView timeView;
    RelativeLayout itemLayout;
    List<Map<String,Object>> mails=new ArrayList<>();
    public MailListAdapter(MyMailBoxActivity activity) {
        this.activity = activity;
    }
    public void setMails(List<Map<String, Object>> mails) {
        this.mails = mails;
        System.out.println(mails.size()+"-----------------------------------");
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mails.size();
    }

    @Override
    public Object getItem(int position) {
        return mails.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated for every position; convertView is never reused.
        convertView= LayoutInflater.from(activity).inflate(R.layout.mail,null);
        unreadIcon=(ImageView)convertView.findViewById(R.id.icon);
        contentView=(TextView)convertView.findViewById(R.id.txtcontent);
        timeView=(TextView)convertView.findViewById(R.id.txttime);
        itemLayout=(RelativeLayout)convertView.findViewById(R.id.mailLayout);
        contentView.setText(mails.get(position).get("msgContent").toString());
        timeView.setText(mails.get(position).get("sendTime").toString());
        // readState "0" shows the icon and "1" hides it; any other value leaves the icon as the
        // layout sets it.
        if(mails.get(position).get("readState").toString().equals("0")){
            unreadIcon.setVisibility(View.VISIBLE);
        }else if(mails.get(position).get("readState").toString().equals("1")){
            unreadIcon.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }
}
