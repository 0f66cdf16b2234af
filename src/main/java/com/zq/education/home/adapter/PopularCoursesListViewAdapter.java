/*
 * Binds course items to rows of the shared course list layout, with the cover image, title,
 * lecturer and creation time. Each row is inflated only when the list view offers no recycled
 * view, and its child views are cached in a holder kept in the view's tag, so rebinding skips the
 * lookups. Callers fill the list through setItems or addItems and can empty it with clear;
 * getCount treats a null list as empty.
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
public class PopularCoursesListViewAdapter extends BaseListAdapter<CourseItemResult> {
    private List<CourseItemResult> items = new ArrayList<CourseItemResult>();
    private Context context;
    /**
     * 构造函数
     * @param context 上下文
     */
    public PopularCoursesListViewAdapter(Context context) {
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

        PopularCoursesViewHolder holder;
        
        if(convertView == null){
            // Inflated with attachToRoot false; the row gets layout params from parent, and the
            // list view attaches it itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.home_fragment_course_listview_item, parent, false); 
            
            holder = new PopularCoursesViewHolder();
            holder.image = (NetImageView)convertView.findViewById(R.id.imgCourseFace);
            holder.title = (TextView)convertView.findViewById(R.id.txtCourseName);
            holder.lecturer = (TextView)convertView.findViewById(R.id.txtLecturerName);
            holder.date = (TextView)convertView.findViewById(R.id.txtCourseDate);
            
            convertView.setTag(holder);
        }else{
            holder = (PopularCoursesViewHolder) convertView.getTag();
        }
        
        // All four fields are rewritten on every bind, so a recycled row carries nothing over from
        // the item it showed before.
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
        // Clears in place rather than swapping in a new list, so a list shared through setItems or
        // addItems is emptied for its owner as well.
        if(items != null){
            items.clear();
        }
    }
    /* 
     * 追加数据
     */
    @Override
    public void addItems(List<CourseItemResult> items){
        // A null or empty batch changes nothing. If this adapter's list is null, the incoming list
        // itself becomes the adapter's list.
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
        // Keeps the given list by reference; passing null leaves getCount at zero.
        this.items = items;
    }
    
    /**
     * 相当于静态的item.xml布局文件
     *
     */
    private static class PopularCoursesViewHolder {
        NetImageView image;//封面
        TextView title;//标题
        TextView lecturer;//主讲人
        TextView date;//上线日期
    }
}
