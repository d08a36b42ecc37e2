/*
 * Dialog for editing an account's nickname and photo, driven by loaders and two static flags.
 * Picking a photo goes through onClick, the host activity's picker (request code 1) and
 * onActivityResult, which posts PickedFileRunnable to start a DataLoaderDialog with the URI in a
 * bundle. loadData decodes the image when it gets a bundle, and onResult shows it and keeps it
 * under ".file". Saving shows a DataLoaderDialog without a bundle, either after
 * AccountPreferencesLoader when the nickname changed or at once when it did not. loadData then
 * commits the photo and nickname, and onResult with null notifies the EditAccountListener and
 * dismisses.
 */
package hr.telleza.android.jimba.telenor.myaccounts;

import androidx.loader.content.Loader;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentManager;

import hr.telleza.android.jimba.telenor.ImageData;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.base.TelenorDialogFragment;
import hr.telleza.android.jimba.telenor.common.MessageDialog;
import hr.telleza.android.jimba.telenor.common.loader.DataLoaderDialog;
import hr.telleza.android.jimba.telenor.common.loader.LoaderCallback;
import hr.telleza.android.jimba.telenor.util.AccountHelper;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PartyProfileArrangementInfoTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.AccountPreferencesLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.AccountPreferencesResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.UploadFileErrorHandler2;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.UploadFileLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.UploadFileResultHandler2;
import hr.telleza.android.stub.ClientException;

import java.io.File;

public final class EditAccountDialog extends TelenorDialogFragment implements android.view.View.OnClickListener, LoaderCallback, UploadFileErrorHandler2, UploadFileResultHandler2, AccountPreferencesResultHandler {
    /**
     * Read from the ".account" argument in bindViews and used by onClick and onFileUploaded;
     * loadData and the save click read the argument again themselves.
     */
    private AccountTN account;
    private ImageView accountImage;
    private String callbackTag;
    private EditText nicknameField;
    /**
     * True after a permission result that came with a rationale; onResume reports any denial and
     * clears it.
     */
    private boolean permissionPending;
    /**
     * Last permission results. They are assigned before permissionPending can become true, so
     * onResume does not read them unset.
     */
    private int grantResults[];
    /**
     * Set from renameArrangement in loadData's save branch and passed to onAccountUpdated.
     */
    private PartyProfileArrangementInfoTN arrangementInfo;

    // Shared with PickedFileRunnable once a new photo has been picked
    static boolean photoUpdated;
    /**
     * Set by the remove-photo clicks and cleared by PickedFileRunnable; onFileUploaded acts only
     * while it is true. Both flags are static, so they outlive a dialog and are shared by every
     * instance, and showDialog resets only photoUpdated.
     */
    static boolean photoRemoveRequested;

    public EditAccountDialog()
    {
    }

    /**
     * callbackTag is not stored in the arguments.
     */
    public static void showDialog(FragmentManager fragmentManager, AccountTN account, String registrationNumber, String callbackTag)
    {
        EditAccountDialog dialog = new EditAccountDialog();
        // Resetting photoUpdated keeps a photo picked in an earlier dialog from being uploaded by
        // this dialog's save.
        photoUpdated = false;
        dialog.setArguments(new Bundle());
        dialog.getArguments().putParcelable(".account", account);
        dialog.getArguments().putString(".registrationNumber", registrationNumber);
        dialog.show(fragmentManager, "EditAccountDialog");
    }

