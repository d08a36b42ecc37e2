/*
 * Lists the customer's linked devices and lets the user block or unblock, delete or rename one. A
 * row's menu stores the device in chosenDevice and opens a dialog. The dialog's confirm id (2, 3
 * or 4) comes back to onReplacementRequested or onResult(int, String), which starts the matching
 * loader with the customer and device ids. The result callbacks clear chosenDevice and reload the
 * list through UserDevicesRequest, whose answer lands in onResult(UserDevicesTN) and
 * refreshDeviceList. When the device acted on is the one this app runs on, the user is sent to
 * WelcomeActivity instead. The device list and chosenDevice survive recreation through the saved
 * state bundle.
 */
package hr.telleza.android.jimba.telenor.selfcare;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import hr.telleza.android.adapter.ItemAdapter;
import hr.telleza.android.jimba.telenor.AppPreferences;
import hr.telleza.android.jimba.telenor.PiwikTracker;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.TrackingCategory;
import hr.telleza.android.jimba.telenor.UserSession;
import hr.telleza.android.jimba.telenor.base.menu.MenuSection;
import hr.telleza.android.jimba.telenor.base.menu.TelenorMenuActivity;
import hr.telleza.android.jimba.telenor.common.ChoiceListener;
import hr.telleza.android.jimba.telenor.common.EditFieldDialog;
import hr.telleza.android.jimba.telenor.common.MessageChoiceDialog;
import hr.telleza.android.jimba.telenor.common.MessageDialog;
import hr.telleza.android.jimba.telenor.common.ResultListener;
import hr.telleza.android.jimba.telenor.common.TextValidator;
import hr.telleza.android.jimba.telenor.prelogin.WelcomeActivity;
import hr.telleza.android.jimba.telenor.selfcare.virtualinbox.VirtualInboxActivity;
import hr.telleza.android.jimba.telenor.util.MenuBadgeUtil;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.jimba.telenor.validation.ErrorCodes;
import hr.telleza.android.jimba.telenor.validation.ErrorMessages;
import hr.telleza.android.stub.ClientException;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CommandResultTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PiwikEventTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.UserDeviceTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.UserDevicesTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.BlockDeviceLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.BlockDeviceResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CurrentUserDeviceLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CurrentUserDeviceResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.DeleteUserDeviceLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.DeleteUserDeviceResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.DeviceNicknameErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.DeviceNicknameLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.DeviceNicknameResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.DeviceUnblockResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.DeviceUnblockTask;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.UserDevicesRequest;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.UserDevicesResultHandler;

import java.util.ArrayList;

