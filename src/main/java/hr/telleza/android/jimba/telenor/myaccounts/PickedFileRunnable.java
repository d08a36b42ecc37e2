/*
 * Runnable that EditAccountDialog posts after an OK picker result. It starts a DataLoaderDialog
 * with the picked URI under ".uri" and marks the photo as changed.
 */
package hr.telleza.android.jimba.telenor.myaccounts;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import hr.telleza.android.jimba.telenor.common.loader.DataLoaderDialog;

final class PickedFileRunnable implements Runnable {
    final EditAccountDialog dialog;
    final Intent data;

    PickedFileRunnable(EditAccountDialog editaccountdialog, Intent intent) {
        super();
        dialog = editaccountdialog;
        data = intent;
    }

    @Override
    public final void run() {
        Bundle initialData = new Bundle();
        initialData.remove(".uri");
        Uri fileUri1 = data.getData();
        initialData.putParcelable(".uri", fileUri1);
        DataLoaderDialog downloader = new DataLoaderDialog();
        downloader.setArguments(initialData);
        downloader.show(dialog.getFragmentManager(), "GenericTNExecutor");
        // photoUpdated makes the next save upload the shown bitmap. Clearing photoRemoveRequested
        // keeps onFileUploaded from resetting the photo cache when that upload completes.
        EditAccountDialog.photoUpdated = true;
        EditAccountDialog.photoRemoveRequested = false;
    }
}
