/*
 * Abstract base for screens that load the transactions of one account or one card and hand them to
 * a subclass for display. onAttach reads the account and a card flag from the fragment arguments,
 * and must run before any request. applyFilter and requestTransactions finish the activity when no
 * account is set. Requests go to one of several loaders, chosen by the card flag, the transaction
 * type, the transaction code and morePriorTrDate, and each runs on the child fragment manager.
 * Every reply comes back through a callback, is wrapped item by item in an ITransactionWrapper
 * type, and goes to showTransactions with its page numbers; failures show either a service error
 * dialog or an empty page.
 */
package hr.telleza.android.jimba.telenor.transactions;

import android.app.Activity;
import android.text.TextUtils;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.base.TelenorFragment;
import hr.telleza.android.jimba.telenor.common.MessageDialog;
import hr.telleza.android.jimba.telenor.payments.transactions.TransactionFilter;
import hr.telleza.android.jimba.telenor.transactions.wrappers.AccountTransactionWrapper;
import hr.telleza.android.jimba.telenor.transactions.wrappers.CardTransactionWrapper;
import hr.telleza.android.jimba.telenor.transactions.wrappers.ITransactionWrapper;
import hr.telleza.android.jimba.telenor.transactions.wrappers.PaymentOrderWrapper;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.jimba.telenor.validation.ErrorCodes;
import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.IDataObject;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CardTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CardTransactionTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PaymentOrderTransferTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ResultHolderTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.TransactionListResponseTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.TransactionTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CardTransactionsErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CardTransactionsRequest;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CardTransactionsResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.LastTransactionsErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.TransactionSummaryErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.TransactionErrorHandler2;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.TransactionListListener;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.TransactionListLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.LastTransactionsLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.TransactionListRequest;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.TransactionListResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.TransactionSummaryResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.TransferListErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.TransferListLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.TransferListResultHandler;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * Implements the result and error callbacks of the loaders it starts, so replies of every kind end
 * in showTransactions, which subclasses implement to render a page.
 */
public abstract class BaseTransactionsFragment extends TelenorFragment implements TransactionErrorHandler2, TransactionListListener, CardTransactionsErrorHandler, CardTransactionsResultHandler, LastTransactionsErrorHandler, TransactionListResultHandler, TransactionSummaryErrorHandler, TransactionSummaryResultHandler, TransferListErrorHandler, TransferListResultHandler {
    /**
     * The account or card taken from the arguments in onAttach. It is cast to CardTN when forCards
     * is true and to AccountTN otherwise, so its real type must match the flag.
     */
    protected IDataObject account;
    /**
     * True selects the card request path instead of the account path; it stays false when the
     * arguments do not set it.
     */
    protected boolean forCards;


    /**
     * Starts a card transaction request for the number of the CardTN held in account, naming this
     * fragment's tag as the result handler. Amounts, dates, account numbers, payee, note, paging
     * and sort are forwarded as given, with an empty string and an empty list in the second and
     * third places.
     */
    private void requestCardTransactions(String transactionType, Double amountFrom, Double amountTo, Calendar dateFrom,
                                         Calendar dateTo, ArrayList accountNumbers, String payee, String note, Integer morePriorTrDate,
                                         Integer traId, String sortOrder, String sortBy) {
        CardTransactionsRequest loader = new CardTransactionsRequest();
        loader.setResultHandler(getTag());
        loader.setRequestParams(((CardTN) account).getNumber(), "", new ArrayList(), amountFrom, amountTo,
                dateFrom, dateTo, accountNumbers, payee, note, null, null, null, morePriorTrDate, traId,
                sortOrder , sortBy);

        loader.execute(getChildFragmentManager());
    }

