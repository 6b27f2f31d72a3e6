// Stand-in for the MaterialShowcaseView library (uk.co.deanwild.materialshowcaseview), which no
// registry here serves: only the members the app calls.
package uk.co.deanwild.materialshowcaseview;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A dimmed overlay over the whole window that marks the target view, shows the content text under
 * it and closes with the dismiss button.
 */
public class MaterialShowcaseView extends FrameLayout {
    final Activity activity;
    View target;
    CharSequence contentText = "", dismissText = "";
    boolean rectangle;
    MaterialShowcaseSequence sequence;

    MaterialShowcaseView(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    void show() {
        // The real library clears a hole over the target so it stays bright; this stub dims the
        // whole window and only draws a white outline over the target.
        setBackgroundColor(Color.argb(200, 0, 0, 0));
        setClickable(true);
        int[] location = new int[2];
        target.getLocationInWindow(location);

        View highlight = new View(activity);
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(rectangle ? GradientDrawable.RECTANGLE : GradientDrawable.OVAL);
        shape.setStroke(4, Color.WHITE);
        highlight.setBackground(shape);
        LayoutParams markParams = new LayoutParams(target.getWidth(), target.getHeight());
        markParams.leftMargin = location[0];
        markParams.topMargin = location[1];
        addView(highlight, markParams);

        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        TextView text = new TextView(activity);
        text.setText(contentText);
        text.setTextColor(Color.WHITE);
        content.addView(text);
        Button dismiss = new Button(activity);
        dismiss.setText(dismissText);
        dismiss.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ViewGroup) getParent()).removeView(MaterialShowcaseView.this);
                if (sequence != null) {
                    sequence.start();
                }
            }
        });
        content.addView(dismiss);
        LayoutParams contentParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Here the content always sits just below the target, whereas the real library moves it
        // above a target that lies in the lower half of the screen.
        contentParams.topMargin = location[1] + target.getHeight();
        addView(content, contentParams);

        ((ViewGroup) activity.getWindow().getDecorView()).addView(this,
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public static class Builder {
        final MaterialShowcaseView view;

        public Builder(Activity activity) {
            view = new MaterialShowcaseView(activity);
        }

        public Builder setTarget(View target) {
            view.target = target;
            return this;
        }

        public Builder setDismissText(CharSequence text) {
            view.dismissText = text;
            return this;
        }

        public Builder setContentText(CharSequence text) {
            view.contentText = text;
            return this;
        }

        public Builder withRectangleShape() {
            view.rectangle = true;
            return this;
        }

        public MaterialShowcaseView build() {
            return view;
        }
    }
}
