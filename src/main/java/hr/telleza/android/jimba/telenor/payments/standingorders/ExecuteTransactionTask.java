/*
 * Runnable that, when run, builds a TransferDraftLoader from the wrapped transaction's category
 * and an empty string, writes the owning fragment's tag into the loader's arguments bundle, and
 * executes the loader on that fragment's fragment manager.
 */
package hr.telleza.android.jimba.telenor.payments.standingorders;

import android.os.Bundle;
import android.os.Parcelable;

import hr.telleza.android.jimba.telenor.transactions.wrappers.ITransactionWrapper;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.TransferDraftLoader;

final class ExecuteTransactionTask implements Runnable {

    final Parcelable transaction;
    final NewRsdStandingOrderFragment owner;
    
    ExecuteTransactionTask(NewRsdStandingOrderFragment fragment, Parcelable t){
        owner = fragment;
        transaction = t;
    }
    
    @Override
    public final void run(){
        // The stored Parcelable must also implement ITransactionWrapper, otherwise this cast
        // throws ClassCastException when the task runs.
        final TransferDraftLoader loader =
                new TransferDraftLoader().withTransfer(
                        ((ITransactionWrapper) transaction).getCategory(), "");
        final String resultHandler = owner.getTag();
        final Bundle args = loader.getArguments();
        // The bundle is changed before execute() so the loader starts with the owner's tag already
        // in its arguments.
        args.putString("resultHanlder", resultHandler);
        loader.execute(owner.getFragmentManager());
    }

    
}
