/*
 * Shows a contact screen whose floating action button sends the typed message as an email and
 * whose four link views open web pages. onViewCreated wires every clickable view to this fragment
 * as the single listener, and onClick routes by view id, logging an analytics event before each
 * action. The message field is emptied when the view is built and again in onPause, so text does
 * not linger after the screen is left.
 */
package torsadex.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.coastalimages.torsadex.R;
import com.google.android.gms.analytics.HitBuilders;

import torsadex.AnalyticsTarget;
import torsadex.AnalyticsTrackers;

public final class ContactFragment extends Fragment implements View.OnClickListener {
    /**
     * Found in the activity's layout, not the fragment's, so it is looked up through getActivity()
     * and must exist there once the view is created.
     */
    FloatingActionButton sendFab;
    EditText messageField;

    @Override
    public final View onCreateView(LayoutInflater li, ViewGroup vg, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return li.inflate(R.layout.fragment_contact, vg, false); // return the inflated layout as the view
    }

    @Override
    public final void onViewCreated(View root, Bundle savedInstanceState) {
        sendFab = (FloatingActionButton) getActivity().findViewById(R.id.fab_contact);
        sendFab.setOnClickListener(this);

        messageField = (EditText) root.findViewById(R.id.editText);
        messageField.setText("");

        // All link views share this fragment as listener and onClick tells them apart by id, so a
        // new link needs both a setOnClickListener call here and a case below.
        root.findViewById(R.id.web_chrome).setOnClickListener(this);
        root.findViewById(R.id.social_gplus).setOnClickListener(this);
        root.findViewById(R.id.social_twitter).setOnClickListener(this);
        root.findViewById(R.id.web_blog).setOnClickListener(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        AnalyticsTrackers.getInstance().getTracker(AnalyticsTarget.APP).a(
                new HitBuilders.EventBuilder("UI", "Open")
                        .setLabel("contact").build());
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Clears the draft whenever the fragment pauses, so a resumed screen starts with an empty
        // field.
        messageField.setText("");
    }

    @Override
    public final void onClick(View v) {
        // Ids with no matching case fall through the switch and do nothing.
        switch (v.getId()) {
            case R.id.fab_contact:
                 AnalyticsTrackers.getInstance().getTracker(AnalyticsTarget.APP).a(
                         new HitBuilders.EventBuilder("UX", "Button")
                                 .setLabel("contact_email").build());

                String message = messageField.getText().toString();
                Intent email = new Intent(Intent.ACTION_SEND);
                email.setType("text/plain");
                // EXTRA_EMAIL expects a String array of recipients, so the single support address
                // is wrapped in one.
                email.putExtra(Intent.EXTRA_EMAIL, new String[] {getActivity().getResources().getString(R.string.app_email)});
                email.putExtra( Intent.EXTRA_SUBJECT
                        , "Theme Support for " + getActivity().getResources().getString(R.string.app_name));
                email.putExtra(Intent.EXTRA_TEXT, message );
                // Wrapping the intent in a chooser makes the system list the apps that take
                // plain-text ACTION_SEND, each time the button is pressed.
                getActivity().startActivity(Intent.createChooser(email, "Send eMail.."));
                break;
            case R.id.web_chrome:
                AnalyticsTrackers.getInstance().getTracker(AnalyticsTarget.APP).a(
                        new HitBuilders.EventBuilder("UX", "Button")
                                .setLabel("visit_website").build());
                openUrl(getString(R.string.app_website));
                break;
            case R.id.social_gplus:
                AnalyticsTrackers.getInstance().getTracker(AnalyticsTarget.APP).a(
                        new HitBuilders.EventBuilder("UX", "Button")
                                .setLabel("visit_gplus").build());
                openUrl(getString(R.string.app_gplus));
                break;
            case R.id.social_twitter:
                AnalyticsTrackers.getInstance().getTracker(AnalyticsTarget.APP).a(
                        new HitBuilders.EventBuilder("UX", "Button")
                                .setLabel("visit_twitter").build());
                openUrl(getString(R.string.app_twitter));
                break;
            case R.id.web_blog:
                AnalyticsTrackers.getInstance().getTracker(AnalyticsTarget.APP).a(
                        new HitBuilders.EventBuilder("UX", "Button")
                                .setLabel("visit_blog").build());
                openUrl(getString(R.string.app_blog));
                break;
        }
    }
    /**
     * Opens the url with ACTION_VIEW. A RuntimeException, such as ActivityNotFoundException when
     * no app takes the url, is printed and handed to Crashlytics, so the click does not
     * crash.
     */
    private void openUrl (final String url) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse(url)));
        } catch (RuntimeException e) {
            e.printStackTrace();
            com.crashlytics.android.Crashlytics.getInstance().core.logException(e);
        }
    }
}
