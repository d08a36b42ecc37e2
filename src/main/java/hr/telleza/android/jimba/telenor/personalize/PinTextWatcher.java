/*
 * Watches the first PIN entry and opens the confirm-PIN keypad as soon as that entry holds any
 * text, using the package-visible confirmPinLayout of its fragment.
 */
package hr.telleza.android.jimba.telenor.personalize;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

final class PinTextWatcher implements TextWatcher {
   final CreateYourPinFragment fragment;

   PinTextWatcher(CreateYourPinFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void afterTextChanged(Editable editable) {
      // Empty text, for instance after every digit is deleted, leaves the keypad alone.
      if(!TextUtils.isEmpty(editable.toString())) {
         this.fragment.confirmPinLayout.showKeypad();
      }

   }

   @Override
   public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
   }

   @Override
   public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
   }
}
