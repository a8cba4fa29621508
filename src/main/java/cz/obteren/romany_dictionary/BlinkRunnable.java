/*
 * Flips the fulltext checkbox preference once per second by reposting itself on the shared
 * handler, even while that preference is null.
 */
package cz.obteren.romany_dictionary;

class BlinkRunnable implements Runnable{
    final PreferencesLib lib;

    BlinkRunnable(PreferencesLib lib) {
        this.lib = lib;
    }

    @Override
    public void run() {
        if (this.lib.fulltextPreference != null) {
            this.lib.fulltextPreference.setChecked(!this.lib.fulltextPreference.isChecked()); // switch true/false
        }
        this.lib.handler.postDelayed(this, 1000); // po milisekundach se spusti znovu
    }
}