    /**
     * Picks one of three loaders: the transfer list for rejected, future and draft,
     * LastTransactionsLoader when morePriorTrDate is 5, and TransactionListRequest otherwise.
     */
    void requestAccountTransactions(String transactionType, String accountNumber, String description, String note, Double amountFrom, Double amountTo,
                                            Calendar dateFrom, Calendar dateTo, String category, ArrayList accountNumbers, String transactionCode,
                                            Integer morePriorTrDate, Integer traId, String sortOrder, String sortBy) {
        if("rejected".equals(transactionType) || "future".equals(transactionType) || "draft".equals(transactionType)) {
            // Rejected, future and draft orders come from the transfer list instead of the transaction list
            TransferListLoader transfersLoader = new TransferListLoader();
            // An empty description becomes the all-types filter value. Only the first entry of
            // accountNumbers is sent, or null when the list is empty. description must not be null
            // here, because length() is called on it. The date range is passed twice, and this
            // loader is made non-cancelable before it runs.
            transfersLoader.withListParams(description.length() <= 0 ? TransactionFilter.allTypes.getValue() : description,
                    transactionType, accountNumber, dateFrom, dateTo, amountFrom, amountTo, category, dateFrom, dateTo,
                    accountNumbers.size() > 0 ? (String) accountNumbers.get(0) : null, null, null, null, null,
                    Integer.valueOf(10), traId, sortOrder, sortBy);
            transfersLoader.setCancelable(false);
            transfersLoader.execute(getChildFragmentManager());
        } else {
            // Turns the description into search words split on single spaces, so "rent march"
            // gives ["rent", "march"] and a single word is added whole. Null or empty leaves the
            // list empty, and two spaces in a row add an empty word between them.
            ArrayList paymentDescription = new ArrayList<>();
            if (!TextUtils.isEmpty(description)) {
                String[] split = description.split(" ");
                if (split != null && split.length > 1)
                    Collections.addAll(paymentDescription, split);
                else
                    paymentDescription.add(description);
            }

            if (transactionCode == null) {
                // Only a value of exactly 5 selects LastTransactionsLoader. Null or any other
                // value uses TransactionListRequest, and both get the same parameters.
                if (morePriorTrDate != null && morePriorTrDate == 5) {
                    LastTransactionsLoader transactionListLoader = new LastTransactionsLoader();
                    transactionListLoader.setResultHandlerName(getTag());
                    transactionListLoader.setParameters(accountNumber, "", paymentDescription, amountFrom,
                            amountTo, dateFrom, dateTo, accountNumbers, note, transactionType, category,
                            null, null, null,
                            null, transactionCode, morePriorTrDate, traId, sortOrder, sortBy, Boolean.TRUE);

                    transactionListLoader.execute(getChildFragmentManager());
                } else {
                    TransactionListRequest clientRequest = new TransactionListRequest();
                    clientRequest.setResultHandlerName(getTag());
                    clientRequest.setParameters(accountNumber, "", paymentDescription, amountFrom,
                            amountTo, dateFrom, dateTo, accountNumbers, note, transactionType, category,
                            null, null, null,
                            null, transactionCode, morePriorTrDate, traId, sortOrder, sortBy, Boolean.TRUE);

                    clientRequest.execute(getChildFragmentManager());
                }
            } else {
                // With a transaction code, the description words are replaced by the single fixed
                // entry "stdo" and dashes are stripped from the account number, so "1234-5678-90"
                // is sent as "1234567890". In this branch morePriorTrDate does not choose the
                // loader.
                paymentDescription.clear();
                paymentDescription.add("stdo");
                TransactionListRequest loader = new TransactionListRequest();
                loader.setResultHandlerName(getTag());
                loader.setParameters(accountNumber.replace("-", ""), "", paymentDescription, amountFrom,
                        amountTo, dateFrom, dateTo, accountNumbers, note, transactionType, category,
                        null, null, null,
                        null, transactionCode, morePriorTrDate, traId, sortOrder, sortBy, Boolean.TRUE);
                loader.execute(getChildFragmentManager());
            }
        }
    }

    /**
     * Reloads from a FilterData on the path chosen by forCards. The account path always gets a
     * null transaction code here, so it never takes the "stdo" branch. With no account, the
     * activity is finished instead.
     */
    public final void applyFilter(FilterData filter, ArrayList accountNumbers, Integer morePriorTrDate, Integer traId, String sortOrder, String sortBy) {
        if(account != null) {
            if (!forCards) {
                requestAccountTransactions(filter.getCategory(), filter.getDescription(), filter.getReference(), filter.getStatus(), filter.getAmountFrom(), filter.getAmountTo(), filter.getDateFrom(), filter.getDateTo(),
                        filter.getTag(), accountNumbers, null, morePriorTrDate, traId, sortOrder, sortBy);
            } else {
                requestCardTransactions(filter.getStatus(), filter.getAmountFrom(), filter.getAmountTo(), filter.getDateFrom(), filter.getDateTo(), accountNumbers,
                        filter.getPayee(), filter.getDescription(), morePriorTrDate, traId, sortOrder, sortBy);
            }
        } else {
            getActivity().finish();
        }
    }

