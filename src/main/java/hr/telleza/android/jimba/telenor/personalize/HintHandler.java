/*
 * Handles the delayed message 1 that PersonalizeAppFragment queues while a username is typed, and
 * then shows a DataLoaderDialog whose arguments carry the username under lastUsername, the key
 * that loadHintPicture reads.
 */
package hr.telleza.android.jimba.telenor.personalize;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import hr.telleza.android.jimba.telenor.common.loader.DataLoaderDialog;

final class HintHandler extends Handler {

    PersonalizeAppFragment fragment;

    HintHandler(PersonalizeAppFragment host) {
        this.fragment = host;
    }

    @Override
    public void handleMessage(Message msg) {
        // The fragment is released when it goes away while a delayed message may still be queued
        if (msg.what == 1 && this.fragment != null) {
            String lastUsername = this.fragment.usernameField.getText().toString();
            // Recording the username first keeps afterTextChanged from queuing the same text
            // again.
            this.fragment.lastUsername = lastUsername;
            Bundle bundle = new Bundle();
            bundle.putString("lastUsername", lastUsername);
            DataLoaderDialog loaderDialog = new DataLoaderDialog();
            loaderDialog.setArguments(bundle);
            loaderDialog.show(this.fragment.getChildFragmentManager(), "GenericTNExecutor");
        }
    }
}
