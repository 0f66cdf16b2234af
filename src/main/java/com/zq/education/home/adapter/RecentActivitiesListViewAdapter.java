/*
 * Binds activity items to rows that show a cover, title, start and end time, and a state label
 * whose background depends on the state text. It extends BaseAdapter directly, so clear, addItems
 * and setItems are plain methods of this class that the caller uses to change the list. Rows are
 * recycled through a holder kept in each view's tag, which caches the five child views. getCount
 * treats a null list as empty, so the list view then shows no rows.
 */
package com.zq.education.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.widget.controls.NetImageView;
import com.zq.education.R;
import com.zq.education.interfaces.result.ActivityResult.ActivityItemResult;
import com.zq.education.util.ImageOptionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示近期活动列表的适配器
 *
 */
public class RecentActivitiesListViewAdapter extends BaseAdapter {
    private List<ActivityItemResult> items = new ArrayList<ActivityItemResult>();
    private Context context;
    /**
     * 构造函数
     * @param context 上下文
     */
    public RecentActivitiesListViewAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list, which setItems(null) can leave behind, reports zero rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ActivityItemResult item = (ActivityItemResult) getItem(position);

        RecentActivitiesViewHolder holder;
        
        if(convertView == null){
            // Inflated with attachToRoot false, so the row takes the parent's layout params while
            // the list view attaches it.
            convertView = LayoutInflater.from(context).inflate(R.layout.home_fragment_activities_listview_item, parent, false); 
            
            holder = new RecentActivitiesViewHolder();
            holder.image = (NetImageView)convertView.findViewById(R.id.imgActivityFace);
            holder.title = (TextView)convertView.findViewById(R.id.txtActivityName);
            holder.startDate = (TextView)convertView.findViewById(R.id.txtBeginDate);
            holder.endDate = (TextView)convertView.findViewById(R.id.txtEndDate);
            holder.state = (TextView)convertView.findViewById(R.id.txtState);
            
            convertView.setTag(holder);
        }else{
            holder = (RecentActivitiesViewHolder) convertView.getTag();
        }
        
        // Image, title, times and state text are rewritten on every bind, so a recycled row shows
        // only the current item.
        holder.image.setImageUrl(ImageOptionUtils.createNotPicOptions(item.getFaceImg()));
        holder.title.setText(item.getTitle());
        holder.startDate.setText(item.getStartTime());
        holder.endDate.setText(item.getEndTime());
        // Every branch of the check below sets a background, 0 included, because a recycled row
        // would otherwise keep the label background of the item it showed before.
        holder.state.setText(item.getStrState());
        // The state text is compared exactly against these three strings, and each match picks its
        // own label background. Any other state clears it.
        if(item.getStrState().equals("已结束"))
        	holder.state.setBackgroundResource(R.drawable.icon_biaoqian22x);
        else if(item.getStrState().equals("进行中"))
        	holder.state.setBackgroundResource(R.drawable.icon_biaoqian2x);
		else if(item.getStrState().equals("未开始"))
			holder.state.setBackgroundResource(R.drawable.icon_biaoqian12x);
		else
			holder.state.setBackgroundResource(0);
        
        return convertView;
    }

    /* 
     * 清空内容
     */
    public void clear(){
        // Empties the list in place; a list handed in through setItems or addItems is emptied for
        // its owner too.
        if(items != null){
            items.clear();
        }
    }
    /* 
     * 追加数据
     */
    public void addItems(List<ActivityItemResult> items){
        // A null or empty batch is ignored. When this adapter's list is null, the caller's list is
        // adopted by reference instead of copied.
        if(items != null && items.size() != 0){
            if(this.items != null){
                this.items.addAll(items);
            }else{
                this.items = items;
            }
        }
    }

    public void setItems(List<ActivityItemResult> items) {
        // Replaces the list by reference without copying; null is accepted and shows as no rows.
        this.items = items;
    }
    
    /**
     * 相当于静态的item.xml布局文件
     *
     */
    private static class RecentActivitiesViewHolder {
        NetImageView image;//封面
        TextView title;//标题
        TextView startDate;//开始日期
        TextView endDate;//截止日期
        TextView state;//状态
    }
}