    /**
     * Runs before any request can. A missing account key finishes the activity and leaves account
     * null, which also makes applyFilter and requestTransactions finish it. getArguments() must
     * not be null here.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        if (!getArguments().containsKey("rs.brarilor.ACCOUNT")) {
            activity.finish();
        } else {
            this.account = (IDataObject) getArguments().getParcelable("rs.brarilor.ACCOUNT");
            forCards = getArguments().getBoolean("rs.brarilor.FOR_CARDS", false);
        }
    }

    /**
     * Card transaction reply: each item becomes a CardTransactionWrapper, in reply order, and the
     * page number and total pages are passed on as they are.
     */
    @Override
    public final void onResult(ResultHolderTN accountCardTransactionsReplyTN) {
        ArrayList<ITransactionWrapper> transactions = new ArrayList<>();
        for (CardTransactionTN transaction : TelenorUtils.<CardTransactionTN>toArrayList(accountCardTransactionsReplyTN.getItems())) {
            transactions.add(new CardTransactionWrapper(transaction));
        }

        showTransactions(transactions, accountCardTransactionsReplyTN.getPageNumber(), accountCardTransactionsReplyTN.getTotalPages());
    }

    /**
     * Account transaction reply: the items and paging sit under getTransactions(), and each item
     * becomes an AccountTransactionWrapper.
     */
    @Override
    public final void onResult(TransactionListResponseTN context) {
        ArrayList<ITransactionWrapper> transactions = new ArrayList<>();
        for (TransactionTN transaction : TelenorUtils.<TransactionTN>toArrayList(context.getTransactions().getItems())) {
            transactions.add(new AccountTransactionWrapper(transaction));
        }

        showTransactions(transactions, context.getTransactions().getPageNumber(), context.getTransactions().getTotalPages());
    }

    /**
     * Renders one page. pageNumber and totalPageNumber are 1 and 1 for the empty page shown after
     * a non-server error, and 0 when a transfer reply carries no paging.
     */
    protected abstract void showTransactions(List transactions, int pageNumber, int totalPageNumber);

    /**
     * Requests with explicit criteria. The account path sends the IBAN of the AccountTN as the
     * account number and passes null amounts and category. The card path sends transactionType as
     * the status and passes null amounts, payee and note.
     */
    public final void requestTransactions(String transactionType, String description, String note, Double amountFrom, Double amountTo, Calendar dateFrom, Calendar dateTo,
                                          String category, ArrayList accountNumbers, String payee, String statementSequenceNumber, String transactionCode,
                                          Integer morePriorTrDate, Integer traId, String sortOrder, String sortBy) {
        if(account != null) {
            if (!forCards) {
                requestAccountTransactions(transactionType, ((AccountTN) account).getIban(), description, note,
                        null, null, dateFrom, dateTo, null,
                        accountNumbers, transactionCode, morePriorTrDate, traId, sortOrder, sortBy);
            } else {
                requestCardTransactions(transactionType, null, null, dateFrom, dateTo, accountNumbers, null, null, morePriorTrDate, traId, sortOrder, sortBy);
            }
        } else {
            getActivity().finish();
        }
    }

    /**
     * Starts a TransactionListLoader with the statement sequence number parsed as an Integer. A
     * null or non-numeric value such as "12a" throws inside the try and leaves it null, so the
     * request goes out without one. The description list stays empty, and this method does not
     * check account.
     */
    public final void requestOrderTransactions(String transactionType, String accountNumber, String description, String note, Double amountFrom, Double amountTo,
                                          Calendar dateFrom, Calendar dateTo, String category, ArrayList accountNumbers, String statementSequenceNumber,
                                          Integer morePriorTrDate, Integer traId, String sortOrder, String sortBy) {
        ArrayList paymentDescription = new ArrayList<>();

        Integer statementSeqNum = null;
        try {
            statementSeqNum = Integer.valueOf(statementSequenceNumber);
        } catch (Exception e) {
            e.printStackTrace();
        }
        TransactionListLoader transactionsLoader = new TransactionListLoader();
        transactionsLoader.setArguments(accountNumber, note, paymentDescription, amountFrom, amountTo, dateFrom, dateTo, accountNumbers, note, transactionType, category,
                null, null, null, null, statementSeqNum, Boolean.TRUE, morePriorTrDate, traId, sortOrder, sortBy);

        transactionsLoader.execute(getChildFragmentManager());
    }

    @Override
    public final void handleResult(ResultHolderTN transfers) {
        ArrayList itemsList = new ArrayList<>();

        for (PaymentOrderTransferTN order : TelenorUtils.<PaymentOrderTransferTN>toArrayList(transfers.getItems())) {
            itemsList.add(new PaymentOrderWrapper(order));
        }

        // getPageNumber() and getTotalPages() may be null for transfers, and each then defaults to 0.
        showTransactions(itemsList, transfers.getPageNumber() != null ? transfers.getPageNumber() : 0, transfers.getTotalPages() != null ? transfers.getTotalPages() : 0);
    }

