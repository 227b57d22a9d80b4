/*
 * A Runnable posted 3000 ms after the settings request ends; it opens the activity class held by
 * its SettingsCallback, starting from that callback's activity.
 */
package stream.india.hd.tvlive.myclass;

import android.content.Intent;

class DelayedLaunch implements Runnable {
    final SettingsCallback settingsCallback;

    DelayedLaunch(SettingsCallback settingsCallback) {
        this.settingsCallback = settingsCallback;
    }

    @Override
    public void run() {
        Intent intent = new Intent(this.settingsCallback.activity, this.settingsCallback.cls);
        // Without the isFromNotification extra the target opens plainly. With the extra set to
        // false nothing opens; with it set to true the flag is passed on to the target.
        if (this.settingsCallback.activity.getIntent() != null && this.settingsCallback.activity.getIntent().hasExtra("isFromNotification")) {
            if (!this.settingsCallback.activity.getIntent().getBooleanExtra("isFromNotification", false)) {
                return;
            }
            intent.putExtra("isFromNotification", true);
        }
        this.settingsCallback.activity.startActivity(intent);
    }
}
