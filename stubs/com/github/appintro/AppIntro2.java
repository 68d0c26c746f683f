/*
 * Stand-in for AppIntro's AppIntro2 (the AppIntro library is not served here): an activity that
 * shows the added slides one at a time, with a Next button that becomes Done on the last slide.
 * Done calls onDonePressed with the slide shown. The look setters are kept for the caller.
 */
package com.github.appintro;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public abstract class AppIntro2 extends AppCompatActivity {
    private final List<Fragment> slides = new ArrayList<>();
    private int current = -1;
    private FrameLayout container;
    private Button nextButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        container = new FrameLayout(this);
        container.setId(View.generateViewId());
        root.addView(container, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        nextButton = new Button(this);
        nextButton.setOnClickListener(v -> next());
        root.addView(nextButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    protected void addSlide(Fragment fragment) {
        slides.add(fragment);
        if (current < 0) {
            show(0);
        } else {
            updateButton();
        }
    }

    private void show(int index) {
        current = index;
        getSupportFragmentManager().beginTransaction().replace(container.getId(), slides.get(index)).commit();
        updateButton();
    }

    private void updateButton() {
        nextButton.setText(current == slides.size() - 1 ? "Done" : "Next");
    }

    private void next() {
        if (current < slides.size() - 1) {
            show(current + 1);
        } else {
            onDonePressed(slides.get(current));
        }
    }

    protected void onDonePressed(Fragment currentFragment) {
    }

    protected void setImmersiveMode() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    /**
     * Ignored here, so slides switch with no page animation, whereas the AppIntro library applies
     * the given transformer.
     */
    protected void setTransformer(AppIntroPageTransformerType transformer) {
    }

    /**
     * Does nothing here; in the AppIntro library this shows or hides the skip button, which this
     * stub never draws.
     */
    protected void setSkipButtonEnabled(boolean enabled) {
    }

    /**
     * Also a no-op, as this stub has no page indicator to colour.
     */
    protected void setIndicatorColor(int selectedColor, int unselectedColor) {
    }
}