    @Override
    public final void handleResult(TransactionListResponseTN response) {
        ArrayList<ITransactionWrapper> transactions = new ArrayList<>();
        for (TransactionTN transaction : TelenorUtils.<TransactionTN>toArrayList(response.getTransactions().getItems())) {
            transactions.add(new AccountTransactionWrapper(transaction));
        }

        showTransactions(transactions, response.getTransactions().getPageNumber(), response.getTransactions().getTotalPages());
    }

    /**
     * Codes that ErrorCodes.isServerError accepts show the service error dialog and leave the
     * current list on screen. Any other error shows an empty page 1 of 1. Returns true in both
     * cases.
     */
    @Override
    public final boolean handleTransactionListError(ClientException handle) {
        if(ErrorCodes.isServerError(handle.getErrorCode())) {
            MessageDialog.show(getFragmentManager(), getString(R.string.service_error_title), getString(R.string.service_error_message));
        } else {
            showTransactions(new ArrayList(), 1, 1);
        }
        return true;
    }

    /**
     * Loads a default range from 30 days before now to the last day of the current month, keeping
     * the current time of day at both ends; on day 10 of a 30-day month, dateTo is day 30.
     * morePriorTrDate is Integer.MAX_VALUE - 1, which is not 5, so the account path uses
     * TransactionListRequest. Paging starts at traId 1, sorted by ValueDate in Desc order.
     */
    public final void loadDefaultTransactions() {
        String transactionType = getArguments().getString("rs.brarilor.TRANSACTION_TYPE");
        Calendar dateFrom = Calendar.getInstance();
        dateFrom.add(Calendar.DAY_OF_YEAR, -30);
        Calendar dateTo = Calendar.getInstance();
        dateTo.set(Calendar.DATE, dateTo.getActualMaximum(Calendar.DAY_OF_MONTH));
        requestTransactions(transactionType, "",
                "", null, null, dateFrom, dateTo,
                null, new ArrayList(), null, null, null,
                Integer.valueOf(Integer.MAX_VALUE - 1), 1, "Desc", "ValueDate");
    }


    /**
     * Same conversion as onResult(TransactionListResponseTN), for the transaction list listener
     * callback.
     */
    @Override
    public final void onTransactionListReceived(TransactionListResponseTN context) {
        ArrayList<ITransactionWrapper> transactions = new ArrayList<>();
        for (TransactionTN transaction : TelenorUtils.<TransactionTN>toArrayList(context.getTransactions().getItems())) {
            transactions.add(new AccountTransactionWrapper(transaction));
        }

        showTransactions(transactions, context.getTransactions().getPageNumber(), context.getTransactions().getTotalPages());
    }

    /**
     * Same handling as handleTransactionListError.
     */
    public final boolean handleError15(ClientException handle) {
        if(ErrorCodes.isServerError(handle.getErrorCode())) {
            MessageDialog.show(getFragmentManager(), getString(R.string.service_error_title), getString(R.string.service_error_message));
        } else {
            showTransactions(new ArrayList(), 1, 1);
        }
        return true;
    }

    /**
     * Same handling as handleTransactionListError, for another loader's error callback.
     */
    @Override
    public final boolean onError9(ClientException handle) {
        if(ErrorCodes.isServerError(handle.getErrorCode())) {
            MessageDialog.show(getFragmentManager(), getString(R.string.service_error_title), getString(R.string.service_error_message));
        } else {
            showTransactions(new ArrayList(), 1, 1);
        }
        return true;
    }

    /**
     * Same handling as handleTransactionListError, for another loader's error callback.
     */
    @Override
    public final boolean onError(ClientException callChimbaFailedException) {
        if(ErrorCodes.isServerError(callChimbaFailedException.getErrorCode())) {
            MessageDialog.show(getFragmentManager(), getString(R.string.service_error_title), getString(R.string.service_error_message));
        } else {
            showTransactions(new ArrayList(), 1, 1);
        }
        return true;
    }

    /**
     * Same handling as handleTransactionListError, for another loader's error callback.
     */
    @Override
    public final boolean handleError(ClientException handle) {
        if(ErrorCodes.isServerError(handle.getErrorCode())) {
            MessageDialog.show(getFragmentManager(), getString(R.string.service_error_title), getString(R.string.service_error_message));
        } else {
            showTransactions(new ArrayList(), 1, 1);
        }
        return true;
    }
}
