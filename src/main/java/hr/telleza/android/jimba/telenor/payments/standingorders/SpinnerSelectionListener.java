/*
 * Item-selection listener for NewRsdStandingOrderFragment's period spinner: any selection
 * recomputes the frequency from that spinner's current position and then updates the end date.
 */
package hr.telleza.android.jimba.telenor.payments.standingorders;

import android.view.View;
import android.widget.AdapterView;

final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener{
    
    final NewRsdStandingOrderFragment owner;
    
    SpinnerSelectionListener(NewRsdStandingOrderFragment fragment){
        owner = fragment;
    }

    @Override
    public final void onItemSelected(AdapterView parent, View view, int position, long id){
            // Uses the spinner's own selected position rather than the position argument, so the
            // source view does not matter.
            owner.setFrequency(owner.periodUnitSpinner.getSelectedItemPosition());
            owner.updateEndDate();
    }

    @Override
    public final void onNothingSelected(AdapterView parent){
        
    }
}
