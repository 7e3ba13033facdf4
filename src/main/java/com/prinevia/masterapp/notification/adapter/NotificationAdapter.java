/*
 * Shows notifications as item_row rows and reuses QuestionAdapter's ViewHolder, so the two lists
 * share one row layout. addItems appends a batch and redraws the whole list, and each bind copies
 * the entry's title and message into the row.
 */
package com.prinevia.masterapp.notification.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.prinevia.masterapp.Question.Adapter.QuestionAdapter;
import com.prinevia.masterapp.R;
import com.prinevia.masterapp.server.GetNotificationResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Notifications, each with its title and its text, in the same rows as the question list.
 */
public class NotificationAdapter extends RecyclerView.Adapter<QuestionAdapter.ViewHolder> {

    private final Context context;
    private final List<GetNotificationResponse.DataBean> items = new ArrayList<>();

    public NotificationAdapter(Context context) {
        this.context = context;
    }

    /**
     * Appends without clearing, so passing the same list twice shows each entry twice.
     */
    public void addItems(List<GetNotificationResponse.DataBean> list) {
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public QuestionAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new QuestionAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_row, parent, false));
    }

    @Override
    public void onBindViewHolder(QuestionAdapter.ViewHolder holder, int position) {
        holder.txtTitle.setText(items.get(position).getTitle());
        // Unlike QuestionAdapter, this sets no visibility and no click listener, so the body keeps
        // item_row's own visibility and never toggles.
        holder.txtBody.setText(items.get(position).getMessage());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