public class LinkedDevicesActivity extends TelenorMenuActivity implements TextValidator,
        ResultListener, ChoiceListener, DeviceUnblockResultHandler, BlockDeviceResultHandler,
        DeviceNicknameErrorHandler, DeviceNicknameResultHandler, DeleteUserDeviceResultHandler,
        CurrentUserDeviceResultHandler, UserDevicesResultHandler {

    /**
     * Rebuilds every row from devices, which must be non-null; if the id of this device is not yet
     * known, it is fetched first so later results can compare against it.
     */
    private void refreshDeviceList() {
        if (currentDeviceId == null) {
            new CurrentUserDeviceLoader().execute(getSupportFragmentManager());
        }
        // With change notifications off, clearing and adding rows does not redraw each time; the
        // one notifyDataSetChanged below redraws the whole list.
        adapter.setNotifyOnChange(false);
        adapter.clear();
        for (UserDeviceTN userDeviceTN : (ArrayList<UserDeviceTN>) devices) {
            adapter.addItem(new DeviceRowItem(this, userDeviceTN));
        }

        adapter.notifyDataSetChanged();
    }

    // Request code 4 is the nickname edit dialog
    @Override
    public final void onResult(int i, String nickname) {
        // A nickname result is ignored unless a device is chosen, so a dialog result after
        // chosenDevice was cleared sends nothing.
        if (i == 4 && chosenDevice != null) {
            // trackingEvent is null when onStart found no matching event; the action then goes
            // untracked.
            if (trackingEvent != null) {
                PiwikTracker.getInstance();
                PiwikTracker.trackEvent(getApplication(), trackingEvent.getLevel1(), trackingEvent.getLevel3());
            }
            DeviceNicknameLoader nicknameLoader = new DeviceNicknameLoader();
            String customerId = AppPreferences.getCustomerId(this);
            String deviceId = chosenDevice.getUserDeviceId();
            // The loader reads its input from its arguments bundle under these three keys.
            nicknameLoader.getArguments().putString("customer_id", customerId);
            nicknameLoader.getArguments().putString("device_id", deviceId);
            nicknameLoader.getArguments().putString("new_nickname", nickname);
            nicknameLoader.execute(getSupportFragmentManager());
        }
    }

    @Override
    protected final void initViews(Bundle bundle) {
        setTitle(R.string.linked_devices_activity_text_7);
        adapter = new ItemAdapter(this);
        ((ListView) findViewById(R.id.linked_devices_activity_view_5)).setAdapter(adapter);
        statusView = (TextView) findViewById(R.id.status_view_2);
        // The stored id may be null on first use; refreshDeviceList then fetches it.
        currentDeviceId = AppPreferences.getDeviceId(this);
        // On recreation the saved list is redrawn without a new request; a fresh start asks the
        // server for the list.
        if (bundle != null) {
            devices = bundle.getParcelableArrayList("devices");
            chosenDevice = (UserDeviceTN) bundle.getParcelable("chosenDevice");
            if (devices != null) {
                refreshDeviceList();
            }
        } else {
            (new UserDevicesRequest()).setCustomerId(AppPreferences.getCustomerId(this)).execute(getSupportFragmentManager());
        }
        TelenorUtils.applyWindowInsets(findViewById(R.id.bill_me_later_success_activity_view_2), this);
    }

    final void onDeviceMenuClick(View view, DeviceRowItem deviceRowItem) {
        switch (view.getId()) {
            case R.id.linked_devices_activity_view_2:
                // Each case stores the tapped device before showing its dialog, because the
                // dialog's callback receives only an id and reads the device from chosenDevice.
                chosenDevice = deviceRowItem.device;
                // The row's status picks one of two sets of title, message and button texts;
                // onReplacementRequested repeats the same status test when the user confirms.
                boolean deviceFlag = deviceRowItem.status.isActivated();
                MessageChoiceDialog.show(getSupportFragmentManager(),
                        getString(deviceFlag ? R.string.linked_devices_activity_text_2 : R.string.linked_devices_activity_text_9),
                        getString(deviceFlag ? R.string.linked_devices_activity_text_3 : R.string.linked_devices_activity_text_10, deviceRowItem.device.getNickName()),
                        getString(deviceFlag ? R.string.linked_devices_activity_text : R.string.linked_devices_activity_text_8),
                        2, getString(R.string.card_transaction_details_activity_text), 0, null);
                break;
            case R.id.linked_devices_activity_view_4:
                chosenDevice = deviceRowItem.device;
                // The delete dialog confirms with id 3; the other button has id 0, which
                // onReplacementRequested ignores.
                MessageChoiceDialog.show(getSupportFragmentManager(),
                        getString(R.string.linked_devices_activity_text_5), getString(R.string.linked_devices_activity_text_6, deviceRowItem.device.getNickName()),
                        getString(R.string.linked_devices_activity_text_4), 3, getString(R.string.card_transaction_details_activity_text), 0, null);
                break;
            case R.id.linked_devices_activity_view_3:
                chosenDevice = deviceRowItem.device;
                // The edit dialog uses id 4, the code onResult(int, String) acts on; the current
                // nickname is passed as its last argument.
                EditFieldDialog.show(getSupportFragmentManager(), getString(R.string.linked_devices_activity_text_11), null,
                        getString(R.string.button_confirm), 4, null, -1, null, chosenDevice.getNickName());
                break;
        }

    }

    @Override
    public final void onResult(CommandResultTN commandresulttn) {
        // When the chosen device is this device, the screen is left for WelcomeActivity; the null
        // checks make an unknown selection or own id fall through to a plain reload.
        if (chosenDevice != null && currentDeviceId != null && currentDeviceId.equals(
                chosenDevice.getUserDeviceId())) {
            startActivity((new Intent(this, WelcomeActivity.class)).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            finish();
            return;
        }
        // The selection is cleared before the reload, so later dialog callbacks act on nothing
        // until a row is tapped again.
        chosenDevice = null;
        (new UserDevicesRequest()).setCustomerId(AppPreferences.getCustomerId(this)).execute(getSupportFragmentManager());
    }

    @Override
    public final void onResult(UserDeviceTN userdevicetn) {
        // Storing the id in preferences as well as in the field lets the next initViews skip the
        // fetch.
        AppPreferences.setDeviceId(this, currentDeviceId = userdevicetn.getUserDeviceId());
    }

    @Override
    public final void onResult(UserDevicesTN userdevicestn) {
        // Replacing devices with the server's list and redrawing keeps validate and the rows on
        // the same data.
        devices = userdevicestn.getDevices();
        refreshDeviceList();
    }

    @Override
    public final boolean validate(String nickName) {
        // A nickname is rejected if any listed device already has it, ignoring case: with a device
        // named "Phone", "phone" returns false. The chosen device is in the list too, so
        // resubmitting its current name is rejected; with no list yet, every name passes.
        if (devices != null) {
            for (UserDeviceTN userDeviceTN : (ArrayList<UserDeviceTN>) devices) {
                if (nickName.equalsIgnoreCase(userDeviceTN.getNickName())) {
                    return false;
                }
            }

        }
        return true;
    }

    @Override
    public final boolean handleError(ClientException clientexception) {
        // Server error codes get a generic service dialog; any other error is shown as a long
        // toast with its mapped message. Both paths return true, so every error is reported as
        // handled here.
        if (ErrorCodes.isServerError(clientexception.getErrorCode())) {
            MessageDialog.show(getSupportFragmentManager(), getString(R.string.service_error_title),
                    getString(R.string.service_error_message));
            return true;
        }
        Toast.makeText(this, ErrorMessages.getErrorMessage(
                this, clientexception), 1).show();
        return true;
    }

    @Override
    public final void onReplacementRequested(int i) {
        switch (i) {
            default:
                break;
            case 2: // block or unblock
                if (chosenDevice != null) {
                    if (trackingEvent != null) {
                        PiwikTracker.getInstance();
                        PiwikTracker.trackEvent(getApplication(), trackingEvent.getLevel1(),
                                trackingEvent.getLevel3());
                    }
                    // The status is read again from the stored device: an activated device is
                    // blocked, any other is unblocked.
                    if (DeviceTypeResolver.fromString(chosenDevice.getStatus()).isActivated()) {
                        BlockDeviceLoader blockLoader = new BlockDeviceLoader();
                        String customerId = AppPreferences.getCustomerId(this);
                        String deviceId = chosenDevice.getUserDeviceId();
                        blockLoader.getArguments().putString("customer_id", customerId);
                        blockLoader.getArguments().putString("device_id", deviceId);
                        blockLoader.execute(getSupportFragmentManager());
                    } else {
                        DeviceUnblockTask unblockTask = new DeviceUnblockTask();
                        String customerId = AppPreferences.getCustomerId(this);
                        String deviceId = chosenDevice.getUserDeviceId();
                        unblockTask.getArguments().putString("customer_id", customerId);
                        unblockTask.getArguments().putString("device_id", deviceId);
                        unblockTask.execute(getSupportFragmentManager());
                    }
                }
                break;
            case 3: // delete
                if (chosenDevice != null) {
                    if (trackingEvent != null) {
                        PiwikTracker.getInstance();
                        PiwikTracker.trackEvent(getApplication(), trackingEvent.getLevel1(),
                                trackingEvent.getLevel3());
                    }
                    DeleteUserDeviceLoader deleteLoader = new DeleteUserDeviceLoader();
                    String customerId = AppPreferences.getCustomerId(this);
                    String deviceId = chosenDevice.getUserDeviceId();
                    deleteLoader.getArguments().putString("customer_id", customerId);
                    deleteLoader.getArguments().putString("device_id", deviceId);
                    deleteLoader.execute(getSupportFragmentManager());
                }
                break;
        }
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.linked_devices_activity;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // The notification item is offered only to sessions that are not prospective without
        // accounts; onPrepareOptionsMenu applies the same test before setting the badge.
        if (!UserSession.requireSession().isProspectiveNoAccounts()) {
            getMenuInflater().inflate(R.menu.action_notification, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuitem) {
        // The base class handles its own items first; only an unclaimed item reaches the switch,
        // and unknown ids return false.
        if (super.onOptionsItemSelected(menuitem)) {
            return true;
        }
        switch (menuitem.getItemId()) {
            default:
                return false;
            case R.id.linked_devices_activity_view:
                startActivity(new Intent(this, VirtualInboxActivity.class));
                break;
        }
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        if (!UserSession.requireSession().isProspectiveNoAccounts()) {
            // The badge text is the session index as a decimal string.
            MenuBadgeUtil.setMenuBadge(this, menu.findItem(R.id.linked_devices_activity_view),
                    Integer.toString(UserSession.requireSession().getIndex()));
        }
        return true;
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Saving chosenDevice lets a dialog answered after a rotation still act on the right
        // device.
        bundle.putParcelableArrayList("devices", devices);
        bundle.putParcelable("chosenDevice", chosenDevice);
    }

    @Override
    protected void onStart() {
        super.onStart();
        PiwikTracker.getInstance();
        PiwikTracker.trackActivity(getApplication(), this);
        // The event is looked up on every start; findEvent may yield null, which the tracking
        // calls check for.
        trackingEvent = PiwikTracker.getInstance().findEvent(TrackingCategory.SELF_CARE.toString(),
                "ChangeAction");
    }

    @Override
    public final void refresh() {
        // Both refresh and onDone drop the selection and reload the full list from the server.
        chosenDevice = null;
        (new UserDevicesRequest()).setCustomerId(AppPreferences.getCustomerId(this)).execute(getSupportFragmentManager());
    }

    @Override
    public final void onDone() {
        chosenDevice = null;
        (new UserDevicesRequest()).setCustomerId(AppPreferences.getCustomerId(this)).execute(getSupportFragmentManager());
    }

    // Removing the device this app runs on returns the user to the welcome screen
    @Override
    public final void onUserDeviceDeleted() {
        if (chosenDevice != null && currentDeviceId != null && currentDeviceId.equals(
                chosenDevice.getUserDeviceId())) {
            // CLEAR_TOP removes activities above an existing WelcomeActivity in the task, and
            // finish closes this screen as well.
            startActivity((new Intent(this, WelcomeActivity.class)).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            finish();
            return;
        }
        chosenDevice = null;
        (new UserDevicesRequest()).setCustomerId(AppPreferences.getCustomerId(this)).execute(getSupportFragmentManager());
    }

    @Override
    protected final void onReset() {

    }

    @Override
    protected final void refreshBackground() {
        super.refreshBackground();
        // statusView is redrawn whenever the base class refreshes the background.
        statusView.invalidate();
    }

    @Override
    protected final MenuSection getCurrentSection() {
        return MenuSection.SELFCARE;
    }

    /**
     * Found in onStart; null when no "ChangeAction" event exists in the self care category.
     */
    private PiwikEventTN trackingEvent;
    /**
     * Raw list of UserDeviceTN, null until restored or loaded from the server.
     */
    private ArrayList devices;
    /**
     * Id of the device this app runs on, compared with chosenDevice to detect acting on this
     * device.
     */
    private String currentDeviceId;
    private TextView statusView;
    private ItemAdapter adapter;
    /**
     * The device a dialog was opened for; set on a row menu tap and cleared when a reload is
     * requested.
     */
    private UserDeviceTN chosenDevice;
}