    /**
     * Deletes the temporary file of a picked photo and, when saveBeforeDelete is set, recycles its
     * bitmap, so that bitmap must not be drawn afterwards.
     */
    private void deletePhotoFile(boolean saveBeforeDelete)
    {
        // A missing ".file" argument, a null file or a file that no longer exists makes this a
        // no-op, and in those cases the bitmap is not recycled either.
        ImageData file = getArguments().getParcelable(".file");
        if(null != file)
            if(null != file.file)
                if(file.file.exists())
                {
                    file.file.delete();
                    if(saveBeforeDelete)
                        file.bitmap.recycle();
                }
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        if(permissionPending)
        {
            // Scans for the first denied result (-1 is PackageManager.PERMISSION_DENIED). Granted
            // entries leave the labelled block and advance i. The first denial shows the message
            // once, and both a denial and reaching the end clear permissionPending. Example: {0,
            // -1} skips index 0, then shows the message at index 1.
            int results[] = grantResults;
            int i = 0;
            int j = results.length;
            do
            {
label0:
                     {
                    if(i < j)
                    {
                        if(results[i] != -1)
                            break label0;
                        MessageDialog.show(requireFragmentManager(), getString(R.string.permission_title), getString(R.string.offer_contract_fragment_text_4), getString(R.string.permission_ok), 0, "EditAccountDialog", 0);
                    }
                    permissionPending = false;
                    return;
                }
                i++;
            } while(true);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result is handled. The picked file is processed in a posted
        // PickedFileRunnable, which runs after this callback returns.
        if(resultCode == Activity.RESULT_OK)
            (new Handler()).post(new PickedFileRunnable(this, data));
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String permissions[], int grantResults1[])
    {
        // Only index 0 is read, as a single permission is asked. Before API 23 every result takes
        // the first branch.
        grantResults = grantResults1;
        // an interrupted request delivers empty arrays
        if (permissions.length == 0 || grantResults1.length == 0) {
            // grantResults has already been replaced. If permissionPending is still true from an
            // earlier result, onResume finds this empty array and only clears the flag.
            return;
        }
        boolean permissionDenied = false;
        // On API 23+ the branch follows shouldShowRequestPermissionRationale: without a rationale
        // the result is handled now, and with one it is left to onResume with permissionPending
        // set.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            permissionDenied = !shouldShowRequestPermissionRationale(permissions[0]);
        else
            permissionDenied = true;
        if(permissionDenied)
        {
            permissionPending = false;
            // A grant shows nothing and does not open the picker, so the user has to tap the photo
            // again.
            if(grantResults1[0] == PackageManager.PERMISSION_DENIED)
                MessageDialog.show(requireFragmentManager(), getString(R.string.permission_title), getString(R.string.offer_contract_fragment_text_3), getString(R.string.permission_ok), 0, "EditAccountDialog", 0);
            return;
        } else
        {
            permissionPending = true;
            return;
        }
    }

    @Override
    public final void onResult(Object result)
    {
        // A non-null result is an image decoded by loadData's URI branch; null is what loadData's
        // save branch returns.
        ImageData imageData = (ImageData)result;
        if(null != imageData)
        {
            accountImage.setImageBitmap(imageData.bitmap);
            // Kept in the arguments so the save branch can move its file into the cache, or
            // onDismiss can delete it if the dialog closes without saving.
            getArguments().putParcelable(".file", imageData);
        } else
        {
            ((EditAccountListener)TelenorUtils.findFragmentOfType(callbackTag, this, EditAccountListener.class)).onAccountUpdated((AccountTN)getArguments().getParcelable(".account"), arrangementInfo);
            // Dismissing right after the listener call; by now the save branch has removed
            // ".file", so onDismiss has nothing to delete.
            dismiss();
        }
    }

    @Override
    public final boolean onUploadFileError(ClientException error)
    {
        // Returns true for every error and changes no state, so photoRemoveRequested stays set.
        return true;
    }

    @Override
    protected final int getLayoutId()
    {
        return R.layout.message_choice_dialog;
    }

    @Override
    protected final void bindViews(View rootView)
    {
        // The ".account" argument must be present, since its account number is read below.
        account = getArguments().getParcelable(".account");
        RelativeLayout fragmentLayout = (RelativeLayout)rootView.findViewById(R.id.parent);
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // With a non-null root, inflate attaches the edit layout to the parent and returns the
        // parent itself, so lookups on contentView search the whole parent layout.
        View contentView = inflater.inflate(R.layout.edit_account_dialog, fragmentLayout);
        ((TextView)rootView.findViewById(R.id.password_text)).setText(R.string.edit_account_dialog_text_3);
        nicknameField = (EditText)contentView.findViewById(R.id.nickname_field);
        // Prefilled with AccountHelper's label for the account number; the save click compares the
        // field with this same label to decide whether a preferences request is needed.
        nicknameField.setText(AccountHelper.getAccountLabel(account.getAccountNumber(), getActivity()));
        accountImage = (ImageView)contentView.findViewById(R.id.account_image_2);
        // Shows the cached photo for the normalized account number, the same key the save branch
        // moves the picked file to.
        accountImage.setImageBitmap(AccountHelper.loadCachedBitmap(getActivity(), AccountHelper.normalizeAccountNumber(account.getAccountNumber())));
        accountImage.setOnClickListener(this);
        contentView.findViewById(R.id.edit_account_dialog_view_2).setOnClickListener(this);
        ((TextView)rootView.findViewById(R.id.account_number_fragment_view)).setOnClickListener(this);
        TextView submit = (TextView)rootView.findViewById(R.id.message_choice_dialog_view);
        submit.setText(R.string.edit_account_dialog_text);
        contentView.findViewById(R.id.edit_account_dialog_view_3).setOnClickListener(this);
        contentView.findViewById(R.id.edit_account_dialog_view).setOnClickListener(this);
        submit.setOnClickListener(this);
    }

    @Override
    public final Object loadData(Bundle initialData)
    {
        // A bundle means a picked image. The previous temporary file is deleted without recycling
        // its bitmap, because accountImage may still be drawing it until onResult swaps in the new
        // one.
        if(null != initialData)
        {
            Uri uri = (Uri)initialData.getParcelable(".uri");
            deletePhotoFile(false);
            return TelenorUtils.getImageDataFromUri(uri, getActivity());
        } else
        {
            AccountTN account2 = (AccountTN)getArguments().getParcelable(".account");
            ImageData file = (ImageData)getArguments().getParcelable(".file");
            if(null != file)
            {
                // Moves the picked file into the account's cache file and drops ".file", so
                // onDismiss later has nothing to delete or recycle.
                File cacheFile = AccountHelper.getCacheFile(getActivity(), AccountHelper.normalizeAccountNumber(account2.getAccountNumber()));
                file.file.renameTo(cacheFile);
                getArguments().remove(".file");
            }
            // The nickname is applied twice: directly to a locally found arrangement, if any, and
            // through renameArrangement, whose result becomes arrangementInfo for
            // onAccountUpdated.
            PartyProfileArrangementInfoTN arrangement = AccountHelper.findArrangementByAccountNumber(account2.getAccountNumber());
            if(null != arrangement)
                arrangement.setNickname(nicknameField.getText().toString());
            String nickname = nicknameField.getText().toString();
            arrangementInfo = AccountHelper.renameArrangement(account2.getAccountNumber(), nickname);
            return null;
        }
    }

    @Override
    public final void onFileUploaded(String result)
    {
        // Only a removal is handled here: the cache file is reset, a toast is shown, the
        // placeholder replaces the photo and onPhotoCleared runs. After an upload of a picked
        // photo the flag is false, so nothing happens.
        if (photoRemoveRequested) {
            AccountHelper.resetCacheFile(getActivity(), AccountHelper.normalizeAccountNumber(account.getAccountNumber()));
            Toast.makeText(getActivity(), R.string.edit_account_dialog_text_2, Toast.LENGTH_LONG).show();
            Bitmap bmp = BitmapFactory.decodeResource(getResources(), AccountHelper.PLACEHOLDER_IMAGE_RES);
            accountImage.setImageBitmap(bmp);
            ((EditAccountListener) TelenorUtils.findFragmentOfType(callbackTag, EditAccountDialog.this, EditAccountListener.class)).onPhotoCleared();
        }
    }

    @Override
    public final Loader findExistingLoader(Bundle args)
    {
        return null;
    }

    @Override
    public final void handleResult(String result)
    {
        // The result string is not inspected; this shows the same argument-less DataLoaderDialog
        // that an unchanged nickname shows directly.
        new DataLoaderDialog().show(getChildFragmentManager(), "GenericTNExecutor");
    }

    @Override
    public final void onClick(View view)
    {
        switch(view.getId())
        {
            case R.id.edit_account_dialog_view_2:
            case R.id.account_image_2:
                // On API 23+ write storage permission is checked first. Without it, only the
                // permission request (code 100) is made, and the picker opens on a later tap.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                {
                    boolean permissionGranted = ActivityCompat.checkSelfPermission(getContext(), "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
                    if(!permissionGranted)
                        requestPermissions(new String[] {
                                "android.permission.WRITE_EXTERNAL_STORAGE"
                        }, 100);
                    else
                        requireActivity().startActivityForResult(TelenorUtils.createPickImageIntent(getString(R.string.card_transaction_details_activity_text_2)), 1);
                } else
                {
                    // Started through the host activity with request code 1, so the result is
                    // delivered to the activity's onActivityResult.
                    requireActivity().startActivityForResult(TelenorUtils.createPickImageIntent(getString(R.string.card_transaction_details_activity_text_2)), 1);
                } break;

            case R.id.edit_account_dialog_view:
            case R.id.edit_account_dialog_view_3:
                // photoRemoveRequested makes onFileUploaded clear the photo, and clearing
                // photoUpdated stops a later save from uploading the removed bitmap.
                photoRemoveRequested = true;
                photoUpdated = false;
                UploadFileLoader afu = new UploadFileLoader();
                // An empty file name and empty data are sent with the normalized account number;
                // the other arguments are fixed values passed as they are.
                afu.setParameters(AccountHelper.normalizeAccountNumber(account.getAccountNumber()), "", "", "5068", "arrangement-folder", "2402468");
                afu.execute(getFragmentManager());
                break;

            case R.id.account_number_fragment_view:
                // Closing here does not save, and onDismiss deletes any picked temporary file.
                dismiss();
                break;

            case R.id.message_choice_dialog_view:

                AccountTN savedAccount = getArguments().getParcelable(".account");
                // A nickname equal to the current label skips the server request and goes straight
                // to the DataLoaderDialog save step.
                String nickname = AccountHelper.getAccountLabel(savedAccount.getAccountNumber(), getActivity());
                if(!nicknameField.getText().toString().equals(nickname)) {

                    PartyProfileArrangementInfoTN profArr = AccountHelper.findArrangementByAccountNumber(getArguments().<AccountTN>getParcelable(".account").getAccountNumber());
                    // A missing arrangement and a missing registration number are both sent as
                    // empty strings instead of null.
                    String arrangementNumber = null != profArr ?  profArr.getArrangementNumber() : "";
                    String name = getArguments().getString(".registrationNumber");
                    AccountPreferencesLoader loader = new AccountPreferencesLoader();
                    String nickname2 = nicknameField.getText().toString();
                    if (name == null) {
                        name = "";
                    }
                    loader.getArguments().putString("arrangement_number", arrangementNumber);
                    loader.getArguments().putString("nickname", nickname2);
                    loader.getArguments().putString("registration_number", name);
                    loader.execute(getChildFragmentManager());
                }
                else {
                    new DataLoaderDialog().show(getChildFragmentManager(), "GenericTNExecutor");
                }

                // The photo upload runs on both nickname paths and sends the currently shown
                // bitmap as base64. The file name uses the raw account number plus ".png", while
                // the first argument uses the normalized number.
                if (photoUpdated) {
                    UploadFileLoader uploadLoader = new UploadFileLoader();
                    // setImageBitmap gives the view a BitmapDrawable, which this cast relies on.
                    String fileDataBase64 = TelenorUtils.encodeBitmapToBase64(((BitmapDrawable) accountImage.getDrawable()).getBitmap());
                    uploadLoader.setParameters(AccountHelper.normalizeAccountNumber(account.getAccountNumber()), account.getAccountNumber() + ".png", fileDataBase64, "5068", "arrangement-folder", "2402468");
                    uploadLoader.execute(getFragmentManager());
                }

                break;
        }
    }

    @Override
    public final void onDismiss(DialogInterface dialog)
    {
        // Deletes a picked photo that was never saved and recycles its bitmap as the dialog
        // closes.
        deletePhotoFile(true);
        super.onDismiss(dialog);
    }


}
