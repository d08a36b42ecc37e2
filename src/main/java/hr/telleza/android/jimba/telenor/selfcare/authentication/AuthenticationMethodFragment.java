/*
 * Shows a list of authentication details and actions: the device nickname, the last login time and
 * the time between the last login and the last recorded activity, followed by rows for changing
 * the PIN and for security questions. The device is fetched with CurrentUserDeviceLoader and kept
 * across recreation through the saved state. The list is rebuilt when the device arrives and when
 * the request fails. Choosing the security-questions row chains two requests, all questions first
 * and then the customer's own, before SecurityQuestionsActivity opens with both lists.
 */
package hr.telleza.android.jimba.telenor.selfcare.authentication;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import hr.telleza.android.adapter.ItemAdapter;
import hr.telleza.android.jimba.telenor.AppPreferences;
import hr.telleza.android.jimba.telenor.UserSession;
import hr.telleza.android.jimba.telenor.base.TelenorFragment;
import hr.telleza.android.jimba.telenor.common.MessageDialog;
import hr.telleza.android.jimba.telenor.validation.ErrorCodes;
import hr.telleza.android.stub.ClientException;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.QuestionsTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.UserDeviceTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CurrentUserDeviceErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CurrentUserDeviceLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CurrentUserDeviceResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CustomerSecurityQuestionsErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CustomerSecurityQuestionsLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CustomerSecurityQuestionsResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.SecurityQuestionsResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.SecurityQuestionsLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import rs.brarilor.R;

/**
 * Fragment that is shown when user enters Authentication feature.
 */
