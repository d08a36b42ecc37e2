/*
 * Lets the user switch the app language between English and Serbian with a spinner. Choosing a
 * different language updates the app object, reinitialises the core and sends the new profile
 * language through a loader. When that call succeeds, or fails with a non-server error, the
 * localization list is loaded. Its entries are written into the "MyPrefsFile" preferences as
 * name/text pairs for the current report language. The host activity, which must implement
 * OnLocalizationAppliedListener, is then notified.
 */
package hr.telleza.android.jimba.telenor.selfcare;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import hr.telleza.android.jimba.telenor.AppPreferences;
import hr.telleza.android.jimba.telenor.PiwikTracker;
import hr.telleza.android.jimba.telenor.TrackingCategory;
import hr.telleza.android.jimba.telenor.base.TelenorFragment;
import hr.telleza.android.jimba.telenor.common.MessageDialog;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.jimba.telenor.validation.ErrorCodes;
import hr.telleza.android.stub.ClientException;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.LocalizationRES_MB_TN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PiwikEventTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.GenericListLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.ListErrorListener;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.ListResultListener;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.ProfileLanguageErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.ProfileLanguageResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.UpdateProfileLanguageLoader;

import java.util.ArrayList;

import rs.brarilor.R;
import rs.brarilor.TelenorApp;

public class LanguageSettingsFragment extends TelenorFragment implements AdapterView.OnItemSelectedListener,
        ProfileLanguageErrorHandler, ProfileLanguageResultHandler, 
        ListErrorListener, ListResultListener {

    /**
     * Spinner positions map by index: 0 is English ("en") and 1 is Serbian ("sr"). Both bindViews
     * and onItemSelected rely on this order.
     */
    private static final String[] languages = new String[]{"English", "Srpski"};
    private OnLocalizationAppliedListener listener;

    @Override
    protected void bindViews(View views) {
        Spinner spinner = (Spinner) views.findViewById(R.id.spinner_language);
        spinner.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.list_item_single_choice, languages));
        // Any language other than "en" selects position 1.
        spinner.setSelection("en".equals(TelenorUtils.getTelenorApp(getActivity()).getLang()) ? 0 : 1);
        // Spinners can report the initial selection to the listener. onItemSelected then logs the
        // tracking event but skips the update, because the language is unchanged.
        spinner.setOnItemSelectedListener(this);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        final PiwikEventTN piwikEvent = PiwikTracker.getInstance().findEvent(
                TrackingCategory.SELF_CARE.toString(), "LanguagesAction");

        if (piwikEvent != null) {
            PiwikTracker.getInstance().trackEvent(getActivity().getApplication(), piwikEvent.getLevel1(),
                    piwikEvent.getLevel3());
        }

        TelenorApp app = TelenorUtils.getTelenorApp(getActivity());
        // Position 0 gives "en"; every other position gives "sr".
        String lang = position == 0 ? "en" : "sr";
        // Nothing is sent when the chosen language is already active, for example re-selecting
        // English while the app is in "en".
        if (!lang.equals(app.getLang())) {
            app.setLanguage(lang);
            TelenorApp.initCore(getActivity());

            // The server receives "Engleski" for position 0 and "Srpski" otherwise, not the short
            // code. The loader runs on the child fragment manager, and this fragment implements
            // the matching result and error handler interfaces.
            new UpdateProfileLanguageLoader().setParameters(AppPreferences.getCustomerId(getActivity()), 
                    position == 0 ? "Engleski" : "Srpski").execute(getChildFragmentManager());
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    private void loadLocalization() {
        // Its results arrive in onResult as the localization list.
        new GenericListLoader().execute(getChildFragmentManager());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.service_profile_settings;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host activity does not implement
        // OnLocalizationAppliedListener.
        listener = (OnLocalizationAppliedListener) activity;
    }

    @Override
    public void onResult(ArrayList results) {
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences settings = getActivity().getSharedPreferences
                ("MyPrefsFile", 0);
        SharedPreferences.Editor editor = settings.edit();

        ArrayList<LocalizationRES_MB_TN> localizations = results;
        // Only "en-US", ignoring case, selects the English text; every other report language
        // stores the Serbian text.
        final String language =
                TelenorUtils.getReportLanguage((Context) getActivity());

        for (LocalizationRES_MB_TN l : localizations) {

            String key = language.equalsIgnoreCase("en-US") ? l.getName() : l.getName();
            String value = language.equalsIgnoreCase("en-US") ? l.getEn() :
                    l.getSr();

            editor.putString(key, value);
        }
        // commit writes synchronously, so the new strings are stored before the listener runs.
        editor.commit();

        listener.onLocalizationApplied();
    }

    @Override
    public boolean onProfileLanguageError(ClientException e) {
        // A server error shows an error dialog and loads nothing. Any other error still loads the
        // localization, the same as success in onProfileLanguageUpdated. Both paths return true.
        if (ErrorCodes.isServerError(e.getErrorCode())) {
            MessageDialog.show(getChildFragmentManager(), getString(R.string
                    .error), getString(R.string.error_communication));
            return true;
        }

        loadLocalization();
        
        return true;
    }

    @Override
    public void onProfileLanguageUpdated(String result) {
        loadLocalization();
    }
}
