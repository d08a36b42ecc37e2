package hr.telleza.android.widget;

import android.content.DialogInterface;

final class EditPickerDialogClickListener implements DialogInterface.OnClickListener
{
        /**
         *  popup picker
         */
        final EditPicker picker;

        EditPickerDialogClickListener(EditPicker editpicker)
        {
            picker = editpicker;
        }

        /*
         * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface,
         * int)
         */
        @Override
        public void onClick(DialogInterface dialogInterface, int index)
        {
            // index is the chosen list item. It is stored and the flag cleared before
            // updateText runs.
            picker.selectedIndex = index;
            picker.dialogShowing = false;
            picker.updateText();
            dialogInterface.dismiss();
        }

}