public final class AuthenticationMethodFragment extends TelenorFragment implements
        AdapterView.OnItemClickListener,
        CurrentUserDeviceErrorHandler, 
        CurrentUserDeviceResultHandler,
        CustomerSecurityQuestionsErrorHandler, CustomerSecurityQuestionsResultHandler, SecurityQuestionsResultHandler {

    /**
     * Null until the device request succeeds or a saved instance is restored; buildItems leaves
     * out the device row while it is null.
     */
    private UserDeviceTN userDevice;

    private ListView listView;

    /**
     * Filled by onResult(QuestionsTN) before the customer questions are requested, so it holds the
     * full list when onCustomerSecurityQuestions passes it on.
     */
    private ArrayList questions = new ArrayList<>();

    @Override
    protected final void bindViews(View view) {
        // The layout's root view is the ListView itself.
        listView = (ListView) view;
        // A new request starts only when no device is known and no child fragment with the
        // executor tag is present, so recreating the view while a request runs does not send a
        // second one.
        if (userDevice == null && (getChildFragmentManager().findFragmentByTag("GetCurrentUserDeviceTNExecutor") == null)) {
            new CurrentUserDeviceLoader()
                    .execute(getChildFragmentManager());
        } else {
            buildItems();
        }
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_authentication_list;
    }

    private void buildItems() {
        FragmentActivity activity = getActivity();
        final ItemAdapter adapter = new ItemAdapter(getActivity());
        if (userDevice != null) {
            adapter.addItem(new ListItem(getString(R.string.device_name_header), userDevice.getNickName(), 0, -1));
        }
        // The stored last-login value is read as epoch milliseconds.
        Date lastLoginDate = new Date(AppPreferences.getLastLogin(activity));
        adapter.addItem(new ListItem(getString(R.string.last_login_on_header), new SimpleDateFormat("dd.MM.yyyy. HH:mm").format(lastLoginDate), 0, -1));
        long lastLoginActiveTime = AppPreferences.getLastActiveTime(activity);
        // Wrapping the active time in a Date and reading it back gives the same value; Math.abs
        // below shows the gap as positive even when the active time is earlier than the login.
        long diff = new Date(lastLoginActiveTime).getTime() - lastLoginDate.getTime();
        adapter.addItem(new ListItem(getString(R.string.user_active_time_header), formatDuration(Math.abs(diff)), 0, -1));
        // The last argument is the row type that onItemClick switches on: 1 opens the PIN change
        // and 3 starts the security-questions requests, while the info rows use -1, which matches
        // no case.
        adapter.addItem(new ListItem(null, getString(R.string.Change_metod_pin_pattern), R.drawable.img_arrow_settings, 1));
        adapter.addItem(new ListItem(null, getString(R.string.security_questions_item), R.drawable.img_arrow_settings, 3));

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    public final void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        if (savedState != null) {
            this.userDevice = savedState.getParcelable("currentUserDevice");
        }
    }

    /**
     * Splits milliseconds into hours, minutes and seconds; hours are not wrapped, so long spans
     * show more than two hour digits. Example: 3,725,000 ms gives 5 s, 62 min mod 60 = 2 min and 1
     * h, formatted as "01:02:05".
     */
    private static String formatDuration(long diff) {
        long diffSeconds = diff / 1000 % 60;
        long diffMinutes = diff / (60 * 1000) % 60;
        long diffHours = diff / (60 * 60 * 1000);

        return String.format("%02d:%02d:%02d", (int) (diffHours), (int) (diffMinutes), diffSeconds);
    }

    @Override
    public boolean handleError(ClientException error) {
        // Server errors get their own alert. Every error builds the list without the device row;
        // other errors return false, so the generic handler reports them.
        if (ErrorCodes.isServerError(error.getErrorCode())) {
            MessageDialog.show(getFragmentManager(), getString(R.string.alert_label), getString(R.string.alert_server_error));
            // The error may arrive before bindViews has run; in that case bindViews builds the
            // list itself.
            if (listView != null) {
                buildItems();
            }
            return true;
        } else {
            if (listView != null) {
                buildItems();
            }
            // the error is left to the generic handler
            return false;
        }
    }

    @Override
    public void onResult(UserDeviceTN item) {
        this.userDevice = item;
        // If the result comes before the view is bound, bindViews sees the stored device and
        // builds the list then.
        if (listView != null) {
            buildItems();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("currentUserDevice", userDevice);
    }

    @Override
    public final void onItemClick(final AdapterView<?> parent, View view, int position, long id) {
        int action = ((ListItem) parent.getItemAtPosition(position)).type;
        switch (action) {
            case 1:
                // The PIN change screen replaces this fragment in the activity container and goes
                // on the back stack, so Back returns to this list.
                getFragmentManager()
                        .beginTransaction()
                        .replace(R.id.content_fragment, new ChangePinFragment(), "ChangePinFragment")
                        .addToBackStack((String) null)
                        .commit();
                break;
            case 2:
                startActivity(new Intent(getActivity(), ChangeAuthenticationMethodActivity.class));
                break;
            case 3:
                // The result arrives in onResult(QuestionsTN), which then asks for the customer's
                // questions.
                new SecurityQuestionsLoader().execute(getChildFragmentManager());
                break;
        }
    }

    @Override
    public void onCustomerSecurityQuestions(QuestionsTN questionsResult) {
        // A null result ends the chain without opening anything.
        if (questionsResult != null) {
            Intent intent = new Intent(getActivity(), SecurityQuestionsActivity.class);
            intent.putExtra("PostponedStatus", false);
            intent.putExtra("FromTag", "AuthenticationFragment");
            // FromTag tells SecurityQuestionsActivity it was opened from here, which sets its
            // header and makes its success choice finish it.
            intent.putExtra("Questions", questions);
            intent.putExtra("CustomerQuestions", questionsResult.getQuestions());
            startActivity(intent);
        }
    }

    @Override
    public void onResult(QuestionsTN questionsResult) {
        // A null result stops here, so the customer questions are never requested.
        if (questionsResult != null) {
            questions = questionsResult.getQuestions();
            // The party id of the session profile selects whose questions are fetched; the answer
            // goes to onCustomerSecurityQuestions.
            new CustomerSecurityQuestionsLoader()
                    .setCustomerNumber(UserSession.requireSession().getProfile().getPartyId())
                    .execute(getChildFragmentManager());
        }

    }
}
