/*
 * Lists question-and-answer pairs as item_row rows in which a tap on the question shows or hides
 * its answer. addItems appends entries and redraws. Each bind fills the title and body from the
 * entry at that position, resets the body to the adapter-wide default and gives the title a
 * listener that flips it.
 */
package com.prinevia.masterapp.Question.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prinevia.masterapp.R;
import com.prinevia.masterapp.server.QuestionResp;

import java.util.ArrayList;
import java.util.List;

/**
 * Questions with their answers. With expanded false an answer is hidden until its question is
 * tapped, and a second tap hides it again.
 */
public class QuestionAdapter extends RecyclerView.Adapter<QuestionAdapter.ViewHolder> {

    private final Context context;
    /**
     * Fixed for the adapter's life; every row's answer returns to this visibility whenever the row
     * is bound.
     */
    private final boolean expanded;
    private final List<QuestionResp> items = new ArrayList<>();

    public QuestionAdapter(Context context, boolean expanded) {
        this.context = context;
        this.expanded = expanded;
    }

    /**
     * Appends without clearing or checking for duplicates; a null list throws from addAll.
     */
    public void addItems(List<QuestionResp> list) {
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_row, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.txtTitle.setText(items.get(position).getQuestion());
        holder.txtBody.setText(items.get(position).getAnswer());
        // Needed on every bind because holders are reused. A row opened by a tap goes back to the
        // default once it is rebound, since the open state is stored nowhere else.
        holder.txtBody.setVisibility(expanded ? View.VISIBLE : View.GONE);
        // The listener holds this holder and is replaced on each bind, so a tap flips whichever
        // answer the row shows now.
        holder.txtTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.txtBody.setVisibility(holder.txtBody.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * A row of item_row: a title and the text below it.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public final TextView txtTitle;
        public final TextView txtBody;

        public ViewHolder(View itemView) {
            super(itemView);
            txtTitle = itemView.findViewById(R.id.txt_title);
            txtBody = itemView.findViewById(R.id.txt_body);
        }
    }
}
