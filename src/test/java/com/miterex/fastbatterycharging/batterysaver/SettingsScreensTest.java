/*
 * Drives the app's menu screens under Robolectric and checks both the text they show and the ints
 * they store in the default shared preferences. Before each test, launchApp posts a charging
 * battery and starts a fresh MainActivity, so each test begins from that same screen. Each test
 * opens a screen through the main menu, clicks rows, checkboxes or dialog buttons, and checks the
 * labels and preferences. The custom mode test also picks rows from list dialogs through
 * pickListItem and confirms with the toolbar action. The static AppHarness helpers do the
 * launching, menu opening and activity hand-off.
 */
package com.miterex.fastbatterycharging.batterysaver;

import static com.miterex.fastbatterycharging.batterysaver.AppHarness.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.BatteryManager;
import android.preference.PreferenceManager;
import android.support.v7.widget.SwitchCompat;
import android.widget.CheckBox;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.miterex.fastbatterycharging.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {

    private MainActivity main;
    private SharedPreferences preferences;

    @Before
    public void launchApp() {
        // The battery is posted before launch(), so the screens opened later find these values;
        // the detail test expects 4200 to read as "4.20V" and the overheat health as "OverHeat".
        // Temperature and technology are not set here.
        postBattery(battery(64, BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_PLUGGED_AC)
                .putExtra(BatteryManager.EXTRA_VOLTAGE, 4200)
                .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_OVERHEAT));
        main = launch();
        // The screens store SAVER_MODE and the CUSTOME_* keys here, and the tests read them back
        // from this object.
        preferences = PreferenceManager.getDefaultSharedPreferences(app());
    }

    /**
     * This overload and the Dialog one exist because Activity and Dialog each have their own
     * findViewById; the cast throws ClassCastException if the id is not a TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static boolean checked(Activity activity, int id) {
        return ((CheckBox) activity.findViewById(id)).isChecked();
    }

    @Test
    public void batteryDetailShowsTheBatteryAndTheUpArrowLeaves() {
        andro_Battery_Detail_Activity detail = openFromMenu(main, R.id.action_battery_detail, andro_Battery_Detail_Activity.class);
        assertEquals("OverHeat", text(detail, R.id.txt_health_val));
        assertEquals("4.20V", text(detail, R.id.txt_vol_val));
        assertEquals("Charging", text(detail, R.id.txt_battery_status));
        assertEquals("Li-ion", text(detail, R.id.txt_technology_val));
        assertEquals("31 °C", text(detail, R.id.txt_temperature_val));
        // Only the unit suffix is checked, because the capacity number is not fixed by this setup.
        assertTrue(text(detail, R.id.txt_max_cap_val).endsWith(" mah"));

        // android.R.id.home is the toolbar's up arrow, and clicking it must finish the detail
        // screen.
        shadowOf(detail).clickMenuItem(android.R.id.home);
        assertTrue(detail.isFinishing());
    }

    @Test
    public void modeDialogYesStoresTheModeAndNoRestoresTheBoxes() {
        andro_Set_Mode_Activity mode = openFromMenu(main, R.id.action_set_mode, andro_Set_Mode_Activity.class);
        // With no mode stored yet, the saving box starts checked.
        assertTrue(checked(mode, R.id.check_saving));

        mode.findViewById(R.id.r_sleep_mode).performClick();
        // getLatestDialog returns the most recently shown dialog, so it is read right after the
        // click that opens it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Sleep Mode", text(dialog, R.id.dialog_clear_txt_header));
        assertEquals("10%", text(dialog, R.id.txt_brightness_value));
        dialog.findViewById(R.id.dialog_clear_btn_yes).performClick();
        // Sleep mode is stored as 2. The default 0 makes a missing key fail the check instead of
        // passing by chance.
        assertEquals(2, preferences.getInt("SAVER_MODE", 0));
        assertTrue(checked(mode, R.id.check_sleep));
        assertFalse(checked(mode, R.id.check_saving));
        assertFalse(dialog.isShowing());

        mode.findViewById(R.id.check_saving).performClick();
        dialog = ShadowDialog.getLatestDialog();
        assertEquals("Saving Mode", text(dialog, R.id.dialog_clear_txt_header));
        // Although the click ticked the saving box, No must leave the stored mode at 2 and put
        // both boxes back as they were.
        dialog.findViewById(R.id.dialog_clear_btn_no).performClick();
        assertEquals(2, preferences.getInt("SAVER_MODE", 0));
        assertFalse(checked(mode, R.id.check_saving));
        assertTrue(checked(mode, R.id.check_sleep));
    }

    @Test
    public void customModeStoresSwitchesListChoicesAndTheMode() {
        andro_Set_Mode_Activity mode = openFromMenu(main, R.id.action_set_mode, andro_Set_Mode_Activity.class);
        mode.findViewById(R.id.r_custome_mode).performClick();
        andro_Set_Custome_ModeActivity custom = startNext(andro_Set_Custome_ModeActivity.class);

        custom.findViewById(R.id.r_bluetooth).performClick();
        // Each row click toggles the setting, storing 1 and then 0. Each getInt default is the
        // opposite of the expected value, so a missing key fails.
        assertEquals(1, preferences.getInt("CUSTOME_BLUETOOTH_ON", 0));
        assertTrue(((SwitchCompat) custom.findViewById(R.id.switch_bluetooth_value)).isChecked());
        custom.findViewById(R.id.r_bluetooth).performClick();
        assertEquals(0, preferences.getInt("CUSTOME_BLUETOOTH_ON", 1));
        assertFalse(((SwitchCompat) custom.findViewById(R.id.switch_bluetooth_value)).isChecked());

        // Brightness shows "Low" before any choice is made.
        assertEquals("Low", text(custom, R.id.txt_brightness_value));
        custom.findViewById(R.id.r_brightness).performClick();
        // Row 2 stores 2 and shows "High"; below, row 4 of the stand-by list stores 4 and shows
        // "10 Minutes".
        pickListItem(2);
        assertEquals(2, preferences.getInt("CUSTOME_BRIGHTNESS_ON", 0));
        assertEquals("High", text(custom, R.id.txt_brightness_value));

        custom.findViewById(R.id.r_stand_by).performClick();
        pickListItem(4);
        assertEquals(4, preferences.getInt("CUSTOME_STAND_BY_ON", 0));
        assertEquals("10 Minutes", text(custom, R.id.txt_stand_by_value));

        // performIdentifierAction fires the toolbar's Set item without a touch. Confirming stores
        // custom mode as 3 and finishes the screen.
        menu(custom, R.id.toolbar_set_mode).performIdentifierAction(R.id.action_set, 0);
        assertEquals(3, preferences.getInt("SAVER_MODE", 0));
        assertTrue(custom.isFinishing());
    }

    /**
     * The list dialog shows its rows in a RecyclerView, which creates row views only once it is
     * measured and laid out, so the fixed 1000 by 2000 bounds give it children to click. An index
     * beyond the rows laid out makes getChildAt return null, and the click then throws.
     */
    private static void pickListItem(int index) {
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        idle();
        dialog.getRecyclerView().measure(0, 0);
        dialog.getRecyclerView().layout(0, 0, 1000, 2000);
        dialog.getRecyclerView().getChildAt(index).performClick();
        idle();
    }
}
