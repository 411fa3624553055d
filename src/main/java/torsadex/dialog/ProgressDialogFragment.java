package torsadex.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.support.v4.app.m;

public final class ProgressDialogFragment extends m{

    public ProgressDialog progressDialog;

    @Override
    public final Dialog e_(){

        this.progressDialog = new ProgressDialog(D);

        this.progressDialog.setMessage("Getting Icons Ready for Send");

        this.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

        this.progressDialog.setCanceledOnTouchOutside(false);

        // The back key and outside touches do nothing, so code must dismiss this dialog.
        this.progressDialog.setCancelable(false);

        return this.progressDialog;
    }
}
