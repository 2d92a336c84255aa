/*
 * Bottom sheet of sharing actions for one post. On each tap it reads the post's title, url, id,
 * date, forum_id and per-language post ids from the share_info preferences and builds a share
 * text, then runs the action chosen by the tapped view's id. Two actions open the post on the
 * forum or on the library server, bayanprint opens the server's print page, share_other sends the
 * text through the system chooser, and the two copy actions put either the full text or only the
 * url on the clipboard. The author label in the text depends on forum_id, and every action
 * dismisses the sheet.
 */
package com.calnodor.tadabar;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.calnodor.tadabar.helpers.static_values;

public class show_options extends BottomSheetDialogFragment implements View.OnClickListener {


    public static final String TAG = "Dialog";

    private SharedPreferences options_n;


    /**
     * Callback type for a value picked in the sheet; mListener holds it, and onDetach clears it so
     * the sheet keeps no reference to the host after detaching.
     */
    public interface ItemClickListener {
        void onItemClick(String value);
    }

    private ItemClickListener mListener;


    /**
     * Takes no arguments; all content comes from share_info at click time, not from a Bundle.
     */
    public static show_options newInstance() {
        return new show_options();

    }



    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reuses the activity_popup_menu layout that popup_menu also shows; attachToRoot is false
        // because the dialog attaches the view itself.
        return inflater.inflate(R.layout.activity_popup_menu, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registers this fragment as the listener for all six action views; onClick tells them
        // apart by id.
        view.findViewById(R.id.twitter_s).setOnClickListener(this);
        view.findViewById(R.id.whatsapp_s).setOnClickListener(this);

        view.findViewById(R.id.copy_s).setOnClickListener(this);
        view.findViewById(R.id.copy_url).setOnClickListener(this);
        view.findViewById(R.id.bayanprint).setOnClickListener(this);
        view.findViewById(R.id.share_other).setOnClickListener(this);


    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onClick(View view) {
        try {
            // Every tap re-reads share_info, so the text reflects the values stored at tap time; a
            // missing key reads as an empty string.
            SharedPreferences share_info = getContext().getSharedPreferences("share_info", Activity.MODE_PRIVATE);
            String title = share_info.getString("title", "") + "\n";

            String url = share_info.getString("url", "") + "\n";
            String lang = share_info.getString("forum_id", "");
            String bayanid = share_info.getString("bayanid", "");
            // Treats both an empty value and the literal text "null" as no date and gives ""; the
            // date line is still emitted later as a lone newline.
            String bayan_date = "null".equals(share_info.getString("bayan_date", "")) || share_info.getString("bayan_date", "").isEmpty() ? "" : share_info.getString("bayan_date", "");

            // One post id per translation; each becomes a labelled link further down only when it
            // is non-empty and not the text "null".
            String en = share_info.getString("en", "");
            String far = share_info.getString("far", "");
            String tu = share_info.getString("tu", "");
            String me = share_info.getString("me", "");
            String ki = share_info.getString("ki", "");
            String fr = share_info.getString("fr", "");
            String ru = share_info.getString("ru", "");
            String de = share_info.getString("de", "");
            String it = share_info.getString("it", "");
            String es = share_info.getString("es", "");
            String ku = share_info.getString("ku", "");
            String nl = share_info.getString("nl", "");
            String no = share_info.getString("no", "");
            String zh = share_info.getString("zh", "");


            // The Arabic label is the default and stays for any forum_id without a case below,
            // including "" when the key is missing.
            String imam = "الإمام ناصر محمد اليماني";

            if (lang != null) {
                // Picks the label by the forum_id value; several codes share one label through
                // fall-through, for example "en", "it" and "de".
                switch (lang) {


                    case "fr":
                    case "tr":
                        imam = "Imam Mehdi Naser Muhammed El Yemani";
                        break;

                    case "en":
                    case "it":
                    case "de":
                        imam = "Imam Nasser Muhammad Al-Yemeni";
                        break;

                    case "ar":
                        imam = "الإمام ناصر محمد اليماني";
                        break;

                    case "fa":
                        imam = "إمام ناصر محمد اليماني";
                        break;

                    case "es":
                        imam = "El Imam Nasser Mohammad Al-Yamani";
                        break;
                    case "nl":
                    case "no":
                        imam = "Imam Nasser Muhammad al-Yamani";
                        break;
                    case "sw":
                        imam = "Imam Nasser Mohamed ElYemeni";
                        break;

                    case "ms":
                        imam = "Imam Nasser Mohammed Al-Yamani";
                        break;

                    case "ku":
                        imam = "\u0626\u06cc\u0645\u0627\u0645 \u0646\u0627\u0635\u0631 \u0645\u062d\u0645\u062f \u06cc\u06d5\u0645\u0627\u0646\u06cc";
                        break;

                    case "zh":
                        imam = "伊玛目纳赛尔·穆罕默德·亚曼尼";
                        break;

                    case "ur":
                        imam = "Al'Imam Nasser Muhammad Al'Yamani";
                        break;

                    case "ru":
                        imam = "имам насер мохаммад аль-йемени";
                        break;
                }
            }

            String imamLang = imam + "\n";
            String date = bayan_date + "\n";

            // Example: with en = "512", en_url is "en: " + tadabar_montada +
            // "/showthread.php?p=512" plus a newline; "" or "null" gives an empty string, so that
            // line drops out.
            String en_url = !en.isEmpty() && !en.equals("null") ? "en: " + static_values.tadabar_montada + "/showthread.php?p=" + en + "\n" : "";
            String far_url = !far.isEmpty() && !far.equals("null") ? "fa: " + static_values.tadabar_montada + "/showthread.php?p=" + far + "\n" : "";
            String tu_url = !tu.isEmpty() && !tu.equals("null") ? "tu: " + static_values.tadabar_montada + "/showthread.php?p=" + tu + "\n" : "";
            String me_url = !me.isEmpty() && !me.equals("null") ? "me: " + static_values.tadabar_montada + "/showthread.php?p=" + me + "\n" : "";
            // The ki value is written with the prefix "mc: ", not "ki: ".
            String ki_url = !ki.isEmpty() && !ki.equals("null") ? "mc: " + static_values.tadabar_montada + "/showthread.php?p=" + ki + "\n" : "";
            String fr_url = !fr.isEmpty() && !fr.equals("null") ? "fr: " + static_values.tadabar_montada + "/showthread.php?p=" + fr + "\n" : "";
            String ru_url = !ru.isEmpty() && !ru.equals("null") ? "ru: " + static_values.tadabar_montada + "/showthread.php?p=" + ru + "\n" : "";
            String de_url = !de.isEmpty() && !de.equals("null") ? "de: " + static_values.tadabar_montada + "/showthread.php?p=" + de + "\n" : "";
            String it_url = !it.isEmpty() && !it.equals("null") ? "it: " + static_values.tadabar_montada + "/showthread.php?p=" + it + "\n" : "";
            String es_url = !es.isEmpty() && !es.equals("null") ? "es: " + static_values.tadabar_montada + "/showthread.php?p=" + es + "\n" : "";
            String ku_url = !ku.isEmpty() && !ku.equals("null") ? "ku: " + static_values.tadabar_montada + "/showthread.php?p=" + ku + "\n" : "";
            String nl_url = !nl.isEmpty() && !nl.equals("null") ? "nl: " + static_values.tadabar_montada + "/showthread.php?p=" + nl + "\n" : "";
            String no_url = !no.isEmpty() && !no.equals("null") ? "no: " + static_values.tadabar_montada + "/showthread.php?p=" + no + "\n" : "";
            String zh_url = !zh.isEmpty() && !zh.equals("null") ? "zh: " + static_values.tadabar_montada + "/showthread.php?p=" + zh + "\n" : "";


            // The links are joined in this fixed order, en first and zh last, whatever forum_id
            // is.
            String alllang = en_url + far_url + tu_url + me_url + ki_url + fr_url + ru_url + de_url + it_url
                    + es_url + ku_url + nl_url + no_url + zh_url;


            ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            switch (view.getId()) {
                // Opens the forum thread for bayanid; an empty bayanid still opens a query ending
                // in "p=".
                case R.id.twitter_s:
                    Uri uri = Uri.parse(static_values.tadabar_montada + "/showthread.php?p=" + bayanid);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    getContext().startActivity(intent);
                    // Each action dismisses the sheet after it runs, so one tap performs one
                    // action.
                    dismiss();
                    break;

                // Opens the same post on the library server's bayan page, keyed by the same
                // bayanid.
                case R.id.whatsapp_s:
                    Uri uri2 = Uri.parse(static_values.tadabar_libr_server + "/bayan/?post=" + bayanid);
                    Intent intent2 = new Intent(Intent.ACTION_VIEW, uri2);
                    getContext().startActivity(intent2);
                    dismiss();
                    break;

                case R.id.share_other:
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    // Title, date, author label and url each take a line, followed by the language
                    // links; with no date and no links this gives four lines, the second one
                    // blank.
                    String shareBody = title + date + imamLang + url + alllang;
                    String shareSubject = "مكتبة نون";
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, shareSubject);
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                    // createChooser shows a picker with the given title every time instead of
                    // going straight to a default app.
                    startActivity(Intent.createChooser(shareIntent, "مشاركة بواسطة: "));
                    dismiss();
                    break;

                case R.id.copy_s:
                    ClipData clip = ClipData.newPlainText("bayan", title + date + imamLang + url + alllang);
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(getContext(), "تم النسخ الى الحافظة", Toast.LENGTH_LONG).show();
                    dismiss();
                    break;

                case R.id.copy_url:
                    // Copies only the url, which keeps the trailing newline added when it was
                    // read.
                    ClipData clip2 = ClipData.newPlainText("bayanurl", url);
                    clipboard.setPrimaryClip(clip2);
                    Toast.makeText(getContext(), "تم النسخ الى الحافظة", Toast.LENGTH_LONG).show();
                    dismiss();
                    break;

                case R.id.bayanprint:
                    // Print page on the library server, keyed by the same bayanid as the two view
                    // actions.
                    Uri uri3 = Uri.parse(static_values.tadabar_libr_server + "/bayanat_inc/print_bayan.php?p=" + bayanid);
                    Intent intent3 = new Intent(Intent.ACTION_VIEW, uri3);
                    getContext().startActivity(intent3);
                    dismiss();
                    break;
            }


        } catch (NullPointerException e) {
            // Reached when getContext() returns null, for example after the sheet has detached, or
            // on any other null dereference in the block; the trace is printed and no action runs.
            e.printStackTrace();
        }
    }


}
