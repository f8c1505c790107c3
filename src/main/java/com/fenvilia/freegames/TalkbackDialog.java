/*
 * Shows a modal alert that sends the user to the system accessibility settings and then closes the
 * hosting activity; the dialog has only a positive button.
 */
package com.fenvilia.freegames;

import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

public class TalkbackDialog extends DialogFragment
{
    @Override
    public AlertDialog onCreateDialog(Bundle savedInstanceState)
    {
        // Not cancelable, so back presses and outside taps cannot dismiss it, and the settings
        // button is the only way out.
        setCancelable(false);
        return new AlertDialog.Builder(getActivity())
                .setMessage(R.string.talkback_message)
                .setPositiveButton(R.string.settings, (dialog, which) -> {
                    startActivity(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS));
                    // Finishing after the launch means that returning from settings does not land
                    // back on this activity.
                    getActivity().finish();
                })
                .create();
    }
}
