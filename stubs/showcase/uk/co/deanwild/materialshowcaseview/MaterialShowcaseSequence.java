// Stand-in for the MaterialShowcaseView library (uk.co.deanwild.materialshowcaseview), which no
// registry here serves: only the members the app calls.
package uk.co.deanwild.materialshowcaseview;

import android.app.Activity;

import java.util.ArrayDeque;

/** Shows its items one after the other, each after the configured delay. */
public class MaterialShowcaseSequence {
    final Activity activity;
    final ArrayDeque<MaterialShowcaseView> items = new ArrayDeque<>();
    ShowcaseConfig config = new ShowcaseConfig();

    public MaterialShowcaseSequence(Activity activity) {
        this.activity = activity;
    }

    public void setConfig(ShowcaseConfig config) {
        this.config = config;
    }

    public MaterialShowcaseSequence addSequenceItem(MaterialShowcaseView view) {
        items.add(view);
        return this;
    }

    public void start() {
        final MaterialShowcaseView next = items.poll();
        if (next == null) {
            return;
        }
        next.sequence = this;
        activity.getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                next.show();
            }
        }, config.delay);
    }
}
