/*
 * Feeds a list of NoticeBean rows into an AdapterView, inflating item_notice rows and reusing them
 * through a cached ViewHolder. setData hands over the notice list and redraws at once. setReadSet
 * hands over a set of position strings that is only checked on the next getView. Each row shows
 * the first ten characters of the creation time and the content. The title also carries a
 * start-side marker drawable unless the row's position is in the set.
 */
package com.pritalor.cn.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.pritalor.android.R;

import com.pritalor.cn.bean.NoticeBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class NoticeAdapter extends BaseAdapter {

    /**
     * Starts empty, so getCount is 0 before setData. setData stores the caller's list by
     * reference, so it must not be null.
     */
    private List<NoticeBean> list = new ArrayList<NoticeBean>();
    private LayoutInflater inflater;
    /**
     * Holds row positions as decimal strings: position 3 matches "3". Because the keys are
     * positions, not notice fields, marks stay with the position if the list is reordered.
     */
    private Set<String> set = new HashSet<String>();
    private Drawable dleft;

    public NoticeAdapter(Context context) {
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        dleft = context.getResources().getDrawable(R.drawable.ic_notice_not_read);
    }

    public void setData(List<NoticeBean> list) {
        this.list = list;
        this.notifyDataSetChanged();
    }

    /**
     * Does not call notifyDataSetChanged, so rows already on screen keep their old marker until
     * they are redrawn.
     */
    public void setReadSet(Set<String> set) {
        this.set = set;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The annotation covers the relative compound-drawable calls below, which lint flags on older
     * API levels.
     */
    @SuppressLint("NewApi")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v;
        ViewHolder holder;
        if (convertView == null) {
            v = inflater.inflate(R.layout.item_notice, null);
            holder = new ViewHolder(v);
            v.setTag(holder);
        } else {
            v = convertView;
            holder = (ViewHolder) v.getTag();
        }
        holder.tv_time.setText(toYead(list.get(position).getCreatetime()));
        holder.tv_content.setText(list.get(position).getContent());
        // unread notices show the marker drawable next to the title
        if (set.contains(position + "")) {
            holder.tv_title.setCompoundDrawablesRelative(null, null, null, null);
        } else {
            // The intrinsic-bounds variant sizes dleft from its own dimensions. The plain call
            // above only clears the drawables.
            holder.tv_title.setCompoundDrawablesRelativeWithIntrinsicBounds(dleft, null, null, null);
        }
        return v;
    }

    private String toYead(String time) {
        if (time != null) {
            // A time string of 19 characters shows its first 10. A non-null string shorter than 10
            // throws StringIndexOutOfBoundsException.
            return time.substring(0, 10);
        }
        return time;
    }

    static class ViewHolder {

        TextView tv_title, tv_time, tv_content;

        public ViewHolder(View view) {
            tv_content = (TextView) view.findViewById(R.id.item_notice_content);
            tv_title = (TextView) view.findViewById(R.id.item_notice_name);
            tv_time = (TextView) view.findViewById(R.id.item_notice_time);
        }
    }
}
