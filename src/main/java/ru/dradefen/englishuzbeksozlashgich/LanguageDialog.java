/*
 * Dialog fragment for choosing the app language from the R.array.listlanguage entries, shown as a
 * single-choice list. The listener and message are set only through newInstance. The list starts
 * checked at the stored language type. On confirm, the checked position goes to the listener as a
 * string, such as "1" for the second entry, and MainActivity is started. onCreateDialog runs
 * before onCreateView and sets systemHelper, which onCreateView reads.
 */
package ru.dradefen.englishuzbeksozlashgich;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

public class LanguageDialog extends DialogFragment implements View.OnClickListener {

    private OnConfirmListener mListener;
    private String mMessage;
    public SystemHelper systemHelper;
    private RadioButton radioBtn;
    private ListView listView;
    private String[] listlang;
    private Button btnDone;
    private RadioGroup rg;


    /**
     * The fields are assigned directly on the new fragment, not through arguments; while mListener
     * is null, onClick ignores every click, confirm included.
     */
    public static LanguageDialog newInstance(OnConfirmListener listener, String msg) {
        LanguageDialog lnDialog = new LanguageDialog();
        lnDialog.mListener = listener;
        lnDialog.mMessage = msg;
        return lnDialog;
    }

    @Override
    public void onClick(View view) {
        if (mListener != null) {
            // With the stored type "1" and no change by the user, getCheckedItemPosition returns 1
            // and "1" is sent back.
            if (view.getId() == R.id.confirm) {
                this.mListener.onConfirm(true, String.valueOf(listView.getCheckedItemPosition()));
                startActivity(new Intent(getActivity(), MainActivity.class));
                this.dismiss();
            } else {
                this.mListener.onConfirm(false, "");
                this.dismiss();
            }
        }
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // requestFeature has to run before the dialog's content view is set, which happens after
        // onCreateDialog returns.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        systemHelper = SystemHelper.getInstance(this.getActivity());
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.langtype, container);
        getDialog().setTitle(R.string.lang);

        view.findViewById(R.id.confirm).setOnClickListener(this);

        listView = view.findViewById(R.id.langlist);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        listlang = getResources().getStringArray(R.array.listlanguage);
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getActivity(), R.array.listlanguage, android.R.layout.simple_list_item_single_choice);

        listView.setAdapter(adapter);
        // An empty stored type checks position 0; this depends on systemHelper having been set in
        // onCreateDialog.
        listView.setItemChecked(Integer.parseInt(systemHelper.getLanguageType().length() > 0 ? systemHelper.getLanguageType() : "0"), true);
        listlang = getResources().getStringArray(R.array.listlanguage);

        btnDone = view.findViewById(R.id.confirm);
        btnDone.setOnClickListener(this);

        return view;
    }

    public interface OnConfirmListener {
        public void onConfirm(boolean isConfirm, String type);
    }
}
