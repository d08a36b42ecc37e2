/*
 * Shows the exchange rates for one day as a list, followed by a date row and action rows. Rates
 * come either from the fragment arguments in bindViews or from a CurrencyRatesLoader started by
 * loadRates. Both paths end in populateList, which rebuilds the whole adapter from resultHolder
 * and calendar. The date row's listeners reach in from outside: they replace calendar, write
 * piwikEvent and call reloadRates. onItemClick dispatches on the tapped row's type: rate rows open
 * details, and the other action rows expand the list, open buy/sell or show transactions.
 */
package hr.telleza.android.jimba.telenor.exchange;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentTransaction;
import hr.telleza.android.adapter.ItemAdapter;
import hr.telleza.android.jimba.telenor.AppPreferences;
import hr.telleza.android.jimba.telenor.PiwikTracker;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.TrackingCategory;
import hr.telleza.android.jimba.telenor.UserSession;
import hr.telleza.android.jimba.telenor.base.TelenorFragment;
import hr.telleza.android.jimba.telenor.prelogin.ExchangeRateDetailsFragment;
import hr.telleza.android.jimba.telenor.util.FormatHelper;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyExchangeRateTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyExchangeResultHolderTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PiwikEventTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CurrencyRatesLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CurrencyRatesResultHandler;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Acts both as the list's item-click listener and as a CurrencyRatesResultHandler. handleResult is
 * where a loaded rate set is taken in and shown.
 */
public final class CurrencyExchangeFragment extends TelenorFragment implements AdapterView.OnItemClickListener, CurrencyRatesResultHandler {
   private ListView listView;
   private ItemAdapter adapter;
   /**
    * The rates last shown. populateList and onItemClick index into its items, so it must be set
    * before either runs.
    */
   private CurrencyExchangeResultHolderTN resultHolder;
   /**
    * How many rate rows populateList shows before offering "show all". It is only assigned here,
    * so every handleResult shows 3 rows again, even after the list was expanded.
    */
   private int visibleRateCount = 3;
   /**
    * The day whose rates are shown. It is package-visible so DatePickedListener can replace it
    * before calling reloadRates.
    */
   Calendar calendar;
   private TextView dateView;
   /**
    * The last tracking event looked up. Both onItemClick and CalendarButtonListener write it and
    * read it right after the lookup.
    */
   public PiwikEventTN piwikEvent;

   /**
    * True when calendar is not today. It compares the day of year and the year against a fresh
    * Calendar; each Calendar reports these fields in its own zone. A day exactly one year back
    * differs in year, so it counts as changed.
    */
   private boolean isDateChanged() {
      Calendar today = Calendar.getInstance();
      return this.calendar.get(Calendar.DAY_OF_YEAR) != today.get(Calendar.DAY_OF_YEAR) || this.calendar.get(Calendar.YEAR) != today.get(Calendar.YEAR);
   }

   /**
    * Starts a CurrencyRatesLoader for the given day, run through the child fragment manager, with
    * an empty list and the customer id.
    */
   private void loadRates(Calendar date) {
      String customerId = AppPreferences.getCustomerId(this.getActivity());
      // A missing customer id is sent as an empty string rather than null.
      if(customerId == null) {
         customerId = "";
      }

      (new CurrencyRatesLoader()).withRateParameters(date, new ArrayList(), customerId, Integer.valueOf(50), Integer.valueOf(1), "", "").execute(this.getChildFragmentManager());
   }

   // Lets the date row listener request rates for a newly picked date.
   static void reloadRates(CurrencyExchangeFragment fragment, Calendar date) {
      // A static bridge into the private loadRates. DatePickedListener passes the calendar it just
      // stored, so the header date and the requested rates refer to the same day.
      fragment.loadRates(date);
   }

   /**
    * Row order is: up to max rate rows, an optional not-today notice (type 4), the date row, an
    * optional show-all row (type 1), then the buy/sell (type 2) and transactions (type 3) rows.
    * With 10 rates, max 3 and a past day, that gives 3 + 1 + 1 + 1 + 2 = 8 rows.
    */
   private void populateList(int max) {
      this.dateView.setText((CharSequence)this.getString(R.string.currency_exchange_fragment_text_3, FormatHelper.formatLongDate(this.getActivity(), this.calendar)));
      this.adapter = new ItemAdapter(this.getActivity());

      // Stops at max or at the item count, whichever is smaller, so max 3 with 2 rates gives 2
      // rows. Rate rows always fill positions 0 to n-1, and onItemClick relies on that.
      for(int i = 0; i < max && i < this.resultHolder.getItems().size(); ++i) {
         this.adapter.addItem(new ExchangeListItem(this, (CurrencyExchangeRateTN)this.resultHolder.getItems().get(i), 0));
      }

      if(this.isDateChanged()) {
         this.adapter.addItem(new ExchangeListItem(this, R.string.currency_exchange_fragment_text_4, 0, 4));
      }

      // The date row always follows the rates. It is disabled, so list clicks on it never reach
      // onItemClick.
      this.adapter.addItem(new DatePickerListItem(this, this.calendar));
      // Added only when rates were cut off. After it is tapped, max equals the item count and the
      // row disappears.
      if(max < this.resultHolder.getItems().size()) {
         this.adapter.addItem(new ExchangeListItem(this, R.string.currency_exchange_fragment_text_2, R.drawable.currency_exchange_fragment_drawable_3, 1));
      }

      this.adapter.addItem(new ExchangeListItem(this, R.string.currency_exchange_fragment_text, R.drawable.currency_exchange_fragment_drawable, 2));
      this.adapter.addItem(new ExchangeListItem(this, R.string.currency_exchange_fragment_text_6, R.drawable.currency_exchange_fragment_drawable_2, 3));
      // A new adapter each time replaces the whole list; nothing is updated in place.
      this.listView.setAdapter(this.adapter);
   }

