/*
 * Shows each string of a rule list as one row_rules_for_quiz row, with position n bound to the
 * n-th string.
 */
package belvitec.engVarta.app.Adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import belvitec.engVarta.app.R;

public class RulesForQuizAdapter extends RecyclerView.Adapter<RulesForQuizAdapter.ViewHolder> {

    /**
     * Held by reference: the count and every row read it directly, so a null list fails on first
     * use.
     */
    ArrayList<String> rules_list;

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Strings are shown exactly as given; a null entry leaves the text view empty.
            holder.tv_rules.setText(rules_list.get(position));
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_rules_for_quiz,parent,false));
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_rules;
        public ViewHolder(View itemView) {
            super(itemView);
            tv_rules = (TextView) itemView.findViewById(R.id.tv_rules);
        }
    }
    public RulesForQuizAdapter(ArrayList<String> rulesForQuizAdapters)
    {
        rules_list =rulesForQuizAdapters;

    }

    @Override
    public int getItemCount() {
        return rules_list.size();
    }

}
