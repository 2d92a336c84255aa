/*
 * Binds a list of tadabar_get_set results into RecyclerView rows and wires each row's taps. The
 * title opens the forum thread in a browser, and the match text expands or collapses. The language
 * label writes the result's per-language ids to "share_lang" and opens showlangz. The options icon
 * writes title, URL, ids and language ids to "share_info", then opens show_options. No arguments
 * are passed to either sheet, so these preference files are the only data handed to them.
 */
package com.calnodor.tadabar.tadabar;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calnodor.tadabar.R;
import com.calnodor.tadabar.helpers.static_values;
import com.calnodor.tadabar.show_options;

import java.util.List;

public  class TadabarAdapter extends RecyclerView.Adapter<TadabarAdapter.ThreadHolder> implements show_options.ItemClickListener {

    /**
     * Assigned from the context's default shared preferences on each onCreateViewHolder.
     */
    SharedPreferences options_n;

    private List<tadabar_get_set> bayanList;
    /**
     * Must be an AppCompatActivity, because the click handlers cast it to reach the support
     * fragment manager.
     */
    private final Context context;

    /**
     * The list is kept by reference, so later changes to it appear only after a notify call.
     */
    public TadabarAdapter(List<tadabar_get_set> bayanList, Context context) {
        this.bayanList = bayanList;
        this.context=context;
    }

