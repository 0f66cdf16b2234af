/*
 * Binds course items to rows of the course list layout, showing the cover image, title, lecturer
 * and creation time. getView inflates a row only when no recycled view is offered, and it caches
 * the row's child views in a holder stored as the view's tag, so later binds skip the lookups. The
 * list can be replaced, appended to or emptied, and getCount treats a null list as having no rows.
 */
package com.zq.education.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.widget.controls.NetImageView;
import com.zq.education.R;
import com.zq.education.interfaces.result.CourseResult.CourseItemResult;
import com.zq.education.util.ImageOptionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示课程列表的适配器
 *
 */
public class NewCoursesListViewAdapter extends BaseListAdapter<CourseItemResult> {
    private List<CourseItemResult> items = new ArrayList<CourseItemResult>();
    private Context context;
    /**
     * 构造函数
     * @param context 上下文
     */
    public NewCoursesListViewAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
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
        final CourseItemResult item = (CourseItemResult) getItem(position);

        NewCoursesViewHolder holder;
        
        if(convertView == null){
            // Inflated without attaching to parent; the list view adds the row itself and the row
            // takes the parent's layout params.
            convertView = LayoutInflater.from(context).inflate(R.layout.home_fragment_course_listview_item, parent, false); 
            
            holder = new NewCoursesViewHolder();
            holder.image = (NetImageView)convertView.findViewById(R.id.imgCourseFace);
            holder.title = (TextView)convertView.findViewById(R.id.txtCourseName);
            holder.lecturer = (TextView)convertView.findViewById(R.id.txtLecturerName);
            holder.date = (TextView)convertView.findViewById(R.id.txtCourseDate);
            
            convertView.setTag(holder);
        }else{
            holder = (NewCoursesViewHolder) convertView.getTag();
        }
        
        // Every field is overwritten on each bind so a recycled row shows nothing left over from
        // its earlier item.
        holder.image.setImageUrl(ImageOptionUtils.createNotPicOptions(item.getFaceImg()));
        holder.title.setText(item.getTitle());
        holder.lecturer.setText(item.getLecturer());
        holder.date.setText(item.getCreateTime());
        return convertView;
    }

    /* 
     * 清空内容
     */
    @Override
    public void clear(){
        // Empties the current list in place; a list that came in through setItems or addItems is
        // emptied for its owner too.
        if(items != null){
            items.clear();
        }
    }
    /* 
     * 追加数据
     */
    @Override
    public void addItems(List<CourseItemResult> items){
        // Null or empty input is ignored. When this adapter's list is null, the caller's list is
        // adopted as is, not copied.
        if(items != null && items.size() != 0){
            if(this.items != null){
                this.items.addAll(items);
            }else{
                this.items = items;
            }
        }
    }

    @Override
    public void setItems(List<CourseItemResult> items) {
        // Replaces the list by reference; null is accepted and then counts as zero rows.
        this.items = items;
    }
    
    /**
     * 相当于静态的item.xml布局文件
     *
     */
    private static class NewCoursesViewHolder {
        NetImageView image;//封面
        TextView title;//标题
        TextView lecturer;//主讲人
        TextView date;//上线日期
    }
}
