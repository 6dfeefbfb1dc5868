/*
 * Shows a list of Checked account entries as checkboxes in a RecyclerView and writes user taps
 * back into that same list. setList replaces the list and refreshes every row. onBindViewHolder
 * copies each entry's text and checked flag into the checkbox. A tap first updates the entry's
 * flag and then passes the account and its new state to the ClickListener.
 */
package ru.dortavo.presenters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import by.mts.client.R;

import java.util.List;

import ru.dortavo.mymts.application.MtsApplication;
import ru.dortavo.presenters.WidgetMultiaccActivityPresenter.Checked;
import ru.dortavo.utils.FontBuilder;

public class AccountsAdapter extends RecyclerView.Adapter<AccountsAdapter.ViewHolder> {


    private List<Checked> mList;
    private final ClickListener mClickListener;
    private final LayoutInflater mLayoutInflater;

    public AccountsAdapter(LayoutInflater layoutInflater, ClickListener clickListener){
        mLayoutInflater = layoutInflater;
        mClickListener = clickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Because the parent passed to inflate is null, the layout params of the item XML root are
        // not applied.
        return new ViewHolder(mLayoutInflater.inflate(R.layout.simple_check_box_text, null));
    }

    public void setList(List<Checked> list){
        // The list is kept as is rather than copied, so checkbox taps change the caller's Checked
        // objects.
        mList = list;
        notifyDataSetChanged();
    }

    public List<Checked> getList(){
        return mList;
    }

    public interface ClickListener{
        void onClick(String account, boolean isActive);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.mCheckBox.setText(mList.get(position).str);

        holder.mCheckBox.setChecked(mList.get(position).checked);
    }

    @Override
    public int getItemCount() {
        // A null list, as before setList is called, shows no rows.
        return mList == null ? 0 : mList.size();
    }


    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so a holder is never reused for another position.
        // Together with setIsRecyclable(false), every row keeps its own view.
        return position;
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        CheckBox mCheckBox;

        private ViewHolder(View itemView) {
            super(itemView);
            mCheckBox = (CheckBox) itemView.findViewById(R.id.cbText);
            mCheckBox.setOnClickListener(this);
            setIsRecyclable(false);

            mCheckBox.setTypeface(FontBuilder.load("Lato-Light", MtsApplication.getInstance()));
        }

        @Override
        public void onClick(View view) {
            // Without a click listener, a tap neither updates the list entry nor reports it.
            if(mClickListener!=null){
                mList.get(getAdapterPosition()).checked = mCheckBox.isChecked();
                mClickListener.onClick(mList.get(getAdapterPosition()).str, mCheckBox.isChecked());
            }
        }
    }


}
