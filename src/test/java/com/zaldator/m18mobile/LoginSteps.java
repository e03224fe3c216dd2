package com.zaldator.m18mobile;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldator.m18core.R;
import com.zaldator.m18core.activity.HomeActivity;
import com.zaldator.m18core.activity.LoginActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * Shared test steps: what a user does on the login screens, by clicks and typing only.
 * <pre>
 *   ErpStubServer server = new ErpStubServer(); server.start(0);
 *   LoginSteps steps = new LoginSteps(new AppHost());
 *   HomeActivity home = steps.loginFromLauncher(server.getBaseUrl(), "admin", "admin123");
 * </pre>
 * Finding views: {@link #view(int)} looks in the top shown dialog, then in the top visible fragment, then in the
 * activity, so ids shared by stacked screens (iv_back, ...) resolve to what the user sees.
 */
public final class LoginSteps {

    public final AppHost host;

    public LoginSteps(AppHost host) {
        this.host = host;
    }

    /** Launches the app, agrees to the terms and closes the "server not set up" prompt: the login screen shows. */
    public LoginActivity start() {
        host.launch();
        LoginActivity login = host.runUntil(LoginActivity.class, 5000);
        handleFirstStartDialogs();
        return login;
    }

    /** Agrees to the terms dialog and dismisses the "server not set up" prompt, if they show. */
    public void handleFirstStartDialogs() {
        host.run(300);
        if (showsDialogText(str(R.string.m18core_btn_agree_term))) {
            clickText(str(R.string.m18core_btn_agree_term));
            host.run(300);
        }
        if (showsDialogText(str(R.string.m18core_message_server_not_yet_setup))) {
            topDialog().cancel();
            host.run(300);
        }
    }

    /**
     * From the login screen: settings icon > server row (LoginSettingFragment) > on-premises server URL > confirm, back
     * to the login screen. With no server set yet the settings icon asks "open the server settings?": Confirm leads to
     * the server setting screen directly.
     */
    public void setServer(String url) {
        click(R.id.iv_setting);
        host.run(300);
        boolean viaLoginSettings = !showsDialogText(str(R.string.m18core_message_server_not_yet_setup));
        if (viaLoginSettings) {
            click(R.id.ll_server);
        } else {
            clickText(str(R.string.m18base_btn_confirm));
        }
        host.run(300);
        enterServerUrl(url);
        if (viaLoginSettings) {
            click(R.id.iv_back); // leaves the login settings
            host.run(300);
        }
    }

    /** On the server setting screen: on-premises > server URL > the URL > Confirm (the screen closes). */
    public void enterServerUrl(String url) {
        enterOnPremises(R.id.rb_server_url, R.id.met_server_url, url, R.id.btn_confirm, 300);
    }

    /**
     * First start: settings icon > Confirm ("open the server settings?") > on-premises > server URL > the URL > Check:
     * the app now knows that server (a server ID is looked up on it); the server setting screen stays open.
     */
    public void openServerSettingWithKnownServer(String url) {
        start();
        click(R.id.iv_setting);
        clickText(str(R.string.m18base_btn_confirm));
        enterOnPremises(R.id.rb_server_url, R.id.met_server_url, url, R.id.tv_check_server_url, 1000);
    }

    /**
     * On the server setting screen: on-premises > server ID > the ID > Check: the app looks the ID up on the server
     * it knows and checks the server it resolves to (a toast tells).
     */
    public void checkServerId(String id) {
        enterOnPremises(R.id.rb_m18_id, R.id.met_m18_id, id, R.id.tv_check_m18_id, 1000);
    }

    /** On the server setting screen: on-premises > the kind (server URL / ID) > its text > the button, then waits. */
    private void enterOnPremises(int kind, int field, String text, int button, long waitMs) {
        click(R.id.rb_on_premises_server);
        click(kind);
        if (!view(field).isShown() || !view(button).isShown()) {
            throw new AssertionError("no shown input or button on " + host.describe());
        }
        type(field, text);
        click(button);
        host.run(waitMs);
    }

    /** Whether the top shown dialog shows this text. */
    public static boolean showsDialogText(String text) {
        return topDialog() != null && findText(topDialog().getWindow().getDecorView(), text) != null;
    }

    /** On the login screen: types the code and password and presses Login. */
    public void submitLogin(String userCode, String password) {
        type(R.id.met_login_code, userCode);
        type(R.id.met_password, password);
        click(R.id.btn_login);
    }

    /** Launcher -> first-start dialogs -> server setting -> login -> module home. */
    public HomeActivity loginFromLauncher(String serverUrl, String userCode, String password) {
        start();
        setServer(serverUrl);
        submitLogin(userCode, password);
        return host.runUntil(HomeActivity.class, 15000);
    }

    /** From the module home: settings icon > Logout; the login screen shows again. */
    public LoginActivity logoutFromHome() {
        click(R.id.iv_setting);
        host.runUntil(com.zaldator.m18core.activity.SettingActivity.class, 5000);
        click(R.id.btn_logout);
        return host.runUntil(LoginActivity.class, 5000);
    }

    // ---- generic UI actions --------------------------------------------------------------------------------------

    public static String str(int res) {
        return RuntimeEnvironment.getApplication().getString(res);
    }

    /** The last shown dialog that is still showing, or null. */
    public static Dialog topDialog() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing()) {
                return dialogs.get(i);
            }
        }
        return null;
    }

    /** The view with this id the user sees: top dialog, then top visible fragment, then the activity. */
    public View view(int id) {
        Dialog dialog = topDialog();
        if (dialog != null) {
            View v = dialog.getWindow().getDecorView().findViewById(id);
            if (v != null) {
                return v;
            }
        }
        Activity activity = host.current();
        if (activity instanceof FragmentActivity) {
            List<Fragment> fragments = ((FragmentActivity) activity).getSupportFragmentManager().getFragments();
            for (int i = fragments.size() - 1; i >= 0; i--) {
                Fragment f = fragments.get(i);
                if (f.isVisible() && f.getView() != null && f.getView().findViewById(id) != null) {
                    return f.getView().findViewById(id);
                }
            }
        }
        View v = activity.findViewById(id);
        if (v == null) {
            throw new AssertionError("no view " + RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id)
                    + " on " + host.describe());
        }
        return v;
    }

    /** Taps the view as a finger does: only a view the user sees takes the tap (see {@link #shown}). */
    public static boolean tap(View v) {
        return shown(v).performClick();
    }

    /**
     * The view, if the user sees it; a view that isn't shown (itself or a parent hidden, or off any window) is no
     * button, so the step fails there. Every step and test that taps or presses a view goes through this.
     */
    public static View shown(View v) {
        if (!v.isShown()) {
            String name = v.toString();
            try {
                name = RuntimeEnvironment.getApplication().getResources().getResourceEntryName(v.getId());
            } catch (android.content.res.Resources.NotFoundException noName) {
                // a view without a resource id: its toString names it
            }
            throw new AssertionError(name + " is not shown: a user can't tap it");
        }
        return v;
    }

    /** Clicks the view with this id (a radio button or check box gets checked the way a tap does). */
    public void click(int id) {
        View v = view(id);
        if (!tap(v) && v instanceof CompoundButton) {
            ((CompoundButton) v).setChecked(true);
        }
        host.run(100);
    }

    /** Replaces the text of the field with this id, as typing does. */
    public void type(int id, String text) {
        View v = view(id);
        if (!(v instanceof EditText)) {
            throw new AssertionError(v + " is no text field");
        }
        ((EditText) v).setText(text);
    }

    /** Clicks the visible view showing this text: in the top dialog first, then on the screen. */
    public void clickText(String text) {
        Dialog dialog = topDialog();
        View v = dialog != null ? findText(dialog.getWindow().getDecorView(), text) : null;
        if (v == null) {
            v = findText(host.current().getWindow().getDecorView(), text);
        }
        if (v == null) {
            throw new AssertionError("no \"" + text + "\" on " + host.describe());
        }
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent(); // a tap on a label lands on its clickable row
        }
        tap(v);
        host.run(100);
    }

    /** The first visible TextView (buttons included) under root whose text equals text; buttons win. */
    public static View findText(View root, String text) {
        View[] found = new View[2];
        search(root, text, found);
        return found[0] != null ? found[0] : found[1];
    }

    private static void search(View v, String text, View[] found) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            if (v.isClickable() && found[0] == null) {
                found[0] = v;
            } else if (found[1] == null) {
                found[1] = v;
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                search(((ViewGroup) v).getChildAt(i), text, found);
            }
        }
    }

    /** The visible texts of the top dialog (empty when none shows). */
    public static List<String> dialogTexts() {
        Dialog d = topDialog();
        return d == null ? java.util.Collections.emptyList() : AppHost.texts(d.getWindow().getDecorView());
    }

    /** On the module home: finds the cell by typing its name in the search box, and taps it. */
    public void openHomeCell(String name) {
        type(R.id.et_search, name);
        host.run(300);
        clickItem(host.current().findViewById(R.id.rv_home), name);
        host.run(1000);
    }

    /** Taps the grid cell that shows this text, as a finger on the cell does. */
    public static void clickItem(View list, String text) {
        View v = findText(list, text);
        if (v == null) {
            throw new AssertionError("no cell \"" + text + "\"");
        }
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        tap(v);
    }

    /** The view of the top visible fragment (screens stacked in one activity). */
    public View topFragmentView() {
        List<Fragment> fragments = ((FragmentActivity) host.current()).getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (fragments.get(i).isVisible()) {
                return fragments.get(i).getView();
            }
        }
        throw new AssertionError("no visible fragment on " + host.describe());
    }

    /** ERP on the home grid, then the module's cell on the ERP grid. */
    public void openErpModule(String module) {
        host.run(1500);
        openHomeCell("ERP");
        openFromErpGrid(module);
    }

    /** The module's cell on the ERP grid that shows now (it lies over the home grid in the same activity). */
    public void openFromErpGrid(String module) {
        RecyclerView grid = topFragmentView().findViewById(R.id.rv_home);
        if (findText(grid, module) == null) {
            grid.scrollToPosition(grid.getAdapter().getItemCount() - 1);
            host.run(300);
        }
        clickItem(grid, module);
        host.run(500);
    }

    /** From the launcher as this user: the module's cell on the ERP grid, then its activity with its list loaded. */
    public <T extends Activity> T openErpActivity(String serverUrl, String userCode, String password, String module, Class<T> activity) {
        loginFromLauncher(serverUrl, userCode, password);
        host.run(1500);
        openHomeCell("ERP");
        clickText(module);
        T opened = host.runUntil(activity, 3000);
        host.run(2000);
        return opened;
    }

    /** The visible texts of the current activity. */
    public List<String> screen() {
        return AppHost.texts(host.current().getWindow().getDecorView());
    }

    /** A tapped push: the push SDK opens the launcher with the notification's extra. */
    public void tapPush(String extra, String value) {
        host.open(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra(extra, value));
    }

    /** Lets time pass until the screen shows text (messages show only for a while, so this looks often). */
    public View waitForText(String text) {
        View found = host.runUntil(() -> findText(host.current().getWindow().getDecorView(), text));
        if (found == null) {
            throw new AssertionError("no \"" + text + "\" on " + host.describe());
        }
        return found;
    }

    /**
     * In the top multi-pick list: taps the rows showing these texts, in the list's order (a tap ticks or unticks its
     * row; the list is swiped on until the row shows), then Next; a second passes before and after Next.
     */
    public void tickRows(String... texts) {
        for (String text : texts) {
            View row = host.runUntil(() -> {
                RecyclerView list = topFragmentView().findViewById(R.id.rv_search);
                View shows = findText(list, text);
                if (shows == null) {
                    list.scrollBy(0, list.getHeight() / 2);
                }
                return shows;
            });
            if (row == null) {
                throw new AssertionError("no row \"" + text + "\" on " + host.describe());
            }
            while (row.getId() != R.id.ll_container) {
                row = (View) row.getParent();
            }
            tap(row);
        }
        pause();
        tap(topFragmentView().findViewById(R.id.tv_next));
        host.run(2000);
        pause();
    }

    /** Next and the screens' buttons take one tap a second, of them all (ThrottledClickListener reads the wall clock). */
    private static void pause() {
        try {
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
