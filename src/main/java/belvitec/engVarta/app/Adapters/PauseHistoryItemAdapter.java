/*
 * Binds each HistoryItem of one order to a row showing its pause date, resume date and reason. The
 * two date helpers parse server strings with fixed patterns in the English locale and reformat
 * them as day, short month name and year. The reason line goes through setHtmlString so that its
 * label prefix is styled. PauseHistoryAdapter creates one instance for each order row it binds.
 */
package belvitec.engVarta.app.Adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import belvitec.engVarta.app.Helper.GlobalsFunctions;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.SingleTons.GlobalConstants;
import belvitec.engVarta.app.pojo.HistoryItem;

public class PauseHistoryItemAdapter extends RecyclerView.Adapter<PauseHistoryItemAdapter.ViewHolder> {
    private final List<HistoryItem> HistoryList;
    public final Context context;
    private GlobalConstants gc;
    private int mPosition;
    private ImageView play2;
    private String speeddd, recIdG;
    private ProgressBar download_status;
    private String downloaded_id;
    private LinearLayout play_ll2;
    private String call_id;
    private String tutor_id;
    private RecyclerView.Adapter adapter;


    @SuppressLint("SetTextI18n") @Override public void onBindViewHolder(ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        final HistoryItem History = this.HistoryList.get(position);
        // The helpers return null when parsing fails, and string concatenation then shows the
        // label followed by the text null.
        holder.CreatedDate.setText("Paused on : "+ChangeFormatofPauseDate(History.getCreated()));
        holder.EndDate.setText("Resumed on : "+ChangeFormatofResumeDate(History.getEnd_date()));
        String str="Reason : "+History.getReason();
        // The prefix "Reason : " is exactly 9 characters, so a len of 9 styles the label and
        // leaves the reason text itself plain.
        setHtmlString(holder.Reason,str,9);

        GlobalsFunctions.setAnimation(holder.itemView, position, context);
    }

    @Override public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pause_item, parent, false);
        return new ViewHolder(view);
    }


    public PauseHistoryItemAdapter(List<HistoryItem> HistoryList, Context context) {
        this.HistoryList = HistoryList;
        this.context = context;
        // Resets the shared static lastPosition to -1. Because PauseHistoryAdapter builds one of
        // these per bind, each bound order row restarts that value.
        GlobalsFunctions.lastPosition = -1;
        gc = GlobalConstants.INSTANCE;
    }

    /**
     * Turns a yyyy-MM-dd HH:mm:ss string into dd MMM yyyy text and drops the time part. On a
     * ParseException it prints the stack trace and returns null. parse reads only the leading text
     * that matches, so characters after the seconds field are ignored.
     */
    public String ChangeFormatofPauseDate(String currentDateString){
        String retVal = null;
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        SimpleDateFormat sdf2 = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
        try {
            Date date = sdf1.parse(currentDateString);
            retVal = sdf2.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return retVal;
    }
    /**
     * Does the same conversion for strings that start with yyyy-MM-dd. A value that also carries a
     * time still parses, because parsing stops after the day field.
     */
    public String ChangeFormatofResumeDate(String currentDateString){
        String retVal = null;
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        SimpleDateFormat sdf2 = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
        try {
            Date date = sdf1.parse(currentDateString);
            retVal = sdf2.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return retVal;
    }

    @Override public int getItemCount() {
        return this.HistoryList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        final TextView Reason;
        final TextView CreatedDate;
        public TextView EndDate;


        public ViewHolder(View v) {
            super(v);
            Reason = v.findViewById(R.id.tv_reason);
            CreatedDate = v.findViewById(R.id.tv_created_date);
            EndDate = v.findViewById(R.id.tv_end_date);

        }
    }
    // Shows the first len characters of str in bold and colored
    public void setHtmlString(TextView textView, String str,int len){
        // The color resolved here is R.color.black from the app resources, whatever the variable
        // name says.
        int textColorRed = ContextCompat.getColor(context, R.color.black);
        Spannable word = new SpannableString(str);
        StyleSpan bi=new StyleSpan(Typeface.BOLD);
        try {
            // setSpan throws when len exceeds str.length(). The empty catch swallows it, so the
            // color span is skipped too, and the whole string is still set on the view with no
            // styling.
            word.setSpan(bi, 0 ,len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            word.setSpan(new ForegroundColorSpan(textColorRed), 0, len, 0);
        }catch (Exception ex){}
        textView.setText(word);
    }



}
