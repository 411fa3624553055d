/*
 * Supplies a spinner ProgressDialog with a fixed message that is set so it cannot be canceled. The
 * public progressDialog field stays null until the fragment's dialog is created.
 */
package torsadex.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

public final class ProgressDialogFragment extends DialogFragment{

    public ProgressDialog progressDialog;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState){

        this.progressDialog = new ProgressDialog(getActivity());

        this.progressDialog.setMessage("Getting Icons Ready for Send");

        this.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

        this.progressDialog.setCanceledOnTouchOutside(false);

        this.progressDialog.setCancelable(false);

        return this.progressDialog;
    }
}