    @NonNull
    @Override
    public ThreadHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.tadabar_result_layout,parent,false);

        ThreadHolder holder = new ThreadHolder(itemView);
        options_n= PreferenceManager.getDefaultSharedPreferences(context);
        return holder;
    }

    @Override
    public void onBindViewHolder(ThreadHolder holder, final int pos) {

        final tadabar_get_set get = bayanList.get(pos);

        holder.threadID=get.getBayanid();
        holder.forum_n = get.getForum_n();

        holder.threadTitle.setText(get.getBayanTitle());
        holder.threadDate.setText(get.getBayanDate());
        holder.threadCount.setText(get.getBayanid());

        // Rows are recycled, so the limit is reset to 3 on every bind. Otherwise a row expanded
        // for earlier data would stay expanded.
        holder.matches.setMaxLines(3);

        // The flag overload of Html.fromHtml needs API 24. The "" + concatenation turns a null
        // match into the text "null".
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){

            holder.matches.setText(Html.fromHtml("" + get.getMatches(),Html.FROM_HTML_MODE_LEGACY));

         }
        else{

            holder.matches.setText(Html.fromHtml("" + get.getMatches()));

        }


        // A count of "0" hides the label. Any other value, e.g. "5", shows it with that number in
        // the text. A null count throws here.
        if (!get.getLangzcount().equals("0")) {
            holder.langz_count.setText("مترجم لـ " + get.getLangzcount() + " لغات");

            holder.langz_count.setVisibility(View.VISIBLE);
        } else {

            holder.langz_count.setVisibility(View.GONE);
        }


        holder.threadTitle.setOnClickListener(v -> {

            // Uses the forum address current at tap time, so it reflects a completed remote fetch.
            // Id "123" gives tadabar_montada + "/showthread.php?p=123".
            Uri uri = Uri.parse(static_values.tadabar_montada + "/showthread.php?p=" + get.getBayanid());
            context.startActivity(new Intent(Intent.ACTION_VIEW, uri));

        });


        // A one-element array lets the lambda change the flag, since lambdas capture only
        // effectively final locals. A fresh array per bind starts each binding collapsed.
        final boolean[] expanded = {false};

        // tapping the matches text toggles between 3 lines and the full text
        holder.matches.setOnClickListener(v -> {
            if (expanded[0]) {
                holder.matches.setMaxLines(3);
                expanded[0] = false;
            } else {
                holder.matches.setMaxLines(Integer.MAX_VALUE);
                expanded[0] = true;
            }
        });

        holder.langz_count.setOnClickListener(v -> {

            // Nothing is stored until apply() below runs, after the sheet's show call. apply()
            // updates the in-memory preferences at once, and the fragment transaction from show
            // runs later.
            SharedPreferences.Editor lang_Edit = context.getSharedPreferences("share_lang",Context.MODE_PRIVATE).edit();

            lang_Edit.putString("ar", get.getGetarid());
            lang_Edit.putString("en", get.getGetenid());
            lang_Edit.putString("far", get.getGetfarid());
            lang_Edit.putString("tu", get.getGettuid());
            lang_Edit.putString("me", get.getGetmeid());
            lang_Edit.putString("ki", get.getGetkiid());
            lang_Edit.putString("no", get.getGetnoid());
            lang_Edit.putString("nl", get.getGetnlid());
            lang_Edit.putString("zh", get.getGetzhid());
            lang_Edit.putString("fr", get.getGetfrid());
            lang_Edit.putString("ru", get.getGetruid());
            lang_Edit.putString("de", get.getGetdeid());
            lang_Edit.putString("it", get.getGetitid());
            lang_Edit.putString("es", get.getGetesid());
            lang_Edit.putString("ku", get.getGetkuid());
            lang_Edit.putString("nl", get.getGetnlid());
            lang_Edit.putString("no", get.getGetnoid());
            lang_Edit.putString("zh", get.getGetzhid());

            showlangz bottomSheet = new showlangz();
            bottomSheet.show(((AppCompatActivity) context).getSupportFragmentManager(),"Dialog");

            lang_Edit.apply();

        });


        holder.show_op.setOnClickListener(v -> {

            // Any exception here, including a failed cast of the context, is printed and the tap
            // is otherwise ignored.
            try {

                String threadTitle = get.getBayanTitle();
                // A null id falls back to "0", giving a URL ending in "/showthread.php?p=0".
                String threadID = get.getBayanid() != null ? get.getBayanid() : "0";
                String threadUrl = static_values.tadabar_montada+"/showthread.php?p=" +threadID;

                SharedPreferences.Editor share_info = context.getSharedPreferences("share_info",Context.MODE_PRIVATE).edit();

                share_info.putString("title", threadTitle);
                share_info.putString("url", threadUrl);
                share_info.putString("bayanid", threadID);
                share_info.putString("forum_id", get.getBayanforum());
                share_info.putString("bayan_date", get.getBayanDate());

                share_info.putString("ar", get.getGetarid());
                share_info.putString("en", get.getGetenid());
                share_info.putString("far", get.getGetfarid());
                share_info.putString("tu", get.getGettuid());
                share_info.putString("me", get.getGetmeid());
                share_info.putString("ki", get.getGetkiid());
                share_info.putString("no", get.getGetnoid());
                share_info.putString("nl", get.getGetnlid());
                share_info.putString("zh", get.getGetzhid());
                share_info.putString("fr", get.getGetfrid());
                share_info.putString("ru", get.getGetruid());
                share_info.putString("de", get.getGetdeid());
                share_info.putString("it", get.getGetitid());
                share_info.putString("es", get.getGetesid());
                share_info.putString("ku", get.getGetkuid());
                share_info.putString("nl", get.getGetnlid());
                share_info.putString("no", get.getGetnoid());
                share_info.putString("zh", get.getGetzhid());

                show_options bottomSheet = new show_options();
                bottomSheet.show(((AppCompatActivity) context).getSupportFragmentManager(),"Dialog");
                share_info.apply();

            } catch (Exception e) {
                e.printStackTrace();
            }
        });


    }


    @Override
    public int getItemCount() {
        return bayanList.size();
    }


     /**
      * Holds the views of one row. threadID and forum_n are overwritten on every bind.
      */
     static class ThreadHolder extends RecyclerView.ViewHolder {

         TextView matches, threadTitle, threadDate, threadCount, new_post, langz_count;

         ImageView pinned_n, show_op;

         Button printthr;
         String  threadID , forum_n;


        ThreadHolder(View itemView) {
            super(itemView);


            matches = itemView.findViewById(R.id.bayan_matches);
            threadTitle = itemView.findViewById(R.id.thread_title);
            threadDate = itemView.findViewById(R.id.thread_date);
            threadCount = itemView.findViewById(R.id.thread_count);
            pinned_n = itemView.findViewById(R.id.pinn);
            new_post = itemView.findViewById(R.id.new_post_pin);
            langz_count = itemView.findViewById(R.id.thread_count_langz);
            printthr = itemView.findViewById(R.id.bayanprint);
            show_op = itemView.findViewById(R.id.show_options);



        }
    }
    /**
     * show_options.ItemClickListener callback that shows the given share URL in a long toast.
     */
    @Override
    public void onItemClick(String share_url) {
        Toast.makeText(context ,share_url, Toast.LENGTH_LONG).show();
    }
}
