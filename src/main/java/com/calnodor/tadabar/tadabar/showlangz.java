/*
 * Shows a bottom sheet of fifteen language rows, each of which opens a forum thread in an external
 * viewer. onCreateView inflates the layout. onViewCreated then attaches this fragment as the click
 * listener of every row, reads one id string per language from the "share_lang" preferences into
 * fields, and hides each row whose id is blank or the text "null". onClick maps the tapped row's
 * view id to its field and passes that id to getlang, which builds a showthread URL and starts a
 * view intent. The sheet then dismisses itself. onClick reads fields that only onViewCreated
 * fills, so it depends on that method having run first.
 */
package com.calnodor.tadabar.tadabar;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.calnodor.tadabar.R;
import com.calnodor.tadabar.helpers.static_values;

public class showlangz extends BottomSheetDialogFragment
        implements View.OnClickListener {


    /**
     * Callback reference of the nested interface type; it is set to null in onDetach and not read
     * by any shown method.
     */
    private ItemClickListener mListener;
    public static final String TAG = "Dialog";


    /**
     * One thread id per language, read from the preference keys ar, en, far, tu, me, ki, fr, ru,
     * de, it, es, ku, nl, no and zh. onClick passes the field that matches the tapped row to
     * getlang.
     */
    private String ar_lng,en_lng,far_lng,tu_lng,me_lng,ki_lng, fr_lng, ru_lng,de_lng, it_lng, es_lng,ku_lng,zh_lng,nl_lng, no_lng;
    /**
     * Handle to the private "share_lang" preferences file, opened in onViewCreated.
     */
    private SharedPreferences options_n;

    /**
     * Creates the language selection sheet.
     */
    public static     showlangz newInstance() {
        // Takes no arguments and puts no arguments bundle on the fragment; all data comes from
        // preferences once the view exists.
        return new  showlangz();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.activity_show_langz,
                container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Listeners go on all fifteen rows before visibility is decided; rows later set to GONE
        // get no clicks, so their ids are never sent.
        view.findViewById(R.id.arabic_lang).setOnClickListener(this);
        view.findViewById(R.id.english_lang).setOnClickListener(this);
        view.findViewById(R.id.farisi_lang).setOnClickListener(this);
        view.findViewById(R.id.turki_lang).setOnClickListener(this);
        view.findViewById(R.id.melayu_lang).setOnClickListener(this);
        view.findViewById(R.id.Kiswahili_lang).setOnClickListener(this);
        view.findViewById(R.id.france_lang).setOnClickListener(this);
        view.findViewById(R.id.russia_lang).setOnClickListener(this);
        view.findViewById(R.id.detush_lang).setOnClickListener(this);
        view.findViewById(R.id.itali_lang).setOnClickListener(this);
        view.findViewById(R.id.espania_lang).setOnClickListener(this);
        view.findViewById(R.id.kurdi_lang).setOnClickListener(this);
        view.findViewById(R.id.chines_lang).setOnClickListener(this);
        view.findViewById(R.id.nederland_lang).setOnClickListener(this);
        view.findViewById(R.id.norske_lang).setOnClickListener(this);


        // Preferences are read on every view creation, so ids saved while the sheet was closed are
        // picked up the next time it opens.
        options_n = getContext().getSharedPreferences("share_lang", Context.MODE_PRIVATE);
        // A missing key gives "" as the default, so the row for an unset language is hidden by the
        // checks below.
        ar_lng = options_n.getString("ar", "");
        en_lng = options_n.getString("en", "");
        far_lng = options_n.getString("far", "");
        tu_lng = options_n.getString("tu", "");
        me_lng = options_n.getString("me", "");
        ki_lng = options_n.getString("ki", "");
        fr_lng = options_n.getString("fr", "");
        ru_lng = options_n.getString("ru", "");
        de_lng = options_n.getString("de", "");
        it_lng = options_n.getString("it", "");
        es_lng = options_n.getString("es", "");
        ku_lng = options_n.getString("ku", "");
        nl_lng = options_n.getString("nl", "");
        no_lng = options_n.getString("no", "");
        zh_lng = options_n.getString("zh", "");


        // A language entry is shown only when a thread id is stored for it
        if (!ar_lng.isEmpty() && !ar_lng.equals("null"))
        {
            view.findViewById(R.id.arabic_lang).setVisibility(View.VISIBLE);
        }
        else
        {
            view.findViewById(R.id.arabic_lang).setVisibility(View.GONE);
        }

        if (!en_lng.isEmpty() && !en_lng.equals("null"))
        {
            view.findViewById(R.id.english_lang).setVisibility(View.VISIBLE);
        }
        else
        {
            view.findViewById(R.id.english_lang).setVisibility(View.GONE);
        }
        if (!far_lng.isEmpty() && !far_lng.equals("null"))
        {
            view.findViewById(R.id.farisi_lang).setVisibility(View.VISIBLE);
        }
        else
        {
            view.findViewById(R.id.farisi_lang).setVisibility(View.GONE);
        }
        if (!tu_lng.isEmpty() && !tu_lng.equals("null"))
        {
            view.findViewById(R.id.turki_lang).setVisibility(View.VISIBLE);
        }
        else
        {
            view.findViewById(R.id.turki_lang).setVisibility(View.GONE);
        }

        if (!me_lng.isEmpty() && !me_lng.equals("null"))
        {
            view.findViewById(R.id.melayu_lang).setVisibility(View.VISIBLE);
        }
        else
        {
            view.findViewById(R.id.melayu_lang).setVisibility(View.GONE);
        }
        if (!ki_lng.isEmpty() && !ki_lng.equals("null"))
        {
            view.findViewById(R.id.Kiswahili_lang).setVisibility(View.VISIBLE);
        }
        else
        {
            view.findViewById(R.id.Kiswahili_lang).setVisibility(View.GONE);
        }
        if (!fr_lng.isEmpty() && !fr_lng.equals("null"))
        {
            view.findViewById(R.id.france_lang).setVisibility(View.VISIBLE);
        }
        else
        {
            view.findViewById(R.id.france_lang).setVisibility(View.GONE);
        }
        if (!ru_lng.isEmpty() && !ru_lng.equals("null"))
        {
            view.findViewById(R.id.russia_lang).setVisibility(View.VISIBLE);
        }
        else
        {
            view.findViewById(R.id.russia_lang).setVisibility(View.GONE);
        }
        if (!de_lng.isEmpty() && !de_lng.equals("null"))
        {
            view.findViewById(R.id.detush_lang).setVisibility(View.VISIBLE);
        }
        else
        {
            view.findViewById(R.id.detush_lang).setVisibility(View.GONE);
        }

        if (!it_lng.isEmpty() && !it_lng.equals("null"))
        {
            view.findViewById(R.id.itali_lang).setVisibility(View.VISIBLE);
        }
        else
        {
            view.findViewById(R.id.itali_lang).setVisibility(View.GONE);
        }
        if (!es_lng.isEmpty() && !es_lng.equals("null"))
        {
            view.findViewById(R.id.espania_lang).setVisibility(View.VISIBLE);
        }
        else
        {
            view.findViewById(R.id.espania_lang).setVisibility(View.GONE);
        }
        if (!ku_lng.isEmpty() && !ku_lng.equals("null"))
        {
            view.findViewById(R.id.kurdi_lang).setVisibility(View.VISIBLE);
        }
        else
        {
            view.findViewById(R.id.kurdi_lang).setVisibility(View.GONE);
        }

        if (!no_lng.isEmpty() && !no_lng.equals("null"))
        {
            view.findViewById(R.id.norske_lang).setVisibility(View.VISIBLE);
        }
        else
        {
            view.findViewById(R.id.norske_lang).setVisibility(View.GONE);
        }
        if (!nl_lng.isEmpty() && !nl_lng.equals("null"))
        {
            view.findViewById(R.id.nederland_lang).setVisibility(View.VISIBLE);
        }
        else
        {
            view.findViewById(R.id.nederland_lang).setVisibility(View.GONE);
        }
        // Example: if "zh" holds "null" or is absent, the Chinese row is GONE; if it holds "1234",
        // the row is VISIBLE.
        if (!zh_lng.isEmpty() && !zh_lng.equals("null"))
        {
            view.findViewById(R.id.chines_lang).setVisibility(View.VISIBLE);
        }
        else
        {
            view.findViewById(R.id.chines_lang).setVisibility(View.GONE);
        }

    }



    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the callback reference when the fragment leaves its host, so the old host is not
        // kept reachable through it.
        mListener = null;
    }


    // Opens the forum thread for the given post id in an external viewer
    public boolean getlang(String threadId)
    {
        // threadId is appended as-is, with no encoding. Example: "1234" gives the tadabar_montada
        // base followed by "/showthread.php?p=1234".
        Uri openURL = Uri.parse(static_values.tadabar_montada+"/showthread.php?p="+ threadId);
        Intent viewer = new Intent(Intent.ACTION_VIEW, openURL);
        // Whichever installed app handles ACTION_VIEW for this URI opens it; startActivity throws
        // ActivityNotFoundException when no app can, and nothing here catches it.
        startActivity(viewer);

        // Always returns true, and onClick does not use the result.
        return true;
    }

    @Override
    public void onClick(View view) {
        // Each case sends the field that onViewCreated filled for that row. Clicks from a view id
        // with no case fall through to dismiss without opening anything.
        switch (view.getId()) {
            case R.id.arabic_lang: {
               getlang(ar_lng);
                break;
            }
            case R.id.english_lang: {
                getlang(en_lng);
                break;
            }
            case R.id.farisi_lang: {
                getlang(far_lng);                break;
            }
            case R.id.turki_lang: {
                getlang(tu_lng);                break;
            }
            case R.id.melayu_lang: {
               getlang(me_lng);                break;
            }
            case R.id.Kiswahili_lang: {
               getlang(ki_lng);                break;
            }
            case R.id.france_lang: {
                getlang(fr_lng);
                break;
            }
            case R.id.russia_lang: {
                getlang(ru_lng);
                break;
            }
            case R.id.detush_lang: {
                getlang(de_lng);
                break;
            }
            case R.id.itali_lang: {
                getlang(it_lng);
                break;
            }
            case R.id.espania_lang: {
                getlang(es_lng);
                break;
            }
            case R.id.kurdi_lang: {
                getlang(ku_lng);
                break;
            }
            case R.id.norske_lang: {
                getlang(no_lng);
                break;
            }
            case R.id.nederland_lang: {
                getlang(nl_lng);
                break;
            }
            case R.id.chines_lang: {
                getlang(zh_lng);
                break;
            }

        }
        // Runs after every click, once the viewer intent has been started, so the sheet closes
        // whichever row was chosen.
        dismiss();
    }


    /**
     * Callback type for reporting a chosen item as a string; the mListener field has this type.
     */
    public interface ItemClickListener {
        void onItemClick(String item);
    }
}
