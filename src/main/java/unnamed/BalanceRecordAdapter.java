/*
 * Feeds a ListView with balance income and expense records, each a map whose values are read
 * through toString. getView inflates the row layout only when no recycled row is offered, caches
 * the row's four TextViews in a BalanceRecordHolder kept as the view's tag, then fills them from
 * the map at that position. The type label is looked up in the fragment's payment type list by
 * matching its "value" entry. setItems swaps the whole list and asks the ListView to redraw.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.mine.balance.MyBalanceMainFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 余额收支记录适配器
 */
public class BalanceRecordAdapter extends BaseAdapter implements ListAdapter
{
  /**
   * Points at the holder of the row being bound; it is reassigned on every getView call, so it is
   * only meaningful inside that call.
   */
  private BalanceRecordHolder holder = null;
  private List<Map<String, Object>> items = new ArrayList();
  private int layoutId;
  private Context context;
  /**
   * Supplies the layout inflater through its activity and the payment type list used to label each
   * row.
   */
  final MyBalanceMainFragment fragment;

  /**
   * 构造方法
   * @param context 上下文
   * @param id 布局文件id
   * @param items 列表项
   */
  public BalanceRecordAdapter(MyBalanceMainFragment fragment, Context context, int id, List items)
  {
    this.fragment = fragment;
    this.context = context;
    // The caller's list is stored by reference, so getCount and getView read whatever it holds at
    // draw time.
    this.items = items;
    this.layoutId = id;
  }

  /**
   * 更新数据
   * @param items 列表项
   */
  public void setItems(List<Map<String, Object>> items)
  {
    this.items = items;
    // Without this call the ListView keeps its old row count and shows stale rows.
    super.notifyDataSetChanged();
  }

  /**
   * 获取列表项数目
   * @return int 数目
   */
  public int getCount()
  {
    return this.items.size();
  }

  /**
   * 获取指定索引上的项目
   * @param position 索引
   * @return Object 列表项
   */
  public Object getItem(int position)
  {
    return this.items.get(position);
  }

  public long getItemId(int position)
  {
    // The position doubles as the id, so ids change meaning after setItems.
    return position;
  }

  public View getView(int position, View convertView, ViewGroup parent)
  {
    // A null convertView means no recycled row is available, so a new one is inflated and its
    // holder built; otherwise the holder saved in the tag is reused.
    if (convertView == null)
    {
      synchronized (this.fragment)
      {
        convertView = this.fragment.getActivity().getLayoutInflater().inflate(this.layoutId, parent, false);
        this.holder = new BalanceRecordHolder(this);

        this.holder.typeText = (TextView)convertView.findViewById(R.id.mybalance_record_type);
        this.holder.nameText = (TextView)convertView.findViewById(R.id.mybalance_record_fromname);
        this.holder.amountText = (TextView)convertView.findViewById(R.id.mybalance_record_amount);
        this.holder.timeText = (TextView)convertView.findViewById(R.id.mybalance_record_time);
        convertView.setTag(this.holder);
      }
    }
    else
    {
      this.holder = ((BalanceRecordHolder)convertView.getTag());
    }
    // paymentType is parsed through its string form, so 3 and "3" both give 3; a missing key
    // throws NullPointerException.
    int type = Integer.valueOf(((Map)this.items.get(position)).get("paymentType").toString()).intValue();
    System.out.println(type);
    // Scans the payment types for the first entry whose "value" equals the parsed type; if none
    // matches, typeText keeps whatever the recycled row showed before.
    for (int i = 0; i < MyBalanceMainFragment.getPaymentTypes(this.fragment).size(); i++)
    {
      if (Integer.valueOf(((Map)MyBalanceMainFragment.getPaymentTypes(this.fragment).get(i)).get("value").toString()).intValue() == type)
      {
        this.holder.typeText.setText(((Map)MyBalanceMainFragment.getPaymentTypes(this.fragment).get(i)).get("text").toString());
        break;
      }

    }

    this.holder.nameText.setText(((Map)this.items.get(position)).get("fromName").toString());
    // isIncome 0 prefixes the amount with 支出 and 1 with 收入, so payment 25 with isIncome 1 shows
    // "收入 25元"; any other value leaves amountText as the recycled row had it.
    switch (Integer.valueOf(((Map)this.items.get(position)).get("isIncome").toString()).intValue())
    {
      case 0:
        this.holder.amountText.setText("支出 " + ((Map)this.items.get(position)).get("payment").toString() + "元");
        break;
      case 1:
        this.holder.amountText.setText("收入 " + ((Map)this.items.get(position)).get("payment").toString() + "元");
        break;
    }
    this.holder.timeText.setText(((Map)this.items.get(position)).get("createTime").toString());
    return convertView;
  }
}