   private void showFragment(Fragment fragment) {
      // Replaces the container's content and adds the transaction to the back stack, so Back
      // returns to this list. The details and transactions screens share one tag.
      getFragmentManager().beginTransaction().replace(R.id.container, fragment, "ExchangeRateDetailsFragment").setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).addToBackStack((String)null).commit();
   }

   @Override
   public final void handleResult(CurrencyExchangeResultHolderTN resultHolder) {
      // Stored first, because populateList reads resultHolder.
      this.resultHolder = resultHolder;
      this.populateList(this.visibleRateCount);
   }

   @Override
   protected final void bindViews(View view) {
      this.getActivity().setTitle(R.string.currency_exchange_fragment_text_5);
      // Rates passed in the arguments are shown at once without loading; otherwise today's rates
      // are requested.
      this.resultHolder = (CurrencyExchangeResultHolderTN)this.getArguments().getParcelable("rs.brarilor.EXTRA_CURRENCY_LIST");
      // Starts at the current time, so isDateChanged is false and no notice row appears on the
      // first build.
      this.calendar = Calendar.getInstance();
      this.dateView = (TextView)view.findViewById(R.id.date_view);
      this.listView = (ListView)view.findViewById(R.id.list_view_2);
      this.listView.setOnItemClickListener(this);
      if(this.resultHolder != null) {
         this.populateList(this.visibleRateCount);
      } else {
         this.loadRates(Calendar.getInstance());
      }
   }

   @Override
   protected final int getLayoutId() {
      return R.layout.currency_exchange_fragment;
   }

   @Override
   public final void onItemClick(AdapterView parent, View view, int position, long id) {
      // Read before the switch but used only by types 2 and 3. These return without acting or
      // tracking when the user is prospective with no accounts.
      boolean prospective = UserSession.requireSession().isProspectiveNoAccounts();

      // The cast holds because every row populateList adds is an ExchangeListItem or a subclass of
      // it.
      ExchangeListItem item = (ExchangeListItem)parent.getItemAtPosition(position);
      switch(item.getType()) {
         case 4:
            break;
         // Rate rows use position directly as an index into resultHolder, which is valid only
         // because rate rows come first. The details fragment gets the rate and the formatted
         // date.
         case 0:
         default:
            Bundle args = new Bundle();
            args.putParcelable("rate", (Parcelable)this.resultHolder.getItems().get(position));
            args.putString("dateLabel", FormatHelper.formatLongDate(getActivity(), this.calendar));
            Fragment fragment = new ExchangeRateDetailsFragment();
            fragment.setArguments(args);
            this.showFragment(fragment);
            break;
         case 1:
            // Expands to every rate by rebuilding with max set to the item count.
            this.populateList(this.resultHolder.getItems().size());
            // Each action looks up a named event under CURRENCY_EXCHANGE and tracks it only when
            // one is found. A missing event only skips tracking; the action has already happened.
            this.piwikEvent = PiwikTracker.getInstance().findEvent(TrackingCategory.CURRENCY_EXCHANGE.toString(), "EntireExchangeListName");
            if(this.piwikEvent == null) {
               break;
            }

            PiwikTracker.getInstance();
            PiwikTracker.trackEvent(this.getActivity().getApplication(), this.piwikEvent.getLevel1(), this.piwikEvent.getLevel2());
            break;
         case 2:
            if (prospective)
                return;

            // Buy/sell opens as a new activity, while transactions replace this fragment through
            // showFragment.
            this.startActivity(new Intent(this.getActivity(), CurrencyBuySellActivity.class));
            this.piwikEvent = PiwikTracker.getInstance().findEvent(TrackingCategory.CURRENCY_EXCHANGE.toString(), "ExchangeCurrencyName");
            if(this.piwikEvent == null) {
               break;
            }
            PiwikTracker.getInstance();
            PiwikTracker.trackEvent(this.getActivity().getApplication(), this.piwikEvent.getLevel1(), this.piwikEvent.getLevel2());
            break;
         case 3:
            if (prospective)
                return;

            this.showFragment(new CurrencyExchangeTransactionsFragment());
            this.piwikEvent = PiwikTracker.getInstance().findEvent(TrackingCategory.CURRENCY_EXCHANGE.toString(), "ListOfTransactionsName");
            if(this.piwikEvent == null) {
               break;
            }
            PiwikTracker.getInstance();
            PiwikTracker.trackEvent(this.getActivity().getApplication(), this.piwikEvent.getLevel1(), this.piwikEvent.getLevel2());
            break;
      }
   }
}
